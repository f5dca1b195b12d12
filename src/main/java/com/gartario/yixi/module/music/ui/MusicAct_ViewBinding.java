/*
 * Assigns MusicAct's annotated view fields from the views under a source view, and unbind sets
 * them back to null, which can succeed only once. No click listeners are attached here, so unbind
 * only has fields to clear. The one-argument constructor searches the window's decor view, so the
 * content view must be set before binding.
 */
package com.gartario.yixi.module.music.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class MusicAct_ViewBinding implements Unbinder {
  private MusicAct target;

  public MusicAct_ViewBinding(MusicAct target) {
    // Searching from the decor view covers the whole inflated layout of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MusicAct_ViewBinding(MusicAct target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in the message, if the layout has no view with
    // that id; the typed variant also fails when the view has the wrong class.
    target.view_test = Utils.findRequiredView(source, R.id.test_view, "field 'view_test'");
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.musicBack = Utils.findRequiredViewAsType(source, R.id.music_back, "field 'musicBack'", ImageView.class);
    target.musicPlay = Utils.findRequiredViewAsType(source, R.id.music_play, "field 'musicPlay'", ImageView.class);
    target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekbar'", SeekBar.class);
    target.musicCurrent = Utils.findRequiredViewAsType(source, R.id.music_current, "field 'musicCurrent'", TextView.class);
    target.musicTotal = Utils.findRequiredViewAsType(source, R.id.music_total, "field 'musicTotal'", TextView.class);
    target.musicBgRl = Utils.findRequiredViewAsType(source, R.id.music_bg_rl, "field 'musicBgRl'", RelativeLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.viewTime = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime'");
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.musicStop = Utils.findRequiredViewAsType(source, R.id.music_stop, "field 'musicStop'", ImageView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
  }

  @Override
  public void unbind() {
    MusicAct target = this.target;
    // The first unbind clears target, so any further call fails here instead of running the field
    // resets again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_test = null;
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
    target.viewBottom = null;
  }
}
