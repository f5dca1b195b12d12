/*
 * A Toolbar subclass for a bar with one right-hand image and no back button. It applies the
 * style's title appearance, centres children by default, and keeps a right image view passed in
 * from outside. initEvents must be called first. Until then the listener and image setters find no
 * view and do nothing.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

public class CustomToolbarHome extends Toolbar {
    private CharSequence mTitleText;
    private ImageView viewRight;

    public CustomToolbarHome(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbarHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbarHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }

    private void resolveAttribute(Context context, AttributeSet attrs, int defStyleAttr) {

        Context toobarContext = getContext();
        // Styles are read from the view's own context with the given default style attribute; the
        // array is recycled before returning.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(toobarContext, attrs, R.styleable.Toolbar, defStyleAttr, 0);


        // Zero means the attribute is absent, so the existing title appearance stays in place.
        final int titleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        if (titleTextAppearance != 0) {
            this.setTitleTextAppearance(toobarContext,titleTextAppearance);
        }

        a.recycle();
    }


    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children lacking their own layout params become wrap-content and centred in the bar.
        final LayoutParams lp = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * A null argument keeps any view stored earlier instead of clearing it.
     */
    public void initEvents( ImageView viewRight) {
        if (null != viewRight) {
            this.viewRight = viewRight;
        }
    }


    /**
     * Ignored if no right view has been registered, so it must follow initEvents.
     */
    public void setOnRightImgClickListener(View.OnClickListener onClickListener){
        if(null != viewRight ){
            viewRight.setOnClickListener(onClickListener);
        }
    }

    public void setRightImg(Drawable drawable){
        if(null != viewRight ){
            // Null hides the view with GONE. A non-null drawable makes the view visible and sets
            // it as the image, so the same call both shows and updates the icon.
            if(null == drawable){
                viewRight.setVisibility(View.GONE);
            }else{
                viewRight.setVisibility(View.VISIBLE);
                viewRight.setImageDrawable(drawable);
            }
        }
    }

}
