/*
 * Drives the change-phone screen: it shows the stored mobile number in a field the user cannot
 * focus, lets the user pick a region code, request an SMS code and submit it. A send-code click
 * checks the number (an 11-digit mobile check only for region 86), starts a 60-second countdown on
 * the send button and requests the captcha with the picked region code. Text watchers on both
 * inputs recompute whether the submit button is enabled, and submit calls toBind, which logs in
 * with phone and code and opens BindAct on success. init must run first, since the other methods
 * read the widgets it caches; mCode is written only by getActivityResult and read by sendCaptcha
 * and toBind.
 */
package com.gartario.yixi.module.login.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.login.LoginReq;
import com.gartario.yixi.model.entity.login.UserInfoBean;
import com.gartario.yixi.model.entity.login.VcodeReq;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.login.contract.ChangePhoneContract;
import com.gartario.yixi.module.login.ui.BindAct;
import com.gartario.yixi.module.login.ui.SelectCityAct;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomProgressDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChangePhonePresenter extends RxPresenter<ChangePhoneContract.MVPView> implements ChangePhoneContract.MVPPresenter {
    private DataManager mDataManager;
    /**
     * Both input widgets are cached by init from the view, and every listener and request below
     * reads them, so nothing here may run before init.
     */
    private LoginInputView phoneView;
    private LoginInputView codeView;
    private CustomProgressDialog mProgressDialog;
    /**
     * Rebuilt on each toBind call, so values from an earlier attempt never carry over.
     */
    private LoginReq loginReq;

    /**
     * Region code returned by the city picker; it is null until a result arrives, and while null
     * the captcha and login requests carry no nation code.
     */
    private String mCode;

    @Inject
    public ChangePhonePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init() {
        phoneView = mView.getPhoneView();
        codeView = mView.getCodeView();

        // Prefilled from stored user info; with the two focus calls the field cannot take focus,
        // so the user cannot type a different number into it.
        phoneView.setInputText(mDataManager.getUserInfoPre().getMobile());
        phoneView.getInput().setFocusable(false);

        // The stored region code is shown only when it is non-null and non-empty; otherwise the
        // city text stays as the widget has it, and that text decides below whether region 86
        // rules apply.
        if (mDataManager.getUserInfoPre().getNation_code() != null && !"".equals(mDataManager.getUserInfoPre().getNation_code())) {
            phoneView.setCityText(mDataManager.getUserInfoPre().getNation_code());
        }

        phoneView.getInput().setFocusableInTouchMode(false);

        phoneView.setOnCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Region 86 needs exactly 11 characters that also pass Tools.isMobile, while any
                // other region only needs a non-empty number. The countdown starts before the
                // request is sent, so the button locks even if the request later fails.
                if (mView.getPhoneView().getCityText().equals("86")) {
                    if (mView.getPhoneView().getInputValue().length() != 11 || !Tools.isMobile(mView.getPhoneView().getInputValue())) {
                        ToastUtil.showError(mView.getAct().getBaseContext(), R.string.phone_error);
                        return;
                    }
                    countdown();
                    sendCaptcha();
                } else {
                    if (mView.getPhoneView().getInputValue().length() <= 0) {
                        ToastUtil.showError(mView.getAct().getBaseContext(), R.string.phone_error);
                        return;
                    }
                    countdown();
                    sendCaptcha();
                }
            }
        });

        phoneView.addInputTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        codeView.addInputTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        phoneView.setOnCityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10; the picked region comes back through getActivityResult.
                Intent intent = new Intent(mView.getAct(), SelectCityAct.class);
                mView.getAct().startActivityForResult(intent, 10);
            }
        });

        // The code field's button acts as submit, and setBtnState decides when it is enabled.
        codeView.setOnCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toBind();
            }
        });

        mProgressDialog = new CustomProgressDialog(mView.getAct());

        registerRxBus();

        phoneView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.getAct().showSoftKeyBoard();
            }
        }, 500);
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void sendCaptcha() {
        // Only the phone number is always sent; the nation code is added only when a region was
        // picked, so with mCode "1" it is set, and with null or empty it is left out.
        VcodeReq vcodeReq = new VcodeReq();
        vcodeReq.setMobile(phoneView.getInputValue());
        if (mCode!= null && !mCode.isEmpty()){
            vcodeReq.setNation_code(mCode);
        }

        addSubscribe(mDataManager.getCaptcha(vcodeReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object bean) {
                        // On success focus moves to the code field so the user can type the code
                        // right away.
                        mView.getCodeView().requestFocus();
                    }
                }));
    }

    @Override
    public void countdown() {
        // interval emits 0, 1, 2 and so on, one per second, and take(60) stops after 59. Tick n
        // shows 60 - n, so the label reads 60 after the first second and 2 at tick 58. Tick 59
        // restores the send label and grey colour and makes the widget clickable again.
        addSubscribe(Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers
                .newThread()) // 创建一个新的线程
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中执行
                .take(60) // 执行60次
                .subscribeWith(new CommonSubscriber<Long>(mView) {
                    @Override
                    public void onNext(Long second) {
                        if (second >= 59) {
                            phoneView.setCodeText(R.string.verification);
                            mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_bdbdbd));
                            mView.getPhoneView().setClickable(true);
                        } else {
                            mView.getPhoneView().setCodeText(mView.getAct().getString(R.string.captcha_resend_time, 60 - second));
                            mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_ce0900));
                            mView.getPhoneView().setClickable(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the button is restored at once so the user can request a code
                        // again.
                        mView.getPhoneView().setCodeText(R.string.verification);
                        mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_bdbdbd));
                        mView.getPhoneView().setClickable(true);
                    }
                }));
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Only code 1000 is handled, and it closes this screen; every other code is
                // ignored.
                switch (rxBusMessage.getRxBizCode()) {
                    case 1000:
                        mView.getAct().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getActivityResult(Intent data) {
        // Reads the "code" extra from the picker result, so data must be non-null; if the extra is
        // missing, mCode becomes null.
        mCode = data.getStringExtra("code");
        phoneView.setCityText(mCode);
    }

    /**
     * Recomputes whether submit is enabled. With region 86 the phone must pass Tools.isMobile and
     * the code must be non-empty; for other regions both fields only need to be non-empty. It
     * checks the view's city text, not mCode.
     */
    private void setBtnState() {
        if (mView.getPhoneView().getCityText().equals("86")) {
            if (phoneView.getInputValue().length() > 0 && Tools.isMobile(phoneView.getInputValue())
                    && codeView.getInputValue().length() > 0) {
                codeView.canLogin();
            } else {
                codeView.disLogin();
            }
        } else {
            if (phoneView.getInputValue().length() > 0 && codeView.getInputValue().length() > 0) {
                codeView.canLogin();
            } else {
                codeView.disLogin();
            }
        }
    }

    private void toBind() {
        // Only region 86 numbers can be rebound here; other regions get a toast and no request is
        // sent.
        if (mView.getPhoneView().getCityText().equals("86")) {
            loginReq = new LoginReq();
            loginReq.setUser_name(phoneView.getInputValue().trim());
            loginReq.setV_code(codeView.getInputValue().trim());
            if (mCode != null && !mCode.isEmpty()) {
                loginReq.setNation_code(mCode);
            }

            // Uses the login endpoint to check phone and code; on success BindAct opens with
            // extra_type 1001. The returned user info is not saved here.
            addSubscribe(mDataManager.login(loginReq)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                        @Override
                        public void onNext(UserInfoBean bean) {
                            mView.getAct().startActivity(new Intent(mView.getAct(), BindAct.class).putExtra("extra_type", 1001));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The server message is shown before the common error handling runs.
                            ToastUtil.showShort(mView.getAct().getBaseContext(), e.getMessage());
                            super.onError(e);
                        }
                    }));
        } else {
            ToastUtil.showShort(mView.getAct().getBaseContext(), "国际手机暂不支持更换绑定手机");
        }
    }
}
