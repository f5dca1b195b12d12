/*
 * Extends a base video player view with a playback-speed picker, a share picker, a timed text
 * notice and setup from a list of video sources. The list is stored, and the entry picked by
 * mSourcePosition is passed to the base setUp. startWindowFullscreen copies the list, index,
 * source name and share listener to the full-screen player, and resolveNormalVideoShow copies them
 * back when full screen closes. Speed lives in the shared static C.fVideoPlayScale, so the label
 * and dialog read it rather than a field. Seek-bar changes and natural completion go to an
 * OnProgressChangeListener when one is set.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.gartario.module_vplayer.R;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YixiSimpleVideoPlayer extends YixiSimpleGSYVideoPlayer {

    private static final String TAG = "yixiAndroid:YixiSimpleVideoPlayer:";
    /**
     * When true and not in full screen, onInterceptTouchEvent asks the parent not to intercept, so
     * an outer vertical scroll does not take the gesture from the player.
     */
    private boolean isLinkScroll = false;
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();  //数据源

    /**
     * setUp with a list of exactly three entries starts at 1, otherwise at 0.
     */
    private int mSourcePosition = 0;  //数据源下标位置
    /**
     * Name of the selected source; copied along with mSourcePosition in both directions of a
     * full-screen switch.
     */
    private String mTypeText = "";

    /**
     * Used only by showToast, which returns early while this is null.
     */
    TextView tvToast;
    private TextView tvSpeed;

    private OnClickShareListener mClickShareListener;   //点击选择分享的回调
    private int nShareType = 0;
    private VideoSwitchItemDialog switchVideoTypeDialog;
    private VideoSwitchShareDialog switchShareDialog;
    private PopupWindow sharePop;
    private ImageView iv_share;
    /**
     * Read only in init; when false the bottom progress bar is kept but given zero height.
     */
    private boolean bShowProgressBar = true;
    private OnProgressChangeListener mOnProgressChangeListener;

    private OrientationUtils orientationUtils = null;

    public YixiSimpleVideoPlayer(Context context) {
        super(context);
    }

    public YixiSimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YixiSimpleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public boolean isFullScreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setOrientationUtils(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    private Boolean isPlay = false;

    public void setPlay(Boolean isPlay) {
        this.isPlay = isPlay;
    }

    public long currentPosition = 0;
    public long duration = 0;

    public long getSeekBarPosition() {
        return this.currentPosition;
    }

    public void setbShowProgressBar(boolean bShowProgressBar) {
        this.bShowProgressBar = bShowProgressBar;
    }


    /**
     * Pauses on the calling thread, unlike clickVideoPause, which posts the pause to the UI
     * thread.
     */
    public void exitPlayer() {
        onVideoPause();
    }

    /**
     * Lets the base class inflate the layout first, since every findViewById below depends on it.
     * tvSpeed and iv_share are used without null checks, so both layouts must contain them.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        ProgressBar bottomProgressBar = findViewById(R.id.bottom_progressbar);
        if (bottomProgressBar != null) {
            if (!bShowProgressBar) {
                ViewGroup.LayoutParams lp = bottomProgressBar.getLayoutParams();
                lp.height = 0;
                bottomProgressBar.setLayoutParams(lp);
            }
        }
        tvToast = findViewById(R.id.tvToast);
        tvSpeed = findViewById(R.id.speed);
        // The label starts from the shared static scale, so a new player shows the speed chosen
        // earlier.
        setSpeedText(C.getSpeedScaleText(C.fVideoPlayScale));
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.show("设置速度");
                showSwitchScaleTypeDialog();
            }
        });
        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.show("分享");
                showSharePop();
            }
        });

    }

    public void setSpeedText(String Text) {
        if (tvSpeed != null) {
            tvSpeed.setText(Text);
        }
    }

    /**
     * Offers six fixed labels and pre-selects the index that C.getSpeedScalePosition derives from
     * the current scale. The chosen index goes to resetSpeed, which maps it back through C, so
     * this list order has to match C's index order.
     */
    private void showSwitchScaleTypeDialog() {
        List<String> scaleStrList = new ArrayList<>();
        scaleStrList.add("2.0X");
        scaleStrList.add("1.5X");
        scaleStrList.add("1.25X");
        scaleStrList.add("1.0X");
        scaleStrList.add("0.75X");
        scaleStrList.add("0.5X");
        View typeView = View.inflate(mContext, R.layout.video_switch_dialog, null);
        VideoSwitchItemDialog dialog = new VideoSwitchItemDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, scaleStrList,
                C.getSpeedScalePosition(C.fVideoPlayScale), new VideoSwitchItemDialog.OnClickListener() {
            @Override
            public void clickItem(int position) {
                resetSpeed(position);
            }
        });
        dialog.setContentView(typeView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        // Docks the dialog at the right edge, 200dp wide and full height.
        window.setLayout(SizeUtils.dp2px(200), ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Stores the scale in the shared static first, so the delayed task below and players created
     * later read the new value.
     */
    public void resetSpeed(int position) {
        String Text = C.getSpeedScaleText(position);
        float SpeedScale = C.getSpeedScaleValue(position);
        C.fVideoPlayScale = SpeedScale;
        setSpeedText(Text);
        // Only a playing or paused session gets the new speed now; in any other state the value is
        // just kept for the next start.
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            // After 500 ms applies the scale and sets the state to playing, so a paused video
            // counts as playing again. It then flips the control overlay: a visible bottom bar is
            // cleared, a hidden one is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSpeedPlaying(C.fVideoPlayScale, true);
                    mCurrentState = CURRENT_STATE_PLAYING;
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

    /**
     * Delegates to the base double-tap handler, passing no MotionEvent.
     */
    public void clickUI() {
        touchDoubleUp(null);
    }

    /**
     * Blank text or a missing tvToast does nothing. errorSec is passed unchanged as the delay to
     * ThreadUtils.runOnUiThreadDelayed. Each call schedules its own hide, so the hide from an
     * earlier call can remove a later message before its own time.
     */
    public void showToast(String sErrorInfo, int errorSec) {
        if (StringUtils.isSpace(sErrorInfo)) {
            return;
        };

        if (tvToast == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvToast.setText(sErrorInfo);
                tvToast.setVisibility(View.VISIBLE);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvToast.setVisibility(View.GONE);
                    }
                }, errorSec);
            }
        });
    }

    public void resetPlayer() {
        clickVideoPause();
    }

    public void pause() {
        clickVideoPause();
    }

    /**
     * Posting to the UI thread lets callers on any thread pause; resetPlayer and pause both come
     * here.
     */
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
        // The full-screen copy and the inline player inflate different layouts, picked by
        // mIfCurrentIsFullscreen.
        return mIfCurrentIsFullscreen ? R.layout.layout_simple_vplayer_fullscreen : R.layout.layout_simple_vplayer_normal;
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button is updated. Playing shows pause; every other state, error
        // included, shows play. The large icon is used in full screen and the small one otherwise.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(mIfCurrentIsFullscreen ? R.drawable.video_pause_selector : R.drawable.video_pause_small_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(mIfCurrentIsFullscreen ? R.drawable.video_play_selector : R.drawable.video_play_small_selector);
            } else {
                imageView.setImageResource(mIfCurrentIsFullscreen ? R.drawable.video_play_selector : R.drawable.video_play_small_selector);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 联动的时候需要
        if (isLinkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true); //滑动竖向布局的时候不被拦截
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * 小窗口播放完整功能，需要重载此方法
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // gsyVideoPlayer is the full-screen player being closed. Its dialogs and share popup are
        // dismissed before its source state is copied into this inline player.
        YixiSimpleVideoPlayer yixiVideoPlayer = (YixiSimpleVideoPlayer) gsyVideoPlayer;
        yixiVideoPlayer.dismissProgressDialog();
        yixiVideoPlayer.dismissVolumeDialog();
        yixiVideoPlayer.dismissBrightnessDialog();
        if (yixiVideoPlayer.sharePop != null) {
            yixiVideoPlayer.sharePop.dismiss();
            yixiVideoPlayer.sharePop = null;
        }

        this.mClickShareListener = yixiVideoPlayer.mClickShareListener;
        this.mSourcePosition = yixiVideoPlayer.mSourcePosition;
        this.mTypeText = yixiVideoPlayer.mTypeText;

        List<SwitchVideoModel> currentUrlList = yixiVideoPlayer.mUrlList;
        this.mUrlList = currentUrlList;

        // Calls the four-argument setUp, which keeps the copied mSourcePosition instead of
        // choosing the default again, then lets the base class restore the view.
        setUp(currentUrlList, mCache, mCachePath, mTitle);
        resolveTypeUI();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    @Override
    protected boolean backFromFull(Context context) {
        return super.backFromFull(context);
    }

    @Override
    protected void clearFullscreenLayout() {
        super.clearFullscreenLayout();
    }

    //退出全屏的对外接口
    public void goBackFromFullscreen() {
        clearFullscreenLayout();
    }

    /**
     * 切换分辨率UI显示
     */
    private void resolveTypeUI() {
        // There is nothing to resize before the first playback; after it, the texture view is
        // re-laid-out for the current show type.
        if (!mHadPlay) {
            return;
        }
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    /**
     * 外部竖向布局调用的滑动时候需要的联动效果
     */
    public void setLinkScroll(boolean linkScroll) {
        isLinkScroll = linkScroll;
    }


    /**
     * Runs the base completion handling first, then notifies the listener.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        Log.i(TAG, "--->onAutoCompletion（视频播放自动结束）" );

        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onComplete();
        }


    }

    /**
     * 选择分享
     */
    private void showSharePop() {
        // Ignored until playback has started. The chosen index goes to mClickShareListener and is
        // dropped if none is set. The dialog is docked at the right edge, 324dp wide and full
        // height.
        if (!mHadPlay) {
            return;
        }
        View shareView = View.inflate(mContext, R.layout.video_share_dialog, null);
        switchShareDialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int position) {
                if (mClickShareListener != null) {
                    mClickShareListener.clickItem(position);
                }
            }
        });
        switchShareDialog.setContentView(shareView);
        switchShareDialog.setCanceledOnTouchOutside(true);
        Window window = switchShareDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setLayout(SizeUtils.dp2px(324), ViewGroup.LayoutParams.MATCH_PARENT);
        switchShareDialog.show();
    }

    /**
     * 设置分享的监听
     */
    public void setOnClickShareListener(OnClickShareListener shareListener) {
        this.mClickShareListener = shareListener;
    }

    /**
     * Receives the index picked in the share dialog.
     */
    public interface OnClickShareListener {
        void clickItem(int position);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * getProgress gets every seek-bar progress value; onComplete fires after the base completion
     * handling.
     */
    public interface OnProgressChangeListener {
        void getProgress(int progress);
        void onComplete();
    }

    /**
     * Stores the list even when it is null or empty. In that case it shows a toast and returns
     * false without calling the base setUp. Example: a three-entry list plays entry 1 and takes
     * its name as mTypeText; a one- or two-entry list plays entry 0.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        this.mUrlList = url;
        if (url != null && url.size() > 0) {
            mSourcePosition = url.size() == 3 ? 1 : 0;
            mTypeText = url.get(mSourcePosition).getName();
            return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, title);
        } else {
            YixiToastUtils.toast(getContext(), "没有找到播放内容", 0, false);
            return false;
        }

    }

    /**
     * Keeps the current mSourcePosition, so url must be non-null and contain that index.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, String title) {
        this.mUrlList = url;
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class creates the full-screen player, and only then is the source state copied
        // into it. The current play position is stored in its mCurrentPosition, and its title is
        // made visible.
        YixiSimpleVideoPlayer sampleVideo = (YixiSimpleVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleVideo.mClickShareListener = this.mClickShareListener;
        sampleVideo.mSourcePosition = this.mSourcePosition;
        sampleVideo.mUrlList = this.mUrlList;
        sampleVideo.mTypeText = this.mTypeText;
        sampleVideo.mCurrentPosition = getCurrentPositionWhenPlaying();
        sampleVideo.resolveTypeUI();
        TextView textView = sampleVideo.getTitleTextView();
        textView.setVisibility(View.VISIBLE);
        return sampleVideo;
    }

    @Override
    protected int getProgressDialogLayoutId() {
        // Picks the dialog size by mode: full-screen layouts in full screen, small variants
        // inline; brightness uses one layout for both.
        return mIfCurrentIsFullscreen ? R.layout.video_progress_dialog : R.layout.video_progress_small_dialog;
    }

    @Override
    protected int getVolumeLayoutId() {
        return mIfCurrentIsFullscreen ? R.layout.video_volume_dialog : R.layout.video_volume_small_dialog;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    @Override
    protected void showWifiDialog() {
        super.showWifiDialog();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        Log.i(TAG, "onProgressChanged progress="+progress);
        if (this.mOnProgressChangeListener != null) {
            this.mOnProgressChangeListener.getProgress(progress);
        }
    }


}
