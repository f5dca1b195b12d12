/*
 * Fills the introduction tab of a speech's detail page from one ApiPlayDetailEntity. The tab shows
 * the title, a speaker block with follow controls, topic tags, an episode strip, products,
 * highlight clips, pinned comments, and recommended speeches and market items. The caller must
 * pass the entity and two listeners through initData before the views are built, because initViews
 * reads them once and fills every section, hiding most sections whose data is missing. Follow
 * state lives in the entity's speaker bean and is mirrored on two buttons. A follow request posts
 * an EventBus event, and events about the same user from other screens update the buttons here.
 * Episode and recommendation clicks go to OnClickVideoListener, while the "all comments" and
 * input-dialog actions go to OnAllMessageListener.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.IntroEpisodeContentAdapter;
import com.selderia.module_home.adapters.MarketAdaContentAdapter;
import com.selderia.module_home.adapters.MessageTopContentAdapter;
import com.selderia.module_home.adapters.SpeechContentAdapter;
import com.selderia.module_home.adapters.TopicTagAdapter;
import com.selderia.module_home.adapters.YixiProductIntroAdapter;
import com.selderia.module_home.adapters.YixiSmallVideoAdapter;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.bean.ContentSpeakItemEntity;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.bean.MessageReplyEntity;
import com.selderia.module_home.dialog.TopicInfoDialog;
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
import com.jalromex.module_base.base_util.SizeUtils;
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

public class IntroSpeechFg extends BaseFg {
    /**
     * Used both as the log tag and as a prefix of the logged message.
     */
    private static String TAG = "yixiAndroid:IntroFg";

    /**
     * View references stay null until initXMLVriables binds them from fg_intro_speech; every init
     * method below depends on them.
     */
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
    FlowTagLayout ftlTopic;
    /**
     * Created in initTopic; refreshTopic does nothing while it is still null.
     */
    TopicTagAdapter topicAdapter;
    TextView tvIntroETitle;
    RecyclerView rvContentE;
    LinearLayout llFrameE3;


    /**
     * Both adapters are built only while null, so a second call to initProduct or initSmallVideo
     * keeps the first list it was given.
     */
    YixiProductIntroAdapter adapterProduct;
    YixiSmallVideoAdapter adapterSmallVideo;

    LinearLayout llFrameSmallVideo;
    TextView tvIntroSmallVideoTitle;
    RecyclerView rvSmallVideo;

    LinearLayout llFrameMessage;
    TextView tvIntroBAll;
    RecyclerView rvIntroBContent;
    /**
     * Adapter for the horizontal strip of pinned comments, rebuilt on each initTopMessage call
     * around the shared arrayList.
     */
    private MessageTopContentAdapter adapter;
    /**
     * Converted pinned comments; filled only while empty, so running initTopMessage again does not
     * add duplicates.
     */
    private List<MessageContentEntity> arrayList = new ArrayList<>();

    LinearLayout llFrameProduct;
    RecyclerView rvProduct;

    /**
     * Taken from getContext in initViews and used for toasts, adapters and analytics events.
     */
    private Context mContext;
    private OnAllMessageListener mListener;
    /**
     * Source for every section; when it is null most init methods hide their section or return
     * early. Its speaker bean is also updated in place whenever the follow state changes.
     */
    private ApiPlayDetailEntity mApiPlayDetailEntity;

    private OnClickVideoListener mClickVideoListener;

    /**
     * Must run before the view is built, since initViews reads these three references once; each
     * listener may be null and is checked before use.
     */
    public void initData(ApiPlayDetailEntity bean, OnAllMessageListener listener, OnClickVideoListener clickVideoListener) {
        this.mApiPlayDetailEntity = bean;
        this.mListener = listener;
        this.mClickVideoListener = clickVideoListener;
    }

    /**
     * Public no-argument constructor that the fragment framework needs to instantiate the class;
     * data arrives through initData instead.
     */
    public IntroSpeechFg() {
    }


    @Override
    protected int getLayoutId() {
        // Layout whose views initXMLVriables looks up by id.
        return R.layout.fg_intro_speech;
    }

    @Override
    protected void initXMLVriables() {
        // Binds every view field with findViewById on the inflated root; the init methods called
        // from initViews assume this has already run.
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
        ftlTopic = view.findViewById(R.id.ftlTopic);


        tvIntroETitle = view.findViewById(R.id.tvIntroETitle);
        rvContentE = view.findViewById(R.id.rvContentE);
        llFrameE3 = view.findViewById(R.id.llFrameE3);

        llFrameSmallVideo = view.findViewById(R.id.llFrameSmallVideo);
        tvIntroSmallVideoTitle = view.findViewById(R.id.tvIntroSmallVideoTitle);
        rvSmallVideo = view.findViewById(R.id.rvSmallVideo);

        llFrameMessage = view.findViewById(R.id.llFrameMessage);
        tvIntroBAll = view.findViewById(R.id.tvIntroBAll);
        rvIntroBContent = view.findViewById(R.id.rvIntroBContent);

        llFrameProduct = view.findViewById(R.id.llFrameProduct);
        rvProduct = view.findViewById(R.id.rvProduct);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mContext = getContext();

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs first so that the title, speaker block, topic tags and follow buttons are set
        // before the other sections.
        initContent();

        // 选集
        initChoiceItems();

        // 商品
        initProduct();

        // 精彩片段
        initSmallVideo();

        // 精选留言
        initTopMessage();

        // 推荐视频
        initRecommend();
    }

    @Override
    public void onDestroy() {

        // Mirrors the guarded registration so that follow events no longer reach a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Subscribes to Object, so it receives every posted event and filters for YixiMessageEvent
     * itself. Events whose source is this tab, the square, my-concern or the profile are ignored,
     * which also drops the event that user_follow posts from here. Any other source that names the
     * current speaker's user_id updates the stored follow type and the buttons. For example, an
     * event with user_id 42 and follow_type 1 while the speaker's user_id is 42 hides "+关注" and
     * shows the speaker info button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object object) {
        Log.i(TAG, TAG + " ----------- onBaseEvent");
        if (!(object instanceof YixiMessageEvent)) return;
        YixiMessageEvent yixiMessageEvent = (YixiMessageEvent) object;
        if (object.getClass().getSimpleName().equals("YixiMessageEvent")) {
            if (yixiMessageEvent.source_type == YixiMessageEvent.TYPE_INTRO_SPEECH) {
                //from TYPE_INTRO_SPEECH
            } else if (yixiMessageEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE) {
                //from TYPE_GOTO_SQUARE
            } else if (yixiMessageEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN) {
                //from TYPE_GOTO_SQUARE_MYCONCERN
            } else if (yixiMessageEvent.source_type == YixiMessageEvent.TYPE_PROFILE) {
                //from TYPE_PROFILE
            } else {

                // No detail data means there is no speaker to compare against.
                if (mApiPlayDetailEntity == null) return;

                final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
                if (speakerBean == null) return;

                final int user_id = yixiMessageEvent.user_id;
                final int follow_type = yixiMessageEvent.follow_type;
                if (user_id == speakerBean.getUser_id()) {

                    // The follow button is not bound yet, so there is nothing to refresh.
                    if (tvAddLike == null) return;

                    // Writes the new type into the bean first, so the next tap on the follow
                    // button toggles from the updated state, and then redraws the buttons.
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
            }

        }
    }

    /**
     * Types 1 and 3 count as following: the follow button is hidden and the info button shows the
     * speaker's post count, for example 5 gives "5条动态", or "讲者主页" when the count is zero. Any
     * other type shows the accent-coloured "+关注" button. The method dereferences
     * mApiPlayDetailEntity directly, so callers reach it only after a non-null entity has been
     * set.
     */
    private void updateShowFollowButton(int follow_type) {

        final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
        if (speakerBean == null) return;

        if (follow_type == 1 || follow_type == 3) {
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

    private void initContent() {

        // Without detail data the whole top block keeps its layout defaults.
        if (mApiPlayDetailEntity == null) return;

        ApiPlayDetailEntity.BaseItemsBean base_items = mApiPlayDetailEntity.getBase_items();

        tvIntroATitle.setText(base_items.getTitle());
        final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = base_items.getSpeaker();
        // Everything inside this branch, including the topic tags and follow buttons, is set up
        // only when the entity carries a speaker.
        if (speakerBean != null) {
            tvIntroANickname.setText(speakerBean.getName());

            //个人简介
            tvIntroASubtitle.setText(speakerBean.getIntro().replace("\n", " "));

            // A blank avatar URL skips loading and leaves the image view as the layout defines it.
            if (!StringUtils.isSpace(speakerBean.getAvatar()))
                GlideUtil.getInstance().loadCircleImage(ivIntroAHeader, speakerBean.getAvatar());


            tvIntroAContent.setText(base_items.getIntro());
            // Shows the creation time and play count joined by a spaced bar.
            tvIntroATime.setText(base_items.getCreated() + "  |  " + base_items.getPlay_count());

            // 账号类型为 3 时显示认证标识
            ivHeaderV.setVisibility(speakerBean.getAccount_type() == 3 ? View.VISIBLE : View.INVISIBLE);

            // topic
            initTopic();

            // Account type 3 opens the personal page keyed by user_id; any other type opens the
            // speaker page keyed by the speaker's own id.
            llFrameIntroASpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_speaker_click");

                    if (speakerBean != null) {
                        if (speakerBean.getAccount_type() == 3) {//普通用户ID
                            RouterUtil.launchMyPage(speakerBean.getUser_id());
                        } else {//讲者ID
                            RouterUtil.launchSpeaker(speakerBean.getId());
                        }
                    }
                }
            });

            /* 关注 */
            initFollow(speakerBean);
        }
    }

    //关注
    private void initFollow(final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean) {
        // Decides whether the follow and info buttons appear and wires their clicks. Only account
        // type 3 with a non-zero follow type shows either button, through updateShowFollowButton;
        // follow type 0 and every other account type hide both.
        if (speakerBean == null) return;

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

        // Reads the bean at tap time, so it sees updates made by user_follow or onBaseEvent. Type
        // 2 sends a follow request (1), and any other value sends an unfollow request (2); for
        // example, a current type of 1 sends 2.
        tvAddLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int follow_type = speakerBean.getFollow_type() == 2 ? 1 : 2;

                user_follow(follow_type, speakerBean.getUser_id());
            }
        });

        // Only account type 3 navigates, to the personal page of the speaker's user_id.
        tvSpeakerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (speakerBean != null && speakerBean.getAccount_type() == 3) {//普通用户ID
                    //跳转我的主页
                    RouterUtil.launchMyPage(speakerBean.getUser_id());
                }
            }
        });


    }

    /**
     * Sends the follow or unfollow request, with the observer tied to this fragment's lifecycle.
     * On success it increments the shared C.user_follow_api counter and broadcasts the follow type
     * returned by the server so other screens can update. It then shows a toast based on the
     * requested type and stores the requested type locally before redrawing the buttons.
     */
    private void user_follow(int follow_type, int target_user_id) {
        ApiUtil.getProjectApi().user_follow(follow_type, target_user_id).observe(this,
                new BaseObserver<ApiResponse<ApiUserFollowEntity>>(new BaseObserverCallBack<ApiResponse<ApiUserFollowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiUserFollowEntity> response) {
                        C.user_follow_api++;
                        int f_type = response.getData().getFollowType();
                        // Tagged with TYPE_INTRO_SPEECH, a source that onBaseEvent ignores, so
                        // this fragment does not handle its own broadcast a second time.
                        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_INTRO_SPEECH, target_user_id, f_type));

                        YixiToastUtils.toast(mContext, follow_type == 1 ? "已成功关注" : "已取消关注", 0, false);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-reads the speaker from the entity so the stored type and the
                                // buttons match what was requested.
                                final ApiPlayDetailEntity.BaseItemsBean.SpeakerBean speakerBean = mApiPlayDetailEntity.getBase_items().getSpeaker();
                                if (speakerBean != null) {
                                    speakerBean.setFollow_type(follow_type);
                                }
                                updateShowFollowButton(follow_type);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // Shows the server's error text as a toast and returns true to
                        // BaseObserver.
                        YixiToastUtils.toast(mContext, errorMsg, 0, false);
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    //话题
    private void initTopic() {
        // Attaches a fresh tag adapter and click handler to the flow layout, then fills it through
        // refreshTopic.
        topicAdapter = new TopicTagAdapter(mContext);

        ftlTopic.setAdapter(topicAdapter);

        ftlTopic.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                // Items are the "#"-prefixed strings built in refreshTopic; blank ones are
                // ignored.
                String tag = (String) parent.getAdapter().getItem(position);
                if (StringUtils.isSpace(tag)) return;

                MobclickAgent.onEvent(getActivity(), "v_5_0_6_event_play_detail_tab_intro_topic_click");

                // 去掉前缀 "#"
                showTopicInfoDialog(mContext, 0, tag.substring(1));
            }
        });

        refreshTopic();
    }

    private void refreshTopic() {
        // Reached only from initTopic, after initContent has checked that the entity is non-null.
        if (topicAdapter == null) return;

        List<String> topicTags = new ArrayList<>();

        // Each video category becomes one tag prefixed with "#"; a null or empty list yields no
        // tags.
        List<String> videocate_items = mApiPlayDetailEntity.getBase_items().getVideocate_items();
        if (videocate_items != null && videocate_items.size() > 0) {
            for (int i = 0; i < videocate_items.size(); i++) {
                topicTags.add("#" + videocate_items.get(i).toString());
            }
        }
        topicAdapter.clearAndAddTags(topicTags);

        // With no tags the whole flow layout is hidden rather than left empty.
        if (topicTags.size() == 0) {
            ftlTopic.setVisibility(View.GONE);
        }
    }

    //留言
    private void initTopMessage() {
        // Needs the entity; the pinned-comment section is hidden when no selected comments exist.
        if (mApiPlayDetailEntity == null) return;

        List<ApiPlayDetailEntity.CommentSelectedItemsBean> comment_selected_items = mApiPlayDetailEntity.getComment_selected_items();

        if (comment_selected_items == null || comment_selected_items.size() == 0) {
            llFrameMessage.setVisibility(View.GONE);
            return;
        }

        //all
        tvIntroBAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(getActivity(), "v_5_0_6_event_play_detail_tab_intro_comment_all_click");

                if (mListener != null)
                    mListener.goAllMessage();
            }
        });

        // Converts each selected comment, with its user, counts and flags, into a
        // MessageContentEntity. Integer flags such as is_top, is_thumb, is_member and is_valid
        // become true only when they equal 1.
        if (arrayList.size() == 0) {
            for (int i = 0; i < comment_selected_items.size(); i++) {
                ApiPlayDetailEntity.CommentSelectedItemsBean commentSelectedItemsBean = comment_selected_items.get(i);

                //评论人 会员状态：0非会员 1会员用户
                MessageContentEntity messageContentEntity = new MessageContentEntity(commentSelectedItemsBean.getId(), commentSelectedItemsBean.getUser().getId(), commentSelectedItemsBean.getUser().getAvatar(),
                        commentSelectedItemsBean.getUser().getNickname(), commentSelectedItemsBean.getCreated(),
                        commentSelectedItemsBean.getReply_count(), commentSelectedItemsBean.getThumb_count(), commentSelectedItemsBean.getContent(),
                        commentSelectedItemsBean.getIs_top() == 1, false, commentSelectedItemsBean.getIs_thumb() == 1,
                        commentSelectedItemsBean.getUser().getIs_member() == 1, commentSelectedItemsBean.getUser().getIs_valid() == 1);

                // The account type is set separately because the constructor has no parameter for
                // it.
                messageContentEntity.setAccount_type(commentSelectedItemsBean.getUser().getAccount_type());

                List<ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean> reply_comment_items = commentSelectedItemsBean.getReply_comment_items();
                // Replies are copied as id, nickname and content; a comment without replies gets
                // no reply list.
                if (reply_comment_items != null && reply_comment_items.size() > 0) {
                    List<MessageReplyEntity> list = new ArrayList<>();
                    for (int j = 0; j < reply_comment_items.size(); j++) {
                        ApiPlayDetailEntity.CommentSelectedItemsBean.ReplyCommentItemsBean replyCommentItemsBean = reply_comment_items.get(j);
                        //回复
                        String user_nickname = "匿名";
                        // A reply whose user is null keeps the default nickname assigned just
                        // above.
                        if (replyCommentItemsBean.getUser() != null) {
                            user_nickname = replyCommentItemsBean.getUser().getNickname();
                        }
                        String reply_content = replyCommentItemsBean.getContent();
                        list.add(new MessageReplyEntity(replyCommentItemsBean.getId(), user_nickname, reply_content));
                    }
                    messageContentEntity.setListReply(list);
                }

                arrayList.add(messageContentEntity);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Pinned comments scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIntroBContent.setLayoutManager(layoutManager);
        adapter = new MessageTopContentAdapter(getContext(), arrayList);
        adapter.nUMEventType = 0;//详情 tab 的留言管理
        adapter.setApiPlayDetailEntity(mApiPlayDetailEntity);
        // Only thumbs, the user-info input dialog and analytics events are acted on here; the
        // delete, dialog and refresh callbacks do nothing in this tab.
        adapter.setOnEventListener(new MessageTopContentAdapter.OnEventListener() {

            @Override
            public void comment_thumb(final Context context, final int id, final boolean isThumb) {
                // Delegates to the fragment's own comment_thumb so the request is observed against
                // this fragment's lifecycle.
                IntroSpeechFg.this.comment_thumb(context, id, isThumb);
            }

            @Override
            public void comment_delete(Context context, final int id) {

            }

            @Override
            public void showCommentDialog(MessageContentEntity messageContentEntity) {

            }

            @Override
            public void showInputMessageDialog(MessageContentEntity messageContentEntity, int id, int pos, String hintTag) {

            }

            @Override
            public void showUserInfoInputDialog() {
                if (mListener != null)
                    mListener.showUserInfoInputDialog();
            }

            @Override
            public void refreshUI() {//刷新留言

            }

            @Override
            public void onUMengEvent(String eventId) {
                YixiUmengUtils.onEvent(getActivity(), eventId);//友盟自定义事件
            }
        });

        rvIntroBContent.setAdapter(adapter);
    }

    //推荐视频
    private void initRecommend() {

        // In pad landscape the whole recommendation block is hidden and neither the speech list
        // nor the market list is built.
        if (C.isPadLandscape(mContext)) {
            if (llFrameOtherVideo != null)
                llFrameOtherVideo.setVisibility(View.GONE);
            return;
        }

        List<ContentSpeakItemEntity> listC = new ArrayList<>();
        if (mApiPlayDetailEntity != null) {
            List<ApiPlayDetailEntity.SpeechRecommendItemsBean> speech_recommend_items = mApiPlayDetailEntity.getSpeech_recommend_items();
            for (int i = 0; i < speech_recommend_items.size(); i++) {
                ApiPlayDetailEntity.SpeechRecommendItemsBean speechRecommendItemsBean = speech_recommend_items.get(i);

                ApiPlayDetailEntity.SpeechRecommendItemsBean.SpeakerBean speakerBean = speechRecommendItemsBean.getSpeaker();
                // The description is "name · intro" when a speaker exists, and an empty string
                // otherwise.
                String speakerDesc = "";
                if (speakerBean != null) {
                    speakerDesc = speechRecommendItemsBean.getSpeaker().getName() + " · " + speechRecommendItemsBean.getSpeaker().getIntro();
                }

                listC.add(new ContentSpeakItemEntity(speechRecommendItemsBean.getId(),
                        speechRecommendItemsBean.getVideo_type(), speechRecommendItemsBean.getVideo_cover(),
                        speechRecommendItemsBean.getTitle(), speakerDesc,
                        speechRecommendItemsBean.getVideo_duration(), speechRecommendItemsBean.getPlay_count(),
                        speechRecommendItemsBean.getCreated(), speechRecommendItemsBean.getMember_type(),
                        speechRecommendItemsBean.getIs_yixi_children()));

                // Caps the list at three speeches; with five recommendations only the first three
                // are shown.
                if (listC.size() >= 3) break;
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIntroC.setLayoutManager(layoutManager);
        // The adapter gets an empty list when the entity is null, so the view still has an
        // adapter.
        SpeechContentAdapter adapterC = new SpeechContentAdapter(listC, new SpeechContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int parentIndex, int position) {

                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_play_detail_tab_intro_recommend_click");

                // Taps are passed on as parent and child indices for the host to play.
                if (mClickVideoListener != null) {
                    mClickVideoListener.playVideo(parentIndex, position);
                }
            }
        });
        rvIntroC.setAdapter(adapterC);

        // Market items are listed only when the entity exists; a tap opens the market page for the
        // item's category and product ids.
        if (mApiPlayDetailEntity != null) {
            List<ApiPlayDetailEntity.MarketRecommentItemsBean> market_recomment_items = mApiPlayDetailEntity.getMarket_recomment_items();

            LinearLayoutManager layoutManagerMarket = new LinearLayoutManager(getContext());
            layoutManagerMarket.setOrientation(LinearLayoutManager.VERTICAL);
            rvIntroMarket.setLayoutManager(layoutManagerMarket);
            MarketAdaContentAdapter adapterMarket = new MarketAdaContentAdapter(market_recomment_items, new MarketAdaContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(ApiPlayDetailEntity.MarketRecommentItemsBean marketRecommentItemsBean) {
                    RouterUtil.launchMarket(marketRecommentItemsBean.getCateId(), marketRecommentItemsBean.getProductId());
                }
            });
            rvIntroMarket.setAdapter(adapterMarket);
        }

    }


    /**
     * Maps the requested state to the API's thumb type: 1 adds a like and 2 removes it. On success
     * it shows a "+1" or "-1" toast; errors appear as a toast with the error message.
     */
    private void comment_thumb(final Context context, final int id, final boolean isThumb) {
        int thumb_type = isThumb ? 1 : 2;
        ApiUtil.getProjectApi().comment_thumb(id, thumb_type).observe(this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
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


    /***
     * 话题简介
     */
    private void showTopicInfoDialog(final Context context, final int parentId, final String topic) {
        // Builds the topic dialog as a bottom sheet that covers the screen below the player. The
        // height is the screen height minus a 16:9 player height, or minus 100dp in pad landscape.
        // For example, on a 1080x2340 screen the player height is 1080*9/16 = 607 after
        // truncation, so the dialog is 1080 wide and 1733 tall.
        View viewContent = View.inflate(context, R.layout.dialog_topic_info, null);

        TopicInfoDialog topicInfoDialog = new TopicInfoDialog(context, com.jalromex.module_base.R.style.DialogTheme, topic);
        topicInfoDialog.setContentView(viewContent);
        // A tap outside the sheet dismisses it.
        topicInfoDialog.setCanceledOnTouchOutside(true);
        //设置位置
        Window window = topicInfoDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        long screenWidth = dm.widthPixels;
        long screenHeight = dm.heightPixels;
        int heightPlay = (int) (screenWidth * 1.0 * 9 / 16);
        if (C.isPadLandscape(context)) {
            heightPlay = SizeUtils.dp2px(100);
        }
        params.width = (int) (screenWidth * 1.0);
        params.height = (int) ((screenHeight * 1.0) - heightPlay);
        // Anchored to the bottom edge, so the area left above it lines up with the player.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);


        // Item choices inside the dialog are not handled here.
        topicInfoDialog.setOnEventListener(new TopicInfoDialog.OnEventListener() {
            @Override
            public void choiceItem(int parentIndex, int childIndex) {

            }
        });
        topicInfoDialog.show();
    }

    //选集
    private void initChoiceItems() {

        // Without the entity, the section keeps its layout defaults and no title is set.
        if (mApiPlayDetailEntity == null) return;

        // The title is set before the emptiness check, but it stays hidden because the frame is
        // hidden when there are no episodes.
        tvIntroETitle.setText("选集 · " + mApiPlayDetailEntity.getBase_items().getTitle());

        final List<ApiPlayDetailEntity.SpeechChoiceItemsBean> speech_choice_items = mApiPlayDetailEntity.getSpeech_choice_items();
        if (speech_choice_items == null || speech_choice_items.size() == 0) {
            llFrameE3.setVisibility(View.GONE);
            return;
        }

        List<ContentNewItemEntity> listE = new ArrayList<>();
        // Stays 0 when no episode matches the current video, so the strip then starts at the first
        // item.
        int curPosition = 0;
        for (int i = 0; i < speech_choice_items.size(); i++) {
            ApiPlayDetailEntity.SpeechChoiceItemsBean speechChoiceItemsBean = speech_choice_items.get(i);
            // Speechother_type 2 marks the episode with the comment flag of ContentNewItemEntity.
            boolean isComment = (speechChoiceItemsBean.getSpeechother_type() == 2);
            listE.add(new ContentNewItemEntity(speechChoiceItemsBean.getId(),
                    speechChoiceItemsBean.getVideo_type(), speechChoiceItemsBean.getVideo_cover(), speechChoiceItemsBean.getTitle(),
                    speechChoiceItemsBean.getVideo_duration(), isComment, speechChoiceItemsBean.getMember_type(),
                    speechChoiceItemsBean.getIs_yixi_children()));

            // Records the index of the episode currently playing; if ids repeat, the last match
            // wins.
            if (mApiPlayDetailEntity.getBase_items().getId() == speechChoiceItemsBean.getId()) {
                curPosition = i;
            }
        }
        LinearLayoutManager layoutManagerE = new LinearLayoutManager(getContext());
        layoutManagerE.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvContentE.setLayoutManager(layoutManagerE);
        IntroEpisodeContentAdapter introEpisodeContentAdapter = new IntroEpisodeContentAdapter(listE, new IntroEpisodeContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int parentIndex, int childIndex) {
                MobclickAgent.onEvent(mContext, "v_5_0_6_event_play_detail_select_episode_click");

                if (mClickVideoListener != null) {
                    mClickVideoListener.playVideo(parentIndex, childIndex);
                }
            }
        });
        rvContentE.setAdapter(introEpisodeContentAdapter);

        // Tells the adapter which id to mark as playing.
        introEpisodeContentAdapter.setPlayingId(mApiPlayDetailEntity.getBase_items().getId());
        // Scrolls the current episode to one third of the phone width from the left edge. For
        // example, with 6 episodes and the current one at index 4, item 4 starts nPhoneWidth/3
        // pixels in.
        layoutManagerE.scrollToPositionWithOffset(curPosition, Config.nPhoneWidth / 3);

    }


    //商品
    private void initProduct() {

        // Hidden both when there is no entity and when it lists no products.
        if (mApiPlayDetailEntity == null) {
            llFrameProduct.setVisibility(View.GONE);
            return;
        }

        List<SpeakerPeripheryItemBean> list = mApiPlayDetailEntity.getSpeaker_periphery_items();
        if (list == null || list.isEmpty()) {
            llFrameProduct.setVisibility(View.GONE);
            return;
        }

        if (adapterProduct == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvProduct.setLayoutManager(layoutManager);
            // The adapter is built only on the first call that has products; later calls keep it
            // and its list unchanged.
            adapterProduct = new YixiProductIntroAdapter(list, new YixiProductIntroAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(final SpeakerPeripheryItemBean bean) {
                    StringUtils.isSpace(bean.getPath());
                    YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_videoplay_product");
                    // A tap logs an analytics event and passes the product's path to
                    // YixiPlayerUtils.launchMiniProgram.
                    YixiPlayerUtils.launchMiniProgram(context, bean.getPath());
                }
            });
            rvProduct.setAdapter(adapterProduct);
        }

    }


    //精彩片段
    private void initSmallVideo() {

        // Hidden both when there is no entity and when it lists no clips.
        if (mApiPlayDetailEntity == null) {
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        }

        List<SmallVideoEntity> list = mApiPlayDetailEntity.getSmall_video_items();
        if (list == null || list.isEmpty()) {
            llFrameSmallVideo.setVisibility(View.GONE);
            return;
        } else {
            // Unlike the product section, this one is made visible again whenever clips exist.
            llFrameSmallVideo.setVisibility(View.VISIBLE);
        }

        // The heading joins the fixed label and the speech title with a middle dot.
        tvIntroSmallVideoTitle.setText("精彩片段 · " + this.mApiPlayDetailEntity.getBase_items().getTitle());

        if (adapterSmallVideo == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSmallVideo.setLayoutManager(layoutManager);
            // The adapter is built once; taps on clips are not handled in this tab.
            adapterSmallVideo = new YixiSmallVideoAdapter(list, new YixiSmallVideoAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SmallVideoEntity bean) {
                }
            });
            rvSmallVideo.setAdapter(adapterSmallVideo);
        }
    }

    /**
     * Implemented by the host screen: goAllMessage opens the full comment list, and
     * showUserInfoInputDialog opens the input dialog requested by the comment adapter.
     */
    public interface OnAllMessageListener {
        void goAllMessage();//全部留言

        void showUserInfoInputDialog();//输入框，留言

    }

    /**
     * Receives the indices chosen in the episode strip or the recommendation list; the host
     * decides what to play.
     */
    public interface OnClickVideoListener {
        void playVideo(int parentIndex, int childIndex);
    }

}
