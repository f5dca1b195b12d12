/*
 * Shows a three-row picker of video dimensions. The row whose SwitchVideoModel constant equals the
 * current type is marked with a check image and an accent text color. onCreate makes a tap on the
 * bottom area close the dialog and calls initData, which paints the marks through initSelected and
 * binds rows 0, 1 and 2 to DIMENSION_1080, DIMENSION_720 and DIMENSION_480. A row tap stores that
 * constant, reports it to the listener, repaints the marks and closes the dialog 250 ms later.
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
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceDimensionDialog extends Dialog {
    private Context context;
    /**
     * Holds a SwitchVideoModel dimension constant, not a row index; a value matching none of the
     * three leaves every row unmarked.
     */
    private int type;
    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(int type);
    }

    public ChoiceDimensionDialog(Context context, int theme, int type, OnChoiceListener mOnChoiceListener) {
        super(context, theme);
        this.context = context;
        this.type = type;
        mListener = mOnChoiceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

        // Row position maps to a constant in a fixed order: row 0 is DIMENSION_1080, row 1 is
        // DIMENSION_720 and row 2 is DIMENSION_480. The click bindings in initData must use the
        // same order.
        ivSelected0.setVisibility(type == SwitchVideoModel.DIMENSION_1080 ? View.VISIBLE : View.GONE);
        ivSelected1.setVisibility(type == SwitchVideoModel.DIMENSION_720 ? View.VISIBLE : View.GONE);
        ivSelected2.setVisibility(type == SwitchVideoModel.DIMENSION_480 ? View.VISIBLE : View.GONE);

        TextView tvSelected0 = findViewById(R.id.tvSelected0);
        TextView tvSelected1 = findViewById(R.id.tvSelected1);
        TextView tvSelected2 = findViewById(R.id.tvSelected2);
        // Label colors follow the same comparisons: colorAccent for the matching row and
        // text_color33 for the others.
        tvSelected0.setTextColor(type == SwitchVideoModel.DIMENSION_1080 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvSelected1.setTextColor(type == SwitchVideoModel.DIMENSION_720 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvSelected2.setTextColor(type == SwitchVideoModel.DIMENSION_480 ? getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent) : getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
    }

    private void initData(){
        initSelected();
        LinearLayout llSelected0 = findViewById(R.id.llSelected0);
        LinearLayout llSelected1 = findViewById(R.id.llSelected1);
        LinearLayout llSelected2 = findViewById(R.id.llSelected2);
        // Each row passes its dimension constant, so the listener receives the constant itself
        // rather than a position.
        llSelected0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(SwitchVideoModel.DIMENSION_1080);
            }
        });
        llSelected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(SwitchVideoModel.DIMENSION_720);
            }
        });
        llSelected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(SwitchVideoModel.DIMENSION_480);
            }
        });
    }

    private void clickItem(int type){
        // Without a listener a row tap has no effect and the dialog stays open.
        if(mListener != null){
            // The field is stored before initSelected runs, because initSelected reads it to move
            // the mark.
            ChoiceDimensionDialog.this.type = type;
            mListener.choiceItem(type);
            initSelected();
            // Dismissal waits 250 ms on the UI thread after the repaint.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    ChoiceDimensionDialog.this.dismiss();
                }
            },250);
        }
    }
}
