/*
 * Drives the login screen, which has two entry paths: phone plus SMS code, and third-party
 * authorization. init caches the phone and code widgets and wires the send-code button (11-digit
 * mobile check, 60-second countdown, captcha request). It also wires the submit button, which
 * copies both trimmed inputs into the shared loginReq and calls login. authorizedLogin(int,
 * AuthorizeReq, String) stores the request in req and, when a uid is given, first resolves a QQ
 * uid through getQQUid. A successful login saves the session through saveData, posts bus messages
 * and finishes the activity, while an authorized user without a bound phone is sent to BindAct
 * instead.
 */
package com.gartario.yixi.module.login.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.app.Constants;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.gartario.yixi.model.entity.login.LoginReq;
import com.gartario.yixi.model.entity.login.UserInfoBean;
import com.gartario.yixi.model.entity.login.VcodeReq;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.login.contract.LoginContract;
import com.gartario.yixi.module.login.ui.BindAct;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.gartario.yixi.utils.RxBus;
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

import okhttp3.ResponseBody;

public class LoginPresenter extends RxPresenter<LoginContract.MVPView> implements LoginContract.MVPPresenter {
    private DataManager mDataManager;
    private LoginInputView phoneView;
    private LoginInputView codeView;
    private CustomProgressDialog mProgressDialog;
    /**
     * Created once in init and reused for every attempt; the submit click overwrites the user name
     * and code before each login call.
     */
    private LoginReq loginReq;
    /**
     * Authorization request set by authorizedLogin(int, ...) and read by getQQUid and
     * authorizedLogin(), so it must be set before either of them runs.
     */
    private AuthorizeReq req;

    @Inject
    public LoginPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void init() {
        phoneView = mView.getPhoneView();
        codeView = mView.getCodeView();
        loginReq = new LoginReq();
        phoneView.setOnCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone must be 11 characters long and pass Tools.isMobile; this screen offers
                // no region choice.
                if (mView.getPhoneView().getInputValue().length() != 11 || !Tools.isMobile(mView.getPhoneView().getInputValue())) {
                    ToastUtil.showShort(mView.getAct().getBaseContext(), R.string.phone_error);
                    return;
                }

                // A code is requested only while the button shows its idle label. During a
                // countdown the label holds a number, so extra clicks do nothing. The label is set
                // to 60 at once because the first tick only arrives after one second.
                if (mView.getPhoneView().getCodeText().equals("获取验证码")) {
                    mView.getPhoneView().setCodeText(mView.getAct().getString(R.string.captcha_resend_time, 60));
                    mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_ce0900));
                    mView.getPhoneView().setClickable(false);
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
                // The phone widget's own button follows whether the trimmed phone text is empty;
                // setBtnState then updates the submit button.
                if (Tools.isNullOrEmpty(phoneView.getInput().getText().toString().trim())) {
                    phoneView.disLogin();
                } else {
                    phoneView.canLogin();
                }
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

        codeView.setOnCodeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inputs are trimmed and copied into the shared loginReq at click time, so
                // login() sends what was typed when submit was pressed.
                loginReq.setUser_name(phoneView.getInputValue().trim());
                loginReq.setV_code(codeView.getInputValue().trim());

