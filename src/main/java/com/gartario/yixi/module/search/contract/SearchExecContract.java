/*
 * Pairs the search-input screen with its presenter. The view exposes a flexbox of tags, the input
 * field, a results list, the history area, delete and input-state icons, its activity and a parent
 * view. The presenter is set up from a TagBean and handles history, tags, keyword and tag
 * searches, going back and closing the page.
 */
package com.gartario.yixi.module.search.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.widget.CustomRecyclerView;

public class SearchExecContract {
    public interface MVPView extends BaseView{
        FlexboxLayout getFlexView();
        EditText getInputView();
        CustomRecyclerView getCustomRecyclerView();
        View getHistoryView();
        ImageView getDeleteView();
        ImageView getIvInputState();
        BaseActivity getAct();
        View getViewParent();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(TagBean tagBean);
        void getHistory();
        void getTagList();
        void searchKeyWord();
        void searchTag();
        void backSearch();
        void finishPage();
    }
}
