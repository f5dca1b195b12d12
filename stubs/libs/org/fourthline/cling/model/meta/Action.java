// Stand-in for Cling (not served): an action a service offers, by name.
package org.fourthline.cling.model.meta;

public class Action {
    private final String name;
    Service service;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Service getService() {
        return service;
    }
}
