/*
 * Shows the membership card description in a WebView, with a buy bar. The activity only looks up
 * the views and reads the extra_type flag. MemberBookPresenter then fills the page, reading the
 * WebView, the buy bar and the flag back through the getters.
 */
package com.gartario.yixi.module.main.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.main.contract.MemberBookContract;
import com.gartario.yixi.module.main.presenter.MemberBookPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 万象会员卡说明；extra_type 为 true 时显示付费说明与购买栏
 */
public class MemberBookAct extends BaseActivity<MemberBookPresenter> implements MemberBookContract.MVPView {

    private CustomToolbar toolbar;
    private WebView article;
    private RelativeLayout rlBuy;
    private boolean isShowPay;

    @Override
    protected int getLayout() {
        return R.layout.member_book_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        toolbar = findViewById(R.id.toolbar);
        article = findViewById(R.id.article);
        rlBuy = findViewById(R.id.rlBuy);
        // A missing extra_type reads as false.
        isShowPay = getIntent().getBooleanExtra("extra_type", false);
        setToolBar(toolbar, getString(R.string.oldgen_member_book_title));
        findViewById(R.id.viewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs last, so every field the presenter reads through the getters is already set.
        mPresenter.init();
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public WebView getArticle() {
        return article;
    }

    @Override
    public RelativeLayout getRlBuy() {
        return rlBuy;
    }

    @Override
    public boolean isShowPay() {
        return isShowPay;
    }

    @Override
    public void setIsShowPay(boolean isShowPay) {
        this.isShowPay = isShowPay;
    }
}
