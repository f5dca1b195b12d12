/*
 * Declares the MVP pair for a history list whose view exposes its activity, recycler view, an
 * action label and an action view. The presenter handles init, RxBus registration and deleteAll,
 * plus forwarded start, resume and stop calls.
 */
package com.gartario.yixi.module.mine.contract;

import android.view.View;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class HistoryContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        CustomRecyclerView getRecyclerView();

        TextView getActionText();

        View getViewAction();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void registerRxBus();

        void onStop();

        void deleteAll();

        void onStart();

        void onResume();
    }

}
