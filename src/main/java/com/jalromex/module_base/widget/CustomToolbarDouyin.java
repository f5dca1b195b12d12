/*
 * A Toolbar subclass whose children default to centred wrap-content layout. It also holds back and
 * share image views that the caller passes in. initEvents must run first: it stores the views and
 * wires the back click, and only after that can setOnShareClickListener reach the share view.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

public class CustomToolbarDouyin extends Toolbar {

    private ImageView viewBack;
    private ImageView ivShare;


    public CustomToolbarDouyin(Context context) {
        super(context);
        // The one- and two-argument constructors pass R.attr.toolbarStyle as the default style
        // attribute, so all three constructors resolve styles the same way.
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbarDouyin(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbarDouyin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }

    private void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        Context toobarContext = getContext();
        // Reads the Toolbar styleable through the view's own context rather than the parameter;
        // the typed array has to be recycled before the method returns.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(toobarContext, attrs, R.styleable.Toolbar, defStyleAttr, 0);

        a.recycle();
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Any child added without its own params gets wrap-content size with centre gravity, so a
        // custom view inflated inside sits in the middle of the bar.
        final LayoutParams lp = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * A null argument keeps whatever view was stored earlier. Only the back view receives the
     * listener here; the share view gets its own through setOnShareClickListener.
     */
    public void initEvents(ImageView viewBack, ImageView ivShare, View.OnClickListener onClickListener) {
        if (null != ivShare) {
            this.ivShare = ivShare;
        }
        if (null != viewBack) {
            this.viewBack = viewBack;
            this.viewBack.setOnClickListener(onClickListener);
        }
    }


    /**
     * Does nothing while initEvents has not yet stored a share view, so the listener is dropped
     * rather than kept for later.
     */
    public void setOnShareClickListener(View.OnClickListener onClickListener){
        if(null != ivShare ){
            ivShare.setOnClickListener(onClickListener);
        }
    }



}
