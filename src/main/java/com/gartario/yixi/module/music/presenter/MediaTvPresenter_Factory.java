/*
 * Supplies MediaTvPresenter instances to Dagger. get() pulls a DataManager from the provider on
 * each call and passes it to the @Inject constructor, so each call yields a new presenter.
 * newInstance does the same with a DataManager passed in directly.
 */
package com.gartario.yixi.module.music.presenter;

import com.gartario.yixi.model.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaTvPresenter_Factory implements Factory<MediaTvPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MediaTvPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MediaTvPresenter get() {
    return new MediaTvPresenter(dataManagerProvider.get());
  }

  public static MediaTvPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MediaTvPresenter_Factory(dataManagerProvider);
  }

  public static MediaTvPresenter newInstance(DataManager dataManager) {
    return new MediaTvPresenter(dataManager);
  }
}
