// Stand-in for the qiniu 8.x API (not served by any registry; the upload service is a host): upload progress in bytes.
package com.qiniu.android.storage;

public interface UpProgressBytesHandler extends UpProgressHandler {
    void progress(String key, long uploadBytes, long totalBytes);
}
