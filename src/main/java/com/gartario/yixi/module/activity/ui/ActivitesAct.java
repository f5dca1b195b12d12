/*
 * Activity list screen: BaseActivity supplies the layout and calls the injection and init hooks.
 * This class finds the toolbar and list, wires the back button and hands itself to the presenter,
 * which reads the list through getRecyclerView.
 */
package com.gartario.yixi.module.activity.ui;

import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.activity.contract.ActivitesContract;
import com.gartario.yixi.module.activity.presenter.ActivitesPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 活动列表
 */
public class ActivitesAct extends BaseActivity<ActivitesPresenter> implements ActivitesContract.MVPView {

    private CustomToolbar toolbar;
    private CustomRecyclerView recyclerView;

    @Override
    protected int getLayout() {
        return R.layout.activites_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        setToolBar(toolbar, getString(R.string.oldgen_activites_title));
        findViewById(R.id.viewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last so that the presenter already sees a non-null recyclerView when it starts
        // filling the list.
        mPresenter.init();
    }

    @Override
    public BaseActivity getAct() {
        // Lets the presenter reach the hosting activity.
        return this;
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
