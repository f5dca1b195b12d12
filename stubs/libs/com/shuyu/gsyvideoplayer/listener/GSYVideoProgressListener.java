/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): progress ticks of a player.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
