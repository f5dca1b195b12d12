/*
 * A refresh header that inflates view_refresh_data_header into itself. CustomPullRefreshLayout
 * creates one for each of its instances through the one-argument constructor.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartario.yixi.R;

public class CustomRefreshHeaderLayout extends LinearLayout {

    private ImageView refreshIcon;
    private AnimationDrawable animationDrawable;

    public CustomRefreshHeaderLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CustomRefreshHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Attaching with true makes the inflated views children of this LinearLayout, so all of the
     * header's visible content comes from that layout file.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_refresh_data_header, this, true);
    }
}
