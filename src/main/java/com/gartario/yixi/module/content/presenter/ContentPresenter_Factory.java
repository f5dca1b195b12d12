/*
 * Dagger factory for ContentPresenter: each get call pulls a DataManager from the stored provider
 * and returns a new presenter, and create and newInstance build the factory or the presenter
 * directly.
 */
package com.gartario.yixi.module.content.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPresenter_Factory implements Factory<ContentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ContentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ContentPresenter get() {
    return new ContentPresenter(dataManagerProvider.get());
  }

  public static ContentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ContentPresenter_Factory(dataManagerProvider);
  }

  public static ContentPresenter newInstance(DataManager dataManager) {
    return new ContentPresenter(dataManager);
  }
}
