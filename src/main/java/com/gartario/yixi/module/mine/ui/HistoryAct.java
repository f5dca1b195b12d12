/*
 * Shows the play history list and controls its delete mode. BaseActivity hooks set up the screen:
 * getLayout picks the layout, initInject fills mPresenter from the activity component, and
 * initEventAndData sets the title and then starts the presenter. The presenter reaches the list,
 * the action view and its label through the getters. onClick uses the action view's selected state
 * as the only record of whether delete mode is on.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.HistoryContract;
import com.gartario.yixi.module.mine.presenter.HistoryPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class HistoryAct extends BaseActivity<HistoryPresenter> implements HistoryContract.MVPView {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;
    @BindView(R.id.action)
    ImageView action;
    @BindView(R.id.actionText)
    TextView actionText;
    @BindView(R.id.viewAction)
    RelativeLayout viewAction;

    @Override
    protected int getLayout() {
        return R.layout.act_history;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The title is set on the toolbar first, and then ImmersionBar lays the toolbar out
        // beneath the status bar.
        setToolBar(toolbar, getString(R.string.play_history));
        ImmersionBar.setTitleBar(this, toolbar);
        mPresenter.init();
    }

    @OnClick({R.id.viewBack, R.id.toolbar, R.id.viewAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            // A toolbar tap leaves delete mode without deleting anything, and outside delete mode
            // it does nothing.
            case R.id.toolbar:
                if (viewAction.isSelected()) {
                    viewAction.setSelected(false);
                    actionText.setVisibility(View.INVISIBLE);
                    mPresenter.setDeleteState(false);
                }
                break;
            case R.id.viewAction:
                // With no data the action view does nothing. If data exists, the first tap (not
                // selected) arms delete mode and shows the label, and the second tap (selected)
                // deletes all entries and returns to normal mode.
                if (mPresenter.hasData()) {
                    if (!viewAction.isSelected()) {
                        viewAction.setSelected(true);
                        actionText.setVisibility(View.VISIBLE);
                        mPresenter.setDeleteState(true);
                    } else {
                        // The delete runs first. The code then clears the selection, hides the
                        // label and turns delete mode off in the presenter, which leaves the same
                        // state as the toolbar exit path.
                        mPresenter.deleteAll();
                        viewAction.setSelected(false);
                        actionText.setVisibility(View.INVISIBLE);
                        mPresenter.setDeleteState(false);
                    }
                }
                break;

        }
    }

    @Override
    public CustomRecyclerView getRecyclerView() {
        return rvData;
    }

    @Override
    public View getViewAction() {
        return viewAction;
    }

    @Override
    public TextView getActionText() {
        return actionText;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
