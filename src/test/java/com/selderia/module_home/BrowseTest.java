/*
 * Opens the home module's list and detail screens against the backend replacement and checks what
 * they show, using HomeScreenTest helpers to open screens, tap views or text, wait for text, and
 * follow the activity a tap starts. The year and season pickers are dialogs reached through
 * ShadowDialog.getLatestDialog. Filters are checked both ways: the picked entries appear, and
 * entries from other years or seasons do not. Some tests log in first because what a screen shows
 * depends on the account, such as its collection or member prices.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.selderia.module_home.activity.CategoryHomeAc;
import com.selderia.module_home.activity.CategoryToptenListAc;
import com.selderia.module_home.activity.CategoryWanxiangAc;
import com.selderia.module_home.activity.CategoryYearSeasonAc;
import com.selderia.module_home.activity.CollectAllAc;
import com.selderia.module_home.activity.MyCollectAc;
import com.selderia.module_home.activity.SearchHomeAc;
import com.selderia.module_home.activity.SpeakerAc;
import com.selderia.module_home.activity.StickySpeakYearAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.activity.WanxiangHomeAc;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Lists and pages filled from the backend replacement. */
public class BrowseTest extends HomeScreenTest {
    @Test // job 22
    public void myCollectionListsTheCollectedTalk() {
        login("13800000006");
        // Adds talk 101 to the account's collection through the API, so the screen only has to
        // load it.
        call(ApiUtil.getProjectApi().collection_change(101, 1, 1));
        shown(open(MyCollectAc.class), "一片叶子的旅行");
    }

    @Test // job 29
    public void categoryListsTalks() {
        shown(open(CategoryHomeAc.class, "nCategoryType", 1), "一片叶子的旅行");
    }

    @Test // job 29: a year picked on the talks list opens that year's talks, and only those
    public void yearPickedOnTheTalksListShowsOnlyThatYear() {
        CategoryHomeAc talks = open(CategoryHomeAc.class, "nCategoryType", 1);
        shown(talks, "一片叶子的旅行");
        // The first-visit guide appears after the list, and tap needs its close button to exist.
        waitTimed(() -> talks.findViewById(R.id.ivTipClose) != null);
        tap(talks, R.id.ivTipClose); // the guide of the first visit
        tap(talks, R.id.tvYear);
        tap(ShadowDialog.getLatestDialog(), "2023");
        StickySpeakYearAc year = next(talks, StickySpeakYearAc.class);
        shown(year, "星星的年龄");
        // Searches the whole window, so the 2024 talk must be absent from every part of the page.
        assertFalse(shows(year.getWindow().getDecorView(), "一片叶子的旅行")); // a talk of 2024
    }

    @Test // job 29: a season picked on the zhiya list opens that season's series, and only those
    public void seasonPickedOnTheZhiyaListShowsOnlyThatSeason() {
        CategoryHomeAc zhiya = open(CategoryHomeAc.class, "nCategoryType", 3);
        shown(zhiya, "屋檐下的光"); // the newest series of all seasons
        waitTimed(() -> zhiya.findViewById(R.id.ivTipClose) != null);
        tap(zhiya, R.id.ivTipClose); // the guide of the first visit
        String[][] seasons = {{"第一季", "观星入门"}, {"第二季", "月亮的脸"}, {"第三季", "屋檐下的光"}};
        for (String[] season : seasons) {
            tap(zhiya, R.id.tvYear); // 季
            tap(ShadowDialog.getLatestDialog(), season[0]);
            CategoryYearSeasonAc list = next(zhiya, CategoryYearSeasonAc.class);
            shown(list, "枝桠 · " + season[0]);
            shown(list, season[1]);
            for (String[] other : seasons) {
                // Compared by reference on purpose: the picked season is skipped, and every other
                // season's series title must be absent.
                if (other != season) assertFalse(other[1], shows(list.getWindow().getDecorView(), other[1]));
            }
        }
    }

    @Test // job 30
    public void albumsAndAlbumDetail() {
        CollectAllAc albums = open(CollectAllAc.class);
        shown(albums, "自然的声音");
        tap(albums, "自然的声音");
        shown(next(albums, CategoryCollectAc.class), "一片叶子的旅行");
    }

