// Stand-in for the Umeng analytics SDK (com.umeng.analytics): nothing is sent anywhere; every
// call is recorded in CALLS so a test can read what the app reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded call: method is "onEvent", "onEventObject", "onResume" or "onPause". */
    public static final class Call {
        public final String method;
        /** The event id, or the class name of the page for onResume/onPause. */
        public final String id;
        public final Map<String, Object> params;

        Call(String method, String id, Map<String, Object> params) {
            this.method = method;
            this.id = id;
            this.params = params;
        }

        @Override
        public String toString() {
            return method + ":" + id + (params == null ? "" : params.toString());
        }
    }

    public static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<Call>());

    public static void onEvent(Context context, String eventId) {
        CALLS.add(new Call("onEvent", eventId, null));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        CALLS.add(new Call("onEventObject", eventId, params));
    }

    public static void onResume(Context context) {
        CALLS.add(new Call("onResume", context == null ? null : context.getClass().getName(), null));
    }

    public static void onPause(Context context) {
        CALLS.add(new Call("onPause", context == null ? null : context.getClass().getName(), null));
    }

    /** Online parameters come from no server here: nothing to fetch. */
    public static void updateOnlineConfig(Context context) {
    }
}
