// Stand-in for the qiniu 8.x API (not served by any registry; the upload service is a host): the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {

    public static final int Cancelled = -2;
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
