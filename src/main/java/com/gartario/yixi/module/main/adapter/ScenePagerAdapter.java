/*
 * Supplies the two pages of a ViewPager, each a pull-to-refresh list built on a vlayout
 * DelegateAdapter: position 0 is the speech list (tab type 0) and every other position is the
 * DaYuan list (tab type 1). Creating a page inflates its layout, wires the list and asks the
 * presenter for page one. The presenter later hands results back through loadData, which fills the
 * tab's adapter and works out whether more pages exist. Pulling down resets that tab's page
 * counter to 1 and reloads, and scrolling to the end bumps the counter and requests the next page.
 * The per-tab page counters and has-more flags are shared between these listeners and loadData,
 * and tapping a row opens a detail screen.
 */
package com.gartario.yixi.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.activity.NewSceneListBean;
import com.gartario.yixi.module.activity.ui.ActivitesAct;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.main.contract.NewSceneContract;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 场景
 */

public class ScenePagerAdapter extends PagerAdapter {

    // 活动相关
    private CustomRecyclerView recyclerSpeechView;
    private NewSceneSpeechAdapter newSceneSpeechAdapter;
    /**
     * Set by checkSpeechPage from speechPage; true makes loadData replace the adapter's items
     * instead of appending to them.
     */
    public boolean mSpeechIsFirstPage = true;
    /**
     * Raised by the scroll listener just before each next-page request and reset to 1 on
     * pull-down; checkSpeechPage compares it with 1.
     */
    public int speechPage = 1; //page∈N+  刷新数据时，应该重置为1
    public int speechPageSize = 16;
    /**
     * Gates end-of-list paging: it is cleared just before a next-page request and set again only
     * by checkSpeechPage inside loadData, so each page is requested once until its reply arrives.
     */
    public boolean hasSpeechMore = false;

    // 大院相关
    private CustomRecyclerView recyclerDayuanView;
    private NewSceneDaYuanAdapter newSceneDaYuanAdapter;
    /**
     * Same roles as the speech fields above, driven by daYuanPage and checkDaYuanPage.
     */
    public boolean mDaYuanIsFirstPage = true;
    public int daYuanPage = 1; //page∈N+  刷新数据时，应该重置为1
    public int daYuanPageSize = 16;
    public boolean hasDaYuanMore = false;
    //列表数量
    public int SpeechTotal = 0;
    /**
     * Both totals are overwritten from the server-reported total on every loadData call for their
     * tab.
     */
    public int DayuanTotal = 0;
    private Context mContext;
    /**
     * Only its size is read here, as the page count; the entries themselves are not used by this
     * adapter.
     */
    private List<Object> mData;
    private NewSceneContract.MVPPresenter mvp;
    private NewSceneContract.MVPView mView;


    public ScenePagerAdapter(List<Object> data, NewSceneContract.MVPView mView, NewSceneContract.MVPPresenter mvp) {
        // The context comes from the view's fragment at construction, so that fragment must
        // already be attached for the inflations in instantiateItem.
        this.mContext = mView.getFrag().getContext();
        this.mData = data;
        this.mView = mView;
        this.mvp = mvp;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated root view itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Only position 0 gets the speech layout; any other position builds a DaYuan page.
        if (position == 0) {
            view = View.inflate(mContext, R.layout.view_vp_scene_speech, null);
            recyclerSpeechView = view.findViewById(R.id.rvSpeechData);
            // The loading view stays up until loadData calls showContentView for this tab.
            recyclerSpeechView.showLoadingView(mView.getFrag());
            container.addView(view);
            initSpeechView();
            // 加载第一页
            mvp.reflushData(speechPage, speechPageSize, 0);
        } else {
            view = View.inflate(mContext, R.layout.view_vp_scene_dayuan, null);
            recyclerDayuanView = view.findViewById(R.id.rvDaYuanData);
            recyclerDayuanView.showLoadingView(mView.getFrag());
            container.addView(view);
            initDayuanView();
            // 加载第一页
            mvp.reflushData(speechPage, speechPageSize, 1);
        }

        return view;
    }

