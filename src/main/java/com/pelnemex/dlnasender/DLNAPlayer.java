/*
 * Drives a DLNA media renderer over UPnP. It holds a playlist of MediaInfo entries, starts a
 * chosen MediaUrl, and reports outcomes to the WXDLNAMethodCallback list under a method-name
 * string such as "Start", "GetState" or "UpdatePosition". After the first accepted start, a
 * background thread polls GetPositionInfo and GetTransportInfo every pollIntervalSeconds and
 * derives a Constant.State from the answers. That thread can skip a head section once per track
 * and, near the tail, plays the next entry or stops. It shares state, positionInfo, headSkipped
 * and positionPolling with action callbacks and callers, and stopDLNA or destroy end it. A
 * separate task browses and prunes the device registry every ten seconds.
 */
package com.pelnemex.dlnasender;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Base64;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.dlnasender.api.listener.DLNARegistryListener;
import com.pelnemex.dlnasender.api.listener.WXDLNAMethodCallback;
import com.pelnemex.dlnasender.manager.TaskExecutor;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;
import com.pelnemex.wxcastcommonlib.utils.AESUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

/**
 * Results reach listeners only through notifySuccess and notifyFailure. A listener tells answers
 * apart by the method-name string and casts the Object payload to match it, e.g. Constant.State
 * for "GetState" and the API PositionInfo bean for "UpdatePosition".
 */
final public class DLNAPlayer extends DlnaController {
    final public static String TAG = "f";

    /**
     * Null marks a track whose state has not been reported yet. An accepted start and a successful
     * stop both reset it, and the poller's next round turns null into Loading. Later rounds move
     * it among Play, Pause and Complete; Stop is only sent to listeners, never stored here.
     */
    Constant.State state;
    /**
     * The last PositionInfo the poller received, or null right after a start or stop. When
     * positionCallbackEnabled is true, getPosition and seekRelative answer from this cached value
     * instead of asking the renderer.
     */
    public PositionInfo positionInfo;
    /**
     * Upper bound that setVolume clamps requests to; destroy sets it to 0.
     */
    public int maxVolume = 100;
    /**
     * The last volume the renderer acknowledged through setVolume, except that adjustVolume
     * changes it before sending. The constructor seeds it from the phone's music stream.
     */
    public int volume = 30;
    /**
     * Held while notifyFailure and notifySuccess walk the callbacks list.
     */
    private final Object lock = new Object();
    /**
     * Listeners for every reported result. Null entries are skipped. destroy clears and nulls the
     * list, after which both notify methods return without calling anyone.
     */
    public List<WXDLNAMethodCallback> callbacks = new ArrayList<>();
    /**
     * When true, the first accepted start launches the polling thread, and position reads and
     * relative seeks use the cached positionInfo. When false, those two ask the renderer each
     * time.
     */
    public boolean positionCallbackEnabled = true;
    /**
     * Seconds slept between polling rounds. The sleeps multiply by 1000L, so e.g. 2 gives 2000 ms,
     * and large values do not overflow int arithmetic.
     */
    public int pollIntervalSeconds = 1;
    /**
     * With LIST_LOOP, playNext and playPrevious wrap from one end of mediaInfoList to the other;
     * any other mode stops at the ends.
     */
    public Constant.ListLoopMode loopMode = Constant.ListLoopMode.NO_LOOP;

