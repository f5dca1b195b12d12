package com.jalromex.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * ScrollView that forwards each scroll change to any number of registered listeners, in the order
 * they were added.
 */
public class ObservableScrollView extends ScrollView {
	private ArrayList<OnScrollChangedListener> mOnScrollChangedListeners;

	public ObservableScrollView(Context context) {
		super(context);
		init ();
	}

	public ObservableScrollView (Context context, AttributeSet attrs, int defStyleAttr) {
		super (context, attrs, defStyleAttr);
		init ();
	}

	public ObservableScrollView (Context context, AttributeSet attrs) {
		super (context, attrs);
		init ();
	}

	/**
	 * Starts with room for two listeners; the list grows as needed.
	 */
	private void init () {
		mOnScrollChangedListeners = new ArrayList<OnScrollChangedListener> (2);
	}
	/**
	 * Adding the same listener twice makes it called twice per scroll.
	 */
	public void addOnScrollChangedListener (OnScrollChangedListener onScrollChangedListener) {
		mOnScrollChangedListeners.add (onScrollChangedListener);
	}
	/**
	 * Removes only one occurrence of the listener.
	 */
	public void removeOnScrollChangedListener (OnScrollChangedListener onScrollChangedListener) {
		mOnScrollChangedListeners.remove (onScrollChangedListener);
	}
	/**
	 * Super runs first, then listeners get the new (l, t) and old (oldl, oldt) scroll offsets.
	 * Listeners may be added or removed from inside the callback; the change applies from the next scroll.
	 */
	@Override
	protected void onScrollChanged (int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l,t,oldl,oldt);
		for (OnScrollChangedListener onScrollChangedListener : new ArrayList<OnScrollChangedListener> (mOnScrollChangedListeners)) {
			onScrollChangedListener.onScrollChanged(this,l,t,oldl,oldt);
		}
	}
}
