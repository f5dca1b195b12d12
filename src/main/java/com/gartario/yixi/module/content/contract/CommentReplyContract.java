/*
 * Pairs the presenter and view for a comment-reply list. The presenter takes comment and content
 * type strings and handles likes and replies. The view only supplies the list widget and the
 * hosting fragment.
 */
package com.gartario.yixi.module.content.contract;

import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.module.base.BaseFragment;
import com.gartario.yixi.widget.CustomRecyclerView;

public class CommentReplyContract {

    public interface MVPPresenter extends BasePresenter<MVPView> {

        void init(String commentType, String contentType);

        void registerRxBus();

        void thumbComment(String adviceId, boolean mIsZan);//点赞

        void addReply(String adviceId);
    }

    public interface MVPView extends BaseView {

        CustomRecyclerView getRecyclerView();

        BaseFragment getFrag();

    }

}