    /**
     * Starts volume at the phone's current STREAM_MUSIC index, which uses that stream's own scale
     * rather than maxVolume. If no AudioManager is returned, the default of 30 stays.
     */
    public DLNAPlayer(Context context) {
        super(context);
        AudioManager systemService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (systemService != null) {
            volume = systemService.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Returns silently when DLNAManager has no context or UPnP service yet, or when l is null.
     * Otherwise the listener joins DLNAManager.listeners and is handed the registry's current
     * devices at once, so it does not wait for the next discovery event.
     */
    public final static void registerDeviceListener(DLNARegistryListener l) {
        WXCastLog.i(TAG, "registerDeviceListener");
        DLNAManager dlnaManager = DLNAManager.getInstance();
        if (dlnaManager.isContextNull() || dlnaManager.isUpnpServiceNull()) {
            return;
        }

        if (l == null) return;
        dlnaManager.listeners.add(l);
        //监听上次缓存设备列表
        l.onDeviceChanged(dlnaManager.upnpService.getRegistry().getDevices());
    }

    /**
     * Removes l from both the UPnP registry and DLNAManager.listeners. If upnpService is already
     * null it returns first, so l stays in the manager's list.
     */
    public final static void unregisterDeviceListener(DLNARegistryListener l) {
        WXCastLog.i(TAG, "unregisterListener");
        DLNAManager dlnaManager = DLNAManager.getInstance();
        if (dlnaManager.upnpService == null) return;
        if (l == null) return;
        dlnaManager.upnpService.getRegistry().removeListener(l);
        if (dlnaManager.listeners != null) {
            dlnaManager.listeners.remove(l);
        }
    }

    /**
     * True while refreshTask's loop runs. refreshDevices checks it so that a call during a running
     * search does not submit a second task.
     */
    private boolean searching = false;
    /**
     * Ensures the poller's head skip happens at most once per track. It is set at the first report
     * with a positive duration and head length, and cleared by an accepted start or a successful
     * stop.
     */
    boolean headSkipped;

    /**
     * Logs first, then fans the failure out to each non-null listener in list order.
     */
    private void notifyFailure(String method, int errorCode, String errorMsg) {
        WXCastLog.e(TAG, method + ", " + errorCode + ", " + errorMsg);
        if (callbacks != null) {
            synchronized (lock) {
                for (int i = 0; i < callbacks.size(); i++) {
                    if (callbacks.get(i) == null) continue;
                    callbacks.get(i).onFailure(method, errorCode, errorMsg);
                }
            }
        }
    }

    /**
     * The payload type follows the method name; e.g. "SetVolume" carries the clamped Integer and
     * "SeekTo" the requested Long seconds.
     */
    private void notifySuccess(String method, Object object) {
        if (callbacks != null) {
            synchronized (lock) {
                for (int i = 0; i < callbacks.size(); i++) {
                    if (callbacks.get(i) == null) continue;
                    callbacks.get(i).onSuccess(method, object);
                }
            }
        }
    }


    /**
     * Sends the URL through the parent controller, and all follow-up happens in the callback.
     * Fields describing the current track change only when the renderer accepts, so a refused
     * start leaves the previous mediaInfo and currentMediaUrl in place.
     */
    private void startPlayback(MediaInfo.MediaUrl mediaUrl) {
        WXCastLog.i(TAG, "start");
        super.startPlayback(mediaUrl, new DLNAControlCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {
                WXCastLog.d(TAG, "startPlay success");
                try {
                    mediaInfo = findMediaInfo(mediaUrl);
                    currentMediaUrl = mediaUrl;
                    // Clearing positionInfo, state and headSkipped lets an already running poller
                    // treat the new track as fresh. Its next round reports Loading, and the head
                    // skip can run again.
                    positionInfo = null;
                    state = null;
                    headSkipped = false;
                    // Only one polling thread is started. When one already runs, this return
                    // leaves it to pick up the reset fields, and the finally block still sends
                    // "Start".
                    if (positionPolling) return;
                    positionPolling = true;

                    WXCastLog.d(TAG, "startCast needPositionCallback:" + positionCallbackEnabled);
                    if (positionCallbackEnabled) {
                        // The poller runs on the executor named "DLNA_positionInfo" and loops
                        // until positionPolling becomes false.
                        TaskExecutor.getExecutor("DLNA_positionInfo").submit(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        WXCastLog.d(TAG, "runPositionThread");
                                        // Capability flags are 1 for supported and 0 for not, and
                                        // are checked once when the thread starts. Each missing
                                        // action is reported once, as a failure of the result it
                                        // would have fed.
                                        int getPositionInfo = 1;
                                        int getTransportInfo = 1;
                                        if (!hasAction("GetPositionInfo")) {
                                            getPositionInfo = 0;
                                            notifyFailure("UpdatePosition", 3107, "receiver dont support this action !");
                                        }
                                        if (!hasAction("GetTransportInfo")) {
                                            getTransportInfo = 0;
                                            notifyFailure("GetState", 3107, "receiver dont support this action !");
                                        }

                                        // With neither action available there is nothing to poll,
                                        // so the thread ends here.
                                        if (getPositionInfo == 0 && getTransportInfo == 0) {
                                            WXCastLog.e(TAG, "not support getPosition and getState !!!");
                                            return;
                                        }

                                        try {
                                            // Waits one second before the first query.
                                            Thread.sleep(1000);
                                            // Each round fires the position query and then the
                                            // transport query without waiting for either answer.
                                            // The positionInfo tested before the transport query
                                            // may therefore still hold the previous round's
                                            // report.
                                            while (positionPolling) {
                                                // The first round of a track only announces Loading
                                                // and loops again without sleeping, so the first
                                                // real query follows immediately.
                                                if (state == null) {
                                                    state = Constant.State.Loading;
                                                    notifySuccess("GetState", state);
                                                    continue;
                                                }
                                                //getPosition支持与否 影响状态变更
                                                if (getPositionInfo != 0)
                                                    getPositionInfo(new DLNAControlCallback() {
                                                        @Override
                                                        public void onSuccess(ActionInvocation invocation) {

                                                        }

                                                        @Override
                                                        public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                                                            WXCastLog.e(TAG, "UpdatePosition position: " + positionInfo);
                                                            // Failures after the track is Complete are ignored.
                                                            // Otherwise only codes 3108 and 3109 reach
                                                            // listeners; other codes are just logged.
                                                            if (state != Constant.State.Complete) {
                                                                if (errorCode == 3108 || errorCode == 3109)
                                                                    notifyFailure("UpdatePosition", errorCode, errorMsg);
                                                                WXCastLog.e(TAG, "UpdatePosition errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onReceived(ActionInvocation invocation, Object... extra) {
                                                            try {
                                                                // The previous relative time is kept before
                                                                // positionInfo is replaced, because the tail test
                                                                // below works on the last report rather than this
                                                                // one.
                                                                String old = "";
                                                                if (positionInfo != null) old = positionInfo.getRelTime();
                                                                if (extra == null || extra[0] == null) {
                                                                    WXCastLog.e(TAG, "extra is null");
                                                                    return;
                                                                }
                                                                positionInfo = (PositionInfo) extra[0];
                                                                // Durations here are in seconds: ModelUtil parses
                                                                // the track duration, and the head length is passed
                                                                // to seekTo, which takes seconds.
                                                                long total = ModelUtil.fromTimeString(positionInfo.getTrackDuration());
                                                                long headDuration;
                                                                long tailDuration;
                                                                // Without a current URL, no head or tail section
                                                                // applies.
                                                                if (currentMediaUrl != null) {
                                                                    headDuration = currentMediaUrl.getHeadDuration();
                                                                    tailDuration = currentMediaUrl.getTailDuration();
                                                                } else {
                                                                    headDuration = 0;
                                                                    tailDuration = 0;
                                                                    WXCastLog.e(TAG, "mMediaUrl is null !!!");
                                                                }
                                                                // Head skip example: a head of 90 in a 1500 s track
                                                                // seeks to 90, publishes this report and returns, so
                                                                // this round skips the tail test. With a head of
                                                                // 1600, headSkipped is still set, so the invalid
                                                                // value is logged once and playback continues where
                                                                // it is.
                                                                if (total > 0 && headDuration > 0 && !headSkipped) {
                                                                    headSkipped = true;
                                                                    if (headDuration < total) {
                                                                        WXCastLog.d(TAG, "skip headDuration:" + headDuration);
                                                                        seekTo(headDuration);
                                                                        com.pelnemex.dlnasender.api.bean.PositionInfo p = new com.pelnemex.dlnasender.api.bean.PositionInfo(positionInfo);
                                                                        notifySuccess("UpdatePosition", p);
                                                                        return;
                                                                    } else {
                                                                        WXCastLog.e(TAG, "headDuration is invalid:" + headDuration + ", total:" + total);
                                                                    }
                                                                }
                                                                com.pelnemex.dlnasender.api.bean.PositionInfo p = new com.pelnemex.dlnasender.api.bean.PositionInfo(positionInfo);
                                                                notifySuccess("UpdatePosition", p);
                                                                long mPeroid = ModelUtil.fromTimeString(positionInfo.getTrackDuration());
                                                                // Tail test example: with a 1500 s track and a 60 s
                                                                // tail, the track becomes Complete once the previous
                                                                // report reached 1439, since 1439 + 60 + 1 >= 1500.
                                                                // With no tail it needs 1499. The state check makes
                                                                // this fire once per track.
                                                                if (mPeroid != 0 && ModelUtil.fromTimeString(old) + tailDuration + 1 >= mPeroid && state != Constant.State.Complete) {
                                                                    //这里做tail 跳过处理
                                                                    state = Constant.State.Complete;
                                                                    notifySuccess("GetState", state);
                                                                    WXCastLog.d(TAG, "skip tailDuration " + tailDuration + " mPeriod:" + currentPosition + " time:" + ((System.currentTimeMillis() - duration) / 1000));
                                                                    // After Complete, the list continues only when it is
                                                                    // not empty and either currentPosition is -1 or the
                                                                    // seconds since the list was set are below
                                                                    // currentPosition; duration holds that start time in
                                                                    // milliseconds. E.g. currentPosition 3600 with a
                                                                    // list set 1000 s ago plays the next entry.
                                                                    // Otherwise, or when playNext returns false,
                                                                    // playback stops.
                                                                    if (mediaInfoList.size() > 0 && (currentPosition == -1 || ((System.currentTimeMillis() - duration) / 1000) < currentPosition)) {
                                                                        if (!playNext()) {
                                                                            stopDLNA();
                                                                        }
                                                                    } else {
                                                                        stopDLNA();
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                // Any exception while handling a report, such as a
                                                                // failed cast or parse, is logged and polling goes
                                                                // on.
                                                                WXCastLog.e(TAG, "UpdatePosition " + e.getMessage());
                                                            }
                                                        }
                                                    });


                                                // When position is also supported, this round sleeps
                                                // and skips the transport query until a report with
                                                // a positive track duration exists. Without position
                                                // support, the transport query runs every round.
                                                if (getTransportInfo != 0) {
                                                    if (getPositionInfo != 0) {
                                                        //状态流转 一定得要有总时长
                                                        if (positionInfo == null || ModelUtil.fromTimeString(positionInfo.getTrackDuration()) <= 0) {
                                                            Thread.sleep(pollIntervalSeconds * 1000L);
                                                            continue;
                                                        }
                                                    }

                                                    getTransportInfo(new DLNAControlCallback() {
                                                        @Override
                                                        public void onSuccess(ActionInvocation invocation) {

                                                        }

                                                        @Override
                                                        public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                                                            WXCastLog.e(TAG, "GetState errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                                                        }

                                                        @Override
                                                        public void onReceived(ActionInvocation invocation, Object... extra) {
                                                            try {
                                                                // requireNonNull turns a missing extras array into
                                                                // an exception, which the catch below logs.
                                                                TransportInfo transportInfo = (TransportInfo) Objects.requireNonNull(extra)[0];
                                                                // STOPPED and PAUSED_PLAYBACK are reported once
                                                                // each, when the state changes. PLAYING becomes Play
                                                                // only after Loading, and not while the position
                                                                // sits at 100 percent or the duration is zero, so a
                                                                // renderer still saying PLAYING at the end does not
                                                                // undo Complete. Other values, such as
                                                                // TRANSITIONING, are only logged.
                                                                switch (transportInfo.getCurrentTransportState().getValue()) {
                                                                    case "STOPPED":
                                                                        if (state != Constant.State.Complete) {
                                                                            state = Constant.State.Complete;
                                                                            notifySuccess("GetState", state);
                                                                        }
                                                                        break;
                                                                    case "PLAYING":
                                                                        if (state == null || state == Constant.State.Play
                                                                                || positionInfo.getElapsedPercent() == 100
                                                                                || ModelUtil.fromTimeString(positionInfo.getTrackDuration()) == 0) {
                                                                            return;
                                                                        }
                                                                        state = Constant.State.Play;
                                                                        notifySuccess("GetState", state);
                                                                        break;
                                                                    case "PAUSED_PLAYBACK":
                                                                        if (state != Constant.State.Pause) {
                                                                            state = Constant.State.Pause;
                                                                            notifySuccess("GetState", state);
                                                                        }
                                                                        break;
                                                                    default:
                                                                        WXCastLog.e(TAG, "other info:" + transportInfo);
                                                                        break;
                                                                }
                                                            } catch (Exception e) {
                                                                WXCastLog.e(TAG, "GetState " + e.getMessage());
                                                            }
                                                        }
                                                    });
                                                }

                                                // Pause between rounds.
                                                Thread.sleep(pollIntervalSeconds * 1000L);
                                            }
                                        } catch (InterruptedException e) {
                                            // An interrupt during any sleep above lands here.
                                            // Polling then continues in a loop with the same steps
                                            // whose sleeps catch their own interrupts, so from
                                            // then on only positionPolling ends the thread.
                                            WXCastLog.e(e, "runPositionThread error");
                                            e.printStackTrace();
                                            // Runs until stopDLNA or destroy clears
                                            // positionPolling; each round performs the queries and
                                            // state changes of the loop above.
                                            while (positionPolling) {
                                                if (state == null) {
                                                    state = Constant.State.Loading;
                                                    notifySuccess("GetState", state);
                                                    continue;
                                                }
                                                //getPosition时间明确性与否 影响状态变更
                                                if (getPositionInfo != 0)
                                                    getPositionInfo(new DLNAControlCallback() {
                                                        @Override
                                                        public void onSuccess(ActionInvocation invocation) {

                                                        }

                                                        @Override
                                                        public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                                                            WXCastLog.e(TAG, "UpdatePosition position: " + positionInfo);
                                                            if (state != Constant.State.Complete) {
                                                                if (errorCode == 3108 || errorCode == 3109)
                                                                    notifyFailure("UpdatePosition", errorCode, errorMsg);
                                                                WXCastLog.e(TAG, "UpdatePosition errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onReceived(ActionInvocation invocation, Object... extra) {
                                                            try {
                                                                String old = "";
                                                                if (positionInfo != null) old = positionInfo.getRelTime();
                                                                if (extra == null || extra[0] == null) {
                                                                    WXCastLog.e(TAG, "extra is null");
                                                                    return;
                                                                }
                                                                positionInfo = (PositionInfo) extra[0];
                                                                long total = ModelUtil.fromTimeString(positionInfo.getTrackDuration());
                                                                long headDuration;
                                                                long tailDuration;
                                                                if (currentMediaUrl != null) {
                                                                    headDuration = currentMediaUrl.getHeadDuration();
                                                                    tailDuration = currentMediaUrl.getTailDuration();
                                                                } else {
                                                                    headDuration = 0;
                                                                    tailDuration = 0;
                                                                    WXCastLog.e(TAG, "mMediaUrl is null !!!");
                                                                }
                                                                if (total > 0 && headDuration > 0 && !headSkipped) {
                                                                    headSkipped = true;
                                                                    if (headDuration < total) {
                                                                        WXCastLog.d(TAG, "skip headDuration:" + headDuration);
                                                                        seekTo(headDuration);
                                                                        com.pelnemex.dlnasender.api.bean.PositionInfo p = new com.pelnemex.dlnasender.api.bean.PositionInfo(positionInfo);
                                                                        notifySuccess("UpdatePosition", p);
                                                                        return;
                                                                    } else {
                                                                        WXCastLog.e(TAG, "headDuration is invalid:" + headDuration + ", total:" + total);
                                                                    }
                                                                }
                                                                com.pelnemex.dlnasender.api.bean.PositionInfo p = new com.pelnemex.dlnasender.api.bean.PositionInfo(positionInfo);
                                                                notifySuccess("UpdatePosition", p);
                                                                long mPeroid = ModelUtil.fromTimeString(positionInfo.getTrackDuration());
                                                                if (mPeroid != 0 && ModelUtil.fromTimeString(old) + tailDuration + 1 >= mPeroid && state != Constant.State.Complete) {
                                                                    //这里做tail 跳过处理
                                                                    state = Constant.State.Complete;
                                                                    notifySuccess("GetState", state);
                                                                    WXCastLog.d(TAG, "skip tailDuration " + tailDuration + " mPeriod:" + currentPosition + " time:" + ((System.currentTimeMillis() - duration) / 1000));
                                                                    if (mediaInfoList.size() > 0 && (currentPosition == -1 || ((System.currentTimeMillis() - duration) / 1000) < currentPosition)) {
                                                                        if (!playNext()) {
                                                                            stopDLNA();
                                                                        }
                                                                    } else {
                                                                        stopDLNA();
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                WXCastLog.e(TAG, "UpdatePosition " + e.getMessage());
                                                            }
                                                        }
                                                    });


                                                if (getTransportInfo != 0) {
                                                    if (getPositionInfo != 0) {
                                                        //状态流转 一定得要有总时长
                                                        if (positionInfo == null || ModelUtil.fromTimeString(positionInfo.getTrackDuration()) <= 0) {
                                                            // This wait catches its own interrupt and then
                                                            // starts the next round, as the end-of-round sleep
                                                            // below also does.
                                                            try {
                                                                Thread.sleep(pollIntervalSeconds * 1000L);
                                                            } catch (InterruptedException interruptedException) {
                                                                WXCastLog.e(interruptedException, "runPositionThread error");
                                                                interruptedException.printStackTrace();
                                                            }
                                                            continue;
                                                        }
                                                    }

                                                    getTransportInfo(new DLNAControlCallback() {
                                                        @Override
                                                        public void onSuccess(ActionInvocation invocation) {

                                                        }

                                                        @Override
                                                        public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                                                            WXCastLog.e(TAG, "GetState errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                                                        }

                                                        @Override
                                                        public void onReceived(ActionInvocation invocation, Object... extra) {
                                                            try {
                                                                TransportInfo transportInfo = (TransportInfo) Objects.requireNonNull(extra)[0];
                                                                switch (transportInfo.getCurrentTransportState().getValue()) {
                                                                    case "STOPPED":
                                                                        if (state != Constant.State.Complete) {
                                                                            state = Constant.State.Complete;
                                                                            notifySuccess("GetState", state);
                                                                        }
                                                                        break;
                                                                    case "PLAYING":
                                                                        if (state == null || state == Constant.State.Play
                                                                                || positionInfo.getElapsedPercent() == 100
                                                                                || ModelUtil.fromTimeString(positionInfo.getTrackDuration()) == 0) {
                                                                            return;
                                                                        }
                                                                        state = Constant.State.Play;
                                                                        notifySuccess("GetState", state);
                                                                        break;
                                                                    case "PAUSED_PLAYBACK":
                                                                        if (state != Constant.State.Pause) {
                                                                            state = Constant.State.Pause;
                                                                            notifySuccess("GetState", state);
                                                                        }
                                                                        break;
                                                                    default:
                                                                        WXCastLog.e(TAG, "other info:" + transportInfo);
                                                                        break;
                                                                }
                                                            } catch (Exception e) {
                                                                WXCastLog.e(TAG, "GetState " + e.getMessage());
                                                            }
                                                        }
                                                    });
                                                }
                                                try {
                                                    Thread.sleep(pollIntervalSeconds * 1000L);
                                                } catch (InterruptedException interruptedException) {
                                                    WXCastLog.e(interruptedException, "runPositionThread error");
                                                    interruptedException.printStackTrace();
                                                }
                                            }
                                        }

                                    }
                                }
                        );
                    }


                } catch (Exception e) {
                    // Exceptions while setting up the track or the poller are logged so that the
                    // finally block can still report "Start".
                    WXCastLog.e(e, TAG + " start onSuccess something wrong ");
                } finally {
                    // Listeners receive "Start" after every accepted start, carrying the current
                    // mediaInfo, even when the poller was already running or setup threw.
                    notifySuccess("Start", mediaInfo);
                }

            }

            // A refused start changes no fields; a running poller keeps polling the old track.
            final public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                notifyFailure("Start", errorCode, errorMsg);
            }

            final public void onReceived(ActionInvocation invocation, Object... extra) {
            }
        });
    }

    /**
     * Stops both background loops by clearing their flags and drops all listeners before tearing
     * down DLNAManager and the parent controller. Action answers that arrive during or after
     * teardown therefore reach no listener.
     */
    @Override
    public void destroy() {
        WXCastLog.i(TAG, "destroy");
        // With both volume fields at 0, any later setVolume call clamps to 0.
        maxVolume = volume = 0;
        positionPolling = false;
        refreshing = false;
        refreshTask = null;
        if (callbacks != null) {
            callbacks.clear();
            callbacks = null;
        }
        DLNAManager.getInstance().destroy();
        super.destroy();
        WXCastLog.i(TAG, "destroy end");
    }

    /**
     * Discovery loop: every ten seconds it starts a browse and removes registry devices without a
     * service of avTransportType. It probes the rest with GetCurrentTransportActions and removes
     * any device whose probe fails. It runs while refreshing is true, which in this class only
     * destroy clears, and exits early if upnpService becomes null.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            WXCastLog.i(TAG, "refreshDevice");
            // Without a UPnP service the task ends at once and searching is never set.
            if (upnpService != null) {
                searching = true;
                while (refreshing) {
                    DLNAManager.getInstance().startBrowser();
                    // Devices lacking the service are gathered here and removed only after the
                    // scan of the registry's device collection.
                    List<Device> remove = new ArrayList<>();
                    if (upnpService == null) {
                        searching = false;
                        WXCastLog.i(TAG, "refreshDevice end, mUpnpService is null");
                        return;
                    }
                    WXCastLog.d(TAG, "refreshDevice:" + upnpService.getRegistry().getDevices().size());
                    for (final Device device : upnpService.getRegistry().getDevices()) {
                        Service service = device.findService(avTransportType);
                        if (service == null) {
                            remove.add(device);
                            continue;
                        }
                        // The probe is asynchronous; its failure removes the device later, outside
                        // this loop.
                        executeAction(new ActionCallback(new ActionInvocation(service.getAction("GetCurrentTransportActions"))) {
                            @Override
                            public void success(ActionInvocation actionInvocation) {
                                WXCastLog.d(TAG, "success device:" + device.getDetails().getFriendlyName());
                            }

                            @Override
                            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String s) {
                                WXCastLog.e(TAG, "failure device:" + device.getDetails().getFriendlyName()
                                        + ", " + response + ", " + s);
                                // removeDevice is called with the concrete device type, so remote
                                // and local devices each go through their own registry overload.
                                if (device instanceof RemoteDevice) {
                                    upnpService.getRegistry().removeDevice((RemoteDevice) device);
                                }
                                if (device instanceof LocalDevice) {
                                    upnpService.getRegistry().removeDevice((LocalDevice) device);
                                }
                            }
                        }, null);

                    }

                    for (Device temp : remove) {
                        WXCastLog.d(TAG, "remove device:" + temp);
                        if (temp instanceof RemoteDevice) {
                            upnpService.getRegistry().removeDevice((RemoteDevice) temp);
                        }
                        if (temp instanceof LocalDevice) {
                            upnpService.getRegistry().removeDevice((LocalDevice) temp);
                        }
                    }

                    try {
                        // An interrupted wait is only printed; the loop re-checks refreshing and
                        // continues.
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                searching = false;
            }
            WXCastLog.i(TAG, "refreshDevice end");
        }
    };

    /**
     * True from the first accepted start until stopDLNA succeeds or destroy runs. It is the
     * poller's loop condition and keeps startPlayback from launching a second poller.
     */
    boolean positionPolling = false;
    public boolean refreshing = false; // 搜索控制标志位

    /**
     * refreshing is set before the searching check, so a call during a running loop keeps that
     * loop going rather than starting another.
     */
    public void refreshDevices() {
        refreshing = true;
        if (searching) {
            WXCastLog.e(TAG, "is searching...");
            return;
        }
        try {
            TaskExecutor.getExecutor("refreshDevices").submit(refreshTask);
        } catch (Exception e) {
            WXCastLog.e(e, "refreshDevice error");
        }
    }

    /**
     * Both lookups must succeed; otherwise the call only logs and no listener is told. A found ID
     * goes through startPlayback, whose result arrives as "Start".
     */
    public void playMedia(String mediaID) {
        WXCastLog.i(TAG, "playMedia:" + mediaID);
        MediaInfo.MediaUrl mediaUrl = findMediaUrl(mediaID);
        if (mediaUrl == null) {
            WXCastLog.e(TAG, "playMedia error mediaUrl is null, mediaId:" + mediaID);
            return;
        }
        MediaInfo mediaInfo = findMediaInfo(mediaUrl);
        if (mediaInfo == null) {
            WXCastLog.e(TAG, "playMedia error mediaInfo is null, mediaId:" + mediaID);
            return;
        }
        startPlayback(mediaUrl);
    }

    /**
     * Sends Play or Pause and reports it under that name with a null payload. The stored state
     * changes only when the poller next reads the transport state.
     */
    public void pauseOrPlay(boolean play) {
        WXCastLog.i(TAG, "pauseOrPlay:" + play);
        if (play) {
            play(new DLNAControlCallback() {
                @Override
                public void onSuccess(ActionInvocation invocation) {
                    notifySuccess("Play", null);
                }

                @Override
                public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                    notifyFailure("Play", errorCode, errorMsg);
                }

                @Override
                public void onReceived(ActionInvocation invocation, Object... extra) {
                }
            });
            return;
        }
        pause(new DLNAControlCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {
                notifySuccess("Pause", null);
            }

            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                notifyFailure("Pause", errorCode, errorMsg);
            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... extra) {
            }
        });

    }

    /**
     * The stop answer decides the outcome: success ends the poller and wipes the session, while
     * failure only notifies and leaves playback fields untouched. An exception thrown while
     * issuing the request is reported as a "Stop" failure with code 3104.
     */
    public void stopDLNA() {
        WXCastLog.i(TAG, "stopDLNA");
        try {
            stop(new DLNAControlCallback() {
                @Override
                public void onSuccess(ActionInvocation invocation) {
                    WXCastLog.i(TAG, "stopCast");
                    // Success clears the whole session, including the playlist and its time limit
                    // (currentPosition -1, duration 0), so a later playNext fails until a list is
                    // set again. Listeners get "GetState" with Stop before "Stop".
                    positionPolling = false;
                    positionInfo = null;
                    state = null;
                    duration = 0;
                    currentPosition = -1;
                    mediaInfoList.clear();
                    mediaInfo = null;
                    currentMediaUrl = null;
                    headSkipped = false;
                    notifySuccess("GetState", Constant.State.Stop);
                    WXCastLog.i(TAG, "stopCast end");
                    notifySuccess("Stop", null);
                }

                @Override
                public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                    notifyFailure("Stop", errorCode, errorMsg);
                }

                @Override
                public void onReceived(ActionInvocation invocation, Object... extra) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure("Stop", 3104, "error:" + e.getMessage());
            return;
        }

    }


    /**
     * Returns true once the next URL is handed to startPlayback, not when the renderer accepts it,
     * and false when there is no next entry. The poller relies on false to stop playback after the
     * last track.
     */
    public boolean playNext() {
        String errorMsg;
        WXCastLog.i(TAG, "playNext");
        // Zero or one entry cannot advance, even with LIST_LOOP.
        if (mediaInfoList.size() <= 1) {
            errorMsg = "playNext error mediaInfoList.size() == " + mediaInfoList.size();
            WXCastLog.e(TAG, errorMsg);

            return false;
        }
        // indexOf compares with equals and gives -1 when mediaInfo is not in the list, e.g. after
        // setMediaList without a start ID, where mediaInfo stays null until a start is accepted.
        int index = mediaInfoList.indexOf(mediaInfo);
        MediaInfo info;
        if (loopMode == Constant.ListLoopMode.LIST_LOOP) {
            if (index == -1) {
                WXCastLog.e(TAG, "playNext error mMediaInfo index == -1");
                return false;
            }
            // Wrap example: with three entries at index 2, index 3 is out of range, so entry 0
            // plays.
            if (++index < mediaInfoList.size())
                info = mediaInfoList.get(index);
            else info = mediaInfoList.get(0);
            // The new entry plays at the current URL's resolution, or at STD when nothing is
            // current.
            Constant.Resolution resolution = Constant.Resolution.STD;
            if (currentMediaUrl != null) resolution = currentMediaUrl.getResolution();
            MediaInfo.MediaUrl mediaUrl = getMediaUrl(info, resolution);
            startPlayback(mediaUrl);
            return true;

        } else if (index != -1 && (index + 1) < mediaInfoList.size()) {
            info = mediaInfoList.get(++index);
            Constant.Resolution resolution = Constant.Resolution.STD;
            if (currentMediaUrl != null) resolution = currentMediaUrl.getResolution();
            MediaInfo.MediaUrl mediaUrl = getMediaUrl(info, resolution);
            startPlayback(mediaUrl);
            return true;
        } else {
            // Without looping, the last entry (e.g. index 2 of 3) or an unknown current entry ends
            // here with false.
            errorMsg = "playNext error mMediaInfo index ：" + index + ", list size:" + mediaInfoList.size();
            WXCastLog.e(TAG, errorMsg);
            return false;
        }
    }

    /**
     * Clamps only from above; e.g. 130 with maxVolume 100 sends 100. volume is updated, and
     * "SetVolume" reported with the sent value, only on success.
     */
    public void setVolume(int v) {
        WXCastLog.i(TAG, "setCurrentVolume :" + v);
        if (v > maxVolume) {
            v = maxVolume;
        }
        final int finalV = v;
        setVolume(v, new DLNAControlCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {
                volume = finalV;
                notifySuccess("SetVolume", volume);
            }

            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                notifyFailure("SetVolume", errorCode, errorMsg);
            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... extra) {
            }
        });
    }

    /**
     * Changes volume right away and floors it at 0. E.g. 95 plus 10 gives 105, which setVolume
     * clamps to 100 before sending; if that request fails, the field keeps 105.
     */
    public void adjustVolume(boolean isAdd, int delta) {
        WXCastLog.i(TAG, "setVolume up:" + isAdd + ", delta:" + delta);
        if (isAdd) volume += delta;
        else volume -= delta;
        if (volume < 0) volume = 0;
        setVolume(volume);
    }

    /**
     * Reports the requested flag under "SetMute" once the renderer accepts it.
     */
    public void setMute(final boolean mute) {
        WXCastLog.i(TAG, "setMute :" + mute);
        setMute(mute, new DLNAControlCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {
                notifySuccess("SetMute", mute);
            }

            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                notifyFailure("SetMute", errorCode, errorMsg);
            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... extra) {
            }
        });
    }

