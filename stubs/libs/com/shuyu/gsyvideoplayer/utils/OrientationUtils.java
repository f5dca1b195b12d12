/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served): turns the activity between
 * portrait and landscape for a player, by click or, while enabled, following the device sensor.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private final OrientationEventListener mOrientationEventListener;
    /** 0 竖屏，1 横屏，2 反向横屏 */
    private int mScreenType = 0;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                boolean autoRotateOn = Settings.System.getInt(mActivity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                if (!autoRotateOn && mVideoPlayer.isRotateWithSystem()) {
                    return;
                }
                if (rotation < 0) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    setScreenType(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 230 && rotation <= 310) {
                    setScreenType(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation > 30 && rotation < 95) {
                    setScreenType(2, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void setScreenType(int screenType, int orientation) {
        if (mScreenType != screenType) {
            mScreenType = screenType;
            mActivity.setRequestedOrientation(orientation);
        }
    }

    /** 点击全屏/退出全屏：横竖屏互换 */
    public void resolveByClick() {
        if (mScreenType == 0) {
            setScreenType(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setScreenType(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** 回到竖屏 */
    public void backToProtVideo() {
        if (mScreenType > 0) {
            setScreenType(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** 是否跟随传感器旋转 */
    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
