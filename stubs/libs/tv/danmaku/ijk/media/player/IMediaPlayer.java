/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served): the player type and its info
 * callback, as the project names them.
 */
package tv.danmaku.ijk.media.player;

/**
 * Declares no player methods, unlike ijkplayer's interface.
 */
public interface IMediaPlayer {
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
