/*
 * Contract for a member book page. The view exposes its activity, an article WebView, a buy bar
 * and a show-pay flag it can set. The presenter declares init, a login check and RxBus
 * registration.
 */
package com.gartario.yixi.module.main.contract;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MemberBookContract {

    public interface MVPView extends BaseView {

        BaseActivity getAct();

        WebView getArticle();

        RelativeLayout getRlBuy();

        boolean isShowPay();

        void setIsShowPay(boolean isShowPay);
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        boolean isLogin();

        void registerRxBus();
    }
}
