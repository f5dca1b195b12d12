/*
 * Shows a paged list of posts from followed users, plus recommended accounts to follow, using the
 * square_myconcern API. initViews builds the list adapter and the refresh layout, then either
 * loads page 1 or calls noLogin. Pull-to-refresh and load-more go through reloadData and loadMore.
 * These schedule square_myconcern, whose response, 200 ms later on the UI thread, caches
 * apiSquareConcernEntity, picks which panels are visible and appends the items. The page counters,
 * the cached response and bShowRefreshLoadMore are shared across these calls; the flag tells the
 * request's onFinish to close the refresh header and footer. Recommended-card taps call
 * user_follow, which posts an EventBus event.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyConcernTopSpeakerAdapter;
import com.selderia.module_home.adapters.MyMessageAdapter;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareConcernEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SquareConcernFgV2 extends BaseFg {
    private static String TAG = "yixiAndroid:SquareMessageFgV2";

    // 发现内容列表的应用场所：1，广场 ；2，自己的评论列表；3，他人的评论列表
    public int square_type = 2;

    public int comment_order_type = 1; // 1=最新；2=最热
    /**
     * Incremented by setHasRead rather than assigned, so it can go above 1; square_myconcern
     * treats any non-zero value as is_only_recommend=1.
     */
    public int is_read = 0; // 1=只看未读；0，看全部
    /**
     * Set to C.getUserid() on each successful load; isOriginUser compares against it so
     * switchUserData can skip reloading for the same user.
     */
    public int user_id = 0;

    /**
     * Snapshots of the global counters in C, refreshed in initViews and on each handled EventBus
     * event.
     */
    int user_follow_api = 0;
    int user_loginout_api = 0;
    private Context mContext;
    private MyMessageAdapter adapterMyConcern; // 关注的动态

    /**
     * The adapter is built over this same list; addData clears it on page 1 and appends otherwise,
     * and noLogin clears it.
     */
    private List<ApiCommentsEntity.ItemsBean> arrayListMyConcern = new ArrayList<>(); // 关注消息的数据源

    /**
     * 0 means nothing loaded yet; requests ask for currentPage_yixi + 1, and success sets it to
     * the page just received.
     */
    int currentPage_yixi = 0;  // 精选的当前第几页
    int page_size = 10; // 精选：每页size
    private boolean hasMore_yixi = true; // 精选：是否还有下一页
    /**
     * ceil(total / page size), e.g. total 23 with 10 per page gives 3; load-more continues only
     * while currentPage_yixi is below it.
     */
    private int page_total_yixi = 0;
    private int total_size = 0;

    /**
     * Set just before the login screen is launched from this fragment.
     */
    boolean bNeedRefreshData = false;
    /**
     * While true, loadMore returns without requesting.
     */
    boolean isLoadMoreLoading = false; // 上拉加载进行中的标识

    private int myAddSearchSquareItemId = 0; //  0，没有推荐卡片；

    /**
     * Set when a refresh or load-more is started; the request's onFinish closes the refresh header
     * and footer only when it is set, then clears it.
     */
    boolean bShowRefreshLoadMore = false; // 下拉或者上拉的时候，用于区分

    public SquareConcernFgV2() {
        Log.i(TAG, "SquareMessageFgV2()构造函数");
    }

    /**
     * Callbacks to the hosting screen; every call site checks mEventListener for null first.
     */
    public interface OnEventListener {
        // 显示加载中
        void showLoading();

        // 显示加载中-成功。成功获取到数据之后，再显示布局
        void showSuccess();

        // 结束下拉刷新
        void finishRefreshDropdown();

        // 切换到我的关注列表
        void switchToMyConcern();

        // 设置广场简介
        void setSquareIntro(ApiSquareShowEntity item);

        // 显示我的关注红点
        void showMyConcernRedDot();

        // 清除我的关注红点
        void clearMyConcernRedDot();

        // 获取 广场页 当前index
        int getTabIndex();
    }

    private OnEventListener mEventListener;

    public void setOnEventListener(OnEventListener listener) {
        mEventListener = listener;
    }

    NestedScrollView netscrollView;

    SmartRefreshLayout refreshLayout;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        // Looks up the views that later methods use; refreshLayout and the two top-level frames
        // are null-checked in some methods, the others are not.
        netscrollView = (NestedScrollView) view.findViewById(R.id.netscrollView);

        flViewPager = (FrameLayout) view.findViewById(R.id.flViewPager);

        rvContent = (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.rvContent);
        llFrameMyConcern = (androidx.appcompat.widget.LinearLayoutCompat) view.findViewById(R.id.llFrameMyConcern);
        tvTips = (TextView) view.findViewById(R.id.tvTips);
        tvBtnLogin = (TextView) view.findViewById(R.id.tvBtnLogin);

        rvContentAllConcern = (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.rvContentAllConcern);
        llFrameAllConcern = (androidx.appcompat.widget.LinearLayoutCompat) view.findViewById(R.id.llFrameAllConcern);

        llFrameMyConcernLogin = (androidx.appcompat.widget.LinearLayoutCompat) view.findViewById(R.id.llFrameMyConcernLogin);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        llFrameAllConcernLogin = (androidx.appcompat.widget.LinearLayoutCompat) view.findViewById(R.id.llFrameAllConcernLogin);
        rvContentAllConcernLogin = (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.rvContentAllConcernLogin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_square_myconcern_fg;
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initViews so the subscriber is removed only if it was
        // added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //接收信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object object) {
        Log.i(TAG, "---------------SquareConcernFgV2 onBaseEvent");
        // The subscriber takes Object, so it sees every posted event; anything whose class simple
        // name is not YixiMessageEvent is ignored.
        if (!object.getClass().getSimpleName().equals("YixiMessageEvent")) return;
        YixiMessageEvent msg = (YixiMessageEvent)object;

        if (msg.source_type == YixiMessageEvent.TYPE_COMPLAINT_COMMENT) {
            int focusCommentId = msg.comment_id;
        }

        // Navigation and profile events return here and leave the list untouched.
        if (msg.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE) {
            return;
        }

        if (msg.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN) {
            return;
        }

        if (msg.source_type == YixiMessageEvent.TYPE_PROFILE) {
            return;
        }

        user_loginout_api = C.user_loginout_api;
        user_follow_api = C.user_follow_api;

        // Every other type triggers a full reload through noLogin. TYPE_SQUARE_MYCONCERN is what
        // user_follow posts, so following someone from this fragment does not reload the list.
        if (msg.source_type != YixiMessageEvent.TYPE_SQUARE_MYCONCERN) {
            noLogin();
        }
    }

    private void noLogin() {
        // Returns before initAdapter has run, so an event arriving before initViews does nothing.
        if (adapterMyConcern == null) return; // 我的关注尚未加载  或者之前未登录状态
        // 退出的情况，需要刷新列表
        int pg = 1;
        currentPage_yixi = pg;
        arrayListMyConcern.clear();
        adapterMyConcern.resetContent(arrayListMyConcern);
        apiSquareConcernEntity = null;

        // Re-enables load-more and clears any earlier no-more-data footer state; the flag makes
        // onFinish end the refresh animation.
        setRefreshLoadMore(true);
        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore = true;

        // Requests immediately, unlike loadMore, which delays by 250 ms.
        square_myconcern(mContext, pg, page_size);
    }


    @Override
    protected void initViews() {
        super.initViews();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = getContext();
        user_follow_api = C.user_follow_api;
        user_loginout_api = C.user_loginout_api;

        // The adapter must exist before the first load, because noLogin returns early without it.
        initAdapter();
        initSmartRefreshList();

        // apiSquareConcernEntity is still null here, so this hides both the empty-state frame and
        // the list frame.
        smartShowContent();
        // On first creation currentPage_yixi is 0, so a logged-in user gets page 1.
        if (C.isLogin()) {
            square_myconcern(context, currentPage_yixi + 1, page_size);
        } else {
            noLogin();
        }

        tvBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only when logged out.
                if (!C.isLogin()){
                    bNeedRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });
    }

    /**
     * Acts only when red-point data exists and reports unread follows. The first call moves
     * is_read from 0 to 1 and reloads in read mode; later calls only increment it.
     */
    public void setHasRead() {
        if (C.apiRedPointEntity == null) return;
        // 处理红点未读状态
        if (C.hasRedPointMyConcern()) {
            ++is_read;
            if (is_read == 1) refreshData(comment_order_type, true); // 首次标记已读时，重新拉取数据
        }
    }

    private void initAdapter() {
        // 我的关注
        if (adapterMyConcern == null) {
            // Built once; later calls leave the existing adapter in place.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(manager);
            adapterMyConcern = new MyMessageAdapter(arrayListMyConcern, 2);
            rvContent.setAdapter(adapterMyConcern);

            C.wanxiangPlayAuthItemBean = null;
        }
    }

    private void showLoadingTip(String loadingTip) {
        // Both loading helpers return early when SystemUtil reports the context gone, so the host
        // is not signalled then.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip)");
            return;
        }
        if (mEventListener != null) mEventListener.showLoading();
    }

    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip)");
            return;
        }
        if (mEventListener != null) mEventListener.showSuccess();
    }

    /**
     * Requests the next page after 250 ms on the UI thread. The page number is read when the
     * runnable runs, not when it is scheduled.
     */
    private void loadMore() {
        if (isLoadMoreLoading) return;
        Log.i(TAG, "---> 加载更多数据()");
        if (refreshLayout == null) return;

        setRefreshLoadMore(true);

        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore = true;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                square_myconcern(mContext, currentPage_yixi + 1, page_size);
            }
        }, 250);
    }

    /**
     * Enabling load-more hides the bottom recommendation list. Disabling it, which happens once
     * the last page is reached, shows that list only if the cached response has recommended
     * accounts.
     */
    public void setRefreshLoadMore(boolean show) {
        if (refreshLayout == null) return;
        refreshLayout.setEnableLoadMore(show);
        if (show) {
            llFrameAllConcernLogin.setVisibility(View.GONE); // show / hide 重荐
        } else {
            if (apiSquareConcernEntity == null || apiSquareConcernEntity.getRecommendFollowItems() == null || apiSquareConcernEntity.getRecommendFollowItems().size() == 0) {
                llFrameAllConcernLogin.setVisibility(View.GONE); // 重荐支持推荐更多  选择器
            } else {
                llFrameAllConcernLogin.setVisibility(View.VISIBLE); // 重荐支持推荐更多  选择器
            }
        }
    }

    private void showLoadMoreProgress() {
        isLoadMoreLoading = true;
    }

    private void hideLoadMoreProgress() {
        isLoadMoreLoading = false;
    }

    /**
     * Page 1 replaces the list. For example, total 23 and page_size 10 give page_total_yixi 3, so
     * page 3 sets hasMore_yixi to false.
     */
    private void addData (ApiSquareConcernEntity items, int page) {
        if (page == 1) arrayListMyConcern.clear();
        currentPage_yixi = page;
        total_size = items.getTotal();
        // Multiplying by 1.0f forces float division; integer division would give 2 instead of 3
        // for 23/10.
        page_total_yixi = (int) Math.ceil(total_size * 1.0f / page_size);

        hasMore_yixi = page_total_yixi > page;
        updateDataMyConcern(items.getItems());
    }

    private void updateDataMyConcern(List<ApiCommentsEntity.ItemsBean> items) {
        arrayListMyConcern.addAll(items);

        // 通知adapter有全新数据
        initAdapter();
        adapterMyConcern.initContent(arrayListMyConcern);

    }

    ///////////////////////////////////////////////////////
    LinearLayoutCompat llFrameMyConcern;
    androidx.recyclerview.widget.RecyclerView rvContent;
    TextView tvTips;
    TextView tvBtnLogin;

    // 我的关注-重荐达人
    androidx.recyclerview.widget.RecyclerView rvContentAllConcern;
    LinearLayoutCompat llFrameAllConcern;

    LinearLayoutCompat llFrameMyConcernLogin;
    FrameLayout flViewPager;

    androidx.recyclerview.widget.RecyclerView rvContentAllConcernLogin;
    LinearLayoutCompat llFrameAllConcernLogin;

    public boolean refreshData(int pTab, boolean showLoadingTip) {
        // The tab value is stored as the comment order, which reloadData passes along. Always
        // returns true.
        comment_order_type = pTab;

        showLoadingTip("");

        reloadData(comment_order_type);
        return true;
    }

    private void reloadData(int comment_order_type) {
        // Resetting to 0 makes loadMore request page 1.
        currentPage_yixi = 0;
        hasMore_yixi = true;

        loadMore();
    }

    public boolean isOriginUser() {
        return user_id == C.getUserid();
    }

    /**
     * Same user: nothing to do. Logged out: reset through noLogin. Different logged-in user:
     * reload from page 1 in newest order.
     */
    public void switchUserData() {
        if (isOriginUser()) return; // 原来的用户与登录用户相同，不需要刷新
        if (!C.isLogin()) {
            // 退出的情况，需要刷新列表
            noLogin();
            return;
        }
        refreshData(1, true);
    }

    ApiSquareConcernEntity apiSquareConcernEntity;
    private void square_myconcern(Context ctx, int pg, int per_page) {
        // Asks for recommendations only when read mode is on, or when the host reports tab index
        // 1.
        int is_only_recommend = is_read == 0 ? 0 : 1;

        if (this.mEventListener != null && this.mEventListener.getTabIndex() == 1) {
            is_only_recommend = 1;
        }

        ApiUtil.getProjectApi().square_myconcern(1, is_only_recommend, pg, per_page).observe(this, new BaseObserver<>(
                new BaseObserverCallBack<ApiResponse<ApiSquareConcernEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiSquareConcernEntity> response) {
                        // Cached before the delayed UI work, so setRefreshLoadMore and
                        // smartShowContent below already see this response.
                        apiSquareConcernEntity = response.getData();

                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                user_id = C.getUserid();
                                currentPage_yixi = pg;
                                // With total 0, page_total_yixi becomes 0, so pg (at least 1)
                                // never equals it and load-more is not disabled here.
                                int total_size = response.getData().getTotal();
                                page_total_yixi = (int) Math.ceil(total_size * 1.0f / per_page);
                                // Chooses which panel is visible before the items are appended.
                                smartShowContent();
                                // On the last page, load-more is turned off, which may reveal the
                                // bottom recommendation list.
                                if (pg == page_total_yixi) setRefreshLoadMore(false);
                                addData(response.getData(), pg); // 更新我的关注
                                // Only the first page scrolls the container back to the top.
                                if (pg == 1 && netscrollView != null) netscrollView.smoothScrollTo(0, 0);
                                // In read mode, clears the global follow red-point data before
                                // signalling the host.
                                if (is_read > 0 && C.apiRedPointEntity != null) {
                                    C.apiRedPointEntity.setFollow_user_avatars(null);
                                    C.apiRedPointEntity.setShow_follow_point(0);
                                    // 通知刷新我的关注红点
                                    if (mEventListener != null) {
                                        mEventListener.showMyConcernRedDot();
                                    }
                                }
                            }
                        }, 200);
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // Server error text is shown as a toast.
                        YixiToastUtils.toast(mContext, errorMsg,0, false);
                        return true;
                    }

                    @Override
                    public void onFail(String obj) {
                        super.onFail(obj);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The initial logged-in load from initViews does not set the flag, so only
                        // refresh and load-more requests close the header and footer here.
                        if (bShowRefreshLoadMore) {
                            bShowRefreshLoadMore = false;
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Runs after both success and failure, so the host leaves its loading
                        // state either way.
                        hideLoadingTip();
                    }
                }));
    }






    private void initSmartRefreshList() {
        // ClassicsHeader and ClassicsFooter are the SmartRefreshLayout classic pull and load
        // indicators.
        refreshLayout.setEnableRefresh(true); // 可下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads more only while pages remain; otherwise the footer shows no-more-data and
                // the bottom recommendation list may appear.
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    setRefreshLoadMore(false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down goes through reloadData and loadMore, which set bShowRefreshLoadMore,
                // so onFinish ends the refresh.
                reloadData(comment_order_type);
            }
        });

    }

    /**
     * Three states: no response yet hides both frames; total above 0 shows the list frame; total 0
     * shows the empty-state frame with tips. The last two also fill the recommendations.
     */
    private void smartShowContent () {
        if (llFrameMyConcern == null || llFrameMyConcernLogin == null) return;
        if (apiSquareConcernEntity == null) { // 我的关注：刚进来的时候 空白
            llFrameMyConcernLogin.setVisibility(View.GONE);
            llFrameMyConcern.setVisibility(View.GONE);
        } else if (apiSquareConcernEntity.getTotal() > 0) { // 话题数据
            llFrameMyConcernLogin.setVisibility(View.VISIBLE);
            llFrameMyConcern.setVisibility(View.GONE);
            initTopSpeaker(); // 显示推荐达人
        } else { // 无数据的话，显示本地说明文字
            llFrameMyConcernLogin.setVisibility(View.GONE);
            llFrameMyConcern.setVisibility(View.VISIBLE);
            initTopSpeaker(); // 显示推荐达人

            // Logged-in users with no follows see the server's hint; logged-out users see a login
            // prompt and button.
            if (C.isLogin()) {
                tvTips.setText(apiSquareConcernEntity.getHint());
                tvBtnLogin.setVisibility(View.GONE);
            } else {
                tvTips.setText("登录后可查看");
                tvBtnLogin.setVisibility(View.VISIBLE);
            }
        }


    }



    MyConcernTopSpeakerAdapter adapterRecommend;
    /**
     * One adapter instance serves both the empty-state list and the bottom list. Later responses
     * replace its items through resetContent instead of building a new adapter.
     */
    private void initTopSpeaker() {
        // No recommendations hides both recommendation frames and stops here.
        if (apiSquareConcernEntity == null || apiSquareConcernEntity.getRecommendFollowItems() == null || apiSquareConcernEntity.getRecommendFollowItems().size() == 0) {
            llFrameAllConcern.setVisibility(View.GONE); // 重荐支持推荐更多  选择器
            llFrameAllConcernLogin.setVisibility(View.GONE); // 重荐支持推荐更多  选择器
            return;
        } else {
            llFrameAllConcern.setVisibility(View.VISIBLE); // 重荐支持推荐更多  选择器
        }
        if (adapterRecommend == null) {
            // 我的关注
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContentAllConcern.setLayoutManager(manager);
            adapterRecommend = new MyConcernTopSpeakerAdapter(apiSquareConcernEntity.getRecommendFollowItems(), new MyConcernTopSpeakerAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(ApiSquareConcernEntity.RecommendFollowItemsDTO pUserCardComponentsEntity) {
                    Map<String, Object> extraInfo =  new HashMap();
                    extraInfo.put("title", "其他位置");
                    // Reports an analytics event with a title that tells the card tap apart from
                    // the follow button.
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_4_event_guangchang_myfollow_speakerrecommendation", extraInfo);
                    if (pUserCardComponentsEntity != null) {
                        // Account type 3 opens a user page by userId; any other type opens a
                        // speaker page by id.
                        if (pUserCardComponentsEntity.getAccountType() == 3) {
                            RouterUtil.launchMyPage(pUserCardComponentsEntity.getUserId());
                        } else {
                            RouterUtil.launchSpeaker(pUserCardComponentsEntity.getId());
                        }
                    }
                }

                @Override
                public void addLike(ApiSquareConcernEntity.RecommendFollowItemsDTO pUserCardComponentsEntity) {
                    Map<String, Object> extraInfo =  new HashMap();
                    extraInfo.put("title", "关注");
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_4_event_guangchang_myfollow_speakerrecommendation", extraInfo);
                    // Logged-out users are sent to login instead of following.
                    if (!C.isLogin()) {
                        bNeedRefreshData = true;
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    // 未关注则关注；已关注或相互关注则取消关注
                    if (pUserCardComponentsEntity.getFollow_type() == 2) {
                        user_follow(1, pUserCardComponentsEntity.getUserId(), pUserCardComponentsEntity);
                    } else if (pUserCardComponentsEntity.getFollow_type() == 1 || pUserCardComponentsEntity.getFollow_type() == 3) {
                        user_follow(2, pUserCardComponentsEntity.getUserId(), pUserCardComponentsEntity);
                    }
                }
            });
            rvContentAllConcern.setAdapter(adapterRecommend);


            // 全部关注
            LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
            manager1.setOrientation(LinearLayoutManager.VERTICAL);
            rvContentAllConcernLogin.setLayoutManager(manager1);
            rvContentAllConcernLogin.setAdapter(adapterRecommend);
        } else {
            adapterRecommend.resetContent(apiSquareConcernEntity.getRecommendFollowItems());
        }
    }

    /**
     * Sends a follow (1) or unfollow (2) request. On success it updates the tapped card and the
     * global counter and broadcasts the change.
     */
    private void user_follow(int follow_type, int target_user_id, ApiSquareConcernEntity.RecommendFollowItemsDTO pUserCardComponentsEntity) {
        // follow_type 1=关注；2=取消关注

        ApiUtil.getProjectApi().user_follow(follow_type, target_user_id).observe(this, new BaseObserver<>(
                new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiUserFollowEntity> response) {
                        // Bumps the global counter that fragments snapshot into user_follow_api.
                        C.user_follow_api++;
                        int local_follow_type = response.getData().getFollowType();// 1=已关注；2=已取消(默认)； 3=相互关注
                        // Other subscribers get the new state; this fragment's own onBaseEvent
                        // skips reloading for this event type.
                        EventBus.getDefault().post(
                                new YixiMessageEvent(YixiMessageEvent.TYPE_SQUARE_MYCONCERN, target_user_id, local_follow_type)
                        );
                        String msg = follow_type == 1 ? "已成功关注" : "已取消关注";
                        YixiToastUtils.toast(mContext, msg, 0, false);

                        if (pUserCardComponentsEntity != null) {
                            // The card takes the follow type returned by the server, not the
                            // requested action, then both lists sharing the adapter redraw.
                            pUserCardComponentsEntity.setFollow_type(local_follow_type);
                            adapterRecommend.notifyDataSetChanged();
                        }



                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(mContext, errorMsg,0, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


    /////////////////////////////////////////////////////



}
