/*
 * A Toolbar subclass that shows its title in a TextView supplied from outside rather than in the
 * built-in title. It also wires a back button and a right-hand image. Child views default to
 * centred wrap-content layout. initEvents must be called before setTitle, setRightImg or
 * setOnRightImgClickListener. Until then the stored views are null and those calls silently do
 * nothing.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

public class CustomToolbarEx extends Toolbar {
    private CharSequence mTitleText;
    private TextView mTitleTextView;
    private ImageView viewBack;
    private ImageView viewRight;

    public CustomToolbarEx(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbarEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbarEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }

    private void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr) {

        Context toobarContext = getContext();
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(toobarContext, attrs, R.styleable.Toolbar, defStyleAttr, 0);

        // A resource id of 0 means the style sets no title appearance, so the inherited appearance
        // is left as it is.
        final int titleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        if (titleTextAppearance != 0) {
            this.setTitleTextAppearance(toobarContext,titleTextAppearance);
        }

        a.recycle();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes the text to the external view instead of calling super. Titles set before
        // initEvents are discarded, not replayed once the view arrives.
        if (null != mTitleTextView) {
            mTitleTextView.setText(title);
        }
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without explicit params are sized to their content and centred, which
        // keeps an inflated title view in the middle.
        final LayoutParams lp = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Each null argument leaves the previously stored view untouched. The single listener is
     * attached only to the back view; the right image is wired separately.
     */
    public void initEvents(ImageView viewBack, TextView mTitleTextView, ImageView viewRight, View.OnClickListener onClickListener) {
        if (null != mTitleTextView) {
            this.mTitleTextView = mTitleTextView;
        }
        if (null != viewRight) {
            this.viewRight = viewRight;
        }
        if (null != viewBack) {
            this.viewBack = viewBack;
            this.viewBack.setOnClickListener(onClickListener);
        }
    }


    public void setOnRightImgClickListener(View.OnClickListener onClickListener){
        if(null != viewRight ){
            viewRight.setOnClickListener(onClickListener);
        }
    }

    public void setRightImg(Drawable drawable){
        if(null != viewRight ){
            // A null drawable hides the image with GONE, so it takes no space. Any other drawable
            // makes it visible and replaces its image. For example, setRightImg(null) and then
            // setRightImg(d) shows d again.
            if(null == drawable){
                viewRight.setVisibility(View.GONE);
            }else{
                viewRight.setVisibility(View.VISIBLE);
                viewRight.setImageDrawable(drawable);
            }
        }
    }

}
