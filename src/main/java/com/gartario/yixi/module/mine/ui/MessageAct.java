/*
 * Shows the message list screen. It uses the act_collect layout, gets its presenter from the
 * activity component, sets the message title and then starts the presenter. The presenter reaches
 * the list and this activity through the two getters.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.MessageContract;
import com.gartario.yixi.module.mine.presenter.MessagePresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class MessageAct extends BaseActivity<MessagePresenter> implements MessageContract.MVPView {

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
        setToolBar(toolbar, getString(R.string.message));
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
    }

    /**
     * Only the back view is bound, and tapping it closes the screen. Any other id would fall
     * through the switch and do nothing.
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
