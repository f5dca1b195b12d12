/*
 * Hosts the main screen: a bottom navigation fragment switches between four tab fragments (Home,
 * Square, Explore, MyMine), and a full-screen overlay can show a cached splash picture over them
 * first. Startup runs initViewsUI, which attaches the bottom bar and Home, then schedules the
 * overlay decision 250 ms later. Other tabs are created lazily the first time setCurrentItem runs.
 * Closing the overlay, or finding it cannot be shown, leads to one delayed version check in Home.
 * Fragment callbacks are routed back through this activity to update red dots, the "me" icon and
 * the status bar, and several flags are shared between listeners, delayed runnables and a
 * background-check task.
 */
package com.gartario.yixi.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.yixi.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.selderia.module_home.fragment.ExploreV2Fg;
import com.selderia.module_home.fragment.HomeNewFg;
import com.selderia.module_home.fragment.MyMineNewFg;
import com.selderia.module_home.fragment.SquareV2Fg;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.BaseApplication;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.PreContentEntity;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.StatusBarUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 主页MainActivity
 */

public class MainActivity extends BaseLandAc {

    private final String TAG = "yixiAndroid:MainActivity";

    private boolean isClickTab = true;
    private Context mContext;

    private HomeNewFg fgHome;
    private ExploreV2Fg fgExplore;
    private SquareV2Fg fgSquare;
    /**
     * Static, so it counts every Home creation in the process, not just in this instance. initHome
     * uses it to tell a first launch from a recreated activity.
     */
    private static int createHomeNumber = 0;
    /**
     * Static count of Square creations, incremented in initSquare.
     */
    private static int createSquareNumber = 0;
    private MyMineNewFg fgMyMine;
    YixiBottomFragment fgBottomNavigation;

    /**
     * Tags let each init method find a fragment the FragmentManager restored after recreation, so
     * the restored instance is reused rather than a second copy being added.
     */
    private static String FG_TAG_HOME = "HomeNewFg";
    private static String FG_TAG_EXPLORE = "ExploreV2Fg";
    private static String FG_TAG_SQUARE = "SquareV2Fg";
    private static String FG_TAG_MYMINE = "MyMineNewFg";
    private static String FG_TAG_BOTTOM = "YixiBottomFragment";
    ConstraintLayout clFrameActivity;
    ImageView iv_ada_content;
    TextView tvAdaGo, tvAdaTitle, tvAdaSubtitle;
    TextView tvAdaLittletitle, tvAdaSubittletitle;
    TextView tvView;
    /**
     * Set only when showCachedContentPicture actually puts a bitmap on screen; showAdvertisement
     * reads it to decide whether the overlay really appeared.
     */
    boolean hasShowContent = false;
    /**
     * Cleared by any tap on the overlay, so that the pending automatic fade in autoGo does not
     * start.
     */
    boolean canAutoGo = true;
    /**
     * Latch that makes hideAdvertisement run only once, which in turn keeps checkVersion from
     * being scheduled twice.
     */
    boolean hasHideAdvertisement = false;

    private IWXAPI api;
    private Configuration mConfiguration;
    private CheckBackgroundTask mCheckBackground;
    private Timer mTimer;
    /**
     * The three flags below are written by CheckBackgroundTask on the timer thread and read on the
     * UI thread in onResume and in the bottom bar listener.
     */
    private boolean isBackground = false;
    private boolean hasGotoBackground = false;
    private boolean gotoFrontFromBack = false;

