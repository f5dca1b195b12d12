/*
 * Abstract base for detail-page players, built on StandardGSYVideoPlayer. Besides forwarding its
 * constructors, it adds showPlayIcon so callers can show the start button when playback waits for
 * a tap and hide it when playback starts on its own.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 详情页视频播放器的基类（标准播放器），可控制开始按钮的显示
 */
public abstract class YixiStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    public YixiStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public YixiStandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public YixiStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不自动播放时显示开始按钮，自动播放时隐藏
     */
    public void showPlayIcon(boolean show) {
        // mStartButton is checked for null because this method can be called on a player whose
        // layout has no start button.
        if (mStartButton != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
            // controls do not shift when it is hidden.
            mStartButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
