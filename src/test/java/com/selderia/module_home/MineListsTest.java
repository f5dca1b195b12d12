/*
 * Robolectric tests of the Mine menu's lists, all signed in as 13800000006. Some tests set up
 * state directly through ApiUtil calls, such as a follow or a saved address, and then open the
 * list screen. Most then confirm the result both on screen and by asking the server again. The
 * private-talk test reopens its chat and settings screens, so the blocked switch must come back
 * from the server's stored state.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.MyConcernAc;
import com.selderia.module_home.activity.MyExchangeInfoAc;
import com.selderia.module_home.activity.MyHasSeeAc;
import com.selderia.module_home.activity.MyOrderAc;
import com.selderia.module_home.activity.MyPlaylistAc;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.PrivateTalkAc;
import com.selderia.module_home.activity.PrivateTalkSettingsAc;
import com.selderia.module_home.activity.SearchHomeAc;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The "Mine" menu's lists: what the signed-in user has saved, seen, followed, redeemed, blocked. */
public class MineListsTest extends HomeScreenTest {
    @Test // job 23: a talk found through the list's add button is kept for later
    public void watchLaterListsTheTalk() {
        login("13800000006");
        MyPlaylistAc watchLater = open(MyPlaylistAc.class);
        tap(watchLater, R.id.ivAddPlaylist);
        SearchHomeAc search = next(watchLater, SearchHomeAc.class);
        searchFor(search, "街角");
        shown(search, "被遗忘的街角");
        tap(search, "被遗忘的街角");
        waitTimed(() -> toasted("添加成功"));
        shown(open(MyPlaylistAc.class), "被遗忘的街角");
    }

    @Test // job 25: a talk marked in the not-seen list shows in the seen list
    public void seenListHoldsTheMarkedTalk() {
        login("13800000006");
        MyHasSeeAc marks = open(MyHasSeeAc.class, "type", 0, "locked_type", 2); // opened for editing, as the category page opens it
        shown(marks, "星星的年龄");
        tap(marks, "星星的年龄"); // selects the row
        tap(marks, "标为看过");
        // The mark is confirmed through the server's looked count before the seen list is opened,
        // so that list is not loaded ahead of the save.
        waitTimed(() -> call(ApiUtil.getProjectApi().speech(1, 20, 1, 1, 1)).getLooked_count() == 1);
        tap(marks, R.id.tvBtnHasSee);
        shown(marks, "星星的年龄");
    }

    @Test // job 33
    public void myFollowsListThePersonFollowed() {
        login("13800000006");
        // The follow is made through the API, so this test covers only the follows list and not
        // the follow button.
        call(ApiUtil.getProjectApi().user_follow(1, 3));
        MyPageV3Ac page = route(() -> RouterUtil.launchMyPage(6), MyPageV3Ac.class); // "my page"
        shown(page, "山间听雨");
        tap(page, R.id.llLikeNumber);
        shown(next(page, MyConcernAc.class), "苏晴");
    }

    @Test // job 33: the owner leaves his page at once, before the welcome dialog came
    public void leavingMyPageAtOnceShowsNoWelcomeDialog() {
        login("13800000006");
        MyPageV3Ac page = route(() -> RouterUtil.launchMyPage(6), MyPageV3Ac.class);
        waitFor(() -> shows(page.getWindow().getDecorView(), "山间听雨")); // the data came
        page.onBackPressed();
        aMomentLater();
        // getShownDialogs covers every dialog shown during the test, not only the latest one, so a
        // welcome dialog that opened and closed again would still fail this check.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> shows(d.getWindow().getDecorView(), "欢迎来到个人主页")));
    }

    @Test // job 40
    public void redeemingAnExchangeCodeListsIt() {
        login("13800000006");
        call(ApiUtil.getProjectApi().address_save("山雨", "13800000006", "北京市", "北京市", "朝阳区", "示例路 1 号"));
        MyOrderAc ac = route(RouterUtil::launchMyOrder, MyOrderAc.class); // Mine's 我的订单
        tap(ac, "兑换");
        // The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
        // its pages; position 2 is the 兑换 tab tapped just before.
        Fragment exchange = ac.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":2");
        ((EditText) exchange.getView().findViewById(R.id.et_input)).setText("yixi-book-2025");
        tap(exchange.getView().findViewById(R.id.tvBtnExchange));
        // The redeem's result dialog must be showing before its 去领取 button is tapped.
        waitTimed(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shown(ac, "自然笔记本"); // listed
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnView)); // 去领取: a thing to send
        MyExchangeInfoAc gift = next(null, MyExchangeInfoAc.class);
        shown(gift, "示例路 1 号");
        tap(gift, R.id.tvBtnExchange);
        // The code's item must read 已领取 once it is claimed with the saved address.
        shown(gift, "已领取");
    }

    @Test // job 54
    public void blockingInPrivateTalkSettingsReachesTheServer() {
        login("13800000006");
        MyPageV3Ac page = route(() -> RouterUtil.launchMyPage(2), MyPageV3Ac.class);
        shown(page, "“博物学者”"); // the header's intro, once the user's data came
        tap(page, R.id.llFrameTalk);
        PrivateTalkAc talk = next(page, PrivateTalkAc.class);
        shown(talk, "期待新的课程。");
        tap(talk, R.id.viewRight);
        PrivateTalkSettingsAc settings = next(talk, PrivateTalkSettingsAc.class);
        tap(settings, R.id.switchDisstalk);
        // The test polls primsg_list until the chat with user 2 has is_sheild set to 1, so the
        // toggle must reach the server and not only the switch.
        waitTimed(() -> call(ApiUtil.getProjectApi().primsg_list(1, 20)).getItems().stream()
                .anyMatch(m -> m.getTarget_user_id() == 2 && m.getIs_sheild() == 1));
        tap(settings, R.id.ivBack);
        tap(talk, R.id.viewBack);
        // The chat and settings are opened afresh, so the checked switch below must come from
        // stored state rather than the view that was toggled.
        tap(page, R.id.llFrameTalk); // the chat again, later
        PrivateTalkAc again = next(page, PrivateTalkAc.class);
        shown(again, "期待新的课程。");
        tap(again, R.id.viewRight);
        assertTrue(((CompoundButton) next(again, PrivateTalkSettingsAc.class).findViewById(R.id.switchDisstalk)).isChecked());
    }
}
