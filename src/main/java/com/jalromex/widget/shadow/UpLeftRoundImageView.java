/*
 * Rounds only the top-left corner by reusing the parent's clipping with a different radii array.
 */
package com.jalromex.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有左上角是圆角的图片
 */
public class UpLeftRoundImageView extends RoundImageView {

    public UpLeftRoundImageView(Context context) {
        super(context);
    }

    public UpLeftRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpLeftRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float[] radii() {
        // Only the first x, y pair, which is the top-left corner, gets the radius.
        return new float[]{round, round, 0, 0, 0, 0, 0, 0};
    }
}
