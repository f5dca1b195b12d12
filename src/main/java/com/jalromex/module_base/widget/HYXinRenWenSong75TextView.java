/*
 * A TextView that uses a font loaded from the app's assets. The two constructors that take
 * attributes apply it on creation; the one-argument constructor keeps the default typeface.
 */
package com.jalromex.module_base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HYXinRenWenSong75TextView extends TextView{

    public HYXinRenWenSong75TextView(Context context) {
        super(context);
    }

    public HYXinRenWenSong75TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "HYXinRenWenSong75W.ttf"));
    }

    public HYXinRenWenSong75TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "HYXinRenWenSong75W.ttf"));
    }


    /**
     * Loads the asset font again on every call and returns it, whatever typeface was last passed
     * to setTypeface.
     */
    @Override
    public Typeface getTypeface() {
        return Typeface.createFromAsset(getContext().getAssets(), "HYXinRenWenSong75W.ttf");
    }
}
