/*
 * Drives the screen shown after a membership purchase, using an order id and a paid-or-failed flag
 * passed to init. init fires two independent requests: one fetches the order detail, the other
 * fetches the current member info and saves it through DataManager. When the detail arrives,
 * initView fills the title, icon, price, order number, content lines, validity and consignee
 * fields. For a failed payment it then asks the server to cancel that same order. Both
 * subscriptions go through addSubscribe, and the two responses may come back in either order.
 */
package com.gartario.yixi.module.member.presenter;

import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.member.MemberOrderDetailBean;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.member.contract.MemberBuyResultContract;
import com.gartario.yixi.utils.RxUtil;

import javax.inject.Inject;

public class MemberBuyResultPresenter extends RxPresenter<MemberBuyResultContract.MVPView> implements
                                                                                           MemberBuyResultContract
                                                                                              .MVPPresenter {


    private DataManager mDataManager;

    @Inject
    public MemberBuyResultPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Set only by init, which must run before getOrderDetail or cancelOrder, because both send mId
     * to the server.
     */
    private String mId;
    /**
     * True means paid. It picks the success or failure title and icon, and when false it triggers
     * cancelOrder once the detail has loaded.
     */
    private boolean mResult;

    @Override
    public void init(String id, boolean result) {
        mId = id;
        mResult = result;
        // The detail and member-info requests do not depend on each other.
        getOrderDetail();
        getMember();
    }


    /**
     * Stays null until the first detail response, and initView dereferences it without a check, so
     * initView only works after that response.
     */
    private MemberOrderDetailBean orderDetail;

    @Override
    public void getOrderDetail() {
        // The handleResult step turns the server response into the bare MemberOrderDetailBean that
        // onNext receives.
        addSubscribe(mDataManager.getMemberOrderDetail(mId).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult()).subscribeWith(
                new CommonSubscriber<MemberOrderDetailBean>(mView) {
                    @Override
                    public void onNext(MemberOrderDetailBean memberOrderDetailBean) {
                        // Stored before initView because initView reads this field rather than
                        // taking a parameter.
                        orderDetail = memberOrderDetailBean;
                        initView();
                        // Cancellation only starts after the failed order has been displayed, and
                        // it uses the same mId.
                        if (!mResult) {
                            cancelOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are left to CommonSubscriber's default handling, and the view
                        // fields stay unfilled.
                        super.onError(t);
                    }
                }));

    }

    @Override
    public void cancelOrder() {
        // The response body is ignored; only errors reach CommonSubscriber's default handling.
        addSubscribe(mDataManager.cancelMemberOrder(mId).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult()).subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                }));
    }

    @Override
    public void initView() {
        if (mResult) {
            mView.getTitleView().setText(R.string.pay_success);
            mView.getivStateView().setImageResource(R.drawable.icon_pay_success);
        } else {
            mView.getTitleView().setText(R.string.pay_fail);
            mView.getivStateView().setImageResource(R.drawable.icon_pay_fail);
        }

        // Appends the yuan unit to the real fee, so a fee of 99 shows as "99 元".
        mView.getTvBuyPrice().setText(orderDetail.getOrder().getReal_fee() + " 元");
        mView.getTvOrderNumber().setText(orderDetail.getOrder().getOrder_num());
        // Reads the first content entry without a size check, so an empty contents list throws
        // here.
        mView.getTvPayContent().setText(orderDetail.getOrder().getContents().get(0).getTitle());

        // The number of extension entries picks the layout. Two entries, such as ["A","B"], give
        // "· A" and "· B". One entry fills only the course line and hides the note. Any other
        // count, zero or more than two, hides both lines.
        if (orderDetail.getOrder().getContents().get(0).getExtension().size() == 2) {
            mView.getTvWanxiangCourse().setText(
                    "· " + orderDetail.getOrder().getContents().get(0).getExtension().get(0));
            mView.getTvWanxiangNote().setText(
                    "· " + orderDetail.getOrder().getContents().get(0).getExtension().get(1));
        } else if (orderDetail.getOrder().getContents().get(0).getExtension().size() == 1) {
            mView.getTvWanxiangCourse().setText(
                    "· " + orderDetail.getOrder().getContents().get(0).getExtension().get(0));
            mView.getTvWanxiangNote().setVisibility(View.GONE);
        } else {
            mView.getTvWanxiangCourse().setVisibility(View.GONE);
            mView.getTvWanxiangNote().setVisibility(View.GONE);
        }

        // The validity row is hidden only when both times are null; otherwise both labels are set,
        // each with its prefix.
        if (orderDetail.getOrder().getBegin_time() == null
                && orderDetail.getOrder().getEnd_time() == null) {
            mView.getLlMemberValid().setVisibility(View.GONE);
        } else {
            mView.getTvWanxiangBegin().setText("起：" + orderDetail.getOrder().getBegin_time());
            mView.getTvWanxiangEnd().setText("止：" + orderDetail.getOrder().getEnd_time());
        }

        mView.getTvConsigneeName().setText(orderDetail.getOrder().getName());
        mView.getTvConsigneeMobile().setText(orderDetail.getOrder().getMobile());
        mView.getTvConsigneeAddress().setText(orderDetail.getOrder().getAddress());

    }

    /**
     * Fetches the current member info and persists it through DataManager; nothing on this screen
     * reads the result.
     */
    public void getMember() {
        addSubscribe(mDataManager.getMemberInfo().compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult()).subscribeWith(
                new CommonSubscriber<MemberInfoBean>(mView) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBean) {
                        mDataManager.saveMemberInfo(memberInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }
}
