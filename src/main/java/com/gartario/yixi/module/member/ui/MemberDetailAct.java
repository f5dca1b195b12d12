/*
 * Screen for a member course detail. It binds its views and hands them to MemberDetailPresenter
 * through the MVPView getters, and the presenter fills them. initEventAndData sets the toolbar
 * title, places the toolbar under the status bar with ImmersionBar, and starts the presenter with
 * the id from the launching intent.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.member.contract.MemberDetailContract;
import com.gartario.yixi.module.member.presenter.MemberDetailPresenter;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;
import com.gartario.yixi.widget.XRichText;

public class MemberDetailAct extends BaseActivity<MemberDetailPresenter> implements MemberDetailContract.MVPView {


    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.crData)
    CustomRecyclerView crData;
    @BindView(R.id.viewBuy)
    View viewBuy;
    @BindView(R.id.viewTips)
    View viewTips;

    @BindView(R.id.tvTips)
    XRichText tvTips;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvEquity)
    TextView tvEquity;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.buyMember)
    TextView buyMember;

    @Override
    protected void initInject() {
        // Supplies mPresenter, which initEventAndData and the rest of the screen call into.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar,getString(R.string.course_detail));
        ImmersionBar.setTitleBar(this,toolbar);
        // The id comes from the "extra_id" intent extra. It is null when the caller did not set
        // it, and it is passed to the presenter unchanged.
        String id=getIntent().getStringExtra("extra_id");
        mPresenter.init(id);
    }



    /**
     * These getters let the presenter reach the bound views so it can populate them. They return
     * real views only between binding and unbind.
     */
    @Override
    public CustomRecyclerView getCustomRecyclerView() {
        return crData;
    }

    @Override
    public View getViewBuy() {
        return viewBuy;
    }

    @Override
    public View getViewLine() {
        return viewLine;
    }

    @Override
    public TextView getTvEquity() {
        return tvEquity;
    }

    @Override
    public TextView getTvPrice() {
        return tvPrice;
    }

    @Override
    public TextView getBuyMember() {
        return buyMember;
    }


    @Override
    public View getViewTips() {
        return viewTips;
    }

    @Override
    public XRichText getTvTips() {
        return tvTips;
    }


    /**
     * Both views are wired to this one handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.buyMember, R.id.tvEquity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buyMember:
                break;
            case R.id.tvEquity:
                break;
        }
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    protected int getLayout() {
        // Every id bound above must exist in act_coursedetails, or binding throws when the screen
        // is set up.
        return R.layout.act_coursedetails;
    }
}
