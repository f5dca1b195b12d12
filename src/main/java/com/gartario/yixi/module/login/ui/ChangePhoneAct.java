/*
 * Screen for verifying the current phone number before changing it. It reuses the bind layout,
 * sets its own title, tag text and code action text, then starts the presenter. It exposes the
 * input views to the presenter and forwards results from the region picker.
 */
package com.gartario.yixi.module.login.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.login.contract.ChangePhoneContract;
import com.gartario.yixi.module.login.presenter.ChangePhonePresenter;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.gartario.yixi.utils.Tools;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 更换登录手机号
 */
public class ChangePhoneAct extends BaseActivity<ChangePhonePresenter> implements ChangePhoneContract.MVPView {


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.inPhone)
    LoginInputView inPhone;
    @BindView(R.id.inCode)
    LoginInputView inCode;
    @BindView(R.id.tvTag)
    TextView tvTag;

    @OnClick({R.id.viewBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        // Shares the act_bind layout with BindAct, so both rely on the same view ids.
        return R.layout.act_bind;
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
        setToolBar(toolbar, getString(R.string.change_phone));
        tvTag.setText(R.string.verification_phone);
        // Replaces the code input's action text with the to_verification string.
        inCode.setActionText(R.string.to_verification);
        ImmersionBar.setTitleBar(this, toolbar);

        // Runs after the texts are set, so the presenter starts with the views configured.
        mPresenter.init();
    }


    @Override
    public LoginInputView getPhoneView() {
        return inPhone;
    }

    @Override
    public LoginInputView getCodeView() {
        return inCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request and result code 10, the result code SelectCityPresenter sends.
        if (requestCode == 10 && resultCode == 10) {
            mPresenter.getActivityResult(data);
        }
    }
}
