/*
 * Loads one course order by id and writes it into the view's widgets. init stores the id and calls
 * getOrderDetail, whose onNext stores the result in orderDetail and calls initView. showWanxiang
 * later reads the same field to open the linked course page. Both therefore depend on a successful
 * load having happened first.
 */
package com.gartario.yixi.module.order.presenter;

import android.content.Intent;
import android.view.View;

import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.member.CourseOrderDetailBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.module.order.contract.CourseOrderDetailContract;
import com.gartario.yixi.utils.RxUtil;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class CourseOrderDetailPresenter extends RxPresenter<CourseOrderDetailContract.MVPView> implements CourseOrderDetailContract.MVPPresenter {

    private DataManager mDataManager;
    /**
     * Last loaded order; null until the first onNext, and read by initView and showWanxiang.
     */
    private CourseOrderDetailBean orderDetail;
    /**
     * Order id set by init and used by every getOrderDetail call.
     */
    private String mId;

    @Inject
    public CourseOrderDetailPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init(String id) {
        this.mId = id;

        getOrderDetail();
    }

    /**
     * Fetches the order for mId through DataManager and RxUtil's scheduler and result
     * transformers. Each emitted bean replaces orderDetail and repaints the view, so calling this
     * again reloads the screen.
     */
    @Override
    public void getOrderDetail() {
        Disposable disposable = mDataManager.getCourseOrderDetail(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CourseOrderDetailBean>(mView){
                    @Override
                    public void onNext(CourseOrderDetailBean orderDetailBean) {
                        orderDetail = orderDetailBean;
                        initView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });

        addSubscribe(disposable);
    }

    /**
     * Fills every widget from orderDetail. Type 0 shows the QR view and a shipping tip and hides
     * the redemption blocks. Any other type adds the 赠送： prefix, shows the redeeming mobile or a
     * placeholder, and shows the redemption code with a copy tip.
     */
    @Override
    public void initView() {
        //订单名称，区分是自己购买还是赠送给别人的
        if(orderDetail.getOrder().getOrder_type() == 0){
            mView.getTvOrderName().setText(orderDetail.getOrder().getTitle());

            mView.getViewQrCode().setVisibility(View.VISIBLE);
            mView.getLLChange().setVisibility(View.GONE);
            mView.getTvTips().setText("请根据快递单号自行查看物流信息");
            mView.getViewChangeCode().setVisibility(View.GONE);
        }else{
            mView.getTvOrderName().setText("赠送：" + orderDetail.getOrder().getTitle());

            mView.getViewQrCode().setVisibility(View.GONE);
            mView.getLLChange().setVisibility(View.VISIBLE);
            // A null and an empty change_mobile both count as not yet redeemed.
            if(orderDetail.getOrder().getChange_mobile() == null || "".equals(orderDetail.getOrder().getChange_mobile())){
                mView.getTvChangeMobile().setText("暂未兑换");
            }else{
                mView.getTvChangeMobile().setText(orderDetail.getOrder().getChange_mobile());
            }
            mView.getTvTips().setText("点击下方复制兑换码");
            mView.getViewChangeCode().setVisibility(View.VISIBLE);
            mView.getTvChangeCode().setText(orderDetail.getOrder().getChange_code());
        }

        mView.getTvOrderNum().setText(orderDetail.getOrder().getOrder_num());
        // The fee goes through String.valueOf and then gets a space and 元, so a fee printing as 99
        // shows as "99 元".
        mView.getTvBuyPrice().setText(String.valueOf(orderDetail.getOrder().getReal_fee())  + " 元");
        mView.getTvOrderDate().setText(orderDetail.getOrder().getCreated());
        // Only the first content entry is read, so contents must hold at least one.
        mView.getTvPayContent().setText(orderDetail.getOrder().getContents().get(0).getTitle());


        // Two extensions show only the first, as one does; ["A","B"] gives "· A". Zero extensions
        // hide the line.
        if(orderDetail.getOrder().getContents().get(0).getExtension().size() == 2){
            mView.getTvWanxiangCourse().setText("· " + orderDetail.getOrder().getContents().get(0).getExtension().get(0));

        }else if(orderDetail.getOrder().getContents().get(0).getExtension().size() == 1){
            mView.getTvWanxiangCourse().setText("· " + orderDetail.getOrder().getContents().get(0).getExtension().get(0));

        }else{
            mView.getTvWanxiangCourse().setVisibility(View.GONE);
        }



        mView.getTvOrderAcount().setText(orderDetail.getOrder().getMobile());



    }

    /**
     * Opens NewMemberDetailAct with the wanxiang id as a string extra and the fixed flag "1". It
     * reads orderDetail, so it must run after a load.
     */
    @Override
    public void showWanxiang() {
        Intent intent = new Intent(mView.getAct(), NewMemberDetailAct.class);
        intent.putExtra("extra_id", String.valueOf(orderDetail.getOrder().getWanxiang_id()));
        intent.putExtra("extra_string", "1");
        mView.getAct().startActivity(intent);
    }

}
