/*
 * Builds a video player in code inside a container the caller gives. The player is a black frame
 * holding a VideoView, a cover layer with thumbnail and play button, a top bar with back button
 * and title, and a rotate button. Setters store an option and return self(), so calls chain on the
 * subclass type. startPlay hides the cover and plays the current source's URL. The MediaPlayer
 * listeners update status, apply a pending seek and can bring the cover back at the end. The
 * buttons call toggleFullScreen or the caller's listeners, and the host forwards
 * onConfigurationChanged, onPause and onDestroy.
 */
package com.gartario.yixi.module.player.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnFullScreenListener;
import com.gartario.yixi.module.player.listener.OnFullScreenProListener;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 旧版详情页、关于页、会员页共用的视频播放器：在给定的容器里放入视频、封面、标题栏和播放按钮，
 * 设置方法可链式调用（返回具体的播放器类型）。状态值沿用旧播放器：334 播放中，335 暂停。
 */
public abstract class BasePlayerView<T extends BasePlayerView<T>> {

    /**
     * status starts at STATE_IDLE and is moved only by the playback methods and the MediaPlayer
     * listeners below.
     */
    public static final int STATE_IDLE = 330;
    public static final int STATE_ERROR = 331;
    public static final int STATE_PREPARING = 332;
    public static final int STATE_PREPARED = 333;
    public static final int STATE_PLAYING = 334;
    public static final int STATE_PAUSED = 335;
    public static final int STATE_COMPLETED = 336;

    protected final Activity mActivity;
    protected final View mRootView;

    private final FrameLayout playerView;
    private final VideoView videoView;
    private final ImageView ivThumbnail;
    private final TextView tvTitle;
    private final FrameLayout smallView;
    private final View fullScreenProView;
    private final View topBar;

    /**
     * Filled from the caller's list; currentSource indexes it and is reset to 0 by every
     * setPlaySource.
     */
    private final List<VideoijkBean> playSource = new ArrayList<>();
    private int currentSource;
    private int status = STATE_IDLE;
    /**
     * Position in ms to seek to on the next prepare; 0 means none is pending.
     */
    private int seekOnStart;

    private String title;
    private String videoImg;
    private int scaleType;
    private boolean forbidTouch;
    private boolean onlyFullScreen;
    private boolean hideFullscreen;
    private boolean hideCenterPlayer;
    private boolean endAutoToggleBegin;
    /**
     * True until setLandscape or a landscape configuration arrives; it decides whether back leaves
     * or rotates.
     */
    private boolean portrait = true;

