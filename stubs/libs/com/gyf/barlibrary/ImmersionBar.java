// Stand-in for ImmersionBar 2.x (not served by any registry): collects status bar settings for an activity's window and applies them in init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final Activity mActivity;
    private boolean mFits;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private int mStatusBarColor = Color.BLACK;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * A fresh object each call; ImmersionBar 2.x keeps one per activity until destroy(), so
     * settings carry over.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    /** true: the content is laid out below the status bar; false: under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * @param alpha how far the status bar colour is darkened toward black where dark icons are not
     *              available (before Android 6)
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = alpha;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = mStatusBarColor;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (mDarkFont) {
            color = ColorUtils.blendARGB(color, Color.BLACK, mDarkFontAlpha);
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFits);
            content.getChildAt(0).requestApplyInsets();
        }
    }

    /** Makes room for the status bar above a title bar drawn under it: adds its height to the view's top padding (and fixed height). */
    public static void setTitleBar(Activity activity, View view) {
        if (view == null) {
            return;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
