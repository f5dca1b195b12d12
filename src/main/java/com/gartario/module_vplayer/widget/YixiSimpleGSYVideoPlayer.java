/*
 * Abstract base for the simple players used for trailers and offline videos. It adds nothing to
 * StandardGSYVideoPlayer, and its three constructors pass straight through to the matching
 * superclass constructors.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 简易视频播放器（预告片、离线视频）的基类
 */
public abstract class YixiSimpleGSYVideoPlayer extends StandardGSYVideoPlayer {

    public YixiSimpleGSYVideoPlayer(Context context) {
        super(context);
    }

    public YixiSimpleGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public YixiSimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
