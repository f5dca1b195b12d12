/*
 * Video player view built on the GSY player base that adds speed, quality, sleep-timer, share and
 * "more" dialogs, a long-press 3.0x fast-forward, and DLNA casting through DLNASender. A local
 * quality switch prepares the new url on a temporary GSYVideoManager. Once that player has sought
 * to the saved position, it becomes the global manager and the old player is released. Casting
 * swaps layout_tv for layout_normal, builds a MediaInfo from PushConfig's url and starts the cast
 * after a one-second delay. wxControlCallback turns DLNA actions into wxTVStatus values and
 * mPushListener calls that drive the TV progress bar and icons. Fullscreen copies receive the url
 * list, selection and listeners in startWindowFullscreen and hand them back in
 * resolveNormalVideoShow.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.DLNASender;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.bean.PositionInfo;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.gartario.module_vplayer.R;
import com.gartario.module_vplayer.dialog.ChoiceClockDialog;
import com.gartario.module_vplayer.dialog.ChoiceDimensionDialog;
import com.gartario.module_vplayer.dialog.ChoiceMoreDialog;
import com.gartario.module_vplayer.dialog.ChoiceRatioDialog;
import com.gartario.module_vplayer.manager.CastBean;
import com.gartario.module_vplayer.manager.CastManager;
import com.gartario.module_vplayer.manager.INewPlayerListener;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.TimeUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_network.constrant.U;
import com.jalromex.module_network.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds two sets of controls in one view: the normal player controls and the cast controls inside
 * layout_tv. switchTV shows one set and hides the other, and isTV tracks which set is active.
 */
public class YixiVideoPlayer extends YixiStandardGSYVideoPlayer {
    private static final String TAG = "demoAndroid:YixiVideoPlayer:";
    /**
     * video_type and video_id are stored by both list setUp overloads. They are passed to
     * ChoiceMoreDialog and to addPlaylist/startPaperDownloadTask, and are not used for playback.
     */
    private int video_type = 1;
    private int video_id = 0;
    /**
     * When true and the player is not fullscreen, onInterceptTouchEvent asks the parent not to
     * intercept touches, so an enclosing scrolling container does not take the player's gestures.
     */
    private boolean isLinkScroll = false;
    private OnClickShareListener mClickShareListener;
    private OnClickTVorAudioListener mClickTVorAudioListener;
    private VideoSwitchItemDialog switchScaleTypeDialog;
    private VideoSwitchItemDialog switchVideoTypeDialog;
    private VideoSwitchShareDialog switchShareDialog;
    private ImageView iv_clock;
    private ImageView iv_share;
    private ImageView iv_more;
    private ImageView iv_airplay;
    private ImageView iv_headphone;
    private PopupWindow sharePop;
    /**
     * Non-null only while a local quality switch is in flight. gsyMediaPlayerListener acts on it
     * only while it is set, onSeekComplete promotes it, and onError or releaseTmpManager drop it.
     */
    private GSYVideoManager mTmpManager;
    private boolean isChanging;
    private String mPassword;
    TextView tvToast;
    TextView tvToastCenter;//用于显示倍速切换提示
    private TextView tvQuality;
    /**
     * Quality variants of the current video. mSourcePosition indexes the one playing now, and
     * every lookup by mSourcePosition assumes it is in range.
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    private int mSourcePosition = 0;
    /**
     * Index selected before the latest quality switch started. onError copies it back into
     * mSourcePosition so the label and url revert to the quality that was still playing.
     */
    private int mPreSourcePosition = 0;
    /**
     * Display name of the selected variant, shown in tvQuality and copied between the inline and
     * fullscreen instances.
     */
    private String mTypeText = "";

    private TextView tvSpeed;//播放速度text
    private VideoSwitchItemDialog switchClockDialog;
    /**
     * Filled lazily by showSwitchClockDialog with four labels. Their order must match strArr in
     * the click handler and the index stored in C.alarmModel.
     */
    private List<String> mClockList = new ArrayList<>();//定时设置 临时变量
    private int mType = 0;
    private int nShareType = 0;


    //dlna tv
    private Boolean isTV = false;
    /**
     * Cast-mode views below are looked up only in initTV, so each stays null until initTV has run
     * on this instance.
     */
    private TextView tvQuit = null;
    private TextView tvChangeDevice;
    private TextView tvDimension; //选择清晰度

    private SeekBar mProgressBar = null;    //进度条控件
    /**
     * Cast position in seconds. It is written by onPositionUpdate, by the TV seek bar's
     * onProgressChanged and by getSeekBarPosition, and read by tvQuit (times 1000 for the local
     * seek) and by startPlayWx.
     */
    public long currentTime = 0;              //当前进度位置
    private TextView tvCurrent = null;      //进度位置文字
    private TextView tvCurrentNormal = null;     //正常化下的进度位置文字
    private TextView tvTotal = null;        //总时长文字
    private ImageView ivStart = null;
    private ImageView ivPause = null;


    private TextView tvTitle = null;        //TV投屏标题
    private TextView tvDevice = null;       //TV投屏设备名称
    /**
     * True when the cast dialog was opened from the change-device button and false when it was
     * opened from the airplay icon. This lets the host tell a device change from a first cast.
     */
    private boolean isChangeTV = false;       //标志是否主动触发了切换TV

    private DeviceInfo mSelectInfoWx;

    public YixiVideoPlayer(Context context) {
        super(context);
    }

    public YixiVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    // ----->以下对 全屏与非全屏的状态监听,用于实现自动旋转 ------>start
    private OrientationUtils orientationUtils = null;
    private Boolean isPlay = false;

    public Boolean getTV() {
        return isTV;
    }

    public void setTV(Boolean b) {
        isTV = b;
    }

    //是否处于全屏状态
    public boolean isFullScreen() {
        return mIfCurrentIsFullscreen;
    }

    //需要自动旋转播放
    public void setOrientationUtils(OrientationUtils o) {
        orientationUtils = o;
    }

    //标志当前播放页面
    public void setPlay(Boolean b) {
        isPlay = b;
    }
    // 以上对 全屏与非全屏的状态监听,用于实现自动旋转 <--end------

    public YixiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by the push listener's onPause/onStop and cleared by onStart. It only records the remote
     * state and does not gate any control here.
     */
    private boolean tvPause = false;//dlna 已暂停

