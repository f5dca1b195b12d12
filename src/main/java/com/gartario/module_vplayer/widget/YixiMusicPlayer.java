/*
 * Shows a single-track audio player bar that forwards play, pause and seek to the shared
 * YixiMusicPlayerManager and redraws itself from the manager's listener callbacks. The constructor
 * wires the views and registers this view with the manager. Callers then load a track through
 * resetPlayer, reinitPlayer or continuePlayer. Until onStatusResume runs or the prepare state
 * arrives, isFirstCreate makes play() only store the start position and makes progress updates do
 * nothing. State and progress callbacks toggle the start and pause buttons, move the seek bar and
 * time labels, and refresh a fixed-id notification built from PushConfig's audio info. Host
 * actions go out through OnClickActionListener, and the end of a track goes out through
 * OnEventListener.
 */
package com.gartario.module_vplayer.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.util.MusicClickControler;
import com.music.player.lib.util.MusicRomUtil;
import com.music.player.lib.util.MusicUtils;
import com.gartario.module_vplayer.R;
import com.gartario.module_vplayer.dialog.ChoiceClockDialog;
import com.gartario.module_vplayer.dialog.ChoiceMoreDialog;
import com.gartario.module_vplayer.dialog.ChoiceRatioDialog;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.model.AudioInfo;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/********************************************************
 * 音频播放器
 ********************************************************/
public class YixiMusicPlayer extends RelativeLayout implements MusicPlayerEventListener, Observer {
    private static final String TAG = "letingAndroid:YixiMusicPlayer";
    private TextView tvCurrent, tvTotal, tvTitle, tvDevice;
    private SeekBar mSeekBar;
    private ImageView ivClose, ivBtnClock, ivMore, ivStart, ivPause, ivLogo;
    private View viewFrame;
    /**
     * video_type and video_id are overwritten by each load method and later passed to the
     * more-options dialog and to addPlaylist.
     */
    private int video_type = 1;
    private int video_id = 0;
    /**
     * Gates updataPlayerParams. The load methods and onStatusResume set it to true, and
     * switchVideo sets it to false when a click listener is present.
     */
    private boolean isVisibility = false;
    private boolean isTouchSeekBar = false; // 是否在拖动 SeekBar
    /**
     * Local mirror of playback. play() returns early while it is true, and play, pause, stop and
     * the state callbacks rewrite it.
     */
    private boolean isPlaying = false;
    private Handler mHandler;
    /**
     * Throttles play, pause and stop through canTrigger. A rejected call leaves isPlaying and the
     * buttons as they were.
     */
    private MusicClickControler mClickControler;
    private AudioInfo mAudioInfo = null;
    /**
     * True until onStatusResume or the prepare state clears it. While it is true, play() only
     * records the position, updataPlayerParams returns at once and the playing state is ignored.
     */
    private boolean isFirstCreate = true;
    /**
     * Start position saved by play() during first creation. It is applied 100 ms after the playing
     * state arrives and then reset to 0, so it is used only once.
     */
    private long initPlayPosition = 0;
    /**
     * Volatile because onTaskRuntime may run off the UI thread. It keeps the delayed autoComplete
     * from being posted again on every tick near the end of a track.
     */
    private volatile boolean isAutoCompletePosted = false;
    /**
     * Last current position written to the time label, updated only inside the posted UI runnable.
     */
    public long mCurrentDurtion = 0;
    private OnClickActionListener mOnClickActionListener = null;
    private OnEventListener mEventListener = null;
    /**
     * Every notification is started under this one id, so each refresh replaces the previous
     * notification.
     */
    private static int NOTIFICATION_ID = 10001; //通知栏NotificationId
    /**
     * Created lazily by getNotificationManager.
     */
    private NotificationManager mNotificationManager;

    /**
     * 点击事件
     */
    public interface OnClickActionListener {
        /**
         * isPause carries the isPlaying value captured before switchVideo pauses playback, so the
         * host learns whether audio was playing when the bar closed.
         */
        void close(boolean isPause); // 关闭

        void changeAlarmClock(int alarmModel); // 修改定时关闭事件

        void startPaperDownloadTask(int paperId, int paperType); // 下载试卷

        void openPaper(String papurUrl); // 预览试卷

        void addPlaylist(int id, int type); //添加播放列表

        /**
         * Queried by the more-options dialog. When no listener is set, the dialog's callback
         * returns an empty string instead.
         */
        String getPaperUrl();  // 获取试卷路径
    }

    /***
     * 播放事件（自动播放完成）
     */
    public interface OnEventListener {
        /**
         * Invoked on the UI thread about 1.5 seconds after onTaskRuntime first sees the track
         * within its end window.
         */
        void autoComplete();
    }

