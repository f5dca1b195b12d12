/*
 * Starts, tracks and cancels lecture downloads in a static map keyed by lecture id, shared by all
 * callers in the process. addDownload stores the handle returned by YixiAPI.downloadFile. The
 * response handler sets the entry to null on success or failure, and stopDownload does the same on
 * cancel. isDownloading is therefore true only from start until one of those events. Progress and
 * failures are broadcast with action com.gartario.yixi.download_intent, carrying lecid, current
 * and total extras.
 */
package com.gartario.yixi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * Keeps track of running lecture downloads
 */
public class DownloadManager {
    /**
     * An absent key and a null value both mean not downloading; entries are set to null rather
     * than removed.
     */
    private static HashMap<Integer, RequestHandle> mHandlerMap = new HashMap<Integer, RequestHandle>();

    public static File getDownloadDir(Context context) {
        // getDir creates the private directory if it does not exist; DownloadAdapter resolves its
        // file paths against the same directory.
        return context.getDir("downloads", Context.MODE_PRIVATE);
    }

    public static void addDownload(final int lecid, final String url, String filename, final Context context) {
        File file = new File(getDownloadDir(context), filename);
        // Zero when the file does not exist yet; the value is only logged.
        final long currentFileLength = file.length();
        Log.d("yixi", "file is " + file);
        Log.d("yixi", "current file size is " + currentFileLength);
        RequestHandle handler = YixiAPI.downloadFile(url, new RangeFileAsyncHttpResponseHandler(file) {
            // The last whole percentage broadcast for this request; it starts at 0, so the first
            // broadcast happens at 1%.
            int progress = 0;
            @Override
            public void onStart() {
                super.onStart();
                Log.d("yixi", "start to download lecture " + lecid);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.d("yixi", "failed to download: " + statusCode);
                Log.d("yixi", "headers are: " + headers);
                mHandlerMap.put(lecid, null);

                Intent s = new Intent();
                s.setAction("com.gartario.yixi.download_intent");
                s.putExtra("lecid", lecid);
                // A failure broadcasts current 0 of total 1, so receivers that compute current /
                // total see zero progress. The local percentage also resets.
                s.putExtra("current", 0);
                s.putExtra("total", 1);

                context.sendBroadcast(s);
                progress = 0;
                Log.d("yixi", "lec " + lecid + " progress in download manager is " + progress);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Log.d("yixi", "downloaded!!!!!!!!!!!");
                mHandlerMap.put(lecid, null);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                int current = (int) bytesWritten, total = (int) totalSize;
                // 2,500,000 of 10,000,000 bytes gives 25. A broadcast happens only when the
                // percentage rises, so each whole percent is sent at most once per request.
                int p = (int)(current * 100.0 / total);
                if (p > progress) {
                    Intent s = new Intent();
                    s.setAction("com.gartario.yixi.download_intent");
                    s.putExtra("lecid", lecid);
                    s.putExtra("current", current);
                    s.putExtra("total", total);
                    context.sendBroadcast(s);
                    progress = p;
                    Log.d("yixi", "lec " + lecid + " progress in download manager is " + progress);
                }
            }
        });

        // This replaces any earlier handle stored for the same lecid.
        mHandlerMap.put(lecid, handler);
    }

    public static boolean isDownloading(int lecid) {
        RequestHandle handle = mHandlerMap.get(lecid);
        if (handle != null) {
            return true;
        } else {
            return false;
        }
    }

    public static void stopDownload(int lecid) {
        RequestHandle handler = mHandlerMap.get(lecid);
        if (handler != null) {
            // Cancelling triggers no success or failure callback, so the map entry is cleared here
            // for isDownloading to report false.
            handler.cancel(true);
            mHandlerMap.put(lecid, null);
            Log.d("yixi", "download for lecture " + lecid + "is cancelled! " + handler.isCancelled());
        } else {
            Log.d("yixi", "lecture " + lecid + "is not in download list! ");
        }
    }
}
