/*
 * Drives the TV-casting control screen. init sizes the window and starts DLNA; once the DLNA
 * service is up, a registry listener collects devices and reconnects to the one saved in
 * App.device. A successful connect runs initTime, which binds the view's controls to the cast item
 * in App.tvBean and starts a one-second loop that polls the renderer's position into the labels
 * and seek bar. A bottom popup lists devices for switching, and since the popup creates the
 * adapter, later connects also start playback. Stopping, reaching three seconds before the end, or
 * bus code 1026 closes the screen, and onDestroy tears down the player, listener and poll.
 */
package com.gartario.yixi.module.music.presenter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.gartario.yixi.model.entity.content.MediaInfo;
import com.gartario.yixi.model.entity.music.TvBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.adapter.DevicesAdapter;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.dlnasender.api.listener.DLNADeviceConnectListener;
import com.gartario.yixi.module.content.listen.DLNARegistryListener;
import com.gartario.yixi.module.content.listen.DLNAStateCallback;
import com.pelnemex.dlnasender.DLNAManager;
import com.gartario.yixi.module.content.manager.DLNAPlayer;
import com.gartario.yixi.module.music.FloatTvViewService;
import com.gartario.yixi.module.music.MediaUtils;
import com.gartario.yixi.module.music.contract.MediaTvContract;
import com.gartario.yixi.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

