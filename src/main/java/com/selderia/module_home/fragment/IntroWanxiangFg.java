/*
 * Builds the introduction tab of a play-detail screen from one ApiPlayDetailEntity: a speaker card
 * with a follow control, pinned comments, recommended talks and market items, an episode strip, a
 * section strip, merchandise and short clips. The host passes in the entity and two listeners
 * through initData, and initViews then fills each section, hiding most of them when their list is
 * empty. Taps go back to the host through OnClickGoListener and OnClickVideoListener. Follow, like
 * and play-check requests are different: they call the project API directly and update the views
 * when the request succeeds. Follow state is kept in step with other screens through EventBus, and
 * the host can move the episode and section highlights with refreshUIEpisode and refreshDirUI.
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
import com.selderia.module_home.adapters.IntroWanxiangContentAdapter;
import com.selderia.module_home.adapters.MarketAdaContentAdapter;
import com.selderia.module_home.adapters.MessageTopContentAdapter;
import com.selderia.module_home.adapters.SpeechContentAdapter;
import com.selderia.module_home.adapters.YixiProductIntroAdapter;
import com.selderia.module_home.adapters.YixiSmallVideoAdapter;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.MessageReplyEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiStatusEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserFollowEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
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

public class IntroWanxiangFg extends BaseFg {
    /**
     * Tag for every Log call in this fragment; the class simple name keeps its entries apart from
     * other components.
     */
    private static String TAG = "yixiAndroid:" + IntroWanxiangFg.class.getSimpleName();
    private Context mContext;
    /**
     * Source data for every section. It stays null until initData runs, and most init methods
     * return early when it is still null at initViews time.
     */
    private ApiPlayDetailEntity mApiPlayDetailEntity;
    /**
     * Receives "show all" navigation and the user-info dialog request; it is null-checked at every
     * use, so a missing listener turns those taps into no-ops.
     */
    private OnClickGoListener mGoListener;
    /**
     * Receives every play request from the recommendation, episode and section lists. It is read
     * at tap time, so a listener set later through setOnClickVideoListener applies to later taps.
     */
    private OnClickVideoListener mClickVideoListener;
    RecyclerView rvIntroC;
    RecyclerView rvIntroMarket;
    LinearLayout llFrameOtherVideo;
    LinearLayout llFrameIntroASpeaker;

    TextView tvIntroATitle;
    TextView tvIntroANickname;
    TextView tvIntroASubtitle;
    ImageView ivIntroAHeader;
    TextView tvIntroAContent;
    TextView tvIntroATime;
    ImageView ivHeaderV;
    TextView tvAddLike;
    TextView tvSpeakerInfo;

    LinearLayout llFrameLessons;

    TextView tvIntroETitle;
    RecyclerView rvContentE;
    /**
     * Kept as a field so that the episode click handler, wanxiang_check and refreshUIEpisode all
     * scroll the same strip that initWanxiang built.
     */
    LinearLayoutManager layoutManagerEpisode;
    /**
     * Stays null until initWanxiang builds the episode strip; refreshUIEpisode treats null as "no
     * strip to update".
     */
    IntroEpisodeContentAdapter episodeContentAdapter = null;
    TextView tvIntroEAll;

    LinearLayout llFrameMessage;
    TextView tvIntroBAll;
    RecyclerView rvIntroBContent;
    private MessageTopContentAdapter adapter;
    /**
     * Pinned comments converted for MessageTopContentAdapter. The list lives as long as the
     * fragment and is filled only while it is empty, so a second initTopMessage call reuses the
     * earlier conversion instead of appending duplicates.
     */
    private List<MessageContentEntity> arrayList = new ArrayList<>();

    LinearLayoutManager layoutManagerDir;
    RecyclerView rvContentF;
    /**
     * Kept so that refreshDirUI can move the section highlight after initWanxiang_lesson has built
     * the strip; it stays null when there are no sections.
     */
    IntroWanxiangContentAdapter adapterDir;
    LinearLayout llFrameF;

    LinearLayout llFrameProduct;
    RecyclerView rvProduct;
    /**
     * Created once by initProduct; later calls keep this adapter and its first list.
     */
    YixiProductIntroAdapter adapterProduct;

    LinearLayout llFrameSmallVideo;
    TextView tvIntroSmallVideoTitle;
    RecyclerView rvSmallVideo;
    /**
     * Created once by initSmallVideo; later calls keep this adapter and its first list.
     */
    YixiSmallVideoAdapter adapterSmallVideo;

    /**
     * Navigation requests to the host. go receives (0, 0) from the comments "all" link and (1,
     * series pid) from the episodes "all" link. showUserInfoInputDialog is forwarded from the
     * comment adapter.
     */
    public interface OnClickGoListener {
        void go(int type, int id);
        void showUserInfoInputDialog();
    }

    /**
     * Playback requests to the host: playVideo for a recommended talk by type and id,
     * playVideoChoice for an episode item, and playVideoDir for a section item.
     */
    public interface OnClickVideoListener {
        void playVideo(int video_type, int video_id);
        void playVideoChoice(ApiPlayDetailEntity.WanxiangChoiceItemsBean item);
        void playVideoDir(ApiPlayDetailEntity.WanxiangDirItemsBean item);
    }

    /**
     * Android uses the empty public constructor when it recreates a fragment, which is why data
     * arrives through initData rather than through constructor arguments.
     */
    public IntroWanxiangFg() {
    }

    @Override
    protected void initXMLVriables() {
        // Binds every view field from the inflated layout. Later methods use these fields without
        // null checks, so each id must exist in fg_intro_wanxiang.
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

        llFrameLessons = view.findViewById(R.id.llFrameLessons);
        tvIntroETitle = view.findViewById(R.id.tvIntroETitle);
        rvContentE = view.findViewById(R.id.rvContentE);
        tvIntroEAll = view.findViewById(R.id.tvIntroEAll);

        llFrameMessage = view.findViewById(R.id.llFrameMessage);
        tvIntroBAll = view.findViewById(R.id.tvIntroBAll);
        rvIntroBContent = view.findViewById(R.id.rvIntroBContent);

        rvContentF = view.findViewById(R.id.rvContentF);
        llFrameF = view.findViewById(R.id.llFrameF);

        llFrameProduct = view.findViewById(R.id.llFrameProduct);
        rvProduct = view.findViewById(R.id.rvProduct);

        llFrameSmallVideo = view.findViewById(R.id.llFrameSmallVideo);
        tvIntroSmallVideoTitle = view.findViewById(R.id.tvIntroSmallVideoTitle);
        rvSmallVideo = view.findViewById(R.id.rvSmallVideo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_intro_wanxiang;
    }

    /**
     * Stores the entity and both listeners. initViews reads the entity to build the sections, so
     * data set after it has run is not shown until the sections are built again.
     */
    public void initData(
            ApiPlayDetailEntity mApiPlayDetailEntity,
            OnClickGoListener listener,
            OnClickVideoListener mClickVideoListener) {
        this.mApiPlayDetailEntity = mApiPlayDetailEntity;
        this.mGoListener = listener;
        this.mClickVideoListener = mClickVideoListener;
    }

    /**
     * Replaces only the video listener and leaves the entity and the go listener from initData in
     * place.
     */
    public void setOnClickVideoListener(OnClickVideoListener listener) {
        this.mClickVideoListener = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // mContext is cached here for toasts and network callbacks. The isRegistered guard matters
        // because EventBus throws if the same subscriber registers twice.
        mContext = getContext();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each builder reads mApiPlayDetailEntity on its own and touches only its own views, so
        // the order affects nothing but the sequence of layout changes.
        initContent();
        initProduct();
        initSmallVideo();
        initTopMessage();
        initRecommend();
        initWanxiang_lesson();
        initWanxiang();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that EventBus no longer holds this fragment and
        // stops delivering follow events to views that are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Because the parameter type is Object, EventBus delivers every posted event here. The
     * simple-class-name check narrows this to YixiMessageEvent before the casts below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object event) {
        Log.i(TAG, TAG + " ----------- onBaseEvent");
        String eventName = event.getClass().getSimpleName();
        if (!eventName.equals("YixiMessageEvent")) {
            return;
        }

        // Events from this fragment's own user_follow carry TYPE_INTRO_WANXIANG and are dropped,
        // because that call already updated the speaker locally. Square and profile sources are
        // dropped too, so only follow changes from other screens reach the speaker card.
        int source_activity = ((YixiMessageEvent) event).source_type;

        if (source_activity == YixiMessageEvent.TYPE_INTRO_WANXIANG) {
            return;
        }
        if (source_activity == YixiMessageEvent.TYPE_GOTO_SQUARE) {
            return;
        }
        if (source_activity == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN) {
            return;
        }

        if (source_activity == YixiMessageEvent.TYPE_PROFILE) {
            return;
        }

        // The event matters only when it names the speaker shown here. For example, an event for
        // user 42 while the speaker's user_id is 17 returns without touching the card. A null
        // tvAddLike means the views are not bound yet.
        if (mApiPlayDetailEntity == null) {
            return;
        }
        ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
        if (speakerBean == null) {
            return;
        }
        int user_id = ((YixiMessageEvent) event).user_id;
        int follow_type = ((YixiMessageEvent) event).follow_type;
        if (user_id != speakerBean.getUser_id()) {
            return;
        }
        if (tvAddLike == null) {
            return;
        }
        // The bean is updated before the redraw so that the next tap on tvAddLike computes its
        // toggle from the new follow_type.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (speakerBean != null) {
                    speakerBean.setFollow_type(follow_type);
                }
                updateShowFollowButton(follow_type);
            }
        });
    }

    /**
     * Follow states 1 and 3 hide the follow button and show the speaker-info link. Any other value
     * shows the follow button in the accent colour. The link reads "5条动态" for 5 speaker comments
     * and falls back to the homepage label at 0. The entity is read without a null check; every
     * caller runs only after the entity has been set.
     */
    private void updateShowFollowButton(int follow_toggle) {
        ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
        if (speakerBean == null) {
            return;
        }
        if (follow_toggle == 1 || follow_toggle == 3) {
            tvAddLike.setVisibility(View.GONE);
            tvSpeakerInfo.setVisibility(View.VISIBLE);
            if (speakerBean.getSpeaker_comments_number() > 0) {
                tvSpeakerInfo.setText(speakerBean.getSpeaker_comments_number() + "条动态");
            } else {
                tvSpeakerInfo.setText("讲者主页");
            }
        } else {
            tvAddLike.setVisibility(View.VISIBLE);
            tvSpeakerInfo.setVisibility(View.GONE);
            tvAddLike.setText("+关注");
            tvAddLike.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        }
    }

    /**
     * Fills the speaker card. Everything except the title sits inside the speaker null check, so
     * without a speaker only tvIntroATitle is set and no click or follow wiring happens.
     */
    private void initContent() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        ApiPlayDetailEntity.BaseItemsBean base_items = mApiPlayDetailEntity.getBase_items();
        tvIntroATitle.setText(base_items.getTitle());
        ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = base_items.getSpeaker();
        if (speakerBean != null) {
            tvIntroANickname.setText(speakerBean.getName());
            tvIntroASubtitle.setText(speakerBean.getIntro());
            // The avatar loads only when its URL is not blank according to StringUtils.isSpace;
            // otherwise ivIntroAHeader keeps what the layout gives it.
            if (!StringUtils.isSpace(speakerBean.getAvatar())) {
                GlideUtil.getInstance().loadCircleImage(ivIntroAHeader, speakerBean.getAvatar());
            }
            tvIntroAContent.setText(base_items.getIntro());
            // Joins the creation value and the play count with "  |  "; a play count of 1200 ends
            // the line with "  |  1200".
            tvIntroATime.setText(base_items.getCreated() + "  |  " + base_items.getPlay_count());
            // account_type 3 drives three things: this badge, the navigation target below, and
            // whether initFollow shows the follow controls at all.
            ivHeaderV.setVisibility(speakerBean.getAccount_type() == 3 ? View.VISIBLE : View.INVISIBLE);
            llFrameIntroASpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_speaker_click");
                    // Type-3 accounts open the user page by user_id; every other account opens the
                    // speaker page by the speaker bean's id instead.
                    if (speakerBean.getAccount_type() == 3) {
                        RouterUtil.launchMyPage(speakerBean.getUser_id());
                    } else {
                        RouterUtil.launchSpeaker(speakerBean.getId());
                    }
                }
            });
            initFollow(speakerBean);
        }
    }

    /**
     * Sets the initial follow controls and wires their taps. Only type-3 accounts ever show a
     * control, and a type-3 account with follow_type 0 shows neither the button nor the link.
     */
    private void initFollow(ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean) {
        if (speakerBean == null) {
            return;
        }
        if (speakerBean.getAccount_type() == 3) {
            if (speakerBean.getFollow_type() == 0) {
                tvAddLike.setVisibility(View.GONE);
                tvSpeakerInfo.setVisibility(View.GONE);
            } else {
                updateShowFollowButton(speakerBean.getFollow_type());
            }
        } else {
            tvAddLike.setVisibility(View.GONE);
            tvSpeakerInfo.setVisibility(View.GONE);
        }

        // follow_type 2 sends request 1, and any other value sends 2. For example, a speaker at 2
        // is tapped, request 1 succeeds, and updateShowFollowButton(1) hides the button and shows
        // the link. The value is read at tap time from the shared bean, which onBaseEvent and
        // user_follow keep current.
        tvAddLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_follow(speakerBean.getFollow_type() == 2 ? 1 : 2, speakerBean.getUser_id());
            }
        });
        // Navigates only for type-3 accounts, which are the only ones for which initFollow can
        // make this link visible.
        tvSpeakerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakerBean != null) {
                    if (speakerBean.getAccount_type() == 3) {
                        RouterUtil.launchMyPage(speakerBean.getUser_id());
                    }
                }
            }
        });
    }

    /**
     * Sends the follow or unfollow request, observed with this fragment as the lifecycle owner, so
     * the callbacks are tied to the fragment's lifecycle.
     */
    private void user_follow(final int follow_type, final int target_user_id) {
        ApiUtil.getProjectApi()
                .user_follow(follow_type, target_user_id)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiUserFollowEntity> response) {
                        // Bumps the shared counter in C once for each successful call.
                        C.user_follow_api++;
                        int follow_toggle = response.getData().getFollowType();
                        // The broadcast carries the follow value from the server response, while
                        // the runnable below stores and shows the requested follow_type.
                        // onBaseEvent ignores this broadcast because of its TYPE_INTRO_WANXIANG
                        // source.
                        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_INTRO_WANXIANG, target_user_id, follow_toggle));
                        // The toast is chosen by the requested type: 1 shows the followed message,
                        // and any other value shows the unfollowed one.
                        YixiToastUtils.toast(mContext, follow_type == 1 ? "已成功关注" : "已取消关注", 0, false);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speaker = mApiPlayDetailEntity.getBase_items().getSpeaker();
                                if (speaker != null) {
                                    speaker.setFollow_type(follow_type);
                                }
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

    /**
     * Builds the horizontal strip of pinned comments. An empty or missing list hides
     * llFrameMessage, but a null entity returns without changing its visibility.
     */
    private void initTopMessage() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        List<ApiPlayDetailEntity.CommentSelectedItemsBean> listEntity = mApiPlayDetailEntity.getComment_selected_items();
        if (listEntity == null || listEntity.size() == 0) {
            llFrameMessage.setVisibility(View.GONE);
            return;
        }

        tvIntroBAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoListener != null) {
                    mGoListener.go(0, 0);
                }
            }
        });

        // Integer flags become booleans by comparing to 1, so is_top, is_thumb, is_member and
        // is_valid are false for 0 or any other value.
        if (arrayList.size() == 0) {
            MessageContentEntity bean;
            for (int i = 0; i < listEntity.size(); i++) {
                ApiPlayDetailEntity.CommentSelectedItemsBean item = listEntity.get(i);
                bean = new MessageContentEntity(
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
                bean.setAccount_type(item.getUser().getAccount_type());

                // Replies are attached only when present. A reply without a user keeps the
                // anonymous placeholder nickname instead of failing on a null user.
                List<ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean> commentsList = item.getReply_comment_items();
                if (commentsList != null && commentsList.size() > 0) {
                    List<MessageReplyEntity> listReply = new ArrayList<>();
                    for (int j = 0; j < commentsList.size(); j++) {
                        ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean comment = commentsList.get(j);
                        String nickname = "匿名";
                        if (comment.getUser() != null) {
                            nickname = comment.getUser().getNickname();
                        }
                        String content = comment.getContent();
                        MessageReplyEntity entity = new MessageReplyEntity(comment.getId(), nickname, content);
                        listReply.add(entity);
                    }
                    bean.setListReply(listReply);
                }
                arrayList.add(bean);
            }
        }

        // A new adapter is built on every call around the shared arrayList. Of its callbacks, only
        // thumb, analytics and the user-info dialog do anything here; the dialog, refresh and
        // delete callbacks are left empty in this tab.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvIntroBContent.setLayoutManager(layoutManager);
        adapter = new MessageTopContentAdapter(getContext(), arrayList);
        adapter.nUMEventType = 0;
        adapter.setApiPlayDetailEntity(mApiPlayDetailEntity);
        adapter.setOnEventListener(new MessageTopContentAdapter.OnEventListener() {
            @Override
            public void showCommentDialog(MessageContentEntity entity) {

            }

            @Override
            public void showInputMessageDialog(MessageContentEntity entity, int reply_comment_id, int nIndex, String nickname) {

            }

            @Override
            public void refreshUI() {

            }

            @Override
            public void comment_thumb(Context context, int id, boolean isThumb) {
                // IntroWanxiangFg.this is needed because the listener method has the same name as
                // the fragment's private comment_thumb it forwards to.
                IntroWanxiangFg.this.comment_thumb(context, id, isThumb);
            }

            @Override
            public void comment_delete(Context context, int id) {

            }

            @Override
            public void onUMengEvent(String type) {
                YixiUmengUtils.onEvent(getActivity(), type);
            }

            @Override
            public void showUserInfoInputDialog() {
                if (mGoListener != null) {
                   mGoListener.showUserInfoInputDialog();
                }
            }
        });
        rvIntroBContent.setAdapter(adapter);
    }

    /**
     * On a landscape pad the whole recommendation section is hidden, and neither the talk list nor
     * the market list is built.
     */
    private void initRecommend() {
        if (C.isPadLandscape(mContext)) {
            if (llFrameOtherVideo != null) {
                llFrameOtherVideo.setVisibility(View.GONE);
            }
            return;
        }
        List<ContentSpeakItemEntity> list = new ArrayList<>();
        if (mApiPlayDetailEntity != null) {
            List<ApiPlayDetailEntity.SpeechRecommendItemsBean> listEntity = mApiPlayDetailEntity.getSpeech_recommend_items();
            ContentSpeakItemEntity bean;
            // The loop breaks once three items are collected, so five server items show the first
            // three and two items show both. The subtitle is "name · intro" when a speaker exists
            // and empty otherwise.
            for (int i = 0; i < listEntity.size(); i++) {
                ApiPlayDetailEntity.SpeechRecommendItemsBean item = listEntity.get(i);
                String content = "";
                ApiPlayDetailEntity.SpeechRecommendItemsBean.SpeakerBean speaker = item.getSpeaker();
                if (speaker != null) {
                    content = item.getSpeaker().getName() + " · " + item.getSpeaker().getIntro();
                }
                bean = new ContentSpeakItemEntity(
                        item.getId(),
                        item.getVideo_type(),
                        item.getVideo_cover(),
                        item.getTitle(),
                        content,
                        item.getVideo_duration(),
                        item.getPlay_count(),
                        item.getCreated(),
                        item.getMember_type(),
                        item.getIs_yixi_children());
                list.add(bean);
                if (list.size() >= 3) break;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvIntroC.setLayoutManager(layoutManager);
        // Type-7 talks go through wanxiang_check with isEpisode false, so playVideo fires only
        // after the server check succeeds. All other types go straight to the host.
        SpeechContentAdapter adapter = new SpeechContentAdapter(list, new SpeechContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int video_type, int video_id) {
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_recommend_click");

                // type 7 items need a play-permission check first
                if (video_type == 7) {
                    wanxiang_check(mContext, video_type, video_id, false, 0, null, null);
                } else {
                    if (mClickVideoListener != null) {
                        mClickVideoListener.playVideo(video_type, video_id);
                    }
                }
            }
        });
        rvIntroC.setAdapter(adapter);

        // The market list is built only when the entity exists; a tap opens the market by the
        // item's category and product id.
        if (mApiPlayDetailEntity != null) {
            List<ApiPlayDetailEntity.MarketRecommentItemsBean> listEntity = mApiPlayDetailEntity.getMarket_recomment_items();
            LinearLayoutManager layoutManagerMarket = new LinearLayoutManager(getContext());
            layoutManagerMarket.setOrientation(RecyclerView.VERTICAL);
            rvIntroMarket.setLayoutManager(layoutManagerMarket);
            MarketAdaContentAdapter marketAdaContentAdapter = new MarketAdaContentAdapter(
                    listEntity,
                    new MarketAdaContentAdapter.OnChoiceListener() {
                        @Override
                        public void choiceItem(ApiPlayDetailEntity.MarketRecommentItemsBean bean) {
                            RouterUtil.launchMarket(bean.getCateId(), bean.getProductId());
                        }
                    });
            rvIntroMarket.setAdapter(marketAdaContentAdapter);
        }
    }

    /**
     * Builds the episode strip. It scrolls to and highlights the episode whose id equals the base
     * item id, and routes taps either straight to playback or through the server play check.
     */
    private void initWanxiang() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> listEntity = mApiPlayDetailEntity.getWanxiang_choice_items();
        if (listEntity == null || listEntity.size() == 0) {
            llFrameLessons.setVisibility(View.GONE);
            return;
        }
        tvIntroETitle.setText("选集 · " + mApiPlayDetailEntity.getBase_items().getName());
        tvIntroEAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_wanxiang_detail_click");

                if (mGoListener != null) {
                    mGoListener.go(1, mApiPlayDetailEntity.getBase_items().getPid());
                }
            }
        });

        List<ContentNewItemEntity> list = new ArrayList<>();
        ContentNewItemEntity bean;
        // True only when the play-auth item exists, payStatus is 0 and payType is 1. For example,
        // payStatus 0 with payType 1 gives true, and payStatus 1 gives false.
        boolean isPlayAdd = mApiPlayDetailEntity != null
                && mApiPlayDetailEntity.getWanxiang_play_auth_item() != null
                && mApiPlayDetailEntity.getWanxiang_play_auth_item().getPayStatus() == 0
                && mApiPlayDetailEntity.getWanxiang_play_auth_item().getPayType() == 1;

        // isFreeTime 1 overrides the flags: it clears isPlayAdd, and the loop below forces every
        // episode's isFree to false, so both flags reach the adapter as false.
        boolean isFreeTime = false;
        if (mApiPlayDetailEntity != null && mApiPlayDetailEntity.getWanxiang_play_auth_item() != null) {
            if (mApiPlayDetailEntity.getWanxiang_play_auth_item().getIsFreeTime() == 1) {
                isFreeTime = true;
                isPlayAdd = false;
            }
        }

        int playSelected = 0;
        VideoPlayHistoryDao videoPlayDao = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao();
        // An episode is marked as watched when the history query for the current user, type 7 and
        // this id returns any row. playSelected ends as the index of the last episode matching the
        // base id, or stays 0 when none matches.
        for (int i = 0; i < listEntity.size(); i++) {
            ApiPlayDetailEntity.WanxiangChoiceItemsBean item = listEntity.get(i);
            List<VideoPlayHistoryEntity> listResult = videoPlayDao.selectItem(C.getUserid(), 7, item.getId(), 0);
            boolean isHistory = listResult != null && listResult.size() > 0;
            boolean isFree = item.getIs_free() == 1;
            if (isFreeTime) {
                isFree = false;
            }
            // The title gets the episode prefix; episode 3 becomes "第3集 " followed by the title.
            bean = new ContentNewItemEntity(item.getId(), 7, item.getVideo_cover(), "第" + item.getEpisode() + "集 " + item.getTitle(), item.getVideo_duration(), isFree, isPlayAdd, isHistory);
            list.add(bean);
            if (mApiPlayDetailEntity.getBase_items().getId() == item.getId()) {
                playSelected = i;
            }
        }

        layoutManagerEpisode = new LinearLayoutManager(getContext());
        layoutManagerEpisode.setOrientation(RecyclerView.HORIZONTAL);
        rvContentE.setLayoutManager(layoutManagerEpisode);
        // Finds the tapped id in the server list. An episode with is_free 1 plays at once, is
        // highlighted and is scrolled into view. Other episodes go through wanxiang_check, which
        // repeats those steps only on success. The check reads the server is_free rather than the
        // isFree computed above. Nothing happens when the video listener is null or the id is not
        // found.
        episodeContentAdapter = new IntroEpisodeContentAdapter(list, new IntroEpisodeContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int video_type, int video_id) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_select_episode_click");
                List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> listEntity = mApiPlayDetailEntity.getWanxiang_choice_items();
                int nSelected = 0;
                for (int i = 0; i < listEntity.size(); i++) {
                    ApiPlayDetailEntity.WanxiangChoiceItemsBean item = listEntity.get(i);
                    if (item.getId() != video_id) continue;
                    nSelected = i;
                    if (mClickVideoListener != null) {
                        if (item.getIs_free() == 1) {
                            mClickVideoListener.playVideoChoice(item);
                            episodeContentAdapter.setPlayingId(video_id);
                            // The offset is measured from the strip's start edge; on a screen 1080
                            // pixels wide the chosen episode sits 360 pixels in.
                            layoutManagerEpisode.scrollToPositionWithOffset(nSelected, Config.nPhoneWidth / 3);
                        } else {
                            wanxiang_check(mContext, video_type, video_id, true, nSelected, item, episodeContentAdapter);
                        }
                    }
                    break;
                }

            }
        });
        rvContentE.setAdapter(episodeContentAdapter);

        // Highlights and scrolls to the episode being played when the strip first appears.
        episodeContentAdapter.setPlayingId(mApiPlayDetailEntity.getBase_items().getId());
        layoutManagerEpisode.scrollToPositionWithOffset(playSelected, Config.nPhoneWidth / 3);
    }

    /**
     * Lets the host move the episode highlight after playback changes elsewhere. The early return
     * also guarantees that the entity is set, since both fields exist only after initWanxiang
     * passed its null check. An unknown id leaves the highlight and scroll unchanged.
     */
    public void refreshUIEpisode(int video_id) {
        if (layoutManagerEpisode == null || episodeContentAdapter == null) {
            return;
        }
        int nSelected = 0;
        List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> listEntity = mApiPlayDetailEntity.getWanxiang_choice_items();
        for (int i = 0; i < listEntity.size(); i++) {
            ApiPlayDetailEntity.WanxiangChoiceItemsBean item = listEntity.get(i);
            if (item.getId() != video_id) continue;
            nSelected = i;
            episodeContentAdapter.setPlayingId(video_id);
            layoutManagerEpisode.scrollToPositionWithOffset(nSelected, Config.nPhoneWidth / 3);
            break;
        }
    }

    /**
     * Builds the section strip from the directory items: each is type 7 with an empty cover, the
     * audio duration and the member type.
     */
    private void initWanxiang_lesson() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        List<ApiPlayDetailEntity.WanxiangDirItemsBean> listEntity = mApiPlayDetailEntity.getWanxiang_dir_items();
        if (listEntity == null || listEntity.size() == 0) {
            llFrameF.setVisibility(View.GONE);
            return;
        }
        List<ContentNewItemEntity> list = new ArrayList<>();
        ContentNewItemEntity bean;
        for (int i = 0; i < listEntity.size(); i++) {
            ApiPlayDetailEntity.WanxiangDirItemsBean item = listEntity.get(i);
            bean = new ContentNewItemEntity(item.getId(), 7, "", item.getTitle(), item.getAudio_duration(), item.getMember_type(), 0);
            list.add(bean);
        }

        layoutManagerDir = new LinearLayoutManager(getContext());
        layoutManagerDir.setOrientation(RecyclerView.HORIZONTAL);
        rvContentF.setLayoutManager(layoutManagerDir);
        // Looks up the tapped id, hands the item to the host and scrolls to it. This handler does
        // not move the highlight; that happens only through refreshDirUI.
        adapterDir = new IntroWanxiangContentAdapter(list, new IntroWanxiangContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int video_type, int video_id) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_select_subsection_click");
                List<ApiPlayDetailEntity.WanxiangDirItemsBean> listEntity = mApiPlayDetailEntity.getWanxiang_dir_items();
                if (listEntity == null || listEntity.size() == 0) return;
                ApiPlayDetailEntity.WanxiangDirItemsBean found = null;
                int nSelected = -1;
                for (int i = 0; i < listEntity.size(); i++) {
                    ApiPlayDetailEntity.WanxiangDirItemsBean item = listEntity.get(i);
                    if (item.getId() != video_id) continue;
                    found = listEntity.get(i);
                    nSelected = i;
                    break;
                }

                if (found == null) {
                    return;
                }
                if (mClickVideoListener != null) {
                    mClickVideoListener.playVideoDir(found);
                }
                if (nSelected >= 0 && layoutManagerDir != null) {
                    layoutManagerDir.scrollToPositionWithOffset(nSelected, Config.nPhoneWidth / 3);
                }
            }
        });
        rvContentF.setAdapter(adapterDir);

        // The list cannot be empty here, because the empty case returned above, so this line
        // always shows llFrameF.
        llFrameF.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows speaker merchandise. A null entity or an empty list hides llFrameProduct, and the
     * adapter is built only on the first call that has items.
     */
    private void initProduct() {
        if (mApiPlayDetailEntity == null) {
            llFrameProduct.setVisibility(View.GONE);
            return;
        }
        List<SpeakerPeripheryItemBean> listEntity = mApiPlayDetailEntity.getSpeaker_periphery_items();
        if (listEntity == null || listEntity.isEmpty()) {
            llFrameProduct.setVisibility(View.GONE);
            return;
        }

        if (adapterProduct == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvProduct.setLayoutManager(layoutManager);
            adapterProduct = new YixiProductIntroAdapter(listEntity, new YixiProductIntroAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SpeakerPeripheryItemBean item) {
                    if (!StringUtils.isSpace(item.getPath())) {
                    }
                    // Each tap logs the analytics event and then opens the mini program at the
                    // item's path through YixiPlayerUtils.
                    YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_videoplay_product");
                    YixiPlayerUtils.launchMiniProgram(context, item.getPath());
                }
            });
            rvProduct.setAdapter(adapterProduct);
        }
    }

    /**
     * Shows short clips under a title made from the clip prefix and the base item's title. Unlike
     * the product section, this one sets itself visible before building its adapter.
     */
    private void initSmallVideo() {
        if (mApiPlayDetailEntity == null) {
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        }
        List<SmallVideoEntity> listEntity = mApiPlayDetailEntity.getSmall_video_items();
        if (listEntity == null || listEntity.isEmpty()) {
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        }
        llFrameSmallVideo.setVisibility(View.VISIBLE);
        tvIntroSmallVideoTitle.setText("精彩片段 · " + mApiPlayDetailEntity.getBase_items().getTitle());
        if (adapterSmallVideo == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvSmallVideo.setLayoutManager(layoutManager);
            adapterSmallVideo = new YixiSmallVideoAdapter(listEntity, new YixiSmallVideoAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SmallVideoEntity item) {
                }
            });
            rvSmallVideo.setAdapter(adapterSmallVideo);
        }
    }

    /**
     * Lets the host move the section highlight: it scrolls to the matching item and marks it as
     * playing. It returns early when the strip was never built, the list is empty, or the id is
     * not found.
     */
    public void refreshDirUI(int video_id) {
        if (layoutManagerDir == null || adapterDir == null) {
            return;
        }
        List<ApiPlayDetailEntity.WanxiangDirItemsBean> listEntity = mApiPlayDetailEntity.getWanxiang_dir_items();
        if (listEntity == null || listEntity.size() == 0) {
            return;
        }

        ApiPlayDetailEntity.WanxiangDirItemsBean found = null;
        int nSelected = -1;
        for (int i = 0; i < listEntity.size(); i++) {
            ApiPlayDetailEntity.WanxiangDirItemsBean item = listEntity.get(i);
            if (item.getId() != video_id) continue;
            found = listEntity.get(i);
            nSelected = i;
            break;
        }

        if (found == null) {
            return;
        }
        if (nSelected >= 0 && layoutManagerDir != null) {
            layoutManagerDir.scrollToPositionWithOffset(nSelected, Config.nPhoneWidth / 3);
        }
        if (adapterDir != null) {
            adapterDir.setPlayingId(video_id);
        }
    }

    /**
     * Asks the server whether the item may play, and starts playback only from the success
     * callback. With isEpisode true it hands choiceItem to playVideoChoice, highlights it through
     * the passed adapter and scrolls the episode strip to pos; otherwise it calls playVideo. The
     * adapter parameter shadows the field and is null on the recommendation path, which works only
     * because that path passes isEpisode false.
     */
    private void wanxiang_check(Context context, int video_type, int video_id, boolean isEpisode, int pos, ApiPlayDetailEntity.WanxiangChoiceItemsBean choiceItem, IntroEpisodeContentAdapter episodeContentAdapter) {
        ApiUtil.getProjectApi()
                .wanxiang_check(video_id, video_type)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiStatusEntity>>() {

                    @Override
                    public void onSuccess(ApiResponse<ApiStatusEntity> response) {
                        Log.i(TAG, "wanxiang_check:onSuccess()");
                        int code = response.getData().getCode();
                        if (isEpisode) {
                            if (mClickVideoListener != null) {
                                mClickVideoListener.playVideoChoice(choiceItem);
                            }
                            // rvContentE's layout manager is the same layoutManagerEpisode that
                            // initWanxiang installed, so this scroll matches the one used for free
                            // episodes.
                            episodeContentAdapter.setPlayingId(video_id);
                            ((LinearLayoutManager) rvContentE.getLayoutManager()).scrollToPositionWithOffset(pos, Config.nPhoneWidth / 3);
                        } else {
                            if (mClickVideoListener != null) {
                                mClickVideoListener.playVideo(video_type, video_id);
                            }
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(mContext, errorMsg, 0, true);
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

    /**
     * Sends a like or unlike for a pinned comment: isThumb true sends 1 and false sends 2. On
     * success it shows the +1 or -1 toast through the context the adapter passed in, and errors go
     * to a toast on mContext.
     */
    private void comment_thumb(Context context, int comment_id, boolean isThumb) {
        int thumb_toggle = isThumb ? 1 : 2;
        ApiUtil.getProjectApi()
                .comment_thumb(comment_id, thumb_toggle)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {

                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                        Log.i(TAG, "comment_thumb:onSuccess()");

                        YixiToastUtils.toast(context, isThumb ? "点赞+1" : "点赞-1", 0, false);
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(mContext, errorMsg, 0, true);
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

}
