/*
 * A CountDownTimer that writes the remaining time as mm:ss on an optional TextView each tick. It
 * warns its listener once when a minute or less is left, then clears and deselects the view on
 * finish.
 */
package com.gartario.yixi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 睡眠定时：倒计时显示在 TextView 上，结束时通知监听者
 */
public class CountDownTimerUtil extends CountDownTimer {

    //最后 1 分钟提示即将结束
    private static final long BEING_FINISH = 60 * 1000;

    private TextView mTextView;
    private OnfinshListener mOnfinshListener;
    /**
     * Never reset, so the warning fires at most once per instance.
     */
    private boolean beingFinishNotified;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTextView(TextView textView) {
        this.mTextView = textView;
    }

    public void setmOnfinshListener(OnfinshListener listener) {
        this.mOnfinshListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextView != null) {
            long seconds = millisUntilFinished / 1000;
            // Uses whole seconds: 125,400 ms gives 125 s and shows 02:05.
            mTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        }
        // While no listener is set the flag stays false, so the warning can still fire on a later
        // tick after one is added.
        if (!beingFinishNotified && millisUntilFinished <= BEING_FINISH && mOnfinshListener != null) {
            beingFinishNotified = true;
            mOnfinshListener.onBeingFinish();
        }
    }

    @Override
    public void onFinish() {
        if (mTextView != null) {
            mTextView.setText("");
            mTextView.setSelected(false);
        }
        if (mOnfinshListener != null) {
            mOnfinshListener.onFinish();
        }
    }

    public interface OnfinshListener {
        void onFinish();

        void onBeingFinish();
    }
}
