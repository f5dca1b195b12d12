/*
 * Supplies the shared fixture and the interaction helpers that the module_home screen tests use on
 * top of AppTestBase. Before every test the app database is initialised. The helpers find text in
 * view trees, tap views by label, wait while the Robolectric main looper advances, scroll lists to
 * a row, and press H5 page buttons by calling their JavaScript bridge through reflection. Waiting
 * loops advance the looper in steps but stop at a wall-clock deadline, so timers and posted work
 * in the app run between checks. Tests that need downloads call downloads, and the After hook
 * tears that service down only if it was built.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.AppTestBase;
import com.jalromex.library_db.manager.DbUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.selderia.module_home.activity.SearchHomeAc;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The module_home screen tests' base: the shared app fixture (server, MMKV, routes, resets, helpers). */
public abstract class HomeScreenTest extends AppTestBase {

    @org.junit.Before
    public void appDatabase() {
        // -Dhs.log=true shows the app's log while a test runs
        if (Boolean.getBoolean("hs.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        // Runs before every test, so each test opens the database under the same name the app
        // uses.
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
            // Each round advances the main looper by 50 ms of simulated time and sleeps 10 ms of
            // real time, so both looper tasks and background threads progress before the next
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A miss fails listing every shown text joined by |, which shows what the screen held
        // instead.
        if (!shows(root, s)) throw new AssertionError("no \"" + s + "\" in " + texts(root, new StringBuilder()));
    }

    /** Taps the shown view whose text is exactly s (or its clickable parent). */
    protected static void tap(Activity ac, String s) {
        tap(ac.getWindow().getDecorView(), s);
    }

    /** Taps the dialog's shown view whose text is exactly s (or its clickable parent). */
    protected static void tap(Dialog d, String s) {
        tap(d.getWindow().getDecorView(), s);
    }

    /** Taps the shown text s under root (or its clickable parent), as a finger on the row or button that shows it. */
    protected static void tap(View root, String s) {
        View v = shownWithText(root, s);
        if (v == null) throw new AssertionError("no \"" + s + "\" shown in " + texts(root, new StringBuilder()));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The shown TextView under v whose text is exactly s. */
    private static TextView shownWithText(View v, String s) {
        // Depth-first in child order, so the first match in layout order wins; isShown also fails
        // when an ancestor is hidden, which skips text inside hidden containers.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(s)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = shownWithText(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView item) that shows text s, waited for in the lists on the screen and scrolled to as the user does. */
    protected static View row(Activity ac, String s) {
        View[] row = new View[1];
        // The lambda stores each attempt's row in the array, so the row that ended the wait is the
        // one returned.
        waitTimed(() -> (row[0] = rowNow(ac, s)) != null);
        return row[0];
    }

    private static View rowNow(Activity ac, String s) {
        for (RecyclerView list : lists(ac.getWindow().getDecorView(), new ArrayList<>())) {
            View v = withText(list, s);
            // If the row is not bound yet, each adapter position is scrolled to in turn, idling
            // after each so that item is laid out, until the text appears or the positions run
            // out.
            for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                v = withText(list, s);
            }
            if (v == null) continue;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        return null;
    }

    /** The shown lists, but not those on a pager's page beside the screen. */
    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // A list is kept only if its horizontal span overlaps the root's width: a list at
            // x=1080 on a 1080-wide root gives 1080 < 1080, false, so it is on the next pager page
            // and is skipped.
            if (at[0] < v.getRootView().getWidth() && at[0] + v.getWidth() > 0) out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** A person's next tap comes a moment later (RouterUtil ignores taps closer than half a second). */
    protected static void aMomentLater() {
        // One second of looper time is twice the guard, so the next tap is never dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the keyword into the search box and sends it with the keyboard's search key. */
    protected static void searchFor(SearchHomeAc search, String keyword) {
        EditText box = search.findViewById(R.id.etSearch);
        box.setText(keyword);
        // onEditorAction delivers the search action as the keyboard would, so the screen's
        // editor-action listener runs the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A tap on the web page's button labelled {@code label}: the page the web view loaded (its section of the
     * H5 shell) names in its onclick the bridge method and argument, which are called as the page's script does.
     */
    protected static void tapPageButton(WebView view, String label) {
        // The page's HTML is fetched again from the last loaded URL, because Robolectric's WebView
        // does not run the page or its script.
        String url = shadowOf(view).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // For a URL ending in #/app_scene_detail/301 the route is app_scene_detail/301, and only
        // the section with that id is searched, so a label used in several sections resolves to
        // the current one.
        int route = url.indexOf("#/");
        if (route >= 0) { // the shell shows the section of the route
            int at = html.indexOf("<section id=\"" + url.substring(route + 2) + "\"");
            assertTrue("no section for " + url, at >= 0);
            // The section ends at the first closing section tag after it, so sections must not be
            // nested.
            html = html.substring(at, html.indexOf("</section>", at));
        }
        // The markup must match exactly: onclick holds yixiapp.method(args) and the label is the
        // whole button text, quoted so its symbols match literally; for an onclick of
        // yixiapp.m(3), group 1 is m and group 2 is 3.
        Matcher button = Pattern.compile("<button onclick=\"[^\"]*yixiapp\\.(\\w+)\\(([^)]*)\\)\">" + Pattern.quote(label) + "</button>").matcher(html);
        assertTrue("no \"" + label + "\" button on " + url, button.find());
        Object bridge = shadowOf(view).getJavascriptInterface("yixiapp");
        String arg = button.group(2).trim();
        try {
            // An empty argument calls the no-argument method; otherwise the argument must parse as
            // an int and a one-int method is looked up, so any other argument type fails the test.
            if (arg.isEmpty()) bridge.getClass().getMethod(button.group(1)).invoke(bridge);
            else bridge.getClass().getMethod(button.group(1), int.class).invoke(bridge, Integer.parseInt(arg));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Set only by downloads; null tells downloadsEnd that there is no service to tear down.
     */
    private ServiceController<FileDownloadService.SeparateProcessService> downloadService;

    /** FileDownloader as MyApp.initDownload sets it up, its service bound as Android binds one. */
    protected void downloads() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.setupOnApplicationOnCreate(app);
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create();
        // Registers the service's binder for its component, so FileDownloader's bindService
        // connects to the built service in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), downloadService.get().onBind(bind));
        // Here the service's process and the app's share one message flow: it ends in the app's gate.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** The app process ends after each test: its download service connection with it. */
    @After
    public void downloadsEnd() {
        if (downloadService == null) return;
        // Unbinding comes before destroy, so the client drops its connection before the service
        // goes away.
        FileDownloader.getImpl().unBindService();
        downloadService.destroy();
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        // Collects the shown texts in depth-first order, each prefixed by |, and is used only to
        // build failure messages.
        if (v instanceof TextView && v.isShown()) out.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