    private OnPlayerBackListener playerBackListener;
    private OnFullScreenListener fullScreenListener;
    private OnFullScreenProListener fullScreenProListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    protected BasePlayerView(Activity activity, View rootView) {
        this.mActivity = activity;
        this.mRootView = rootView;

        playerView = new FrameLayout(activity);
        playerView.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(activity);
        playerView.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Cover layer with the thumbnail cropped to fill it and a centred play button that calls
        // startPlay.
        smallView = new FrameLayout(activity);
        ivThumbnail = new ImageView(activity);
        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        smallView.addView(ivThumbnail, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView ivPlay = new ImageView(activity);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        smallView.addView(ivPlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout bar = new FrameLayout(activity);
        ImageView ivBack = new ImageView(activity);
        ivBack.setImageResource(android.R.drawable.ic_menu_revert);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape, back returns to portrait instead of leaving; in portrait it goes
                // to the listener, and without one the tap does nothing.
                if (!portrait) {
                    toggleFullScreen();
                } else if (playerBackListener != null) {
                    playerBackListener.onPlayerBack();
                }
            }
        });
        bar.addView(ivBack, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        tvTitle = new TextView(activity);
        tvTitle.setTextColor(Color.WHITE);
        bar.addView(tvTitle, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        topBar = bar;

        fullScreenProView = new ImageView(activity);
        ((ImageView) fullScreenProView).setImageResource(android.R.drawable.ic_menu_crop);
        // A set OnFullScreenProListener replaces the built-in rotation for this button.
        fullScreenProView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenProListener != null) {
                    fullScreenProListener.onFullScreenPro();
                } else {
                    toggleFullScreen();
                }
            }
        });

        // Children are added in this order, so each later one draws on top: cover over video, bar
        // over both, rotate button topmost. With a null container the views are built but never
        // shown.
        ViewGroup container = containerOf(activity, rootView);
        if (container != null) {
            container.addView(playerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(smallView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(topBar, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(fullScreenProView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (status == STATE_PREPARING) {
                    status = STATE_PREPARED;
                }
                // A pending seek is applied once and cleared. For example, seekTo(5000) while idle
                // stores 5000, and the next prepare jumps to 5 s and resets it to 0.
                if (seekOnStart > 0) {
                    mp.seekTo(seekOnStart);
                    seekOnStart = 0;
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                status = STATE_COMPLETED;
                // The cover comes back, and because status is COMPLETED rather than PAUSED, its
                // play button reloads the URL from the start.
                if (endAutoToggleBegin) {
                    smallView.setVisibility(View.VISIBLE);
                    playerView.setVisibility(View.GONE);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                status = STATE_ERROR;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Without a listener this returns false and VideoView handles the info itself;
                // only what and extra are passed on, with null in place of the player.
                return onInfoListener != null && onInfoListener.onInfo(null, what, extra);
            }
        });
    }

    /**
     * 播放器放进给定的容器；给的是一个普通 View 时，用同 id、同布局参数的 FrameLayout 换下它
     */
    private static ViewGroup containerOf(Activity activity, View rootView) {
        // A ViewGroup is used as it is. A plain View with a parent is swapped, at the same index,
        // for a FrameLayout with its id, visibility and layout params, so lookups by that id find
        // the frame. A null or parentless view gives null.
        if (rootView instanceof ViewGroup) {
            return (ViewGroup) rootView;
        }
        if (rootView == null || !(rootView.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        int index = parent.indexOfChild(rootView);
        FrameLayout frame = new FrameLayout(activity);
        frame.setId(rootView.getId());
        frame.setVisibility(rootView.getVisibility());
        parent.removeViewAt(index);
        parent.addView(frame, index, rootView.getLayoutParams());
        return frame;
    }

    /**
     * The unchecked cast holds as long as each subclass names itself as T, as AboutPlayerView
     * does.
     */
    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return self();
    }

    public T setVideoImg(String videoImg) {
        this.videoImg = videoImg;
        return self();
    }

    public T showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            listener.onShowThumbnail(ivThumbnail);
        }
        return self();
    }

    /**
     * A lone URL becomes one source labelled 标清 (standard definition).
     */
    public T setPlaySource(String url) {
        VideoijkBean bean = new VideoijkBean();
        bean.setStream("标清");
        bean.setUrl(url);
        return setPlaySource(bean);
    }

    public T setPlaySource(VideoijkBean source) {
        return setPlaySource(Collections.singletonList(source));
    }

    /**
     * A null list leaves no sources, so startPlay does nothing until a source is set again.
     */
    public T setPlaySource(List<VideoijkBean> list) {
        playSource.clear();
        if (list != null) {
            playSource.addAll(list);
        }
        currentSource = 0;
        return self();
    }

    /**
     * 0 适应，1 铺满（裁剪）
     */
    public T setScaleType(int scaleType) {
        this.scaleType = scaleType;
        return self();
    }

    public T forbidTouch(boolean forbid) {
        this.forbidTouch = forbid;
        playerView.setClickable(!forbid);
        return self();
    }

    /**
     * hideDefault uses this together with the centre-player flag.
     */
    public T hideHideTopBar(boolean hide) {
        topBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        return self();
    }

    public T hideMenu(boolean hide) {
        return self();
    }

    public T hideRotation(boolean hide) {
        // This and setAlwaysShowFullButton set the same button's visibility, so the last call
        // wins. For example, hideRotation(true).setAlwaysShowFullButton(true) leaves the button
        // visible.
        fullScreenProView.setVisibility(hide ? View.GONE : View.VISIBLE);
        return self();
    }

    public T hideFullscreen(boolean hide) {
        this.hideFullscreen = hide;
        return self();
    }

    public T hideCenterPlayer(boolean hide) {
        this.hideCenterPlayer = hide;
        return self();
    }

    public T hideDefault() {
        return hideHideTopBar(true).hideCenterPlayer(true);
    }

    public T setOnlyFullScreen(boolean onlyFullScreen) {
        this.onlyFullScreen = onlyFullScreen;
        return self();
    }

    public T setAlwaysShowFullButton(boolean show) {
        fullScreenProView.setVisibility(show ? View.VISIBLE : View.GONE);
        return self();
    }

    public T setForbidDoulbeUp(boolean forbid) {
        return self();
    }

    public T setIsEndAutoToggleBegin(boolean toggle) {
        this.endAutoToggleBegin = toggle;
        return self();
    }

    /**
     * 是否在移动网络下提示（由页面自己提示，这里只记下）
     */
    public T setNetWorkTypeTie(boolean tie) {
        return self();
    }

    /**
     * 0 在线，1 本地缓存
     */
    public T setVideoFrom(int from) {
        return self();
    }

    public T setPlayerBackListener(OnPlayerBackListener listener) {
        this.playerBackListener = listener;
        return self();
    }

    public T setFullScreenListener(OnFullScreenListener listener) {
        this.fullScreenListener = listener;
        return self();
    }

    public T setFullScreenProListener(OnFullScreenProListener listener) {
        this.fullScreenProListener = listener;
        return self();
    }

    public T setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.onInfoListener = listener;
        return self();
    }

    public T setLandscape() {
        // portrait is cleared before the rotation request, so back already rotates instead of
        // leaving before onConfigurationChanged arrives.
        portrait = false;
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return self();
    }

    /**
     * 播放当前清晰度的地址；已暂停时继续
     */
    public T startPlay() {
        // From PAUSED, playback resumes in place without reloading the URL.
        if (status == STATE_PAUSED) {
            videoView.start();
            status = STATE_PLAYING;
            return self();
        }
        // With no source or a null URL, it returns with the cover still shown and status
        // unchanged.
        if (playSource.isEmpty() || playSource.get(currentSource).getUrl() == null) {
            return self();
        }
        smallView.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        status = STATE_PREPARING;
        videoView.setVideoURI(Uri.parse(playSource.get(currentSource).getUrl()));
        videoView.start();
        status = STATE_PLAYING;
        return self();
    }

    public void pausePlay() {
        // Pausing works only from PLAYING; in any other state the call does nothing.
        if (status == STATE_PLAYING) {
            videoView.pause();
            status = STATE_PAUSED;
        }
    }

    public void stopPlay() {
        // Any state returns to IDLE, so the next startPlay loads the URL again.
        videoView.stopPlayback();
        status = STATE_IDLE;
    }

    public void seekTo(Integer millis) {
        if (millis == null) {
            return;
        }
        // In PLAYING, PAUSED or PREPARED the seek happens now; in other states it waits in
        // seekOnStart for the next prepare.
        if (status == STATE_PLAYING || status == STATE_PAUSED || status == STATE_PREPARED) {
            videoView.seekTo(millis);
        } else {
            seekOnStart = millis;
        }
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getStatus() {
        return status;
    }

    public View getPlayerView() {
        return playerView;
    }

    public View getPlayerSmallView() {
        return smallView;
    }

    public View getFullScreenProView() {
        return fullScreenProView;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoImg() {
        return videoImg;
    }

    /**
     * 横竖屏切换：竖屏 -> 横屏全屏，横屏 -> 竖屏
     */
    protected void toggleFullScreen() {
        // The listener is told first, then the opposite orientation is requested. portrait itself
        // changes only when onConfigurationChanged reports the new orientation.
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreen();
        }
        mActivity.setRequestedOrientation(portrait
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        // Landscape forces the bar visible, while portrait keeps whatever visibility it has. A bar
        // hidden by hideHideTopBar therefore shows in landscape and stays shown after returning to
        // portrait.
        topBar.setVisibility(portrait ? topBar.getVisibility() : View.VISIBLE);
    }

    public void onPause() {
        pausePlay();
    }

    public void onResume() {
    }

    /**
     * Playback stops and the listeners are dropped, so none of them is called after the host is
     * gone.
     */
    public void onDestroy() {
        stopPlay();
        playerBackListener = null;
        fullScreenListener = null;
        fullScreenProListener = null;
        onInfoListener = null;
    }
}
