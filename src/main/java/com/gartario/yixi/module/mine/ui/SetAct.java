/*
 * Edits the user's profile, address and account bindings. One onClick routes each view id to a
 * presenter call. The exceptions are the QQ, WeChat and Weibo icons, which start a ShareSDK
 * authorization with this activity as the listener. The clicked id is saved in type, so onComplete
 * later knows which platform fields to put into the AuthorizeReq it sends to the presenter. The
 * presenter reads and writes every form view through the getters.
 */
package com.gartario.yixi.module.mine.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.login.AuthorizeReq;
import com.gartario.yixi.module.mine.contract.SetContract;
import com.gartario.yixi.module.mine.presenter.SetPresenter;
import com.jalromex.module_base.widget.CustomToolbar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 个人资料：头像、昵称、收货地址、绑定手机与第三方账号
 */
public class SetAct extends BaseActivity<SetPresenter> implements SetContract.MVPView, View.OnClickListener, PlatformActionListener {

    private RxPermissions permissions;
    private ImageView ivIcon;
    private EditText etName;
    private EditText etPhoneAdd;
    private EditText etAddress;
    private EditText etOption;
    private TextView tvProvince;
    private TextView tvRegion;
    private TextView tvArea;
    private TextView tvSave;
    private ImageView qq;
    private ImageView wechat;
    private ImageView weiBo;
    private TextView tvPhone;
    //正在绑定的平台（R.id.qq / R.id.wechat / R.id.weiBo）
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.set_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        CustomToolbar toolbar = findViewById(R.id.toolbar);
        // Created once here and shared with the presenter through getPermissions.
        permissions = new RxPermissions(this);
        ivIcon = findViewById(R.id.ivIcon);
        etName = findViewById(R.id.etName);
        etPhoneAdd = findViewById(R.id.etPhoneAdd);
        etAddress = findViewById(R.id.etAddress);
        etOption = findViewById(R.id.etOption);
        tvProvince = findViewById(R.id.tvProvince);
        tvRegion = findViewById(R.id.tvRegion);
        tvArea = findViewById(R.id.tvArea);
        tvSave = findViewById(R.id.tvSave);
        qq = findViewById(R.id.qq);
        wechat = findViewById(R.id.wechat);
        weiBo = findViewById(R.id.weiBo);
        tvPhone = findViewById(R.id.tvPhone);
        setToolBar(toolbar, getString(R.string.oldgen_set_title));
        // Each id here needs a branch in onClick; a click on an id with no branch is ignored.
        int[] ids = {R.id.viewBack, R.id.ivIcon, R.id.tvSave, R.id.tvRegion, R.id.tvPhone, R.id.qq, R.id.wechat, R.id.weiBo};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        mPresenter.init();
        // Profile setup, address loading and binding info are three separate presenter steps, run
        // in this order.
        mPresenter.getAddress();
        mPresenter.getBindInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.viewBack) {
            finish();
        } else if (id == R.id.ivIcon) {
            mPresenter.selectGallery();
        } else if (id == R.id.tvSave) {
            // A single Save tap runs both updates, the profile first and then the address.
            mPresenter.changeProfile();
            mPresenter.changeAddress();
        } else if (id == R.id.tvRegion) {
            mPresenter.showRegion();
        } else if (id == R.id.tvPhone) {
            mPresenter.bindPhone();
        } else if (id == R.id.qq) {
            authorize(id, ShareSDK.getPlatform(QQ.NAME));
        } else if (id == R.id.wechat) {
            authorize(id, ShareSDK.getPlatform(Wechat.NAME));
        } else if (id == R.id.weiBo) {
            authorize(id, ShareSDK.getPlatform(SinaWeibo.NAME));
        }
    }

    private void authorize(int type, Platform platform) {
        // Saved before authorization starts, because onComplete does not receive the clicked id.
        // Tapping a second platform before the first completes overwrites it.
        this.type = type;
        platform.setPlatformActionListener(this);
        // The listener is attached to the platform object right before authorize, so the outcome
        // comes back to this activity.
        platform.authorize();
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hash) {
        AuthorizeReq req = new AuthorizeReq();
        req.setNickname(plat.getDb().getUserName());
        req.setAvatar(plat.getDb().getUserIcon());
        // A gender of "m" maps to "1"; any other value, null included, maps to "2".
        req.setGender("m".equals(plat.getDb().getUserGender()) ? "1" : "2");
        // Only the QQ branch sets a token; for WeChat and Weibo the presenter receives null.
        String accessToken = null;
        // Each platform fills only its own id fields: WeChat its openid and unionid, QQ its
        // openid, Weibo its uid. The other platform fields stay unset.
        if (type == R.id.wechat) {
            req.setWx_openid(plat.getDb().getUserId());
            req.setWx_unionid(plat.getDb().get("unionid"));
        } else if (type == R.id.qq) {
            req.setQq_openid(plat.getDb().getUserId());
            accessToken = plat.getDb().getToken();
        } else if (type == R.id.weiBo) {
            req.setWeibo_uid(plat.getDb().getUserId());
        }
        // type is passed on so the presenter can tell which platform the request belongs to.
        mPresenter.authorizedLogin(type, req, accessToken);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Every authorization failure shows the same generic message, whatever the platform or
        // error.
        showErrorMsg(getString(R.string.oldgen_authorize_failed));
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the presenter after the default handling.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public RxPermissions getPermissions() {
        return permissions;
    }

    @Override
    public ImageView getIconView() {
        return ivIcon;
    }

    @Override
    public EditText getNameView() {
        return etName;
    }

    @Override
    public EditText getPoneAddView() {
        return etPhoneAdd;
    }

    @Override
    public EditText getAddressView() {
        return etAddress;
    }

    @Override
    public EditText getOptionView() {
        return etOption;
    }

    @Override
    public TextView getProvinceView() {
        return tvProvince;
    }

    @Override
    public TextView getRegionView() {
        return tvRegion;
    }

    @Override
    public TextView getAreaView() {
        return tvArea;
    }

    @Override
    public TextView getSaveView() {
        return tvSave;
    }

    @Override
    public ImageView getQQView() {
        return qq;
    }

    @Override
    public ImageView getWechaView() {
        return wechat;
    }

    @Override
    public ImageView getWeiboView() {
        return weiBo;
    }

    @Override
    public TextView getPhoneView() {
        return tvPhone;
    }
}
