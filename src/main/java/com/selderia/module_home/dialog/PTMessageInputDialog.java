/*
 * Shows a text box for a message to one user, saving a draft under that user's id as the text
 * changes. Sending checks the length, gives the text to OnInputListener and dismisses. The dialog
 * makes no network call itself.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_util.InputTools;
import com.jalromex.module_base.base_util.YixiToastUtils;

public class PTMessageInputDialog extends Dialog{

	public interface OnInputListener {
		void inputMessage(String msg, int user_id);
	}
	private static String TAG = "yixiAndroid:PTMessageInputDialog";
	private Context context;
	private int user_id;
	private String comment_hit = "好好沟通会使人心情愉悦哦~"; //编辑框的提示文字
	private OnInputListener mListener;
	private TextView tvBtnSend;
	/**
	 * The draft key is this prefix plus "_" and user_id, so each user has a separate draft.
	 */
	private String keyLastMessage = "last_message_pt";

	public PTMessageInputDialog(Context context, int themeResId, int user_id, OnInputListener mListener)
	{
		super(context,themeResId);
		this.context = context;
		this.user_id = user_id;
		this.mListener = mListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String last_message = MMKVUtils.getString(keyLastMessage+"_"+user_id,"");

		tvBtnSend = findViewById(R.id.tvBtnSend);
		EditText et_input = findViewById(R.id.et_input);
		et_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit saves the trimmed text as the draft and sets the button to
				// grey/disabled when blank or blue/enabled otherwise. Text of 1000 or more
				// characters shows the limit toast.
				String message = s.toString().trim();
				MMKVUtils.put(keyLastMessage+"_"+user_id,message);
				if (StringUtils.isSpace(message)){
					if (tvBtnSend!=null){
						tvBtnSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_btn_5_grey));
						tvBtnSend.setEnabled(false);
					}
				}else {
					if (tvBtnSend!=null){
						tvBtnSend.setBackground(getContext().getResources().getDrawable(R.drawable.shape_red_btn_5_blue));
						tvBtnSend.setEnabled(true);
					}
					if (message.length()>999){
						YixiToastUtils.toast(context,"已超字数上限（1000字）",0,false);
					}
				}
			}
		});


		tvBtnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = et_input.getText().toString().trim();
				if (StringUtils.isSpace(message)){
					YixiToastUtils.toast(context,"请先输入内容后再发布哦",0,false);
				}else {
					// Accepts 1 to 999 trimmed characters. The listener gets the trimmed text, and
					// the dialog closes whether or not a listener is set.
					if (message.length()>999){
						YixiToastUtils.toast(context,"已超字数上限（1000字）",0,false);
					}else {
						if (mListener!=null){
							mListener.inputMessage(message,user_id);
						}
						dismiss();

					}
				}
			}
		});

		if (!StringUtils.isSpace(comment_hit)){
			et_input.setHint(comment_hit);
		}
		InputTools.showSoftInput(et_input);
		// Restoring the draft runs the watcher, which enables the send button; the cursor is then
		// moved to the end.
		if (!StringUtils.isSpace(last_message)){
			et_input.setText(last_message);
			et_input.setSelection(last_message.length());
		}
	}
}