public class MediaTvPresenter extends RxPresenter<MediaTvContract.MVPView>
        implements MediaTvContract.MVPPresenter, DLNADeviceConnectListener, SeekBar.OnSeekBarChangeListener {
    private DataManager mDataManager;

    private DeviceInfo mDeviceInfo;
    /**
     * Created only in initDlna, after DLNAManager reports connected; every control call goes
     * through it.
     */
    private DLNAPlayer mDLNAPlayer;
    /**
     * Runs the position poll; mRunnable is the single repeating task, replaced on each successful
     * connect.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    /**
     * Stays null until the device popup is first opened; initTime uses that to decide whether a
     * connect should also start playback.
     */
    private DevicesAdapter aidlAdapter;

    /**
     * Latest full device list, kept so the popup can show devices found before it existed.
     */
    private List<DeviceInfo> mDeviceInfoList = new ArrayList<>();
    private DLNARegistryListener mDLNARegistryListener;
    private TvBean mTvBean;
    /**
     * Passed to MediaInfo as the media type and checked on item click, where 0 makes the click do
     * nothing.
     */
    private int curItemType = 2;
    private PopupWindow popupSelectAidl;
    private ListView lvAidl;
    private View layoutDeviceEmpty;
    private View layoutDeviceFullView;

    @Inject
    public MediaTvPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * DLNAManager is initialised with a state callback; the player and registry listener are built
     * only in onConnected, so mDLNAPlayer stays null until then.
     */
    @Override
    public void onLoadData() {
        DLNAManager.getInstance().init(mView.getAct(), new DLNAStateCallback() {
            @Override
            public void onConnected() {
                Log.d(TAG, "DLNAManager ,onConnected");
                initDlna();

            }

            @Override
            public void onDisconnected() {
                Log.d(TAG, "DLNAManager ,onDisconnected");
            }
        });
    }

    private void initDlna() {
        mDLNAPlayer = new DLNAPlayer(mView.getAct());
        mDLNAPlayer.setConnectListener(this);
        // Each change brings the full device list, which replaces the one buffered in
        // mDeviceInfoList; once the adapter exists the buffered list is also re-shown.
        mDLNARegistryListener = new DLNARegistryListener(mView.getAct().getApplicationContext()) {
            @Override
            public void onDeviceChanged(List<DeviceInfo> tmpList) {
                mDeviceInfoList.clear();
                mDeviceInfoList.addAll(tmpList);
                if (aidlAdapter != null) {
                    splitList();
                }

                // Connects to the first device in the new list equal to App.device, so a saved
                // device is rejoined whenever a list containing it arrives; each such connect runs
                // initTime again.
                for (DeviceInfo item : tmpList) {
                    if (item.equals(App.device)) {
                        mDeviceInfo = item;
                        mDLNAPlayer.connect(item);
                        break;
                    }
                }
            }
        };
        DLNAManager.getInstance().registerListener(mDLNARegistryListener);
    }

    /**
     * Refills the adapter from the buffered list. The ListView's empty view manages
     * layoutDeviceEmpty, so only the full layout is switched on here when devices exist.
     */
    private void splitList() {
        aidlAdapter.clear();
        aidlAdapter.addAll(mDeviceInfoList);
        if (mDeviceInfoList.size() > 0) { // 有设备功能
            layoutDeviceFullView.setVisibility(View.VISIBLE);
            layoutDeviceEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Stretches the activity window to the display's real size, anchored to the top, before
     * starting DLNA and listening on the bus.
     */
    @Override
    public void init(Intent intent) {
        Log.i("test", "mFloatView.onClick init");
        Display display1 = mView.getAct().getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display1.getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Window window = mView.getAct().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
        onLoadData();
        registerRxBus();
    }

    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                // Any bus message with code 1026 closes this screen.
                if (rxBusMessage.getRxBizCode() == 1026) {
                    mView.getAct().finish();
                }
            }
        });
    }

    @Override
    public void onConnect(DeviceInfo deviceInfo, int status) {
        // Only DLNAPlayer.CONNECTED (100000) counts as a successful connect; any other status
        // leaves the controls unbound and polling off.
        if (status == DLNAPlayer.CONNECTED) {
            initTime();
        }
    }

    @Override
    public void onDisconnect(DeviceInfo deviceInfo, int type, int errorCode) {

    }

    /**
     * Does nothing without App.tvBean. Once the picker has been opened (adapter exists), every
     * connect resends the item and starts it; before that, the screen only attaches to what the
     * renderer is already playing. It then fills the labels, binds the controls and starts
     * polling.
     */
    private void initTime() {
        if (App.tvBean != null) {
            if (aidlAdapter != null) {
                startPlay();
            }
            mTvBean = App.tvBean;
            mView.getVideoTotal().setText(MediaUtils.formatTime(mTvBean.getDuration()));
            mView.getTvTotal().setText(MediaUtils.formatTime(mTvBean.getDuration()));
            // Max 100 makes the seek bar a percentage: 30 s of a 120 s item shows 25.
            mView.getVideoSeekbar().setMax(100);
            mView.getVideoTitle().setText(mTvBean.getTitle());
            mView.getVideoSeekbar().setOnSeekBarChangeListener(this);

            mView.getVideoStop().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopTv();
                }
            });
            mView.getVideoPlay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's tag string holds the state: "true" means playing, so a tap
                    // pauses, shows the play icon and posts bus code 1050; any other tag resumes.
                    if (mView.getVideoPlay().getTag().equals("true")) {
                        mView.getVideoPlay().setImageResource(R.drawable.icon_play_v);
                        mView.getVideoPlay().setTag("false");
                        pauseTv();
                        RxBus.getDefault().post(new RxBusMessage(1050));
                    } else {
                        mView.getVideoPlay().setImageResource(R.drawable.icon_pause_w);
                        mView.getVideoPlay().setTag("true");
                        playTv();
                    }
                }
            });
            // Hides the floating TV view while the device picker is up; the popup's dismiss
            // listener shows it again.
            mView.getSelectTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopWindow();
                    Intent intent = new Intent(mView.getAct(), FloatTvViewService.class);
                    intent.setAction("TV_HIDE");
                    mView.getAct().startService(intent);
                }
            });
            mView.getBottomView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A touch going down on the bottom view closes the screen; returning false
                    // leaves the event to other handlers.
                    if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN)) {
                        mView.getAct().finish();
                    }
                    return false;
                }
            });

            // Removing the previous task first keeps a single poll loop even when connect succeeds
            // several times.
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Asks the renderer for its position; the reply arrives in onReceived, and
                    // updateProgress posts to the UI thread itself, so this handler need not run
                    // there.
                    mDLNAPlayer.getPositionInfo(new DLNAControlCallback() {
                        @Override
                        public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

                        }

                        @Override
                        public void onReceived(
                                ActionInvocation invocation, Object... values) {
                            // Each returned value is treated as a PositionInfo, and its elapsed
                            // seconds become the item's current time. The view is then refreshed
                            // once.
                            int length = values.length;
                            for (int i = 0; i < length; i++) {
                                PositionInfo positionInfo = (PositionInfo) values[i];
                                mTvBean.setCurrent(positionInfo
                                        .getTrackElapsedSeconds());
                                // 已播放秒数不为0且距总时长还剩3秒时结束投屏
                                if (positionInfo.getTrackElapsedSeconds() != 0
                                        && positionInfo.getTrackElapsedSeconds() == positionInfo
                                        .getTrackDurationSeconds()-3) {
                                    clearInfo();
                                }
                            }
                            updateProgress();
                        }

                        @Override
                        public void onSuccess(ActionInvocation invocation) {

                        }
                    });
                    // Reschedules right after sending the request, not on reply, so polling goes
                    // on every second even when requests fail, until onDestroy removes it.
                    mHandler.postDelayed(this, 1000);
                }
            };
            mHandler.postDelayed(mRunnable, 1000);
        }
    }

    /**
     * Builds the MediaInfo from App.tvBean: the id is the URL's bytes in Base64 without line
     * breaks, and an empty URL leaves id and URI unset. The result of start is ignored.
     */
    private void startPlay() {
        String url = App.tvBean.getUrl();
        MediaInfo mediaInfo = new MediaInfo();
        if (!TextUtils.isEmpty(url)) {
            mediaInfo.setMediaId(Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
            mediaInfo.setUri(url);
        }
        mediaInfo.setMediaName(App.tvBean.getTitle());
        mediaInfo.setMediaType(curItemType);
        mDLNAPlayer.setDataSource(mediaInfo);
        mDLNAPlayer.start(new DLNAControlCallback() {
            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

            }

            @Override
            public void onReceived(
                    ActionInvocation invocation, Object... values) {

            }

            @Override
            public void onSuccess(ActionInvocation invocation) {

            }
        });
    }


    /**
     * Loads the typeface file from the app's assets on each call and turns off font padding.
     */
    private void replaceFont(TextView mTextView, Context context) {
        Typeface mFace = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        mTextView.setTypeface(mFace);
        mTextView.setIncludeFontPadding(false);
    }

    /**
     * Builds the picker popup on the first call only: the adapter, empty and full layouts, dismiss
     * handling and animation are set up once, and splitList shows any devices already buffered.
     * Later calls toggle it, either dismissing it or showing it at the bottom of the decor view.
     */
    private void showPopWindow() {
        View layoutTop = mView.getAct().getLayoutInflater().inflate(R.layout.act_select_aidl, null);
        replaceFont((TextView) layoutTop.findViewById(R.id.tv_title), mView.getAct());
        lvAidl = (ListView) layoutTop.findViewById(R.id.lvAidl);

        if (popupSelectAidl == null) {
            aidlAdapter = new DevicesAdapter(mView.getAct());
            lvAidl.setAdapter(aidlAdapter);
            layoutDeviceEmpty = layoutTop.findViewById(R.id.layoutDeviceEmpty);
            layoutDeviceFullView = layoutTop.findViewById(R.id.layoutDeviceFull);
            View topView = layoutTop.findViewById(R.id.top_view);
            lvAidl.setEmptyView(layoutDeviceEmpty);
            popupSelectAidl = new PopupWindow(layoutTop, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true);

            popupSelectAidl.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    startbgAnimation(mView.getAct(), false);
                    Intent intent = new Intent(mView.getAct(), FloatTvViewService.class);
                    intent.setAction("TV_SHOW");
                    mView.getAct().startService(intent);
                }
            });
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupSelectAidl.dismiss();
                }
            });
            popupSelectAidl.setAnimationStyle(R.style.mypopwindow_anim_style);
            splitList();
        }
        if (popupSelectAidl.isShowing()) {
            popupSelectAidl.dismiss();
        } else {
            popupSelectAidl.showAtLocation(mView.getAct().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // Picking a device connects to it and closes the popup. When that connect succeeds,
        // onConnect runs initTime, which now starts playback because the adapter exists.
        lvAidl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (curItemType == 0) {
                    return;
                }
                DeviceInfo item = (DeviceInfo) aidlAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                mDLNAPlayer.connect(item);
                popupSelectAidl.dismiss();

            }
        });
        // Dims the activity window while the picker is open; onDismiss animates it back.
        startbgAnimation(mView.getAct(), true);
    }

    ///改变窗口透明度:isAdd 为true时由1.0降到0.8, 为false时由0.8恢复到1.0
    private static void startbgAnimation(final Activity activity, boolean isAdd) {
        float start, end;
        if (isAdd) {
            start = 1.0f;
            end = 0.8f;
        } else {
            end = 1.0f;
            start = 0.8f;
        }
        // The same LayoutParams object is updated and re-applied on every frame, so the window
        // alpha follows the animator for its 200 ms run.
        final WindowManager.LayoutParams mWindowLayoutParams = activity.getWindow().getAttributes();
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(start, end);
        alphaAnimation.setDuration(200);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.addUpdateListener((ValueAnimator animation) -> {
            mWindowLayoutParams.alpha = (Float) animation.getAnimatedValue(); //获取动画的改变的一个值
            activity.getWindow().setAttributes(mWindowLayoutParams);
        });
        alphaAnimation.start();
    }

    /**
     * Sends stop and closes the screen at once, without waiting for the renderer's reply.
     */
    private void stopTv() {
        mDLNAPlayer.stop(new DLNAControlCallback() {
            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

            }

            @Override
            public void onReceived(
                    ActionInvocation invocation, Object... values) {

            }

            @Override
            public void onSuccess(ActionInvocation invocation) {

            }

        });
        clearInfo();
    }

    /**
     * Resets the global cast flags, hides the floating view, finishes the activity and drops
     * App.tvBean, so a later initTime finds nothing to bind.
     */
    private void clearInfo() {
        App.tv_show = false;
        App.tv_float_show = false;
        Intent intent = new Intent(mView.getAct(), FloatTvViewService.class);
        intent.setAction("TV_HIDE");
        mView.getAct().startService(intent);
        mView.getAct().finish();
        App.tvBean = null;
    }

    /**
     * Sends pause to the renderer; replies and failures are ignored, and the caller has already
     * switched the button state.
     */
    private void pauseTv() {
        mDLNAPlayer.pause(new DLNAControlCallback() {
            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

            }

            @Override
            public void onReceived(
                    ActionInvocation invocation, Object... values) {

            }

            @Override
            public void onSuccess(ActionInvocation invocation) {

            }

        });
    }

    /**
     * Resumes on the renderer; as with pause, the outcome is not checked.
     */
    private void playTv() {
        mDLNAPlayer.play(new DLNAControlCallback() {
            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... values) {

            }

            @Override
            public void onSuccess(ActionInvocation invocation) {

            }
        });
    }

    /**
     * Releases the player, unregisters the device listener and stops the poll. An exception from
     * unregistering is swallowed, so the poll is still removed.
     */
    @Override
    public void onDestroy() {
        if (mDLNAPlayer != null) {
            mDLNAPlayer.destroy();
        }
        try {
            DLNAManager.getInstance().unregisterListener(mDLNARegistryListener);
        } catch (Exception e) {
        }
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Parses the value as a long, turns it into the time string that formatTimeAll returns, and
     * asks the renderer to seek there.
     */
    private void changeProgress(String s) { // 拖动进度调节
        String formatTimeAll = MediaUtils.formatTimeAll(Long.valueOf(s));
        mDLNAPlayer.seekTo(formatTimeAll, new DLNAControlCallback() {
            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... values) {

            }

            @Override
            public void onSuccess(ActionInvocation invocation) {

            }
        });
    }

    /**
     * Posts to the UI thread because it is called from the position reply. Example: current 45
     * with duration 180 gives progress 45 × 100 / 180 = 25.
     */
    private void updateProgress() {
        mView.getAct().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.getVideoCurrent().setText(
                        MediaUtils.formatTime(mTvBean.getCurrent()));
                mView.getTvCurrent().setText(
                        MediaUtils.formatTime(mTvBean.getCurrent()));
                int progress = (int) (mTvBean.getCurrent()
                        * mView.getVideoSeekbar().getMax() / mTvBean.getDuration());
                mView.getVideoSeekbar().setProgress(progress);
            }
        });
    }

    /**
     * 进度条变化时调用
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the labels, showing the time under the thumb: progress 50 of 100
        // on a 200 s item shows 100 s. Updates from polling pass fromUser false and are skipped.
        if (fromUser) {
            mView.getVideoCurrent().setText(
                    MediaUtils.formatTime(mTvBean.getDuration() * progress / seekBar.getMax()));
            mView.getTvCurrent().setText(
                    MediaUtils.formatTime(progress * mTvBean.getDuration() / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek target uses getSourceDuration: progress 25 with a source duration of 200 gives
        // 25 × 200 / 100 = 50, multiplied by 1000 to 50000 before changeProgress.
        changeProgress(String.valueOf((seekBar.getProgress() * mTvBean.getSourceDuration() / seekBar.getMax()) * 1000L));
    }
}
