/*
 * Plays one MusicBean at a time from a play list through MediaPlayer, driven by start commands and
 * by the binder handed to bound pages. onStartCommand turns each action into play, resume, pause,
 * stop or step. Each play builds a fresh player that prepares asynchronously, and its prepared,
 * completion and error listeners move mState through setState. setState notifies the registered
 * listeners and starts or cancels the once-a-second progress task on the main-thread handler. The
 * binder must supply the play list before PLAY can find a song, and seek and speed values set
 * while nothing is ready are kept in fields and applied once the player starts.
 */
package com.gartario.yixi.module.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.gartario.yixi.app.App;
import com.gartario.yixi.model.entity.music.MusicBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 后台音频播放。命令经 startService 的 action 传入（PLAY、PAUSE、STOP、NEXT、PREVIOUS），
 * 页面绑定后通过 MusicPlaybackLocalBinder 拖动进度、调速、取当前播放信息并接收状态回调。
 */
public class MusicService extends Service {

    private static final String TAG = "MusicService";

    public static final String ACTION_PLAY = "PLAY";
    public static final String ACTION_PAUSE = "PAUSE";
    public static final String ACTION_STOP = "STOP";
    public static final String ACTION_NEXT = "NEXT";
    public static final String ACTION_PREVIOUS = "PREVIOUS";

    //播放状态：0 空闲/停止，1 准备中，2 播放中，3 暂停
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    /**
     * Milliseconds between two progress callbacks while playing.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    private final List<MusicBean> mPlayList = new ArrayList<>();
    private final List<OnPlaybackStateChangeListener> mListeners = new ArrayList<>();
    /**
     * Bound to the main looper, so progress callbacks run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MusicPlaybackLocalBinder mBinder = new MusicPlaybackLocalBinder();

    private MediaPlayer mPlayer;
    private MusicBean mPlaying;
    private int mState = STATE_IDLE;
    /**
     * Position in milliseconds to seek to once the player is prepared; each play resets it to the
     * song's own saved position.
     */
    private int mSeekOnPrepared;
    /**
     * Kept across songs and reapplied on every prepare and resume, so a chosen speed survives a
     * song change.
     */
    private float mSpeed = 1.0f;

