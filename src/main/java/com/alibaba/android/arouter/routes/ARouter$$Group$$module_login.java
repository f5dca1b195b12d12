/*
 * Fills a caller-supplied map with the "module_login" route group. Each put pairs a mixed-case key
 * with an ACTIVITY RouteMeta whose stored path is that key lowercased and whose group is
 * "module_login", with priority -1 and extra Integer.MIN_VALUE. The class keeps no state, so the
 * map passed in is the only place the results go, and a null map throws NullPointerException at
 * the first put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gartario.module_login.activity.BindOnePhoneAc;
import com.gartario.module_login.activity.BindPhoneAc;
import com.gartario.module_login.activity.ChangePhoneRegisterAc;
import com.gartario.module_login.activity.EmailLoginAc;
import com.gartario.module_login.activity.MobileLoginAc;
import com.gartario.module_login.activity.MobileLoginPasswordAc;
import com.gartario.module_login.activity.OnePhoneLoginUMAc;
import com.gartario.module_login.activity.OtherPhoneLoginAc;
import com.gartario.module_login.activity.SmsCodeVerifyAc;
import com.gartario.module_login.activity.UnBindAc;
import com.gartario.module_login.activity.WebviewAc;

import java.util.Map;

/**
 * Holds no fields, so separate instances are interchangeable, and calling loadInto on several of
 * them leaves the same keys in the map.
 */
public class ARouter$$Group$$module_login implements IRouteGroup {
  /**
   * Adds eleven activity routes with no parameter types declared. Re-running the method rewrites the
   * same keys with equal values.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep mixed case while the stored path is fully lowercased:
    // "/module_login/BindOnePhoneLogin" is stored with path "/module_login/bindonephonelogin".
    // Code that reads the path back from the RouteMeta sees the lowercase form, not the key.
    atlas.put("/module_login/BindOnePhoneLogin", RouteMeta.build(RouteType.ACTIVITY, BindOnePhoneAc.class, "/module_login/bindonephonelogin", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/BindPhoneLogin", RouteMeta.build(RouteType.ACTIVITY, BindPhoneAc.class, "/module_login/bindphonelogin", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/ChangePhone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneRegisterAc.class, "/module_login/changephone", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/EmailLogin", RouteMeta.build(RouteType.ACTIVITY, EmailLoginAc.class, "/module_login/emaillogin", "module_login", null, -1, -2147483648));
    // "OnePhoneLogin" leads to OnePhoneLoginUMAc and "PhoneLogin" further down leads to
    // MobileLoginAc. The key segment does not follow the class name, so trace routes by their key.
    atlas.put("/module_login/OnePhoneLogin", RouteMeta.build(RouteType.ACTIVITY, OnePhoneLoginUMAc.class, "/module_login/onephonelogin", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/OtherPhoneLogin", RouteMeta.build(RouteType.ACTIVITY, OtherPhoneLoginAc.class, "/module_login/otherphonelogin", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/PhoneLogin", RouteMeta.build(RouteType.ACTIVITY, MobileLoginAc.class, "/module_login/phonelogin", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/PhoneLoginPassword", RouteMeta.build(RouteType.ACTIVITY, MobileLoginPasswordAc.class, "/module_login/phoneloginpassword", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/SMSCode", RouteMeta.build(RouteType.ACTIVITY, SmsCodeVerifyAc.class, "/module_login/smscode", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/UnBind", RouteMeta.build(RouteType.ACTIVITY, UnBindAc.class, "/module_login/unbind", "module_login", null, -1, -2147483648));
    atlas.put("/module_login/Webview", RouteMeta.build(RouteType.ACTIVITY, WebviewAc.class, "/module_login/webview", "module_login", null, -1, -2147483648));
  }
}
