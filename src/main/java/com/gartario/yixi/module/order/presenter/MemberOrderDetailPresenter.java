/*
 * Loads one member order by id and writes it into the view: identity and price, the gift
 * redemption block, the validity period, consignee details and express tracking. init stores the
 * id and calls getOrderDetail. Its onNext stores the bean in orderDetail and calls initView, which
 * reads only that field, so the view is filled only after a successful load.
 */
package com.gartario.yixi.module.order.presenter;

import android.text.TextUtils;
import android.view.View;

import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.member.MemberOrderDetailBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.order.contract.MemberOrderDetailContract;
import com.gartario.yixi.utils.RxUtil;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class MemberOrderDetailPresenter extends RxPresenter<MemberOrderDetailContract.MVPView> implements MemberOrderDetailContract.MVPPresenter {

    private DataManager mDataManager;
    /**
     * Last loaded order; null until the first onNext.
     */
    private MemberOrderDetailBean orderDetail;
    private String mId;

    @Inject
    public MemberOrderDetailPresenter(DataManager dataManager) {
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
     * transformers. Each emitted bean replaces orderDetail and repaints the whole view, and errors
     * go to CommonSubscriber unchanged.
     */
    @Override
    public void getOrderDetail() {
        Disposable disposable = mDataManager.getMemberOrderDetail(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<MemberOrderDetailBean>(mView){
                    @Override
                    public void onNext(MemberOrderDetailBean orderDetailBean) {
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
     * Sets text and visibility from orderDetail in fixed sections. Type 0 is treated as an own
     * purchase; any other value is treated as a gift with a redemption code.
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
            // Own purchases always show the consignee block.
            mView.getLlMemberExpress().setVisibility(View.VISIBLE);
        }else{
            mView.getTvOrderName().setText("赠送：" + orderDetail.getOrder().getTitle());

            mView.getViewQrCode().setVisibility(View.GONE);
            mView.getLLChange().setVisibility(View.VISIBLE);
            // Null and empty change_mobile both show the not-yet-redeemed placeholder.
            if(orderDetail.getOrder().getChange_mobile() == null || "".equals(orderDetail.getOrder().getChange_mobile())){
                mView.getTvChangeMobile().setText("暂未兑换");
            }else{
                mView.getTvChangeMobile().setText(orderDetail.getOrder().getChange_mobile());
            }
            mView.getTvTips().setText("点击下方复制兑换码");
            mView.getViewChangeCode().setVisibility(View.VISIBLE);
            mView.getTvChangeCode().setText(orderDetail.getOrder().getChange_code());

            // Gift orders show the consignee block only when an address is present.
            if(orderDetail.getOrder().getAddress() == null || "".equals(orderDetail.getOrder().getAddress())){
                mView.getLlMemberExpress().setVisibility(View.GONE);
            }else{
                mView.getLlMemberExpress().setVisibility(View.VISIBLE);
            }
        }

        mView.getTvOrderNum().setText(orderDetail.getOrder().getOrder_num());
        // Price text is the fee's String.valueOf plus " 元"; a fee printing as 99 shows "99 元".
        mView.getTvBuyPrice().setText(String.valueOf(orderDetail.getOrder().getReal_fee()) + " 元");
        mView.getTvOrderDate().setText(orderDetail.getOrder().getCreated());
        // Only the first content entry is used, so contents must be non-empty.
        mView.getTvPayContent().setText(orderDetail.getOrder().getContents().get(0).getTitle());


        // Extensions fill up to two lines. ["A","B"] gives "· A" and "· B"; ["A"] gives "· A" and
        // hides the note; an empty list hides both.
        if(orderDetail.getOrder().getContents().get(0).getExtension().size() == 2){
            mView.getTvWanxiangCourse().setText("· " + orderDetail.getOrder().getContents().get(0).getExtension().get(0));
            mView.getTvWanxiangNote().setText("· " + orderDetail.getOrder().getContents().get(0).getExtension().get(1));
        }else if(orderDetail.getOrder().getContents().get(0).getExtension().size() == 1){
            mView.getTvWanxiangCourse().setText("· " + orderDetail.getOrder().getContents().get(0).getExtension().get(0));
            mView.getTvWanxiangNote().setVisibility(View.GONE);
        }else{
            mView.getTvWanxiangCourse().setVisibility(View.GONE);
            mView.getTvWanxiangNote().setVisibility(View.GONE);
        }


        // The validity period shows only for type 0 and is hidden when both begin and end times
        // are null. Gift orders always hide it.
        if(orderDetail.getOrder().getOrder_type() == 0){
            if(orderDetail.getOrder().getBegin_time() == null && orderDetail.getOrder().getEnd_time() == null ){
                mView.getLlMemberValid().setVisibility(View.GONE);
            }else{
                mView.getTvWanxiangBegin().setText("起：" + orderDetail.getOrder().getBegin_time());
                mView.getTvWanxiangEnd().setText("止：" + orderDetail.getOrder().getEnd_time());
            }

        }else{
            mView.getLlMemberValid().setVisibility(View.GONE);
        }

        // Consignee fields are set for every order type, even when their block is hidden.
        mView.getTvConsigneeName().setText(orderDetail.getOrder().getName());
        mView.getTvConsigneeMobile().setText(orderDetail.getOrder().getMobile());
        mView.getTvConsigneeAddress().setText(orderDetail.getOrder().getAddress());

        // TextUtils.isEmpty treats a null and an empty delivery name alike. Either one, or a
        // missing express object, shows the no-tracking text and hides the tracking row.
        if(orderDetail.getOrder().getExpress() == null || TextUtils.isEmpty(orderDetail.getOrder().getExpress().getDelivery())){
            mView.getTvExpreeName().setText("暂无物流信息");
            mView.getllExpress().setVisibility(View.GONE);
        }else{
            mView.getTvExpreeName().setText(orderDetail.getOrder().getExpress().getDelivery());
            mView.getTvExpreeNum().setText(orderDetail.getOrder().getExpress().getExpress_num());
            mView.getllExpress().setVisibility(View.VISIBLE);
        }


    }

}
