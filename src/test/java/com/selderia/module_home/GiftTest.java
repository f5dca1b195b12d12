package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.MemberGiftBuyGoodsAc;
import com.selderia.module_home.activity.VipGiftExchangeAc;

import org.junit.Test;

/** Job 41: a member exchanges gift vouchers for a year gift, sent to the saved address. */
public class GiftTest extends HomeScreenTest {
    @Test
    public void memberExchangesVouchersForAGift() {
        login("13900000002"); // a premium year membership (buy_type 5) comes with a gift voucher
        String orderNo = call(ApiUtil.getProjectApi().order_wanxiang("ali_app", "", 0, 0, 5, 1, "", "")).getItem().getOrder_num();
        assertTrue(StubServer.markPaid(orderNo));
        int vouchers = login("13900000002").getUser().getReceives_count_vip();
        assertEquals(1, vouchers);
        call(ApiUtil.getProjectApi().address_save("山雨", "13900000002", "北京市", "北京市", "朝阳区", "示例路 1 号"));
        VipGiftExchangeAc gifts = open(VipGiftExchangeAc.class);
        shown(gifts, "年度礼物：自然笔记本");
        RecyclerView list = gifts.findViewById(R.id.rvContent);
        tap(list.getChildAt(0).findViewById(R.id.llFrameAddBtn));
        tap(gifts, R.id.llFrameButtonBuy);
        // what the route /module_home/MemberGiftVip opens
        MemberGiftBuyGoodsAc bag = open(MemberGiftBuyGoodsAc.class, "isGiftInfoView", false);
        shown(bag, "示例路 1 号");
        tap(bag, R.id.tvBtnOk);
        waitTimed(() -> call(ApiUtil.getProjectApi().loginUser()).getUser().getReceives_count_vip() == 0);
    }
}
