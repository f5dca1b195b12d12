// Stand-in for the old Umeng share SDK 4.x (com.umeng.socialize.sso): takes the activity result of
// a single sign-on through another app.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
