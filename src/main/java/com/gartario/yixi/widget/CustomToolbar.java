/*
 * A Toolbar that shows its title in its own TextView, added as a centered child, in place of the
 * built-in title, and that re-centers the navigation button and menu. The title view is created on
 * the first non-empty setTitle using the stored text appearance and color, so those setters work
 * before and after the view exists. Centering reads private Toolbar fields by reflection inside a
 * posted Runnable each time the navigation icon changes.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import com.gartario.yixi.R;
import com.gartario.yixi.utils.Tools;

import java.lang.reflect.Field;

public class CustomToolbar extends Toolbar {

    private CharSequence mTitleText;
    private TextView mTitleTextView;
    private int mTitleTextAppearance;
    /**
     * Defaults to black. setTitle treats 0 as unset, so a color of 0 is never applied to a newly
     * created title view.
     */
    private int mTitleTextColor = Color.BLACK;

    public CustomToolbar(Context context) {
        super(context);
        resolveAttribute(context, null, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttribute(context, attrs, R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resolveAttribute(context, attrs, defStyle);
    }

    /**
     * Reads only the title text appearance and sends it through setTitleTextAppearance, so the id
     * is stored even before any title view exists.
     */
    private void resolveAttribute(Context context, AttributeSet attrs, int defStyle) {
        Context c = getContext();
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(c, attrs, androidx.appcompat.R.styleable.Toolbar,
                defStyle, 0);
        // title text appearance
        int textAppearance = a.getResourceId(27, 0);
        // 0 means the attribute is absent, so nothing is stored.
        if (textAppearance != 0) {
            setTitleTextAppearance(c, textAppearance);
        }
        a.recycle();
    }

    /**
     * Returns the last non-empty title passed to setTitle, or null if there was none; the
     * superclass title is not consulted.
     */
    @Override
    public CharSequence getTitle() {
        return mTitleText;
    }

    /**
     * A null or empty title never clears the current one: the text and mTitleText keep their
     * previous values.
     */
    @Override
    public void setTitle(CharSequence title) {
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
                if (mTitleTextColor != 0) {
                    mTitleTextView.setTextColor(mTitleTextColor);
                }
            }
            // Adds the view only once, because a later call finds it already parented to this
            // toolbar.
            if (mTitleTextView.getParent() != this) {
                addCenterView(mTitleTextView);
            }
        }
        // This matches the earlier emptiness check, so the text is set exactly when the title is
        // non-empty.
        if (mTitleTextView != null && !Tools.isNullOrEmpty(title)) {
            mTitleTextView.setText(title);
            mTitleText = title;
        }

        // No title view exists yet only when every title so far was empty, and then there is
        // nothing to style.
        if (mTitleTextView == null) {
            return;
        }
        // The style is reapplied on every call, so bold, 18 sp and the 10-em cap override what the
        // text appearance sets for those properties.
        mTitleTextView.setTypeface(Tools.getTextType(getContext()), Typeface.BOLD);
        mTitleTextView.setTextSize(18);
        mTitleTextView.setMaxEms(10);
    }

    /**
     * Used by addCenterView when the title view has no params, and by any other child added
     * without params: wrap content, centered.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /**
     * Stores the id for a title view created later and applies it now if one exists. super is not
     * called, so the built-in title is not styled.
     */
    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        mTitleTextAppearance = resId;
        if (mTitleTextView != null) {
            mTitleTextView.setTextAppearance(context, resId);
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        mTitleTextColor = color;
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    /**
     * Every icon change, including null, schedules re-centering.
     */
    @Override
    public void setNavigationIcon(Drawable icon) {
        super.setNavigationIcon(icon);
        setGravityCenter();
    }

    /**
     * When visibilityMenu is false the navigation icon is removed; when it is true the icon is
     * left as it was.
     */
    public void setTitle(@StringRes int title, boolean visibilityMenu) {
        String text = getContext().getString(title);
        setTitle(text, visibilityMenu);
    }

    public void setTitle(String title, boolean visibilityMenu) {
        setTitle(title);
        //hide the navigation icon when it is not wanted
        if (!visibilityMenu) {
            setNavigationIcon(null);
        }
    }

    /**
     * Gives the child Toolbar.LayoutParams: no params gives the centered default, other types are
     * converted, and matching ones are used as they are.
     */
    private void addCenterView(View child) {
        final ViewGroup.LayoutParams vlp = child.getLayoutParams();
        final LayoutParams lp;

        if (vlp == null) {
            lp = generateDefaultLayoutParams();
        } else if (!checkLayoutParams(vlp)) {
            lp = generateLayoutParams(vlp);
        } else {
            lp = (LayoutParams) vlp;
        }
        addView(child, lp);
    }

    /**
     * Posted so the work runs later on the UI thread, after the current call returns.
     */
    public void setGravityCenter() {
        this.post(new Runnable() {
            @Override
            public void run() {
                setCenter("mNavButtonView");
                setCenter("mMenuView");
            }
        });
    }

    /**
     * Looks up the field on the direct superclass only, so this works while CustomToolbar extends
     * Toolbar directly. Called on a subclass, it would search CustomToolbar and hit
     * NoSuchFieldException.
     */
    private void setCenter(String action) {
        try {
            Field navButtonViewField = this.getClass().getSuperclass().getDeclaredField(action);
            navButtonViewField.setAccessible(true);
            Object navButtonViewObject = navButtonViewField.get(this);
            // Null means Toolbar has not created that view yet.
            if (navButtonViewObject == null) {
                return;
            }
            if (navButtonViewObject instanceof View) {
                View innerView = (View) navButtonViewObject;
                ViewGroup.LayoutParams params = innerView.getLayoutParams();
                // Toolbar.LayoutParams extends ActionBar.LayoutParams, so the toolbar's own
                // children pass this check.
                if (params instanceof ActionBar.LayoutParams) {
                    ((ActionBar.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    innerView.setLayoutParams(params);
                }
            }
        } catch (NoSuchFieldException e) {
            // A failure is only logged, and the view stays where Toolbar placed it.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
