// Stand-in for Cling (not served): RenderingControl GetMute (Master channel); the answer goes to received().
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetMute extends ActionCallback {

    /**
     * Instance 0 only; Cling also offers a constructor taking the instance ID.
     */
    public GetMute(Service service) {
        super(invocation(service));
    }

    private static ActionInvocation invocation(Service service) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("GetMute"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("Channel", "Master");
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, (Boolean) invocation.getOutput("CurrentMute"));
    }

    public abstract void received(ActionInvocation invocation, boolean currentMute);
}
