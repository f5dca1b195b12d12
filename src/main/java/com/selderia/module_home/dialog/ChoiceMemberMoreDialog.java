/*
 * Presents up to three membership options as rows labelled with strings from the constructor,
 * reports the tapped row to a listener as an int code and then closes. onCreate looks up views
 * from a content view the caller sets, makes the bottom area close the dialog without a choice,
 * and calls initData to fill the labels, hide rows whose label is blank and route row taps to
 * clickItem.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.ThreadUtils;

public class ChoiceMemberMoreDialog extends Dialog {
    private Context context;

    /**
     * Codes sent to choiceItem: 0 for the quarter row, 1 for the year row, 2 for the VIP year row.
     * They are static but not final, and clickItem sends whatever value they hold at tap time.
     */
    public static int MORE_QUARTER = 0;
    public static int MORE_YEAR = 1;
    public static int MORE_YEAR_VIP = 2;

    /**
     * Row labels; a null or whitespace-only label hides its whole row, so the caller controls
     * which options appear.
     */
    private String strQuarter;
    private String strYear;
    private String strVipYear;

    public interface OnChoiceListener{
        void choiceItem(int type);
    }
    private OnChoiceListener mListener;

    public ChoiceMemberMoreDialog(Context context, int themeResId, String strQuarter, String strYear, String strVipYear, OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context;
        this.strQuarter = strQuarter;
        this.strYear = strYear;
        this.strVipYear = strVipYear;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping this area closes the dialog without calling the listener.
        ConstraintLayout ll_bottom = (ConstraintLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceMemberMoreDialog.this.dismiss();
            }
        });

        initData();
    }

    private void initData() {
        TextView tvQuarter = (TextView) findViewById(R.id.tvQuarter);
        TextView tvYear = (TextView) findViewById(R.id.tvYear);
        TextView tvVipYear = (TextView) findViewById(R.id.tvVipYear);
        tvQuarter.setText(strQuarter);
        tvYear.setText(strYear);
        tvVipYear.setText(strVipYear);

        LinearLayout llQuarterMember = (LinearLayout) findViewById(R.id.llQuarterMember);
        llQuarterMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(ChoiceMemberMoreDialog.MORE_QUARTER);
            }
        });
        LinearLayout llYearMember  = (LinearLayout) findViewById(R.id.llYearMember);
        llYearMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(ChoiceMemberMoreDialog.MORE_YEAR);
            }
        });
        LinearLayout llVipYearMember = (LinearLayout) findViewById(R.id.llVipYearMember);
        llVipYearMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(ChoiceMemberMoreDialog.MORE_YEAR_VIP);
            }
        });

        // Visibility is set after the click listeners, so a hidden row keeps its listener but
        // cannot be tapped; for example, an empty strYear leaves only the quarter and VIP year
        // rows.
        if(StringUtils.isSpace(strQuarter)){
            llQuarterMember.setVisibility(View.GONE);
        }
        if(StringUtils.isSpace(strYear)){
            llYearMember.setVisibility(View.GONE);
        }
        if(StringUtils.isSpace(strVipYear)){
            llVipYearMember.setVisibility(View.GONE);
        }
    }

    /**
     * The listener runs at once and the dismiss follows 250 ms later, so a second tap within that
     * window reports again. Without a listener a tap does nothing and the dialog stays open.
     */
    private void clickItem(int type) {
        if(mListener != null) {
            mListener.choiceItem(type);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    ChoiceMemberMoreDialog.this.dismiss();
                }
            },250);
        }
    }

}
