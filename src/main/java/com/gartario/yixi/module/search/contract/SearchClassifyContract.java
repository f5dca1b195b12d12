/*
 * Pairs the classify view, which exposes its list widget and activity, with a presenter set up
 * from a TagBean that registers on the Rx bus and fetches record, ZiYa and album results.
 */
package com.gartario.yixi.module.search.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchClassifyContract {
    public interface MVPView extends BaseView{
        CustomRecyclerView getCustomRecyclerView();
        BaseActivity getAct();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(TagBean tagBean);

        void registerRxBus();
        void getRecord();

        void getZiYa();

        void getAlbum();

    }
}
