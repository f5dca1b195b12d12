/*
 * Notice dialog showing a text message, an optional link row and a close button. Tapping the link
 * row calls onClickContent on the listener set through setOnEventListener, then closes the dialog;
 * the button only closes it. Each view is looked up with a null check, so a layout that lacks any
 * of them still opens.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selderia.module_home.R;

public class CityPreDialog extends Dialog {
    private static final String TAG = "yixiAndroid:CityPreDialog";

    private Context mContext;

    private String mContent = "";
    private boolean mShowLink = false;

    public interface OnEventListener{
        void onClickContent();
    }

    private OnEventListener mOnEventListener = null;
    /**
     * The listener is read when the link row is tapped, so it may be set any time before then;
     * with a null listener the tap only closes the dialog.
     */
    public void setOnEventListener(OnEventListener listener){
        mOnEventListener = listener;
    }

    public CityPreDialog(Context context, String content,boolean showLink,int theme) {
        super(context, theme);
        mContext = context;
        mContent = content;
        mShowLink = showLink;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvContent = findViewById(R.id.tvContent);
        if(tvContent != null){
            tvContent.setText(mContent);
        }

        LinearLayoutCompat llFrameLink = findViewById(R.id.llFrameLink);
        if(llFrameLink != null){
            llFrameLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnEventListener != null){
                        mOnEventListener.onClickContent();
                    }
                    dismiss();
                }
            });

            // The link row is hidden unless showLink was true, so onClickContent can fire only in
            // that case.
            llFrameLink.setVisibility(mShowLink ? View.VISIBLE:View.GONE);
        }

        TextView tvBtnView = findViewById(R.id.tvBtnView);
        if(tvBtnView != null){
            tvBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
