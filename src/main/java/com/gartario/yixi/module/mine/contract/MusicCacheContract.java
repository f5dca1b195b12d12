/*
 * Declares the MVP pair for a music cache list hosted in a fragment. The view gives its
 * BaseFragment and recycler view and exposes toTop for the presenter to call, and the presenter
 * has init.
 */
package com.gartario.yixi.module.mine.contract;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomRecyclerView;

public class MusicCacheContract {

    public interface MVPView extends BaseView {
        BaseFragment getFrag();

        void toTop();

        CustomRecyclerView getCustomRecyclerView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();
    }
}
