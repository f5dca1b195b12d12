package com.selderia.module_home;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.MyConcernAc;
import com.selderia.module_home.activity.MyHasSeeAc;
import com.selderia.module_home.activity.MyOrderAc;
import com.selderia.module_home.activity.MyPlaylistAc;
import com.selderia.module_home.activity.PrivateTalkSettingsAc;

import org.junit.Test;

/** The "Mine" menu's lists: what the signed-in user has saved, seen, followed, redeemed, blocked. */
public class MineListsTest extends HomeScreenTest {
    @Test // job 23
    public void watchLaterListsTheTalk() {
        login("13800000006");
        call(ApiUtil.getProjectApi().collection_change(102, 1, 2));
        shown(open(MyPlaylistAc.class), "被遗忘的街角");
    }

    @Test // job 25
    public void seenListHoldsTheMarkedTalk() {
        login("13800000006");
        call(ApiUtil.getProjectApi().looked_count("104", 0, 1));
        shown(open(MyHasSeeAc.class, "type", 0, "locked_type", 1), "星星的年龄");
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
