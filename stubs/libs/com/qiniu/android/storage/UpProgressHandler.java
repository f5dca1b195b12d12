// Stand-in for the qiniu 8.x API (not served by any registry; the upload service is a host): upload progress as a fraction 0-1.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
