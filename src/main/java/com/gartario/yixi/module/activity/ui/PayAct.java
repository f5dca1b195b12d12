/*
 * Ticket purchase screen with two ticket kinds, each having a type label, remaining-count text,
 * number input and add and subtract controls, plus total, tips and buy views. The activity only
 * exposes these views through getters. The presenter, started with the activity id from the
 * intent, reads and updates them. Pressing buy asks the presenter to show the payment-type pop-up.
 */
package com.gartario.yixi.module.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.activity.contract.PayContract;
import com.gartario.yixi.module.activity.presenter.PayPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 购票：选场次与张数，提交后选支付方式；活动 id 由 extra_id 传入（视图由 PayAct_ViewBinding 绑定）
 */
public class PayAct extends BaseActivity<PayPresenter> implements PayContract.MVPView {

    /**
     * The fields are package-private and not assigned here, so they must be in place before
     * initEventAndData, where setToolBar reads toolbar.
     */
    CustomToolbar toolbar;
    TextView tvTitle;
    TextView tvPrice;
    EditText inputNumOne;
    TextView tvResidueOne;
    TextView tvTypeOne;
    View addOne;
    View subtractOne;
    View addTwo;
    View subtractTwo;
    TextView tvTypeTwo;
    TextView tvResidueTwo;
    TextView tvTotal;
    TextView buy;
    View viewTicketOne;
    View viewTicketTwo;
    EditText inputNumTwo;
    TextView tvTips;
    View viewSubTwo;
    View viewSubOne;
    View viewTwoAddV;
    View viewTwoAddH;
    View viewOneAddH;
    View viewOneAddV;

    /**
     * Handles clicks by view id: back closes the screen, buy opens the type pop-up through the
     * presenter, and every other id falls to the empty default.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.buy:
                mPresenter.showTypePop();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.pay_act;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.oldgen_pay_title));
        // A missing extra_id reaches the presenter as null.
        mPresenter.init(getIntent().getStringExtra("extra_id"));
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    @Override
    public TextView getTvTitleView() {
        return tvTitle;
    }

    @Override
    public TextView getTvPriceView() {
        return tvPrice;
    }

    @Override
    public TextView getTvTipsView() {
        return tvTips;
    }

    @Override
    public TextView getTvTotalView() {
        return tvTotal;
    }

    @Override
    public View getTicketOneView() {
        return viewTicketOne;
    }

    @Override
    public TextView getTvTypeOneView() {
        return tvTypeOne;
    }

    @Override
    public View getTicketTwoView() {
        return viewTicketTwo;
    }

    @Override
    public TextView getTypeTwoView() {
        return tvTypeTwo;
    }

    @Override
    public View getSubtractOneView() {
        return subtractOne;
    }

    /**
     * The number inputs are EditText, so the presenter can read typed counts as well as set them.
     */
    @Override
    public EditText getInputNumOne() {
        return inputNumOne;
    }

    @Override
    public View getAddOneView() {
        return addOne;
    }

    @Override
    public View getSubtractTwoView() {
        return subtractTwo;
    }

    @Override
    public EditText getInputNumTwo() {
        return inputNumTwo;
    }

    @Override
    public View getAddTwoView() {
        return addTwo;
    }

    @Override
    public TextView getBuyView() {
        return buy;
    }

    /**
     * The getters below expose the extra sub and add views of both ticket kinds alongside the main
     * add and subtract controls; the presenter receives each one separately.
     */
    @Override
    public View getViewSubOne() {
        return viewSubOne;
    }

    @Override
    public View getViewSubTwo() {
        return viewSubTwo;
    }

    @Override
    public View getViewOneAddH() {
        return viewOneAddH;
    }

    @Override
    public View getViewTwoAddV() {
        return viewTwoAddV;
    }

    @Override
    public View getViewOneAddV() {
        return viewOneAddV;
    }

    @Override
    public View getViewTwoAddH() {
        return viewTwoAddH;
    }

    @Override
    public TextView getTvResidueOneView() {
        return tvResidueOne;
    }

    @Override
    public TextView getTvResidueTwoView() {
        return tvResidueTwo;
    }
}
