// Stand-in for Cling (not served): AVTransport Pause.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Always pauses instance 0; Cling also has a constructor taking an instance ID.
 */
public abstract class Pause extends ActionCallback {

    public Pause(Service service) {
        super(invocation(service));
    }

    private static ActionInvocation invocation(Service service) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("Pause"));
        invocation.setInput("InstanceID", 0L);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