    /**
     * Without GetVolume support it fails at once without contacting the renderer. The reply's
     * first extra value is passed through as the payload and is not stored in volume.
     */
    public void getVolume() {
        WXCastLog.i(TAG, "getVolume");
        if (hasAction("GetVolume"))
            getVolume(new DLNAControlCallback() {
                @Override
                public void onSuccess(ActionInvocation invocation) {

                }

                @Override
                public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                    notifyFailure("GetVolume", errorCode, errorMsg);
                }

                @Override
                public void onReceived(ActionInvocation invocation, Object... extra) {
                    if (extra == null)
                        notifySuccess("GetVolume", null);
                    else
                        notifySuccess("GetVolume", extra[0]);
                }
            });
        else notifyFailure("GetVolume", 3107, "dont have action:GetVolume");
    }

    /**
     * Fails at once without GetMute support; a reply with no extras reports false.
     */
    public void getMute() {
        WXCastLog.i(TAG, "getMute");
        if (hasAction("GetMute"))
            getMute(new DLNAControlCallback() {
                @Override
                public void onSuccess(ActionInvocation invocation) {

                }

                @Override
                public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                    notifyFailure("GetMute", errorCode, errorMsg);
                }

                @Override
                public void onReceived(ActionInvocation invocation, Object... extra) {
                    Boolean mute = false;
                    if (extra != null)
                        mute = (Boolean) extra[0];
                    notifySuccess("GetMute", mute);
                }
            });
        else notifyFailure("GetMute", 3107, "dont have action:GetMute");

    }

    /**
     * With polling on, the answer comes from the cached positionInfo and fails with code 3104
     * before the first report or after a stop. With polling off, the renderer is asked and its
     * answer is wrapped in the API PositionInfo bean.
     */
    public void getPosition() {
        WXCastLog.i(TAG, "getPosition");
        if (positionCallbackEnabled) {
            if (positionInfo == null) {
                notifyFailure("GetPosition", 3104, "currentPosition == null !!!");
                return;
            }
            com.pelnemex.dlnasender.api.bean.PositionInfo p = new com.pelnemex.dlnasender.api.bean.PositionInfo(positionInfo);
            notifySuccess("GetPosition", p);
            return;
        }
        getPositionInfo(new DLNAControlCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {

            }

            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                notifyFailure("GetPosition", errorCode, errorMsg);
            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... extra) {
                if (extra == null) {
                    notifyFailure("GetPosition", 3103, "obj is null!!!");
                    return;
                }
                PositionInfo positionInfo = (PositionInfo) extra[0];
                com.pelnemex.dlnasender.api.bean.PositionInfo p = new com.pelnemex.dlnasender.api.bean.PositionInfo(positionInfo);
                WXCastLog.d(TAG, "getPositionInfo onReceived:" + p.getRelTime());
                notifySuccess("GetPosition", p);
            }
        });
    }

    /**
     * time is in seconds and ModelUtil converts it to the time string that seek sends. "SeekTo"
     * echoes the requested seconds, not a position read back.
     */
    public void seekTo(final long time) {
        WXCastLog.i(TAG, "seekTo:" + time);
        seek(ModelUtil.toTimeString(time), new DLNAControlCallback() {
            @Override
            public void onSuccess(ActionInvocation invocation) {
                notifySuccess("SeekTo", time);
            }

            @Override
            public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                notifyFailure("SeekTo", errorCode, errorMsg);
            }

            @Override
            public void onReceived(ActionInvocation invocation, Object... extra) {
            }
        });
    }


    /**
     * Validates the target against the given position before seeking. Every rejection, including a
     * null position, becomes one "SeekTo" failure with code 3104 and the message chosen below.
     */
    final private void seekFromPosition(boolean forward, int seconds, PositionInfo positionInfo) {
        String errorMsg = "positionInfo is null";
        if (positionInfo != null) {
            long relTime = ModelUtil.fromTimeString(positionInfo.getRelTime());
            WXCastLog.d(TAG, "getPositionInfo onReceived:" + relTime);
            long duration;
            if (forward) {
                // Forward example: at 100 s, 30 s ahead in a 120 s track gives 130, which exceeds
                // the duration and is rejected; a target equal to the duration is allowed.
                duration = relTime + seconds;
                if (positionInfo.getTrackDurationSeconds() < duration) {
                    errorMsg = "toTime > DurationSeconds";
                    WXCastLog.e(TAG, "toTime > DurationSeconds ");
                } else {
                    seekTo(duration);
                    return;
                }
            } else {
                // Backward example: at 100 s, 30 s back seeks to 70; at 20 s the target -10 is
                // rejected.
                duration = relTime - seconds;
                if (duration >= 0) {
                    seekTo(duration);
                    return;
                } else {
                    errorMsg = "toTime < 0 ";
                    WXCastLog.e(TAG, "toTime < 0 ");
                }
            }
        }
        notifyFailure("SeekTo", 3104, errorMsg);

    }

    /**
     * Uses the cached position when polling is on; otherwise it fetches a fresh position first, so
     * the seek target depends on which report it starts from.
     */
    public void seekRelative(final boolean forward, final int seconds) {
        if (positionCallbackEnabled) {
            seekFromPosition(forward, seconds, positionInfo);
        } else {
            getPositionInfo(new DLNAControlCallback() {
                @Override
                public void onSuccess(ActionInvocation invocation) {

                }

                @Override
                public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
                    notifyFailure("SeekTo", errorCode, errorMsg);
                }

                @Override
                public void onReceived(ActionInvocation invocation, Object... extra) {
                    if (extra == null) {
                        notifyFailure("SeekTo", 3103, "obj is null!!!");
                        return;
                    }
                    PositionInfo p = (PositionInfo) extra[0];
                    seekFromPosition(forward, seconds, p);
                }
            });
        }
    }

    /**
     * Only the list is emptied; mediaInfo and currentMediaUrl remain, while playNext and
     * playPrevious fail afterwards.
     */
    public void clearMediaList() {
        WXCastLog.i(TAG, "clearMediaList");
        mediaInfoList.clear();
    }

    /**
     * Adds to the end of the list and restarts the time limit: currentPosition becomes
     * currentPeriod and duration the current time. Unlike setMediaList, it neither assigns missing
     * media IDs nor changes the current track.
     */
    public void appendMediaList(final List<MediaInfo> infoList, final int currentPeriod, final int headDuration, final int tailDuration) {
        WXCastLog.i(TAG, "appendMediaList");
        if (infoList == null || infoList.size() == 0) {
            WXCastLog.e(TAG, "mediaList is empty !!!");
            return;
        }
        for (MediaInfo info : infoList) {
            if (!isMediaInfoValid(info)) continue;
            // Each URL object is changed in place: marked as video, its IV and key replaced by
            // AESUtils.encrypt output, and its URI replaced by the proxy URI. Passing the same
            // objects again applies encryption and proxying a second time.
            for (MediaInfo.MediaUrl mediaUrl : info.getMediaUrls()) {
                // An unplayable URL is only logged and is still processed.
                if (!isPlayableUrl(mediaUrl))
                    WXCastLog.e(TAG, "mediaUrl is invalid :" + mediaUrl);
                mediaUrl.setMediaType(Constant.MediaType.VIDEO);

                if (!TextUtils.isEmpty(mediaUrl.getDecryptIV()))
                    mediaUrl.setDecryptIV(AESUtils.encrypt(mediaUrl.getDecryptIV()));
                if (!TextUtils.isEmpty(mediaUrl.getDecryptKey()))
                    mediaUrl.setDecryptKey(AESUtils.encrypt(mediaUrl.getDecryptKey()));

                mediaUrl.setUri(DLNAManager.buildProxyUri(context, mediaUrl.getUri()));

                // Head and tail lengths apply only when positive, so 0 leaves each URL's own
                // values.
                if (headDuration > 0) mediaUrl.setHeadDuration(headDuration);
                if (tailDuration > 0) mediaUrl.setTailDuration(tailDuration);
            }
        }
        mediaInfoList.addAll(infoList);
        currentPosition = currentPeriod;
        duration = System.currentTimeMillis();
    }

    /**
     * Replaces the whole list and chooses the starting URL, but starts nothing; playCurrent or
     * playMedia must follow.
     */
    public void setMediaList(List<MediaInfo> infoList, final String startMediaID, final int currentPeriod, final int headDuration, final int tailDuration) {
        WXCastLog.i(TAG, "setMediaList startMediaID:" + startMediaID);
        if (infoList == null || infoList.size() == 0) {
            WXCastLog.e(TAG, "mediaList is empty !!!");
            return;
        }
        mediaInfoList.clear();
        mediaInfo = null;
        currentMediaUrl = null;
        for (MediaInfo info : infoList) {
            if (!isMediaInfoValid(info)) continue;
            for (MediaInfo.MediaUrl mediaUrl : info.getMediaUrls()) {
                if (!isPlayableUrl(mediaUrl))
                    WXCastLog.e(TAG, "mediaUrl is invalid :" + mediaUrl);
                // A missing ID becomes the Base64 of the URI bytes. It is taken before the proxy
                // rewrite below, so it reflects the URI the caller passed.
                if (TextUtils.isEmpty(mediaUrl.getMediaID()))
                    mediaUrl.setMediaID(Base64.encodeToString(mediaUrl.getUri().getBytes(), Base64.NO_WRAP));
                // With no start ID, the first URL of the first valid entry becomes current while
                // mediaInfo stays null. With a start ID, the matching URL and its entry become
                // current; if several match, the last one wins, and with no match both stay null.
                if (TextUtils.isEmpty(startMediaID)) {
                    if (currentMediaUrl == null) currentMediaUrl = mediaUrl;
                } else if (startMediaID.equals(mediaUrl.getMediaID())) {
                    mediaInfo = info;
                    currentMediaUrl = mediaUrl;
                }
                mediaUrl.setMediaType(Constant.MediaType.VIDEO);
                if (!TextUtils.isEmpty(mediaUrl.getDecryptIV()))
                    mediaUrl.setDecryptIV(AESUtils.encrypt(mediaUrl.getDecryptIV()));
                if (!TextUtils.isEmpty(mediaUrl.getDecryptKey()))
                    mediaUrl.setDecryptKey(AESUtils.encrypt(mediaUrl.getDecryptKey()));


                //代理uri
                mediaUrl.setUri(DLNAManager.buildProxyUri(context, mediaUrl.getUri()));

                // Non-positive head or tail arguments leave each URL's existing value.
                if (headDuration > 0) mediaUrl.setHeadDuration(headDuration);
                if (tailDuration > 0) mediaUrl.setTailDuration(tailDuration);
            }
        }
        mediaInfoList.addAll(infoList);
        // Starts the time limit that the poller checks after each Complete: currentPeriod seconds
        // from now, or none when it is -1.
        currentPosition = currentPeriod;
        duration = System.currentTimeMillis();
    }

    /**
     * Requires upnpService to be set. Returns a new list of DeviceInfo wrappers for registry
     * devices in which findDevices matches DMR_DEVICE_TYPE, each named by
     * DLNARegistryListener.getDeviceName.
     */
    public List<DeviceInfo> getDevices2() {

        Collection<Device> deviceList = upnpService.getRegistry().getDevices();
        List<DeviceInfo> tempList = new ArrayList<>();
        for (Device device : deviceList) {
            if (device.findDevices(DLNARegistryListener.DMR_DEVICE_TYPE).length > 0) {
                DeviceInfo deviceInfo = new DeviceInfo(device, DLNARegistryListener.getDeviceName(device));
                tempList.add(deviceInfo);
            }
        }
        return tempList;
    }


    /**
     * Skips a null request, a request equal to the current resolution, and an invalid current
     * mediaInfo. Otherwise the first URL of that entry with the requested resolution is restarted
     * through startPlayback.
     */
    public void changeResolution(Constant.Resolution resolution) {
        WXCastLog.i(TAG, "changeResolution:" + resolution);
        if (resolution == null) return;
        if (currentMediaUrl != null) {
            Constant.Resolution current = currentMediaUrl.getResolution();
            if (resolution.equals(current)) return;
        }
        if (!isMediaInfoValid(mediaInfo)) return;
        for (MediaInfo.MediaUrl mediaUrl : mediaInfo.getMediaUrls()) {
            if (resolution.equals(mediaUrl.getResolution())) {

                // The current position becomes the new URL's head duration, so the poller's head
                // skip seeks there once the restarted track reports its length. Without a
                // polled positionInfo the URL keeps its own head value. Otherwise it leaves that
                // head value on the URL for later plays.
                if (positionInfo != null) {
                    // E.g. a relative time of 00:12:30 becomes a head duration of 750 seconds.
                    int headDuration = (int) ModelUtil.fromTimeString(positionInfo.getRelTime());
                    mediaUrl.setHeadDuration(headDuration);
                }
                startPlayback(mediaUrl);
                return;
            }
        }

        // An entry lacking the resolution is only logged; listeners hear nothing.
        WXCastLog.e(TAG, "this mediaInfo " + mediaInfo.getMediaName() + " dont have this resolution:" + resolution);
    }

    /**
     * Mirrors playNext but returns nothing, so failures are only logged. With LIST_LOOP and three
     * entries, index 0 wraps to entry 2; without looping, index 0 or an unknown current entry
     * stops here.
     */
    public void playPrevious() {
        WXCastLog.i(TAG, "playPrevious");

        String errorMsg;
        if (mediaInfoList.size() <= 1) {
            errorMsg = "playPrevious error mediaInfoList.size() == " + mediaInfoList.size();
            WXCastLog.e(TAG, errorMsg);
            return;
        }

        int index = mediaInfoList.indexOf(mediaInfo);
        MediaInfo info;
        if (loopMode == Constant.ListLoopMode.LIST_LOOP) {
            if (index == -1) {
                errorMsg = "playPrevious error mMediaInfo index == -1";
                WXCastLog.e(TAG, errorMsg);
                return;
            }
            if (--index >= 0)
                info = mediaInfoList.get(index);
            else info = mediaInfoList.get(mediaInfoList.size() - 1);

            Constant.Resolution resolution = Constant.Resolution.STD;
            if (currentMediaUrl != null) resolution = currentMediaUrl.getResolution();
            MediaInfo.MediaUrl mediaUrl = getMediaUrl(info, resolution);
            startPlayback(mediaUrl);

        } else if (index - 1 >= 0) {
            info = mediaInfoList.get(index - 1);
            Constant.Resolution resolution = Constant.Resolution.STD;
            if (currentMediaUrl != null) resolution = currentMediaUrl.getResolution();
            final MediaInfo.MediaUrl mediaUrl = getMediaUrl(info, resolution);
            startPlayback(mediaUrl);

        } else {
            errorMsg = "playPrevious error mMediaInfo index ：" + index + ", list size:" + mediaInfoList.size();
            WXCastLog.e(TAG, errorMsg);
        }
    }

    /**
     * Starts the URL returned by getCurrentMediaUrl; the outcome arrives as "Start" or as a
     * "Start" failure.
     */
    public void playCurrent() {
        startPlayback(getCurrentMediaUrl());
    }

    /**
     * Set by a matching start ID in setMediaList or by an accepted start, and cleared by a
     * successful stop.
     */
    public MediaInfo getCurrentMediaInfo() {
        return mediaInfo;
    }

    // 以下为 DLNASender 调用的名称

    public void setPlaying(boolean play) {
        pauseOrPlay(play);
    }

    /**
     * Starts the ten-second discovery loop, which keeps running until destroy.
     */
    public void startBrowser() {
        refreshDevices();
    }

    public void connectDevice(DeviceInfo deviceInfo) {
        connect(deviceInfo);
    }

    /**
     * Drops playNext's result, so failures are only logged.
     */
    public void playListNext() {
        playNext();
    }

    public void playListPre() {
        playPrevious();
    }

    /**
     * Final for this object: destroy nulls callbacks, so later results reach no listener.
     */
    public void release() {
        destroy();
    }

    public void seekBy(boolean forward, int seconds) {
        seekRelative(forward, seconds);
    }

    public void setCurrentVolume(int v) {
        setVolume(v);
    }

    /**
     * Steps the volume relative to the last value, unlike setCurrentVolume, which sets it
     * absolutely.
     */
    public void setVolume(boolean isAdd, int delta) {
        adjustVolume(isAdd, delta);
    }

    public void startDLNACast() {
        playCurrent();
    }
}
