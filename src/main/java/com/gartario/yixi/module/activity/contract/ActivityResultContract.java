/*
 * Declares the order result screen's MVP pair: init takes the order id and an isFlash flag,
 * getOrderDetail loads the order state and cancelOrder cancels it. The view exposes the widgets
 * for the state title, image and tips, the order number, session site and times, total price,
 * ticket count and QR code, so the presenter fills them in directly.
 */
package com.gartario.yixi.module.activity.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

/**
 * <p> 描述： 活动订单结果  </p>
 */

public class ActivityResultContract {

    public  interface  MVPPresenter extends BasePresenter<ActivityResultContract.MVPView>{

        //初始化控件 获取当前订单的状态
        void init(String orderId,boolean isFlash);

        //订单状态
        void getOrderDetail();

        //取消订单
        void cancelOrder();


    }


    public   interface MVPView extends BaseView{


        //初始化获取view
        BaseActivity getAct();

        //界面主题
        TextView  getTitleView();
        //界面图片
        ImageView  getivStateView();
        //提示语 tvTips
        TextView   gettvTips();
        //tipsView  整个控件  取消订单显示
        View   getviewTipsView();
        //订单详情  支付完成 支付失败 显示
        View    getviewPop();
        //订单编号
        TextView   getTvOrderNumberView();


        //场次
        TextView    getTvPlaySiteView();
        TextView    getTvplayTimeView();
        TextView    getTvplayNightTimeView();
        TextView    getTvDateView();
        //总价格
        TextView    getTvPlayment();
        //总张数
        TextView    getTvBuyNumsView();

        //二维码
        ImageView getIvQrcode ();
        View   getViewQrCode();




    }

}
