/*
 * Drives a verification-code screen that reads a target phone number or email and a purpose code
 * from the launching Intent, starts a 60-second resend countdown, and waits for the user to fill
 * the code box. When input is complete, onComplete picks one network call by nSmsType (login, bind
 * phone, unbind third-party account, check code, change phone, delete account). Every call shows
 * loading first and restores the view in onFinish. Most outcomes end the screen via finish(), with
 * result code 1 for success and 0 for a refused or cancelled bind or change.
 */
package com.gartario.module_login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.R;
import com.gartario.module_login.utils.YixiActivityUtils;
import com.gartario.module_login.utils.YixiLoginUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.BindMobileEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.InputTools;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen that collects a typed code and acts on it; it registers itself as the code box's input
 * listener, so onComplete is the single entry point for submitting a code.
 */
public class SmsCodeVerifyAc extends BaseLandAc implements VerifyCodeEditText.OnInputListener {

    private static String TAG = "demoAndroid-SmsCodeVerifyAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    VerifyCodeEditText verifyCodeEditText;
    TextView tvResend;
    TextView tvPhoneTip1;

    private Context mContext;
    /**
     * Text shown after the "from Messages" prefix by the handler's toast; nothing in this class
     * assigns it, so it stays null unless set elsewhere.
     */
    private String strContent;
    /**
     * Main-thread handler created in afterOnCreate; any message it receives clears the code box
     * and shows strContent in a toast.
     */
    private Handler handler;
    private String mobile;
    private String email;
    /**
     * Example: "your code is 1234." yields 1234, while "12345" yields no match because the
     * lookarounds reject a fifth adjacent digit.
     */
    private String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";//匹配4位验证码，前后都没有数字
    /**
     * Country calling code sent with phone requests; overwritten from the "nation_code" extra in
     * onCreate, which also defaults to 86.
     */
    private int nation_code = 86;
    private int nSmsType = 0;//短信验证类型  0-登录 1-绑定手机号 2-解绑第三方账户 3-检测验证码 4-修改手机号 5-删除账号
    /**
     * Passed unchanged to unbind_other; read from the "unbind_type" extra in onCreate with default
     * 1.
     */
    private int unbind_type = 1;