    // 讯息
    private void initSpeechView() {
        // 先设置布局管理器
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        recyclerSpeechView.getRecyclerView().setLayoutManager(layoutManager);
        // Each list gets its own recycled-view pool, in which view type 0 keeps at most 10 spare
        // holders.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerSpeechView.getRecyclerView().setRecycledViewPool(pool);//设置回收复用池
        pool.setMaxRecycledViews(0, 10);//类型0最多缓存10个

        // 创建DelegateAdapter对象
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // 创建适配器列表项数据集合
        List<DelegateAdapter.Adapter> data = new LinkedList<>();
        // data集合中添加活动列表的适配器
        newSceneSpeechAdapter = new NewSceneSpeechAdapter(mView.getFrag(), null, this, new ActionValueListener() {
            // The clicked position is resolved back to the bound item, and its id is turned into a
            // string for toDetail.
            @Override
            public void action(int position) {
                // 跳转活动相关
                toDetail(String.valueOf(newSceneSpeechAdapter.getItemData(position).getId()));
            }
        });
        // DelegateAdapter lays sub-adapters out in list order, so adding the list adapter first
        // keeps the footer adapter at the bottom.
        data.add(newSceneSpeechAdapter);

        // 最后添加到尾部加载更多视图的适配器
        data.add(new BasePageFooterAdapter(mContext));
        //为delegateAdapter加载适配器数据集合
        delegateAdapter.setAdapters(data);
        // 为RecyclerView设置适配器
        recyclerSpeechView.getRecyclerView().setAdapter(delegateAdapter);

        // Pull-down refresh and end-of-list paging both end in mvp.reflushData with tab type 0.
        recyclerSpeechView.setRefreshListener(new SpeechPullRefresh()); //下拉刷新
        setLoadSpeechMoreListener(recyclerSpeechView.getRecyclerView()); //上拉加载更多

    }

    //大院的View的处理
    private void initDayuanView() {
        // 先设置布局管理器
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        // Same wiring as the speech list; only the adapter, the tab type 1 and the DaYuan page
        // fields differ.
        recyclerDayuanView.getRecyclerView().setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerDayuanView.getRecyclerView().setRecycledViewPool(pool);//设置回收复用池
        pool.setMaxRecycledViews(0, 10);//类型0最多缓存10个

        // 创建DelegateAdapter对象
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // 创建适配器列表项数据集合
        List<DelegateAdapter.Adapter> data = new LinkedList<>();
        // data集合中添加大院列表的适配器
        newSceneDaYuanAdapter = new NewSceneDaYuanAdapter(mView.getFrag(), null, this, new ActionValueListener() {
            @Override
            public void action(int position) {
                // 跳转活动相关
                toDetail(String.valueOf(newSceneDaYuanAdapter.getItemData(position).getId()));
            }
        });
        data.add(newSceneDaYuanAdapter);

        // 最后添加到尾部加载更多视图的适配器
        data.add(new BasePageFooterAdapter(mContext));
        //为delegateAdapter加载适配器数据集合
        delegateAdapter.setAdapters(data);
        // 为RecyclerView设置适配器
        recyclerDayuanView.getRecyclerView().setAdapter(delegateAdapter);

        recyclerDayuanView.setRefreshListener(new DaYuanPullRefresh()); //下拉刷新
        setLoadDaYuanMoreListener(recyclerDayuanView.getRecyclerView()); //上拉加载更多

    }

    public CustomRecyclerView getRecyclerSpeechView() {
        return recyclerSpeechView;
    }

    public CustomRecyclerView getRecyclerDayuanView() {
        return recyclerDayuanView;
    }

    @Override
    public int getCount() {
        // The page count follows the size of the list passed in.
        return mData.size();
    }

