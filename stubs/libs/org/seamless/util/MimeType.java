// Stand-in for seamless-util (not served): a MIME type as type/subtype.
package org.seamless.util;

/**
 * Keeps no parameters, unlike seamless-util's MimeType.
 */
public class MimeType {
    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
