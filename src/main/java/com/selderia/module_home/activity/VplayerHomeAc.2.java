package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.PlayItem;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.StatusBarUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放主界面
 */
public class VplayerHomeAc extends BaseLandAc {

    private static int HASSEE_NORMAL;
    private static String TAG = "yixiAndroid:VplayerHomeAc";
    private Context mContext;

    YixiVideoPlayer player_video;

    LinearLayout llBack;
    TextView tvInputMessage;
    TextView ivShare;
    TextView ivCollect;
    TextView ivDownload;
    TextView tvBtnHasSee;

    private OrientationUtils orientationUtils;

    private int video_type = 0;
    private int video_id = 0;
    private int play_type = 0;
    private int album_id = 0;
    private int wanxiang_id = 0;
    private int child_id = 0;
    private int episode = 0;
    private int child_index = 0;

    private boolean isCollected = false; //是否收藏
    private boolean isMessage = false; //是否打开评论

    long startPosition = 0;
    boolean bAutoPlay = false; //是否自动播放
    boolean bShowVideo = true;

    private boolean isAudioPlayer = false; //是否是音频播放器

    private ApiPlayDetailEntity mApiPlayDetailEntity = null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean = null;
    private int hasSeeStatus = VplayerHomeAc.HASSEE_NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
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

        // Intent extras seed the play target; each key falls back to 0 except play_type, which
        // defaults to 2, so an intent without play_type is handled as resuming audio playback.
        video_type = getIntent().getIntExtra("video_type", 0);
        video_id = getIntent().getIntExtra("video_id", 0);
        play_type = getIntent().getIntExtra("play_type", 2);
        album_id = getIntent().getIntExtra("album_id", 0);
        child_id = getIntent().getIntExtra("child_id", 0);
        bAutoPlay = getIntent().getBooleanExtra("autoplay", false);
        isMessage = getIntent().getBooleanExtra("message", false);
        startPosition = getIntent().getLongExtra("startPosition", 0);
        // Start positions under 2000 ms are reset to 0, so a resume point of 1999 starts from the
        // beginning while 2000 is kept.
        if(startPosition < 2000L) {
            startPosition = 0;
        }
        Log.i(TAG, "自动播放起始位置：" + startPosition);

        //是否列表自动播放
        if(MMKVUtils.getBoolean("autoplay", false)){
            bAutoPlay = true;
        }

        // Defaults for a fresh entry: first episode and first child item; the audio-resume branch
        // below replaces them.
        episode = 1;
        child_index = 0;

