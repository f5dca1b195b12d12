/*
 * Shows a four-option picker whose current choice, an index from 0 to 3 held in type, is marked by
 * a visible check image and an accent text color on the matching row. onCreate makes a tap on the
 * bottom area close the dialog, then initData paints the marks through initSelected and binds each
 * row to clickItem with its index. A row tap stores the new index, reports it to the listener,
 * repaints the marks and closes the dialog 250 ms later.
 */
package com.gartario.module_vplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceClockDialog extends Dialog {
    private Context context;
    /**
     * Index of the currently marked row, 0 to 3; any other value leaves every check image hidden
     * and every label in the plain color.
     */
    private int type;
    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(int type);
    }

    public ChoiceClockDialog(Context context, int theme, int type, OnChoiceListener mOnChoiceListener) {
        super(context, theme);
        this.context = context;
        this.type = type;
        mListener = mOnChoiceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping the bottom container closes the dialog without reporting any choice to the
        // listener.
        ConstraintLayout llBottom = findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initData();
    }

    private void initSelected(){
        ImageView ivSelected0 = findViewById(R.id.ivSelected0);
        ImageView ivSelected1 = findViewById(R.id.ivSelected1);
        ImageView ivSelected2 = findViewById(R.id.ivSelected2);
        ImageView ivSelected3 = findViewById(R.id.ivSelected3);

        // For an index in range exactly one check is shown; for example type 2 shows ivSelected2
        // and hides the other three.
        ivSelected0.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ivSelected1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ivSelected2.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        ivSelected3.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        TextView tvSelected0 = findViewById(R.id.tvSelected0);
        TextView tvSelected1 = findViewById(R.id.tvSelected1);
        TextView tvSelected2 = findViewById(R.id.tvSelected2);
        TextView tvSelected3 = findViewById(R.id.tvSelected3);
        // The same comparison drives the label colors: the matching row gets colorAccent and every
        // other row gets text_color33.
        tvSelected0.setTextColor(type == 0 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvSelected1.setTextColor(type == 1 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvSelected2.setTextColor(type == 2 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvSelected3.setTextColor(type == 3 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    }

    private void initData(){
        // The marks are painted before the listeners are bound, so the type passed to the
        // constructor shows as soon as the dialog opens.
        initSelected();
        LinearLayout llSelected0 = findViewById(R.id.llSelected0);
        LinearLayout llSelected1 = findViewById(R.id.llSelected1);
        LinearLayout llSelected2 = findViewById(R.id.llSelected2);
        LinearLayout llSelected3 = findViewById(R.id.llSelected3);
        llSelected0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(0);
            }
        });
        llSelected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(1);
            }
        });
        llSelected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(2);
            }
        });
        llSelected3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(3);
            }
        });
    }

    /**
     * With no listener a row tap does nothing at all: the mark does not move and the dialog stays
     * open.
     */
    private void clickItem(int type){
        if(mListener != null){
            // The field is updated before initSelected runs, because initSelected reads it to
            // decide which row to mark.
            ChoiceClockDialog.this.type = type;
            mListener.choiceItem(type);
            initSelected();
            // Closing waits 250 ms on the UI thread, so the repainted mark is visible briefly
            // before the dialog goes away.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    ChoiceClockDialog.this.dismiss();
                }
            },250);
        }
    }
}
