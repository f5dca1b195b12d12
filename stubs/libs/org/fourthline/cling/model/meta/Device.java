// Stand-in for Cling (not served): a UPnP device (a TV on the network) with its services. It has
// no embedded devices.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public abstract class Device {
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service[] services;

    protected Device(DeviceType type, DeviceDetails details, Service... services) {
        this.type = type;
        this.details = details;
        this.services = services;
        for (Service service : services) {
            service.device = this;
        }
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getDisplayString() {
        // Gives only the type name, whereas Cling builds the display string from manufacturer and
        // model details.
        return type.getType();
    }

    /** This device when it is of that type, else an empty array (as Cling: never null). */
    public Device[] findDevices(DeviceType deviceType) {
        return type.equals(deviceType) ? new Device[]{this} : new Device[0];
    }

    public Service findService(ServiceType serviceType) {
        for (Service service : services) {
            if (service.getServiceType().equals(serviceType)) {
                return service;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + (details != null ? details.getFriendlyName() : getDisplayString());
    }
}