    /**
     * True while the resend countdown runs; the resend click handler ignores taps while it is set.
     */
    private boolean isCountDown = false;
    /**
     * Seconds left before resending is allowed; refreshCountDown decrements it once per second
     * from 60 toward 0.
     */
    private int nSeconds = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        this.toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        this.ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        this.verifyCodeEditText = (VerifyCodeEditText)findViewById(R.id.smsCode);
        this.tvResend = (TextView)findViewById(R.id.tvResend);
        this.tvPhoneTip1 = (TextView)findViewById(R.id.tvPhoneTip1);
    }

    /**
     * Starts the screen with no extras, so it behaves with all defaults: nSmsType 0 (login),
     * nation_code 86, unbind_type 1, and null mobile and email.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SmsCodeVerifyAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_smscode;
    }

    @Override
    public void initViews() {
        super.initViews();
        mContext = this;

        // Purpose code chosen by the caller; a missing extra falls back to 0, the login flow.
        nSmsType = getIntent().getIntExtra("nSmsType", 0);

        // Restricts the code box's keyboard to digits, matching the numeric codes the server
        // expects.
        verifyCodeEditText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        InputTools.showSoftInput(verifyCodeEditText.getEditText());
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // Any message posted here wipes the current input before showing the toast, so the user
        // starts from an empty box.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                verifyCodeEditText.clearInputValue();

                YixiToastUtils.toast(SmsCodeVerifyAc.this, "来自\"信息\"" + strContent, 1, false);
            }
        };
    }

    @Override
    public void onChange(String input) {
    }

    @Override
    public void onClear() {
    }

    /**
     * 效验规则，可以自定义
     */
    private String patternCode(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Compiled on every call; find() returns the first 4-digit run not touching other digits,
        // and null is returned when there is none.
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(source);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onComplete(final String input) {
        // The 500 ms delay lets the last typed digit render before the request starts and the box
        // is cleared.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // With nSmsType 0, a non-blank phone takes priority over email; if both are blank
                // no request is sent, but the box is still cleared.
                if ( nSmsType == 0) {//登录，
                    if (!StringUtils.isSpace(mobile)) {
                        login(input);
                    } else if (!StringUtils.isSpace(email)) {
                        loginEmail(input);
                    }
                } else if ( nSmsType == 1 ) { //绑定手机号
                    bindMobile(input, 0);
                } else if (nSmsType == 2) {//解绑第三方账户
                    unbind_other(SmsCodeVerifyAc.this, "" + input);
                } else if (nSmsType == 3) {//检测验证码
                    check_user(SmsCodeVerifyAc.this, "" + input);
                } else if (nSmsType == 4) {//修改手机号
                    change_mobile(SmsCodeVerifyAc.this, "" + input, nation_code);
                } else if (nSmsType == 5) {//删除账号
                    cancel_mobile(SmsCodeVerifyAc.this, "" + input, nation_code);
                }

                // Runs right after the request is issued, not after it completes, so a wrong code
                // leaves an empty box ready for retyping; values of nSmsType outside 0 to 5 only
                // reach this line.
                verifyCodeEditText.clearInputValue();
            }
        }, 500);
    }

    private void login(final String input) {
        // Phone login sends the typed code together with mobile and nation_code; a successful
        // response goes through loginSuccess, the same path the email login uses.
        showLoading();
        ApiUtil.getProjectApi().login(mobile, input, nation_code).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> response) {
                Log.i(TAG, "login:onSuccess()");

                response.getData().getUser();

                loginSuccess(response);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(SmsCodeVerifyAc.this, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void loginEmail(final String input) {
        // Email variant of login: it sends only the email and the code, with no country code, and
        // shares loginSuccess and the same error toast.
        showLoading();
        ApiUtil.getProjectApi().loginEmail(email, input).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> response) {
                Log.i(TAG, "login:onSuccess()");

                response.getData().getUser();

                loginSuccess(response);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(SmsCodeVerifyAc.this, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void loginSuccess(ApiResponse<UVerifyEntity> response) {
        // Stores the returned login data first; the next line reads the user from C.uVerifyEntity,
        // so it depends on this save having filled that shared field.
        YixiLoginUtils.getInstance().saveUserInfo(response.getData());

        final UserBean user = C.uVerifyEntity.getUser();

        //通知登录状态已变化
        C.user_loginout_api++;

        // Broadcasts the login together with the user's avatar, so subscribers can refresh without
        // another request.
        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_LOGIN, user.getAvatar()));

        setUMengAlias();

        YixiToastUtils.toast(SmsCodeVerifyAc.this, "登录成功", Toast.LENGTH_SHORT, false);
        Intent intent = new Intent();
        // Result code 1 tells the caller the login succeeded; finish() runs before autoGoNext
        // hands control to the next step.
        setResult(1, intent);

        finish();
        YixiActivityUtils.getInstance().autoGoNext();
    }

    //把友盟推送别名设置成当前用户的手机号
    private void setUMengAlias() {
        // The alias is the stored user phone number; a blank value (for example after an
        // email-only login) skips registration.
        final String alias = C.getUserMobile();

        if ( StringUtils.isSpace(alias) ) return;

        // Skips the push SDK call when the alias matches the one saved by an earlier successful
        // registration, so repeat logins do not re-register.
        if ( alias.contentEquals(MMKVUtils.getString("alias", "")) ) return;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushAgent.getInstance(mContext).setAlias(alias, "uid", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        // The alias is saved only when the SDK reports success, so a failed
                        // registration is retried on the next login.
                        if (b) MMKVUtils.put("alias", alias);
                    }
                });
            }
        });
    }

    private void bindMobile(final String v_code, int is_exchange) {
        // is_exchange  是否是更换绑定
        if (C.uVerifyEntity == null) {
            YixiToastUtils.toast(SmsCodeVerifyAc.this, "没有获取到第三方登录信息", Toast.LENGTH_SHORT, false);
            return;
        }
        final UserBean user = C.uVerifyEntity.getUser();

        showLoading();
        // is_exchange is 0 on the first try and 1 when the user confirmed taking the number over
        // from another account; the user's is_register flag from the saved login data is sent
        // along.
        ApiUtil.getProjectApi().bindMobile(mobile, v_code, nation_code, is_exchange, user.getIs_register()).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<BindMobileEntity>>() {
            @Override
            public void onSuccess(ApiResponse<BindMobileEntity> response) {
                Log.i(TAG, "bindMobile:onSuccess()");

                BindMobileEntity bindMobileEntity = response.getData();
                // A success response with no data is treated as a failed bind, and the screen
                // stays open.
                if ( bindMobileEntity == null ) {
                    YixiToastUtils.toast(SmsCodeVerifyAc.this, "绑定失败", Toast.LENGTH_SHORT, false);
                    return;
                }

                Intent intent = new Intent();
                switch (bindMobileEntity.getBind_code()) {
                    case 2:
                        // Code 2 means the number is bound elsewhere. On the first try
                        // (is_exchange 0) the user is asked to confirm a takeover, and confirming
                        // calls bindMobile again with 1. If the retry also returns 2, the screen
                        // closes with result 0.
                        if (is_exchange == 0) {
                            showConfirmDialog(SmsCodeVerifyAc.this, "提示", "该手机号已绑定其他账号，是否需要更换为绑定此账号？", "取消", "确认更换", v_code);
                        } else {
                            YixiToastUtils.toast(SmsCodeVerifyAc.this, "绑定手机号失败，请更换一个新的手机号试试", Toast.LENGTH_SHORT, false);
                            setResult(0, intent);
                            finish();
                        }
                        break;
                    // Code 5 means the number cannot be bound; the contact dialog closes the
                    // screen with result 0 whichever button is pressed.
                    case 5:
                        showContactServerDialog(SmsCodeVerifyAc.this, "绑定失败", "该手机号已被注册，无法绑定。如依然希望绑定该手机号，请添加工作人员微信：demo_support", "取消", "复制微信号");
                        break;
                    // Any other code counts as success: the extended user info is saved, the flow
                    // advances, and the screen closes with result 1.
                    default:
                        response.getData().getUser();
                        YixiLoginUtils.getInstance().saveUserInfoEx(response.getData());

                        YixiToastUtils.toast(SmsCodeVerifyAc.this, "已绑定手机号，登录成功", Toast.LENGTH_SHORT, false);
                        YixiActivityUtils.getInstance().autoGoNext();

                        setResult(1, intent);
                        finish();
                        break;
                }
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(SmsCodeVerifyAc.this, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void unbind_other(final Context context, String unbind_pwd) {
        showLoading();
        // The typed code is sent as the unbind credential together with unbind_type; on success
        // the screen closes without setting a result.
        ApiUtil.getProjectApi().unbind_other(unbind_type, unbind_pwd).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "unbind_other:onSuccess()");

                YixiToastUtils.toast(context, "解绑成功", Toast.LENGTH_SHORT, false);

                finish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void check_user(final Context context, String nKeyCode) {
        showLoading();
        // On success the change-phone screen is opened through the router and this screen closes,
        // so the code entered here gates access to that step.
        ApiUtil.getProjectApi().check_user(nKeyCode).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "check_user:onSuccess()");

                RouterUtil.launchChangePhone();

                finish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void change_mobile(final Context context, String v_code, int nNationCode) {//修改手机号
        showLoading();
        // Sends the code with the new phone number from the Intent and the given country code;
        // success closes the screen with result 1.
        ApiUtil.getProjectApi().change_mobile(v_code, mobile, nNationCode).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "check_user:onSuccess()");

                YixiToastUtils.toast(context, "更换绑定成功", Toast.LENGTH_SHORT, false);

                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);
                // A wrong-code error leaves the screen open so the user can type again; any other
                // error closes it with result 0 while nSmsType is 4. Every branch returns true
                // after the toast.
                if (errorMsg.indexOf("验证码错误") >= 0) {
                    return true;
                }
                if (nSmsType == 4) {
                    Intent intent = new Intent();
                    setResult(0, intent);
                    finish();
                }
                return true;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void cancel_mobile(final Context context, String v_code, int nNationCode) {//删除账户
        showLoading();
        ApiUtil.getProjectApi().cancel_mobile(v_code).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "cancel_mobile:onSuccess()");

                // Account deletion clears the six locally cached user fields, then the in-memory
                // login data and the request token, so later calls run as logged out.
                MMKVUtils.remove("USER_TOKEN");
                MMKVUtils.remove("USER_ID");
                MMKVUtils.remove("USER_ISMEMBER");
                MMKVUtils.remove("USER_MOBILE");
                MMKVUtils.remove("USER_NICKNAME");
                MMKVUtils.remove("USER_AVATAR");

                C.uVerifyEntity = null;
                U.token = "";

                MobclickAgent.onEvent(SmsCodeVerifyAc.this, "v_5_0_4_event_user_setting_account_delete_success"); //删除账号成功

                //进入删除成功页面
                Intent intent1 = new Intent(context, CancelPhoneOKAc.class);
                context.startActivity(intent1);

                // The confirmation screen is started first, and this screen finishes with result 1
                // only after 100 ms.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    }
                }, 100);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);
                if (errorMsg.indexOf("验证码错误") >= 0) {
                    return true;
                }
                if (nSmsType == 4) {
                    Intent intent = new Intent();
                    setResult(0, intent);
                    finish();
                }
                return true;
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void showContactServerDialog(Context context, String title, String message, String cancel, String assert_) {
        // Both buttons close the screen with result 0; the confirm button first copies the support
        // contact ID to the clipboard and reports the copy.
        AssertDialog unLockDialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, message, cancel, assert_, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                ClipboardUtils.copyText("demo_support", SmsCodeVerifyAc.this);
                YixiToastUtils.toast(SmsCodeVerifyAc.this, "复制成功", Toast.LENGTH_SHORT, false);

                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }
        });

        // Centers the dialog and sizes it to its content before showing it; the same window setup
        // is repeated in showConfirmDialog.
        Window window = unLockDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        unLockDialog.show();
    }

    //确认弹窗
    private void showConfirmDialog(Context context, String title, String message, String cancel, String assert_, final String v_code) {
        AssertDialog unLockDialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, message, cancel, assert_, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                // Confirming repeats the bind with the same code and is_exchange 1, which asks the
                // server to move the number to this account.
                bindMobile("" + v_code, 1);
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }
        });

        Window window = unLockDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        unLockDialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Chooses status bar icon contrast to match the system dark mode setting.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The shared back icon is wrapped so it can be tinted black without changing the original
        // drawable.
        Drawable backButtonWrapDrawable = DrawableCompat.wrap(getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));

        DrawableCompat.setTint(backButtonWrapDrawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(backButtonWrapDrawable);

        // mobile and email decide both the hint text and which send or login endpoint is used;
        // when both are given, mobile wins.
        mobile = getIntent().getStringExtra("mobile");
        email = getIntent().getStringExtra("email");
        nation_code = getIntent().getIntExtra("nation_code", 86);
        unbind_type = getIntent().getIntExtra("unbind_type", 1);

        // The phone number is shown masked by mobileReplaceWithStar, while an email is shown
        // unchanged.
        if (!StringUtils.isEmpty(mobile)) {
            tvPhoneTip1.setText("验证码已发送至" + ToolsUtil.mobileReplaceWithStar(mobile));
        } else if (!StringUtils.isEmpty(email)) {
            tvPhoneTip1.setText("验证码已发送至" + email);
        }

        if (verifyCodeEditText != null) {
            verifyCodeEditText.setOnInputListener(this);
        }

        // The first countdown starts as soon as the screen opens, on the assumption that a code
        // was already sent before launch; no send request is made here.
        startCountDown();

        //重新发送
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during the countdown are ignored, so a new code can be requested at most
                // once per 60 seconds.
                if (isCountDown) return;

                tvResend.setText("验证码发送中...");
                tvResend.setTextColor(getResources().getColor(R.color.text_gray));

                // The countdown restarts before the send request, so a failed send still locks the
                // button for a full 60 seconds.
                startCountDown();

                if (!StringUtils.isSpace(mobile)) {//手机号
                    startVCode(mobile, nation_code);
                } else if (!StringUtils.isSpace(email)) {//邮箱
                    startVCodeEmail(email);
                }
            }
        });
    }

    /**
     * Resets the countdown to 60 seconds and clears any partly typed code, since a new code makes
     * the old digits useless.
     */
    private void startCountDown() {
        isCountDown = true;
        nSeconds = 60;//设置开始
        verifyCodeEditText.clearInputValue();
        refreshCountDown();
    }

    /**
     * Ends the countdown and turns the resend text red so it reads as clickable again.
     */
    private void stopCountDown() {
        isCountDown = false;
        nSeconds = 0;

        if (tvResend != null) {
            tvResend.setText("重新发送验证码");
            tvResend.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_red));
        }
    }

    //倒计时
    private void refreshCountDown() {
        // Reaching 0 stops the countdown and clears isCountDown, so the check below schedules
        // nothing more and the recursion ends.
        if (nSeconds == 0) {
            stopCountDown();
        }

        // Each tick shows the current value, then decrements and reschedules. Starting from 60,
        // the labels read 60 down to 1, one second apart, and the call at 0 restores the resend
        // text. The first label appears only after one second.
        if (isCountDown) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against the view field being gone when the delayed tick runs.
                    if (tvResend == null) return;

                    tvResend.setText(nSeconds + "秒后再次发送");
                    tvResend.setTextColor(getResources().getColor(R.color.text_gray));

                    nSeconds--;

                    refreshCountDown();
                }
            }, 1000);
        }
    }

    private void startVCode(String mobile, int nation_code) {
        showLoading();
        // t is the current Unix time in whole seconds as a string; c is the MD5 of t, the current
        // token and the sign key concatenated in that order, so the server can check the request
        // with the same inputs.
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        String c = MathUtils.md5(t + U.token + U.signkey);

        ApiUtil.getProjectApi().vcode(t, c, mobile, nation_code).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "vcode:onSuccess()");

                YixiToastUtils.toast(SmsCodeVerifyAc.this, "验证码发送成功", Toast.LENGTH_SHORT, false);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(SmsCodeVerifyAc.this, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    private void startVCodeEmail(String email) {
        showLoading();
        // Builds the same time-and-MD5 signature as startVCode, but calls the email endpoint,
        // which takes no country code.
        final String t = String.valueOf(System.currentTimeMillis() / 1000);
        final String c = MathUtils.md5(t + U.token + U.signkey);

        ApiUtil.getProjectApi().email_vcode(t, c, email).observe(SmsCodeVerifyAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "vcode:onSuccess()");

                YixiToastUtils.toast(SmsCodeVerifyAc.this, "验证码发送成功", Toast.LENGTH_SHORT, false);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(SmsCodeVerifyAc.this, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
