/*
 * Sets up the list on the cache screen. init takes the CustomRecyclerView from the view, turns off
 * its pull-to-refresh, then wires a linear layout manager, a view pool and a DelegateAdapter onto
 * the inner RecyclerView. The adapter chain holds the cache adapter, if set, followed by a footer.
 * The base class's load-more listener is attached last, and no data request is made here.
 */
package com.gartario.yixi.module.mine.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.adapter.CacheAdapter;
import com.gartario.yixi.module.mine.adapter.CachePagerAdapter;
import com.gartario.yixi.module.mine.contract.CacheContract;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class CachePresenter extends RxPresenter<CacheContract.MVPView> implements CacheContract.MVPPresenter {

    private DataManager mDataManager;
    private CustomRecyclerView recyclerView;
    private CachePagerAdapter cachePagerAdapter;
    private CacheAdapter cacheAdapter;
    private List<String> list_title;
    private int type;

    @Inject
    public CachePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void init() {
        recyclerView = mView.getRecyclerView();
        // initView reads the recyclerView field, so it must be assigned here before initView runs.
        recyclerView.setRefreshEnable(false);

        initView();
    }


    private void initView() {
        final WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());

        recyclerView.getRecyclerView().setLayoutManager(wrapContentLinearLayoutManager);

        // The pool is attached before its limit is set. It keeps up to 10 recycled views of view
        // type 0.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);

        // The DelegateAdapter is built on the same layout manager instance that was set on the
        // RecyclerView above.
        DelegateAdapter delegateAdapter = new DelegateAdapter(wrapContentLinearLayoutManager);

        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // cacheAdapter is never assigned in this class, so it is added to the adapter
        // list only when it has been set.
        if (cacheAdapter != null) {
            adapters.add(cacheAdapter);
        }
        // The footer is always added, so the chain has at least one section even when the cache
        // adapter is absent.
        adapters.add(new BasePageFooterAdapter(mView.getAct().getBaseContext()));
        delegateAdapter.setAdapters(adapters);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        // The load-more listener is attached only after the adapter is in place.
        setLoadMoreListener(recyclerView.getRecyclerView());
    }


    private void initData() {
    }

    private void toSpeech(int pos) {
    }
}
