/*
 * Hosts the explore screen. Once injection has supplied the presenter, initEventAndData() sets up
 * the toolbar and hands control to SearchPresenter.init(), which reads the list widget, context
 * and activity back through the view methods here. The back view finishes the activity.
 */
package com.gartario.yixi.module.search.ui;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.search.contract.SearchContract;
import com.gartario.yixi.module.search.presenter.SearchPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchAct extends BaseActivity<SearchPresenter> implements SearchContract.MVPView{

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @Override
    protected int getLayout() {
        return R.layout.act_search;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.explore));
        ImmersionBar.setTitleBar(this, toolbar);
        // Called last, after toolbar setup, because the presenter immediately reads rvData and
        // starts loading.
        mPresenter.init();
    }

    @Override
    public Context getContext() {
        // Returns the base context rather than the activity; the presenter launches activities
        // through getAct() instead.
        return getBaseContext();
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return rvData;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
        }
    }
}
