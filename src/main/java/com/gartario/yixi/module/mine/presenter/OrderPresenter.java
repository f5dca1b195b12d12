/*
 * Shows the user's orders page by page and opens a tapped order in a detail screen chosen by its
 * order type. init builds the CustomRecyclerView with OrderAdapter above a SearchFooterAdapter. It
 * then shows loading, fetches page 1 and subscribes to the Rx bus, and onRefresh restarts from
 * page 1. A row tap stores the order id in mId and then calls toDtail with the order type. toDtail
 * reads only mId for the id, so the id has to be stored before it runs. Bus messages either set
 * the footer slogan offset or close the activity with a result code.
 */
package com.gartario.yixi.module.mine.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.mine.OrderBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.ui.YXFlutterConfig;
import com.gartario.yixi.module.mine.adapter.OrderAdapter;
import com.gartario.yixi.module.mine.contract.OrderContract;
import com.gartario.yixi.module.order.ui.CourseOrderDetailAct;
import com.gartario.yixi.module.order.ui.MemberOrderDetailAct;
import com.gartario.yixi.module.order.ui.OrderDetailAct;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderPresenter extends RxPresenter<OrderContract.MVPView> implements OrderContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    private DataManager mDataManager;
    private OrderAdapter collectAdapter;

    private SearchFooterAdapter footerAdapter;

    private int mSize;
    /**
     * Order id taken from the most recently tapped row. toDtail reads it instead of taking the id
     * as a parameter.
     */
    private String mId;
    private CustomRecyclerView recyclerView;

    @Inject
    public OrderPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;

    }

    @Override
    public void onLoadData() {
        // Requests one page of orders using the inherited page and page_size. The subscription is
        // registered through addSubscribe.
        addSubscribe(mDataManager.getOrders(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<BaseList<OrderBean>>handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<OrderBean>>(mView) {
                    @Override
                    public void onNext(BaseList<OrderBean> speechItem) {
                        recyclerView.refreshComplete();
                        // An empty response on page 1 shows the empty view and slogan. On later
                        // pages the list is left unchanged and showContentView is skipped.
                        if (speechItem.getItems() == null || speechItem.getItems().isEmpty()) {
                            if (page == 1) {
                                recyclerView.showSlogen();
                                recyclerView.showEmptyView(R.string.empty_order, R.drawable.icon_erro);
                            }
                        } else {
                            recyclerView.showContentView();
                            // checkPage gets the total and either page_size on page 1 or the
                            // adapter's current item count. For example, after two pages of 10 it
                            // passes 20.
                            checkPage(speechItem.getTotal(), page == 1 ? page_size : collectAdapter.getItemCount());
                            if (mIsFirstPage) {
                                collectAdapter.setNewData(speechItem.getItems());
                            } else {
                                collectAdapter.addData(speechItem.getItems());
                            }
                            // Keeps the server total from the latest non-empty page.
                            mSize = speechItem.getTotal();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        recyclerView.showErrorView();
                        super.onError(e);
                    }
                }));

    }

    @Override
    public void init() {
        // recyclerView must be set before initView configures it. The adapters initView creates
        // must exist before onLoadData and registerRxBus use them.
        recyclerView = mView.getRecyclerView();
        initView();
        recyclerView.hideSlogen();
        recyclerView.showLoadingView(mView.getAct());
        onLoadData();
        registerRxBus();
    }

    @Override
    public void toDtail(int type) {
        // Type 1 opens OrderDetailAct, 2 opens MemberOrderDetailAct and 3 opens
        // CourseOrderDetailAct, each with mId as "extra_id". Type 4 pushes the
        // "/OrderDetailArticlePage" route with an order_id entry. Any other type does nothing.
        if (type == 1) {
            mView.getAct().startActivity(new Intent(mView.getAct(), OrderDetailAct.class).putExtra("extra_id", mId));
        } else if (type == 2) {
            mView.getAct().startActivity(new Intent(mView.getAct(), MemberOrderDetailAct.class).putExtra("extra_id", mId));
        } else if (type == 3) {
            mView.getAct().startActivity(new Intent(mView.getAct(), CourseOrderDetailAct.class).putExtra("extra_id", mId));
        } else if (type == 4) {
            Map hashMap = new HashMap<>();
            // Adding "" to the String keeps the same text, or gives "null" when mId is null.
            hashMap.put("order_id", mId+"");
            YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/OrderDetailArticlePage",hashMap);
        }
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
        list.add(collectAdapter = new OrderAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int pos) {
                // The id is stored first, because toDtail receives only the order type.
                mId = collectAdapter.getItem(pos).getOrder_id();
                toDtail(collectAdapter.getItem(pos).getOrder_type());
            }
        }));
        // Added after the order adapter, so the footer is laid out below every order row.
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
        // Resetting page makes the next response replace the rows rather than append them.
        page = 1;
        onLoadData();
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                switch (rxBusMessage.getRxBizCode()) {
                    // On bus code 1030, the footer slogan offset is the sum of the adapter's row
                    // heights, plus 45 dp converted to pixels, plus the status bar height.
                    case 1030:
                        List<Integer> list = collectAdapter.getHeightList();
                        int dis = 0;
                        for (int i = 0; i < list.size(); i++) {
                            dis = dis + list.get(i);
                        }
                        footerAdapter.showSlogen(dis + SystemUtil.dp2px(45) + SystemUtil.getStatusBarHeight(mView.getAct()));
                        break;
                    // On bus code 1042, the hosting activity gets result code 100 and finishes.
                    case 1042:
                        mView.getAct().setResult(100);
                        mView.getAct().finish();
                        break;
                }
            }
        });
    }
}
