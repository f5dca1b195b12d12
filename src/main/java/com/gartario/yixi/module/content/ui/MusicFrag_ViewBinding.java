/*
 * ButterKnife binding for MusicFrag. The constructor looks up the id of each @BindView field in
 * the given root view and assigns the typed result to that field, and unbind sets every one back
 * to null. The binding holds the fragment in target until unbind, which can run only once.
 */
package com.gartario.yixi.module.content.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class MusicFrag_ViewBinding implements Unbinder {
  private MusicFrag target;

  public MusicFrag_ViewBinding(MusicFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view is not of the given class. A layout change therefore breaks at bind
    // time, not later in the presenter.
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.musicBack = Utils.findRequiredViewAsType(source, R.id.music_back, "field 'musicBack'", ImageView.class);
    target.musicPlay = Utils.findRequiredViewAsType(source, R.id.music_play, "field 'musicPlay'", ImageView.class);
    target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekbar'", SeekBar.class);
    target.musicCurrent = Utils.findRequiredViewAsType(source, R.id.music_current, "field 'musicCurrent'", TextView.class);
    target.musicTotal = Utils.findRequiredViewAsType(source, R.id.music_total, "field 'musicTotal'", TextView.class);
    target.musicBgRl = Utils.findRequiredViewAsType(source, R.id.music_bg_rl, "field 'musicBgRl'", RelativeLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // MusicFrag declares viewTime as a plain View, so no cast is needed and findRequiredView is
    // used instead.
    target.viewTime = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime'");
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.musicStop = Utils.findRequiredViewAsType(source, R.id.music_stop, "field 'musicStop'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicFrag target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references into the discarded view hierarchy,
    // and from here on its getters return null.
    target.musicName = null;
    target.musicBack = null;
    target.musicPlay = null;
    target.musicSeekbar = null;
    target.musicCurrent = null;
    target.musicTotal = null;
    target.musicBgRl = null;
    target.tvSpeed = null;
    target.viewTime = null;
    target.tvCurrent = null;
    target.tvTotal = null;
    target.musicStop = null;
  }
}