                login();
            }
        });

        mProgressDialog = new CustomProgressDialog(mView.getAct());

        registerRxBus();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void authorizedLogin(int loginType, AuthorizeReq authorizeReq, String uid) {
        this.req = authorizeReq;
        // A non-null uid adds a lookup step: getQQUid fills the QQ uid into req and then logs in.
        // With a null uid, the login request goes out directly.
        if (uid != null) {
            getQQUid(uid);
        } else {
            authorizedLogin();
        }
    }

    @Override
    public void login() {
        // On success the session is stored by saveData before bus code 1001 is posted and the
        // screen finishes. On error the server message is shown and the common handling runs.
        addSubscribe(mDataManager.login(loginReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        saveData(bean);
                        RxBus.getDefault().post(new RxBusMessage(1001));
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
        VcodeReq vcodeReq = new VcodeReq();
        // No nation code is set here, so the request carries only the mobile number.
        vcodeReq.setMobile(phoneView.getInputValue());
        addSubscribe(mDataManager.getCaptcha(vcodeReq)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object bean) {
                        mView.getCodeView().requestFocus();
                    }
                }));
    }

    @Override
    public void countdown() {
        // Same schedule as on the change-phone screen: tick n shows 60 - n, and tick 59, the
        // sixtieth, restores the send label and makes the widget clickable.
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
                        mView.getPhoneView().setCodeText(R.string.verification);
                        mView.getPhoneView().setCodeColor(mView.getAct().getResources().getColor(R.color.cr_bdbdbd));
                        mView.getPhoneView().setClickable(true);
                    }
                }));
    }

    private void setBtnState() {
        // Submit is enabled only when the phone passes Tools.isMobile and the code field is
        // non-empty.
        if (phoneView.getInputValue().length() > 0 && Tools.isMobile(phoneView.getInputValue())
                && codeView.getInputValue().length() > 0) {
            codeView.canLogin();
        } else {
            codeView.disLogin();
        }
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Code 1000 closes this screen; other codes are ignored.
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
    public void getQQUid(String uid) {
        // The uid is appended to Constants.QQUnionid, followed by "&unionid=1". The response is
        // read as raw text, and handleResult is not applied to it.
        String url = Constants.QQUnionid + uid + "&unionid=1";
        addSubscribe(mDataManager.getQQUid(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<ResponseBody>(mView) {
                    @Override
                    public void onNext(ResponseBody bean) {
                        try {
                            // Takes the text after the last colon, then the first quoted value in
                            // it. For a body ending in "unionid":"ABC"}, the last piece is "ABC"},
                            // and index 1 after splitting on quotes is ABC. If parsing throws, the
                            // exception is caught, req is not updated and no login follows.
                            String newStr = bean.string();
                            String[] array = newStr.split(":");
                            String uidByQQ = array[array.length - 1].split("\"")[1];
                            req.setQq_uid(uidByQQ);
                            authorizedLogin();
                        } catch (Exception e) {
                        }
                    }
                }));
    }

    @Override
    public void authorizedLogin() {
        Log.e("1", "3");
        addSubscribe(mDataManager.login(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        // If the user's is_mobile flag is true, the login completes as in login().
                        // Otherwise only the token is stored, and BindAct opens with extra_type
                        // 1000 and the token as extra_key, leaving this screen open.
                        if (Tools.isTrue(bean.getUser().getIs_mobile())) {
                            saveData(bean);
                            RxBus.getDefault().post(new RxBusMessage(1001));
                            mView.getAct().finish();
                        } else {
                            mDataManager.setToken(bean.getToken());
                            mView.getAct().startActivity(new Intent(mView.getAct(), BindAct.class).putExtra("extra_type", 1000).putExtra("extra_key", bean.getToken()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort(mView.getAct().getBaseContext(), e.getMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * Stores the token and user, shows the success toast, starts the member-info request and posts
     * bus code 1040. The member request is asynchronous, so its result can arrive after 1040 is
     * posted.
     */
    private void saveData(UserInfoBean bean) {
        mDataManager.setToken(bean.getToken());
        mDataManager.saveUserInfo(bean.getUser());
        ToastUtil.show(mView.getAct().getBaseContext(), R.string.login_success);
        getMember();
        RxBus.getDefault().post(new RxBusMessage(1040));
    }

    public void getMember(){
        // Member info is saved only when the request succeeds; on error only the common handling
        // runs.
        addSubscribe(mDataManager.getMemberInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<MemberInfoBean>(mView) {
                    @Override
                    public void onNext(MemberInfoBean bean) {
                        mDataManager.saveMemberInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
