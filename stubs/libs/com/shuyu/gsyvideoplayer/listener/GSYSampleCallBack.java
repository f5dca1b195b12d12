/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the player's event callback
 * with empty defaults; the project overrides the five events the player reports.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
