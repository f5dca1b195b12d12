/*
 * Shows a paged, pull-to-refresh feed of square posts, merges each page into one list, and lets
 * the user like a post, open it in a detail screen or share it. Data flows from square_show (or
 * square_myconcern) through addData and prepareData into arrayListSquare, which the adapter holds
 * by reference, so clearing or appending to that list changes what the adapter shows. Paging state
 * (currentPage_yixi, page_total_yixi) and the in-flight flag bSquareShowApi are shared by every
 * request path, and each new request asks for currentPage_yixi + 1. The static share helpers fill
 * a YixiShareUtils.ShareInfoEntity, fetch a cover and post images with Glide into the singleton
 * and C.arrayListSquareShare, and only then open the share-picture screen; web shares go straight
 * to the Umeng ShareAction platforms. initViews registers with EventBus and sends the first
 * request, and onDestroy unregisters.
 */
package com.selderia.module_home.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.adapters.MyConcernTopSpeakerAdapter;
import com.selderia.module_home.adapters.MyMessageAdapter;
import com.selderia.module_home.adapters.SquareMessageAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiAddCommentEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareConcernEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ImgListBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.GlideUtil;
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
 * The host supplies callbacks through setOnEventListener. Every listener call in this class is
 * null-checked, so the fragment still loads and pages without a host listener; it just shows no
 * loading state or red dots.
 */
public class SquareMessageFgV2 extends BaseFg {
    private static String TAG = "yixiAndroid:SquareMessageFgV2";
    RecyclerView rvContent;
    private Context mContext;
    /**
     * Becomes true only after the first successful square_show response. Until then
     * refreshMyAvatar keeps the followed-user avatar strip hidden, even when a red point is
     * pending.
     */
    private boolean bHasInitData = false; //1.可以刷新头像 2.可以刷新未读消息数
    //1-按照时间，2-按照推荐
    public int comment_order_type = 1;
    /**
     * Sent to square_myconcern as 0 when zero and as 1 for any other value. It is incremented
     * after each concern response, so the first response (0) does not clear the red point and
     * later ones do; setHasRead refreshes only while it is below 2.
     */
    public int is_read = 0; //0-全部关注列表， 1-未读关注列表
    /**
     * Set to the logged-in user id after a concern response; switchUserData compares it with
     * C.getUserid() to decide whether the shown data belongs to another account.
     */
    public int user_id = 0; //当前广场信息对应的用户id
    private SquareMessageAdapter adapterSquare;
    private MyMessageAdapter adapterMyConcern;
    NestedScrollView netscrollView;
    private OnEventListener mEventListener;
    FrameLayout flViewPager;
    LinearLayoutCompat llFrameMyConcernAvatar;
    ImageView ivAvatar1, ivAvatar2, ivAvatar3;
    LinearLayoutCompat llFrameMyConcern;
    TextView tvTips, tvBtnLogin;
    RecyclerView rvContentAllConcern;
    ApiSquareConcernEntity apiSquareConcernEntity;
    /**
     * Snapshot of the global follow counter, taken once in initViews; user_follow increments the
     * global C.user_follow_api, not this copy.
     */
    int user_follow_api = 0; //关注刷新
    /**
     * Snapshot of the global logout counter, also taken once in initViews.
     */
    int user_loginout_api = 0; //退出登录刷新
    //smart-refresh
    SmartRefreshLayout refreshLayout;
    /**
     * Handed to SquareMessageAdapter by reference, so clears and removals here are what the
     * adapter renders after the next notify or resetContent. Page 1 clears it, and later pages
     * append only items not already contained.
     */
    private List<ApiSquareShowEntity.CommentItemsBean> arrayListSquare = new ArrayList<>();
    /**
     * Backing list for the followed-users feed; filled by updateDataMyConcern and cleared by
     * noLogin and page-1 concern responses.
     */
    private List<ApiCommentsEntity.ItemsBean> arrayListMyConcern = new ArrayList<>();
    /**
     * Last page received, 1-based; 0 means nothing loaded yet. Every request asks for
     * currentPage_yixi + 1, so resetting it to 0 makes the next request fetch page 1.
     */
    int currentPage_yixi = 0;
    int page_size = 10; //每页数据大小
    private boolean hasMore_yixi = true;
    /**
     * ceil(total / page_size) from the latest response. For example, 23 items at 10 per page gives
     * 3; the load-more listener stops once currentPage_yixi reaches it.
     */
    private int page_total_yixi = 0;
    private int total_size = 0; //数据总数
    /**
     * Set just before launching the login screen, from the login button or from a follow attempt
     * while logged out.
     */
    boolean bNeedRefreshData = false; //true=跳转登录页后需要刷新数据
    /**
     * Only read by loadMore as a re-entry guard; it changes only through showLoadMoreProgress and
     * hideLoadMoreProgress.
     */
    boolean isLoadMoreLoading = false;
    /**
     * Post id to pin to the top after a search add. 0 means none; refreshMyAddData sets it, and
     * prepareData sets it to -1 after checking one incoming page.
     */
    private int myAddSearchSquareItemId = 0; //当前添加的搜索博主的广场动态-默认不显示
    /**
     * True from the start of a square_show or square_myconcern request until its onFinish.
     * refreshData refuses to start a new reload while it is set and returns false.
     */
    boolean bSquareShowApi = false; //true=api方法还未结束调用(square_show) --
    /**
     * Set by loadMore, which pull-to-refresh also reaches. onFinish uses it so that finishLoadMore
     * and finishRefresh are called only when the refresh layout animation was started through that
     * path.
     */
    boolean bShowRefreshLoadMore = false;

