// Stand-in for Cling (not served): the answer of GetTransportInfo.
package org.fourthline.cling.support.model;

public class TransportInfo {
    /**
     * Only the state; Cling also keeps status and speed.
     */
    private final TransportState currentTransportState;

    public TransportInfo(TransportState currentTransportState) {
        this.currentTransportState = currentTransportState;
    }

    public TransportState getCurrentTransportState() {
        return currentTransportState;
    }

    @Override
    public String toString() {
        return "(TransportInfo) " + currentTransportState;
    }
}
