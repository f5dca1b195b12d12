/*
 * Butter Knife binding for VideoCacheFragment: the constructor fills rvData from the given root
 * view, and unbind nulls that field and drops the target reference.
 */
package com.gartario.yixi.module.mine.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;

public class VideoCacheFragment_ViewBinding implements Unbinder {
  private VideoCacheFragment target;

  public VideoCacheFragment_ViewBinding(VideoCacheFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCacheFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
