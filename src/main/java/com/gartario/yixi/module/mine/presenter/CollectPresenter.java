/*
 * Loads the user's collected items page by page and lets the user open or remove them. init builds
 * the adapter chain (collection list plus footer), shows a loading view, requests a page and
 * subscribes to bus messages. Pull-to-refresh resets page to 1 and reloads through onLoadData.
 * Deleting a row stores its position in mPos, and deleteCollect picks that row's ID by collection
 * type into mId. A type-specific request then removes the row on success. A bus message with code
 * 1029 sizes the footer from the list's row heights.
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
import com.gartario.yixi.model.entity.content.RecordCollectReq;
import com.gartario.yixi.model.entity.content.WanxiangCollectReq;
import com.gartario.yixi.model.entity.content.ZhiyaCollectReq;
import com.gartario.yixi.model.entity.home.CollectReq;
import com.gartario.yixi.model.entity.mine.CollectBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.mine.adapter.CollectAdapter;
import com.gartario.yixi.module.mine.contract.CollectContract;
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

public class CollectPresenter extends RxPresenter<CollectContract.MVPView> implements CollectContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    private DataManager mDataManager;

    private CollectAdapter collectAdapter;
    private SearchFooterAdapter footerAdapter;

    private CustomRecyclerView recyclerView;
    /**
     * mPos and mId carry the row being deleted from its click to the request and its response.
     * mSize holds the server total and drops by one for each successful delete.
     */
    private int mPos, mSize;
    private String mId;
    int rvHeight;

    @Inject
    public CollectPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
        // page, page_size, mIsFirstPage and checkPage come from the base class, since none is
        // declared here. onRefresh sets page to 1 before calling this method.
        addSubscribe(mDataManager.getAllCollect(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())    //请求与回应线程处理
                .compose(RxUtil.handleResult())         //请求结果过滤处理
                .subscribeWith(new CommonSubscriber<BaseList<CollectBean>>(mView) {
                    @Override
                    public void onNext(BaseList<CollectBean> resultList) {
                        // The refresh indicator is stopped on every successful response, whether
                        // or not it is empty.
                        recyclerView.refreshComplete();
                        if (resultList.getItems() == null || resultList.getItems().isEmpty()) {
                            // An empty page after the first leaves the list untouched, so only an
                            // empty first page shows the empty view.
                            if (page == 1) {
                                recyclerView.showSlogen();
                                recyclerView.showEmptyView(R.string.empty_collect, R.drawable.icon_erro);
                            }
                        } else {
                            recyclerView.showContentView();
                            // The count passed is page_size on page 1. On later pages it is the
                            // adapter's item count before this page is added. With page_size 10
                            // and 20 rows shown, the next page passes 20.
                            checkPage(resultList.getTotal(), page == 1 ? page_size : collectAdapter.getItemCount());

                            // mIsFirstPage decides whether the items replace the list or are
                            // appended to it.
                            if (mIsFirstPage) {
                                collectAdapter.setNewData(resultList.getItems());
                            } else {
                                collectAdapter.addData(resultList.getItems());
                            }
                            // mSize is reset to the server total on every non-empty page, which
                            // also discards any earlier decrements.
                            mSize = resultList.getTotal();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error view is shown before the subscriber's default error handling
                        // runs.
                        recyclerView.showErrorView();
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRefresh() {
        // Resetting page first makes the response take the page == 1 paths, both for the empty
        // view and for the checkPage count.
        page = 1;
        onLoadData();
    }

    @Override
    public void init() {
        recyclerView = mView.getRecyclerView();
        initView();

        // The slogan is hidden and the loading view is shown before the first request is sent.
        recyclerView.hideSlogen();
        recyclerView.showLoadingView(mView.getAct());
        onLoadData();
        // The bus subscription is registered after initView, because its handler reads
        // collectAdapter and footerAdapter.
        registerRxBus();
    }

    /**
     * 语音广播的删除
     */
    @Override
    public void deleteSpeechCollect() {
        // Sends whatever ID deleteCollect last stored in mId.
        CollectReq collectReq = new CollectReq();
        collectReq.setSpeech_id(mId);
        addSubscribe(mDataManager.collect(collectReq)
                .compose(RxUtil.rxSchedulerHelper())    //请求与回应线程处理
                .compose(RxUtil.handleResult())         //请求结果过滤处理
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                                   @Override
                                   public void onNext(Object o) {
                                       // The row at mPos is removed, and mSize drops by one, only
                                       // when the request succeeds. A failed request leaves the
                                       // list as it was.
                                       collectAdapter.delete(mPos);
                                       --mSize;
                                   }
                               }
                ));
    }

    /**
     * 智芽专访的删除
     */
    @Override
    public void deleteZhiyaCollect() {
        ZhiyaCollectReq zhiyaCollectReq = new ZhiyaCollectReq();
        // Follows the same flow as the speech delete, but with its own request type and ID field.
        zhiyaCollectReq.setZhiya_video_id(mId);
        addSubscribe(mDataManager.collectZhiya(zhiyaCollectReq)
                .compose(RxUtil.rxSchedulerHelper())    //请求与回应线程处理
                .compose(RxUtil.handleResult())         //请求结果过滤处理
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                                   @Override
                                   public void onNext(Object o) {
                                       collectAdapter.delete(mPos);
                                       --mSize;
                                   }
                               }
                ));
    }

    /**
     * 讲母录播的删除
     */
    @Override
    public void deleteRecordCollect() {
        RecordCollectReq recordCollectReq = new RecordCollectReq();
        recordCollectReq.setRecord_id(mId);
        addSubscribe(mDataManager.collectRecord(recordCollectReq)
                .compose(RxUtil.rxSchedulerHelper())    //请求与回应线程处理
                .compose(RxUtil.handleResult())         //请求结果过滤处理
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                                   @Override
                                   public void onNext(Object o) {
                                       collectAdapter.delete(mPos);
                                       --mSize;
                                   }
                               }
                ));
    }

    /**
     * 万象访谈的删除
     */
    @Override
    public void deleteWanXiangCollect() {
        WanxiangCollectReq wanxiangCollectReq = new WanxiangCollectReq();
        wanxiangCollectReq.setWanxiang_video_id(mId);
        addSubscribe(mDataManager.collectWanxiang(wanxiangCollectReq)
                .compose(RxUtil.rxSchedulerHelper())    //请求与回应线程处理
                .compose(RxUtil.handleResult())         //请求结果过滤处理
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                                   @Override
                                   public void onNext(Object o) {
                                       collectAdapter.delete(mPos);
                                       --mSize;
                                   }
                               }
                ));
    }

    private void deleteCollect() {
        // Reads the row at mPos, which the delete listener sets just before calling this method.
        CollectBean item = collectAdapter.getItem(mPos);
        // Each handled type copies a different ID getter into mId before sending its request. Any
        // other type sends nothing and leaves the row in place.
        switch (item.getCollection_type()) {
            case 0:
                //语音广播
                mId = item.getSpeech_id();
                deleteSpeechCollect();
                break;
            case 2:
                //智芽
                mId = item.getZhiya_video_id();
                deleteZhiyaCollect();
                break;
            case 4:
                //讲母录播
                mId = item.getRecord_id();
                deleteRecordCollect();
                break;
            case 7:
                //万象访谈
                mId = item.getWanxiang_chapter_id();
                deleteWanXiangCollect();
                break;
            default:
                break;
        }
    }


    private void initView() {
        final WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mView.getAct().getBaseContext());

        recyclerView.getRecyclerView().setLayoutManager(wrapContentLinearLayoutManager);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);

        DelegateAdapter delegateAdapter = new DelegateAdapter(wrapContentLinearLayoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        // The delete listener stores pos in mPos before calling deleteCollect, which reads that
        // field because it takes no argument.
        collectAdapter = new CollectAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int pos) {
                //专访跳转
                toSpeech(pos);
            }
        }, new ActionValueListener() {
            @Override
            public void action(int pos) {
                //删除跳转
                mPos = pos;
                deleteCollect();
            }
        });
        adapters.add(collectAdapter);

        footerAdapter = new SearchFooterAdapter(mView.getAct().getBaseContext(), true);
        footerAdapter.setClick(new SearchFooterAdapter.actionClick() {
            @Override
            public void click() {
                //点击事件
                collectAdapter.setViewState();
            }
        });
        adapters.add(footerAdapter);

        delegateAdapter.setAdapters(adapters);
        recyclerView.getRecyclerView().setAdapter(delegateAdapter);

        // This presenter is the refresh listener, so pull-to-refresh calls onRefresh.
        recyclerView.setRefreshListener(this);
        setLoadMoreListener(recyclerView.getRecyclerView());
    }

    private void toSpeech(int pos) {
        CollectBean bean = collectAdapter.getItem(pos);
        // Each handled type puts one ID and a fixed extra_type code into the Intent. Any other
        // type still starts ContentDetailAct, but with no extras.
        Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
        switch (collectAdapter.getItem(pos).getCollection_type()) {
            case 0:
                //语音广播
                intent.putExtra("extra_id", bean.getSpeech_id());
                intent.putExtra("extra_type", 1000);
                break;
            case 2:
                //智芽
                intent.putExtra("extra_id", bean.getZhiya_id());
                intent.putExtra("extra_type", 1001);
                break;
            case 4:
                //讲母录播
                intent.putExtra("extra_id", bean.getRecord_id());
                intent.putExtra("extra_type", 1002);
                break;
            case 7:
                //万象访谈
                intent.putExtra("extra_id", bean.getWanxiang_chapter_id());
                intent.putExtra("extra_type", 1004);
                break;
            default:
                break;
        }
        mView.getAct().startActivity(intent);
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Bus messages with any other code are ignored.
                if (rxBusMessage.getRxBizCode() == 1029) {
                    //收藏页面尾部显示
                    List<Integer> list = collectAdapter.getHeightList();
                    // The footer height is the sum of all recorded row heights plus 45 dp plus the
                    // status bar. Rows of 200 and 300 px, with 45 dp as 135 px and a 72 px status
                    // bar, give 707.
                    int height = 0;
                    for (int i = 0; i < list.size(); i++) {
                        height += list.get(i);
                    }
                    footerAdapter.showSlogen(height + SystemUtil.dp2px(45.0F) + SystemUtil.getStatusBarHeight(mView.getAct()));
                }
            }
        });
    }
}
