// Stand-in for Cling (not served): AVTransport SetAVTransportURI, the media URI and its DIDL-Lite metadata.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

/**
 * Instance is fixed at 0; Cling also has overloads with an instance ID or without metadata.
 */
public abstract class SetAVTransportURI extends ActionCallback {

    public SetAVTransportURI(Service service, String uri, String metadata) {
        super(invocation(service, uri, metadata));
    }

    private static ActionInvocation invocation(Service service, String uri, String metadata) {
        ActionInvocation invocation = new ActionInvocation(service.getAction("SetAVTransportURI"));
        invocation.setInput("InstanceID", 0L);
        invocation.setInput("CurrentURI", uri);
        invocation.setInput("CurrentURIMetaData", metadata);
        return invocation;
    }

    @Override
    public void success(ActionInvocation invocation) {
    }
}
