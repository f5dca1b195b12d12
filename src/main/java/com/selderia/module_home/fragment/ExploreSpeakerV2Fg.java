/*
 * Shows a paged list of speakers in one of two modes, type 3 (settled speakers, with a hot-speaker
 * section on the first page) or type 4 (all speakers), and lets the user follow or unfollow them.
 * Every fetch goes through speaker_list, which records the requested page and the page total, then
 * passes the response to addData after a delay; addData rebuilds or extends the shared arrayList
 * and hands it to the adapter through initAdapter. Mode switches and forced refreshes reset the
 * page counter to 0 and call loadMore, which requests page 1. The global counters in C and
 * EventBus messages decide when the list is reloaded after follow or login changes elsewhere.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ExploreSpeakerAdapter;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerListEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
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

/**
 * 发现讲者
 */
public class ExploreSpeakerV2Fg extends BaseFg {
    private static String TAG = "yixiAndroid:ExploreSpeakerV2Fg:";
    private int search_type = 3;//4全部讲者  3 已入驻讲者

    /**
     * Two tab buttons; showSearchButton styles whichever matches search_type as selected.
     */
    TextView tv_tag_in;
    TextView tv_tag_all;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvContent;
    /**
     * True only while a loadMore request is in flight, so onFinish knows to stop the footer's
     * loading animation.
     */
    boolean bShowRefreshLoadMore = false;
    /**
     * Last page that has been loaded; 0 means nothing is loaded yet, so the next loadMore asks for
     * page 1.
     */
    int currentPage_yixi = 1;
    /**
     * Total pages reported by the last response, computed as ceil(total / page_size).
     */
    int page_total_yixi = 1;
    int page_size = 10;
    /**
     * Set when the follow button sends a logged-out user to the login screen.
     */
    boolean bNeedRefreshData = false;
    ExploreSpeakerAdapter speakerAdapter;
    /**
     * Snapshots of the global counters in C; onResume compares them with the current values to
     * detect follow or login changes made elsewhere.
     */
    int user_follow_api = 0;
    int user_loginout_api = 0;
    /**
     * The same list instance is given to the adapter and mutated in place by addData and the tab
     * handlers.
     */
    List<ApiSpeakerListEntity.AdapterItemsBean> arrayList = new ArrayList<>();
    /**
     * Id of the logged-in user, recorded at each successful list response; isOriginUser compares
     * against it.
     */
    public int user_id = 0;
    private OnEventListener mEventListener;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        tv_tag_in = view.findViewById(R.id.tv_tag_in);
        tv_tag_all = view.findViewById(R.id.tv_tag_all);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rvContent = view.findViewById(R.id.rvContent);
    }

    public void setOnEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_speaker_v2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The guard keeps a second initViews call from registering this fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        user_follow_api = C.user_follow_api;
        user_loginout_api = C.user_loginout_api;

        tv_tag_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab that is already active does nothing.
                if (search_type == 3) {
                    return;
                }
                YixiUmengUtils.onEvent(getContext(), "v_5_2_4_event_explore_speaker_yiruzhujiangzhe");
                // The list is emptied on screen at once, while the mode change and reload wait for
                // the delayed runnable.
                arrayList.clear();
                if (speakerAdapter != null) speakerAdapter.resetContent(arrayList);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search_type = 3;
                        // Page 0 with total 1 makes loadMore request page 1, and addData then
                        // treats it as a first page.
                        currentPage_yixi = 0;
                        page_total_yixi = 1;
                        showSearchButton();

                        if (mEventListener != null)
                            mEventListener.showLoading();

                        loadMore();

                    }
                }, 300);
            }
        });

        tv_tag_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (search_type == 4) {
                    return;
                }

                YixiUmengUtils.onEvent(getContext(), "v_5_2_4_event_explore_speaker_quanbujiangzhe");

                arrayList.clear();
                if (speakerAdapter != null) speakerAdapter.resetContent(arrayList);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search_type = 4;
                        currentPage_yixi = 0;
                        page_total_yixi = 1;
                        showSearchButton();

                        if (mEventListener != null)
                            mEventListener.showLoading();

                        loadMore();
                    }
                }, 300);
            }
        });

        initSmartRefreshList();

        // The first load is type 3, page 1, called directly rather than through loadMore, so
        // bShowRefreshLoadMore stays false and no footer animation needs finishing.
        search_type = 3;
        currentPage_yixi = 1;
        page_total_yixi = 1;
        showSearchButton();

        speaker_list(getContext(), currentPage_yixi, page_size);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void showSearchButton() {
        if (search_type == 3) {
            tv_tag_in.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tv_tag_in.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            tv_tag_all.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tv_tag_all.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_blackf5_4));
        } else {
            tv_tag_in.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tv_tag_in.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_blackf5_4));
            tv_tag_all.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tv_tag_all.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
        }
    }

    /**
     * For type 3, page 1 is rebuilt as an optional "热门讲者" header plus recommended items, then an
     * optional "全部入驻讲者" header plus settled speakers; later pages only append settled speakers.
     * Each header is added only when its list is non-empty.
     */
    private void addData(ApiSpeakerListEntity data) {
        if (data == null) return;
        if (this.search_type == 3) {//已入驻
            if (currentPage_yixi == 1) {//第一页带热门讲者
                arrayList.clear();
                List<ApiSpeakerListEntity.SpeakerRecommendItemsBean> d_recommandList = data.getSpeaker_recommend_items();
                if (d_recommandList != null && d_recommandList.size() > 0) {
                    arrayList.add(new ApiSpeakerListEntity.AdapterItemsBean("热门讲者"));
                    for (ApiSpeakerListEntity.SpeakerRecommendItemsBean item : d_recommandList) {
                        arrayList.add(new ApiSpeakerListEntity.AdapterItemsBean(item));
                    }
                }
                List<ApiSpeakerListEntity.SpeakerEnterItemsBean> d_allList = data.getSpeaker_enter_items();
                if (d_allList != null && d_allList.size() > 0) {
                    arrayList.add(new ApiSpeakerListEntity.AdapterItemsBean("全部入驻讲者"));
                    for (ApiSpeakerListEntity.SpeakerEnterItemsBean item : d_allList) {
                        arrayList.add(new ApiSpeakerListEntity.AdapterItemsBean(item));
                    }
                }
            } else {
                List<ApiSpeakerListEntity.SpeakerEnterItemsBean> d_allList = data.getSpeaker_enter_items();
                if (d_allList != null && d_allList.size() > 0) {
                    for (ApiSpeakerListEntity.SpeakerEnterItemsBean item : d_allList) {
                        arrayList.add(new ApiSpeakerListEntity.AdapterItemsBean(item));
                    }
                }
            }
        } else if (this.search_type == 4) {//全部讲者
            // For type 4, page 1 replaces the list, and every later page appends to it.
            if (currentPage_yixi == 1) {
                arrayList.clear();
            }
            List<ApiSpeakerListEntity.SpeakerAllItemsBean> d_list = data.getSpeaker_all_items();
            if (d_list != null && d_list.size() > 0) {
                for (ApiSpeakerListEntity.SpeakerAllItemsBean item : d_list) {
                    arrayList.add(new ApiSpeakerListEntity.AdapterItemsBean(item));
                }
            }
        }

        // On the last page, load-more is switched off and a TYPE_END row is appended; for example,
        // a total of 23 gives 3 pages, so the marker appears after page 3 arrives.
        if (currentPage_yixi == page_total_yixi) {
            refreshLayout.setEnableLoadMore(false);
            ApiSpeakerListEntity.AdapterItemsBean empty = new ApiSpeakerListEntity.AdapterItemsBean(ApiSpeakerListEntity.TYPE_END);
            arrayList.add(empty);
        }

        initAdapter();
    }

    /**
     * Builds the layout manager and adapter only on the first call; later calls just push the same
     * arrayList back into the existing adapter.
     */
    private void initAdapter() {
        // Returns without building anything if the views have not been bound yet.
        if (rvContent == null) return;
        if (speakerAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
            speakerAdapter = new ExploreSpeakerAdapter(arrayList, new ExploreSpeakerAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(ApiSpeakerListEntity.AdapterItemsBean data) {
                    if (data != null) {
                        // Account type 3 opens the profile page keyed by user id; any other type
                        // opens the speaker page keyed by the item id.
                        if (data.getAccountType() == 3) {
                            RouterUtil.launchMyPage(data.getUserid());
                        } else {
                            RouterUtil.launchSpeaker(data.getId());
                        }
                    }
                }

                @Override
                public void addLike(ApiSpeakerListEntity.AdapterItemsBean data) {
                    if (!C.isLogin()) {
                        bNeedRefreshData = true;
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        //未订阅讲者 或者 取消订阅
                        if(data.getFollowType() == 2) {
                            user_follow(1, data.getUserid(), data);
                        }else if(data.getFollowType() == 1 || data.getFollowType() == 3){//互相关注 已关注
                            user_follow(2, data.getUserid(), data);
                        }
                    }
                }
            });
            rvContent.setAdapter(speakerAdapter);
        } else {
            speakerAdapter.resetContent(arrayList);
        }
    }

    /**
     * api 接口- 发现讲者
     *
     * @param currentPage_yixi
     */
    private void speaker_list(Context context, int currentPage_yixi, int page_size) {
        // The callback's page parameter shadows the field, so onSuccess copies the requested page
        // into the field before addData checks it against the page total.
        ApiUtil.getProjectApi().speaker_list(this.search_type, currentPage_yixi, page_size).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSpeakerListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSpeakerListEntity> apiResponse) {
                int page = currentPage_yixi;
                ExploreSpeakerV2Fg.this.currentPage_yixi = page;
                // The float division rounds up: for example, a total of 10 gives 1 page and a
                // total of 11 gives 2.
                ExploreSpeakerV2Fg.this.page_total_yixi = (int) Math.ceil(apiResponse.getData().getTotal() * 1.0f / page_size);
                user_id = C.getUserid();
                ApiSpeakerListEntity apiSpeakerListEntity = apiResponse.getData();
                // addData runs 400 ms later, on the UI thread, with the page and total already
                // stored.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addData(apiSpeakerListEntity);
                        // Scrolls to the top only when the response is for page 1.
                        if (page == 1 && rvContent != null) {
                            rvContent.smoothScrollToPosition(0);
                        }
                    }
                }, 400);
            }

            @Override
            public void onFail(String apimessage) {
                super.onFail(apimessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (bShowRefreshLoadMore) {
                    bShowRefreshLoadMore = false;
                    refreshLayout.finishLoadMore();
                }
                if (mEventListener != null) {
                    mEventListener.showSuccess();
                }
            }

            @Override
            public boolean showErrorMsg(String errormsg) {
                return true;//返回true，父类onError就不会弹Toast
            }
        }));
    }

    /**
     * 需要加载更多数据
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore = true;
        // The page number is read when the runnable runs, 250 ms later, so it uses whatever
        // currentPage_yixi holds at that moment.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                speaker_list(getContext(), currentPage_yixi + 1, page_size);
            }
        }, 250);
    }

    //刷新
    private void initSmartRefreshList() {
        // Pull-to-refresh is off; only the load-more footer is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page while pages remain; otherwise the footer shows the
                // no-more-data state and load-more is disabled.
                if (currentPage_yixi < page_total_yixi) {
                    //加载更多数据
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发刷新事件
                    refreshLayout.setEnableLoadMore(false);       //关闭上拉加载功能
                }
            }
        });
    }

    /**
     * 关注或取消关注用户：follow_type = 1 关注，follow_type = 2 取消关注
     */
    private void user_follow(final int follow_type, final int target_user_id, ApiSpeakerListEntity.AdapterItemsBean bean) {
        ApiUtil.getProjectApi().user_follow(follow_type, target_user_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUserFollowEntity> apiResponse) {
                // Bumps the global follow counter but not this fragment's snapshot, so the next
                // onResume here reloads the list.
                C.user_follow_api++;
                // The follow state returned by the server, not the requested action, is written
                // back to the row and broadcast.
                int type = apiResponse.getData().getFollowType();
                // The event carries this fragment's source type, which onBaseEvent ignores, so the
                // fragment does not reload because of its own post.
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_EXPLORE_SPEAKER, target_user_id, type));
                YixiToastUtils.toast(getContext(), follow_type == 1 ? "已成功关注" : "已取消关注",0, false);
                if (bean != null) {
                    bean.setFollowType(type);
                    if (speakerAdapter != null) speakerAdapter.setFollowType(bean);
                }
            }

            @Override
            public boolean showErrorMsg(String apimessage) {
                YixiToastUtils.toast(getContext(), apimessage, 0, false);
                return true; //返回true，父类onError就不会弹Toast
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either global counter differing from its snapshot means a follow or login change
        // happened elsewhere; the snapshots are updated first, then the list is reloaded from page
        // 1.
        if (user_follow_api != C.user_follow_api || user_loginout_api != C.user_loginout_api) {
            user_loginout_api = C.user_loginout_api;
            user_follow_api = C.user_follow_api;
            this.refreshDataForced();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object event) {
        Log.i(TAG, "---------------ExploreSpeakerV2Fg onBaseEvent");
        // 数据变更通知
        if (!event.getClass().getSimpleName().equals("YixiMessageEvent")) return;
        YixiMessageEvent tt = (YixiMessageEvent) event;
        // Events from the explore-speaker source, square, profile and square my-concern sources
        // are ignored; any other source updates both snapshots and forces a reload.
        if (tt.source_type == YixiMessageEvent.TYPE_EXPLORE_SPEAKER) return;
        if (tt.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE) return;
        if (tt.source_type == YixiMessageEvent.TYPE_PROFILE) return;
        if (tt.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN) return;

        user_loginout_api = C.user_loginout_api;
        user_follow_api = C.user_follow_api;
        refreshDataForced();
    }

    private void refreshDataForced() {
        // A null refreshLayout means the views are not bound yet, so there is nothing to reload.
        if (refreshLayout == null) return;
        // Resets paging so that loadMore fetches page 1 of the current mode, and addData replaces
        // the list.
        this.currentPage_yixi = 0;
        this.page_total_yixi = 1;
        this.loadMore();
    }

    /*当前登录用户是否仍是加载数据时的用户*/
    public boolean isOriginUser() {
        return user_id == C.getUserid();
    }

    /*重新切换用户，更新用户信息*/
    public void switchUserData() {
        // Reloads only when the logged-in user differs from the one recorded at the last
        // successful list response.
        if (isOriginUser()) return;
        this.refreshDataForced();
    }

    /**
     * Type 0 switches to mode 3 and type 1 to mode 4; other values are ignored, and so is a switch
     * to the mode already active. Unlike the tab clicks, the switch runs immediately, calls
     * emptyContent, and does not call showLoading.
     */
    public void select(int type) {
        if (type == 0) {
            if (search_type == 3) {
                return;
            }
            if (speakerAdapter != null) {
                speakerAdapter.emptyContent();
            }
            search_type = 3;
            currentPage_yixi = 0;
            page_total_yixi = 1;
            showSearchButton();

            loadMore();
        }
        if (type == 1) {
            if (search_type == 4) {
                return;
            }
            if (speakerAdapter != null) {
                speakerAdapter.emptyContent();
            }
            search_type = 4;
            currentPage_yixi = 0;
            page_total_yixi = 1;
            showSearchButton();

            loadMore();
        }
    }

    /**
     * Receives showLoading when a tab click starts a reload, and showSuccess when any list request
     * finishes.
     */
    public interface OnEventListener {
        public void showLoading();

        public void showSuccess();
    }
}
