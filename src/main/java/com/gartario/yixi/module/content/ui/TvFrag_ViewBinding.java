/*
 * ButterKnife binding for TvFrag. The constructor finds each @BindView id under the root view
 * passed in and stores each typed view in the matching fragment field. unbind nulls all of them
 * and drops the reference to the fragment. Once unbound, this object cannot be used again, and a
 * new binding is needed for a new view.
 */
package com.gartario.yixi.module.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class TvFrag_ViewBinding implements Unbinder {
  private TvFrag target;

  public TvFrag_ViewBinding(TvFrag target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field when its id is absent or the view has a
    // different class, so the layout must keep every one of these ids with matching types.
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.viewBack1 = Utils.findRequiredViewAsType(source, R.id.viewBack1, "field 'viewBack1'", ImageView.class);
    target.select_tv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'select_tv'", TextView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", ImageView.class);
    target.video_stop = Utils.findRequiredViewAsType(source, R.id.video_stop, "field 'video_stop'", ImageView.class);
    // viewTime and viewProgre are cast to LinearLayout because TvFrag declares them with that
    // type. A different container in the layout fails here.
    target.viewTime = Utils.findRequiredViewAsType(source, R.id.viewTime, "field 'viewTime'", LinearLayout.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.viewProgre = Utils.findRequiredViewAsType(source, R.id.viewProgre, "field 'viewProgre'", LinearLayout.class);
    target.video_seekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'video_seekbar'", SeekBar.class);
    target.video_current = Utils.findRequiredViewAsType(source, R.id.video_current, "field 'video_current'", TextView.class);
    target.video_total = Utils.findRequiredViewAsType(source, R.id.video_total, "field 'video_total'", TextView.class);
  }

  @Override
  public void unbind() {
    TvFrag target = this.target;
    // Reading target into a local and clearing it first makes a repeated unbind fail fast with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments each TvFrag getter returns null until a fresh binding is made for a
    // new view.
    target.video_title = null;
    target.viewBack1 = null;
    target.select_tv = null;
    target.video_play = null;
    target.video_stop = null;
    target.viewTime = null;
    target.tvCurrent = null;
    target.tvTotal = null;
    target.viewProgre = null;
    target.video_seekbar = null;
    target.video_current = null;
    target.video_total = null;
  }
}
