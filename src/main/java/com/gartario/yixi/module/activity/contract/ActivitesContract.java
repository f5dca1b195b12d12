/*
 * Defines the list page's MVP pair: the presenter's init sets up the view's recycler view, and the
 * view supplies its hosting activity and that CustomRecyclerView.
 */
package com.gartario.yixi.module.activity.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

/**
 * <p> 描述： 活动 页面contract  </p>
 */

public class ActivitesContract {

    public interface MVPPresenter extends BasePresenter<ActivitesContract.MVPView> {
        /**
         * 初始化控件 regist recyclervie
         */
        void init();
    }

    public interface MVPView extends BaseView {

        //初始化getView
        BaseActivity getAct();

        //recyclerview的控件
        CustomRecyclerView getRecyclerView();

    }

}
