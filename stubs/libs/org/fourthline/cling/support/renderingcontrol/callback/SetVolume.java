// Stand-in for Cling (not served): RenderingControl SetVolume (Master channel).
package org.fourthline.cling.support.renderingcontrol.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public abstract class SetVolume extends ActionCallback {

    /**
     * Instance 0 only; Cling also offers a constructor taking the instance ID.
     */
    public SetVolume(Service service, long newVolume) {
        super(invocation(service, newVolume));
    }

    private static ActionInvocation invocation(Service service, long newVolume) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("SetVolume"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("Channel", "Master");
        invocation.setInput("DesiredVolume", newVolume);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
