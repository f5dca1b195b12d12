/*
 * Shows one video in a landscape player screen, taking its data from the static
 * C.simpleVideoPlayerDataEntity and its type, id and play mode from the launching Intent. onCreate
 * wires the controls, configures the GSY player in initVideoPlayer, then on the UI thread builds
 * the quality list through setMediaPlayerData and setData and starts playback, seeking to a
 * position read from the local download table. Progress callbacks write the position back to that
 * table for logged-in users. A one-second java.util.Timer counts down TIMER_DURTION for the sleep
 * clock and pauses the player when it reaches zero. The static C.alarmModel and C.fVideoPlayScale
 * hold the clock and speed choices the dialogs read.
 */
package com.selderia.module_home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.gartario.module_vplayer.dialog.ChoiceClockDialog;
import com.gartario.module_vplayer.dialog.ChoiceMoreSimpleDialog;
import com.gartario.module_vplayer.dialog.ChoiceRatioDialog;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.YixiSimpleVideoPlayer;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.StatusBarUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class SimpleVplayerHomeAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:SimpleVplayerHomeAc";
    private Context mContext;
    private OrientationUtils orientationUtils;
    /**
     * Becomes true in onPrepared; it gates rotation re-enabling and the release call in onDestroy.
     */
    private boolean isPlay;
    private boolean isPause;
    YixiSimpleVideoPlayer player_video;//视频播放控件
    private int video_type = 0;//视频类型
    private int video_id = 0;//视频id
    private int play_mode = 0;//播放模式
    private boolean isFullscreen = false;
    /**
     * mTimer and mPlayTimerTask are created together in startTimer and cleared together in
     * stopTimer, so a null task means no countdown is running.
     */
    private Timer mTimer;
    private PlayTimerTask mPlayTimerTask;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        // Some views, such as iv_more, may not be present in both layouts that getLayoutId can
        // choose, so callers null-check them.
        player_video = (YixiSimpleVideoPlayer) findViewById(R.id.player_video);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        activity_detail_player = (ConstraintLayout) findViewById(R.id.activity_detail_player);
        llFrameBottom = (LinearLayout) findViewById(R.id.llFrameBottom);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        clFrameBottom = (ConstraintLayout) findViewById(R.id.clFrameBottom);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        tvItemTitle = (TextView) findViewById(R.id.tvItemTitle);
        tvItemSubTitle = (TextView) findViewById(R.id.tvItemSubTitle);
        ivShare = (ImageView) findViewById(R.id.ivShare);
    }

    @Override
    protected int getLayoutId() {
        // Chosen from the static entity before the content view exists: type 6 gets the
        // local-video layout, and any other type or a null entity gets the home layout.
        if (C.simpleVideoPlayerDataEntity != null && C.simpleVideoPlayerDataEntity.getType() == 6) {
            return R.layout.ac_simple_vplayer_local;
        } else {
            return R.layout.ac_simple_vplayer_home;
        }
    }

    SimpleVideoPlayerDataEntity mSimpleVideoPlayerDataEntity;
    /**
     * Seconds left on the sleep clock, decremented once per timer tick; Long.MAX_VALUE means no
     * countdown can finish in practice.
     */
    private long TIMER_DURTION = Long.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setImmerseStatus(true, true);

        Intent intent = getIntent();
        video_type = intent.getIntExtra("video_type", 0);
        video_id = intent.getIntExtra("video_id", 0);
        // Play mode 1 suppresses resume seeking, progress saving in the change listener and the
        // play-count request, and keeps controls visible for an hour.
        play_mode = intent.getIntExtra("play_mode", 0);//0-正常模式，1-轮播模式

        // Kept as a field so sharing and initUI use the entity captured at creation even if the
        // static one changes later.
        this.mSimpleVideoPlayerDataEntity = C.simpleVideoPlayerDataEntity;

        // Must run after video_type and video_id are read above, because the database lookup keys
        // on them.
        startPosition = getStartPosition();
        Log.i(TAG, "startPosition=" + startPosition);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only present in one layout, so the listener is attached only when the view exists.
        final ImageView iv_more = findViewById(R.id.iv_more);
        if (iv_more != null) {
            iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMoreDialog();
                }
            });
        }

        initVideoPlayer();

        // 点击视频全屏按钮
        player_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a landscape pad the screen is already landscape, so the button does nothing
                // there.
                if (C.isPadLandscape(view.getContext())) {
                    return;
                }
                // Rotates the screen first, then opens the separate fullscreen window player that
                // getCurPlay later prefers.
                orientationUtils.resolveByClick();
                player_video.startWindowFullscreen(mContext, true, true);
            }
        });

        player_video.setOnClickShareListener(new YixiSimpleVideoPlayer.OnClickShareListener() {
            @Override
            public void clickItem(int position) {
                startShare(position);
            }
        });

        // The share icon appears only when the captured entity carries share info, matching the
        // checks in startShare.
        ivShare.setVisibility(mSimpleVideoPlayerDataEntity != null && mSimpleVideoPlayerDataEntity.getShareInfoEntity() != null ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        //播放进度变化时保存播放位置
        player_video.setOnProgressChangeListener(new YixiSimpleVideoPlayer.OnProgressChangeListener() {
            @Override
            public void getProgress(int progress) {
                // Normal mode only; it reads the position and duration that the GSY progress
                // listener stored on the player.
                if (play_mode == 0) {
                    long duration = player_video.duration;//总时长，毫秒
                    long seekBarPosition = player_video.getSeekBarPosition();//当前进度条位置
                    saveVideoPlayInfo(seekBarPosition, duration);
                }
            }

            @Override
            public void onComplete() {
            }
        });

        // Posted so that setup runs after onCreate continues; initUI below may therefore run
        // before the media data is set.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (C.simpleVideoPlayerDataEntity == null) {
                    return;
                }
                setMediaPlayerData(C.simpleVideoPlayerDataEntity);
                //拦截续播进度
                if (startPosition > 10 * 200) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player_video.showToast("已为您定位至上一次的播放位置", 2500);
                            // The seek target must be set before startPlayLogic so the player
                            // starts at the saved position rather than at 0.
                            player_video.setSeekOnStart(startPosition);
                            player_video.startPlayLogic();
                        }
                    }, 200);
                } else {
                    // Carousel mode always restarts from the beginning.
                    if (play_mode == 1) {
                        player_video.setSeekOnStart(0);
                    }
                    player_video.startPlayLogic();
                }
                // Counts a play as soon as the screen opens, not when playback actually starts.
                openVideoPlayCount(video_type, video_id);
            }
        });
        // Passing the captured entity; a null entity hides the whole bottom frame.
        initUI(mSimpleVideoPlayerDataEntity);

        // Every new screen starts with clock mode 0, replacing any mode left in the static field
        // by an earlier screen.
        C.alarmModel = 0;
        startAlarmClock(C.alarmModel);
    }

    //沉浸式状态栏&底部虚拟导航栏
    public void setImmerseStatus(boolean isImmerse, boolean isSetNavigationBar) {
        // Black status bar with translucent status and, optionally, translucent navigation;
        // onCreate always uses this branch.
        if (isImmerse) {
            setImmerse(true);
            StatusBarUtils.setStatusBar(this.getWindow(), Color.BLACK);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isSetNavigationBar) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } else {
            // Restores an opaque status bar, clears fullscreen, and picks dark or light status
            // icons from the current dark-mode setting.
            setImmerse(false);
            StatusBarUtils.setStatusBar(this.getWindow(), this.getResources().getColor(com.jalromex.module_base.R.color.blackF5));
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isSetNavigationBar) {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            boolean isDarkMode = DarkModeUtils.isDarkMode(this);
            if (isDarkMode) {
                com.xuexiang.xui.utils.StatusBarUtils.setStatusBarDarkMode(this);
            } else {
                com.xuexiang.xui.utils.StatusBarUtils.setStatusBarLightMode(this);
            }
        }
    }

    private void showMoreDialog() {
        View view = View.inflate(mContext, com.gartario.module_vplayer.R.layout.dialog_choice_more_simple, null);
        // Bottom sheet with two actions: position 0 opens the speed dialog, position 1 the
        // sleep-clock dialog; other positions do nothing.
        ChoiceMoreSimpleDialog mChoiceMoreDialog = new ChoiceMoreSimpleDialog(mContext, com.gartario.module_vplayer.R.style.DialogTheme, new ChoiceMoreSimpleDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                if (position == 0) {
                    showRatioDialog();
                } else if (position == 1) {
                    showClockDialog();
                }
            }
        });
        mChoiceMoreDialog.setContentView(view);
        mChoiceMoreDialog.setCanceledOnTouchOutside(true);
        Window window = mChoiceMoreDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mChoiceMoreDialog.show();
    }

    private void showRatioDialog() {
        View layout = View.inflate(mContext, com.gartario.module_vplayer.R.layout.dialog_choice_ratio, null);
        // The dialog preselects the entry matching the current static speed, which initVideoPlayer
        // resets to 1 for each new screen.
        ChoiceRatioDialog mChoiceRatioDialog = new ChoiceRatioDialog(mContext, com.gartario.module_vplayer.R.style.DialogTheme, C.getSpeedScalePosition(C.fVideoPlayScale), new ChoiceRatioDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                player_video.resetSpeed(position);
            }
        });
        mChoiceRatioDialog.setContentView(layout);
        mChoiceRatioDialog.setCanceledOnTouchOutside(true);
        Window window = mChoiceRatioDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mChoiceRatioDialog.show();
    }

    private void showClockDialog() {
        View layout = View.inflate(mContext, com.gartario.module_vplayer.R.layout.dialog_choice_clock, null);
        ChoiceClockDialog mChoiceClockDialog = new ChoiceClockDialog(mContext, com.gartario.module_vplayer.R.style.DialogTheme, C.alarmModel, new ChoiceClockDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                String[] labelArray = new String[]{"播完本集后关闭", "15分钟后关闭", "30分钟后关闭", "60分钟后关闭"};
                // The bounds check keeps labelArray indexing in range; positions 1 to 3 start a
                // countdown, and position 0 sets no countdown.
                if (position >= 0 && position < 4) {
                    C.alarmModel = position;
                    startAlarmClock(position);
                    YixiToastUtils.toast(mContext, labelArray[position], Toast.LENGTH_SHORT, false);
                }
            }
        });
        mChoiceClockDialog.setContentView(layout);
        mChoiceClockDialog.setCanceledOnTouchOutside(true);
        Window window = mChoiceClockDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mChoiceClockDialog.show();
    }

    /**
     * Runs on the Timer's background thread once per second; it acts only on the tick where the
     * counter has reached zero.
     */
    public class PlayTimerTask extends TimerTask {

        @Override
        public void run() {
            try {
                // The finally block still decrements on this early return, so each tick counts
                // down by one, e.g. 900 ticks for the 15-minute choice.
                if (TIMER_DURTION > 0) {
                    return;
                }
                // Stops the timer after a 250 ms delay on the UI thread and marks the clock as
                // mode 4, outside the 0–3 range the clock dialog handles.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopTimer();
                        resetAlarmClock(4);
                    }
                }, 250);
                // Pauses the player directly from the timer thread; any RuntimeException is
                // printed rather than killing the Timer.
                player_video.pause();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // After the zero tick the counter goes negative, so a tick before the delayed stop
                // runs passes the check again and pauses again.
                TIMER_DURTION--;
            }
        }
    }

    // 开始定时器
    private void startTimer() {
        // Guarded so that repeated delayed starts create at most one Timer while a task exists.
        if (mPlayTimerTask == null) {
            mTimer = new Timer();
            mPlayTimerTask = new PlayTimerTask();
            // First tick runs immediately, then every 1000 ms.
            mTimer.schedule(mPlayTimerTask, 0, 1000);
        }
    }

    // 停止定时器
    private void stopTimer() {
        // Cancels the task and the Timer thread and nulls both, so startTimer can create a fresh
        // pair.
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
     * Records the mode only; it neither stops nor starts the countdown.
     */
    public void resetAlarmClock(int position) {
        C.alarmModel = position;
    }

    public void startAlarmClock(int position) {
        C.alarmModel = position;
        // Mode 0 and any unknown mode keep Long.MAX_VALUE; modes 1–3 set 900, 1800 or 3600
        // one-second ticks.
        TIMER_DURTION = Long.MAX_VALUE;
        switch (position) {
            case 1:
                TIMER_DURTION = 60 * 15;
                break;
            case 2:
                TIMER_DURTION = 60 * 30;
                break;
            case 3:
                TIMER_DURTION = 60 * 60;
                break;
            default:
                break;
        }
        // Stops any running countdown so the old task cannot fire with the new duration.
        stopTimer();
        // Restarts after one second; startTimer's null check keeps one timer even if several of
        // these delayed starts overlap.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                startTimer();
            }
        }, 1000);
    }

    LinearLayout llBack;
    ImageView iv_back, ivShare, ivLogo;
    ConstraintLayout activity_detail_player, clFrameBottom;
    LinearLayout llFrameBottom;
    TextView tvTitle, tvSubTitle, tvItemTitle, tvItemSubTitle;

    public void initUI(SimpleVideoPlayerDataEntity itemBean) {
        // With no entity the bottom frame is hidden and no click listener is attached.
        if (itemBean == null) {
            llFrameBottom.setVisibility(View.GONE);
            return;
        }
        tvTitle.setText(itemBean.getCompText());
        tvSubTitle.setText(itemBean.getIntro());

        // A missing item hides only the item card; the titles above it stay visible.
        SimpleVideoPlayerDataEntity.ItemBean itemBean1 = itemBean.getItemBean();
        if (itemBean1 == null) {
            clFrameBottom.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isSpace(itemBean1.getImgUrl())) {
                GlideUtil.getInstance().loadRoundImage(ivLogo, itemBean1.getImgUrl(), SizeUtils.dp2px(4));
            }
            tvItemTitle.setText(itemBean1.getTitle());
            tvItemSubTitle.setText(itemBean1.getSubTitle());
        }
        // The listener is attached even when the card is hidden, and it re-reads the item at click
        // time.
        clFrameBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled item just closes the screen; type 17 opens another screen by id
                // first, and every other type simply closes.
                SimpleVideoPlayerDataEntity.ItemBean itemBean1 = itemBean.getItemBean();
                if (itemBean1 == null) {
                    return;
                } else if (itemBean1.isDisable()) {
                    finish();
                    return;
                }
                int type = itemBean1.getType();
                if (type == 17) {
                    RouterUtil.launchWanxiangHome(itemBean1.getId());
                }
                finish();
            }
        });
    }

    private UMShareListener shareListener = new UMShareListener() {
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

    public void startShare(int position) {
        // Quietly does nothing unless both the entity and its share info exist.
        if (mSimpleVideoPlayerDataEntity == null) {
            return;
        }
        ShareInfoEntity shareInfoEntity = mSimpleVideoPlayerDataEntity.getShareInfoEntity();
        if (shareInfoEntity == null) {
            return;
        }
        String url = shareInfoEntity.getUrl();
        String name = shareInfoEntity.getName();
        String intro = shareInfoEntity.getIntro();
        String cover = shareInfoEntity.getCover();

        UMImage thumb = new UMImage(mContext, cover);
        UMWeb web = new UMWeb(url.toString());
        web.setTitle(name);
        web.setThumb(thumb);
        web.setDescription(intro);

        // Read before branching because onBackPressed below leaves fullscreen, after which the
        // share or chooser UI appears over the normal view.
        isFullscreen = player_video.isFullScreen();
        // Positions 0–3 share through UMeng to WeChat, WeChat Moments, QQ and Weibo; 4 copies the
        // link; 5 opens the system text-share chooser titled with the share name.
        if (position == 0) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (position == 1) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (position == 2) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            // Only the QQ branch sets this Tencent SDK flag before sharing.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        } else if (position == 3) {
            if (isFullscreen) {
                onBackPressed();
            }
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (position == 4) {
            // Copying is the only branch that does not leave fullscreen first.
            ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("", url.toString()));
            YixiToastUtils.toast(this, "复制成功", Toast.LENGTH_SHORT, false);
        } else if (position == 5) {
            if (isFullscreen) {
                onBackPressed();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            startActivity(Intent.createChooser(intent, name));
        }
    }

    private VideoResourceEntity mVideoEntity = null;

    public void initVideoPlayer() {
        // Clears the previous video and resets speed to 1 before any new data is set.
        mVideoEntity = null;
        C.fVideoPlayScale = 1;
        PushConfig.getInstance().setVideoResourceEntity(null);

        // A process-wide setting, so every player created afterwards also uses the ExoPlayer core.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXOPlayer内核

        resolveNormalVideoUI();

        //设置旋转
        orientationUtils = new OrientationUtils(this, player_video);
        // Rotation stays off until onPrepared enables it, so the screen cannot rotate before
        // playback starts.
        orientationUtils.setEnable(false);
        // On a landscape pad the player gets no orientation helper, matching the pad checks in the
        // fullscreen and back handlers.
        player_video.setOrientationUtils(C.isPadLandscape(mContext) ? null : orientationUtils);
        //请求头
        Map<String, String> header = new HashMap<>();
        // These headers are sent with every HTTP request the player makes for this video.
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");

        //使用builder模式
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // setSpeed appears twice; the later call with C.fVideoPlayScale, just reset to 1, is the
        // one that takes effect.
        gsyVideoOption.setIsTouchWiget(true)
                .setSeekRatio(3f)//设置滑动快进的比例
                .setThumbPlay(true)
                .setSpeed(1f)
                .setShowDragProgressTextOnSeekBar(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)//旋转的时候,按照宽高设置是横屏还是竖屏
                .setShowFullAnimation(false)//全屏动画
                .setNeedLockFull(true)//全屏锁定功能
                .setMapHeadData(header)//http设置头部
                .setCacheWithPlay(true)//边播边缓存
                .setSeekOnStart(0)//从头开始播放
                .setNeedShowWifiTip(true)//是否显示流量提示
                .setSpeed(C.fVideoPlayScale)//设置播放速度
                .setDismissControlTime(play_mode == 1 ? 1000 * 60 * 60 : 5000)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(player_video.isRotateWithSystem());
                        // Marks the video as prepared so onDestroy releases it and resetRotateView
                        // may re-enable rotation.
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
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        if (orientationUtils != null) {
                            // On a landscape pad no return to portrait is performed when
                            // fullscreen ends.
                            if (C.isPadLandscape(mContext)) {
                                return;
                            }
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // While the screen is locked, rotation is disabled; unlocking re-enables it.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player_video);

        // Builder settings are applied by build(player_video) above, so these calls run on an
        // already configured player.
        player_video.setNeedAutoAdaptation(true);

        player_video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                // Stores position and duration on the player for the change listener and also
                // saves them, whatever the play mode.
                player_video.currentPosition = currentPosition;
                player_video.duration = duration;
                saveVideoPlayInfo(currentPosition, duration);
            }
        });
        // Carousel mode shows the progress bar.
        player_video.setbShowProgressBar(play_mode == 1 ? true : false);
    }

    //设置视频数据
    public void setMediaPlayerData(SimpleVideoPlayerDataEntity entity) {
        String imgUrl = entity.getImgUrl();
        String url_1080p = entity.getUrlVideo();
        // Both the 1080p and the ordinary URL come from the same getter, so they are always equal.
        String url_ornal = entity.getUrlVideo();
        String title = entity.getTitle();

        SimpleVideoPlayerDataEntity.ItemBean itemBean1 = entity.getItemBean();
        // Local variables shadow the fields: the id and type here come from the item and do not
        // change the Intent values used for saving progress.
        int video_id = 0;
        int video_type = 0;
        if (itemBean1 != null) {
            video_id = itemBean1.getId();
            video_type = itemBean1.getType();
        }

        // The unused slots are passed as empty strings and 0.
        VideoResourceEntity model = new VideoResourceEntity(url_1080p, url_ornal, "", title, imgUrl, "", video_id, video_type, 0);
        mVideoEntity = model;
        // Published to PushConfig, which initVideoPlayer clears at the start of each screen.
        PushConfig.getInstance().setVideoResourceEntity(mVideoEntity);
        // A fresh cover image is loaded from imgUrl and shown before playback.
        ImageView thumbImageView = new ImageView(this);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(thumbImageView, imgUrl);
        player_video.setThumbImageView(thumbImageView);
        setData(mVideoEntity);
    }

    public void setData(VideoResourceEntity model) {
        if (model == null) {
            return;
        }
        // Reads mVideoEntity, not the model argument; setMediaPlayerData assigns the same object
        // to both just before calling.
        final String video7 = mVideoEntity.getmUrlStandard();
        SwitchVideoModel switchVideoModel7 = new SwitchVideoModel("流畅", "480P 流畅", video7, SwitchVideoModel.DIMENSION_480);
        final String video10 = mVideoEntity.getmUrlHD();
        SwitchVideoModel switchVideoModel10 = new SwitchVideoModel("高清", "720P 高清", video10, SwitchVideoModel.DIMENSION_720);
        final String video20 = mVideoEntity.getCustomSD();
        SwitchVideoModel switchVideoModel20 = new SwitchVideoModel("超清", "1080P 超清(会员)", video20, SwitchVideoModel.DIMENSION_1080);

        // Qualities are listed from highest to lowest, and entries with blank URLs are skipped, so
        // the list may hold zero to three items.
        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
        if (!StringUtils.isSpace(video20)) {
            switchVideoModels.add(switchVideoModel20);
        }
        if (!StringUtils.isSpace(video10)) {
            switchVideoModels.add(switchVideoModel10);
        }
        if (!StringUtils.isSpace(video7)) {
            switchVideoModels.add(switchVideoModel7);
        }
        player_video.setUp(switchVideoModels, true, mVideoEntity.getmTitle());
    }

    public void resetRotateView() {
        // Does nothing before the first onPrepared, keeping rotation off until playback has
        // started.
        if (orientationUtils != null && isPlay) {
            orientationUtils.setEnable(player_video.isRotateWithSystem());
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first, except on landscape pads.
        if (orientationUtils != null && !C.isPadLandscape(mContext)) {
            orientationUtils.backToProtVideo();
        }
        // If the fullscreen window was open it is closed and the activity stays; otherwise the
        // back press finishes the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurPlay targets the fullscreen window player when it exists, so pause and resume
        // reach the visible instance.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // The false argument is passed to the player's resume call; no seek or restart is done
        // here.
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exits the player before release; release is skipped if the video never reached
        // onPrepared.
        if (player_video != null) {
            player_video.exitPlayer();
        }
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        stopTimer();
    }

    //隐藏返回按钮
    private void resolveNormalVideoUI() {
        player_video.getBackButton().setVisibility(View.GONE);
    }

    private GSYVideoPlayer getCurPlay() {
        // The fullscreen window player takes priority over the embedded one.
        if (player_video.getFullWindowPlayer() != null) {
            return player_video.getFullWindowPlayer();
        }
        return player_video;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so UMeng can deliver share results to shareListener; the local-video
        // check follows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //本地视频
        if (data != null && resultCode == RESULT_OK && requestCode == READ_REQUEST_CODE) {
            getPathForSearch(data.getData());
        }
    }

    private void getPathForSearch(Uri uri) {
        // Expects a document id of the form prefix:number, e.g. "video:1234", whose second part
        // becomes the MediaStore _id.
        String id_str = DocumentsContract.getDocumentId(uri);
        String[] idvs = id_str.split(":");
        String id = idvs[1];
        String selection = "_id=?";
        String[] selectionArgs = new String[]{id};
        // Looks up the id in external video storage; the row only confirms the id exists.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                // Playback uses the content URI string, not the _data path; the column only has to
                // exist.
                final int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex > -1) {
                    // Plays without cache under the title "File" and starts right away.
                    player_video.setUp(uri.toString(), false, "File");
                    player_video.startPlayLogic();
                }
            }
            cursor.close();
        }
    }

    /**
     * 文件管理器
     */
    protected void fileSearch() {

        // Asks the system picker for one openable video; the result returns to onActivityResult
        // with READ_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * Request code shared by fileSearch and onActivityResult to recognise the picker result.
     */
    private static final int READ_REQUEST_CODE = 42;

    private void showSharePop() {
        // Share sheet docked full-width at the bottom; its positions map directly onto
        // startShare's branches.
        View popview = View.inflate(mContext, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog mChoiceShareDialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int position) {
                startShare(position);
            }
        });
        mChoiceShareDialog.setContentView(popview);
        mChoiceShareDialog.setCanceledOnTouchOutside(true);// 外部点击取消
        Window window = mChoiceShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mChoiceShareDialog.show();
    }

    //视频播放进度
    private void saveVideoPlayInfo(long currentPosition, long duration) {
        // A zero position or duration is ignored, so updates from before playback starts never
        // overwrite a saved position.
        if (currentPosition == 0 || duration == 0) {
            return;
        }
        // Only logged-in users have progress saved.
        if (!C.isLogin()) {
            return;
        }
        VideoDownloadDao mVideoDownloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
        // Queries on the calling thread, keyed by user, type and id; the first matching row is
        // updated and no row is ever inserted here.
        List<VideoDownloadEntity> videoDownloadEntities = mVideoDownloadDao.selectItem(C.getUserid(), video_type, video_id);
        if (videoDownloadEntities != null && videoDownloadEntities.size() > 0) {
            VideoDownloadEntity videoDownloadEntity = videoDownloadEntities.get(0);
            videoDownloadEntity.setPlayTime(currentPosition);
            videoDownloadEntity.setTotalTime(duration);
            mVideoDownloadDao.update(videoDownloadEntity);
        }
    }

    long startPosition = 0;

    //获取position
    private long getStartPosition() {
        if (C.simpleVideoPlayerDataEntity == null) {
            return 0;
        }
        // Carousel mode always starts at 0.
        if (play_mode == 1) {
            return 0;
        }
        // Only entities of type 5 resume; every other type starts at 0.
        if (C.simpleVideoPlayerDataEntity.getType() != 5) {
            return 0;
        }
        VideoDownloadDao mVideoDownloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();
        // Uses the same user, type and id key that saveVideoPlayInfo writes, returning the first
        // row's play time or 0 when none exists.
        List<VideoDownloadEntity> videoDownloadEntities = mVideoDownloadDao.selectItem(C.getUserid(), video_type, video_id);
        if (videoDownloadEntities != null && videoDownloadEntities.size() > 0) {
            VideoDownloadEntity videoDownloadEntity = videoDownloadEntities.get(0);
            return videoDownloadEntity.getPlayTime();
        } else {
            return 0;
        }
    }

    private void showLoading(int timeout) {
    }

    /**
     * 打开视频时调用播放量
     *
     * @param video_type 视频类型
     * @param video_id   视频id
     */
    private void openVideoPlayCount(final int video_type, final int video_id) {
        // Posts the request to the UI thread so it is observed with this activity's lifecycle.
        Log.i(TAG, "点击就算播放一次: video_type=" + video_type + " | video_id=" + video_id);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_count(video_type, video_id);
            }
        });
    }

    /**
     * 播放次数
     *
     * @param video_type 视频类型
     * @param video_id   视频id
     */
    private void play_count(final int video_type, final int video_id) {
        // Carousel mode never reports a play.
        if (play_mode == 1) {
            return;
        }
        // The request is observed against this activity, so callbacks stop when the screen is
        // destroyed; success is only logged.
        ApiUtil.getProjectApi().play_count(video_type, video_id).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "====> play_count:onSuccess():video_type=" + video_type + "  video_id=" + video_id);
            }

            @Override
            public boolean showErrorMsg(String message) {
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
}
