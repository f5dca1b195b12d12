/*
 * Checks that each login or account job refuses what it must: wrong codes and passwords, malformed
 * numbers, a lost network, a missing agreement, cancelled sign-ins and an empty nickname. It also
 * checks the two successful paths of third-party accounts, a login through a bound WeChat account
 * and the merge of a Weibo sign-in into an existing phone account, and which web pages may read
 * the token. The tests drive real screens through helpers from the base class and from
 * LoginJobsTest, and check the outcome through the stub server and the local login state.
 * assertLoggedOut and codeScreenFor are shared steps, and bridgeToken reads the token exposed to a
 * WebView.
 */
package com.gartario.module_login;

import static com.gartario.module_login.LoginJobsTest.account;
import static com.gartario.module_login.LoginJobsTest.assertLoggedIn;
import static com.gartario.module_login.LoginJobsTest.loginScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.activity.BindPhoneAc;
import com.gartario.module_login.activity.MobileLoginAc;
import com.gartario.module_login.activity.MobileLoginPasswordAc;
import com.gartario.module_login.activity.OnePhoneLoginUMAc;
import com.gartario.module_login.activity.OtherPhoneLoginAc;
import com.gartario.module_login.activity.SmsCodeVerifyAc;
import com.gartario.module_login.activity.WebviewAc;
import com.gartario.stubserver.StubServer;
import com.gartario.yixi.AppTestBase;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;
import com.selderia.module_home.activity.VersionsInfoAc;
import com.selderia.module_mine.activity.MyInfoAc;
import com.selderia.module_mine.activity.SettingsAc;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The rules the login and account jobs rest on, and their refusals. */
public class LoginRulesTest extends AppTestBase {

    /**
     * Checks both the login flag and the token stored in MMKV, so a token left behind after a
     * refusal would fail the test too.
     */
    private static void assertLoggedOut() {
        assertFalse(C.isLogin());
        assertEquals("", MMKVUtils.getString("USER_TOKEN", ""));
    }

    /**
     * Used both from the login screen and from BindPhoneAc; it fails if the tap does not lead to
     * the code screen.
     */
    private static SmsCodeVerifyAc codeScreenFor(Activity phoneScreen, String mobile) {
        type(phoneScreen, R.id.et_input, mobile);
        tap(phoneScreen, R.id.btn_login);
        return next(phoneScreen, SmsCodeVerifyAc.class);
    }

