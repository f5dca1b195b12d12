/*
 * Wires the views of a search-result layout into fields of a SearchSquareResultFg, and later
 * releases them. The constructor looks up each view by id inside the given source view and assigns
 * it straight to the target's fields, covering both the video and the scene sections. unbind drops
 * the reference to the target and sets the same fields back to null. The constructor must run
 * before those fields are read, and unbind works only once per instance.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class SearchSquareResultFg_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields it filled; it becomes null after unbind, which is how
   * a second call is detected.
   */
  private SearchSquareResultFg target;

  /**
   * Every lookup searches inside source, so source must be the inflated root that contains all of
   * these ids. The first missing one aborts construction with an exception, and the fields after
   * it stay unassigned.
   */
  public SearchSquareResultFg_ViewBinding(SearchSquareResultFg target, View source) {
    this.target = target;

    // The quoted text names the field only for the error message. ButterKnife's lookup throws
    // IllegalStateException if the id is absent from source or the view is not of the requested
    // class.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llFrameVideo = Utils.findRequiredViewAsType(source, R.id.llFrameVideo, "field 'llFrameVideo'", LinearLayoutCompat.class);
    target.rvSearchResultVideo = Utils.findRequiredViewAsType(source, R.id.rvSearchResultVideo, "field 'rvSearchResultVideo'", RecyclerView.class);
    target.llFrameVideoHistory = Utils.findRequiredViewAsType(source, R.id.llFrameVideoHistory, "field 'llFrameVideoHistory'", LinearLayoutCompat.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvHistoryTitle, "field 'tvHistoryTitle'", TextView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.llFrameVideoNewest = Utils.findRequiredViewAsType(source, R.id.llFrameVideoNewest, "field 'llFrameVideoNewest'", LinearLayoutCompat.class);
    target.tvVideoNewestTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoNewestTitle, "field 'tvVideoNewestTitle'", TextView.class);
    target.rvVideoNewest = Utils.findRequiredViewAsType(source, R.id.rvVideoNewest, "field 'rvVideoNewest'", RecyclerView.class);
    target.llFrameScene = Utils.findRequiredViewAsType(source, R.id.llFrameScene, "field 'llFrameScene'", LinearLayoutCompat.class);
    target.llFrameSearchConfig = Utils.findRequiredViewAsType(source, R.id.llFrameSearchConfig, "field 'llFrameSearchConfig'", LinearLayoutCompat.class);
    target.tvBtnCity = Utils.findRequiredViewAsType(source, R.id.tvBtnCity, "field 'tvBtnCity'", TextView.class);
    target.tvBtnYear = Utils.findRequiredViewAsType(source, R.id.tvBtnYear, "field 'tvBtnYear'", TextView.class);
    target.llFrameSceneJoin = Utils.findRequiredViewAsType(source, R.id.llFrameSceneJoin, "field 'llFrameSceneJoin'", LinearLayoutCompat.class);
    target.tvJoinTitle = Utils.findRequiredViewAsType(source, R.id.tvJoinTitle, "field 'tvJoinTitle'", TextView.class);
    target.rvJoin = Utils.findRequiredViewAsType(source, R.id.rvJoin, "field 'rvJoin'", RecyclerView.class);
    // No class is passed here, so the field receives a plain View with no cast check.
    target.viewLineScene = Utils.findRequiredView(source, R.id.viewLineScene, "field 'viewLineScene'");
    target.llFrameSceneNewest = Utils.findRequiredViewAsType(source, R.id.llFrameSceneNewest, "field 'llFrameSceneNewest'", LinearLayoutCompat.class);
    target.tvSceneNewestTitle = Utils.findRequiredViewAsType(source, R.id.tvSceneNewestTitle, "field 'tvSceneNewestTitle'", TextView.class);
    target.rvSceneNewest = Utils.findRequiredViewAsType(source, R.id.rvSceneNewest, "field 'rvSceneNewest'", RecyclerView.class);
    target.rvSearchResultScene = Utils.findRequiredViewAsType(source, R.id.rvSearchResultScene, "field 'rvSearchResultScene'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSquareResultFg target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    // Nulling each field lets the views be released while the fragment object itself lives on.
    // This list mirrors the constructor's, so a field added there must be cleared here too.
    target.tvEmpty = null;
    target.llFrameVideo = null;
    target.rvSearchResultVideo = null;
    target.llFrameVideoHistory = null;
    target.tvHistoryTitle = null;
    target.rvHistory = null;
    target.llFrameVideoNewest = null;
    target.tvVideoNewestTitle = null;
    target.rvVideoNewest = null;
    target.llFrameScene = null;
    target.llFrameSearchConfig = null;
    target.tvBtnCity = null;
    target.tvBtnYear = null;
    target.llFrameSceneJoin = null;
    target.tvJoinTitle = null;
    target.rvJoin = null;
    target.viewLineScene = null;
    target.llFrameSceneNewest = null;
    target.tvSceneNewestTitle = null;
    target.rvSceneNewest = null;
    target.rvSearchResultScene = null;
  }
}
