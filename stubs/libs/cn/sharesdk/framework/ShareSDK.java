// Stand-in for ShareSDK (cn.sharesdk): hands out the platforms by name and keeps the accounts a
// run or test hands over for sign-in.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> accounts = new ConcurrentHashMap<>();

    /** The account (PlatformDb keys) the platform answers authorize with; null: the user cancels. */
    public static void setAccountForTest(String platformName, Map<String, String> account) {
        if (account == null) {
            accounts.remove(platformName);
        } else {
            accounts.put(platformName, new HashMap<>(account));
        }
    }

    static Map<String, String> accountFor(String platformName) {
        return accounts.get(platformName);
    }

    /**
     * Any name yields a Platform here; ShareSDK gives null for a name it has no platform for.
     */
    public static Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }
}
