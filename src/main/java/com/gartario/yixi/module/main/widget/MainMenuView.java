/*
 * A selectable menu item that inflates an icon-above-title layout into itself and reads its icon,
 * its text and its initial selected state from XML attributes. It can switch between this look and
 * a "back to top" look. The icon's tag records which look is showing. showHide compares the tag so
 * that repeated calls change nothing, showOriginal resets both the tag and the image, and
 * getIconTag reports the tag so callers can tell the state.
 */
package com.gartario.yixi.module.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartario.yixi.R;

public class MainMenuView extends LinearLayout {

    ImageView mIcon;
    TextView mTitle;
    private int imgResId;
    private int txtResId;

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_main_menu, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainMenuViewStyle);
        // Indices are positions in the MainMenuViewStyle array: 0 is the selected flag, 1 the icon
        // and 2 the text. A missing resource reads as 0 and a missing flag as false.
        imgResId = ta.getResourceId(1, 0);
        txtResId = ta.getResourceId(2, 0);
        boolean action = ta.getBoolean(0, false);

        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mIcon.setImageResource(imgResId);
        mTitle.setText(txtResId);
        if (action) checkAction(true);
        // Recycled only after every attribute read, because a TypedArray cannot be read once it is
        // returned.
        ta.recycle();
        replaceFont(mTitle, context);
    }

    private void replaceFont(TextView tv, Context context) {
        tv.setTypeface(Typeface.createFromAsset(context.getApplicationContext()
                .getAssets(), "fonts/SourceHanSerifCN-Bold.ttf"));
        tv.setIncludeFontPadding(false);
    }


    public void checkAction(boolean action) {
        mIcon.setSelected(action);
        mTitle.setSelected(action);
    }

    public void showHide(boolean backTop) {
        if (backTop) {
            // The null check must come first, since unboxing a null tag with the int cast throws.
            if (mIcon.getTag() != null && (int) mIcon.getTag() == R.drawable.icon_back_top)
                return;
            mIcon.setTag(R.drawable.icon_back_top);
            mTitle.setText(R.string.back_top);
        } else {
            if (mIcon.getTag() != null && (int) mIcon.getTag() == imgResId) return;
            mIcon.setTag(imgResId);
            mTitle.setText(txtResId);
            checkAction(true);
        }
    }

    public void showOriginal() {
        mIcon.setTag(imgResId);
        mIcon.setImageResource(imgResId);
        mTitle.setText(txtResId);
        checkAction(false);
    }


    /**
     * Returns -1 until showHide or showOriginal has first set a tag.
     */
    public int getIconTag() {
        if (mIcon.getTag() == null) return -1;
        return (int) mIcon.getTag();
    }
}
