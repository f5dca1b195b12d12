package com.gartario.yixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.stubserver.StubServer;
import com.gartario.yixi.activity.MainActivity;
import com.gartario.yixi.activity.SplashActivity;
import com.jalromex.module_base.constant.C;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Job 1: launcher icon -> privacy consent -> MainActivity with the Home tab filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void appEnd() {
        StartFlow.appEnd();
    }

    @Test
    public void launcherThroughConsentToHomeTab() throws Exception {
        Activity splash = StartFlow.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        assertFalse(C.IS_PRIVACY_AGREE);

        StartFlow.tapDialogButton(splash.getString(R.string.lab_agree));
        assertTrue(C.IS_PRIVACY_AGREE);

        FragmentActivity main = (FragmentActivity) StartFlow.followStart(splash, 20000);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(splash.isFinishing());

        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeNewFg");
        StartFlow.waitUntil(() -> home.getView() != null
                && ((RecyclerView) home.getView().findViewById(R.id.rvNewContent)).getAdapter() != null, 20000);
        RecyclerView newTalks = home.getView().findViewById(R.id.rvNewContent);
        assertTrue(newTalks.getAdapter().getItemCount() > 0);
    }

    @Test
    public void decliningConsentLeavesTheApp() throws Exception {
        Activity splash = StartFlow.launch();
        StartFlow.tapDialogButton(splash.getString(R.string.lab_disagree));

        assertFalse(C.IS_PRIVACY_AGREE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        StartFlow.idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
