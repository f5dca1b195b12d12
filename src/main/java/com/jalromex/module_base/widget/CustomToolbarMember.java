/*
 * A Toolbar subclass with an external title TextView, a back button and two optional right-hand
 * images, "more" and share. Each image can be shown, hidden or given a click handler on its own.
 * initEvents stores the views and attaches the shared listener to the back view only. Every other
 * setter, and setTitle, checks for a stored view and does nothing until initEvents has supplied
 * it.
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

public class CustomToolbarMember extends Toolbar {
    private CharSequence mTitleText;
    private TextView mTitleTextView;
    private ImageView viewBack;
    private ImageView ivMore;
    private ImageView ivShare;


    public CustomToolbarMember(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbarMember(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbarMember(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }

    private void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr) {

        Context toobarContext = getContext();
        // Reads Toolbar attributes through the view's context; recycling the array is required
        // once the title appearance has been read.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(toobarContext, attrs, R.styleable.Toolbar, defStyleAttr, 0);

        // Returns 0 when no title appearance is styled, and in that case the inherited appearance
        // is kept.
        final int titleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        if (titleTextAppearance != 0) {
            this.setTitleTextAppearance(toobarContext,titleTextAppearance);
        }

        a.recycle();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so the built-in title is not set through this method. Text goes
        // only to the registered view, and calls made before registration are lost.
        if (null != mTitleTextView) {
            mTitleTextView.setText(title);
        }
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Gives children with no params of their own wrap-content size and centre gravity.
        final LayoutParams lp = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Null arguments leave earlier stored views in place, so views can be supplied across several
     * calls. The listener goes only to the back view.
     */
    public void initEvents(ImageView viewBack, TextView mTitleTextView, ImageView ivMore, ImageView ivShare, View.OnClickListener onClickListener) {
        if (null != mTitleTextView) {
            this.mTitleTextView = mTitleTextView;
        }
        if (null != ivMore) {
            this.ivMore = ivMore;
        }
        if (null != ivShare) {
            this.ivShare = ivShare;
        }
        if (null != viewBack) {
            this.viewBack = viewBack;
            this.viewBack.setOnClickListener(onClickListener);
        }
    }


    /**
     * Needs initEvents to have stored a "more" view; otherwise the listener is dropped.
     */
    public void setOnMoreClickListener(View.OnClickListener onClickListener){
        if(null != ivMore ){
            ivMore.setOnClickListener(onClickListener);
        }
    }

    public void setMoreImg(Drawable drawable){
        if(null != ivMore ){
            // Null hides the view with GONE so it frees its space. Otherwise the view is made
            // visible before the drawable is set.
            if(null == drawable){
                ivMore.setVisibility(View.GONE);
            }else{
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setImageDrawable(drawable);
            }
        }
    }


    /**
     * Like the "more" listener, this has no effect until a share view has been registered.
     */
    public void setOnShareClickListener(View.OnClickListener onClickListener){
        if(null != ivShare ){
            ivShare.setOnClickListener(onClickListener);
        }
    }

    public void setShareImg(Drawable drawable){
        if(null != ivShare ){
            // Null hides the share icon entirely. A non-null drawable shows it with that image, so
            // switching back and forth needs no separate visibility call.
            if(null == drawable){
                ivShare.setVisibility(View.GONE);
            }else{
                ivShare.setVisibility(View.VISIBLE);
                ivShare.setImageDrawable(drawable);
            }

        }
    }
}
