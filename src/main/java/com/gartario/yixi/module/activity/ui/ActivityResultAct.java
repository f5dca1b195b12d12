/*
 * Purchase result screen: it sets the toolbar title, then passes the order id and the payment flag
 * from the intent to the presenter. The presenter fills the title, state icon, order details,
 * tips, popup area and QR code through the getters.
 */
package com.gartario.yixi.module.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.activity.contract.ActivityResultContract;
import com.gartario.yixi.module.activity.presenter.ActivityResultPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 购票结果：订单号、场次、张数、入场二维码；订单 id 由 extra_id、是否支付成功由 extra_type 传入
 * （视图由 ActivityResultAct_ViewBinding 绑定）
 */
public class ActivityResultAct extends BaseActivity<ActivityResultPresenter> implements ActivityResultContract.MVPView {

    /**
     * These package-private view fields are never assigned in this class, so they must be set
     * before initEventAndData runs; setToolBar reads toolbar there.
     */
    CustomToolbar toolbar;
    ImageView ivState;
    TextView tvTitle;
    TextView tvOrderNumber;
    TextView tvBuyNums;
    TextView tvplayTime;
    TextView tvplayNightTime;
    TextView tvPlaySite;
    TextView tvPlayment;
    TextView tvTips;
    View viewQrCode;
    TextView tvDate;
    View viewTips;
    ImageView ivQrcode;
    View viewPop;

    /**
     * Only the back view is handled; any other clicked id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.viewBack) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_result_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.oldgen_pay_result_title));
        // getBooleanExtra defaults to false, so a missing extra_type is passed as a failed
        // payment; a missing extra_id arrives as null.
        mPresenter.init(getIntent().getStringExtra("extra_id"), getIntent().getBooleanExtra("extra_type", false));
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    /**
     * The getters hand out the fields directly, so the presenter writes to the on-screen views
     * themselves.
     */
    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public ImageView getivStateView() {
        return ivState;
    }

    @Override
    public TextView gettvTips() {
        return tvTips;
    }

    @Override
    public View getviewTipsView() {
        return viewTips;
    }

    @Override
    public View getviewPop() {
        return viewPop;
    }

    @Override
    public TextView getTvOrderNumberView() {
        return tvOrderNumber;
    }

    @Override
    public TextView getTvPlaySiteView() {
        return tvPlaySite;
    }

    @Override
    public TextView getTvplayTimeView() {
        return tvplayTime;
    }

    @Override
    public TextView getTvplayNightTimeView() {
        return tvplayNightTime;
    }

    @Override
    public TextView getTvDateView() {
        return tvDate;
    }

    @Override
    public TextView getTvPlayment() {
        return tvPlayment;
    }

    @Override
    public TextView getTvBuyNumsView() {
        return tvBuyNums;
    }

    @Override
    public ImageView getIvQrcode() {
        return ivQrcode;
    }

    @Override
    public View getViewQrCode() {
        return viewQrCode;
    }
}
