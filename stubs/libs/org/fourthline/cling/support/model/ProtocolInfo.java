// Stand-in for Cling (not served): protocolInfo of a resource, here always http-get:*:TYPE:*.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class ProtocolInfo {
    private final MimeType contentFormatMimeType;

    public ProtocolInfo(MimeType contentFormatMimeType) {
        this.contentFormatMimeType = contentFormatMimeType;
    }

    /**
     * Returns a plain string here; Cling's getProtocol returns a Protocol enum value.
     */
    public String getProtocol() {
        return "http-get";
    }

    public String getNetwork() {
        return "*";
    }

    public MimeType getContentFormatMimeType() {
        return contentFormatMimeType;
    }

    public String getAdditionalInfo() {
        return "*";
    }
}
