/*
 * Toolbar variant that draws no title of its own: setTitle writes into a TextView handed in
 * through initEvents and is ignored before that. The constructors read the titleTextAppearance
 * resource and pass it to the base Toolbar's setTitleTextAppearance, and the default layout params
 * center any child. initEvents also stores the back view and sets its click listener; both views
 * are optional, and null keeps the previous one.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar whose title is shown in an externally supplied TextView.
 */
public class CustomToolbarCollect extends Toolbar {

    private TextView mTitleTextView;
    private CharSequence mTitleText;

    private ImageView viewBack;

    public CustomToolbarCollect(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbarCollect(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbarCollect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }

    /**
     * setTitleTextAppearance is not overridden here, so a nonzero id goes to the base Toolbar's
     * own handling.
     */
    private void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        Context ngonToolbar = getContext();
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(ngonToolbar, attrs,
                R.styleable.Toolbar, defStyleAttr, 0);
        int tap = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        if (tap != 0) {
            setTitleTextAppearance(ngonToolbar, tap);
        }
        a.recycle();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles set before initEvents are dropped, not cached, and super is not called, so the
        // built-in title stays unset.
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * The title view gets no listener; only the back view receives onClickListener.
     */
    public void initEvents(ImageView viewBack, TextView txtTitleView, View.OnClickListener onClickListener) {
        if (txtTitleView != null) {
            this.mTitleTextView = txtTitleView;
        }
        if (viewBack != null) {
            this.viewBack = viewBack;
            this.viewBack.setOnClickListener(onClickListener);
        }
    }

}
