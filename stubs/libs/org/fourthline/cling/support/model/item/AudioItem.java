// Stand-in for Cling (not served): a DIDL audio item.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class AudioItem extends Item {
    public AudioItem(String id, String parentID, String title, String creator, Res... resource) {
        super(id, parentID, title, creator, new Class("object.item.audioItem"), resource);
    }
}
