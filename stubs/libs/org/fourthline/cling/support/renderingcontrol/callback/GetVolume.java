// Stand-in for Cling (not served): RenderingControl GetVolume (Master channel); the answer goes to received().
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class GetVolume extends ActionCallback {

    /**
     * Instance 0 only; Cling also offers a constructor taking the instance ID.
     */
    public GetVolume(Service service) {
        super(invocation(service));
    }

    private static ActionInvocation invocation(Service service) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("GetVolume"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("Channel", "Master");
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
        received(invocation, ((Number) invocation.getOutput("CurrentVolume")).intValue());
    }

    public abstract void received(ActionInvocation invocation, int currentVolume);
}
