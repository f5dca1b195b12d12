package com.selderia.module_home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartario.yixi.AppTestBase;
import com.jalromex.library_db.manager.DbUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The module_home screen tests' base: the shared app fixture (server, MMKV, routes, resets, helpers). */
public abstract class HomeScreenTest extends AppTestBase {

    @org.junit.Before
    public void appDatabase() {
        // -Dhs.log=true shows the app's log while a test runs
        if (Boolean.getBoolean("hs.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        DbUtil.getInstance().init(RuntimeEnvironment.getApplication(), "yixiandroid"); // as MyApp does
    }

    /** Opens a screen the way the user's tap does, through its RouterUtil route. */
    protected static <A extends Activity> A route(Runnable launch, Class<A> cls) {
        launch.run();
        return next(null, cls);
    }

    /** Waits (the clock moving on) until the screen shows text containing s. */
    protected static void shown(Activity ac, String s) {
        View root = ac.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 20_000; // a busy machine answers slowly
        while (!shows(root, s) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (!shows(root, s)) throw new AssertionError("no \"" + s + "\" in " + texts(root, new StringBuilder()));
    }

    /** Taps the shown view whose text is exactly s (or its clickable parent). */
    protected static void tap(Activity ac, String s) {
        View v = withText(ac.getWindow().getDecorView(), s);
        if (v == null) throw new AssertionError("no \"" + s + "\" in " + texts(ac.getWindow().getDecorView(), new StringBuilder()));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown()) out.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
