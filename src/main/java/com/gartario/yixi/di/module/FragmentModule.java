/*
 * Dagger module that keeps the fragment given to its constructor and offers that fragment's host
 * Activity under FragmentScope.
 */
package com.gartario.yixi.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.gartario.yixi.di.scape.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment mFragment;

    public FragmentModule(Fragment fragment){
        mFragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideFragment(){
        return mFragment.getActivity();
    }
}
