/*
 * Binds a compact audio player layout to a shared music player manager and keeps the controls,
 * seek bar and time labels in step with it. User actions on the play, pause, seek, timer, more and
 * close controls go to the manager or to an outside OnClickActionListener. Player callbacks come
 * back through the MusicPlayerEventListener methods, are posted to a main-looper Handler and
 * update the buttons, tip text and progress. The current track (mAudioInfo) is set by resetPlayer
 * or continuePlayer and must be set before play runs. Shared values in C (progress, start
 * position, alarm mode, playback speed) are read and written here, so other code sees the latest
 * choices.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.util.MusicClickControler;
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

import java.util.Observable;
import java.util.Observer;

public class YixiSimpleMusicPlayer extends RelativeLayout implements MusicPlayerEventListener, Observer {

    private final static String TAG = "yixiAndroid:YixiSimpleMusicPlayer";
    /**
     * Content type and id are passed to the more-options dialog and to addPlaylist; they are
     * overwritten by resetPlayer and continuePlayer.
     */
    private int video_type = 1;
    private int video_id = 0;

    /**
     * Gates progress updates: resetPlayer and continuePlayer set it to true, and switchVideo
     * clears it only when a close listener is present, so hidden players ignore runtime ticks.
     */
    private boolean isVisibility = false;

    /**
     * True while the user drags the seek bar, so runtime ticks don't move the thumb or overwrite
     * the time labels under the finger.
     */
    private boolean isTouchSeekBar = false;//是否触摸进度条
    private TextView tvCurrent, tvTotal, tvTitle, tvDevice;
    private SeekBar mSeekBar;
    private ImageView ivClose, ivBtnClock, ivMore, ivStart, ivPause, ivLogo;
    private View viewFrame;
    private Handler mHandler;

    /**
     * Local mirror of the play state, set by play, pause and stop and by the state callbacks;
     * switchVideo reports it to the close listener.
     */
    private boolean isPlaying = false;

    private AudioInfo mAudioInfo = null;//当前播放资源
    /**
     * Checked when the playing state arrives: a value above zero triggers one more play call from
     * that position, then it is reset to 0.
     */
    private long initPlayPosition = 0;//指定开始播放的起始位置
    /**
     * Last position shown in the current-time label; written only inside the posted runnable in
     * updataPlayerParams.
     */
    public long mCurrentDurtion = 0;//当前播放位置
    /**
     * pause and stop only act when this controller's canTrigger() returns true; it is set up once
     * in the constructor.
     */
    private MusicClickControler mClickControler;

    public YixiSimpleMusicPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this
        // RelativeLayout, so the findViewById calls below find them.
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

        // At construction mAudioInfo is still null, so this returns at once; the cover is loaded
        // later when a track is supplied.
        setCover();

        // The shared manager's listeners are cleared before this view registers, and exitPlayer
        // clears them again before exit.
        YixiSimpleMusicPlayerManager.getInstance().removeAllPlayerListener();
        YixiSimpleMusicPlayerManager.getInstance().addOnPlayerEventListener(this);

        // Player callbacks may arrive off the main thread, so UI changes are posted to this
        // main-looper handler.
        mHandler = new Handler(Looper.getMainLooper());
        mClickControler = new MusicClickControler();
        mClickControler.init(1, 600);

        /**
         *  进度条发生变化的回调监听
         */
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label; the bar runs from 0 to 100, so progress
                // 25 with a duration of 200000 shows the time for 50000.
                if (fromUser) {
                    long nVideoDurtion = YixiSimpleMusicPlayerManager.getInstance().getDurtion();
                    if (nVideoDurtion > 0) {
                        String durationTip = MusicUtils.getInstance().stringForAudioTime(progress * nVideoDurtion / 100);
                        tvCurrent.setText(durationTip);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A bar with max 0 has no range, so dragging it starts nothing and leaves the
                // touch flag unset.
                if (seekBar.getMax() == 0) {
                    return;
                }
                isTouchSeekBar = true;
                Log.i(TAG, "--> onStartTrackingTouch");
                // Touching the bar while paused calls play(0) first, so the seek made on release
                // has a playing source to act on.
                if (!isPlaying) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            play(0);
                        }
                    });

                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getMax() == 0) {
                    return;
                }
                isTouchSeekBar = false;
                long nVideoDurtion = YixiSimpleMusicPlayerManager.getInstance().getDurtion();
                if (nVideoDurtion > 0) {
                    // Maps the 0 to 100 bar back to a player position: progress 40 of 90000 gives
                    // 36000. No seek is made while the duration is not yet known (0 or less).
                    long nPlayPosition = seekBar.getProgress() * nVideoDurtion / 100;
                    YixiSimpleMusicPlayerManager.getInstance().seekTo(nPlayPosition);
                }
            }
        });

        // Start shows and pause hides at first; play, pause, stop and the state callbacks keep
        // exactly one of them visible.
        ivStart.setVisibility(View.VISIBLE);
        ivStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                play(0);
            }
        });

        ivPause.setVisibility(View.GONE);
        ivPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pause();
            }
        });

        ivBtnClock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an analytics event before the timer dialog opens.
                MobclickAgent.onEvent(view.getContext(), "v_5_0_4_event_play_detail_player_audio_autoclose_click");
                showClockDialog();
            }
        });

        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreDialog();
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close goes through switchVideo, which pauses and then tells the listener.
                switchVideo();
            }
        });
    }

    /**
     * Callbacks to the host: close, paper download and opening, playlist adding and timer changes
     * chosen in this view's dialogs.
     */
    public interface OnClickActionListener {
        void close(boolean isPlaying);

        void startPaperDownloadTask(int studyID, int paperID);

        void openPaper(String paperUrl);

        String getPaperUrl();

        void addPlaylist(int subject_id, int isStudy);

        void changeAlarmClock(int alarmModel);
    }

    private OnClickActionListener mOnClickActionListener = null;

    public void setOnClickActionListener(OnClickActionListener listener) {
        this.mOnClickActionListener = listener;
    }

    public interface OnEventListener {
        void autoComplete();
    }

    private OnEventListener mEventListener = null;

    public void setOnEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    /**
     * 设置封面
     */
    public void setCover() {
        // Without a track there is no cover to load; a cover string that is only blank space is
        // skipped as well.
        if (mAudioInfo == null) {
            return;
        }

        if (!StringUtils.isSpace(mAudioInfo.getAudioCover())) {
            // Loads the cover into the logo view with 4dp rounded corners, converted to pixels.
            GlideUtil.getInstance().loadRoundImage(ivLogo, mAudioInfo.getAudioCover(), SizeUtils.dp2px(4.0f));
        }
    }

    //暂停并关闭播放器
    public void switchVideo() {
        // The play state is captured before pause() clears it, so the listener learns whether
        // audio was playing when close was pressed.
        boolean isPlaying = this.isPlaying;
        pause();
        if (mOnClickActionListener != null) {
            mOnClickActionListener.close(isPlaying);
            // Only cleared when a listener handled the close, which stops later progress ticks
            // from updating this view.
            isVisibility = false;
        }
    }

    //开始播放
    public void play(long startPlayPosition) {
        // Requires mAudioInfo to be set by resetPlayer or continuePlayer first; the long start
        // position is cast to int for the manager.
        YixiSimpleMusicPlayerManager.getInstance().play(mAudioInfo.getAudioPath(), (int) startPlayPosition);
        isPlaying = true;
        // Buttons switch at once, before the manager's state callback confirms playing.
        ivStart.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);
        if (tvDevice != null) {
            tvDevice.setVisibility(View.GONE);
        }
    }

    //暂停播放
    public void pause() {
        // When canTrigger() returns false the call does nothing: neither the manager nor the
        // buttons change.
        if (mClickControler.canTrigger()) {
            YixiSimpleMusicPlayerManager.getInstance().pause();
            isPlaying = false;
            ivStart.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
        }
    }

    //停止
    public void stop() {
        if (mClickControler.canTrigger()) {
            YixiSimpleMusicPlayerManager.getInstance().stop();
            isPlaying = false;
            ivStart.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
        }
    }

    public void exitPlayer() {
        // Listeners are removed before exit, so this view gets no callbacks from the manager as it
        // shuts down.
        YixiSimpleMusicPlayerManager.getInstance().removeAllPlayerListener();
        YixiSimpleMusicPlayerManager.getInstance().exit();
    }

    @Override
    public Handler getHandler() {
        // Overrides View.getHandler so posts always go to the main looper, even before this view
        // is attached to a window.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    //刷新播放进度
    private synchronized void updataPlayerParams(final long totalDurtion, final long currentDurtion, long cacheDurtion, int secondaryProgress) {
        // Ticks are dropped while the player is not visible or before the seek bar exists.
        if (!isVisibility) return;
        if (mSeekBar == null) {
            return;
        }
        // Buffering only moves forward until it reaches 100; after that the secondary progress is
        // left as it is.
        if (mSeekBar.getSecondaryProgress() < 100) {
            mSeekBar.setSecondaryProgress(secondaryProgress);//缓冲进度
        }
        // A total of -1 or lower means no duration is known; the thumb is also left alone while
        // the user drags it.
        if (totalDurtion > -1 && !isTouchSeekBar) {
            // Converts the position to a 0 to 100 value: 30000 of 120000 gives 0.25 * 100 = 25.
            int nCurrentPosition = (int) ((float) currentDurtion / totalDurtion * 100.0f);
            mSeekBar.setProgress(nCurrentPosition);
            //记录播放进度
            C.progress = nCurrentPosition;
            C.startPosition = currentDurtion;
        }

        // Labels are set on the main thread; the drag flag and duration are checked again when the
        // runnable runs, as the user may have started dragging in the meantime.
        getHandler().post(new Runnable() {
            public void run() {
                if (isTouchSeekBar || totalDurtion <= -1 || tvTotal == null || tvCurrent == null) {
                    return;
                }
                String durationTotal = MusicUtils.getInstance().stringForAudioTime(totalDurtion);
                String durationCurrent = MusicUtils.getInstance().stringForAudioTime(currentDurtion);
                tvTotal.setText(durationTotal);
                tvCurrent.setText(durationCurrent);
                mCurrentDurtion = currentDurtion;
            }
        });
    }

    private synchronized void setPlayerConfig(int playModel, int alarmModel, boolean isToast) {
    }

    //设置播放参数
    public void resetPlayer(AudioInfo audioInfo, long nVideoPlayPosition, int video_id, int video_type, boolean isPlaying) {
        // Ids and visibility are stored before the null check, so even a null track re-enables
        // progress updates.
        this.video_id = video_id;
        this.video_type = video_type;
        this.isVisibility = true;
        if (audioInfo == null) {
            return;
        }
        mAudioInfo = audioInfo;
        // The same track is handed to the push configuration, which keeps it in step with this
        // view.
        PushConfig.getInstance().setAudioInfo(audioInfo);
        setCover();
        // The manager is reset to the new path at the given position; the position is cast to int.
        YixiSimpleMusicPlayerManager.getInstance().resetPlayer(audioInfo.getAudioPath(), (int) nVideoPlayPosition);
        // When the caller wants the player paused, the pause and button switch run after a delay
        // of 500, which lets the reset go through first.
        if (!isPlaying) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    YixiSimpleMusicPlayerManager.getInstance().pause();
                    ivStart.setVisibility(View.VISIBLE);
                    ivPause.setVisibility(View.GONE);
                }
            }, 500);


        }
    }

    //重置播放延后
    public void resetPlayerDelay(AudioInfo audioInfo, long nVideoPlayPosition, int video_id, int video_type, boolean isPlaying) {
        // Runs resetPlayer after a delay of 300 on the UI thread, logs how long the reset took and
        // then hides the tip row.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                resetPlayer(audioInfo, nVideoPlayPosition, video_id, video_type, isPlaying);
                Log.i(TAG, audioInfo.getTitle() + "--->resetPlayer time = " + (System.currentTimeMillis() - time));
                showTip(false, "");
            }
        }, 300);
    }

    //加载播放
    public void continuePlayer(AudioInfo audioInfo, long startPlayPosition, int video_id, int video_type) {
        this.video_id = video_id;
        this.video_type = video_type;
        this.isVisibility = true;
        if (audioInfo == null) {
            return;
        }
        // The supplied track becomes the current info whenever it differs from the existing
        // mAudioInfo; the title, cover and resume then follow.
        if (mAudioInfo != audioInfo) {
            mAudioInfo = audioInfo;
            PushConfig.getInstance().setAudioInfo(audioInfo);
            setCover();
        }
        YixiSimpleMusicPlayerManager.getInstance().getCurrentPlayerID();
        // The title is only set when it is non-empty, so an empty title keeps the text already
        // shown.
        if (tvTitle != null && !TextUtils.isEmpty(audioInfo.getTitle())) {
            tvTitle.setText(audioInfo.getTitle());
        }
        setCover();
        // Resumes the manager's current source instead of resetting it, so playback carries on
        // from where it stopped.
        YixiSimpleMusicPlayerManager.getInstance().resume();
        if (tvDevice != null) {
            tvDevice.setVisibility(View.GONE);
        }
    }

    /**
     * The tip label and viewFrame are shown or hidden together; the call returns early if the
     * label is missing.
     */
    public void showTip(boolean isShow, String tip) {
        if (tvDevice == null) {
            return;
        }
        tvDevice.setText(tip);
        tvDevice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewFrame.setVisibility(isShow ? VISIBLE : GONE);
    }

    //播放状态回调
    @Override
    public void onMusicPlayerState(final int playerState, final String message) {
        // All state handling is posted to the main looper, since this callback may come from the
        // player's thread.
        getHandler().post(new Runnable() {
            public void run() {
                // For state 5 with a message the tip is set here first, and the case 5 branch
                // below then sets its own tip text, which is what stays shown.
                if (playerState == 5 && !TextUtils.isEmpty(message)) {//播放错误
                    if (tvDevice != null) {
                        Log.i(TAG, "MUSIC_PLAYER_ERROR");
                        showTip(true, "播放器未知错误");
                    }
                    Log.i(TAG, message);
                }
                switch (playerState) {
                    case 3://播放
                        if (ivStart != null && ivPause != null) {
                            Log.i(TAG, "MUSIC_PLAYER_PLAYING");
                            isPlaying = true;
                            ivStart.setVisibility(View.GONE);
                            ivPause.setVisibility(View.VISIBLE);
                            if (tvDevice != null) {
                                showTip(false, "播放中...");
                                // Only when a start position is pending: after a delay of 100 the
                                // source is played again from it, then the position is cleared so
                                // this happens once.
                                if (initPlayPosition > 0) {
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            YixiSimpleMusicPlayerManager.getInstance().play(mAudioInfo.getAudioPath(), (int) initPlayPosition);
                                            initPlayPosition = 0;
                                        }
                                    }, 100);
                                }
                            }
                        }
                        break;
                    case 1://准备中
                        // While preparing, both buttons are hidden and the time and progress are
                        // reset to zero, so no play or pause can be pressed mid-prepare.
                        if (ivStart != null && ivPause != null) {
                            Log.i(TAG, "MUSIC_PLAYER_PREPARE");
                            showTip(true, "播放器准备中");
                            isPlaying = false;
                            ivStart.setVisibility(View.GONE);
                            ivPause.setVisibility(View.GONE);
                            if (tvCurrent != null) {
                                tvCurrent.setText("00:00");
                            }
                            if (mSeekBar != null) {
                                mSeekBar.setSecondaryProgress(0);
                                mSeekBar.setProgress(0);
                            }
                        }
                        break;
                    case 5://播放错误
                        // On error the start button comes back and the progress and time are
                        // cleared to zero, so the user can try again from the start.
                        Log.i(TAG, "MUSIC_PLAYER_ERROR");
                        if (ivStart != null && ivPause != null) {
                            isPlaying = false;
                            ivStart.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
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
                    case 4://暂停
                        // Pause only flips the buttons; progress and labels keep their last
                        // values.
                        Log.i(TAG, "MUSIC_PLAYER_PAUSE");
                        if (ivStart != null && ivPause != null) {
                            isPlaying = false;
                            ivStart.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                        }
                        break;
                    case 0://停止
                        Log.i(TAG, "MUSIC_PLAYER_STOP");
                        if (ivStart != null && ivPause != null) {
                            isPlaying = false;
                            ivStart.setVisibility(View.GONE);
                            ivPause.setVisibility(View.VISIBLE);
                        }
                        if (ivStart != null && ivPause != null) {
                            ivStart.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                        }
                        break;
                    case 2://缓冲
                        // Buffering is only logged; the seek bar's buffer level comes from
                        // onBufferingUpdate.
                        if (tvDevice != null) {
                            Log.i(TAG, "MUSIC_PLAYER_BUFFER");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onPlayMusiconInfo(BaseAudioInfo audioInfo, int currentPos) {
    }

    @Override
    public void onPrepared(long duration) {

        // The total-time label is filled as soon as the duration is known, before the first
        // runtime tick.
        if (tvTotal != null) {
            String durationTotal = MusicUtils.getInstance().stringForAudioTime(duration);
            tvTotal.setText(durationTotal);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Same rule as in updataPlayerParams: the buffer level stops changing once it has reached
        // 100.
        if (mSeekBar != null && mSeekBar.getSecondaryProgress() < 100) {
            mSeekBar.setSecondaryProgress(percent);
        }
    }

    @Override
    public void onTaskRuntime(long totalDuration, long currentDuration, long cacheDuration, int bufferingPercent) {
        // Each runtime tick is passed to updataPlayerParams, which updates the progress and time
        // labels.
        updataPlayerParams(totalDuration, currentDuration, cacheDuration, bufferingPercent);
    }

    @Override
    public void onPlayerConfig(final int playModel, final int alarmModel, final boolean isToast) {
        // Posted to the main looper so the player configuration is applied on the UI thread.
        getHandler().post(new Runnable() {
            public void run() {
                setPlayerConfig(playModel, alarmModel, isToast);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    //播放路径无效
    @Override
    public void onMusicPathInvalid(BaseAudioInfo audioInfo, int currentPos) {
    }

    /**
     * 播放器OnInfo回调 (播放过程中的信息)
     */
    @Override
    public void onInfo(int what, int extra) {
    }

    public int getPlayerState() {
        return YixiSimpleMusicPlayerManager.getInstance().getPlayerState();
    }

    //显示设置定时器对话框
    private void showClockDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_choice_clock, null);
        // The dialog starts on the stored C.alarmModel; a choice from 0 to 3 selects end of
        // episode or a 15, 30 or 60 minute timer.
        ChoiceClockDialog dialog = new ChoiceClockDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, C.alarmModel, new ChoiceClockDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                String tip = "";
                switch (position) {
                    case 0://播完本集
                        tip = "播完本集后关闭";
                        break;
                    case 1://15分钟
                        tip = "15分钟后关闭";
                        break;
                    case 2://30分钟
                        tip = "30分钟后关闭";
                        break;
                    case 3://60分钟
                        tip = "60分钟后关闭";
                        break;
                    default:
                        break;
                }
                // Positions outside 0 to 3 return here, so neither C.alarmModel nor the listener
                // is changed.
                if (position < 0 || position >= 4) return;
                // Stored in C before the listener is told, so the next dialog opens on this
                // choice.
                C.alarmModel = position;
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.changeAlarmClock(position);
                }


                YixiToastUtils.toast(getContext(), tip, Toast.LENGTH_SHORT, false);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // The dialog is pinned to the bottom of the screen, full width and as tall as its content;
        // the other two dialogs do the same.
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    //显示更多
    private void showMoreDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_choice_more, null);
        // Passes the fixed value 1 with the stored content type and id, so the dialog can offer
        // options for this content.
        ChoiceMoreDialog dialog = new ChoiceMoreDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, 1, video_type, video_id, new ChoiceMoreDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                // Position 0 opens the speed dialog and position 2 adds the content to the
                // playlist; other positions do nothing here.
                switch (position) {
                    case 0: {
                        showRatioDialog();
                    }
                    break;
                    case 2:
                        if (mOnClickActionListener != null) {
                            // The content id goes in as subject_id and the content type as
                            // isStudy.
                            mOnClickActionListener.addPlaylist(video_id, video_type);
                        }
                        break;
                }
            }

            @Override
            public void startPaperDownloadTask(int contentID, int videoType) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.startPaperDownloadTask(contentID, videoType);
                }
            }

            @Override
            public void openPaper(String paperUrl) {
                if (mOnClickActionListener != null) {
                    mOnClickActionListener.openPaper(paperUrl);
                }
            }

            @Override
            public String getPaperUrl() {
                // Without a host listener the dialog receives an empty string as the paper URL.
                if (mOnClickActionListener != null) {
                    return mOnClickActionListener.getPaperUrl();
                }
                return "";
            }

        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    //显示设置倍速对话框
    private void showRatioDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_choice_ratio, null);
        // The dialog's first selection comes from the stored speed through getPlayRatioType, so it
        // opens on the current speed.
        ChoiceRatioDialog dialog = new ChoiceRatioDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, getPlayRatioType(C.fVideoPlayScale), new ChoiceRatioDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                String tip = "";
                float ratio = 0f;
                switch (position) {
                    case 0://2.0X
                        tip = "2.0X";
                        ratio = 2.0f;
                        break;
                    case 1://1.5X
                        tip = "1.5X";
                        ratio = 1.5f;
                        break;
                    case 2://1.25X
                        tip = "1.25X";
                        ratio = 1.25f;
                        break;
                    case 3://1.0X
                        tip = "1.0X";
                        ratio = 1.0f;
                        break;
                    case 4://0.75X
                        tip = "0.75X";
                        ratio = 0.75f;
                        break;
                    case 5://0.5X
                        tip = "0.5X";
                        ratio = 0.5f;
                        break;
                    default:
                        break;
                }
                // Positions outside 0 to 5 return before the speed is stored, so ratio 0 is never
                // applied.
                if (position < 0 || position >= 6) return;
                // Stored in C first and then sent to the manager, so the next dialog and the
                // player share the same speed.
                C.fVideoPlayScale = ratio;
                YixiSimpleMusicPlayerManager.getInstance().setSpeed(C.fVideoPlayScale);
                YixiToastUtils.toast(getContext(), tip, Toast.LENGTH_SHORT, false);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public int getPlayRatioType(float fVideoPlayScale) {
        // Index 3, the 1.0X entry, is the fallback when no entry matches.
        int position = 3;
        float[] ratioConfig = {2.0f, 1.5f, 1.25f, 1.0f, 0.75f, 0.5f};
        for (int i = 0; i < ratioConfig.length; i++) {
            // Uses exact float equality with the same values as the speed dialog: 1.25f gives 2,
            // while 1.1f matches nothing and gives 3.
            if (fVideoPlayScale == ratioConfig[i]) {
                position = i;
                break;
            }
        }
        return position;
    }

    public int getMusicAlarmModel(int playId) {
        // Maps ids 1, 2 and 3 to 2, 3 and 4; any other id, including 4, gives the default 5.
        int alarmModel = 5;
        switch (playId) {
            case 1:
                alarmModel = 2;
                break;
            case 2:
                alarmModel = 3;
                break;
            case 3:
                alarmModel = 4;
                break;
            case 4:
                break;
            default:
                break;
        }
        return alarmModel;
    }

}
