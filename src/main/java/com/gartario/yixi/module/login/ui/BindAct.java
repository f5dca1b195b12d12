/*
 * Screen for binding or changing a phone number, chosen by the "extra_type" intent extra. Once the
 * views are set up, it passes that type and the "extra_key" id to the presenter. It exposes the
 * phone and code input views to the presenter and forwards results from the region picker.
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
import com.gartario.yixi.module.login.contract.BindContract;
import com.gartario.yixi.module.login.presenter.BindPresenter;
import com.gartario.yixi.module.login.widget.LoginInputView;
import com.gartario.yixi.utils.Tools;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 绑定/更换手机号
 */
public class BindAct extends BaseActivity<BindPresenter> implements BindContract.MVPView {


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.inPhone)
    LoginInputView inPhone;
    @BindView(R.id.inCode)
    LoginInputView inCode;
    @BindView(R.id.tvTag)
    TextView tvTag;

    /**
     * Read once in initEventAndData and checked again in onStop.
     */
    private int type;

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
        ImmersionBar.setTitleBar(this, toolbar);
        // A missing extra counts as 1001, the change-phone mode.
        type = getIntent().getIntExtra("extra_type", 1001);
        String id = getIntent().getStringExtra("extra_key");
        tvTag.setTypeface(Tools.getTextType(getBaseContext()), Typeface.BOLD);
        // Only 1000 and 1001 set a title and tag text; any other value leaves them as the layout
        // defines them.
        if (type == 1000) {
            setToolBar(toolbar, getString(R.string.login_account));
            tvTag.setText(R.string.bind_phone);
        } else if (type == 1001) {
            setToolBar(toolbar, getString(R.string.change_phone));
            tvTag.setText(R.string.bind_new_phone);
        }

        // Called last so the presenter sees the toolbar and tag already set.
        mPresenter.init(type, id);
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
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStop() {
        // Only in mode 1000 does leaving the screen call the presenter's finish().
        if (type == 1000) {
            mPresenter.finish();
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10; SelectCityPresenter sets result code 10 when a region is picked.
        if (requestCode == 10 && resultCode == 10) {
            mPresenter.getActivityResult(data);
        }
    }
}
