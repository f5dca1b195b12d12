// Stand-in for Cling (not served): a device type of the UPnP Device Architecture namespace.
package org.fourthline.cling.model.types;

public class UDADeviceType extends DeviceType {
    public UDADeviceType(String type) {
        super("schemas-upnp-org", type, 1);
    }
}
