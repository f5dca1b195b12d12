/*
 * Shows a message passed in at construction, with one button. Pressing it calls the optional onOk
 * listener first and then dismisses the dialog, so a listener set after show still receives the
 * callback. Both views are looked up with null checks, so a layout that lacks either one simply
 * skips that part.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selderia.module_home.R;

public class CheckTicketDialog extends Dialog {

    private static final String TAG = "yixiAndroid:CheckTicketDialog";

    private Context mContext;

    private String mTips;

    private OnEventListener mOnEventListener = null;

    public void setOnEventListener(OnEventListener l) {
        mOnEventListener = l;
    }

    public interface OnEventListener {
        void onOk();
    }

    public CheckTicketDialog(Context context, String tips, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        if (tv_content != null) {
            tv_content.setText(this.mTips);
        }

        TextView tvBtnView = (TextView) findViewById(R.id.tvBtnView);
        if (tvBtnView != null) {
            tvBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; with none set, the button only dismisses the
                    // dialog.
                    if (mOnEventListener != null) {
                        mOnEventListener.onOk();
                    }
                    dismiss();
                }
            });
        }
    }
}
