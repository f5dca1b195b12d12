/*
 * Static accessors over the USER_PREF SharedPreferences store. Each call looks the store up again
 * through the given Context, so no state is held here. Every getter returns 0 or "" when its key
 * has never been written. Writes go through apply(), which updates the in-memory values at once
 * and saves to disk in the background.
 */
package com.gartario.yixi;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * 登录用户的本地信息（SharedPreferences "UserPrefs"）：userID 为 0 表示未登录
 */
public class UserInfo {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NavigationActivity.USER_PREF, Context.MODE_PRIVATE);
    }

    /**
     * RegisterActivity is the writer of this key shown here; no setter for it exists in this
     * class.
     */
    public static int getUserId(Context context) {
        return prefs(context).getInt("userID", 0);
    }

    public static String getNickname(Context context) {
        return prefs(context).getString("nickname", "");
    }

    public static String getPic(Context context) {
        return prefs(context).getString("pic", "");
    }

    public static String getBackground(Context context) {
        return prefs(context).getString("background", "");
    }

    public static String getDesc(Context context) {
        return prefs(context).getString("desc", "");
    }

    public static void setNickname(Context context, String nickname) {
        prefs(context).edit().putString("nickname", nickname).apply();
    }

    public static void setDesc(Context context, String desc) {
        prefs(context).edit().putString("desc", desc).apply();
    }

    /**
     * 用接口返回的用户信息（nickname、pic、background、desc）更新本地
     */
    public static void setAll(Context context, JSONObject user) {
        // optString returns "" for a missing key, so a field absent from the reply clears the
        // stored value instead of keeping the old one. userID and email are not touched here.
        prefs(context).edit()
                .putString("nickname", user.optString("nickname"))
                .putString("pic", user.optString("pic"))
                .putString("background", user.optString("background"))
                .putString("desc", user.optString("desc"))
                .apply();
    }
}