    @Override
    public void initXMLVriables() {
        // The overlay container and its texts are looked up here; initAdvertisement and
        // showContent dereference these fields without null checks.
        super.initXMLVriables();
        clFrameActivity = findViewById(R.id.clFrameActivity);

        iv_ada_content = findViewById(R.id.iv_ada_content);
        tvAdaGo = findViewById(R.id.tvAdaGo);
        tvAdaTitle = findViewById(R.id.tvAdaTitle);
        tvAdaSubtitle = findViewById(R.id.tvAdaSubtitle);
        tvAdaLittletitle = findViewById(R.id.tvAdaLittletitle);
        tvAdaSubittletitle = findViewById(R.id.tvAdaSubittletitle);
        tvView = findViewById(R.id.tvView);

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initXMLVriables and the four fragment
        // containers plus the bottom bar container used by the init methods.
        return R.layout.layout_main_content;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // mContext is assigned before any other setup, because the push handler, the overlay
        // listeners and the tab listener all use it.
        mContext = this;
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void initViews() {
        // The view setup chain continues in initViewsUI after the base class has done its own.
        super.initViews();
        initViewsUI();
    }

    /**
     * Installs the push click handler. Three callbacks only log and defer to the default handling;
     * dealWithCustomAction additionally reads the "custom" value of the message body into
     * C.extInfo and asks Home to react to it.
     */
    private void UMengNotifyInit() {
        PushAgent.getInstance(mContext).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {//消息被点击后处理方法
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);
                Log.i(TAG, "click dealWithCustomAction: " + msg.getRaw().toString());
                try {
                    String bodyStr = msg.getRaw().toString();
                    // For a raw message such as {"body":{"custom":"abc"}}, params becomes "abc"
                    // and is copied to C.extInfo. A blank value leaves C.extInfo unchanged, and a
                    // missing key or malformed JSON is caught silently.
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    JSONObject body = jsonObject.getJSONObject("body");
                    String params = body.getString("custom");
                    Log.i(TAG, "params: " + params);
                    if (!StringUtils.isSpace(params)) {
                        C.extInfo = params;
                    }
                } catch (JSONException e) {

                }
                // Runs even when parsing failed, so Home then works with whatever C.extInfo
                // already held.
                if (fgHome != null) {
                    fgHome.gotoAppFromOut();
                }
            }
        });
    }


    private void initViewsUI() {
        // Status bar color follows the system dark mode: black in dark mode, the blackF5 resource
        // color otherwise.
        if (DarkModeUtils.isDarkMode(this)) {
            //设置状态栏颜色
            StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
        } else {
            StatusBarUtils.setStatusBar(getWindow(), getColor(com.jalromex.module_base.R.color.blackF5));
        }
        Log.i("yixiAndroid:", "**************MainActivity initViews*****************");
        // The bottom bar is attached before the tabs so that its listener is in place when Home's
        // callbacks start calling selectTab or refreshItemIcon.
        initBottomNavigation();
        initTabs();

        // Fragment commits are asynchronous, so the 100 ms delay gives the bottom fragment time to
        // attach before its first icon is highlighted.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (fgBottomNavigation != null) {
                    fgBottomNavigation.refreshItemIcon(0);
                }
            }
        }, 100);

        YixiUmengUtils.onEvent(MainActivity.this, "v_5_0_4_event_enter_home");


        UMengNotifyInit();

        //处理开屏广告
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 250 ms after startup, after the queued fragment transactions and the icon
                // refresh, so that Home exists when the overlay either hides or calls checkVersion
                // directly.
                initAdvertisement();
            }
        }, 250);

        startTimer();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // Registration is done after creation so the activity is fully built before it becomes a
        // broadcast receiver.
        regToWx();

        // 获取手机当前分辨率
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        float density = dm.density;
        Log.e("yixiAndroid:------------手机分辨率", dm.toString());
        // Screen metrics are stored in Config for use elsewhere. They come from the default
        // display at creation time and are not updated here on rotation.
        Config.nPhoneWidth = dm.widthPixels;    // 得到屏幕宽度, 整数值, 单位: 像素
        Config.nPhoneHeight = dm.heightPixels;    // 得到屏幕高度, 整数值, 单位: 像素
        Config.nPhoneDPI = dm.densityDpi;
        // Width in scaled-density units: a screen 1080 px wide with scaledDensity 3.0 gives 1080 /
        // 3.0 = 360.
        Config.nPxWidth = (int) (dm.widthPixels / dm.scaledDensity);
        Config.nActionBarSize = 55;

        int screenHeight = (int) ScreenUtils.getScreenHeight();
        int screenWidth = (int) ScreenUtils.getScreenWidth();
        float scale = dm.density;

        Log.i(TAG, "afterOnCreate() end");

    }

    /**
     * 处理开屏广告
     */
    private void initAdvertisement() {
        // The skip button always closes the overlay. It clears canAutoGo first, so the pending
        // automatic fade in autoGo returns early if it has not started.
        tvAdaGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(mContext, "v_5_1_9_event_ada_btn_next");
                canAutoGo = false;

                hideAdvertisement();
            }
        });

        clFrameActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the overlay itself counts only when the current item has an app path or
                // an H5 path; otherwise the tap is ignored and the overlay stays.
                if (C.preContentEntity == null || C.preContentEntity.getItem() == null) {
                    return;
                }
                String app_path = C.preContentEntity.getItem().getApp_path();
                String h5_path = C.preContentEntity.getItem().getH5_path();
                if (StringUtils.isSpace(app_path) && StringUtils.isSpace(h5_path)) {
                    return;
                }

                YixiUmengUtils.onEvent(mContext, "v_5_1_9_event_ada_view_click");
                // The item is passed to Home through C.fullScreenItemsBean before splashAutoGo is
                // called, so Home can read the destination when it acts.
                C.fullScreenItemsBean = C.preContentEntity.getItem();
                if (fgHome != null) {
                    fgHome.splashAutoGo();
                }
                canAutoGo = false;
                hideAdvertisement();
            }
        });

        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the container tap: the view button does nothing unless the item has
                // an app path or an H5 path.
                if (C.preContentEntity == null || C.preContentEntity.getItem() == null) {
                    return;
                }
                String app_path = C.preContentEntity.getItem().getApp_path();
                String h5_path = C.preContentEntity.getItem().getH5_path();
                if (StringUtils.isSpace(app_path) && StringUtils.isSpace(h5_path)) {
                    return;
                }
                YixiUmengUtils.onEvent(mContext, "v_5_1_9_event_ada_btn_click");
                C.fullScreenItemsBean = C.preContentEntity.getItem();
                if (fgHome != null) {
                    fgHome.splashAutoGo();
                }
                canAutoGo = false;
                hideAdvertisement();
            }
        });

        // When the overlay is not shown, the version check starts now. Otherwise it is postponed
        // until hideAdvertisement, so the check dialog never appears on top of the splash.
        if (!showAdvertisement()) {//如果无法显示广告，立即检测版本
            clFrameActivity.setVisibility(View.GONE);
            checkVersion();
        }
    }

    /**
     * 检测版本
     */

    public void checkVersion() {
        // Skipped entirely when Home does not exist yet. The second null test inside the runnable
        // covers Home being released in onDestroy during the 1000 ms delay.
        if (fgHome != null) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fgHome != null) {
                        fgHome.startCheckVersion();
                    }
                }
            }, 1000);
        }
    }

    /**
     * @return true 显示开屏广告 false 不显示开屏广告
     */
    public boolean showAdvertisement() {
        // Decision order: pad landscape never shows. A type of 0, a missing item or a blank
        // background picture also shows nothing. Type 2 only downloads the newest picture for
        // later. Type 1 shows the cached bitmap and the texts. Any other nonzero type switches to
        // immersive mode and returns true without loading content.
        boolean result = false;
        //ShowPictureType 0 不显示 1 显示本地缓存的 2 仅仅更新网络图，本地不显示
        if (C.isPadLandscape(mContext)) {
            result = false;
        } else if (C.showPictureType == 0 || C.preContentEntity == null || C.preContentEntity.getItem() == null
                || StringUtils.isSpace(C.preContentEntity.getItem().getBg_pic())) {//先行判断是否需要显示图片
            result = false;
        } else if (C.showPictureType == 2) {//本地不显示图片，只下载并缓存新图
            try {
                // Any exception from the download request is swallowed; the overlay stays hidden
                // either way.
                getNewContentPicture(C.preContentEntity.getItem());
            } catch (Exception e) {

            }
            result = false;
        } else {//本地显示图片
            // Immersive mode is switched on before the cache is checked. When no cached bitmap
            // could be shown, it is switched off again before returning false, so the status bar
            // is not left translucent.
            setImmerseStatus(true, true);

            if (C.showPictureType == 1) {
                showCachedContentPicture();
                if (!hasShowContent) {
                    setImmerseStatus(false, true);
                    return false;
                }
                showContent(C.preContentEntity.getItem());
            }
            result = true;
        }

        return result;
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setImmerseStatus(boolean isImmerse, boolean translucentNav) {
        // Three outcomes: phone immersive mode adds translucent status and navigation flags; pad
        // landscape refuses immersion and forces a black, non-translucent, non-fullscreen status
        // bar; non-immersive restores the blackF5 bar with icon contrast matching dark mode.
        // translucentNav decides whether the navigation flag is touched; tab switches pass false
        // so the navigation bar is left alone.
        if (isImmerse) {
            if (C.isPadLandscape(mContext)) {
                setImmerse(false);
                StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (translucentNav) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                setImmerse(true);

                com.xuexiang.xui.utils.StatusBarUtils.initStatusBarStyle(this, true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (translucentNav) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                }
            }
        } else {
            setImmerse(false);
            StatusBarUtils.setStatusBar(getWindow(), getResources().getColor(com.jalromex.module_base.R.color.blackF5));

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (translucentNav) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (DarkModeUtils.isDarkMode(this)) {
                //将状态栏图片和字体置为暗色-白色字体
                com.xuexiang.xui.utils.StatusBarUtils.setStatusBarDarkMode(this);
            } else {
                //将状态栏图片和字体置为亮色-黑色字体
                com.xuexiang.xui.utils.StatusBarUtils.setStatusBarLightMode(this);
            }
        }

    }

    public void hideAdvertisement() {
        // Reachable from the skip button, the overlay taps and the end of the fade animation; only
        // the first call has any effect.
        if (hasHideAdvertisement) {
            return;
        }

        clFrameActivity.setVisibility(View.GONE);
        // The nav bar flag is cleared as well, undoing everything showAdvertisement set for the
        // splash.
        setImmerseStatus(false, true);

        hasHideAdvertisement = true;

        checkVersion();
    }

    public void showCachedContentPicture() {
        // A missing or recycled bitmap leaves the frame hidden and hasShowContent false. The
        // caller then returns false in that case.
        if (C.preContentBitmap == null) {
            return;
        }
        if (C.preContentBitmap.isRecycled()) {
            return;
        }
        iv_ada_content.setImageBitmap(C.preContentBitmap);
        Log.i("yixiAndroid:", "显示缓存内容:showCachedContentPicture ->bitmap");

        hasShowContent = true;
        clFrameActivity.setVisibility(View.VISIBLE);

        // The close is chained: after 2500 ms autoGo waits another 2000 ms and then fades for 500
        // ms, so the overlay disappears about 2500 + 2000 + 500 = 5000 ms after it appears, unless
        // a tap cleared canAutoGo first.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (canAutoGo) {
                    autoGo();
                }
            }
        }, 2500);
    }

    public void showContent(PreContentEntity.ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // Each of the four text views is shown only when its text is non-blank.
        tvAdaTitle.setVisibility(StringUtils.isSpace(itemBean.getTitle()) ? View.GONE : View.VISIBLE);
        tvAdaSubtitle.setVisibility(StringUtils.isSpace(itemBean.getSub_title()) ? View.GONE : View.VISIBLE);
        tvAdaLittletitle.setVisibility(StringUtils.isSpace(itemBean.getLittle_title()) ? View.GONE : View.VISIBLE);
        tvAdaSubittletitle.setVisibility(StringUtils.isSpace(itemBean.getSub_little_title()) ? View.GONE : View.VISIBLE);

        // Colors are normalized by getYixiColor, so blank ones become white. The subtitle reuses
        // the title color and the small subtitle reuses the little-title color. A string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        String titleColor = getYixiColor(itemBean.getTitle_color());
        String littleTitleColor = getYixiColor(itemBean.getLittle_title_color());
        String buttonColor = getYixiColor(itemBean.getButton_color());
        String buttonFontColor = getYixiColor(itemBean.getButton_font_color());

        if (!StringUtils.isSpace(itemBean.getTitle())) {
            tvAdaTitle.setText(itemBean.getTitle());
            if (!StringUtils.isSpace(titleColor)) {
                tvAdaTitle.setTextColor(Color.parseColor(titleColor));
            }
        }
        if (!StringUtils.isSpace(itemBean.getSub_title())) {
            tvAdaSubtitle.setText(itemBean.getSub_title());
            if (!StringUtils.isSpace(titleColor)) {
                tvAdaSubtitle.setTextColor(Color.parseColor(titleColor));
            }
        }
        if (!StringUtils.isSpace(itemBean.getLittle_title())) {
            tvAdaLittletitle.setText(itemBean.getLittle_title());
            if (!StringUtils.isSpace(littleTitleColor)) {
                tvAdaLittletitle.setTextColor(Color.parseColor(littleTitleColor));
            }
        }
        if (!StringUtils.isSpace(itemBean.getSub_little_title())) {
            tvAdaSubittletitle.setText(itemBean.getSub_little_title());
            if (!StringUtils.isSpace(littleTitleColor)) {
                tvAdaSubittletitle.setTextColor(Color.parseColor(littleTitleColor));
            }
        }
        // The button appears only when is_show_button is exactly 1; any other value hides it but
        // keeps its space (INVISIBLE, not GONE).
        if (itemBean.getIs_show_button() == 1) {
            tvView.setVisibility(View.VISIBLE);
            if (!StringUtils.isSpace(buttonFontColor)) {
                tvView.setTextColor(Color.parseColor(buttonFontColor));
            }
            if (!StringUtils.isSpace(buttonColor)) {
                // The cast requires the button background in the layout to be a GradientDrawable;
                // only its 1 px stroke is recolored, not its fill.
                GradientDrawable gradientDrawable = (GradientDrawable) tvView.getBackground();
                gradientDrawable.setStroke(1, Color.parseColor(buttonColor));
            }
        } else {
            tvView.setVisibility(View.INVISIBLE);
        }
    }

    private String getYixiColor(String colorStr) {
        // Examples: blank gives "#FFFFFF", "FF0000" gives "#FF0000", and "#FF0000" (7 characters)
        // or "F00" (3 characters) are returned unchanged.
        if (StringUtils.isSpace(colorStr)) {
            colorStr = "#FFFFFF";
        } else if (colorStr.length() == 6) {
            colorStr = "#" + colorStr;
        }
        return colorStr;
    }

    public void getNewContentPicture(PreContentEntity.ItemBean itemBean) {
        // Caches the newest background picture for a later launch without showing it. It does
        // nothing for a null item, a blank picture URL or when write-storage permission is missing
        // or cannot be checked.
        if (itemBean == null) {
            return;
        }
        String big_pic = itemBean.getBg_pic();
        if (StringUtils.isSpace(big_pic)) {
            return;
        }
        try {
            boolean hasWriteStoragePermission = isPermissioned(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!hasWriteStoragePermission) {//如果没有给与写存储卡的权限，还是暂且不要记载新的图片。
                return;
            }
        } catch (Exception e) {
            return;
        }

        Glide.with(this)
                .load(big_pic)
                .transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap iconBitmap = null;
                // A GIF is reduced to its first frame, so the cached file is always a single still
                // PNG.
                if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    iconBitmap = gifDrawable.getFirstFrame();
                } else {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                    iconBitmap = bitmapDrawable.getBitmap();
                }

                // Writing requires API 24 or higher, the level at which getDataDir became
                // available; on older devices the picture is loaded but not stored.
                if (Build.VERSION.SDK_INT > 23) {
                    try {
                        //以图片地址的MD5作为文件名
                        String fileID = MathUtils.md5(big_pic);
                        String root = BaseApplication.getInstance().getDataDir().getPath();
                        String dirPath = root + "/ada/";
                        File mDir = new File(dirPath);
                        if (!mDir.exists()) {
                            // mkdir creates only the last directory level; the app data directory
                            // above it already exists.
                            mDir.mkdir();
                        }
                        String picName = fileID + ".png";
                        File pictureFile = new File(mDir, picName);
                        boolean saveOK = FileUtils.saveImage(pictureFile, iconBitmap, Bitmap.CompressFormat.PNG);
                        if (saveOK) {
                            // The ID and the path are written only after a successful save, so the
                            // two stored values always describe a file that was written.
                            MMKVUtils.put("PreContent-ID", fileID);
                            MMKVUtils.put("PreContent-IMG", pictureFile.getPath());
                            Log.i("yixiAndroid: NewSplashActivity----->", "缓存新的广告页");
                        }
                    } catch (Exception e) {

                        Log.i("yixiAndroid: NewSplashActivity----->", "缓存图片异常");
                    }
                }
            }
        });
    }

    private void autoGo() {
        // The canAutoGo test happens only here, at scheduling time. A tap during the 2000 ms wait
        // still lets the fade run, but hideAdvertisement has already latched by then, so the call
        // from onAnimationEnd returns at once.
        if (!canAutoGo) {
            return;
        }
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("yixiAndroid: MainActivity----->", "2.5S开始淡出，3S时完全消失");
                // The overlay fades to alpha 0 over 500 ms; the listener then hides it and
                // restores the status bar.
                clFrameActivity.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        hideAdvertisement();
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {
                    }
                });
            }
        }, 2000);
    }


    /**
     * 获取渠道信息
     */
    public String getChannelInfo() {
        // Falls back to "comm" only when the package lookup fails. If the meta-data has no
        // UMENG_CHANNEL entry, Bundle.getString returns null and null is returned.
        String channel = "comm";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return channel;
    }

    /**
     * 获取App版本号
     */
    public String getAppVersionName() {
        // Returns an empty string when the package info cannot be read.
        String versionName = "";
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    /**
     * 获取Version code
     */
    public String getAppVersionCode() {
        // The integer version code is turned into decimal text, for example 520 becomes "520"; an
        // empty string is returned on failure.
        String versionName = "";
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = "" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    private void regToWx() {
        // Registers with the app ID once at startup, then again each time the refresh broadcast
        // below arrives.
        api = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // to reg to wx app sign
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From Android 14, receivers registered at runtime for non-system broadcasts must state
        // whether they are exported. Every two-argument registerReceiver call made by this
        // activity passes through here and gets RECEIVER_EXPORTED, so broadcasts sent by other
        // apps still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return registerReceiver(receiver, filter, RECEIVER_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Clearing the fragment references makes delayed runnables, such as the checkVersion and
        // gotoMysee ones, skip their work instead of calling fragments of a destroyed activity.
        fgHome = null;
        fgExplore = null;
        fgSquare = null;
        fgMyMine = null;
        fgBottomNavigation = null;

        startTimer();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // gotoFrontFromBack is set by CheckBackgroundTask after a return from the background. It
        // is consumed here once, so Home's red point refreshes only on the first resume after that
        // return.
        if (gotoFrontFromBack) {
            if (fgHome != null) {
                Log.i(TAG, "刷新红点");
                fgHome.refreshRedPoint();
            }
            gotoFrontFromBack = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void initTabs() {
        // Only Home is created at startup; the other three tabs are built on demand by
        // setCurrentItem.
        initHome();
    }

    /**
     * Builds any missing tab fragment, then shows one and hides the other three in a single
     * transaction. Index 0 is Home, 1 Square, 2 Explore, and any other value, such as 3 or 7,
     * shows MyMine.
     */
    public void setCurrentItem(int curIndex) {

        if (fgHome == null) {
            initHome();
        }

        if (fgSquare == null) {
            initSquare();
        }

        if (fgExplore == null) {
            initExplore();
        }

        if (fgMyMine == null) {
            initMyMine();
        }

        FragmentManager fm = getSupportFragmentManager();
        // This check also covers the case where the init calls above returned early on a destroyed
        // manager and left fields null.
        if (fm.isDestroyed()) {
            return;
        }
        FragmentTransaction fTran = fm.beginTransaction();

        if (curIndex == 0) {
            fTran.show(fgHome);
            fTran.hide(fgSquare);
            fTran.hide(fgExplore);
            fTran.hide(fgMyMine);
        } else if (curIndex == 1) {
            fTran.hide(fgHome);
            fTran.show(fgSquare);
            fTran.hide(fgExplore);
            fTran.hide(fgMyMine);
        } else if (curIndex == 2) {
            fTran.hide(fgHome);
            fTran.hide(fgSquare);
            fTran.show(fgExplore);
            fTran.hide(fgMyMine);
        } else {
            fTran.hide(fgHome);
            fTran.hide(fgSquare);
            fTran.hide(fgExplore);
            fTran.show(fgMyMine);
        }

        // Committing with state loss allowed keeps a tab switch after onSaveInstanceState from
        // throwing, at the price that such a switch may not be restored.
        fTran.commitAllowingStateLoss();
    }


    /*************   ★↓↓↓    Home    ↓↓↓★   *************/

    private void initHome() {
        // Like the other init methods, this prefers a fragment restored under its tag and creates
        // a new one only when none exists. The listener is set on every creation because listeners
        // are not restored with the fragment.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        if (fgHome == null) {
            fgHome = (HomeNewFg) fm.findFragmentByTag(FG_TAG_HOME);
            if (fgHome == null) {
                fgHome = new HomeNewFg();
            }
            FragmentTransaction fTran = fm.beginTransaction();
            fTran.replace(R.id.fgHome, fgHome, FG_TAG_HOME)
                    .commitAllowingStateLoss();

            // The first creation in a process leaves the count at 1. A recreated activity, for
            // example after a configuration change, brings it to 2 or more, and Home then reloads
            // its data.
            createHomeNumber += 1;
            if (createHomeNumber > 1) {//Home被重新创建时，刷新一下
                fgHome.refreshHome();
            }

            fgHome.setOnChoiceItemListener(new HomeNewFg.OnChoiceItemListener() {
                @Override
                public void choiceItemExplore(int resId, String searchKeyWord) {
                    // This variant only re-highlights icon 0 and forwards the keyword to Explore
                    // if it exists; it does not switch tabs.
                    isClickTab = false;
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.refreshItemIcon(0);
                    }
                    if (fgExplore != null) {
                        fgExplore.choiceType(searchKeyWord);
                    }
                }

                @Override
                public void choiceItemExplore(int kidId) {
                    if (fgBottomNavigation != null) {
                        // This variant switches the bottom bar to tab 2 and then passes the kind
                        // id to Explore, which exists only if Explore was already created.
                        fgBottomNavigation.selectTab(2);
                    }
                    if (fgExplore != null) {
                        fgExplore.choiceType(kidId);
                    }
                }

                @Override
                public void gotoMine() {
                    // Opens the personal page only for a logged-in user; otherwise the call does
                    // nothing.
                    if (C.isLogin()) {
                        RouterUtil.launchMyPage(C.getUserid());
                    }
                }

                @Override
                public void gotoSquare() {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.selectTab(1);
                    }
                }

                @Override
                public void gotoSquareMyconcern() {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.selectTab(1);
                    }
                    if (fgSquare != null) {
                        fgSquare.switchToMyconcern();
                    }
                }

                @Override
                public void gotoSquareSelected() {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.selectTab(1);
                    }
                    if (fgSquare != null) {
                        fgSquare.switchToSelected();
                    }
                }

                @Override
                public void gotoSquareSmallVideo() {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.selectTab(1);
                    }
                    if (fgSquare != null) {
                        fgSquare.switchToSmallVideo();
                    }
                }

                @Override
                public void gotoMysee() {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After a 1000 ms delay the bottom bar highlights icon 2 without a tab
                            // switch being made here.
                            isClickTab = false;
                            if (fgBottomNavigation != null) {
                                fgBottomNavigation.refreshItemIcon(2);
                            }
                        }
                    }, 1000);
                }

                @Override
                public void refreshMe(Drawable newDraWable) {
                    if (newDraWable != null) {
                        if (fgBottomNavigation != null) {
                            fgBottomNavigation.setIconMe(newDraWable);
                        }
                        // The stored icon is a new drawable built from the constant state, so
                        // C.iconMe is a separate instance from the one given to the bottom bar. A
                        // null drawable clears C.iconMe and re-highlights icon 0 instead.
                        C.iconMe = newDraWable.getConstantState().newDrawable();
                    } else {
                        C.iconMe = null;

                        if (fgBottomNavigation != null) {
                            fgBottomNavigation.refreshItemIcon(0);
                        }
                    }
                }

                @Override
                public void refreshData() {
                }

                @Override
                public void showSquareRedDot(boolean showRedDot) {
                    // Besides the dot state, Home's version of this callback also refreshes
                    // Square's tab dot and avatar; the MyMine version below does not refresh the
                    // avatar.
                    if (fgSquare != null) {
                        fgSquare.setRedDot(showRedDot);
                        fgSquare.refreshTabDot();
                        fgSquare.refreshMyAvatar();
                    }
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.showRedDotSquare(showRedDot);
                    }
                }

                @Override
                public void showMyConcern() {
                    if (fgSquare != null) {
                        fgSquare.showMyConcern();
                    }
                }

                @Override
                public void showGiftRedDot(boolean showRedDot) {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.showRedDotMe(showRedDot);
                    }
                }

                @Override
                public void refreshRedPoint() {

                }
            });
        }
    }


    /*************   ★↓↓↓    Explore    ↓↓↓★   *************/

    private void initExplore() {
        // Explore needs no listener; it is only found or created and placed in its container.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }

        if (fgExplore == null) {
            fgExplore = (ExploreV2Fg) fm.findFragmentByTag(FG_TAG_EXPLORE);
            if (fgExplore == null) {
                fgExplore = new ExploreV2Fg();
            }

            FragmentTransaction fTran = fm.beginTransaction();
            fTran.replace(R.id.fgExplore, fgExplore, FG_TAG_EXPLORE)
                    .commitAllowingStateLoss();
        }
    }


    /*************   ★↓↓↓    Square    ↓↓↓★   *************/

    private void initSquare() {
        // Square reports its own red-dot changes through this listener, and they are mirrored on
        // the bottom bar.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }

        if (fgSquare == null) {
            fgSquare = (SquareV2Fg) fm.findFragmentByTag(FG_TAG_SQUARE);
            if (fgSquare == null) {
                fgSquare = new SquareV2Fg();
            }

            FragmentTransaction fTran = fm.beginTransaction();
            fTran.replace(R.id.fgSquare, fgSquare, FG_TAG_SQUARE)
                    .commitAllowingStateLoss();

            createSquareNumber += 1;

            fgSquare.setOnClickViewListener(new SquareV2Fg.OnClickViewListener() {
                @Override
                public void showRedDot(boolean showRedDot) {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.showRedDotSquare(showRedDot);
                    }
                }
            });
        }
    }


    /*************   ★↓↓↓    MyMine    ↓↓↓★   *************/

    private void initMyMine() {
        // MyMine callbacks mirror Home's for red dots and the "me" icon, except that a null icon
        // is passed straight to the bottom bar rather than re-highlighting icon 0.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }

        if (fgMyMine == null) {
            fgMyMine = (MyMineNewFg) fm.findFragmentByTag(FG_TAG_MYMINE);
            if (fgMyMine == null) {
                fgMyMine = new MyMineNewFg();
            }

            FragmentTransaction fTran = fm.beginTransaction();
            fTran.replace(R.id.fgMyMine, fgMyMine, FG_TAG_MYMINE)
                    .commitAllowingStateLoss();

            fgMyMine.setOnEventListener(new MyMineNewFg.OnEventListener() {
                @Override
                public void showSquareRedDot(boolean showRedDot) {
                    if (fgSquare != null) {
                        fgSquare.setRedDot(showRedDot);
                        fgSquare.refreshTabDot();
                    }
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.showRedDotSquare(showRedDot);
                    }
                }

                @Override
                public void showMeRedDot(boolean showRedDot) {
                    if (fgBottomNavigation != null) {
                        fgBottomNavigation.showRedDotMe(showRedDot);
                    }
                }

                @Override
                public void showMyConcern() {
                    if (fgSquare != null) {
                        fgSquare.showMyConcern();
                    }
                }

                @Override
                public void refreshMe(Drawable newDraWable) {
                    if (newDraWable != null) {
                        if (fgBottomNavigation != null) {
                            fgBottomNavigation.setIconMe(newDraWable);
                        }
                        // As in Home's callback, a copy built from the constant state is kept in
                        // C.iconMe.
                        C.iconMe = newDraWable.getConstantState().newDrawable();
                    } else {
                        C.iconMe = null;

                        if (fgBottomNavigation != null) {
                            fgBottomNavigation.setIconMe(null);
                        }
                    }
                }

                @Override
                public void refreshRedPoint() {

                }
            });
        }
    }


    /*************   ★↓↓↓    底部导航    ↓↓↓★   *************/

    private void initBottomNavigation() {
        // The bottom bar drives everything else: its choiceItem callback switches tabs, sets the
        // status bar, logs the tap and refreshes the chosen tab.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }

        if (fgBottomNavigation == null) {
            fgBottomNavigation = (YixiBottomFragment) fm.findFragmentByTag(FG_TAG_BOTTOM);
            if (fgBottomNavigation == null) {
                fgBottomNavigation = new YixiBottomFragment();
            }

            FragmentTransaction fTran = fm.beginTransaction();
            fTran.replace(R.id.fgBottomNavigation, fgBottomNavigation, FG_TAG_BOTTOM)
                    .commitAllowingStateLoss();
            fgBottomNavigation.setOnEventListener(new YixiBottomFragment.OnEventListener() {
                @Override
                public void choiceItem(int itemId) {
                    // The previous index is captured before C.currentNavIndex is updated, so a
                    // repeated tap is detectable: sitting on tab 1 and tapping 1 again gives
                    // lastNavIndex == itemId.
                    int lastNavIndex = C.currentNavIndex;
                    C.currentNavIndex = itemId;
                    setCurrentItem(itemId);

                    if (itemId == 0) {
                        // On Home the status bar is left untouched while the splash overlay is
                        // still visible, so the immersive splash is not broken by an early tab
                        // event.
                        if (clFrameActivity.getVisibility() != View.VISIBLE) {
                            if (isImmerse) {
                                setImmerseStatus(false, false);
                            }
                            if (DarkModeUtils.isDarkMode(mContext)) {
                                StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
                            }else{
                                StatusBarUtils.setStatusBar(getWindow(), getColor(com.jalromex.module_base.R.color.blackF5));
                            }
                        }
                    } else if (itemId == 3) {
                        if (isImmerse) {
                            setImmerseStatus(false, false);
                        }
                        if (DarkModeUtils.isDarkMode(mContext)) {
                            StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
                        }else{
                            StatusBarUtils.setStatusBar(getWindow(), getColor(com.jalromex.module_base.R.color.blackF5));
                        }
                    } else {
                        // Tabs 1 and 2 use a white status bar in light mode, while Home and MyMine
                        // use the blackF5 color.
                        if (isImmerse) {
                            setImmerseStatus(false, false);
                        }
                        if (DarkModeUtils.isDarkMode(mContext)) {
                            StatusBarUtils.setStatusBar(getWindow(), Color.BLACK);
                        }else{
                            StatusBarUtils.setStatusBar(getWindow(), Color.WHITE);
                        }

                    }

                    if (itemId == 0) {
                        YixiUmengUtils.onEvent(mContext, "v_5_0_4_event_tab_home_click");
                    } else if (itemId == 1) {
                        YixiUmengUtils.onEvent(mContext, "v_5_2_2_event_tab_guangchang");
                    } else if (itemId == 2) {
                        YixiUmengUtils.onEvent(mContext, "v_5_0_4_event_tab_explore_click");
                    } else if (itemId == 3) {
                        YixiUmengUtils.onEvent(mContext, "v_5_0_4_event_tab_mylist_click");
                    }

                    if (itemId == 0) {
                        if (fgHome != null) {
                            // Home refresh rules: after a trip to the background, one dropdown
                            // refresh is done and the flag is cleared. Otherwise a repeated tap on
                            // Home refreshes the list, and arriving from another tab only
                            // refreshes the user part.
                            fgHome.autoShowRedpoint();

                            //如果已经从后台回来，那么两边都做刷新，则只刷新一次
                            if (hasGotoBackground) {
                                fgHome.refreshDataDropdown();

                                hasGotoBackground = false;
                            } else {
                                if (lastNavIndex == 0) {
                                    fgHome.refreshDataDropdown();
                                } else {

                                    fgHome.refreshMine();
                                }
                            }
                            fgHome.refreshRedPoint();
                            YixiUmengUtils.onEvent(mContext, "v_5_2_0_event_home_tab_refresh");
                        }
                    }

                    if (itemId == 1) {
                        if (fgHome != null) {
                            fgHome.refreshRedPoint();
                        }

                        if (fgSquare != null) {
                            if (lastNavIndex == itemId) { // 如果不是首次点击
                                // A repeated tap forces Square to reload; a first tap only shows
                                // tips and switches user data.
                                fgSquare.resetDataForced();
                                Map<String, Object> paramsData = new HashMap<>();
                                paramsData.put("title", "刷新页面");
                                YixiUmengUtils.onEventObject(MainActivity.this, "v_5_2_4_event_guangchang", paramsData);
                            } else {
                                fgSquare.showNotifyMessageTips();
                                fgSquare.showGuideTips();
                                fgSquare.switchUserData();
                                Map<String, Object> paramsData = new HashMap<>();
                                paramsData.put("title", "单次点击");
                                YixiUmengUtils.onEventObject(MainActivity.this, "v_5_2_4_event_guangchang", paramsData);
                            }
                        }
                    }
                    if (itemId == 2) {
                        if (fgHome != null) {
                            fgHome.refreshRedPoint();
                        }
                        if (fgExplore != null) {
                            fgExplore.switchUserData();
                        }
                    }

                    if (itemId == 3) {
                        if (fgMyMine != null) {
                            // MyMine refreshes every time its tab is chosen.
                            fgMyMine.refreshFragment();
                        }
                    }
                }
            });
        }
    }
    /********************** 底部导航 结束 **********************/

    public boolean isBackground(Context context) {
        // Looks for the process whose name equals this package. Foreground importance means false
        // and any other importance means true. When no process matches, true is returned as well.
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    private void startTimer() {
    }

    private void stopTimer() {
    }

    /**
     * Meant to run on a Timer thread. Seeing the app in the background sets hasGotoBackground; a
     * later tick that sees it in the foreground then sets gotoFrontFromBack. For example, tick 1
     * background and tick 2 foreground leave both flags true until onResume and the Home tab clear
     * them.
     */
    public class CheckBackgroundTask extends TimerTask {
        @Override
        public void run() {
            try {
                isBackground = isBackground(mContext);
                if (isBackground) {
                    hasGotoBackground = true;
                }
                if (hasGotoBackground) {
                    if (!isBackground) {
                        gotoFrontFromBack = true;
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    ////~~~~~~~~~~~~~常用方法 开始~~~~~~~~~~~~~~~~~~~

    @Override
    protected boolean canSwipeBack() {
        // Swipe-to-close is disabled, since this activity is the main screen.
        return false;
    }

    ////~~~~~~~~~~~~~常用方法 结束~~~~~~~~~~~~~~~~~~~

}
