// Stand-in for the old Umeng share SDK 4.x (com.umeng.socialize.bean): settings of the share
// service. No single-sign-on handler is registered here, so none is found for a request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
