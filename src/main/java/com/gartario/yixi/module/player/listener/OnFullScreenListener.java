/*
 * Callback fired when the player toggles between portrait and full screen.
 */
package com.gartario.yixi.module.player.listener;

/**
 * 播放器回调
 */
public interface OnFullScreenListener {
    void onFullScreen();
}
