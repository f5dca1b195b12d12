/*
 * Shows a two-button confirm or cancel dialog from a fixed layout, filling its title, tip and
 * button labels from the strings given to the constructor. The views are looked up and filled only
 * in onCreate, so the strings must be set before the dialog is first shown. Each button calls its
 * listener and then dismisses the dialog, so both listeners must be supplied.
 */
package com.jalromex.module_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalromex.module_base.R;

public class AssertDialog extends Dialog {

    //文本
    private String strTitle, strTip, strCancel, strAssert;

    //回调
    private OnAssertListener mAssertListener;
    private OnCancelListener mCancelListener;

    private Context context;

    /**
     * The assetn argument becomes the confirm button label, and the context is kept but not read
     * here.
     */
    public AssertDialog(Context context, int themeResId, String title, String tip, String cancel, String assetn, OnAssertListener assertListener, OnCancelListener cancelListener) {
        super(context, themeResId);
        this.context = context;
        this.mAssertListener = assertListener;
        this.mCancelListener = cancelListener;
        this.strTitle = title;
        this.strTip = tip;
        this.strCancel = cancel;
        this.strAssert = assetn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_assert_layout);

        TextView tvTitle = (TextView) findViewById(R.id.tv_assert_title);
        // Only a null title hides the header; an empty string leaves it visible but blank.
        if (strTitle == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(strTitle);
        }
        TextView tvTip = (TextView) findViewById(R.id.tv_content);
        tvTip.setText(strTip);

        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setText(strCancel);
        TextView tvAssert = (TextView) findViewById(R.id.tv_ok);
        tvAssert.setText(strAssert);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                mCancelListener.cancelFinished();
                dismiss();
            }
        });

        tvAssert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so a dialog built without an assert listener throws on
                // this tap.
                mAssertListener.assertFinished();
                dismiss();
            }
        });

    }

    public interface OnAssertListener {
        void assertFinished();
    }

    public interface OnCancelListener {
        void cancelFinished();
    }

}
