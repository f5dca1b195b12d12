/*
 * Shows a paged feed of small videos in a staggered grid and handles liking and unliking them.
 * initViews requests page 1, and the load-more footer asks for each later page. Each successful
 * response updates the shared paging fields and appends to arrayList, which backs the adapter. A
 * like toggle calls the server first, then posts a YixiMessageEvent. onBaseEvent receives that
 * event, from this fragment or any other poster, and updates the adapter with the count the server
 * returned.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.YixiHomeSmallVideoAdapter;
import com.jalromex.module_base.base_api.res_data.ApiSmallVideoShowEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.ThumbDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareSmallVideoFg extends BaseFg {

    private static String TAG = "yixiAndroid:SquareSmallVideoFg";
    NestedScrollView netscrollView;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvContent;
    LinearLayout llEnd;

    private OnEventListener mEventListener;

    public void setOnEventListener(OnEventListener listener) {
        mEventListener = listener;
    }

    /**
     * Last page loaded successfully. It starts at 0, so the first request asks for page 1, and it
     * changes only in the success path, so a failed request leaves it as it was.
     */
    int currentPage_yixi = 0;
    /**
     * Items per request, and also the divisor used to turn the server total into a page count.
     */
    int page_size = 12;

    private boolean hasMore_yixi = true;
    /**
     * Page count from the server total. Until the first success it is 0, so a footer pull then
     * finds 0 < 0 false and ends with no more data.
     */
    private int page_total_yixi = 0;
    private int total_size = 0;
    private Context mContext;

    YixiHomeSmallVideoAdapter adapter;
    /**
     * Items from every loaded page, shared with the adapter. Page 1 clears it and later pages
     * append.
     */
    List<SmallVideoEntity> arrayList = new ArrayList<>();

    boolean isLoadMoreLoading = false;
    /**
     * Set only for footer-triggered loads, so onFinish closes the footer animation just for those.
     */
    boolean bShowRefreshLoadMore = false;
    /**
     * True while a list request is in flight; onFinish clears it.
     */
    boolean bSquareShowApi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_square_smallvideo;
    }

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        netscrollView = (NestedScrollView) view.findViewById(R.id.netscrollView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rvContent = (RecyclerView) view.findViewById(R.id.rvContent);
        llEnd = (LinearLayout) view.findViewById(R.id.llEnd);
    }

    /**
     * Re-enables the footer and resets its no-more state, which an earlier pull may have set, then
     * asks for the page after the last one loaded.
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore = true;
        small_video_show(mContext,currentPage_yixi+1, page_size);
    }

    private void initSmartRefreshList() {
        // Pull-down refresh is off; paging happens only through the footer.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 3 pages and page 2 loaded, 2 < 3 requests page 3. Once both values are
                // equal, the footer ends with no more data and is disabled.
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // EventBus throws if a subscriber registers twice, so this check keeps a repeated
        // initViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Captured before the helpers below, which use it for the footer and for toasts.
        mContext = getContext();
        initAdapter();
        initSmartRefreshList();
        llEnd.setVisibility(View.GONE);
        small_video_show(mContext,currentPage_yixi+1, page_size);
    }

    void initAdapter()
    {
        // Three columns on a landscape tablet, otherwise two.
        int spanCount = C.isPadLandscape(getContext()) ? 3 : 2;
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        adapter = new YixiHomeSmallVideoAdapter(arrayList, 1);

        adapter.setmListener(new YixiHomeSmallVideoAdapter.OnChoiceListener() {
            @Override
            public void addThumb(SmallVideoEntity smallVideoEntity) {
                // A guest is sent to login and no request is made.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // A value of 1 means already liked, so action 2 removes the like; any other value
                // sends action 1 to add it.
                if (smallVideoEntity.getIsThumb() == 1) { //取消
                    small_video_thumb(smallVideoEntity.getId(), 2, smallVideoEntity.getLikeCount());
                } else {
                    small_video_thumb(smallVideoEntity.getId(), 1, smallVideoEntity.getLikeCount());
                }
            }
        });
        rvContent.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews so a destroyed fragment stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object message) {
        Log.i(TAG, TAG + "  ------------- onBaseEvent");
        if (!message.getClass().getSimpleName().equals("YixiMessageEvent")) {
            return;
        }
        YixiMessageEvent el = (YixiMessageEvent) message;
        if (el.source_type == YixiMessageEvent.TYPE_SMALL_VIDEO_THUMB) {
            // The adapter changes only here, after the server answers, so a failed thumb request
            // leaves the item as it was.
            resetSmallVideoThumb(el.small_video_id,el.action,el.like_count);
        }
    }

    private void resetSmallVideoThumb(int smallvideoId,int action,int likeCount)
    {
        if (adapter != null) {
            adapter.resetSmallVideoThumb(smallvideoId, action, likeCount);
        }
    }

    /**
     * Does not touch the adapter. It posts the server result, and every subscriber showing the
     * same video updates the same way.
     */
    private void small_video_thumb(int small_video_id,int action,int local_likeCount)
    {
        ApiUtil.getProjectApi().small_video_thumb(small_video_id,action)
                .observe(this, new BaseObserver<ApiResponse<ThumbDataEntity>>(new BaseObserverCallBack<ApiResponse<ThumbDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ThumbDataEntity> data) {
                        // Uses the count from the server, not the local one, so the posted event
                        // carries the server's value.
                        int realLikeCount = data.getData().getCount();
                        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SMALL_VIDEO_THUMB, small_video_id, action,realLikeCount));
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(getContext(), msg, Toast.LENGTH_SHORT, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    /*****************接口交互*****************/
    private void showLoadMoreProgress() {
        isLoadMoreLoading = true;
    }

    private void hideLoadMoreProgress() {
        isLoadMoreLoading = false;
    }

    /**
     * 加载小视频列表
     */
    private void small_video_show(Context context,final int page,int page_size) {
        bSquareShowApi = true;
        ApiUtil.getProjectApi().small_video_show(page,page_size)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSmallVideoShowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiSmallVideoShowEntity> data) {
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Set before addData, which also stores the same page.
                                currentPage_yixi=page; //先设置当前页
                                // For example, a total of 25 gives 25 / 12 = 2.08, which rounds up
                                // to 3 pages.
                                page_total_yixi = (int) Math.ceil(data.getData().getTotal() * 1.0f / page_size);
                                addData(data.getData(), page);

                                // Hidden by default and shown only when the last page arrives.
                                // That same case disables the footer so no further pull is
                                // offered.
                                llEnd.setVisibility(View.GONE);
                                if (page == page_total_yixi) {
                                    refreshLayout.setEnableLoadMore(false);
                                    llEnd.setVisibility(View.VISIBLE);
                                }
                                // After page 1 loads, another 200 ms delay scrolls back to the top
                                // and clears the square red-point flag on the shared entity.
                                if (page == 1) {
                                    //回到顶部
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (netscrollView!=null)
                                            {
                                                netscrollView.smoothScrollTo(0, 0);
                                            }
                                            if (C.apiRedPointEntity!=null)
                                            {
                                                C.apiRedPointEntity.setShow_square_point(0);
                                                if (mEventListener!=null)
                                                {
                                                }
                                            }
                                        }
                                    }, 200);
                                }

                            }
                        }, 200);


                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the request completes, so the footer spinner from loadMore
                        // stops there.
                        if (bShowRefreshLoadMore) {
                            bShowRefreshLoadMore=false;
                            refreshLayout.finishLoadMore();
                        }
                        bSquareShowApi = false;
                    }

                }));
    }


    /*****************内部私有方法*****************/
    private void addData(ApiSmallVideoShowEntity list, int currentPage_yixi) {
        // Page 1 replaces the list and later pages append to it.
        if (currentPage_yixi == 1) {
            arrayList.clear();
        }
        this.currentPage_yixi = currentPage_yixi;
        total_size = list.getTotal();
        page_total_yixi= (int) Math.ceil(total_size * 1.0f / page_size);
        // With 3 pages, loading page 3 gives 3 <= 3, so hasMore becomes false.
        hasMore_yixi = (!(page_total_yixi <= currentPage_yixi));
        for (SmallVideoEntity e : list.getItems()) {
            // contains relies on SmallVideoEntity equality, so an item already in the list is not
            // added again.
            if (!arrayList.contains(e)) {
                arrayList.add(e);
            }
        }
        // Builds a new layout manager and adapter on every page, then hands the adapter the full
        // accumulated list.
        initAdapter();
        adapter.resetContent(arrayList);
    }

    /**
     * Does nothing once the context is gone; otherwise it asks the host listener to show loading.
     */
    private void showLoadingTip(String tip) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip)");
            return;
        }
        if (mEventListener!=null)
        {
            mEventListener.showLoading();
        }
    }

    /**
     * Same context guard, then reports success to the host listener.
     */
    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip)");
            return;
        }
        if (mEventListener!=null)
        {
            mEventListener.showSuccess();
        }
    }


    /**
     * Returns true and reloads nothing.
     */
    public boolean refreshData(boolean isLogin) {
        return true;
    }


    /**
     * Implemented by the host and set through setOnEventListener. The loading-tip helpers call
     * showLoading and showSuccess.
     */
    public interface OnEventListener {
        void showLoading();
        void showSuccess();
        void showSmallVideoRedDot();
        void clearSmallVideoRedDot();
        void finishRefreshDropdown();
    }

}
