package com.selderia.module_home;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.MyConcernAc;
import com.selderia.module_home.activity.MyHasSeeAc;
import com.selderia.module_home.activity.MyOrderAc;
import com.selderia.module_home.activity.MyPlaylistAc;
import com.selderia.module_home.activity.PrivateTalkSettingsAc;
import com.selderia.module_home.activity.SearchHomeAc;

import org.junit.Test;

/** The "Mine" menu's lists: what the signed-in user has saved, seen, followed, redeemed, blocked. */
public class MineListsTest extends HomeScreenTest {
    @Test // job 23: a talk found through the list's add button is kept for later
    public void watchLaterListsTheTalk() {
        login("13800000006");
        MyPlaylistAc watchLater = open(MyPlaylistAc.class);
        tap(watchLater, R.id.ivAddPlaylist);
        SearchHomeAc search = next(watchLater, SearchHomeAc.class);
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("街角");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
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
        waitTimed(() -> call(ApiUtil.getProjectApi().speech(1, 20, 1, 1, 1)).getLooked_count() == 1);
        tap(marks, R.id.tvBtnHasSee);
        shown(marks, "星星的年龄");
    }

    @Test // job 33
    public void myFollowsListThePersonFollowed() {
        login("13800000006");
        call(ApiUtil.getProjectApi().user_follow(1, 3));
        shown(open(MyConcernAc.class, "type", 1), "苏晴");
    }

    @Test // job 40
    public void redeemingAnExchangeCodeListsIt() {
        login("13800000006");
        MyOrderAc ac = open(MyOrderAc.class);
        tap(ac, "兑换");
        Fragment exchange = ac.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.contentViewPager + ":2");
        ((EditText) exchange.getView().findViewById(R.id.et_input)).setText("yixi-wx-701");
        tap(exchange.getView().findViewById(R.id.tvBtnExchange));
        waitTimed(() -> call(ApiUtil.getProjectApi().exchange_list()).size() == 1);
        shown(ac, "森林课");
    }

    @Test // job 54
    public void blockingInPrivateTalkSettingsReachesTheServer() {
        login("13800000006");
        PrivateTalkSettingsAc ac = open(PrivateTalkSettingsAc.class, "userid", 2, "nickname", "林远", "title", "设置");
        tap(ac.findViewById(R.id.switchDisstalk));
        waitTimed(() -> call(ApiUtil.getProjectApi().primsg_list(1, 20)).getItems().stream()
                .anyMatch(m -> m.getTarget_user_id() == 2 && m.getIs_sheild() == 1));
    }
}
