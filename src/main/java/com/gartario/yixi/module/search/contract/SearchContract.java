/*
 * Pairs the search home view, which exposes its list widget, context and activity, with a
 * presenter that is initialised without arguments and fetches the tag list.
 */
package com.gartario.yixi.module.search.contract;

import android.content.Context;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchContract {
    public interface MVPView extends BaseView{
        CustomRecyclerView getCustomRecyclerView();
        Context getContext();
        BaseActivity getAct();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();
        void getTagList();
    }
}
