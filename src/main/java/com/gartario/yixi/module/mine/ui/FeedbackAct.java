/*
 * Shows a feedback screen: a text input and a feedback text view below a toolbar with a back
 * button. The activity only lays these out and hands them to FeedbackPresenter through
 * getInputView and getFeedbackView. onCreate adds SoftHideKeyBoardUtil.assistActivity after the
 * base creation, and initEventAndData sets the toolbar title from R.string.feedback and starts the
 * presenter.
 */
package com.gartario.yixi.module.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.FeedbackContract;
import com.gartario.yixi.module.mine.presenter.FeedbackPresenter;
import com.gartario.yixi.utils.SoftHideKeyBoardUtil;
import com.jalromex.module_base.widget.CustomToolbar;

public class FeedbackAct extends BaseActivity<FeedbackPresenter> implements FeedbackContract.MVPView {
    @BindView(R.id.inPut)
    EditText inPut;
    @BindView(R.id.feedback)
    TextView feedback;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        // Only the back view routes here, so any click closes the screen.
        switch (view.getId()){
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns, so it is applied once per activity creation to an
        // activity whose base setup has finished.
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void initEventAndData() {
        this.setToolBar(toolbar, getString(R.string.feedback));
        ImmersionBar.setTitleBar(this, toolbar);
        // There are no resume or pause hooks here, so init is the presenter's only lifecycle call
        // from this activity.
        mPresenter.init();
    }

    @Override
    public EditText getInputView() {
        return inPut;
    }

    @Override
    public TextView getFeedbackView() {
        return feedback;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }
}
