/*
 * Shows a paged list of comments for one small video, using a SmartRefreshLayout that wraps a
 * RecyclerView. setEntity and refreshData start a request through comment_show. On success,
 * addData updates the page counters, prepareData turns server items into MessageContentEntity rows
 * in the shared arrayList, and updateData hands that list to a lazily created
 * MessageContentAdapter. Reaching the footer calls loadMore for the next page until
 * currentPage_yixi reaches page_total_yixi. Adapter callbacks send deletes and thumbs to the
 * server and send complaints and count changes out as YixiMessageEvent posts on EventBus.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MessageContentAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.MessageReplyEntity;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.jalromex.module_base.base_api.res_data.ApiCommentShowEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YixiComment extends FrameLayout {

    SmallVideoEntity entity;

    /**
     * Must run before refreshData or loadMore can fetch anything useful, because only this method
     * sets video_type and video_id. The entity must be non-null, since getId is called on it
     * directly.
     */
    public void setEntity(SmallVideoEntity entity) {
        this.entity = entity;

        video_type = 13;
        video_id = entity.getId();
        // Video type is fixed to 13 here. The first page is requested 400 ms later, using the
        // current order type and square type.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                comment_show(getContext(), video_type, video_id, comment_order_type, 1, page_size, comment_id, square_type);
            }
        }, 400);
    }

    public YixiComment(@NonNull Context context) {
        super(context);
        init(context);
    }

    public YixiComment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YixiComment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private OnChoiceListener mListener;

    public void setOnChoiceListener(OnChoiceListener mListener) {
        this.mListener = mListener;
    }


    /**
     * The layout is inflated with attachToRoot true, so root is this view. Pull-to-refresh is
     * turned off, which leaves the load-more footer as the only gesture that fetches pages.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.widget_yixi_comment, this, true);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvContent = root.findViewById(R.id.rvContent);

        refreshLayout.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: 45 comments at 20 per page gives 3 pages. After page 2, 2 < 3 and page
                // 3 is requested. After page 3 the else branch runs. Before any response
                // page_total_yixi is still 0, so 1 < 0 fails and the footer closes at once.
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    //显示 新数据已全部加载 的文字，并不触发加载更多事件。
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });




    }





    /**
     * Sets bShowRefreshLoadMore so that comment_show's onFinish closes the footer animation when
     * this request ends. The page number is only advanced when the response reaches addData.
     */
    private void loadMore() {
        Log.i("yixiAndroid:", "---> 加载更多数据()");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        //根据情况刷新
        bShowRefreshLoadMore = true;
        comment_show(getContext(), video_type, video_id, comment_order_type, currentPage_yixi + 1, page_size, comment_id, square_type);
    }

    /**
     * Sets comment_order_type to 2 for good, so later loadMore calls keep that order. The old rows
     * stay in arrayList until the page-1 response reaches addData and clears them.
     * bShowRefreshLoadMore is not set here, so onFinish does not call finishLoadMore.
     */
    public void refreshData() {

        Log.i("yixiAndroid:", "--- refreshData ---");
        currentPage_yixi = 0;
        comment_order_type = 2;

        refreshLayout.setEnableLoadMore(true);

        refreshLayout.resetNoMoreData();

        comment_show(getContext(), video_type, video_id, comment_order_type, currentPage_yixi + 1, page_size, comment_id, square_type);
    }


    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    /**
     * Builds the layout manager and adapter only on the first call; later calls do nothing.
     * getContext() must be a LifecycleOwner because of the cast below.
     */
    private void initAdapter() {
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            adapter = new MessageContentAdapter(getContext(), arrayList);
            adapter.nUMEventType = 1;               //表示小视频
            adapter.setApiPlayDetailEntity(null);
            adapter.setLifecycleOwner(((LifecycleOwner) getContext()));
            adapter.setUmeng_flag(umeng_flag);
            adapter.setOnEventListener(new MessageContentAdapter.OnEventListener() {
                @Override
                public void onUMengEvent(String title) {

                }

                @Override
                public void refreshUI() {

                }

                // The entity, id, type and nickname arguments are ignored. The host only gets a
                // bare replyComment signal.
                @Override
                public void showInputMessageDialog(MessageContentEntity entity, int comment_id, int comment_type, String nickname) {

                    if (onReplyComment != null) {
                        onReplyComment.replyComment();
                    }
                }

                @Override
                public void comment_delete(Context context, int comment_id) {
                    commentDelete(context, comment_id);
                }

                @Override
                public void comment_thumb(Context context, int comment_id, boolean bActive) {
                    commentThumb(context, comment_id, bActive);
                }

                // Both listeners are notified, so a host that sets both gets two calls for one
                // tap.
                @Override
                public void showUserInfoInputDialog() {
                    if (mOnShowtotal != null) {
                        mOnShowtotal.showUserInfoInputDialog();
                    }

                    if(onReplyComment!=null){
                        onReplyComment.replyComment();
                    }
                }

                @Override
                public void shield_comment(int comment_id) {
                    Log.i("yixiAndroid:", "IntroMessageFg shield_comment");
                    shieldComment(comment_id);
                }

                @Override
                public void showCommentDialog(MessageContentEntity entity) {

                }


            });
            rvContent.setAdapter(adapter);
        }

    }


    private RecyclerView rvContent;
    private MessageContentAdapter adapter;
    private List<MessageContentEntity> arrayList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Starts at 1. refreshData sets it to 0, and addData then overwrites it with the page number
     * the server answered.
     */
    int currentPage_yixi = 1;
    int page_size = 20;
    /**
     * Stays 0 until the first response arrives, which stops load-more before any data is in.
     */
    private int page_total_yixi = 0;
    private int total_size = 0;
    private int video_id;
    private int video_type;
    /**
     * Used by setEntity's first request as 1. It changes to 2 after any refreshData.
     */
    private int comment_order_type = 1;
    private int umeng_flag = 2;
    /**
     * Controls setDynamicMessage in prepareData and is sent with every list request.
     */
    private int square_type = 2;            //2表示小视频，3表示动态
    private int comment_id = 0;           //0表示评论， >0表示回复 ID
    boolean bNeedRefresh = false;
    boolean bInitBasicData = false;
    /**
     * Fallbacks used when an item's own share field is empty. No method in this class assigns
     * them.
     */
    private String share_url = "";
    private String share_title = "";
    private String share_subtitle = "";
    private String share_cover = "";
    private boolean bAutoScrooToMessage = false;

    private LifecycleOwner lifecycleOwner = null;

    /**
     * Fills rows from a response the caller already has, with no network call. A null entity is
     * ignored. Rows are appended without clearing arrayList, and neither initAdapter nor
     * resetContent is called here.
     */
    public void initBasicData(ApiCommentShowEntity entity) {

        if (entity == null) {
            return;
        }


        currentPage_yixi = 1;                    //当前显示页为第1页
        // The total is read from entity. page_total_yixi is assigned before prepareData, so the
        // last-page check inside prepareData sees the new page total.
        total_size = entity.getTotal();
        int totalPage = (int) Math.ceil(total_size * 1.0f / page_size);
        page_total_yixi = totalPage;
        prepareData(entity.getComment_items());
    }


    /**
     * Called on the UI thread with the page number that was requested, not one read from the
     * response.
     */
    private void addData(ApiCommentShowEntity entity, int current_page) {

        if (current_page == 1) {
            //第一页数据刷新，先清空原来的数据
            arrayList.clear();
        }

        currentPage_yixi = current_page;            //当前显示页为第n页
        total_size = entity.getTotal();       //获得总数据条数
        // Example: total 45, page_size 20 gives ceil(2.25) = 3 pages. A total of 0 gives 0 pages.
        int totalPage = (int) Math.ceil(total_size * 1.0f / page_size);  //当前总页数

        // If the server reports a total of 60 (3 pages) but page 3 comes back empty, the total
        // becomes 3. prepareData then treats that page as the last one and turns load-more off.
        if (entity.getComment_items().size() == 0) {
            //没有新数据时，以当前页为最后一页
            totalPage = currentPage_yixi;
        }
        this.page_total_yixi = totalPage;

        updateData(entity.getComment_items());
    }

    /**
     * prepareData must run first because it appends to arrayList and may add trailing marker
     * entries. The adapter is then created if needed and reset with the full list.
     */
    private void updateData(List<ApiCommentShowEntity.CommentItemsBean> comment_items) {

        prepareData(comment_items);

        initAdapter();
        adapter.resetContent(arrayList);
    }

    /**
     * Appends to arrayList and never clears it. Clearing happens in addData for page 1. Items with
     * a comment id already in the list are added again.
     */
    private void prepareData(List<ApiCommentShowEntity.CommentItemsBean> comment_items) {

        for (int i = 0; i < comment_items.size(); i++) {
            ApiCommentShowEntity.CommentItemsBean entity = comment_items.get(i);

            MessageContentEntity item = new MessageContentEntity(entity.getId(), entity.getUser().getId(), entity.getUser().getAvatar(),
                    entity.getUser().getNickname(), entity.getCreated(),
                    entity.getReply_count(),     //回复数量
                    entity.getThumb_count(),     //点赞数量
                    entity.getContent(),         //评论内容
                    entity.getIs_top() == 1,            //是否置顶
                    entity.getIs_del() == 1,            //是否已删除
                    entity.getIs_thumb() == 1,       //是否已点赞

                    entity.getUser().getIs_member() == 1,            //是否为会员
                    entity.getUser().getIs_valid() == 1             //是否有效
            );
            item.setAccount_type(entity.getUser().getAccount_type());

            // 社区分享
            String url = entity.getUrl();
            String title = entity.getTitle();
            String subtitle = entity.getSub_title();
            String cover = entity.getCover();

            // Each share field falls back to the class-level value only when the item's own string
            // is empty.
            if (url.isEmpty()){
                url = share_url;
            }
            if (title.isEmpty()){
                title = share_title;
            }
            if (subtitle.isEmpty()){
                subtitle = share_subtitle;
            }
            if (cover.isEmpty()){
                cover = share_cover;
            }
            item.setDynamicMessage(square_type == 3);

            item.setShareData(url, entity.getVideo_id(), entity.getVideo_type(), title, cover, subtitle);


            List <ApiCommentShowEntity.CommentItemsBean.ReplyCommentItemsBean>  comment_replys = entity.getReply_comment_items();
            // A null or empty reply list leaves the item's reply list unset.
            if (comment_replys != null){
                if (comment_replys.size() > 0){
                    List<MessageReplyEntity> arrayReplies = new ArrayList<>();
                    for (int kk = 0; kk < comment_replys.size(); kk++){
                        ApiCommentShowEntity.CommentItemsBean.ReplyCommentItemsBean reply = entity.getReply_comment_items().get(kk);
                        // Replies without a user object fall back to the anonymous label.
                        String user = "匿名";
                        if (reply.getUser() != null){
                            user = reply.getUser().getNickname();     //获得回复人员
                        }
                        String message = reply.getContent();           //获得回复内容

                        // Deleted replies keep their id but show the deletion notice instead of
                        // their text.
                        if (reply.getIs_del() == 1){
                            message =  "该留言已删除";
                        }
                        MessageReplyEntity replies = new MessageReplyEntity(reply.getId(), user, message);
                        arrayReplies.add(replies);

                    }
                    item.setListReply(arrayReplies);      //设置回复列表
                }

            }
            arrayList.add(item);
        }

        // The list can only be empty here if this page and all earlier ones brought no items. A
        // single entry constructed from 4 is added, and load-more is turned off.
        if (arrayList.isEmpty()) {
            arrayList.add(new MessageContentEntity(4));

            //没有数据了就不用请求了。
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Example: on page 3 of 3 an entry constructed from 3 is appended and load-more is
            // turned off. With 1 page of 15 comments, no entry is appended, but load-more is still
            // turned off.
            if (currentPage_yixi == page_total_yixi) {
                if (page_total_yixi > 1) {
                    arrayList.add(new MessageContentEntity(3));
                }

                //没有数据了就不用请求了。
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }






    /**
     * The passed context is cast to LifecycleOwner to observe the request. Both toasts use it too.
     */
    private void commentDelete(Context context, int comment_id) {
        ApiUtil.getProjectApi().comment_delete(comment_id).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(context, "留言已删除", 0, false);

                        // The count is clamped, so a delete at total 0 reports 0 rather than -1.
                        // The event carries video_id and the new total for other screens.
                        total_size = Math.max(0, total_size - 1);
                        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SMALL_VIDEO_COMMENT, video_id, 0, total_size));

                        // The row is only flagged when the adapter exists, because otherwise
                        // nothing is on screen.
                        if (adapter != null) {
                            deleteOneComment(comment_id);
                        }
                    }
                });

            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, 0, true);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Flags the first row whose id matches and keeps it in the list, so positions do not shift. If
     * no row matches, nothing changes and the adapter is not reset.
     */
    public void deleteOneComment(int comment_id) {

        for (int i = 0; i < arrayList.size(); i++) {
            MessageContentEntity item = arrayList.get(i);
            if (item.getId() == comment_id) {
                item.setDel(true);
                if (adapter != null) {
                    adapter.resetContent(arrayList);
                }
                break;
            }
        }
    }

    /**
     * Action 1 adds a like and 2 removes it. The row's local thumb state and count are not changed
     * here, and a success only shows a toast.
     */
    private void commentThumb(Context context, int comment_id, boolean bActive) {
        int action = bActive ? 1 : 2;
        ApiUtil.getProjectApi().comment_thumb(comment_id, action).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {

                YixiToastUtils.toast(context, bActive ? "点赞+1" : "点赞-1", 0, false);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, 0, true);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * The parameters share names with fields and shadow them, so the request uses exactly the
     * values the caller passed.
     */
    private void comment_show(Context context, int video_type, int video_id, int comment_order_type, int current_page, int page_size, int comment_id, int square_type) {

        Log.i("yixiAndroid:", "comment_show: page=" + current_page + " page_size=" + page_size);
        ApiUtil.getProjectApi().comment_show_square(video_type, video_id, comment_order_type, current_page, page_size, comment_id, square_type).observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentShowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiCommentShowEntity> data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.getData().getTotal();

                        // current_page is the value captured for this request. Out-of-order
                        // responses therefore each set the page counter to their own page.
                        addData(data.getData(), current_page);
                        //如果是刷新之后第一个显示页，就滚动到第一项显示项
                        if (current_page == 1) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rvContent != null) {
                                        rvContent.scrollToPosition(0);
                                    }
                                }
                            }, 200);
                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // List errors are swallowed silently, unlike delete and thumb errors, which show a
                // toast.
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // Only requests started by loadMore close the footer. The flag is cleared first so
                // a later page-1 request does not close it again.
                if (bShowRefreshLoadMore) {
                    bShowRefreshLoadMore = false;
                    refreshLayout.finishLoadMore();
                }
            }
        }));
    }

    /**
     * Handles no state locally. It posts a complaint event with the comment id for whatever screen
     * is subscribed.
     */
    public void shieldComment(int comment_id) {
        Log.i("yixiAndroid:", "这里跨页面了，只能发消息了");
        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_COMPLAINT_COMMENT, comment_id));
    }

    boolean loadMore = false;
    /**
     * Set in loadMore and cleared in comment_show's onFinish. It marks that a footer animation is
     * waiting to close.
     */
    boolean bShowRefreshLoadMore = false;


    private OnShowTotal mOnShowtotal = null;

    public void setOnShowtotal(OnShowTotal showTotal) {
        this.mOnShowtotal = showTotal;
    }

    /**
     * The host implements this. showUserInfoInputDialog is invoked from the adapter callback.
     */
    public interface OnShowTotal {
        void showTotal(int total);

        //显示注册输入框
        void showUserInfoInputDialog();
    }


    private onReplyComment onReplyComment = null;

    public void setOnReplyComment(YixiComment.onReplyComment onReplyComment) {
        this.onReplyComment = onReplyComment;
    }

    /**
     * Fired from two adapter callbacks: the reply request and the user-info prompt.
     */
    public interface onReplyComment {
        void replyComment();
    }

    /**
     * The parameters are passed to the dialog, while the delayed callback posts with its own
     * video_id parameter, not the field.
     */
    public void showInputMessageDialog(int video_type, int video_id) {

        View content = View.inflate(getContext(), R.layout.layout_message_input, null);

        MessageInputDialog messageInputDialog = new MessageInputDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, 0, video_type, video_id, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String message, int comment_id, int comment_type) {
                //回到主线程刷新一个消息，然后刷新列表
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // total_size + 1 is an estimate sent before the reload. refreshData's
                        // page-1 response later replaces total_size with the server's figure.
                        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_SMALL_VIDEO_COMMENT, video_id, 0, total_size + 1));
                        refreshData();
                        if (mListener != null) {
                            mListener.addOneComment(message, comment_id, comment_type);
                        }
                    }
                }, 500);
            }
        });
        messageInputDialog.setContentView(content);
        messageInputDialog.setCanceledOnTouchOutside(true);
        Window window = messageInputDialog.getWindow();
        // The dialog sits at the bottom of the screen, full width, with height fitting its
        // content. setCanceledOnTouchOutside above lets a tap outside close it.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageInputDialog.show();
    }

    /**
     * Called after refreshData has only started its reload, so the list may not show the new
     * comment yet.
     */
    public interface OnChoiceListener {
        void addOneComment(String message, int comment_id, int comment_type);
    }
}
