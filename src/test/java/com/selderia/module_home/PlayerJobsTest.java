/*
 * Robolectric tests that drive the talk player screen end to end against the stub server, using
 * the login, routing, tapping and polling helpers inherited from HomeScreenTest. Most tests start
 * from opened(), which logs a member in and routes to talk 101, or from playing(), which also
 * presses start, confirms the alert and waits for the shared GSYVideoManager player to hold the
 * talk's stream. Results are checked through process-wide singletons such as GSYVideoManager,
 * YixiSimpleMusicPlayerManager, the static C.alarmModel and the local database, or by asking the
 * API again. leave() pauses and stops an activity without destroying it, so a test can later bring
 * that same activity back by restarting, starting and resuming it in that order.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gartario.module_vplayer.widget.SwitchVideoTVWxDialog;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayerManager;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.gartario.stubserver.StubServer;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.constant.C;
import com.pelnemex.dlnasender.api.DLNASender;
import com.selderia.module_home.activity.MemberJoinAc;
import com.selderia.module_home.activity.MyDownloadAc;
import com.selderia.module_home.activity.MyHistoryAc;
import com.selderia.module_home.activity.SimpleVplayerHomeAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.dialog.ChoiceComplaintCommentDialog;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** The talk player and its tabs: play, audio, cast, transcript, comments, history, downloads. */
public class PlayerJobsTest extends HomeScreenTest {
    /** The member opens talk 101 from its card. */
    private VplayerHomeAc opened() {
        login("13800000006");
        VplayerHomeAc player = route(() -> YixiPlayerUtils.launchPlayerHome(0, 101), VplayerHomeAc.class);
        shown(player, "一片叶子的旅行");
        return player;
    }

    /** ... and taps play (on a mobile network: "继续播放"). */
    private VplayerHomeAc playing() {
        // Builds on opened(), so every playing() test runs as the same member on talk 101.
        VplayerHomeAc player = opened();
        tap(player.findViewById(R.id.player_video).findViewById(R.id.start));
        // The latest alert dialog must be the one raised by the start tap; if none was shown,
        // getLatestAlertDialog returns null and getButton throws.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The player is created asynchronously, so the wait checks for null before reading the
        // data source, which would otherwise throw while nothing is set up yet.
        waitTimed(() -> GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getDataSource().contains("v101"));
        return player;
    }

    @Test // job 15
    public void talkVideoPlays() {
        VplayerHomeAc player = playing();
        assertEquals(server.baseUrl() + "media/v101-3.mp4", GSYVideoManager.instance().getPlayer().getDataSource()); // 720P
        // Fires the completion callback directly on the shared listener, so the test does not have
        // to play the whole clip.
        GSYVideoManager.instance().listener().onAutoCompletion(); // the talk ends: the speaker's next talk follows
        shown(player, "菌子的秘密网络");
        // endsWith pins both the next talk and the same quality suffix as the first stream, not
        // just any URL for talk 105.
        waitTimed(() -> GSYVideoManager.instance().getPlayer() != null && GSYVideoManager.instance().getPlayer().getDataSource().endsWith("media/v105-3.mp4"));
    }

    @Test // the rule job 15 rests on: a member-only talk stays locked for a user who is not a member
    public void memberOnlyTalkStaysLockedForANonMember() {
        // This account is not a member here, unlike the one opened() logs in.
        login("13900000001");
        VplayerHomeAc player = route(() -> YixiPlayerUtils.launchPlayerHome(0, 103), VplayerHomeAc.class);
        shown(player, "在河边拍了十年");
        assertEquals(View.VISIBLE, player.findViewById(R.id.member_see_lock).getVisibility());
        String url = ((YixiVideoPlayer) player.findViewById(R.id.player_video)).getCurrentVideoUrl();
        // A null URL also passes, since the player may hold no video at all; any URL that is
        // present must not point at talk 103.
        assertTrue(url, url == null || !url.contains("v103")); // no media handed out for it
    }

