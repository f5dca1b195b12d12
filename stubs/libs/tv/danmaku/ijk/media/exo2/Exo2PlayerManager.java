/*
 * Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served): the
 * ExoPlayer kernel, chosen through PlayerFactory.setPlayManager; a host like the other kernels.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

/**
 * Empty body, unlike the real ExoPlayer-driving manager.
 */
public class Exo2PlayerManager extends BasePlayerManager {
}
