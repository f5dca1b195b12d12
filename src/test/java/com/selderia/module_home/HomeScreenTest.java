package com.selderia.module_home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared by the module_home screen tests: the backend replacement in-process, login, waiting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp") // tall enough that the lists lay out every row
public abstract class HomeScreenTest {
    protected StubServer server;

    @Before
    public void startServer() {
        if (Boolean.getBoolean("hs.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        server = StubServer.start(0);
        System.setProperty("yixi.api.url", server.baseUrl());
        System.setProperty("yixi.h5.url", server.baseUrl());
        System.setProperty("yixi.v1.url", server.baseUrl() + "api/v1/");
        C.setuVerifyEntity((UVerifyEntity) null);
        U.token = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in with an SMS code the way CommPhoneLoginAc/SmsCodeVerifyAc do, and keeps the user as saveUserInfo does. */
    protected UVerifyEntity login(String mobile) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        call(ApiUtil.getProjectApi().vcode(ts, MathUtils.md5(ts + U.token + U.signkey), mobile, 86));
        UVerifyEntity user = call(ApiUtil.getProjectApi().login(mobile, StubServer.lastCode(mobile), 86));
        C.setuVerifyEntity(user);
        U.token = user.getToken();
        return user;
    }

    /** Waits for one ProjectApi answer and returns its data. */
    protected static <T> T call(LiveData<ApiResponse<T>> live) {
        AtomicReference<ApiResponse<T>> got = new AtomicReference<>();
        live.observeForever(got::set);
        waitFor(() -> got.get() != null);
        assertTrue(got.get().getError_msg(), got.get().getError_code() == 0);
        return got.get().getData();
    }

    protected static void waitFor(BooleanSupplier done) {
        waitFor(done, () -> "timed out");
    }

    protected static void waitFor(BooleanSupplier done, java.util.function.Supplier<String> why) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // delayed posts too
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
        if (!done.getAsBoolean()) throw new AssertionError(why.get());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <A extends Activity> A open(Class<A> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) v);
            else intent.putExtra((String) extras[i], String.valueOf(v));
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the list has at least n items laid out and returns it. */
    protected static RecyclerView filled(RecyclerView list, int n) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return list;
    }

    /** Next activity the app started, as its intent. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits until the screen shows text containing s. */
    protected static void shown(Activity ac, String s) {
        View root = ac.getWindow().getDecorView();
        waitFor(() -> shows(root, s), () -> "no \"" + s + "\" in " + texts(root, new StringBuilder()));
    }

    /** Taps the shown view whose text is exactly s (or its clickable parent). */
    protected static void tap(Activity ac, String s) {
        View v = find(ac.getWindow().getDecorView(), s);
        if (v == null) throw new AssertionError("no \"" + s + "\" in " + texts(ac.getWindow().getDecorView(), new StringBuilder()));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String s) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append('|').append(((TextView) v).getText());
        if (Boolean.getBoolean("hs.log") && v instanceof RecyclerView) out.append("|RV ").append(v.getResources().getResourceEntryName(v.getId())).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(" vis=").append(v.isShown()).append(" items=").append(((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()).append(" kids=").append(((RecyclerView) v).getChildCount());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Whether some TextView under v shows text containing s. */
    protected static boolean shows(View v, String s) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), s)) return true;
        }
        return false;
    }
}
