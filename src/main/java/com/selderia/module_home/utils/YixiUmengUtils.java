/*
 * Sends analytics events through MobclickAgent and logs each one. Both methods return without
 * sending when StringUtils.isSpace reports the event name as blank. onEventObject also prints
 * map.toString(), so map must not be null.
 */
package com.selderia.module_home.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Map;

public enum YixiUmengUtils {
    ;

    public static void onEvent(Context context, String event) {
        if (StringUtils.isSpace(event)) {
            return;
        }
        MobclickAgent.onEvent(context, event);
        Log.i("yixiAndroid::umeng", "-------友盟计算事件：" + event);
    }

    public static void onEventObject(Context context, String event, Map<String, Object> map) {
        if (StringUtils.isSpace(event)) {
            return;
        }
        MobclickAgent.onEventObject(context, event, map);
        Log.i("yixiAndroid::umeng", "-------友盟多参数事件：" + event + " | params=" + map.toString());
    }
}
