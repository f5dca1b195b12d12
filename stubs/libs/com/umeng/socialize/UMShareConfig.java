// Stand-in for the Umeng share SDK (com.umeng.socialize): share/sign-in settings, kept as given.
package com.umeng.socialize;

public class UMShareConfig {

    public boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
