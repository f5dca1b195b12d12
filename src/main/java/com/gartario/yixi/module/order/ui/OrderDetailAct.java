/*
 * Shows one non-member order's details. It reads the order id from the launching intent and gives
 * it to the injected presenter, which fills the labels and handles the QR code and pop-up views
 * through the MVPView getters. Beyond setting up the toolbar, the activity only closes when the
 * back view is tapped. It also lets the presenter intercept the hardware back key before the
 * default handling runs.
 */
package com.gartario.yixi.module.order.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.order.contract.OrderDetailContract;
import com.gartario.yixi.module.order.presenter.OrderDetailPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

public class OrderDetailAct extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.MVPView {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    /**
     * 售卖场次信息
     */
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvPlayment)
    TextView tvPlayment;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvplayTime)
    TextView tvplayTime;
    @BindView(R.id.tvplayNightTime)
    TextView tvplayNightTime;
    @BindView(R.id.tvPlaySite)
    TextView tvPlaySite;
    @BindView(R.id.tvBuyNums)
    TextView tvBuyNums;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * viewQrCode and viewPop are bound as plain View, so getViewQrCode and getviewPop give the
     * presenter no widget-specific API.
     */
    @BindView(R.id.viewQrCode)
    View viewQrCode;
    /**
     * 弹窗信息
     */
    @BindView(R.id.viewPop)
    View viewPop;

    @Override
    protected int getLayout() {
        return R.layout.act_order_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.order_detail));
        ImmersionBar.setTitleBar(this, toolbar);
        Intent intent = getIntent();
        // This is null when the intent has no "extra_id" extra, and it is passed to the presenter
        // as is.
        String id = intent.getStringExtra("extra_id");
        mPresenter.init(id);
    }

    /**
     * The getters hand out the bound views unchanged so the presenter can fill them; they return
     * null once the binding has been unbound.
     */
    @Override
    public TextView getTvOrderNumberView() {
        return orderNum;
    }

    @Override
    public TextView getTvBuyNumsView() {
        return tvBuyNums;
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
    public TextView getTvPlaySiteView() {
        return tvPlaySite;
    }

    @Override
    public TextView getTvPlayment() {
        return tvPlayment;
    }

    @Override
    public TextView gettvTips() {
        return tvTips;
    }

    @Override
    public View getViewQrCode() {
        return viewQrCode;
    }

    @Override
    public TextView getTvDateView() {
        return tvDate;
    }

    @Override
    public TextView getOrderName() {
        return orderName;
    }

    @Override
    public TextView getTvOrderDate() {
        return tvOrderDate;
    }

    @Override
    public View getviewPop() {
        return viewPop;
    }

    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }
    }

    /**
     * The back key goes to the presenter first. If hideQrcode returns true, the press is consumed
     * and the screen stays open. For any other key, or a false result, the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter.hideQrcode()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
