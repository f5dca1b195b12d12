/*
 * Shows a list screen: a toolbar with a back button above a CustomRecyclerView that is handed to
 * VideoCachePresenter. initEventAndData sets the toolbar title from R.string.cache, applies
 * ImmersionBar.setTitleBar to it and starts the presenter. The presenter is then called again on
 * every resume and reaches the list and the activity through getRecyclerView and getAct.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.VideoCacheContract;
import com.gartario.yixi.module.mine.presenter.VideoCachePresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class CacheAct extends BaseActivity<VideoCachePresenter> implements VideoCacheContract.MVPView {
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        // Only the back view routes here, so every click finishes the activity.
        switch (view.getId()){
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_cache;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        this.setToolBar(toolbar, getString(R.string.cache));
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first initEventAndData, so the presenter's onResume
        // must cope with being called straight after init, not only on returns to the screen.
        mPresenter.onResume();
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
