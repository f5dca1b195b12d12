/*
 * Shows a paged list of comments for a video or square item inside a pull-up-to-load layout, with
 * two tabs that switch between default and newest order. Each load goes through comment_show. Its
 * success path calls addData, which sets the page counters, and then prepareData, which turns
 * server beans into MessageContentEntity rows and adds an empty-state or end-of-list row before
 * the adapter is reset. The row list, the page counters and comment_order_type are shared by every
 * load path, and in addData page 1 replaces the list while later pages append to it. Deleting and
 * liking go through the server API, while blocking a comment is only announced through EventBus.
 * Listeners set by the host receive the comment total, reply requests and a one-shot auto-scroll
 * signal.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MessageContentAdapter;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.MessageReplyEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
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

/**
 * 留言列表fragment
 */
public class IntroMessageFg extends BaseFg {

    private int comment_order_type=1;//留言排序类型 1=默认 2=最新
    /**
     * Copied into the adapter only when initAdapter first builds it, so a later setUmeng_flag does
     * not reach the adapter.
     */
    private int umeng_flag=2;
    /**
     * Both stay 0 until initData or refreshData sets them. initViews requests page 1 with whatever
     * they hold, so initData must come before the view is built.
     */
    private int video_type;//视频类型
    private int video_id;//视频id
    /**
     * Handed to the adapter once, at creation; replacing it later through initData does not update
     * an adapter that already exists.
     */
    private ApiPlayDetailEntity mApiPlayDetailEntity;//播放详情的信息

    /**
     * Sent with every comment request. When it is 3, prepareData flags each row as a dynamic
     * message; any other value clears that flag.
     */
    private int square_type=2;//广场类型
    /**
     * Sent with every comment request next to square_type; stays 0 until initDataSquare sets it.
     */
    private int comment_id=0;//评论id

    private static String TAG="yixiAndroid:IntroMessageFg";

    private Context mContext;
    private LifecycleOwner lifecycleOwner =null;
    /**
     * Backing list shared with the adapter, which is built with it. Besides comment rows it may
     * hold a marker row built with 4 (no comments) or 3 (end of list).
     */
    private List<MessageContentEntity> arrayList = new ArrayList<>();

    public IntroMessageFg() { }

    /**
     * Stores the play detail before the adapter exists, so initAdapter picks it up when it creates
     * the adapter.
     */
    public IntroMessageFg(ApiPlayDetailEntity apiPlayDetailEntity) {
        this.mApiPlayDetailEntity=apiPlayDetailEntity;
    }

