/*
 * Re-exports the UPnP action name lists of each service as constants, so callers can check which
 * service an action name belongs to.
 */
package com.pelnemex.dlnasender;

import java.util.List;

/**
 * 各 UPnP 服务的动作名，供 DlnaController.hasAction 判断动作属于哪个服务
 */
public final class ServiceActions {
    public static final List<String> AV_TRANSPORT_ACTIONS = UpnpServiceActions.avTransportActions;
    public static final List<String> RENDERING_CONTROL_ACTIONS = UpnpServiceActions.renderingControlActions;
    public static final List<String> CONNECTION_MANAGER_ACTIONS = UpnpServiceActions.connectionManagerActions;

    /**
     * The private constructor blocks instantiation, since the class only holds constants.
     */
    private ServiceActions() {
    }
}
