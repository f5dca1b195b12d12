/*
 * Pairs the presenter and view for a comment list. The presenter is set up with an id, a content
 * type and a comment type, loads comments from one of several sources, and handles likes and
 * replies. Both sides declare updateAdapter with the same signature, so updates can pass from
 * presenter to view unchanged. The view supplies the list widget, its fragment and a reload
 * control.
 */
package com.gartario.yixi.module.content.contract;

import android.view.View;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomRecyclerView;

public class CommentContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(String id, int contentType, String commentType);

        void registerRxBus();

        void getWanxiangComments();//获取万象点评

        void getZhiYaComments();//获取智牙点评

        void getSpeechComments();//获取火眼点评

        void getRecordComments();//获取文字点评

        void thumbComment(String adviceId, boolean mIsZan);//点赞

        void addReply(String adviceId);

        void updateAdapter(Object object, String type);

    }

    public interface MVPView extends BaseView {

        CustomRecyclerView getRecyclerView();

        BaseFragment getFrag();

        void updateAdapter(Object object, String type);

        View getivReload();//重新加载按钮
    }

}
