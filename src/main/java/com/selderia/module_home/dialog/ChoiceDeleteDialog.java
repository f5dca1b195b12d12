/*
 * Shows a menu with one selectable row and reports index 0 to the listener when it is tapped, then
 * closes. The type given to the constructor decides whether the row label starts in the accent
 * color. A tap stores 0 as the new type and recolors the label through the same initSelected call.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceDeleteDialog extends Dialog {
    /**
     * Only 0 highlights the label; any other value leaves it in the default color.
     */
    private int type ;
    private Context context ;

    private OnChoiceListener mListener ;
    public interface OnChoiceListener {
        void choiceItem(int position) ;
    }
    public ChoiceDeleteDialog(@NonNull Context context, int themeResId, int type, OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context ;
        this.type = type ;
        this.mListener = listener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain ll_bottom, because it is used without a null check. Tapping it
        // closes the dialog with no choice.
        ConstraintLayout ll_bottom = this.findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        initData();
    }

    private void initSelected() {
        TextView tvSelected0 = this.findViewById(R.id.tvSelected0);
        tvSelected0.setTextColor(getContext().getResources().getColor(type == 0?com.jalromex.module_base.R.color.colorAccent: com.jalromex.module_base.R.color.text_color33));
    }

    private void initData() {
        initSelected();

        LinearLayout llSelected0 = this.findViewById(R.id.llSelected0);
        llSelected0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(0);
                dismiss();
            }
        });
    }

    /**
     * Stores the index before initSelected so the label reflects the tap. It does nothing when the
     * listener is null, and the click handler still dismisses right away.
     */
    private void clickItem(int type) {
        if(mListener != null){
            this.type = type ;
            mListener.choiceItem(type);
            initSelected();
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 250L);
        }
    }
}
