package com.gartario.yixi.oldgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.gartario.stubserver.StubServer;
import com.gartario.yixi.StartFlow;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.module.activity.ui.ActivitesDetailAct;
import com.gartario.yixi.module.activity.ui.PayAct;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.login.ui.BindAct;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.login.ui.SelectCityAct;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.main.ui.YXFlutterConfig;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.module.mine.ui.AboutAct;
import com.gartario.yixi.module.mine.ui.CollectAct;
import com.gartario.yixi.module.mine.ui.FeedbackAct;
import com.gartario.yixi.module.mine.ui.HistoryAct;
import com.gartario.yixi.module.mine.ui.MineCommentAct;
import com.gartario.yixi.module.mine.ui.OrderAct;
import com.gartario.yixi.module.order.ui.OrderDetailAct;
import com.gartario.yixi.module.music.MusicService;
import com.gartario.yixi.module.other.ui.SplashAct;
import com.gartario.yixi.module.search.ui.SearchAct;
import com.gartario.yixi.module.search.ui.SearchAlbumAct;
import com.gartario.yixi.module.search.ui.SearchAllAct;
import com.gartario.yixi.module.search.ui.SearchClassifyAct;
import com.gartario.yixi.module.search.ui.SearchExecAct;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.pelnemex.dlnasender.DLNAManager;
import com.pelnemex.dlnasender.api.service.DLNABrowserService;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDADeviceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import com.yan.pullrefreshlayout.PullRefreshLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Jobs M1-M10 of the MVP release (inventory jobs.md §3.1), each from the screen that holds it.
 */
