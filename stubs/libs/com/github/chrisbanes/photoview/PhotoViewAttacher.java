// Stand-in for PhotoView 2.x (not served by any registry): the zoom/pan state of a PhotoView, kept as an image matrix over the fit-centre placement; handles taps, drags, pinches and double taps.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private static final float MID_SCALE = 1.75f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private float mMinScale = 1f;
    private float mMaxScale = 3f;
    OnPhotoTapListener mPhotoTapListener;
    OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    OnScaleChangedListener mScaleChangeListener;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (mPhotoTapListener != null) {
                        mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    }
                } else if (mOutsidePhotoTapListener != null) {
                    mOutsidePhotoTapListener.onOutsidePhotoTap(mImageView);
                }
                // onTouch consumes every event, so a click listener on the view never fires on a
                // tap; PhotoView's attacher calls it here.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between MID_SCALE (capped at mMaxScale) and mMinScale; PhotoView goes
                // from min to mid, then to max, then back to min.
                float target = getScale() < MID_SCALE ? Math.min(MID_SCALE, mMaxScale) : mMinScale;
                mSuppMatrix.postScale(target / getScale(), target / getScale(), e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mScaleDetector.isInProgress()) {
                    onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mImageView.performLongClick();
            }
        });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if ((scale < mMaxScale || factor < 1f) && (scale > mMinScale || factor > 1f)) {
                    factor = Math.max(mMinScale / scale, Math.min(mMaxScale / scale, factor));
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    apply();
                    if (mScaleChangeListener != null) {
                        mScaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                }
                return true;
            }
        });
    }

    boolean onTouch(MotionEvent event) {
        ViewParent parent = mImageView.getParent();
        RectF rect = getDisplayRect();
        // Holds the parent off even when the photo is dragged against its edge, while PhotoView
        // lets the parent take the drag there.
        if (parent != null && rect != null) {
            // While the photo is wider than the view, a drag pans it instead of moving an enclosing pager.
            parent.requestDisallowInterceptTouchEvent(rect.width() > mImageView.getWidth() + 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Places the drawable fit-centred and clears the zoom. */
    void update() {
        Drawable d = mImageView.getDrawable();
        int vw = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int vh = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        checkBounds();
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /** Keeps the photo covering the view where it is larger than the view, and centred where it is smaller. */
    private void checkBounds() {
        Matrix m = new Matrix(mBaseMatrix);
        m.postConcat(mSuppMatrix);
        RectF rect = displayRect(m);
        if (rect == null) {
            return;
        }
        float vw = mImageView.getWidth();
        float vh = mImageView.getHeight();
        float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
        float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
        mSuppMatrix.postTranslate(dx, dy);
    }

    private RectF displayRect(Matrix matrix) {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /** Where the photo is drawn in the view now, or null without a drawable. */
    public RectF getDisplayRect() {
        RectF rect = displayRect(mDrawMatrix);
        return rect == null ? null : new RectF(rect);
    }

    /** Moves the photo by (dx, dy) px, as far as its edges allow. */
    public void onDrag(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        apply();
    }

    float getScale() {
        mSuppMatrix.getValues(mValues);
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X] + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    void setScale(float scale) {
        // Clamped here; PhotoView throws IllegalArgumentException for a scale outside min and max.
        float target = Math.max(mMinScale, Math.min(mMaxScale, scale));
        mSuppMatrix.setScale(target, target, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f);
        apply();
    }

    float getMinimumScale() {
        return mMinScale;
    }

    float getMaximumScale() {
        return mMaxScale;
    }

    void setMinimumScale(float minimumScale) {
        // No check against mMaxScale or MID_SCALE, unlike PhotoView, which throws on zoom levels
        // out of order.
        mMinScale = minimumScale;
    }

    void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }
}
