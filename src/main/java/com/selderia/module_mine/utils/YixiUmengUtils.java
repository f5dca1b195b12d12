/*
 * Thin wrappers that send custom analytics events through the Umeng MobclickAgent and write each
 * one to the Android log; both return early when StringUtils.isSpace reports the event id as
 * blank.
 */
package com.selderia.module_mine.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Map;

public class YixiUmengUtils {

    /**
     * 计数事件
     * 当次应用统计某一个事件的触发次数
     * @param context 上下文
     * @param eventId 事件标识（建议在友盟后台开启定义的事件id)
     */
    public static void onEvent(Context context, String eventId) {
        // Blank ids return before anything is sent or logged.
        if (StringUtils.isSpace(eventId)) return;
        MobclickAgent.onEvent(context, eventId);
        Log.i("yixiAndroid::umeng", "-------友盟计算事件："+eventId);
    }


    /**
     * 多参数事件
     * 当次应用统计某一个事件的触发次数
     * @param context 上下文
     * @param eventId 事件标识（建议在友盟后台开启定义的事件id)
     * @param params  参数
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        if (StringUtils.isSpace(eventId)) return;
        MobclickAgent.onEventObject(context, eventId, params);
        // params must be non-null here, since its toString is called to build the log line.
        Log.i("yixiAndroid::umeng", "-------友盟多参数事件："+eventId+" | params="+params.toString());
    }

}
