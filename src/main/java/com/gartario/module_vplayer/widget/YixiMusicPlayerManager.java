/*
 * Process-wide audio player that owns at most one MediaPlayer and reports to two audiences:
 * MusicPlayerEventListener callbacks, and java.util.Observer instances that are told of every
 * state code change. startPlayMusic copies the playlist, releases any old player and prepares the
 * chosen item asynchronously. onPrepared starts playback, applies the stored speed and begins a
 * once-per-second progress tick on the main thread; completion and errors end that tick. Listener
 * lists are iterated over copies, so a callback may add or remove listeners without disturbing the
 * loop.
 */
package com.gartario.module_vplayer.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.gartario.module_vplayer.model.AudioInfo;
import com.music.player.lib.listener.MusicPlayerEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/***
 * Yixi音频播放器管理器（播放列表、播放状态、通知栏）
 * 播放状态 0:停止，1:准备中，2:缓冲中，3:播放中，4:暂停，5:错误
 */
public final class YixiMusicPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile YixiMusicPlayerManager mInstance;
    /**
     * Holds no duplicates, because addOnPlayerEventListener checks contains first.
     */
    private final List<MusicPlayerEventListener> mOnPlayerEventListeners = new ArrayList<>();
    private final PlayerObservable mObservable = new PlayerObservable();
    /**
     * Main-looper handler, so progress ticks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by a copy on each startPlayMusic, so later changes to the caller's list have no
     * effect here.
     */
    private List<AudioInfo> mPlayList = new ArrayList<>();
    private int mPlayIndex = 0;
    private MediaPlayer mMediaPlayer;
    /**
     * Guards every call that MediaPlayer allows only after preparation; reset to false on release.
     */
    private boolean mPrepared = false;
    private int mPlayerState = 0;
    /**
     * Last buffering percent, 0 to 100, sent with each progress tick; reset to 0 on release.
     */
    private int mBufferProgress = 0;
    /**
     * Only stored and reported through onCheckedPlayerConfig.
     */
    private int mAlarmModel = 5; // 5: 不定时关闭
    private int mPlayModel = 0;
    /**
     * Kept across players and applied once each new player is prepared.
     */
    private float mSpeed = 1f;
    /**
     * Application context taken from the most recent View observer. Until one is registered, the
     * notification calls do nothing.
     */
    private Context mContext; // 通知栏用，取自注册的播放器视图

    /**
     * Reposts itself every 1000 ms while scheduled, but reports only while playing, so during a
     * pause it keeps running silently until removeCallbacks stops it. Flag 0 marks an ordinary
     * tick.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
                long duration = mMediaPlayer.getDuration();
                long position = mMediaPlayer.getCurrentPosition();
                for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
                    listener.onTaskRuntime(duration, position, 0, mBufferProgress);
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    private static class PlayerObservable extends Observable {
        void notifyState(int state) {
            // Observable.notifyObservers does nothing unless setChanged was called first.
            // Observers receive the state as an Integer.
            setChanged();
            notifyObservers(state);
        }
    }

    public static YixiMusicPlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (YixiMusicPlayerManager.class) {
                if (mInstance == null) {
                    mInstance = new YixiMusicPlayerManager();
                }
            }
        }
        return mInstance;
    }

    public void addOnPlayerEventListener(MusicPlayerEventListener listener) {
        if (listener != null && !mOnPlayerEventListeners.contains(listener)) {
            mOnPlayerEventListeners.add(listener);
        }
    }

    public void removeAllPlayerListener() {
        mOnPlayerEventListeners.clear();
    }

    public void addObservable(Observer observer) {
        mObservable.addObserver(observer);
        if (observer instanceof View) {
            // The application context outlives the observing View, so notification access
            // continues after that View is gone.
            mContext = ((View) observer).getContext().getApplicationContext();
        }
    }

    public void removeObservable(Observer observer) {
        mObservable.deleteObserver(observer);
    }

    /** 定时关闭模式 */
    public void setDefaultAlarmModel(int alarmModel) {
        mAlarmModel = alarmModel;
    }

    /** 播放列表，从 index 开始 */
    public void startPlayMusic(List<AudioInfo> audios, int index) {
        if (audios == null || audios.isEmpty()) {
            return;
        }
        mPlayList = new ArrayList<>(audios);
        // Clamps the start index: index 7 in a 3-item list becomes 2, and -1 becomes 0.
        mPlayIndex = Math.max(0, Math.min(index, audios.size() - 1));
        AudioInfo audio = mPlayList.get(mPlayIndex);
        // Listeners learn the selected item before the player is built, even if its path then
        // turns out to be empty.
        for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            listener.onPlayMusiconInfo(audio, mPlayIndex);
        }
        // The previous player is released first, so only one MediaPlayer exists at a time.
        releasePlayer();
        // An empty path leaves mMediaPlayer null and ends in error state 5 without preparing
        // anything.
        if (TextUtils.isEmpty(audio.getAudioPath())) {
            for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
                listener.onMusicPathInvalid(audio, mPlayIndex);
            }
            updateState(5, "播放地址无效");
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(audio.getAudioPath());
            // Preparation completes later in onPrepared. Until then the state is 1 and mPrepared
            // stays false.
            mMediaPlayer.prepareAsync();
            updateState(1, null);
        } catch (Exception e) {
            // Failures in setDataSource or prepareAsync end in state 5, with the exception
            // message.
            updateState(5, e.getMessage());
        }
    }

    public List<AudioInfo> getCurrentPlayList() {
        // Returns the internal list, not a copy.
        return mPlayList;
    }

    public long getCurrentPlayerID() {
        // The bounds check covers an empty playlist, which returns 0.
        if (mPlayIndex < mPlayList.size()) {
            return mPlayList.get(mPlayIndex).getAudioId();
        }
        return 0;
    }

    /** 把当前的播放任务状态再告诉监听者 */
    public void onCheckedCurrentPlayTask() {
        if (mMediaPlayer != null && mPrepared) {
            for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
                listener.onPrepared(mMediaPlayer.getDuration());
            }
        }
        // Re-sends the current state through updateState, so it reaches observers as well as
        // listeners.
        updateState(mPlayerState, null);
    }

    /** 把播放模式与定时关闭模式告诉监听者 */
    public void onCheckedPlayerConfig() {
        for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            listener.onPlayerConfig(mPlayModel, mAlarmModel, false);
        }
    }

    public void play() {
        // With no player (after stop, after an error, or before any start), play rebuilds the
        // current item from its beginning; with an empty playlist it does nothing.
        if (mMediaPlayer == null) {
            startPlayMusic(mPlayList, mPlayIndex);
            return;
        }
        // While the item is still preparing nothing happens, because onPrepared starts playback by
        // itself.
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            updateState(3, null);
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            updateState(4, null);
        }
    }

    public void onStop() {
        // The playlist and index are kept, so a later play restarts the same item from its
        // beginning.
        releasePlayer();
        updateState(0, null);
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && mPrepared && position >= 0) {
            // The position is in milliseconds and is narrowed to int; negative values are ignored.
            mMediaPlayer.seekTo((int) position);
        }
    }

    public long getDurtion() {
        if (mMediaPlayer != null && mPrepared) {
            // Returns 0 until the player is prepared.
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    public void setSpeed(float speed) {
        // Stored even without a prepared player; onPrepared applies it later.
        mSpeed = speed;
        applySpeed();
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    public void startNotification(Notification notification, int notificationId) {
        NotificationManager manager = getNotificationManager();
        // Skipped silently when no View observer has supplied a context yet.
        if (notification != null && manager != null) {
            manager.notify(notificationId, notification);
        }
    }

    public void cleanNotification() {
        NotificationManager manager = getNotificationManager();
        if (manager != null) {
            // cancelAll removes every notification this app has posted, not only the one passed to
            // startNotification.
            manager.cancelAll();
        }
    }

    private NotificationManager getNotificationManager() {
        return mContext == null ? null : (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void applySpeed() {
        if (mMediaPlayer != null && mPrepared) {
            try {
                // The playing state is captured before the change so it can be restored
                // afterwards.
                boolean playing = mMediaPlayer.isPlaying();
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(mSpeed));
                // 暂停中设置速度会开始播放，保持原来的状态
                if (!playing) {
                    mMediaPlayer.pause();
                }
            } catch (Exception e) {
                // If setPlaybackParams fails, the error is printed and the player keeps its
                // previous speed.
                e.printStackTrace();
            }
        }
    }

    private void releasePlayer() {
        // Ticks stop first and restart only in onPrepared of a new player.
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mBufferProgress = 0;
    }

    private void updateState(int state, String message) {
        // The state is recorded before anyone is notified, so getPlayerState called inside a
        // callback already returns the new code.
        mPlayerState = state;
        for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            listener.onMusicPlayerState(state, message);
        }
        mObservable.notifyState(state);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mPrepared = true;
        for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            // Listeners receive the duration before playback starts.
            listener.onPrepared(mediaPlayer.getDuration());
        }
        mediaPlayer.start();
        // Applied after start, so applySpeed sees the player playing and does not pause it.
        applySpeed();
        updateState(3, null);
        // Removing before posting leaves at most one pending tick chain.
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.postDelayed(mProgressRunnable, 1000);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mHandler.removeCallbacks(mProgressRunnable);
        long duration = mediaPlayer.getDuration();
        // flag 1 表示播放结束
        for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            // One last tick reports the position equal to the duration, with flag 1.
            listener.onTaskRuntime(duration, duration, 1, mBufferProgress);
        }
        // The player is kept and stays prepared, so a later play() calls start() on it, which
        // replays the item from the beginning.
        updateState(0, null);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        mBufferProgress = percent;
        for (MusicPlayerEventListener listener : new ArrayList<>(mOnPlayerEventListeners)) {
            listener.onBufferingUpdate(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        releasePlayer();
        updateState(5, "播放错误:" + what + "," + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
