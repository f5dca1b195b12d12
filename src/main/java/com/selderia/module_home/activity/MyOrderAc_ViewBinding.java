/*
 * Finds four views by id, including a TabSegment and a ViewPager, and assigns them to the fields
 * of MyOrderAc with the same names. unbind releases them once, and a second call throws.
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

public class MyOrderAc_ViewBinding implements Unbinder {
  private MyOrderAc target;

  /**
   * Uses the window's decor view as the search root, so it works only after the activity has set
   * its content view.
   */
  public MyOrderAc_ViewBinding(MyOrderAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderAc_ViewBinding(MyOrderAc target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderAc target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tabSegment = null;
    target.contentViewPager = null;
  }
}
