/*
 * Activity for a course order's detail screen that binds its views with ButterKnife, gets its
 * presenter injected, and passes the order id from the launching intent to the presenter. The
 * presenter fills the screen through the getters below, which return the bound views. Clicks go to
 * onClick, which closes the screen, copies the change code, or hands control to the presenter.
 */
package com.gartario.yixi.module.order.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.module.order.contract.CourseOrderDetailContract;
import com.gartario.yixi.module.order.presenter.CourseOrderDetailPresenter;
import com.gartario.yixi.utils.ToastUtil;
import com.jalromex.module_base.widget.CustomToolbar;

public class CourseOrderDetailAct extends BaseActivity<CourseOrderDetailPresenter> implements
        CourseOrderDetailContract.MVPView {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.viewQrCode)
    LinearLayout viewQrCode;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.tv_change_mobile)
    TextView tv_change_mobile;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.viewChangeCode)
    LinearLayout viewChangeCode;
    @BindView(R.id.tv_change_code)
    TextView tv_change_code;
    @BindView(R.id.tvPayContent)
    TextView tvPayContent;
    @BindView(R.id.tvWanxiangCourse)
    TextView tvWanxiangCourse;
    @BindView(R.id.tvOrderAcount)
    TextView tvOrderAcount;

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component. initEventAndData calls mPresenter, so
        // this injection must be done first.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.order_detail));
        ImmersionBar.setTitleBar(this, toolbar);
        // The id travels under the key "extra_id". If the extra is absent, null is passed to init.
        String orderID = getIntent().getStringExtra("extra_id");
        mPresenter.init(orderID);
    }

    /**
     * These getters hand the bound views to the presenter. They return null after unbind has
     * cleared the bindings.
     */
    @Override
    public TextView getTvOrderName() {
        return orderName;
    }

    @Override
    public TextView getTvOrderNum() {
        return orderNum;
    }

    @Override
    public TextView getTvBuyPrice() {
        return tvBuyPrice;
    }

    @Override
    public TextView getTvOrderDate() {
        return tvOrderDate;
    }

    @Override
    public LinearLayout getViewQrCode() {
        return viewQrCode;
    }

    @Override
    public LinearLayout getLLChange() {
        return ll_change;
    }

    @Override
    public TextView getTvChangeMobile() {
        return tv_change_mobile;
    }

    @Override
    public TextView getTvTips() {
        return tvTips;
    }

    @Override
    public LinearLayout getViewChangeCode() {
        return viewChangeCode;
    }

    @Override
    public TextView getTvChangeCode() {
        return tv_change_code;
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
    public TextView getTvOrderAcount() {
        return tvOrderAcount;
    }

    @Override
    protected int getLayout() {
        return R.layout.act_course_order_detail;
    }

    @OnClick({R.id.viewBack, R.id.viewChangeCode, R.id.click_pay_content})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBack:
                finish();
                break;
            case R.id.viewChangeCode:
                // Copies the change code's current text as plain text under the label "text", then
                // confirms with a short toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", tv_change_code.getText()));
                ToastUtil.showShort(mContext, "复制成功");
                break;
            case R.id.click_pay_content:
                // The presenter call comes before finish, so it runs while this activity is still
                // active.
                mPresenter.showWanxiang();
                finish();
                break;
        }
    }

    /**
     * Gives the presenter this activity to use as its context.
     */
    @Override
    public BaseActivity getAct() {
        return this;
    }
}
