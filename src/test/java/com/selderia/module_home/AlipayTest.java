package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.MemberJoinAc;
import com.selderia.module_home.activity.MyGiftAc;
import com.selderia.module_home.activity.MyOrderAc;
import com.selderia.module_home.activity.MyOrderInfoAc;
import com.selderia.module_home.activity.OrderPayAc;
import com.selderia.module_home.activity.WanxiangHomeAc;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 38 and 39 with Alipay: the checkout that the course and member pages open, and the orders it leaves (job 40). */
public class AlipayTest extends HomeScreenTest {
    @After
    public void unpaid() {
        PayTask.setPaySucceedsForTest(false);
        PayTask.ORDERS.clear();
    }

    private static OrderPayAc payWithAlipay(OrderPayAc pay) {
        shown(pay, "¥"); // the settlement has come back
        tap(pay, R.id.llFrameAli);
        tap(pay, R.id.tvBtnPay);
        waitFor(() -> !PayTask.ORDERS.isEmpty());
        return pay;
    }

    /** The member page's 更多 sheet: a year membership as a gift. */
    private static OrderPayAc giftAYearMembership() {
        MemberJoinAc join = route(() -> RouterUtil.launchMemberJoin(true), MemberJoinAc.class);
        filled(join.findViewById(R.id.rvPrice), 5);
        tap(join, R.id.ivMore);
        Dialog more = ShadowDialog.getLatestDialog();
        tap((android.view.View) withText(more.getWindow().getDecorView(), "赠好友年度会员（¥228）").getParent());
        return payWithAlipay(next(join, OrderPayAc.class));
    }

    @Test // job 38 from the member page: the plan tapped is the one ordered, also one with no notice (季度会员)
    public void tappedPlanIsTheOneOrdered() {
        login("13900000001");
        MemberJoinAc join = route(() -> RouterUtil.launchMemberJoin(false), MemberJoinAc.class);
        RecyclerView plans = filled(join.findViewById(R.id.rvPrice), 5);
        tap((android.view.View) withText(plans, "季度会员").getParent());
        tap(((android.view.ViewGroup) join.findViewById(R.id.tvAgreePrivacy).getParent()).getChildAt(0)); // the agreement box (gift rows hold ivCheckbox too)
        tap(join, R.id.tvBtnBuy);
        shown(next(join, OrderPayAc.class), "一席季度会员");
    }

    /** 我的订单 (Mine's menu), on the tab showing {@code tab}; its list once filled. */
    private static RecyclerView myOrders(String tab, int index) {
        aMomentLater();
        MyOrderAc orders = route(RouterUtil::launchMyOrder, MyOrderAc.class);
        tap(orders, tab);
        Fragment page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":" + index);
        return page.getView().findViewById(R.id.rvContent);
    }

    @Test // job 38; job 40's bought tab and order detail
    public void coursePaidWithAlipayIsConfirmedByTheServer() {
        login("13900000001");
        call(ApiUtil.getProjectApi().order_wanxiang("wx_app", "", 701, 0, 11, 1, "", "")); // an earlier checkout, left unpaid
        PayTask.setPaySucceedsForTest(true);
        OrderPayAc pay = payWithAlipay(open(OrderPayAc.class, "order_type", 0, "buy_type", 11, "wanxiang_id", 702, "go_next", 0, "wx_pay_enable", true));
        String orderNo = StubServer.lastOrderNo();
        assertTrue(StubServer.markPaid(orderNo));
        waitTimed(pay::isFinishing);
        assertTrue(toasted("支付成功"));
        assertEquals(0, call(ApiUtil.getProjectApi().order_wanxiang_check(orderNo, 11)).getCode());

        RecyclerView bought = filled(myOrders("购买", 0), 1);
        assertEquals(1, bought.getAdapter().getItemCount()); // the paid course, not the unpaid one
        assertTrue(shows(bought, "城市漫步课"));
        tap(bought.getChildAt(0));
        shown(next(null, MyOrderInfoAc.class), "支付宝支付");
    }

    /** The course page's ⋯ sheet, once the page has its course's detail. */
    private static Dialog moreMenu(WanxiangHomeAc course) {
        shown(course, "共3集");
        tap(course, R.id.ivMore);
        return ShadowDialog.getLatestDialog();
    }

    @Test // jobs 35, 38 and 39: a member buys a course from its ⋯ sheet; once bought, the sheet offers the gift and no purchase
    public void boughtCourseIsNotOfferedForSaleAgain() {
        login("13800000006"); // a member: 森林课 is not free for members
        WanxiangHomeAc course = open(WanxiangHomeAc.class, "id", 701);
        Dialog more = moreMenu(course);
        tap(more, "购买课程（永久观看）");
        PayTask.setPaySucceedsForTest(true);
        OrderPayAc pay = payWithAlipay(next(course, OrderPayAc.class));
        assertTrue(StubServer.markPaid(StubServer.lastOrderNo()));
        waitTimed(pay::isFinishing);
        assertTrue(toasted("支付成功"));

        aMomentLater();
        Dialog owned = moreMenu(open(WanxiangHomeAc.class, "id", 701)); // the course page again
        assertTrue(owned.findViewById(R.id.llGift).isShown());
        assertFalse(owned.findViewById(R.id.llBuyForever).isShown());
        assertFalse(owned.findViewById(R.id.llBuyMaterial).isShown());
    }

    @Test // job 39
    public void cancelledGiftPaymentStaysUnpaid() {
        login("13900000001");
        giftAYearMembership();
        waitTimed(() -> toasted("支付失败"));
        assertNotEquals(0, call(ApiUtil.getProjectApi().order_wanxiang_check(StubServer.lastOrderNo(), 4)).getCode());
        assertEquals(0, call(ApiUtil.getProjectApi().order_all(1, 1, 20)).getItems().size()); // the gift tab has nothing
    }

    @Test // job 39 paid; job 40's gift tab
    public void paidGiftShowsInTheGiftTabUntilAFriendClaimsIt() {
        login("13900000001");
        PayTask.setPaySucceedsForTest(true);
        OrderPayAc pay = giftAYearMembership();
        assertTrue(StubServer.markPaid(StubServer.lastOrderNo()));
        waitTimed(pay::isFinishing);
        MyGiftAc paid = next(null, MyGiftAc.class);
        shown(paid, "会员礼物已购买");
        RecyclerView gifts = filled(myOrders("赠送", 1), 1);
        waitTimed(() -> shows(gifts, "未领取"));

        int giftId = call(ApiUtil.getProjectApi().order_all(1, 1, 20)).getItems().get(0).getId();
        login("13900000002"); // the friend claims it from the shared link
        call(ApiUtil.getProjectApi().wanxiang_give(giftId, "谢谢", "山雨"));
        login("13900000001");
        RecyclerView claimed = filled(myOrders("赠送", 1), 1);
        waitTimed(() -> shows(claimed, "已领取"));
    }
}
