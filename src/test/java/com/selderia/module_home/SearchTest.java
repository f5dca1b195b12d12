/*
 * Searches from the search screen and checks the results, including that the speaker and album
 * tabs list only their own kind, by looking only inside the pager page currently on show.
 */
package com.selderia.module_home;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selderia.module_home.activity.SearchHomeAc;

import org.junit.Test;

/** Job 27: searching talks from the search bar. */
public class SearchTest extends HomeScreenTest {
    @Test
    public void keywordFindsTheTalk() {
        SearchHomeAc search = open(SearchHomeAc.class);
        searchFor(search, "叶子");
        shown(search, "一片叶子的旅行");
    }

    @Test // the result tabs: 讲者 lists the speakers found, 合辑 the albums and series, neither the talks
    public void resultTabsListOnlyTheirKind() {
        SearchHomeAc search = open(SearchHomeAc.class);
        searchFor(search, "林");
        shown(search, "一片叶子的旅行");
        ViewPager pages = search.findViewById(R.id.contentViewPager);

        tap(search, "讲者");
        // Tab contents load after the tap, so the wait polls whichever page is shown now.
        waitTimed(() -> shows(currentPage(pages), "林远") && shows(currentPage(pages), "博物学者"));
        assertFalse(shows(currentPage(pages), "一片叶子的旅行"));

        tap(search, "合辑");
        waitTimed(() -> shows(currentPage(pages), "自然的声音"));
        assertFalse(shows(currentPage(pages), "一片叶子的旅行"));
    }

    /** The page the pager shows now (the others stay laid out beside it). */
    static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A ViewPager keeps neighbouring pages laid out side by side and scrolls to one. The
            // shown page is the child whose left edge equals scrollX: with pages 1080 wide, page 1
            // has left 1080 when scrollX is 1080.
            if (page.getLeft() == pager.getScrollX()) return page;
        }
        // If no child lines up, as during a scroll, the test fails rather than reading the wrong
        // page.
        throw new AssertionError("no page shown");
    }
}
