// Stand-in for the qiniu 8.x API (not served by any registry): the cloud upload service is a host, so nothing leaves the machine.
// put() records the request (requests()) and answers on the main thread as the service does, once the upload
// is over: a file travels in 4 MB parts (one form request for a smaller file), each part taking a request's
// round trip plus its bytes at the phone's upload speed; progress after each part, then completion with
// {"key","fsize"}; a missing file fails, a set cancellation signal cancels (checked before each part).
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

    /** One request to the upload host and its answer. */
    private static final long ROUND_TRIP_MS = 300;
    /** The phone's upload speed. */
    private static final long BYTES_PER_SECOND = 1L << 20;
    /** Part size of the resumable upload; a file up to this size goes in one form request. */
    private static final long PART_BYTES = 4L << 20;

    /**
     * The token is never checked, and mConfig does not change the timing or the part size; the
     * qiniu SDK answers a malformed token with an invalid-token response before anything is sent.
     */
    public void put(final File file, final String key, final String token, final UpCompletionHandler completion,
                    final UploadOptions options) {
        REQUESTS.add(new Request(file, key, token));
        if (file == null || !file.isFile()) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    completion.complete(key, new ResponseInfo(ResponseInfo.InvalidFile, "file does not exist"), null);
                }
            });
            return;
        }
        sendPart(file, key, completion, options, 0);
    }

    /** Sends the part that starts at byte {@code sent}; its answer comes after the round trip and the transfer. */
    private void sendPart(final File file, final String key, final UpCompletionHandler completion, final UploadOptions options,
                          final long sent) {
        final long total = file.length();
        // An empty file gives a part of 0 bytes and succeeds after one round trip, with progress
        // 1.0 and fsize 0; the qiniu SDK fails a zero-size file instead.
        final long part = Math.min(PART_BYTES, total - sent);
        mMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpCancellationSignal cancel = options == null ? null : options.cancellationSignal;
                UpProgressHandler progress = options == null ? null : options.progressHandler;
                if (cancel != null && cancel.isCancelled()) {
                    completion.complete(key, new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null);
                    return;
                }
                long done = sent + part;
                if (progress instanceof UpProgressBytesHandler) {
                    ((UpProgressBytesHandler) progress).progress(key, done, total);
                } else if (progress != null) {
                    progress.progress(key, total == 0 ? 1.0 : done / (double) total);
                }
                if (done < total) {
                    sendPart(file, key, completion, options, done);
                    return;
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
        }, ROUND_TRIP_MS + part * 1000 / BYTES_PER_SECOND);
    }
}
