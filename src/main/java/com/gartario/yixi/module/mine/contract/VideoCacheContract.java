/*
 * Declares the MVP pair for a video cache list: the view gives its activity and recycler view, and
 * the presenter has init, registerRxBus and a forwarded onResume.
 */
package com.gartario.yixi.module.mine.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class VideoCacheContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        CustomRecyclerView getRecyclerView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void onResume();

        void registerRxBus();
    }
}
