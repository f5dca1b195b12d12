/*
 * Drives the app's first start against the StubServer through two outcomes. After agreeing to the
 * privacy dialog, the test checks the values the splash set, that ARouter resolves a route, that
 * the main activity fills the Home tab from the backend, and that an upgrade is then offered.
 * After declining, it checks that the process is ended and nothing further starts. After each test
 * the main activity, if one was built, is taken down and StartFlow.appEnd clears process-wide
 * state, so every test begins as a fresh process.
 */
package com.gartario.yixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gartario.module_login.activity.MobileLoginAc;
import com.gartario.stubserver.StubServer;
import com.gartario.yixi.activity.MainActivity;
import com.gartario.yixi.activity.SplashActivity;
import com.jalromex.module_base.constant.C;
import com.selderia.module_home.dialog.AppUpgradeDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Job 1: launcher icon -> privacy consent -> the app set up, the splash content from the backend -> MainActivity on the Home tab -> the upgrade offer. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * One server serves both tests, so data the app shows, such as the splash picture URL, is
     * checked against its baseUrl.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StartFlow.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The main screen a test reached; closed after it, so it does not live on into the next test. */
    private ActivityController<MainActivity> mainController;

    @After
    public void appEnd() throws ReflectiveOperationException {
        // Null when the test ended before the main activity was built, as in the declining test.
        if (mainController != null) {
            // Wound down in the order Android uses, pause then stop then destroy, before
            // process-wide state is cleared.
            mainController.pause().stop().destroy();
        }
        StartFlow.appEnd();
    }

    @Test
    public void launcherThroughConsentToMainActivity() throws Exception {
        Activity splash = StartFlow.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // False at this point because appEnd resets the flag after every test.
        assertFalse(C.IS_PRIVACY_AGREE);

        StartFlow.tapDialogButton(splash.getString(R.string.lab_agree));
        assertTrue(C.IS_PRIVACY_AGREE);

        // The splash's started intent is only read here; the splash itself is then checked to be
        // finishing.
        Intent main = StartFlow.nextStarted(splash, 20000);
        assertEquals("com.gartario.yixi.activity.MainActivity", main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the splash content came from the backend; its picture is not cached yet, so MainActivity only caches it
        assertTrue(C.preContentEntity.getItem().getBg_pic().startsWith(server.baseUrl()));
        assertEquals(2, C.showPictureType);

        // the app set ARouter up with the program's route tables: a route opens its screen
        ARouter.getInstance().build("/module_login/PhoneLogin").navigation();
        // A navigation without an activity context is recorded on the application's shadow, so
        // that is where the routed intent is read.
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileLoginAc.class.getName(), routed.getComponent().getClassName());

        // MainActivity, as Android starts it from the splash's intent, opens on the Home tab filled from the backend
        mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity mainActivity = mainController.get();
        Fragment home = mainActivity.getSupportFragmentManager().findFragmentByTag("HomeNewFg");
        // Waits on a talk title rather than on an item count, so it proves the list shows the
        // server's data.
        StartFlow.waitUntil(() -> home.getView() != null && AppTestBase.shows(home.getView(), "被遗忘的街角"), 20000);
        assertFalse(home.isHidden());
        assertTrue(AppTestBase.shows(home.getView(), "菌子的秘密网络"));

        // the version check after the start: the server's 5.6.0 is newer than this 1.0, so the upgrade is offered
        StartFlow.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog && ShadowDialog.getLatestDialog().isShowing(), 20000);
        assertTrue(AppTestBase.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "版本号：v5.6.0"));
    }

    @Test
    public void decliningConsentLeavesTheApp() throws Exception {
        Activity splash = StartFlow.launch();
        // Declining uses the other button of the same consent dialog.
        StartFlow.tapDialogButton(splash.getString(R.string.lab_disagree));

        assertFalse(C.IS_PRIVACY_AGREE);
        // The shadow records that this process's pid was killed instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // A second of looper time lets any delayed start run before the test asserts that none
        // happened.
        StartFlow.idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
