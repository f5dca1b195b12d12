/*
 * Asks the user to confirm or cancel. Callers supply the message and both button labels through
 * setContent and a listener through setOnEventListener before the dialog is shown. onCreate copies
 * each non-blank string over the layout's default text. Either button reports its choice to the
 * listener, if one is set, and then dismisses.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;

public class YixiAssertDialog extends Dialog {

    private Context mContext;
    private static final String TAG = "yixiAndroid:YixiAssertDialog";

    private String mContent;
    private String mBtnOkText;
    private String mBtnCancelText;

    private OnEventListener mOnEventListener = null;

    public YixiAssertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    /**
     * These values are read only in onCreate, which runs when the dialog is first shown. A later
     * call does not update views that are already bound.
     */
    public void setContent(String content, String btnOkText,String btnCancelText) {
        mContent = content;
        mBtnOkText = btnOkText;
        mBtnCancelText = btnCancelText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvBtnOk = findViewById(R.id.tvBtnOk);
        if (tvBtnOk != null) {

            // When the label is blank according to isSpace, the button keeps the text from the
            // layout.
            if (!StringUtils.isSpace(mBtnOkText))
                tvBtnOk.setText(mBtnOkText);

            tvBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still sees the dialog as showing.
                    // With no listener the button simply closes the dialog.
                    if (mOnEventListener != null) mOnEventListener.onOk();
                    dismiss();
                }
            });
        }
        TextView tvBtnCancel = findViewById(R.id.tvBtnCancel);
        if (tvBtnCancel != null) {

            if (!StringUtils.isSpace(mBtnCancelText))
                tvBtnCancel.setText(mBtnCancelText);

            tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEventListener != null) mOnEventListener.onCancel();
                    dismiss();
                }
            });
        }

        TextView tvContent = findViewById(R.id.tvContent);
        // The message follows the same rule as the labels: blank content leaves the layout's text.
        if ((!StringUtils.isSpace(mContent))) tvContent.setText(mContent);

    }

    public interface OnEventListener {
        void onOk();

        void onCancel();
    }

}
