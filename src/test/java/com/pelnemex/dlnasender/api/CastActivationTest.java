/*
 * Runs the casting SDK's initialisation against a one-shot local socket server, reached through
 * the wxcast.active.url system property, which reads the request line and answers 403. The
 * property's earlier value is restored afterwards. The test waits for the init callback and checks
 * both the activation request and the failure code. It then checks that initService reports that
 * activation is needed and that initialisation is not finished.
 */
package com.pelnemex.dlnasender.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnemex.dlnasender.api.listener.WxDlnaSenderInitCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The casting SDK's licence check: with the app's placeholder keys the activation server refuses,
 * so casting answers "not activated".
 */
@RunWith(RobolectricTestRunner.class)
public class CastActivationTest {
    private ServerSocket refusingServer;
    private volatile String asked;
    private String previousUrl;

    @Before
    public void startRefusingActivationServer() throws Exception {
        // Port 0 picks a free port. Only one connection is ever accepted, so a second request
        // would get no answer.
        refusingServer = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            try (Socket socket = refusingServer.accept()) {
                // Only the request line is kept, for example "GET /base/vip/mirror/activate?...
                // HTTP/1.1".
                asked = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (Exception ignored) {
            }
        });
        // A daemon thread, so if it is still blocked in accept it does not keep the JVM alive.
        // Closing the socket in stop also ends the accept, and the exception that causes is
        // ignored.
        thread.setDaemon(true);
        thread.start();
        // The previous value is saved so that stop can put it back, or clear the property if there
        // was none.
        previousUrl = System.getProperty("wxcast.active.url");
        System.setProperty("wxcast.active.url", "http://127.0.0.1:" + refusingServer.getLocalPort() + "/base/vip/mirror/activate");
    }

    @After
    public void stop() throws Exception {
        refusingServer.close();
        if (previousUrl != null) {
            System.setProperty("wxcast.active.url", previousUrl);
        } else {
            System.clearProperty("wxcast.active.url");
        }
    }

    @Test
    public void castReportsNotActivated() throws Exception {
        CountDownLatch initDone = new CountDownLatch(1);
        // Starts at -1 so that a callback that never fires is visible. Arrays are used because the
        // anonymous callbacks can only capture effectively final locals.
        int[] initResult = {-1};
        DLNASender.init(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY", "YOUR_APP_SECRET", new WxDlnaSenderInitCallback() {
            @Override
            public void onSuccess() {
                initResult[0] = 0;
                initDone.countDown();
            }

            @Override
            public void onFail(int code, String reason) {
                initResult[0] = code;
                initDone.countDown();
            }
        });
        // Fails if neither callback has fired within 20 seconds.
        assertTrue(initDone.await(20, TimeUnit.SECONDS));
        assertTrue(asked, asked.startsWith("GET /base/vip/mirror/activate?"));
        assertTrue(asked, asked.contains("app_id=YOUR_APP_KEY"));
        // The 403 refusal reaches onFail with code 1.
        assertEquals(1, initResult[0]);

        int[] serviceResult = {-1};
        // The result is read straight after this call, without waiting, so the test needs the
        // callback to run before initService returns.
        DLNASender.getInstance().initService(new DLNASender.DLNAInitCallback() {
            @Override
            public void onSuccess(int code) {
                serviceResult[0] = code;
            }

            @Override
            public void onFailure(int code, String msg) {
                serviceResult[0] = code;
            }
        });
        assertEquals(Constant.WXDLNAErrorCode.INIT_SERVICE_FAIL_NEED_ACTIVE, serviceResult[0]);
        assertFalse(DLNASender.getInstance().isInitFinished());
    }
}
