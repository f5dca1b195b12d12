/*
 * Pairs the album-search view, which exposes its list widget, context and hosting activity, with a
 * presenter that is initialised with one AlbumBean and then loads that album's speeches.
 */
package com.gartario.yixi.module.search.contract;

import android.content.Context;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.search.AlbumBean;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchAlbumContract {

    public interface MVPView extends BaseView{
        CustomRecyclerView getCustomRecyclerView();
        Context getContext();
        BaseActivity getAct();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(AlbumBean albumBean);
        void getAlbumSpeech();
    }
}
