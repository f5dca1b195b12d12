/*
 * Runs the playback detail screen for one piece of content. It reads the content key from the
 * launching intent or from the static fields of C, requests the detail in play_detail, then builds
 * the intro, paper and message tabs and feeds the chosen streams into either the GSY video player
 * or the simple music player. Both players report progress into onMediaPosition, which drives the
 * local watch history, the play-count report and the automatic watched mark. When playback ends,
 * autoPlayNextEpisode picks the next item by list type and reloads it through play_detail or plays
 * it in place. A one-second Timer counts down the sleep timer and polls audio progress, while most
 * buttons read the cached detail fields and return early or use defaults until the first response
 * has arrived.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.gartario.module_vplayer.model.AudioInfo;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.selderia.module_home.R;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.selderia.module_home.fragment.IntroOtherVideoFg;
import com.selderia.module_home.fragment.IntroPaperFg;
import com.selderia.module_home.fragment.IntroSpeechFg;
import com.selderia.module_home.fragment.IntroWanxiangFg;
import com.selderia.module_home.fragment.IntroZhiyaAlbumFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_manage.ActivityUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.selderia.module_home.bean.PlayItem;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.StatusBarUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import java.util.HashMap;
import java.util.Map;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.widget.SwitchVideoTVWxDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.utils.YixiDownloadUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_network.constrant.U;
import java.io.File;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.DensityUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SharePicInfoEntity;
import androidx.lifecycle.LifecycleOwner;
import com.jalromex.module_base.base_api.res_data.ApiCommentShowEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.constant.SmallVideoMode;
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import com.luck.picture.lib.basic.PictureSelector;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.Utils;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.umeng.socialize.UMShareAPI;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.dialog.UserInfoInputDialog;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_util.FileUtils;
import android.view.WindowManager;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.DisplayMetrics;
import com.selderia.module_home.dialog.DownloadInfoDialog;
import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.module_base.base_util.SizeUtils;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.fragment.app.FragmentTransaction;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import java.util.TimerTask;

public class VplayerHomeAc extends BaseLandAc  {

    private static String TAG ="yixiAndroid:VplayerHomeAc";
    /**
     * Equals the literal 42 that fileSearch passes to startActivityForResult and that
     * onActivityResult tests, so the two literals and this constant have to change together.
     */
    private static final int READ_REQUEST_CODE = 42;

    /**
     * Tab labels by position. initTab always adds entries 0 and 2 but adds entry 1 only when
     * hasPaper is true, so the shown position of entry 2 is mFgMessageIndex rather than a fixed 2.
     */
    private String[] tabTitle = {"简介", "文稿", "留言"};

    /**
     * Together with the fields below, this is the key of the item on screen. play_detail
     * overwrites video_type and video_id from its own arguments on every success, and saveParam
     * mirrors the whole key into the static fields of C.
     */
    private int video_type = 0;
    private int video_id = 0;
    /**
     * Comes from the intent and defaults to 2. Value 2 makes onCreate restore the key from C and
     * start in audio mode. Value 1 opens audio only when the shared music player reports state 3.
     * Only value 0 lets startVideoFromPosition seek or start the video.
     */
    private int play_type = 0;
    /**
     * -1 means playlist playback, where the next item comes from
     * YixiPlayerUtils.arrayList_PlayList; a positive value means an album whose items are in
     * speech_album_items; 0 means neither. play_detail sends -1 to the server as 0.
     */
    private int album_id = 0;
    private int wanxiang_id = 0;
    /**
     * Positive while a section of a video_type 7 item plays. play_detail then feeds that section
     * through setMediaPlayerDataWanxiangDirs instead of the base item, and history rows use it as
     * their sub id.
     */
    private int child_id = 0;
    /**
     * Episode number of the current item. It is 1 for a fresh open and is replaced by
     * getWanxiangEpisode after each detail response.
     */
    private int episode = 0;
    /**
     * Section number used in history titles. initWanxianDir computes it from the dir item indexes,
     * it is reset to 0 for other types, and it is forced to 1 whenever an episode is picked from a
     * list.
     */
    private int child_index = 0;
    /**
     * Mirror the server flags is_collect and is_looked. initBottomUI refreshes both from
     * mBaseItemsBean, and the collect button reads isCollected to choose between delete and add.
     */
    private boolean isCollected=false;
    private boolean isLooked=false;
    /**
     * From the intent extra "message". It is passed only to the first play_detail call, which then
     * selects the message tab after loading.
     */
    private boolean isMessage=false;
    /**
     * Makes resetAudioPlayer reload the audio even when audio mode is already active. Handlers set
     * it to true before calling play_detail, but the success path there recomputes it from whether
     * the type or id changed.
     */
    private boolean isAnotherContent=false;


    /**
     * Progress record for the current key, created lazily in saveVideoPlayInfo and written to the
     * database by insertVideoPlayInfo. It stays non-null after a write, so later ticks keep
     * updating the same object.
     */
    private VideoPlayHistoryEntity videoPlayHistoryEntity=null;
    private String lastVideoPlay="";


    /**
     * Last picker result. It is handed back as preselected data when the picker opens again, and
     * its first entry is the photo that gets uploaded as avatar.
     */
    private List<LocalMedia> mSelectList=new ArrayList<LocalMedia>();
    /**
     * Avatar view inside the open profile dialog, set in showPickImage so onActivityResult can
     * show the chosen photo in it.
     */
    ImageView ivUserPhoto=null;

    private boolean isFullscreen=false;
    /**
     * Resume position in milliseconds. Seeking happens only for values above 2000, and
     * getStartPosition returns 0 for saved positions under 10000, so short offsets restart from
     * the beginning.
     */
    long startPosition=0L;
    /**
     * Whether the first load starts playing. Taken from the intent, then forced to true by the
     * global autoplay setting or by play_type 2.
     */
    boolean bAutoPlay=false;
    /**
     * True until the first startVideoFromPosition call. That first call seeks to startPosition
     * even when autoPlay is false, while later calls do nothing unless autoPlay is true.
     */
    boolean isFirstCreate=true;
    /**
     * Whether the video frame is expanded. The show-video button toggles it and swaps the frame
     * with the reading toolbar.
     */
    boolean bShowVideo=true;
    /**
     * Entries offered by the download dialog, rebuilt by the media-data setters. It holds quality
     * codes 1, 2 and 3 for the high, middle and low URL, and only for URLs that are not blank.
     */
    List<VideoDownloadEntity> arrayListDownload=new ArrayList<VideoDownloadEntity>();
    /**
     * Set when the member-join page is opened from the member lock. onResume clears it and, if the
     * user is now a member, reloads the detail from position 0.
     */
    boolean mNeedRefreshContent=false;
    /**
     * True while the music player is the active output. switchAudioPlayer returns early when asked
     * for the mode that is already active.
     */
    private boolean isAudioPlayer=false;
    /**
     * The next four fields hold the result of the last play_detail call. Most handlers return
     * early or fall back to defaults while they are null, because only a successful response fills
     * them.
     */
    private VideoResourceEntity mVideoEntity=null;
    private AudioInfo mAudioInfo=null;
    private ApiPlayDetailEntity mApiPlayDetailEntity=null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean=null;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean mWanxiangPlayAuthItemBean=null;
    /**
     * True when getArticle_discount_price() is above zero. The buy and gift buttons then pass
     * order type 13 instead of 11.
     */
    boolean hasMaterial=false;

    /**
     * Rebuilt together with every fragment field on each initViewPager call. The order of the
     * addFragment calls there defines the page indexes.
     */
    private FragmentStateAdapter<BaseFg> adapterFragment;
    private IntroZhiyaAlbumFg fgAlbum;
    IntroMessageFg fgMessage;
    IntroOtherVideoFg fgOtherVideo;
    private IntroPaperFg fgPaper;
    private IntroSpeechFg fgSpeech;
    private IntroWanxiangFg fgWanxiang;
    private IntroZhiyaAlbumFg fgZhiya;
    /**
     * Kept in a field so the close button inside the custom tip layout can hide this guide.
     */
    private GuideCaseView guideCaseView;
    /**
     * Set to true on the first onPrepared. resetRotateView only enables rotation once it is true,
     * and onDestroy releases the player only when it is true.
     */
    private boolean isPlay;
    private OrientationUtils orientationUtils;

    /**
     * Always this activity. initMessage casts it to LifecycleOwner.
     */
    private Context mContext;

    /**
     * Remaining sleep-timer ticks of about one second each. Long.MAX_VALUE means no sleep timer,
     * since counting down from it never reaches zero.
     */
    private long TIMER_DURTION = Long.MAX_VALUE;
    private Timer mTimer;
    private PlayTimerTask mPlayTimerTask;

    /**
     * The share callbacks only log, so a failed or cancelled share leaves no state behind to undo.
     */
    private UMShareListener shareListener=new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable error) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            Log.i(TAG, "分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    // 下标
    boolean hasPaper=true;
    /**
     * Page and tab index of the message fragment: 2 when the paper page exists and 1 otherwise.
     * Every jump to the messages and every update of the comment count uses it.
     */
    int mFgMessageIndex=2;


    /**
     * Set by showPlayLock and showMemberSeeLock. play_detail starts playback only while it is
     * false.
     */
    private boolean isLocked=false;
    /**
     * Set in onResume. onPause reports the milliseconds elapsed since then.
     */
    private long page_start=0;
    /**
     * States of the automatic watched mark. NORMAL holds until the last 30 seconds are reached,
     * NEED is set once the request is sent, and OVER is set after the server confirms.
     */
    private static int HASSEE_NORMAL=0;
    private static int HASSEE_NEED=1;
    private static int HASSEE_OVER=2;
    private int hasSeeStatus=HASSEE_NORMAL;

    /**
     * Key of the last play_count report and, for video_type 7, a counter of progress calls for
     * that key. Together they make one report per content.
     */
    int playcount_video_type=0;
    int playcount_video_id=0;
    int playcount_wx_count=0;
    boolean playcount_hasRecord=false;
    boolean opencount_hasRecord=false;
    /**
     * Entity built from the last inserted record. insertVideoPlayInfo skips any entity whose
     * compareTo against it returns true.
     */
    private VideoPlayHistoryEntity lastSaveEntity=null;

    ///////////////////////////////////////
    //真正的view区
    YixiVideoPlayer player_video;
    /**
     * Only one of player_video and player_audio is visible at a time. switchAudioPlayer,
     * resetVideoPlayer, resetAudioPlayer and continueAudioPlayer flip them.
     */
    YixiSimpleMusicPlayer player_audio;
    LinearLayout llBack;
    ImageView iv_back;
    TabSegment tabSegment;
    ViewPager contentViewPager;
    TextView tvBtnHasSee, ivShare, ivCollect , ivDownload;
    TextView tvInputMessage;
    LinearLayout llFrameMessage;
    TextView tvGift;
    LinearLayout llBuyOne  , llBuyMember, llFrameBuy;
    TextView tvBuyOnePrice,tvBuyOneOrignPrice, tvBuyMemberPrice;
    /**
     * player_lock is the pay overlay and member_see_lock the member overlay. Each one covers the
     * player, and the code that shows it also resets both players.
     */
    ConstraintLayout player_lock,member_see_lock;
    ImageView ivLockCover,ivMemberSeeCover;
    TextView ivBtnMemberSee, ivFreeSee;

    /**
     * Binds the layout views to fields. onCreate and the handlers use most of them without null
     * checks; only tvTitle, ivBack, clFrameVideo, the toolbar and the show-video button are
     * checked.
     */
    @Override
    public void initXMLVriables(){
        super.initXMLVriables();
        player_video = findViewById(R.id.player_video);
        player_audio = findViewById(R.id.player_audio);
        llBack = findViewById(R.id.llBack);
        iv_back = findViewById(R.id.iv_back);
        tabSegment = findViewById(R.id.tabSegment);
        contentViewPager = findViewById(R.id.contentViewPager);
        tvBtnHasSee = findViewById(R.id.tvBtnHasSee);
        ivShare = findViewById(R.id.ivShare);
        ivCollect = findViewById(R.id.ivCollect);
        ivDownload = findViewById(R.id.ivDownload);
        tvInputMessage = findViewById(R.id.tvInputMessage);
        llFrameMessage = findViewById(R.id.llFrameMessage);
        tvGift = findViewById(R.id.tvGift);
        llBuyOne = findViewById(R.id.llBuyOne);
        llBuyMember = findViewById(R.id.llBuyMember);
        llFrameBuy = findViewById(R.id.llFrameBuy);
        tvBuyOnePrice = findViewById(R.id.tvBuyOnePrice);
        tvBuyOneOrignPrice = findViewById(R.id.tvBuyOneOrignPrice);
        tvBuyMemberPrice = findViewById(R.id.tvBuyMemberPrice);
        player_lock = findViewById(R.id.player_lock);
        ivLockCover = findViewById(R.id.ivLockCover);
        member_see_lock = findViewById(R.id.member_see_lock);
        ivMemberSeeCover = findViewById(R.id.ivMemberSeeCover);
        ivBtnMemberSee = findViewById(R.id.ivBtnMemberSee);
        ivFreeSee = findViewById(R.id.ivFreeSee);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_vplayer_home;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();

        // 关闭之前打开的播放页
        ActivityUtil.colseToVPlayerActivity(VplayerHomeAc.class);
    }

    /**
     * Reads the key and start options, wires every bottom-bar and player callback, picks audio or
     * video mode, and finally posts play_detail, which fills in everything else once the detail
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        // The reading-mode header is wired only when the layout contains both its title and back
        // views. Its back arrow is tinted black.
        if (null != tvTitle && null != ivBack) {
            tvTitle.setText("阅读模式");
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_back);
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
            ivBack.setImageDrawable(drawable);
        }

        // Intent extras. When the extra is missing, play_type falls back to 2, which is the
        // restore path.
        video_type = getIntent().getIntExtra("video_type", 0);
        video_id = getIntent().getIntExtra("video_id", 0);
        play_type = getIntent().getIntExtra("play_type", 2);
        album_id = getIntent().getIntExtra("album_id", 0);
        child_id = getIntent().getIntExtra("child_id", 0);
        bAutoPlay = getIntent().getBooleanExtra("autoplay", false);
        isMessage = getIntent().getBooleanExtra("message", false);
        startPosition = getIntent().getLongExtra("startPosition", 0);
        // A saved position of two seconds or less counts as no position. For example, 1500 becomes
        // 0 and playback starts from the beginning.
        if(startPosition < 2000L) {
            startPosition = 0;
        }
        Log.i(TAG, "自动播放起始位置：" + startPosition);

        //是否列表自动播放
        if(MMKVUtils.getBoolean("autoplay", false)){
            // The stored global autoplay setting overrides a false value from the intent.
            bAutoPlay = true;
        }

        // Defaults for a fresh open. The restore path below replaces them with the values saved in
        // C.
        episode = 1;
        child_index = 0;

        //如果是音频播放暂停恢复
        if(play_type == 2){
            // Resumes the content that saveParam stored last, including its position, and forces
            // audio mode with autoplay. Every other play_type instead writes the intent's key into
            // C through saveParam.
            video_type = C.video_type;
            video_id = C.video_id;
            album_id = C.album_id;
            wanxiang_id = C.wanxiang_id;
            child_id = C.child_id;
            episode = C.episode;
            child_index = C.child_index;
            startPosition = C.startPosition;

            isAudioPlayer = true;
            bAutoPlay = true;
        }else{
            //保存信息
            saveParam();
        }

        //返回按钮
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        //输入评论
        tvInputMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The comment dialog needs only video_type and video_id, so it opens even before
                // any detail has arrived.
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_comment_click");

                if(null != mApiPlayDetailEntity && null != mApiPlayDetailEntity.getBase_items()) {
                    mApiPlayDetailEntity.getBase_items().getZhiyavideo_type();
                    mApiPlayDetailEntity.getBase_items().getSpeechother_type();
                }

                showInputMessageDialog(video_type, video_id);
            }
        });

        //视频播放器初始化
        initVideoPlayer();

        // The show-video toggle swaps the video frame with the toolbar and switches its own icon
        // between the full and normal images. It logs which direction was chosen before flipping
        // bShowVideo.
        ConstraintLayout clFrameVideo = findViewById(R.id.clFrameVideo);
        LinearLayoutCompat toolbar = findViewById(R.id.toolbar);
        LinearLayoutCompat llFrameBtnShowVideo = findViewById(R.id.llFrameBtnShowVideo);
        ImageView ivBtnShowVideo = findViewById(R.id.ivBtnShowVideo);
        if(null != clFrameVideo && null != ivBtnShowVideo) {
            clFrameVideo.setVisibility((bShowVideo) ? View.VISIBLE : View.GONE);
            if(null != toolbar) toolbar.setVisibility((bShowVideo) ? View.GONE : View.VISIBLE);
            llFrameBtnShowVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, Object> map = new HashMap<>();
                    map.put("type", bShowVideo ? "收起视频" : "展开视频");
                    YixiUmengUtils.onEventObject(v.getContext(), "v_5_1_9_event_vp_switch", map);
                    bShowVideo = !bShowVideo;
                    clFrameVideo.setVisibility((bShowVideo) ? View.VISIBLE : View.GONE);
                    if(null != toolbar) toolbar.setVisibility((bShowVideo) ? View.GONE : View.VISIBLE);
                    if(bShowVideo){
                        ivBtnShowVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_btn_full));
                    }else{
                        ivBtnShowVideo.setImageDrawable(getResources().getDrawable(R.mipmap.icon_btn_normal));
                    }
                }
            });
        }

        // On a pad in landscape the orientation helper is skipped and only the window fullscreen
        // is entered. The two true arguments hide the action bar and the status bar.
        player_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!C.isPadLandscape(mContext)){
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player_video.startWindowFullscreen(mContext, true, true);
            }
        });

        // Silences IJK player logging.
        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        player_video.setOnClickShareListener(new YixiVideoPlayer.OnClickShareListener() {
            @Override
            public void clickItem(int type) {

                // Sharing from the player overlay needs login. Without it the one-tap login page
                // opens instead of startShare.
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }else {
                    startShare(type);
                }
            }
        });

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // The share, collect and download icons start tinted with the neutral text colour.
        // initBottomUI later retints collect from the server flag.
        int color = getResources().getColor(com.jalromex.module_base.R.color.text_color33);

        Drawable drawable = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_play_share);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        ivShare.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ivShare.setTextColor(color);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_share_click");
                // Without login the one-tap login page opens and no share dialog is shown.
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }else {
                    showSharePop();
                }
            }
        });

        drawable = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_play_star);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        ivCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ivCollect.setTextColor(color);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collect requires login and ignores fast double taps. The analytics map records 1
                // when adding and 0 when removing.
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if(ClickUtils.isFastDoubleClick(v)) return;

                Map<String, Object> map = new HashMap<>();
                map.put("favor", isCollected ? 0 : 1);
                YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_play_detail_bottom_favor_click", map);
                // Removing sends a one-item list with type 1 to collection_delete. Adding uses
                // collection_change with type 1, which is the favourite branch there.
                if(isCollected){
                    List<PlayItem> list = new ArrayList<>();
                    list.add(new PlayItem(video_id, video_type, 1));
                    collection_delete(mContext, list);
                }else {
                    collection_change(mContext, video_id, video_type, 1);
                }
            }
        });

        drawable = ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_play_down);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        ivDownload.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ivDownload.setTextColor(color);
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double taps are ignored. The three values default to 1 when no detail has
                // arrived, which passes all three member checks below.
                if(ClickUtils.isFastDoubleClick(v)) return;
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_download_click");

                int category_id = 1;
                int tag = 1;
                int type = 1;
                if(null != mApiPlayDetailEntity && null != mApiPlayDetailEntity.getBase_items()) {
                    category_id = mApiPlayDetailEntity.getBase_items().getZhiyavideo_type();
                    tag = mApiPlayDetailEntity.getBase_items().getSpeechother_type();
                    type = mApiPlayDetailEntity.getBase_items().getMember_type();
                }

                // Non-members are blocked with the same toast in three cases: category 2 for
                // video_type 2, tag 2 for video_type 10, and member_type 2 for any type. Everyone
                // else gets showDownloadInfoDialog, which also checks login.
                if(!C.isYixiMember() && 2 == category_id && 2 == video_type){
                    YixiToastUtils.toast(mContext, "解锁本节目后可下载", Toast.LENGTH_SHORT, false);
                }else if(!C.isYixiMember() && 2 == tag && 10 == video_type){
                    YixiToastUtils.toast(mContext, "解锁本节目后可下载", Toast.LENGTH_SHORT, false);
                }else if(!C.isYixiMember() && 2 == type) {
                    YixiToastUtils.toast(mContext, "解锁本节目后可下载", Toast.LENGTH_SHORT, false);
                }else {
                    showDownloadInfoDialog();
                }

            }
        });

        //看过
        hasSeeStatus = HASSEE_NORMAL;
        // Starts with the not-watched look. initBottomUI switches to the watched look when
        // is_looked is 1.
        drawable = mContext.getResources().getDrawable(com.jalromex.module_base.R.mipmap.icon_play_hassee);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        tvBtnHasSee.setTextColor(color);
        tvBtnHasSee.setText("看过");
        tvBtnHasSee.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tvBtnHasSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(mContext, "v_5_2_3_event_videoplay_markview");

                //点击看过后改变显示状态
                int toStatus = 1;
                // Sends markType 2 when the item is already marked and 1 otherwise. looked_count
                // treats any markType other than 1 as unmarking.
                if(null != mBaseItemsBean && mBaseItemsBean.getIs_looked() == 1){
                    toStatus = 2;
                }

                List<Integer> lists = new ArrayList<>();
                lists.add(video_id);
                Object[] args = lists.toArray();
                // The list always holds the one current id, so this check always passes.
                if(args.length > 0) {
                    looked_count(mContext, video_type, toStatus, args);
                }
            }
        });

        //初始化播放器参数
        player_video.initTV(false);

        //音频播放器
        initAudioPlayer();
        // Callbacks raised from the video player's menu. The paper and analytics calls are
        // forwarded to the same helpers that the audio player's listener uses.
        player_video.setOnClickTVorAudioListener(new YixiVideoPlayer.OnClickTVorAudioListener() {
            @Override
            public void addPlaylist(int video_id, int video_type) {
                // Uses collection_change type 2, so the item is added to the watch list, not to
                // favourites.
                collection_change(mContext, video_id, video_type, 2);
            }

            @Override
            public void clickItem(int position) {
                //统计打开内容播放次数
                openVideoPlayCount(video_type, video_id);

                // In fullscreen, back is pressed first and the item runs one second later, which
                // gives the player time to return to the normal window.
                if(player_video.isFullScreen()){
                    onBackPressed(); //全屏状态时点击项目退出全屏
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickItemFromVideoPlayer(position);
                        }
                    }, 1000);
                }else {
                    clickItemFromVideoPlayer(position);
                }
            }

            @Override
            public void startPaperDownloadTask(int position, int video_type) {
                startDownloadTask();
            }

            @Override
            public void openPaper(String paperUrl) {
                openPaperNative(paperUrl);
            }

            @Override
            public String getPaperUrl() {
                return getPaperUrlInfo();
            }

            @Override
            public void onUMengEvent(String eventName) {
                YixiUmengUtils.onEvent(mContext, eventName);
            }

            @Override
            public void onUMengEventParams(String eventName, Map<String, Object> eventMap) {
                YixiUmengUtils.onEventObject(mContext, eventName, eventMap);
            }

            @Override
            public void exitFullScreen() {
                if(player_video.isFullScreen()){
                    onBackPressed();
                }
            }
        });

        // State read from the shared music player. Only the value 3 is treated as playing below.
        int state = YixiSimpleMusicPlayerManager.getInstance().getPlayerState();
        //显示音频播放布局
        if(play_type == 2){ //从Activity恢复播放
            // play_type 2 always asks for audio. Because isAudioPlayer was already set to true
            // above, switchAudioPlayer returns at its same-mode check.
            switchAudioPlayer(true, true);
        }else {
            //判断当前是否有音频播放，以及是否从首页推荐内容进入
            boolean isPlaying = (state == 3 && play_type == 1);
            // A play_type 1 open keeps an already playing audio track in audio mode; any other
            // case asks for video mode.
            switchAudioPlayer(isPlaying, true);
        }

        // Starts the timer with mode 0, which leaves TIMER_DURTION at Long.MAX_VALUE. The timer
        // still runs for audio progress polling.
        C.alarmModel = 0;
        startAlarmClock(C.alarmModel);

        //进入播放页，获取播放资源
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread so the request starts after the wiring above. Its
                // success callback fills the tabs, the locks and the players.
                play_detail(mContext, video_type, video_id, album_id, bAutoPlay, isMessage);
            }
        });
    }   //onCreate

    // 0: push to TV, 1: switch to audio
    private void clickItemFromVideoPlayer(int position) {

        // Position 0 only logs and shows the device dialog when U.tvSDK equals 1. Position 1
        // switches to audio only when the base item has a non-blank audio URL and otherwise shows
        // a toast.
        if(position == 0){
            MobclickAgent.onEvent(mContext,"v_5_0_4_event_play_detail_player_airplay_click");
            if (U.tvSDK == 1) {
                SwitchVideoTVWxDialog dialog = new SwitchVideoTVWxDialog(mContext);

                // The dialog is given a null device list and fills it itself. onItemClick does
                // nothing; only onStartPlay acts.
                List<DeviceInfo> devices = null;
                dialog.initList(devices, new SwitchVideoTVWxDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onStartPlay(DeviceInfo deviceInfo) {
                        // Without loaded streams nothing is pushed. Otherwise the current URL,
                        // title and device go into PushConfig before the player enters TV mode.
                        if(mVideoEntity == null){
                            return;
                        }
                        MobclickAgent.onEvent(mContext,"v_5_0_4_event_play_detail_player_airplay_success");

                        String currVideoUrl = player_video.getCurrentVideoUrl();
                        PushConfig.getInstance().setNetVideo(currVideoUrl);
                        PushConfig.getInstance().setmTitle(mVideoEntity.getmTitle());
                        PushConfig.getInstance().setmIsPushed(true);
                        PushConfig.getInstance().setpInfoWx(deviceInfo);

                        // Video mode is forced first so the push uses player_video. Rotation stays
                        // off while in TV mode.
                        switchAudioPlayer(false,true);
                        player_video.switchTV(true,deviceInfo,false);
                        orientationUtils.setEnable(false);

                    }
                });
                dialog.show();
            }
        }else if(position == 1) {
            MobclickAgent.onEvent(mContext,"v_5_0_4_event_play_detail_player_audio_click");
            boolean autoPlay = true;
            if(mBaseItemsBean != null && !StringUtils.isSpace(mBaseItemsBean.getAudio_url())){
                player_video.showToast("\u5207\u6362\u97f3\u9891",Toast.LENGTH_SHORT);
                // Audio starts playing only if the video was playing, so a paused video becomes
                // paused audio.
                autoPlay = player_video.isPlaying();
                switchAudioPlayer(true,autoPlay);
            }else{
                YixiToastUtils.toast(mContext,"\u6ca1\u6709\u97f3\u9891",Toast.LENGTH_SHORT,true);
            }
        }
    }

    private String getPaperUrlInfo() {
        // Returns the PDF draft URL only for a logged-in member with a loaded base item, and an
        // empty string in every other case.
        if (C.isLogin() && C.isYixiMember()) {
            if(mBaseItemsBean != null){
                return mBaseItemsBean.getPdf_draft_url();
            }
        }
        return "";
    }

    //download the draft paper
    private void startDownloadTask() {
        // Inserts one row and starts one download only when getPaperCache finds no row for this
        // user, type and id. A second tap therefore does not queue a duplicate.
        if(mBaseItemsBean == null){
            return;
        }
        String title = mBaseItemsBean.getTitle();
        String paperUrl = mBaseItemsBean.getPdf_draft_url();

        PaperDownloadDao mDownloadDao = DbUtil.getInstance().getAppDataBase().paperDownloadDao();
        if(getPaperCache() == null){
            PaperDownloadEntity downloadEntity = new PaperDownloadEntity(C.getUserid() ,video_type, video_id, title, paperUrl);
            mDownloadDao.insert(downloadEntity);
            YixiDownloadUtils.getInstance().startPaperSingleTask(downloadEntity.getUUID(),downloadEntity.getPaperUrl());
        }
    }

    //opens the local PDF only for logged-in members
    private void openPaperNative(String paperUrl) {

        // Returns silently on a blank path, for users who are not logged in, and for non-members.
        // Otherwise it opens the file in an external PDF viewer.
        if(StringUtils.isSpace(paperUrl)){
            return;
        }
        if(!C.isLogin()){
            return;
        }
        if(!C.isYixiMember()){
            return;
        }
        File file = new File(paperUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        // NEW_TASK is added because the viewer is started as its own task from this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "com.gartario.yixi.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
        } else {
            intent.setDataAndType(uri, "application/pdf");
        }
        // When no app can handle application/pdf, the user sees a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YixiToastUtils.toast(this,"\u8bf7\u5b89\u88c5PDF\u9605\u8bfb\u5668",Toast.LENGTH_SHORT,false);
        }
    }

    /**
     * Returns the first stored paper row for this user, type and id, or null when there is none.
     */
    private PaperDownloadEntity getPaperCache() {
        List<PaperDownloadEntity> cacheArr = DbUtil.getInstance().getAppDataBase().paperDownloadDao().selectItem(C.getUserid(),video_type, video_id);
        if (cacheArr != null && cacheArr.size() > 0) {
            return cacheArr.get(0);
        }
        return null;
    }

    /**
     * Only finishes the activity. Every navigation away from this screen goes through here.
     */
    private void exitActivity() {
        finish();
    }

    /**
     * Copies the key, the position and the auth item into C. The play_type 2 branch of onCreate
     * reads exactly these fields back.
     */
    private void saveParam() {

        C.video_type = video_type;
        C.video_id = video_id;
        C.album_id = album_id;
        C.wanxiang_id = wanxiang_id;
        C.child_id = child_id;
        C.episode = episode;
        C.child_index = child_index;
        C.startPosition = startPosition;
        C.wanxiangPlayAuthItemBean = mWanxiangPlayAuthItemBean;

    }

    /**
     * Starts the play timer.
     */
    private void startTimer() {
        // The null check keeps the many callers from stacking a second Timer. The first run
        // happens immediately and later runs follow every 1000 ms.
        if (mPlayTimerTask == null) {
            mTimer = new Timer();
            mPlayTimerTask = new PlayTimerTask();
            mTimer.schedule(mPlayTimerTask, 0, 1000);//starts now, then runs every second
        }
    }

    /**
     * Cancels and clears both the task and the Timer. It does nothing when both are already null,
     * and clearing the task is what lets startTimer build a new one.
     */
    private void stopTimer() {

        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Only records the mode in C. The countdown itself is changed by startAlarmClock.
     */
    public void resetAlarmClock(int alarmModel) {
        C.alarmModel = alarmModel;
    }

    //auto play of the next item, chosen by playlist, album and video type
    public void autoPlayNextEpisode() {

        // Nothing happens before the first detail arrives. Otherwise the current record gets its
        // end time and is flushed before moving on.
        if(mApiPlayDetailEntity == null ){
            return;
        }
        if (videoPlayHistoryEntity != null) {
            videoPlayHistoryEntity.setEndTime();
            insertVideoPlayInfo(videoPlayHistoryEntity);
        }

        // Dispatch by list type. album_id -1 uses the playlist, type 0 uses the album when
        // album_id > 0 and otherwise the speech list, type 7 uses episodes or sections, and types
        // 2 and 12 use the zhiya list.
        if(album_id == -1){
            autoPlayNextPlayList();
        }else if(video_type == 0){

            if(album_id > 0){
                autoPlayNextAlbum();
            }else{
                autoPlayNextSpeech();

            }
        }else if(video_type == 7){
            autoPlayNextWanxiang();
        }else if(video_type == 2 || video_type == 12){
            autoPlayNextZhiya();
        }
        // Separate from the chain above, so type 10 always reaches the speech list. With album_id
        // -1 the playlist runs first and autoPlayNextSpeech then returns at its own -1 check.
        if(video_type == 10){
            autoPlayNextSpeech();
        }


    }



    //wanxiang: next directory item, or else next episode
    private void autoPlayNextWanxiang() {
        // With a section playing, the next section is played from the already loaded detail
        // without a new request. Otherwise the next episode is loaded, but only when the auth item
        // allows video play.
        if(child_id > 0){
            List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items = mApiPlayDetailEntity.getWanxiang_dir_items();
            for (int i = 0; i < wanxiang_dir_items.size(); i++) {
                if (wanxiang_dir_items.get(i).getId() == child_id) {

                    // Nothing is scheduled when the current section is the last one; the return
                    // below still ends the search.
                    if (i + 1 < wanxiang_dir_items.size()) {
                        // Fullscreen is left first and the player is paused 200 ms later, which is
                        // before the 1000 ms step that loads the next item.
                        if (player_video.isFullScreen()) {
                            backPressed();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                public void run() {
                                    player_video.pause();
                                }
                            }, 200);
                        }

                        final ApiPlayDetailEntity.WanxiangDirItemsBean itemsBeanNext = wanxiang_dir_items.get(i + 1);
                        // After one second the section key is updated and saved before the resume
                        // position is read, because getStartPosition uses child_id as its sub id.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u8282\u4e07\u8c61\uff1avideoid="+itemsBeanNext.getId());

                                child_id = itemsBeanNext.getId();
                                child_index = itemsBeanNext.getIndex();
                                saveParam();
                                startPosition = getStartPosition(7, video_id, child_id, 0);

                                // Passes type 7 explicitly. Only the video player is started here;
                                // in audio mode the setter's own resetAudioPlayer call handles
                                // playback.
                                setMediaPlayerDataWanxiangDirs(itemsBeanNext,7);
                                if (!isAudioPlayer) {
                                    startVideoFromPosition(true);
                                }
                                if(fgWanxiang != null){
                                   fgWanxiang.refreshDirUI(itemsBeanNext.getId());
                                }
                            }
                        }, 1000);
                    }
                    // Returns once the current id is found, so the last section ends playback
                    // without falling into the episode branch.
                    return;
                }
            }
        }else{

            // Episode auto-advance needs an auth item whose getVideoPlay() is 1.
            if(mWanxiangPlayAuthItemBean != null && mWanxiangPlayAuthItemBean.getVideoPlay() == 1){
                List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> wanxiang_choice_items = mApiPlayDetailEntity.getWanxiang_choice_items();
                for (int i = 0; i < wanxiang_choice_items.size(); i++) {
                    if (wanxiang_choice_items.get(i).getId() == video_id) {

                        if (i + 1 < wanxiang_choice_items.size()) {
                            if (player_video.isFullScreen()) {
                                backPressed();
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    public void run() {
                                        player_video.pause();
                                    }
                                }, 200);
                            }
                            final ApiPlayDetailEntity.WanxiangChoiceItemsBean itemBeanNext = wanxiang_choice_items.get(i + 1);
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u96c6\u4e07\u8c61\uff1avideoid="+itemBeanNext.getId());

                                    // A new episode starts without a section, so child_id 0 and
                                    // child_index 1 are saved before the request.
                                    child_id = 0;
                                    child_index = 1;
                                    saveParam();
                                    startPosition = getStartPosition(7, itemBeanNext.getId(), child_id, 0);
                                    play_detail(mContext, 7, itemBeanNext.getId(), 0,true,false);

                                    if(fgWanxiang != null){
                                        fgWanxiang.refreshUIEpisode(itemBeanNext.getId());
                                    }

                                }
                            }, 1000);
                        }
                        return;
                    }
                }
            }

        }
    }

    //zhiya: plays the next episode, returns whether the current one was found
    private boolean autoPlayNextZhiya() {
        // Returns true when the current id is found, even if it is the last item and nothing is
        // scheduled.
        List<ApiPlayDetailEntity.ZhiyaChoiceItemsBean> zhiya_choice_items = mApiPlayDetailEntity.getZhiya_choice_items();
        boolean isFound = false;
        for (int i = 0; i < zhiya_choice_items.size(); i++) {
            if (zhiya_choice_items.get(i).getId() == video_id) {
                if (i + 1 < zhiya_choice_items.size()) {
                    final ApiPlayDetailEntity.ZhiyaChoiceItemsBean itemBeanNext = zhiya_choice_items.get(i + 1);

                    if (player_video.isFullScreen()) {
                        backPressed();
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            public void run() {
                                player_video.pause();
                            }
                        }, 200);
                    }

                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u96c6\u679d\u6860:videoid="+itemBeanNext.getId());
                            // Always uses type 2 for both the history lookup and the request;
                            // play_detail sends 2 to the server as 12.
                            startPosition = getStartPosition(2, itemBeanNext.getId(), 0,0);
                            play_detail(mContext,2, itemBeanNext.getId(), 0,true,false);
                        }
                    }, 1000);
                }
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    //next speech inside the album
    private void autoPlayNextAlbum() {
        // The album list stays in the current type and album_id, and the next item is loaded with
        // autoplay.
        if (album_id == -1) {
            return;
        }
        List<ApiPlayDetailEntity.SpeechAlbumItemsBean> speech_album_items = mApiPlayDetailEntity.getSpeech_album_items();
        for (int i = 0; i < speech_album_items.size(); i++) {
            if (speech_album_items.get(i).getId() == video_id) {
                if (i + 1 < speech_album_items.size()) {
                    if (player_video.isFullScreen()) {
                        backPressed();
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            public void run() {
                                player_video.pause();
                            }
                        }, 200);
                    }

                    final ApiPlayDetailEntity.SpeechAlbumItemsBean itemBeanNext = speech_album_items.get(i + 1);
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u96c6\u4e13\u8f91:videoid="+itemBeanNext.getId());
                            startPosition = getStartPosition(video_type, itemBeanNext.getId(), 0, album_id);
                            play_detail(mContext, video_type, itemBeanNext.getId(), album_id,true,false);
                        }
                    }, 1000);
                }
                break;
            }
        }
    }

    //next item of the playlist
    private void autoPlayNextPlayList() {
        // Static playlist shared through YixiPlayerUtils. The next entry is found by matching
        // video_id only, so a repeated id picks its first occurrence.
        List<ContentPlaylistItemEntity> arrayPlayList = YixiPlayerUtils.arrayList_PlayList;
        if(arrayPlayList == null || arrayPlayList.size() == 0){
            return;
        }else{
            for (int i = 0; i < arrayPlayList.size(); i++) {
                ContentPlaylistItemEntity playListNextEntity = arrayPlayList.get(i);
                if (playListNextEntity.getId() == video_id) {
                    if (i + 1 < arrayPlayList.size()) {
                        if (player_video.isFullScreen()) {
                            backPressed();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                public void run() {
                                    player_video.pause();
                                }
                            }, 200);
                        }

                        final ContentPlaylistItemEntity itemBeanNext = arrayPlayList.get(i + 1);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u4e2a\u89c6\u9891\uff08\u7a0d\u540e\u518d\u770b\uff09:videoid="+itemBeanNext.getId());
                                // Each entry carries its own type, so the playlist can mix types.
                                // playVideoPlaylist keeps album_id at -1, so the chain continues.
                                playVideoPlaylist(itemBeanNext.getType(),itemBeanNext.getId());
                            }
                        }, 1000);
                    }
                    break;
                }
            }
        }
    }
    /**
     * Walks the speech list until the current id and then loads the next entry, if there is one,
     * with that entry's own video type.
     */
    private void autoPlayNextSpeech() {
        if (album_id == -1) {
            return;
        }

        List<ApiPlayDetailEntity.SpeechChoiceItemsBean> speech_choice_items = mApiPlayDetailEntity.getSpeech_choice_items();

        for (int i = 0; i < speech_choice_items.size(); i++) {
            if (speech_choice_items.get(i).getId() != video_id) {
                continue;
            }

            int indexNext = i + 1;
            if (indexNext < speech_choice_items.size()) {

                if (player_video.isFullScreen()) {
                    backPressed();
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player_video.pause();
                        }
                    }, 200);
                }

                ApiPlayDetailEntity.SpeechChoiceItemsBean itemBeanNext = speech_choice_items.get(indexNext);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "--->自动播放下一集花絮:videoid=" + itemBeanNext.getId());
                        // The fields are updated before play_detail, so its success path sees the
                        // same type and id and computes isAnotherContent as false.
                        video_type = itemBeanNext.getVideo_type();
                        video_id = itemBeanNext.getId();
                        startPosition = getStartPosition(video_type, video_id, 0, album_id);
                        play_detail(mContext, video_type, video_id, album_id, true, false);
                    }
                }, 1000);

            }
            break;
        }
    }
    /**
     * 继续播放时间，如果记录时间已经 + 2000 > 总时间，则start = 0
     */
    private long getStartPosition(int video_type, int video_id, int sub_video_id, int album_id) {
        // Only logged-in users with an open database get a saved position; everyone else starts at
        // 0. The first history row for user, type, id and sub id is used.
        long startPosition = 0;
        if (C.isLogin()) {
            if (DbUtil.getInstance().isDbNull()) {
                return 0;
            }
            List<VideoPlayHistoryEntity> selectItem = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectItem(C.getUserid(),
                    video_type,
                    video_id,
                    sub_video_id);
            if (selectItem != null && selectItem.size() > 0) {
                long time = selectItem.get(0).getPlayTime();
                //结束点重播
                long totalTime = selectItem.get(0).getTotalTime();
                // A record within two seconds of the end restarts from zero. For example, 59000
                // played of 60000 gives 61000 > 60000, so the result is 0.
                if (time + 2000 > totalTime) {
                    time = 0;
                }
                //>10s时，从记录点播放
                if (time >= 10000) {
                    // Saved times under ten seconds are ignored. For example, 8000 of 60000 gives
                    // 0, while 15000 of 60000 gives 15000.
                    startPosition = time;
                }
            }
        }
        Log.i(TAG, "getStartPosition:" + startPosition);
        return startPosition;
    }

    /**
     * Single sink for progress. The video progress listener calls it with milliseconds, and the
     * timer calls it once a second in audio mode. All three savers return early on a zero position
     * or duration and while the pay lock is visible.
     */
    public void onMediaPosition(long position, long duration) {
        saveVideoPlayInfo(position, duration);
        saveVideoPlayCount(position, duration);
        saveHasSeeInfo(position, duration);
    }

    /**
     * Pauses whichever player is active. The sleep timer calls it when the countdown expires.
     */
    public void pauseMedia() {
        if (isAudioPlayer) {
            player_audio.pause();
        } else {
            player_video.pause();
        }
    }

    /**
     * Modes 1, 2 and 3 give 900, 1800 and 3600 ticks, about 15, 30 and 60 minutes. Any other
     * value, including 0 from onCreate, keeps Long.MAX_VALUE.
     */
    public void startAlarmClock(int time) {
        C.alarmModel = time;
        TIMER_DURTION = Long.MAX_VALUE;
        switch (time) {
            case 1:
                TIMER_DURTION = 15 * 60;
                break;
            case 2:
                TIMER_DURTION = 30 * 60;
                break;
            case 3:
                TIMER_DURTION = 60 * 60;
                break;
        }

        // Stopping clears mPlayTimerTask so startTimer can build a fresh Timer one second later.
        // During that second there are no ticks, so neither the countdown nor audio progress
        // advances.
        stopTimer();
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer();
            }
        }, 1000);
    }

    /**
     * Needs a loaded detail with share info. Codes 0 to 3 share a web link through the Umeng
     * ShareAction, 4 copies the link, 5 opens the system chooser and 6 builds a share picture.
     */
    public void startShare(int type) {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        ShareInfoEntity info = mApiPlayDetailEntity.getShare_info();
        if (info == null) {
            return;
        }

        // Analytics only: maps the content type and the target code to labels. Unknown values
        // simply leave that key out of the map.
        Map<String, Object> shareMap = new HashMap<>();
        if (video_type == 0) {
            shareMap.put("type", "演讲");
        }
        if (video_type == 2 || video_type == 12) {
            shareMap.put("type", "枝桠");
        }
        if (video_type == 3) {
            shareMap.put("type", "活动");
        }
        if (video_type == 4) {
            shareMap.put("type", "记录");
        }
        if (video_type == 7 || video_type == 17) {
            shareMap.put("type", "万象");
        }

        if (type == 0) {
            shareMap.put("platform", "微信");
        }
        if (type == 1) {
            shareMap.put("platform", "朋友圈");
        }
        if (type == 2) {
            shareMap.put("platform", "QQ好友");
        }
        if (type == 3) {
            shareMap.put("platform", "微博");
        }
        if (type == 4) {
            shareMap.put("platform", "复制链接");
        }
        if (type == 5) {
            shareMap.put("platform", "更多");
        }
        if (type == 6) {
            shareMap.put("platform", "生成图片");
        }
        YixiUmengUtils.onEventObject(mContext, "v_5_0_7_event_play_share_platform_click", shareMap);

        String title = info.getName();
        String content = info.getIntro();
        String cover = info.getCover();
        UMImage image = new UMImage(VplayerHomeAc.this, cover);//网络图片
        UMWeb web = new UMWeb(info.getUrl());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        // Codes 0, 1, 2, 3 and 5 leave fullscreen before opening another screen. Code 4 stays in
        // fullscreen and only shows a toast.
        isFullscreen = player_video.isFullScreen();
        if (type == 0) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 1) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 2) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            // The QQ path sets Tencent's permission flag before sharing.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 3) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(VplayerHomeAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .share();
        } else if (type == 4) {
            // Copies the share URL as plain text with an empty label.
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", info.getUrl());
            cm.setPrimaryClip(clip);
            YixiToastUtils.toast(VplayerHomeAc.this, "复制成功", Toast.LENGTH_SHORT, false);
        } else if (type == 5) {
            if (isFullscreen) {
                onBackPressed();
            }
            // Shares only the URL as text/plain, with the share name as the chooser title.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, info.getUrl());
            shareIntent = Intent.createChooser(shareIntent, title);
            startActivity(shareIntent);
        } else if (type == 6) {
            // Needs share_pic_info. The picture is built by YixiShareUtils from these fields plus
            // the cover's bitmap and colour.
            if (mApiPlayDetailEntity != null) {
                if (mApiPlayDetailEntity.getShare_pic_info() == null) {
                    return;
                }
                SharePicInfoEntity picInfoEntity = mApiPlayDetailEntity.getShare_pic_info();
                int yixiShareType = YixiShareUtils.getInstance().convertShareType(picInfoEntity.getVideo_type());
                YixiShareUtils.ShareInfoEntity sss = new YixiShareUtils.ShareInfoEntity(yixiShareType,
                        picInfoEntity.getCover(), picInfoEntity.getName(), picInfoEntity.getAvatar(), picInfoEntity.getNickname(),
                        picInfoEntity.getIntro(), picInfoEntity.getAllContents(), picInfoEntity.getUrl()
                );
                sss.setAccount_type(picInfoEntity.getAccount_type());
                showLoading(1000);
                // Loads the cover with Glide. The colour and bitmap are worked out in
                // onResourceReady before the share page is launched.
                Glide.with(VplayerHomeAc.this).load(sss.getCover())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                Bitmap bitmap;
                                String str = resource.getClass().getSimpleName();

                                // A GIF cover uses its first frame. Every other drawable is read
                                // as a BitmapDrawable.
                                if (str.equals("GifDrawable")) {
                                    bitmap = ((GifDrawable) resource).getFirstFrame();
                                } else {
                                    bitmap = ((BitmapDrawable) resource).getBitmap();
                                }
                                // Palette returns the given default -1 when a swatch is missing.
                                // The chain tries muted, dark muted, dark vibrant, vibrant, light
                                // muted and light vibrant, and ends with gray.
                                int vibrant
                                        = Palette.from(bitmap)
                                        .generate()
                                        .getMutedColor(-1);
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getDarkMutedColor(-1);
                                }
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getDarkVibrantColor(-1);
                                }
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getVibrantColor(-1);
                                }

                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getLightMutedColor(-1);
                                }
                                if (vibrant == -1) {
                                    vibrant
                                            = Palette.from(bitmap)
                                            .generate()
                                            .getLightVibrantColor(-1);
                                }

                                if (vibrant == -1) {
                                    vibrant = Color.GRAY;
                                }
                                int bgColor = vibrant;
                                sss.setBgColor(bgColor);
                                sss.setBitmap(bitmap);
                                // The share page reads this entity from the YixiShareUtils
                                // instance, so it is stored before the page is launched.
                                YixiShareUtils.getInstance().setShareInfoEntity(sss);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RouterUtil.launchSharePicture(0);
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Rebuilds the tabs from scratch on each call: intro, then paper when hasPaper is true, then
     * messages. The tabs are tied to contentViewPager, so initViewPager has to set the adapter
     * first.
     */
    public void initTab() {
        tabSegment.reset();
        tabSegment.addTab(new TabSegment.Tab(tabTitle[0]));
        if (hasPaper) {
            tabSegment.addTab(new TabSegment.Tab(tabTitle[1]));
        }
        tabSegment.addTab(new TabSegment.Tab(tabTitle[2]));
        int tab_dis = DensityUtils.dp2px(mContext, 28);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(tab_dis);
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(tab_dis, 0, tab_dis, 0);
        // Index 0 logs the intro event. The message index logs the comment event, and every other
        // index, 0 included, logs the pdf event. Then the tab is selected and the show-video
        // toggle is updated.
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                if (index == 0) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_click");
                }
                if (index == mFgMessageIndex) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_comment_click");
                } else {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_pdf_click");
                }
                gotoMessageTab(index);
                showTabBtn(index);
            }
        });
        // The first page starts selected, which hides the show-video toggle.
        showTabBtn(0);
        // Swipes also update the toggle, because tab clicks alone would miss page changes made by
        // swiping.
        contentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showTabBtn(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The show-video toggle is hidden on the intro page and shown on the paper and message pages.
     */
    private void showTabBtn(int index) {
        LinearLayoutCompat compat = findViewById(com.selderia.module_home.R.id.llFrameBtnShowVideo);
        if (compat == null) {
            return;
        }
        compat.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Creates a new adapter and new fragments on every detail response, so no state survives from
     * the previous content.
     */
    public void initViewPager(ApiPlayDetailEntity entity) {
        adapterFragment = new FragmentStateAdapter<>(getSupportFragmentManager());
        fgPaper = new IntroPaperFg();
        fgMessage = new IntroMessageFg();
        fgAlbum = new IntroZhiyaAlbumFg();
        fgSpeech = new IntroSpeechFg();
        fgZhiya = new IntroZhiyaAlbumFg();
        fgWanxiang = new IntroWanxiangFg();
        // The add order defines the page indexes: the intro page first, the paper page only with a
        // draft URL, and the message page last. mFgMessageIndex is set before initMessage, so the
        // count callback uses the right index.
        initSketch(entity);
        hasPaper = initPaper(entity);
        mFgMessageIndex = hasPaper ? 2 : 1;
        initMessage(entity);
        // Keeps one page on each side of the current page alive.
        contentViewPager.setOffscreenPageLimit(1);
        contentViewPager.setAdapter(adapterFragment);
        contentViewPager.setCurrentItem(0, false);

        initTab();
        // The label carries the comment count when it is above zero, for example the label
        // followed by " 12". Zero or a negative count shows the bare label.
        ApiPlayDetailEntity.BaseItemsBean base_items = entity.getBase_items();
        int message_count = base_items.getComment_count();
        String tab_text_mesage = message_count > 0 ? "留言 " + message_count : "留言";
        tabSegment.updateTabText(mFgMessageIndex, tab_text_mesage);

        // Only a pad in landscape gets the side list of other videos.
        if (C.isPadLandscape(mContext)) {
            initOtherVideoOfPad(entity);
        }
    }

    /**
     * Retints the watched and collect buttons from the server flags, then rebuilds the buy bar
     * with showBottomUI. Fresh drawables are wrapped on every call so the tints do not build up.
     */
    public void initBottomUI(ApiPlayDetailEntity.BaseItemsBean base_items) {
        if (base_items == null) {
            return;
        }
        int normalColor = getResources().getColor(com.jalromex.module_base.R.color.text_color33);
        int pressColor = getResources().getColor(com.jalromex.module_base.R.color.colorAccent);
        isLooked = base_items.getIs_looked() == 1;
        Drawable tvBtnHasSeeDrawable = mContext.getResources().getDrawable(com.jalromex.module_base.R.mipmap.icon_play_hassee);
        tvBtnHasSeeDrawable = DrawableCompat.wrap(tvBtnHasSeeDrawable);
        if (isLooked) {
            DrawableCompat.setTint(tvBtnHasSeeDrawable, pressColor);
            tvBtnHasSee.setTextColor(pressColor);
            tvBtnHasSee.setText("已看");
        } else {
            DrawableCompat.setTint(tvBtnHasSeeDrawable, normalColor);
            tvBtnHasSee.setTextColor(normalColor);
            tvBtnHasSee.setText("看过");
        }
        tvBtnHasSee.setCompoundDrawablesWithIntrinsicBounds(null, tvBtnHasSeeDrawable, null, null);

        isCollected = base_items.getIs_collect() == 1 ? true : false;
        Drawable ivCollectDrawable = mContext.getResources().getDrawable(com.jalromex.module_base.R.mipmap.icon_play_star);
        ivCollectDrawable = DrawableCompat.wrap(ivCollectDrawable);
        if (isCollected) {
            DrawableCompat.setTint(ivCollectDrawable, pressColor);
            ivCollect.setTextColor(pressColor);
            ivCollect.setText("已收藏");
        } else {
            DrawableCompat.setTint(ivCollectDrawable, normalColor);
            ivCollect.setTextColor(normalColor);
            ivCollect.setText("收藏");
        }
        ivCollect.setCompoundDrawablesWithIntrinsicBounds(null, ivCollectDrawable, null, null);
        showBottomUI();
    }


    /**
     * Adds the intro page that fits the list type: playlist, album, wanxiang, zhiya, or speech for
     * types 0, 4 and 10. For any other type no intro page is added.
     */
    public void initSketch(ApiPlayDetailEntity data) {
        // Playlist mode. Entries with child_id -1 stay in this screen through playVideoPlaylist.
        // Other entries open a new player page for their child_id and close this one.
        if (album_id==-1) {
            fgAlbum.initData(data, false,
                    -1,
                    new IntroZhiyaAlbumFg.OnClickGoListener() {
                        @Override
                        public void go(int type, int id) {

                        }

                        @Override
                        public void showUserInfoInputDialog() {

                        }
                    },
                    new IntroZhiyaAlbumFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int _type, int _id, int child_id) {
                            if (child_id==-1) {
                                // 播放列表
                                playVideoPlaylist(_type, _id);
                            } else {
                                YixiPlayerUtils.launchPlayerHome(_type, _id, 0, 0, child_id, false, true);
                                VplayerHomeAc.this.exitActivity();
                            }
                        }
                    });
            adapterFragment.addFragment(fgAlbum, "稍后再看");
        } else
        if (album_id>0) {
            // Album mode. Entries with a positive child_id reload here and pass it as the album
            // id. Others open a new player page and close this one.
            fgAlbum.initData(data, false,
                    album_id,
                    new IntroZhiyaAlbumFg.OnClickGoListener() {
                        @Override
                        public void go(int type, int id) {
                            if (type==0) {
                                gotoMessageTab(mFgMessageIndex);
                            }
                        }

                        @Override
                        public void showUserInfoInputDialog() {
                            // 修改用户信息
                            boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                            // Asks for profile data only when the server flag is 1 and the
                            // per-user local flag is still false. showInputUserInfoDialog sets
                            // that flag, so the prompt appears once per user. The same check
                            // repeats in the callbacks below.
                            if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputUserInfoDialog();
                                    }
                                }, 300);
                            }
                        }
                    },
                    new IntroZhiyaAlbumFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int _type, int _id, int child_id) {
                            // Reads the resume position with sub id 0 and then loads with the
                            // global autoplay setting.
                            if (child_id>0) {
                                startPosition = getStartPosition(_type, _id, 0, child_id);
                                isAnotherContent = true;
                                boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                                play_detail(mContext, _type, _id, child_id, isAutoPlay, false);
                            } else {
                                YixiPlayerUtils.launchPlayerHome(_type, _id, 0, 0, 0, false, true);
                                VplayerHomeAc.this.exitActivity();
                            }
                        }
                    });
            adapterFragment.addFragment(fgAlbum, "专辑");
        } else { // 无专辑
            // 万象
            if (video_type == 7) {
                // Wanxiang intro. go type 0 jumps to the messages and type 1 opens the wanxiang
                // home for the id and closes this screen.
                fgWanxiang.initData(data,

                        new IntroWanxiangFg.OnClickGoListener() {
                            @Override
                            public void go(int type, int id) {
                                if (type==0) {
                                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_comment_all_click");
                                    gotoMessageTab(mFgMessageIndex);
                                } else if (type==1) {
                                    RouterUtil.launchWanxiangHome(id);
                                    exitActivity();
                                }
                            }

                            @Override
                            public void showUserInfoInputDialog() {
                                // 修改用户信息
                                boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                                if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputUserInfoDialog();
                                        }
                                    }, 300);
                                }
                            }
                        },
                        new IntroWanxiangFg.OnClickVideoListener() {
                            @Override
                            public void playVideo(int _type, int _id) {
                                // A plain replay clears the section and saves the key before
                                // reloading, so the new detail starts at the episode level.
                                child_id = 0; child_index = 1;
                                saveParam();
                                boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                                play_detail(mContext, _type, _id, 0, isAutoPlay, false);
                            }
                    @Override
                    public void playVideoChoice(ApiPlayDetailEntity.WanxiangChoiceItemsBean wanxiangChoice) {
                        // Picking an episode clears the section and resumes that episode from its
                        // own history position.
                        if (wanxiangChoice==null) return;
                        child_id = 0;  child_index = 1;
                        saveParam();
                        startPosition = getStartPosition(7, wanxiangChoice.getId(), 0, 0);
                        isAnotherContent = true;
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                        play_detail(mContext, 7, wanxiangChoice.getId(), 0, isAutoPlay, false);
                    }
                            @Override
                            public void playVideoDir(ApiPlayDetailEntity.WanxiangDirItemsBean wanxiangDir) {
                                // Picking a section plays it from the already loaded detail
                                // without a new request. It starts only in video mode while the
                                // pay lock is hidden, seeking first when the saved position is
                                // over 2000 ms.
                                if (wanxiangDir==null) return;
                                child_id = wanxiangDir.getId();
                                child_index = wanxiangDir.getIndex();
                                saveParam();
                                startPosition = getStartPosition(7, video_id, child_id, 0);
                                isAnotherContent = true;
                                setMediaPlayerDataWanxiangDirs(wanxiangDir, video_type);
                                if (!isAudioPlayer &&player_lock.getVisibility()==View.GONE) {
                                    if (startPosition>2000) {
                                        player_video.setSeekOnStart(startPosition);
                                        Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition="+startPosition);
                                    }
                                    player_video.startPlayLogic();
                                }
                            }
                        });
                adapterFragment.addFragment(fgWanxiang,"万象");
            } else if (video_type == 2 || video_type == 12) { // 枝丫
                // Zhiya intro. The true flag and album 0 are passed to the same fragment class
                // that the album mode uses.
                fgZhiya.initData(data, true, 0,
                        new IntroZhiyaAlbumFg.OnClickGoListener() {
                            @Override
                            public void go(int type, int id) {
                                if (type==0) {
                                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_comment_all_click");
                                    gotoMessageTab(mFgMessageIndex);
                                }
                            }

                            @Override
                            public void showUserInfoInputDialog() {
                                // 修改用户信息
                                boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                                if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputUserInfoDialog();
                                        }
                                    }, 300);
                                }
                            }
                        },
                        new IntroZhiyaAlbumFg.OnClickVideoListener() {
                    @Override
                    public void playVideo(int _type, int _id, int child_id) {
                        startPosition = getStartPosition(_type, _id, 0, child_id);
                        isAnotherContent = true;
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                        play_detail(mContext, _type, _id, child_id, isAutoPlay, false);
                    }
                });
                adapterFragment.addFragment(fgZhiya, "枝丫");
            } else if (video_type == 0 || video_type == 4 || video_type == 10) { // 演讲
                // Speech intro for types 0, 4 and 10. Picked entries reload here with their own
                // history position.
                fgSpeech.initData(data, new IntroSpeechFg.OnAllMessageListener() {
                    @Override
                    public void goAllMessage() {
                        MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_tab_intro_comment_all_click");
                        gotoMessageTab(mFgMessageIndex);
                    }

                    @Override
                    public void showUserInfoInputDialog() {
                        // 修改用户信息
                        boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                        if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInputUserInfoDialog();
                                }
                            }, 300);
                        }
                    }
                }, new IntroSpeechFg.OnClickVideoListener() {
                    @Override
                    public void playVideo(int _type, int _id) {
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                            startPosition = getStartPosition(_type, _id, 0, 0);
                            isAnotherContent = true;
                            play_detail(mContext, _type, _id, 0, isAutoPlay, false);
                    }
                });
                adapterFragment.addFragment(fgSpeech, "演讲记录");
            }
        }

    }

    /**
     * 切换到留言标签页
     * @param index 留言标签页的位置
     */
    private void gotoMessageTab(int index) {
        tabSegment.selectTab(index);
    }
    /**
     * Keeps album_id at -1, so auto-advance stays in the playlist. The position is read with album
     * -1 and the load always autoplays.
     */
    public void playVideoPlaylist(int _type, int _id) {
        startPosition = getStartPosition(_type, _id, 0, -1);
        isAnotherContent = true;
        play_detail(mContext, _type, _id, -1, true, false);
    }
    /**
     * The page exists only when draft_url is not blank; the returned flag becomes hasPaper. This
     * method reads draft_url, while the PDF download uses pdf_draft_url.
     */
    public boolean initPaper(ApiPlayDetailEntity data) {
        // 空链接不显示
        if (StringUtils.isSpace(data.getBase_items().getDraft_url())) {
            return false;
        }

        adapterFragment.addFragment(fgPaper,"文稿");
        fgPaper.initData(data.getBase_items().getDraft_url(),data);
        return true;
    }

    /**
     * The message page is always added, and always last.
     */
    public void initMessage(ApiPlayDetailEntity data) {
        // 留言
        fgMessage.initData(video_type, video_id, data);
        // mContext is this activity, so the cast always succeeds.
        fgMessage.setLifecycleOwner((LifecycleOwner) mContext);
        fgMessage.setUmeng_flag(2);
        fgMessage.setOnShowtotal(new IntroMessageFg.OnShowTotal() {
            @Override
            public void showTotal(int total) {
                // The fragment reports its loaded total, which replaces the count set from the
                // detail response.
                tabSegment.updateTabText(mFgMessageIndex, total>0?"留言 "+ total :"留言");
            }

            @Override
            public void showUserInfoInputDialog() {
                // 修改用户信息
                boolean isShowLocal = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);
                if (C.uVerifyEntity.getUser().getIs_need_change_userinfo() == 1 && !isShowLocal) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInputUserInfoDialog();
                        }
                    }, 300);
                }
            }
        });
        adapterFragment.addFragment(fgMessage,"留言");
    }
    /**
     * 获取展示信息
     */
    public void getCommentShow(int videoType, int videoId) {
        // Requests the comment summary with the fixed arguments 1, 1 and 20. On success it feeds
        // the message fragment and updates the tab count.
        ApiUtil.getProjectApi()
                .comment_show(videoType, videoId, 1, 1, 20)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCommentShowEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiCommentShowEntity> response) {
                        Log.i(TAG, "comment_show:onSuccess()");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (fgMessage!=null)
                                    fgMessage.initBasicData(response.getData());
                                if (tabSegment==null) return;
                                int total = response.getData().getTotal();
                                tabSegment.updateTabText(mFgMessageIndex, total>0?"留言 "+ total :"留言");
                            }
                        });
                    }
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                    @Override
                    public boolean showErrorMsg(String msg) {
                        return true;
                    }
                }));
    }
    /**
     * Switches between the two players and carries the position across. Asking for the mode
     * already active returns at once, and a mode change restarts the timer.
     */
    public void switchAudioPlayer(Boolean isAudio, boolean isImmediatelyPlay) {
        if (isAudioPlayer ==isAudio) return;
        isAudioPlayer = isAudio;
        if (isAudio) { // 修改player_video为player_audio
            player_video.setVisibility(View.GONE);
            player_audio.setVisibility(View.VISIBLE);
            // The position is read before resetPlayer, so the audio resumes where the video seek
            // bar was.
            long currentPosition = player_video.getSeekBarPosition();
            long stime = System.currentTimeMillis();
            player_video.resetPlayer();
            Log.i(TAG, "---> player_video time = "+(System.currentTimeMillis()-stime));
            // The audio keeps the video's playback speed through C.fVideoPlayScale. Rotation stays
            // off while audio is shown.
            player_audio.resetPlayerDelay(mAudioInfo, currentPosition, video_id, video_type, isImmediatelyPlay);
            YixiSimpleMusicPlayerManager.getInstance().setSpeed(C.fVideoPlayScale);
            orientationUtils.setEnable(false);
        } else { // 修改player_audio为player_video
            player_video.setVisibility(View.VISIBLE);
            player_audio.setVisibility(View.GONE);

            player_video.setSpeed(C.fVideoPlayScale);
            // The resume point comes from the audio player's mCurrentDurtion. Only values over
            // 2000 ms are queued with setSeekOnStart.
            startPosition = player_audio.mCurrentDurtion;
            if (startPosition>2000) {
                player_video.setSeekOnStart(startPosition);
                Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition="+startPosition);
            }
            player_video.startPlayLogic();
            // When no playback is wanted, the video is still started and then paused 400 ms later.
            // It ends up at the resume point but not playing.
            if (!isImmediatelyPlay) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        player_video.pause();
                    }
                }, 400);
            }
            resetRotateView();
        }
        startTimer();
    }

    /**
     * Forces video mode: leaves TV mode, stops the audio and applies the stored speed. The video
     * starts only on request, which setMediaPlayerData does not make but the section setters do.
     */
    public void resetVideoPlayer(boolean isImmediatelyPlay) {
        isAudioPlayer = false;
        player_video.setVisibility(View.VISIBLE);
        player_audio.setVisibility(View.GONE);
        player_video.exitTV();
        player_audio.stop();
        player_video.setSpeed(C.fVideoPlayScale);
        if (isImmediatelyPlay)
            player_video.startPlayLogic();
        resetRotateView();
        startTimer();
    }
    public void resetAudioPlayer(boolean isImmediatelyPlay) {
        // A full reload happens when coming from video mode or when the content changed: both
        // players are reset and the audio loads from startPosition, stopped again if no playback
        // is wanted. Otherwise the same audio restarts from 0.
        if (!isAudioPlayer|| isAnotherContent) { // 当前是视频播放才重置,[内容ID不一样，也要更新]
            isAudioPlayer = true;
            // 视频切音频时，用startPosition作为留声机的起始时间
            long currentPosition = startPosition;
            player_video.resetPlayer();
            player_audio.stop();
            player_audio.resetPlayerDelay(mAudioInfo, currentPosition, video_id, video_type, true);
            if (!isImmediatelyPlay) {
                player_audio.stop();
            }
        } else {
            player_audio.resetPlayerDelay(mAudioInfo, 0, video_id, video_type, true);
        }
        player_video.setVisibility(View.GONE);
        player_audio.setVisibility(View.VISIBLE);
        orientationUtils.setEnable(false);
        startTimer();
    }
    /**
     * Moves to audio mode without the same-mode check, taking the position from the video seek
     * bar.
     */
    public void continueAudioPlayer() {
        isAudioPlayer = true;
        long currentPosition = player_video.getSeekBarPosition();
        player_audio.continuePlayer(mAudioInfo, currentPosition, video_id, video_type);
        player_video.setVisibility(View.GONE);
        player_audio.setVisibility(View.VISIBLE);
        orientationUtils.setEnable(false);
        startTimer();
    }

    /**
     * Sets up the video player once, in onCreate: it clears the current streams, sets the speed to
     * 1.0 and installs the player and progress callbacks.
     */
    public void initVideoPlayer() {
        mVideoEntity = null;
        C.fVideoPlayScale = 1.0f;
        // Clears the pushed streams until the first detail supplies new ones.
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);

        // Selects Exo2PlayerManager through the static PlayerFactory, which affects every player
        // created after this call.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        resolveNormalVideoUI();
        orientationUtils = new OrientationUtils(this, player_video);
        // Rotation stays off until onPrepared enables it from isRotateWithSystem. On a pad in
        // landscape the player gets no orientation helper at all.
        orientationUtils.setEnable(false);
        player_video.setOrientationUtils(!C.isPadLandscape(mContext)?orientationUtils:null);

        // Sent with every stream request through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");
        // Touch gestures are on, the seek ratio is 3, streams are cached while playing, a Wi-Fi
        // tip is shown, the lock button appears in fullscreen, and the controls hide after 5000
        // ms.
        GSYVideoOptionBuilder mGSYVideoOptionBuilder = new GSYVideoOptionBuilder();
        mGSYVideoOptionBuilder
                .setIsTouchWiget(true)
                .setSeekRatio(3.0f)
                .setThumbPlay(true)
                .setSpeed(1)
                .setShowDragProgressTextOnSeekBar(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setMapHeadData(header)
                .setCacheWithPlay(true)
                .setNeedShowWifiTip(true)
                .setNeedOrientationUtils(!C.isPadLandscape(mContext))
                .setSpeed(C.fVideoPlayScale)
                .setDismissControlTime(5000)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // The first prepare enables rotation and sets isPlay, which
                        // resetRotateView and onDestroy depend on.
                        orientationUtils.setEnable(player_video.isRotateWithSystem());
                        isPlay = true;
                        player_video.setPlay(isPlay);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // End of the video moves to the next item.
                        autoPlayNextEpisode();
                    }


                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen returns to portrait, except on a pad in landscape.
                        if (orientationUtils != null && !C.isPadLandscape(mContext)) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the controls also locks rotation; unlocking restores it.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player_video);

        player_video.setNeedAutoAdaptation(true);
        // The alarm menu inside the player restarts the sleep timer with the chosen mode.
        player_video.setOnChangeAlarmClockListener(new YixiVideoPlayer.OnChangeAlarmClockListener() {
            @Override
            public void OnChangeAlarmClock(int state) {
                startAlarmClock(state);
            }
        });
        player_video.setOnEventListener(new YixiVideoPlayer.OnEventListener() {
            @Override
            public void autoComplete() {

            }
        });

        // End of the audio also moves to the next item.
        player_audio.setOnEventListener(new YixiSimpleMusicPlayer.OnEventListener() {
            @Override
            public void autoComplete() {
                autoPlayNextEpisode();
            }
        });

        // Stores the position and duration on the player, with currentTime in whole seconds (for
        // example 65432 ms gives 65), then hands the milliseconds to onMediaPosition.
        player_video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                player_video.currentPosition = currentPosition;
                player_video.duration = duration;
                player_video.currentTime = currentPosition / 1000;
                onMediaPosition(currentPosition, duration);
            }
        });



    }

    /**
     * Turns the base item into streams, download entries and audio info. With no stream URL at all
     * it decides which lock to show and returns before touching the players.
     */
    public void setMediaPlayerData(ApiPlayDetailEntity.BaseItemsBean entity, int type) {
        if (entity == null) return;
        String cover = entity.getVideo_cover();
        List<ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean> urlBeanList = entity.getVideo_url();
        String urlHigh = "";
        String urlMedium = "";
        String urlLow = "";
        // Quality type 1 is high, 2 is middle and anything else is low. A later entry of the same
        // type replaces an earlier one.
        for (int i = 0; i < urlBeanList.size(); i++) {
            ApiPlayDetailEntity.BaseItemsBean.VideoUrlBean entity1 = urlBeanList.get(i);
            if (entity1.getType() == 1) {
                urlHigh = entity1.getVideo_url();
            } else if (entity1.getType() == 2)
            {
                urlMedium = entity1.getVideo_url();
            } else {
                urlLow = entity1.getVideo_url();
            }
        }
        // Without a low URL one is derived from the high URL by dropping "-2", for example
        // ".../a-2.mp4" becomes ".../a.mp4".
        if (StringUtils.isSpace(urlLow)) {
            if (!StringUtils.isSpace(urlHigh)) {
                urlLow = urlHigh.replace("-2.", ".");
            } else if (!StringUtils.isSpace(urlMedium)) {
                urlMedium = urlMedium.replace("-3.", ".");
            }
        }
        String title = entity.getTitle();
        String duration = entity.getVideo_duration();

        // Download entries are built only for non-blank URLs, with quality codes 1, 2 and 3 and
        // the item's member_type.
        arrayListDownload.clear();
        if (!StringUtils.isSpace(urlHigh))
            arrayListDownload.add(new VideoDownloadEntity(C.getUserid(), type, video_id, cover, duration, title, 1, urlHigh, entity.getMember_type()));
        if (!StringUtils.isSpace(urlMedium))
            arrayListDownload.add(new VideoDownloadEntity(C.getUserid(), type, video_id, cover, duration, title, 2, urlMedium, entity.getMember_type()));
        if (!StringUtils.isSpace(urlLow))
            arrayListDownload.add(new VideoDownloadEntity(C.getUserid(), type, video_id, cover, duration, title, 3, urlLow, entity.getMember_type()));

        // With no stream, a non-member gets the member lock for member_type 2, for zhiya category
        // 2 on type 2, or for speechother_type 2 or member_type 2 on types 0 and 10. Other types
        // get the pay lock.
        if (StringUtils.isSpace(urlHigh) && StringUtils.isSpace(urlMedium) && StringUtils.isSpace(urlLow)) {

            if (mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else if (mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else {
                if (type == 2) {
                    if (mBaseItemsBean != null) {
                        //指摘会员专属
                        if(mBaseItemsBean.getZhiyavideo_type()==2&&!C.isYixiMember()){
                            showMemberSeeLock(true);
                        }else{
                            showMemberSeeLock(false);
                        }
                    }else{
                        showMemberSeeLock(false);
                    }
                } else if (type == 0 || type == 10) {
                    if (mBaseItemsBean != null) {
                        //干货会员专属
                        if(mBaseItemsBean.getSpeechother_type()==2&&!C.isYixiMember()){
                            showMemberSeeLock(true);
                        }else{
                            if(mBaseItemsBean!=null){
                                if(mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()){
                                    showMemberSeeLock(true);
                                }else{
                                    showMemberSeeLock(false);
                                }
                            }else{
                                showMemberSeeLock(false);
                            }
                        }
                    } else {
                        showMemberSeeLock(false);
                    }

                } else {
                    showPlayLock(true);
                }
            }
            return;
        } else {
            // Having a stream always hides the pay lock. play_detail may still add the member lock
            // afterwards.
            showPlayLock(false);
        }

        String audioUrl = entity.getAudio_url();
        int id=entity.getId();
        // The item id is passed twice, as the resource id and as the last argument. setData reads
        // the URLs from mVideoEntity, so it is assigned before setData runs.
        mVideoEntity = new VideoResourceEntity(urlHigh, urlMedium, urlLow, title, cover, audioUrl, entity.getId(), type,id);
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);
        // A new thumbnail view per content, center-cropped, with the cover loaded into it.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(imageView, cover);
        player_video.setThumbImageView(imageView);
        setData(mVideoEntity);

        // The audio side shows the speaker as name, dot and intro, or an empty string when there
        // is no speaker.
        mAudioInfo=new AudioInfo();
        mAudioInfo.setAudioId(entity.getId());
        mAudioInfo.setAudioPath(entity.getAudio_url());
        mAudioInfo.setAudioCover(entity.getVideo_cover());
        mAudioInfo.setTitle(entity.getTitle());
        String nickname="";
        if(entity.getSpeaker()!=null)
        {
            nickname=entity.getSpeaker().getName() + " · " + entity.getSpeaker().getIntro();
        }
        mAudioInfo.setDesp(nickname);
        mAudioInfo.setAudioName(entity.getTitle());
        mAudioInfo.setNickname(nickname);
        mAudioInfo.setTag_id(entity.getId() + "");
        // In video mode nothing starts here (false). Starting is left to play_detail's
        // startVideoFromPosition.
        if (isAudioPlayer) {
            resetAudioPlayer(true);
        } else {
            resetVideoPlayer(false);
        }
    }


    /**
     * Showing the lock stops the audio, resets the video and shows the cover when there is one.
     * isLocked mirrors the visibility, which blocks play_detail from starting.
     */
    private void showPlayLock(boolean lock) {
        player_lock.setVisibility(lock ? View.VISIBLE : View.GONE);
        isLocked = lock;
        if (lock) {
            // The empty listener makes the overlay take taps, so they do not reach the player
            // underneath.
            player_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Reads mBaseItemsBean for the cover without a null check, so it must only be shown
            // after a detail has loaded.
            player_audio.stop();
            player_video.resetPlayer();
            String cover = mBaseItemsBean.getVideo_cover();
            if (StringUtils.isSpace(cover)) {
                ivLockCover.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadImage(ivLockCover, cover);
                ivLockCover.setVisibility(View.VISIBLE);
            }
            YixiToastUtils.toast(mContext,"本集为付费内容，购买后可观看", Toast.LENGTH_SHORT, false);

        }
    }

    /**
     * Same reset as the pay lock, plus the join-member and free-clip buttons. isLocked is shared
     * between the two overlays, so the call made last decides.
     */
    private void showMemberSeeLock(boolean lock) {
        member_see_lock.setVisibility(lock ? View.VISIBLE : View.GONE);
        isLocked = lock;
        if (lock) {
            member_see_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }

            });
            player_audio.stop();
            player_video.resetPlayer();
            String cover = mBaseItemsBean.getVideo_cover();
            if (StringUtils.isSpace(cover)) {
                ivMemberSeeCover.setVisibility(View.GONE);
            } else {
                GlideUtil.getInstance().loadImage(ivMemberSeeCover, cover);
                ivMemberSeeCover.setVisibility(View.VISIBLE);
            }
            // For members this lock means they have no permission, so only they get the toast.
            if (C.isYixiMember()) {
                YixiToastUtils.toast(mContext, "暂无观看权限", Toast.LENGTH_SHORT, false);
            }

            ivBtnMemberSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YixiUmengUtils.onEvent(mContext, "v_5_2_4_event_play_detail_player_joinmember");
                    // Flags a reload so onResume fetches the detail again after the join page
                    // closes.
                    mNeedRefreshContent = true;
                    RouterUtil.launchMemberJoin(true);

                }
            });

            ivFreeSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the first short video of the detail, and the button is visible only
                    // when that list is not empty.
                    SmallVideoEntity smallVideoEntity = mApiPlayDetailEntity.getSmall_video_items().get(0);
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.SPEAKER, smallVideoEntity.getId(), smallVideoEntity.getSpeakerId(),0,0);
                }
            });
            if (mApiPlayDetailEntity != null) {
                ivFreeSee.setVisibility(!mApiPlayDetailEntity.getSmall_video_items().isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ivFreeSee.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Section variant. The cover and speaker come from the base item, while the URLs, title and
     * audio come from the section. Both players are started immediately.
     */
    public void setMediaPlayerDataWanxiangDirs(ApiPlayDetailEntity.WanxiangDirItemsBean entity, int type) {
        if (entity == null) return;
        if(mBaseItemsBean==null) return;
        // Needs the base item for the cover and lock checks, so nothing happens before the first
        // detail.
        String cover = mBaseItemsBean.getVideo_cover();
        List<ApiPlayDetailEntity.WanxiangDirItemsBean.VideoUrlBean> urlBeanList = entity.getVideo_url();
        String title = "";
        String urlHigh = "";
        String urlMedium = "";
        String urlLow = "";
        for (int i = 0; i < urlBeanList.size(); i++) {
            ApiPlayDetailEntity.WanxiangDirItemsBean.VideoUrlBean entity1 = urlBeanList.get(i);
            if (entity1.getType() == 1) {
                urlHigh = entity1.getVideo_url();
            } else if (entity1.getType() == 2)
            {
                urlMedium = entity1.getVideo_url();
            } else {
                urlLow = entity1.getVideo_url();
            }
        }
        if (StringUtils.isSpace(urlLow)) {
            if (!StringUtils.isSpace(urlHigh)) {
                urlLow = urlHigh.replace("-2.", ".");
            } else if (!StringUtils.isSpace(urlMedium)) {
                urlMedium = urlMedium.replace("-3.", ".");
            }
        }

        // Same lock decision as setMediaPlayerData, except that member_type 2 is checked only once
        // up front.
        if (StringUtils.isSpace(urlHigh) && StringUtils.isSpace(urlMedium) && StringUtils.isSpace(urlLow)) {
            if (mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else if (type == 2) {
                if (mBaseItemsBean != null) {
                    if(mBaseItemsBean.getZhiyavideo_type()==2&&!C.isYixiMember()){
                        showMemberSeeLock(true);
                    }else{
                        showMemberSeeLock(false);
                    }
                }else{
                    showMemberSeeLock(false);
                }
            } else if (type == 0 || type == 10) {
                if (mBaseItemsBean != null) {
                    if(mBaseItemsBean.getSpeechother_type()==2&&!C.isYixiMember()){
                        showMemberSeeLock(true);
                    }else {
                        if(mBaseItemsBean!=null){
                            if(mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()){
                                showMemberSeeLock(true);
                            }else{
                                showMemberSeeLock(false);
                            }
                        }else{
                            showMemberSeeLock(false);
                        }
                    }
                } else {
                    showMemberSeeLock(false);
                }
            } else {
                showPlayLock(true);
            }
            return;
        } else {
            showPlayLock(false);
        }

        title = entity.getTitle();
        String audioUrl = entity.getAudio_url();
        int id=entity.getId();
        mVideoEntity = new VideoResourceEntity(urlHigh, urlMedium, urlLow, title, cover, audioUrl, entity.getId(), type,id);
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(imageView, cover);
        player_video.setThumbImageView(imageView);
        setData(mVideoEntity);

        mAudioInfo=new AudioInfo();
        mAudioInfo.setAudioId(entity.getId());
        mAudioInfo.setAudioPath(entity.getAudio_url());
        mAudioInfo.setAudioCover(mBaseItemsBean.getVideo_cover());
        mAudioInfo.setTitle(entity.getTitle());
        String nickname="";
        if(mBaseItemsBean.getSpeaker()!=null)
        {
            nickname=mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro();
        }
        mAudioInfo.setDesp(nickname);
        mAudioInfo.setAudioName(entity.getTitle());
        mAudioInfo.setNickname(nickname);
        mAudioInfo.setTag_id(entity.getId() + "");
        // Unlike setMediaPlayerData, video mode starts at once (true), because sections are
        // switched while the screen is already showing.
        if (isAudioPlayer) {
            resetAudioPlayer(true);
        } else {
            resetVideoPlayer(true);
        }

    }

    /**
     * 点播 具体数据获取
     * @param data
     * @param videoType
     */
    public void setMediaPlayerDataWanxiangDirs(ApiPlayDetailEntity.WanxiangChoiceItemsBean data, int videoType) {
        // Episode variant taking a choice item. The cover shown on the player comes from the base
        // item, while the download entries use the choice item's own cover.
        if (data == null) {
            return;
        }
        if(mBaseItemsBean==null){
            return;
        }
        String videoCover = mBaseItemsBean.getVideo_cover();

        List<ApiPlayDetailEntity.WanxiangChoiceItemsBean.VideoUrlBean> videoUrls = data.getVideo_url();
        String setSD = "", setHD = "", setCustomSD = "";

        // Type 1 fills setCustomSD, type 2 fills setHD and anything else fills setSD. Without an
        // SD link one is derived from customSD by dropping "-2", or from HD by dropping "-3".
        for (int i=0;i<videoUrls.size();i++) {
            ApiPlayDetailEntity.WanxiangChoiceItemsBean.VideoUrlBean url = videoUrls.get(i);
            if (url.getType() == 1) {
                setCustomSD = url.getVideo_url();
            } else if (url.getType() == 2) {
                setHD = url.getVideo_url();
            } else {
                setSD = url.getVideo_url();
            }
        }
        //如果标清链接为空, 则取高清或超清(会员)的链接
        if(StringUtils.isSpace(setSD)){
            if(!StringUtils.isSpace(setCustomSD)){
                setSD=setCustomSD.replace("-2.",".");
            }else if(!StringUtils.isSpace(setHD)){
                setSD=setHD.replace("-3.",".");
            }
        }

        String videoTitle = data.getTitle();
        String videoTime= data.getVideo_duration();
        String videoImage = data.getVideo_cover();

        // Download entries again use codes 1, 2 and 3, paired with customSD, HD and SD.
        arrayListDownload.clear();

        if(!StringUtils.isSpace(setCustomSD))
        {
            VideoDownloadEntity dataHPlus = new VideoDownloadEntity(C.getUserid(),videoType,video_id,videoImage,videoTime,videoTitle,1,setCustomSD,data.getMember_type());
            arrayListDownload.add(dataHPlus);
        }

        if(!StringUtils.isSpace(setHD))
        {
            VideoDownloadEntity dataH = new VideoDownloadEntity(C.getUserid(),videoType,video_id,videoImage,videoTime,videoTitle,2,setHD,data.getMember_type());
            arrayListDownload.add(dataH);
        }

        if(!StringUtils.isSpace(setSD))
        {
            VideoDownloadEntity dataS = new VideoDownloadEntity(C.getUserid(),videoType,video_id,videoImage,videoTime,videoTitle,3,setSD,data.getMember_type());
            arrayListDownload.add(dataS);
        }

        /* 判断是否有权限
           对于所有类型的链接，如果都为空，那么显示未授权
           需要加章节级别的授权判断状态 Member_type=2 且 非会员，则显示需要授权
         */
        if ((StringUtils.isSpace(setCustomSD)&&StringUtils.isSpace(setHD)&&StringUtils.isSpace(setSD)) ) {
            // Same lock tree as the other setters, checked against the base item's flags.
            if (mBaseItemsBean.getMember_type()==2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else {
                if (videoType == 2) {
                    if (mBaseItemsBean!=null && mBaseItemsBean.getZhiyavideo_type()==2 && !C.isYixiMember()) {
                        showMemberSeeLock(true);
                    } else {
                        showMemberSeeLock(false);
                    }
                } else{
                    if(videoType == 0 || videoType == 10){
                        if (mBaseItemsBean!=null && mBaseItemsBean.getSpeechother_type()==2 && !C.isYixiMember()) {
                            showMemberSeeLock(true);
                        } else {
                            if(mBaseItemsBean!=null && mBaseItemsBean.getMember_type()==2 && !C.isYixiMember()){
                                showMemberSeeLock(true);
                            }
                            else{
                                showMemberSeeLock(false);
                            }
                        }
                    } else {
                        showPlayLock(true);
                    }
                }
            }
            return;
        } else {
            showPlayLock(false);
        }

        String audioUrl = data.getAudio_url();
        int math_id = data.getId();
        // This local album_id hides the field. Both it and math_id are the choice item's id.
        int album_id = data.getId();
        VideoResourceEntity videoResourceEntity = new VideoResourceEntity(setCustomSD,setHD,setSD,videoTitle,videoCover,audioUrl, math_id,videoType,album_id);

        mVideoEntity = videoResourceEntity;
        PushConfig.getInstance().setVideoResourceEntity(videoResourceEntity);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(thumb, videoCover);
        player_video.setThumbImageView(thumb);

        //切换管理
        setData(videoResourceEntity);
        mAudioInfo = new AudioInfo();
        mAudioInfo.setAudioId(data.getId());
        mAudioInfo.setAudioPath(data.getAudio_url());
        mAudioInfo.setAudioCover(mBaseItemsBean.getVideo_cover());
        mAudioInfo.setTitle(data.getTitle());
        String desp = "";
        if (mBaseItemsBean.getSpeaker()!=null) {
            desp = mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro();
        }
        mAudioInfo.setDesp(desp);
        mAudioInfo.setAudioName(data.getTitle());
        desp = "";
        if (mBaseItemsBean.getSpeaker()!=null) {
            desp = mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro();
        }
        mAudioInfo.setNickname(desp);
        mAudioInfo.setTag_id(data.getId() + "");

        // Both modes start at once, as in the section variant.
        if (isAudioPlayer) {
            resetAudioPlayer(true);
        } else {
            resetVideoPlayer(true);
        }

    }

    /**
     * 初始化音频播放
     */
    public void initAudioPlayer() {
        // Mirrors the video menu for the audio player. close returns to video and starts it only
        // when the argument is true.
        player_audio.setOnClickActionListener(new YixiSimpleMusicPlayer.OnClickActionListener() {
            @Override
            public void close(boolean isVideoPlayer) {
                switchAudioPlayer(false,isVideoPlayer);
            }

            @Override
            public void changeAlarmClock(int min) {
                startAlarmClock(min);
            }

            // 加入播放列表
            @Override
            public void addPlaylist(int belong_id, int type) {

                collection_change(mContext, belong_id, type, 2);
            }


            // 下载文稿
            @Override
            public void startPaperDownloadTask(int mTagId, final int position) {
                // Both arguments are ignored, and the download always targets the current key.
                startDownloadTask();
            }

            // 打开文稿
            @Override
            public void openPaper(String itemKey) {
                openPaperNative(itemKey);
            }

            // 获取文稿URL
            @Override
            public String getPaperUrl() {
                return getPaperUrlInfo();
            }
        });
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();

    }

    /**
     * Builds the quality menu from mVideoEntity, not from the argument; the argument supplies only
     * the type and id. Blank URLs are left out.
     */
    public void setData(VideoResourceEntity videoResourceEntity) {
        if (videoResourceEntity == null) {
            return;
        }

        String mUrlStandard = mVideoEntity.getmUrlStandard();
        SwitchVideoModel switchVideoModelStandard = new SwitchVideoModel("流畅", "480P 流畅", mUrlStandard, SwitchVideoModel.DIMENSION_480);

        String mUrlHD = mVideoEntity.getmUrlHD();
        SwitchVideoModel switchVideoModelHD = new SwitchVideoModel("高清", "720P 高清", mUrlHD, SwitchVideoModel.DIMENSION_720);

        String customSD = mVideoEntity.getCustomSD();
        SwitchVideoModel switchVideoModelSuper = new SwitchVideoModel("超清", "1080P 超清(会员)", customSD, SwitchVideoModel.DIMENSION_1080);

        // The order is 1080, 720, 480, so the first entry is the best available quality.
        List<SwitchVideoModel> list = new ArrayList<>();

        if(!StringUtils.isSpace(customSD)){
            list.add(switchVideoModelSuper);
        }
        if(!StringUtils.isSpace(mUrlHD)){
            list.add(switchVideoModelHD);
        }
        if(!StringUtils.isSpace(mUrlStandard)){
            list.add(switchVideoModelStandard);
        }

        player_video.setUp(list, true, mVideoEntity.getmTitle(),videoResourceEntity.getVideo_type(),videoResourceEntity.getVideo_id());
    }


    /**
     * Rotation is enabled only in video mode, outside TV mode and after the first prepare. In
     * every other case it stays as it was.
     */
    public void resetRotateView() {
//横竖屏
        if (isAudioPlayer) return;
        if (player_video.getTV()) {
            return;
        }
        if (orientationUtils != null && isPlay)
            orientationUtils.setEnable(player_video.isRotateWithSystem());
    }


    @Override
    public void onBackPressed() {
        // Leaving fullscreen consumes the back press. Only in the normal window does back close
        // the screen.
        if (backPressed()) return;
        super.onBackPressed();
    }

    /**
     * Returns to portrait on phones, then returns whether GSYVideoManager.backFromWindowFull left
     * a fullscreen window. The auto-advance helpers use it to leave fullscreen before switching
     * content.
     */
    private boolean backPressed() {
        if (orientationUtils != null && !C.isPadLandscape(mContext)) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Time on page is counted from the last onResume. For example, 95000 ms since then reports
        // 95000.
        long time = System.currentTimeMillis() - page_start;

        Map<String, Object> value = new HashMap<String, Object>();
        value.put("time", time);
        value.put("member",C.isYixiMember());
        if(mBaseItemsBean!=null) {
            value.put("title",mBaseItemsBean.getTitle());
        }
        value.put("type",video_type);

        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_pv_play_detail_page", value);

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 需要刷新时，会员重新获取播放详情
        if(mNeedRefreshContent) {
            // The flag is cleared before the check, so returning without membership does not
            // reload on a later resume.
            mNeedRefreshContent=false;
            if (C.isYixiMember()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        // Membership was just gained, so the content is reloaded from the start
                        // with the global autoplay setting.
                        startPosition=0L; // 从头开始播放
                        isAnotherContent=true; // 是另外的点播内容
                        boolean autoPlay = MMKVUtils.getBoolean("autoplay",false); // 是否自动播放
                        play_detail(mContext,video_type,video_id,album_id,autoPlay,false);
                    }
                });
            }
        }
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // getCurPlay returns the fullscreen window player when one exists, so the player actually
        // in use is released.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        // Both players are shut down and the audio completion listener is removed, so a late
        // completion cannot start auto-advance on a destroyed screen.
        if(player_video != null)
            player_video.exitPlayer();
        if(player_audio != null) {
            player_audio.exitPlayer();
            player_audio.setOnEventListener(null);
        }

        // Stops the sleep and progress timer last.
        stopTimer();
    }

    /**
     * Flushes the current record before the screen stops, so the position survives leaving the
     * app. insertVideoPlayInfo skips records it has already written.
     */
    @Override
    protected void onStop() {
        // 停止前纪录播放时间点
        insertVideoPlayInfo(videoPlayHistoryEntity);
        super.onStop();
    }

    private void setHasSee() {
        // Runs only in the NEED state set by saveHasSeeInfo and sends markType 1 for the current
        // id.
        if (hasSeeStatus == HASSEE_NEED) {
            List<Integer> list = new ArrayList<>();
            list.add(video_id);

            Object[] video_id_list = list.toArray();

            if(video_id_list.length>0) {
                // 在主线程中执行
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        looked_count(mContext,video_type,1,video_id_list);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void resolveNormalVideoUI() {
        //隐藏返回按钮
        player_video.getBackButton().setVisibility(View.GONE);
    }


    /**
     * Prefers the fullscreen window player when one is open.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player_video.getFullWindowPlayer() != null) {
            return player_video.getFullWindowPlayer();
        }
        return player_video;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI before the result checks, so the share library sees every
        // result, including cancelled ones.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode!=RESULT_OK) {
            return;
        }

        // 42 is the video document picker from fileSearch, and 188 is the avatar picker from the
        // profile dialog.
        if (requestCode == 42) {
            Uri uri = data.getData();
            getPathForSearch(uri);
        }
        else if(requestCode == 188){
            // 图片选择结果回调
            mSelectList = PictureSelector.obtainSelectorList(data);

            // Uses the real path of the first selected image and shows it in the dialog's avatar
            // view before uploading.
            String imagePath = mSelectList.get(0).getRealPath();
            if(ivUserPhoto!=null){
                GlideUtil.getInstance().loadCircleImage(ivUserPhoto, imagePath);
            }

            avatar(imagePath);
        }
    }

    /**
     * 上传用户头像
     */
    private void avatar(String imagePath) {
        // An image that cannot be encoded to base64 is never sent. On success the cached user's
        // avatar is set to the local path.
        String mFileBase64 = FileUtils.imageToBase64(imagePath);
        if (StringUtils.isSpace(mFileBase64)) return;
        ApiUtil.getProjectApi().avatar(mFileBase64).observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "avatar:onSuccess()");

                C.uVerifyEntity.getUser().setAvatar(imagePath);

            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish(){
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));
    }


    /**
     * Looks up the picked document in the external video store and plays the document URI itself
     * once a row is found.
     */
    private void getPathForSearch(Uri uri) {
        String[] proj = {MediaStore.Video.VideoColumns.DATA};
        String selection = "_id=?";
        // The media row id is the part after the colon of the document id, for example "video:57"
        // gives "57".
        String[] selectionArgs = {DocumentsContract.getDocumentId(uri).split(":")[1]};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                // Plays only when the DATA column exists in the row. The cursor is closed
                // afterwards whenever the query returned one.
                if (column_index > -1) {
                    player_video.setUp(uri.toString(), false, "File");
                    player_video.startPlayLogic();
                }
            }
            cursor.close();
        }
    }

    /**
     * Opens the system picker for openable video files. getPathForSearch plays the result.
     */
    protected void fileSearch() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        startActivityForResult(intent, 42);
    }

    /**
     * 显示进行评论的窗口
     *
     */
    private void showInputMessageDialog(int type,int id) {
        //修改底部弹窗宽度为全屏
        View view = View.inflate(mContext, R.layout.layout_message_input, null);
        // On submit the message tab is shown first. After 500 ms the comment is added to the list
        // locally, and the profile prompt may follow 300 ms after that.
        MessageInputDialog messageInputDialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,0,type,id, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(final String content, int focus, final int comment_id) {
                //发送文字消息
                // 如果当前属于其他Tab，那么先切换到留言Tab
                gotoMessageTab(mFgMessageIndex);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(fgMessage==null){
                            return;
                        }
                        fgMessage.addOneComment(content,comment_id);

                        boolean isSettingUserInfo = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);

                        if(C.uVerifyEntity.getUser().getIs_need_change_userinfo()==1 && !isSettingUserInfo){

                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInputUserInfoDialog();
                                }
                            }, 300);
                        }
                    }
                }, 500);
            }
        });

        //将布局设置给Dialog
        messageInputDialog.setContentView(view);
        // Full width, wrapped height, anchored to the bottom. Tapping outside closes it.
        messageInputDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = messageInputDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        messageInputDialog.show();

    }

    /**
     * 显示用户信息设置的窗口
     *
     */
    private void showInputUserInfoDialog() {
        // 如果当前属于其他Tab，那么先切换到留言Tab
        gotoMessageTab(mFgMessageIndex);
        //修改底部弹窗宽度为全屏
        View view = View.inflate(mContext, R.layout.layout_userinfo_input, null);
        // Shows the message tab first. The picker allows one image in single mode with request
        // code 188, and saving refreshes the user info on the newly added comment.
        UserInfoInputDialog userInfoInputDialog = new UserInfoInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new UserInfoInputDialog.OnInputListener() {
            @Override
            public void showPickImage(ImageView ivPhoto) {
                MobclickAgent.onEvent(mContext, "v_5_0_6_event_play_detail_comment_edit_photo_click");

                ivUserPhoto=ivPhoto; // 设置当前要设置头像的控件
                GlideEngine instance = GlideEngine.createGlideEngine();
                Utils.getPictureSelector(VplayerHomeAc.this).setImageEngine(instance)
                        .setSelectedData(mSelectList)
                        .setMaxSelectNum(1)
                        .setSelectionMode(1)
                        .forResult(188);
            }

            @Override
            public void updateUserInfo() {
                MobclickAgent.onEvent(mContext, "v_5_0_6_event_play_detail_comment_edit_save_button_click");

                fgMessage.updateOneCommentUserInfo();
            }
        });

        //将布局设置给Dialog
        userInfoInputDialog.setContentView(view);
        // Cannot be dismissed by tapping outside.
        userInfoInputDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = userInfoInputDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        userInfoInputDialog.show();

        // The flag is set as soon as the dialog is shown, so every later prompt check skips it
        // even if the dialog is closed without saving.
        MMKVUtils.put("USER_INFO_SET_"+C.getUserid(), true);

    }

    /**
     * Bottom share sheet whose chosen id goes straight to startShare, so its ids must follow
     * startShare's codes 0 to 6.
     */
    private void showSharePop() {
        View sharePopView = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog shareDialog = new VideoSwitchShareDialog(mContext,
                com.jalromex.module_base.R.style.DialogTheme,
                true,
                new VideoSwitchShareDialog.OnClickListener() {
                    @Override
                    public void clickItem(int id) {
                        startShare(id);
                    }
                });
        shareDialog.setContentView(sharePopView);
        shareDialog.setCanceledOnTouchOutside(true);// 点击dialog外部隐藏dialog
        // 设置是从哪个方向弹出
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 宽度充满全屏，高度包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.show();
    }


    /**
     * Loads the detail for a key and rebuilds the whole screen from it. The parameter video_type
     * hides the field, which is why the field is always written through VplayerHomeAc.this.
     */
    private void play_detail(final Context context, int video_type, int id, int childId, boolean autoPlay, boolean isGotoMessageTab) {
        Log.i(TAG, "play_detail --->");

        // Type 2 is requested as 12, and a childId of -1 (the playlist marker) is sent as 0. The
        // fields keep the unmapped values.
        ApiUtil.getProjectApi()
                .play_detail(video_type == 2 ? 12 : video_type, id, childId == -1?0:childId)
                .observe(this, (new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPlayDetailEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiPlayDetailEntity> item) {
                        Log.i(TAG, "play_detail:onSuccess()");

                        mApiPlayDetailEntity = item.getData();
                        mBaseItemsBean = mApiPlayDetailEntity.getBase_items();

                        // True when the type or id differs from the one held before this response.
                        // For example, moving from id 10 to 11 of the same type gives true, and
                        // resetAudioPlayer then reloads the audio.
                        isAnotherContent = VplayerHomeAc.this.video_type != video_type || VplayerHomeAc.this.video_id != id;
                        VplayerHomeAc.this.video_type = video_type;
                        VplayerHomeAc.this.video_id = id;
                        // The base item's pid becomes the wanxiang id that is used in history rows
                        // and orders.
                        wanxiang_id = mApiPlayDetailEntity.getBase_items().getPid();//"万象id"
                        episode = getWanxiangEpisode(item.getData(), VplayerHomeAc.this.video_type, VplayerHomeAc.this.video_id);//"万象集数索引"

                        mWanxiangPlayAuthItemBean = (item.getData().getWanxiang_play_auth_item());
                        // C.wanxiang_video_play becomes 1 only when an auth item exists with
                        // getVideoPlay() equal to 1.
                        if (mWanxiangPlayAuthItemBean == null || mWanxiangPlayAuthItemBean.getVideoPlay() != 1) {
                            C.wanxiang_video_play = 0;
                        } else {
                            C.wanxiang_video_play = 1;
                        }

                        // The dir indexes are assigned before saveParam, so the saved child_index
                        // matches this detail.
                        initWanxianDir();

                        saveParam();

                        openVideoPlayCount(VplayerHomeAc.this.video_type, VplayerHomeAc.this.video_id);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Tabs and the bottom bar are rebuilt first, then the streams are
                                // chosen, so the lock checks read the new mBaseItemsBean.
                                initViewPager(mApiPlayDetailEntity);

                                initBottomUI(mBaseItemsBean);

                                // Mirrored into C for other screens.
                                C.is_add_watch = mBaseItemsBean.getIs_add_watch();

                                // A section id that is missing from this detail shows the pay lock
                                // instead of playing.
                                if (child_id > 0) {
                                    ApiPlayDetailEntity.WanxiangDirItemsBean wanxiangdirItem = getWanxiangdirItem(child_id);
                                    if (wanxiangdirItem == null) {
                                        showPlayLock(true);
                                    } else {
                                        setMediaPlayerDataWanxiangDirs(wanxiangdirItem, VplayerHomeAc.this.video_type);
                                        if(fgWanxiang != null) fgWanxiang.refreshDirUI(child_id);
                                    }
                                } else {
                                    setMediaPlayerData(mBaseItemsBean, VplayerHomeAc.this.video_type);

                                    // After the streams are set, the member locks are checked
                                    // again for types 2, 0 and 10. A non-member on members-only
                                    // content is locked even when stream URLs came back.
                                    if (VplayerHomeAc.this.video_type == 2) {
                                        if (mBaseItemsBean != null && mBaseItemsBean.getZhiyavideo_type() == 2 && !C.isYixiMember()) {
                                            showMemberSeeLock(true);
                                        } else {
                                            showMemberSeeLock(false);
                                        }
                                    }
                                    if (VplayerHomeAc.this.video_type == 0 || VplayerHomeAc.this.video_type == 10) {
                                        if (mBaseItemsBean != null && mBaseItemsBean.getSpeechother_type() == 2 && !C.isYixiMember()) {
                                            showMemberSeeLock(true);
                                        } else if (mBaseItemsBean != null && mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                                            showMemberSeeLock(true);
                                        } else {
                                            showMemberSeeLock(false);
                                        }
                                    }
                                }

                                // 未锁定，才能播放
                                if (!isLocked) {
                                    // Playback starts only while no lock is shown, from the
                                    // position the caller stored in startPosition.
                                    if (isAudioPlayer) {
                                        startAudioFromPosition(autoPlay);
                                    } else {
                                        startVideoFromPosition(autoPlay);
                                    }
                                }
                                // Flushes the record of the previous content. saveVideoPlayInfo
                                // builds a new one for this content on a later tick.
                                insertVideoPlayInfo(videoPlayHistoryEntity);

                                startShowHasSeeTips();
                            }
                        });

                        // Delayed 200 ms so it runs after the tab rebuild posted above.
                        if(isGotoMessageTab){
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gotoMessageTab(mFgMessageIndex);
                                }
                            }, 200);

                        }
                    }

                    @Override
                    public boolean showErrorMsg(int code, String errorMsg) {

                        // Code 2 opens the upgrade page and closes this screen 200 ms later. Both
                        // overloads return true for every error.
                        if(code == 2){// 2=需要升级
                            RouterUtil.launchCategoryWanxiangUpgrade();

                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VplayerHomeAc.this.finish();
                                }
                            }, 200);
                        }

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

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }))
        );
    }

    /**
     * Shows the watched-mark guide 250 ms after the screen is rebuilt.
     */
    private void startShowHasSeeTips() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showHasSeeTips();
            }
        }, 250);
    }


    private void startVideoFromPosition(boolean autoPlay) {
        // The big play icon shows only when playback does not start by itself.
        player_video.showPlayIcon(!autoPlay);

        if (isFirstCreate) {

            // Only play_type 0 seeks or starts here. The delayed run seeks when startPosition is
            // over 2000, with a toast, then starts if autoPlay is true.
            if (play_type == 0) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (startPosition > 2000) {
                            player_video.showToast("已为您定位至上一次的播放位置", 2500);

                            player_video.setSeekOnStart(startPosition);
                            Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition=" + startPosition);
                        }

                        if (autoPlay) {
                            player_video.startPlayLogic();
                        }
                    }
                }, 300);
            }
            isFirstCreate = false;
        } else if (autoPlay) {
            // Later loads only do anything with autoPlay and play_type 0.
            if (play_type == 0) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (startPosition > 2000) {
                            player_video.showToast("已为您定位至上一次的播放位置", 2500);

                            player_video.setSeekOnStart(startPosition);
                            Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition=" + startPosition);
                        }

                        if (autoPlay) {
                            player_video.startPlayLogic();
                        }
                    }
                }, 300);
            }
        }

    }

    private void startAudioFromPosition(boolean autoPlay) {
        // Audio starts 300 ms later from startPosition. Without autoplay the loaded audio is left
        // as it is.
        if (autoPlay && isAudioPlayer) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (autoPlay) {
                        player_audio.play(startPosition);
                    }
                }
            }, 300);
        }

    }

    /**
     * For type 7 it numbers the dir items and finds the index of the current section. For other
     * types it clears the section and saves the key.
     */
    private void initWanxianDir() {
        if (mApiPlayDetailEntity == null) {
            return;
        }

        if (video_type == 7) {

            List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items = mApiPlayDetailEntity.getWanxiang_dir_items();
            if (wanxiang_dir_items != null) {
                // 处理目录索引
                int offset = 0;
                for (int i = 0; i < wanxiang_dir_items.size(); i++) {
                    // The first item decides the offset. If its title contains the marker text in
                    // the check below, numbering starts at 0, otherwise at 1, for example 1, 2, 3
                    // for three sections.
                    if (i == 0) {
                        // 第一个是完整版时不加1
                        if (wanxiang_dir_items.get(0).getTitle().contains("完整版")) {
                            offset = 0;
                        } else {
                            offset = 1;
                        }
                    }

                    // The index is written into the detail's own items, which later code reads
                    // back.
                    mApiPlayDetailEntity.getWanxiang_dir_items().get(i).setIndex(i + offset);
                }

                // 计算位置（索引index）
                if (child_id > 0) {
                    // The section's index becomes child_index; if ids repeat, the last match wins.
                    for (int i = 0; i < wanxiang_dir_items.size(); i++) {
                        if (child_id == wanxiang_dir_items.get(i).getId()) {
                            child_index = wanxiang_dir_items.get(i).getIndex();
                        }
                    }
                }
            }

        } else {
            // Other types never have sections, so any stale section key is cleared and saved.
            child_id = 0;
            child_index = 0;
            saveParam();
        }

    }

    /**
     * Linear search by id. Returns null when no detail is loaded, when it has no dir list, or when
     * the id is not in the list.
     */
    private ApiPlayDetailEntity.WanxiangDirItemsBean getWanxiangdirItem(int id) {

        if (mApiPlayDetailEntity == null) {
            return null;
        }

        if (mApiPlayDetailEntity.getWanxiang_dir_items() == null) {
            return null;
        }

        List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items = mApiPlayDetailEntity.getWanxiang_dir_items();

        ApiPlayDetailEntity.WanxiangDirItemsBean itemsBean = null;
        for (int i = 0; i < wanxiang_dir_items.size(); i++) {
            if (id == wanxiang_dir_items.get(i).getId()) {
                itemsBean = wanxiang_dir_items.get(i);
                break;
            }
        }
        return itemsBean;
    }

    /**
     * Returns 1 when there is no detail or list. For type 2 the episode is the 1-based list
     * position, so the third item gives 3. For type 7 it is the matching item's own episode
     * number.
     */
    private int getWanxiangEpisode(ApiPlayDetailEntity entity, int video_type, int videoId) {
        if (entity == null) {
            return 1;
        }

        int episode = 1;

        if (video_type == 2) {
           List<ApiPlayDetailEntity.ZhiyaChoiceItemsBean> zhiya_choice_items = entity.getZhiya_choice_items();
            if(zhiya_choice_items== null || zhiya_choice_items.size() == 0){
                return 1;
            }

            for (int idx = 0; idx < zhiya_choice_items.size(); idx++) {
                if (zhiya_choice_items.get(idx).getId() == videoId) {
                    episode = 1 + idx;// 下标从0开始，所以要加1
                    break;
                }
            }
        }

        if (video_type == 7) {
            List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> wanxiang_choice_items = entity.getWanxiang_choice_items();
            if(wanxiang_choice_items == null || wanxiang_choice_items.size() ==0){
                return episode;
            }

            for (int i = 0; i < wanxiang_choice_items.size(); i++) {
                if (wanxiang_choice_items.get(i).getId() == videoId) {
                    episode = wanxiang_choice_items.get(i).getEpisode();
                    break;
                }
            }
        }

        return episode;
    }

    /**
     * 收藏或设置 is_add_watch
     * @param type 1=收藏，其它值=设置 is_add_watch
     */
    private void collection_change(final Context context, int video_id, int video_type, int type) {

        // Type 1 adds a favourite and any other type adds to the watch list. Success updates the
        // local flags only when a base item is loaded.
        ApiUtil.getProjectApi()
                .collection_change(video_id, video_type, type)
                .observe(this, (new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> item) {
                        Log.i(TAG, "collection_change:onSuccess()");
                        if (mBaseItemsBean == null) {
                            return;
                        }

                        if (type == 1) {
                            YixiToastUtils.toast(context, "收藏成功", Toast.LENGTH_SHORT, false);
                            mBaseItemsBean.setIs_collect(1);
                            initBottomUI(mBaseItemsBean);
                        }else{
                            // Watch-list success sets is_add_watch on both the item and C. The
                            // buttons are not redrawn, since none shows this flag.
                            YixiToastUtils.toast(context, "添加成功", Toast.LENGTH_SHORT, false);
                            mBaseItemsBean.setIs_add_watch(1);
                            C.is_add_watch = 1;
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // Failures show the server message as a toast.
                        YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);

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
                }))
        );
    }

    /**
     * 取消收藏
     */
    private void collection_delete(final Context context, List<PlayItem> playItemList){

        // Builds one JSON object per item, each with type 1. For one item the body is
        // [{"id":5,"video_type":2,"type":1}].
        JSONObject[] collections = new JSONObject[playItemList.size()];
        try {
            for (int i = 0; i < playItemList.size(); i++) {
                collections[i] = new JSONObject();
                collections[i].put("id", playItemList.get(i).getId());
                collections[i].put("video_type", playItemList.get(i).getVideo_type());
                collections[i].put("type", 1);
            }
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:" + e.toString());
        }

        // Arrays.toString joins the objects in square brackets, separated by ", ".
        String postStr = Arrays.toString(collections);
        Log.i(TAG, "collection_delete:" + postStr);

        ApiUtil.getProjectApi()
                .collection_delete(postStr)
                .observe(this, (new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> item) {
                        Log.i(TAG, "collection_delete:onSuccess()");

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mBaseItemsBean != null) {
                                    // 处理详情界面收藏、播放列表的收藏状态
                                    isCollected = false;
                                    // Unmarking stores 2, and initBottomUI treats every value
                                    // other than 1 as not collected.
                                    mBaseItemsBean.setIs_collect(2);
                                    YixiToastUtils.toast(mContext, "取消收藏", Toast.LENGTH_SHORT, false);
                                    initBottomUI(mBaseItemsBean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {

                        return true;
                    }

                }))
        );
    }

    /**
     * 保存播放记录
     */
    private void saveVideoPlayInfo(long currentPosition, long duration) {
        // Records nothing for zero values, before a detail exists, while the pay lock is visible,
        // or for users who are not logged in.
        if (currentPosition == 0 || duration == 0) {
            return;
        }

        if(mBaseItemsBean == null){
            return;
        }

        if(player_lock.getVisibility() == View.VISIBLE){
            return;
        }

        if(!C.isLogin()){
            return;
        }


        // The record is created once per content key and then only changed in memory. It reaches
        // the database through insertVideoPlayInfo from here, onStop, play_detail and
        // autoPlayNextEpisode.
        if(videoPlayHistoryEntity == null){
            videoPlayHistoryEntity = initVideoPlayInfo(currentPosition, duration);
        }else{
            // 不是同一条记录时，先保存旧记录
            if(!videoPlayHistoryEntity.isSame(C.getUserid(), video_type, video_id, child_id, album_id, wanxiang_id)){
                // A key change flushes the old record and clears the field. This call then
                // returns, and the new record is built on the next tick.
                insertVideoPlayInfo(videoPlayHistoryEntity);

                videoPlayHistoryEntity = null;
            }
        }

        if(videoPlayHistoryEntity == null){
            return;
        }

        videoPlayHistoryEntity.setTime(currentPosition, duration);
    }

    /**
     * Marks the content as watched once playback is within 30 seconds of the end.
     */
    private void saveHasSeeInfo(long play_time, long total_time) {
        if (play_time == 0 || total_time == 0) return;
        if (mBaseItemsBean == null) return;
        if (player_lock.getVisibility() == View.VISIBLE) return;
        // For example, with total 600000 and position 575000 the gap is 25000, which is not over
        // 30000, so the mark proceeds.
        if (total_time - play_time > 30 * 1000) return;
        if (mBaseItemsBean.getIs_looked() == 1) return;
        if (hasSeeStatus == HASSEE_NEED) return;

        // The status is set to NEED before the request, so later ticks stop at the NEED check. A
        // failed request leaves it at NEED for this screen.
        hasSeeStatus = HASSEE_NEED;
        setHasSee();
    }

    private void saveVideoPlayCount(long play_time, long total_time) {
        if (play_time == 0 || total_time == 0) return;
        if (mBaseItemsBean == null) return;
        if (player_lock.getVisibility() == View.VISIBLE) return;

        // For type 7 the report waits until the same key has had many progress calls, then sends
        // once, and only for section index 0 or 1.
        if (this.video_type == 7) {
            // 若相同，累加播放集数
            if (video_type == playcount_video_type && video_id == playcount_video_id) {
                // A new key resets the counter to 0. Calls two to twelve raise it to 11, and the
                // thirteenth call sends the report.
                if (playcount_wx_count > 10) {
                    // 多次播放后再开启次数记录
                    if (!playcount_hasRecord) {
                        playcount_hasRecord = true;
                        if (child_index < 2) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "记录视频播放次数：万象只考虑第一小节");
                                    play_count(playcount_video_type, playcount_video_id);
                                }
                            });
                        }
                    }
                } else
                    playcount_wx_count++;
            } else {
                playcount_video_type = video_type;
                playcount_video_id = video_id;
                playcount_wx_count = 0;
                playcount_hasRecord = false;
            }
            return;
        }

        // 若相同，直接退出
        if (video_type == playcount_video_type && video_id == playcount_video_id)
            return;

        // Other types report once per change of type or id.
        playcount_video_type = video_type;
        playcount_video_id = video_id;
        playcount_wx_count = 0;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_count(playcount_video_type, playcount_video_id);
            }
        });
    }

    public VideoPlayHistoryEntity initVideoPlayInfo(long play_time, long total_time) {
        // Builds a record for the full key, with title, subtitle, tag and cover chosen for the
        // current episode or section.
        if (!C.isLogin()) return null;
        VideoPlayHistoryEntity entity = new VideoPlayHistoryEntity(
                C.getUserid(),
                video_type,
                video_id,
                child_id,
                episode,
                child_index,
                album_id,
                wanxiang_id, mBaseItemsBean.getMember_type());
        entity.setTitle(getCurrentVideoTitle(video_type, video_id, child_id, episode, child_index));
        entity.setIntro(mBaseItemsBean.getIntro());
        if (mBaseItemsBean.getSpeaker() != null)
            entity.setSubTitle(getCurrentVideoSubTitle(video_type, video_id, child_id, episode, child_index));
        entity.setTag(getCurrentVideoTag(video_type, video_id, child_id, episode, child_index));
        entity.setImageUrl(getCurrentVideoCover(video_type, video_id, child_id, episode, child_index));
        entity.setTime(play_time, total_time);
        return entity;
    }

    public void insertVideoPlayInfo(VideoPlayHistoryEntity entity) {
        if (entity == null) return;
        if (entity.getPlayTime() == 0 || entity.getTotalTime() == 0) return;
        if (!C.isLogin()) return;
        // Skips rows with zero time, users who are not logged in, a closed database, and records
        // matching the last insert.
        if (entity.compareTo(lastSaveEntity)) return;
        if (DbUtil.getInstance().isDbNull()) return;
        // Old rows for the same content are removed first: by type and id for albums, by section
        // for sections, and by type and id otherwise. This keeps one row per content.
        VideoPlayHistoryDao dao = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao();
        // 清空重复记录
        if (entity.getAlbumId() > 0)
            dao.deleteAlbumItem(entity.getUserid(), entity.getVideoType(), entity.getVideoId());
        else if (entity.getChildId() > 0)
            dao.deleteChildItem(entity.getUserid(), entity.getVideoType(), entity.getVideoId(), entity.getChildId());
        else
            dao.deleteCommItem(entity.getUserid(), entity.getVideoType(), entity.getVideoId());
        // The insert time is stored in seconds.
        entity.setInsertTime(System.currentTimeMillis() / 1000);
        dao.insert(entity);

        // Compared against by the next call to skip unchanged records.
        lastSaveEntity = new VideoPlayHistoryEntity(entity);

        Log.i(TAG, "视频播放历史记录：" + entity.toString());
    }

    /**
     * Type 7 sections and episodes combine the episode number with the item title. Zhiya items use
     * their own title. Everything else keeps the base title.
     */
    private String getCurrentVideoTitle(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getTitle();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7) {
            // 如果有小节获取小节信息
            if (child_id > 0) {
                for (ApiPlayDetailEntity.WanxiangDirItemsBean item : mApiPlayDetailEntity.getWanxiang_dir_items()) {
                    if (item.getId() == child_id) {
                        if (child_index > 0)
                            result = String.format("第%d节", child_index);
                        // 父级没有选集，则拼接标题
                        result = String.format("第%d集 %s", episode, item.getTitle());
                        break;
                    }
                }
            } else {
                for (ApiPlayDetailEntity.WanxiangChoiceItemsBean item : mApiPlayDetailEntity.getWanxiang_choice_items()) {
                    if (item.getId() == video_id) {
                        result = String.format("第%d集 %s", item.getEpisode(), item.getTitle());
                        break;
                    }
                }
            }
        }
        if (video_type == 2) {
            for (ApiPlayDetailEntity.ZhiyaChoiceItemsBean item : mApiPlayDetailEntity.getZhiya_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getTitle();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Needs a speaker, so initVideoPlayInfo calls it only then. Type 7 combines the speaker name
     * with the base name, and type 2 uses the base name.
     */
    private String getCurrentVideoSubTitle(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getSpeaker().getName() + "·" + mBaseItemsBean.getSpeaker().getIntro();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7)
            result = String.format("%s·《%s》", mBaseItemsBean.getSpeaker().getName(), mBaseItemsBean.getName());
        if (video_type == 2)
            result = mBaseItemsBean.getName();
        return result;
    }

    /**
     * Duration text of the section, episode or zhiya item. Other types fall back to the base
     * duration.
     */
    private String getCurrentVideoTag(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getVideo_duration();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7) {
            if (child_id > 0) {
                for (ApiPlayDetailEntity.WanxiangDirItemsBean item : mApiPlayDetailEntity.getWanxiang_dir_items()) {
                    if (item.getId() == child_id) {
                        result = item.getVideo_duration();
                        break;
                    }
                }
            } else {
                for (ApiPlayDetailEntity.WanxiangChoiceItemsBean item : mApiPlayDetailEntity.getWanxiang_choice_items()) {
                    if (item.getId() == video_id) {
                        result = item.getVideo_duration();
                        break;
                    }
                }
            }
        }
        if (video_type == 2) {
            for (ApiPlayDetailEntity.ZhiyaChoiceItemsBean item : mApiPlayDetailEntity.getZhiya_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getVideo_duration();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Episode or zhiya cover. Sections keep the base cover.
     */
    private String getCurrentVideoCover(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getVideo_cover();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7) {
            for (ApiPlayDetailEntity.WanxiangChoiceItemsBean item : mApiPlayDetailEntity.getWanxiang_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getVideo_cover();
                    break;
                }
            }
        }
        if (video_type == 2) {
            for (ApiPlayDetailEntity.ZhiyaChoiceItemsBean item : mApiPlayDetailEntity.getZhiya_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getVideo_cover();
                    break;
                }
            }
        }
        return result;
    }

    private void initDownloadUI() {
        int color_normal = getResources().getColor(com.jalromex.module_base.R.color.text_color33);
        int color_select = getResources().getColor(com.jalromex.module_base.R.color.colorAccent);
        Drawable drawableLeft = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_play_down));
        // 设置下载背景色
        List<VideoDownloadEntity> arrayList = DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectItem(C.getUserid(), video_type, video_id);
        // Tints the download icon with the accent colour when a download row exists for this
        // content, and with the neutral colour otherwise.
        if (arrayList != null && arrayList.size() > 0) {
            DrawableCompat.setTint(drawableLeft, color_select);
            ivDownload.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
            ivDownload.setTextColor(color_select);
        } else {
            DrawableCompat.setTint(drawableLeft, color_normal);
            ivDownload.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
            ivDownload.setTextColor(color_normal);
        }
    }

    /**
     * 下载 处理
     */
    private void showDownloadInfoDialog() {
        //判断登录没
        if (!C.isLogin()) {
            // Needs login. Content already stored in the download table opens the download list
            // instead of the dialog.
            RouterUtil.launchOnePhoneLogin();
            return;
        }

        // 是否已缓存，跳转缓存界面
        List<VideoDownloadEntity> arrayList = DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectItem(C.getUserid(), video_type, video_id);
        if (arrayList != null && arrayList.size() > 0) {
            YixiToastUtils.toast(mContext, "已缓存", Toast.LENGTH_SHORT, false);
            //跳转到下载列表
            RouterUtil.launchMyDownload();
            return;
        }

        //展示弹窗，选择清晰度
        if (arrayListDownload == null || arrayListDownload.size() == 0) return;
        // Fills the download entries with intro, user id and speaker line before they are shown.
        // Without a base item the entries are left as they are.
        for (int i = 0; i < arrayListDownload.size(); i++) {
            if (mBaseItemsBean == null) break;

            arrayListDownload.get(i).setIntro(mBaseItemsBean.getIntro());
            arrayListDownload.get(i).setUserid(C.getUserid());
            if (mBaseItemsBean.getSpeaker() != null)
                arrayListDownload.get(i).setSubTitle(mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro());
        }

        View view = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_download_info, null);
        DownloadInfoDialog dialog = new DownloadInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, arrayListDownload);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取弹窗所在的窗体
        Window dialogWindow = dialog.getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //获取屏幕宽、高用
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        long width = d.widthPixels;
        int hight = d.heightPixels;

        if (C.isPadLandscape(mContext)) {
            SizeUtils.dp2px(100);
        }
        // The sheet spans the screen width, is 310 dp high and sits at the bottom centre.
        lp.width = (int) (width * 1.0); //宽度为屏幕宽度
        lp.height = SizeUtils.dp2px(310);
        //设置Dialog从窗体底部弹出
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.setOnEventListener(new DownloadInfoDialog.OnEventListener() {
            @Override
            public void startDownload(VideoDownloadEntity entity) {
                // Starts the chosen quality by its UUID and URL.
                YixiDownloadUtils.getInstance().startSingleTask(entity.getUUID(), entity.getVideoUrl());
                // 下载触发播放次数
                openVideoPlayCount(VplayerHomeAc.this.video_type, VplayerHomeAc.this.video_id);
            }

            @Override
            public void click1080P() {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_download_member_join_click");
            }

            @Override
            public void onUMengEvent(String EventId, int def) {
                Map<String, Object> params = new HashMap<String, Object>();
                if (def == 1) {
                    params.put("def", "标清");
                }
                if (def == 2) {
                    params.put("def", "高清");
                }
                if (def == 3) {
                    params.put("def", "超清");
                }
                YixiUmengUtils.onEventObject(mContext, EventId, params);
            }
        });
        dialog.show();
    }

    private boolean needShowPrice() {
        // True only when an auth item exists with pay status 0 and pay type 1, which is the same
        // condition that shows the buy bar, without the free-period override. showHasSeeTips uses
        // it to skip the guide.
        if (mApiPlayDetailEntity == null) return false;
        mApiPlayDetailEntity.getBase_items();

        if (mWanxiangPlayAuthItemBean == null)
            return false;

        return mWanxiangPlayAuthItemBean.getPayStatus() == 0 && mWanxiangPlayAuthItemBean.getPayType() == 1;
    }

    private void showBottomUI() {
        if (mApiPlayDetailEntity == null) return;

        ApiPlayDetailEntity.BaseItemsBean base_items = mApiPlayDetailEntity.getBase_items();

        boolean show_buy = false;

        // The buy bar appears only for an unpaid single-course item (pay status 0, pay type 1).
        if (mWanxiangPlayAuthItemBean != null &&
                mWanxiangPlayAuthItemBean.getPayStatus() == 0) {
            if (mWanxiangPlayAuthItemBean.getPayType() == 1) {  // 价格类型（单课）
                show_buy = true;

                if (base_items != null) {
                    // 价格为0时显示原价
                    if (base_items.getPrice() == 0) {
                        // A price of 0 shows the original course price instead, with a currency
                        // sign in front.
                        tvBuyOnePrice.setText("\u00a5" + base_items.getCourse_original_price());
                        tvBuyOneOrignPrice.setVisibility(View.GONE);
                    } else {
                        tvBuyOnePrice.setText("\u00a5" + base_items.getPrice());
                        tvBuyOneOrignPrice.setText("" + base_items.getCourse_original_price());

                        if (base_items.getCourse_original_price() == base_items.getPrice()) {
                            tvBuyOneOrignPrice.setVisibility(View.GONE);
                        } else {
                            tvBuyOneOrignPrice.setVisibility(View.GONE);
                            tvBuyOneOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        }
                    }
                }
            } else {
                show_buy = false;
            }
        }

        // 限免期间不显示购买
        ApiPlayDetailEntity.WanxiangPlayAuthItemBean wanxiang_play_auth_item2 = mApiPlayDetailEntity.getWanxiang_play_auth_item();
        // A free period (isFreeTime 1) hides the buy bar even for unpaid items.
        if (wanxiang_play_auth_item2 != null && wanxiang_play_auth_item2.getIsFreeTime() == 1) {
            show_buy = false;
        }
        // The buy bar and the message input take the same place, so exactly one of them is
        // visible.
        llFrameBuy.setVisibility(show_buy ? View.VISIBLE : View.GONE);
        llFrameMessage.setVisibility(show_buy ? View.GONE : View.VISIBLE);

        // 判断是否有讲义
        if (base_items != null) {
            if (base_items.getArticle_discount_price() > 0) {
                hasMaterial = true;
            } else {
                hasMaterial = false;
            }
        }

        // 购买一门课
        llBuyOne.setOnClickListener(new View.OnClickListener() {
            // Without login the tap only logs the event. Otherwise it opens order pay for this
            // wanxiang and closes this screen 250 ms later.
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_buy_course_click");//用户点击购买单课

                if (!C.isLogin()) {
                    return;
                }

                RouterUtil.launchOrderPay(0,
                        hasMaterial ? 13 : 11, wanxiang_id, 0, true);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                }, 250);
            }
        });

        // 购买会员
        llBuyMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-course items log a different event than other items.
                String note_id = "v_5_0_5_event_play_detail_player_join_member_btn_click";
                if (mWanxiangPlayAuthItemBean != null &&
                        mWanxiangPlayAuthItemBean.getPayType() == 1)
                    note_id = "v_5_0_4_event_play_detail_bottom_buy_member_click";

                MobclickAgent.onEvent(mContext, note_id); //用户点击观看页底部购买会员

                // Unlike buy-one, joining sends users who are not logged in to login.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }

                RouterUtil.launchMemberJoin(false);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                }, 250);
            }
        });

        // 赠送功能
        tvGift.setOnClickListener(new View.OnClickListener() {
            // The gift order uses the same order type as buy-one, with 1 as its first and fourth
            // arguments, and keeps this screen open.
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_gift_click");//用户点击底部赠送

                if (!C.isLogin()) {
                    return;
                }

                RouterUtil.launchOrderPay(1,
                        hasMaterial ? 13 : 11, wanxiang_id, 1, true);
            }
        });

    }

    private void play_count(int video_type, int video_id) {
        // Fire-and-forget report; onSuccess only logs.
        ApiUtil
                .getProjectApi()
                .play_count(video_type, video_id)
                .observe(
                        this,
                        new BaseObserver<ApiResponse<EmptyDataEntity>>(
                                new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                                        Log.i(TAG,
                                                "====> play_count:onSuccess():video_type=" + video_type + "  video_id=" + video_id);
                                    }

                                    @Override
                                    public boolean showErrorMsg(String msg) {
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
                                })
                );
    }

    /**
     * 仅平板（横屏）进行判断使用，展示其他视频列表
     */
    private void initOtherVideoOfPad(ApiPlayDetailEntity mApiPlayDetailEntity) {
        // Only for a pad in landscape. It replaces the fgOtherVideo container and wires a click
        // handler that matches the current list type.
        if (!C.isPadLandscape(mContext)) return;

        fgOtherVideo = new IntroOtherVideoFg();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fgOtherVideo, fgOtherVideo);
        transaction.commit();

        // Branches mirror initSketch: playlist entries stay in the playlist, album entries with a
        // child reload here, and other entries open a new player page.
        if (album_id == -1) {   // 播放列表，显示播放列表中其他视频
            fgOtherVideo.initData(mApiPlayDetailEntity, false, -1, new IntroOtherVideoFg.OnClickVideoListener() {
                @Override
                public void playVideo(int video_type, int video_id, int album_id) {
                    if (album_id == -1) {  // 切换到其他播放列表
                        playVideoPlaylist(video_type, video_id);
                    } else {
                        // 打开新的播放页
                        YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, album_id, false, true);
                        exitActivity();
                    }
                }
            });
        } else if (album_id > 0) {  // album_id（视频下面存在集合）
            fgOtherVideo.initData(mApiPlayDetailEntity, false, album_id, new IntroOtherVideoFg.OnClickVideoListener() {
                @Override
                public void playVideo(int video_type, int video_id, int child_id) {
                    if (child_id > 0) {
                        startPosition = getStartPosition(video_type, video_id, 0, child_id);
                        isAnotherContent = true;
                        boolean isAutoPlay = MMKVUtils.getBoolean("autoplay", false);
                        play_detail(mContext, video_type, video_id, child_id, isAutoPlay, false);
                    } else {
                        // 打开新的播放页
                        YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, 0, false, true);
                        exitActivity();
                    }
                }
            });
        } else {   // album_id = 0
            // Types 7, 0, 4, 10, 2 and 12 each reload here. For any other type the fragment is
            // added without any data.
            switch (video_type) {
                case 0:
                case 4:
                case 10:
                    fgOtherVideo.initData(mApiPlayDetailEntity, false, 0, new IntroOtherVideoFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int video_type, int video_id, int album_id) {
                            boolean isAutoPlay2 = MMKVUtils.getBoolean("autoplay", false);
                            startPosition = getStartPosition(video_type, video_id, 0, 0);
                            isAnotherContent = true;
                            play_detail(mContext, video_type, video_id, 0, isAutoPlay2, false);
                        }
                    });
                    break;

                case 2:
                case 12:
                    fgOtherVideo.initData(mApiPlayDetailEntity, true, 0, new IntroOtherVideoFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int video_type, int video_id, int album_id) {
                            startPosition = getStartPosition(video_type, video_id, 0, album_id);
                            isAnotherContent = true;
                            boolean isAutoPlay2 = MMKVUtils.getBoolean("autoplay", false);
                            play_detail(mContext, video_type, video_id, album_id, isAutoPlay2, false);
                        }
                    });
                    break;

                // Wanxiang entries clear the section before reloading.
                case 7:
                    fgOtherVideo.initData(mApiPlayDetailEntity, false, 0, new IntroOtherVideoFg.OnClickVideoListener() {
                        @Override
                        public void playVideo(int video_type, int video_id, int album_id) {
                            child_id = 0;
                            child_index = 1;
                            saveParam();
                            boolean isAutoPlay2 = MMKVUtils.getBoolean("autoplay", false);
                            play_detail(mContext, video_type, video_id, 0, isAutoPlay2, false);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 首次进入时显示已看标记的引导
     */
    private void showHasSeeTips() {
        // The guide shows once per user, tracked by a flag that defaults to true. It is skipped
        // while the buy price is shown.
        boolean first = MMKVUtils.getBoolean("USER_PLAY_SEE_" + C.getUserid(), true);
        boolean isMessage = needShowPrice();
        if (first == false) return;

        if (isMessage) return;

        focusView(tvBtnHasSee);
    }

    // 在指定的View上显示引导浮层
    private void focusView(View view) {
        // Shows a circular spotlight on the view over the mask colour, and any touch closes it.
        view.getLayoutParams();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int left = rect.left;
        int centerX = rect.width() / 2;
        int top = rect.top;
        int centerY = rect.height() / 2;
        GuideCaseView.Builder builder = new GuideCaseView.Builder(this);
        guideCaseView = builder.customView(R.layout.ac_vplayer_tips, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        ImageView ivTipClose = view.findViewById(R.id.ivTipClose);
                        if (ivTipClose != null) {
                            ivTipClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // The close button hides the guide only while its view is
                                    // still attached.
                                    if (view1 != null && view1.isAttachedToWindow()) {
                                        guideCaseView.hide();
                                    }
                                }
                            });
                        }
                    }
                })
                .backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask))   // 背景遮罩颜色
                .focusShape(FocusShape.CIRCLE)   // 焦点形状
                .focusOn(view)   // 在哪里设置焦点
                .roundRectRadius(30)    // 设置绘制矩形的圆角
                .disableFocusAnimation() // 禁用焦点动画
                .closeOnTouch(true) // 点击关闭
                .build();

        guideCaseView.show();

        // The flag is cleared as soon as the guide shows, so it never shows again for this user.
        MMKVUtils.put("USER_PLAY_SEE_" + C.getUserid(), false);
    }

    /**
     * 设置已看标识
     */
    private void looked_count(Context activity, int type, final int markType, Object[] params) {
        // The ids are sent as Arrays.toString of the array, so a single id 123 is sent as [123].
        ApiUtil.getProjectApi()
                .looked_count(Arrays.toString(params), type, markType)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                        // Any success sets the status to OVER, so the automatic mark does not run
                        // again for this screen.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 标记已看
                                hasSeeStatus = HASSEE_OVER;
                                // markType 1 sets is_looked to 1 and any other value sets it to 0.
                                // The buttons are then redrawn from the item.
                                if (markType == 1) {// 标记
                                    YixiToastUtils.toast(mContext, "已标记", Toast.LENGTH_SHORT, false);

                                    if (mBaseItemsBean != null)
                                        mBaseItemsBean.setIs_looked(1);
                                } else {
                                    YixiToastUtils.toast(mContext, "已取消标记", Toast.LENGTH_SHORT, false);

                                    if (mBaseItemsBean != null)
                                        mBaseItemsBean.setIs_looked(0);
                                }
                                initBottomUI(mBaseItemsBean);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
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
     * Runs on the Timer thread, so every UI step is posted to the UI thread.
     */
    public class PlayTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runtime exceptions are caught and printed so the Timer is not cancelled by one bad
            // tick. The finally block lowers the countdown by one on every run, including this
            // early return, except in TV mode.
            try {
                // On expiry the active player is paused right away. After 250 ms the timer is
                // stopped and resetAlarmClock records mode 4 in C.
                if (TIMER_DURTION <= 0) { // === 播放时间到，关闭所有
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopTimer();
                            resetAlarmClock(4);
                        }
                    }, 250);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pauseMedia();
                        }
                    });
                    return;
                }

                // === 音频播放情况
                if (!player_video.getTV() && isAudioPlayer) {
                    // In audio mode outside TV mode, progress is polled from the music manager
                    // every tick. Video progress arrives through its own listener instead.
                    long total = YixiSimpleMusicPlayerManager.getInstance().getDurtion();
                    long position = YixiSimpleMusicPlayerManager.getInstance().getCurrentPosition();
                    onMediaPosition(position, total);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                return;
            } finally {
                // TV模式下不倒计时
                if (!player_video.getTV())
                    TIMER_DURTION -= 1;
            }
        }
    }

    private void showLoading(int loadingShowin) {
    }

    public static void openPDFInNative(Context mContext, String pdfUrl) {
    }

    private void openVideoPlayCount(int videID, int videoType) {
    }
}
