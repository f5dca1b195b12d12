package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.fragment.ExploreV2Fg;
import org.robolectric.Robolectric;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.ActivityCheckAc;
import com.selderia.module_home.activity.MarketAc;
import com.selderia.module_home.activity.MarketProductInfoAc;
import com.selderia.module_home.activity.MemberJoinAc;
import com.selderia.module_home.activity.MyAdviceAc;
import com.selderia.module_home.activity.OrderPayAc;
import com.selderia.module_home.activity.SceneMessageAc;
import com.selderia.module_home.activity.SceneXQAc;
import com.selderia.module_home.activity.SharePictureAc;
import com.selderia.module_mine.activity.MyAdviceWebviewAc;

import org.junit.Test;

/** Explore tab, membership, market, events and tickets, posters, feedback. */
public class ExploreEventsTest extends HomeScreenTest {

    @Test // job 28
    public void exploreTabListsCategoriesAndSpeakers() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExploreV2Fg()).commitNow();
        shown(main, "讲者");
        shown(main, "自然");
    }

    @Test // job 37
    public void memberPageShowsThePlansAndBuyOpensTheCheckout() {
        login("10000000002");
        MemberJoinAc join = route(() -> RouterUtil.launchMemberJoin(true), MemberJoinAc.class);
        RecyclerView plans = filled(join.findViewById(R.id.rvPrice), 5);
        plans.scrollToPosition(3); // the user swipes to the year plan
        waitTimed(() -> withText(plans, "年度会员") != null);
        tap(join, "年度会员");
        tap(join, R.id.ivCheckbox);
        tap(join, R.id.tvBtnBuy);
        OrderPayAc pay = next(join, OrderPayAc.class);
        shown(pay, "一席年度会员");
        shown(pay, "228");
    }

    @Test // job 43
    public void marketListsGoodsAndOpensAProduct() {
        MarketAc market = route(() -> RouterUtil.launchMarket(1, 0), MarketAc.class);
        shown(market, "自然笔记本");
        RecyclerView goods = filled(market.findViewById(R.id.rvContent), 1);
        tap(goods.getChildAt(0).findViewById(R.id.ivCover));
        shown(next(market, MarketProductInfoAc.class), "林远手绘插图笔记本");
    }

    @Test // job 44
    public void eventPageLoads() {
        SceneXQAc scene = route(() -> RouterUtil.launchSceneXQ(server.baseUrl() + "wx/h5/#/app_scene_detail/301", 301), SceneXQAc.class);
        shown(scene, "现场详情");
        WebView web = scene.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "wx/h5/#/app_scene_detail/301", shadowOf(web).getLastLoadedUrl());
    }

    @Test // job 46
    public void eventDiscussion() {
        login("13800000006");
        SceneMessageAc msg = route(() -> RouterUtil.launchSceneMessage(301), SceneMessageAc.class);
        shown(msg, "现场留言");
    }

    @Test // job 47
    public void checkerSeesTheSales() {
        login("13800000007");
        ActivityCheckAc check = route(RouterUtil::launchActivityCheck, ActivityCheckAc.class);
        shown(check, "普通票");
    }

    @Test // job 58
    public void feedbackList() {
        login("13800000006");
        MyAdviceWebviewAc qa = route(() -> RouterUtil.launchMyAdviceQA(false), MyAdviceWebviewAc.class);
        Object page = shadowOf((WebView) qa.findViewById(com.selderia.module_mine.R.id.webView)).getJavascriptInterface("yixiapp");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        MyAdviceAc advice = route(() -> ((MyAdviceWebviewAc.AndroidJsInterface) page).toFeedback(), MyAdviceAc.class);
        tap(advice, "我的反馈");
        shown(advice, "下载的视频在哪里看");
    }
}
