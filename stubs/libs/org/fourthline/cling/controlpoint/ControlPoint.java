// Stand-in for Cling (not served): the control point. There is no network here: it keeps every
// invocation it was asked to send, and only a device that is in its registry (a test put it there)
// answers; any other device gives no response.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Action;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.registry.Registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ControlPoint {
    private final Registry registry;
    private final List<ActionInvocation> executed = new CopyOnWriteArrayList<>();

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Sends the action at once, on the caller's thread. */
    public void execute(ActionCallback callback) {
        // Runs synchronously and returns nothing, whereas Cling's control point hands the callback
        // to an executor and returns a Future.
        ActionInvocation invocation = callback.getActionInvocation();
        executed.add(invocation);
        Action action = invocation.getAction();
        Device device = action == null || action.getService() == null ? null : action.getService().getDevice();
        if (device == null || !registry.getDevices().contains(device)) {
            String msg = action == null ? "Action not supported by device" : "Connection error or no response received";
            invocation.setFailure(new ActionException(ErrorCode.ACTION_FAILED, msg));
            callback.failure(invocation, null, msg);
            return;
        }
        action.getService().answer(invocation);
        callback.success(invocation);
    }

    /** Multicast search: nothing answers on this host, devices come only from the registry. */
    public void search() {
    }

    public List<ActionInvocation> getExecuted() {
        return executed;
    }
}
