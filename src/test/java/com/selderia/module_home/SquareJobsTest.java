/*
 * Covers the square, messages and personal pages. When a test needs another user's action, it logs
 * in as that user, makes the API call, then logs back in as the main user before opening the
 * screen. squareTab opens MainActivity and taps its 广场 tab, returning the activity so tests can
 * find rows inside the square's fragments. Results are checked on screen and, for likes, pins and
 * follows, by reading the same item back from the server.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.activity.MainActivity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.selderia.module_home.activity.ChatListAc;
import com.selderia.module_home.activity.MyMessageAc;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.activity.NewsNotifyV2Ac;
import com.selderia.module_home.activity.SimpleVplayerHomeAc;
import com.selderia.module_home.activity.SquareMessageAc;
import com.selderia.module_home.activity.YixiDouyinAc;
import com.selderia.module_home.fragment.SquareConcernFgV2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The square, messages and personal pages. */
public class SquareJobsTest extends HomeScreenTest {
    /** The app's Square tab. */
    private static Activity squareTab() {
        MainActivity main = open(MainActivity.class);
        tap(main, "广场");
        return main;
    }

    @Test // job 21
    public void myCommentsAndLikes() {
        login("13800000007");
        call(ApiUtil.getProjectApi().comment_thumb(9106, 1)); // 小满 likes a comment of 山间听雨
        // Logging in again switches the session, so the messages screen is seen by the author of
        // the liked comment.
        login("13800000006");
        MyMessageAc ac = route(RouterUtil::launchMyMessage, MyMessageAc.class);
        shown(ac, "我也喜欢这一场。");
        // tvChoiceThumb switches the list to likes received, where the liker's name must appear.
        tap(ac, R.id.tvChoiceThumb);
        shown(ac, "小满");
    }

    @Test // job 21: a new user, who has written nothing yet, is told so
    public void myCommentsSayWhenThereAreNone() {
        login("13900000002");
        MyMessageAc ac = route(RouterUtil::launchMyMessage, MyMessageAc.class);
        // Both the zero count and the empty view are checked, so a list that shows a count but no
        // empty state still fails.
        shown(ac, "共0条");
        shown(ac, "暂无内容");
    }

    @Test // job 34
    public void personalPage() {
        login("13800000006");
        MyPageV3Ac ac = route(() -> RouterUtil.launchMyPage(3), MyPageV3Ac.class);
        shown(ac, "城市建筑师");
        shown(ac, "街角这家老店又开门了。"); // the posts of 苏晴
        TextView follows = ac.findViewById(R.id.tvLikeNumber), fans = ac.findViewById(R.id.tvBeLikeNumber);
        assertEquals("0", follows.getText().toString()); // she follows nobody
        assertEquals("1", fans.getText().toString()); // 小满 follows her
        // Tapping llFrameRedLike follows the page owner. The fan count must move from 1 to 2 on
        // screen, and user_center must then report 2 on the server.
        tap(ac, R.id.llFrameRedLike);
        waitTimed(() -> "2".equals(fans.getText().toString()));
        assertEquals(2, call(ApiUtil.getProjectApi().user_center(3)).getFollowed_num());
    }

    @Test // job 34, the owner's menu on a post of his page
    public void ownerPinsHisPost() {
        login("13800000006");
        MyPageV3Ac ac = route(() -> RouterUtil.launchMyPage(6), MyPageV3Ac.class);
        shown(ac, "昨晚听了《星星的年龄》，原来星星也会老。");
        tap(row(ac, "昨晚听了《星星的年龄》，原来星星也会老。").findViewById(R.id.tvMoreDialog));
        tap(ShadowDialog.getLatestDialog(), "置顶");
        // get(0) relies on the pinned post coming first in mycomments with is_first set to 1.
        waitTimed(() -> call(ApiUtil.getProjectApi().mycomments(1, 6, 1, 20)).getItems().get(0).getIs_first() == 1);
    }

    @Test // job 48
    public void squareFeed() {
        login("13800000006");
        call(ApiUtil.getProjectApi().user_follow(1, 2)); // 林远, whose post 9002 is not read yet
        Activity main = squareTab();
        shown(main, "秋天去森林里捡了一袋叶子");
        tap(row(main, "秋天去森林里捡了一袋叶子，分享几张。").findViewById(R.id.tvThumb));
        waitTimed(() -> call(ApiUtil.getProjectApi().square_detail(9002)).getComment_item().getIs_thumb() == 1);
        View news = main.findViewById(R.id.llFrameMyConcernAvatar); // "new in my follows", with the tab's red dot
        // The shortcut and the tab's red dot must both be shown. The dot's id lives in the app
        // module's R, not this module's.
        waitTimed(() -> news.isShown() && main.findViewById(com.gartario.yixi.R.id.viewRedDotSquare).isShown());
        tap(news);
        // Tapping the shortcut must switch the square pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.squareContentViewPager)).getCurrentItem());
        // The follows fragment is found by type among SquareV2Fg's child fragments. This keeps the
        // check to that page and not the whole window, where the same post can appear in other
        // tabs.
        View follows = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("SquareV2Fg").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SquareConcernFgV2).findFirst().get().getView();
        waitTimed(() -> shows(follows, "秋天去森林里捡了一袋叶子")); // the followed 林远's new post
        tap(main, "广场精选");
        tap(row(main, "拍片时录下的一段河上的雾。").findViewById(R.id.clFrameVideo)); // a post with a video
        next(main, SimpleVplayerHomeAc.class);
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
        shown(main, "河上的雾"); // the grid lists them all
        shown(main, "叶子为什么会落");
        tap(row(main, "叶子为什么会落").findViewById(R.id.iv_video_cover));
        YixiDouyinAc player = next(main, YixiDouyinAc.class);
        shown(player, "叶子为什么会落");
        tap(player, R.id.llFrameThumb);
        // The like is read back on the first item of the server's small-video list.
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
        // Tapping the reply text opens the post it was written under.
        tap(ac, "我也想去");
        shown(next(ac, SquareMessageAc.class), "昨晚听了《星星的年龄》");
    }
}