    @Test // job 31
    public void topTenRanking() {
        login("13800000006");
        // The same extras the home page's ranking card passes.
        CategoryToptenListAc ranking = open(CategoryToptenListAc.class, "id", 1, "year", 2024); // as the home page's card opens it
        shown(ranking, "2024 年度十大演讲");
        tap(ranking, "被遗忘的街角");
        Intent[] player = new Intent[1];
        // Polls until the app starts an activity. getNextStartedActivity hands each intent out
        // once, so the null check keeps the caught intent from being overwritten by a later null.
        // The array holds it because the lambda cannot assign a local.
        waitTimed(() -> player[0] != null || (player[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VplayerHomeAc.class.getName(), player[0].getComponent().getClassName());
        // Tapping 被遗忘的街角 must start the player with video 102.
        assertEquals(102, player[0].getIntExtra("video_id", 0));
    }

    @Test // job 31: another year picked on the ranking shows that year's ranking
    public void topTenOfAnotherYear() {
        CategoryToptenListAc ranking = open(CategoryToptenListAc.class, "id", 1, "year", 2024);
        shown(ranking, "一片叶子的旅行");
        tap(ranking, R.id.tvYear);
        tap(ShadowDialog.getLatestDialog(), "2023");
        shown(ranking, "星星的年龄");
        // After picking 2023, the ranking list must no longer show the 2024 talk.
        assertFalse(shows(ranking.findViewById(R.id.rvContent), "一片叶子的旅行"));
    }

    @Test // job 32: a speaker found by name opens his page
    public void speakerPage() {
        SearchHomeAc search = open(SearchHomeAc.class);
        searchFor(search, "周河");
        shown(search, "在河边拍了十年");
        tap(search, "讲者");
        ViewPager pages = search.findViewById(R.id.contentViewPager);
        // Waits until the 讲者 tab's page shows the speaker's title before tapping his name on that
        // same page.
        waitTimed(() -> shows(SearchTest.currentPage(pages), "纪录片导演"));
        tap(SearchTest.currentPage(pages), "周河");
        shown(next(search, SpeakerAc.class), "镜头只是耐心的另一种形式。");
    }

    @Test // job 35
    public void wanxiangListDetailAndAddToMyCourses() {
        login("13800000006"); // a member: 城市漫步课 is free for members
        CategoryWanxiangAc list = open(CategoryWanxiangAc.class);
        shown(list, "城市漫步课");
        View course = withText(list.getWindow().getDecorView(), "城市漫步课");
        while (course.getId() != R.id.llFrame) course = (View) course.getParent();
        tap(course);
        WanxiangHomeAc home = next(list, WanxiangHomeAc.class);
        shown(home, "加入我的课程");
        tap(home, R.id.tvAddCourse);
        // Polls the account's courses (page 1, 50 per page) until exactly one course appears, the
        // one just added.
        waitTimed(() -> call(ApiUtil.getProjectApi().mycourse(1, 50)).getMycourse_items().size() == 1);
    }

    @Test // the rules job 35 rests on: a course sold singly shows its price; its free lesson plays, with the price beside it
    public void courseSoldSinglyShowsItsPriceAndItsFreeLessonPlays() {
        login("13900000001");
        WanxiangHomeAc home = open(WanxiangHomeAc.class, "id", 701);
        // This account sees the course's price, ¥99, on the course page.
        shown(home, "¥99");
        tap(home, R.id.llViewFreeVideo); // 免费试看 第1集
        VplayerHomeAc player = next(home, VplayerHomeAc.class);
        shown(player, "为什么叶子会变红");
        shown(player, "¥99");
        assertEquals(View.VISIBLE, player.findViewById(R.id.llFrameBuy).getVisibility());
        // The player must be playing the free lesson's video, whose URL contains w7011.
        String url = ((YixiVideoPlayer) player.findViewById(R.id.player_video)).getCurrentVideoUrl();
        assertTrue(url, url.contains("w7011"));
    }
}
