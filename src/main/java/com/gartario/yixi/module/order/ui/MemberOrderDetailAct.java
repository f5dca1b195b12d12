/*
 * Shows one membership order's details. On start it reads the order id from the launching intent
 * and hands it to the injected presenter. The presenter reaches every label and section container
 * through the MVPView getters below, so all display work stays with it. The activity itself only
 * sets up the toolbar and handles three clicks: copying the shown change code to the clipboard,
 * closing, and posting a bus message before closing. MemberOrderDetailAct_ViewBinding fills the
 * view fields and routes the clicks to onClick.
 */
package com.gartario.yixi.module.order.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.order.contract.MemberOrderDetailContract;
import com.gartario.yixi.module.order.presenter.MemberOrderDetailPresenter;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.ToastUtil;
import com.jalromex.module_base.widget.CustomToolbar;

public class MemberOrderDetailAct extends BaseActivity<MemberOrderDetailPresenter> implements MemberOrderDetailContract.MVPView {

    /**
     * View fields are package-private, not private, because MemberOrderDetailAct_ViewBinding
     * assigns each one directly by name and sets it back to null on unbind.
     */
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    /**
     * 售卖会员信息
     */
    @BindView(R.id.orderName)
    TextView orderName;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvPayContent)
    TextView tvPayContent;
    /**
     * 会员功能
     */
    @BindView(R.id.tvWanxiangCourse)
    TextView tvWanxiangCourse;
    @BindView(R.id.tvWanxiangNote)
    TextView tvWanxiangNote;
    /**
     * 会员有效期
     */
    @BindView(R.id.llMemberValid)
    LinearLayout llMemberValid;
    @BindView(R.id.tvWanxiangBegin)
    TextView tvWanxiangBegin;
    @BindView(R.id.tvWanxiangEnd)
    TextView tvWanxiangEnd;
    /**
     * 会员快递信息
     */
    @BindView(R.id.llMemberExpress)
    LinearLayout llMemberExpress;
    @BindView(R.id.tvConsigneeName)
    TextView tvConsigneeName;
    @BindView(R.id.tvConsigneeMobile)
    TextView tvConsigneeMobile;
    @BindView(R.id.tvConsigneeAddress)
    TextView tvConsigneeAddress;
    /**
     * 会员物流信息
     */
    @BindView(R.id.expreeName)
    TextView expreeName;
    @BindView(R.id.expreeNum)
    TextView expreeNum;
    /**
     * 领码
     */
    @BindView(R.id.viewQrCode)
    LinearLayout viewQrCode;
    @BindView(R.id.ll_change)
    LinearLayout ll_change;
    @BindView(R.id.tv_change_mobile)
    TextView tv_change_mobile;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * Also a click target: tapping it copies the current text of tv_change_code (see onClick).
     */
    @BindView(R.id.viewChangeCode)
    LinearLayout viewChangeCode;
    @BindView(R.id.tv_change_code)
    TextView tv_change_code;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;

    @Override
    protected int getLayout() {
        // The layout must contain every id bound in this class, because the binding uses required
        // lookups that throw when an id is absent.
        return R.layout.act_member_order_detail;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, getString(R.string.order_detail));
        // Called after setToolBar so the library adjusts the toolbar that has just been set up to
        // sit below the status bar.
        ImmersionBar.setTitleBar(this, toolbar);
        Intent intent = getIntent();
        // This is null when the launching intent has no "extra_id" extra, and it reaches the
        // presenter unchanged.
        String id = intent.getStringExtra("extra_id");
        // mPresenter is used here, so injection must already have supplied it.
        mPresenter.init(id);
    }

    /**
     * These getters satisfy MemberOrderDetailContract.MVPView by returning the bound views as they
     * are, so the presenter writes text and visibility itself; after unbind each one returns null.
     */
    @Override
    public TextView getTvOrderName() {
        return orderName;
    }

    @Override
    public TextView getTvOrderNum() {
        return orderNum;
    }

    /**
     * Returns this screen typed as BaseActivity, so the presenter can use the activity without
     * depending on this concrete class.
     */
    @Override
    public BaseActivity getAct() {
        return this;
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
    public TextView getTvExpreeName() {
        return expreeName;
    }

    @Override
    public TextView getTvExpreeNum() {
        return expreeNum;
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
    public LinearLayout getllExpress() {
        return llExpress;
    }

    @OnClick({R.id.click_pay_content, R.id.viewBack, R.id.viewChangeCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewChangeCode:
                // Copies whatever text tv_change_code holds at tap time; if the presenter has not
                // filled it yet, the label's initial text is copied. "text" is only the clip's
                // label.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", tv_change_code.getText());
                clipboard.setPrimaryClip(clip);
                ToastUtil.showShort(mContext, "复制成功");
                break;
            case R.id.viewBack:
                finish();
                break;
            case R.id.click_pay_content:
                // The message carrying code 1042 is posted before finish(), so subscribers on the
                // default bus receive it as this screen closes.
                RxBus.getDefault().post(new RxBusMessage<>(1042));
                finish();
                break;
        }
    }
}
