// Stand-in for the Umeng share SDK (com.umeng.socialize): no other app is asked. share() records
// the share in SHARED and answers, on the main thread, onStart then onResult when a test called
// setShareSucceedsForTest(true), else onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());
    private static volatile boolean shareSucceeds;

    public final Activity activity;
    public String text;
    public UMWeb web;
    public UMImage image;
    public SHARE_MEDIA platform;
    private UMShareListener callback;

    public static void setShareSucceedsForTest(boolean succeeds) {
        shareSucceeds = succeeds;
    }

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        SHARED.add(this);
        final boolean succeeds = shareSucceeds;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                if (succeeds) {
                    callback.onResult(platform);
                } else {
                    // onError is never called here: any share that does not succeed reaches the
                    // listener as onCancel.
                    callback.onCancel(platform);
                }
            }
        });
    }
}
