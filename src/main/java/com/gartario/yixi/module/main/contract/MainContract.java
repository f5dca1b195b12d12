/*
 * Pairs a main screen view with a presenter. The view exposes its activity and switches the shown
 * fragment by position. The presenter handles startup, version checks, update dialogs, push
 * registration, the login check and RxBus subscription.
 */
package com.gartario.yixi.module.main.contract;

import android.content.Intent;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MainContract {

    public interface MVPView extends BaseView {

        BaseActivity getAct();

        void selectedFragment(int position);

        void showCheck();

        void showMemberFragment();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void checkVersion();

        void registerPush();

        void showDownloadFailedDialog(boolean isFailed, String url);

        void showUpdateProgressDialog();

        void dismissUpdateProgressDialog();

        /**
         * Takes the same three arguments as Activity.onActivityResult.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean isLogin();

        void registerRxBus();
    }
}
