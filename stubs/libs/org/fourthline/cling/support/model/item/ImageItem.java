// Stand-in for Cling (not served): a DIDL image item.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class ImageItem extends Item {
    public ImageItem(String id, String parentID, String title, String creator, Res... resource) {
        super(id, parentID, title, creator, new Class("object.item.imageItem"), resource);
    }
}
