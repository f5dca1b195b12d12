// Stand-in for the Umeng push SDK (com.umeng.message): what happens when the user taps a push
// notification. The app overrides these; the defaults open the app or the activity the message
// names ("body" -> "activity").
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        JSONObject body = msg.getRaw().optJSONObject("body");
        String activity = body == null ? "" : body.optString("activity");
        if (activity.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The notification is gone; nothing else to do. */
    public void dismissNotification(Context context, UMessage msg) {
    }

    /** A custom action is the app's own business. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
