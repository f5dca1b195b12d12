/*
 * Checkout screen for buying a membership. After injection it sets the toolbar title and calls the
 * presenter's no-argument init; the presenter then fills in and shows or hides parts of the screen
 * through the getters. These cover the user-info block, the commodity row, the bottom bar, the
 * whole content view and two image-and-text content slots. Clicks are sent to the presenter: buy
 * starts pay, the user-info block and the commodity row both open the same popup, and the note
 * opens the equity popup. The back view closes the screen.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.member.contract.MemberBuyContract;
import com.gartario.yixi.module.member.presenter.MemberBuyPresenter;
import com.jalromex.module_base.widget.CustomToolbar;

public class MemberBuyAct extends BaseActivity<MemberBuyPresenter> implements MemberBuyContract.MVPView {
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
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
    @BindView(R.id.viewCommodity)
    LinearLayout viewCommodity;
    @BindView(R.id.rlCommodity)
    RelativeLayout rlCommodity;
    @BindView(R.id.tvCommodity)
    TextView tvCommodity;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    /**
     * viewBottom and the rlCommodity field are typed as RelativeLayout. If their layout views
     * change type, the cast in the binding class throws when the screen is created.
     */
    @BindView(R.id.viewBottom)
    RelativeLayout viewBottom;
    @BindView(R.id.viewUserInfo)
    View viewUserInfo;
    @BindView(R.id.viewAll)
    View viewAll;


    @BindView(R.id.content_iv1)
    ImageView content_iv1;
    @BindView(R.id.content_iv2)
    ImageView content_iv2;
    @BindView(R.id.content_tv1)
    TextView content_tv1;
    @BindView(R.id.content_tv2)
    TextView content_tv2;

    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.yixi_settlement));
        ImmersionBar.setTitleBar(this, toolbar);
        // No intent extras are read; init gets no arguments from this screen.
        mPresenter.init();
    }


    /**
     * Each getter returns a bound field so the presenter can change text, images or visibility
     * directly. The fields are null once unbind has run.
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


    /**
     * This getter returns the concrete RelativeLayout, unlike getRlCommodity, which returns the
     * same kind of field as a plain View.
     */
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
    protected int getLayout() {
        return R.layout.act_member_buy;
    }

    @Override
    public BaseActivity getAct() {
        return this;
    }

    /**
     * The listed ids must match those wired in the binding class, because each listener calls this
     * single method and the switch picks the action by view id.
     */
    @OnClick({R.id.viewBack, R.id.rlCommodity, R.id.tvCommodity, R.id.tvNote, R.id.tvBuy, R.id.viewUserInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.tvBuy:
                // pay runs once per accepted click; only the binding's debounce stops a rapid
                // second tap from calling it again.
                mPresenter.pay();
                break;
            // Both cases reach loadPop, so tapping the user-info block or the commodity row opens
            // the same popup.
            case R.id.viewUserInfo:
            case R.id.rlCommodity:
                mPresenter.loadPop();
                break;
            case R.id.tvNote:
                mPresenter.loadEquityPop();
                break;
        }
    }
}
