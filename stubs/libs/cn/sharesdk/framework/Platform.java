// Stand-in for ShareSDK (cn.sharesdk): one platform (Wechat, QQ, SinaWeibo). No other app is
// asked: authorize answers, on the main thread, with the account handed over with
// ShareSDK.setAccountForTest, or as cancelled when none was given.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    /** The action code ShareSDK gives for authorizing. */
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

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

    public PlatformDb getDb() {
        return db;
    }
}
