/*
 * Shared helpers for the start tests, which drive the app under Robolectric as a user would. They
 * provide a stub backend whose URL goes into system properties, the launcher activity, dialog
 * buttons found by their text, and taps made only on visible views. Waits pump the main looper
 * while background network threads deliver answers. startServer must run before the app builds its
 * clients, and appEnd must run after each test so the next test's application does not inherit
 * process-wide state. Activities started by another one are not run automatically: nextStarted
 * reads the started intent, and followStart builds and sets up its activity.
 */
package com.gartario.yixi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gartario.stubserver.StubServer;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.constant.C;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's start as a user meets it: launcher icon, privacy dialog, main screen (job 1). */
public final class StartFlow {

    private StartFlow() {
    }

    /** Starts the backend replacement and points the app's three clients (and the casting licence check) at this machine. */
    static StubServer startServer() {
        // Port 0 lets the server pick a free port, and baseUrl is reused for every property. The
        // v1 URL appends api/v1/ to it, so baseUrl must end with a slash, e.g. a base of
        // host:port/ gives host:port/api/v1/.
        StubServer server = StubServer.start(0);
        System.setProperty("yixi.api.url", server.baseUrl());
        System.setProperty("yixi.h5.url", server.baseUrl());
        System.setProperty("yixi.v1.url", server.baseUrl() + "api/v1/");
        System.setProperty("yixi.v1.host", server.baseUrl());
        System.setProperty("yixi.wx.url", server.baseUrl());
        // A value already set, e.g. with -D on the command line, is kept; otherwise the licence
        // check is pointed at port 1 on this machine.
        if (System.getProperty("wxcast.active.url") == null) {
            System.setProperty("wxcast.active.url", "http://127.0.0.1:1/base/vip/mirror/activate");
        }
        return server;
    }

    /**
     * The next test is a new app process: what MyApp.initLibs set up process-wide goes (ARouter keeps its
     * Application, DbUtil its database, EventBus the subscriber), and what the splash left in C.
     */
    static void appEnd() throws ReflectiveOperationException {
        // ARouter's destroy acts only in debug mode, so debug is switched on before it is called.
        ARouter.openDebug();
        try {
            // Throws InitException when init never ran, and the catch below treats that as nothing
            // to undo.
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) { // consent declined: the app never set ARouter up
        }
        // The database is closed before its holder is dropped, so no open handle outlives the
        // test.
        if (!DbUtil.getInstance().isDbNull()) {
            DbUtil.getInstance().getAppDataBase().close();
        }
        // The static field named instance is cleared by reflection so the next getInstance builds
        // a fresh DbUtil. If the field is renamed, this throws NoSuchFieldException, which appEnd
        // passes on.
        Field db = DbUtil.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // Guarded so that a start which never registered the application leaves nothing to
        // unregister.
        if (EventBus.getDefault().isRegistered(MyApp.getInstance())) {
            EventBus.getDefault().unregister(MyApp.getInstance());
        }
        // These static values go back to their first-start state, so the next launch starts with
        // consent not given and no splash content.
        C.IS_PRIVACY_AGREE = false;
        C.preContentEntity = null;
        C.preContentBitmap = null;
        C.showPictureType = 0;
    }

    /** The manifest's launcher activity, resolved through the PackageManager and started with the launcher's intent. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity; if the package has no launcher the intent is
        // null and getComponent throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in that order, so the activity
        // is resumed and visible when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the button showing {@code text} in the dialog on screen. */
    static void tapDialogButton(CharSequence text) {
        // Only the most recently shown dialog is searched; a dialog underneath it is not reached.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog on screen");
        }
        // Matches the button text exactly, searching depth-first from the decor view; the first
        // match wins.
        Button button = findButton(dialog.getWindow().getDecorView(), text.toString());
        if (button == null) {
            throw new AssertionError("no button \"" + text + "\" in the dialog");
        }
        tapShown(button);
        // Gives the click's posted work 50 ms of main-thread time to run.
        idle(50);
    }

    /** A finger's tap: only on a view that is shown and has a size on the screen, scrolled to first as a user would. */
    public static void tapShown(View v) {
        if (!v.isShown()) {
            throw new AssertionError(v + " is not shown");
        }
        // Asks the scrolling parents to bring the whole view on screen immediately (true). idle(0)
        // then runs the layout this posts, so the check below sees the scrolled position.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle(0);
        Rect onScreen = new Rect();
        // A view with zero size, or one clipped entirely by its parents, fails here instead of
        // being clicked, because performClick alone would run even on such a view.
        if (v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(onScreen) || onScreen.isEmpty()) {
            throw new AssertionError(v + " has no size on the screen");
        }
        v.performClick();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The intent of the activity {@code from} starts next, once it has started one. */
    static Intent nextStarted(Activity from, long timeoutMs) {
        // The one-element array lets the lambda pass out the intent it read.
        // getNextStartedActivity removes the intent it returns, so the intent is read once and
        // kept.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The activity {@code from} started next, started as Android does (resumed and visible). */
    @SuppressWarnings("unchecked")
    static Activity followStart(Activity from, long timeoutMs) throws ClassNotFoundException {
        Intent next = nextStarted(from, timeoutMs);
        // The class comes from the intent's component, so the intent must name one explicitly; the
        // new activity is given that same intent.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Runs the main thread (tasks, timers, answers posted by the network threads) until the condition holds. */
    static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        // The timeout counts wall-clock time, not looper time. Each loop advances the looper 50 ms
        // and then sleeps 20 ms so network threads can answer, so 20000 ms allows at most about
        // 1000 loops.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMs + " ms");
            }
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before failing, so callers higher up still see
                // it.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Lets {@code ms} of main-thread time pass. */
    static void idle(long ms) {
        // Runs every main-looper task that falls due within ms and advances the looper clock by
        // that amount; with 0 it runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
