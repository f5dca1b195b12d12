/*
 * Runs the feedback form. init wires the submit view's click to feedBack and keeps that view
 * selected and clickable only while the trimmed input has text. feedBack sends the trimmed text
 * through DataManager.feedback. On success it shows a centred toast and clears the input, and the
 * clearing makes the watcher turn the submit view off again. On failure it shows the error's
 * message in a centred toast.
 */
package com.gartario.yixi.module.mine.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.mine.contract.FeedbackContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.Tools;

import javax.inject.Inject;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.MVPView> implements FeedbackContract.MVPPresenter {

    private DataManager mDataManager;

    @Inject
    public FeedbackPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }


    @Override
    public void onLoadData() {

    }

    /**
     * True when DataManager holds a token that is neither null nor empty.
     */
    private boolean isLogin() {
        return !Tools.isNullOrEmpty(mDataManager.getToken());
    }


    @Override
    public void init() {
        mView.getFeedbackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBack();
            }
        });
        mView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so input made only of spaces leaves
                // the submit view off.
                if (Tools.isNullOrEmpty(mView.getInputView().getText().toString().trim())) {
                    mView.getFeedbackView().setSelected(false);
                    mView.getFeedbackView().setClickable(false);
                } else {
                    mView.getFeedbackView().setSelected(true);
                    mView.getFeedbackView().setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void feedBack() {
        String contextValue = mView.getInputView().getText().toString().trim();
        // This guard is needed because setOnClickListener makes the view clickable, so a tap can
        // arrive before the first edit, with the field still empty.
        if (contextValue.isEmpty()) {
            return;
        }
        addSubscribe(mDataManager.feedback(contextValue)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object aBoolean) {
                        Toast toast = Toast.makeText(mView.getAct(), "反馈建议提交成功", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Clearing the field fires onTextChanged, which deselects the submit view
                        // and makes it unclickable.
                        mView.getInputView().setText("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The centred toast comes after CommonSubscriber's own error handling.
                        super.onError(e);
                        Toast toast = Toast.makeText(mView.getAct(), e.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }));
    }
}
