/*
 * Declares the view and presenter interfaces for the home feed. HomePresenter implements the
 * presenter side. Its init reads the context, the refreshable list widget, the fragment and the
 * scroll listener from this view.
 */
package com.gartario.yixi.module.main.contract;

import android.content.Context;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.listener.ScrolListener;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomRecyclerView;

public class HomeContract {

    public interface MVPView extends BaseView {
        CustomRecyclerView getCustomRecyclerView();

        Context getContext();

        void toTop();

        BaseFragment getFrag();

        ScrolListener getScrolListener();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init();

        /**
         * pos is a position in the home adapter, the same index the adapter callbacks pass in.
         */
        void collect(int pos);

        void registerRxBus();
    }
}
