/*
 * Binds the list view of a MusicCacheFragment by id into rvData, and unbind clears it again.
 * unbind may run only once.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;

public class MusicCacheFragment_ViewBinding implements Unbinder {
  private MusicCacheFragment target;

  /**
   * The caller passes the fragment's inflated root as the source, because a fragment has no window
   * of its own.
   */
  public MusicCacheFragment_ViewBinding(MusicCacheFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicCacheFragment target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