    //DLNA 投屏 播放器监听
    private final INewPlayerListener mPushListener = new INewPlayerListener() {
        // mPushListener callbacks are invoked by wxControlCallback with a null CastBean, and
        // exitPlayer unregisters the listener from CastManager. Any work that touches views goes
        // through ThreadUtils.runOnUiThread because the callbacks may come from a non-UI thread.
        @Override
        public void onLoading(CastBean castBean) {
            Log.i(TAG, "mPushListener onLoading");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YixiToastUtils.toast(mContext, "开始投屏,准备中，请稍后...", 0, false);
                }
            });
        }

        @Override
        public void onStart(CastBean castBean) {
            Log.i(TAG, "mPushListener onStart" + " | currentTime=" + currentTime);
            Log.i(TAG, "mPushListener onStart" + " | tvSeekTo=" + tvSeekTo);
            tvPause = false;

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivPause.setVisibility(View.VISIBLE);
                    ivStart.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onPause(CastBean castBean) {
            Log.i(TAG, "mPushListener onPause");
            tvPause = true;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivPause.setVisibility(View.GONE);
                    ivStart.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onCompletion(CastBean castBean, int code) {
            Log.i(TAG, "mPushListener onCompletion");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YixiToastUtils.toast(mContext, "播放结束", 0, false);
                    // Completion on the remote device ends cast mode. exitTV switches back to
                    // layout_normal and clears the pushed flag but does not resume local playback.
                    exitTV();
                }
            });
        }

        @Override
        public void onStop(CastBean castBean) {
            Log.i(TAG, "mPushListener onStop");
            tvPause = true;
        }

        @Override
        public void onError(CastBean castBean, int what, int extra) {
            Log.i(TAG, "mPushListener onError:");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YixiToastUtils.toast(mContext, "投屏播放异常", 0, true);
                }
            });
        }

        @Override
        public void onInfo(CastBean castBean, int what, int extra) {

        }

        @Override
        public void onInfo(CastBean castBean, int what, String extra) {

        }

        @Override
        public void onVolumeChanged(CastBean castBean, float volume) {

        }

        @Override
        public void onSeekComplete(CastBean castBean, int value) {

        }

        // Both values are in seconds, taken from PositionInfo by the UpdatePosition case. For
        // example, duration 3600 and position 125 give a seek bar max of 3600 and progress of 125,
        // with both texts formatted by TimeUtil.getPlayerTime.
        @Override
        public void onPositionUpdate(CastBean castBean, long duration, long position) {
            Log.i(TAG, "mPushListener onPositionUpdate:" + " duration=" + duration + " | position=" + position);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBar != null) {
                        mProgressBar.setMax((int) duration);
                        mProgressBar.setProgress((int) position);
                    }
                    if (tvCurrent != null && tvTotal != null) {
                        // currentTime is refreshed only when both time texts exist. Before initTV
                        // has bound them, position updates move the bar but leave currentTime
                        // unchanged.
                        currentTime = position;
                        tvCurrent.setText(TimeUtil.getPlayerTime((int) position));
                        tvTotal.setText(TimeUtil.getPlayerTime((int) duration));
                    }
                }
            });
        }
    };
    /**
     * Local playback position in milliseconds. getSeekBarPosition fills it once from the on-screen
     * time when it is still 0 and divides it by 1000 into currentTime.
     */
    public long currentPosition = 0;              //当前进度位置
    public long duration = 0;              //总时长
    /**
     * Attached only to the cast seek bar (tv_progress) in initTV. Its progress units are seconds
     * because onPositionUpdate sets the max to the duration in seconds.
     */
    private final SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is sent once, when the finger lifts, using the bar's progress in seconds.
            // Intermediate drag positions only update the text in onProgressChanged.
            int seekTo = seekBar.getProgress();
            if (seekBar.getId() == R.id.tv_progress) {
                // The remote seek is issued only when U.tvSDK is 1. With any other value,
                // releasing the bar changes the local text but not the remote position.
                if (U.tvSDK == 1) {     //美联cast，拖动即可定位
                    DLNASender.getInstance().seekTo(seekTo);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // onProgressChanged fires both for user drags and for setProgress calls from
            // onPositionUpdate, so currentTime follows whichever moved the bar last.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tvCurrent != null) {
                        currentTime = progress;
                        tvCurrent.setText(TimeUtil.getPlayerTime(progress));
                        Log.i(TAG, "onProgressChanged" + " --> currentTime=" + currentTime);
                    }
                }
            });
        }
    };
    /**
     * True from the moment startFlyPlaying accepts a long press until stopFlyPlaying runs on
     * ACTION_UP.
     */
    private boolean isFlyPlaying = false;
    /**
     * Guards initDLNASender so callbacks and settings are applied once per cast session.
     * switchTV(false) resets it so the next cast configures the sender again.
     */
    private boolean hasInitDLNASender = false;

    public void setOnChangeAlarmClockListener(OnChangeAlarmClockListener mOnChangeAlarmClockListener) {
        this.mOnChangeAlarmClockListener = mOnChangeAlarmClockListener;
    }

    public void setOnEventListener(OnEventListener listener) {
        mEventListener = listener;
    }

    public interface OnChangeAlarmClockListener {
        void OnChangeAlarmClock(int position);
    }

    private OnChangeAlarmClockListener mOnChangeAlarmClockListener = null;
    private OnEventListener mEventListener = null;


    /**
     * Returns the local position in milliseconds. If currentPosition is still 0, it is derived
     * from the "current" time label: TimeUtil.convertPlayerTime gives seconds, and the result is
     * multiplied by 1000. For example, a label worth 90 seconds yields 90000. A non-zero
     * currentPosition is returned unchanged, and currentTime is reset from it.
     */
    public long getSeekBarPosition() {
        if (tvCurrentNormal == null) {
            tvCurrentNormal = (TextView) findViewById(R.id.current);
        }
        int position = 0;
        if (tvCurrentNormal != null) {
            String time = tvCurrentNormal.getText().toString();
            position = TimeUtil.convertPlayerTime(time) * 1000;
        }
        if (currentPosition == 0) {
            currentPosition = position;
        }
        currentTime = currentPosition / 1000;
        Log.i(TAG, "getSeekBarPosition" + " --> currentTime=" + position);
        return currentPosition;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        // Lifting the finger ends a long-press fast-forward before the event reaches the base
        // class, so speed is restored on every release, including releases that did not start one.
        if (action == MotionEvent.ACTION_UP) {//松手
            stopFlyPlaying();
        }
        return super.onTouch(v, event);
    }

    /**
     * Runs for every instance, including fullscreen copies. The layout already depends on
     * getLayoutId, so controls present only in one layout (airplay, headphone, more) are
     * null-checked. Speed, quality, clock and share views are dereferenced directly and must exist
     * in both layouts.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        tvCurrentNormal = (TextView) findViewById(R.id.current);

        tvSpeed = (TextView) findViewById(R.id.speed);
        // The label starts from the shared C.fVideoPlayScale, so a fullscreen copy shows the same
        // speed as the inline player.
        setSpeedText(C.getSpeedScaleText(C.fVideoPlayScale));
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.show("设置速度");
                showSwitchScaleTypeDialog();
            }
        });

        iv_airplay = (ImageView) findViewById(R.id.iv_airplay);
        if (iv_airplay != null) {
            iv_airplay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean b = mIfCurrentIsFullscreen;
                    // Marks the cast request as a first cast rather than a device change.
                    // clickItem(0) asks the host for TV casting, and the headphone button sends 1
                    // for audio.
                    isChangeTV = false;
                    if (mClickTVorAudioListener != null) {
                        mClickTVorAudioListener.clickItem(0);
                    }
                }
            });
        }

        iv_headphone = (ImageView) findViewById(R.id.iv_headphone);
        if (iv_headphone != null) {
            iv_headphone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickTVorAudioListener != null) {
                        mClickTVorAudioListener.clickItem(1);
                    }
                }
            });
        }


        tvQuality = (TextView) findViewById(R.id.quality);
        tvQuality.setText(mTypeText);
        tvQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.show("设置清晰度");
                showSwitchVideoTypeSmoothDialog();
            }
        });

        tvToast = (TextView) findViewById(R.id.tvToast);

        tvToastCenter = (TextView) findViewById(R.id.tvToastCenter);

        iv_clock = (ImageView) findViewById(R.id.iv_clock);
        iv_clock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchClockDialog();
            }
        });


        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.show("分享");
                showSharePop();
            }
        });

        iv_more = (ImageView) findViewById(R.id.iv_more);
        if (iv_more != null) {
            iv_more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreDialog();
                }
            });
        }


        // Posted so it runs after init returns. It then overwrites the inherited gestureDetector
        // with one that adds the long-press fast-forward and keeps single-tap and double-tap
        // handling.
        post(new Runnable() {
            @Override
            public void run() {
                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        Log.i(TAG, "---> onSingleTapConfirmed");
                        // A tap toggles the controls only when no drag gesture for seek, volume or
                        // brightness is active. Otherwise the end of a drag would also flip the
                        // UI.
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        Log.i(TAG, "---> onDoubleTap");
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        Log.i(TAG, "---> onLongPress");
                        // The 100 ms delay here plus the 100 ms delay inside startFlyPlaying means
                        // the speed change lands about 200 ms after the long press is recognised.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startFlyPlaying();
                            }
                        }, 100);
                        super.onLongPress(e);
                    }
                });
            }
        });
    }

    private void startFlyPlaying() {
        // Only a playing video is sped up. The flag is set before the delayed runnable, so an
        // ACTION_UP arriving after this point restores the speed.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            Log.i(TAG, "---> startFlyPlaying");
            isFlyPlaying = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 3.0x is applied through setSpeedPlaying and is not written to
                    // C.fVideoPlayScale. The user's chosen speed is therefore still there for
                    // stopFlyPlaying to restore.
                    final float scale = 3.0f;
                    tvToastCenter.setText("3.0X 快进 >>");
                    tvToastCenter.setVisibility(View.VISIBLE);
                    final Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);//获取系统震动服务
                    setSpeedPlaying(scale, true);//设置为指定速度
                }
            }, 100);
        }
    }

    private void stopFlyPlaying() {
        if (isFlyPlaying) {
            Log.i(TAG, "---> stopFlyPlaying");
            // The saved speed is restored only while still playing. In any other state the overlay
            // stays as it is, but the flag is still cleared below so a later release does nothing.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);//获取系统震动服务
                        tvToastCenter.setVisibility(View.GONE);
                        setSpeedPlaying(C.fVideoPlayScale, true);//设置为指定速度
                    }
                }, 100);
            }
            isFlyPlaying = false;
        }
    }

    /**
     * show toast tip
     */
    public void showToast(String tip, int second) {
        // Blank text or a missing tvToast makes this a no-op. The second argument is passed
        // straight to runOnUiThreadDelayed as the hide delay, so callers give milliseconds: 2500
        // hides the text after 2.5 seconds.
        if (StringUtils.isSpace(tip)) {
            return;
        }
        if (tvToast == null) {
            return;
        }
        final String title = tip;
        final int duration = second;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvToast.setText(title);
                tvToast.setVisibility(View.VISIBLE);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvToast.setVisibility(View.GONE);
                    }
                }, duration);
            }
        });

    }

    /**
     * show toast tip center
     */
    public void showToastCenter(String tip, int second) {
        // Same contract as showToast but for the centred label. resetSpeed uses it for the speed
        // name, and it is the same view the fast-forward overlay uses.
        if (StringUtils.isSpace(tip)) {
            return;
        }
        if (tvToastCenter == null) {
            return;
        }
        final String title = tip;
        final int duration = second;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvToastCenter.setText(title);
                tvToastCenter.setVisibility(View.VISIBLE);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvToastCenter.setVisibility(View.GONE);
                    }
                }, duration);
            }
        });

    }

    public void setVideoTypeText() {
        // Looks the quality label up again because it is called on a freshly created fullscreen
        // copy right after mTypeText has been assigned. A blank type text leaves the label
        // untouched.
        if (!StringUtils.isSpace(mTypeText)) {
            tvQuality = (TextView) findViewById(R.id.quality);
            tvQuality.setText(mTypeText);
        }

    }

    /**
     * 初始化TV投屏相关布局控件
     */
    public void initTV(Boolean b) {
        // Binds the cast controls. It must run before switchTV(true) or switchTVDimension, which
        // dereference tvDimension, ivStart and ivPause without checks. It also resets the shown
        // cast position to 00:00 and currentTime to 0.
        isTV = b;

        //美联XCast 切换设备
        tvChangeDevice = (TextView) findViewById(R.id.tvChangeDevice);
        tvChangeDevice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags a device change before asking the host to show the device list again,
                // using the same clickItem(0) route as the airplay icon.
                isChangeTV = true;

                if (mClickTVorAudioListener != null) {
                    mClickTVorAudioListener.clickItem(0);
                }
            }
        });
        tvQuit = (TextView) findViewById(R.id.tvQuit);
        tvQuit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After leaving cast mode, local playback resumes at the last cast position.
                // currentTime is in seconds, so 125 becomes a start seek of 125000 ms. At 0,
                // nothing is restarted.
                exitTV();
                //返回播放位置

                if (currentTime > 0) {
                    setSeekOnStart(currentTime * 1000);
                    startPlayLogic();
                }
            }
        });

        //美联XCast 选择清晰度
        tvDimension = (TextView) findViewById(R.id.tvDimension);
        tvDimension.setText(getCurrentVideoTypeText());
        tvDimension.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTVDimensionDialog();
            }
        });

        mProgressBar = (SeekBar) findViewById(R.id.tv_progress);
        tvCurrent = (TextView) findViewById(R.id.tv_tvCurrent);
        tvTotal = (TextView) findViewById(R.id.tv_tvTotal);
        tvTitle = (TextView) findViewById(R.id.tv_tvTitle);
        tvDevice = (TextView) findViewById(R.id.tv_tvDevice);
        ivStart = (ImageView) findViewById(R.id.tv_ivStart);
        ivPause = (ImageView) findViewById(R.id.tv_ivPause);
        currentTime = 0;
        tvCurrent.setText("00:00");
        tvTotal.setText("00:00");
        ivStart.setVisibility(View.GONE);
        ivPause.setVisibility(View.VISIBLE);

        // Attaching the listener here means position updates from the remote device also run
        // onProgressChanged and keep currentTime in step.
        mProgressBar.setOnSeekBarChangeListener(mProgressChangeListener);

        if (tvTitle != null) {
            tvTitle.setText(PushConfig.getInstance().getmTitle());
        }

        //美联XCast 开始播放/继续播放
        ivStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play or pause command goes out only when U.tvSDK is 1, but the icons swap
                // either way. The push listener's onStart/onPause flip them again when the device
                // reports its state.
                if (U.tvSDK == 1) {
                    DLNASender.getInstance().play();
                }
                ivPause.setVisibility(View.VISIBLE);
                ivStart.setVisibility(View.GONE);
            }
        });
        //美联XCast 暂停播放
        ivPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (U.tvSDK == 1) {
                    DLNASender.getInstance().pause();
                }
                ivPause.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 退出TV投屏
     */
    public void exitTV() {
        // Does nothing unless casting. Otherwise the remote session is stopped through
        // switchTV(false), the pushed flag and C.tvDeviceUIO are cleared, and rotation is
        // re-enabled according to isRotateWithSystem when this player belongs to the current page.
        if (!isTV) {
            return;
        }
        isTV = false;
        //美联XCast 停止播放
        if (U.tvSDK == 1) {
            switchTV(false, mSelectInfoWx, false);
        }
        PushConfig.getInstance().setmIsPushed(false);
        C.tvDeviceUIO = "";
        if (orientationUtils != null && isPlay) {
            orientationUtils.setEnable(isRotateWithSystem());
        }
    }

    /**
     * 退出TV投屏
     */
    public void resetTV() {
        // Same teardown as exitTV but without the isTV check, so it also runs when cast mode was
        // never entered.
        isTV = false;
        //美联XCast 停止播放
        if (U.tvSDK == 1) {
            switchTV(false, mSelectInfoWx, false);
        }
        PushConfig.getInstance().setmIsPushed(false);
        C.tvDeviceUIO = "";
        if (orientationUtils != null && isPlay) {
            orientationUtils.setEnable(isRotateWithSystem());
        }
    }


    /**
     * 当前投屏设备
     */
    public void setSelectInfo(DeviceInfo info) {
        // A null device clears mSelectInfoWx but keeps the previous device name in C.tvDeviceUIO
        // and in the label. The title is refreshed from PushConfig in every case.
        mSelectInfoWx = info;

        if (info != null) {
            C.tvDeviceUIO = info.getName();
        }

        if (tvDevice != null && mSelectInfoWx != null) {
            tvDevice.setText("投屏:" + mSelectInfoWx.getName());
        }
        if (tvTitle != null) {
            tvTitle.setText(PushConfig.getInstance().getmTitle());
        }
    }

    /**
     * clearCallback runs before addCallback so wxControlCallback is the only callback on the
     * shared sender. Position polling is requested every 1 second, and those polls arrive as
     * UpdatePosition actions that feed the cast progress bar.
     */
    private void initDLNASender() {
        if (hasInitDLNASender) {
            return;
        }
        DLNASender.getInstance().clearCallback();

        DLNASender.getInstance()
                .setMaxVolume(100)  //view最大音量
                .setCurrentVolume(30)   //当前view音量
                .setNeedPositionCallback(true)  //是否需要进度回调
                .setRequestInterval(1)  //进度轮询时间，默认1秒
                .addCallback(wxControlCallback);    //添加控制回调，如开始，暂停，音量回调等

        DLNASender.getInstance().setLoopMode(Constant.ListLoopMode.NO_LOOP);//设置播放模式
        hasInitDLNASender = true;
    }

    private long tvSeekTo = 0;   //美联XCast SeekTo 当前播放进度

    /**
     * 开始TV投屏
     */
    private void startPlayWx(String url, boolean isImmediate) {
        // The position is captured before the one-second delay. initPlayWxSettings prefers this
        // snapshot when it is over 60 seconds, even if currentTime has changed meanwhile.
        tvSeekTo = currentTime;
        Log.i(TAG, "第一次播放跳转到指定位置:" + tvSeekTo);

        initDLNASender();

        // The cast starts one second after the sender is configured. With the 2000 ms wait in the
        // Stop handler, a quality re-cast starts about three seconds after the device stops.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                startPlayWxMediaInfoSettings(url);
            }
        }, 1000);

    }

    /**
     * 美联XCast 播放视频 很明显这里设置的是一个列表！
     *
     * @param url
     */
    private void startPlayWxMediainfoList(String url) {
        // Builds one MediaInfo per quality variant and passes the id of the entry whose url equals
        // url as the starting item. An empty mUrlList produces an empty list and an empty id.
        ArrayList<MediaInfo> mMediaInfos = new ArrayList<>();
        String partId = initPlayWx(mMediaInfos, url);

        DLNASender.getInstance().setMediaList(mMediaInfos, partId, -1, 0, 0);

        DLNASender.getInstance().setLoopMode(Constant.ListLoopMode.NO_LOOP);//设置播放模式
        DLNASender.getInstance().startDLNACast();
    }

    /**
     * 美联XCast 播放视频
     *
     * @param url
     */
    private void startPlayWxMediaInfo(String url) {
        // Casts one MediaInfo that carries every quality variant as a separate MediaUrl, with
        // partId naming the variant to start from.
        MediaInfo info = new MediaInfo();
        info.setMediaName("示例视频");
        String partId = initPlayWx(info, url);

        DLNASender.getInstance().setDataSource(info, partId);

        DLNASender.getInstance().startDLNACast();
    }

    /**
     * 美联XCast 业务流程更改：带playerSettings
     *
     * @param url
     */
    private void startPlayWxMediaInfoSettings(String url) {
        // The path startPlayWx actually takes. It casts a single MediaUrl built from url alone, so
        // the remote side does not see the other quality variants.
        MediaInfo info = new MediaInfo();
        info.setMediaName("示例视频");
        String partId = initPlayWxSettings(info, url);

        DLNASender.getInstance().setDataSource(info, partId);

        DLNASender.getInstance().startDLNACast();
    }

    /**
     * 美联XCast 业务流程更改：带playerSettings
     */
    private String initPlayWxSettings(MediaInfo info, String url) {

        //网络视频链接
        String sourceUrl = url;
        Log.d(TAG, "sourceUrl : " + sourceUrl);

        //对视频信息，加密算法（密钥)进行构造
        MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
        // The media id is the Base64 form of the url's bytes, with NO_WRAP so it has no line
        // breaks. The same url always maps to the same id, which keeps it consistent with the ids
        // initPlayWx writes into mUrlList.
        String partId = Base64.encodeToString(sourceUrl.getBytes(), Base64.NO_WRAP);

        mediaUrl.setMediaID(partId);
        mediaUrl.setUri(sourceUrl);
        mediaUrl.setMediaType(Constant.MediaType.VIDEO);        //视频类型：视频
        mediaUrl.setDecryptIV("");
        mediaUrl.setDecryptKey("");

        // Picks the resume point in seconds. If currentTime is 30 and tvSeekTo is 90, the result
        // is 90. If currentTime is 90 and tvSeekTo is 0, the result is 90. If both are 60 or less,
        // no offset is set and the cast starts from the beginning.
        long seekTo = currentTime;
        if(tvSeekTo > 60){
            seekTo = tvSeekTo;
        }
        if (seekTo > 60) {//超过1分钟，从该位置开始播放
            Log.i(TAG, "initPlayWxSettings" + " ---> seekTo" + seekTo);
            // The long value is narrowed to int. Positions here are seconds, so realistic video
            // lengths fit.
            mediaUrl.setHeadDuration((int) seekTo);
        }

        List<MediaInfo.MediaUrl> mediaUrls = new ArrayList<>();
        mediaUrls.add(mediaUrl);

        info.setMediaUrls(mediaUrls);       //单视频设置
        return partId;
    }


    /**
     * 美联XCast 初始化投屏播放设置【单视频，多清晰度】
     */
    private String initPlayWx(MediaInfo info, String url) {
        //没有任务视频链接 url
        if (mUrlList == null || mUrlList.size() == 0) return "";

        // Returns "" when mUrlList is empty. Otherwise it builds one MediaUrl per variant, tags
        // 480, 720 and 1080 with STD, HIGH and HD, and leaves any other dimension without a
        // resolution.
        List<MediaInfo.MediaUrl> mediaUrls = new ArrayList<>();
        String partId = "";
        for (int i = 0; i < mUrlList.size(); i++) {
            //网络视频链接
            SwitchVideoModel videoModel = mUrlList.get(i);
            String sourceUrl = videoModel.getUrl();
            Log.d(TAG, "sourceUrl : " + sourceUrl);

            MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
            String mediaId = Base64.encodeToString(sourceUrl.getBytes(), Base64.NO_WRAP);

            mediaUrl.setMediaID(mediaId);
            mediaUrl.setUri(sourceUrl);
            if (videoModel.getDimension() == SwitchVideoModel.DIMENSION_480)
                mediaUrl.setResolution(Constant.Resolution.STD);        //标清
            if (videoModel.getDimension() == SwitchVideoModel.DIMENSION_720)
                mediaUrl.setResolution(Constant.Resolution.HIGH);        //高清
            if (videoModel.getDimension() == SwitchVideoModel.DIMENSION_1080)
                mediaUrl.setResolution(Constant.Resolution.HD);        //超清
            mediaUrl.setMediaType(Constant.MediaType.VIDEO);        //视频类型：视频
            mediaUrl.setDecryptIV("");
            mediaUrl.setDecryptKey("");
            mediaUrls.add(mediaUrl);

            // Writes the generated id back into the model so later lookups can match remote ids to
            // list entries.
            mUrlList.get(i).setMediaId(mediaId);
            // Exact string match. If no variant equals url, "" is returned. If several do, the
            // last match wins.
            if (sourceUrl.equals(url)) {
                partId = mediaId;
            }
        }

        info.setMediaUrls(mediaUrls);
        return partId;
    }

    /**
     * 美联XCast 初始化投屏播放设置【加了list,表现为列表】
     */
    private String initPlayWx(List<MediaInfo> infoList, String url) {
        //没有任务视频链接 url
        if (mUrlList == null || mUrlList.size() == 0) return "";
        // Same id and resolution rules as the single-MediaInfo overload, but each variant becomes
        // its own named MediaInfo in infoList.
        String partId = "";
        for (int i = 0; i < mUrlList.size(); i++) {

            //网络视频链接
            SwitchVideoModel videoModel = mUrlList.get(i);
            String sourceUrl = videoModel.getUrl();
            Log.d(TAG, "sourceUrl : " + sourceUrl);

            MediaInfo info = new MediaInfo();
            info.setMediaName(videoModel.getName());
            List<MediaInfo.MediaUrl> mediaUrls = new ArrayList<>();
            MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
            String mediaId = Base64.encodeToString(sourceUrl.getBytes(), Base64.NO_WRAP);

            mediaUrl.setMediaID(mediaId);
            mediaUrl.setUri(sourceUrl);
            if (videoModel.getDimension() == SwitchVideoModel.DIMENSION_480)
                mediaUrl.setResolution(Constant.Resolution.STD);        //标清
            if (videoModel.getDimension() == SwitchVideoModel.DIMENSION_720)
                mediaUrl.setResolution(Constant.Resolution.HIGH);        //高清
            if (videoModel.getDimension() == SwitchVideoModel.DIMENSION_1080)
                mediaUrl.setResolution(Constant.Resolution.HD);        //超清
            mediaUrl.setMediaType(Constant.MediaType.VIDEO);        //视频类型：视频
            mediaUrl.setDecryptIV("");
            mediaUrl.setDecryptKey("");
            mediaUrls.add(mediaUrl);

            info.setMediaUrls(mediaUrls);       //单视频设置

            infoList.add(info);

            mUrlList.get(i).setMediaId(mediaId);
            if (sourceUrl.equals(url)) {
                partId = mediaId;
            }
        }

        return partId;
    }

    /**
     * 开始TV投屏
     */
    public void switchTV(Boolean b, DeviceInfo info, Boolean isImmediate) {
        // The layouts switch before any check, so switchTV(true, null) shows the cast controls
        // without starting a cast. The false branch always stops DLNA and clears callbacks,
        // whatever state the session was in.
        isTV = b;
        findViewById(R.id.layout_tv).setVisibility(b ? VISIBLE : GONE);
        findViewById(R.id.layout_normal).setVisibility(b ? GONE : VISIBLE);

        if (b) {
            if (info == null) return;
            mSelectInfoWx = info;

            // Local playback is paused before the remote cast starts so both do not play at once.
            clickVideoPause();

            setSelectInfo(info);

            //视频链接
            String url = PushConfig.getInstance().getNetVideo();
            // The cast url comes from PushConfig rather than from mUrlList, so the host must store
            // the chosen url there first; showTVDimensionDialog does this with setNetVideo.
            startPlayWx(url, isImmediate);
            tvDimension.setText(getCurrentVideoTypeText());

            ivStart.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
        } else {
            DLNASender.getInstance().stopDLNA();
            DLNASender.getInstance().clearCallback();
            // Clearing the guard lets the next cast run initDLNASender again and re-add
            // wxControlCallback, which clearCallback has just removed.
            hasInitDLNASender = false;
            ivStart.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
        }
    }

    /**
     * 开始TV投屏同时更改投屏设备清晰度
     */
    public void switchTVDimension(Boolean b, DeviceInfo info) {
        // Unlike switchTV, this does not pause local playback. When wxTVStatus is 0 (stopped), it
        // casts at once. Otherwise it stops DLNA and parks the url in wxTVUrl, and the Stop
        // callback starts the new cast.
        isTV = b;
        findViewById(R.id.layout_tv).setVisibility(b ? VISIBLE : GONE);
        findViewById(R.id.layout_normal).setVisibility(b ? GONE : VISIBLE);

        if (b) {
            if (info == null) return;
            mSelectInfoWx = info;

            setSelectInfo(info);

            //视频链接
            String url = PushConfig.getInstance().getNetVideo();
            if (wxTVStatus == 0) {
                startPlayWx(url, true);
            } else {
                Log.i(TAG, "切换投屏，先stopDLNA，再投屏看看, url = " + url);
                wxTVUrl = url;
                DLNASender.getInstance().stopDLNA();
            }
            tvDimension.setText(getCurrentVideoTypeText());

            ivStart.setVisibility(View.GONE);
            ivPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written only by switchTVDimension and cleared by the delayed runnable in the Stop handler
     * after it re-casts. A non-empty value means a quality re-cast is pending.
     */
    private String wxTVUrl = "";    //待切换清晰度投屏的url,当再收到DLNA stop回调时，作启动播放

    /**
     * 重置播放器
     */
    public void resetPlayer() {
        // While casting, resetting tears down the cast session. Otherwise it just pauses local
        // playback.
        if (isTV) {
            exitTV();
        } else {
            clickVideoPause();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Ignored in cast mode, where the local player was already paused when casting began.
        if (!isTV) {
            clickVideoPause();
        }
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public void clickVideoPause() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onVideoPause();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The fullscreen copy and the inline player inflate different layouts, which is why init
        // null-checks controls found in only one of them.
        if (mIfCurrentIsFullscreen) {
            return R.layout.layout_vplayer_fullscreen;
        } else {
            return R.layout.layout_vplayer;
        }
    }

    @Override
    protected void updateStartImage() {
        Log.i(TAG, "----> updateStartImage");
        // Error and every state other than playing show the same play icon. Only the playing state
        // shows pause, and the icon size follows fullscreen.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(mIfCurrentIsFullscreen ?
                        R.drawable.video_pause_selector : R.drawable.video_pause_small_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(mIfCurrentIsFullscreen ?
                        R.drawable.video_play_selector : R.drawable.video_play_small_selector);
            } else {
                imageView.setImageResource(mIfCurrentIsFullscreen ?
                        R.drawable.video_play_selector : R.drawable.video_play_small_selector);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the inline player blocks parent interception. In fullscreen the parent is the
        // window container.
        if (isLinkScroll) {
            if (!isIfCurrentIsFullscreen()) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void resolveNormalVideoShow(View surface, ViewGroup vp, GSYVideoPlayer old) {
        // old is the fullscreen instance being closed and is cast to this class. Its dialogs and
        // popup are dismissed first so none outlives the view, then its url list, selection,
        // labels, timer list and listeners are copied back here before setUp reloads the list.
        if (old != null) {
            YixiVideoPlayer gsyVideoPlayer = (YixiVideoPlayer) old;
            if (gsyVideoPlayer != null) {
                gsyVideoPlayer.dismissProgressDialog();
                gsyVideoPlayer.dismissVolumeDialog();
                gsyVideoPlayer.dismissBrightnessDialog();
                if (gsyVideoPlayer.sharePop != null) {
                    gsyVideoPlayer.sharePop.dismiss();
                    gsyVideoPlayer.sharePop = null;
                }
                if (gsyVideoPlayer.switchScaleTypeDialog != null) {
                    gsyVideoPlayer.switchScaleTypeDialog.dismiss();
                    gsyVideoPlayer.switchScaleTypeDialog = null;
                }
                if (gsyVideoPlayer.switchVideoTypeDialog != null) {
                    gsyVideoPlayer.switchVideoTypeDialog.dismiss();
                    gsyVideoPlayer.switchVideoTypeDialog = null;
                }
                if (gsyVideoPlayer.switchClockDialog != null) {
                    gsyVideoPlayer.switchClockDialog.dismiss();
                    gsyVideoPlayer.switchClockDialog = null;
                }

                mClockList = gsyVideoPlayer.mClockList;
                mClickShareListener = gsyVideoPlayer.mClickShareListener;
                mClickTVorAudioListener = gsyVideoPlayer.mClickTVorAudioListener;
                mSourcePosition = gsyVideoPlayer.mSourcePosition;
                mOnChangeAlarmClockListener = gsyVideoPlayer.mOnChangeAlarmClockListener;
                mTypeText = gsyVideoPlayer.mTypeText;
                mUrlList = gsyVideoPlayer.mUrlList;
                // Reloads via the list overload, which plays mUrlList at the mSourcePosition just
                // copied, so a quality chosen in fullscreen stays after returning.
                setUp(mUrlList, mCache, mCachePath, mTitle, video_type, video_id);
                resolveTypeUI();
            }
            // super only runs when there is an old player to restore from. With old null, nothing
            // here is called.
            super.resolveNormalVideoShow(surface, vp, old);
        }
    }

    /**
     * 退出全屏
     */
    @Override
    protected boolean backFromFull(Context context) {
        return super.backFromFull(context);
    }

    @Override
    protected void clearFullscreenLayout() {
        super.clearFullscreenLayout();
    }

    /**
     * 关闭全屏
     */
    public void goBackFromFullscreen() {
        clearFullscreenLayout();
    }



    /**
     * Does nothing before the first playback. Afterwards it reapplies the texture show type and
     * relayouts the texture view.
     */
    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    public void setLinkScroll(boolean isLinkScroll) {
        this.isLinkScroll = isLinkScroll;
    }


    /**-------------------------------------------------------------------------------
     *  TV投屏事件监听处理
     --------------------------------------------------------------------------------*/
    private final WXDLNAMethodCallback startCallback = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String obj, Object value) {
            if (Objects.equals(obj, "Start")) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "投射成功");

                        DLNASender.getInstance()
                                .setMaxVolume(100)  //view最大音量
                                .setCurrentVolume(30)   //当前view音量
                                .setNeedPositionCallback(true)  //是否需要进度回调
                                .setRequestInterval(1)  //进度轮询时间，默认1秒
                                .addCallback(wxControlCallback);    //添加控制回调，如开始，暂停，音量回调等

                        DLNASender.getInstance().setLoopMode(Constant.ListLoopMode.NO_LOOP);//设置播放模式
                    }
                });
            }
        }

        @Override
        public void onFailure(String obj, int code, String errorMsg) {
            Log.e(TAG, "code:" + code + " errorMsg:" + errorMsg);
            if (code == 4) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "接收端设备无响应:" + errorMsg);
                    }
                });
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "投射失败:" + errorMsg);
                    }
                });
            }
        }
    };

    private int wxTVStatus = 0; //DLNA播放状态：0已停止，1播放中，2已暂停，3播放完成

    /**
     * Every action is handled on the UI thread. Play, Pause and Stop set wxTVStatus, the polled
     * UpdatePosition and GetState actions are forwarded to mPushListener, and Stop also completes
     * a pending quality re-cast.
     */
    private final WXDLNAMethodCallback wxControlCallback = new WXDLNAMethodCallback() {
        @Override
        public void onSuccess(String action, Object obj) {
            Log.d(TAG, "callback suc:" + action + " obj:" + obj);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (action) {
                        case "Play":
                            wxTVStatus = 1;
                            break;
                        case "Pause":
                            wxTVStatus = 2;
                            break;
                        case "Stop":
                            wxTVStatus = 0;
                            /* 切换清晰度时DLNA先停止播放，收到此回调后再重新开始投射进行播放 */
                            Log.i(TAG, "---->Constant.Action.STOP:");
                            // Only a url parked by switchTVDimension triggers a re-cast. A plain
                            // stop from exitTV leaves wxTVUrl empty and nothing restarts.
                            if (!StringUtils.isEmpty(wxTVUrl)) {
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i(TAG, "---->Constant.Action.STOP: startPlayWx,url=" + wxTVUrl);
                                        startPlayWx(wxTVUrl, true);
                                        wxTVUrl = "";
                                    }
                                }, 2000);
                            }
                            break;
                        case "SeekTo":
                            Log.i(TAG, "Constant.Action.SEEK_TO:");
                            break;
                        case "GetPosition":
                            if (obj instanceof PositionInfo) {
                                Log.i(TAG, "播放进度：" + ((PositionInfo) obj).getRelTime());
                            }
                            break;
                        case "Start":
                            if (obj instanceof MediaInfo) {
                                Log.i(TAG, "当前播放视频：" + ((MediaInfo) obj).getMediaName());
                            }
                            break;
                        case "UpdatePosition":
                            if (mPushListener != null) {
                                // Both values are seconds. An update where duration is below
                                // position, for example duration 0 and position 5 while the device
                                // is still loading, is dropped and the return ends only this
                                // runnable.
                                long duration = ((PositionInfo) obj).getTrackDurationSeconds();
                                long position = ((PositionInfo) obj).getTrackElapsedSeconds();
                                if (duration < position)
                                    return;
                                mPushListener.onPositionUpdate(null, duration, position);
                            }
                            break;
                        case "GetState":
                            if (mPushListener != null) {
                                Constant.State state = (Constant.State) obj;
                                // Complete only records status 3. Pause, Stop and Play are also
                                // forwarded to the push listener so the play/pause icons follow
                                // the device.
                                if (state == Constant.State.Complete) {
                                    wxTVStatus = 3;
                                } else if (state == Constant.State.Pause) {
                                    mPushListener.onPause(null);
                                    wxTVStatus = 2;
                                } else if (state == Constant.State.Stop) {
                                    mPushListener.onStop(null);
                                    wxTVStatus = 0;
                                } else if (state == Constant.State.Play) {
                                    mPushListener.onStart(null);
                                    wxTVStatus = 1;
                                }
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public void onFailure(String action, int errorCode, String errorMsg) {
            Log.d(TAG, "callback fail:" + action + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
        }
    };


    public interface OnEventListener {
        void autoComplete();
    }


    /**
     * The temporary manager of a quality switch is released when the episode ends, before the
     * host's autoComplete callback runs.
     */
    @Override
    public void onAutoCompletion() {

        super.onAutoCompletion();
        releaseTmpManager();

        Log.i(TAG, "--->onAutoCompletion（视频播放自动结束）");

        if (mEventListener != null)
            mEventListener.autoComplete();
    }

    private void showSwitchVideoTypeDialog() {
        if (!mHadPlay) {
            return;
        }
        List<SwitchVideoModel> mList = mUrlList;
        if (mList == null || mList.size() == 0)
            return;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); i++) {
            if (!StringUtils.isSpace(mUrlList.get(i).getUrl())) {
                list.add(mUrlList.get(i).getShowName());
            }
        }
        View localView = View.inflate(mContext, R.layout.video_switch_dialog, null);
        switchVideoTypeDialog = new VideoSwitchItemDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, list, mSourcePosition,
                new VideoSwitchItemDialog.OnClickListener() {
                    @Override
                    public void clickItem(final int position) {
                        final String name = mUrlList.get(position).getName();

                        if (mSourcePosition != position) {
                            if (mUrlList.get(position).getName().equals("超清")) {
                                //友盟:详情播放页播放1080P按钮点击
                                MobclickAgent.onEvent(getContext(), "event_playerview_play_1080p_btn_click");
                                if (!C.isLogin()) {
                                    RouterUtil.launchOnePhoneLogin();
                                    return;
                                }

                                if (!C.canView1080P()) {
                                    //判断是不是会员，不是：弹出享受1080P的窗口，点击立即加入跳转到加入会员
                                    showMemberDialog(mContext, "温馨提示", "加入会员，解锁1080P超清视频", "取消", "立即加入");

                                    return;
                                }
                            }
                            if (mCurrentState == CURRENT_STATE_PLAYING
                                    || mCurrentState == CURRENT_STATE_PAUSE) {
                                showToast("正在切换清晰度...", 2500);

                                final String url = mUrlList.get(position).getUrl();
                                clickVideoPause();
                                final long currentPosition = mCurrentPosition;
                                getGSYVideoManager().releaseMediaPlayer();
                                cancelProgressTimer();
                                hideAllWidget();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setUp(url, mCache, mCachePath, mTitle);
                                        setSeekOnStart(currentPosition);
                                        startPlayLogic();
                                        cancelProgressTimer();
                                        hideAllWidget();
                                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast("已成功切换至" + name, 2500);
                                            }
                                        }, 3000);
                                    }
                                }, 500);

                                mTypeText = name;
                                tvQuality.setText(name);
                                mSourcePosition = position;

                            }
                        } else {
                            showToast("已经是 " + name, 2500);
                        }
                    }
                });
        switchVideoTypeDialog.setContentView(localView);
        switchVideoTypeDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = switchVideoTypeDialog.getWindow();
        localWindow.setGravity(Gravity.RIGHT);
        localWindow.setLayout(SizeUtils.dp2px(200), -1);

        switchVideoTypeDialog.show();
    }

    //流畅 高清 超清
    private void showSwitchVideoTypeSmoothDialog() {
        // Does nothing before the first playback or with no variants. Labels come from getShowName
        // for variants with a non-blank url, and a clicked index is used directly as an index into
        // mUrlList.
        if (!mHadPlay) {
            return;
        }
        List<SwitchVideoModel> mList = mUrlList;
        if (mList == null || mList.size() == 0)
            return;
        if (null != mClickTVorAudioListener) {
            mClickTVorAudioListener.onUMengEvent("v_5_0_4_event_play_detail_player_full_switch_def_click");
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); i++) {
            if (!StringUtils.isSpace(mUrlList.get(i).getUrl())) {
                list.add(mUrlList.get(i).getShowName());
            }
        }
        View localView = View.inflate(mContext, R.layout.video_switch_dialog, null);
        switchVideoTypeDialog = new VideoSwitchItemDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, list, mSourcePosition,
                new VideoSwitchItemDialog.OnClickListener() {
                    @Override
                    public void clickItem(final int position) {

                        final String name = mUrlList.get(position).getName();
                        final int dimension = mUrlList.get(position).getDimension();

                        // Choosing the current index only shows a toast.
                        if (mSourcePosition != position) {
                            // A 1080 choice is gated by C.canView1080P. Without it, the member
                            // dialog is shown and nothing changes.
                            if (dimension == SwitchVideoModel.DIMENSION_1080) {
                                if (!C.canView1080P()) {
                                    if (null != mClickTVorAudioListener) {
                                        mClickTVorAudioListener.onUMengEvent("v_5_0_4_event_play_detail_player_full_alert_joinmember_join_click");
                                    }
                                    //判断是不是会员，不是：弹出享受1080P的窗口，点击立即加入跳转到加入会员
                                    showMemberDialog(mContext, "温馨提示", "加入会员，解锁1080P超清视频", "取消", "立即加入");
                                    return;
                                }
                            }
                            // The switch runs only while playing or paused. In other states the
                            // click does nothing and the previous selection stays.
                            if (mCurrentState == CURRENT_STATE_PLAYING
                                    || mCurrentState == CURRENT_STATE_PAUSE) {

                                showToast("正在切换清晰度...", 2500);
                                /** onEvent**/
                                Map<String, Object> map = new HashMap<>();
                                // The analytics label follows the dimension. A dimension other
                                // than 480, 720 or 1080 sends an empty map.
                                if (dimension == SwitchVideoModel.DIMENSION_480) {
                                    map.put("def", "标清");
                                }
                                if (dimension == SwitchVideoModel.DIMENSION_720) {
                                    map.put("def", "高清");
                                }
                                if (dimension == SwitchVideoModel.DIMENSION_1080) {
                                    map.put("def", "超清");
                                }
                                if (null != mClickTVorAudioListener) {
                                    mClickTVorAudioListener.onUMengEventParams("v_5_0_4_event_play_detail_player_full_select_def_click", map);
                                }


                                final String url = mUrlList.get(position).getUrl();
                                // The position is captured before the pause, so the new stream
                                // can resume from it.
                                mCurrentPosition = getCurrentPositionWhenPlaying();
                                final long currentPosition = mCurrentPosition;
                                // Pausing after taking the position keeps the saved value where
                                // the old stream stopped, and the new player seeks to it in
                                // onPrepared.
                                clickVideoPause();

                                cancelProgressTimer();
                                hideAllWidget();
                                mTypeText = name;
                                tvQuality.setText(name);
                                // The previous index is saved before mSourcePosition moves, so
                                // onError can revert the selection and label.
                                mPreSourcePosition = mSourcePosition;
                                mSourcePosition = position;
                                isChanging = true;

                                // The temporary manager reports to gsyMediaPlayerListener, not to
                                // this view's normal listener, so its prepare and seek events
                                // drive the swap.
                                mTmpManager = GSYVideoManager.tmpInstance(gsyMediaPlayerListener);
                                mTmpManager.initContext(getContext().getApplicationContext());
                                // Must follow tmpInstance: resolveChangeUrl updates mUrl only
                                // while mTmpManager is non-null, and prepare below reads mUrl.
                                resolveChangeUrl(mCache, mCachePath, url);

                                mTmpManager.prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
                                changeUiToPlayingBufferingShow();
                            }

                        } else {
                            showToast("已经是 " + name, 2500);
                        }

                    }
                });
        switchVideoTypeDialog.setContentView(localView);
        switchVideoTypeDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = switchVideoTypeDialog.getWindow();
        localWindow.setGravity(Gravity.RIGHT);
        localWindow.setLayout(SizeUtils.dp2px(200), -1);

        switchVideoTypeDialog.show();
    }

    /**
     * Resolves the outcome of a successful quality switch. mTmpManager is
     * cleared first, so the resolveChangeUrl call here never updates the url.
     */
    private void resolveChangedResult() {
        isChanging = false;
        mTmpManager = null;
        String name = mUrlList.get(mSourcePosition).getName();
        String url = mUrlList.get(mSourcePosition).getUrl();
        mTypeText = name;
        resolveChangeUrl(mCache, mCachePath, url);
        showToast("已成功切换至" + name, 2500);
    }

    /**
     * Writes cache settings and both url fields only while a switch is in progress. With
     * mTmpManager null the call has no effect.
     */
    private void resolveChangeUrl(boolean cache, File cachePath, String url) {
        if (mTmpManager != null) {
            mCache = cache;
            mCachePath = cachePath;
            mOriginUrl = url;
            mUrl = url;
        }
    }

    /**
     * Releases and forgets a pending temporary player. It is called on completion and
     * auto-completion so a half-finished switch does not keep a second player alive.
     */
    private void releaseTmpManager() {
        if (mTmpManager != null) {
            mTmpManager.releaseMediaPlayer();
            mTmpManager = null;
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        releaseTmpManager();
    }

    /**
     * Listens only to the temporary manager. onPrepared starts it and seeks to mCurrentPosition,
     * the seek completion performs the handover, and an error reverts the selection.
     */
    private GSYMediaPlayerListener gsyMediaPlayerListener = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (mTmpManager != null) {
                mTmpManager.start();
                mTmpManager.seekTo(mCurrentPosition);
            }
        }

        @Override
        public void onAutoCompletion() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onSeekComplete() {
            // Order matters: the temporary manager becomes the global one, takes over the old
            // listeners and the surface, and only then is the old player released.
            // resolveChangedResult clears mTmpManager in between, so later events from this
            // listener do nothing.
            if (mTmpManager != null) {
                GSYVideoBaseManager tmpManager = GSYVideoManager.instance();
                GSYVideoManager.changeManager(mTmpManager);
                mTmpManager.setLastListener(tmpManager.lastListener());
                mTmpManager.setListener(tmpManager.listener());
                tmpManager.setDisplay(null);
                mTmpManager.setDisplay(mSurface);
                changeUiToPlayingClear();

                resolveChangedResult();

                tmpManager.releaseMediaPlayer();
                // The state is set to playing directly because the base player never ran its own
                // prepare for this url.
                mCurrentState = CURRENT_STATE_PLAYING;
                updateStartImage();
            }
        }

        @Override
        public void onError(int what, int extra) {
            // On failure the selection goes back to the previous quality, and the runnable
            // below restores that entry's name and url.
            mSourcePosition = mPreSourcePosition;
            if (mTmpManager != null)
                mTmpManager.releaseMediaPlayer();
            // Posted so the UI reset runs on the view's thread after the temporary player has been
            // released.
            post(new Runnable() {
                @Override
                public void run() {
                    isChanging = false;
                    mTmpManager = null;
                    mOriginUrl = mUrlList.get(mSourcePosition).getUrl();
                    mUrl = mOriginUrl;
                    mTypeText = mUrlList.get(mSourcePosition).getName();
                    tvQuality.setText(mTypeText);
                    YixiToastUtils.toast(mContext, "切换失败", 0, false);
                }
            });
        }

        @Override
        public void onInfo(int what, int extra) {

        }

        @Override
        public void onVideoSizeChanged() {

        }

        @Override
        public void onBackFullscreen() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoResume() {

        }

        @Override
        public void onVideoResume(boolean seek) {

        }
    };


    /**
     * 显示二次确认对话框，引导用户成为会员
     */
    private void showMemberDialog(Context context, String title, String message, String negativeText, String positiveText) {
        // Confirming records an analytics event, asks the host to leave fullscreen through
        // exitFullScreen and opens the membership screen. Cancelling records an event only.
        AssertDialog dialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, message, negativeText,
                positiveText, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                //友盟:会员弹窗立即加入
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_player_alert_joinmember_join_click");
                if (null != mClickTVorAudioListener) {
                    mClickTVorAudioListener.exitFullScreen();
                }
                RouterUtil.launchMemberJoin(true);
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
                //友盟:会员弹窗取消
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_player_alert_joinmember_cancel_click");
            }
        });
        Window policyWindow = dialog.getWindow();
        //设定位置
        policyWindow.setGravity(Gravity.CENTER);
        //设定宽高
        policyWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void showSwitchScaleTypeDialog() {
        if (!mHadPlay) {
            return;
        }
        // The chosen row index goes to resetSpeed, which maps it through C.getSpeedScaleText and
        // C.getSpeedScaleValue, so this list's order must match those indices.
        List<String> list = new ArrayList<>();
        //"2.0X","1.5X","1.25X","1.0X","0.75X","0.5X"
        list.add("2.0X");
        list.add("1.5X");
        list.add("1.25X");
        list.add("1.0X");
        list.add("0.75X");
        list.add("0.5X");
        View localView = View.inflate(mContext, R.layout.video_switch_dialog, null);
        int currentPosition = C.getSpeedScalePosition(C.fVideoPlayScale);
        switchScaleTypeDialog = new VideoSwitchItemDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, list,
                currentPosition,
                new VideoSwitchItemDialog.OnClickListener() {
                    @Override
                    public void clickItem(final int position) {
                        resetSpeed(position);
                    }
                });
        switchScaleTypeDialog.setContentView(localView);
        switchScaleTypeDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = switchScaleTypeDialog.getWindow();
        localWindow.setGravity(Gravity.RIGHT);
        localWindow.setLayout(SizeUtils.dp2px(200), -1);


        switchScaleTypeDialog.show();
    }


    /**
     * 重置倍速
     *
     * @param position
     */
    public void resetSpeed(int position) {
        // Stores the new speed in C.fVideoPlayScale before the delayed apply. That way
        // stopFlyPlaying and fullscreen copies read the new value even if the 500 ms runnable has
        // not run yet.
        String speed = C.getSpeedScaleText(position);//position对应数组列表值
        float speedValue = C.getSpeedScaleValue(position);
        /** onEvent**/
        Map<String, Object> map = new HashMap<>();
        map.put("rate", speedValue);
        MobclickAgent.onEventObject(getContext(), "v_5_0_4_event_play_detail_player_rate_select_click", map);
        C.fVideoPlayScale = speedValue;
        showToastCenter(speed, 2500);
        setSpeedText(speed);
        // The speed is applied only when playing or paused. For a paused video, the delayed
        // runnable still marks the state as playing.
        if (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE) {
            //延迟一下 不然 setSpeedPlaying 还是之前的速度数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSpeedPlaying(C.fVideoPlayScale,
                            true);
                    mCurrentState = CURRENT_STATE_PLAYING;

                    // Flips the control bar's visibility: visible controls are cleared and hidden
                    // controls are shown.
                    if (mBottomContainer != null) {
                        if (mBottomContainer.getVisibility() == VISIBLE) {
                            changeUiToPlayingClear();
                        } else {
                            changeUiToPlayingShow();
                        }

                    }
                }
            }, 500);
        }
    }

    public void setSpeedText (String text){
        if (tvSpeed != null){
            tvSpeed.setText(text);
        }
    }


    /**
     * Does nothing before the first playback. The row stored in C.alarmModel is preselected, and
     * the choice is reported through OnChangeAlarmClock.
     */
    private void showSwitchClockDialog() {
        if (!mHadPlay) {
            return;
        }
        //播完本集 15分钟 30分钟 60分钟
        if (mClockList.size() == 0) {
            mClockList.add("播完本集");
            mClockList.add("15分钟");
            mClockList.add("30分钟");
            mClockList.add("60分钟");
        }
        View localView = View.inflate(mContext, R.layout.video_switch_dialog, null);
        switchClockDialog = new VideoSwitchItemDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, mClockList,
                C.alarmModel,
                new VideoSwitchItemDialog.OnClickListener() {
                    @Override
                    public void clickItem(final int position) {
                        String[] strArr = new String[]{"播完本集后关闭", "15分钟后关闭", "30分钟后关闭", "60分钟后关闭"};

                        // Out-of-range positions are ignored, leaving C.alarmModel unchanged.
                        // Indices 0 to 3 match the four labels.
                        if (position >= 0 && position < strArr.length) {
                            C.alarmModel = position;
                            if (mOnChangeAlarmClockListener != null) {
                                mOnChangeAlarmClockListener.OnChangeAlarmClock(position);
                            }
                            YixiToastUtils.toast(getContext(), strArr[position], 0, false);
                        }
                    }
                });
        switchClockDialog.setContentView(localView);
        switchClockDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = switchClockDialog.getWindow();
        localWindow.setGravity(Gravity.RIGHT);
        localWindow.setLayout(SizeUtils.dp2px(200), -1);

        switchClockDialog.show();
    }

    /**
     * Does nothing before the first playback. The dialog is anchored to the right and 324 dp wide,
     * and a selected index is passed unchanged to the host's share listener.
     */
    private void showSharePop() {
        if (!mHadPlay) {
            return;
        }
        /** onEvent**/
        if (null != mClickTVorAudioListener) {
            mClickTVorAudioListener.onUMengEvent("v_5_0_4_event_play_detail_player_full_share_click");
        }
        View localView = View.inflate(mContext, R.layout.video_share_dialog, null);
        switchShareDialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,
                new VideoSwitchShareDialog.OnClickListener() {
                    @Override
                    public void clickItem(int position) {
                        if (mClickShareListener != null) {
                            mClickShareListener.clickItem(position);
                        }
                    }
                });
        switchShareDialog.setContentView(localView);
        switchShareDialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = switchShareDialog.getWindow();
        localWindow.setGravity(Gravity.RIGHT);
        localWindow.setLayout(SizeUtils.dp2px(324), -1);

        switchShareDialog.show();
    }


    public void setOnClickShareListener(OnClickShareListener listener) {
        mClickShareListener = listener;
    }

    public interface OnClickShareListener {
        void clickItem(int position);
    }

    public void setOnClickTVorAudioListener(OnClickTVorAudioListener listener) {
        mClickTVorAudioListener = listener;
    }

    /**
     * clickItem receives 0 for casting and 1 for audio. The other methods let the view report
     * analytics and hand playlist, handout and fullscreen actions to the host.
     */
    public interface OnClickTVorAudioListener {
        void clickItem(int position);

        void exitFullScreen();

        void addPlaylist(int toId, int playlistType);

        void onUMengEvent(String id);

        void onUMengEventParams(String eventId, Map<String, Object> params);

        void startPaperDownloadTask(int id, int type);

        void openPaper(String url);

        String getPaperUrl();
    }


    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay,
                         String title, int video_type, int video_id) {
        // A null or empty list returns true without setting anything up, so the player keeps its
        // previous url.
        if (list == null || list.size() == 0) {
            return true;
        }
        this.video_type = video_type;
        this.video_id = video_id;
        mUrlList = list;
        if (list.size() > 0) {
            // Three variants start on the middle one, and any other count starts on the first. For
            // example, [480, 720, 1080] starts at index 1, the 720 entry.
            mSourcePosition = list.size() == 3 ? 1 : 0;
            mTypeText = list.get(mSourcePosition).getName();
        }

        return setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }

    public boolean setUp(List<SwitchVideoModel> list, boolean cacheWithPlay,
                         File cachePath, String title, int video_type, int video_id) {
        // Unlike the other overload, this one has no empty check and plays mUrlList at the current
        // mSourcePosition. The list must be non-empty and the index in range.
        this.video_type = video_type;
        this.video_id = video_id;
        mUrlList = list;
        return setUp(list.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class creates the fullscreen instance. The url list, selection, labels, timer
        // list, listeners and current playing position are copied onto it so it continues the same
        // video at the same quality.
        YixiVideoPlayer yixiVideoPlayer = (YixiVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        yixiVideoPlayer.mClickShareListener = mClickShareListener;
        yixiVideoPlayer.mClickTVorAudioListener = mClickTVorAudioListener;
        yixiVideoPlayer.mSourcePosition = mSourcePosition;
        yixiVideoPlayer.mUrlList = mUrlList;
        yixiVideoPlayer.mTypeText = mTypeText;
        yixiVideoPlayer.mCurrentPosition = getCurrentPositionWhenPlaying();
        yixiVideoPlayer.setVideoTypeText();
        yixiVideoPlayer.resolveTypeUI();
        yixiVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        yixiVideoPlayer.setSpeedText(C.getSpeedScaleText(C.fVideoPlayScale));

        yixiVideoPlayer.mClockList = mClockList;
        yixiVideoPlayer.mOnChangeAlarmClockListener = mOnChangeAlarmClockListener;
        return yixiVideoPlayer;
    }

    /**
     * 退出播放器
     */
    public void exitPlayer() {
        // Pauses and unregisters the push listener from CastManager. Casting itself is left as it
        // is.
        onVideoPause();
        CastManager.getInstance().removeListener(mPushListener);
    }

    @Override
    protected int getProgressDialogLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.video_progress_dialog;
        } else {
            return R.layout.video_progress_small_dialog;
        }
    }

    @Override
    protected int getVolumeLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.video_volume_dialog;
        } else {
            return R.layout.video_volume_small_dialog;
        }
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    @Override
    protected void showWifiDialog() {//弹流量提示
        super.showWifiDialog();
    }

    /**
     * 显示 更多 弹框
     */
    private void showMoreDialog() {
        // Row 0 opens the speed dialog, row 1 the sleep-timer dialog, and row 2 adds the video to
        // the host's playlist. The handout callbacks go to the host listener, and getPaperUrl
        // returns "" when there is none.
        MobclickAgent.onEvent(getContext(), "v_5_0_4_event_play_detail_player_more_click");

        View view = View.inflate(getContext(), R.layout.dialog_choice_more, null);
        ChoiceMoreDialog dialog = new ChoiceMoreDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, 0, video_type, video_id, new ChoiceMoreDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                if (position == 0) {    //点击倍率
                    showRatioDialog();
                } else if (position == 1) { //点击定时关闭
                    MobclickAgent.onEvent(getContext(), "v_5_0_4_event_play_detail_player_more_autoclose_click");
                    showClockDialog();
                } else if (position == 2) { //点击 稍后再看
                    MobclickAgent.onEvent(getContext(), "v_5_0_4_event_play_detail_player_more_seelater_click");
                    if (mClickTVorAudioListener != null)
                        mClickTVorAudioListener.addPlaylist(video_id, video_type);
                }
            }

            @Override
            public void startPaperDownloadTask(int videoId, int videoType) { //下载讲义
                if (mClickTVorAudioListener != null)
                    mClickTVorAudioListener.startPaperDownloadTask(videoId, videoType);
            }

            @Override
            public void openPaper(String url) {
                if (mClickTVorAudioListener != null)
                    mClickTVorAudioListener.openPaper(url);
            }

            @Override
            public String getPaperUrl() {
                if (mClickTVorAudioListener != null)
                    return mClickTVorAudioListener.getPaperUrl();
                return "";
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = dialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setLayout(-1, -2);

        dialog.show();
    }

    /**
     * 显示 倍率 弹框
     */
    private void showRatioDialog() {
        // Preselects the row for the current speed, and a choice goes through resetSpeed like the
        // side speed dialog.
        View view = View.inflate(getContext(), R.layout.dialog_choice_ratio, null);
        ChoiceRatioDialog dialog = new ChoiceRatioDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, C.getSpeedScalePosition(C.fVideoPlayScale), new ChoiceRatioDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                resetSpeed(position);
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = dialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setLayout(-1, -2);

        dialog.show();
    }

    /**
     * 显示定时关闭 弹框
     */
    private void showClockDialog() {
        // Same selection rules as showSwitchClockDialog, presented as a bottom sheet.
        View view = View.inflate(getContext(), R.layout.dialog_choice_clock, null);
        ChoiceClockDialog dialog = new ChoiceClockDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme,
                C.alarmModel, new ChoiceClockDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                String[] strArr = new String[]{"播完本集后关闭", "15分钟后关闭", "30分钟后关闭", "60分钟后关闭"};

                if (position >= 0 && position < strArr.length) {
                    C.alarmModel = position;
                    if (mOnChangeAlarmClockListener != null) {
                        mOnChangeAlarmClockListener.OnChangeAlarmClock(position);
                    }
                    YixiToastUtils.toast(getContext(), strArr[position], 0, false);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = dialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setLayout(-1, -2);

        dialog.show();
    }

    /**
     * 显示 切换投屏清晰度 弹框
     */
    private void showTVDimensionDialog() {
        // Does nothing with no variants or an out-of-range selection. The old dimension is fixed
        // when the dialog opens and is compared with the choice later.
        if (mUrlList == null || mUrlList.size() == 0)
            return;
        if (mSourcePosition < 0 || mSourcePosition >= mUrlList.size())
            return;
        /** onEvent**/
        if (null != mClickTVorAudioListener) {
            mClickTVorAudioListener.onUMengEvent("v_5_0_4_event_play_detail_player_airplay_def_click");
        }
        final int oldDimension = mUrlList.get(mSourcePosition).getDimension();
        View view = View.inflate(getContext(), R.layout.dialog_choice_dimension, null);
        ChoiceDimensionDialog dialog = new ChoiceDimensionDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme,
                oldDimension,
                new ChoiceDimensionDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(int dimension) {//模拟点击清晰度，切换url
                        // Maps the chosen dimension to the first variant with that dimension. If
                        // none matches, index 0 is used. For example, choosing 1080 in [480, 720,
                        // 1080] gives index 2.
                        int sourcePosition = 0;
                        for (int i = 0; i < mUrlList.size(); i++) {
                            if (dimension == mUrlList.get(i).getDimension()) {
                                sourcePosition = i;
                                break;
                            }
                        }

                        /** onEvent**/
                        Map<String, Object> map = new HashMap<>();
                        if (dimension == SwitchVideoModel.DIMENSION_480) {
                            map.put("def", "标清");
                        }
                        if (dimension == SwitchVideoModel.DIMENSION_720) {
                            map.put("def", "高清");
                        }
                        if (dimension == SwitchVideoModel.DIMENSION_1080) {
                            map.put("def", "超清");
                        }
                        if (null != mClickTVorAudioListener) {
                            mClickTVorAudioListener.onUMengEventParams("v_5_0_4_event_play_detail_player_airplay_select_def_click", map);
                        }

                        // A same-quality choice only records the analytics event. A 1080 choice
                        // also requires login and C.canView1080P before anything changes.
                        if (oldDimension != dimension) {
                            if (dimension == SwitchVideoModel.DIMENSION_1080) {
                                if (null != mClickTVorAudioListener) {
                                    mClickTVorAudioListener.onUMengEvent("v_5_0_4_event_play_detail_player_airplay_member_join_click");
                                }
                                if (!C.isLogin()) {
                                    RouterUtil.launchOnePhoneLogin();
                                    return;
                                }

                                if (!C.canView1080P()) {
                                    //判断是不是会员，不是：弹出享受1080P的窗口，点击立即加入跳转到加入会员
                                    showMemberDialog(mContext, "温馨提示", "加入会员，解锁1080P超清视频", "取消", "立即加入");
                                    return;
                                }
                            }
                            mTypeText = mUrlList.get(sourcePosition).getName();
                            mSourcePosition = sourcePosition;

                            String url = mUrlList.get(sourcePosition).getUrl();
                            // The local player is reset to the new url without starting playback,
                            // and PushConfig gets the url that switchTVDimension will cast.
                            setUp(url, mCache, mCachePath, mTitle);
                            PushConfig.getInstance().setNetVideo(url);

                            if (U.tvSDK == 1) {
                                switchTVDimension(true, PushConfig.getInstance().getpInfoWx());
                            }

                        }


                    }
                });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        Window localWindow = dialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setLayout(-1, -2);

        dialog.show();
    }


    /**
     * 当前正在播放的清晰度类型
     */
    public int getCurrentVideoDimension() {
        // Falls back to DIMENSION_720 when the list is empty or the index is out of range.
        int dimension = SwitchVideoModel.DIMENSION_720;
        if (mUrlList != null && mUrlList.size() > 0 && mSourcePosition >= 0 && mSourcePosition < mUrlList.size()) {
            dimension = mUrlList.get(mSourcePosition).getDimension();
        }
        return dimension;
    }

    /**
     * 当前正在播放的清晰度url
     */
    public String getCurrentVideoUrl() {
        // Returns "" instead of throwing when there is no valid selection.
        String url = "";
        if (mUrlList != null && mUrlList.size() > 0 && mSourcePosition >= 0 && mSourcePosition < mUrlList.size()) {
            url = mUrlList.get(mSourcePosition).getUrl();
        }
        return url;
    }

    /**
     * 当前正在播放的清晰度类型
     */
    public String getCurrentVideoTypeText() {
        // Only 1080 and 480 have their own labels. Every other dimension, including the 720
        // fallback, is shown as "720P".
        int dimension = getCurrentVideoDimension();
        String typeText = "720P";
        if (dimension == SwitchVideoModel.DIMENSION_1080) {
            typeText = "1080P";
        } else if (dimension == SwitchVideoModel.DIMENSION_480) {
            typeText = "480P";
        }
        return typeText;
    }
}
