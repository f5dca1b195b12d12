package com.selderia.module_home;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.activity.MainActivity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.ChatListAc;
import com.selderia.module_home.activity.MyMessageAc;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.NewsNotifyV2Ac;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.activity.YixiDouyinAc;

import org.junit.Test;

/** The square, messages and personal pages. */
public class SquareJobsTest extends HomeScreenTest {
    /** The app's Square tab. */
    private static Activity squareTab() {
        com.selderia.module_home.activity.MyReplyThumbAc main = open(com.selderia.module_home.activity.MyReplyThumbAc.class);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.selderia.module_home.fragment.SquareV2Fg()).commitNow();
        return main;
    }

    /** The list row that shows text s. */
    private static View row(Activity ac, String s) {
        View v = withText(ac.getWindow().getDecorView(), s);
        if (v == null) throw new AssertionError("no row \"" + s + "\"");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test // job 21
    public void myCommentsAndLikes() {
        login("13800000007");
        call(ApiUtil.getProjectApi().comment_thumb(9106, 1)); // 小满 likes a comment of 山间听雨
        login("13800000006");
        MyMessageAc ac = route(RouterUtil::launchMyMessage, MyMessageAc.class);
        shown(ac, "我也喜欢这一场。");
        tap(ac, R.id.tvChoiceThumb);
        shown(ac, "小满");
    }

    @Test // job 34
    public void personalPage() {
        login("13800000006");
        MyPageV3Ac ac = route(() -> RouterUtil.launchMyPage(2), MyPageV3Ac.class);
        shown(ac, "博物学者");
        shown(ac, "秋天去森林里捡了一袋叶子"); // the posts of 林远
        tap(ac, R.id.llFrameRedLike);
        waitTimed(() -> call(ApiUtil.getProjectApi().user_center(2)).getIs_follow() == 1);
    }

    @Test // job 48
    public void squareFeed() {
        login("13800000006");
        Activity main = squareTab();
        shown(main, "秋天去森林里捡了一袋叶子");
        tap(row(main, "秋天去森林里捡了一袋叶子，分享几张。").findViewById(R.id.tvThumb));
        waitTimed(() -> call(ApiUtil.getProjectApi().square_detail(9002)).getComment_item().getIs_thumb() == 1);
    }

    @Test // job 50
    public void squarePost() {
        login("13800000006");
        Activity main = squareTab();
        shown(main, "昨晚听了《星星的年龄》，原来星星也会老。");
        tap(main, "昨晚听了《星星的年龄》，原来星星也会老。");
        SquareMessageAc ac = next(main, SquareMessageAc.class);
        shown(ac, "昨晚听了《星星的年龄》");
        shown(ac, "我也喜欢这一场。"); // its comment, from the list below the post
    }

    @Test // job 51
    public void smallVideoFeed() {
        login("13800000006");
        Activity main = squareTab();
        tap(main, "精彩片段");
        shown(main, "叶子为什么会落");
        tap(row(main, "叶子为什么会落").findViewById(R.id.iv_video_cover));
        YixiDouyinAc player = next(main, YixiDouyinAc.class);
        shown(player, "叶子为什么会落");
        tap(player, R.id.llFrameThumb);
        waitTimed(() -> call(ApiUtil.getProjectApi().small_video_show(1, 10)).getItems().get(0).getIsThumb() == 1);
    }

    @Test // job 52
    public void hotDiscussions() {
        login("13800000006");
        ChatListAc ac = route(() -> RouterUtil.launchChatList(0), ChatListAc.class);
        shown(ac, "看完想去森林走走。");
        tap(row(ac, "看完想去森林走走。").findViewById(R.id.tvThumb));
        waitTimed(() -> call(ApiUtil.getProjectApi().square_detail(9101)).getComment_item().getIs_thumb() == 1);
    }

    @Test // job 53
    public void messageCentre() {
        login("13800000007");
        call(ApiUtil.getProjectApi().comment_reply("我也想去", 9001)); // 小满 replies to a post of 山间听雨
        login("13800000006");
        NewsNotifyV2Ac ac = route(() -> RouterUtil.launchNewsNotifyV2(1, 1, 1, 0), NewsNotifyV2Ac.class);
        shown(ac, "我也想去"); // replies and likes
        shown(ac, "下周北京见。"); // private messages
        shown(ac, "新演讲上线"); // system notices
        tap(ac, "我也想去");
        shown(next(ac, SquareMessageAc.class), "昨晚听了《星星的年龄》");
    }
}
