/*
 * Runs the project API's login call against an HttpServer on a free local port and checks how
 * BaseObserver passes the v3 envelope to its callback. Before each test the server starts, the API
 * base-URL system property is pointed at it, and U.token is cleared. After each test both the
 * property and the token are reset. The server's handler records the Authorization header and
 * answers with the status and body the test last set. Those fields are volatile because the test
 * thread writes them and the server thread reads them.
 */
package com.jalromex.module_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The v3 envelope and the token header, through ProjectApi as ApiUtil builds it and BaseObserver as
 * the screens use it, against a tiny in-process HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEnvelopeTest {

    private HttpServer server;
    private volatile int status = 200;
    private volatile String body = "";
    private volatile String authorization;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // The body is read on each request, so a test can set it at any point before making
            // its call.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(U.PROPERTY_API_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Starts each test without a token, so no Authorization header is sent unless the test
        // sets one.
        U.token = "";
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty(U.PROPERTY_API_URL);
        U.token = "";
    }

    /** Records what BaseObserver hands to the callback, in order. */
    private static class Recorder extends BaseObserverCallBack<ApiResponse<UVerifyEntity>> {
        final List<String> calls = new ArrayList<>();
        ApiResponse<UVerifyEntity> success;
        /**
         * The value showErrorMsg returns. No test here changes it.
         */
        boolean handleError = true;

        @Override
        public void onSuccess(ApiResponse<UVerifyEntity> data) {
            calls.add("success");
            success = data;
        }

        @Override
        public boolean showErrorMsg(int code, String errorMsg) {
            calls.add("error " + code + " " + errorMsg);
            return handleError;
        }

        @Override
        public void onFail(String msg) {
            // The base class's onFail runs first, and only then is the call recorded.
            super.onFail(msg);
            calls.add("fail " + msg);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    private Recorder loginUser() throws InterruptedException {
        Recorder recorder = new Recorder();
        ApiUtil.getProjectApi().loginUser().observeForever(new BaseObserver<>(recorder));
        // Polls up to 500 times at 10 ms each, about five seconds. Each round idles the main
        // looper so that LiveData deliveries posted to it actually run. The loop stops as soon as
        // "finish" has been recorded.
        for (int i = 0; i < 500 && !recorder.calls.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If no answer arrives, the failure message lists the calls that did arrive.
        assertTrue("no answer: " + recorder.calls, recorder.calls.contains("finish"));
        return recorder;
    }

    @Test
    public void successReachesOnSuccessThenOnFinishWithTheTokenHeader() throws Exception {
        U.token = "tok123";
        body = "{\"error_code\":0,\"error_msg\":\"\",\"data\":{\"token\":\"tok123\"}}";

        Recorder r = loginUser();

        assertEquals(List.of("success", "finish"), r.calls);
        assertEquals("tok123", r.success.getData().getToken());
        // The server must have received the token prefixed with "JWT ".
        assertEquals("JWT tok123", authorization);
    }

    @Test
    public void noTokenSendsNoAuthorizationHeader() throws Exception {
        body = "{\"error_code\":0,\"error_msg\":\"\",\"data\":{}}";
        loginUser();
        // With U.token empty, the request carries no Authorization header at all.
        assertNull(authorization);
    }

    @Test
    public void businessErrorReachesShowErrorMsgOnFailAndOnFinishButNotOnSuccess() throws Exception {
        body = "{\"error_code\":401,\"error_msg\":\"请先登录\",\"data\":null}";

        Recorder r = loginUser();

        // A 200 response whose error_code is not zero goes to showErrorMsg with the code and
        // message, then to onFail with error_msg, then to onFinish, and never to onSuccess.
        assertEquals(List.of("error 401 请先登录", "fail 请先登录", "finish"), r.calls);
        assertNull(r.success);
    }

    @Test
    public void transportFailureReachesOnFailAndOnFinish() throws Exception {
        // An HTTP 500 with a body that is not JSON. Only the "fail " prefix of the message is
        // checked, not its wording.
        status = 500;
        body = "oops";
        Recorder r = loginUser();
        assertEquals(2, r.calls.size());
        assertTrue(r.calls.get(0), r.calls.get(0).startsWith("fail "));
        assertEquals("finish", r.calls.get(1));

        // With the server stopped, the next request fails to connect. Setting the field to null
        // makes stopServer skip a second stop.
        server.stop(0);
        server = null;
        Recorder down = loginUser();
        assertTrue(down.calls.get(0), down.calls.get(0).startsWith("fail "));
        assertFalse(down.calls.contains("success"));
        assertEquals("finish", down.calls.get(down.calls.size() - 1));
    }
}
