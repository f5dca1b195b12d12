package com.selderia.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.module_login.activity.ChangePhoneRegisterAc;
import com.gartario.module_login.activity.SmsCodeVerifyAc;
import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.res_data.BindInfoEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;
import com.selderia.module_home.HomeScreenTest;
import com.selderia.module_mine.activity.AccountSafeAc;
import com.selderia.module_mine.activity.CancelPhoneConfirmAc;
import com.selderia.module_mine.activity.ChangePhoneAc;
import com.selderia.module_mine.activity.SetPasswordAc;
import com.selderia.module_mine.activity.SettingsAc;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** Jobs 10-13: change phone, delete account, set password, log out — from Settings / account & security. */
public class AccountJobsTest extends HomeScreenTest {
    private static final String MOBILE = "13800000006";

    @Before
    public void appInit() throws Exception {
        // What MyApp and its module init do before any screen: the key-value store and the route tables.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        for (String group : new String[]{"arouter", "module_login", "module_mine"}) {
            ARouter.getInstance().addRouteGroup((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).newInstance());
        }
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        // A new test is a new app process: no tap happened yet.
        java.lang.reflect.Field last = NoDoubleClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void appEnd() {
        // ARouter keeps the Application it was started with; the next test is a new process.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Taps are half a second apart, as NoDoubleClickUtil expects of a person. */
    private static void tap(Activity ac, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ac.findViewById(id).performClick();
        idle();
    }

    /** The screen the app opened next (by intent or route), as Android would create it. */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        java.util.List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                idle();
                continue;
            }
            seen.add(String.valueOf(intent.getComponent()));
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started from " + from.getClass().getSimpleName() + "; started: " + seen);
    }

    private static void typeCode(SmsCodeVerifyAc sms, String code) {
        VerifyCodeEditText box = sms.findViewById(com.gartario.module_login.R.id.smsCode);
        box.getEditText().setText(code);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Like waitFor, but the clock moves on too, for the screens' delayed steps. */
    private static void waitTimed(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T> ApiResponse<T> answer(LiveData<ApiResponse<T>> live) {
        AtomicReference<ApiResponse<T>> got = new AtomicReference<>();
        live.observeForever(got::set);
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void job13_logOutFromSettings() {
        login(MOBILE);
        MMKVUtils.put("USER_TOKEN", U.token);
        String token = U.token;

        SettingsAc settings = open(SettingsAc.class);
        tap(settings, R.id.tvLogout);
        ShadowDialog.getLatestDialog().findViewById(com.jalromex.module_base.R.id.tv_ok).performClick();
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
        assertTrue(shows(set.getWindow().getDecorView(), "至少6位"));

        ((EditText) set.findViewById(R.id.etPassword)).setText("newpass9");
        ((EditText) set.findViewById(R.id.etPasswordAgain)).setText("newpass9");
        tap(set, R.id.btnLogin);
        waitFor(set::isFinishing);

        U.token = "";
        UVerifyEntity again = call(ApiUtil.getProjectApi().loginPassword(MOBILE, "newpass9", 86));
        assertEquals(MOBILE, again.getUser().getMobile());
    }

    @Test
    public void job10_changePhoneWithCodesToBothNumbers() {
        login(MOBILE);
        AccountSafeAc safe = open(AccountSafeAc.class);
        waitFor(() -> shows(safe.getWindow().getDecorView(), "138****0006"));
        tap(safe, R.id.tvPhoneNext);
        ChangePhoneAc change = next(safe, ChangePhoneAc.class);

        tap(change, R.id.btnLogin);
        SmsCodeVerifyAc oldCode = next(change, SmsCodeVerifyAc.class);
        typeCode(oldCode, StubServer.lastCode(MOBILE));
        ChangePhoneRegisterAc register = next(oldCode, ChangePhoneRegisterAc.class);

        String newMobile = "13900000099";
        ((EditText) register.findViewById(com.gartario.module_login.R.id.et_input)).setText(newMobile);
        tap(register, com.gartario.module_login.R.id.btn_login);
        SmsCodeVerifyAc newCode = next(register, SmsCodeVerifyAc.class);
        typeCode(newCode, StubServer.lastCode(newMobile));
        waitTimed(newCode::isFinishing);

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
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        tap(confirm, R.id.tvCheck);
        tap(confirm, R.id.btnLogin);
        SmsCodeVerifyAc code = next(confirm, SmsCodeVerifyAc.class);
        String token = U.token;
        typeCode(code, StubServer.lastCode(MOBILE));
        waitTimed(code::isFinishing);

        assertFalse(C.isLogin());
        U.token = token;
        assertEquals(401, answer(ApiUtil.getProjectApi().loginUser()).getError_code());
    }
}
