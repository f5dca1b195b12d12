// Stand-in for the qiniu 8.x API (not served by any registry): the cloud upload service is a host, so nothing leaves the machine.
// put() records the request (requests()) and answers on the main thread: progress over the file's bytes,
// then completion with {"key","fsize"}; a missing file fails, a set cancellation signal cancels.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UploadManager {

    /** One put() call as it was asked. */
    public static final class Request {
        public final File file;
        public final String key;
        public final String token;

        Request(File file, String key, String token) {
            this.file = file;
            this.key = key;
            this.token = token;
        }
    }

    private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<Request>());

    private final Configuration mConfig;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    /** Every upload asked of any UploadManager, oldest first. */
    public static List<Request> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler completion,
                    final UploadOptions options) {
        REQUESTS.add(new Request(file, key, token));
        mMain.post(new Runnable() {
            @Override
            public void run() {
                UpCancellationSignal cancel = options == null ? null : options.cancellationSignal;
                UpProgressHandler progress = options == null ? null : options.progressHandler;
                if (cancel != null && cancel.isCancelled()) {
                    completion.complete(key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
                    return;
                }
                if (file == null || !file.isFile()) {
                    completion.complete(key, new ResponseInfo(ResponseInfo.InvalidFile, "file does not exist"), null);
                    return;
                }
                long total = file.length();
                if (progress instanceof UpProgressBytesHandler) {
                    ((UpProgressBytesHandler) progress).progress(key, total, total);
                } else if (progress != null) {
                    progress.progress(key, 1.0);
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("key", key);
                    response.put("fsize", total);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                completion.complete(key, new ResponseInfo(200, null), response);
            }
        });
    }
}
