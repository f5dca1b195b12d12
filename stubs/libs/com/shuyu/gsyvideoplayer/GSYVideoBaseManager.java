/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): owns one player kernel
 * (PlayerFactory) and hands its events to the view listening now (listener) and remembers the
 * small-window view while a fullscreen copy plays (lastListener).
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoBaseManager {
    protected Context context;
    /**
     * Listeners are held by plain references here, so a view stays reachable for as long as it is
     * set; GSYVideoPlayer's manager holds listener and lastListener through weak references.
     */
    private GSYMediaPlayerListener mListener;
    private GSYMediaPlayerListener mLastListener;
    private BasePlayerManager mPlayer;
    private Surface mSurface;
    private String mPlayTag = "";

    /** 内核事件转给当前监听的视图 */
    private final GSYMediaPlayerListener mEvents = new GSYMediaPlayerListener() {
        @Override
        public void onPrepared() {
            if (mListener != null) mListener.onPrepared();
        }

        @Override
        public void onAutoCompletion() {
            if (mListener != null) mListener.onAutoCompletion();
        }

        @Override
        public void onCompletion() {
            if (mListener != null) mListener.onCompletion();
        }

        @Override
        public void onBufferingUpdate(int percent) {
            if (mListener != null) mListener.onBufferingUpdate(percent);
        }

        @Override
        public void onSeekComplete() {
            if (mListener != null) mListener.onSeekComplete();
        }

        @Override
        public void onError(int what, int extra) {
            if (mListener != null) mListener.onError(what, extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            if (mListener != null) mListener.onInfo(what, extra);
        }

        @Override
        public void onVideoSizeChanged() {
            if (mListener != null) mListener.onVideoSizeChanged();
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

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public GSYMediaPlayerListener lastListener() {
        return mLastListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        mLastListener = lastListener;
    }

    /**
     * This stub builds and prepares the kernel at once on the caller's thread; GSYVideoPlayer's
     * manager instead sends the prepare as a message to its own handler thread and returns before
     * the kernel exists.
     */
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        mPlayer = PlayerFactory.getPlayManager();
        mPlayer.initVideoPlayer(context, mEvents, url, mapHeadData, loop, speed, cache, cachePath);
        mPlayer.setDisplay(mSurface);
        mPlayer.prepareAsync();
    }

    public void releaseMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setDisplay(surface);
        }
    }

    public void start() {
        if (mPlayer != null) mPlayer.start();
    }

    public void pause() {
        if (mPlayer != null) mPlayer.pause();
    }

    public void seekTo(long position) {
        if (mPlayer != null) mPlayer.seekTo(position);
    }

    public void setSpeed(float speed, boolean soundTouch) {
        if (mPlayer != null) mPlayer.setSpeed(speed, soundTouch);
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    /** 当前的播放内核，未准备时为 null */
    public BasePlayerManager getPlayer() {
        return mPlayer;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }
}
