/*
 * Loads the detail of one course order and renders it as a purchase result page. init stores the
 * order number and the payment outcome, then starts getOrderDetail. When the detail arrives it is
 * kept in orderDetail and initView fills the view; if the outcome was a failure, cancelOrder is
 * then sent for the same order number. All three steps read the fields that init sets, so init
 * must run first.
 */
package com.gartario.yixi.module.member.presenter;

import android.view.View;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.member.CourseOrderDetailBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.member.contract.CourseBuyResultContract;
import com.gartario.yixi.utils.RxUtil;

import javax.inject.Inject;

public class CourseBuyResultPresenter extends RxPresenter<CourseBuyResultContract.MVPView>
        implements CourseBuyResultContract.MVPPresenter {
    private DataManager mDataManager;
    
    private CourseOrderDetailBean orderDetail;
    private String mId;
    /**
     * Payment outcome passed to init; it selects the success or failure title and icon, and
     * decides whether the order is cancelled after loading.
     */
    private boolean mResult;
    @Inject
    public CourseBuyResultPresenter(DataManager mDataManager){
        this.mDataManager=mDataManager;
    }

    @Override
    public void onLoadData() {
    
    }
    
    @Override
    public void init(String order_num,boolean result) {
        this.mId=order_num;
        this.mResult=result;
        getOrderDetail();
    }

    @Override
    public void getOrderDetail() {
        addSubscribe(mDataManager.getCourseOrderDetail(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CourseOrderDetailBean>(mView){
                    @Override
                    public void onNext(CourseOrderDetailBean bean) {
                        orderDetail=bean;
                        // initView runs before cancelOrder, so a failed order is shown with the
                        // detail fetched before its cancellation.
                        initView();
                        if(!mResult){
                            cancelOrder();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void cancelOrder() {
        // The cancel response is ignored because onNext is empty, so the view is not refreshed
        // after cancelling.
        addSubscribe(mDataManager.cancelCourseOrder(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {

                    }
                })
        );
    }

    @Override
    public void initView() {
        // initView reads orderDetail, so it may only run after getOrderDetail has delivered a
        // bean, as onNext does.
        if(mResult){
            mView.getTitleView().setText(R.string.pay_success);
            mView.getivStateView().setImageResource(R.drawable.icon_pay_success);
        }else {
            mView.getTitleView().setText(R.string.pay_fail);
            mView.getivStateView().setImageResource(R.drawable.icon_pay_fail);
        }

        // The fee is shown as returned with a currency suffix; for example, a real fee of 99.00
        // shows as "99.00 元".
        mView.getTvBuyPrice().setText(orderDetail.getOrder().getReal_fee()+" 元");
        mView.getTvOrderNumber().setText(orderDetail.getOrder().getOrder_num());
        // Only the first content entry is displayed, so the order needs at least one content
        // entry.
        mView.getTvPayContent().setText(orderDetail.getOrder().getContents().get(0).getTitle());

        // One or two extensions both show just the first one with a bullet prefix, so [A, B] shows
        // "· A"; zero or more than two hide the view.
        if(orderDetail.getOrder().getContents().get(0).getExtension().size() == 2){
            mView.getTvWanxiangCourse().setText("· "+ orderDetail.getOrder().getContents().get(0).getExtension().get(0));
        }else if(orderDetail.getOrder().getContents().get(0).getExtension().size() == 1){
            mView.getTvWanxiangCourse().setText("· "+ orderDetail.getOrder().getContents().get(0).getExtension().get(0));
        }else {
            mView.getTvWanxiangCourse().setVisibility(View.GONE);
        }

        mView.getTvBuyTime().setText(orderDetail.getOrder().getCreated());
        mView.getTvOrderAcount().setText(orderDetail.getOrder().getMobile());

    }

}
