/*
 * Drives a paged, pull-to-refresh list of SceneBean entries shown in a CustomRecyclerView. init()
 * takes the list view from the MVP view, builds the layout manager, view pool and a
 * DelegateAdapter (item adapter followed by a page footer), then requests the first page. Each
 * response from DataManager.getAcitivities either replaces the adapter's data on the first page or
 * is appended to it. A refresh resets page to 1 and reloads. Tapping an item opens
 * ActivitesDetailAct with that item's id. The paging fields page, page_size and mIsFirstPage, and
 * checkPage, are inherited from RxPresenter.
 */
package com.gartario.yixi.module.activity.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.home.SceneBean;
import com.gartario.yixi.module.activity.adapter.ActivitesAdapter;
import com.gartario.yixi.module.activity.contract.ActivitesContract;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ActivitesPresenter extends RxPresenter<ActivitesContract.MVPView> implements ActivitesContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {
    private DataManager mDataManager;
    private CustomRecyclerView recyclerView;
    /**
     * Assigned in initView(); onNext and the item click both dereference it, so a load must not
     * start before initView() has run.
     */
    private ActivitesAdapter collectAdapter;

    @Inject
    public ActivitesPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
        // The request is added through addSubscribe so the presenter keeps track of it.
        addSubscribe(mDataManager.getAcitivities(page, page_size).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<SceneBean>>(mView) {
                    @Override
                    public void onNext(BaseList<SceneBean> list) {
                        recyclerView.refreshComplete();
                        recyclerView.showContentView();
                        // On the first page the first three entries are dropped. Because size > 2
                        // means at least three items, the three removals cannot run past the end:
                        // 3 items leave an empty list, and 10 items leave 7.
                        if (page==1&&list.getItems().size()>2){
                            list.getItems().remove(0);
                            list.getItems().remove(0);
                            list.getItems().remove(0);
                        }
                        // The second argument is page_size on the first page and the adapter's
                        // current item count, counted before this page is added, on later pages.
                        checkPage(list.getTotal(), page == 1 ? page_size : collectAdapter.getItemCount());
                        if (mIsFirstPage) collectAdapter.setNewData(list.getItems());
                        else collectAdapter.addData(list.getItems());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Shows the error view first, then leaves the rest of the error handling
                        // to CommonSubscriber.
                        recyclerView.showErrorView();
                        super.onError(t);
                    }
                }));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void init() {
        // The order matters: initView() needs recyclerView, and onLoadData() needs the adapter
        // that initView() creates.
        recyclerView=mView.getRecyclerView();
        initView();
        onLoadData();
    }

    private void initView() {
        final WrapContentLinearLayoutManager manager1 = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recyclerView.getRecyclerView().setLayoutManager(manager1);
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 recycled holders for view type 0 in this list's own pool.
        recycledViewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager1);
        // 放入适配器
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
         // The listener receives an adapter position. It looks up the item at that position and
         // opens its detail screen by id.
         collectAdapter = new ActivitesAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int value) {
                toDetail(collectAdapter.getItem(value).getId());
            }
        });
        adapterList.add(collectAdapter);
        // The footer adapter is added after the item adapter, so the DelegateAdapter lays it out
        // below the list items.
        adapterList.add(new BasePageFooterAdapter(mView.getAct().getBaseContext()));
        delegateAdapter.setAdapters(adapterList);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        // The presenter itself receives pull-to-refresh callbacks through onRefresh(), and
        // load-more is attached to the inner RecyclerView.
        recyclerView.setRefreshListener(this);
        setLoadMoreListener(recyclerView.getRecyclerView());
    }


    @Override
    public void onRefresh() {
        page = 1;
        onLoadData();
    }
    /**
     * Passes the id under the "extra_id" key, which the detail screen has to read under the same
     * key.
     */
    private void toDetail(String id) {
        mView.getAct().startActivity(new Intent(mView.getAct(), ActivitesDetailAct.class)
                .putExtra("extra_id",id));
    }
}