public class MidGenerationJobsTest extends OldgenServerTest {

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** M1: first start shows the user-policy popup; agreeing is remembered and the splash opens the hub. */
    @Test
    public void m1_splashPolicyThenHub() throws Exception {
        SplashAct splash = open(SplashAct.class, null);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow policy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StartFlow.tapShown(policy.getContentView().findViewById(R.id.rLAgree));
        assertFalse(policy.isShowing());
        assertFalse(App.getInstance().getSpUtil().getIsFirstUserPolicy());

        StartFlow.tapShown(splash.findViewById(R.id.act_splash_btn));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** M2: the home feed's cards open talks (上新's card the newest); a comment typed under one shows in the detail's comments, and their count with it. */
    @Test
    public void m2_contentDetailAndComment() throws Exception {
        legacyLogin("13900000002");
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.recycler_view), "菌子的秘密网络"))); // 上新's card: the newest talk
        ContentDetailAct newest = follow(hub);
        waitFor(() -> findText(root(newest), "The Hidden Web of Fungi") != null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.recycler_view), "一片叶子的旅行")));
        ContentDetailAct act = follow(hub);
        waitFor(() -> act.findViewById(R.id.text_v2) != null && " 2 ".contentEquals(((TextView) act.findViewById(R.id.text_v2)).getText()));

        StartFlow.tapShown(act.getInputView());
        keyboard(act, true);
        act.getInputView().setText("叶脉真好看");
        StartFlow.tapShown(act.getSendView());
        waitFor(() -> act.getInputView().getText().length() == 0 && findText(root(act), "叶脉真好看") != null);
        assertEquals(" 3 ", String.valueOf(((TextView) act.findViewById(R.id.text_v2)).getText()));
    }

    /** M2: a talk's detail recommends other talks, each with how often it was played. */
    @Test
    public void m2_recommendedTalksShowTheirPlayCount() throws Exception {
        JsonObject next = call("GET", "api/h5/speech/101", null, null).getAsJsonObject("data")
                .getAsJsonArray("recommend_speeches").get(0).getAsJsonObject();
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.recycler_view), "一片叶子的旅行")));
        ContentDetailAct act = follow(hub);
        waitFor(() -> act.findViewById(R.id.rvData) != null);
        View row = (View) scrollTo(act.findViewById(R.id.rvData), next.get("title").getAsString()).getParent();
        assertEquals(next.get("play_count").getAsInt() + "次播放", String.valueOf(((TextView) row.findViewById(R.id.tvType)).getText()));
    }

    /** M2: a reply to a comment under a talk, liked and then unliked, shows its like count back where it was. */
    @Test
    public void m2_replyLikedThenUnliked() throws Exception {
        legacyLogin("13900000003");
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.recycler_view), "一片叶子的旅行")));
        ContentDetailAct act = follow(hub);
        waitFor(() -> act.findViewById(R.id.rvData) != null);
        StartFlow.tapShown((View) scrollTo(act.findViewById(R.id.rvData), "林远: 欢迎，秋天最好。").getParent());
        waitFor(() -> act.findViewById(R.id.recyclerView) != null && findText(act.findViewById(R.id.recyclerView), "欢迎，秋天最好。") != null);
        View row = findText(act.findViewById(R.id.recyclerView), "欢迎，秋天最好。");
        while (row.getId() != R.id.viewParent) {
            row = (View) row.getParent();
        }
        TextView likes = row.findViewById(R.id.tvLike);
        View like = row.findViewById(R.id.viewLike);
        View heart = row.findViewById(R.id.ivLike);
        StartFlow.tapShown(like);
        waitFor(() -> "1".contentEquals(likes.getText()));
        StartFlow.tapShown(like);
        waitFor(() -> !heart.isSelected());
        assertEquals("0", String.valueOf(likes.getText()));
    }

    /** The card a title stands on: the nearest tappable frame around it. */
    private static View card(View title) {
        View v = title;
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** M3: a talk's audio button plays its audio in the detail's audio player; its pause button pauses the audio service. */
    @Test
    public void m3_audioOfATalk() throws Exception {
        ContentDetailAct act = talkAudioPlaying(1_100_000);
        waitFor(() -> findText(act.findViewById(R.id.viewMusic), "一片叶子的旅行") != null);

        StartFlow.tapShown(act.findViewById(R.id.music_play));
        musicService.onStartCommand(startedService("PAUSE"), 0, 2);
        assertEquals(MusicService.STATE_PAUSED, audioState());
    }

    /** M3: the talk's audio, played to its end, plays again from the play button. */
    @Test
    public void m3_audioPlaysAgainAfterItsEnd() throws Exception {
        ContentDetailAct act = talkAudioPlaying(1_000);
        waitFor(() -> audioState() == MusicService.STATE_IDLE);
        StartFlow.tapShown(act.findViewById(R.id.music_play));
        musicService.onStartCommand(startedService("PLAY"), 0, 2);
        waitFor(() -> audioState() == MusicService.STATE_PLAYING);
    }

    /** Talk 101's detail, its audio (this long, in ms) started from its audio button and playing. */
    private ContentDetailAct talkAudioPlaying(int duration) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/v101.wav"), new ShadowMediaPlayer.MediaInfo(duration, 0));
        ShadowSettings.setCanDrawOverlays(true); // the floating player is allowed (M4 shows the system asking for it)
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.recycler_view), "一片叶子的旅行")));
        ContentDetailAct act = follow(hub);
        waitFor(() -> act.findViewById(R.id.viewAudio) != null);
        StartFlow.tapShown(act.findViewById(R.id.viewAudio));
        musicService.onStartCommand(startedService("PLAY"), 0, 1);
        waitFor(() -> audioState() == MusicService.STATE_PLAYING);
        return act;
    }

    private int audioState() {
        return ((MusicService.MusicPlaybackLocalBinder) musicService.onBind(null)).getCurrentPlayInfo().getInt("playing_state");
    }

    /** The next service command the app started with this action (Android hands it to the running service). */
    private static Intent startedService(String action) throws Exception {
        Intent[] command = new Intent[1];
        waitFor(() -> {
            while ((command[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (action.equals(command[0].getAction())) {
                    return true;
                }
            }
            return false;
        });
        return command[0];
    }

    /**
     * M4: the cast button of a talk's detail, once the user allowed the floating window, lists the TV
     * that appears in the UPnP registry; picking it sends the talk's video to the TV and plays it.
     */
    @Test
    public void m4_castTalkToTv() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DLNABrowserService.class),
                new ComponentName(app, DLNABrowserService.class), Robolectric.setupService(DLNABrowserService.class).onBind(null));
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.recycler_view), "一片叶子的旅行")));
        ContentDetailAct act = follow(hub);
        waitFor(() -> act.findViewById(R.id.viewMiracast) != null);
        StartFlow.tapShown(act.findViewById(R.id.viewMiracast));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(act).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true); // the user allows it in the system settings and comes back
        StartFlow.tapShown(act.findViewById(R.id.viewMiracast));
        PopupWindow devices = shadowOf(app).getLatestPopupWindow();
        waitFor(() -> DLNAManager.getInstance().upnpService != null);

        Service transport = new Service(new UDAServiceType("AVTransport"), "SetAVTransportURI", "Play", "Pause", "Stop", "Seek", "GetPositionInfo", "GetTransportInfo");
        DLNAManager.getInstance().upnpService.getRegistry().addDevice(new RemoteDevice(new UDADeviceType("MediaRenderer"), new DeviceDetails("客厅电视"),
                transport, new Service(new UDAServiceType("RenderingControl"), "SetVolume", "GetVolume", "SetMute", "GetMute")));
        waitFor(() -> findText(devices.getContentView(), "客厅电视") != null);
        tapRow(devices.getContentView().findViewById(R.id.lvAidl), 0);

        waitFor(() -> findText(root(act), act.getString(R.string.miracasting)) != null);
        ActionInvocation sent = DLNAManager.getInstance().upnpService.getControlPoint().getExecuted().stream()
                .filter(i -> "SetAVTransportURI".equals(i.getAction().getName())).findFirst().get();
        assertTrue(String.valueOf(sent.getInput("CurrentURI")).startsWith(server.baseUrl() + "media/v101"));
        assertSame(transport, sent.getAction().getService());
    }

    /**
     * M5: from the mine tab a signed-out user reaches the login; a WeChat account new to the app is
     * asked to bind a phone (country picked from the list, code from the server) and is then signed in.
     */
    @Test
    public void m5_weChatLoginBindsAPhone() throws Exception {
        App.getInstance().getSpUtil().setToken("");
        Map<String, String> weChat = new HashMap<>();
        weChat.put("userId", "wx-open-m5");
        weChat.put("unionid", "wx-union-m5");
        weChat.put("userName", "微信新朋友");
        ShareSDK.setAccountForTest(Wechat.NAME, weChat);
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(hub.findViewById(R.id.tabMine));
        waitFor(() -> hub.findViewById(R.id.itemCollect) != null);
        StartFlow.tapShown(hub.findViewById(R.id.itemCollect));
        LoginAct login = follow(hub);
        StartFlow.tapShown(login.findViewById(R.id.ivWeixin));

        BindAct bind = follow(login);
        StartFlow.tapShown(bind.getPhoneView().findViewById(R.id.ll_select_city));
        SelectCityAct countries = follow(bind);
        RecyclerView list = (RecyclerView) ((ViewGroup) countries.findViewById(R.id.fast_scroller_recycler)).getChildAt(0);
        StartFlow.tapShown(card(scrollTo(list, "中国香港")));
        shadowOf(bind).receiveResult(shadowOf(bind).getNextStartedActivityForResult().intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("852", bind.getPhoneView().getCityText());

        bind.getPhoneView().setInputText("61234567");
        StartFlow.tapShown(bind.getPhoneView().findViewById(R.id.code));
        waitFor(() -> StubServer.lastCode("61234567") != null);
        bind.getCodeView().setInputText(StubServer.lastCode("61234567"));
        StartFlow.tapShown(bind.getCodeView().findViewById(R.id.code));
        waitFor(bind::isFinishing);
        assertEquals("61234567", App.getInstance().getSpUtil().getUserInfoPre().getMobile());
        assertEquals("微信新朋友", App.getInstance().getSpUtil().getUserInfoPre().getNickname());
    }

    /** M6: a course from the member tab; 获取课程 offers it singly, which goes on to the settlement page for that course; its 目录 opens a released lesson. */
    @Test
    public void m6_courseFromTheMemberTabToSettlement() throws Exception {
        legacyLogin("13900000006");
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(hub.findViewById(R.id.tabMember));
        waitFor(() -> hub.findViewById(R.id.vp) != null && findText(hub.findViewById(R.id.vp), "森林课") != null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.vp).findViewById(R.id.recycler_view), "森林课")));
        NewMemberDetailAct act = follow(hub);
        waitFor(() -> act.findViewById(R.id.tvGetCourse).isShown());

        int before = YXFlutterConfig.shared.pushed.size();
        StartFlow.tapShown(act.findViewById(R.id.tvGetCourse));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View offers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("森林课", String.valueOf(((TextView) offers.findViewById(R.id.tv_single_title)).getText()));
        StartFlow.tapShown(offers.findViewById(R.id.rl_free));
        assertEquals(before + 1, YXFlutterConfig.shared.pushed.size());
        assertEquals("/CXSettlementController", YXFlutterConfig.shared.pushed.get(before).route);
        assertEquals("701", String.valueOf(YXFlutterConfig.shared.pushed.get(before).params.get("wanxiang_id")));

        StartFlow.tapShown(act.findViewById(R.id.relDirectory));
        View pages = act.findViewById(R.id.vp);
        waitDrawn(root(act), () -> pages.getScrollX() == pages.getWidth()); // the 目录 page slides in
        View lesson = (View) scrollTo(pages.findViewById(R.id.rvData), "第 1 课: 为什么叶子会变红").getParent().getParent();
        assertFalse(lesson.findViewById(R.id.tv_coming_soon).isShown());
        StartFlow.tapShown(lesson.findViewById(R.id.ivIcon));
        ContentDetailAct opened = follow(act);
        waitFor(() -> findText(root(opened), "第1课：为什么叶子会变红") != null);
    }

    /** M7: the mine tab lists the user's orders; an event order of two ticket types opens with each type's count and the fee of all. */
    @Test
    public void m7_ordersListedAndOpened() throws Exception {
        String token = legacyLogin("13900000007");
        call("POST", "api/h5/order/activity/", "{\"channel\":\"wx_app\",\"screenings_objs\":[{\"id\":3011,\"num\":2},{\"id\":3012,\"num\":1}]}", token);
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(hub.findViewById(R.id.tabMine));
        waitFor(() -> hub.findViewById(R.id.itemOrder) != null);
        StartFlow.tapShown(hub.findViewById(R.id.itemOrder));
        OrderAct orders = follow(hub);
        StartFlow.tapShown(card(scrollTo(orders.findViewById(R.id.rvData).findViewById(R.id.recycler_view), "一席·北京 2025 春季")));

        OrderDetailAct detail = follow(orders);
        waitFor(() -> "一席·北京 2025 春季".contentEquals(((TextView) detail.findViewById(R.id.orderName)).getText()));
        assertEquals("普通票*2 会员票*1", String.valueOf(((TextView) detail.findViewById(R.id.tvBuyNums)).getText()));
        assertEquals("320.0元", String.valueOf(((TextView) detail.findViewById(R.id.tvPlayment)).getText()));
    }

    /**
     * M8: an event from the 现场 tab shows its detail (period, speakers); 购票 with 3 普通票 and 1 会员票
     * shows their total, creates the unpaid order of all four and hands its payment to WeChat.
     */
    @Test
    public void m8_eventTicketsPaidWithWeChat() throws Exception {
        legacyLogin("13900000008");
        com.tencent.mm.opensdk.openapi.WXAPIFactory.SENT.clear();
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(hub.findViewById(R.id.tabScene));
        waitFor(() -> hub.findViewById(R.id.rvSpeechData) != null);
        StartFlow.tapShown(card(scrollTo(hub.findViewById(R.id.rvSpeechData).findViewById(R.id.recycler_view), "一席·北京 2025 春季")));
        ActivitesDetailAct detail = follow(hub);
        waitFor(() -> findText(root(detail), "第120期") != null);
        StartFlow.tapShown(detail.findViewById(R.id.viewBuy));

        PayAct pay = follow(detail);
        waitFor(() -> "一席·北京 2025 春季".contentEquals(pay.getTvTitleView().getText()));
        StartFlow.tapShown(pay.getAddOneView());
        StartFlow.tapShown(pay.getAddOneView());
        StartFlow.tapShown(pay.getAddOneView());
        StartFlow.tapShown(pay.getAddTwoView());
        assertEquals("440.00元", String.valueOf(pay.getTvTotalView().getText())); // 3 普通票 at 120 and 1 会员票 at 80
        StartFlow.tapShown(pay.getBuyView());
        String before = StubServer.lastOrderNo();
        StartFlow.tapShown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.viewWecha));
        waitFor(() -> !com.tencent.mm.opensdk.openapi.WXAPIFactory.SENT.isEmpty());
        String order = StubServer.lastOrderNo();
        assertNotEquals(before, order);
        assertEquals("prepay-" + order, ((PayReq) com.tencent.mm.opensdk.openapi.WXAPIFactory.SENT.get(0)).prepayId);
        JsonObject detailOfOrder = call("GET", "api/h5/order/all/?page=1&page_size=10", null, App.getInstance().getSpUtil().getToken())
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(4, detailOfOrder.get("ticket_num").getAsInt());
        assertEquals(440, detailOfOrder.get("real_fee").getAsInt());
        assertEquals(0, detailOfOrder.get("status").getAsInt());
    }

    /**
     * M9: from the mine tab: 我的收藏 lists what the user collected (a talk played from there is then listed
     * under 播放历史 and opens again), 我的评论 shows the talk beside the comment, 意见反馈 sends feedback, 关于一席 opens.
     */
    @Test
    public void m9_collectionsFeedbackAndAbout() throws Exception {
        String token = legacyLogin("13900000009");
        call("POST", "api/v1/speech/collection/change/", "{\"speech_id\":\"102\"}", token);
        call("PUT", "api/v1/speech/comment/add/", "{\"speech_id\":\"102\",\"content\":\"街角的光\"}", token);
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(hub.findViewById(R.id.tabMine));
        waitFor(() -> hub.findViewById(R.id.itemCollect) != null);
        StartFlow.tapShown(hub.findViewById(R.id.itemCollect));
        CollectAct collect = follow(hub);
        StartFlow.tapShown(card(scrollTo(collect.findViewById(R.id.rvData).findViewById(R.id.recycler_view), "被遗忘的街角")));
        ContentDetailAct talk = follow(collect);
        waitFor(() -> findText(root(talk), "Forgotten Corners") != null);
        StartFlow.tapShown(((ViewGroup) ((ViewGroup) talk.findViewById(R.id.viewTop)).getChildAt(1)).getChildAt(1)); // the player's play button

        StartFlow.tapShown(hub.findViewById(R.id.itemHistory)); // 播放历史 lists the talk played, and opens it again
        HistoryAct history = follow(hub);
        StartFlow.tapShown(card(scrollTo(history.findViewById(R.id.rvData).findViewById(R.id.recycler_view), "被遗忘的街角")));
        ContentDetailAct again = follow(history);
        waitFor(() -> findText(root(again), "Forgotten Corners") != null);

        StartFlow.tapShown(hub.findViewById(R.id.itemComment)); // 我的评论: the talk's picture, speaker and intro beside the comment
        MineCommentAct comments = follow(hub);
        View row = (View) scrollTo(comments.findViewById(R.id.rvData).findViewById(R.id.recycler_view), "街角的光").getParent();
        waitFor(() -> ((android.widget.ImageView) row.findViewById(R.id.speechIcon)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals("苏晴  -  城市建筑师", String.valueOf(((TextView) row.findViewById(R.id.speechIntro)).getText()));

        StartFlow.tapShown(hub.findViewById(R.id.itemFeedback));
        FeedbackAct feedback = follow(hub);
        feedback.getInputView().setText("希望多一些自然题材");
        StartFlow.tapShown(feedback.getFeedbackView());
        waitFor(() -> "反馈建议提交成功".equals(ShadowToast.getTextOfLatestToast()));

        StartFlow.tapShown(hub.findViewById(R.id.itemAbout));
        AboutAct about = follow(hub);
        assertTrue(about.findViewById(R.id.tvSlognOne).isShown());
    }

    /** M9: under 我的评论 a delete tapped once asks 确认删除 on that comment only; a row scrolled into view never asks it for another comment. */
    @Test
    public void m9_deleteOfMyCommentAsksOnThatCommentOnly() throws Exception {
        String token = legacyLogin("13900000019");
        for (int i = 1; i <= 8; i++) {
            call("PUT", "api/v1/speech/comment/add/", "{\"speech_id\":\"102\",\"content\":\"留言" + i + "\"}", token);
        }
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(hub.findViewById(R.id.tabMine));
        waitFor(() -> hub.findViewById(R.id.itemComment) != null);
        StartFlow.tapShown(hub.findViewById(R.id.itemComment));
        MineCommentAct comments = follow(hub);
        RecyclerView list = comments.findViewById(R.id.rvData).findViewById(R.id.recycler_view);
        View row = (View) scrollTo(list, "留言1").getParent();
        StartFlow.tapShown(row.findViewById(R.id.tvDelete));
        assertEquals("确认删除", String.valueOf(((TextView) row.findViewById(R.id.tvDelete)).getText()));

        scrollTo(list, "留言8"); // the asked row leaves the screen and its view comes back with other comments
        assertNull(findText(list, "确认删除"));
    }

    /**
     * M10: 查看全部演讲 on the home feed, then its search: the tags show their titles, a tag lists
     * its talks, and a typed keyword lists the matching talk.
     */
    @Test
    public void m10_tagsAndKeywordSearch() throws Exception {
        MainActivity hub = open(MainActivity.class, null);
        StartFlow.tapShown(scrollTo(hub.findViewById(R.id.recycler_view), "查看全部演讲"));
        SearchAllAct all = follow(hub);
        StartFlow.tapShown(all.findViewById(R.id.actionParent));
        SearchExecAct act = follow(all);
        RecyclerView list = act.findViewById(R.id.rvData).findViewById(R.id.recycler_view);
        StartFlow.tapShown(scrollTo(list, "#城市"));
        waitFor(() -> findText(list, "老房子会说话") != null);
        assertNotNull(findText(list, "被遗忘的街角"));
        assertNull(findText(list, "一片叶子的旅行"));

        StartFlow.tapShown(act.getDeleteView());
        act.getInputView().setText("叶子");
        StartFlow.tapShown(act.getIvInputState());
        waitFor(() -> findText(list, "一片叶子的旅行") != null);
    }

    /** M10: 探索's 专辑 tile lists the albums; an album lists its talks, and pulling that list down reloads it in place. */
    @Test
    public void m10_albumPulledDownListsItsTalksOnce() throws Exception {
        SearchAct explore = open(SearchAct.class, null);
        StartFlow.tapShown(scrollTo(explore.getCustomRecyclerView().getRecyclerView(), "专辑"));
        SearchClassifyAct albums = follow(explore);
        View row = scrollTo(albums.findViewById(R.id.rvData).findViewById(R.id.recycler_view), "自然的声音");
        while (row.getId() != R.id.viewParent) {
            row = (View) row.getParent();
        }
        StartFlow.tapShown(row.findViewById(R.id.ivIcon));
        SearchAlbumAct album = follow(albums);
        RecyclerView list = album.findViewById(R.id.rvData).findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4); // the album's three talks and the footer

        PullRefreshLayout pull = album.findViewById(R.id.rvData).findViewById(R.id.refresh_layout);
        long now = android.os.SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        for (int i = 0; i <= 10; i++) { // a finger from the list's top down by 600 px, then lifted
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now + i * 20, action, x, 50 + i * 60, 0);
            pull.dispatchTouchEvent(e);
            e.recycle();
        }
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 240, android.view.MotionEvent.ACTION_UP, x, 650, 0);
        pull.dispatchTouchEvent(up);
        up.recycle();
        assertTrue(pull.getHeaderView().getTranslationY() > 0);
        waitFor(() -> pull.getHeaderView().getTranslationY() == 0); // the reload came and the header slid away
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
