/*
 * Login screen offering phone input and sign-in through Weibo, WeChat or QQ. A tap on a platform
 * icon records which one was chosen and starts ShareSDK authorization; onComplete then reads the
 * platform's stored user data into an AuthorizeReq and passes it, with the chosen type, to the
 * presenter. The fields type, access_token and req carry state from the tap to that callback.
 */
package com.gartario.yixi.module.login.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.gartario.yixi.module.login.contract.LoginContract;
import com.gartario.yixi.module.login.presenter.LoginPresenter;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.jalromex.module_base.widget.CustomToolbar;

import java.util.HashMap;

/**
 * 登录页
 */
public class LoginAct extends BaseActivity<LoginPresenter> implements LoginContract.MVPView, View.OnClickListener, PlatformActionListener {


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.inPhone)
    LoginInputView inPhone;
    @BindView(R.id.inCode)
    LoginInputView inCode;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    @Override
    protected int getLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    protected void initEventAndData() {
        tvTag.setTypeface(Tools.getTextType(getBaseContext()), Typeface.BOLD);
        setToolBar(toolbar, getString(R.string.login_account));
        ImmersionBar.setTitleBar(this, toolbar);

        mPresenter.init();
        // Runs after the presenter's init and requests focus for the icon view.
        ivIcon.requestFocusFromTouch();
    }


    @Override
    public LoginInputView getPhoneView() {
        return inPhone;
    }

    @Override
    public LoginInputView getCodeView() {
        return inCode;
    }


    /**
     * Each platform case stores its view id in type before authorizing, because onComplete uses it
     * to pick which ids to fill in.
     */
    @OnClick({R.id.viewBack, R.id.ivWeibo, R.id.ivWeixin, R.id.ivQQ})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.ivWeibo:
                type = R.id.ivWeibo;
                doAuthorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.ivWeixin:
                type = R.id.ivWeixin;
                doAuthorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.ivQQ:
                type = R.id.ivQQ;
                doAuthorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            default:
                break;
        }
    }


    /**
     * A null platform is ignored, so nothing happens and no callback comes.
     */
    private void doAuthorize(Platform platform) {
        if (platform != null) {
            platform.setPlatformActionListener(this);
            platform.authorize();

        }
    }


    /**
     * The id of the last platform icon tapped, or 0 if none has been tapped yet.
     */
    private int type;
    /**
     * Set only in the QQ branch; other branches leave it null or at its last value.
     */
    private String access_token;
    private AuthorizeReq req;

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hash) {
        // A new request is built on each completion, so no field carries over from an earlier one.
        req = new AuthorizeReq();
        req.setNickname(plat.getDb().getUserName());//昵称
        req.setAvatar(plat.getDb().getUserIcon());//头像
        // Gender is "1" when this check passes and "2" otherwise, including a null gender; a
        // gender of "f" gives "2".
        if (plat.getDb().getUserGender() != null && "m".endsWith(plat.getDb().getUserGender())) {
            req.setGender("1");
        } else {
            req.setGender("2");
        }
        // WeChat fills the open id and union id, QQ the open id, and Weibo the uid; a type
        // matching none of these sends only nickname, avatar and gender.
        if (type == R.id.ivWeixin) {
            req.setWx_openid(plat.getDb().getUserId());
            req.setWx_unionid(plat.getDb().get("unionid"));
        } else if (type == R.id.ivQQ) {
            req.setQq_openid(plat.getDb().getUserId());
            access_token = plat.getDb().getToken();
        } else if (type == R.id.ivWeibo) {
            req.setWeibo_uid(plat.getDb().getUserId());
        }
        mPresenter.authorizedLogin(type, req, access_token);
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtil.showShort(mContext, "");
    }


}
