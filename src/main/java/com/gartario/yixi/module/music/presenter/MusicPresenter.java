/*
 * Runs a full-screen music player screen on top of a bound MusicService. init stretches the
 * activity window to the whole display, wires the widgets and click handlers, and reads the song
 * passed in the intent. onStart binds to and starts the service, and onStop unbinds. While bound,
 * a playback listener keeps the labels, seek bar and play icon in step and saves a history row on
 * each progress tick. Clicks either send action intents (PLAY, PAUSE, NEXT, STOP) to this app's
 * package or seek through the binder. init must run before onStart, because the listener callbacks
 * write to widgets that only init assigns.
 */
package com.gartario.yixi.module.music.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.gartario.yixi.module.db.MusicHistory;
import com.gartario.yixi.module.db.MusicHistoryDao;
import com.gartario.yixi.module.music.FloatViewService;
import com.gartario.yixi.module.music.MediaUtils;
import com.gartario.yixi.module.music.MusicService;
import com.gartario.yixi.module.music.OnPlaybackStateChangeListener;
import com.gartario.yixi.module.music.contract.MusicContract;
import com.gartario.yixi.utils.CountDownTimerUtil;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MusicPresenter extends RxPresenter<MusicContract.MVPView> implements MusicContract.MVPPresenter, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private DataManager mDataManager;

    private MusicService.MusicPlaybackLocalBinder mMusicServiceBinder = null;
    /**
     * Set by the playback callbacks and initCurrentPlayInfo, and read by the play button to choose
     * between sending PAUSE and PLAY.
     */
    private boolean mIsPlay = false;

    private TextView tvSpeed;
    /**
     * speedIndex points into this array; its default of 1 matches the "1" entry, and the speed
     * button wraps it from 3 back to 0.
     */
    private String[] speeds = {"0.5", "1", "1.5", "2"};
    private int speedIndex = 1;

    @Inject
    public MusicPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void init(Intent intent) {
        Log.i("test", "mFloatView.onClick init");
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // getRealMetrics includes the system decoration areas, so the window is sized to the full
        // physical screen, not just the usable area.
        mView.getAct().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        Window dialogWindow = mView.getAct().getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);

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

        mView.getMusicStop().setOnClickListener(this);
        mView.getTvSpeedView().setOnClickListener(this);

        mView.getBottomView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch-down on the bottom area closes the screen; returning false still lets
                // the view handle the event.
                if (event.getAction() == event.ACTION_DOWN) {
                    mView.getAct().finish();
                }

                return false;
            }
        });

        musicHistoryDao = App.getInstance().getDaoSession().getMusicHistoryDao();
        musicSeekbar.setOnSeekBarChangeListener(this);
        musicCurrent.setText(MediaUtils.formatTime(0));
        mView.getTvCurrent().setText(MediaUtils.formatTime(0));
        tvSpeed.setText(mDataManager.getSpeed() + "倍速");
        // Turns a stored speed back into its index by dividing by 0.5 and subtracting 1. For
        // example, "1.5" / 0.5 - 1 = 2. Speed "1" is skipped so the default index of 1 is kept.
        if (!"1".equals(mDataManager.getSpeed())) {
            double result = Float.valueOf(mDataManager.getSpeed()) / 0.5f;
            speedIndex = (int) result - 1;

        }

        // Without extras, music stays null until the service connection supplies the current item
        // through initCurrentPlayInfo.
        if (intent.getExtras() != null) {
            this.music = intent.getExtras().getParcelable("song");
            this.needSeekToHistory = intent.getExtras().getBoolean("need_seek_to_history");
            musicTotal.setText(MediaUtils.formatTime(music.getDuration()));
            mView.getTvTotal().setText("/" + MediaUtils.formatTime(music.getDuration()));
            musicName.setText(music.getSongName());
        }

        // Hooks the app-wide sleep timer only if one is running; when it finishes, the static
        // reference is cleared and a PAUSE action is sent to the service.
        if (App.countDownTimerUtil != null) {
            App.countDownTimerUtil.setmOnfinshListener(new CountDownTimerUtil.OnfinshListener() {
                @Override
                public void onBeingFinish() {
                    Toast.makeText(mView.getAct(), "15秒后你当前播放的音视频将被暂停~", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    App.countDownTimerUtil = null;
                    Intent intent = new Intent();
                    intent.setAction("PAUSE");
                    intent.setPackage(mView.getAct().getPackageName());
                    mView.getAct().startService(intent);
                }
            });
        }

        registerRxBus();

        Log.i("test", "mFloatView.onClick init end");
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Codes 1007 and 1008 are only logged; 1026 closes this screen, and other codes
                // are ignored.
                switch (rxBusMessage.getRxBizCode()) {
                    case 1007:
                        Log.e(TAG, "accept: ------->show keybord");
                        break;
                    case 1008:
                        Log.e(TAG, "accept: ------->hide keybord");
                        break;
                    case 1026:
                        mView.getAct().finish();
                        break;
                }
            }
        });
    }

    private TextView musicName;
    private ImageView musicBack;
    private ImageView musicPlay;
    private SeekBar musicSeekbar;
    private TextView musicCurrent;
    private RelativeLayout musicBgRl;
    private TextView musicTotal;

    private MusicBean music;
    private MusicHistoryDao musicHistoryDao;

    /**
     * Last position reported by onPlayProgressUpdate; the skip buttons step it by 10 * 1000 and
     * the history row stores it.
     */
    private int currentTime;

    /**
     * Position read from the service when it connects; it is applied once, on the first progress
     * tick, if needSeekToHistory was set from the intent.
     */
    private int setPlayPosition;
    private boolean needSeekToHistory;

    @Override
    public void onStart() {
        Log.e("监听", "start");
        Intent intent = new Intent(mView.getAct(), MusicService.class);
        intent.setPackage(mView.getAct().getPackageName());

        // Binding with BIND_AUTO_CREATE gives access to the binder, while the extra startService
        // call with action PLAY tells the service to play. The same intent is reused, so its
        // action is set only after the bind.
        mView.getAct().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        intent.setAction("PLAY");
        mView.getAct().startService(intent);
    }

    @Override
    public void onStop() {
        // Unbinding does not trigger onServiceDisconnected, so the listener is unregistered here
        // and the binder reference is dropped.
        mView.getAct().unbindService(mServiceConnection);
        if (mMusicServiceBinder != null) {
            mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            mMusicServiceBinder = null;
        }
    }


    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to the local binder class only works when the service runs in this process.
            mMusicServiceBinder = (MusicService.MusicPlaybackLocalBinder) service;
            mMusicServiceBinder.registerOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            // Syncs the play state, position, song and speed with whatever the service is already
            // doing.
            initCurrentPlayInfo(mMusicServiceBinder.getCurrentPlayInfo());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // This runs only if the service dies unexpectedly; the binder field is left non-null
            // here.
            if (mMusicServiceBinder != null) {
                mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            }
        }
    };


    private OnPlaybackStateChangeListener mOnPlaybackStateChangeListener = new OnPlaybackStateChangeListener() {

        @Override
        public void onMusicPlayed() {
            mIsPlay = true;
            musicPlay.setImageResource(R.drawable.icon_pause_w);
        }

        @Override
        public void onMusicPaused() {
            // The icon is not changed here; the play button updates it itself when it sends PAUSE.
            mIsPlay = false;
        }

        @Override
        public void onMusicStopped() {
            mIsPlay = false;
            musicPlay.setImageResource(R.drawable.icon_play_u);
            musicTotal.setText(MediaUtils.formatTime(0));
            mView.getTvTotal().setText("/" + MediaUtils.formatTime(0));
            musicName.setText("");
            musicCurrent.setText(MediaUtils.formatTime(0));
            mView.getTvCurrent().setText(MediaUtils.formatTime(0));
            musicSeekbar.setProgress(0);
            // Clearing music makes later progress ticks return early, before any history is
            // written.
            music = null;
        }

        @Override
        public void onPlayNewSong(MusicBean model) {
            music = model;
            if (model != null) {
                tvSpeed.setText(mDataManager.getSpeed() + "倍速");
                musicTotal.setText(MediaUtils.formatTime(model.getDuration()));
                mView.getTvTotal().setText("/" + MediaUtils.formatTime(model.getDuration()));
                musicName.setText(model.getSongName());
                musicCurrent.setText(MediaUtils.formatTime(model.getCurrent()));
                mView.getTvCurrent().setText(MediaUtils.formatTime(model.getCurrent()));

                // Maps the position onto the seek bar's range: for example, current 30000 with max
                // 100 and duration 120000 gives 30000 * 100 / 120000 = 25.
                int res = (int) (model.getCurrent() * musicSeekbar.getMax() / model.getDuration());
                musicSeekbar.setProgress(res);
                // Moves the service to the position stored on the new song item.
                mMusicServiceBinder.seekToSpecifiedPosition((int) model.getCurrent());
            }
        }

        @Override
        public void onPlayProgressUpdate(int progress) {
            Log.e("监听时间", String.valueOf(progress));
            currentTime = progress;
            musicCurrent.setText(MediaUtils.formatTime(progress));
            mView.getTvCurrent().setText(MediaUtils.formatTime(progress));
            // On the first tick after a resume-from-history request, the service seeks to
            // setPlayPosition and the flag is cleared, so later ticks go through the normal
            // branch.
            if (needSeekToHistory) {
                mMusicServiceBinder.seekToSpecifiedPosition(setPlayPosition);
                musicSeekbar.setProgress(setPlayPosition * musicSeekbar.getMax() / (int) music.getDuration());
                needSeekToHistory = false;
            } else {
                if (music != null) {
                    musicSeekbar.setProgress(progress * musicSeekbar.getMax() / (int) music.getDuration());
                } else {
                    return;
                }
            }


            //存储历史记录
            MusicHistory musicHistory = musicHistoryDao.queryBuilder().where(MusicHistoryDao.Properties.SongId.eq(music.getSongId())).unique();
            // Deleting any existing row before inserting keeps one history row per song id;
            // greenDAO's unique() would throw if a second row for the id already existed.
            if (musicHistory != null) {
                musicHistoryDao.delete(musicHistory);
            }
            MusicHistory musicHistory1 = new MusicHistory();
            // A position within 1000 of the end is saved as the full duration: for example,
            // duration 180000 and currentTime 179500 store 180000.
            if (music.getDuration() - currentTime < 1000) {
                musicHistory1.setCurrent(music.getDuration());
            } else {
                musicHistory1.setCurrent(currentTime);
            }
            musicHistory1.setDuration(music.getDuration());
            musicHistory1.setSongId(music.getSongId());
            musicHistory1.setSongName(music.getSongName());
            musicHistory1.setAuthor(music.getAuthor());
            musicHistory1.setUrl(music.getUrl());
            musicHistoryDao.insert(musicHistory1);
            // Also records in shared preferences that the last history was of type "1", along with
            // its duration and position.
            App.getInstance().getSpUtil().setLastHistoryType("1");
            App.getInstance().getSpUtil().setDuration((int) music.getDuration());
            App.getInstance().getSpUtil().setPosition(currentTime);
        }
    };


    /**
     * Called on service connection with the service's snapshot bundle; the widgets are
     * null-checked, but tvSpeed is not, so init must already have run.
     */
    private void initCurrentPlayInfo(Bundle bundle) {
        int musicState = bundle.getInt("playing_state");
        setPlayPosition = bundle.getInt("current_play_position");
        MusicBean musicItem = bundle.getParcelable("playing_music_item");
        // States 1 and 2 are both treated as playing; any other state is treated as not playing.
        if (musicState == 2 || musicState == 1) {
            mIsPlay = true;
            if (musicPlay != null) {
                musicPlay.setImageResource(R.drawable.icon_pause_w);
            }
        } else {
            mIsPlay = false;
        }
        music = musicItem;
        tvSpeed.setText(mDataManager.getSpeed() + "倍速");
        // Recomputes speedIndex from the stored speed in the same way as init.
        if (!"1".equals(mDataManager.getSpeed())) {
            double result = Float.valueOf(mDataManager.getSpeed()) / 0.5f;
            speedIndex = (int) result - 1;
        }
        if (musicItem != null) {
            if (musicTotal != null) {
                musicTotal.setText(MediaUtils.formatTime(musicItem.getDuration()));
                mView.getTvTotal().setText("/" + MediaUtils.formatTime(musicItem.getDuration()));
            }
            if (musicName != null) {
                musicName.setText(musicItem.getSongName());
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the time labels; the actual seek waits until
        // onStopTrackingTouch. For example, progress 50 with max 100 and duration 200000 shows
        // 100000.
        if (fromUser && music != null) {
            musicCurrent.setText(MediaUtils.formatTime(music.getDuration() * progress / seekBar.getMax()));
            mView.getTvCurrent().setText(MediaUtils.formatTime(progress * music.getDuration() / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMusicServiceBinder != null && music != null) {
            // Converts the released bar position back to a playback position, such as 25 of 100
            // over a duration of 120000, which gives 30000; nothing happens while unbound or with
            // no song.
            mMusicServiceBinder.seekToSpecifiedPosition(seekBar.getProgress() * (int) music.getDuration() / seekBar.getMax());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_back:
                // Skips back ten steps of 1000, clamped at 0: currentTime 7000 seeks to 0, while
                // 25000 seeks to 15000.
                if (currentTime < 10 * 1000) {
                    mMusicServiceBinder.seekToSpecifiedPosition(0);
                } else {
                    mMusicServiceBinder.seekToSpecifiedPosition(currentTime - 10 * 1000);
                }

                break;
            case R.id.music_play:
                // The icon is switched right away instead of waiting for the service callback.
                if (mIsPlay) {
                    Intent intent = new Intent();
                    intent.setAction("PAUSE");
                    intent.setPackage(mView.getAct().getPackageName());
                    mView.getAct().startService(intent);
                    mView.getMusicPlayView().setImageResource(R.drawable.icon_play_v);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("PLAY");
                    intent.setPackage(mView.getAct().getPackageName());
                    mView.getAct().startService(intent);
                    mView.getMusicPlayView().setImageResource(R.drawable.icon_pause_w);
                }

                break;
            case R.id.music_next:
                Intent intent2 = new Intent();
                intent2.setAction("NEXT");
                intent2.setPackage(mView.getAct().getPackageName());
                mView.getAct().startService(intent2);
                break;
            // Stopping resets the speed to "1" and clears the app's show flags. It then sends STOP
            // and stops FloatViewService. finish only schedules the close, so the activity can
            // still be used for the calls that follow it.
            case R.id.music_stop:
                Intent intent3 = new Intent();
                intent3.setAction("STOP");
                intent3.setPackage(mView.getAct().getPackageName());
                mView.getAct().finish();
                App.show = false;
                App.music_show = false;
                mDataManager.setSpeed("1");
                mView.getAct().startService(intent3);
                mView.getAct().stopService(new Intent(mView.getAct(), FloatViewService.class));
                break;

            case R.id.music_to_play:
                // Skips forward ten steps of 1000, clamped at the song's duration. For example,
                // with a duration of 120000, currentTime 115000 seeks to 120000.
                if (music != null) {
                    if (currentTime + 10 * 1000 > music.getDuration()) {
                        mMusicServiceBinder.seekToSpecifiedPosition((int) music.getDuration());
                    } else {
                        mMusicServiceBinder.seekToSpecifiedPosition(currentTime + 10 * 1000);
                    }
                }
                break;

            case R.id.tv_speed:
                // Cycles through the speeds in order, 0.5, 1, 1.5, 2 and back to 0.5. The choice
                // is saved through DataManager so init and initCurrentPlayInfo can restore it, and
                // the service is told to play at the new rate.
                speedIndex++;
                if (speedIndex > 3) {
                    speedIndex = 0;
                }
                tvSpeed.setText(speeds[speedIndex] + "倍速");
                String s = speeds[speedIndex];
                mDataManager.setSpeed(s);
                mMusicServiceBinder.changeSpeed(Float.valueOf(s));
                break;
        }
    }
}
