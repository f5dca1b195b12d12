/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served): only the log level the
 * project passes to IjkPlayerManager.setLogLevel.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
}
