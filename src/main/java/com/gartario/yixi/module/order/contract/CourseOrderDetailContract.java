/*
 * Pairs a presenter and view for a course order detail screen. The presenter takes an order id,
 * loads the order and writes into the view. The view exposes its raw TextViews, LinearLayouts and
 * hosting activity instead of display methods.
 */
package com.gartario.yixi.module.order.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class CourseOrderDetailContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(String id);

        void getOrderDetail();

        void initView();

        /**
         * In CourseOrderDetailPresenter this needs the order to be loaded first.
         */
        void showWanxiang();
    }

    public interface MVPView extends BaseView {

        TextView getTvOrderNum();

        TextView getTvBuyPrice();

        TextView getTvOrderDate();

        TextView getTvOrderName();

        TextView getTvPayContent();

        TextView getTvWanxiangCourse();

        TextView getTvOrderAcount();

        TextView getTvChangeMobile();

        TextView getTvChangeCode();

        TextView getTvTips();

        LinearLayout getViewQrCode();
        LinearLayout getLLChange();
        LinearLayout getViewChangeCode();

        BaseActivity getAct();

    }

}
