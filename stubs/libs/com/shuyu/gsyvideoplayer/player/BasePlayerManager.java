/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): a player kernel. A video
 * decoder is a host, so this one decodes nothing: it keeps the playing state (source, headers,
 * speed, surface, prepared/playing, position advancing on the clock while playing) and records
 * what it was asked; prepare and seek complete asynchronously on the main looper. The length of a
 * medium is what the host was told about it (addMediaInfo, as Robolectric's ShadowMediaPlayer is
 * told), else unknown (0).
 */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePlayerManager {
    private static final Map<String, Long> DURATIONS = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mCalls = new ArrayList<>();
    private GSYMediaPlayerListener mEvents;
    private String mDataSource;
    private Map<String, String> mHeaders = Collections.emptyMap();
    private boolean mLooping;
    private boolean mCache;
    private File mCachePath;
    private float mSpeed = 1f;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mReleased;
    private long mPosition;
    private long mPlayingSince;

    public void initVideoPlayer(Context context, GSYMediaPlayerListener events, String url, Map<String, String> headers,
                                boolean looping, float speed, boolean cache, File cachePath) {
        mEvents = events;
        mDataSource = url;
        mHeaders = headers == null ? Collections.<String, String>emptyMap() : new HashMap<>(headers);
        mLooping = looping;
        mSpeed = speed <= 0 ? 1f : speed;
        mCache = cache;
        mCachePath = cachePath;
        record("setDataSource " + url);
    }

    /** 异步准备：主线程上回调 onPrepared */
    public void prepareAsync() {
        record("prepareAsync");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mReleased || mDataSource == null) {
                    return;
                }
                mPrepared = true;
                if (mEvents != null) {
                    mEvents.onPrepared();
                }
            }
        });
    }

    public void start() {
        record("start");
        if (mPrepared && !mPlaying && !mReleased) {
            mPlaying = true;
            mPlayingSince = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        record("pause");
        if (mPlaying) {
            mPosition = getCurrentPosition();
            mPlaying = false;
        }
    }

    public void stop() {
        record("stop");
        pause();
        mPrepared = false;
    }

    public void release() {
        record("release");
        mPlaying = false;
        mPrepared = false;
        mReleased = true;
        mSurface = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long position) {
        record("seekTo " + position);
        mPosition = Math.max(0, position);
        mPlayingSince = SystemClock.uptimeMillis();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && mEvents != null) {
                    mEvents.onSeekComplete();
                }
            }
        });
    }

    /**
     * soundTouch is ignored here, whereas GSYVideoPlayer's IJK kernel passes it on to the player
     * as an option when the speed is set.
     */
    public void setSpeed(float speed, boolean soundTouch) {
        record("setSpeed " + speed);
        if (speed > 0) {
            mPosition = getCurrentPosition();
            mPlayingSince = SystemClock.uptimeMillis();
            mSpeed = speed;
        }
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
    }

    /** 播放中按时钟与倍速推进 */
    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        return mPosition + (long) ((SystemClock.uptimeMillis() - mPlayingSince) * mSpeed);
    }

    /** 不解码：总时长为告知宿主的时长，未告知时未知（0） */
    public long getDuration() {
        Long duration = mDataSource == null ? null : DURATIONS.get(mDataSource);
        return duration == null ? 0 : duration;
    }

    /** Tells the host how long the medium at url lasts. */
    public static void addMediaInfo(String url, long durationMs) {
        DURATIONS.put(url, durationMs);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getDataSource() {
        return mDataSource;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public boolean isCache() {
        return mCache;
    }

    public Surface getSurface() {
        return mSurface;
    }

    /** 依次记录被要求的操作 */
    public List<String> getCalls() {
        return Collections.unmodifiableList(mCalls);
    }

    private void record(String call) {
        mCalls.add(call);
    }
}
