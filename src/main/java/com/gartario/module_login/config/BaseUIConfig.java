/*
 * Holds the shared state and helpers for configuring the one-tap login authorization page that a
 * UMVerifyHelper shows: the hosting activity, its application context, the helper and the screen
 * size in dp. Subclasses build the page itself, and init always returns a FullPortConfig, whatever
 * the device or orientation. release detaches the click listeners and removes every custom view
 * and XML layout registered on the helper. onResume does nothing at this level.
 */
package com.gartario.module_login.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartario.module_login.utils.AppUtils;
import com.umeng.umverify.UMVerifyHelper;

public abstract class BaseUIConfig implements AuthPageConfig {

    /**
     * Screen size in dp, filled only by updateScreenSize and 0 until it runs.
     */
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    public Activity mActivity;
    public Context mContext;
    public UMVerifyHelper mAuthHelper;

    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper){
        mActivity = activity;
        // The application context is used for views and unit conversion, while the activity itself
        // is kept for window queries and finish.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    //初始化切换按钮view
    protected View initSwitchView(int offsetY){
        // Builds the centered text link for switching numbers: it is 50dp tall with a top margin
        // of offsetY dp, so offsetY 340 gives a margin of dp2px(340) pixels, and the caller
        // registers it with the SDK as a custom view.
        TextView mTextView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(mContext, 50));
        layoutParams.setMargins(0,AppUtils.dp2px(mContext,offsetY),0,0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mTextView.setText("其他手机号码登录");
        mTextView.setTextColor(Color.rgb(153, 153, 153));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setLayoutParams(layoutParams);

        return mTextView;
    }

    /**
     * Always picks the full-screen portrait configuration.
     */
    public static AuthPageConfig init(Activity activity, UMVerifyHelper authHelper){
        AuthPageConfig authPageConfig = new FullPortConfig(activity, authHelper);
        return authPageConfig;
    }

    protected void updateScreenSize(int orientation) {
        // Physical pixel sizes are converted to dp first, and the code below only decides which of
        // the two is the width and which is the height.
        int screenHeight = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));
        int screenWidth = AppUtils.px2dp(mContext, AppUtils.getPhoneWidthPixels(mContext));
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND carries no orientation of its own, so the activity's requested orientation is
        // used in its place.
        if(orientation==ActivityInfo.SCREEN_ORIENTATION_BEHIND){
            orientation = mActivity.getRequestedOrientation();
        }
        // A requested orientation overrides the display rotation: landscape requests become 1
        // (ROTATION_90), so the two sizes are swapped, and portrait requests become 2
        // (ROTATION_180), so they stay as measured.
        if(orientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE||
                orientation==ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE||
                orientation ==ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE){
            rotation=1;
        }else if(orientation==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT||
                orientation==ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT||
                orientation==ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT){
            rotation = 2;
        }
        switch (rotation) {
            case Surface.ROTATION_0: {
                mScreenHeightDp = screenHeight;
                mScreenWidthDp = screenWidth;
            }break;
            case Surface.ROTATION_90: {
                mScreenHeightDp = screenWidth;
                mScreenWidthDp = screenHeight;
            }break;
            case Surface.ROTATION_180: {
                mScreenHeightDp = screenHeight;
                mScreenWidthDp = screenWidth;
            }break;
            case Surface.ROTATION_270: {
                mScreenHeightDp = screenWidth;
                mScreenWidthDp = screenHeight;
            }break;
            // A rotation outside the four known values leaves the previous sizes in place.
            default:
                break;
        }
    }

    @Override
    public void release() {
        // Clears both callbacks and both kinds of custom UI, so the helper keeps no reference to
        // this activity after release.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    @Override
    public void onResume() {

    }
}
