/*
 * Declares the view and presenter interfaces for a course purchase result screen. The presenter is
 * started with an order number and a success flag, and fills the title, state icon, price, order
 * number, content, time and account views this view exposes.
 */
package com.gartario.yixi.module.member.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class CourseBuyResultContract {
    public interface MVPView extends BaseView {
        BaseActivity getAct();
        TextView getTitleView();
        TextView getTvBuyPrice();
        TextView getTvOrderNumber();
        ImageView getivStateView();
        TextView getTvPayContent();
        TextView getTvWanxiangCourse();

        TextView getTvBuyTime();
        TextView  getTvOrderAcount();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(String order_num,boolean result);
        void getOrderDetail();
        void cancelOrder();

        void initView();
    }
}
