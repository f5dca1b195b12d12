/*
 * Declares the MVP pair for a collection list: the view gives its activity and recycler view. The
 * presenter offers init, RxBus registration and four delete operations, one for each collection
 * kind named in the method names.
 */
package com.gartario.yixi.module.mine.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class CollectContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        CustomRecyclerView getRecyclerView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void registerRxBus();

        void deleteRecordCollect();

        void deleteSpeechCollect();

        void deleteWanXiangCollect();

        void deleteZhiyaCollect();
    }


}
