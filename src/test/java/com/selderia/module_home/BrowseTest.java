package com.selderia.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.selderia.module_home.activity.CategoryHomeAc;
import com.selderia.module_home.activity.CategoryToptenListAc;
import com.selderia.module_home.activity.CategoryWanxiangAc;
import com.selderia.module_home.activity.CollectAllAc;
import com.selderia.module_home.activity.MyCollectAc;
import com.selderia.module_home.activity.SpeakerAc;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.activity.WanxiangHomeAc;

import org.junit.Test;

/** Lists and pages filled from the backend replacement. */
public class BrowseTest extends HomeScreenTest {
    @Test // job 22
    public void myCollectionListsTheCollectedTalk() {
        login("13800000006");
        call(ApiUtil.getProjectApi().collection_change(101, 1, 1));
        shown(open(MyCollectAc.class), "一片叶子的旅行");
    }

    @Test // job 29
    public void categoryListsTalks() {
        shown(open(CategoryHomeAc.class, "nCategoryType", 1), "一片叶子的旅行");
    }

    @Test // job 30
    public void albumsAndAlbumDetail() {
        shown(open(CollectAllAc.class), "自然的声音");
        shown(open(CategoryCollectAc.class, "id", 601, "title", "自然的声音"), "一片叶子的旅行");
    }

    @Test // job 31
    public void topTenRanking() {
        shown(open(CategoryToptenListAc.class, "id", 1), "2024 年度十大演讲");
    }

    @Test // job 32
    public void speakerPage() {
        shown(open(SpeakerAc.class, "id", 11), "林远");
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
        waitTimed(() -> call(ApiUtil.getProjectApi().mycourse(1, 50)).getMycourse_items().size() == 1);
    }

    @Test // the rules job 35 rests on: a course sold singly shows its price; its free lesson plays, with the price beside it
    public void courseSoldSinglyShowsItsPriceAndItsFreeLessonPlays() {
        login("13900000001");
        WanxiangHomeAc home = open(WanxiangHomeAc.class, "id", 701);
        shown(home, "¥99");
        tap(home, R.id.llViewFreeVideo); // 免费试看 第1集
        VplayerHomeAc player = next(home, VplayerHomeAc.class);
        shown(player, "为什么叶子会变红");
        shown(player, "¥99");
        assertEquals(View.VISIBLE, player.findViewById(R.id.llFrameBuy).getVisibility());
        String url = ((YixiVideoPlayer) player.findViewById(R.id.player_video)).getCurrentVideoUrl();
        assertTrue(url, url.contains("w7011"));
    }
}
