/*
 * Finds three views by id, a CustomToolbar, an ImageView and a NoScrollViewPager, and assigns them
 * to fields of MyReplyThumbAc; unbind clears them once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.NoScrollViewPager;

public class MyReplyThumbAc_ViewBinding implements Unbinder {
  private MyReplyThumbAc target;

  /**
   * Needs the content view to be set first, because the lookup root is the window's decor view.
   */
  public MyReplyThumbAc_ViewBinding(MyReplyThumbAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReplyThumbAc_ViewBinding(MyReplyThumbAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // ivBack is read from R.id.viewBack, not from an id named after the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyReplyThumbAc target = this.target;
    // A repeat unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.contentViewPager = null;
  }
}
