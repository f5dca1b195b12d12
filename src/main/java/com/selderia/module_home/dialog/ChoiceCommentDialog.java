/*
 * Shows a bottom menu of actions for one comment and reports the tapped action to the caller as an
 * index: 0, 1 and 2 for the three selectable rows, 3 for share and 4 for complaint. Flags from the
 * constructor and setters decide which rows are visible when onCreate builds the view. Row 2 also
 * needs the logged-in user's id to equal the id passed in. The label whose index equals type is
 * drawn in the accent color, and a tap updates type and recolors before the dialog closes.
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
import com.jalromex.module_base.constant.C;

public class ChoiceCommentDialog extends Dialog {
    /**
     * Index of the highlighted label. Only 0, 1 and 2 have a label, so any other value leaves all
     * three in the default color.
     */
    private int type ;
    private Context context ;
    /**
     * Compared with the logged-in user's id to decide whether row 2 is shown.
     */
    private int userid ;
    private OnChoiceListener mListener ;
    private boolean canShare  ;
    private boolean canComplaint = false ;
    private boolean canReply = true ;
    private boolean canDelete = true ;
    public interface OnChoiceListener {
        void choiceItem(int position) ;
    }
    public ChoiceCommentDialog(@NonNull Context context, int themeResId
        , int type, int userId, boolean canShare, OnChoiceListener listener) {
        super(context, themeResId);
        this.context = context ;
        this.type = type ;
        this.userid = userId ;
        this.canShare = canShare ;
        this.mListener = listener ;

    }
    /**
     * These setters only change fields read in onCreate and initData, which run once when the
     * dialog is first created. They must therefore be called before the first show; later calls
     * leave the visible rows unchanged.
     */
    public void setCanComplaint(boolean canComplaint){
        this.canComplaint = canComplaint ;
    }
    public void setCanReply(boolean canReply){
        this.canReply = canReply ;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping the bottom area closes the dialog without reporting any choice.
        ConstraintLayout ll_bottom = this.findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        LinearLayout llShare = this.findViewById(R.id.llSelectedShare);
        if (llShare != null){
            llShare.setVisibility(canShare? View.VISIBLE : View.GONE);
        }
        LinearLayout llComplaint = this.findViewById(R.id.llComplaint);
        if (llComplaint != null){
            llComplaint.setVisibility(canComplaint? View.VISIBLE : View.GONE);
        }
        // Hiding row 0 does not remove its click handler, because initData still attaches one to
        // it.
        LinearLayout llSelected0 = this.findViewById(R.id.llSelected0);
        if (llSelected0 != null){
            llSelected0.setVisibility(canReply ? View.VISIBLE : View.GONE);
        }
        initData();
    }

    private void initSelected() {
        TextView tvSelected0 = this.findViewById(R.id.tvSelected0);
        TextView tvSelected1 = this.findViewById(R.id.tvSelected1);
        TextView tvSelected2 = this.findViewById(R.id.tvSelected2);
        // A label gets the accent color only when its index equals type. For example, type 1
        // colors tvSelected1 and leaves the other two in text_color33.
        tvSelected0.setTextColor(getContext().getResources().getColor(type == 0?com.jalromex.module_base.R.color.colorAccent: com.jalromex.module_base.R.color.text_color33));
        tvSelected1.setTextColor(getContext().getResources().getColor(type == 1?com.jalromex.module_base.R.color.colorAccent: com.jalromex.module_base.R.color.text_color33));
        tvSelected2.setTextColor(getContext().getResources().getColor(type == 2?com.jalromex.module_base.R.color.colorAccent: com.jalromex.module_base.R.color.text_color33));
    }

    private void initData() {
        initSelected();

        LinearLayout llSelected0 = this.findViewById(R.id.llSelected0);
        LinearLayout llSelected1 = this.findViewById(R.id.llSelected1);
        LinearLayout llSelected2 = this.findViewById(R.id.llSelected2);

        LinearLayout llShare = this.findViewById(R.id.llSelectedShare);
        LinearLayout llComplaint = this.findViewById(R.id.llComplaint);

        // Each handler calls dismiss() right after clickItem returns, so the dialog closes at once
        // whether or not a listener is set.
        llSelected0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(0);
                dismiss();
            }
        });
        llSelected1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(1);
                dismiss();
            }
        });
        llSelected2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(2);
                dismiss();
            }
        });
        // initData uses these views without null checks, so the layout must contain all five rows,
        // even when onCreate has hidden share or complaint.
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(3);
                dismiss();
            }
        });
        llComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(4);
                dismiss();
            }
        });
        // bMine stays false when no user is logged in, so row 2 is hidden for guests. Example:
        // userid 42 and a logged-in user whose id is 42 shows the row, provided canDelete is true.
        Boolean bMine = false;
        if(C.isLogin()){
            if((C.uVerifyEntity.getUser().getId() == userid )){
                bMine = true ;
            }
        }
        if(canDelete)
            llSelected2.setVisibility(bMine? View.VISIBLE : View.GONE);
        else
            llSelected2.setVisibility( View.GONE);
    }

    /**
     * Does nothing when the listener is null. Otherwise it stores type first, so the initSelected
     * call after the listener runs recolors the labels to the new choice. It then posts another
     * dismiss to the UI thread 250 ms later.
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
