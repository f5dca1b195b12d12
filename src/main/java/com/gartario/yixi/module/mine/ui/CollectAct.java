/*
 * Shows a list screen: a toolbar with a back button above a CustomRecyclerView that is handed to
 * CollectPresenter. initEventAndData sets the title from R.string.collect, applies
 * ImmersionBar.setTitleBar to the toolbar and starts the presenter once. Unlike the cache screen,
 * there is no onResume hook, so the presenter is not called again when the user returns.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.CollectContract;
import com.gartario.yixi.module.mine.presenter.CollectPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class CollectAct extends BaseActivity<CollectPresenter> implements CollectContract.MVPView {
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        // The back view is the only id bound here; any other id does nothing.
        switch (view.getId()){
            case R.id.viewBack:
                finish();
                break;
        }
    }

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
        this.setToolBar(toolbar, getString(R.string.collect));
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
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
