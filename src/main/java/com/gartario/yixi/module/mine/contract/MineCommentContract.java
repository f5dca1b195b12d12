/*
 * Declares the MVP pair for the user's own comment list. It is shaped like the comment detail
 * contract except that init takes no id, and thumbComment sets or clears a thumb on a comment by
 * id.
 */
package com.gartario.yixi.module.mine.contract;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.widget.CustomRecyclerView;

public class MineCommentContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        CustomRecyclerView getRecyclerView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void registerRxBus();

        void thumbComment(String commentId, boolean isThumb);
    }
}
