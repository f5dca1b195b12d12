/*
 * Declares the MVP pair for a screen whose view exposes its activity, a video view and a bar view.
 * Its presenter takes an init call plus forwarded key, configuration and lifecycle events.
 */
package com.gartario.yixi.module.mine.contract;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class AboutContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        View getViewVideo();

        View getBarView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        /**
         * The boolean result follows the Activity onKeyDown convention of reporting whether the
         * key was consumed.
         */
        boolean onKeyDown(int keyCode, KeyEvent event);

        void onConfigurationChanged(Configuration newConfig);

        void onStop();

        void onDestroy();

        void onResume();

        void onPause();
    }

}