    /** xml相关的 */
    SmartRefreshLayout refreshLayout;
    RecyclerView rvContent;
    TextView tvDefault,tvNew,tvMessageTitle;
    LinearLayout llFrameTitle;
    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        // These lookups must have run before initViews, because the click listeners, initUI and
        // the refresh layout setup all use these views.
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rvContent = view.findViewById(R.id.rvContent);
        tvDefault = view.findViewById(R.id.tvDefault);
        tvNew = view.findViewById(R.id.tvNew);
        tvMessageTitle = view.findViewById(R.id.tvMessageTitle);
        llFrameTitle = view.findViewById(R.id.llFrameTitle);
    }

    /** 获取数据的变量 */
    int currentPage_yixi = 0;//当前页码
    int page_size = 20;//每页数据条数
    /**
     * Set to ceil(total_size / page_size) after each page arrives, or to the current page if that
     * page came back empty. Load-more stops once currentPage_yixi reaches it.
     */
    private int page_total_yixi = 0;//总页数
    private int total_size=0;//留言的条数
    boolean bNeedRefresh=false;//是否需要刷新
    boolean bInitBasicData=false;//是否初始化了基本数据
    private String share_url="";//分享相关参数
    private String share_title="";
    private String share_subtitle="";
    private String share_cover="";

    /**
     * One-shot flag: the first successful comment load after it is set calls onAutoScrollToMessage
     * and then clears it.
     */
    private boolean bAutoScrooToMessage =false;//是否自动跳转到留言列表
    public void setbAutoScrooToMessage(boolean bAutoScrooToMessage) {
        this.bAutoScrooToMessage = bAutoScrooToMessage;
    }
    /** set方法 */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
    private OnShowTotal mOnShowtotal=null;//接口监听留言条数
    public void setOnShowtotal(OnShowTotal onLoadData) {
        this.mOnShowtotal = onLoadData;
    }
    private OnAutoScrollToMessage onAutoScrollToMessage =null;//自动跳转到留言列表接口
    public void setOnAutoScrollToMessage(OnAutoScrollToMessage mOnAutoScrollToMessage) {
        this.onAutoScrollToMessage = mOnAutoScrollToMessage;
    }
    private onReplyComment onReplyComment=null;
    boolean loadMore=false;
    /**
     * Set only by loadMore, so that onFinish knows to close the footer's loading state; plain
     * refreshes leave it false.
     */
    boolean bShowRefreshLoadMore=false;//是否正在上拉加载更多

    public void setOnReplyComment(IntroMessageFg.onReplyComment onReplyComment) {
        this.onReplyComment = onReplyComment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_intro_message;
    }

    public int getUmeng_flag() {
        return umeng_flag;
    }

    public void setUmeng_flag(int umeng_flag) {
        this.umeng_flag = umeng_flag;
    }

    /**
     * 设置视频信息
     * */
    public void initData(int video_type, int video_id, ApiPlayDetailEntity apiPlayDetailEntity){
        this.video_type=video_type;
        this.video_id=video_id;
        this.mApiPlayDetailEntity=apiPlayDetailEntity;
    }

    /**
     * 设置广场信息
     * */
    public void initDataSquare(int square_type, int comment_id){
        this.square_type=square_type;
        this.comment_id=comment_id;

    }

    /** 初始化所有的组件 */
    @Override
    protected void initViews() {
        super.initViews();
        // The context is captured here and used later by initUI and every request, so refreshData,
        // switchToNewest and the other public loaders expect initViews to have run.
        mContext= getContext();
        miniLoadingDialogLoader =new YixiMiniLoadingDialogLoader(mContext, "");

        tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already active does nothing, so no duplicate request or
                // analytics event is sent.
                if (comment_order_type==1) return;

                MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_play_detail_tab_comment_order_default_click");

                comment_order_type=1;
                // Reloads from page 1 in the newly chosen order.
                refreshData(video_type, video_id,comment_order_type,true);
            }
        });
        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment_order_type==2) return;

                MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_play_detail_tab_comment_order_time_click");

                comment_order_type=2;
                refreshData(video_type, video_id,comment_order_type,true);
            }
        });

        initUI();//初始化ui
        // The adapter must exist before resetContent; initAdapter builds it only on the first
        // call.
        initAdapter();
        adapter.resetContent(arrayList);
        // Only pull-up loading is used; fresh data comes from refreshData, not from pull-down.
        refreshLayout.setEnableRefresh(false);//设置是否启用下拉刷新功能
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: 45 comments with page_size 20 give page_total_yixi 3, so pulls after
                // pages 1 and 2 fetch the next page. The else branch handles a pull when no page
                // is left.
                if (currentPage_yixi <page_total_yixi){
                    loadMore();
                }else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    refreshlayout.setEnableLoadMore(false);//是否启用上拉加载功能
                }
            }
        });

        refreshData(video_type,video_id,comment_order_type,true);//刷新数据

    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");
        // Re-enables loading and clears the no-more-data state before the request, since
        // prepareData may have turned loading off.
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.resetNoMoreData();
        bShowRefreshLoadMore=true;
        // Asks for the next page. addData advances currentPage_yixi only when the response
        // arrives, so a failed request leaves the page number where it was.
        comment_show(mContext,video_type,video_id,comment_order_type,currentPage_yixi+1,page_size);
    }

    /**
     * 刷新数据(这里传进来留言排序的类型)
     */
    public void refreshData(int video_type,int video_id,int comment_order_type,boolean refresh) {
        Log.i(TAG, "--- refreshData ---");
        // The arguments are stored so that later load-more requests keep the same video and order.
        this.video_type=video_type;
        this.video_id=video_id;
        this.comment_order_type=comment_order_type;

        initUI();//初始化ui

        // Resetting to 0 makes the request below ask for page 1. The old rows stay on screen until
        // addData clears them when the response comes back.
        currentPage_yixi=0;
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.resetNoMoreData();

        showLoadingTip("");
        comment_show(mContext,video_type,video_id,comment_order_type,currentPage_yixi+1,page_size);

    }

    /**
     * 切换到按最新
     * */
    public void switchToNewest(){
        // Unlike refreshData, this empties the list and resets the adapter before the request, so
        // the old rows vanish at once and no loading tip is shown.
        comment_order_type=2;
        initUI();

        arrayList.clear();
        currentPage_yixi = 0;
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.resetNoMoreData();
        initAdapter();
        adapter.resetContent(arrayList);
        comment_show(mContext,video_type,video_id,comment_order_type,currentPage_yixi+1,page_size);

    }

    /**
     * 添加一条留言
     * */
    public void addOneComment(String content, int commentId){
        // Text that StringUtils.isSpace reports as blank is ignored. Otherwise the list reloads
        // from page 1 in newest order, so the new comment appears from server data and is not
        // inserted locally.
        if ( StringUtils.isSpace(content)) return;
        comment_order_type=2;
        refreshData(video_type,video_id,2,true);
    }

    /**
     * 更新留言列表上该用户的信息
     * */
    public void updateOneCommentUserInfo() {
        // The current user comes from the shared verify entity in C. Every row whose userid equals
        // that user's id takes the new avatar and nickname.
        UserBean mUser = C.uVerifyEntity.getUser();

        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getUserid()==mUser.getId()){
                arrayList.get(i).setAvatar(mUser.getAvatar());
                arrayList.get(i).setNickname(mUser.getNickname());
            }
        }

        if (adapter!=null){
            adapter.resetContent(arrayList);

            // After the reset, the list is scrolled back to the top on the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScrolltoPosition(rvContent,0);
                }
            });
        }
    }

    /**
     * 让RecyclerView滚动到某个position位置
     */
    public void ScrolltoPosition(RecyclerView mRecyclerView, int mPosition) {
        // The smooth scroll is followed by scrollToPositionWithOffset with offset 0, which puts
        // the item's top at the list's top edge. The cast needs the LinearLayoutManager that
        // initAdapter installs.
        mRecyclerView.smoothScrollToPosition(mPosition);

        ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mPosition, 0);
    }

    /**
     * 让要置顶的项滚动到recyclerview的最顶部
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {
        //获取第一个可见view的位置
        int firstItem = manager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置;
        int lastItem = manager.findLastVisibleItemPosition();
        // Example: with rows 5 to 9 visible, position 3 takes the first branch, position 7 scrolls
        // by the top of child index 2, and position 12 takes the last branch.
        if (position <= firstItem) {
            //要移动到的项在当前屏幕显示的第一项的前面时直接使用scrollToPosition
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //如果要移动的项已经在显示的范围内了我们就使用Recycler的另一种scrollBy方法
            //先拿到要移动的项距离Recycler顶部的距离
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            //要置顶的项在当前显示的项的后面
            mRecyclerView.scrollToPosition(position);
        }
    }

    /** 初始化ui */
    private void initUI(){

        // Order 1 gives the default tab the accent color and red shape and greys the other tab;
        // any other value highlights the newest tab instead.
        if (comment_order_type ==1){
            //默认显示
            tvDefault.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvDefault.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_4));
            tvNew.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            tvNew.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));
        }else {
            //最新显示
            tvNew.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvNew.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_4));
            tvDefault.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            tvDefault.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));
        }

    }

    private MessageContentAdapter adapter;
    /**初始化adapter*/
    private void initAdapter() {
        // The adapter and its layout manager are built once and later calls return at once, so the
        // play detail, lifecycle owner and Umeng flag are read only here.
        if (adapter ==null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(linearLayoutManager);
            adapter =new MessageContentAdapter(getContext(), arrayList);
            adapter.nUMEventType =1;
            adapter.setApiPlayDetailEntity(mApiPlayDetailEntity);
            adapter.setLifecycleOwner(lifecycleOwner);
            adapter.setUmeng_flag(umeng_flag);
            // Adapter events are sent back to this fragment's API calls or to the host's
            // listeners; the empty callbacks do nothing here.
            adapter.setOnEventListener(new MessageContentAdapter.OnEventListener() {
                @Override
                public void showInputMessageDialog(MessageContentEntity mMessageContentEntity, int clickType, int nPosition, String content) {

                    //点击了文字评论文字按钮
                    if (onReplyComment!=null){
                        // The clicked row, click type, position and text are not passed on; the
                        // host only learns that a reply was asked for.
                        onReplyComment.replyComment();
                    }
                }

                @Override
                public void showCommentDialog(MessageContentEntity mMessageContentEntity) {

                }

                @Override
                public void comment_delete(Context context, int comment_id) {//删除留言
                    IntroMessageFg.this.comment_delete(context,comment_id);

                }

                @Override
                public void comment_thumb(Context context, int comment_id, boolean bLike) {//点赞留言
                    IntroMessageFg.this.comment_thumb(context,comment_id,bLike);
                }

                @Override
                public void showUserInfoInputDialog() {
                    // Both the count listener and the reply listener are told, each only if it is
                    // set.
                    if (mOnShowtotal!=null){
                        mOnShowtotal.showUserInfoInputDialog();
                    }

                    if (onReplyComment!=null){
                        onReplyComment.replyComment();
                    }

                }

                @Override
                public void refreshUI() {

                }

                @Override
                public void onUMengEvent(String eventId) {
                    YixiUmengUtils.onEvent(getActivity(),eventId);
                }

                @Override
                public void shield_comment(int comment_id) {//屏蔽留言
                    Log.i("yixiAndroid:","IntroMessageFg shield_comment");
                    IntroMessageFg.this.shield_comment(comment_id);
                }
            });
            rvContent.setAdapter(adapter);
        }
    }

    /*************************** 相关接口 ******************************/
    /**
     * 屏蔽留言
     * @param comment_id
     */
    public void shield_comment(int comment_id) {
        Log.i("yixiAndroid:","这里跨页面了，只能发消息了");
        // The event carries the complaint type and the comment id; the list here is left
        // unchanged.
        EventBus.getDefault().post(new YixiMessageEvent( YixiMessageEvent.TYPE_COMPLAINT_COMMENT,comment_id));
    }

    private void updateData(List<ApiCommentShowEntity.CommentItemsBean> itemsBeanList) {
        // Merges a page of beans into arrayList, then shows the whole list again through
        // resetContent.
        prepareData(itemsBeanList);

        initAdapter();
        adapter.resetContent(arrayList);
    }

    /**
     * 准备数据
     */
    private void prepareData(List<ApiCommentShowEntity.CommentItemsBean> itemsBeanList){
        // Rows are appended in server order, so for page 1 addData must already have cleared the
        // list.
        for (int i = 0; i < itemsBeanList.size(); i++) {
            ApiCommentShowEntity.CommentItemsBean mCommentItemsBean = itemsBeanList.get(i);

            MessageContentEntity mContent = new MessageContentEntity(mCommentItemsBean.getId(),  mCommentItemsBean.getUser().getId(),
                    mCommentItemsBean.getUser().getAvatar(), mCommentItemsBean.getUser().getNickname(),
                    mCommentItemsBean.getCreated(), mCommentItemsBean.getReply_count(), mCommentItemsBean.getThumb_count(),
                    mCommentItemsBean.getContent(), mCommentItemsBean.getIs_top() ==1, mCommentItemsBean.getIs_del() ==1,
                    mCommentItemsBean.getIs_thumb() ==1,
                    mCommentItemsBean.getUser().getIs_member()==1, mCommentItemsBean.getUser().getIs_valid()==1);
            mContent.setAccount_type(mCommentItemsBean.getUser().getAccount_type());
            String url = mCommentItemsBean.getUrl();
            String title = mCommentItemsBean.getTitle();
            String subtitle = mCommentItemsBean.getSub_title();
            String cover = mCommentItemsBean.getCover();
            // An empty per-item share field falls back to the fragment-level value from
            // setShareInfo, so setShareInfo must run before data arrives for the fallback to
            // apply.
            String shareurl= url.isEmpty()?share_url:url;
            String sharetitle= title.isEmpty()?share_title:title;
            String sharesubtitle= subtitle.isEmpty()?share_subtitle:subtitle;
            String sharecover= cover.isEmpty()?share_cover:cover;

            if (square_type ==3){
                //动态
                mContent.setDynamicMessage(true);
            }else {
                mContent.setDynamicMessage(false);
            }
            //分享数据
            mContent.setShareData(shareurl,mCommentItemsBean.getVideo_id(),mCommentItemsBean.getVideo_type()
                    ,sharetitle,sharecover,sharesubtitle);

            List<ApiCommentShowEntity.CommentItemsBean.ReplyCommentItemsBean> listReplyCommentItemsBean= mCommentItemsBean.getReply_comment_items();//回复评论的二级评论
            // Replies with no user show 匿名 as the nickname, and deleted replies show a fixed
            // deleted notice in place of their text. Rows without replies get no reply list.
            if (listReplyCommentItemsBean!=null&& listReplyCommentItemsBean.size()>0){
                List<MessageReplyEntity> listMessageReplyEntity = new ArrayList<>();
                for (int j = 0; j < listReplyCommentItemsBean.size(); j++) {//二级回复
                    String nickname;
                    ApiCommentShowEntity.CommentItemsBean.ReplyCommentItemsBean replyCommentItemsBean = listReplyCommentItemsBean.get(j);
                    if (replyCommentItemsBean.getUser()!=null){
                        nickname=replyCommentItemsBean.getUser().getNickname();
                    }else {
                        nickname="匿名";
                    }

                    String reply=replyCommentItemsBean.getContent();
                    if (replyCommentItemsBean.getIs_del()==1){
                        reply="该留言已删除";
                    }
                    MessageReplyEntity mMessageReplyEntity = new MessageReplyEntity(replyCommentItemsBean.getId(), nickname, reply);
                    listMessageReplyEntity.add(mMessageReplyEntity);
                }

                mContent.setListReply(listMessageReplyEntity);

            }
            arrayList.add(mContent);
        }

        // An empty list after merging gets a single row of type 4. Otherwise a row of type 3 is
        // added, and loading turned off, only when the page just merged is the last one, e.g. page
        // 3 of 3.
        if (arrayList.isEmpty()){
            arrayList.add(new MessageContentEntity(4));//无留言
        }else {
            if (currentPage_yixi == page_total_yixi) {
                arrayList.add(new MessageContentEntity(3));//底部视图
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 获取留言
     */
    private void comment_show(Context context, int video_type, int video_id, int comment_order_type, int page, int page_zize){
        Log.i("yixiAndroid:","comment_show: page="+page+" page_size="+page_zize);
        // The LiveData is observed with this fragment as owner, so the observer is dropped when
        // the fragment is destroyed. square_type and comment_id come from fields; the other values
        // come from the arguments.
        ApiUtil.getProjectApi().comment_show_square(video_type, video_id, comment_order_type, page, page_zize,comment_id,square_type)
                .observe(IntroMessageFg.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentShowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiCommentShowEntity> data) {

                // The work is posted to the UI thread because it touches views and the adapter.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The total reaches the count listener here and again inside addData.
                        int total=data.getData().getTotal();
                        if (mOnShowtotal!=null){
                            mOnShowtotal.showTotal(total);//用来显示留言条数
                        }

                        addData(data.getData(),page);

                        // After a first page, a scroll to the top follows 200 ms later so the new
                        // list starts at its first row. The null check covers the view being gone
                        // by then.
                        if (page==1){
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rvContent!=null)
                                        rvContent.scrollToPosition(0);
                                }
                            },200);
                        }

                        if (bAutoScrooToMessage){
                            if (onAutoScrollToMessage!=null)
                                onAutoScrollToMessage.autoScrollToMessage();

                            bAutoScrooToMessage=false;
                        }
                    }
                });

            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Returns true without showing a toast, unlike delete and thumb, which toast the
                // message.
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                // Runs for success and failure alike, so the footer's load-more state is always
                // closed after a loadMore request.
                super.onFinish();
                hideLoadingTip();

                if (bShowRefreshLoadMore){//上下拉控件
                    bShowRefreshLoadMore=false;
                    refreshLayout.finishLoadMore();
                }
            }
        }));
    }

    /**
     * 获取评论成功 添加数据
     */
    private void addData(ApiCommentShowEntity data,int parm_page) {
        // Page 1 replaces the list; any other page appends to it.
        if (parm_page==1){
            arrayList.clear();
        }

        currentPage_yixi = parm_page;

        total_size=data.getTotal();

        if (mOnShowtotal!=null){
            mOnShowtotal.showTotal(total_size);//用来显示留言条数
        }

        // Example: 41 comments with page_size 20 give 41/20 = 2.05, which rounds up to 3 pages.
        page_total_yixi = (int) Math.ceil(total_size*1.0f/page_size);

        // An empty page pins the total to the current page, so prepareData treats it as the last
        // page and load-more stops even if the server total says there are more.
        if (data.getComment_items().size()==0){
            page_total_yixi=currentPage_yixi;
        }
        updateData(data.getComment_items());

    }

    /**
     * 初始化基本信息
     * */
    public void initBasicData(ApiCommentShowEntity data){
        // A null argument is ignored. Otherwise the page is reset to 0 and the beans are appended
        // without clearing arrayList or resetting the adapter. With currentPage_yixi at 0, the end
        // row is added only when the total is 0 while rows exist.
        if (data==null) return;

        currentPage_yixi = 0;
        total_size=data.getTotal();

        if (mOnShowtotal!=null){
            mOnShowtotal.showTotal(total_size);//用来显示留言条数
        }
        int pageTotal = (int) Math.ceil(total_size*1.0f/page_size);

        // The page total is stored before prepareData, so the footer check inside prepareData
        // uses the new total.
        page_total_yixi = pageTotal;
        prepareData(data.getComment_items());
    }

    /**
     * 删除留言
     * @param comment_id
     */
    private void comment_delete(Context context, int comment_id){
        // On success the row is marked deleted locally; on error the server message is toasted.
        ApiUtil.getProjectApi().comment_delete(comment_id)
                .observe(IntroMessageFg.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                Log.i(TAG, "comment_delete:onSuccess()");

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(mContext,"留言已删除",Toast.LENGTH_SHORT,false);

                        if (adapter !=null){
                            deleteOneComment(comment_id);
                        }
                    }
                });

            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,true);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * 删除一条留言
     * */
    public void deleteOneComment(int comment_id){
        // Only the first row with a matching id is changed: it is flagged deleted, not removed,
        // and total_size drops by one. An id that is not in the list changes nothing.
        for (int i=0;i<arrayList.size();i++){
            if (arrayList.get(i).getId()==comment_id){
                arrayList.get(i).setDel(true);
                if (adapter !=null){
                    adapter.resetContent(arrayList);
                }

                total_size--;
                if (mOnShowtotal!=null){
                    mOnShowtotal.showTotal(total_size);//用来显示留言条数
                }

                break;
            }
        }
    }

    /**
     * 点赞留言
     * @param comment_id
     */
    private void comment_thumb(Context context, int comment_id, boolean bLike){
        // Type 1 adds a like and type 2 removes it. On success only a toast is shown; arrayList is
        // not touched here.
        int thumb_type=bLike?1:2;
        ApiUtil.getProjectApi().comment_thumb(comment_id,thumb_type)
                .observe(IntroMessageFg.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                Log.i(TAG, "comment_thumb:onSuccess()");
                YixiToastUtils.toast(context,bLike?"点赞+1":"点赞-1",Toast.LENGTH_SHORT,false);


            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,true);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * 获取留言或回复评论成功的回调
     *
     * @param data
     */
    private void addDataSquare(ApiCommentReplyEntity data,int parm_page) {

        // Updates the page and total counters from a reply response and notifies the count
        // listener, leaving arrayList and the adapter unchanged. For example, 20 replies give 1
        // page.
        currentPage_yixi = parm_page;

        total_size=data.getTotal();
        if (mOnShowtotal!=null){
            mOnShowtotal.showTotal(total_size);//用来显示留言条数
        }
        page_total_yixi = (int) Math.ceil(total_size*1.0f/page_size);


    }

    /**
     * 设置分享相关的参数
     */
    public void setShareInfo(String share_url,String share_title,String share_subtitle,String share_cover) {
        // These values are read only in prepareData, as fallbacks, so rows that are already built
        // keep their old share data.
        this.share_url=share_url;//分享链接
        this.share_title=share_title;//分享标题
        this.share_subtitle=share_subtitle;//分享副标题
        this.share_cover=share_cover;//分享封面
    }

    /**
     * Implemented by the host. showTotal receives the comment count after each load and each
     * deletion, and showUserInfoInputDialog is passed on from the adapter.
     */
    public interface OnShowTotal {
        void showTotal(int total);
        void showUserInfoInputDialog();
    }

    /**
     * Called once after the next successful comment load that follows
     * setbAutoScrooToMessage(true), since the flag is then cleared.
     */
    public interface OnAutoScrollToMessage {
        void autoScrollToMessage();
    }

    /**
     * Fired when a row asks for a reply box, and also after the user-info prompt.
     */
    public interface onReplyComment{
        void replyComment();
    }

    private void showLoadingTip(String text) {
    }

    private void hideLoadingTip() {
    }
}
