/*
 * Builds SetPresenter objects for Dagger: get() asks the held DataManager provider for a value on
 * every call and passes it to the constructor, while newInstance builds one directly from a given
 * DataManager.
 */
package com.gartario.yixi.module.mine.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetPresenter_Factory implements Factory<SetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SetPresenter get() {
    // A new presenter is returned per call; nothing is cached.
    return new SetPresenter(dataManagerProvider.get());
  }

  public static SetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SetPresenter_Factory(dataManagerProvider);
  }

  public static SetPresenter newInstance(DataManager dataManager) {
    return new SetPresenter(dataManager);
  }
}
