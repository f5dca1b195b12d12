/*
 * Confirmation dialog with a close icon that dismisses it and a view button that opens MyCourseAc
 * and then dismisses it. Handlers are attached in onCreate, and each view is null-checked, so a
 * layout without either view still works.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderia.module_home.R;
import com.selderia.module_home.activity.MyCourseAc;

public class AddMyCourseSuccessDialog extends Dialog {

    private static final String TAG = "yixiAndroid:AddMyCourseSuccessDialog";

    private Context mContext;

    private OnEventListener mOnEventListener = null;

    public interface OnEventListener {

    }

    public void setOnEventListener(OnEventListener onEventListener){
        mOnEventListener = onEventListener;
    }

    public AddMyCourseSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This context is later used to start MyCourseAc from the view button.
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*关闭*/
        ImageView ivClose = findViewById(R.id.ivClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /*查看*/
        TextView tvBtnView = findViewById(R.id.tvBtnView);
        if (tvBtnView != null) {
            tvBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the screen from the context passed to the constructor, with no
                    // extras, and closes the dialog afterwards.
                    Intent intent = new Intent(mContext, MyCourseAc.class);
                    mContext.startActivity(intent);

                    dismiss();
                }
            });
        }
    }
}