    @Test // the rule job 15 rests on: the member-only talk opens for the user who joins from its lock
    public void memberOnlyTalkOpensOnceTheUserHasJoined() {
        login("13900000001");
        VplayerHomeAc player = route(() -> YixiPlayerUtils.launchPlayerHome(0, 103), VplayerHomeAc.class);
        shown(player, "在河边拍了十年");
        tap(player, R.id.ivBtnMemberSee); // 加入会员
        next(null, MemberJoinAc.class);
        leave(player);
        // call() returns the response, so the order exists on the stub server before lastOrderNo()
        // reads it; markPaid must report success or the membership never takes effect.
        call(ApiUtil.getProjectApi().order_wanxiang("wx_app", "", 0, 0, 4, 1, "", "")); // a year membership, paid
        assertTrue(StubServer.markPaid(StubServer.lastOrderNo()));
        // Logging in again refreshes the stored user, so the restarted screen sees the new
        // membership.
        login("13900000001"); // the user as the join page reloads him: a member now
        // Restart, start and resume run in the platform's order after a stop, which is how the
        // screen would come back from the join page and reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(player); // back on the talk
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(player);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        // String.valueOf turns a still-null URL into "null", so the poll keeps waiting instead of
        // throwing.
        waitTimed(() -> String.valueOf(((YixiVideoPlayer) player.findViewById(R.id.player_video)).getCurrentVideoUrl()).contains("v103"));
        assertEquals(View.GONE, player.findViewById(R.id.member_see_lock).getVisibility());
    }

    @Test // job 16
    public void audioModeGoesOnAfterTheScreenIsLeft() {
        VplayerHomeAc player = playing();
        // Registers the audio URL with Robolectric's shadow media player: a 1,100,000 ms duration
        // and no preparation delay, so prepare completes at once. Without it the shadow has no
        // media info for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/v101.wav"), new ShadowMediaPlayer.MediaInfo(1_100_000, 0));
        tap(player.findViewById(R.id.player_video).findViewById(R.id.iv_headphone));
        waitTimed(() -> YixiSimpleMusicPlayerManager.getInstance().getPlayerState() == 1); // 1: playing
        assertEquals(View.VISIBLE, player.findViewById(R.id.player_audio).getVisibility());
        tap(player.findViewById(R.id.player_audio).findViewById(R.id.ivBtnClock)); // sleep timer
        tap(ShadowDialog.getLatestDialog(), "30分钟后关闭");
        assertTrue(toasted("30分钟后关闭"));
        // Pins the 30-minute choice to the value 2 in the shared static alarm setting.
        assertEquals(2, C.alarmModel);
        leave(player);
        // Advances the main looper's clock five seconds after the screen stops, so any pause
        // queued on leaving would have run by the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, YixiSimpleMusicPlayerManager.getInstance().getPlayerState());
    }

