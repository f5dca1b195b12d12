/*
 * Shows the phone verification-code login layout from CommPhoneLoginAc, adding WeChat, QQ and
 * Weibo sign-in plus links to the password and email login screens. Tapping a social button checks
 * isCheck, notes the platform in nThridLoginType and requests the profile from UMShareAPI. The
 * profile map becomes a ThirdLoginEntity in umAuthListener, and thirdLogin posts it to the server.
 * A reply without a mobile number sends the user to BindPhoneAc, while a complete reply saves the
 * token and profile with MMKVUtils and continues through YixiActivityUtils. The SDK gets activity
 * results forwarded and is released on destroy.
 */
package com.gartario.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.R;
import com.gartario.module_login.utils.YixiActivityUtils;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.jalromex.module_base.base_api.res_data.ThirdLoginEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.Map;

public class MobileLoginAc extends CommPhoneLoginAc {

    private static String TAG = "yixiAndroid:MobileLoginAc";
    private Context mContext;

    ImageView ivWeixinLogin;
    ImageView ivQQLogin;
    ImageView ivWeiboLogin;
    TextView tvLoginPassword;
    TextView tvLoginEmail;

    /**
     * Written by the click handlers right before getPlatformInfo and read in onComplete. It is the
     * only thing that tells the listener which platform answered.
     */
    private int nThridLoginType = 0; //第三方登录类型：0-微信、1-QQ、2-微博
    private UMShareAPI umShareAPI;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivWeixinLogin = findViewById(R.id.ivWeixinLogin);
        ivQQLogin = findViewById(R.id.ivQQLogin);
        ivWeiboLogin = findViewById(R.id.ivWeiboLogin);
        tvLoginPassword = findViewById(R.id.tvLoginPassword);
        tvLoginEmail = findViewById(R.id.tvLoginEmail);
    }

    /**
     * 跳转到登录验证码界面
     */
    public static void launch(Context context) {
        // Starts the screen from any context; no intent flags or extras are added.
        context.startActivity(new Intent(context, MobileLoginAc.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_login;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Kept so the anonymous listeners can show toasts without naming the outer class each
        // time.
        mContext = MobileLoginAc.this;

        // The config is applied once here, before any social button can be tapped.
        umShareAPI = UMShareAPI.get(this);
        UMShareConfig config = new UMShareConfig();
        /*设置是否需要调用SDK本身的Oauth授权页面,为false时使用native授权页面*/
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);

        // 微信登录
        ivWeixinLogin.setVisibility(View.VISIBLE);
        ivWeixinLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement nothing is sent to the SDK, and nThridLoginType keeps its
                // previous value.
                if (!isCheck) {
                    YixiToastUtils.toast(mContext, "请先阅读并同意《用户协议》和《隐私政策》", 0, false);
                    return;
                }
                nThridLoginType = 0;
                // The profile arrives later through umAuthListener, so the type set on the line
                // above must not change between the tap and the callback.
                umShareAPI.getPlatformInfo(MobileLoginAc.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });

        // Set before the QQ button is wired, so it is in place before the first QQ authorization.
        Tencent.setIsPermissionGranted(true);/*应用宝权限等控制*/

        // qq登录
        ivQQLogin.setVisibility(View.VISIBLE);
        ivQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck) {
                    YixiToastUtils.toast(mContext, "请先阅读并同意《用户协议》和《隐私政策》", 0, false);
                    return;
                }
                nThridLoginType = 1;
                umShareAPI.getPlatformInfo(MobileLoginAc.this, SHARE_MEDIA.QQ, umAuthListener);
            }
        });

        // 微博登录
        ivWeiboLogin.setVisibility(View.VISIBLE);
        ivWeiboLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCheck) {
                    YixiToastUtils.toast(mContext, "请先阅读并同意《用户协议》和《隐私政策》", 0, false);
                    return;
                }
                nThridLoginType = 2;
                umShareAPI.getPlatformInfo(MobileLoginAc.this, SHARE_MEDIA.SINA, umAuthListener);
            }
        });

        // 密码登录
        tvLoginPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to password login and finishes this screen, so the login screens replace
                // one another rather than stacking.
                RouterUtil.launchPhoneLoginPassword();
                finish();
            }
        });

        // 邮箱登录
        tvLoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for email login; EmailLoginAc can route back here through its own
                // mobile link.
                RouterUtil.launchEmailLogin();
                finish();

            }
        });
    }

    /**
     * One listener serves all three platforms. Only onComplete leads on to the server call, while
     * error and cancel just inform the user.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ThirdLoginEntity thirdLoginEntity = new ThirdLoginEntity();
            thirdLoginEntity.setNickname(map.get("name"));
            thirdLoginEntity.setAvatar(map.get("iconurl"));
            // For example, a map without "gender" gives null, which is not "男", so the gender sent
            // is 2.
            thirdLoginEntity.setGender("男".equals(map.get("gender")) ? 1 : 2);
            // Copies only the ids for the stored platform. WeChat gets unionid and openid, QQ gets
            // uid and openid, and Weibo gets only uid.
            switch (nThridLoginType) {
                case 0:
                    thirdLoginEntity.setWx_unionid(map.get("unionid"));
                    thirdLoginEntity.setWx_openid(map.get("openid"));
                    break;
                case 1:
                    thirdLoginEntity.setQq_uid(map.get("uid"));
                    thirdLoginEntity.setQq_openid(map.get("openid"));
                    break;
                case 2:
                    thirdLoginEntity.setWeibo_uid(map.get("uid"));
                    break;
            }

            //将信息传到全局
            C.thirdLoginEntity = thirdLoginEntity;

            //请求第三方登录
            thirdLogin(thirdLoginEntity);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            YixiToastUtils.toast(mContext, "授权失败：请尝试其他登录方式", 1, false);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            YixiToastUtils.toast(mContext, "用户已取消", 1, false);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK would not complete the authorization or call
        // umAuthListener for platforms that answer through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the SDK drops its references as the activity ends.
        UMShareAPI.get(this).release();
    }

    private void thirdLogin(ThirdLoginEntity thirdLoginEntity) {
        // The loading state stays until onFinish calls showSuccess.
        showLoading();//加载中
        // All nine values go to the endpoint in a fixed order, and fields the chosen platform did
        // not fill are passed unset. The observer is tied to this activity's lifecycle.
        ApiUtil.getProjectApi().thirdLogin_verify(
                thirdLoginEntity.getNickname(),
                thirdLoginEntity.getAvatar(),
                thirdLoginEntity.getWx_unionid(),
                thirdLoginEntity.getWx_openid(),
                thirdLoginEntity.getWeibo_uid(),
                thirdLoginEntity.getQq_uid(),
                thirdLoginEntity.getQq_openid(),
                thirdLoginEntity.getGender(),
                thirdLoginEntity.getApple_openid()
                ).observe(this, new BaseObserver<ApiResponse<UVerifyEntity>>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> data) {
                Log.i(TAG, "thirdLogin:onSuccess()");

                //存入全局
                C.setuVerifyEntity(data.getData());
                //存入token
                U.token = data.getData().getToken();

                // U.token is already set by now, so the bind screen opened below can make
                // authenticated calls.
                UserBean userBean = data.getData().getUser();
                // 去绑定手机号
                if (userBean.getMobile().isEmpty()) {
                    // A user with an empty mobile number must bind one first; nothing is written
                    // with MMKVUtils on this path.
                    Intent intent = new Intent(MobileLoginAc.this, BindPhoneAc.class);
                    startActivity(intent);
                    finish();
                    return;
                }

                // 去下一页
                MMKVUtils.put("USER_TOKEN", data.getData().getToken());
                // Written only for a user who already has a mobile number, next to the token saved
                // just above.
                MMKVUtils.put("USER_ID", userBean.getId());
                MMKVUtils.put("USER_ISMEMBER", userBean.getIs_member());
                MMKVUtils.put("USER_NICKNAME", userBean.getNickname());
                MMKVUtils.put("USER_MOBILE", userBean.getMobile());
                MMKVUtils.put("USER_AVATAR", userBean.getAvatar());
                YixiToastUtils.toast(MobileLoginAc.this, "登录成功", 0, false);
                finish();
                // finish runs first, so the next screen chosen by autoGoNext does not sit above
                // this login page.
                YixiActivityUtils.getInstance().autoGoNext();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // The server's error text is shown directly before returning true.
                YixiToastUtils.toast(MobileLoginAc.this, errorMsg, 0, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reached on both success and failure, so the loading state is always cleared.
                showSuccess();//加载完毕
            }
        }));
    }

}
