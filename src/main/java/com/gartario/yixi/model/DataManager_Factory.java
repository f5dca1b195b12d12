/*
 * Supplies DataManager instances to Dagger, creating one from a retrofit helper and a preferences
 * helper taken from the two providers. get builds a new DataManager on every call and asks both
 * providers again each time. create only wraps the providers, while newInstance skips them and
 * takes ready-made helpers.
 */
package com.gartario.yixi.model;

import com.gartario.yixi.model.api.IPreferencesHelper;
import com.gartario.yixi.model.api.IRetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<IRetrofitHelper> retrofitHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  public DataManager_Factory(
      Provider<IRetrofitHelper> retrofitHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // The arguments follow the constructor's order, retrofit helper first, so swapping the
    // providers would not match the parameter types.
    return new DataManager(retrofitHelperProvider.get(), preferencesHelperProvider.get());
  }

  public static DataManager_Factory create(
      Provider<IRetrofitHelper> retrofitHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider) {
    return new DataManager_Factory(retrofitHelperProvider, preferencesHelperProvider);
  }

  public static DataManager newInstance(IRetrofitHelper retrofitHelper, IPreferencesHelper preferencesHelper) {
    return new DataManager(retrofitHelper, preferencesHelper);
  }
}
