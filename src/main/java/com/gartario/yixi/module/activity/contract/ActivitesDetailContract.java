/*
 * Declares the activity detail screen's MVP pair. The view hands out its raw widgets (toolbar,
 * cover, bottom sheet, tips, price, map and buy bar), and the presenter drives them directly from
 * init(id), toBuy, showTips and the lifecycle and orientation calls the screen forwards.
 * ActivitesDetailPresenter implements it; there init must run first, and getPlayer returns the
 * video player that exists only once the detail has loaded.
 */
package com.gartario.yixi.module.activity.contract;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.player.widget.NewPlayerView;
import com.gartario.yixi.widget.CustomRecyclerView;

/**
 * <p> 描述： 活动详情  </p>
 */

public class ActivitesDetailContract {

    public interface MVPPresenter extends BasePresenter<ActivitesDetailContract.MVPView> {

        /**
         * 初始化控件 regist recyclervie
         */
        void init(String id);

        /**
         * 跳转购票
         */
        void toBuy();

        /**
         * 显示购票提示信息
         */
        void showTips();

        /**
         * 界面横竖屏切换
         */
        void onConfigurationChanged(Configuration newConfig);


        /**
         * 销毁
         */
        void  onDestroy();

        /**
         * 获取播放器
         */
        NewPlayerView getPlayer();


        void onResume();

        void onPause();



    }

    public interface MVPView extends BaseView {
        //初始化getView
        BaseActivity getAct();

        //recyclerview的控件
        CustomRecyclerView getRecyclerView();

        //标题栏
        View getToolbar();

        //获取封面
        View getTvCoverView();

        //获取底层布局，包含提示信息
        View getViewBottom();

        //提示信息布局
        View getViewTips();


        //底部参与方式控件
        TextView getTvPriceView();
        TextView getTvTipsView();
        View getMapView();


        //buy
        View getViewBuy();
        /**
         * Its selected state records whether the bottom tips sheet is open when the presenter's
         * showTips toggles it.
         */
        TextView getTvBuyingTipsView();
        TextView getBuyingView();


    }

}