    public YixiMusicPlayer(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this RelativeLayout itself, so every findViewById below
        // searches this view's own children.
        LayoutInflater.from(context).inflate(R.layout.layout_vplayer_music, this, true);
        tvCurrent = findViewById(R.id.tvCurrent);
        tvTotal = findViewById(R.id.tvTotal);
        tvTitle = findViewById(R.id.tvTitle);
        tvDevice = findViewById(R.id.tvDevice);
        mSeekBar = findViewById(R.id.seekBarProgress);
        ivClose = findViewById(R.id.ivClose);
        ivBtnClock = findViewById(R.id.ivBtnClock);
        ivMore = findViewById(R.id.ivMore);
        ivStart = findViewById(R.id.ivStart);
        ivPause = findViewById(R.id.ivPause);
        ivLogo = findViewById(R.id.ivLogo);
        viewFrame = findViewById(R.id.viewFrame);
        tvDevice.setVisibility(View.GONE);

        if (mAudioInfo != null && !StringUtils.isSpace(mAudioInfo.getAudioCover())) {
            GlideUtil.getInstance().loadRoundImage(ivLogo, mAudioInfo.getAudioCover(), SizeUtils.dp2px(4));
        }

        // Listeners are removed from the shared manager before this view registers as both player
        // event listener and observer.
        YixiMusicPlayerManager.getInstance().removeAllPlayerListener();
        YixiMusicPlayerManager.getInstance().addOnPlayerEventListener(this);
        YixiMusicPlayerManager.getInstance().addObservable(this);
        // Model 5 is the same fallback value that getMusicAlarmModel returns for unmapped play
        // models.
        YixiMusicPlayerManager.getInstance().setDefaultAlarmModel(5); // 默认关闭定时
        // A main-looper handler, returned by the getHandler override, so runnables posted from
        // player callbacks touch views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mClickControler = new MusicClickControler();
        mClickControler.init(1, 600);

        // 监听 seekBar
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar works in percent, 0 to 100. While dragging, the label previews the
                // target, for example progress 25 with duration 200000 shows 50000. The
                // multiplication is done in long because duration is a long.
                if (fromUser) {
                    long duration = YixiMusicPlayerManager.getInstance().getDurtion();
                    if (duration > 0) {
                        tvCurrent.setText(MusicUtils.getInstance().stringForAudioTime(progress * duration / 100));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A max of 0 leaves the bar unusable, so the touch is ignored and isTouchSeekBar
                // stays false.
                if (seekBar.getMax() == 0) {
                    return;
                }
                isTouchSeekBar = true;
                Log.i(TAG, "--> onStartTrackingTouch");
                // Grabbing the thumb while paused starts playback first. play(0) does not seek, so
                // the jump happens only on release.
                if (!isPlaying) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            play(0);// 播放
                        }
                    });
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // isTouchSeekBar is cleared before seeking so that the next onTaskRuntime tick
                // moves the bar again.
                if (seekBar.getMax() == 0) {
                    return;
                }
                isTouchSeekBar = false;
                long duration = YixiMusicPlayerManager.getInstance().getDurtion();
                if (duration > 0) {
                    // Converts percent back to a position, for example progress 40 of duration
                    // 300000 seeks to 120000.
                    long position = (seekBar.getProgress() * duration) / 100;
                    YixiMusicPlayerManager.getInstance().seekTo(position);
                }
            }
        });

        // 开始
        ivStart.setVisibility(VISIBLE);
        ivStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 means play() resumes wherever the manager is, without a seek.
                play(0);// 播放
            }
        });
        // 暂停
        ivPause.setVisibility(GONE);
        ivPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pause(); // 暂停播放
            }
        });
        // 定时关闭
        ivBtnClock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics event before opening the timer dialog.
                MobclickAgent.onEvent(view.getContext(), "v_5_0_4_event_play_detail_player_audio_autoclose_click");
                showClockDialog(); // 定时关闭
            }
        });
        // 更多
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog(); // 更多
            }
        });
        // 关闭
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchVideo(); // 关闭按钮
            }
        });
    }

    /**
     * 点击设置
     *
     * @param listener
     */
    public void setOnClickActionListener(OnClickActionListener listener) {
        this.mOnClickActionListener = listener;
    }

    /***
     * 事件设置
     *
     * @param listener
     */
    public void setOnEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * 关闭按钮
     */
    public void switchVideo() {
        // The state is read before pause() sets isPlaying to false. Otherwise the host would
        // always be told the audio was not playing.
        boolean isPlay = isPlaying; // 是否是播放状态
        pause();
        if (mOnClickActionListener != null) {
            mOnClickActionListener.close(isPlay);
            isVisibility = false;
        }
    }

    /***
     * 播放
     *
     * @param initPlayPosition
     */
    public void play(long initPlayPosition) {
        // Before the first load finishes, the call only stores the requested start. The PLAYING
        // branch of onMusicPlayerState applies it later.
        if (isFirstCreate) {
            this.initPlayPosition = initPlayPosition;
            return;
        }
        // Prevents a second play and seek while already playing.
        if (isPlaying) {
            return;
        }
        if (mClickControler.canTrigger()) {
            YixiMusicPlayerManager.getInstance().play();
            // Only a positive position triggers seekTo. With 0, playback continues from the
            // manager's current position.
            if (initPlayPosition > 0) {
                YixiMusicPlayerManager.getInstance().seekTo(initPlayPosition);
                Log.i(TAG, "---> music start:" + initPlayPosition);
            }
            isPlaying = true;
            ivStart.setVisibility(GONE);
            ivPause.setVisibility(VISIBLE);
            if (tvDevice != null) {
                tvDevice.setVisibility(View.GONE); // 隐藏提示
            }
        }
    }

    /***
     * 暂停
     */
    public void pause() {
        // isPlaying and the buttons change only when the controller accepts the click, so they
        // stay in step with the manager call.
        if (mClickControler.canTrigger()) {
            YixiMusicPlayerManager.getInstance().pause();
            isPlaying = false;
            ivStart.setVisibility(VISIBLE);
            ivPause.setVisibility(GONE);
        }
    }

    /***
     * 停止
     */
    public void stop() {
        if (mClickControler.canTrigger()) {
            // Same throttling as pause, but calls the manager's onStop instead.
            YixiMusicPlayerManager.getInstance().onStop();
            isPlaying = false;
            ivStart.setVisibility(VISIBLE);
            ivPause.setVisibility(GONE);
        }
    }

    /**
     * Overrides View.getHandler, which depends on window attachment. This version always returns
     * the main-looper handler, creating it again if the field is null.
     */
    @Override
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    @Override
    public void onMusicPathInvalid(BaseAudioInfo musicInfo, int index) {

    }

    @Override
    public void onPlayMusiconInfo(BaseAudioInfo musicInfo, int index) {

    }

    private void onStatusResume(long id) {
        // Clears isFirstCreate, so later play() calls and progress ticks take effect, then asks
        // the manager to check its current play task.
        List<AudioInfo> currentList = YixiMusicPlayerManager.getInstance().getCurrentPlayList();
        MusicUtils.getInstance().getCurrentPlayIndex(currentList, id);
        isVisibility = true; // 可视
        isFirstCreate = false; // 不是第一次创建
        YixiMusicPlayerManager.getInstance().onCheckedCurrentPlayTask();
    }

    /**
     * Synchronized because it is entered from onTaskRuntime. The seek bar is set directly, and the
     * text labels are updated through a posted runnable.
     */
    private synchronized void updataPlayerParams(long totalDurtion, final long currentDurtion, long flag, int bufferProgress) {
        if (isFirstCreate) {   // 第一次创建时不更新
            return;
        }
        if (isVisibility && mSeekBar != null) { // 处于可视状态
            // The buffer bar stops being updated once it has reached 100.
            if (mSeekBar.getSecondaryProgress() < 100) { // 缓冲进度
                mSeekBar.setSecondaryProgress(bufferProgress);
            }
            // 更新进度条
            if (totalDurtion > -1) {
                if (!isTouchSeekBar) {
                    // For example, current 45000 of total 180000 gives 25.0, cast to progress 25.
                    // The position and progress are also stored in the shared C fields.
                    float currentProgress = (currentDurtion / (float) totalDurtion) * 100;
                    int progress = (int) currentProgress;
                    mSeekBar.setProgress(progress);
                    C.startPosition = currentDurtion;
                    C.progress = progress;
                }
            }
            // A final copy of the total so the posted runnable can capture it.
            final long finalTotalDurtion = totalDurtion;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 更新进度时间
                    if (!isTouchSeekBar && finalTotalDurtion > -1 && tvTotal != null && tvCurrent != null) {
                        tvTotal.setText(MusicUtils.getInstance().stringForAudioTime(finalTotalDurtion));
                        tvCurrent.setText(MusicUtils.getInstance().stringForAudioTime(currentDurtion));
                        mCurrentDurtion = currentDurtion;
                    }
                }
            });
        }
    }

    /***
     * 设置播放器参数
     * @param playModel
     * @param alarmModel
     * @param openService
     */
    private synchronized void setPlayerConfig(int playModel, int alarmModel, boolean openService) {
    }

    /**
     * 重置播放器
     *
     * @param openService
     */
    public void resetPlayer(AudioInfo audioInfo, final long position, int video_id, int video_type, boolean openService) {
        // Ids and visibility are stored even when audioInfo is null, and in that case the method
        // stops. The first non-null audio becomes mAudioInfo and is also published to PushConfig
        // for the notification.
        this.video_id = video_id;
        this.video_type = video_type;
        isVisibility = true; // 可视
        if (audioInfo == null) {
            return;
        }
        if (mAudioInfo == null) {
            mAudioInfo = audioInfo;
            PushConfig.getInstance().setAudioInfo(mAudioInfo);
        }
        // Same id as the current audio after the first load: either play from position or pause
        // after 250 ms, then return. During the first load the code falls through and sets up the
        // track.
        if (mAudioInfo.getAudioId() == audioInfo.getAudioId()) {   // 如果是同一个音频，则不刷新，不是第一次进入时才刷新
            if (!isFirstCreate) {
                if (openService) {
                    play(position); // 播放音频
                }
                if (!openService) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YixiMusicPlayerManager.getInstance().pause(); // 暂停播放
                            ivStart.setVisibility(VISIBLE);
                            ivPause.setVisibility(GONE);
                        }
                    }, 250);
                }
                return;
            }
        } else {
            // A different track replaces mAudioInfo and is republished to PushConfig.
            mAudioInfo = audioInfo;
            PushConfig.getInstance().setAudioInfo(mAudioInfo);
        }
        // If the manager is already on this id, only the config is re-checked and the resume state
        // applied. Otherwise a one-item list is started at index 0 and the title and cover are
        // shown.
        long id = YixiMusicPlayerManager.getInstance().getCurrentPlayerID();
        if (id == mAudioInfo.getAudioId() || mAudioInfo == null) {
            YixiMusicPlayerManager.getInstance().onCheckedPlayerConfig(); // 检查播放器配置
            onStatusResume(id);
        } else {
            // 播放
            List<AudioInfo> currentList = new ArrayList<>();
            currentList.add(mAudioInfo);
            YixiMusicPlayerManager.getInstance().startPlayMusic(currentList, 0);

            // 显示标题
            if (tvTitle != null && !TextUtils.isEmpty(audioInfo.getTitle())) {
                tvTitle.setText(audioInfo.getTitle());
            }
            // 显示封面
            if (!StringUtils.isSpace(mAudioInfo.getAudioCover())) {
                GlideUtil.getInstance().loadRoundImage(ivLogo, mAudioInfo.getAudioCover(), SizeUtils.dp2px(4));
            }
        }
        // When isFirstCreate is still true here, this only saves position for the later PLAYING
        // state.
        play(position); // 播放音频
        // Without openService the track is loaded, then paused 500 ms later with the start button
        // left visible.
        if (!openService) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    YixiMusicPlayerManager.getInstance().pause(); // 暂停播放
                    ivStart.setVisibility(VISIBLE);
                    ivPause.setVisibility(GONE);
                }
            }, 500);
        }
    }

    /***
     * 启动播放器
     */
    public void resetPlayerDelay(final AudioInfo audioInfo, final long nVideoPlayPosition, final int video_id, final int video_type, final boolean isPlaying) {
        // Runs resetPlayer 300 ms later on the UI thread, passing isPlaying as openService. It
        // logs the elapsed time and then hides the tip.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                long lPlayTime = System.currentTimeMillis(); // 启动时间
                resetPlayer(audioInfo, nVideoPlayPosition, video_id, video_type, isPlaying);
                Log.i(TAG, audioInfo.getTitle() + "--->resetPlayer time = " + (System.currentTimeMillis() - lPlayTime));
                showTip(false, "");
            }
        }, 300);
    }

    /**
     * 重新初始化播放器
     *
     * @param openService
     */
    public void reinitPlayer(AudioInfo audioInfo, int video_id, int video_type, boolean openService, boolean isCheckedPath) {
        // Same preamble as resetPlayer. With isCheckedPath it hands off to resetPlayerDelay at
        // position 0. Otherwise it resumes the manager's current state without starting a new list
        // and does not set the title.
        this.video_id = video_id;
        this.video_type = video_type;
        isVisibility = true; // 可视
        if (audioInfo == null) {
            return;
        }
        if (mAudioInfo == null) {
            mAudioInfo = audioInfo;
            PushConfig.getInstance().setAudioInfo(mAudioInfo);
        }
        if (isCheckedPath) {
            resetPlayerDelay(audioInfo, 0, video_id, video_type, openService);
            return;
        }
        // 显示封面
        if (!StringUtils.isSpace(mAudioInfo.getAudioCover())) {
            GlideUtil.getInstance().loadRoundImage(ivLogo, mAudioInfo.getAudioCover(), SizeUtils.dp2px(4));
        }
        long id = YixiMusicPlayerManager.getInstance().getCurrentPlayerID();
        YixiMusicPlayerManager.getInstance().onCheckedPlayerConfig(); // 检查播放器配置
        onStatusResume(id);
        // Without openService, playback is paused 500 ms later and the start button is shown.
        if (!openService) { // 暂停播放客户端
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    YixiMusicPlayerManager.getInstance().pause(); // 暂停播放
                    ivStart.setVisibility(VISIBLE);
                    ivPause.setVisibility(GONE);
                }
            }, 500);
        }
    }

    /***
     * 播放吐司消息
     *
     * @param isShow
     * @param note
     */
    public void showTip(boolean isShow, String note) {
        // The tip text and viewFrame are shown or hidden together. Only tvDevice is null-checked.
        if (tvDevice == null) {
            return;
        }
        tvDevice.setText(note);
        tvDevice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设备链接
     *
     * @param audioInfo
     * @param position
     */
    public void continuePlayer(AudioInfo audioInfo, final long position, int video_id, int video_type) {
        // Attaches the view to whatever the manager is already playing. It shows the title and
        // cover and applies the resume state, but never calls play or starts a list.
        this.video_id = video_id;
        this.video_type = video_type;
        isVisibility = true; // 可视
        if (audioInfo == null) {
            return;
        }
        if (mAudioInfo == null) {
            mAudioInfo = audioInfo;
            PushConfig.getInstance().setAudioInfo(mAudioInfo);
        }
        long id = YixiMusicPlayerManager.getInstance().getCurrentPlayerID();

        // 显示标题
        if (tvTitle != null && !TextUtils.isEmpty(audioInfo.getTitle())) {
            tvTitle.setText(audioInfo.getTitle());
        }
        // 显示封面
        if (!StringUtils.isSpace(mAudioInfo.getAudioCover())) {
            GlideUtil.getInstance().loadRoundImage(ivLogo, mAudioInfo.getAudioCover(), SizeUtils.dp2px(4));
        }
        YixiMusicPlayerManager.getInstance().onCheckedPlayerConfig(); // 检查播放器配置
        onStatusResume(id);
        if (tvDevice != null) {
            tvDevice.setVisibility(View.GONE);
        }
    }

    /***
     * 音频播放状态
     *
     * @param playerState
     * @param msg
     */
    @Override
    public void onMusicPlayerState(final int playerState, final String msg) {
        // State codes follow the case labels below: 0 stop, 1 prepare, 2 buffer, 3 playing, 4
        // pause, 5 error. All view changes are posted to the main-looper handler.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // For state 5 with a message, this tip is shown first. Case 5 below then sets its
                // own tip text, which is what remains displayed.
                if (playerState == 5 && !TextUtils.isEmpty(msg)) {
                    if (tvDevice != null) {
                        Log.i(TAG, "MUSIC_PLAYER_ERROR");
                        showTip(true, "播放器未知错误");
                    }
                    Log.i(TAG, msg);
                }
                switch (playerState) {
                    // After this case the start button is visible, the pause button hidden,
                    // isPlaying false and the notification refreshed.
                    case 0: // 停止
                        Log.i(TAG, "MUSIC_PLAYER_STOP");
                        if (ivStart != null && ivPause != null) {
                            isPlaying = false;
                            ivStart.setVisibility(GONE);
                            ivPause.setVisibility(VISIBLE);
                            showNotification();
                        }
                        if (ivStart != null && ivPause != null) {
                            ivStart.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                        }
                        break;
                    case 3: // 播放中
                        // Ignored while isFirstCreate is true, so the buttons and notification
                        // stay unchanged until a load has been resumed or prepared.
                        if (ivStart != null && ivPause != null && !isFirstCreate) {
                            Log.i(TAG, "MUSIC_PLAYER_PLAYING");
                            isPlaying = true;
                            ivStart.setVisibility(GONE);
                            ivPause.setVisibility(VISIBLE);
                            if (tvDevice != null) {
                                showTip(false, "播放中...");
                                // 设置播放进度
                                if (initPlayPosition > 0) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            YixiMusicPlayerManager.getInstance().play();
                                            YixiMusicPlayerManager.getInstance().seekTo(initPlayPosition);
                                            Log.i(TAG, "---> music start:" + initPlayPosition);
                                            initPlayPosition = 0;
                                        }
                                    }, 100);
                                }
                            }
                            showNotification();
                        }

                        break;
                    // Prepare is one of the two places that clear isFirstCreate. Both buttons are
                    // hidden, and the time and progress are reset until playing or an error
                    // arrives.
                    case 1: // 准备中
                        if (ivStart != null && ivPause != null) {
                            Log.i(TAG, "MUSIC_PLAYER_PREPARE");
                            showTip(true, "播放器准备中");
                            isPlaying = false;
                            isFirstCreate = false; // 非第一次创建
                            ivStart.setVisibility(GONE);
                            ivPause.setVisibility(GONE);
                            if (tvCurrent != null) {
                                tvCurrent.setText("00:00");
                            }
                            if (mSeekBar != null) {
                                mSeekBar.setSecondaryProgress(0);
                                mSeekBar.setProgress(0);
                            }
                        }
                        showNotification();
                        break;
                    case 2: // 缓冲中
                        if (tvDevice != null) {
                            Log.i(TAG, "MUSIC_PLAYER_BUFFER");
                        }
                        break;
                    case 4: // 暂停
                        // The pause state restores the start button and refreshes the notification
                        // so its icon matches.
                        if (ivStart != null && ivPause != null) {
                            isPlaying = false;
                            ivStart.setVisibility(VISIBLE);
                            ivPause.setVisibility(GONE);
                            showNotification();
                        }
                        break;
                    case 5: // 错误
                        // Error resets the progress bars and time label, and shows the start
                        // button so the user can retry.
                        Log.i(TAG, "MUSIC_PLAYER_ERROR");
                        if (ivStart != null && ivPause != null) {
                            isPlaying = false;
                            ivStart.setVisibility(VISIBLE);
                            ivPause.setVisibility(GONE);
                        }
                        if (mSeekBar != null) {
                            mSeekBar.setSecondaryProgress(0);
                            mSeekBar.setProgress(0);
                        }
                        if (tvCurrent != null) {
                            tvCurrent.setText("00:00");
                        }
                        showTip(true, "播放错误");
                        break;
                }
            }
        });
    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onPrepared(long duration) {
        // The total time is shown as soon as the duration is known, before the first runtime tick.
        if (tvTotal != null) {
            tvTotal.setText(MusicUtils.getInstance().stringForAudioTime(duration));
        }
    }

    @Override
    public void onBufferingUpdate(int buffering) {
        // Uses the same cap of 100 as updataPlayerParams.
        if (mSeekBar != null && mSeekBar.getSecondaryProgress() < 100) { // 缓冲进度
            mSeekBar.setSecondaryProgress(buffering);
        }
    }

    @Override
    public void onTaskRuntime(final long totalDurtion, final long currentDurtion, final long flag, int bufferProgress) {
        // Progress is applied first, then the end of the track is detected.
        updataPlayerParams(totalDurtion, currentDurtion, flag, bufferProgress);
        // 播放结束
        if ((currentDurtion + 1000 > totalDurtion || flag == 1) && totalDurtion > 0 && mEventListener != null) {
            // Posts autoComplete once per end window with a 1500 ms delay. The else branch clears
            // the flag when progress leaves the window, so a replayed track can fire again.
            if (!isAutoCompletePosted) {
                isAutoCompletePosted = true;
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "--- 音频播放：自动结束");
                        if (mEventListener != null) {
                            mEventListener.autoComplete();
                        }
                    }
                }, 1500);
            }
        } else {
            isAutoCompletePosted = false;
        }
    }

    @Override
    public void onPlayerConfig(final int playModel, final int alarmModel, final boolean isToast) {
        // The config is handed to setPlayerConfig on the main-looper handler.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setPlayerConfig(playModel, alarmModel, isToast); // 保存播放模式
            }
        });
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds this view as an observer again on every attach, in addition to the constructor's
        // registration.
        YixiMusicPlayerManager.getInstance().addObservable(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is removed before the view is detached.
        YixiMusicPlayerManager.getInstance().removeObservable(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * 构建通知栏样式
     *
     * @return
     */
    private Notification buildNotifyInstance(BaseAudioInfo musicInfo, Bitmap cove) {
        // Returns null for null info. On Android O and later, a low-importance channel without
        // vibration is created before building.
        if (musicInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;
            // Android o上
            channel = new NotificationChannel("com.android.imusic.mediaplayer",
                    "COM_IMUSIC_MEDIA_PLAYER", NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            getNotificationManager().createNotificationChannel(channel);
        }
        // The root-view click sends a broadcast that carries the media id.
        Intent intent = new Intent("IMUSIC_INTENT_ACTION_CLICK_ROOT_VIEW");
        intent.putExtra("MUSIC_KEY_MEDIA_ID", musicInfo.getAudioId());
        PendingIntent pendingIntent;
        // On Android 12 and later, PendingIntent needs an explicit mutability flag, so
        // FLAG_IMMUTABLE is combined with UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(getContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        RemoteViews mRemoteViews = getDefaultCoustomRemoteView(musicInfo, cove);
        // setChannelId ties the notification to the channel created above on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext());
        builder.setContentIntent(pendingIntent).setTicker("乐听")//设置通知栏显示的文字信息
                .setSmallIcon(com.music.player.lib.R.drawable.ic_music_push)//应用左上角文字前面显示的图标
                .setWhen(System.currentTimeMillis())//发送时间
                .setOngoing(true)//滑动不能取消
                .setOnlyAlertOnce(true)
                .setCustomContentView(mRemoteViews)
                .setChannelId("com.android.imusic.mediaplayer")
                .setPriority(Notification.PRIORITY_HIGH);
        // Only on MIUI is the content intent also set as the full-screen intent.
        if (MusicRomUtil.getInstance().isMiui()) {
            builder.setFullScreenIntent(pendingIntent, false);
        } else {
            builder.setFullScreenIntent(null, false);//点击滑动消失
        }
        return builder.build();
    }

    /**
     * 显示通知栏
     */
    private void showNotification() {
        // Does nothing until PushConfig holds audio info. The launcher icon is decoded as the
        // cover on each call, and the manager shows the result under the fixed id.
        if (PushConfig.getInstance().getAudioInfo() != null) {
            Bitmap cover = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Notification instance = buildNotifyInstance(PushConfig.getInstance().getAudioInfo(), cover);
            YixiMusicPlayerManager.getInstance().startNotification(instance, NOTIFICATION_ID);
            Log.i(TAG, "--- showNotification");
        }
    }

    /**
     * 清除通知栏
     */
    public void clearNotification() {
        // Asks the manager to clear it only when PushConfig holds audio info, matching the
        // condition in showNotification.
        if (PushConfig.getInstance().getAudioInfo() != null) {
            YixiMusicPlayerManager.getInstance().cleanNotification();
            Log.i(TAG, "--- clearNotification");
        }
    }

    /**
     * 获取remoteView
     *
     * @param audioInfo
     * @param coverBitmap
     * @return
     */
    private RemoteViews getDefaultCoustomRemoteView(BaseAudioInfo audioInfo, Bitmap coverBitmap) {
        // The pause button icon comes from the manager's current state. For example, state 3 shows
        // the pause icon and state 4 shows the play icon.
        RemoteViews mRemoteViews = new RemoteViews(getContext().getPackageName(), R.layout.music_notify_default_controller);
        if (coverBitmap != null) {
            mRemoteViews.setImageViewBitmap(R.id.music_notice_def_cover, coverBitmap);
        }
        mRemoteViews.setImageViewResource(R.id.music_notice_def_btn_pause, getPauseIcon(getPlayerState())); // 播放状态
        mRemoteViews.setTextViewText(R.id.music_notice_def_title, audioInfo.getAudioName()); // 音频名称
        mRemoteViews.setTextViewText(R.id.music_notice_def_subtitle, audioInfo.getNickname()); // 主播名称
        // Pause and close use different actions with the same request code. Intents with different
        // actions count as different PendingIntents, so both stay distinct.
        mRemoteViews.setOnClickPendingIntent(R.id.music_notice_def_btn_pause, getClickPending("IMUSIC_INTENT_ACTION_CLICK_PAUSE")); // 暂停/播放
        mRemoteViews.setOnClickPendingIntent(R.id.music_notice_def_btn_close, getClickPending("IMUSIC_INTENT_ACTION_CLICK_CLOSE")); // 关闭
        return mRemoteViews;
    }

    /**
     * 获取remoteView
     *
     * @param audioInfo
     * @param coverBitmap
     * @return
     */
    private RemoteViews getBigCoustomRemoteView(BaseAudioInfo audioInfo, Bitmap coverBitmap) {
        RemoteViews mRemoteViews = new RemoteViews(getContext().getPackageName(), R.layout.music_notify_default_controller);
        if (coverBitmap != null) {
            mRemoteViews.setImageViewBitmap(R.id.music_notice_def_cover, coverBitmap);
        }
        mRemoteViews.setImageViewResource(R.id.music_notice_def_btn_pause, getPauseIcon(getPlayerState())); // 播放状态
        mRemoteViews.setTextViewText(R.id.music_notice_def_title, audioInfo.getAudioName()); // 音频名称
        mRemoteViews.setTextViewText(R.id.music_notice_def_subtitle, audioInfo.getNickname()); // 主播名称
        mRemoteViews.setOnClickPendingIntent(R.id.music_notice_def_btn_pause, getClickPending("IMUSIC_INTENT_ACTION_CLICK_PAUSE")); // 暂停/播放
        mRemoteViews.setOnClickPendingIntent(R.id.music_notice_def_btn_close, getClickPending("IMUSIC_INTENT_ACTION_CLICK_CLOSE")); // 关闭
        return mRemoteViews;
    }

    /**
     * 显示通知
     *
     * @param notify      通知
     * @param notifyId    通知的Id
     * @param isClearDate 未使用
     */
    private void showNotification(Notification notify, int notifyId, boolean isClearDate) {
        if (notify != null) {
            getNotificationManager().notify(notifyId, notify);
        }
    }

    /**
     * 获取播放器状态
     *
     * @return
     */
    public int getPlayerState() {
        // Reads the state live from the manager rather than from isPlaying.
        return YixiMusicPlayerManager.getInstance().getPlayerState();
    }


    /**
     * 获取通知栏按钮点击的 PendingIntent
     *
     * @param intentAction
     * @return
     */
    private PendingIntent getClickPending(String intentAction) {
        Intent it = new Intent(intentAction);
        PendingIntent pending;
        // On Android 12 and later, the button intents are immutable without UPDATE_CURRENT. On
        // earlier versions, UPDATE_CURRENT is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pending = PendingIntent.getBroadcast(getContext(), 1, it, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pending = PendingIntent.getBroadcast(getContext(), 1, it, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pending;
    }

    /**
     * 获取 NotificationManager
     *
     * @return
     */
    private synchronized NotificationManager getNotificationManager() {
        // Fetched lazily and cached. Synchronized so concurrent callers get the same instance.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }


    /**
     * 获取播放暂停图标
     *
     * @param playState
     * @return
     */
    private int getPauseIcon(int playState) {
        // States 1, 2 and 3 mean audio is playing or about to play, so they show the pause icon.
        // Every other state, including 4, shows play.
        int stateRes = 0;
        switch (playState) {
            case 0: // 停止
                stateRes = R.mipmap.icon_play_20;
                break;
            case 3: // 播放中
                stateRes = R.mipmap.icon_pause_20;
                break;
            case 1: // 准备中
                stateRes = R.mipmap.icon_pause_20;
                break;
            case 2: // 缓冲中
                stateRes = R.mipmap.icon_pause_20;
                break;
            case 5: // 错误
                stateRes = R.mipmap.icon_play_20;
                break;
            default:
                stateRes = R.mipmap.icon_play_20;
                break;
        }
        return stateRes;
    }

    /****************************************************************************************************************************
     * Dialog
     ****************************************************************************************************************************/

    /***
     * 显示音频定时关闭对话
     */
    private void showClockDialog() {
        // The dialog opens with the current C.alarmModel preselected.
        View dialogView = View.inflate(getContext(), R.layout.dialog_choice_clock, null);
        final ChoiceClockDialog dialog = new ChoiceClockDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, C.alarmModel, new ChoiceClockDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int model) {
                // Only models 0 to 3 are accepted, matching the four toast strings. For example,
                // model 2 stores 2 in C.alarmModel, notifies the host and toasts the third string.
                if (model >= 0 && model < 4) {
                    C.alarmModel = model; // 直接修改 参数 关闭模式
                    if (mOnClickActionListener != null) {
                        mOnClickActionListener.changeAlarmClock(model); // 点击 修改定时
                    }
                    String[] modelStr = {"播完本集后关闭", "15分钟后关闭", "30分钟后关闭", "60分钟后关闭"};
                    YixiToastUtils.toast(getContext(), modelStr[model], 0, false);
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Each of the three dialogs is placed at the bottom, full width, with height wrapping its
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /***
     * 显示更多列表
     */
    private void showMoreDialog() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_choice_more, null);
        // The current video_type and video_id are passed to the dialog as well as to addPlaylist.
        final ChoiceMoreDialog dialog = new ChoiceMoreDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, 1, video_type, video_id, new ChoiceMoreDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int which) {
                switch (which) {
                    case 0:
                        // Choice 0 opens the playback speed dialog.
                        showRatioDialog();
                        break;
                    case 1:
                        break;
                    case 2:
                        if (mOnClickActionListener != null) {
                            mOnClickActionListener.addPlaylist(video_id, video_type); // 添加播放列表
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void startPaperDownloadTask(int type, int playType) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.startPaperDownloadTask(type, playType); // 下载试卷
                }
            }

            @Override
            public void openPaper(String paperUrl) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.openPaper(paperUrl); // 预览试卷
                }
            }

            @Override
            public String getPaperUrl() {
                if (mOnClickActionListener != null) {
                    return mOnClickActionListener.getPaperUrl(); // 获取试卷路径
                } else {
                    // With no host listener, an empty string is returned instead of null.
                    return "";
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    /***
     * 显示播放速度
     */
    private void showRatioDialog() {
        View dialogView = View.inflate(getContext(), R.layout.dialog_choice_ratio, null);
        // The dialog opens on the index of the current speed in C.fVideoPlayScale.
        final ChoiceRatioDialog dialog = new ChoiceRatioDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, getPlayRatioType(C.fVideoPlayScale), new ChoiceRatioDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int which) {
                if (which >= 0 && which < 6) {
                    // The index runs from fastest to slowest, for example which 4 gives 0.75f. The
                    // speed is stored in C and applied through the manager.
                    float[] videoPlayRatios = {2.0f, 1.5f, 1.25f, 1f, 0.75f, 0.5f};
                    String[] videoPlayRatiosStr = {"2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X"};
                    C.fVideoPlayScale = videoPlayRatios[which]; // 修改速率
                    YixiMusicPlayerManager.getInstance().setSpeed(C.fVideoPlayScale);
                    YixiToastUtils.toast(getContext(), videoPlayRatiosStr[which], 0, false);
                }
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 播放速度
     *
     * @param videoPlayRatio
     * @return
     */
    public int getPlayRatioType(float videoPlayRatio) {
        // Exact float comparison works because every listed speed is exactly representable. Any
        // other stored value returns index 3, which is 1.0x.
        float[] videoPlayRatios = {2.0f, 1.5f, 1.25f, 1f, 0.75f, 0.5f};
        for (int i = 0; i < videoPlayRatios.length; i++) {
            if (videoPlayRatio == videoPlayRatios[i]) {
                return i;
            }
        }
        return 3;
    }

    /**
     * 音频播放模式
     *
     * @param playModel
     * @return
     */
    public int getMusicAlarmModel(int playModel) {
        // Maps play model 1 to 2, 2 to 3 and 3 to 4. Any other value, such as 0, gives the default
        // 5.
        int alarmModel = 5;
        if (playModel == 1) {
            alarmModel = 2;
        } else if (playModel == 2) {
            alarmModel = 3;
        } else if (playModel == 3) {
            alarmModel = 4;
        }
        return alarmModel;
    }
}
