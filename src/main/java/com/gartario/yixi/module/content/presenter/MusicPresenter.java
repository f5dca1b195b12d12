/*
 * Drives an audio player screen: init binds the widgets from the MVP view and sets up click and
 * seek-bar listeners. PLAY, PAUSE and STOP go to a service in the app's package as intents, while
 * seeking and speed changes go through a MusicPlaybackLocalBinder passed in by
 * setmMusicServiceBinder. Callbacks from OnPlaybackStateChangeListener update the labels and the
 * seek bar, and each progress tick also rewrites the song's history row and preferences. The
 * handlers share the fields music, currentTime, mIsPlay and speedIndex. init has to run before any
 * callback that touches widgets, and the binder has to be set before seeking.
 */
package com.gartario.yixi.module.content.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.music.MusicBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.contract.MusicContract;
import com.gartario.yixi.module.db.MusicHistory;
import com.gartario.yixi.module.db.MusicHistoryDao;
import com.gartario.yixi.module.music.FloatViewService;
import com.gartario.yixi.module.music.MediaUtils;
import com.gartario.yixi.module.music.MusicService;
import com.gartario.yixi.module.music.OnPlaybackStateChangeListener;
import com.gartario.yixi.utils.CountDownTimerUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.SystemUtil;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * One instance is the click, seek-bar and playback-state listener at once, so it holds every
 * widget reference and the playback state for the screen.
 */
