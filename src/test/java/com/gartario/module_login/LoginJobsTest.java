/*
 * Drives five ways of logging in end to end, through the real login activities and against
 * StubServer: SMS code, password, email code, WeChat followed by binding a phone, and one-tap
 * carrier login. Each test begins at loginScreen, which takes the router path that login-required
 * actions take and ticks the agreement. It then walks from screen to screen with next, reading the
 * issued code from StubServer.lastCode. assertLoggedIn checks every place the screens write the
 * session and then asks the server, so a session that exists only on the device fails.
 */
package com.gartario.module_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.activity.BindPhoneAc;
import com.gartario.module_login.activity.EmailLoginAc;
import com.gartario.module_login.activity.MobileLoginAc;
import com.gartario.module_login.activity.MobileLoginPasswordAc;
import com.gartario.module_login.activity.OnePhoneLoginUMAc;
import com.gartario.module_login.activity.SmsCodeVerifyAc;
import com.gartario.stubserver.StubServer;
import com.gartario.yixi.AppTestBase;
import com.jalromex.module_base.base_api.res_data.BindInfoEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Jobs 4-8: logging in, from the login route the app's login-required actions take. */
public class LoginJobsTest extends AppTestBase {

    /** A login-required action sends the user to the phone login screen. */
    static MobileLoginAc loginScreen() {
        // With no starting activity, next only watches activities started through the application.
        RouterUtil.launchOnePhoneLogin();
        MobileLoginAc login = next(null, MobileLoginAc.class);
        tap(login, R.id.ivCheck);   // agrees to the user agreement and privacy policy
        return login;
    }

    /** Logged in the way the login screens keep it: in C, U.token and MMKV, and the server knows the token. */
    static UserBean assertLoggedIn(String mobile) {
        assertTrue(C.isLogin());
        assertEquals(mobile, C.getUserMobile());
        // U.token is what the network layer sends and MMKV is what outlives the process; both must
        // hold the same token.
        assertEquals(U.token, MMKVUtils.getString("USER_TOKEN", ""));
        assertEquals(mobile, MMKVUtils.getString("USER_MOBILE", ""));
        // Asks the server whose token this is, so a session kept only on the device fails here.
        UserBean me = call(ApiUtil.getProjectApi().loginUser()).getUser();
        assertEquals(mobile, me.getMobile());
        return me;
    }

    /**
     * Builds the user-info map the share SDK returns after authorising. openid and unionid are
     * derived from id, so account("wx3", …) yields open-wx3 and union-wx3, the pair LoginRulesTest
     * binds directly with bind_other.
     */
    static Map<String, String> account(String id, String name) {
        Map<String, String> a = new HashMap<>();
        a.put("uid", id);
        a.put("openid", "open-" + id);
        a.put("unionid", "union-" + id);
        a.put("name", name);
        a.put("iconurl", "");
        a.put("gender", "男");
        return a;
    }

    @Test
    public void job4_phoneAndSmsCode() {
        MobileLoginAc login = loginScreen();
        type(login, R.id.et_input, "13912345678");
        tap(login, R.id.btn_login);
        SmsCodeVerifyAc sms = next(login, SmsCodeVerifyAc.class);
        // The code screen shows the number masked, keeping only its first three and last four
        // digits.
        assertTrue(shows(sms.getWindow().getDecorView(), "139****5678"));

        // lastCode returns the code the server issued for this number when btn_login asked for
        // one.
        typeCode(sms, StubServer.lastCode("13912345678"));
        waitTimed(sms::isFinishing);
        assertEquals(1, shadowOf(sms).getResultCode());
        // Robolectric does not deliver activity results on its own; handing the code screen's
        // result to the login screen is what the login screen finishes on.
        shadowOf(login).receiveResult(sms.getIntent(), 1, shadowOf(sms).getResultIntent());
        assertTrue(login.isFinishing());   // back where the user came from

        // A new user gets a generated nickname that ends in the phone's last four digits.
        assertEquals("一席用户5678", assertLoggedIn("13912345678").getNickname());
        assertEquals("13912345678", PushAgent.ALIASES.get("uid"));   // the push alias is the phone
    }

