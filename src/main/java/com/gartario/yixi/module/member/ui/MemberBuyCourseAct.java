/*
 * Drives a checkout screen as the passive view of an MVP pair. The activity inflates its layout,
 * gets its widget fields from view binding and its presenter from injection, then passes the
 * course id from the launching intent to the presenter. From there the presenter does the work: it
 * reaches back through the getters for the widgets it fills, shows or hides, and through getAct
 * for the activity itself. Clicks come back through one handler that either closes the screen or
 * forwards to a presenter call for choosing an option, opening a pop-up or paying.
 */
package com.gartario.yixi.module.member.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.member.contract.MemberCourseBuyContract;
import com.gartario.yixi.module.member.presenter.MemberCourseBuyPresenter;
import com.jalromex.module_base.widget.CustomToolbar;
import com.gartario.yixi.widget.FlowRadioGroup;

/**
 * 会员购买
 */
public class MemberBuyCourseAct extends BaseActivity<MemberCourseBuyPresenter> implements MemberCourseBuyContract.MVPView {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.viewUserInfo)
    View viewUserInfo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvMemberPrice)
    TextView tvMemberPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.rlCommodity)
    RelativeLayout rlCommodity;
    @BindView(R.id.tvCommodity)
    TextView tvCommodity;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.viewBottom)
    RelativeLayout viewBottom;
    @BindView(R.id.viewAll)
    View viewAll;
    @BindView(R.id.content_iv1)
    ImageView content_iv1;
    @BindView(R.id.content_tv1)
    TextView content_tv1;
    @BindView(R.id.content_iv2)
    ImageView content_iv2;
    @BindView(R.id.content_tv2)
    TextView content_tv2;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvCoursePrice)
    TextView tvCoursePrice;
    @BindView(R.id.content1_tv1)
    TextView content1_tv1;

    @BindView(R.id.rbFou)
    RadioButton rbFou;
    @BindView(R.id.rbFou1)
    RadioButton rbFou1;


    @BindView(R.id.view_cover_address)
    View view_cover_address;
    @BindView(R.id.view_cover_member)
    View view_cover_member;
    @BindView(R.id.view_cover_course)
    View view_cover_course;

    @BindView(R.id.rgLayout)
    FlowRadioGroup flowRadioGroup;


    /**
     * Each case maps a clicked view id to one action, and several ids share an action:
     * viewUserInfo and rlCommodity both open the same presenter pop-up.
     */
    @OnClick({R.id.viewBack, R.id.viewUserInfo, R.id.tvBuy, R.id.rlCommodity, R.id.tvCommodity, R.id.tvNote,R.id.rbFou1,R.id.rbFou,R.id.view_cover_address,R.id.fl_1,R.id.fl_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.viewUserInfo:
                mPresenter.loadPop();
                break;
            // rbFou stands for option 1 and rbFou1 for option 2. A tapped radio button checks
            // itself, so only the presenter needs to be told.
            case R.id.rbFou:
                mPresenter.initSelect(1);
                break;
            case R.id.rbFou1:
                mPresenter.initSelect(2);
                break;
            // A tap on a container is not a tap on its button, so the group is checked by hand
            // first. The presenter then gets the same number a direct tap would send: fl_1 pairs
            // with rbFou1 (2), and fl_2 pairs with rbFou (1).
            case R.id.fl_1:
                flowRadioGroup.check(R.id.rbFou1);
                mPresenter.initSelect(2);
                break;
            case R.id.fl_2:
                flowRadioGroup.check(R.id.rbFou);
                mPresenter.initSelect(1);
                break;
            // The activity keeps no order state of its own, so paying is handed wholly to the
            // presenter.
            case R.id.tvBuy:
                mPresenter.pay();
                break;
            case R.id.rlCommodity:
                mPresenter.loadPop();
                break;
            case R.id.tvNote://弹出权益
                mPresenter.loadEquityPop();
                break;
        }
    }

    @Override
    protected int getLayout() {
        // The layout must contain every id bound in this class, or binding fails as soon as the
        // screen starts.
        return R.layout.act_course_member_buy;
    }

    @Override
    protected void initInject() {
        // Sets mPresenter, which initEventAndData and onClick both dereference, so injection has
        // to be done before either of them runs.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        String title = getString(R.string.yixi_settlement);
        setToolBar(toolbar, title);
        ImmersionBar.setTitleBar(this, toolbar);
        Intent intent = getIntent();
        // A missing extra yields null, and that null is passed to the presenter without a check.
        String courseId = intent.getStringExtra("extra_id");
        mPresenter.init(courseId);
    }


    /**
     * These getters give the presenter the bound widgets. Unbinding sets the fields to null, so
     * after that they return null.
     */
    @Override
    public View getViewUserInfo() {
        return viewUserInfo;
    }

    @Override
    public View getRlCommodity() {
        return rlCommodity;
    }

    @Override
    public TextView getTvName() {
        return tvName;
    }

    @Override
    public TextView getTvPhone() {
        return tvPhone;
    }

    @Override
    public TextView getTvAddress() {
        return tvAddress;
    }

    @Override
    public RelativeLayout getViewBottom() {
        return viewBottom;
    }

    @Override
    public View getViewAll() {
        return viewAll;
    }

    @Override
    public TextView getTvMemberName() {
        return tvMemberName;
    }

    @Override
    public TextView getTvMemberPrice() {
        return tvMemberPrice;
    }

    @Override
    public TextView getTvTotalPrice() {
        return tvTotalPrice;
    }


    @Override
    public ImageView getContentIV1() {
        return content_iv1;
    }

    @Override
    public TextView getContentTv1() {
        return content_tv1;
    }

    @Override
    public ImageView getContentIV2() {
        return content_iv2;
    }

    @Override
    public TextView getContentTv2() {
        return content_tv2;
    }

    @Override
    public TextView getTvCourseName() {
        return tvCourseName;
    }

    @Override
    public TextView getTvCoursePrice() {
        return tvCoursePrice;
    }

    @Override
    public TextView getContent1_tv1() {
        return content1_tv1;
    }


    @Override
    public RadioButton getRbFou() {
        return rbFou;
    }

    @Override
    public RadioButton getRbFou1() {
        return rbFou1;
    }

    @Override
    public View getView_cover_address() {
        return view_cover_address;
    }

    @Override
    public View getView_cover_member() {
        return view_cover_member;
    }


    @Override
    public View getView_cover_course() {
        return view_cover_course;
    }

    /**
     * Returns this activity typed as BaseActivity, so the presenter can reach it without depending
     * on this class.
     */
    @Override
    public BaseActivity getAct() {
        return this;
    }
}
