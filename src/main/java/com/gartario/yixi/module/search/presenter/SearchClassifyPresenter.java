/*
 * Drives a three-section list screen for one home-navigation tag: init wires a header, a list and
 * a footer into one DelegateAdapter, then loads the first page. The tag id picks which of three
 * DataManager queries runs. Each result either replaces or extends the shared list adapter, or
 * switches the view to an empty or error state. Pull-to-refresh resets the inherited page counter
 * and reloads, and tapping a row opens a screen chosen by the same tag id. A bus message with code
 * 1035 sums the list's row heights so the footer can place its slogan.
 */
package com.gartario.yixi.module.search.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.search.AlbumBean;
import com.gartario.yixi.model.entity.search.RecordBean;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.model.entity.search.ZiYaBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.search.adapter.ClassifyHeadAdapter;
import com.gartario.yixi.module.search.adapter.SearchClassifyAdapter;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.module.search.contract.SearchClassifyContract;
import com.gartario.yixi.module.search.ui.SearchAlbumAct;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SearchClassifyPresenter extends RxPresenter<SearchClassifyContract.MVPView> implements SearchClassifyContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    /**
     * Source of the three paged queries; set once by the injected constructor.
     */
    private DataManager mDataManager;

    private BaseActivity mContext;//上下文
    /**
     * Read by onLoadData and toDetail to pick the query and the target screen; both do nothing
     * when it is null.
     */
    private TagBean mTag;//首页导航标签
    /**
     * Created in initView with no data; the query callbacks, toDetail and the bus consumer all use
     * it, so none of them may run before initView.
     */
    private SearchClassifyAdapter classifyAdapter;
    private SearchFooterAdapter footerAdapter;
    /**
     * Set to the total reported by the latest response that was not an empty first page.
     */
    private int mSize;

    @Inject
    public SearchClassifyPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Dispatches on the tag id; a null tag or an id other than the three listed starts no request,
     * so the loading view shown by init stays up.
     */
    @Override
    public void onLoadData() {
        //根据标签类型加载对应列表
        if (mTag != null) {
            switch (mTag.getId()) {
                case "CXHomeTypeBranch":
                    getZiYa();
                    break;
                case "CXHomeTypeRecord":
                    getRecord();
                    break;
                case "CXHomeTypeAlbum":
                    getAlbum();
                    break;
            }
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void init(TagBean mTitle) {
        // mContext must be set first because initView builds the layout manager and header from
        // it, and mTag must be set before initView hands it to the header adapter.
        mContext = mView.getAct();
        this.mTag = mTitle;
        initView();
        mView.getCustomRecyclerView().hideSlogen();
        mView.getCustomRecyclerView().showLoadingView(mContext);
        // Loading starts only after initView, since the response callbacks write into
        // classifyAdapter.
        onLoadData();
        // Registered last because the bus consumer reads both adapters that initView creates.
        registerRxBus();
    }

    @Override
    public void getZiYa() {
        // Requests the current page from the inherited page and page_size values and routes the
        // result into classifyAdapter.
        addSubscribe(mDataManager.getZhiya(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<ZiYaBean>>(mView) {
                    @Override
                    public void onNext(BaseList<ZiYaBean> o) {
                        mView.getCustomRecyclerView().refreshComplete();
                        mView.getCustomRecyclerView().showContentView();
                        // Only an empty first page counts as no data; page 2 returning zero items
                        // still takes the else branch and appends nothing.
                        if (page == 1 && o.getItems().isEmpty()) {
                            mView.getCustomRecyclerView().showEmptyView(R.string.empty_zhuanji, R.drawable.icon_erro);
                        } else {
                            // The second argument is page_size on the first page and otherwise the
                            // number of rows the adapter already holds, e.g. 40 after two full
                            // pages if page_size is 20.
                            checkPage(o.getTotal(),
                                    page == 1 ? page_size : classifyAdapter.getItemCount());
                            // The inherited mIsFirstPage flag decides whether the new rows replace
                            // the list or are appended to it.
                            if (mIsFirstPage) {
                                // Beans are copied into a List<Object> because the same adapter
                                // takes ZiYaBean, RecordBean or AlbumBean rows depending on the
                                // tag.
                                List<Object> datas = new ArrayList<>();
                                for (ZiYaBean bean : o.getItems()) {
                                    datas.add(bean);
                                }
                                classifyAdapter.setNewData(datas);
                            } else {
                                List<Object> datas = new ArrayList<>();
                                for (ZiYaBean bean : o.getItems()) {
                                    datas.add(bean);
                                }
                                classifyAdapter.addData(datas);
                            }
                            mSize = o.getTotal();
                        }
                    }

                    // Shows the error view before CommonSubscriber's own error handling runs.
                    @Override
                    public void onError(Throwable e) {
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getRecord() {
        // Same flow as getZiYa, with RecordBean rows and the record-specific empty message.
        addSubscribe(mDataManager.getRecord(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<RecordBean>>(mView) {
                    @Override
                    public void onNext(BaseList<RecordBean> o) {
                        mView.getCustomRecyclerView().refreshComplete();
                        mView.getCustomRecyclerView().showContentView();
                        if (page == 1 && o.getItems().isEmpty()) {
                            mView.getCustomRecyclerView().showEmptyView(R.string.empty_record, R.drawable.icon_erro);
                        } else {
                            checkPage(o.getTotal(),
                                    page == 1 ? page_size : classifyAdapter.getItemCount());
                            if (mIsFirstPage) {
                                List<Object> datas = new ArrayList<>();
                                for (RecordBean bean : o.getItems()) {
                                    datas.add(bean);
                                }
                                classifyAdapter.setNewData(datas);
                            } else {
                                List<Object> datas = new ArrayList<>();
                                for (RecordBean bean : o.getItems()) {
                                    datas.add(bean);
                                }
                                classifyAdapter.addData(datas);
                            }
                            mSize = o.getTotal();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getAlbum() {
        // Same flow as getZiYa, with AlbumBean rows; it reuses the empty message string that
        // getZiYa shows.
        addSubscribe(mDataManager.getAlbum(page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<AlbumBean>>(mView) {
                    @Override
                    public void onNext(BaseList<AlbumBean> o) {
                        mView.getCustomRecyclerView().refreshComplete();
                        mView.getCustomRecyclerView().showContentView();
                        if (page == 1 && o.getItems().isEmpty()) {
                            mView.getCustomRecyclerView().showEmptyView(R.string.empty_zhuanji, R.drawable.icon_erro);
                        } else {
                            checkPage(o.getTotal(),
                                    page == 1 ? page_size : classifyAdapter.getItemCount());
                            if (mIsFirstPage) {
                                List<Object> datas = new ArrayList<>();
                                for (AlbumBean bean : o.getItems()) {
                                    datas.add(bean);
                                }
                                classifyAdapter.setNewData(datas);
                            } else {
                                List<Object> datas = new ArrayList<>();
                                for (AlbumBean bean : o.getItems()) {
                                    datas.add(bean);
                                }
                                classifyAdapter.addData(datas);
                            }
                            mSize = o.getTotal();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Builds the RecyclerView once per init: layout manager, a private view pool, the combined
     * adapter, the refresh listener and the load-more listener.
     */
    private void initView() {
        WrapContentLinearLayoutManager lnylayoutManager = new WrapContentLinearLayoutManager(mContext);
        mView.getCustomRecyclerView().getRecyclerView().setLayoutManager(lnylayoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mView.getCustomRecyclerView().getRecyclerView().setRecycledViewPool(pool);
        mView.getCustomRecyclerView().hideSlogen();
        // Keeps up to 10 recycled holders for view type 0 in the pool just attached.
        pool.setMaxRecycledViews(0, 10);
        //使用组合的万能adapter
        DelegateAdapter masterAdapter = new DelegateAdapter(lnylayoutManager);
        // The order of this list is the display order: header first, then list rows, then footer.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //section1. head
        ClassifyHeadAdapter headAdapter = new ClassifyHeadAdapter(mContext, mTag);
        adapters.add(headAdapter);
        //section2. list
        classifyAdapter = new SearchClassifyAdapter(mView.getAct(), null, new ActionValueListener() {
            @Override
            public void action(int position) {
                // toDetail looks this position up in classifyAdapter, so it must index that
                // adapter's own rows.
                toDetail(position);
            }
        });
        adapters.add(classifyAdapter);
        //section3. footer
        footerAdapter = new SearchFooterAdapter(mView.getAct().getApplicationContext(), true);
        adapters.add(footerAdapter);
        masterAdapter.setAdapters(adapters);
        mView.getCustomRecyclerView().getRecyclerView().setAdapter(masterAdapter);
        // Pull-to-refresh calls onRefresh on this presenter.
        mView.getCustomRecyclerView().setRefreshListener(this);
        setLoadMoreListener(mView.getCustomRecyclerView().getRecyclerView());
    }

    /**
     * Builds the intent from the tapped row: branch and record rows open ContentDetailAct with
     * their id and the type code 1001 or 1002, while album rows go to SearchAlbumAct carrying the
     * whole bean.
     */
    private void toDetail(int position) {
        if (mTag != null) {
            Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
            Object obj = classifyAdapter.getItem(position);
            switch (mTag.getId()) {
                case "CXHomeTypeBranch":
                    if (obj instanceof ZiYaBean) {
                        ZiYaBean bean = (ZiYaBean) obj;
                        intent.putExtra("extra_id", bean.getId());
                        intent.putExtra("extra_type", 1001);
                    }
                    break;
                case "CXHomeTypeRecord":
                    if (obj instanceof RecordBean) {
                        RecordBean bean = (RecordBean) obj;
                        intent.putExtra("extra_id", bean.getId());
                        intent.putExtra("extra_type", 1002);
                    }
                    break;
                case "CXHomeTypeAlbum":
                    if (obj instanceof AlbumBean) {
                        AlbumBean bean = (AlbumBean) obj;
                        // Replaces the ContentDetailAct intent built above, so album rows open
                        // SearchAlbumAct instead of the detail screen.
                        intent = new Intent(mView.getAct(), SearchAlbumAct.class);
                        intent.putExtra("extra_source", bean);
                    }
                    break;
            }
            mView.getAct().startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 sends the next response through the page-1 branches, including the
        // empty-view check.
        page = 1;
        onLoadData();
    }

    @Override
    public void registerRxBus() {
        //列表高度变化时，按列表总高度显示底部标语
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage busMessage) {
                // Only code 1035 is handled; other messages on the bus are ignored.
                if (busMessage.getRxBizCode() == 1035) {
                    List<Integer> list = classifyAdapter.getHeightList();
                    int height=0;
                    for(int i=0;i<list.size();i++){
                        height += list.get(i);
                    }
                    // The footer gets the summed row heights plus 45dp plus the status bar, e.g.
                    // rows of 300 and 200 px give 500 + dp2px(45) + status bar height.
                    footerAdapter.showSlogen(height + SystemUtil.dp2px(45) + SystemUtil.getStatusBarHeight(mView.getAct()));
                }
            }
        });
    }
}
