/*
 * Pairs the view for one search-results list, which exposes the list widget, its activity and
 * three sort-order labels, with a presenter set up by a type and reloaded by order.
 */
package com.gartario.yixi.module.search.contract;

import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchAllContract {
    public interface MVPView extends BaseView{
        CustomRecyclerView getCustomRecyclerView();
        BaseActivity getAct();
        TextView getOrderTitle();
        TextView getOrderTime();
        TextView getOrderPlayCount();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(int type);

        void orderFlush(int order);

    }
}
