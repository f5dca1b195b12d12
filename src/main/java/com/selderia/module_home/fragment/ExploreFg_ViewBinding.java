/*
 * Connects seven views of the explore layout to the fragment's fields right after inflation and
 * releases them on unbind, so the fragment can use homeSticky, tabSegment and the rest only
 * between these two calls.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.SearchStickyNaviLayout;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.module_base.widget.CustomToolbarHome;

public class ExploreFg_ViewBinding implements Unbinder {
  private ExploreFg target;

  public ExploreFg_ViewBinding(ExploreFg target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws during
    // construction, so the layout must hold all seven views with matching types.
    target.homeSticky = Utils.findRequiredViewAsType(source, R.id.homeSticky, "field 'homeSticky'", SearchStickyNaviLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbarHome.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", ConstraintLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExploreFg target = this.target;
    // A repeated unbind throws because target was already cleared; after unbind, fragment code
    // that touches these fields meets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSticky = null;
    target.llSearch = null;
    target.toolbar = null;
    target.ivSearch = null;
    target.top_view = null;
    target.tabSegment = null;
    target.contentViewPager = null;
  }
}