    @Test
    public void job5_phoneAndPassword() {
        MobileLoginAc login = loginScreen();
        // The password screen replaces the login screen instead of stacking on it, so the login
        // screen is already finishing.
        tap(login, R.id.tvLoginPassword);
        assertTrue(login.isFinishing());
        MobileLoginPasswordAc pwd = next(login, MobileLoginPasswordAc.class);

        type(pwd, R.id.et_input, "13800000006");
        type(pwd, R.id.et_input_password, "rain123");
        tap(pwd, R.id.btn_login);
        // Plain waitFor suffices: the password screen finishes on the server's answer without the
        // clock moving.
        waitFor(pwd::isFinishing);

        assertEquals(1, assertLoggedIn("13800000006").getIs_member());
    }

    @Test
    public void job6_emailAndCode() {
        MobileLoginAc login = loginScreen();
        tap(login, R.id.tvLoginEmail);
        EmailLoginAc email = next(login, EmailLoginAc.class);
        // The email screen has its own agreement box, separate from the one loginScreen ticked.
        tap(email, R.id.ivCheck);
        type(email, R.id.et_input_email, "rain@example.com");
        tap(email, R.id.btn_login);
        SmsCodeVerifyAc sms = next(email, SmsCodeVerifyAc.class);
        assertTrue(shows(sms.getWindow().getDecorView(), "rain@example.com"));

        // Email codes are keyed by the address, the same way phone codes are keyed by the number.
        typeCode(sms, StubServer.lastCode("rain@example.com"));
        waitTimed(sms::isFinishing);

        // The email belongs to the account holding this phone, so email login ends in that phone's
        // session.
        assertEquals("山间听雨", assertLoggedIn("13800000006").getNickname());
    }

    @Test
    public void job7_weChatLoginOfANewUserBindsAPhone() {
        // Must come before the tap, because the WeChat button receives this account from the share
        // SDK.
        UMShareAPI.setAccountForTest(SHARE_MEDIA.WEIXIN, account("wx1", "微信用户"));
        MobileLoginAc login = loginScreen();
        tap(login, R.id.ivWeixinLogin);
        BindPhoneAc bind = next(login, BindPhoneAc.class);   // new account: no phone yet
        assertTrue(login.isFinishing());
        // WeChat authorised, but there is no session until a phone is bound.
        assertTrue(!C.isLogin());

        tap(bind, R.id.ivCheck);
        type(bind, R.id.et_input, "13922223333");
        tap(bind, R.id.btn_login);
        SmsCodeVerifyAc sms = next(bind, SmsCodeVerifyAc.class);
        typeCode(sms, StubServer.lastCode("13922223333"));
        waitTimed(sms::isFinishing);

        assertEquals("微信用户", assertLoggedIn("13922223333").getNickname());
        // The server records the WeChat binding on the account that the bound phone now holds.
        BindInfoEntity.InfoBean info = call(ApiUtil.getProjectApi().bind_info()).getInfo();
        assertEquals(1, info.getIs_weixin());
    }

    @Test
    public void job8_oneTapCarrierLogin() {
        // The one-tap screen receives this token from the verify helper, and the login it leads to
        // must resolve to the number the token names.
        UMVerifyHelper.setTokenForTest("carrier-token-13955556666");
        ARouter.getInstance().build("/module_login/OnePhoneLogin").navigation();
        OnePhoneLoginUMAc one = next(null, OnePhoneLoginUMAc.class);
        // Nothing is tapped: the one-tap screen logs in and finishes by itself.
        waitFor(one::isFinishing);

        assertLoggedIn("13955556666");
    }
}
