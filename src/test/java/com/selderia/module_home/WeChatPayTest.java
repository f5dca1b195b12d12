/*
 * Tests the WeChat Pay checkout against a WXAPIFactory that records sent requests in SENT and
 * whose pay outcome a test can set. payYearMemberWithWeChat logs in, opens OrderPayAc with the
 * year-membership extras, picks WeChat and pays, waiting until a request has been sent.
 * weChatAnswers then takes the intent the app started for WXPayEntryActivity and runs that
 * activity, which must finish at once. The paid test marks the order paid on the stub server
 * before the answer; the cancelled test does not.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gartario.stubserver.StubServer;
import com.gartario.yixi.wxapi.WXPayEntryActivity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.OrderPayAc;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 38 with WeChat Pay: WeChat's answer comes back through WXPayEntryActivity to the checkout. */
public class WeChatPayTest extends HomeScreenTest {

    @Before
    public void clearSent() {
        // SENT is static, so it is cleared before each test. Otherwise the wait for a sent request
        // could pass on an earlier test's request.
        WXAPIFactory.SENT.clear();
    }

    /** Checkout of a year membership (what MemberJoinAc's buy button opens), paid with WeChat. */
    private OrderPayAc payYearMemberWithWeChat() {
        login("10000000002");
        OrderPayAc pay = open(OrderPayAc.class, "order_type", 0, "buy_type", 4, "wanxiang_id", 0, "go_next", 0, "wx_pay_enable", true);
        waitFor(() -> shows(pay.findViewById(android.R.id.content), "一席"));
        tap(pay.findViewById(R.id.llFrameWx));
        tap(pay.findViewById(R.id.tvBtnPay));
        waitFor(() -> !WXAPIFactory.SENT.isEmpty());
        return pay;
    }

    /** WeChat opens the app's pay entry screen with its answer. */
    private static void weChatAnswers(OrderPayAc pay) {
        Intent answer = null;
        // Up to 100 idle rounds give the answer time to be started. The loop stops as soon as an
        // intent appears, and assertNotNull fails if none came.
        for (int i = 0; i < 100 && answer == null; i++) {
            idle();
            answer = shadowOf(pay).getNextStartedActivity();
        }
        assertNotNull(answer);
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The entry activity is built with the answer intent and taken through setup, after which
        // it must already be finishing.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void paidAnswerMakesTheCheckoutConfirmThePaymentAndClose() {
        // The flag is static, so it is reset in finally; otherwise later tests' answers would
        // succeed too.
        WXAPIFactory.setPaySucceedsForTest(true);
        try {
            OrderPayAc pay = payYearMemberWithWeChat();
            // The order number is the prepay id with its "prepay-" prefix cut off, so "prepay-ABC"
            // gives "ABC".
            String orderNo = ((PayReq) WXAPIFactory.SENT.get(0)).prepayId.substring("prepay-".length());
            assertTrue(StubServer.markPaid(orderNo));

            weChatAnswers(pay);
            waitTimed(pay::isFinishing);
            assertEquals(1, call(ApiUtil.getProjectApi().loginUser()).getUser().getIs_member());
        } finally {
            WXAPIFactory.setPaySucceedsForTest(false);
        }
    }

    @Test
    public void cancelledAnswerLeavesTheCheckoutOpenAndUnpaid() {
        OrderPayAc pay = payYearMemberWithWeChat();
        weChatAnswers(pay);
        // Three seconds of idling give the checkout time to react, so isFinishing being false
        // means it stayed open and did not merely fail to act yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(pay.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(shows(ShadowToast.getLatestToast().getView(), "微信支付取消"));
        assertEquals(0, call(ApiUtil.getProjectApi().loginUser()).getUser().getIs_member());
    }
}
