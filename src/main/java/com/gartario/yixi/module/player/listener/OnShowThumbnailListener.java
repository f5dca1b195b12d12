/*
 * Callback handed the player's cover ImageView so the caller loads its image.
 */
package com.gartario.yixi.module.player.listener;

import android.widget.ImageView;

/**
 * 播放器封面图：由调用方加载图片
 */
public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView ivThumbnail);
}
