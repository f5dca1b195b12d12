package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.OrderPayAc;

import org.junit.After;
import org.junit.Test;

/** Jobs 38 and 39 with Alipay: the checkout that the course and member pages open. */
public class AlipayTest extends HomeScreenTest {
    @After
    public void unpaid() {
        PayTask.setPaySucceedsForTest(false);
        PayTask.ORDERS.clear();
    }

    private OrderPayAc payWithAlipay(int orderType, int buyType, int wanxiangId) {
        login("13900000001");
        OrderPayAc pay = open(OrderPayAc.class, "order_type", orderType, "buy_type", buyType, "wanxiang_id", wanxiangId, "go_next", 0, "wx_pay_enable", true);
        shown(pay, "¥"); // the settlement has come back
        tap(pay, R.id.llFrameAli);
        tap(pay, R.id.tvBtnPay);
        waitFor(() -> !PayTask.ORDERS.isEmpty());
        return pay;
    }

    @Test // job 38
    public void coursePaidWithAlipayIsConfirmedByTheServer() {
        PayTask.setPaySucceedsForTest(true);
        OrderPayAc pay = payWithAlipay(0, 11, 702);
        String orderNo = StubServer.lastOrderNo();
        assertTrue(StubServer.markPaid(orderNo));
        waitTimed(pay::isFinishing);
        assertTrue(toasted("支付成功"));
        assertEquals(0, call(ApiUtil.getProjectApi().order_wanxiang_check(orderNo, 11)).getCode());
    }

    @Test // job 39
    public void cancelledGiftPaymentStaysUnpaid() {
        payWithAlipay(1, 4, 0);
        waitTimed(() -> toasted("支付失败"));
        assertNotEquals(0, call(ApiUtil.getProjectApi().order_wanxiang_check(StubServer.lastOrderNo(), 4)).getCode());
    }
}
