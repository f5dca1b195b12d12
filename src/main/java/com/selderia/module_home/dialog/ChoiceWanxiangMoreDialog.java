/*
 * Bottom-sheet style menu offering up to three actions (gift, buy material, buy forever), each
 * reported to OnChoiceListener as one of the MORE_* codes. The constructor's type only decides
 * which rows are visible. onCreate makes a tap on the outer area close the dialog, then initData
 * binds the rows. A row tap reports its code first and closes the dialog a quarter second later.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceWanxiangMoreDialog extends Dialog {

    /**
     * Codes handed to OnChoiceListener.choiceItem; they are separate from the constructor's type
     * argument.
     */
    public static int MORE_GIFT = 0;
    public static int MORE_FOREVER = 1;
    public static int MORE_BUY_MATERIAL = 2;

    private Context context;

    private int type = 0;

    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(int type);
    }

    public ChoiceWanxiangMoreDialog(Context context, int theme, int type, OnChoiceListener mListener) {
        super(context, theme);
        this.context = context;
        this.type = type;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //点空关闭
        ConstraintLayout ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initData();
    }

    private void initData() {

        LinearLayout llGift = findViewById(R.id.llGift);
        llGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(MORE_GIFT);
            }
        });

        LinearLayout llBuyMaterial = findViewById(R.id.llBuyMaterial);
        llBuyMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(MORE_BUY_MATERIAL);
            }
        });

        LinearLayout llBuyForever = findViewById(R.id.llBuyForever);
        llBuyForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(MORE_FOREVER);
            }
        });

        llGift.setVisibility(View.VISIBLE);
        // Visibility by type: 0 shows only gift, 1 adds buy forever, 2 shows all three, and 3
        // shows gift and buy material; any other value behaves like 0.
        llBuyMaterial.setVisibility((type == 2 || type == 3) ? View.VISIBLE : View.GONE);
        llBuyForever.setVisibility((type == 1 || type == 2) ? View.VISIBLE : View.GONE);
    }

    /**
     * The parameter shadows the type field, so the field never reaches the listener. With a null
     * mListener nothing happens and the dialog stays open; otherwise the dismissal is posted 250
     * ms later on the UI thread through ThreadUtils.
     */
    private void clickItem(int type) {
        if (mListener != null) {
            mListener.choiceItem(type);

            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 250);
        }
    }

}
