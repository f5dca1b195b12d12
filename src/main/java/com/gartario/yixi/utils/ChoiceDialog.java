/*
 * Builds a two-button confirmation dialog in code. builder() creates every view and the Dialog, so
 * it must run before setMsg, setCancelable, the button setters or show, all of which use those
 * fields. Each button stays hidden until its setter is called, and any click runs the caller's
 * listener and then dismisses the dialog.
 */
package com.gartario.yixi.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 是/否 选择对话框：new ChoiceDialog(ctx).builder().setMsg(..).setPositiveButton(..).setNegativeButton(..).show()
 */
public class ChoiceDialog {

    private final Context mContext;
    /**
     * Null until builder() runs.
     */
    private Dialog dialog;
    private TextView txtMsg;
    private TextView btnPos;
    private TextView btnNeg;

    public ChoiceDialog(Context context) {
        this.mContext = context;
    }

    public ChoiceDialog builder() {
        int pad = SystemUtil.dp2px(16);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        txtMsg = new TextView(mContext);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setPadding(0, pad, 0, pad);
        root.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first, so it sits on the left, and weight 1 on both splits
        // the row equally.
        btnNeg = button();
        btnPos = button();
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog = new Dialog(mContext);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        return this;
    }

    private TextView button() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, SystemUtil.dp2px(10), 0, SystemUtil.dp2px(10));
        // A GONE button takes no space, so when only one setter is called the other button fills
        // the whole row.
        tv.setVisibility(View.GONE);
        return tv;
    }

    public ChoiceDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public ChoiceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ChoiceDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    public ChoiceDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    /**
     * A null listener is allowed, and the click then only dismisses. Calling a setter twice
     * replaces both the text and the click handler.
     */
    private ChoiceDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Fails if builder() was not called first, because dialog is still null.
     */
    public void show() {
        dialog.show();
    }
}
