/*
 * Shows a welcome tip with a title, body text, an action button and a close icon. The text and
 * listener are set before the dialog is shown, and onCreate copies each non-blank string over the
 * layout defaults. The close icon logs a Umeng analytics event and then calls closeDialog, while
 * the button calls clickBtn. Both dismiss afterwards.
 */
package com.selderia.module_home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

/**
 * 欢迎语的弹窗
 */
public class YixiTipDialog extends Dialog {

    private Context mContext;
    private static final String TAG = "yixiAndroid:YixiTipDialog";

    private String mTitle;
    private String mContent;
    private String mBtnText;

    private OnEventListener mOnEventListener = null;

    public YixiTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
    }

    /**
     * These values are read only in onCreate, so they must be set before the dialog is first
     * shown.
     */
    public void setContent(String title, String content, String btnText) {
        mTitle = title;
        mContent = content;
        mBtnText = btnText;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView closeView = findViewById(R.id.ivClose);
        if (closeView != null){
            closeView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The event is logged on every close tap, whether or not a listener is set,
                    // and before the listener and dismiss run.
                    MobclickAgent.onEvent(getContext(), "v_5_0_7_event_homepage_welcome_close_click");
                    if (mOnEventListener != null) mOnEventListener.closeDialog();
                    dismiss();
                }
            });
        }

        TextView tvBtnView = findViewById(R.id.tvBtnView);
        if (tvBtnView != null) {

            // A blank label leaves the button's text from the layout.
            if (!StringUtils.isSpace(mBtnText)) tvBtnView.setText(mBtnText);

            tvBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEventListener != null) mOnEventListener.clickBtn();
                    dismiss();
                }
            });
        }


        MediumBoldTextView tvTitle = findViewById(R.id.tvTitle);
        // The title and content follow the same blank-keeps-default rule as the button label.
        if (!StringUtils.isSpace(mTitle)) tvTitle.setText(mTitle);

        TextView tvContent = findViewById(R.id.tvContent);
        if ((!StringUtils.isSpace(mContent))) tvContent.setText(mContent);

    }

    public interface OnEventListener {
        void clickBtn();

        /**
         * This is a no-op by default, so implementers need only supply clickBtn. The close icon
         * still dismisses when closeDialog is not overridden.
         */
        default void closeDialog() {}
    }
}
