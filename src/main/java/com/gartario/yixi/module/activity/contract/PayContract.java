/*
 * Declares the ticket purchase screen's MVP pair. The presenter starts with init(id), loads the
 * session through getScreenDetail, places the order with getOrder, listens for UI refresh events
 * via registerRxBus and toggles the ticket-type description with showTypePop. The view exposes
 * title, price, tips and total text plus, for each of two ticket types, a type view, a count
 * EditText with subtract and add controls and a remaining-count label, so the presenter reads and
 * writes the counts directly.
 */
package com.gartario.yixi.module.activity.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

/**
 * <p> 描述： 支付界面  </p>
 */

public class PayContract {

    public interface MVPPresenter extends BasePresenter<PayContract.MVPView> {

        //初始化获取当前信息
        void init(String id);

        //获取当前场次信息
        void getScreenDetail();

        //生成订单支付
        void getOrder();

        //刷新ui
        void registerRxBus();


        //获取当前active info
        void toDetail(boolean  type);

        //展开收起 点击票种显示的介绍分类
        void showTypePop();



    }

    public interface MVPView extends BaseView {

        //初始化getview
        BaseActivity  getAct();

        //field
        //title
        TextView  getTvTitleView();

        //price
        TextView getTvPriceView();

        //tips
        TextView getTvTipsView();

        //total
        TextView getTvTotalView();



        //票种view
        //点击第一种，显示详情 type的view
        View  getTicketOneView();

        //第一种票的类型
        TextView  getTvTypeOneView();

        //点击第二种，显示详情 type的view
        View  getTicketTwoView();

        //第二种票的类型
        TextView    getTypeTwoView();






        //第一种票减少
        View    getSubtractOneView();

        //第一种票零散数
        EditText  getInputNumOne();

        /**
         * Add control for the first ticket type's count; the second type repeats the same
         * subtract, input and add layout.
         */
        View  getAddOneView();



        //第二种票减少
        View  getSubtractTwoView();


        //第二种票零散数
        EditText  getInputNumTwo();

        View  getAddTwoView();


        //购买
        TextView  getBuyView();


        View getViewSubOne();

        View getViewSubTwo();

        View getViewOneAddH();

        View  getViewTwoAddV();

        View  getViewOneAddV();

        View  getViewTwoAddH();

        //零散票1 剩余
        TextView getTvResidueOneView();

        TextView  getTvResidueTwoView();


    }

}