    @Test
    public void wrongSmsCodeIsRefusedAndTheUserStaysOnTheCodeScreenLoggedOut() {
        SmsCodeVerifyAc sms = codeScreenFor(loginScreen(), "13912345678");
        String code = StubServer.lastCode("13912345678");
        // Picks a code sure to differ from the one the server sent: if it sent "1111" the test
        // types "2222", otherwise "1111".
        typeCode(sms, code.equals("1111") ? "2222" : "1111");
        waitTimed(() -> toasted("验证码错误"));

        assertFalse(sms.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void failedCodeRequestKeepsTheOtherPhoneScreenOpen() {
        RouterUtil.launchOtherPhoneLogin();
        OtherPhoneLoginAc other = next(null, OtherPhoneLoginAc.class);
        tap(other, R.id.ivCheck);
        type(other, R.id.et_input, "13912345678");
        // Stopped after the number is typed, so only the code request itself meets the missing
        // network.
        server.stop();   // the network is gone
        tap(other, R.id.btn_login);
        ViewGroup content = other.findViewById(android.R.id.content);
        // Taken to be the loading view added last to the content frame; its becoming GONE marks
        // the end of the failed request.
        View loading = content.getChildAt(content.getChildCount() - 1);
        waitFor(() -> loading.getVisibility() == View.GONE);   // the request failed

        assertFalse(other.isFinishing());   // the number stays for another try
    }

    @Test
    public void malformedPhoneNumberGetsNoCode() {
        MobileLoginAc login = loginScreen();
        // Seven digits instead of eleven; the test checks that no screen opens and the server
        // never issued a code for this number.
        type(login, R.id.et_input, "1391234");
        tap(login, R.id.btn_login);

        assertTrue(toasted("请输入正确的手机号"));
        assertNull(started(login));
        assertNull(StubServer.lastCode("1391234"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        MobileLoginAc login = loginScreen();
        tap(login, R.id.tvLoginPassword);
        MobileLoginPasswordAc pwd = next(login, MobileLoginPasswordAc.class);
        type(pwd, R.id.et_input, "13800000006");
        // A password the stub server refuses for this number, so the error toast comes from the
        // server's answer.
        type(pwd, R.id.et_input_password, "rain124");
        tap(pwd, R.id.btn_login);
        waitFor(() -> toasted("账号或密码错误"));

        assertFalse(pwd.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void thirdPartyLoginWaitsForTheAgreement() {
        // A WeChat account is ready, so the only thing missing is the agreement, whose ivCheck is
        // never tapped in this test.
        UMShareAPI.setAccountForTest(SHARE_MEDIA.WEIXIN, account("wx2", "微信用户"));
        RouterUtil.launchOnePhoneLogin();
        MobileLoginAc login = next(null, MobileLoginAc.class);
        tap(login, R.id.ivWeixinLogin);

        assertTrue(toasted("请先阅读并同意"));
        assertNull(C.thirdLoginEntity);
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancelledThirdPartySignInKeepsTheLoginScreenOpenAndLoggedOut() {
        MobileLoginAc login = loginScreen();
        tap(login, R.id.ivQQLogin);   // no QQ account handed over: the user cancels in QQ

        assertTrue(toasted("用户已取消"));
        assertFalse(login.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void cancelledOneTapLoginLeavesItsScreenLoggedOut() {
        // Opened by its route path directly; the screen finishes on its own when no one-tap login
        // happens, and the user must stay logged out.
        ARouter.getInstance().build("/module_login/OnePhoneLogin").navigation();
        OnePhoneLoginUMAc one = next(null, OnePhoneLoginUMAc.class);
        waitFor(one::isFinishing);
        assertLoggedOut();
    }

    @Test
    public void boundWeChatAccountLogsInWithoutBindingAPhone() {
        login("13800000006");
        // Binds a WeChat identity to the logged-in phone account on the server. The local login is
        // then cleared, so the later WeChat sign-in can only succeed through that server-side
        // binding.
        call(ApiUtil.getProjectApi().bind_other("union-wx3", "open-wx3", null, null, null, null, "听雨微信", null, null, null));
        C.setuVerifyEntity((UVerifyEntity) null);   // logged out on this phone
        U.token = "";

        UMShareAPI.setAccountForTest(SHARE_MEDIA.WEIXIN, account("wx3", "听雨微信"));
        MobileLoginAc login = loginScreen();
        tap(login, R.id.ivWeixinLogin);
        waitFor(login::isFinishing);

        assertLoggedIn("13800000006");
    }

    @Test
    public void bindingAPhoneOfAnotherAccountMergesIntoItAfterConfirming() {
        UMShareAPI.setAccountForTest(SHARE_MEDIA.SINA, account("wb4", "微博用户"));
        MobileLoginAc login = loginScreen();
        tap(login, R.id.ivWeiboLogin);
        BindPhoneAc bind = next(login, BindPhoneAc.class);
        tap(bind, R.id.ivCheck);
        SmsCodeVerifyAc sms = codeScreenFor(bind, "13800000006");
        typeCode(sms, StubServer.lastCode("13800000006"));
        // The confirm dialog appears before any login: the number already belongs to another
        // account, so the merge waits for tv_ok.
        waitTimed(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.jalromex.module_base.R.id.tv_ok) != null);
        assertFalse(C.isLogin());   // asked first: the number belongs to another account

        tap(ShadowDialog.getLatestDialog().findViewById(com.jalromex.module_base.R.id.tv_ok));   // 确认更换
        waitTimed(sms::isFinishing);

        assertLoggedIn("13800000006");
        // After the merge the phone account reports Weibo as bound.
        assertEquals(1, call(ApiUtil.getProjectApi().bind_info()).getInfo().getIs_weibo());
    }

    @Test
    public void settingsSendsALoggedOutUserToLogIn() {
        SettingsAc settings = open(SettingsAc.class);
        // Logged out, the logout entry stays hidden, and my info leads to the login screen instead
        // of the profile.
        assertFalse(settings.findViewById(R.id.clFrameLogout).isShown());
        tap(settings, R.id.clFrameMyInfo);
        next(settings, MobileLoginAc.class);
    }

    @Test
    public void emptyNicknameIsNotSaved() {
        login("13800000006");
        MyInfoAc info = open(MyInfoAc.class);
        // A single space counts as empty; the server must still hold the account's previous
        // nickname afterwards.
        type(info, R.id.etNickname, " ");
        tap(info, com.jalromex.module_base.R.id.viewText);

        assertTrue(toasted("请输入昵称"));
        assertFalse(info.isFinishing());
        assertEquals("山间听雨", call(ApiUtil.getProjectApi().loginUser()).getUser().getNickname());
    }

    @Test
    public void onlyTheAppsOwnPagesReadTheTokenThroughTheBridge() throws Exception {
        String token = login("13800000006").getToken();
        VersionsInfoAc about = open(VersionsInfoAc.class);
        tap(about, com.selderia.module_home.R.id.llServicePrivacy);   // 用户协议, the app's own page
        assertEquals(token, bridgeToken(next(about, WebviewAc.class)));
        tap(about, com.selderia.module_home.R.id.tvICPNumber);        // 备案, another site
        assertEquals("", bridgeToken(next(about, WebviewAc.class)));
    }

    private static Object bridgeToken(WebviewAc page) throws Exception {
        // Read through reflection, since the test only has the object Robolectric recorded under
        // the name yixiapp, not its class.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("yixiapp");
        return bridge.getClass().getMethod("getToken").invoke(bridge);
    }
}
