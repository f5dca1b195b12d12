/*
 * Drives the main screen's Home and Mine tabs against the content StubServer holds. Each test
 * reaches a screen from a feed item, a column or a push payload, and checks it by class and intent
 * extras. The home data and tab index are static, so they are cleared before each test. One test
 * stops the server to reach the retry page and restarts it on the same port. Another restores a
 * session from the stored token alone.
 */
package com.gartario.yixi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.stubserver.StubServer;
import com.gartario.yixi.activity.MainActivity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;
import com.selderia.module_home.HomeScreenTest;
import com.selderia.module_home.activity.CategoryWanxiangAc;
import com.selderia.module_home.activity.SpeakerAc;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The main screen's tabs: the Home feed and its columns (job 2), a push notification's deep link (job 3), the Mine dashboard (job 62). */
public class MainTabsTest extends HomeScreenTest {

    @Before
    public void freshProcess() {
        C.systhesisEntity = null;   // a new app process has no home data yet
        C.apiRedPointEntity = null;
        C.currentNavIndex = 0;      // nor a tab left open (YixiBottomFragment restores it)
    }

    @Test // job 2
    public void homeFeedShowsTheBackendSectionsAndATalkOpensThePlayer() {
        login("13800000006");
        MainActivity main = open(MainActivity.class);
        // Fragments are found by tag; HomeNewFg holds the Home tab's views.
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeNewFg").getView();
        shown(main, "被遗忘的街角");                 // new talks
        for (String section : new String[]{"一片叶子的旅行", "森林课", "林远", "自然的声音"}) { // weekly, wanxiang, speakers, album
            shown(main, section);
        }

        // Waits for an item before asking for its view holder, which stays null until the row is
        // laid out.
        RecyclerView newTalks = filled(home.findViewById(com.selderia.module_home.R.id.rvNewContent), 1);
        newTalks.scrollToPosition(0);
        idle();
        tap(newTalks.findViewHolderForAdapterPosition(0).itemView);
        // Only the intent is checked, so the player screen is never created.
        Intent player = nextStarted();
        assertEquals(VplayerHomeAc.class.getName(), player.getComponent().getClassName());
        assertEquals(105, player.getIntExtra("video_id", 0)); // the newest talk, first in the row
    }

    @Test // job 2: a square post among Home's hot items opens on the square, a comment in its sheet
    public void homeHotSquarePostOpensThePost() {
        MainActivity main = open(MainActivity.class);
        shown(main, "昨晚听了《星星的年龄》，原来星星也会老。"); // a post of 山间听雨
        tap(row(main, "昨晚听了《星星的年龄》，原来星星也会老。").findViewById(com.selderia.module_home.R.id.llFrameView));
        SquareMessageAc post = next(main, SquareMessageAc.class);
        // The item passes the post's comment id on to the post screen.
        assertEquals(9001, post.getIntent().getIntExtra("comment_id", 0));
    }

    @Test // job 2: the backend unreachable at start, then back
    public void homeShowsTheRetryPageUntilTheBackendAnswers() {
        // The port is kept so the restarted server answers at the base URL the app already holds.
        int port = server.port();
        server.stop();
        MainActivity main = open(MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeNewFg").getView();
        View retryPage = home.findViewById(com.selderia.module_home.R.id.llFrameEmpty);
        // Moves the clock so the failed load plays out and the retry page is shown.
        waitTimed(retryPage::isShown);
        shown(main, "网络不给力，加载失败");

        // Assigned to server so that appEnd stops this one.
        server = StubServer.start(port);
        tap(home.findViewById(com.selderia.module_home.R.id.tvBtnRetry));
        shown(main, "被遗忘的街角");
        assertFalse(main.findViewById(com.selderia.module_home.R.id.llFrameEmpty).isShown());
    }

    @Test // job 2: a column of the home page opens its own list (the column's sub_type, as the app opens it)
    public void homeColumnOpensItsList() {
        MainActivity main = open(MainActivity.class);
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeNewFg").getView();
        shown(main, "被遗忘的街角");
        View column = withText(home.findViewById(com.selderia.module_home.R.id.rvCategroyMain), "万象");
        while (!column.isClickable()) column = (View) column.getParent();
        tap(column);
        next(main, CategoryWanxiangAc.class);
    }

    @Test // job 3
    public void pushNotificationOpensTheSpeakerItNames() throws Exception {
        MainActivity main = open(MainActivity.class);
        shown(main, "被遗忘的街角");
        // The push payload: type and sub_type, with params as a JSON string nested inside the
        // JSON, naming speaker 11.
        JSONObject custom = new JSONObject().put("type", 2).put("sub_type", 7).put("params", new JSONObject().put("speaker_id", 11).toString());
        // The custom payload goes in as a string under body.custom.
        UMessage msg = new UMessage(new JSONObject().put("body", new JSONObject().put("custom", custom.toString())));
        PushAgent.getInstance(main).getNotificationClickHandler().dealWithCustomAction(main, msg);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the home screen jumps a second after the tap
        shown(next(main, SpeakerAc.class), "林远");
    }

    @Test // job 62
    public void mineTabShowsTheMemberAndHisCounts() {
        String token = login("13800000006").getToken();
        // Collects one talk, so the collect count should read 1.
        call(ApiUtil.getProjectApi().collection_change(101, 1, 1));
        // a returning user: the app keeps only the token and restores the session from it
        MMKVUtils.put("USER_TOKEN", token);
        C.setuVerifyEntity((UVerifyEntity) null);
        U.token = "";
        MainActivity main = open(MainActivity.class);
        shown(main, "被遗忘的街角");
        tap(main, "我的");
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("MyMineNewFg");
        assertTrue(mine.isVisible());
        shown(main, "山间听雨");
        shown(main, "我的一帆会员");
        TextView collected = mine.getView().findViewById(com.selderia.module_home.R.id.tvUserNumCollect);
        // The count shows only once the session is rebuilt from the token and the counts arrive.
        waitTimed(() -> collected.isShown() && "1".equals(collected.getText().toString()));
    }

    private static Intent nextStarted() {
        Intent[] got = new Intent[1];
        // The intent is kept once taken, since getNextStartedActivity consumes it.
        waitTimed(() -> got[0] != null || (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }
}
