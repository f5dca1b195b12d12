/*
 * Looks up the search screen's views in a root view, stores each one in a field of the
 * SearchHomeAc activity, and clears those fields on unbind. The one-argument constructor starts
 * the search at the activity window's decor view, so the content view must be set before it runs.
 * The two-argument constructor accepts any root. Every lookup is required: a missing id, or a view
 * of another class, stops construction with an exception that names the field. unbind may run only
 * once per instance; it drops the target and nulls each field so the activity no longer holds the
 * views.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.selderia.module_home.R;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.widget.ClearEditText;

public class SearchHomeAc_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It becomes null after unbind, and that null is what marks
   * the binding as used up.
   */
  private SearchHomeAc target;

  public SearchHomeAc_ViewBinding(SearchHomeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchHomeAc_ViewBinding(SearchHomeAc target, View source) {
    this.target = target;

    // The quoted text is used only to name the field in the error raised when the id is absent or
    // the view is not a LinearLayout.
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    target.llSee = Utils.findRequiredViewAsType(source, R.id.llSee, "field 'llSee'", LinearLayout.class);
    target.llSmartTag = Utils.findRequiredViewAsType(source, R.id.llSmartTag, "field 'llSmartTag'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.llResultPlaylist = Utils.findRequiredViewAsType(source, R.id.llResultPlaylist, "field 'llResultPlaylist'", LinearLayout.class);
    target.ivDeleteAll = Utils.findRequiredViewAsType(source, R.id.ivDeleteAll, "field 'ivDeleteAll'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.ftlHistory = Utils.findRequiredViewAsType(source, R.id.ftlHistory, "field 'ftlHistory'", FlowTagLayout.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    target.rvPlaylist = Utils.findRequiredViewAsType(source, R.id.rvPlaylist, "field 'rvPlaylist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHomeAc target = this.target;
    // Copying target to a local and nulling this.target before clearing the fields makes a second
    // call fail at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistory = null;
    target.llSee = null;
    target.llSmartTag = null;
    target.llResult = null;
    target.llResultPlaylist = null;
    target.ivDeleteAll = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.ftlHistory = null;
    target.tabSegment = null;
    target.contentViewPager = null;
    target.rvPlaylist = null;
  }
}
