/*
 * Binds six views of the SearchSquareAc layout into the activity's fields and releases them on
 * unbind. Construct the binding once, after the content view exists, and unbind it once. Each
 * lookup is required, so construction fails if the layout lacks any of these ids or holds a
 * different view class under one of them.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.widget.ClearEditText;

public class SearchSquareAc_ViewBinding implements Unbinder {
  private SearchSquareAc target;

  public SearchSquareAc_ViewBinding(SearchSquareAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchSquareAc_ViewBinding(SearchSquareAc target, View source) {
    this.target = target;

    // etSearch must be a ClearEditText or a subclass of it; the cast is checked, and a mismatch
    // throws instead of assigning.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    target.llSmartTag = Utils.findRequiredViewAsType(source, R.id.llSmartTag, "field 'llSmartTag'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchSquareAc target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.tabSegment = null;
    target.contentViewPager = null;
    target.llSmartTag = null;
    target.llResult = null;
  }
}
