/*
 * Extends the library's JSON response handler with Snackbar messages shown through mContext:
 * onStart warns when no network is active, checkResponse reads the server's res code, and
 * onFailure reports failed requests. checkResponse is not called here; code that receives a parsed
 * JSONObject calls it and goes on only when it returns true.
 */
package com.gartario.yixi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class YixiJsonHttpResponseHandler extends JsonHttpResponseHandler {

    /**
     * The server's res field: -1 means not logged in, 0 means success, and any other value is an
     * error whose text is in msg.
     */
    private static final int NOT_LOGGED_IN = -1;
    private static final int SUCCESS = 0;
    private Context mContext;

    public YixiJsonHttpResponseHandler(Context context) {
        super();
        mContext = context;
    }

    /**
     * Only warns; the request is not cancelled and still goes ahead.
     */
    @Override
    public void onStart() {
        ConnectivityManager cm =
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            SnackbarManager.show(
                Snackbar.with(mContext) // context
                    .text("无法连接网络，请检查您的设置")
                    .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
            );
        }
    }

    /**
     * Returns true only for res 0; e.g. {"res":3,"msg":"x"} shows "x" and returns false. A missing
     * or non-integer res, or a missing msg on an error code, throws JSONException instead.
     */
    public boolean checkResponse(JSONObject response) throws JSONException {
        int res = response.getInt("res");
        if (res == NOT_LOGGED_IN) {
            SnackbarManager.show(
                Snackbar.with(mContext) // context
                    .text("请先登陆") // text to display
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT) // make it shorter
            );
            return false;
        } else if (res != SUCCESS) {
            SnackbarManager.show(
                Snackbar.with(mContext) // context
                    .text(response.getString("msg")) // text to display
                    .duration(Snackbar.SnackbarDuration.LENGTH_SHORT) // make it shorter
            );
            Log.d("api result", response.toString());
            return false;
        }
        return true;
    }

    /**
     * Shows the same generic message whatever statusCode is, then logs the status and the raw body
     * for debugging.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        SnackbarManager.show(
            Snackbar.with(mContext) // context
                .text("接口错误，请稍候重试")
                .duration(Snackbar.SnackbarDuration.LENGTH_SHORT) // make it shorter
        );
        Log.d("yixi api error", "statusCode is " + statusCode);
        Log.d("yixi api error", responseBody);
    }
}
