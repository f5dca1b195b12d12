/*
 * Shows seven complaint reasons and reports the tapped one to the caller as an index from 0 to 6,
 * in the order the rows are wired in initData. onCreate wires the optional close area first and
 * then the rows. Every row tap forwards its index through clickItem and closes the dialog. No
 * selection state is kept and nothing is highlighted.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceComplaintCommentDialog extends Dialog {

    private Context context ;

    private OnChoiceListener mListener ;
    public interface OnChoiceListener {
        void choiceItem(int position) ;
    }
    public ChoiceComplaintCommentDialog(@NonNull Context context, int themeResId
        , OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context ;
        this.mListener = listener ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom area is optional in this layout. When it is present, tapping it closes the
        // dialog without a choice.
        ConstraintLayout llBottom = this.findViewById(R.id.ll_bottom);
        if (llBottom != null){
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dismiss();
                }
            });
        }
        initData();
    }

    private void initData() {

        // All seven rows are used without null checks, so the layout must define each of these
        // ids.
        LinearLayout llObscenePornographic = this.findViewById(R.id.llObscenePornographic);
        LinearLayout llMarketingAdvertisements = this.findViewById(R.id.llMarketingAdvertisements);
        LinearLayout llCyberbullying = this.findViewById(R.id.llCyberbullying);
        LinearLayout llIllegalInformation = this.findViewById(R.id.llIllegalInformation);
        LinearLayout llFalseRumors = this.findViewById(R.id.llFalseRumors);
        LinearLayout llElderFraud = this.findViewById(R.id.llElderFraud);
        LinearLayout llSheild = this.findViewById(R.id.llSheild);

        // Index mapping: llObscenePornographic 0, llMarketingAdvertisements 1, llCyberbullying 2,
        // llIllegalInformation 3, llFalseRumors 4, llElderFraud 5, llSheild 6.
        llObscenePornographic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickItem(0);
                dismiss();
            }
        });
        llMarketingAdvertisements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(1);
                dismiss();
            }
        });
        llCyberbullying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(2);
                dismiss();
            }
        });
        llIllegalInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(3);
                dismiss();
            }
        });
        llFalseRumors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(4);
                dismiss();
            }
        });
        llElderFraud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(5);
                dismiss();
            }
        });
        llSheild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(6);
                dismiss();
            }
        });


    }

    /**
     * With no listener, the tap only closes the dialog through the handler's own dismiss().
     * Otherwise the index is reported first, and another dismiss is posted to the UI thread after
     * 250 ms.
     */
    private void clickItem(int type) {
        if(mListener != null){
            mListener.choiceItem(type);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 250L);
        }
    }
}
