/*
 * Shows one album's content. The AlbumBean passed as the "extra_source" extra titles the toolbar
 * and is handed to SearchAlbumPresenter.init(), which reads the list widget, context and activity
 * back through the view methods here. The back view finishes the activity.
 */
package com.gartario.yixi.module.search.ui;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.search.AlbumBean;
import com.gartario.yixi.module.search.contract.SearchAlbumContract;
import com.gartario.yixi.module.search.presenter.SearchAlbumPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchAlbumAct extends BaseActivity<SearchAlbumPresenter> implements SearchAlbumContract.MVPView{

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @Override
    protected int getLayout() {
        return R.layout.act_album;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The activity must be started with an AlbumBean under "extra_source". If the extra is
        // absent the lookup gives null and getTitle() throws NullPointerException.
        AlbumBean pointBean = getIntent().getParcelableExtra("extra_source");
        setToolBar(toolbar, pointBean.getTitle());
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init(pointBean);
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return rvData;
    }

    @Override
    public Context getContext() {
        // Base context rather than the activity; use getAct() where an activity is required.
        return getBaseContext();
    }

    @Override
    public BaseActivity getAct(){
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
