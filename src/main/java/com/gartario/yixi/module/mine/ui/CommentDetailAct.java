/*
 * Shows the detail screen for one comment: a toolbar with a back button, a bold title text and a
 * CustomRecyclerView handed to CommentDetailPresenter. initEventAndData styles the title, sets the
 * toolbar and then starts the presenter with the id read from the launching Intent. The presenter
 * reaches the list and the activity through getRecyclerView and getAct.
 */
package com.gartario.yixi.module.mine.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.mine.contract.CommentDetailContract;
import com.gartario.yixi.module.mine.presenter.CommentDetailPresenter;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;

public class CommentDetailAct extends BaseActivity<CommentDetailPresenter> implements CommentDetailContract.MVPView {
    @BindView(R.id.rvData)
    CustomRecyclerView rvData;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @OnClick({R.id.viewBack})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.viewBack:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_comment_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The typeface comes from Tools.getTextType using the base context and is forced to bold.
        tvTitle.setTypeface(Tools.getTextType(getBaseContext()), Typeface.BOLD);
        this.setToolBar(toolbar, getString(R.string.comment_detail));
        ImmersionBar.setTitleBar(this, toolbar);
        // The id comes only from the "extra_id" string extra. If the Intent lacks it,
        // getStringExtra returns null and init receives null.
        String extra_id = getIntent().getStringExtra("extra_id");
        mPresenter.init(extra_id);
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
