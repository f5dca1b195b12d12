/*
 * Connects MediaTvAct's annotated fields to the views under a source view and routes viewBack1
 * clicks to the activity's onClick. unbind reverses both steps by setting every field to null and
 * removing the listener, and it can succeed only once. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when it runs, or the required
 * lookups throw.
 */
package com.gartario.yixi.module.music.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class MediaTvAct_ViewBinding implements Unbinder {
  private MediaTvAct target;

  private View viewBack1;

  public MediaTvAct_ViewBinding(MediaTvAct target) {
    // The decor view is the window's root, so a search from it reaches every view in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MediaTvAct_ViewBinding(final MediaTvAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the string names the field in that error
    // message.
    target.view_test = Utils.findRequiredView(source, R.id.test_view, "field 'view_test'");
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.select_tv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'select_tv'", TextView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", ImageView.class);
    target.video_stop = Utils.findRequiredViewAsType(source, R.id.video_stop, "field 'video_stop'", ImageView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.video_seekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'video_seekbar'", SeekBar.class);
    target.video_current = Utils.findRequiredViewAsType(source, R.id.video_current, "field 'video_current'", TextView.class);
    target.video_total = Utils.findRequiredViewAsType(source, R.id.video_total, "field 'video_total'", TextView.class);
    target.musicBgRl = Utils.findRequiredViewAsType(source, R.id.music_bg_rl, "field 'musicBgRl'", RelativeLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.viewBack1, "method 'onClick'");
    // Keeps the clicked view so unbind can take its listener off again.
    viewBack1 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a rapid
    // double tap calls onClick, and therefore finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MediaTvAct target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_test = null;
    target.video_title = null;
    target.select_tv = null;
    target.video_play = null;
    target.video_stop = null;
    target.tvCurrent = null;
    target.tvTotal = null;
    target.video_seekbar = null;
    target.video_current = null;
    target.video_total = null;
    target.musicBgRl = null;
    target.viewBottom = null;

    // Removing the listener drops the anonymous class's captured reference to target, so viewBack1
    // no longer keeps the activity reachable.
    viewBack1.setOnClickListener(null);
    viewBack1 = null;
  }
}
