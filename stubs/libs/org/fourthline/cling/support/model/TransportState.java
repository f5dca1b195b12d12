// Stand-in for Cling (not served): the AVTransport states a renderer reports.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    PAUSED_PLAYBACK,
    /**
     * Cling also defines TRANSITIONING, RECORDING and CUSTOM.
     */
    NO_MEDIA_PRESENT;

    public String getValue() {
        return name();
    }
}
