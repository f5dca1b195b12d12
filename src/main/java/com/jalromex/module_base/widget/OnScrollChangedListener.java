/*
 * Receives a scroll view's new and previous horizontal and vertical offsets.
 */
package com.jalromex.module_base.widget;

public interface OnScrollChangedListener {
		void onScrollChanged (ObservableScrollView source, int l, int t, int oldl, int oldt);
}
