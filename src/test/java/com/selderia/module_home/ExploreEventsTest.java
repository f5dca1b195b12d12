/*
 * Robolectric tests that sign in by phone number, open an app screen by intent or router call, tap
 * views by id or text, and then check the text shown, toasts, dialogs, recorded shares and the
 * stub server's API answers. The tests cover the Explore tab, membership, the market, events and
 * tickets, posters and feedback. Several tests share the event page opened by eventPage(), which
 * several tests drive further by tapping buttons inside its WebView. The Explore checks reach the
 * tab's pager pages through page(). Because those pages are plain views rather than activities,
 * shownIn() polls them with its own deadline. The static ShareAction.SHARED list and
 * ShadowDialog's latest dialog are the shared state; sharing tests clear the list before tapping.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.stubserver.StubServer;
import com.gartario.yixi.activity.MainActivity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.selderia.module_home.activity.ActivityCheckAc;
import com.selderia.module_home.activity.ActivityCheckUserOrderAc;
import com.selderia.module_home.activity.ExploreCategoryAc;
import com.selderia.module_home.activity.MarketAc;
import com.selderia.module_home.activity.MarketProductInfoAc;
import com.selderia.module_home.activity.MemberJoinAc;
import com.selderia.module_home.activity.MyAdviceAc;
import com.selderia.module_home.activity.MyAdviceAddAc;
import com.selderia.module_home.activity.MyOrderAc;
import com.selderia.module_home.activity.OrderPayAc;
import com.selderia.module_home.activity.QRScanAc;
import com.selderia.module_home.activity.QrCodeCheckAc;
import com.selderia.module_home.activity.SceneMessageAc;
import com.selderia.module_home.activity.SceneXQAc;
import com.selderia.module_home.activity.SharePictureAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.dialog.BuyTicketDialog;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.dialog.TopicInfoDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_mine.activity.MyAdviceWebviewAc;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Explore tab, membership, market, events and tickets, posters, feedback. */
public class ExploreEventsTest extends HomeScreenTest {

    @Test // job 28
    public void exploreTabListsCategoriesAndFollowsASpeaker() {
        login("13800000006");
        // C.systhesisEntity is a static field, so a value left by an earlier test in the same JVM
        // would otherwise reach this MainActivity.
        C.systhesisEntity = null; // a new app process has no home data yet
        MainActivity main = open(MainActivity.class);
        tap(main, "探索");
        // page() looks the tab up by this same "ExploreV2Fg" tag, so both break together if the
        // tab is added under another tag.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ExploreV2Fg");
        assertTrue(tab.isVisible());
        View explore = tab.getView();
        // shownIn is used for every pager page because these are views inside the tab, not
        // activities that shown could take.
        shownIn(page(main, "ExploreCategoryFg"), "自然");
        tap(explore, "讲者");
        View speakers = page(main, "ExploreSpeakerV2Fg");
        shownIn(speakers, "苏晴");
        tap(speakers, "+关注"); // the first hot speaker not yet followed: 苏晴
        waitTimed(() -> toasted("已成功关注"));
        // The follow button's new text is checked by polling, after the toast, on the same page
        // view.
        shownIn(speakers, "已关注");
        tap(explore, "话题");
        shownIn(page(main, "ExploreTopicFg"), "一片叶子的旅行");
        tap(explore, "分类");
        tap(page(main, "ExploreCategoryFg"), "城市");
        // The category tap starts a separate ExploreCategoryAc, so next is given main as the
        // screen it came from.
        shown(next(main, ExploreCategoryAc.class), "被遗忘的街角");
    }

    @Test // job 28: a talk's topic tag opens the topic's talks
    public void topicTagListsTheTopicsTalks() {
        login("13800000006");
        VplayerHomeAc player = route(() -> YixiPlayerUtils.launchPlayerHome(0, 101), VplayerHomeAc.class);
        shown(player, "#自然");
        tap(player, "#自然");
        // The topic's talks appear in a dialog, so the test waits until ShadowDialog's latest
        // dialog is a TopicInfoDialog before reading its decor view.
        waitTimed(() -> ShadowDialog.getLatestDialog() instanceof TopicInfoDialog);
        View topic = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shownIn(topic, "菌子的秘密网络");
        shownIn(topic, "一片叶子的旅行");
    }

