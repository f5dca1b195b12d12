/*
 * Keeps one process-wide PushConfig that holds what is being pushed and where it goes: the target
 * DeviceInfo, the current VideoResourceEntity and AudioInfo, a title, a pushed flag and a network
 * video URL. Callers share this state through getInstance, so a value set by one caller is seen by
 * every later reader.
 */
package com.gartario.module_vplayer.manager;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.gartario.module_vplayer.model.AudioInfo;
import com.gartario.module_vplayer.model.VideoResourceEntity;

public class PushConfig {
    private final static String TAG = "PushConfig";


    private static String DEFAULT_URL_VIDEO = "";

    private String mNetVideo = DEFAULT_URL_VIDEO;

    private String mTitle = "";
    /**
     * Boxed, so setmIsPushed(null) is stored as is, and unboxing the getter's result then throws
     * NullPointerException.
     */
    private Boolean mIsPushed = false;
    /**
     * Created lazily by getInstance. Only that method is synchronized; the setters and getters do
     * no locking of their own.
     */
    private static PushConfig sInstance;
    private DeviceInfo pInfoWx = null;


    private PushConfig() {
    }

    public static synchronized PushConfig getInstance() {
        if (sInstance == null) {
            sInstance = new PushConfig();
        }
        return sInstance;
    }

    private VideoResourceEntity videoResourceEntity = null;
    private AudioInfo audioInfo = null;

    public VideoResourceEntity getVideoResourceEntity() {
        return videoResourceEntity;
    }

    public void setVideoResourceEntity(VideoResourceEntity videoResourceEntity) {
        this.videoResourceEntity = videoResourceEntity;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public DeviceInfo getpInfoWx() {
        return pInfoWx;
    }

    public void setpInfoWx(DeviceInfo pInfoWx) {
        this.pInfoWx = pInfoWx;
    }

    public Boolean getmIsPushed() {
        return mIsPushed;
    }

    public void setmIsPushed(Boolean mIsPushed) {
        this.mIsPushed = mIsPushed;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setNetVideo(String netUrl) {
        mNetVideo = netUrl;
    }

    public String getNetVideo() {
        return mNetVideo;
    }

    /**
     * Returns 61 seconds only when netUrl equals DEFAULT_URL_VIDEO, the starting value of
     * mNetVideo. Calling equals on the constant lets a null netUrl return 0 instead of throwing.
     */
    public int getDuration(String netUrl) {
        // 默认视频的固定时长（秒）
        if (DEFAULT_URL_VIDEO.equals(netUrl)) {
            return 61;
        }
        return 0;
    }
}
