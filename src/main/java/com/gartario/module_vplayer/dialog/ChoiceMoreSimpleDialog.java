/*
 * Shows a two-action menu. Tapping tvPlayRation reports code 0 and tapping tvPlayClock reports
 * code 1 to the listener, and each tap then closes the dialog; tapping the bottom area closes it
 * without reporting. Unlike ChoiceMoreDialog it keeps no selection state and runs no timer.
 */
package com.gartario.module_vplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.module_vplayer.R;

public class ChoiceMoreSimpleDialog extends Dialog {
    private Context context;
    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(int type);
    }

    public ChoiceMoreSimpleDialog(Context context, int theme, OnChoiceListener mOnChoiceListener) {
        super(context, theme);
        this.context = context;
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

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initData(){
        TextView tvPlayRation = findViewById(R.id.tvPlayRation);
        tvPlayRation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: without it a tap still closes the dialog, but no code
                // is reported.
                if(mListener != null){
                    mListener.choiceItem(0);
                }
                ChoiceMoreSimpleDialog.this.dismiss();
            }
        });

        TextView tvPlayClock = findViewById(R.id.tvPlayClock);
        tvPlayClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.choiceItem(1);
                }
                ChoiceMoreSimpleDialog.this.dismiss();
            }
        });
    }
}
