/*
 * Follows the same flow as its sibling. Attributes set the icon, the text and the selected state
 * at inflation. showHide swaps between the "back to top" text and the configured text, keeping the
 * icon tag as the marker of the current state. showOriginal restores the configured image and text
 * and clears the selection. Because the marker is the icon's tag, callers read the state through
 * getIconTag.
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

/**
 * Uses the view_scene_menu layout with the same attributes and behaviour as MainMenuView.
 */
public class SceneMenuView extends LinearLayout {

    ImageView mIcon;
    TextView mTitle;
    private int imgResId;
    private int txtResId;

    public SceneMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.view_scene_menu, this, true);
        // Reads the MainMenuViewStyle styleable, so the same XML attributes configure both menu
        // views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainMenuViewStyle);
        imgResId = ta.getResourceId(1, 0);
        txtResId = ta.getResourceId(2, 0);
        boolean action = ta.getBoolean(0, false);

        mIcon = findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mIcon.setImageResource(imgResId);
        mTitle.setText(txtResId);
        if (action) checkAction(true);
        ta.recycle();
        // Loads the typeface from the application's assets on each construction. Without
        // setIncludeFontPadding(false), this font adds extra vertical padding to the title.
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
            if (mIcon.getTag() != null && (int) mIcon.getTag() == R.drawable.icon_back_top)
                return;
            mIcon.setTag(R.drawable.icon_back_top);
            mTitle.setText(R.string.back_top);
        } else {
            // Switching back compares against imgResId. If the attribute was missing, both the tag
            // and imgResId are 0 and the early return applies.
            if (mIcon.getTag() != null && (int) mIcon.getTag() == imgResId) return;
            mIcon.setTag(imgResId);
            mTitle.setText(txtResId);
            checkAction(true);
        }
    }

    /**
     * Unlike showHide(false), this resets the image and deselects, and it skips the equality
     * check, so it always rewrites the views.
     */
    public void showOriginal() {
        mIcon.setTag(imgResId);
        mIcon.setImageResource(imgResId);
        mTitle.setText(txtResId);
        checkAction(false);
    }

    /**
     * -1 means that neither showHide nor showOriginal has run yet.
     */
    public int getIconTag() {
        if (mIcon.getTag() == null) return -1;
        return (int) mIcon.getTag();
    }
}
