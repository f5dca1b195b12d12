// Stand-in for Cling (not served): RenderingControl SetMute (Master channel).
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetMute extends ActionCallback {

    /**
     * Instance 0 only; Cling also offers a constructor taking the instance ID.
     */
    public SetMute(Service service, boolean desiredMute) {
        super(invocation(service, desiredMute));
    }

    private static ActionInvocation invocation(Service service, boolean desiredMute) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("SetMute"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("Channel", "Master");
        invocation.setInput("DesiredMute", desiredMute);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
