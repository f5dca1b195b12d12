/*
 * Declares the MVP pair for a single comment's detail list, which init loads by comment id. The
 * presenter also registers for RxBus messages and sets or clears a thumb on a comment by id.
 */
package com.gartario.yixi.module.mine.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class CommentDetailContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        CustomRecyclerView getRecyclerView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init(String comment_id);

        void registerRxBus();

        void thumbComment(String commentId, boolean isThumb);
    }
}
