// Stand-in for ShareSDK (cn.sharesdk): one platform (Wechat, QQ, SinaWeibo). No other app is
// asked: authorize answers, on the main thread, with the account handed over with
// ShareSDK.setAccountForTest, or as cancelled when none was given; share records its params in
// Platform.SHARED and answers cancelled.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Platform {

    /** The action code ShareSDK gives for authorizing. */
    private static final int ACTION_AUTHORIZING = 1;
    /** The action code ShareSDK gives for sharing. */
    private static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    /** Every share asked for, in order; a test clears it. */
    public static final List<ShareParams> SHARED = Collections.synchronizedList(new ArrayList<ShareParams>());

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onError, while ShareSDK reports a failed sign-in or share through it.
     */
    public void authorize() {
        final Map<String, String> account = ShareSDK.accountFor(name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (account == null) {
                    listener.onCancel(Platform.this, ACTION_AUTHORIZING);
                } else {
                    db.putAll(account);
                    listener.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>(account));
                }
            }
        });
    }

    /** What the app asked to share; the user is taken to cancel (no other app is asked). */
    public void share(final ShareParams params) {
        SHARED.add(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel(Platform.this, ACTION_SHARE);
                }
            }
        });
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** The content of one share. */
    public static class ShareParams {
        public int shareType;
        public String title;
        public String titleUrl;
        public String text;
        public String imageUrl;
        public String url;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
