/*
 * Builds the intro tab of a play detail screen from one ApiPlayDetailEntity: the title and speaker
 * card with a follow button, top comments, related and market recommendations, promoted products,
 * highlight clips, and an episode picker. The picker has three sources: zhiya items, album items,
 * or the shared play list when album_id is -1. initData only stores the payload, flags and
 * listeners, and initViews builds every section from those fields. Follow changes go out through
 * user_follow, which posts a YixiMessageEvent tagged TYPE_INTRO_ZHIYA. They come back through
 * onBaseEvent, which drops its own tag and any event about another user. The product and highlight
 * adapters are kept in fields, so a second initViews pass reuses them.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.IntroEpisodeContentAdapter;
import com.selderia.module_home.adapters.MarketAdaContentAdapter;
import com.selderia.module_home.adapters.MessageTopContentAdapter;
import com.selderia.module_home.adapters.SpeechContentAdapter;
import com.selderia.module_home.adapters.YixiProductIntroAdapter;
import com.selderia.module_home.adapters.YixiSmallVideoAdapter;
import com.selderia.module_home.adapters.ZhiyaTopicAdapter;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.MessageReplyEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.TimeUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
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
 * 智芽/课程专辑
 */
public class IntroZhiyaAlbumFg extends BaseFg {
    /**
     * Log tag written by onBaseEvent and by comment_thumb's success callback.
     */
    private static String TAG = "yixiAndroid:IntroFg";
    /**
     * Set from getContext() in initViews and used for toasts, analytics and layout managers, so it
     * is null before initViews runs.
     */
    private Context mContext;
    ImageView ivIntroAHeader;
    TextView tvAddLike;
    TextView tvSpeakerInfo;
    RecyclerView rvContentE;
    TextView tvIntroEAll;
    RecyclerView rvContentE2;
    RecyclerView rvIntroC;
    RecyclerView rvIntroMarket;
    TextView tvIntroATitle;
    TextView tvIntroANickname;
    TextView tvIntroASubtitle;
    TextView tvIntroAContent;
    TextView tvIntroATime;
    TextView tvIntroETitle;
    ImageView ivHeaderV;
    LinearLayout llFrameOtherVideo;
    LinearLayout llFrameIntroASpeaker;

    //热门留言控件部分
    TextView tvIntroBAll;
    RecyclerView rvIntroBContent;
    LinearLayout llFrameMessage;

    //推荐产品控件部分
    LinearLayout llFrameProduct;
    RecyclerView rvProduct;

    //精彩片段控件部分
    LinearLayout llFrameSmallVideo;
    TextView tvIntroSmallVideoTitle;
    RecyclerView rvSmallVideo;

    /**
     * Detail payload set by initData; stays null until then, and each section builder returns
     * early or hides its frame while it is null.
     */
    private ApiPlayDetailEntity mApiPlayDetailEntity;

    private OnClickGoListener mGoListener;

    private OnClickVideoListener mClickVideoListener;

    /**
     * Chooses between initZhiya and initAlbum in initViews. In initAlbum and initPlayList it also
     * decides whether tvIntroEAll is shown.
     */
    private boolean isZhiya = true;//true：智芽， false：课程专辑

    /**
     * When -1, the top comments frame is hidden and initAlbum hands off to initPlayList. The value
     * is also passed as the third argument of playVideo from the album and play list pickers.
     */
    private int album_id = 0;//专辑id，-1为播放清单

