// Stand-in for Cling (not served): AVTransport GetTransportInfo; the answer goes to received().
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public abstract class GetTransportInfo extends ActionCallback {

    public GetTransportInfo(Service service) {
        super(invocation(service));
    }

    private static ActionInvocation invocation(Service service) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("GetTransportInfo"));
        invocation.setInput("InstanceID", 0L);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // Only the state is read, whereas Cling's TransportInfo also carries transport status and
        // speed.
        received(invocation, new TransportInfo((TransportState) invocation.getOutput("TransportState")));
    }

    public abstract void received(ActionInvocation invocation, TransportInfo transportInfo);
}
