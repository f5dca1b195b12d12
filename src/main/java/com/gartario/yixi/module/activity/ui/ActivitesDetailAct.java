/*
 * Activity detail screen: it finds its views, routes three clicks to one listener and passes the
 * activity id from the intent to the presenter. The presenter then fills the screen through the
 * many view getters, so every field must be looked up before mPresenter.init runs. Lifecycle and
 * configuration callbacks are forwarded so the presenter can follow the screen's state.
 */
package com.gartario.yixi.module.activity.ui;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.activity.contract.ActivitesDetailContract;
import com.gartario.yixi.module.activity.presenter.ActivitesDetailPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 活动详情：简介、日程、票价与购票入口；活动 id 由 extra_id 传入
 */
public class ActivitesDetailAct extends BaseActivity<ActivitesDetailPresenter> implements ActivitesDetailContract.MVPView {

    private CustomToolbar toolbar;
    private CustomRecyclerView recyclerView;
    private View tvCover;
    private View viewBottom;
    private View viewTips;
    private TextView tvPrice;
    private TextView tvTips;
    private View mapView;
    private View viewBuy;
    private TextView tvBuyingTips;
    private TextView tvBuying;

    @Override
    protected int getLayout() {
        return R.layout.activites_detail_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        tvCover = findViewById(R.id.tvCover);
        viewBottom = findViewById(R.id.viewBottom);
        viewTips = findViewById(R.id.viewTips);
        tvPrice = findViewById(R.id.tvPrice);
        tvTips = findViewById(R.id.tvTips);
        mapView = findViewById(R.id.mapView);
        viewBuy = findViewById(R.id.viewBuy);
        tvBuyingTips = findViewById(R.id.tvBuyingTips);
        tvBuying = findViewById(R.id.tvBuying);
        setToolBar(toolbar, getString(R.string.oldgen_activity_detail_title));

        // One listener shared by back, buy and tips; it switches on the clicked view id, and any
        // other id is ignored.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.viewBack) {
                    finish();
                } else if (id == R.id.viewBuy) {
                    mPresenter.toBuy();
                } else if (id == R.id.tvTips) {
                    mPresenter.showTips();
                }
            }
        };
        findViewById(R.id.viewBack).setOnClickListener(listener);
        viewBuy.setOnClickListener(listener);
        tvTips.setOnClickListener(listener);

        // getStringExtra returns null when extra_id is missing, so the presenter then receives a
        // null id.
        mPresenter.init(getIntent().getStringExtra("extra_id"));
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getToolbar() {
        return toolbar;
    }

    @Override
    public View getTvCoverView() {
        return tvCover;
    }

    @Override
    public View getViewBottom() {
        return viewBottom;
    }

    @Override
    public View getViewTips() {
        return viewTips;
    }

    @Override
    public TextView getTvPriceView() {
        return tvPrice;
    }

    @Override
    public TextView getTvTipsView() {
        return tvTips;
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public View getViewBuy() {
        return viewBuy;
    }

    @Override
    public TextView getTvBuyingTipsView() {
        return tvBuyingTips;
    }

    @Override
    public TextView getBuyingView() {
        return tvBuying;
    }

    /**
     * Android delivers this only for configuration changes the activity declares it handles
     * itself; for any other change the activity is recreated instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.onConfigurationChanged(newConfig);
    }

    /**
     * super runs first here, so the presenter resumes only after the base activity has.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    /**
     * The presenter is called before super, so it winds down while the activity is still in its
     * pre-pause state.
     */
    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    /**
     * The presenter is released before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
