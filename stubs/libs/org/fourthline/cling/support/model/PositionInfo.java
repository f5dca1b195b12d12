// Stand-in for Cling (not served): the answer of GetPositionInfo, times as H+:MM:SS.
package org.fourthline.cling.support.model;

import org.fourthline.cling.model.ModelUtil;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        return ModelUtil.fromTimeString(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return ModelUtil.fromTimeString(relTime);
    }

    /** Elapsed share of the track, 0..100; 0 while the duration is unknown. */
    public int getElapsedPercent() {
        long duration = getTrackDurationSeconds();
        if (duration <= 0) {
            return 0;
        }
        // Capped at 100 here (90 s of 60 s gives 150, kept at 100), whereas Cling's result is not
        // capped.
        return (int) Math.min(100, getTrackElapsedSeconds() * 100 / duration);
    }

    @Override
    public String toString() {
        return "(PositionInfo) " + relTime + " / " + trackDuration;
    }
}
