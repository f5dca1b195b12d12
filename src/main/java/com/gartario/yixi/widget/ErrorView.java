/*
 * A RelativeLayout holding one message TextView from view_error. CustomRecyclerView uses it for
 * both its empty and error states, setting the text, the top drawable and the top offset.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.gartario.yixi.R;
import com.gartario.yixi.utils.SystemUtil;

public class ErrorView extends RelativeLayout {
    TextView tv;
    Context mContext;

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getUi(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getUi(context);
    }

    private void getUi(Context context) {
        mContext = context;
        int layoutResId = R.layout.view_error;
        View v = LayoutInflater.from(context).inflate(layoutResId, this, true);
        tv = (TextView) v.findViewById(R.id.error_content);
    }

    /**
     * The resource id is resolved through the context saved in getUi.
     */
    public void setTextValue(@StringRes int strid) {
        setTextValue(mContext.getString(strid));
    }

    public void setTextValue(String text) {
        tv.setText(text);
    }

    /**
     * 0 clears the top drawable, and the left, right and bottom drawables are cleared on every
     * call.
     */
    public void setDrawableTop(int drawableId) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
    }

    /**
     * Replaces the text view's layout params entirely, so any rules from the layout XML are
     * dropped. top is converted from dp by SystemUtil.dp2px, and the text stays centered in the
     * parent.
     */
    public void setMarginLayout(int top) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, SystemUtil.dp2px(top), 0, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(params);
    }
}
