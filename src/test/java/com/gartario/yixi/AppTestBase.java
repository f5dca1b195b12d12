/*
 * Starts every Robolectric test with an app begun from nothing and supplies helpers that drive
 * screens the way a user would. appStart starts StubServer and resets the session, routing, the
 * double-tap guard and the SDK account state. appEnd destroys every activity the test opened,
 * stops the server and destroys ARouter, so the next test starts clean. Screens are reached
 * through open or next, and both record their controllers in OPENED for teardown. Server answers
 * arrive on other threads, so waitFor polls real time while draining the main looper; waitTimed
 * also moves the looper clock for delayed steps.
 */
package com.gartario.yixi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Shared by the screen and job tests: each test is a fresh app process — the backend replacement
 * in-process with the three base URLs pointed at it, what the app initialises before any screen
 * (MMKV, ARouter with the program's route tables), the static state of the app and of the SDK
 * stand-ins reset — plus login, waiting, taps and "which screen opened next".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Not final: a test may stop the server and start a new one on the same port, and appEnd stops
     * whichever is current.
     */
    protected StubServer server;
    /** Screens a test opened; closed after it, so none lives on (and is recreated) in the next test. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void appStart() throws Exception {
        server = StartFlow.startServer();
        // The session is cleared both in C and in U.token, the token the network layer sends.
        C.setuVerifyEntity((UVerifyEntity) null);
        U.token = "";
        C.autoGotoActivity = null;
        C.thirdLoginEntity = null;

        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ARouter.init(app);
        MyApp.addRouteGroups(); // the route tables, as MyApp registers them
        // No tap happened yet in this process.
        Field last = NoDoubleClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE, so subtracting it from the current time cannot overflow the way
        // Long.MIN_VALUE itself would.
        last.setLong(null, Long.MIN_VALUE / 2);

        PushAgent.ALIASES.clear();
        // A null account for every platform makes any third-party tap return nothing, which the
        // app treats as the user cancelling.
        for (SHARE_MEDIA m : SHARE_MEDIA.values()) UMShareAPI.setAccountForTest(m, null);
        UMVerifyHelper.setTokenForTest(null);
    }

    @After
    public void appEnd() {
        // Last opened first, so each screen goes before the one that started it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished can throw here; that is ignored so the rest still
                // get torn down.
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyFinished) {
            }
        }
        OPENED.clear();
        // Runs main-thread work posted by the destroys before the server goes away.
        idle();
        server.stop();
        // ARouter keeps the Application it was started with; the next test is a new process.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // Night mode is static and process-wide, so it is reset to keep one test's theme out of
        // the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Logs in with an SMS code the way CommPhoneLoginAc/SmsCodeVerifyAc do, and keeps the user as saveUserInfo does. */
    protected UVerifyEntity login(String mobile) {
        // Seconds, signed as md5 of the timestamp, the current token and U.signkey.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        call(ApiUtil.getProjectApi().vcode(ts, MathUtils.md5(ts + U.token + U.signkey), mobile, 86));
        // The code is read from the server, not typed, so no code screen is involved.
        UVerifyEntity user = call(ApiUtil.getProjectApi().login(mobile, StubServer.lastCode(mobile), 86));
        C.setuVerifyEntity(user);
        U.token = user.getToken();
        return user;
    }

    /** Waits for one ProjectApi answer and returns its data. */
    protected static <T> T call(LiveData<ApiResponse<T>> live) {
        ApiResponse<T> got = answer(live);
        // A refused call fails the test with the server's error_msg as its message.
        assertTrue(got.getError_msg(), got.getError_code() == 0);
        return got.getData();
    }

    /** Waits for one ProjectApi answer, success or not. */
    protected static <T> ApiResponse<T> answer(LiveData<ApiResponse<T>> live) {
        AtomicReference<ApiResponse<T>> got = new AtomicReference<>();
        // observeForever because no lifecycle owner exists here; the first value set ends the
        // wait.
        live.observeForever(got::set);
        waitFor(() -> got.get() != null);
        return got.get();
    }

    /** Waits (the clock standing) until done, at most 20 s: a busy machine answers slowly. */
    protected static void waitFor(BooleanSupplier done) {
        // Real time, not looper time: answers come from other threads, and idle only runs work
        // that is already due.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
        // One last idle runs work posted by the final answer before the caller checks anything.
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Like waitFor, but the clock moves on too, for the screens' delayed steps: 100 ms a step for at most
     * 30 s of the app's time; after that only the answers of other threads are waited for.
     */
    protected static void waitTimed(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        // For the first 300 rounds the clock advances 100 ms each, 30 s of app time in all; later
        // rounds only drain due work until 20 s of real time have passed. The loop stops as soon
        // as done holds.
        for (int i = 0; !done.getAsBoolean() && (i < 300 || System.currentTimeMillis() < end); i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 300 ? 100 : 0));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void sleep() {
        try {
            // 10 ms lets other threads deliver between polls.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A open(Class<A> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // extras are name/value pairs: open(X.class, "a", 5, "b", true) puts an int and a boolean,
        // and any other value is put as its String.valueOf.
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) v);
            else intent.putExtra((String) extras[i], String.valueOf(v));
        }
        // setup takes the screen through create, start, resume and visible, so it comes back laid
        // out.
        return opened(Robolectric.buildActivity(cls, intent).setup());
    }

    private static <A extends Activity> A opened(ActivityController<A> controller) {
        OPENED.add(controller);
        return controller.get();
    }

    /** A tap, half a second after the last one, as NoDoubleClickUtil expects of a person. */
    protected static void tap(Activity ac, int id) {
        tap(ac.findViewById(id));
    }

    /** A finger's tap: only on a view that is shown and has a size on the screen (scrolled to first, as a user would). */
    protected static void tap(View v) {
        // A second of app time first, more than the half-second gap NoDoubleClickUtil wants, which
        // also runs any delayed step that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartFlow.tapShown(v);
        idle();
    }

    protected static void type(Activity ac, int id, String text) {
        ((EditText) ac.findViewById(id)).setText(text);
    }

    /** Types the code into the 4 boxes of the code screen. */
    protected static void typeCode(Activity sms, String code) {
        VerifyCodeEditText box = sms.findViewById(com.gartario.module_login.R.id.smsCode);
        // Setting the whole code on the inner EditText fills all the boxes at once.
        box.getEditText().setText(code);
        // A second of app time lets the screen's delayed submit run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen the app opened next (by intent from {@code from}, or by route), as Android would create it. */
    protected static <A extends Activity> A next(Activity from, Class<A> cls) {
        // Every intent taken along the way, for the failure message.
        List<String> seen = new ArrayList<>();
        // Each round takes at most one intent, and intents for other classes are consumed, so
        // later calls cannot see them. 300 rounds of 10 ms is roughly 3 s.
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null && from != null) intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                sleep();
                idle();
                continue;
            }
            seen.add(String.valueOf(intent.getComponent()));
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                // Built from the intent the app sent, so its extras reach the new screen, and
                // recorded for teardown.
                return opened(Robolectric.buildActivity(cls, intent).setup());
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started; started: " + seen);
    }

    /** Waits until the list has at least n items laid out and returns it. */
    protected static RecyclerView filled(RecyclerView list, int n) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return list;
    }

    /** Next activity the app started, as its intent. */
    protected static Intent started(Activity from) {
        // Consumes the intent; null means nothing was started.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Whether the latest toast says s. */
    protected static boolean toasted(String s) {
        // Checks the toast's text and, for a toast with a custom view, the text inside that view.
        return ShadowToast.getLatestToast() != null && (String.valueOf(ShadowToast.getTextOfLatestToast()).contains(s)
                || ShadowToast.getLatestToast().getView() != null && shows(ShadowToast.getLatestToast().getView(), s));
    }

    /** Whether some TextView under v shows text containing s. */
    protected static boolean shows(View v, String s) {
        // Only the TextView's own visibility is checked, so text under a hidden parent still
        // matches.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), s)) return true;
        }
        return false;
    }

    /** The visible TextView under v that shows exactly s. */
    protected static TextView withText(View v, String s) {
        // Exact match, depth first; the first match in child order wins.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().equals(s)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }
}
