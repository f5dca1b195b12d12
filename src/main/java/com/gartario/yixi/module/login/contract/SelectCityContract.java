/*
 * Declares the country-picker screen's view, which exposes its activity and the sidebar-indexed
 * recycler, and a presenter that only needs init to fill that list.
 */
package com.gartario.yixi.module.login.contract;

import cn.crazyjoe.sortrecycleviewlib.SidebarRecycleView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class SelectCityContract {

    public interface MVPView extends BaseView {

        BaseActivity getAct();

        SidebarRecycleView getRecycler();

    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();
    }
}