public class MusicPresenter extends RxPresenter<MusicContract.MVPView> implements MusicContract.MVPPresenter,
        View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnPlaybackStateChangeListener {
    private DataManager mDataManager;

    @Inject
    public MusicPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    private TextView musicName;
    private TextView musicCurrent;
    private TextView musicTotal;
    /**
     * Decides whether the play button sends PLAY or PAUSE; only initCurrentPlayInfo and the
     * playback callbacks change it, never the click itself.
     */
    private boolean mIsPlay = false;
    private RelativeLayout musicBgRl;
    private ImageView musicBack, musicPlay;
    private SeekBar musicSeekbar;
    private MusicBean music;
    private MusicHistoryDao musicHistoryDao;
    private TextView tvSpeed;
    /**
     * Rates cycled by the speed label; speedIndex points into this array and starts at 1, the
     * entry "1".
     */
    private String[] speeds = new String[]{"0.5", "1", "1.25", "1.5", "2"};
    private int speedIndex = 1;
    /**
     * When true, the first progress tick seeks to setPlayPosition instead of following the tick's
     * time, then clears itself.
     */
    private boolean needSeekToHistory;
    /**
     * Position read from the service bundle in initCurrentPlayInfo, used by the one-time history
     * seek.
     */
    private int setPlayPosition;

    @Override
    public void init(MusicBean object, boolean isHistory) {
        musicName = mView.getMusicNameView();
        musicBack = mView.getMusicBackView();
        musicBack.setOnClickListener(this);
        musicPlay = mView.getMusicPlayView();
        musicPlay.setOnClickListener(this);
        musicSeekbar = mView.getMusicSeekbar();
        musicCurrent = mView.getMusicCurrentView();
        musicTotal = mView.getMusicTotal();
        musicBgRl = mView.getMusicBgRlView();
        tvSpeed = mView.getTvSpeedView();
        tvSpeed.setOnClickListener(this);
        mView.getMusicStop().setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = mView.getMusicBgRlView().getLayoutParams();

        layoutParams.width = SystemUtil.getScreenWidth(mView.getFrag().getContext());
        layoutParams.height = SystemUtil.getScreenWidth(mView.getFrag().getContext()) * 9 / 16;
        mView.getMusicBgRlView().setLayoutParams(layoutParams);
        // Swallows clicks on the background so they don't reach views underneath
        mView.getMusicBgRlView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        musicHistoryDao = App.getInstance().getDaoSession().getMusicHistoryDao();
        musicSeekbar.setOnSeekBarChangeListener(this);
        musicCurrent.setText(MediaUtils.formatTime(0));
        mView.getTvCurrent().setText(MediaUtils.formatTime(0));
        music = object;
        needSeekToHistory = isHistory;
        musicName.setText(object.getSongName());
        // The label is the stored rate string plus a suffix, so it matches whatever setSpeed last
        // saved.
        tvSpeed.setText(mDataManager.getSpeed() + "倍速");
        if (!"1".equals(mDataManager.getSpeed())) {
            // Turns the stored rate back into its index in speeds: "2" gives 4, "0.5" gives 0.
            speedIndex = Arrays.asList(speeds).indexOf(mDataManager.getSpeed());
        }
        // A listener is attached only when a shared countdown already exists. Near the end it
        // shows a toast, and on finish it sends a PAUSE intent to the app's own service.
        if (App.countDownTimerUtil != null) {
            App.countDownTimerUtil.setmOnfinshListener(new CountDownTimerUtil.OnfinshListener() {
                @Override
                public void onBeingFinish() {
                    Toast.makeText(mView.getFrag().getActivity(), "15秒后你当前播放的音视频将被暂停~", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                   // Clearing the shared timer first means a later init finds null and attaches
                   // nothing.
                   App.countDownTimerUtil=null;
                    Intent intent = new Intent();
                    intent.setAction("PAUSE");
                    intent.setPackage(mView.getFrag().getActivity().getPackageName());
                    mView.getFrag().getActivity().startService(intent);
                }
            });
        }
        // onStart only calls registerRxBus, which is empty here.
        onStart();
    }

    @Override
    public void onStart() {
        registerRxBus();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void initCurrentPlayInfo(Bundle data) {
        int playingState = data.getInt("playing_state");
        setPlayPosition = data.getInt("current_play_position");
        MusicBean currentPlayProgramInfo = data.getParcelable("playing_music_item");

        switch (playingState) {
            case 2: {
                mIsPlay = true;
                if (musicPlay != null)
                    musicPlay.setImageResource(R.drawable.icon_pause_w);
                break;
            }
            case 1: {
                mIsPlay = true;
                if (musicPlay != null)
                    musicPlay.setImageResource(R.drawable.icon_pause_w);
                break;
            }
            // Other states clear the flag only and leave the button icon unchanged.
            default: {
                mIsPlay = false;
                break;
            }
        }
        if (tvSpeed != null)
            tvSpeed.setText(mDataManager.getSpeed() + "倍速");
        if (!"1".equals(mDataManager.getSpeed())) {
            speedIndex = Arrays.asList(speeds).indexOf(mDataManager.getSpeed());
        }
        // music can become null here, which onProgressChanged and onPlayProgressUpdate treat as no
        // song loaded.
        music = currentPlayProgramInfo;

        if (currentPlayProgramInfo != null) {
            if (musicTotal != null) {
                musicTotal.setText(MediaUtils.formatTime(currentPlayProgramInfo.getDuration()));
                mView.getTvTotal().setText(
                        "/" + MediaUtils.formatTime
                                (currentPlayProgramInfo.getDuration()));
            }
            if (musicName != null)
                musicName.setText(currentPlayProgramInfo.getSongName());
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * Null until setmMusicServiceBinder is called; rewind, forward, drag seeks, new-song seeks and
     * speed changes all call it.
     */
    private MusicService.MusicPlaybackLocalBinder mMusicServiceBinder = null;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (music != null) {
                musicCurrent.setText(MediaUtils.formatTime(music.getDuration() * (long) progress / seekBar.getMax()));
                mView.getTvCurrent().setText(MediaUtils.formatTime(((long) progress * music.getDuration() / seekBar.getMax())));
            } else {
                musicCurrent.setText(MediaUtils.formatTime(0));
                mView.getTvCurrent().setText(MediaUtils.formatTime(0));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMusicServiceBinder != null) {
            if (music != null) {
                mMusicServiceBinder.seekToSpecifiedPosition(seekBar.getProgress() * (int) music.getDuration() / seekBar.getMax());
            } else {
                mMusicServiceBinder.seekToSpecifiedPosition(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_back:
                // Rewinds 10000 from the last reported time, clamped at 0: from 4000 it seeks to
                // 0, and from 25000 to 15000.
                if (currentTime < 10000) {
                    mMusicServiceBinder.seekToSpecifiedPosition(0);
                } else {
                    mMusicServiceBinder.seekToSpecifiedPosition(currentTime - 10000);
                }
                break;
            case R.id.music_play:
                // The icon flips at once, but mIsPlay waits for the service's onMusicPlayed or
                // onMusicPaused callback.
                if (!mIsPlay) {
                    Intent intent = new Intent();
                    intent.setAction("PLAY");
                    intent.setPackage(mView.getFrag().getActivity().getPackageName());
                    mView.getFrag().getActivity().startService(intent);
                    mView.getMusicPlayView().setImageResource(R.drawable.icon_pause_w);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("PAUSE");
                    intent.setPackage(mView.getFrag().getActivity().getPackageName());
                    mView.getFrag().getActivity().startService(intent);
                    mView.getMusicPlayView().setImageResource(R.drawable.icon_play_v);
                }
                break;
            case R.id.music_to_play:
                // Jumps forward 10000, clamped at the duration: at 195000 of 200000 it seeks to
                // 200000. With no song it does nothing.
                if (music != null)
                    if (currentTime + 10000 > music.getDuration()) {
                        mMusicServiceBinder.seekToSpecifiedPosition((int) music.getDuration());
                    } else {
                        mMusicServiceBinder.seekToSpecifiedPosition(currentTime + 10000);
                    }
                break;
            case R.id.tv_speed:
                // Wraps after the last rate, so from "2" (index 4) the next rate is "0.5" (index
                // 0). The rate is saved before the binder call, so the stored setting changes even
                // if the call throws; the exception is only logged.
                speedIndex += 1;
                if (speedIndex > 4) {
                    speedIndex = 0;
                }
                tvSpeed.setText(speeds[speedIndex] + "倍速");
                String speed = speeds[speedIndex];
                mDataManager.setSpeed(speed);
                try {
                    mMusicServiceBinder.changeSpeed(Float.valueOf(speed));
                } catch (Exception e) {
                    Log.e("不能更改速度", e.toString());
                }
                break;
            // Sends STOP, stops the floating view service, clears App.show, resets the stored rate
            // to "1" and posts bus code 1027.
            case R.id.music_stop:
                Intent intent = new Intent();
                intent.setAction("STOP");
                intent.setPackage(mView.getFrag().getActivity().getPackageName());
                mView.getFrag().getActivity().startService(intent);
                mView.getFrag().getActivity().stopService(new Intent(mView.getFrag().getActivity(), FloatViewService.class));
                App.show=false;
                mDataManager.setSpeed("1");
                RxBus.getDefault().post(new RxBusMessage<>(1027));
                break;
            default:
                break;
        }
    }

    /**
     * Last time reported by onPlayProgressUpdate; the 10000 jumps and the history row read it.
     */
    private int currentTime;

    @Override
    public void onMusicPlayed() {
        mIsPlay = true;
        musicPlay.setImageResource(R.drawable.icon_pause_w);
    }

    @Override
    public void onMusicPaused() {
        // Only the flag changes; the icon keeps whatever the play click set.
        mIsPlay = false;
    }

    @Override
    public void onMusicStopped() {
        // Returns early once the view or its total label is gone. Otherwise it zeroes every label
        // and the bar and drops music, so later handlers see no song.
        if (mView == null || mView.getTvTotal() == null) return;
        mIsPlay = false;
        musicPlay.setImageResource(R.drawable.icon_play_u);
        musicTotal.setText(MediaUtils.formatTime(0));
        mView.getTvTotal().setText(
                "/" + MediaUtils.formatTime(0));
        musicName.setText("");
        musicCurrent.setText(MediaUtils.formatTime(0));
        mView.getTvCurrent().setText(MediaUtils.formatTime(0));
        musicSeekbar.setProgress(0);
        music = null;
    }

    @Override
    public void onPlayNewSong(MusicBean currentPlayProgramInfo) {
        if (mView == null || mView.getTvCurrent() == null) return;
        music = currentPlayProgramInfo;
        if (currentPlayProgramInfo == null) {
            return;
        } else {
            musicTotal.setText(MediaUtils.formatTime(currentPlayProgramInfo.getDuration()));
            mView.getTvTotal().setText(
                    "/" + MediaUtils.formatTime(currentPlayProgramInfo.getDuration()));
            musicName.setText(currentPlayProgramInfo.getSongName());
            musicCurrent.setText(MediaUtils.formatTime(currentPlayProgramInfo.getCurrent()));
            mView.getTvCurrent().setText(MediaUtils.formatTime(currentPlayProgramInfo.getCurrent()));
            int progress = (int) (currentPlayProgramInfo.getCurrent() * musicSeekbar.getMax() / currentPlayProgramInfo.getDuration());
            musicSeekbar.setProgress(progress);
            mMusicServiceBinder.seekToSpecifiedPosition((int) currentPlayProgramInfo.getCurrent());
        }
    }

    /**
     * Must be called before any click or callback that seeks.
     */
    public void setmMusicServiceBinder(MusicService.MusicPlaybackLocalBinder mMusicServiceBinder) {
        this.mMusicServiceBinder = mMusicServiceBinder;
    }

    @Override
    public void onPlayProgressUpdate(int timeMills) {
        if (mView == null || mView.getTvCurrent() == null) return;
        currentTime = timeMills;

        musicCurrent.setText(MediaUtils.formatTime(timeMills));
        mView.getTvCurrent().setText(MediaUtils.formatTime(timeMills));
        // The first tick after opening from history seeks to the saved position and sets the bar
        // from it, rather than from timeMills.
        if (needSeekToHistory) {
            mMusicServiceBinder.seekToSpecifiedPosition(setPlayPosition);
            musicSeekbar.setProgress(setPlayPosition * musicSeekbar.getMax() / (int) music.getDuration());
            needSeekToHistory = false;
        } else {
            if (music != null) {
                musicSeekbar.setProgress(timeMills * musicSeekbar.getMax() / (int) music.getDuration());
            } else {
                musicSeekbar.setProgress(0);
                return;
            }
        }

        // Deleting any row with this song id before inserting keeps one row per song holding the
        // latest position.
        MusicHistory unique = musicHistoryDao.queryBuilder().where(MusicHistoryDao.Properties.SongId.eq(music.getSongId())).unique();

        if (unique != null) {
            musicHistoryDao.delete(unique);
        }
        MusicHistory musicHistory = new MusicHistory();
        // Within the last second counts as fully played
        if (music.getDuration() - currentTime < 1000) {
            // For example, duration 180000 and currentTime 179400 store 180000.
            musicHistory.setCurrent(music.getDuration());
        } else {
            musicHistory.setCurrent(currentTime);
        }

        musicHistory.setDuration(music.getDuration());
        musicHistory.setSongId(music.getSongId());
        musicHistory.setSongName(music.getSongName());
        musicHistory.setAuthor(music.getAuthor());
        musicHistory.setUrl(music.getUrl());
        musicHistoryDao.insert(musicHistory);
        // Preferences keep the type "1", the duration and the position, so the last item can be
        // resumed.
        App.getInstance().getSpUtil().setLastHistoryType("1");
        App.getInstance().getSpUtil().setDuration((int) music.getDuration());
        App.getInstance().getSpUtil().setPosition(currentTime);
    }
}
