/*
 * Builds the member page: a collapsing app bar with the card images, and a two-page ViewPager
 * switched by two header items. The fragment only looks up views and forwards events.
 * MemberPresenter reads every view through the getters and does the paging and filling, so init
 * has to run after all lookups. The tvAll and tvRelated labels go to the presenter, while taps are
 * taken on allView and relatedView.
 */
package com.gartario.yixi.module.main.ui;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.R;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.module.main.contract.MemberContract;
import com.gartario.yixi.module.main.presenter.MemberPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 会员：会员卡、全部课程 / 已购课程两页
 */
public class MemberFrag extends BaseFragment<MemberPresenter> implements MemberContract.MVPView, View.OnClickListener {

    private CollapsingToolbarLayout toolbarLayout;
    private AppBarLayout appBar;
    private ViewPager vp;
    private View viewCard;
    private ImageView viewCardImg;
    private ImageView viewCardImgBack;
    private TextView tvAll;
    private TextView tvRelated;
    private View allView;
    private View relatedView;
    private LinearLayout llShrink;

    @Override
    protected int getLayoutId() {
        return R.layout.member_frag;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        toolbarLayout = mView.findViewById(R.id.toolbarLayout);
        appBar = mView.findViewById(R.id.appBar);
        vp = mView.findViewById(R.id.vp);
        viewCard = mView.findViewById(R.id.viewCard);
        viewCardImg = mView.findViewById(R.id.viewCardImg);
        viewCardImgBack = mView.findViewById(R.id.viewCardImgBack);
        tvAll = mView.findViewById(R.id.tvAll);
        tvRelated = mView.findViewById(R.id.tvRelated);
        allView = mView.findViewById(R.id.allView);
        relatedView = mView.findViewById(R.id.relatedView);
        llShrink = mView.findViewById(R.id.llShrink);
        allView.setOnClickListener(this);
        relatedView.setOnClickListener(this);
        // Last step, because any view not yet looked up would reach the presenter as null.
        mPresenter.init();
    }

    @Override
    public void onClick(View v) {
        // Page 0 is all courses and page 1 is purchased courses. The presenter moves the pager, so
        // the fragment never sets the current item of vp itself.
        if (v == allView) {
            mPresenter.setVpCurrent(0);
        } else if (v == relatedView) {
            mPresenter.setVpCurrent(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go to the presenter after the default fragment handling.
        mPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public CollapsingToolbarLayout getToolbarLayout() {
        return toolbarLayout;
    }

    @Override
    public ViewPager getVp() {
        return vp;
    }

    @Override
    public View getViewCard() {
        return viewCard;
    }

    @Override
    public ImageView getViewCardImg() {
        return viewCardImg;
    }

    @Override
    public ImageView getViewCardImgBack() {
        return viewCardImgBack;
    }

    @Override
    public BaseFragment getFrag() {
        return this;
    }

    @Override
    public TextView getTvAll() {
        return tvAll;
    }

    @Override
    public TextView getTvRelated() {
        return tvRelated;
    }

    @Override
    public View getRelatedView() {
        return relatedView;
    }

    @Override
    public View getAllView() {
        return allView;
    }

    @Override
    public AppBarLayout getAppBar() {
        return appBar;
    }

    @Override
    public LinearLayout getLLshrink() {
        return llShrink;
    }

    @Override
    public boolean isMemberInfo() {
        // Member status is held by the presenter; the fragment keeps no copy of it.
        return mPresenter.isMemberInfo();
    }
}
