/*
 * Declares the MVP pair for a playback screen that starts from an Intent. The view supplies its
 * activity and root view. The presenter receives init with that Intent, plus forwarded key,
 * configuration and lifecycle callbacks.
 */
package com.gartario.yixi.module.mine.contract;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class CachePlayContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        View getRootView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(Intent intent);

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onConfigurationChanged(Configuration newConfig);

        void onStop();

        void onDestroy();

        void onResume();

        void onPause();
    }


}
