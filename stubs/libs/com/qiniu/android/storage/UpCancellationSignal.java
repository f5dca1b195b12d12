// Stand-in for the qiniu 8.x API (not served by any registry; the upload service is a host): polled during an upload; true cancels it.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
