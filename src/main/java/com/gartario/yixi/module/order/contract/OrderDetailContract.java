/*
 * Pairs a presenter and view for an order detail screen with site, time and date fields. The
 * presenter is given an order id through init and fetches the order. The view exposes its
 * TextViews, a popup view, a QR code view and its hosting activity.
 */
package com.gartario.yixi.module.order.contract;

import android.view.View;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class OrderDetailContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(String id);

        void getOrderDetail();

    }

    public interface MVPView extends BaseView {
        TextView getTvOrderNumberView();

        TextView getTvOrderDate();

        TextView getOrderName();

        TextView getTvBuyNumsView();

        TextView getTvPlaySiteView();

        TextView getTvplayTimeView();

        TextView getTvplayNightTimeView();

        TextView getTvDateView();

        TextView getTvPlayment();

        View getviewPop();

        View getViewQrCode();

        TextView gettvTips();

        BaseActivity getAct();

    }

}
