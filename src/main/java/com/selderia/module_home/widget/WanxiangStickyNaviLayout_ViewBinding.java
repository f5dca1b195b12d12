/*
 * Binds the single NestedScrollView of a WanxiangStickyNaviLayout into its rvContent field. unbind
 * later drops that reference and the stored target, so each binding can be released only once.
 */
package com.selderia.module_home.widget;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class WanxiangStickyNaviLayout_ViewBinding implements Unbinder {
  private WanxiangStickyNaviLayout target;

  @UiThread
  public WanxiangStickyNaviLayout_ViewBinding(WanxiangStickyNaviLayout target) {
    // The layout serves as its own search root, so rvContent must be the layout itself or one of
    // its descendants.
    this(target, target);
  }

  @UiThread
  public WanxiangStickyNaviLayout_ViewBinding(WanxiangStickyNaviLayout target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WanxiangStickyNaviLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
