/*
 * Shows the outcome of a payment as the view half of an MVP pair. The activity reads an order
 * number and a success flag from its launching intent and hands both to the presenter, which fills
 * the widgets it gets through the getters. Leaving the screen may post integer messages on the
 * RxBus for subscribers elsewhere. The hardware back key posts 1040, the pay-content tap posts
 * 1040 and then 1042 before closing, and the toolbar back posts nothing.
 */
package com.gartario.yixi.module.member.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.member.contract.MemberBuyResultContract;
import com.gartario.yixi.module.member.presenter.MemberBuyResultPresenter;
import com.gartario.yixi.utils.RxBus;
import com.jalromex.module_base.widget.CustomToolbar;

public class MemberBuyResultAct extends BaseActivity<MemberBuyResultPresenter> implements MemberBuyResultContract.MVPView {
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.ivState)
    ImageView ivState;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvPayContent)
    TextView tvPayContent;

    @BindView(R.id.tvWanxiangCourse)
    TextView tvWanxiangCourse;
    @BindView(R.id.tvWanxiangNote)
    TextView tvWanxiangNote;
    @BindView(R.id.llMemberValid)
    LinearLayout llMemberValid;
    @BindView(R.id.tvWanxiangBegin)
    TextView tvWanxiangBegin;
    @BindView(R.id.tvWanxiangEnd)
    TextView tvWanxiangEnd;
    @BindView(R.id.llMemberExpress)
    LinearLayout llMemberExpress;
    @BindView(R.id.tvConsigneeName)
    TextView tvConsigneeName;
    @BindView(R.id.tvConsigneeMobile)
    TextView tvConsigneeMobile;
    @BindView(R.id.tvConsigneeAddress)
    TextView tvConsigneeAddress;

    @OnClick({R.id.viewBack, R.id.click_pay_content})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toolbar back only closes the screen and puts nothing on the bus, unlike the
            // hardware back key handled in onKeyDown.
            case R.id.viewBack:
                finish();
                break;
            case R.id.click_pay_content:
                // Both messages are posted before finish, in this order: 1040 first, then 1042.
                RxBus.getDefault().post(new RxBusMessage<>(1040));
                RxBus.getDefault().post(new RxBusMessage<>(1042));
                finish();
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.act_member_pay_result;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        String title = getString(R.string.order_detail);
        setToolBar(toolbar, title);
        ImmersionBar.setTitleBar(this, toolbar);
        Intent intent = getIntent();
        // Here extra_id carries an order number, not a course id. extra_type defaults to false, so
        // an intent without it reaches the presenter as an unsuccessful payment.
        String orderNo = intent.getStringExtra("extra_id");
        boolean isSuccess = intent.getBooleanExtra("extra_type", false);
        mPresenter.init(orderNo, isSuccess);
    }

    /**
     * Widget getters for the presenter. They return fields that stay null until binding has run.
     */
    @Override
    public ImageView getivStateView() {
        return ivState;
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public TextView getTvBuyPrice() {
        return tvBuyPrice;
    }

    @Override
    public TextView getTvOrderNumber() {
        return tvOrderNumber;
    }

    @Override
    public TextView getTvPayContent() {
        return tvPayContent;
    }


    @Override
    public TextView getTvWanxiangCourse() {
        return tvWanxiangCourse;
    }

    @Override
    public TextView getTvWanxiangNote() {
        return tvWanxiangNote;
    }

    @Override
    public LinearLayout getLlMemberValid() {
        return llMemberValid;
    }

    @Override
    public TextView getTvWanxiangBegin() {
        return tvWanxiangBegin;
    }

    @Override
    public TextView getTvWanxiangEnd() {
        return tvWanxiangEnd;
    }

    @Override
    public LinearLayout getLlMemberExpress() {
        return llMemberExpress;
    }


    @Override
    public TextView getTvConsigneeName() {
        return tvConsigneeName;
    }

    @Override
    public TextView getTvConsigneeMobile() {
        return tvConsigneeMobile;
    }

    @Override
    public TextView getTvConsigneeAddress() {
        return tvConsigneeAddress;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key posts 1040. Every key, back included, then goes to the default
        // handling, which leaves the usual back behaviour in place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getDefault().post(new RxBusMessage<>(1040));
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public BaseActivity getAct() {
        return this;
    }
}
