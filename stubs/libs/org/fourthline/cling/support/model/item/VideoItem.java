// Stand-in for Cling (not served): a DIDL video item. The fork the app was built with also carries
// the decryption IV and key of encrypted media.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class VideoItem extends Item {
    private String decryptIV;
    private String decryptKey;

    public VideoItem(String id, String parentID, String title, String creator, Res... resource) {
        super(id, parentID, title, creator, new Class("object.item.videoItem"), resource);
    }

    public String getDecryptIV() {
        return decryptIV;
    }

    public void setDecryptIV(String decryptIV) {
        this.decryptIV = decryptIV;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }
}
