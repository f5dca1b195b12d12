/*
 * A two-button confirmation dialog that takes its message and button labels through setContent and
 * reports the chosen button to an optional OnEventListener. onCreate reads the stored strings once
 * and wires both buttons, so setContent has to be called before the dialog is first shown.
 */
package com.selderia.module_mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_mine.R;

public class YixiCommonDialog extends Dialog {
    private static final String TAG = "yixiAndroid:YixiAssertDialog";
    private Context mContext;
    private String mContent;
    private String mBtnOkText;
    private String mBtnCancelText;
    private OnEventListener mOnEventListener = null;

    public interface OnEventListener {
        void onOk();
        void onCancel();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.mOnEventListener = onEventListener;
    }

    /**
     * Values take effect only if set before onCreate runs; a blank string leaves the layout's own
     * text in place.
     */
    public void setContent(String content, String okText, String cancelText) {
        mContent = content;
        mBtnOkText = okText;
        mBtnCancelText = cancelText;
    }

    public YixiCommonDialog(Context context, int themeId) {
        super(context, themeId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each button is looked up in the dialog's current content and skipped if no view has that
        // id.
        TextView btnOk = findViewById(R.id.tvBtnOk);
        if (btnOk != null) {
            if (!StringUtils.isSpace(mBtnOkText)) btnOk.setText(mBtnOkText);
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mOnEventListener != null) {
                        // The listener is notified before dismiss, and the dialog closes whether
                        // or not a listener was set.
                        mOnEventListener.onOk();
                    }
                    dismiss();
                }
            });
        }
        TextView btnCancel = findViewById(R.id.tvBtnCancel);
        if (btnCancel != null) {
            if (!StringUtils.isSpace(mBtnCancelText)) btnCancel.setText(mBtnCancelText);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mOnEventListener != null) {
                        mOnEventListener.onCancel();
                    }
                    dismiss();
                }
            });
        }

        TextView contentText = findViewById(R.id.tvContent);
        if (!StringUtils.isSpace(mContent)) {
            contentText.setText(mContent);
        }
    }
}
