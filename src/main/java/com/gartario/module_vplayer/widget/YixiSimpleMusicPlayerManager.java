/*
 * Keeps one MediaPlayer for audio streams addressed by URL and reports its state to a static list
 * of MusicPlayerEventListener objects. play prepares asynchronously; onPrepared seeks to any
 * pending start position, starts playback and begins a one-second progress loop on a main-looper
 * Handler. resume, pause, stop and the MediaPlayer callbacks update mMusicPlayerState and push it
 * to the listeners. stop releases and nulls the player, so the next play builds a new one through
 * initMediaPlayer, and currentAudioUrl decides whether a request resumes the loaded stream or
 * loads a new one.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.music.player.lib.listener.MusicPlayerEventListener;
import com.music.player.lib.listener.MusicPlayerInfoListener;
import com.music.player.lib.util.Logger;
import com.music.player.lib.util.MusicUtils;
import com.jalromex.module_base.base_util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * Yixi音频播放器原生管理器
 */
public final class YixiSimpleMusicPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    /**
     * Declared volatile so that the double-checked locking in getInstance sees a fully built
     * instance.
     */
    private static volatile YixiSimpleMusicPlayerManager mInstance;
    long currentID = 0;
    /**
     * URL of the loaded stream; stop and onError reset it to empty, so the next request for that
     * URL prepares again instead of resuming.
     */
    String currentAudioUrl = "";
    private MediaPlayer mediaPlayer;
    private static MusicPlayerInfoListener sMusicPlayerInfoListener;
    private int mBufferProgress;
    /**
     * Static, so it is shared by every instance. An ArrayList allows duplicates, so a listener
     * added twice is called twice per event, and one remove drops only one copy.
     */
    private static List<MusicPlayerEventListener> mOnPlayerEventListeners = new ArrayList<>();

    /**
     * Bound to the main looper, so the progress runnable runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every second whether or not anything is playing, so the loop ends only
     * through stopProgressUpdate; while paused or stopped, a tick does nothing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 更新进度
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                if (mOnPlayerEventListeners != null) {
                    for (MusicPlayerEventListener listener : mOnPlayerEventListeners) {
                        // Each tick passes the duration twice, the position plus 500 ms, and 0.
                        // For example, at 12000 ms of a 60000 ms track it sends 60000, 12500,
                        // 60000, 0.
                        listener.onTaskRuntime(duration, currentPosition + 500, duration, 0);
                        // The stored state is resent every tick unless it is already 3. For
                        // example, a 2 set by buffering is repeated each second with the playing
                        // label.
                        if (mMusicPlayerState != 3) {
                            listener.onMusicPlayerState(mMusicPlayerState, "播放中");
                        }
                    }
                }
            }
            // 一秒后再次执行
            handler.postDelayed(this, 1000);
        }
    };


    public static YixiSimpleMusicPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (YixiSimpleMusicPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new YixiSimpleMusicPlayerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 准备完成后跳转到的起始位置（毫秒），0 表示从头播放
     */
    int _startPosition = 0;

    /**
     * True between prepareAsync and onPrepared; resume checks it because MediaPlayer does not
     * allow start while it is still preparing.
     */
    private boolean mPreparing = false;

    /**
     * 初始化配置
     *
     * @param context
     */
    public YixiSimpleMusicPlayerManager init(Context context) {
        // 初始化本地缓存
        MusicUtils.getInstance().initSharedPreferencesConfig(context);
        return mInstance;
    }

    private void initMediaPlayer() {
        // The callbacks are attached on every call, but a player is created only when none exists.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    private void startProgressUpdate() {
        // Any earlier scheduled run is removed first, so only one loop runs at a time.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private void stopProgressUpdate() {
        handler.removeCallbacks(runnable);
    }

    public long getCurrentPlayerID() {
        return currentID;
    }

    public void resetPlayer(String audioUrl, int startPosition) {
        if (TextUtils.isEmpty(audioUrl)) return;
        if (mediaPlayer == null) {
            play(audioUrl, startPosition);
            return;
        }
        // A repeated URL also seeks. resetPlayer(url, 8000) on the loaded url resumes and jumps to
        // 8000 ms, while resetPlayer(url, 0) only resumes, because seekTo ignores values of 0 or
        // less.
        if (audioUrl.equals(currentAudioUrl)) {
            resume();
            seekTo(startPosition);
        } else {
            // stop releases and nulls the player, so play then creates a fresh one before loading
            // the new URL.
            stop();
            play(audioUrl, startPosition);
        }
    }

    // 播放
    public void play(String audioUrl, int startPosition) {
        if (TextUtils.isEmpty(audioUrl)) return;
        // Stored before the URL check, so a repeated call while the same URL is still preparing
        // changes where onPrepared will seek.
        _startPosition = startPosition;
        if (mediaPlayer == null) initMediaPlayer();
        if (audioUrl.equals(currentAudioUrl)) {
            // 此处为什么判断currentAudioUrl？
            // 因为在这里调用了resume()方法，如果此时是暂停状态，则继续播放（调用玩resume（）方法后会变为播放状态），
            // 如果是播放状态，则什么都不做
            resume();
            return;
        }
        Log.i("yixiAndroid:", "Mediaplayer play");
        // reset returns the player to the idle state, which setDataSource requires before a new
        // source is set.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(audioUrl);
            currentAudioUrl = audioUrl;
            mPreparing = true;
            // Returns at once; playback starts later in onPrepared, and failures during preparing
            // arrive through onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        // Does nothing while preparing or already playing, so a repeated call does not notify
        // listeners again.
        if (null != mediaPlayer && !mPreparing && !mediaPlayer.isPlaying()) {
            Log.i("yixiAndroid:", "Mediaplayer start");
            mediaPlayer.start();
            updateStatus(3);
        }
    }

    public void pause() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            Log.i("yixiAndroid:", "Mediaplayer pause");
            mediaPlayer.pause();
            updateStatus(0);
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            Log.i("yixiAndroid:", "Mediaplayer stop");
            // A released player cannot be reused, which is why the field is nulled and the URL
            // cleared.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mPreparing = false;
            currentAudioUrl = "";
            updateStatus(0);
        }
    }

    public void exit() {
        stop();
        // Unlike stop, this also ends the progress loop; stop alone leaves it ticking with nothing
        // to report.
        stopProgressUpdate();
    }

    /**
     * 播放状态 0:停止/暂停，2:缓冲中，3:播放中，5:错误
     */
    private int mMusicPlayerState = 0;

    private void updateStatus(int status) {
        mMusicPlayerState = status;
        //通知外部
        if (mOnPlayerEventListeners != null) {
            for (MusicPlayerEventListener listener : mOnPlayerEventListeners) {
                // State changes from here carry an empty message, unlike onPrepared and the
                // progress tick, which attach a label.
                listener.onMusicPlayerState(mMusicPlayerState, "");
            }
        }
    }

    public void seekTo(long msec) {
        if (null != mediaPlayer && msec > 0) {
            mediaPlayer.seekTo((int) msec);
        }
    }

    public long getDurtion() {
        if (null != mediaPlayer) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取当前播放位置
     *
     * @return
     */
    public long getCurrentPosition() {
        if (null != mediaPlayer) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 设置播放速度
     *
     * @param speed 传入倍数,1为正常
     */
    public void setSpeed(float speed) {
        if (null != mediaPlayer) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public int getPlayerState() {
        if (null != mediaPlayer) {
            // Returns 1 or 0 from the decoder itself, not the 0/2/3/5 codes kept in
            // mMusicPlayerState.
            return mediaPlayer.isPlaying() ? 1 : 0;
        }
        return 0;
    }


    public YixiSimpleMusicPlayerManager() {
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        mPreparing = false;
        // A pending start position is applied before start and then reset to 0, so a later prepare
        // does not reuse it.
        if (_startPosition > 0) {
            mediaPlayer.seekTo(_startPosition);
            _startPosition = 0;
        }
        mediaPlayer.start();
        startProgressUpdate();
        // Listeners hear of the start only after 500 ms through ThreadUtils, and the state becomes
        // 3 at that point, so for that half second mMusicPlayerState can still hold its earlier
        // value.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mMusicPlayerState = 3;
                if (mOnPlayerEventListeners != null) {
                    for (MusicPlayerEventListener listener : mOnPlayerEventListeners) {
                        listener.onPrepared(mediaPlayer.getDuration());
                        listener.onMusicPlayerState(mMusicPlayerState, "播放中");
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The progress loop keeps running, but its ticks skip work because isPlaying is false.
        mMusicPlayerState = 0;
        if (mOnPlayerEventListeners != null) {
            for (MusicPlayerEventListener listener : mOnPlayerEventListeners) {
                listener.onMusicPlayerState(mMusicPlayerState, null);
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        // 记录缓冲进度
        mBufferProgress = percent;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        try {
            // Reports 3 after every completed seek without checking isPlaying.
            mMusicPlayerState = 3;
            if (mOnPlayerEventListeners != null) {
                for (MusicPlayerEventListener listener : mOnPlayerEventListeners) {
                    listener.onMusicPlayerState(mMusicPlayerState, null);
                }
            }
        } catch (Exception e) {
            Log.e("yixiAndroid:", "onSeekComplete", e);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // 记录播放错误事件
        Logger.d("yixiAndroid:", "onError--EVENT:" + what + ",EXTRA:" + extra);
        mMusicPlayerState = 5;
        // Only reset leaves the error state, so the URL is cleared and a new play of it prepares
        // afresh instead of resuming.
        currentAudioUrl = "";
        // Returning false makes MediaPlayer also call onCompletion, which replaces this 5 with 0
        // and notifies listeners; onError itself notifies no one.
        return false;
    }

    private String getErrorMessage(int what) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SYSTEM:
                return "系统错误";
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return "请求播放失败：403";
            case MediaPlayer.MEDIA_ERROR_IO:
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return "网络连接超时";
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                return "播放器内部错误";
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                return "媒体流错误";
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            default:
                return "播放失败，未知错误";
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 视频缓冲状态
        int playerState = -1;
        // Only these three codes change the state. Any other info code leaves the state as it is,
        // but listeners are still notified with the current value.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                playerState = 2;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                playerState = 3;
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                playerState = 3;
                break;
        }
        if (playerState > -1) mMusicPlayerState = playerState;
        if (mOnPlayerEventListeners != null) {
            for (MusicPlayerEventListener listener : mOnPlayerEventListeners) {
                listener.onMusicPlayerState(mMusicPlayerState, null);
            }
        }
        return false;
    }


    /**
     * 添加播放回调
     *
     * @param listener
     */
    public void addOnPlayerEventListener(MusicPlayerEventListener listener) {
        // No null or duplicate check is made here, so every added entry receives every event until
        // it is removed.
        mOnPlayerEventListeners.add(listener);
    }

    /**
     * 移除播放回调
     */
    public void removePlayerListener(MusicPlayerEventListener listener) {
        mOnPlayerEventListeners.remove(listener);
    }

    public void removeAllPlayerListener() {
        mOnPlayerEventListeners.clear();
    }

}
