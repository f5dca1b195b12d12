/*
 * Shows a payment-success dialog whose only wired action is closing it through the close icon. The
 * event listener interface declares no methods, so setting a listener does not change the dialog's
 * behavior.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selderia.module_home.R;

public class PaySuccessDialog extends Dialog {

	public interface OnEventListener {
	}
	private static final String TAG = "yixiAndroid:PaySuccessDialog";
	private Context mContext;
	private PaySuccessDialog.OnEventListener mOnEventListener = null;

	public PaySuccessDialog(Context context , int themeResId) {
		super(context,themeResId);
		mContext = context;
	}

	public void setOnEventListener(PaySuccessDialog.OnEventListener listener){
		mOnEventListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView ivClose = findViewById(R.id.ivClose);
		// The click handler is attached only if the layout has an ivClose view.
		if (ivClose!=null){
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

	}

}
