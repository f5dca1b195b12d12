// Stand-in for XUI (not served by any registry): a row of 4 code boxes filled from a hidden EditText; reports changes and the complete code.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerifyCodeEditText extends FrameLayout {

    public interface OnInputListener {
        void onComplete(String input);

        void onChange(String input);

        void onClear();
    }

    /**
     * The box count is fixed at 4 and the AttributeSet is never read for box settings, unlike XUI,
     * whose VerifyCodeEditText takes the number and style of its boxes from layout attributes.
     */
    private static final int NUMBER = 4;

    private final TextView[] mBoxes = new TextView[NUMBER];
    private final EditText mEditText;
    private OnInputListener mListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.leftMargin = lp.rightMargin = (int) (6 * density);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInput(s.toString());
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void onInput(String input) {
        for (int i = 0; i < NUMBER; i++) {
            mBoxes[i].setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
        }
        if (mListener == null) {
            return;
        }
        if (input.isEmpty()) {
            mListener.onClear();
        } else {
            mListener.onChange(input);
            if (input.length() == NUMBER) {
                mListener.onComplete(input);
            }
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void clearInputValue() {
        mEditText.setText("");
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }
}
