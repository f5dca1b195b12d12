/*
 * Rounds the two top corners through the parent's clip path and leaves the bottom corners square.
 */
package com.jalromex.widget.shadow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有上边两个角是圆角的图片
 */
public class UpRoundImageView extends RoundImageView {

    public UpRoundImageView(Context context) {
        super(context);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float[] radii() {
        // The first two pairs are top-left and top-right; the bottom pairs stay 0.
        return new float[]{round, round, round, round, 0, 0, 0, 0};
    }
}
