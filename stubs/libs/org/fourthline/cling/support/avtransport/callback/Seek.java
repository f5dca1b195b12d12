// Stand-in for Cling (not served): AVTransport Seek to a track time (REL_TIME).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Unit is fixed to REL_TIME and instance to 0; Cling also takes both as arguments.
 */
public abstract class Seek extends ActionCallback {

    public Seek(Service service, String relativeTimeTarget) {
        super(invocation(service, relativeTimeTarget));
    }

    private static ActionInvocation invocation(Service service, String relativeTimeTarget) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("Seek"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("Unit", "REL_TIME");
        invocation.setInput("Target", relativeTimeTarget);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
