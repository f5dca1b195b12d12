/*
 * Extends the AppCompat Toolbar so the title lives in a TextView this class creates and centers in
 * the bar, instead of the built-in title. The title appearance from the style is only stored at
 * construction and is applied when the title view is first created, with the text color defaulting
 * to black unless set. The navigation and menu buttons are centered after a post by reading
 * private Toolbar fields through reflection. The back, right-image and right-text views come from
 * outside through initEvents, and the setters that drive them do nothing until those views are
 * set.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalromex.module_base.base_util.ToolsUtil;

import java.lang.reflect.Field;

/**
 * Toolbar with a centered title view.
 */
public class CustomToolbar extends Toolbar {

    private TextView mTitleTextView;
    private TextView mBtnTextView;
    private CharSequence mTitleText;

    private ImageView viewBack;
    private ImageView viewRight;

    /**
     * Zero means unset; setTitle then falls back to black.
     */
    private int mTitleTextColor = 0;

    /**
     * A style resource held until the title view is created; 0 means none.
     */
    private int mTitleTextAppearance;

    public CustomToolbar(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttribute(context, attrs, defStyleAttr);
    }

    /**
     * Reads titleTextAppearance from the Toolbar styleable with the given default style attribute,
     * and stores it only when the resource is nonzero.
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


    /**
     * Returns the last non-empty title given to setTitle, or null before any.
     */
    @Override
    public CharSequence getTitle() {
        return mTitleText;
    }


    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title creates and re-adds nothing and leaves the stored text unchanged.
        if (!TextUtils.isEmpty(title)) {
            if (mTitleTextView == null) {
                final Context context = getContext();
                mTitleTextView = new TextView(context);
                mTitleTextView.setSingleLine();
                mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTitleTextView.setIncludeFontPadding(false);
                if (mTitleTextAppearance != 0) {
                    mTitleTextView.setTextAppearance(context, mTitleTextAppearance);
                }
                mTitleTextView.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                // Defaults to black only if no setTitleTextColor call came first.
                if (mTitleTextColor == 0)
                    mTitleTextColor = getResources().getColor(com.jalromex.module_base.R.color.black);
                mTitleTextView.setTextColor(mTitleTextColor);

            }
            // Adds the view only when it is not already a child, so repeated titles never add it
            // twice.
            if (mTitleTextView.getParent() != this) {
                addCenterView(mTitleTextView);
            }
        }
        // Text and the cached title change only when ToolsUtil.isNullOrEmpty reports false.
        if (mTitleTextView != null && !ToolsUtil.isNullOrEmpty(title)) {
            mTitleTextView.setText(title);
            mTitleText = title;
        }
        // Once the view exists, every call reapplies 17 sp and at most 10 ems, overriding any size
        // from the text appearance; with single line and END ellipsizing, longer titles are cut.
        if (mTitleTextView != null) {
            mTitleTextView.setTextSize(17);
            mTitleTextView.setMaxEms(10);
        }
    }

    /**
     * Centered default params make addCenterView put the title in the middle of the bar.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Does not call super, so the built-in title is never styled; the id affects only a title view
     * created later, not one that exists already.
     */
    @Override
    public void setTitleTextAppearance(Context context, @StyleRes int resId) {
        mTitleTextAppearance = resId;
    }

    /**
     * Also stored so a title view created later gets the same color.
     */
    @Override
    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    /**
     * Every navigation icon change, null included, schedules re-centering of the navigation and
     * menu buttons.
     */
    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(icon);
        setGravityCenter();
    }

    public void setTitle(int textRes, boolean showIcon) {
        setTitle(getContext().getString(textRes), showIcon);
    }

    /**
     * Hiding the icon passes null to setNavigationIcon, which also triggers re-centering.
     */
    public void setTitle(final String title, boolean showIcon) {
        setTitle(title);
        if (!showIcon) {
            setNavigationIcon(null);
        }
    }

    public void showTitle() {
        if (mTitleTextView != null) {
            mTitleTextView.setVisibility(VISIBLE);
        }
    }

    public void hideTitle() {
        if (mTitleTextView != null) {
            mTitleTextView.setVisibility(GONE);
        }
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Uses default centered params when the view has none, converts params that are not Toolbar
     * params, and otherwise reuses them.
     */
    private void addCenterView(View view) {
        final ViewGroup.LayoutParams vlp = view.getLayoutParams();
        final LayoutParams lp = vlp == null
                ? generateDefaultLayoutParams()
                : !checkLayoutParams(vlp)
                ? generateLayoutParams(vlp)
                : (LayoutParams) vlp;
        addView(view, lp);
    }

    public void setGravityCenter() {
        // Deferred with post, so the field lookup runs on a later turn of the message loop rather
        // than during the current call.
        post(new Runnable() {
            @Override
            public void run() {
                setCenter("mNavButtonView");
                setCenter("mMenuView");
            }
        });
    }

    // Centers a private Toolbar child view, looked up by its field name
    private void setCenter(String s) {
        try {
            // getSuperclass() expects Toolbar as the direct parent; if it is not,
            // NoSuchFieldException is only printed.
            Field mNavButtonView = getClass().getSuperclass().getDeclaredField(s);
            mNavButtonView.setAccessible(true);
            Object value = mNavButtonView.get(this);
            // A button the Toolbar has not created yet is null and is skipped.
            if (value == null) return;
            if (value instanceof View) {
                View arrowButtons = (View) value;
                android.view.ViewGroup.LayoutParams arrowParams = arrowButtons.getLayoutParams();
                // Toolbar.LayoutParams extends ActionBar.LayoutParams, so this matches the
                // children's params.
                if (arrowParams instanceof ActionBar.LayoutParams) {
                    ((ActionBar.LayoutParams) arrowParams).gravity = Gravity.CENTER;
                    // Setting the params again requests a layout so the new gravity takes effect.
                    arrowButtons.setLayoutParams(arrowParams);
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only non-null views replace the stored ones. The back view gets the listener and a
     * black-tinted back icon, while viewRight is stored without a listener until
     * setOnRightImgClickListener.
     */
    public void initEvents(ImageView viewBack, ImageView viewRight, OnClickListener onClickListener) {
        if (viewRight != null) {
            this.viewRight = viewRight;
        }
        if (viewBack != null) {
            this.viewBack = viewBack;
            this.viewBack.setOnClickListener(onClickListener);

            // Wrapping lets DrawableCompat.setTint apply the tint on every API level.
            Drawable wrapDrawable = DrawableCompat.wrap(this.getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));
            DrawableCompat.setTint(wrapDrawable, this.getResources().getColor(com.jalromex.module_base.R.color.black));
            this.viewBack.setImageDrawable(wrapDrawable);
        }
    }

    /**
     * Same as the three-argument form, and also stores the right text button, which gets no
     * listener or visibility change here.
     */
    public void initEvents(ImageView viewBack, ImageView viewRight, TextView viewBtnRight, OnClickListener onClickListener) {
        if (viewRight != null) {
            this.viewRight = viewRight;
        }
        if (viewBack != null) {
            this.viewBack = viewBack;
            this.viewBack.setOnClickListener(onClickListener);
            Drawable wrapDrawable = DrawableCompat.wrap(this.getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));
            DrawableCompat.setTint(wrapDrawable, this.getResources().getColor(com.jalromex.module_base.R.color.black));
            this.viewBack.setImageDrawable(wrapDrawable);
        }
        if (viewBtnRight != null) {
            this.mBtnTextView = viewBtnRight;
        }
    }

    public void setOnRightImgClickListener(OnClickListener onClickListener) {
        if (viewRight != null) {
            this.viewRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * Also makes the text button visible; this has no effect until initEvents has stored one.
     */
    public void setOnRightTextClickListener(OnClickListener onClickListener) {
        if (mBtnTextView != null) {
            mBtnTextView.setVisibility(VISIBLE);
            this.mBtnTextView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置rightImg的图片
     */
    public void setRightImg(Drawable drawable) {
        // Does nothing when no right image view was stored.
        if (viewRight != null) {
            //设置为null时隐藏
            if (drawable == null) {
                this.viewRight.setVisibility(GONE);
            } else {
                this.viewRight.setVisibility(VISIBLE);
                this.viewRight.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Replaces the right image view without attaching a listener; null keeps the current one.
     */
    public void setRightImg(ImageView imageView) {
        if (imageView != null) {
            this.viewRight = imageView;
        }
    }

    /**
     * The text must be non-null, since isEmpty is called on it; empty hides the button, and any
     * other text shows it with the given color.
     */
    public void setRightText(String text, int color) {
        if (mBtnTextView == null) {
            return;
        }
        if (text.isEmpty()) {
            mBtnTextView.setVisibility(GONE);
        } else {
            mBtnTextView.setVisibility(VISIBLE);
            mBtnTextView.setText(text);
            mBtnTextView.setTextColor(color);
        }
    }
}