    @Override
    protected int getLayoutId() {
        // Layout resource that holds every id looked up in initXMLVriables.
        return R.layout.fg_intro_zhiya;
    }

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        rvIntroC = view.findViewById(R.id.rvIntroC);
        rvIntroMarket = view.findViewById(R.id.rvIntroMarket);
        llFrameOtherVideo = view.findViewById(R.id.llFrameOtherVideo);
        llFrameIntroASpeaker = view.findViewById(R.id.llFrameIntroASpeaker);
        tvIntroATitle = view.findViewById(R.id.tvIntroATitle);
        tvIntroANickname = view.findViewById(R.id.tvIntroANickname);
        tvIntroASubtitle = view.findViewById(R.id.tvIntroASubtitle);
        ivIntroAHeader = view.findViewById(R.id.ivIntroAHeader);
        tvIntroAContent = view.findViewById(R.id.tvIntroAContent);
        tvIntroATime = view.findViewById(R.id.tvIntroATime);
        ivHeaderV = view.findViewById(R.id.ivHeaderV);
        tvAddLike = view.findViewById(R.id.tvAddLike);
        tvSpeakerInfo = view.findViewById(R.id.tvSpeakerInfo);
        tvIntroETitle = view.findViewById(R.id.tvIntroETitle);
        rvContentE = view.findViewById(R.id.rvContentE);
        tvIntroEAll = view.findViewById(R.id.tvIntroEAll);
        rvContentE2 = view.findViewById(R.id.rvContentE2);
        llFrameMessage = view.findViewById(R.id.llFrameMessage);
        tvIntroBAll = view.findViewById(R.id.tvIntroBAll);
        rvIntroBContent = view.findViewById(R.id.rvIntroBContent);
        llFrameProduct = view.findViewById(R.id.llFrameProduct);
        rvProduct = view.findViewById(R.id.rvProduct);
        llFrameSmallVideo = view.findViewById(R.id.llFrameSmallVideo);
        tvIntroSmallVideoTitle = view.findViewById(R.id.tvIntroSmallVideoTitle);
        rvSmallVideo = view.findViewById(R.id.rvSmallVideo);
    }

    /**
     * Only stores values and redraws nothing. Call it before initViews runs, because a later call
     * leaves the sections built from the old data.
     */
    public void initData(ApiPlayDetailEntity data, boolean isZhiya, int album_id, OnClickGoListener mGoListener, OnClickVideoListener mClickVideoListener){
        this.mApiPlayDetailEntity = data;
        this.isZhiya = isZhiya;
        this.album_id = album_id;
        this.mGoListener = mGoListener;
        this.mClickVideoListener = mClickVideoListener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        // EventBus throws if a subscriber registers twice, so the check keeps a repeated initViews
        // pass from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initContent();
        initProduct();
        initSmallVideo();
        initTopMessage();
        initRecommend();//内容推荐、市场推荐

        // Zhiya detail pages get the zhiya episode list plus third level topics; otherwise the
        // album or play list picker is built.
        if (isZhiya){
            initZhiya();//智芽才有的选集
        }else {
            initAlbum();//课程专辑有的选集
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in initViews so the bus stops holding this fragment once it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object event){
        Log.i(TAG, TAG + " ----------- onBaseEvent");
        // Filters by simple class name rather than instanceof, so any other posted type returns
        // here before the cast below.
        if (!event.getClass().getSimpleName().equals("YixiMessageEvent"))
            return;

        YixiMessageEvent baseEvent = (YixiMessageEvent)event;
        // Events this fragment posted itself are skipped, because user_follow already updated the
        // local bean and button.
        if (baseEvent.source_type == YixiMessageEvent.TYPE_INTRO_ZHIYA)//本页面自己发出来的，不予理睬
            return;

        //本页面不用理睬的事件
        if (baseEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE)
            return;
        if (baseEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN)
            return;
        if (baseEvent.source_type == YixiMessageEvent.TYPE_PROFILE)
            return;

        if (mApiPlayDetailEntity == null)
            return;

        final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
        if (speakerBean == null)
            return;

        final int user_id = baseEvent.user_id;
        final int follow_type = baseEvent.follow_type;
        // Events about any other user are ignored, even when they carry a follow change.
        if (user_id != speakerBean.getUser_id())
            return;

        // Views may not be bound yet if an event arrives before initXMLVriables, so the UI update
        // is skipped in that case.
        if (tvAddLike == null)
            return;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (speakerBean != null)
                    speakerBean.setFollow_type(follow_type);
                updateShowFollowButton(follow_type);
            }
        });
    }

    //更新关注按钮
    private void updateShowFollowButton(int follow_type){
        ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
        if (speakerBean == null)
            return;
        if (follow_type == 1 || follow_type == 3){//已关注
            tvAddLike.setVisibility(View.GONE);
            tvSpeakerInfo.setVisibility(View.VISIBLE);
            if (speakerBean.getSpeaker_comments_number() > 0)
                tvSpeakerInfo.setText(speakerBean.getSpeaker_comments_number() + "条动态");
            else
                tvSpeakerInfo.setText("讲者主页");
        }else {
            tvAddLike.setVisibility(View.VISIBLE);
            tvSpeakerInfo.setVisibility(View.GONE);
            tvAddLike.setText("+关注");
            tvAddLike.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        }
    }

    /**
     * Fills the header block. If the payload has no speaker, it stops after the title, so the
     * intro text, time line, click handlers and follow setup are all skipped.
     */
    private void initContent(){
        if (mApiPlayDetailEntity == null)
            return;

        ApiPlayDetailEntity.BaseItemsBean baseItemsBean = mApiPlayDetailEntity.getBase_items();
        tvIntroATitle.setText(baseItemsBean.getTitle());

        final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = baseItemsBean.getSpeaker();
        if (speakerBean == null)
            return;
        tvIntroANickname.setText(speakerBean.getName());
        tvIntroASubtitle.setText(speakerBean.getIntro());
        // Avatar loading is skipped for null or whitespace-only URLs, which leaves whatever image
        // the layout holds.
        if (!StringUtils.isSpace(speakerBean.getAvatar()))
            GlideUtil.getInstance().loadCircleImage(ivIntroAHeader, speakerBean.getAvatar());

        tvIntroAContent.setText(baseItemsBean.getIntro());
        // Creation text and play count are joined by a spaced bar. Example: created "3天前" and
        // count 1200 give "3天前  |  1200".
        String time = baseItemsBean.getCreated() + "  |  " + baseItemsBean.getPlay_count();
        tvIntroATime.setText(time);

        // INVISIBLE rather than GONE keeps the badge's space in the layout for other account
        // types.
        if (speakerBean.getAccount_type() == 3)
            ivHeaderV.setVisibility(View.VISIBLE);
        else
            ivHeaderV.setVisibility(View.INVISIBLE);

        llFrameIntroASpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //"v_5_0_4_event_play_detail_tab_intro_speaker_click"	简介-头像：讲者主页入口点击
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_speaker_click");

                // Type 3 accounts open the user page by user_id; all others open the speaker page
                // by the speaker's own id.
                if (speakerBean.getAccount_type() == 3)
                    RouterUtil.launchMyPage(speakerBean.getUser_id());
                else
                    RouterUtil.launchSpeaker(speakerBean.getId());
            }
        });

        initFollow(speakerBean);
    }

    private void initFollow(final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean){
        if (speakerBean == null)
            return;

        // Only account type 3 can show follow controls. For those, follow_type 0 hides both the
        // follow button and the info label, and any other value is drawn by
        // updateShowFollowButton.
        if (speakerBean.getAccount_type() == 3){//新讲者（个人版也叫讲者，普通用户），需要显示关注
            if (speakerBean.getFollow_type() == 0){//隐藏关注按钮、隐藏说动按钮
                tvAddLike.setVisibility(View.GONE);
                tvSpeakerInfo.setVisibility(View.GONE);
            }else {//更新关注、说动的按钮显示
                updateShowFollowButton(speakerBean.getFollow_type());
            }
        }else {//老的机构账号，不需要显示关注
            tvAddLike.setVisibility(View.GONE);
            tvSpeakerInfo.setVisibility(View.GONE);
        }

        //关注/取消关注
        tvAddLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int follow_type;
                if (speakerBean.getFollow_type() == 2)
                    follow_type = 1;
                else
                    follow_type = 2;
                user_follow(follow_type, speakerBean.getUser_id());//“1=关注”或者“2=取消关注”，目标用户
            }
        });

        //说动
        tvSpeakerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakerBean != null && speakerBean.getAccount_type() == 3)
                    RouterUtil.launchMyPage(speakerBean.getUser_id());
            }
        });
    }

    //关注接口
    private void user_follow(final int follow_type, final int target_user_id){
        ApiUtil.getProjectApi()
                .user_follow(follow_type, target_user_id)
                .observe(this, new BaseObserver<ApiResponse<ApiUserFollowEntity>>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiUserFollowEntity> resp) {
                        C.user_follow_api ++;
                        int result = resp.getData().getFollowType();
                        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_INTRO_ZHIYA, target_user_id, result));
                        YixiToastUtils.toast(mContext, follow_type == 1 ? "已成功关注" : "已取消关注", 0, false);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
                                if (speakerBean != null)
                                    speakerBean.setFollow_type(follow_type);
                                updateShowFollowButton(follow_type);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(mContext, errorMsg, 0, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /*
     * 底部页面点击帮助留言
     */
    public interface OnClickGoListener {
        void go(int type, int data);
        void showUserInfoInputDialog();
    }

    //热门留言
    private MessageTopContentAdapter adapter;
    /**
     * Kept across initViews passes and filled only while empty, so a second pass reuses the
     * converted comments and ignores any newer comment list in the payload.
     */
    private List<MessageContentEntity> arrayList = new ArrayList<>();
    /**
     * Shows up to the full selected comment list in a horizontal row. The frame is hidden for play
     * lists (album_id -1) and when the payload has no selected comments.
     */
    private void initTopMessage(){
        if (mApiPlayDetailEntity == null)
            return;

        if (album_id == -1){//专辑清单，不显示
            llFrameMessage.setVisibility(View.GONE);
            return;
        }

        List<ApiPlayDetailEntity.CommentSelectedItemsBean> listTop = mApiPlayDetailEntity.getComment_selected_items();
        if (listTop == null || listTop.size() == 0){
            llFrameMessage.setVisibility(View.GONE);
            return;
        }

        tvIntroBAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoListener != null)
                    mGoListener.go(0,0);
            }
        });

        if (arrayList.size() == 0){
            for (int i = 0; i < listTop.size(); i++) {
                ApiPlayDetailEntity.CommentSelectedItemsBean item = listTop.get(i);
                // Integer flags from the server become booleans by comparing with 1: top, thumbed,
                // member and valid. The tenth argument is always false here.
                MessageContentEntity entity = new MessageContentEntity(
                        item.getId(),
                        item.getUser().getId(),
                        item.getUser().getAvatar(),
                        item.getUser().getNickname(),
                        item.getCreated(),
                        item.getReply_count(),
                        item.getThumb_count(),
                        item.getContent(),
                        item.getIs_top() == 1,
                        false,
                        item.getIs_thumb() == 1,
                        item.getUser().getIs_member() == 1,
                        item.getUser().getIs_valid() == 1);
                entity.setAccount_type(item.getUser().getAccount_type());

                //回复列表
                List<ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean> replyCommentItems = item.getReply_comment_items();
                if (replyCommentItems != null && replyCommentItems.size() > 0){
                    List<MessageReplyEntity> replyList = new ArrayList<>();
                    for (int j = 0; j < replyCommentItems.size(); j++) {
                        ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean replyCommentItem = replyCommentItems.get(j);
                        // Replies without a user object are labelled anonymous instead of failing
                        // on getNickname.
                        String user_name = "匿名";
                        if (replyCommentItem.getUser() != null)
                            user_name = replyCommentItem.getUser().getNickname();
                        String reply_content = replyCommentItem.getContent();
                        MessageReplyEntity replyEntity = new MessageReplyEntity(replyCommentItem.getId(), user_name, reply_content);
                        replyList.add(replyEntity);
                    }
                    // The reply list is set only when at least one reply exists, so comments with
                    // no replies keep the entity's default.
                    entity.setListReply(replyList);
                }

                arrayList.add(entity);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvIntroBContent.setLayoutManager(manager);

        // A new adapter is created on every pass, even though arrayList itself is reused.
        adapter = new MessageTopContentAdapter(getContext(), arrayList);
        adapter.setApiPlayDetailEntity(mApiPlayDetailEntity);
        adapter.nUMEventType = 0;
        adapter.setOnEventListener(new MessageTopContentAdapter.OnEventListener() {
            @Override
            public void comment_thumb(Context context, int position, boolean isThumb) {
                // Thumb actions from the adapter are routed to this fragment's comment_thumb
                // request.
                IntroZhiyaAlbumFg.this.comment_thumb(context, position, isThumb);
            }

            // Delete, refresh and the comment and input dialogs are left empty, so those adapter
            // actions do nothing on this tab.
            @Override
            public void comment_delete(Context context, int position) {

            }

            @Override
            public void refreshUI() {

            }

            @Override
            public void showUserInfoInputDialog() {
                if (mGoListener != null)
                    mGoListener.showUserInfoInputDialog();
            }

            @Override
            public void onUMengEvent(String event) {
                YixiUmengUtils.onEvent(getActivity(), event);
            }

            @Override
            public void showCommentDialog(MessageContentEntity entity) {

            }

            @Override
            public void showInputMessageDialog(MessageContentEntity entity, int position, int type, String relType) {

            }
        });
        rvIntroBContent.setAdapter(adapter);
    }

    //点赞
    private void comment_thumb(final Context context, int position, final boolean isThumb){
        int action_type = isThumb ? 1 : 2;//1点赞，2取消
        ApiUtil.getProjectApi()
                .comment_thumb(position, action_type)
                .observe(this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> resp) {
                        Log.i(TAG, "comment_thumb:onSuccess()");
                        YixiToastUtils.toast(context, isThumb ? "点赞+1" : "点赞-1", 0, false);
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(mContext, errorMsg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    //相关推荐
    private void initRecommend(){
        //如果是平板横屏，隐藏相关推荐板块
        if (C.isPadLandscape(mContext)){
            // In pad landscape the whole related block is hidden and returns before market items
            // are built, so rvIntroMarket stays empty too.
            if (llFrameOtherVideo != null) {
                llFrameOtherVideo.setVisibility(View.GONE);
            }
            return;
        }

        List<ContentSpeakItemEntity> listC = new ArrayList<>();

        if (mApiPlayDetailEntity != null) {
            List<ApiPlayDetailEntity.SpeechRecommendItemsBean> list = mApiPlayDetailEntity.getSpeech_recommend_items();
            for (int i = 0; i < list.size(); i++) {
                ApiPlayDetailEntity.SpeechRecommendItemsBean item = list.get(i);
                // Empty when the item has no speaker; otherwise "name · intro".
                String speaker_and_position = "";
                ApiPlayDetailEntity.SpeechRecommendItemsBean.SpeakerBean speakerBean = item.getSpeaker();
                if (speakerBean != null)
                    speaker_and_position = item.getSpeaker().getName() + " · " + item.getSpeaker().getIntro();

                ContentSpeakItemEntity entity = new ContentSpeakItemEntity(
                        item.getId(),
                        item.getVideo_type(),
                        item.getVideo_cover(),
                        item.getTitle(),
                        speaker_and_position,
                        item.getVideo_duration(),
                        item.getPlay_count(),
                        item.getCreated(),
                        item.getMember_type(),
                        item.getIs_yixi_children());
                // The size check runs after each add, so at most three items are shown. Example:
                // five recommendations stop the loop after the third add.
                listC.add(entity);

                //只显示三条
                if (listC.size() >= 3)
                    break;
            }
        }

        LinearLayoutManager managerC = new LinearLayoutManager(getContext());
        managerC.setOrientation(RecyclerView.VERTICAL);
        rvIntroC.setLayoutManager(managerC);
        // Related items play with album id 0, so they leave the current album or play list
        // context.
        SpeechContentAdapter adapterC = new SpeechContentAdapter(listC, new SpeechContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int type, int id) {
                //"v_5_0_4_event_play_detail_tab_intro_recommend_click"	简介-相关推荐点击
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_recommend_click");
                if (mClickVideoListener != null)
                    mClickVideoListener.playVideo(type, id, 0);
            }
        });
        rvIntroC.setAdapter(adapterC);

        /*
         * 市场推荐
         */
        if (mApiPlayDetailEntity != null) {
            // The market list is passed to the adapter as-is; it is built only when the payload is
            // present.
            List<ApiPlayDetailEntity.MarketRecommentItemsBean> listMarket = mApiPlayDetailEntity.getMarket_recomment_items();
            LinearLayoutManager mMarketManager = new LinearLayoutManager(getContext());
            mMarketManager.setOrientation(RecyclerView.VERTICAL);
            rvIntroMarket.setLayoutManager(mMarketManager);
            MarketAdaContentAdapter mMarketAdapter = new MarketAdaContentAdapter(listMarket, new MarketAdaContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(ApiPlayDetailEntity.MarketRecommentItemsBean item) {
                    RouterUtil.launchMarket(item.getCateId(), item.getProductId());
                }
            });
            rvIntroMarket.setAdapter(mMarketAdapter);
        }
    }

    /*
     * 接口回调播放视频
     */
    public interface OnClickVideoListener {
        void playVideo(int type, int id, int album_id);
    }

    /*
     * 智芽：选集
     */
    private void initZhiya(){
        if (mApiPlayDetailEntity == null)
            return;
        // The title is set before the empty check, so it still shows when the list is empty.
        tvIntroETitle.setText("选集 · " + mApiPlayDetailEntity.getBase_items().getName());

        List<ApiPlayDetailEntity.ZhiyaChoiceItemsBean> listE2 = mApiPlayDetailEntity.getZhiya_choice_items();
        if (listE2 == null || listE2.size() == 0)
            return;

        // Index of the episode now playing; stays 0 when no item id matches the base item id.
        int position = 0;
        List<ContentNewItemEntity> listE = new ArrayList<>();
        for (int i = 0; i < listE2.size(); i++) {
            ApiPlayDetailEntity.ZhiyaChoiceItemsBean item = listE2.get(i);
            // Every zhiya item is built with type 2, and the flag argument is true only when
            // zhiyavideo_type equals 2.
            ContentNewItemEntity entity =
                    new ContentNewItemEntity(item.getId(), 2, item.getVideo_cover(), item.getTitle(), item.getVideo_duration(), item.getZhiyavideo_type() == 2, item.getZhiyavideo_type(), 0);
            listE.add(entity);
            if (mApiPlayDetailEntity.getBase_items().getId() == item.getId())
                position = i;
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvContentE.setLayoutManager(manager);
        IntroEpisodeContentAdapter adapter = new IntroEpisodeContentAdapter(listE, new IntroEpisodeContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int type, int id) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_select_episode_click");
                if (mClickVideoListener != null)
                    mClickVideoListener.playVideo(2, id, 0);
            }
        });
        rvContentE.setAdapter(adapter);

        // Third level topics are set up only on the zhiya path; initAlbum and initPlayList never
        // call this, so rvContentE2 keeps its layout default there.
        initSubCategory(mApiPlayDetailEntity.getZhiya_third_dir_items());

        // Marks the tapped-to-play item, whose id matches the base item.
        adapter.setPlayingId(mApiPlayDetailEntity.getBase_items().getId());
        // Places the current episode one third of the screen width from the start. Example: a
        // width of 1080 gives a 360 px offset.
        int widthOffset = Config.nPhoneWidth / 3;
        manager.scrollToPositionWithOffset(position, widthOffset);
    }

    /*
     * 课程专辑
     */
    private void initAlbum(){
        if (mApiPlayDetailEntity == null)
            return;

        // Play list context: the list comes from YixiPlayerUtils instead of the payload, so
        // building is handed off entirely.
        if (album_id == -1){//清单来的
            initPlayList();
            return;
        }else {//专辑
            // initAlbum only runs when isZhiya is false, so on this branch tvIntroEAll always ends
            // up GONE.
            tvIntroEAll.setVisibility(isZhiya ? View.VISIBLE : View.GONE);
        }

        tvIntroETitle.setText("选集 · " + mApiPlayDetailEntity.getBase_items().getName());

        List<ApiPlayDetailEntity.SpeechAlbumItemsBean> listE2 = mApiPlayDetailEntity.getSpeech_album_items();
        if (listE2 == null || listE2.size() == 0)
            return;

        int position = 0;
        List<ContentNewItemEntity> listE = new ArrayList<>();
        for (int i = 0; i < listE2.size(); i++) {
            ApiPlayDetailEntity.SpeechAlbumItemsBean item = listE2.get(i);
            ContentNewItemEntity entity =
                    new ContentNewItemEntity(item.getId(), 5, item.getCover(), item.getTitle(), item.getVideo_duration(), item.getMember_type(), 0);
            listE.add(entity);
            if (mApiPlayDetailEntity.getBase_items().getId() == item.getId())
                position = i;
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvContentE.setLayoutManager(manager);
        IntroEpisodeContentAdapter adapter = new IntroEpisodeContentAdapter(listE, new IntroEpisodeContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int type, int id) {
                //"v_5_0_4_event_play_detail_select_episode_click"	选集-集点击
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_select_episode_click");

                if (mClickVideoListener != null)
                    mClickVideoListener.playVideo(0, id, album_id);
            }
        });
        rvContentE.setAdapter(adapter);
        adapter.setPlayingId(mApiPlayDetailEntity.getBase_items().getId());
        int widthOffset = Config.nPhoneWidth / 3;
        manager.scrollToPositionWithOffset(position, widthOffset);
    }

    /*
     * 播放清单选集
     */
    private void initPlayList(){
        if (mApiPlayDetailEntity == null)
            return;

        // Depends on the static play list in YixiPlayerUtils, which is filled outside this
        // fragment; an empty list leaves the picker unbuilt, with the title unchanged.
        if (YixiPlayerUtils.arrayList_PlayList == null || YixiPlayerUtils.arrayList_PlayList.size() == 0){
            return;
        }

        tvIntroEAll.setVisibility(isZhiya ? View.VISIBLE : View.GONE);//清单所有按钮

        // Prefixes the nickname and "的" when a user is logged in, otherwise nothing.
        String owner = C.getUser() != null ? C.getUser().getNickname() + "的" : "";
        tvIntroETitle.setText("选集 · " + owner + "稍后再看清单");

        List<ContentPlaylistItemEntity> listE2 = YixiPlayerUtils.arrayList_PlayList;
        if (listE2 == null || listE2.size() == 0)
            return;

        int position = 0;
        List<ContentNewItemEntity> listE = new ArrayList<>();
        for (int i = 0; i < listE2.size(); i++) {
            ContentPlaylistItemEntity item = listE2.get(i);
            // Each item keeps its own type, and its total time is cast to int and formatted by
            // TimeUtil.getPlayerTime for the duration label.
            ContentNewItemEntity entity =
                    new ContentNewItemEntity(item.getId(), item.getType(), item.getImgUrl(), item.getCompoundTitle(), TimeUtil.getPlayerTime((int)item.getTotalTime()), item.getMember_type(), 0);
            listE.add(entity);
            if (mApiPlayDetailEntity.getBase_items().getId() == item.getId())
                position = i;
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvContentE.setLayoutManager(manager);
        IntroEpisodeContentAdapter adapter = new IntroEpisodeContentAdapter(listE, new IntroEpisodeContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int type, int id) {
                //"v_5_0_4_event_play_detail_select_episode_click"	选集-集点击
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_select_episode_click");

                if (mClickVideoListener != null)
                    mClickVideoListener.playVideo(type, id, album_id);
            }
        });
        rvContentE.setAdapter(adapter);
        adapter.setPlayingId(mApiPlayDetailEntity.getBase_items().getId());
        int widthOffset = Config.nPhoneWidth / 3;
        manager.scrollToPositionWithOffset(position, widthOffset);
    }

    /*
     * 智芽：三级目录
     */
    ZhiyaTopicAdapter adapterSubCategory;
    /**
     * Shows the third level topic row, or hides it when the list is null or empty. A tap plays
     * that topic's video_id as type 2 with album 0.
     */
    private void initSubCategory(List<ApiPlayDetailEntity.ZhiyaThirdDirItemsBean> list){
        if (list == null || list.size() == 0){
            rvContentE2.setVisibility(View.GONE);
            return;
        }

        rvContentE2.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvContentE2.setLayoutManager(manager);
        adapterSubCategory = new ZhiyaTopicAdapter(list, new ZhiyaTopicAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiPlayDetailEntity.ZhiyaThirdDirItemsBean bean, boolean isBack) {
                if (bean == null)
                    return;
                //"v_5_0_5_event_play_detail_zhiya_select_phase_click"	选集-自己生长段点击
                MobclickAgent.onEvent(getActivity(), "v_5_0_5_event_play_detail_zhiya_select_phase_click");

                if (mClickVideoListener != null)
                    mClickVideoListener.playVideo(2, bean.getVideo_id(), 0);
            }
        });
        rvContentE2.setAdapter(adapterSubCategory);
    }

    /**
     * Created once; initProduct returns early while it is set, so the first list stays in place on
     * later passes.
     */
    YixiProductIntroAdapter adapterProduct;

    //推广产品
    private void initProduct(){
        // With no payload or no products, the frame is hidden; otherwise its visibility is left as
        // the layout set it.
        if (mApiPlayDetailEntity == null) {
            llFrameProduct.setVisibility(View.GONE);
            return;
        }
        List<SpeakerPeripheryItemBean> listProduct = mApiPlayDetailEntity.getSpeaker_periphery_items();
        if (listProduct == null || listProduct.isEmpty()){
            llFrameProduct.setVisibility(View.GONE);
            return;
        }

        if (adapterProduct != null)//复用data页面，复用适配器
            return;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation( RecyclerView.HORIZONTAL);
        rvProduct.setLayoutManager(manager);
        adapterProduct = new YixiProductIntroAdapter(listProduct, new YixiProductIntroAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SpeakerPeripheryItemBean bean) {
                StringUtils.isSpace(bean.getPath());
                //"v_5_2_3_event_videoplay_product"	播放页-推广产品点击次数
                YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_videoplay_product");
                // Opens the mini program at the product's path after logging the product click.
                YixiPlayerUtils.launchMiniProgram(context, bean.getPath());
            }
        });
        rvProduct.setAdapter(adapterProduct);
    }

    /**
     * Created once, like adapterProduct, so later passes keep the first highlight list.
     */
    YixiSmallVideoAdapter adapterSmallVideo;
    //精彩片段
    private void initSmallVideo(){
        if (mApiPlayDetailEntity == null){
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        }
        List<SmallVideoEntity> listSmallVideo = mApiPlayDetailEntity.getSmall_video_items();
        if (listSmallVideo == null || listSmallVideo.isEmpty()){
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        }

        // Set explicitly because an earlier pass with no clips may have hidden the frame.
        llFrameSmallVideo.setVisibility(View.VISIBLE);
        // The title is updated before the reuse check, so it follows the current payload even when
        // the adapter is reused.
        tvIntroSmallVideoTitle.setText("精彩片段 · " + mApiPlayDetailEntity.getBase_items().getTitle());
        if (adapterSmallVideo != null)//复用data页面，复用适配器
            return;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation( RecyclerView.HORIZONTAL);
        rvSmallVideo.setLayoutManager(manager);
        adapterSmallVideo = new YixiSmallVideoAdapter(listSmallVideo, new YixiSmallVideoAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SmallVideoEntity bean) {
            }
        });
        rvSmallVideo.setAdapter(adapterSmallVideo);
    }
}