    /**
     * Reschedules itself only while playing, so a pause, stop or release ends the chain without
     * extra bookkeeping.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mState == STATE_PLAYING && mPlayer != null) {
                int position = mPlayer.getCurrentPosition();
                // Iterates over a copy so a listener may unregister itself inside its callback
                // without breaking the loop.
                for (OnPlaybackStateChangeListener l : new ArrayList<>(mListeners)) {
                    l.onPlayProgressUpdate(position);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is possible because the service can be restarted by the system; it then
        // matches no action.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            String id = intent.getStringExtra("request_play_id");
            boolean fromList = intent.getBooleanExtra("click_item_in_list", false);
            MusicBean requested = find(id);
            // A new player is built for a list tap, for a first play, after completion or stop, or
            // for a different song. A repeated PLAY of the current song only resumes, and resume
            // does nothing unless paused. An id not in the list also falls through to resume.
            if (requested != null && (fromList || mPlaying == null || mState == STATE_IDLE || !requested.getSongId().equals(mPlaying.getSongId()))) {
                play(requested);
            } else {
                resume();
            }
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_STOP.equals(action)) {
            stop();
        } else if (ACTION_NEXT.equals(action)) {
            step(1);
        } else if (ACTION_PREVIOUS.equals(action)) {
            step(-1);
        }
        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    private MusicBean find(String id) {
        if (id == null) {
            // With no id the first song of the list is taken; an empty list gives null, which
            // onStartCommand turns into a resume.
            return mPlayList.isEmpty() ? null : mPlayList.get(0);
        }
        for (MusicBean bean : mPlayList) {
            if (id.equals(bean.getSongId())) {
                return bean;
            }
        }
        return null;
    }

    private void step(int delta) {
        if (mPlaying == null || mPlayList.isEmpty()) {
            return;
        }
        // indexOf is -1 when the current song is not in the list, so NEXT then plays the first
        // entry (-1 + 1 = 0) and PREVIOUS gives -2 and does nothing. There is no wrap-around at
        // either end.
        int index = mPlayList.indexOf(mPlaying) + delta;
        if (index >= 0 && index < mPlayList.size()) {
            play(mPlayList.get(index));
        }
    }

    private void play(final MusicBean bean) {
        // The old player and its pending progress posts go first, so callbacks from it cannot
        // reach the new song.
        release();
        mPlaying = bean;
        mSeekOnPrepared = (int) bean.getCurrent();
        mPlayer = new MediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
        }
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mSeekOnPrepared > 0) {
                    mp.seekTo(mSeekOnPrepared);
                }
                applySpeed();
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is not released here; mState IDLE makes the next PLAY of this song
                // build a fresh one.
                setState(STATE_IDLE);
                App.getInstance().getSpUtil().setMusicPlaying("");
                for (OnPlaybackStateChangeListener l : new ArrayList<>(mListeners)) {
                    l.onMusicStopped();
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "play error " + what + "/" + extra);
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(bean.getUrl());
            // Set directly rather than through setState, so listeners get onPlayNewSong here but
            // no state callback until prepared.
            mState = STATE_PREPARING;
            App.getInstance().getSpUtil().setMusicPlaying(bean.getSongId());
            for (OnPlaybackStateChangeListener l : new ArrayList<>(mListeners)) {
                l.onPlayNewSong(bean);
            }
            // Prepares off the caller's thread; playback begins in the prepared listener above,
            // not here.
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + bean.getUrl(), e);
            stop();
        }
    }

    private void resume() {
        if (mPlayer != null && mState == STATE_PAUSED) {
            applySpeed();
            mPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    private void pause() {
        if (mPlayer != null && mState == STATE_PLAYING) {
            mPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    private void stop() {
        release();
        // Skips the notification when already idle, so repeated stops do not send onMusicStopped
        // again.
        if (mState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
        App.getInstance().getSpUtil().setMusicPlaying("");
    }

    private void release() {
        mHandler.removeCallbacks(mProgressTask);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void setState(int state) {
        mState = state;
        for (OnPlaybackStateChangeListener l : new ArrayList<>(mListeners)) {
            switch (state) {
                case STATE_PLAYING:
                    l.onMusicPlayed();
                    break;
                case STATE_PAUSED:
                    l.onMusicPaused();
                    break;
                case STATE_IDLE:
                    l.onMusicStopped();
                    break;
                default:
                    break;
            }
        }
        // Cancelling before reposting keeps at most one progress chain alive; posting at once
        // gives an update immediately, then one every second.
        mHandler.removeCallbacks(mProgressTask);
        if (state == STATE_PLAYING) {
            mHandler.post(mProgressTask);
        }
    }

    private void applySpeed() {
        // PlaybackParams exists only from API 23; on older devices the speed is stored but never
        // applied.
        if (mPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = mPlayer.getPlaybackParams().setSpeed(mSpeed);
                mPlayer.setPlaybackParams(params);
            } catch (RuntimeException e) {
                Log.w(TAG, "speed not applied", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        release();
        mListeners.clear();
        super.onDestroy();
    }

    public class MusicPlaybackLocalBinder extends Binder {

        public void registerOnPlaybackStateChangeListener(OnPlaybackStateChangeListener listener) {
            // Null and already registered listeners are ignored, so each listener is called once
            // per event.
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }

        public void unregisterOnPlaybackStateChangeListener(OnPlaybackStateChangeListener listener) {
            mListeners.remove(listener);
        }

        /**
         * The list is copied, so later changes to the caller's list do not affect find or step.
         */
        public void setCurrentPlayList(List<MusicBean> list) {
            mPlayList.clear();
            if (list != null) {
                mPlayList.addAll(list);
            }
        }

        public void seekToSpecifiedPosition(int millis) {
            // Applied at once only while playing or paused. During preparing it is stored and used
            // by the prepared listener, for example 30000 sets the start to 30 s. Negative values
            // become 0.
            if (mPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSED)) {
                mPlayer.seekTo(Math.max(0, millis));
            } else {
                mSeekOnPrepared = Math.max(0, millis);
            }
        }

        public void changeSpeed(Float speed) {
            // A null speed resets to normal; when not playing, the next prepare or resume applies
            // it.
            mSpeed = speed == null ? 1.0f : speed;
            if (mState == STATE_PLAYING) {
                applySpeed();
            }
        }

        /**
         * playing_state、current_play_position、playing_music_item
         */
        public Bundle getCurrentPlayInfo() {
            Bundle bundle = new Bundle();
            bundle.putInt("playing_state", mState);
            int position = 0;
            // The position is read only while playing or paused; in any other state 0 is reported,
            // and playing_music_item may be null if nothing was ever played.
            if (mPlayer != null && (mState == STATE_PLAYING || mState == STATE_PAUSED)) {
                position = mPlayer.getCurrentPosition();
            }
            bundle.putInt("current_play_position", position);
            bundle.putParcelable("playing_music_item", mPlaying);
            return bundle;
        }
    }
}