    /**
     * Resetting speechPage to 1 before the request makes checkSpeechPage mark the reply as a first
     * page, so loadData replaces the list instead of appending.
     */
    class SpeechPullRefresh implements PullRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            //重置下一页的值
            speechPage = 1;
            mvp.reflushData(speechPage, speechPageSize, 0);
        }

        @Override
        public void onLoading() {
        }
    }

    // 上拉加载更多
    private void setLoadSpeechMoreListener(RecyclerView rv) {

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (hasSpeechMore) {
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    // Example: with itemCount 17, paging starts once position 16 is visible; the >
                    // 0 test keeps a list showing only position 0 from triggering it.
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // This is the DelegateAdapter's count, the total over all its sub-adapters,
                    // footer adapter included.
                    int itemCount = recyclerView.getAdapter().getItemCount();

                    //判断滑到最后的情况下进行分页加载
                    if (lastVisiblePosition > 0 && lastVisiblePosition >= itemCount - 1) {
                        // Cleared before the request so further onScrolled calls during the same
                        // scroll don't ask for the page again.
                        hasSpeechMore = false;
                        onLoadSpeechMoreData();
                    }
                }
                if (null != mView.getSpeechScrolListener()) { //滚动的情况，只有在大于0时显示置顶
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no item is fully visible; that matches neither branch and leaves the
                    // back-to-top button as it was.
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (pos > 0) {
                        mView.getSpeechScrolListener().showHideBackTop(true);
                    } else if (pos == 0) {
                        mView.getSpeechScrolListener().showHideBackTop(false);
                    }
                }
            }

            //上拉加载更多数据
            private void onLoadSpeechMoreData() {
                // Advanced before the request, so when the reply reaches loadData, speechPage is
                // above 1 and the new items are appended.
                speechPage = speechPage + 1;
                mvp.reflushData(speechPage, speechPageSize, 0);
            }

        };
        rv.addOnScrollListener(onScrollListener);
    }

    class DaYuanPullRefresh implements PullRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            //重置下一页的值
            daYuanPage = 1;
            // Resetting daYuanPage to 1 makes the reply replace the DaYuan list.
            mvp.reflushData(daYuanPage, daYuanPageSize, 1);
        }

        @Override
        public void onLoading() {
        }
    }

    // 上拉加载更多
    private void setLoadDaYuanMoreListener(RecyclerView rv) {

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (hasDaYuanMore) {
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int itemCount = recyclerView.getAdapter().getItemCount();

                    //判断滑到最后的情况下进行分页加载
                    if (lastVisiblePosition > 0 && lastVisiblePosition >= itemCount - 1) {
                        // Cleared before the request so repeated scroll callbacks don't ask for
                        // the same DaYuan page twice.
                        hasDaYuanMore = false;
                        onLoadDaYuanMoreData();
                    }
                }
                if (null != mView.getDayunScrolListener()) { //滚动的情况，只有在大于0时显示置顶
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (pos > 0) {
                        mView.getDayunScrolListener().showHideBackTop(true);
                    } else if (pos == 0) {
                        mView.getDayunScrolListener().showHideBackTop(false);
                    }
                }
            }

            //上拉加载更多数据
            private void onLoadDaYuanMoreData() {
                // Advanced before the request so the reply is appended in loadData.
                daYuanPage = daYuanPage + 1;
                mvp.reflushData(daYuanPage, daYuanPageSize, 1);
            }

        };
        rv.addOnScrollListener(onScrollListener);
    }
    //以下是加载数据状态时的几种case

    // 数据加载-----------
    //加载数据，page 本页页码；data 本页数据；type tab类型
    public void loadData(int page, NewSceneListBean data, int type) {
        //tab类型 0活动1大院
        if (type == 0) {
            // Ends the pull-down spinner and swaps the loading view for the list, whether this
            // reply is a refresh or a next page.
            recyclerSpeechView.refreshComplete();
            recyclerSpeechView.showContentView();
            // For later pages the count given to checkSpeechPage is the adapter's item count at
            // this moment, taken before the new items are added below.
            SpeechTotal = data.getTotal();
            //已加载数量：第一页取页大小，否则取adapter里面的数量
            checkSpeechPage(data.getTotal(),
                    (page == 1) ? speechPageSize : newSceneSpeechAdapter.getItemCount());
            // mSpeechIsFirstPage has just been set by checkSpeechPage, so that call must run
            // before this branch.
            if (mSpeechIsFirstPage) {
                newSceneSpeechAdapter.setNewData(data.getItems());
            } else {
                newSceneSpeechAdapter.addData(data.getItems());
            }
        } else {
            // Same flow for the DaYuan tab, using its own page fields and adapter.
            recyclerDayuanView.refreshComplete();
            recyclerDayuanView.showContentView();
            DayuanTotal = data.getTotal();
            //已加载数量：第一页取页大小，否则取adapter里面的数量
            checkDaYuanPage(data.getTotal(),
                    (page == 1) ? daYuanPageSize : newSceneDaYuanAdapter.getItemCount());
            if (mDaYuanIsFirstPage) {
                newSceneDaYuanAdapter.setNewData(data.getItems());
            } else {
                newSceneDaYuanAdapter.addData(data.getItems());
            }
        }

    }

    //测试当前page是否还有更多
    public void checkSpeechPage(int total, int pageSize) {
        // First-page status comes from the speechPage field, not from loadData's page argument.
        mSpeechIsFirstPage = (1 == speechPage);
        // Example: on page 1 a total of 40 is compared with 16 and hasSpeechMore becomes true; a
        // total of 12 gives false and paging stops.
        if (total <= pageSize) {
            hasSpeechMore = false;
        } else {
            hasSpeechMore = true;
        }
    }

    //测试当前page是否还有更多
    public void checkDaYuanPage(int total, int pageSize) {
        // Same rule for DaYuan: first page when daYuanPage is 1, and more pages whenever total
        // exceeds the count given.
        mDaYuanIsFirstPage = (1 == daYuanPage);
        if (total <= pageSize) {
            hasDaYuanMore = false;
        } else {
            hasDaYuanMore = true;
        }
    }

    /**
     * 跳转活动详情
     */
    private void toDetail(String id) {
        // An id that Tools.isNullOrEmpty rejects opens the ActivitesAct screen; any other id opens
        // ActivitesDetailAct with the id under the extra key extra_id.
        if (Tools.isNullOrEmpty(id)) { // 如果为空
            mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), ActivitesAct.class));
        } else { // 跳转
            mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), ActivitesDetailAct.class).putExtra("extra_id", id));
        }
    }

}
