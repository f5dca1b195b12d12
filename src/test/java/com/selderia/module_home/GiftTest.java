package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.stubserver.StubServer;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.MarketProductInfoAc;
import com.selderia.module_home.activity.MemberGiftBuyGoodsAc;
import com.selderia.module_home.activity.MemberJoinedAc;
import com.selderia.module_home.activity.VipGiftExchangeAc;
import com.selderia.module_home.activity.VipMemberGiftInfoAc;
import com.selderia.module_home.activity.WebviewJsMarketProductAc;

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
        MemberJoinedAc centre = route(RouterUtil::launchMemberJoined, MemberJoinedAc.class); // Mine's member card
        shown(centre, "本年度可领取 1 份");
        tap(centre, R.id.llFrameSpecialGift);
        VipGiftExchangeAc gifts = next(centre, VipGiftExchangeAc.class);
        shown(gifts, "年度礼物：自然笔记本");
        RecyclerView list = filled(gifts.findViewById(R.id.rvContent), 1);
        tap(list.getChildAt(0).findViewById(R.id.llFrameAddBtn));
        shown(gifts, "查看礼物袋(1)");
        tap(gifts, R.id.llFrameButtonBuy);
        MemberGiftBuyGoodsAc bag = next(gifts, MemberGiftBuyGoodsAc.class);
        shown(bag, "示例路 1 号");
        tap(bag, R.id.tvBtnOk);
        shown(next(bag, VipMemberGiftInfoAc.class), "年度礼物：自然笔记本"); // the exchange's record
        assertEquals(0, call(ApiUtil.getProjectApi().loginUser()).getUser().getReceives_count_vip());
        // the voucher went; the year gift is still there
        aMomentLater();
        MemberJoinedAc again = route(RouterUtil::launchMemberJoined, MemberJoinedAc.class);
        shown(again, "本年度可领取 1 份");
    }

    @Test // 自然笔记本 comes in two colours: the bag can't take it from its page, so the page stays
    public void productPageStaysWhenItsGiftCannotGoToTheBag() {
        login("13800000006");
        Activity[] pages = {route(() -> RouterUtil.launchMarketProductInfo(false, 801), MarketProductInfoAc.class),
                open(WebviewJsMarketProductAc.class, "isReadOnly", false, "id", 801)};
        for (Activity product : pages) {
            shown(product, "尊享会员兑换");
            tap(product, "尊享会员兑换");
            assertFalse(product.isFinishing());
        }
    }
}
