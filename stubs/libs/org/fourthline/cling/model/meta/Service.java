// Stand-in for Cling (not served): a service of a device and its actions. A renderer's
// AVTransport and RenderingControl keep their state here: what was set is what is read back;
// the media itself is not played, so the track duration stays unknown (0).
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.support.model.TransportState;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Service {
    private final ServiceType serviceType;
    private final Map<String, Action> actions = new LinkedHashMap<>();
    private final Map<String, Object> state = new HashMap<>();
    Device device;

    public Service(ServiceType serviceType, String... actionNames) {
        this.serviceType = serviceType;
        for (String name : actionNames) {
            Action action = new Action(name);
            action.service = this;
            actions.put(name, action);
        }
        state.put("TransportState", TransportState.NO_MEDIA_PRESENT);
        state.put("TrackDuration", "00:00:00");
        state.put("RelTime", "00:00:00");
        state.put("CurrentVolume", 0L);
        state.put("CurrentMute", false);
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public Action getAction(String name) {
        return actions.get(name);
    }

    public Device getDevice() {
        return device;
    }

    /** Answers an invocation sent to this service: applies it, then hands back the current state. */
    public synchronized void answer(ActionInvocation invocation) {
        switch (invocation.getAction().getName()) {
            case "SetAVTransportURI":
                state.put("TrackURI", invocation.getInput("CurrentURI"));
                state.put("TransportState", TransportState.STOPPED);
                state.put("RelTime", "00:00:00");
                break;
            case "Play":
                state.put("TransportState", TransportState.PLAYING);
                break;
            case "Pause":
                state.put("TransportState", TransportState.PAUSED_PLAYBACK);
                break;
            case "Stop":
                state.put("TransportState", TransportState.STOPPED);
                state.put("RelTime", "00:00:00");
                break;
            case "Seek":
                state.put("RelTime", invocation.getInput("Target"));
                break;
            case "SetVolume":
                state.put("CurrentVolume", invocation.getInput("DesiredVolume"));
                break;
            case "SetMute":
                state.put("CurrentMute", invocation.getInput("DesiredMute"));
                break;
            default:
                break;
        }
        // Every answer copies the whole state map as output, whatever the action, and no action
        // ever returns a UPnP error here.
        for (Map.Entry<String, Object> entry : state.entrySet()) {
            invocation.setOutput(entry.getKey(), entry.getValue());
        }
    }
}
