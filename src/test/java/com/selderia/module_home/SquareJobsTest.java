package com.selderia.module_home;

import com.gartario.yixi.activity.MainActivity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.ChatListAc;
import com.selderia.module_home.activity.MyMessageAc;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.NewsNotifyV2Ac;
import com.selderia.module_home.activity.SquareMessageAc;

import org.junit.Test;

/** The square, messages and personal pages. */
public class SquareJobsTest extends HomeScreenTest {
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
        shown(ac, "林远");
    }

    @Test // job 48
    public void squareFeed() {
        login("13800000006");
        com.selderia.module_home.activity.MyReplyThumbAc main = open(com.selderia.module_home.activity.MyReplyThumbAc.class);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.selderia.module_home.fragment.SquareV2Fg()).commitNow();
        shown(main, "秋天去森林里捡了一袋叶子");
    }

    @Test // job 50
    public void squarePost() {
        login("13800000006");
        SquareMessageAc ac = route(() -> RouterUtil.launchSquareMessage(9002, false, false), SquareMessageAc.class);
        shown(ac, "秋天去森林里捡了一袋叶子");
    }

    @Test // job 52
    public void hotDiscussions() {
        login("13800000006");
        ChatListAc ac = route(() -> RouterUtil.launchChatList(0), ChatListAc.class);
        shown(ac, "看完想去森林走走。");
    }

    @Test // job 53
    public void messageCentre() {
        login("13800000006");
        NewsNotifyV2Ac ac = route(() -> RouterUtil.launchNewsNotifyV2(1, 1, 1, 0), NewsNotifyV2Ac.class);
        shown(ac, "新演讲上线");
    }
}
