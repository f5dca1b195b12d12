/*
 * Declares the view and presenter interfaces for a member purchase result screen. It has the same
 * shape as the course result contract, with extra views for begin, end and a note, grouped by
 * getLlMemberValid, and consignee name, mobile and address, grouped by getLlMemberExpress.
 */
package com.gartario.yixi.module.member.contract;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MemberBuyResultContract {
    public interface MVPView extends BaseView {
        BaseActivity getAct();
        TextView getTitleView();
        TextView getTvBuyPrice();
        TextView getTvOrderNumber();
        ImageView getivStateView();
        TextView getTvPayContent();
        TextView getTvWanxiangCourse();
        TextView getTvWanxiangBegin();
        TextView getTvWanxiangEnd();
        TextView getTvWanxiangNote();
        LinearLayout getLlMemberValid();
        TextView getTvConsigneeName();
        TextView getTvConsigneeMobile();
        TextView getTvConsigneeAddress();
        LinearLayout getLlMemberExpress();


    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        /**
         * init takes the order number and whether payment succeeded, the same signature the course
         * result presenter uses to load the order and cancel it on failure.
         */
        void init(String order_num,boolean result);
        void getOrderDetail();
        void cancelOrder();

        void initView();
    }
}