    @Test // job 16: audio broken off by a playback error plays again from its play button
    public void audioPlaysAgainAfterAPlaybackError() {
        VplayerHomeAc player = playing();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "media/v101.wav"), new ShadowMediaPlayer.MediaInfo(1_100_000, 0));
        // A one-element array lets the lambda below store the shadow, since a local it captures
        // must be effectively final.
        ShadowMediaPlayer[] audio = new ShadowMediaPlayer[1];
        // EMULATE makes calls in a wrong player state report through the error listener, as a
        // device does, instead of being silently ignored.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> (audio[0] = shadow).setInvalidStateBehavior(EMULATE)); // as on a device
        tap(player.findViewById(R.id.player_video).findViewById(R.id.iv_headphone));
        waitTimed(() -> YixiSimpleMusicPlayerManager.getInstance().getPlayerState() == 1); // 1: playing
        // One second of play lets the audio player leave its start-up states before the error
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Raises the error on the captured shadow, so the manager sees a broken stream without any
        // real network failure.
        audio[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO); // the stream breaks off
        View start = player.findViewById(R.id.player_audio).findViewById(R.id.ivStart);
        // The play button is only expected once the manager has handled the error, so the test
        // polls for it rather than tapping at once.
        waitTimed(start::isShown);
        tap(start);
        waitTimed(() -> YixiSimpleMusicPlayerManager.getInstance().getPlayerState() == 1);
    }

    @Test // job 18
    public void castingSaysTheSdkIsNotActivated() {
        VplayerHomeAc player = playing();
        tap(player.findViewById(R.id.player_video).findViewById(R.id.iv_airplay));
        // The cast tap must open this specific dialog class as the newest dialog, and it must
        // still be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SwitchVideoTVWxDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitTimed(() -> toasted("please init first")); // the licence server refused the app's keys
        // The sender stays uninitialised after the refusal, so nothing has been cast.
        assertFalse(DLNASender.getInstance().isInitFinished());
        assertTrue(((YixiVideoPlayer) player.findViewById(R.id.player_video)).isPlaying()); // it goes on playing here
    }

    @Test // job 19
    public void transcriptTabAndTheMembersPdf() {
        // Sets up download support before the player opens, which the transcript download below
        // relies on.
        downloads();
        VplayerHomeAc player = playing();
        tap(player, "文稿");
        WebView paper = player.findViewById(R.id.webView);
        // Checks the URL the shadow WebView recorded last, so no page content has to be rendered.
        assertEquals(server.baseUrl() + "pages/draft/101.html", shadowOf(paper).getLastLoadedUrl());

        tap(player.findViewById(R.id.player_video).findViewById(R.id.iv_more));
        Dialog more = ShadowDialog.getLatestDialog();
        tap(more, "下载文稿");
        // Downloading is asynchronous; the open option appears in the same sheet only once the
        // file is there, so the test polls the sheet's view tree.
        waitTimed(() -> shows(more.getWindow().getDecorView(), "打开文稿"));
        tap(more, "打开文稿");
        tap(ShadowDialog.getLatestDialog(), "确定"); // 文稿采用PDF格式……
        // Reads the next intent the application was asked to start, which is the one fired by the
        // confirm button.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals("com.gartario.yixi.fileprovider", view.getData().getAuthority()); // handed to a PDF reader
    }

    @Test // job 20
    public void commentReplyLikeDeleteReport() {
        VplayerHomeAc player = opened();
        tap(player, R.id.tvInputMessage);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("叶子落下的声音也好听。");
        tap(input.findViewById(R.id.tvBtnSend));
        shown(player, "叶子落下的声音也好听。");
        tap(row(player, "讲得真好。").findViewById(R.id.tvThumb)); // like
        // The like is confirmed on the server by fetching the comment again and polling until its
        // thumb flag reads 1.
        waitTimed(() -> call(ApiUtil.getProjectApi().comment_reply_show(9102, 1, 20)).getComment_item().getIs_thumb() == 1);
        tap(row(player, "讲得真好。").findViewById(R.id.tvReply)); // reply, in the comment's own sheet
        // The reply sheet opens asynchronously, so the wait requires both the dialog type and its
        // reply entry.
        waitTimed(() -> ShadowDialog.getLatestDialog() instanceof MessageInfoDialog && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复小满"));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复小满"));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_input)).setText("同感。");
        tap(reply.findViewById(R.id.tvBtnSend));
        // A total of 1 means the server stored exactly one reply to that comment.
        waitTimed(() -> call(ApiUtil.getProjectApi().comment_reply_show(9102, 1, 20)).getTotal() == 1);

        tap(row(player, "讲得真好。").findViewById(R.id.tvMoreDialog)); // report
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llComplaint));
        waitTimed(() -> ShadowDialog.getLatestDialog() instanceof ChoiceComplaintCommentDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llMarketingAdvertisements));
        // The acceptance toast is polled because the report goes through the server first.
        waitTimed(() -> toasted("已受理"));

        tap(row(player, "叶子落下的声音也好听。").findViewById(R.id.tvMoreDialog)); // delete my own
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llSelected2));
        // Deletion is checked by listing the talk's comments from the server and requiring that
        // none has the posted text.
        waitTimed(() -> call(ApiUtil.getProjectApi().comment_show(0, 101, 1, 1, 20)).getComment_items().stream()
                .noneMatch(c -> c.getContent().equals("叶子落下的声音也好听。")));
    }

    @Test // job 24
    public void historyListsTheTalkAndResumesIt() {
        // Registers the video with the player shadow so it reports a duration of 1,100,000 ms;
        // without a known length the watch position has nothing to be measured against.
        BasePlayerManager.addMediaInfo(server.baseUrl() + "media/v101-3.mp4", 1_100_000); // 18:20
        VplayerHomeAc player = playing();
        // Thirty seconds of main-looper time is the watch time that history should record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // watched half a minute
        leave(player);
        MyHistoryAc history = open(MyHistoryAc.class); // Mine → 历史
        shown(history, "一片叶子的旅行");
        tap(row(history, "一片叶子的旅行"));
        VplayerHomeAc again = next(null, VplayerHomeAc.class);
        // Thirty seconds of play is 30,000 ms, so a bar of 25,000 allows for time lost before
        // playback began while still proving the position was saved.
        assertTrue(again.getIntent().getLongExtra("startPosition", 0) > 25_000); // about where it was left
        shown(again, "已为您定位至上一次的播放位置");
    }

    @Test // job 24: the history, opened while empty, lists the talk watched meanwhile
    public void emptyHistoryListsTheTalkWatchedMeanwhile() {
        // Room's clearAllTables empties every local table, so the history has nothing to list.
        DbUtil.getInstance().getAppDataBase().clearAllTables(); // a new install: nothing watched on this phone
        login("13800000006");
        MyHistoryAc history = open(MyHistoryAc.class); // Mine → 历史
        shown(history, "暂无内容");
        leave(history);
        BasePlayerManager.addMediaInfo(server.baseUrl() + "media/v101-3.mp4", 1_100_000);
        VplayerHomeAc player = playing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        leave(player);
        // The same history activity is brought back rather than a new one, so this checks that it
        // reloads when shown again.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(history); // back to the history
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(history);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(history);
        shown(history, "一片叶子的旅行");
    }

    @Test // job 24: the day above the history rows is a heading, not a talk
    public void historyDayHeadingOpensNoPlayer() {
        BasePlayerManager.addMediaInfo(server.baseUrl() + "media/v101-3.mp4", 1_100_000);
        VplayerHomeAc player = playing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        leave(player);
        MyHistoryAc history = open(MyHistoryAc.class);
        shown(history, "一片叶子的旅行");
        tap(history, "今天");
        // No intent was queued by the tap on the day heading, so no screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test // job 26
    public void downloadedTalkPlaysOffline() {
        downloads();
        VplayerHomeAc player = opened();
        tap(player, R.id.ivDownload);
        // This quality is chosen explicitly; the assert below expects its URL, which has no
        // quality suffix.
        tap(ShadowDialog.getLatestDialog(), "1080P 超清"); // a member's quality
        tap(ShadowDialog.getLatestDialog(), "下载");
        assertTrue(toasted("已加入下载队列中"));
        // get(0) reads the first download row for the current user and throws if the tap queued
        // nothing.
        assertEquals(server.baseUrl() + "media/v101.mp4", DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectAll(C.getUserid()).get(0).getVideoUrl());
        MyDownloadAc downloads = open(MyDownloadAc.class); // Mine → 下载
        shown(downloads, "一片叶子的旅行");
        shown(downloads, "已完成");
        tap(row(downloads, "一片叶子的旅行"));
        next(downloads, SimpleVplayerHomeAc.class);
        // The offline player is ready once its data source no longer starts with http, meaning it
        // points at a local file.
        waitTimed(() -> GSYVideoManager.instance().getPlayer() != null && !GSYVideoManager.instance().getPlayer().getDataSource().startsWith("http"));
        String local = GSYVideoManager.instance().getPlayer().getDataSource();
        // Stripping the file scheme gives a plain path; File.length() returns 0 for a missing
        // file, so a positive length proves the file exists and is not empty.
        assertTrue(local, new File(local.replaceFirst("^file://", "")).length() > 0); // the file on the phone
    }

    /** The user goes to the home screen. */
    private static void leave(Activity ac) {
        // Pause before stop, as the platform does; the activity is never destroyed, so its state
        // survives for tests that restart it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ac);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(ac);
    }
}
