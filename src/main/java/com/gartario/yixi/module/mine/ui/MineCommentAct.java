/*
 * Shows the user's comment list. It uses the act_collect layout, takes its presenter from the
 * activity component, titles the toolbar with the comment string, adjusts it for the status bar
 * and then starts the presenter. The presenter reaches the list and the activity through the
 * getters.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.MineCommentContract;
import com.gartario.yixi.module.mine.presenter.MineCommentPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class MineCommentAct extends BaseActivity<MineCommentPresenter> implements MineCommentContract.MVPView {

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
        setToolBar(toolbar, getString(R.string.comment));
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
    }

    /**
     * Only the back view is bound to this handler, and tapping it finishes the activity. Other ids
     * are ignored.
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