    /** One of the Explore tab's pages (the pager keeps them all). */
    private static View page(MainActivity main, String name) {
        // The pages are nested fragments, so they are searched in the Explore tab's child fragment
        // manager rather than the activity's manager. The first one whose simple class name equals
        // name is returned.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("ExploreV2Fg").getChildFragmentManager().getFragments()) if (f.getClass().getSimpleName().equals(name)) return f.getView();
        // An AssertionError makes a missing page fail the test in the same way as a failed assert.
        throw new AssertionError("no " + name);
    }

    /** Waits (the clock moving on) until the tab shows text containing s. */
    private static void shownIn(View tab, String s) {
        // The deadline uses wall-clock time, not the Robolectric clock that aMomentLater moves on.
        // If the text appears after three steps, the loop ends there; if it never appears, the
        // loop stops after 20 000 ms of real time.
        long end = System.currentTimeMillis() + 20_000; // a busy machine answers slowly
        while (!shows(tab, s) && System.currentTimeMillis() < end) aMomentLater();
        // This check runs once more after the loop, so a timeout fails with a message that names
        // the missing text.
        assertTrue("no \"" + s + "\" in the tab", shows(tab, s));
    }

    @Test // job 37
    public void memberPageShowsThePlansAndBuyOpensTheCheckout() {
        login("10000000002");
        MemberJoinAc join = route(() -> RouterUtil.launchMemberJoin(true), MemberJoinAc.class);
        // A RecyclerView binds only the rows in view, so the year plan is not yet there to tap.
        RecyclerView plans = filled(join.findViewById(R.id.rvPrice), 5);
        plans.scrollToPosition(3); // the user swipes to the year plan
        // The test waits for the year plan's row to be bound after the scroll before tapping it by
        // text.
        waitTimed(() -> withText(plans, "年度会员") != null);
        tap(join, "年度会员");
        // The tick is searched only inside the agreement row's parent, so a view with the same
        // ivCheckbox id elsewhere on the page is not the one tapped.
        tap(((View) join.findViewById(R.id.tvAgreePrivacy).getParent()).findViewById(R.id.ivCheckbox)); // the agreement's tick
        tap(join, R.id.tvBtnBuy);
        OrderPayAc pay = next(join, OrderPayAc.class);
        shown(pay, "一席年度会员");
        // The checkout must show both the plan's name and its price.
        shown(pay, "228");
    }

    @Test // job 43
    public void marketProductLeadsANonMemberToThePremiumPlan() {
        login("10000000002");
        MarketAc market = route(() -> RouterUtil.launchMarket(1, 0), MarketAc.class);
        shown(market, "自然笔记本");
        tap(market, "周边");
        shown(market, "一席帆布袋");
        tap(market, "书籍");
        shown(market, "星空手册");
        // After the 书籍 tab is chosen, the first bound row is tapped through its cover image.
        RecyclerView goods = filled(market.findViewById(R.id.rvContent), 1);
        tap(goods.getChildAt(0).findViewById(R.id.ivCover));
        MarketProductInfoAc product = next(market, MarketProductInfoAc.class);
        shown(product, "林远手绘插图笔记本");
        tap(product, "尊享会员兑换"); // the note book is this year's premium gift
        MemberJoinAc join = next(null, MemberJoinAc.class);
        shown(join, "¥398 立即开通");
    }

    /**
     * The path is relative to the stub server's base URL. The event id 301 in it is also passed to
     * launchSceneXQ, and the share test checks that the shared URL ends with it.
     */
    private static final String EVENT_PAGE = "wx/h5/#/app_scene_detail/301";

    /** The event page as the home event card opens it. */
    private SceneXQAc eventPage() {
        // eventPage is an instance method because it reads the server field.
        SceneXQAc scene = route(() -> RouterUtil.launchSceneXQ(server.baseUrl() + EVENT_PAGE, 301), SceneXQAc.class);
        shown(scene, "现场详情");
        return scene;
    }

