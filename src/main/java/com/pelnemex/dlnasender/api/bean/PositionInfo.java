/*
 * Copies the elapsed and total time strings from a cling PositionInfo and converts them to seconds
 * on demand.
 */
package com.pelnemex.dlnasender.api.bean;

import org.fourthline.cling.model.ModelUtil;

/**
 * 播放进度，取自接收端应答；尚无应答时为 0
 */
public class PositionInfo {
    private final String relTime;
    private final String trackDuration;

    public PositionInfo(org.fourthline.cling.support.model.PositionInfo info) {
        // A null reply yields "00:00:00" for both fields, so both second getters return 0.
        relTime = info != null ? info.getRelTime() : "00:00:00";
        trackDuration = info != null ? info.getTrackDuration() : "00:00:00";
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        // Parses the HH:MM:SS string; for example, "00:01:30" becomes 90.
        return ModelUtil.fromTimeString(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return ModelUtil.fromTimeString(relTime);
    }
}
