/*
 * Loads the user's push messages from DataManager one page at a time into a list, with
 * pull-to-refresh and scroll paging. init has to run first. It takes the CustomRecyclerView from
 * the view and builds a DelegateAdapter that places MessageAdapter rows above a
 * SearchFooterAdapter. It then shows the loading state, requests the first page and subscribes to
 * the Rx bus. Every load reads the inherited page and page_size counters, and onRefresh resets
 * page to 1. Request and bus subscriptions are registered through addSubscribe and
 * addRxBusSubscribe on the RxPresenter base.
 */
package com.gartario.yixi.module.mine.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.mine.PushBean;
import com.gartario.yixi.model.entity.mine.PushListBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.adapter.MessageAdapter;
import com.gartario.yixi.module.mine.contract.MessageContract;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageContract.MVPView> implements MessageContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    private DataManager mDataManager;
    private int mPos;
    /**
     * Stays null until initView runs, yet both onNext and the bus handler dereference it, so init
     * must come before any load or bus message.
     */
    private MessageAdapter messageAdapter;
    private SearchFooterAdapter footerAdapter;
    private CustomRecyclerView recyclerView;


    @Inject
    public MessagePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;

    }

    @Override
    public void onLoadData() {
        // Requests one page with the current page and page_size. The scheduler and result-handling
        // transformers are applied before subscribing, and the subscription goes to addSubscribe
        // so the base presenter tracks it.
        addSubscribe(mDataManager.getPushs(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<PushListBean<PushBean>>handleResult())
                .subscribeWith(new CommonSubscriber<PushListBean<PushBean>>(mView) {
                    @Override
                    public void onNext(PushListBean<PushBean> bean) {
                        recyclerView.refreshComplete();
                        recyclerView.showContentView();
                        // A null or empty item list shows the empty view and slogan only on page
                        // 1. An empty later page leaves the rows already shown untouched.
                        if (bean.getItems() == null || bean.getItems().isEmpty()) {
                            if (page == 1) {
                                recyclerView.showSlogen();
                                recyclerView.showEmptyView(R.string.empty_message, R.drawable.icon_erro);
                            }
                        } else {
                            // checkPage gets the server total and a count. On page 1 the count is
                            // page_size. On later pages it is the adapter's current item count, so
                            // with 20 rows loaded it passes 20.
                            checkPage(bean.getTotal(), page == 1 ? page_size : messageAdapter.getItemCount());
                            // mIsFirstPage, state on the base presenter, chooses between replacing
                            // every row and appending this page after the existing ones.
                            if (mIsFirstPage) {
                                messageAdapter.setNewData(bean.getItems());
                            } else {
                                messageAdapter.addData(bean.getItems());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Switches the list to its error view, then leaves the rest of the error
                        // handling to CommonSubscriber.
                        recyclerView.showErrorView();
                        super.onError(e);
                    }
                }));

    }

    @Override
    public void init() {
        // recyclerView must be assigned before initView configures it. initView must run before
        // onLoadData and registerRxBus, because both use the adapters it creates.
        recyclerView = mView.getRecyclerView();
        recyclerView.hideSlogen();
        initView();
        recyclerView.showLoadingView(mView.getAct());
        onLoadData();
        registerRxBus();
    }

    private void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());
        recyclerView.getRecyclerView().setLayoutManager(manager);
        RecyclerView.RecycledViewPool publicViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(publicViewPool);
        // Lets the shared pool keep up to 10 recycled views of view type 0.
        publicViewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        // Starts with null data; rows arrive later through setNewData or addData in onLoadData. A
        // row action passes the tapped position to toSpeech.
        list.add(messageAdapter = new MessageAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int pos) {
                toSpeech(pos);
            }
        }));
        // Added after the message adapter, so the footer is laid out below every message row.
        list.add(footerAdapter = new SearchFooterAdapter(mView.getAct().getApplicationContext(), true));
        delegateAdapter.setAdapters(list);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        recyclerView.setRefreshListener(this);
        setLoadMoreListener(recyclerView.getRecyclerView());
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the next response go through the first-page branches in
        // onNext.
        page = 1;
        onLoadData();
    }

    private void toSpeech(int pos) {
        PushBean pushBean = messageAdapter.getItem(pos);
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                switch (rxBusMessage.getRxBizCode()) {
                    // On bus code 1040, the footer slogan offset is the sum of the adapter's row
                    // heights, plus 45 dp converted to pixels, plus the status bar height. For
                    // example, rows of 120 and 200 px give 320 plus those two terms.
                    case 1040:
                        List<Integer> list = messageAdapter.getHeightList();
                        int dis = 0;
                        for (int i = 0; i < list.size(); i++) {
                            dis = dis + list.get(i);
                        }
                        footerAdapter.showSlogen(dis + SystemUtil.dp2px(45) + SystemUtil.getStatusBarHeight(mView.getAct()));
                        break;
                }
            }
        });
    }

}
