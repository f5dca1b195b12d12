/*
 * Declares the MVP pair for a WebView page: the view hands over its activity and WebView, and the
 * presenter has only init.
 */
package com.gartario.yixi.module.mine.contract;

import android.webkit.WebView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class PolicyContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        WebView getWebView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();
    }
}
