/*
 * Binds six views of a MyAdviceAc by resource id: a toolbar, back button, title text, right-side
 * image, a TabSegment and a ViewPager. unbind nulls them again. The constructor fills all fields
 * in order, and unbind checks and clears the stored target before nulling fields, so it works only
 * once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyAdviceAc_ViewBinding implements Unbinder {
  private MyAdviceAc target;

  /**
   * The decor view root means lookups span the whole window, so the activity's layout must be set
   * before binding.
   */
  public MyAdviceAc_ViewBinding(MyAdviceAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a wrong view class throws IllegalStateException with
   * the quoted field name.
   */
  public MyAdviceAc_ViewBinding(MyAdviceAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.viewText = Utils.findRequiredViewAsType(source, R.id.viewText, "field 'viewText'", TextView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'viewRight'", ImageView.class);
    // The tab strip must be the module's own TabSegment class, and the pager a androidx ViewPager.
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A second call finds a null target and throws.
    MyAdviceAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.viewText = null;
    target.viewRight = null;
    target.tabSegment = null;
    target.contentViewPager = null;
  }
}
