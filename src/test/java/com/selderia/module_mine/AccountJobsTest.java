/*
 * Drives four account flows through the app's own screens: logging out from Settings, setting a
 * password, changing the bound phone, and deleting the account. Each test logs in with the same
 * number, opens a screen, taps views by id and follows each next activity. It then checks both the
 * local state (C.isLogin, U.token, MMKV) and what the server answers through ApiUtil's project
 * API. SMS codes are read back with StubServer.lastCode for the number the code went to. Tests
 * that end a session keep U.token first and put it back afterwards, so the server can be asked
 * whether the old token still works.
 */
package com.selderia.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.activity.ChangePhoneRegisterAc;
import com.gartario.module_login.activity.SmsCodeVerifyAc;
import com.gartario.stubserver.StubServer;
import com.gartario.yixi.AppTestBase;
import com.jalromex.module_base.base_api.res_data.BindInfoEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;
import com.selderia.module_mine.activity.AccountSafeAc;
import com.selderia.module_mine.activity.CancelPhoneConfirmAc;
import com.selderia.module_mine.activity.ChangePhoneAc;
import com.selderia.module_mine.activity.SetPasswordAc;
import com.selderia.module_mine.activity.SettingsAc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10-13: change phone, delete account, set password, log out — from Settings / account & security. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Every test uses this number, and the screens show it masked as 138****0006, which keeps the
     * first three and last four digits.
     */
    private static final String MOBILE = "13800000006";

    @Test
    public void job13_logOutFromSettings() {
        login(MOBILE);
        // The token is stored under USER_TOKEN so the check after logout proves that the stored
        // copy is emptied; without this put, that assert would pass trivially.
        MMKVUtils.put("USER_TOKEN", U.token);
        // Logout empties U.token, so the old value is kept here to ask the server about the old
        // session afterwards.
        String token = U.token;

        SettingsAc settings = open(SettingsAc.class);
        tap(settings, R.id.tvLogout);
        // Logout asks for confirmation in a dialog, and the tap goes to the tv_ok button of the
        // newest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(com.jalromex.module_base.R.id.tv_ok));
        waitFor(settings::isFinishing);

        assertFalse(C.isLogin());
        assertEquals("", U.token);
        assertEquals("", MMKVUtils.getString("USER_TOKEN", ""));
        U.token = token;   // the old session is gone on the server too
        assertEquals(401, answer(ApiUtil.getProjectApi().loginUser()).getError_code());
    }

    @Test
    public void job12_setPasswordThenLogInWithIt() {
        login(MOBILE);
        AccountSafeAc safe = open(AccountSafeAc.class);
        tap(safe, R.id.tvPasswordNext);
        SetPasswordAc set = next(safe, SetPasswordAc.class);

        ((EditText) set.findViewById(R.id.etPassword)).setText("abc");
        ((EditText) set.findViewById(R.id.etPasswordAgain)).setText("abc");
        tap(set, R.id.btnLogin);
        // "abc" has three characters, under the six-character minimum, so the hint 至少6位 appears
        // and the screen stays open.
        assertTrue(shows(set.getWindow().getDecorView(), "至少6位"));

        ((EditText) set.findViewById(R.id.etPassword)).setText("newpass9");
        ((EditText) set.findViewById(R.id.etPasswordAgain)).setText("newpass9");
        tap(set, R.id.btnLogin);
        // The eight-character newpass9 passes the length check, and the screen closing marks that
        // the password was saved.
        waitFor(set::isFinishing);

        // With the token cleared, the password login below starts without a session, so it
        // succeeds only through the new password.
        U.token = "";
        UVerifyEntity again = call(ApiUtil.getProjectApi().loginPassword(MOBILE, "newpass9", 86));
        assertEquals(MOBILE, again.getUser().getMobile());
    }

    @Test
    public void job10_changePhoneWithCodesToBothNumbers() {
        login(MOBILE);
        AccountSafeAc safe = open(AccountSafeAc.class);
        // Waits until the account screen has loaded the bound number before tapping anything on
        // it.
        waitFor(() -> shows(safe.getWindow().getDecorView(), "138****0006"));
        tap(safe, R.id.tvPhoneNext);
        ChangePhoneAc change = next(safe, ChangePhoneAc.class);

        // The first code goes to the current number, MOBILE, and must be entered before the new
        // number can be typed.
        tap(change, R.id.btnLogin);
        SmsCodeVerifyAc oldCode = next(change, SmsCodeVerifyAc.class);
        typeCode(oldCode, StubServer.lastCode(MOBILE));
        ChangePhoneRegisterAc register = next(oldCode, ChangePhoneRegisterAc.class);

        // The new number differs from MOBILE, so StubServer.lastCode returns the code sent to it
        // and not the earlier one.
        String newMobile = "13900000099";
        ((EditText) register.findViewById(com.gartario.module_login.R.id.et_input)).setText(newMobile);
        tap(register, com.gartario.module_login.R.id.btn_login);
        SmsCodeVerifyAc newCode = next(register, SmsCodeVerifyAc.class);
        typeCode(newCode, StubServer.lastCode(newMobile));
        waitTimed(newCode::isFinishing);

        // The server's bind info must now report the new number, which shows that the change
        // reached the server and not just the screen.
        BindInfoEntity info = call(ApiUtil.getProjectApi().bind_info());
        assertEquals(newMobile, info.getInfo().getMobile());
    }

    @Test
    public void job11_deleteAccountAfterAgreeingAndCode() {
        login(MOBILE);
        AccountSafeAc safe = open(AccountSafeAc.class);
        waitFor(() -> shows(safe.getWindow().getDecorView(), "138****0006"));
        tap(safe, R.id.tvCancelAccount);
        CancelPhoneConfirmAc confirm = next(safe, CancelPhoneConfirmAc.class);

        tap(confirm, R.id.btnLogin);        // not agreed yet: nothing is sent
        assertEquals(null, started(confirm));
        // tvCheck marks the agreement, and only after that does the same button lead on to the
        // code screen.
        tap(confirm, R.id.tvCheck);
        tap(confirm, R.id.btnLogin);
        SmsCodeVerifyAc code = next(confirm, SmsCodeVerifyAc.class);
        // Kept before the code is entered, because deleting the account ends the session. It is
        // put back below to see whether the server still accepts it.
        String token = U.token;
        typeCode(code, StubServer.lastCode(MOBILE));
        waitTimed(code::isFinishing);

        assertFalse(C.isLogin());
        U.token = token;
        // A 401 for the old token shows that deletion ended the session on the server as well as
        // locally.
        assertEquals(401, answer(ApiUtil.getProjectApi().loginUser()).getError_code());
    }
}
