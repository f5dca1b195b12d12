// Stand-in for Cling (not served): a DIDL-Lite object (id, parent, title, creator, class,
// resources).
package org.fourthline.cling.support.model;

import java.util.Arrays;
import java.util.List;

/**
 * Values are fixed at construction here, with none of Cling's setters; the resource list cannot
 * grow, and restricted is always true.
 */
public abstract class DIDLObject {

    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String id;
    private final String parentID;
    private final String title;
    private final String creator;
    private final Class clazz;
    private final List<Res> resources;

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz, Res... resources) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
        this.resources = Arrays.asList(resources);
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    /** Restricted (not modifiable by the receiver): always so for what this sender builds. */
    public boolean isRestricted() {
        return true;
    }

    public Class getClazz() {
        return clazz;
    }

    public Res getFirstResource() {
        return resources.isEmpty() ? null : resources.get(0);
    }
}
