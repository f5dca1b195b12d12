// Stand-in for the Umeng analytics SDK (com.umeng.analytics): the setting is kept, nothing is sent.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static volatile boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
