/*
 * Pairs the presenter and view for a detail list. The presenter is set up with an object and an id
 * and also receives the fragment's hidden-state changes and its destruction. Both sides declare
 * updateAdapter with the same signature, so content passes straight through to the view's
 * RecyclerView.
 */
package com.gartario.yixi.module.content.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;

public class DetailContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(Object object, String id);

        void registerRxBus();

        void onHiddenChanged();

        void onDestroy();

        void updateAdapter(Object object, String type);
    }

    public interface MVPView extends BaseView {

        RecyclerView getRecyclerView();

        BaseFragment getFrag();

        void updateAdapter(Object object, String type);
    }

}
