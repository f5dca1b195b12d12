// Stand-in for ShareSDK (cn.sharesdk): what a platform keeps about the signed-in account. Keys:
// "userId", "userName", "userIcon", "userGender", "token", and any the platform adds (e.g. "unionid").
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    /**
     * Memory only, empty in each new process; ShareSDK's PlatformDb keeps the account on disk
     * between runs.
     */
    private final Map<String, String> values = new HashMap<>();

    void putAll(Map<String, String> account) {
        values.putAll(account);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userId");
    }

    public String getUserName() {
        return values.get("userName");
    }

    public String getUserIcon() {
        return values.get("userIcon");
    }

    public String getUserGender() {
        return values.get("userGender");
    }

    public String getToken() {
        return values.get("token");
    }
}
