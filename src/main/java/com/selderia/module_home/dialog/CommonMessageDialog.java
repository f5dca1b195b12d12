/*
 * Simple message dialog: onCreate shows the constructor's message and button text, and tapping the
 * button closes it. The listener interface declares no methods, so setting one changes no
 * behaviour.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selderia.module_home.R;

/**
 * @Description  弹滑提示
 */
public class CommonMessageDialog extends Dialog {
    private static final String TAG = "yixiAndroid:CommonMessageDialog";

    private Context mContext;

    private String mMessage = "";
    private String mBtnText = "";


    public interface OnEventListener{

    }

    private OnEventListener mOnEventListener = null;
    public void setOnEventListener(OnEventListener listener){
        mOnEventListener = listener;
    }

    public CommonMessageDialog(Context context, String message, String btnText, int theme) {
        super(context, theme);
        mContext = context;
        mMessage = message;
        mBtnText = btnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvTip = findViewById(R.id.tvTip);
        // Neither view is null-checked, so the layout must contain tvTip and tvBtnClose; a null
        // message or button text goes straight to setText.
        tvTip.setText(mMessage);

        TextView tvBtnClose = findViewById(R.id.tvBtnClose);
        tvBtnClose.setText(mBtnText);
        tvBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
