/*
 * Shows a paged list of the users that one user follows, or of that user's followers, and lets the
 * viewer follow or unfollow people in it. onCreate reads the list type and user id from the
 * intent, then initUI sets up the adapter over the shared arrayList and asks for page 1. A scroll
 * listener calls loadMore for later pages. Both page requests go through the five-argument
 * user_follow, which appends rows, updates currentPage and hasMore, and refreshes the adapter.
 * Follow taps go through the two-argument user_follow. On success it posts a YixiMessageEvent and
 * updates the matching row, while most other YixiMessageEvents make the list reload from page 1.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ConcernAdapter;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiFollowUserEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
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

public class MyConcernAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:MyConcernAc";

    /**
     * Set in onCreate before initUI runs, and passed to the page requests and the adapter's layout
     * manager.
     */
    private Context mContext;
    ConcernAdapter adapter;

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvContent;
    TextView tvEmpty;

    /**
     * onCreate calls methods on these views right after super.onCreate, so they must be bound by
     * that point.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = this.findViewById(R.id.toolbar);
        ivBack = this.findViewById(R.id.ivBack);
        tvTitle = this.findViewById(R.id.tvTitle);
        rvContent = this.findViewById(R.id.rvContent);
        tvEmpty = this.findViewById(R.id.tvEmpty);
    }

    /**
     * The 1 here is always overwritten in onCreate from the "type" extra, which defaults to 0.
     * Without that extra, the title shows "被关注".
     */
    private int follow_type = 1;    // 1 我关注的人，2：被关注
    /**
     * 0 means no id was passed, and onCreate then uses the logged-in user's id.
     */
    private int user_id = 0;
    /**
     * One list is shared by the page requests, the follow updates and the adapter. initData clears
     * it, and each successful page request appends to it.
     */
    private List<ApiFollowUserEntity.ItemsBean> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ac_concern;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        //根据主题设置状态栏模式
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // 注册广播，别的地方可以通过发消息让该页面刷新列表
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        follow_type = getIntent().getIntExtra("type", 0);
        user_id = getIntent().getIntExtra("userid", 0);
        if (user_id == 0){
            user_id = C.getUserid();
        }

        tvTitle.setText(follow_type == 1 ? "关注" : "被关注");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // DrawableCompat.wrap lets the tint apply on older API levels too, so the back arrow is
        // always tinted black.
        Drawable drawable_back = getResources().getDrawable(R.drawable.ic_vector_back);
        Drawable wrapDrawable_back = DrawableCompat.wrap(drawable_back);
        DrawableCompat.setTint(wrapDrawable_back, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(wrapDrawable_back);

        initUI();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The parameter type is Object, so this method receives every event posted on the default bus.
     * The class check drops every event that is not a YixiMessageEvent. TYPE_MYCONCERN is the type
     * this screen posts after a follow change, so skipping it stops the screen's own follow taps
     * from reloading the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object msg) {
        Log.i(TAG, TAG + "   --------------- onBaseEvent");
        // 关注、跳转广场及个人页等消息不处理，其余消息刷新列表
        if (msg.getClass().getSimpleName().equals("YixiMessageEvent")){
            YixiMessageEvent yme = (YixiMessageEvent) msg;
            if (yme.source_type == YixiMessageEvent.TYPE_MYCONCERN) return;
            if (yme.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE) return;
            if (yme.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN) return;
            if (yme.source_type == YixiMessageEvent.TYPE_PROFILE) return;
        }else{
            return;
        }

        initData();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化页面
    ///////////////////////////////////////////////////////////////////////////
    private void initUI() {
        initAdapter();
        initData();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 获取数据
    ///////////////////////////////////////////////////////////////////////////
    private void initData() {
        // Pages are appended in onSuccess, so the list must be cleared first, or a refresh would
        // repeat rows.
        arrayList.clear();
        currentPage = 1;
        user_follow(mContext, follow_type, user_id, currentPage, page_size);
    }

    /**
     * This is the last page that loaded successfully. It only moves forward in onSuccess, so a
     * failed request leaves it unchanged and the same page is asked for next time.
     */
    private int currentPage = 1;
    private boolean hasMore = true;
    /**
     * Set by loadMore and cleared in onFinish, so that only one next-page request runs at a time.
     */
    private boolean isLoadingMore = false;
    private int page_size = 10;
    /**
     * Updated by the scroll listener: it is true when the list cannot scroll any further down.
     */
    private Boolean isEnd = false;
    /**
     * 加载下一页
     */
    private void loadMore() {
        // Stops requests once the last response reported no further pages, or while the next
        // page is still on its way.
        if (!hasMore || isLoadingMore) return;
        isLoadingMore = true;
        // This is the only path to pages after the first. The rows from this request are appended
        // after the current rows, without clearing the list.
        user_follow(mContext, follow_type, user_id, currentPage + 1, page_size);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 初始化Adapter
    ///////////////////////////////////////////////////////////////////////////
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);

        // The second argument is true only when the list belongs to the logged-in user.
        adapter = new ConcernAdapter(arrayList, user_id == C.getUserid(), new ConcernAdapter.OnChoiceListener() {

            @Override
            public void choiceItem(ApiFollowUserEntity.ItemsBean o) {
                if (o == null) return;
                RouterUtil.launchMyPage(o.getId());
            }

            @Override
            public void follow_add(ApiFollowUserEntity.ItemsBean o) {
                if (o == null) return;
                // 1 means add a follow, as the two-argument user_follow expects.
                user_follow(1, o.getId());
            }

            @Override
            public void follow_del(ApiFollowUserEntity.ItemsBean o) {
                if (o == null) return;
                // 2 means cancel a follow.
                user_follow(2, o.getId());
            }

            @Override
            public void onUMengEvent(String id) {
            }
        });
        rvContent.setAdapter(adapter);
    }



    ///////////////////////////////////////////////////////////////////////////
    // 网络请求
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 获取关注数据
     */
    private void user_follow(Context mContext, int follow_type, int user_id, int page, int page_size) {
        // Page 1 loads without the loading view; later pages show it, and onFinish hides it again.
        if (page > 1){
            showLoading();
        }
        ApiUtil.getProjectApi().user_follow_get(follow_type, user_id, page, page_size).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiFollowUserEntity>>() {
            @Override
            public void onSuccess(final ApiResponse<ApiFollowUserEntity> res) {
                // For page 1, initData has already emptied the list, so this fills it from
                // scratch. For later pages it adds to the end.
                arrayList.addAll(res.getData().getItems());

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = page;
                        // Example: total 23 with page_size 10 gives ceil(2.3) = 3 pages, so
                        // hasMore is true after page 2 and false after page 3. A total of 0 gives
                        // 0 pages and shows the empty view.
                        int page_total = (int) Math.ceil(1.0f * res.getData().getTotal() / page_size);
                        hasMore = page_total > page;

                        int size = arrayList.size();
                        adapter.resetData(arrayList);
                        tvEmpty.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                        rvContent.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

                        // The listener is replaced after every successful page, so the page_total
                        // it holds comes from the latest response.
                        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                if (currentPage >= page_total) return;      // 最后一页不再刷新
                                // A new page is requested only when scrolling comes to rest at the
                                // bottom; loadMore then skips the call if a request is already
                                // running.
                                if (isEnd && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    loadMore();
                                }
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // canScrollVertically(1) is false once the list is at its bottom
                                // edge.
                                isEnd = !recyclerView.canScrollVertically(1);
                            }
                        });
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the server's error message as a short toast.
                YixiToastUtils.toast(MyConcernAc.this, msg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the flag here lets the next scroll at the bottom ask again.
                isLoadingMore = false;
                if (page > 1){

                    // Waits 1000 ms before hiding the loading view. This only happens for pages
                    // above 1, the same pages that called showLoading.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSuccess();
                        }
                    }, 1000);
                }
            }
        }));
    }

    /**
     * 加关注，或取消关注
     * @param operate_type 1：加关注，2：取消关注
     * @param target_user_id 目标用户的id
     */
    private void user_follow(int operate_type, final int target_user_id) {

        // Records an analytics event for adding a follow, and a different one for cancelling.
        if (operate_type == 1){
            MobclickAgent.onEvent(mContext, "v_5_1_6_event_primsg_user_follow_add");
        }else{
            MobclickAgent.onEvent(mContext, "v_5_1_6_event_primsg_user_follow_cancel");
        }

        // This local copy shadows the follow_type field, so the row update below uses the
        // operation type, not the list type.
        final int follow_type = operate_type;
        ApiUtil.getProjectApi().user_follow(operate_type, target_user_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
            @Override
            public void onSuccess(final ApiResponse<ApiUserFollowEntity> res) {
                // A shared counter, increased once for each successful follow change.
                C.user_follow_api ++;

                // 获取被关注人与关注人的关注关系
                int userRelation = res.getData().getFollowType();

                // 发消息通知其他页面关注关系已变化
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_MYCONCERN, target_user_id, userRelation));

                YixiToastUtils.toast(mContext, operate_type == 1 ? "已成功关注" : "已取消关注", 0, false);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first row with the target id is set to 1 (followed) or 0 (not
                        // followed), and then the adapter is refreshed. If no row matches, the
                        // list is left as it is.
                        for (int i = 0; i < arrayList.size(); i++) {
                            if (arrayList.get(i).getId() == target_user_id) {
                                arrayList.get(i).setIs_follow(follow_type == 1 ? 1 : 0);
                                adapter.resetData(arrayList);
                                break;
                            }
                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(MyConcernAc.this, msg, 0, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
