/*
 * Shows the result of a course purchase. It reads an order id and a success flag from the
 * launching intent and passes both to the injected presenter. The presenter fills in the result
 * views through the getters below, which return the fields bound from the layout. The screen
 * closes from the hardware back key, the back view or the pay-content row, and two of these first
 * post an RxBus message (code 1040 or 1043) so that subscribers elsewhere can react.
 */
package com.gartario.yixi.module.member.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.member.contract.CourseBuyResultContract;
import com.gartario.yixi.module.member.presenter.CourseBuyResultPresenter;
import com.gartario.yixi.utils.RxBus;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 课程购买结果
 */

public class CourseBuyResultAct extends BaseActivity<CourseBuyResultPresenter> implements CourseBuyResultContract.MVPView {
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
    @BindView(R.id.tvOrderAcount)
    TextView tvOrderAcount;
    @BindView(R.id.tvBuyTime)
    TextView tvBuyTime;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.order_detail));
        ImmersionBar.setTitleBar(this, toolbar);
        // If the caller put no "extra_id" extra, getStringExtra returns null, and the presenter
        // gets that null unchanged.
        String orderId = getIntent().getStringExtra("extra_id");
        // A missing "extra_type" extra falls back to false, so the caller must set it explicitly
        // for the success case.
        boolean isSuccess = getIntent().getBooleanExtra("extra_type", false);
        // This uses mPresenter, which initInject fills through the activity component.
        mPresenter.init(orderId,isSuccess);
    }


    /**
     * The getters return the fields that the binding class sets. After unbind clears those fields,
     * the getters return null, so the presenter must not call them once the view is torn down.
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
    public TextView getTvBuyTime() {
        return tvBuyTime;
    }

    @Override
    public TextView getTvOrderAcount() {
        return tvOrderAcount;
    }

    @Override
    protected int getLayout() {
        return R.layout.act_course_pay_result;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check fires on every back-key down event, including repeats from a held key, so 1040
        // can be posted more than once.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            RxBus.getDefault().post(new RxBusMessage<>(1040));
        }

        // The event still goes to super, so the default back handling runs after the message is
        // posted.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.viewBack, R.id.click_pay_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                // Unlike the hardware back key, the on-screen back view finishes without posting
                // 1040.
                finish();
                break;
            case R.id.click_pay_content:
                // The message is posted before finish(), so subscribers receive it while this
                // activity is still alive.
                RxBus.getDefault().post(new RxBusMessage<>(1043));
                finish();
                break;
        }
    }
}
