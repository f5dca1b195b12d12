/*
 * Declares the MVP pair for a cache list screen: the view hands over its activity and a
 * CustomRecyclerView, and the presenter has a single init entry point.
 */
package com.gartario.yixi.module.mine.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class CacheContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        CustomRecyclerView getRecyclerView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();
    }
}
