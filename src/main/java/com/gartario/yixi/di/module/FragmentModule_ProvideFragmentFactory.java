/*
 * Wraps FragmentModule.provideFragment as a Factory of Activity; every get calls the module method
 * again, with no scoping or caching added here.
 */
package com.gartario.yixi.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideFragment(module);
  }

  public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }

  public static Activity provideFragment(FragmentModule instance) {
    // If the fragment has no Activity, getActivity returns null and this throws a
    // NullPointerException instead of passing the null on.
    return Preconditions.checkNotNull(
        instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
