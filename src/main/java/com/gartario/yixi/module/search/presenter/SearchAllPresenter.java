/*
 * Fills one search-results list whose data source is picked by the view type passed to init: 2
 * loads speeches, 5 records and 4 Zhiya results. Each is fetched by page in the current sort
 * order. init stores the activity and type, builds the list, then loads the first page. orderFlush
 * and pull-to-refresh both reset the inherited page counter to 1 before reloading, and the
 * inherited load-more listener reaches onLoadData for later pages. A tapped row opens the content
 * detail screen with an extra_type derived from the same view type.
 */
package com.gartario.yixi.module.search.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.search.SearchBean;
import com.gartario.yixi.model.entity.search.SearchListBean;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.search.adapter.SearchAllAdapter;
import com.gartario.yixi.module.search.contract.SearchAllContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SearchAllPresenter extends RxPresenter<SearchAllContract.MVPView> implements SearchAllContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {
    private DataManager mDataManager;
    /**
     * mViewType is fixed by init and selects both the endpoint and the detail type. orderType
     * starts at 1, is passed to every request, and changes only through orderFlush.
     */
    private int mViewType, orderType = 1;
    private SearchAllAdapter searchAllAdapter;
    private BaseActivity mContext;
    @Inject
    public SearchAllPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
        // A type other than 2, 5 or 4 matches no branch, so no request is made and the list stays
        // as initView left it.
        if (mViewType == 2){
            Disposable subscribe = mDataManager
                    .getSearchSpeech(orderType,page, page_size)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<SearchListBean>(mView) {
                        @Override
                        public void onNext(SearchListBean o) {
                            mView.getCustomRecyclerView().refreshComplete();
                            mView.getCustomRecyclerView().showContentView();
                            // On page 1 page_size is passed, because the adapter may still hold
                            // rows from an earlier order or refresh. Later pages pass the count
                            // before appending: with a page size of 20 and two pages shown, 40.
                            checkPage(o.getTotal(), page == 1? page_size : searchAllAdapter.getItemCount());
                            if (mIsFirstPage){
                                // setNewData drops whatever rows an earlier order or refresh left
                                // behind.
                                searchAllAdapter.setNewData(o.getItems());
                            }else {
                                searchAllAdapter.addData(o.getItems());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error view replaces the list, and then the base subscriber's own
                            // error handling runs.
                            mView.getCustomRecyclerView().showErrorView();
                            super.onError(e);
                        }
                    });
            addSubscribe(subscribe);
        }else if (mViewType == 5){
            Disposable subscribe = mDataManager
                    .getSearchRecord(orderType,page, page_size)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<SearchListBean>(mView) {
                        @Override
                        public void onNext(SearchListBean o) {
                            mView.getCustomRecyclerView().refreshComplete();
                            mView.getCustomRecyclerView().showContentView();
                            checkPage(o.getTotal(), page == 1? page_size : searchAllAdapter.getItemCount());
                            if (mIsFirstPage){
                                searchAllAdapter.setNewData(o.getItems());
                            }else {
                                searchAllAdapter.addData(o.getItems());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.getCustomRecyclerView().showErrorView();
                            super.onError(e);
                        }
                    });
            addSubscribe(subscribe);
        }else if (mViewType == 4){
            addSubscribe(
                    mDataManager.getSearchZhiya(orderType,page,page_size)
                            .compose(RxUtil.rxSchedulerHelper())
                            .compose(RxUtil.handleResult())
                            .subscribeWith(new CommonSubscriber<SearchListBean>(mView) {
                                @Override
                                public void onNext(SearchListBean o) {
                                    mView.getCustomRecyclerView().refreshComplete();
                                    mView.getCustomRecyclerView().showContentView();
                                    checkPage(o.getTotal(), page == 1? page_size : searchAllAdapter.getItemCount());
                                    if (mIsFirstPage){
                                        searchAllAdapter.setNewData(o.getItems());
                                    }else {
                                        searchAllAdapter.addData(o.getItems());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    mView.getCustomRecyclerView().showErrorView();
                                    super.onError(e);
                                }
                            })
            );
        }
    }
    @Override
    public void onLoading() {

    }
    private void initView(){
        // Built from the activity's base context; the same instance goes to the RecyclerView and
        // to DelegateAdapter.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        mView.getCustomRecyclerView().getRecyclerView().setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mView.getCustomRecyclerView().getRecyclerView().setRecycledViewPool(recycledViewPool);
        // Caps this list's own pool at 10 spare views for view type 0.
        recycledViewPool.setMaxRecycledViews(0,10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        searchAllAdapter = new SearchAllAdapter(mView.getAct(),null,new ActionValueListener() {
            @Override
            public void action(int value) {
                Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
                // value is the tapped row's position. The cast assumes every row in
                // searchAllAdapter is a SearchBean.
                intent.putExtra("extra_id",((SearchBean) searchAllAdapter.getItem(value)).getId());
                // Type 2 maps to 1000 and 5 to 1002. Every other type, including 4, falls through
                // to 1001.
                if (mViewType == 2){
                    intent.putExtra("extra_type",1000);
                }else if (mViewType == 5){
                    intent.putExtra("extra_type",1002);
                }else {
                    intent.putExtra("extra_type",1001);
                }
                mView.getAct().startActivity(intent);
            }
        });
        adapters.add(searchAllAdapter);
        // Added after the result rows, so the footer renders at the end of the list.
        BasePageFooterAdapter footerAdapter = new BasePageFooterAdapter(mView.getAct().getBaseContext());
        adapters.add(footerAdapter);
        delegateAdapter.setAdapters(adapters);
        mView.getCustomRecyclerView().getRecyclerView().setAdapter(delegateAdapter);
        // Pull gestures call onRefresh; scrolling to the end goes through the inherited load-more
        // hook set below.
        mView.getCustomRecyclerView().setRefreshListener(this);
        mView.getCustomRecyclerView().hideSlogen();
        setLoadMoreListener(mView.getCustomRecyclerView().getRecyclerView());
    }

    @Override
    public void init(int type) {
        this.mContext = mView.getAct();
        this.mViewType = type;
        initView();
        onLoadData();
    }

    @Override
    public void onRefresh() {
        // Keeps orderType, so a refresh reloads page 1 in the current sort order.
        page = 1;
        onLoadData();
    }


    @Override
    public void orderFlush(int value) {
        page = 1;
        this.orderType = value;
        onLoadData();
    }
}
