/*
 * Declares the MVP pair for a feedback form: the view exposes its activity, a feedback TextView
 * and an input EditText, and the presenter has init and feedBack.
 */
package com.gartario.yixi.module.mine.contract;

import android.widget.EditText;
import android.widget.TextView;

import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;

public class FeedbackContract {

    public interface MVPView extends BaseView {
        BaseActivity getAct();

        TextView getFeedbackView();

        EditText getInputView();
    }

    public interface MVPPresenter extends BasePresenter<MVPView> {
        void init();

        void feedBack();
    }

}
