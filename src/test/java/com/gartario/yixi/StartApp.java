/*
 * Runs the app's real start against a local StubServer and records what it reaches. The server
 * comes up once for the class. The launcher activity starts and the consent dialog is agreed to.
 * The activity the splash starts next is then brought up and waited on until the Home feed has
 * items, and the window is drawn into a bitmap and written as a PNG. A lifecycle listener
 * registered before launch prints each resumed screen and each closed one. The qualifiers fix the
 * window at 360x640 dp at xhdpi, a density factor of 2, so the screen is 720x1280 pixels on every
 * run.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the backend replacement on 127.0.0.1, then the app from its manifest's
 * launcher under Robolectric, through the splash (consent given) to MainActivity with the Home tab
 * filled; prints the screens it reaches and saves the main screen to target/screenshots/main_screen.png.
 * Not part of the test run (surefire excludes it); the start command runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Shared by the class: it is started before the test and stopped after it. It is set up in a
     * static hook so the backend properties exist before any activity runs.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StartFlow.startServer();
        System.out.println("[start] backend replacement at " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before launch so that the splash's own resume is printed too.
        app.registerActivityLifecycleCallbacks(new ScreenPrinter());

        Activity splash = StartFlow.launch();
        System.out.println("[start] dialog: privacy consent, tapping \"" + app.getString(R.string.lab_agree) + "\"");
        // The dialog is answered before followStart, which waits for the splash's next started
        // intent; the test expects that intent only after agreeing.
        StartFlow.tapDialogButton(app.getString(R.string.lab_agree));

        // Robolectric does not run a started activity on its own, so followStart builds one from
        // the recorded intent. The 20000 ms is wall-clock time for the server's answers to arrive.
        FragmentActivity main = (FragmentActivity) StartFlow.followStart(splash, 20000);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeNewFg");
        // getView is read again on every loop because the fragment's view exists only once it is
        // created, and the list fills only when the backend's answer is posted to the main thread.
        StartFlow.waitUntil(() -> home.getView() != null && count(home.getView().findViewById(R.id.rvNewContent)) > 0, 20000);
        StartFlow.idle(3000); // the pictures of the feed and the delayed parts of the screen
        System.out.println("[start] tab: Home (" + count(home.getView().findViewById(R.id.rvNewContent)) + " new talks from the backend)");

        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and draw paints real pixels because the
        // class uses NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder; mkdirs leaves an existing
        // folder as it is.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, "main_screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] main screen saved to " + png.getAbsolutePath());
    }

    /**
     * Returns zero for a missing list or one without an adapter, so the wait condition and the
     * printout never throw while the screen is still being built.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Prints every screen (activity, and the fragments it shows) as it comes to the front. */
    private static final class ScreenPrinter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            // The line starts with the activity's full class name. Each fragment that is not
            // hidden adds " | " and its simple class name, and a hidden fragment adds an empty
            // string, so only visible fragments are listed.
            StringBuilder line = new StringBuilder("[start] screen: " + activity.getClass().getName());
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    line.append(f.isHidden() ? "" : " | " + f.getClass().getSimpleName());
                }
            }
            System.out.println(line);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Printed for every destroyed activity, so the splash finishing after it starts the
            // main screen shows up in the output.
            System.out.println("[start] closed: " + activity.getClass().getName());
        }
    }
}
