/*
 * Video player view built on YixiStandardGSYVideoPlayer that replays in a loop and turns off swipe
 * and double-tap gestures. play and pause drive the player manager and then force the UI state,
 * and isPlaying and isPause read that same mCurrentState. A single OnChoiceListener, set through
 * setOnTouchListener, hears each finished surface touch.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.gartario.module_vplayer.R;

public class YixiDouyinVideoPlayer extends YixiStandardGSYVideoPlayer  {
    private static final String TAG = "yixiAndroid:YixiDouyinVideoPlayer:";

    private OnChoiceListener mListener;

    public void setOnTouchListener(OnChoiceListener listener)
    {
        this.mListener=listener;
    }
    public YixiDouyinVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public YixiDouyinVideoPlayer(Context context) {
        super(context);
    }

    public YixiDouyinVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Picks the fullscreen layout only when this instance is the fullscreen copy; otherwise it
        // uses the layout named as empty.
        if (mIfCurrentIsFullscreen) {
            return R.layout.layout_simple_vplayer_fullscreen;
        } else {
            return R.layout.layout_simple_vplayer_empty;
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The flags are cleared after the super call, so whatever it sets is overridden and a
        // swipe changes nothing.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false; // 不需要滑动改变视频进度
        mChangeVolume = false; // 不需要滑动改变声音大小
        mBrightness = false; // 不需要滑动改变亮度
    }

    public void clickStart() {
        super.clickStartIcon();
    }
    public void play() {
        try {
            // The UI state is set to playing even when start throws; the exception is only
            // printed.
            getGSYVideoManager().start();
        }catch (Exception e){
            e.printStackTrace();
        }

        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void pause() {
        try {
            onVideoPause();
        }catch (Exception e){
            e.printStackTrace();
        }

        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    @Override
    protected void touchSurfaceUp() {
        super.touchSurfaceUp();
        Log.i("yixiAndroid:","--->touchSurfaceUp");
        if(mListener != null)
        {
            // Called after the parent has handled the release, once per lift, and only when a
            // listener was set.
            mListener.touchSurfaceUp();
        }
    }

    @Override
    public void onAutoCompletion() {
        // After the parent's completion handling, playback is started again through
        // startPlayLogic.
        super.onAutoCompletion();
        Log.i(TAG,"--->onAutoCompletion（视频播放自动结束）");
        //循环播放
        startPlayLogic();
    }

    public boolean isPlaying() {
        // Reads the view's own state, which play and pause set directly, not the state of the
        // decoder.
        return (mCurrentState == CURRENT_STATE_PLAYING);
    }

    public boolean isPause() {
        return (mCurrentState == CURRENT_STATE_PAUSE);
    }

    // 屏蔽双击操作
    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    public interface OnChoiceListener
    {
        void touchSurfaceUp();
    }
}
