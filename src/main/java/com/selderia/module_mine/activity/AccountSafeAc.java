/*
 * Shows the account and security screen: the bound phone number and the bind state of the WeChat,
 * QQ and Weibo accounts, with controls to change the phone or password, bind or unbind each
 * account, and start account cancellation. bind_info fetches the bind state in onCreate and again
 * in every onResume, and initUI turns the reply into text, button visibility and icons, caching
 * mobile and nation_code for the intents launched later. Binding runs startThirdBind, then Umeng
 * platform auth, then umAuthListener.onComplete, then bind_other, which acts on the server's
 * bind_code and refreshes the screen on success. nThridLoginType carries the chosen platform from
 * startThirdBind into the auth callback. onActivityResult passes results on to UMShareAPI so the
 * SDK receives the outcome of the authorization screen.
 */
package com.selderia.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.BindInfoEntity;
import com.jalromex.module_base.base_api.res_data.BindOtherEntity;
import com.jalromex.module_base.base_api.res_data.ThirdLoginEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.ToolsUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.Map;

/**
 * 账号与安全
 */
public class AccountSafeAc extends BaseAc {
    /**
     * Log tag used by the success logs of both network calls.
     */
    private static final String TAG = "yixiAndroid:AccountSafeAc";

    CustomToolbar toolbar;
    ImageView ivBack;

    TextView tvPhone;
    TextView tvPasswordNext;//修改密码

    TextView tvPhoneNext;//跳修改手机页面
    TextView tvPhoneBind;//跳绑定手机页面

    TextView tvWeixin;
    TextView tvWeixinNext;//微信解绑
    TextView tvWeixinBind;//立即绑定
    TextView tvWeixinAccount;

    TextView tvQQ;
    TextView tvQQNext;
    TextView tvQQBind;
    TextView tvQQAccount;

    TextView tvWeibo;
    TextView tvWeiboNext;
    TextView tvWeiboBind;
    TextView tvWeiboAccount;
    TextView tvCancelAccount;

    /**
     * Set to this activity in onCreate and used as the Context for toasts and analytics inside the
     * anonymous listeners.
     */
    private Context mContext;
    /**
     * Obtained in onCreate, so startThirdBind can only be used after onCreate has run.
     */
    private UMShareAPI umShareAPI;
    /**
     * Written by startThirdBind and read back in onComplete to choose which id fields to fill. Its
     * values 0, 1, 2 differ from the 1, 2, 3 that the unbind route expects for the same platforms.
     */
    private int nThridLoginType = 0;//0：微信,1:QQ,2:微博
    /**
     * Stays empty until initUI sees a bound phone. It is passed unchanged to the change-phone,
     * unbind and cancel screens, so they receive "" when no phone is bound.
     */
    private String mobile = "";
    /**
     * Defaults to 86 and is replaced only when initUI sees a bound phone. The unbind listeners
     * parse it with Integer.valueOf, so it has to hold digits only.
     */
    private String nation_code = "86";

