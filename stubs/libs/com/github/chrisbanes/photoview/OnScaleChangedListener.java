// Stand-in for PhotoView 2.x (not served by any registry): a pinch changed the zoom by scaleFactor around (focusX, focusY).
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
