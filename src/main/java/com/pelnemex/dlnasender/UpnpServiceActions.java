/*
 * Holds fixed lists of action names, one list per UPnP service (AVTransport, RenderingControl,
 * ConnectionManager). The static initializer fills them once, when the class first loads, so any
 * reader sees them complete.
 */
package com.pelnemex.dlnasender;

import java.util.ArrayList;
import java.util.List;

public final class UpnpServiceActions {

    /**
     * final fixes only the reference: each list is a plain ArrayList, so any caller can add or
     * remove names, and every other user sees the change.
     */
    public static final List<String> avTransportActions = new ArrayList();
    public static final List<String> renderingControlActions = new ArrayList();
    public static final List<String> connectionManagerActions = new ArrayList();

    static {
        // Seventeen AVTransport names, kept in no sorted order and with no duplicates;
        // List.contains matches them as exact, case-sensitive strings.
        avTransportActions.add("Pause");
        avTransportActions.add("SetRecordQualityMode");
        avTransportActions.add("Stop");
        avTransportActions.add("GetPositionInfo");
        avTransportActions.add("SetPlayMode");
        avTransportActions.add("SetNextAVTransportURI");
        avTransportActions.add("Play");
        avTransportActions.add("GetDeviceCapabilities");
        avTransportActions.add("GetMediaInfo");
        avTransportActions.add("Next");
        avTransportActions.add("Previous");
        avTransportActions.add("GetTransportInfo");
        avTransportActions.add("Record");
        avTransportActions.add("SetAVTransportURI");
        avTransportActions.add("GetTransportSettings");
        avTransportActions.add("Seek");
        avTransportActions.add("GetCurrentTransportActions");

        // Eleven RenderingControl names, covering both linear (SetVolume) and decibel
        // (SetVolumeDB) volume actions.
        renderingControlActions.add("SetLoudness");
        renderingControlActions.add("GetVolumeDBRange");
        renderingControlActions.add("GetVolume");
        renderingControlActions.add("GetMute");
        renderingControlActions.add("SelectPreset");
        renderingControlActions.add("SetVolume");
        renderingControlActions.add("ListPresets");
        renderingControlActions.add("GetLoudness");
        renderingControlActions.add("SetMute");
        renderingControlActions.add("GetVolumeDB");
        renderingControlActions.add("SetVolumeDB");

        // ConnectionManager gets only three query actions.
        connectionManagerActions.add("GetCurrentConnectionIDs");
        connectionManagerActions.add("GetProtocolInfo");
        connectionManagerActions.add("GetCurrentConnectionInfo");
    }
}
