// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in through WeChat, QQ or Weibo.
// No other app is asked: getPlatformInfo answers, on the main thread, with the account a run or
// test handed over with setAccountForTest, and as cancelled when none was given.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UMShareAPI {

    /** The action code the SDK gives for "get the user's profile". */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new ConcurrentHashMap<>();

    private UMShareConfig config = new UMShareConfig();

    /**
     * The account the other app answers with for this platform (keys as the SDK gives them: "uid",
     * "openid", "unionid", "name", "iconurl", "gender", ...); null: the user cancels.
     */
    public static void setAccountForTest(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<>(account));
        }
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        // The config is kept but never read: getPlatformInfo answers the same whether or not
        // needAuthOnGetUserInfo is set.
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = accounts.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account == null) {
                    // onError is never called here; a platform with no account always answers as
                    // cancelled.
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(account));
                }
            }
        });
    }

    /** The answer does not come back through an activity result here: nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Holds nothing per activity. */
    public void release() {
    }
}
