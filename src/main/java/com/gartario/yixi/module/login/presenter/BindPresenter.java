/*
 * Runs the bind-phone screen. init wires click and text listeners onto the view's phone and code
 * inputs, and those listeners drive the countdown, the captcha request, the city picker and the
 * final merge call. init must run before anything else, since it fills phoneView, codeView, req
 * and the progress dialog that the other methods dereference. mCode, set from the picker's result,
 * is shared by sendCaptcha and the bind click, and isBind records a successful merge so that
 * finish() clears the token otherwise. Network and timer subscriptions all go through
 * addSubscribe.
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
import com.gartario.yixi.model.entity.login.MergeReq;
import com.gartario.yixi.model.entity.login.UserInfoBean;
import com.gartario.yixi.model.entity.login.VcodeReq;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.login.contract.BindContract;
import com.gartario.yixi.module.login.ui.SelectCityAct;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomProgressDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BindPresenter extends RxPresenter<BindContract.MVPView> implements BindContract.MVPPresenter {

    private DataManager mDataManager;
    private CustomProgressDialog mProgressDialog;
    private LoginInputView phoneView;
    private LoginInputView codeView;
    /**
     * Created once in init and refilled on every bind click, so a retry reuses the same object and
     * keeps an earlier nation code if none is set again.
     */
    private MergeReq req;
    /**
     * Code chosen in the city picker; while it is null or empty, neither request carries a nation
     * code.
     */
    private String mCode;
    /**
     * Set only after a successful merge; finish() reads it.
     */
    public boolean isBind;

    @Inject
    public BindPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init(final int type, final String token) {

        phoneView = mView.getPhoneView();
        codeView = mView.getCodeView();
        req = new MergeReq();

        phoneView.setOnCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String value;
                // When the city text is "86", the number must be exactly 11 characters and pass
                // Tools.isMobile; for any other city text, any non-empty input is accepted. The
                // countdown is started before the request is sent, so the button locks at once.
                if (mView.getPhoneView().getCityText().equals("86")) {
                    value = mView.getPhoneView().getInputValue();
                    if (value.length() == 11 && Tools.isMobile(mView.getPhoneView().getInputValue())) {
                        countdown();
                        sendCaptcha();
                    } else {
                        ToastUtil.showError(mView.getAct().getBaseContext(), R.string.phone_error);
                    }
                } else {
                    value = mView.getPhoneView().getInputValue();
                    if (value.length() > 0) {
                        countdown();
                        sendCaptcha();
                    } else {
                        ToastUtil.showError(mView.getAct().getBaseContext(), R.string.phone_error);
                    }
                }
            }
        });
        phoneView.addInputTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Toggles the phone view's own state according to whether the trimmed input is
                // empty, then recomputes the code view's button through setBtnState.
                if (Tools.isNullOrEmpty(phoneView.getInput().getText().toString().trim())) {
                    phoneView.disLogin();
                } else {
                    phoneView.canLogin();
                }
                setBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeView.addInputTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        codeView.setOnCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read from the widgets at click time and trimmed; the nation code is
                // only overwritten when a city was picked.
                req.setMobile(phoneView.getInputValue().trim());
                req.setV_code(codeView.getInputValue().trim());
                if (mCode != null && !mCode.isEmpty()) {
                    req.setNation_code(mCode);
                }
                // A non-empty token is stored before bind() so it is in place when the merge
                // request is built; a null or empty token leaves the stored one as it was.
                if (token != null && !"".equals(token)) {
                    mDataManager.setToken(token);
                }
                bind();
            }
        });
        phoneView.setOnCityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mView.getAct(), SelectCityAct.class);
                // The result of the picker has to reach getActivityResult for mCode and the city
                // text to change.
                mView.getAct().startActivityForResult(intent, 10);
            }
        });
        mProgressDialog = new CustomProgressDialog(mView.getAct());

        // Posting on phoneView runs the call on the UI thread, and the 500 ms delay lets the
        // screen settle before the keyboard opens.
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
    public void bind() {
        // Sends req through mergeInfo. On success, the returned token and user replace the stored
        // ones, bus messages 1001 and then 1000 are posted, isBind is set and the activity closes.
        // On error, the message is shown and CommonSubscriber's own handling follows.
        addSubscribe(mDataManager.mergeInfo(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {

                        mProgressDialog.hide();
                        mDataManager.setToken(userInfoBean.getToken());
                        mDataManager.saveUserInfo(userInfoBean.getUser());
                        RxBus.getDefault().post(new RxBusMessage<>(1001));
                        RxBus.getDefault().post(new RxBusMessage<>(1000));
                        // Set before the activity finishes so that finish() keeps the new token
                        // instead of clearing it.
                        isBind = true;
                        mView.getAct().finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(mView.getAct().getBaseContext(), e.getMessage());
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void sendCaptcha() {

        // This local VcodeReq shadows the req field, so a captcha request never alters the pending
        // merge request.
        VcodeReq req = new VcodeReq();
        req.setMobile(phoneView.getInputValue());
        if (mCode != null && !mCode.isEmpty()) {
            req.setNation_code(mCode);
        }
        addSubscribe(mDataManager.getCaptcha(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {

                    @Override
                    public void onNext(Object object) {
                        mView.getCodeView().requestFocus();
                    }
                })
        );
    }

    @Override
    public void countdown() {
        // interval emits 0, 1, 2 … one per second on a new thread; take(60) stops after 60 values,
        // which are observed on the main thread. Tick aLong shows 60 - aLong seconds (tick 0 shows
        // 60, tick 58 shows 2) and keeps the button unclickable. Tick 59, the last, restores the
        // verification text, the grey colour and clickability.
        addSubscribe(Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())//定时器
                .observeOn(AndroidSchedulers.mainThread()).take(60)//60s
                .subscribeWith(new CommonSubscriber<Long>(mView) {
                    @Override
                    public void onNext(Long aLong) {
                        if (aLong >= 59) {
                            phoneView.setCodeText(R.string.verification);
                            mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_bdbdbd));
                            mView.getPhoneView().setClickable(true);
                        } else {
                            mView.getPhoneView().setCodeText(mView.getAct().getString(R.string.captcha_resend_time, 60 - aLong));
                            mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_ce0900));
                            mView.getPhoneView().setClickable(false);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a timer error the button returns to the same state as after the last
                        // tick, so the user can request a code again.
                        mView.getPhoneView().setCodeText(R.string.verification);
                        mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_bdbdbd));
                        mView.getPhoneView().setClickable(true);
                    }
                })
        );
    }

    @Override
    public void getActivityResult(Intent data) {
        //返回结果
        mCode = data.getStringExtra("code");
        // The "code" extra becomes mCode and the city text. That text decides which validation
        // branch setBtnState and the captcha click use.
        phoneView.setCityText(mCode);
    }

    /**
     * 设置按钮状态
     */
    private void setBtnState() {
        // Enables the code view's action only when both inputs are non-empty and, with city text
        // "86", the phone also passes Tools.isMobile. For example, city "1", phone "123", code "4"
        // gives canLogin, while an empty code gives disLogin.
        if (mView.getPhoneView().getCityText().equals("86")) {
            if (phoneView.getInputValue().length() > 0 && Tools.isMobile(phoneView.getInputValue()) && codeView.getInputValue().length() > 0) {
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

    /**
     * Clears the stored token unless a merge succeeded, so a token set for binding does not remain
     * after an abandoned attempt.
     */
    public void finish() {
        if (!isBind) {
            mDataManager.setToken("");
        }
    }
}
