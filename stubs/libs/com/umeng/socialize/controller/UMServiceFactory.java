// Stand-in for the old Umeng share SDK 4.x (com.umeng.socialize.controller): hands out the share service.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
