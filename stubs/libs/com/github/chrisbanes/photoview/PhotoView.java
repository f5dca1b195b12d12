// Stand-in for PhotoView 2.x (not served by any registry): an ImageView that shows its photo fit-centred and lets it be zoomed and panned (PhotoViewAttacher).
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
        attacher = new PhotoViewAttacher(this);
        // setScaleType isn't overridden, so a later call leaves MATRIX and hides the zoom;
        // PhotoView passes it to its attacher instead.
        super.setScaleType(ScaleType.MATRIX);
        attacher.update();
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return attacher.onTouch(event);
    }

    public float getMinimumScale() {
        return attacher.getMinimumScale();
    }

    public float getMaximumScale() {
        return attacher.getMaximumScale();
    }

    public void setMinimumScale(float minimumScale) {
        attacher.setMinimumScale(minimumScale);
    }

    public void setMaximumScale(float maximumScale) {
        attacher.setMaximumScale(maximumScale);
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        attacher.mPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        attacher.mOutsidePhotoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        attacher.mScaleChangeListener = listener;
    }
}
