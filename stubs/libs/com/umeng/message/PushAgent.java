// Stand-in for the Umeng push SDK (com.umeng.message): no push server; it records the aliases the
// app sets and keeps the notification click handler, so a test can hand it a UMessage. It never
// delivers a message by itself.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    /** alias type -> alias, as the app set them. */
    public static final Map<String, String> ALIASES =
            Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Nothing to report: there is no push server. */
    public void onAppStart() {
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        ALIASES.put(type, alias);
        if (callback != null) {
            // The answer comes at once, always as success, on the calling thread, while the real
            // SDK answers later, after its server replies.
            callback.onMessage(true, "");
        }
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler the app registered; a test hands it a UMessage as a click on a notification would. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
