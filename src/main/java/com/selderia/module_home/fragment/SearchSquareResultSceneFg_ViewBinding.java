/*
 * Binds the scene-search views of a SearchSquareResultSceneFg layout. The constructor finds each
 * view by id in the source view and stores it in the matching target field, and unbind later sets
 * all those fields back to null. It covers the same scene fields, with the same ids, as the
 * SearchSquareResultFg binding, but none of the video ones.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class SearchSquareResultSceneFg_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to reject repeated calls.
   */
  private SearchSquareResultSceneFg target;

  /**
   * source must contain every id looked up below. A missing or wrongly typed view makes the
   * constructor throw partway through, leaving the remaining fields unset.
   */
  public SearchSquareResultSceneFg_ViewBinding(SearchSquareResultSceneFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.llFrameScene = Utils.findRequiredViewAsType(source, R.id.llFrameScene, "field 'llFrameScene'", LinearLayoutCompat.class);
    target.llFrameSearchConfig = Utils.findRequiredViewAsType(source, R.id.llFrameSearchConfig, "field 'llFrameSearchConfig'", LinearLayoutCompat.class);
    target.tvBtnCity = Utils.findRequiredViewAsType(source, R.id.tvBtnCity, "field 'tvBtnCity'", TextView.class);
    target.tvBtnYear = Utils.findRequiredViewAsType(source, R.id.tvBtnYear, "field 'tvBtnYear'", TextView.class);
    target.llFrameSceneJoin = Utils.findRequiredViewAsType(source, R.id.llFrameSceneJoin, "field 'llFrameSceneJoin'", LinearLayoutCompat.class);
    target.tvJoinTitle = Utils.findRequiredViewAsType(source, R.id.tvJoinTitle, "field 'tvJoinTitle'", TextView.class);
    target.rvJoin = Utils.findRequiredViewAsType(source, R.id.rvJoin, "field 'rvJoin'", RecyclerView.class);
    // Looked up without a class, so the field gets an untyped View.
    target.viewLineScene = Utils.findRequiredView(source, R.id.viewLineScene, "field 'viewLineScene'");
    target.llFrameSceneNewest = Utils.findRequiredViewAsType(source, R.id.llFrameSceneNewest, "field 'llFrameSceneNewest'", LinearLayoutCompat.class);
    target.tvSceneNewestTitle = Utils.findRequiredViewAsType(source, R.id.tvSceneNewestTitle, "field 'tvSceneNewestTitle'", TextView.class);
    target.rvSceneNewest = Utils.findRequiredViewAsType(source, R.id.rvSceneNewest, "field 'rvSceneNewest'", RecyclerView.class);
    target.rvSearchResultScene = Utils.findRequiredViewAsType(source, R.id.rvSearchResultScene, "field 'rvSearchResultScene'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSquareResultSceneFg target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the thirteen fields set in the constructor; keep both lists in step when a
    // view is added.
    target.tvEmpty = null;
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
