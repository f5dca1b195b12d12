/*
 * Declares the phone-change screen's view and presenter. The view supplies its activity and the
 * phone and code input widgets. The presenter handles setup, captcha requests, bus registration,
 * the resend countdown and the Intent returned by a started activity.
 */
package com.gartario.yixi.module.login.contract;

import android.content.Intent;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.login.widget.LoginInputView;

public class ChangePhoneContract {

    public interface MVPView extends BaseView {

        BaseActivity getAct();

        LoginInputView getPhoneView();

        LoginInputView getCodeView();

    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void sendCaptcha();

        void registerRxBus();

        void countdown();

        void getActivityResult(Intent data);
    }
}