    public SquareMessageFgV2() {
        Log.i(TAG, "SquareMessageFgV2()构造函数");
    }

    public void setOnEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * Binds the views from the inflated layout. initViews, initSmartRefreshList and
     * smartShowContent use refreshLayout, rvContent, tvBtnLogin and llFrameMyConcern without null
     * checks, so these must be bound before them.
     */
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        netscrollView = view.findViewById(R.id.netscrollView);
        flViewPager = view.findViewById(R.id.flViewPager);
        llFrameMyConcernAvatar = view.findViewById(R.id.llFrameMyConcernAvatar);
        rvContent = view.findViewById(R.id.rvContent);
        ivAvatar1 = view.findViewById(R.id.ivAvatar1);
        ivAvatar2 = view.findViewById(R.id.ivAvatar2);
        ivAvatar3 = view.findViewById(R.id.ivAvatar3);
        llFrameMyConcern = view.findViewById(R.id.llFrameMyConcern);
        tvTips = view.findViewById(R.id.tvTips);
        tvBtnLogin = view.findViewById(R.id.tvBtnLogin);
        rvContentAllConcern = view.findViewById(R.id.rvContentAllConcern);
        refreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_square_message_fg_v2;
    }

    /**
     * Order matters: EventBus registration, then the adapter (so rvContent has one before data
     * arrives), then the avatar strip, refresh-layout setup and visibility, and finally the first
     * page request.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        // Copies the global follow and logout counters at view creation.
        user_follow_api = C.user_follow_api;
        user_loginout_api = C.user_loginout_api;
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the view is created again for a fragment that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAdapter();
        showMyConcernAvatar();
        //smart-refresh
        initSmartRefreshList();
        //显示广场
        smartShowContent();
        //广场接口请求
        showLoadingTip("");
        // currentPage_yixi is still 0 here, so this requests page 1 in the current order type.
        square_show(mContext, comment_order_type, currentPage_yixi + 1, page_size);
        tvBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when already logged in; otherwise it records that a refresh is
                // wanted and opens the one-tap phone login.
                if (!C.isLogin()) {
                    bNeedRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no further events are delivered to the destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // Called on the main thread for posted events; only YixiMessageEvent is handled
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object obj) {
        Log.i(TAG, "---------------SquareMessageFgV2 onBaseEvent");
        //获取对象的类名
        String className = obj.getClass().getSimpleName();
        if (className.equals("YixiMessageEvent") == false) return;
        YixiMessageEvent messageEvent = (YixiMessageEvent) obj;
        if (messageEvent.source_type == YixiMessageEvent.TYPE_COMPLAINT_COMMENT) {
            int comment_id = messageEvent.comment_id; //需要删除的留言id
            int size = arrayListSquare.size();
            for (int i = 0; i < size; i++) {
                ApiSquareShowEntity.CommentItemsBean item = arrayListSquare.get(i);
                item.deleteComment(comment_id);
                if (item.getId() == comment_id) {
                    arrayListSquare.remove(i);
                    break;
                }
            }
            // A full notify is used because a removal shifts the positions of every later row.
            adapterSquare.notifyDataSetChanged();
        }
    }

    /**
     * Asks the host to show the follow red dot, wires the strip click to log an analytics event
     * and switch the host to the follow list, then redraws the avatars.
     */
    public void showMyConcernAvatar() {
        if (llFrameMyConcernAvatar == null) return;
        if (mEventListener != null) mEventListener.showMyConcernRedDot();
        llFrameMyConcernAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //友盟统计-进入关注列表
                YixiUmengUtils.onEvent(mContext, "v_5_2_4_event_guangchang_recommendation_notificationbox");
                //切换到关注界面
                if (mEventListener != null) mEventListener.switchToMyConcern();
            }
        });
        refreshMyAvatar();
    }

    /**
     * Shows the strip only after the first square page has loaded and while C reports a pending
     * follow red point; otherwise the strip is hidden. It resets all three avatar slots to hidden,
     * then fills one slot per URL in order. A list of five URLs shows only the first three, and an
     * empty list leaves the strip visible with no avatars.
     */
    public void refreshMyAvatar() {
        if (llFrameMyConcernAvatar == null) {
            return;
        }
        if (!bHasInitData) {
            llFrameMyConcernAvatar.setVisibility(View.GONE);
            return;
        }
        if (!C.hasRedPointMyConcern()) {
            llFrameMyConcernAvatar.setVisibility(View.GONE);
            return;
        }
        ivAvatar1.setVisibility(View.GONE);
        ivAvatar2.setVisibility(View.GONE);
        ivAvatar3.setVisibility(View.GONE);
        llFrameMyConcernAvatar.setVisibility(View.VISIBLE);
        List<String> strings = C.apiRedPointEntity.getFollow_user_avatars();
        for (int i = 0; i < strings.size(); i++) {
            if (i == 0) {
                GlideUtil.getInstance().loadCircleImage(ivAvatar1, strings.get(i));
                ivAvatar1.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                GlideUtil.getInstance().loadCircleImage(ivAvatar2, strings.get(i));
                ivAvatar2.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                GlideUtil.getInstance().loadCircleImage(ivAvatar3, strings.get(i));
                ivAvatar3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when no red-point data is loaded. It triggers a time-or-recommend reload in the
     * current order only while a follow red point is pending and is_read is still below 2.
     */
    public void setHasRead() {
        if (C.apiRedPointEntity == null) return;
        if (C.hasRedPointMyConcern() && is_read < 2) {
            refreshData(comment_order_type, true); //首次已读-需要刷新一下数据
        }
    }

    /**
     * Creates the adapter only once; later calls from updateDataSquare and refreshMyAddData do
     * nothing. The listener routes likes to the static comment_thumb with this fragment as
     * lifecycle owner, and sends type-3 posts to the share-choice dialog and other posts to
     * picture sharing. Detail requests go to showSquareMessageInfo.
     */
    private void initAdapter() {
        if (adapterSquare == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(manager);
            adapterSquare = new SquareMessageAdapter(arrayListSquare, this);
            adapterSquare.setOnEventListener(new SquareMessageAdapter.OnEventListener() {
                @Override
                public void comment_thumb(int comment_id, boolean bLike, ApiSquareShowEntity.CommentItemsBean itemsBean) {
                    SquareMessageFgV2.comment_thumb(SquareMessageFgV2.this, mContext, comment_id, bLike, itemsBean);
                }

                @Override
                public void comment_reply(String message, int comment_id) {
                }

                @Override
                public void startShare(ApiSquareShowEntity.CommentItemsBean itemBean) {
                    // square_type 3 opens the bottom share-choice dialog; any other type goes
                    // straight to picture sharing.
                    if (itemBean.getSquare_type() == 3) {
                        SquareMessageFgV2.showSharePop(mContext, itemBean);
                    } else {
                        SquareMessageFgV2.startShare(mContext, itemBean);
                    }
                }

                @Override
                public void startShare(ApiCommentReplyEntity.CommentItemBean itemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                    SquareMessageFgV2.startShare(mContext, itemBean, baseInfoBean);
                }

                @Override
                public void startShare(MessageContentEntity infoBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String url) {
                    SquareMessageFgV2.startShare(mContext, infoBean, baseInfoBean, url);
                }

                @Override
                public void clickItem(ApiSquareShowEntity.CommentItemsBean itemsBean) {
                }

                @Override
                public void showDynamicDialog(int comment_id, boolean bAutoScrollToMessage) {
                    showSquareMessageInfo(comment_id, bAutoScrollToMessage);
                }

                @Override
                public void onUMEvent(String eventName) {
                    YixiUmengUtils.onEvent(getActivity(), eventName);
                }
            });
            rvContent.setAdapter(adapterSquare);
            // The global C.wanxiangPlayAuthItemBean is cleared only when the adapter is first
            // created.
            C.wanxiangPlayAuthItemBean = null;
        }
    }

    /**
     * Puts the host into its loading state and schedules hideLoadingTip after 5000 ms, so the
     * loading state ends even if a request never reaches onFinish. When the request does finish,
     * hideLoadingTip runs twice, which only repeats showSuccess on the host.
     */
    private void showLoadingTip(String tip) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（showLoadingTip)");
            return;
        }
        if (mEventListener != null) mEventListener.showLoading();
        //处理超时
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingTip();
            }
        }, 5000);
    }

    private void hideLoadingTip() {
        // Host callbacks are skipped once the context no longer exists, for example when the
        // 5-second timeout fires after the fragment has gone away.
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yixiAndroid:", "context无效（hideLoadingTip)");
            return;
        }
        if (mEventListener != null) mEventListener.showSuccess();
    }

    //==================================================
    //加载更多
    private void loadMore() {
        if (isLoadMoreLoading) return;
        Log.i(TAG, "---> 加载更多数据()");
        if (refreshLayout == null) return;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        // Tells onFinish of the coming request to stop the refresh header and the load-more
        // footer.
        bShowRefreshLoadMore = true; //开始刷新
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                square_show(mContext, comment_order_type, currentPage_yixi + 1, page_size);
            }
        }, 250);
    }

    private void showLoadMoreProgress() {
        isLoadMoreLoading = true;
    }

    private void hideLoadMoreProgress() {
        isLoadMoreLoading = false;
    }

    /**
     * page_total = ceil(total / page_size), computed in floats so that the remainder rounds up: 23
     * items at 10 per page gives 2.3, which rounds up to 3, where integer division would give 2.
     * hasMore_yixi is true only while page < page_total. On the final page the last post gets show
     * type 3. With total 0 the page total is 0, so page 1 never counts as final and nothing is
     * marked.
     */
    private void addData(ApiSquareShowEntity entity, int page) {
        if (page == 1) { //清空数据
            arrayListSquare.clear();
        }
        currentPage_yixi = page;
        total_size = entity.getTotal(); //数据总数
        float total_f = total_size;
        float page_size_f = page_size;
        page_total_yixi = (int) Math.ceil(total_f * 1.0f / page_size_f);
        hasMore_yixi = page_total_yixi > page;
        List<ApiSquareShowEntity.CommentItemsBean> comment_items = entity.getComment_items();
        for (int i = 0; i < comment_items.size(); i++) {
            ApiSquareShowEntity.CommentItemsBean item = comment_items.get(i);
            // Each post prepares its extended content before being merged and shown.
            item.initExtContent();
        }
        if (page == page_total_yixi && !comment_items.isEmpty()) {
            ApiSquareShowEntity.CommentItemsBean itemsBean = comment_items.get(comment_items.size() - 1);
            itemsBean.setShowType(3); //不再显示
        }
        updateDataSquare(comment_items);
    }

    /**
     * Same paging math as the square overload, but the last item of the final page is flagged with
     * setLastItem, and items are appended without a duplicate check.
     */
    private void addData(ApiSquareConcernEntity entity, int page) {
        if (page == 1) { //清空数据
            arrayListMyConcern.clear();
        }
        currentPage_yixi = page;
        total_size = entity.getTotal(); //数据总数
        float total_f = total_size;
        float page_size_f = page_size;
        page_total_yixi = (int) Math.ceil(total_f * 1.0f / page_size_f);
        hasMore_yixi = page_total_yixi > page;
        List<ApiCommentsEntity.ItemsBean> items = entity.getItems();
        if (page == page_total_yixi && !items.isEmpty()) {
            ApiCommentsEntity.ItemsBean itemsBean = items.get(items.size() - 1);
            itemsBean.setLastItem(true);
        }
        updateDataMyConcern(items);
    }

    /**
     * Merges the page into arrayListSquare first, then hands the whole list and the current order
     * type to the adapter, so the adapter always renders the accumulated list and not only the new
     * page.
     */
    private void updateDataSquare(List<ApiSquareShowEntity.CommentItemsBean> list) {
        prepareData(list);
        initAdapter();
        adapterSquare.resetContent(arrayListSquare, comment_order_type);
    }

    /**
     * adapterMyConcern is dereferenced without a null check, so this path needs that adapter to
     * have been assigned.
     */
    private void updateDataMyConcern(List<ApiCommentsEntity.ItemsBean> list) {
        arrayListMyConcern.addAll(list);
        initAdapter();
        adapterMyConcern.initContent(arrayListMyConcern);
    }

    /**
     * When a pinned id is set, it is searched for only in the incoming page. The item is moved to
     * the front if it is found at an index above 0; index 0 means it is already first, and -1
     * means it is absent. Either way the id is set to -1 afterwards, so only the first page after
     * refreshMyAddData is checked. A page with ids [4, 8, 15] and pinned id 15 becomes [15, 4, 8].
     * It ends up first overall because refreshMyAddData cleared arrayListSquare and asked for page
     * 1.
     */
    private void prepareData(List<ApiSquareShowEntity.CommentItemsBean> list) {
        //查看需要移到最前面的博主动态-arrayListSquare
        if (myAddSearchSquareItemId > 0) {
            int index = -1;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ApiSquareShowEntity.CommentItemsBean item = list.get(i);
                if (myAddSearchSquareItemId == item.getId()) {
                    index = i;
                    break;
                }
            }
            if (index > 0) { //移到首条
                ApiSquareShowEntity.CommentItemsBean itemsBean = list.get(index);
                list.remove(index);
                list.add(0, itemsBean);
            }
            myAddSearchSquareItemId = -1; //检测完毕, 已加上的博主广场动态，放到首条。
        }
        // Appends only posts that arrayListSquare does not already contain (by equals), so an
        // overlap between two pages does not produce duplicate rows.
        for (ApiSquareShowEntity.CommentItemsBean itemsBean : list) {
            if (arrayListSquare.contains(itemsBean) == false) {
                arrayListSquare.add(itemsBean);
            }
        }
    }

    //===================================================
    public boolean refreshData(int order_type, boolean bRefreshForRead) {
        if (bSquareShowApi) {
            Log.i(TAG, "--- 上一次刷新还没有结束 ---");
            return false;
        }
        comment_order_type = order_type;
        showLoadingTip("");
        reloadData(order_type);
        return true;
    }

    /**
     * Resetting currentPage_yixi to 0 is what makes loadMore request page 1. Pull-to-refresh also
     * reaches this method directly.
     */
    private void reloadData(int order_type) {
        currentPage_yixi = 0;
        hasMore_yixi = true;
        loadMore();
    }

    //search-弹窗
    public void refreshMyAddData(int myAddSearchSquareItemId) {
        Log.i(TAG, "--- refreshMyAddData ---");
        this.myAddSearchSquareItemId = myAddSearchSquareItemId; //刷新完毕后, 查看需要移动的id
        comment_order_type = 1; //按照时间来进行排序
        arrayListSquare.clear();
        currentPage_yixi = 0;
        hasMore_yixi = true;
        initAdapter();
        adapterSquare.resetContent(arrayListSquare, comment_order_type);
        if (C.isLogin()) {
            showLoadingTip("");
            square_show(mContext, comment_order_type, currentPage_yixi + 1, page_size);
        } else {
            noLogin();
        }
    }

    /**
     * Does nothing until adapterMyConcern exists. Otherwise it resets to page 1, empties the
     * follow list and its adapter, drops the cached concern entity and requests the followed-users
     * page 1. That request also works when not logged in.
     */
    private void noLogin() {
        if (adapterMyConcern == null) {
            return;
        }
        currentPage_yixi = 1;
        arrayListMyConcern.clear();
        adapterMyConcern.resetContent(arrayListMyConcern);
        apiSquareConcernEntity = null;
        square_myconcern(mContext, currentPage_yixi, page_size);
    }

    //===========================接口调用===========================
    private void square_show(Context context, int order_type, int page, int page_size) {
        bSquareShowApi = true; //start
        ApiUtil.getProjectApi().square_show(order_type, page, page_size).observe(SquareMessageFgV2.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSquareShowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSquareShowEntity> response) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage_yixi = page;
                        int total = response.getData().getTotal();
                        // Same rounding as addData: a total of 23 with page_size 10 gives 3. With
                        // a total of 0 the result is 0, so page 1 does not disable load more. The
                        // listener's check (1 < 0 is false) then shows the no-more-data footer on
                        // the next pull-up.
                        page_total_yixi = (int) Math.ceil(total * 1.0f / page_size);
                        if (page == page_total_yixi) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        addData(response.getData(), page);
                        if (!bHasInitData) {
                            bHasInitData = true;
                            refreshMyAvatar();
                        }
                        //显示头部Layout
                        if (page == 1) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (netscrollView != null) netscrollView.smoothScrollTo(0, 0);
                                    //更新内存数据
                                    if (C.apiRedPointEntity != null) {
                                        // Clears the in-memory square red point and lets the host
                                        // redraw its indicator; this is skipped when no red-point
                                        // data is loaded.
                                        C.apiRedPointEntity.setShow_square_point(0);
                                        //更新UI-显示有新消息
                                        if (mEventListener != null) mEventListener.refreshSquareMessageRedDot();
                                    }
                                }
                            }, 200);
                        }
                    }
                }, 200);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (bShowRefreshLoadMore) {
                    bShowRefreshLoadMore = false;
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                bSquareShowApi = false; //completed.
                hideLoadingTip();
            }
        }));
    }

    //判断是否是当前用户相关的广场信息
    public boolean isOriginUser() {
        return user_id == C.getUserid();
    }

    /**
     * Does nothing when the shown data already belongs to the current user. After logout it
     * reloads the follow list, and otherwise it reloads the square feed in time order.
     */
    public void switchUserData() {
        if (isOriginUser()) return;
        if (!C.isLogin()) {
            noLogin();
            return;
        }
        refreshData(1, true);
    }

    //我的关注-有没有登录都可以调用接口
    private void square_myconcern(Context context, int page, int page_size) {
        bSquareShowApi = true; //start
        ApiUtil.getProjectApi().square_myconcern(1, is_read == 0 ? 0 : 1, page, page_size).observe(SquareMessageFgV2.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSquareConcernEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSquareConcernEntity> response) {
                apiSquareConcernEntity = response.getData();
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        user_id = C.getUserid();
                        currentPage_yixi = page;
                        int total = response.getData().getTotal();
                        page_total_yixi = (int) Math.ceil(total * 1.0f / page_size);
                        //检测页面显示
                        smartShowContent();
                        if (page == page_total_yixi) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        addData(response.getData(), page);
                        //显示头部Layout
                        if (page == 1) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    netscrollView.smoothScrollTo(0, 0);
                                }
                            }, 200);
                        }
                        //更新内存数据
                        if (is_read > 0 && C.apiRedPointEntity != null) {
                            C.apiRedPointEntity.setShow_follow_point(0);
                            C.apiRedPointEntity.setFollow_user_avatars(null);
                            //更新UI-显示无消息
                            if (mEventListener != null) mEventListener.clearMyConcernRedDot();
                        }
                        // Incremented after every concern response; this drives the 0/1 request
                        // flag and the setHasRead threshold of 2.
                        is_read++;
                    }
                }, 200);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (bShowRefreshLoadMore) {
                    bShowRefreshLoadMore = false;
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                bSquareShowApi = false; //completed.
                hideLoadingTip();
            }
        }));
    }

    //点赞
    static public void comment_thumb(LifecycleOwner owner, Context context, int comment_id, boolean bLike, ApiSquareShowEntity.CommentItemsBean itemsBean) {
        int type = bLike ? 1 : 2;
        ApiUtil.getProjectApi().comment_thumb(comment_id, type).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                String message = bLike ? "点赞+1" : "点赞-1";
                YixiToastUtils.toast(context, message, Toast.LENGTH_SHORT, false);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));

    }

    //回复留言
    static public void comment_reply(LifecycleOwner owner, Context context, String message, int comment_id) {
        ApiUtil.getProjectApi().comment_reply(message, comment_id).observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiAddCommentEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiAddCommentEntity> response) {
                //成功发起留言之后再清空聊天框
                MMKVUtils.put("last_message", "");
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    //分享整套方案
    //---------------分享--------------------
    public static void startShare(Context context, ApiCommentReplyEntity.CommentItemBean itemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
        if (itemBean == null || baseInfoBean == null) {
            return;
        }
        String title = baseInfoBean.getSub_title();
        String url = itemBean.getUrl();
        String subTitle = baseInfoBean.getTitle(); //专辑名
        String cover = baseInfoBean.getCover();
        if (StringUtils.isSpace(url) || StringUtils.isSpace(subTitle) || StringUtils.isSpace(cover)) {
            YixiToastUtils.toast(context, "分享失败，缺少基础数据", Toast.LENGTH_LONG, false);
            return;
        }
        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(itemBean.getUser().getAvatar(), itemBean.getUser().getNickname(), itemBean.getContent(), url, itemBean.getCreated(), subTitle, title);
        shareInfoEntity.setAccount_type(itemBean.getUser().getAccount_type());
        //取出封面
        Glide.with(context).load(cover).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap;
                // A GIF is recognised by its simple class name and reduced to its first frame;
                // every other drawable is read as a BitmapDrawable.
                if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                    bitmap = ((GifDrawable) resource).getFirstFrame();
                } else {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                Palette.from(bitmap).generate();
                shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                shareInfoEntity.setBitmap(bitmap);
                YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //启动分享
                        RouterUtil.launchSharePicture(2);
                    }
                });
            }
        });
    }

    //----一个新的分享---
    public static void startShare(Context context, MessageContentEntity infoBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String url) {
        if (infoBean == null || baseInfoBean == null) {
            return;
        }
        String title = baseInfoBean.getCompuSubTitle();
        String subTitle = baseInfoBean.getTitle(); //专辑名
        String cover = baseInfoBean.getCover();
        if (StringUtils.isSpace(url) || StringUtils.isSpace(subTitle) || StringUtils.isSpace(cover)) {
            return;
        }
        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(infoBean.getAvatar(), infoBean.getNickname(), infoBean.getContent(), url, infoBean.getDate(), subTitle, title);
        shareInfoEntity.setAccount_type(infoBean.getAccount_type());
        //取出封面
        Glide.with(context).load(cover).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap;
                if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                    bitmap = ((GifDrawable) resource).getFirstFrame();
                } else {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                Palette.from(bitmap).generate();
                shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                shareInfoEntity.setBitmap(bitmap);
                YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //启动分享
                        RouterUtil.launchSharePicture(2);
                    }
                });

            }
        });
    }

    /**
     * Needs the post and its user; base info is optional, and without it title, subtitle and cover
     * stay empty strings. No blank check is made here: an empty cover simply leads to a null
     * bitmap later. Title is passed before subTitle, which is the reverse of the reply-item
     * overload. The video cover and link title are copied before prepareDynamicShare chooses the
     * path by square_type.
     */
    public static void startShare(Context context, ApiSquareShowEntity.CommentItemsBean itemBean) {
        if (itemBean == null) return;
        ApiSquareShowEntity.CommentItemsBean.UserBean user = itemBean.getUser();
        if (user == null) return;
        String url = itemBean.getUrl();
        String title = "";
        String subTitle = "";
        String cover = "";
        ApiSquareShowEntity.CommentItemsBean.BaseInfoBean baseInfoBean = itemBean.getBase_info(); //专辑信息
        if (baseInfoBean != null) {
            title = baseInfoBean.getTitle(); //末尾显示的专辑名称
            subTitle = baseInfoBean.getSub_title();
            cover = baseInfoBean.getCover(); //视频封面
        }
        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(user.getAvatar(), user.getNickname(),
                itemBean.getContent(), url, itemBean.getCreated(), title, subTitle);
        //主页-主题颜色
        shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
        shareInfoEntity.setAccount_type(itemBean.getUser().getAccount_type());
        shareInfoEntity.setBitmapVideoCover(itemBean.getVideoCoverBitmap());
        ApiSquareShowEntity.CommentItemsBean.LinkInfoDTO linkInfoDTO = itemBean.getLinkInfo();
        if (linkInfoDTO != null) {
            shareInfoEntity.setLinkTitle(linkInfoDTO.getLinkTitle());
        } else {
            shareInfoEntity.setLinkTitle(null);
        }
        //添加图片
        prepareDynamicShare(context, itemBean.getSquare_type(), cover, shareInfoEntity, itemBean.getImg_list());
    }

    /**
     * Deleted comments (is_del 1) get a toast and are not shared. A blank subtitle falls back to
     * the nickname, plus " | " and the intro when there is one; for example, nickname "A" with
     * intro "B" gives "A | B". Without dynamic info, the video cover and link title are cleared
     * and an empty image list is passed, so a type-3 share launches as soon as the cover step is
     * done.
     */
    public static void startShare(Context context, ApiCommentsEntity.ItemsBean itemBean) {
        if (itemBean == null) return;
        ApiCommentsEntity.ItemsBean.UserBean user = itemBean.getUser();
        if (user == null) return;
        String url = itemBean.getUrl();
        String title = "";
        String subTitle = "";
        String cover = "";
        ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemBean.getBase_info(); //专辑信息
        if (baseInfoBean != null) {
            title = baseInfoBean.getTitle(); //末尾显示的专辑名称
            subTitle = baseInfoBean.getSubTitle();
            cover = baseInfoBean.getCover(); //视频封面
        }
        if (itemBean.getIs_del() == 1) { //已删除的留言不分享
            YixiToastUtils.toast(context, "该留言已删除", Toast.LENGTH_SHORT, false);
            return;
        }
        if (StringUtils.isSpace(subTitle)) {
            subTitle = user.getNickname();
            if (!StringUtils.isSpace(user.getIntro())) {
                subTitle = subTitle + " | " + user.getIntro();
            }
        }
        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(user.getAvatar(), user.getNickname(),
                itemBean.getContent(), itemBean.getUrl(),
                itemBean.getCreated(), title, subTitle);
        //主页-主题颜色
        shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
        shareInfoEntity.setAccount_type(itemBean.getUser().getAccount_type());
        ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemBean.getDynamic_info();
        if (dynamicInfoBean != null) {
            shareInfoEntity.setBitmapVideoCover(dynamicInfoBean.getVideoCoverBitmap());
        } else {
            shareInfoEntity.setBitmapVideoCover(null);
        }

        ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfoDTO = null;
        if (dynamicInfoBean != null) {
            linkInfoDTO = dynamicInfoBean.getLinkInfo();
            if (linkInfoDTO == null) {
                shareInfoEntity.setLinkTitle(null);
            } else {
                shareInfoEntity.setLinkTitle(linkInfoDTO.getLinkTitle());
            }
        } else {
            shareInfoEntity.setLinkTitle(null);
        }
        List<ImgListBean> imgListBeans = new ArrayList<>();
        if (itemBean.getDynamic_info() != null) {
            imgListBeans = itemBean.getDynamic_info().getImg_list();
        }
        prepareDynamicShare(context, itemBean.getSquare_type(), cover, shareInfoEntity, imgListBeans);
    }


    /**
     * square_type 3 takes the multi-image path, which ends in share-picture screen type 5 after
     * all post images load. Every other type takes the single-cover path, which opens type 2.
     */
    public static void prepareDynamicShare(Context context, int square_type, String cover, YixiShareUtils.ShareInfoEntity shareInfoEntity, List<ImgListBean> imgListBeans) {
        if (square_type == 3) {
            startDynamicShare(context, cover, shareInfoEntity, imgListBeans);
        } else {
            startMessageShare(context, cover, shareInfoEntity);
        }
    }

    /**
     * The entity is stored in the singleton before any post image download starts, with a null
     * bitmap when the cover is blank, or with the cover once Glide delivers it. The downloads are
     * then started on the UI thread.
     */
    public static void startDynamicShare(Context context, String cover, YixiShareUtils.ShareInfoEntity shareInfoEntity, List<ImgListBean> imgListBeans) {
        if (StringUtils.isSpace(cover)) {
            shareInfoEntity.setBitmap(null);
            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //启动另一个页面
                    downloadSquareShareBitmap(context, imgListBeans);
                }
            });
        } else {
            Glide.with(context).asBitmap().load(cover).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    shareInfoEntity.setBitmap(bitmap);
                    YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //启动另一个页面
                            downloadSquareShareBitmap(context, imgListBeans);
                        }
                    });
                }
            });
        }
    }

    /**
     * Stores the entity with a null bitmap for a blank cover, or with the cover once Glide
     * delivers it, then opens share-picture screen type 2 on the UI thread.
     */
    public static void startMessageShare(Context context, String cover, YixiShareUtils.ShareInfoEntity shareInfoEntity) {
        if (StringUtils.isSpace(cover)) {
            shareInfoEntity.setBitmap(null);
            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //启动另一个页面
                    RouterUtil.launchSharePicture(2);
                }
            });
        } else {
            Glide.with(context).asBitmap().load(cover).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    shareInfoEntity.setBitmap(bitmap);
                    YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //启动另一个页面
                            RouterUtil.launchSharePicture(2);
                        }
                    });
                }
            });
        }
    }

    /**
     * 打开微信/朋友圈/QQ/Sina/复制/分享
     * 0-微信好友
     * 1-朋友圈
     * 2=QQ
     * 3=Sina微博
     * 4=复制链接
     * 5=系统分享
     * 6=生成分享图片
     **/

    public static void startWebDynamicShare(Activity activity, Context context, ApiSquareShowEntity.CommentItemsBean itemBean, int shareType) {
        if (itemBean == null) {
            return;
        }
        ApiSquareShowEntity.CommentItemsBean.UserBean user = itemBean.getUser();
        if (user == null) {
            return;
        }
        if (shareType == 6) {
            startShare(context, itemBean);
            return;
        }
        startWebShare(activity, context, shareType, itemBean.getContent(), user.getNickname() + "的动态", user.getAvatar(), itemBean.getUrl());
    }

    /**
     * Same routing for followed-feed items; type 6 uses the ItemsBean picture share, which refuses
     * deleted comments.
     */
    public static void startWebDynamicShare(Activity activity, Context context, ApiCommentsEntity.ItemsBean itemBean, int shareType) {
        if (itemBean == null) {
            return;
        }
        ApiCommentsEntity.ItemsBean.UserBean user = itemBean.getUser();
        if (user == null) {
            return;
        }
        if (shareType == 6) {
            startShare(context, itemBean);
            return;
        }
        startWebShare(activity, context, shareType, itemBean.getContent(), user.getNickname() + "的动态", user.getAvatar(), itemBean.getUrl());
    }


    /**
     * Builds one web card with the avatar as thumbnail. Types 0 to 3 pick the Umeng platform, 4
     * copies the url to the clipboard, and 5 opens the system chooser with the url as plain text.
     * Any other value does nothing. The activity is used only by the Umeng share types.
     */
    private static void startWebShare(Activity activity, Context context, int shareType, String title, String text, String smallImage, String url) {
        UMImage thumb = new UMImage(context, smallImage);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(text);//描述
        if (shareType == 0) {
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).share();
        } else if (shareType == 1) {
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {
            // Marks permission as granted in the Tencent SDK before the QQ share is started.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener).share();
        } else if (shareType == 3) {
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener).share();
        } else if (shareType == 4) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", url);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        } else if (shareType == 5) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(intent, title));
        }
    }

    //所有图片下载完成后启动分享
    public static void startShareSquare() {
        if (isDownloadFinished()) {
            RouterUtil.launchSharePicture(5);
        }
    }

    /**
     * Clears the global bitmap list, then adds a null placeholder for each image before starting
     * its download, so that set(nIndex) always has a slot to fill. With three images the list is
     * [null, null, null]; downloads may finish in any order, and whichever fills the last slot
     * launches the share. An empty or null list launches at once.
     */
    public static void downloadSquareShareBitmap(Context context, List<ImgListBean> imgListBeans) {
        C.arrayListSquareShare.clear(); //动态
        if (imgListBeans == null || imgListBeans.size() == 0) { //没有动态图片
            startShareSquare();
            return;
        }
        int requestNum = 0;
        while (requestNum < imgListBeans.size()) {
            ImgListBean imgListBean = imgListBeans.get(requestNum);
            C.arrayListSquareShare.add(null);
            downloadImageToBitmap(context, imgListBean.getUrl(), requestNum);
            requestNum++;
        }
    }

    //加载Bitmap
    public static void downloadImageToBitmap(Context context, String url, int nIndex) {
        if (StringUtils.isSpace(url)) return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        C.arrayListSquareShare.set(nIndex, bitmap);
                        Log.i(TAG, "doanload bitmap OK = " + nIndex);
                        startShareSquare();
                    }
                });
            }
        });
    }

    /**
     * Finished means no slot is null; the scan stops at the first null. An empty list also counts
     * as finished, which is how posts without images share immediately.
     */
    public static boolean isDownloadFinished() {
        boolean bFinished = true;
        for (int i = 0; i < C.arrayListSquareShare.size(); i++) {
            Bitmap bitmap = C.arrayListSquareShare.get(i);
            if (bitmap == null) {
                bFinished = false;
                Log.i(TAG, "This bitmap is not finished:" + i);
                break;
            }
        }
        if (C.arrayListSquareShare == null || C.arrayListSquareShare.size() == 0) {
            bFinished = true;
        }
        return bFinished;
    }

    /**
     * One static listener is shared by every web share; it only logs the result, error or
     * cancellation.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享取消");
        }
    };

    //---------------------
    public static void showSharePop(Context context, ApiSquareShowEntity.CommentItemsBean itemBean) {
        View popView = View.inflate(context, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(context, com.jalromex.module_base.R.style.DialogTheme, true, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int index) {
                startWebDynamicShare((Activity) context, context, itemBean, index);
            }
        });
        dialog.setContentView(popView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public static void showSharePop(Context context, ApiCommentsEntity.ItemsBean itemBean) {
        View popView = View.inflate(context, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(context, com.jalromex.module_base.R.style.DialogTheme, true, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int index) {
                startWebDynamicShare((Activity) context, context, itemBean, index);
            }
        });
        dialog.setContentView(popView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    //显示单条动态消息详情
    public void showSquareMessageInfo(int comment_id, boolean bAutoScrollToMessage) {
        Intent intent = new Intent(mContext, SquareMessageAc.class);
        intent.putExtra("comment_id", comment_id);
        intent.putExtra("bAutoScrollToMessage", bAutoScrollToMessage);
        startActivityForResult(intent, 5002);
    }

    /**
     * Acts only on request 5002 with result code 1. Missing extras read as 0 through
     * Bundle.getInt. The adapter then updates the like state and the like and reply counts of the
     * matching post in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5002 && resultCode == 1) {
            Bundle bundle = data.getExtras();
            int comment_id = bundle.getInt("comment_id");
            int isThumb = bundle.getInt("isThumb");
            int thumbCount = bundle.getInt("thumbCount");
            int replyCount = bundle.getInt("replyCount");
            adapterSquare.resetThumbReplyItem(comment_id, isThumb, thumbCount, replyCount);
        }
    }

    /**
     * Callbacks the host implements to show loading states, red dots and the switch to the follow
     * list.
     */
    public interface OnEventListener {
        void setSquareIntro(ApiSquareShowEntity entity);

        void refreshSquareMessageRedDot(); //更新动态红点UI

        void showMyConcernRedDot(); //显示我的关注UI

        void clearMyConcernRedDot(); //清空我的关注UI

        void switchToMyConcern();

        void finishRefreshDropdown();

        void showLoading();

        void showSuccess();
    }

    /**
     * Pull-up loads the next page only while currentPage_yixi is below page_total_yixi. Otherwise
     * it shows the no-more-data footer and disables load more until loadMore turns it back on.
     * Pull-down reloads from page 1 in the current order, and loadMore's flag makes onFinish close
     * the header.
     */
    private void initSmartRefreshList() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //触发加载更多时的回调
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData(); //表示数据不足
                    refreshLayout.setEnableLoadMore(false); //无法加载了
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData(comment_order_type);
            }
        });
    }

    /**
     * Shows the refresh list and hides the follow and login frame; square_myconcern calls it
     * before adding its items.
     */
    private void smartShowContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        llFrameMyConcern.setVisibility(View.GONE);

    }

    /**
     * Needs a cached concern entity with at least one recommendation. Choosing account type 3
     * opens that user's page by user id, and any other type opens the speaker page by item id.
     * Following requires login, and a logged-out user is sent to the login screen with a refresh
     * flagged. follow_type 2 sends a follow (1), 1 or 3 sends an unfollow (2), and any other value
     * sends nothing.
     */
    private void initTopSpeaker() {
        if (apiSquareConcernEntity == null) {
            return;
        }
        if (apiSquareConcernEntity.getRecommendFollowItems() == null || apiSquareConcernEntity.getRecommendFollowItems().size() == 0) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContentAllConcern.setLayoutManager(manager);
        MyConcernTopSpeakerAdapter adapter = new MyConcernTopSpeakerAdapter(apiSquareConcernEntity.getRecommendFollowItems(), new MyConcernTopSpeakerAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiSquareConcernEntity.RecommendFollowItemsDTO item) {
                if (item != null) {
                    if (item.getAccountType() == 3) { //去博主主页
                        RouterUtil.launchMyPage(item.getUserId());
                    } else { //去讲者页
                        RouterUtil.launchSpeaker(item.getId());
                    }
                }
            }

            @Override
            public void addLike(ApiSquareConcernEntity.RecommendFollowItemsDTO dto) {
                if (!C.isLogin()) {
                    bNeedRefreshData = true;
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if (dto.getFollow_type() == 2) {
                    user_follow(1, dto.getUserId()); //1关注    2取消关注
                } else if (dto.getFollow_type() == 1 || dto.getFollow_type() == 3) {
                    user_follow(2, dto.getUserId());
                }
            }
        });
        rvContentAllConcern.setAdapter(adapter);
    }

    //关注/取关 博主
    private void user_follow(int follow_type, int target_user_id) {
        ApiUtil.getProjectApi().user_follow(follow_type, target_user_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUserFollowEntity> response) {
                C.user_follow_api++;
                int followType = response.getData().getFollowType();
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SQUARE_MYCONCERN, target_user_id, followType));
                //是否成功
                YixiToastUtils.toast(mContext, follow_type == 1 ? "已成功关注" : "已取消关注", Toast.LENGTH_SHORT, false);

                noLogin();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
