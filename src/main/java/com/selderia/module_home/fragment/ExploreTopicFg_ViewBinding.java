/*
 * Binds ExploreTopicFg's two RecyclerViews, its TextView and its LinearLayoutCompat from the root
 * view, and clears them on unbind. Each lookup must find its id with the expected type. unbind
 * nulls the stored target before clearing fields, so calling it twice throws
 * IllegalStateException.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class ExploreTopicFg_ViewBinding implements Unbinder {
  private ExploreTopicFg target;

  public ExploreTopicFg_ViewBinding(ExploreTopicFg target, View source) {
    this.target = target;

    target.rvSubCategory = Utils.findRequiredViewAsType(source, R.id.rvSubCategory, "field 'rvSubCategory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.llSubCategory = Utils.findRequiredViewAsType(source, R.id.llSubCategory, "field 'llSubCategory'", LinearLayoutCompat.class);
  }

  /**
   * Clears the four view fields so the fragment holds none of them after unbind.
   */
  @Override
  public void unbind() {
    ExploreTopicFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSubCategory = null;
    target.tvTitle = null;
    target.rvContent = null;
    target.llSubCategory = null;
  }
}