    @Override
    public void initXMLVriables() {
        // Fills the view fields that onCreate and initUI read. The back view id comes from the
        // base module's resources, not this module's.
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvPhone = findViewById(R.id.tvPhone);
        tvPasswordNext = findViewById(R.id.tvPasswordNext);

        tvPhoneNext = findViewById(R.id.tvPhoneNext);
        tvPhoneBind = findViewById(R.id.tvPhoneBind);

        tvWeixin = findViewById(R.id.tvWeixin);
        tvWeixinNext = findViewById(R.id.tvWeixinNext);
        tvWeixinBind = findViewById(R.id.tvWeixinBind);
        tvWeixinAccount = findViewById(R.id.tvWeixinAccount);

        tvQQ = findViewById(R.id.tvQQ);
        tvQQNext = findViewById(R.id.tvQQNext);
        tvQQBind = findViewById(R.id.tvQQBind);
        tvQQAccount = findViewById(R.id.tvQQAccount);

        tvWeibo = findViewById(R.id.tvWeibo);
        tvWeiboNext = findViewById(R.id.tvWeiboNext);
        tvWeiboBind = findViewById(R.id.tvWeiboBind);
        tvWeiboAccount = findViewById(R.id.tvWeiboAccount);

        tvCancelAccount = findViewById(R.id.tvCancelAccount);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every line below reads the view fields, so they must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        mContext = this;
        umShareAPI = UMShareAPI.get(this);
        // Picks the status bar style from the current dark mode setting so its icons match the
        // screen theme.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        // Only the back view gets a click handler here, and it simply closes the screen.
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("账号与安全");

        //绑定
        tvPhoneBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchBindPhoneLogin();
            }
        });
        //修改
        tvPhoneNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that fail isValidClick are dropped, so a quick double tap opens one screen
                // instead of two.
                if (NoDoubleClickUtil.isValidClick()) {
                    // mobile and nation_code hold whatever the last initUI refresh stored, so
                    // before bind_info first returns they are still "" and 86.
                    Intent intent = new Intent(v.getContext(), ChangePhoneAc.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("nType", 0);
                    intent.putExtra("nation_code", nation_code);
                    startActivity(intent);
                }
            }
        });
        tvPasswordNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(v.getContext(), SetPasswordAc.class);
                    startActivity(intent);
                }
            }
        });
        // 绑定微信
        tvWeixinBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 selects WeChat in startThirdBind's numbering.
                startThirdBind(0);
            }
        });
        // 微信解绑
        tvWeixinNext.setOnClickListener(new View.OnClickListener() {
            // The unbind route numbers WeChat as 1, whereas startThirdBind numbers it as 0, so the
            // two schemes must not be mixed.
            @Override
            public void onClick(View v) {
                // nType	int	解绑类型 1:微信 2:QQ 3:微博
                RouterUtil.launchUnBind(1, Integer.valueOf(nation_code), mobile);
            }
        });
        // 绑定QQ
        tvQQBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startThirdBind(1);
            }
        });
        // QQ解绑
        tvQQNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nType	int	解绑类型 1:微信 2:QQ 3:微博
                RouterUtil.launchUnBind(2, Integer.valueOf(nation_code), mobile);
            }
        });
        // 绑定微博
        tvWeiboBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startThirdBind(2);
            }
        });
        // 微博解绑
        tvWeiboNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nType	int	解绑类型 1:微信 2:QQ 3:微博
                RouterUtil.launchUnBind(3, Integer.valueOf(nation_code), mobile);
            }
        });
        //注销账号
        tvCancelAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NoDoubleClickUtil.isValidClick()) {
                    // Records an analytics event before the cancellation confirmation opens.
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_user_setting_account_delete_click");

                    Intent intent = new Intent(v.getContext(), CancelPhoneConfirmAc.class);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("nation_code", nation_code);
                    startActivity(intent);
                }
            }
        });

        // This is the first fetch. onResume fetches again, which also refreshes the screen after
        // returning from the change-phone, unbind or bind screens.
        bind_info(this);
    }

    public void startThirdBind(int nThridLoginType) {
        // The platform is stored before auth starts because the callback reads it to decide which
        // fields to fill. A value outside 0 to 2 is stored but launches no auth.
        this.nThridLoginType = nThridLoginType;
        switch (nThridLoginType) {
            case 0://微信
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case 1://qq
                // Marks permission as granted in the Tencent SDK before the QQ auth call.
                Tencent.setIsPermissionGranted(true);
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case 2://微博
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
        }
    }

    /**
     * Receives the outcome of getPlatformInfo. Only onComplete goes on to the server; errors and
     * cancels just show a toast.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Builds the request from the profile map. Gender "男" maps to 1, and any other value,
            // including a missing key, maps to 2.
            ThirdLoginEntity entity = new ThirdLoginEntity();
            entity.setNickname(map.get("name"));
            entity.setAvatar(map.get("iconurl"));
            entity.setGender("男".equals(map.get("gender")) ? 1 : 2);
            // Only the chosen platform's ids are set and the rest keep the entity's defaults.
            // Weibo supplies a uid but no openid, so for example a Weibo bind sets only weibo_uid
            // and weibo_nickname.
            switch (nThridLoginType) {
                case 0://微信
                    entity.setWx_unionid(map.get("unionid"));
                    entity.setWx_openid(map.get("openid"));
                    entity.setWx_nickname(map.get("name"));
                    break;
                case 1://qq
                    entity.setQq_uid(map.get("uid"));
                    entity.setQq_openid(map.get("openid"));
                    entity.setQq_nickname(map.get("name"));
                    break;
                case 2://微博
                    entity.setWeibo_uid(map.get("uid"));
                    entity.setWeibo_nickname(map.get("name"));
                    break;
            }
            bind_other(mContext, entity);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The failure text is shown for the long toast duration, with the throwable's message
            // appended.
            YixiToastUtils.toast(mContext, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG, false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            YixiToastUtils.toast(mContext, "用户已取消", Toast.LENGTH_SHORT, false);
        }
    };

    private void bind_other(Context context, ThirdLoginEntity thirdLoginEntity) {
        // showLoading is paired with showSuccess in onFinish, so the loading state clears on
        // success and on failure alike.
        showLoading();
        // All ten id and nickname fields go out in one call. The apple fields are never filled on
        // this screen, so they carry the entity's defaults.
        ApiUtil.getProjectApi().bind_other(
                thirdLoginEntity.getWx_unionid(),
                thirdLoginEntity.getWx_openid(),
                thirdLoginEntity.getWeibo_uid(),
                thirdLoginEntity.getQq_uid(),
                thirdLoginEntity.getQq_openid(),
                thirdLoginEntity.getApple_openid(),
                thirdLoginEntity.getWx_nickname(),
                thirdLoginEntity.getWeibo_nickname(),
                thirdLoginEntity.getQq_nickname(),
                thirdLoginEntity.getApple_nickname())
                .observe(this, new BaseObserver<ApiResponse<BindOtherEntity>>(new BaseObserverCallBack<ApiResponse<BindOtherEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<BindOtherEntity> data) {
                        Log.i(TAG, "bind_other:onSuccess()");

                        // Code 0 refreshes the screen through bind_info, 1 opens the contact
                        // dialog, and 2 shows a toast. Any other code only clears the loading
                        // state through onFinish.
                        switch (data.getData().getBind_code()) {
                            // 端内返回码 0:绑定成功 1:手机号和第三方账号已分别注册，无法绑定 2:该第三方账号已被其他一席账号绑定
                            case 0:
                                YixiToastUtils.toast(context, "绑定成功", Toast.LENGTH_SHORT, false);
                                bind_info(context);
                                break;
                            case 1:
                                showContactServerDialog(AccountSafeAc.this, "绑定失败",
                                        "您的手机号和该第三方账号已分别注册，无法绑定。如需合并账号，请添加客服微信：demo_support", "取消", "复制微信号");
                                break;
                            case 2:
                                YixiToastUtils.toast(context, "该第三方账号已被绑定到其他一席账号", Toast.LENGTH_SHORT, true);
                                break;
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                    }
                }));
    }

    /**
     * @param title         标题
     * @param phoneTxt      内容
     * @param leftBtnName   左边按钮
     * @param rightBtnName  右边按钮
     */
    private void showContactServerDialog(Context context, String title, String phoneTxt, String leftBtnName, String rightBtnName) {
        // The right button copies the contact handle and confirms with a toast. The left button
        // and cancel do nothing beyond closing the dialog.
        AssertDialog dialog = new AssertDialog(context,
                com.jalromex.module_base.R.style.DialogTheme, title, phoneTxt,
                leftBtnName, rightBtnName, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                // The copied text is the same fixed handle written into the dialog message passed
                // from bind_other, so both places must change together.
                ClipboardUtils.copyText("demo_support", AccountSafeAc.this);
                YixiToastUtils.toast(AccountSafeAc.this, "复制成功", Toast.LENGTH_SHORT, false);
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {

            }
        });
        // The window is centered and sized to its content before show is called.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void bind_info(Context context) {
        // The same showLoading and showSuccess pairing as in bind_other. The reply may arrive once
        // per call, and onCreate and onResume both call this.
        showLoading();
        ApiUtil.getProjectApi().bind_info()
                .observe(this, new BaseObserver<ApiResponse<BindInfoEntity>>(new BaseObserverCallBack<ApiResponse<BindInfoEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<BindInfoEntity> data) {
                        Log.i(TAG, "bind_info:onSuccess()");
                        // initUI changes views, so the reply is handed to the UI thread before it
                        // is applied.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When getInfo returns null, initUI returns at once and the screen
                                // keeps its previous state.
                                initUI(data.getData().getInfo());
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume so that changes made on the screens opened from here appear when
        // the user comes back.
        bind_info(this);
    }

    private void initUI(BindInfoEntity.InfoBean infoEntity) {
        // A null info leaves the cached mobile, nation_code and views as they were.
        if (infoEntity == null) {
            return;
        }

        // 手机
        if (infoEntity.getIs_mobile() == 1) {
            this.mobile = infoEntity.getMobile();
            this.nation_code = infoEntity.getNation_code();
            tvPhone.setText("+" + infoEntity.getNation_code() + " " + ToolsUtil.mobileReplaceWithStar(infoEntity.getMobile()));
            tvPhoneNext.setVisibility(View.VISIBLE);
            tvPhoneBind.setVisibility(View.GONE);
        } else {
            // mobile is cleared here, but nation_code keeps its last value.
            this.mobile = "";
            tvPhoneNext.setVisibility(View.GONE);
            tvPhoneBind.setVisibility(View.VISIBLE);
        }

        // 三方账号
        tvWeixinAccount.setText(infoEntity.getWx_nickname());
        tvWeiboAccount.setText(infoEntity.getWeibo_nickname());
        tvQQAccount.setText(infoEntity.getQq_nickname());


        // 微信绑定
        if (infoEntity.getIs_weixin() == 1) {
            tvWeixinNext.setVisibility(View.VISIBLE);
            tvWeixinBind.setVisibility(View.GONE);
            tvWeixin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_weixin_enable), null, null, null);
        } else {
            tvWeixinNext.setVisibility(View.GONE);
            tvWeixinBind.setVisibility(View.VISIBLE);
            tvWeixinAccount.setText("");
            tvWeixin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_weixin_disable), null, null, null);
        }

        // QQ绑定
        if (infoEntity.getIs_qq() == 1) {
            tvQQNext.setVisibility(View.VISIBLE);
            tvQQBind.setVisibility(View.GONE);
            tvQQ.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_qq_enable), null, null, null);
        } else {
            tvQQNext.setVisibility(View.GONE);
            tvQQBind.setVisibility(View.VISIBLE);
            tvQQAccount.setText("");
            tvQQ.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_qq_disable), null, null, null);
        }

        // 微博绑定
        if (infoEntity.getIs_weibo() == 1) {
            tvWeiboNext.setVisibility(View.VISIBLE);
            tvWeiboBind.setVisibility(View.GONE);
            tvWeibo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_weibo_enable), null, null, null);
        } else {
            tvWeiboNext.setVisibility(View.GONE);
            tvWeiboBind.setVisibility(View.VISIBLE);
            tvWeiboAccount.setText("");
            tvWeibo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_weibo_disable), null, null, null);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK so the pending auth can reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


}
