package com.selderia.module_home;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selderia.module_home.activity.SearchHomeAc;

import org.junit.Test;

/** Job 27: searching talks from the search bar. */
public class SearchTest extends HomeScreenTest {
    @Test
    public void keywordFindsTheTalk() {
        SearchHomeAc search = open(SearchHomeAc.class);
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("叶子");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown(search, "一片叶子的旅行");
    }
}
