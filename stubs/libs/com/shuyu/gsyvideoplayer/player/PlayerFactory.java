/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): the process-wide choice of
 * player kernel; each prepared video gets a new instance of it (ijk unless set).
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends BasePlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends BasePlayerManager> playManager) {
        sPlayManager = playManager;
    }

    public static BasePlayerManager getPlayManager() {
        Class<? extends BasePlayerManager> cls = sPlayManager == null ? IjkPlayerManager.class : sPlayManager;
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create player " + cls, e);
        }
    }
}
