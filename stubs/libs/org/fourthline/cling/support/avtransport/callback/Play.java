// Stand-in for Cling (not served): AVTransport Play (speed 1).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Fixed to instance 0 and speed "1"; Cling also takes both as arguments.
 */
public abstract class Play extends ActionCallback {

    public Play(Service service) {
        super(invocation(service));
    }

    private static ActionInvocation invocation(Service service) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("Play"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("Speed", "1");
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
