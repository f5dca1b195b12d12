/*
 * Shows the order list screen. It uses the act_collect layout, gets its presenter from the
 * activity component, sets the order title and adjusts the toolbar for the status bar, then starts
 * the presenter. The presenter reaches the list and this activity through the getters.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.OrderContract;
import com.gartario.yixi.module.mine.presenter.OrderPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class OrderAct extends BaseActivity<OrderPresenter> implements OrderContract.MVPView {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @Override
    protected int getLayout() {
        return R.layout.act_collect;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.order));
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
    }

    /**
     * Only the back view is bound here, and tapping it closes the screen. Other ids fall through
     * the switch without effect.
     */
    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return rvData;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

}
