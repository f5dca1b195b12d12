/*
 * Logs the running app's versionName by asking the PackageManager about the app's own package. A
 * missing package is logged as a warning and not rethrown, so init never propagates that exception
 * to the caller.
 */
package com.gartario.library_xui.core.utils.sdkinit;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 版本更新的初始化
 *
 * 本应用的升级检查走自己的接口与升级弹窗（AppUpgradeDialog），不接入 XUpdate，这里只记下当前版本。
 */
public final class XUpdateInit {
    private static final String TAG = "yixiAndroid:XUpdateInit";

    private XUpdateInit() {
    }

    public static void init(Application application) {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            Log.i(TAG, "当前版本: " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "读取版本失败", e);
        }
    }
}
