/*
 * Binds five views of a MyAdviceAddDetailAc by resource id: toolbar, back button, title,
 * right-side image and a ViewPager. unbind nulls them again. The constructor sets every field in
 * one pass, and unbind clears its stored target first, so only the first call succeeds.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyAdviceAddDetailAc_ViewBinding implements Unbinder {
  private MyAdviceAddDetailAc target;

  /**
   * Uses the decor view as the search root, so the activity's layout must already be set.
   */
  public MyAdviceAddDetailAc_ViewBinding(MyAdviceAddDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is missing or the view is not the
   * requested class.
   */
  public MyAdviceAddDetailAc_ViewBinding(MyAdviceAddDetailAc target, View source) {
    this.target = target;

    // The toolbar is a CustomToolbar, and ivBack is taken from the id viewBack.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.viewText = Utils.findRequiredViewAsType(source, R.id.viewText, "field 'viewText'", TextView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'viewRight'", ImageView.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // A null target here means unbind already ran, so the call throws.
    MyAdviceAddDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.viewText = null;
    target.viewRight = null;
    target.contentViewPager = null;
  }
}
