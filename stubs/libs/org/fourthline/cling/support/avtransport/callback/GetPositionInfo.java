// Stand-in for Cling (not served): AVTransport GetPositionInfo; the answer goes to received().
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {

    public GetPositionInfo(Service service) {
        super(invocation(service));
    }

    private static ActionInvocation invocation(Service service) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("GetPositionInfo"));
        invocation.setInput("InstanceID", 0L);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Only duration and relative time are carried over, whereas Cling's PositionInfo also
        // holds track, URI, metadata and absolute time.
        received(invocation, new PositionInfo((String) invocation.getOutput("TrackDuration"), (String) invocation.getOutput("RelTime")));
    }

    public abstract void received(ActionInvocation invocation, PositionInfo positionInfo);
}
