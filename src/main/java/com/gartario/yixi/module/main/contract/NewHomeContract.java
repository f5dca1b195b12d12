/*
 * Offers the same view surface as HomeContract's view: a refreshable list, context, scroll-to-top,
 * fragment and scroll listener. Its presenter declares only init, with no collect or RxBus
 * registration.
 */
package com.gartario.yixi.module.main.contract;

import android.content.Context;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.listener.ScrolListener;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomRecyclerView;

public class NewHomeContract {

    public interface MVPView extends BaseView {
        CustomRecyclerView getCustomRecyclerView();

        Context getContext();

        void toTop();

        BaseFragment getFrag();

        ScrolListener getScrolListener();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();
    }
}
