/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the ijkplayer kernel (the
 * default one); only the recorded log level is its own.
 */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager extends BasePlayerManager {
    private static int sLogLevel;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }
}
