/*
 * Screen that shows a sidebar-indexed list under a toolbar with a back button, and leaves filling
 * the list to its presenter. initInject must set mPresenter before initEventAndData calls init()
 * on it. The presenter reaches back into this screen only through getRecycler and getAct.
 */
package com.gartario.yixi.module.login.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.crazyjoe.sortrecycleviewlib.SidebarRecycleView;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.login.contract.SelectCityContract;
import com.gartario.yixi.module.login.presenter.SelectCityPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

public class SelectCityAct extends BaseActivity<SelectCityPresenter> implements SelectCityContract.MVPView {
    @BindView(R.id.fast_scroller_recycler)
    SidebarRecycleView fast_scroller_recycler;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @OnClick({R.id.viewBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBack:
                // 返回
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.act_select_city;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.select_area));
        // Lets the immersion bar library fit the toolbar to the status bar area, so the toolbar
        // must already be bound here.
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
    }

    @Override
    public SidebarRecycleView getRecycler() {
        return fast_scroller_recycler;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
