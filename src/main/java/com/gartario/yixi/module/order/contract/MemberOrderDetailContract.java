/*
 * Pairs a presenter and view for a member order detail screen. Its widget set extends the course
 * version with validity dates, consignee details and express tracking fields. The presenter
 * receives an order id through init, loads the order and sets text and visibility on these widgets
 * directly.
 */
package com.gartario.yixi.module.order.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class MemberOrderDetailContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(String id);

        void getOrderDetail();

        void initView();

    }

    public interface MVPView extends BaseView {

        TextView getTvOrderNum();

        TextView getTvBuyPrice();

        TextView getTvOrderDate();

        TextView getTvOrderName();

        TextView getTvPayContent();

        TextView getTvWanxiangCourse();

        TextView getTvWanxiangNote();

        TextView getTvChangeMobile();

        TextView getTvChangeCode();

        TextView getTvTips();

        LinearLayout getViewQrCode();

        LinearLayout getLLChange();

        LinearLayout getViewChangeCode();

        TextView getTvWanxiangBegin();

        TextView getTvWanxiangEnd();

        TextView getTvConsigneeAddress();

        TextView getTvConsigneeName();

        TextView getTvConsigneeMobile();

        /**
         * Block holding the consignee and delivery fields; the presenter hides it for gift orders
         * that have no address.
         */
        LinearLayout getLlMemberExpress();

        LinearLayout getLlMemberValid();

        TextView getTvExpreeName();

        TextView getTvExpreeNum();

        /**
         * Express tracking row, shown by the presenter only when a delivery company name is
         * present.
         */
        LinearLayout getllExpress();

        BaseActivity getAct();

    }

}
