/*
 * Builds a share dialog whose buttons report a fixed position to a caller-supplied listener and
 * then close it. The constructor stores the listener; onCreate wires a background area that only
 * dismisses, then initData wires six buttons, tvWeixin through tvMore, to positions 0 to 5 in that
 * order. Each view is found by id, so a view absent from the content simply gets no click handler.
 */
package com.gartario.module_vplayer.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartario.module_vplayer.R;

public class VideoSwitchShareDialog  extends Dialog {
    private Context context;
    /**
     * Receives the position of the tapped button; it may be null, in which case taps still dismiss
     * the dialog.
     */
    private OnClickListener mListener;

    public VideoSwitchShareDialog(Context context, int themeResId, OnClickListener listener) {
        super(context, themeResId);
        this.context=context;
        this.mListener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tapping ll_bottom closes the dialog without calling the listener, so the caller gets no
        // position for this kind of close.
        ConstraintLayout ll_bottom = findViewById(R.id.ll_bottom);
        if (ll_bottom!=null){
            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        initData();
    }

    /**
     * Positions are fixed here: tvWeixin 0, tvWeixinFriend 1, tvQQ 2, tvWeibo 3, tvLink 4, tvMore
     * 5. A listener that switches on the int must keep this same numbering.
     */
    private void initData() {
        TextView tvWeixin=findViewById(R.id.tvWeixin);
        if (tvWeixin!=null){
            tvWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null){
                        // The listener runs before dismiss, so it executes while the dialog is
                        // still showing.
                        mListener.clickItem(0);
                    }
                    dismiss();
                }
            });
        }
        TextView tvWeixinFriend=findViewById(R.id.tvWeixinFriend);
        if (tvWeixinFriend!=null){
            tvWeixinFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null){
                        mListener.clickItem(1);
                    }
                    dismiss();
                }
            });
        }

        TextView tvQQ=findViewById(R.id.tvQQ);
        if (tvQQ!=null){
            tvQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null){
                        mListener.clickItem(2);
                    }
                    dismiss();
                }
            });
        }
        TextView tvWeibo=findViewById(R.id.tvWeibo);
        if (tvWeibo!=null){
            tvWeibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null){
                        mListener.clickItem(3);
                    }
                    dismiss();
                }
            });
        }
        TextView tvLink=findViewById(R.id.tvLink);
        if (tvLink!=null){
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null){
                        mListener.clickItem(4);
                    }
                    dismiss();
                }
            });
        }
        TextView tvMore=findViewById(R.id.tvMore);
        if (tvMore!=null){
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener!=null){
                        mListener.clickItem(5);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Callback contract for the dialog: clickItem receives a value from 0 to 5, once per tap, just
     * before the dialog closes.
     */
    public interface OnClickListener {
        public void clickItem(int position);

    }
}
