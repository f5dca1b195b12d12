/*
 * Search screen. The activity owns the input box, history chips, the delete and state icons and
 * the result list, and hands each of them to SearchExecPresenter through getters. initEventAndData
 * passes the TagBean from the intent to the presenter. Back key and toolbar home follow the same
 * steps: a focused input only loses focus and hides the keyboard; an unfocused input with text
 * asks the presenter to back out of the search; only an unfocused, empty input falls through to
 * the superclass.
 */
package com.gartario.yixi.module.search.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.module.search.contract.SearchExecContract;
import com.gartario.yixi.module.search.presenter.SearchExecPresenter;
import com.gartario.yixi.utils.SoftHideKeyBoardUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class SearchExecAct extends BaseActivity<SearchExecPresenter> implements SearchExecContract.MVPView {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.etInput)
    EditText etInput;

    @BindView(R.id.ivInputState)
    ImageView ivInputState;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.viewHistory)
    View history;

    @BindView(R.id.flHistory)
    FlexboxLayout flHistory;

    @BindView(R.id.rvData)
    CustomRecyclerView rvData;

    @BindView(R.id.viewParent)
    View viewParent;

    @OnClick({R.id.viewBack})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.viewBack:
                // Closing is left to the presenter's finishPage instead of calling finish here.
                mPresenter.finishPage();
                break;
        }

    }

    @Override
    protected void initInject() {
        getActivityComponent()
                .inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The title is a fixed string, so the tag is only passed on to the presenter and does not
        // set the title.
        setToolBar(toolbar, getString(R.string.explore));
        ImmersionBar.setTitleBar(this, toolbar);
        TagBean tagBean = getIntent().getParcelableExtra("extra_source");
        mPresenter.init(tagBean);
    }

    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return rvData;
    }

    @Override
    public View getHistoryView() {
        return history;
    }

    @Override
    public FlexboxLayout getFlexView() {
        return flHistory;
    }

    @Override
    public EditText getInputView() {
        return etInput;
    }

    @Override
    public ImageView getDeleteView() {
        return ivDelete;
    }


    @Override
    public ImageView getIvInputState() {
        return ivInputState;
    }

    @Override
    public View getViewParent() {
        return viewParent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (etInput.hasFocus()) {
                hideSoftKeyBoard();
                // Moving focus onto the state icon takes it off etInput, so the next press skips
                // this branch and reaches the text check.
                ivInputState.requestFocusFromTouch();
                return true;
            } else if (!Tools.isNullOrEmpty(etInput.getText().toString())) {
                mPresenter.backSearch();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onOptionsItemSelected so the hardware back key and the toolbar home button
        // behave the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (etInput.hasFocus()) {
                hideSoftKeyBoard();
                ivInputState.requestFocusFromTouch();
                return true;
            }
            if (!Tools.isNullOrEmpty(etInput.getText().toString())) {
                mPresenter.backSearch();
                return true;
            }
            return super.onKeyDown(keyCode, event);

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the keyboard helper after the base onCreate has run, on top of whatever setup
        // the base class does.
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.act_search_execute;
    }

}