        //如果是音频播放暂停恢复
        if(play_type == 2){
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

                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_comment_click");

                // Both getters are read and their results dropped; the comment dialog receives
                // only video_type and video_id.
                if(null != mApiPlayDetailEntity && null != mApiPlayDetailEntity.getBase_items()) {
                    mApiPlayDetailEntity.getBase_items().getZhiyavideo_type();
                    mApiPlayDetailEntity.getBase_items().getSpeechother_type();
                }

                showInputMessageDialog(video_type, video_id);
            }
        });

        //视频播放器初始化
        initVideoPlayer();

        ConstraintLayout clFrameVideo = findViewById(R.id.clFrameVideo);
        LinearLayoutCompat toolbar = findViewById(R.id.toolbar);
        LinearLayoutCompat llFrameBtnShowVideo = findViewById(R.id.llFrameBtnShowVideo);
        ImageView ivBtnShowVideo = findViewById(R.id.ivBtnShowVideo);
        // The toggle is wired only when the frame and its icon both exist; llFrameBtnShowVideo
        // itself is not null-checked. The video frame and the toolbar are always shown in opposite
        // states.
        if(null != clFrameVideo && null != ivBtnShowVideo) {
            clFrameVideo.setVisibility((bShowVideo) ? View.VISIBLE : View.GONE);
            if(null != toolbar) toolbar.setVisibility((bShowVideo) ? View.GONE : View.VISIBLE);
            llFrameBtnShowVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, Object> map = new HashMap<>();
                    // The event records the action about to happen, so it reads bShowVideo before
                    // the flag is flipped.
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

        player_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a tablet already in landscape the orientation is left alone and only the
                // fullscreen window opens.
                if(!C.isPadLandscape(mContext)){
                    orientationUtils.resolveByClick();
                }
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player_video.startWindowFullscreen(mContext, true, true);
            }
        });

        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        player_video.setOnClickShareListener(new YixiVideoPlayer.OnClickShareListener() {
            @Override
            public void clickItem(int type) {

                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }else {
                    startShare(type);
                }
            }
        });

        // One tint colour is shared by the share, collect, download and seen buttons. The
        // evaluator is created here and not used further in this method.
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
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

                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // The login check comes before the double-click guard, so a logged-out tap always
                // opens login.
                if(ClickUtils.isFastDoubleClick(v)) return;

                Map<String, Object> map = new HashMap<>();
                // favor is the action requested: 1 adds to the collection and 0 removes it, the
                // opposite of the current isCollected.
                map.put("favor", isCollected ? 0 : 1);
                YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_play_detail_bottom_favor_click", map);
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
                if(ClickUtils.isFastDoubleClick(v)) return;
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_download_click");

                // With no detail data loaded, all three values stay 1, none of the lock checks
                // below matches, and the download dialog opens.
                int category_id = 1;
                int tag = 1;
                int type = 1;
                if(null != mApiPlayDetailEntity && null != mApiPlayDetailEntity.getBase_items()) {
                    category_id = mApiPlayDetailEntity.getBase_items().getZhiyavideo_type();
                    tag = mApiPlayDetailEntity.getBase_items().getSpeechother_type();
                    type = mApiPlayDetailEntity.getBase_items().getMember_type();
                }

                // Non-members are blocked when the item is marked 2 for its kind: category 2 for
                // video_type 2, tag 2 for video_type 10, or member type 2 for any kind.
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
                if(null != mBaseItemsBean && mBaseItemsBean.getIs_looked() == 1){
                    toStatus = 2;
                }

                List<Integer> lists = new ArrayList<>();
                lists.add(video_id);
                Object[] args = lists.toArray();
                // The list always holds video_id, so this check never skips the request.
                if(args.length > 0) {
                    looked_count(mContext, video_type, toStatus, args);
                }
            }
        });

        //初始化播放器参数
        player_video.initTV(false);

        //音频播放器
        initAudioPlayer();
        player_video.setOnClickTVorAudioListener(new YixiVideoPlayer.OnClickTVorAudioListener() {
            @Override
            public void addPlaylist(int video_id, int video_type) {
                // Adding to the playlist reuses the collection call with kind 2, where the collect
                // button uses kind 1.
                collection_change(mContext, video_id, video_type, 2);
            }

            @Override
            public void clickItem(int position) {
                //统计打开内容播放次数
                openVideoPlayCount(video_type, video_id);

                // An item tapped in fullscreen leaves fullscreen first and opens the item after a
                // 1000 ms delay, so the switch does not run while fullscreen is still closing.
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

        // The music player state is read once, before the audio layout is chosen.
        int state = YixiSimpleMusicPlayerManager.getInstance().getPlayerState();
        //显示音频播放布局
        if(play_type == 2){ //从Activity恢复播放
            switchAudioPlayer(true, true);
        }else {
            //判断当前是否有音频播放，以及是否从首页推荐内容进入
            boolean isPlaying = (state == 3 && play_type == 1);
            switchAudioPlayer(isPlaying, true);
        }

        // Every new entry resets the alarm mode to 0 before the alarm clock starts.
        C.alarmModel = 0;
        startAlarmClock(C.alarmModel);

        //进入播放页，获取播放资源
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_detail(mContext, video_type, video_id, album_id, bAutoPlay, isMessage);
            }
        });
    }   //onCreate

}   //VplayerHomeAc
