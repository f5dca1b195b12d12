/*
 * Declares the login screen's view and presenter. The view exposes its activity and the phone and
 * code inputs. The presenter covers captcha login, two forms of authorized login, a QQ uid lookup,
 * captcha sending, bus registration and the resend countdown.
 */
package com.gartario.yixi.module.login.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.gartario.yixi.module.login.widget.LoginInputView;

public class LoginContract {

    public interface MVPView extends BaseView {

        BaseActivity getAct();

        LoginInputView getPhoneView();

        LoginInputView getCodeView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        void login();

        void authorizedLogin();

        /**
         * This overload takes an api selector, an AuthorizeReq and a message, unlike the
         * no-argument form.
         */
        void authorizedLogin(int api, AuthorizeReq authReq, String message);

        void getQQUid(String uid);

        void sendCaptcha();

        void registerRxBus();

        void countdown();
    }
}
