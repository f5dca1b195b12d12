package com.selderia.module_home;

import com.jalromex.module_base.base_api.util.ApiUtil;
import com.selderia.module_home.activity.CategoryCollectAc;
import com.selderia.module_home.activity.CategoryHomeAc;
import com.selderia.module_home.activity.CategoryToptenListAc;
import com.selderia.module_home.activity.CategoryWanxiangAc;
import com.selderia.module_home.activity.CollectAllAc;
import com.selderia.module_home.activity.MyCollectAc;
import com.selderia.module_home.activity.SpeakerAc;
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
        shown(open(CategoryWanxiangAc.class), "森林课");
        login("13900000001");
        WanxiangHomeAc home = open(WanxiangHomeAc.class, "id", 701);
        shown(home, "为什么叶子会变红");
        tap(home, R.id.tvAddCourse);
        waitTimed(() -> call(ApiUtil.getProjectApi().mycourse(1, 50)).getMycourse_items().size() == 1);
    }
}
