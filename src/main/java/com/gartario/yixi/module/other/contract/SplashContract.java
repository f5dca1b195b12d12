/*
 * Defines the splash screen's contract: the view exposes its hosting activity, and the presenter
 * sets up the screen and moves on to the main page.
 */
package com.gartario.yixi.module.other.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class SplashContract {

    public interface MVPView extends BaseView {

        /**
         * 获取Activity
         */
        BaseActivity getAct();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        /**
         * 初始化
         */
        void init();

        /**
         * 跳转到主页面
         */
        void toMainActivity();
    }

}
