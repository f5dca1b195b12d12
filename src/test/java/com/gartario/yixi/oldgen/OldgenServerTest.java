/*
 * Base for the older screens' tests: it starts one local server per test class and points the
 * apps' URL settings at it. It also supplies helpers that open and follow screens, imitate taps,
 * long presses, scrolls and keyboard insets, wait for network answers, find text in view trees and
 * call the server directly. With the looper in PAUSED mode, nothing posted to the main thread runs
 * unless a helper idles it, so every helper that acts also advances the looper. Each opened
 * screen's controller is recorded and torn down after the test, and a MusicService is made
 * bindable before each test.
 */
package com.gartario.yixi.oldgen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartario.yixi.app.App;
import com.gartario.yixi.model.entity.login.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.gartario.stubserver.StubServer;

import android.content.ComponentName;

import com.gartario.yixi.module.music.MusicService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * The older releases' screens against the backend stand-in (settings yixi.h5.url, yixi.v1.url,
 * yixi.v1.host and yixi.wx.url pointed at it); their base URLs are read once, as on a device, so
 * the server keeps the free port it got first.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class OldgenServerTest {

    /**
     * Shared by every test of a class; started before the first test and stopped and cleared after
     * the last.
     */
    protected static StubServer server;
    /** The older clients keep their base URLs for the run, so every class gets its server on one port. */
    private static int port;

    @BeforeClass
    public static void startServer() {
        // The first class passes 0, the field's default. The port the server then reports is
        // stored, so later classes in the run start on that same port.
        server = StubServer.start(port);
        port = server.port();
        System.setProperty("yixi.h5.url", server.baseUrl());
        // The v1 API lives under "api/v1/" of the same server, while the other three settings use
        // the bare base URL.
        System.setProperty("yixi.v1.url", server.baseUrl() + "api/v1/");
        System.setProperty("yixi.v1.host", server.baseUrl());
        System.setProperty("yixi.wx.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Nulling the field keeps a stopped server from being used by the next class before its
        // own `@BeforeClass` runs.
        server.stop();
        server = null;
    }

    /**
     * The MusicService instance the test's screens bind to, made before each test.
     */
    protected MusicService musicService;
    /**
     * Controllers in the order their screens were started; `closeScreens` tears them down newest
     * first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen from an intent with these extras, as Android does. */
    protected <T extends android.app.Activity> T open(Class<T> screen, android.content.Intent extras) {
        // An explicit intent naming the screen. Extras from the given intent are copied in, and
        // null means none.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(screen, intent);
    }

    private <T extends android.app.Activity> T start(Class<T> screen, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller); // closed after the test even when starting it fails half-way
        // `setup()` takes the activity through create, start, post-create, resume and visible, as
        // a real start would.
        return controller.setup().get();
    }

    /** The screen {@code from} started last (by a tap), started as Android does. */
    @SuppressWarnings("unchecked")
    protected <T extends android.app.Activity> T follow(android.app.Activity from) throws Exception {
        // Waits for the next intent that `from` started and consumes it.
        android.content.Intent next = started(from);
        // The screen is built with that very intent, so its extras arrive. A screen of another
        // class than the caller's variable fails with a ClassCastException at the caller's
        // assignment.
        return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** What Android does when the screen on top of {@code below} has finished: {@code below} is shown again (resumed). */
    protected void backTo(android.app.Activity below) {
        // Screens are matched by identity. Pause then resume imitates the screen on top going
        // away, and the idle lets resume work run.
        for (ActivityController<?> c : opened) {
            if (c.get() == below) {
                c.pause().resume();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(below + " was not opened here");
    }

    /** The intent of the screen {@code from} started next, once it has started one. */
    protected static android.content.Intent started(android.app.Activity from) throws Exception {
        android.content.Intent[] next = new android.content.Intent[1];
        // A one-element array carries the result out of the lambda. `getNextStartedActivity`
        // removes the intent from the shadow's queue, so each call yields the following start,
        // waiting up to waitFor's 10 s.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What Android does when a text field is tapped: the keyboard comes up and its insets reach the screen. */
    protected static void keyboard(android.app.Activity screen, boolean shown) {
        // A shown keyboard is an IME inset 600 px high at the bottom, and a hidden one has height
        // 0. Dispatching from the decor view lets the screen's inset listeners react.
        screen.getWindow().getDecorView().dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                .setVisible(android.view.WindowInsets.Type.ime(), shown)
                .setInsets(android.view.WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, shown ? 600 : 0)).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on a row of a list view: the row is scrolled into view, must be shown with a size
     * on the screen, and gets the touch (down, up) that the list turns into an item click.
     */
    protected static void tapRow(android.widget.AbsListView list, int position) {
        // `setSelection` scrolls the row into view, and the idle lays it out. Only after that does
        // `getChildAt` hold it at its index relative to the first visible row.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        android.graphics.Rect onScreen = new android.graphics.Rect();
        if (row == null || !row.isShown() || row.getWidth() <= 0 || row.getHeight() <= 0 || !row.getGlobalVisibleRect(onScreen) || onScreen.isEmpty()) {
            throw new AssertionError("row " + position + " of " + list + " is not shown with a size");
        }
        // The row's centre in the list's own coordinates, e.g. a row at left 0 and 1080 wide gives
        // x = 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down, well short of the long-press timeout, so the list
        // reads a tap.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Half a second lets the list's posted click and the work it starts, such as launching a
        // screen, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger held on a row of a list view until the list takes it as a long press. */
    protected static void longPressRow(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Unlike `tapRow`, only visibility and size are checked here, not the visible rectangle on
        // screen.
        if (row == null || !row.isShown() || row.getWidth() <= 0 || row.getHeight() <= 0) {
            throw new AssertionError("row " + position + " of " + list + " is not shown with a size");
        }
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        list.dispatchTouchEvent(down);
        // Holding past the long-press timeout plus 200 ms lets the list's delayed long-press check
        // fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        // The up carries the current uptime, after the held time has passed.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls the list as a finger does, row by row, until a row shows this text; that text view.
     * The lists of this release hold their footer row ("没有更多了") before their first page has
     * come, so a list that has rows may still be loading: like a user, the scroll is tried again
     * until the page is there (waitFor's time).
     */
    protected static TextView scrollTo(androidx.recyclerview.widget.RecyclerView list, String text) throws Exception {
        TextView[] found = new TextView[1];
        try {
            // Each attempt rescans the whole list from its first item, and waitFor retries until
            // the page has arrived or 10 s pass.
            waitFor(() -> (found[0] = scrolledTo(list, text)) != null);
        } catch (AssertionError notInTime) {
            // Replaces waitFor's generic timeout message with one naming the missing text.
            throw new AssertionError("no \"" + text + "\" in the list");
        }
        return found[0];
    }

    private static TextView scrolledTo(androidx.recyclerview.widget.RecyclerView list, String text) {
        // A list with no adapter, or an empty one, yields null and is retried by the caller.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out in turn, because a RecyclerView only holds
            // views for rows on screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = findText(list, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Screens a test opened are closed again, so none lives on into the next test. */
    @After
    public void closeScreens() {
        // Newest first, so screens started from another close before the one below them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen that has already finished itself can throw on these steps; that is
                // ignored so the others still close.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished itself
            }
        }
        opened.clear();
        // Runs what the teardown posted, so it does not leak into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void bindableMusicService() {
        // Builds the service through create, then registers its binder. Any `bindService` for the
        // MusicService component then connects to this instance.
        musicService = Robolectric.setupService(MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), musicService.onBind(null));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    /** Waits for a view that slides in, which moves only while the display draws the screen's frames. */
    protected static void waitDrawn(View screen, Callable<Boolean> condition) throws Exception {
        // The screen must already be laid out with a non-zero size, since `Bitmap.createBitmap`
        // rejects zero width or height.
        android.graphics.Canvas display = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Drawing a frame on every poll drives animations that only advance when drawn.
            screen.draw(display);
            return condition.call();
        });
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The 10 s deadline is wall-clock time. Each round advances the main looper by 20 ms of
        // simulated time, then sleeps 20 ms of real time so network threads can post their
        // answers.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A null result counts as false, and an exception thrown by the condition ends the
            // wait at once.
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // The condition is checked once more before the deadline test, so an answer arriving
            // at the very end still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** A TextView under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        // Depth-first, parent before children, with exact equality. The first match in child order
        // wins, and a text view with no text compares as "null".
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One call to the backend stand-in (JSON body, optional JWT), returning the answer's JSON. */
    protected static JsonObject call(String method, String path, String json, String token) throws Exception {
        // The connection opens lazily, so request method and headers can still be set here.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The JSON content type is sent even on requests with no body.
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "JWT " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The `\A` delimiter reads the whole body as one token, and an empty body becomes `{}`. An
        // HTTP error status makes `getInputStream` throw an IOException.
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new Gson().fromJson(sc.hasNext() ? sc.next() : "{}", JsonObject.class);
        }
    }

    /** Signs a user in through the MVP release's login call and stores token and user as that release does. */
    protected static String legacyLogin(String mobile) throws Exception {
        // The code is requested first so the server has one to hand back through `lastCode`.
        call("POST", "api/v1/send/vcode/", "{\"mobile\":\"" + mobile + "\"}", null);
        JsonObject data = call("POST", "api/v1/login/", "{\"user_name\":\"" + mobile + "\",\"v_code\":\""
                + StubServer.lastCode(mobile) + "\",\"nation_code\":\"86\"}", null).getAsJsonObject("data");
        String token = data.get("token").getAsString();
        // Token and user are stored through the application's own preference helper, so screens
        // opened later start signed in.
        App.getInstance().getSpUtil().setToken(token);
        App.getInstance().getSpUtil().saveUserInfo(new Gson().fromJson(data.get("user"), UserBean.class));
        return token;
    }
}
