/*
 * Pairs the bind screen's view with its presenter. The view exposes its activity and the phone and
 * code input widgets, and the presenter drives binding, captcha sending, the countdown and the
 * result of the city picker.
 */
package com.gartario.yixi.module.login.contract;

import android.content.Intent;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.login.widget.LoginInputView;

public class BindContract {

    public interface MVPView extends BaseView {

        BaseActivity getAct();

        LoginInputView getPhoneView();

        LoginInputView getCodeView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        /**
         * In BindPresenter a non-empty token is stored just before bind() runs from the code
         * view's click.
         */
        void init(int type, String token);

        void bind();

        void sendCaptcha();

        void countdown();

        void getActivityResult(Intent data);

    }
}