    @Test // job 44
    public void eventPageLoadsAndSharesTheEvent() {
        SceneXQAc scene = eventPage();
        // Robolectric's shadow WebView records the last loaded URL, so this proves that the page
        // loaded exactly the URL it was given.
        assertEquals(server.baseUrl() + EVENT_PAGE, shadowOf((WebView) scene.findViewById(R.id.webView)).getLastLoadedUrl());
        // SHARED is a static list kept across taps, so it is emptied first; index 0 is then this
        // share.
        ShareAction.SHARED.clear();
        tap(scene, R.id.ivBtn);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvWeixin));
        waitTimed(() -> !ShareAction.SHARED.isEmpty());
        ShareAction shared = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals("一席·北京 2025 春季", shared.web.title);
        // Only the suffix is compared, so the host and the part before the event path may differ.
        assertTrue(shared.web.url.endsWith("/app_scene_detail/301"));
    }

    @Test // job 45
    public void eventPageBuysTwoTicketsAtTheCheckout() {
        login("10000000003");
        SceneXQAc scene = eventPage();
        tapPageButton(scene.findViewById(R.id.webView), "购票");
        waitTimed(() -> ShadowDialog.getLatestDialog() instanceof BuyTicketDialog);
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(shows(buy.getWindow().getDecorView(), "普通票"));
        // One tap on the add button makes it two tickets; the checkout then shows 240, and the
        // order list shows × 2张.
        tap(buy.findViewById(R.id.ivBtnAdd));
        tap(buy.findViewById(R.id.tvBtnBuy));
        OrderPayAc pay = next(null, OrderPayAc.class);
        shown(pay, "一席·北京 2025 春季");
        shown(pay, "240");
        tap(pay, R.id.tvBtnPay); // WeChat answers cancelled: the ticket order waits for its payment
        // The order exists on the server even though the payment never went through; order_all
        // must list exactly one.
        waitTimed(() -> call(ApiUtil.getProjectApi().order_all(0, 1, 20)).getItems().size() == 1);
        aMomentLater();
        MyOrderAc orders = route(RouterUtil::launchMyOrder, MyOrderAc.class); // Mine's 我的订单
        shown(orders, "支付剩余时间");
        shown(orders, "× 2张");
    }

    @Test // job 45's rule: a member ticket is for members only
    public void memberTicketSendsANonMemberToTheMemberPageInsteadOfTheCheckout() {
        login("10000000003");
        SceneXQAc scene = eventPage();
        tapPageButton(scene.findViewById(R.id.webView), "购票");
        waitTimed(() -> ShadowDialog.getLatestDialog() instanceof BuyTicketDialog);
        Dialog buy = ShadowDialog.getLatestDialog();
        tap(buy, "会员票");
        // The toast comes when the member ticket is chosen, before the buy button is tapped.
        assertTrue(toasted("成为一席会员，可购买会员专享票哦。"));
        tap(buy.findViewById(R.id.tvBtnBuy));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AssertDialog);
        assertTrue(shows(prompt.getWindow().getDecorView(), "成为一席会员"));
        // getNextStartedActivity returns null when no activity was started, so no checkout screen
        // opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // no checkout
        assertEquals(6, answer(ApiUtil.getProjectApi().order_ticket("wx_app", "", 0, 3012, 1)).getError_code()); // the server refuses it too
    }

    @Test // job 56
    public void eventPosterIsSharedToWeChat() {
        SceneXQAc scene = eventPage();
        tap(scene, R.id.ivBtn);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPicture));
        SharePictureAc poster = next(null, SharePictureAc.class);
        shown(poster, "一席·北京 2025 春季");
        waitTimed(() -> poster.findViewById(R.id.llFramePage).getVisibility() == View.VISIBLE); // the poster is drawn
        ShareAction.SHARED.clear();
        tap(poster, R.id.tvWeixin);
        waitTimed(() -> !ShareAction.SHARED.isEmpty());
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(0).platform);
        // A non-null image shows that the poster was shared as a picture, not as a web link.
        assertTrue(ShareAction.SHARED.get(0).image != null);
    }

    @Test // job 46
    public void eventDiscussionShowsTheThreadAndPostsAComment() {
        login("13800000006");
        SceneXQAc scene = eventPage();
        WebView page = scene.findViewById(R.id.webView);
        aMomentLater();
        // The web page's button starts SceneMessageAc itself, so the tap is wrapped in route to
        // catch that activity.
        SceneMessageAc thread = route(() -> tapPageButton(page, "讨论"), SceneMessageAc.class);
        shown(thread, "期待北京场！");
        aMomentLater();
        // The 写评论 button starts a second SceneMessageAc, and this instance is the one checked
        // below.
        SceneMessageAc talk = route(() -> tapPageButton(page, "写评论"), SceneMessageAc.class);
        // The wait needs a showing dialog that holds et_input, so an earlier dialog that is still
        // the latest does not match.
        waitTimed(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null); // the comment box opens by itself
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("我买到票了");
        tap(input.findViewById(R.id.tvBtnSend));
        waitTimed(() -> toasted("评论成功"));
        // The list must hold 2 entries: the thread's existing comment and the new one.
        RecyclerView comments = filled(talk.findViewById(R.id.rvContent), 2);
        comments.scrollToPosition(1);
        shown(talk, "我买到票了");
        // The server must also list 2 comments for event 301, so the comment was saved and not
        // only drawn.
        assertEquals(2, call(ApiUtil.getProjectApi().comment_show_square(11, 301, 0, 1, 20, 0, 0)).getComment_items().size());
    }

    @Test // job 46: the user goes back before the comment box opens by itself
    public void backFromTheCommentScreenAtOnceOpensNoCommentBox() {
        login("13800000006");
        SceneXQAc scene = eventPage();
        aMomentLater();
        SceneMessageAc talk = route(() -> tapPageButton(scene.findViewById(R.id.webView), "写评论"), SceneMessageAc.class);
        // onBackPressed is called at once, before the delayed comment box could open.
        talk.onBackPressed(); // the phone's back key
        aMomentLater();
        assertTrue(talk.isFinishing());
        // Only the latest dialog is checked, after the clock has moved on.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MessageInputDialog);
    }

    @Test // job 47
    public void checkerSeesTheSalesAndChecksATicketByItsCode() {
        login("10000000003"); // a visitor with two paid tickets
        // The visitor's two tickets are ordered and marked paid through the API, so the checker
        // later finds a paid order.
        call(ApiUtil.getProjectApi().order_ticket("wx_app", "", 0, 3011, 2));
        assertTrue(StubServer.markPaid(StubServer.lastOrderNo()));
        int orderId = call(ApiUtil.getProjectApi().order_all(0, 1, 20)).getItems().get(0).getId();
        // The order's check code is what the checker types into the scan screen later.
        String code = call(ApiUtil.getProjectApi().order_detail(orderId, 22, 2)).getItem().getCheck_code();

        // Signing in again switches the session to the checker for the rest of the test.
        login("13800000007");
        ActivityCheckAc sales = route(RouterUtil::launchActivityCheck, ActivityCheckAc.class);
        shown(sales, "一席·北京 2025 春季");
        shown(sales, "普通票");
        aMomentLater();
        ActivityCheckUserOrderAc orders = route(RouterUtil::launchActivityCheckUserOrder, ActivityCheckUserOrderAc.class);
        // The visitor's orders are looked up by their phone number.
        type(orders, R.id.et_input, "10000000003");
        tap(orders, R.id.tvBtnExchange);
        filled(orders.findViewById(R.id.rvContent), 1);
        shown(orders, "一席·北京 2025 春季");
        aMomentLater();
        QRScanAc scan = route(RouterUtil::launchQRScan, QRScanAc.class); // Mine's scan icon
        type(scan, R.id.etCode, code);
        tap(scan, R.id.btnCheck);
        QrCodeCheckAc ticket = next(scan, QrCodeCheckAc.class);
        shown(ticket, "共 2 张，已核销 0 张");
        tap(ticket, R.id.btnCheck);
        waitTimed(() -> toasted("核销成功"));
        // One tap on check takes the count from 0 to 2, so the whole order is checked at once.
        shown(ticket, "共 2 张，已核销 2 张"); // as the check's answer counts them
        // The server's answer for the same code must also count 2 checks.
        assertEquals(2, call(ApiUtil.getProjectApi().order_check(code)).getCheckCount());
    }

    @Test // job 58
    public void faqLeadsToFeedbackWhichIsSentAndListedWithTheReplies() {
        login("13800000006");
        MyAdviceWebviewAc qa = route(() -> RouterUtil.launchMyAdviceQA(false), MyAdviceWebviewAc.class);
        shown(qa, "问题与反馈");
        aMomentLater();
        // The WebView id comes from module_mine's R because MyAdviceWebviewAc lives in that
        // module.
        MyAdviceAc advice = route(() -> tapPageButton(qa.findViewById(com.selderia.module_mine.R.id.webView), "我要反馈"), MyAdviceAc.class);
        type(advice, R.id.etContent, "投屏时没有声音");
        tap(advice, R.id.tvBtnSubmit);
        waitTimed(() -> toasted("反馈成功"));
        // After the submit, the same screen lists the new feedback along with an older entry that
        // has a reply.
        shown(advice, "投屏时没有声音"); // now in 我的反馈
        shown(advice, "下载的视频在哪里看？");
        tap(advice, "下载的视频在哪里看？");
        shown(next(null, MyAdviceAddAc.class), "在“我的-下载”里可以找到。");
    }
}
