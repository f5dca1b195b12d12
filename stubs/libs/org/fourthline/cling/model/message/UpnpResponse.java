// Stand-in for Cling (not served): the HTTP response of a UPnP call. Nothing comes over the
// network here, so failures carry none (null).
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
