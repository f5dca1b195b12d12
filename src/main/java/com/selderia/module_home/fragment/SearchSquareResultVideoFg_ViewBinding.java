/*
 * Binds the video-search views of a SearchSquareResultVideoFg layout. It looks each view up by id
 * in the source view, stores it on the target, and then nulls those fields in unbind. Its ids and
 * fields match the video part of the SearchSquareResultFg binding.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class SearchSquareResultVideoFg_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private SearchSquareResultVideoFg target;

  /**
   * Each lookup throws if source lacks the id or holds a view of another class, so source must be
   * the root of the matching layout.
   */
  public SearchSquareResultVideoFg_ViewBinding(SearchSquareResultVideoFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llFrameVideo = Utils.findRequiredViewAsType(source, R.id.llFrameVideo, "field 'llFrameVideo'", LinearLayoutCompat.class);
    target.rvSearchResultVideo = Utils.findRequiredViewAsType(source, R.id.rvSearchResultVideo, "field 'rvSearchResultVideo'", RecyclerView.class);
    target.llFrameVideoHistory = Utils.findRequiredViewAsType(source, R.id.llFrameVideoHistory, "field 'llFrameVideoHistory'", LinearLayoutCompat.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvHistoryTitle, "field 'tvHistoryTitle'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.llFrameVideoNewest = Utils.findRequiredViewAsType(source, R.id.llFrameVideoNewest, "field 'llFrameVideoNewest'", LinearLayoutCompat.class);
    target.tvVideoNewestTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoNewestTitle, "field 'tvVideoNewestTitle'", TextView.class);
    target.rvVideoNewest = Utils.findRequiredViewAsType(source, R.id.rvVideoNewest, "field 'rvVideoNewest'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSquareResultVideoFg target = this.target;
    // Rejects a second unbind rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine fields cleared here are the same nine assigned in the constructor.
    target.tvEmpty = null;
    target.llFrameVideo = null;
    target.rvSearchResultVideo = null;
    target.llFrameVideoHistory = null;
    target.tvHistoryTitle = null;
    target.rvHistory = null;
    target.llFrameVideoNewest = null;
    target.tvVideoNewestTitle = null;
    target.rvVideoNewest = null;
  }
}
