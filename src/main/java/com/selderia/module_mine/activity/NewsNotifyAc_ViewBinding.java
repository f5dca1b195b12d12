/*
 * Assigns the eight views that NewsNotifyAc uses, which are its toolbar, its back image and the
 * two notification entries with their dot images and texts, and releases them on unbind. The
 * one-argument constructor searches the window decor view, so the content view must be set first.
 * Each lookup throws an IllegalStateException naming the field when the id is missing or the view
 * has the wrong type.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class NewsNotifyAc_ViewBinding implements Unbinder {
  private NewsNotifyAc target;

  @UiThread
  public NewsNotifyAc_ViewBinding(NewsNotifyAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsNotifyAc_ViewBinding(NewsNotifyAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    // Both entry frames must be ConstraintLayouts, matching the field types that NewsNotifyAc
    // declares.
    target.clFrameMessage = Utils.findRequiredViewAsType(source, R.id.clFrameMessage, "field 'clFrameMessage'", ConstraintLayout.class);
    target.ivLogoDot = Utils.findRequiredViewAsType(source, R.id.ivLogoDot, "field 'ivLogoDot'", ImageView.class);
    target.tvSystemNotify = Utils.findRequiredViewAsType(source, R.id.tvSystemNotify, "field 'tvSystemNotify'", TextView.class);
    target.clFrameMySuggest = Utils.findRequiredViewAsType(source, R.id.clFrameMySuggest, "field 'clFrameMySuggest'", ConstraintLayout.class);
    target.ivSuggestDot = Utils.findRequiredViewAsType(source, R.id.ivSuggestDot, "field 'ivSuggestDot'", ImageView.class);
    target.tvReplyThumb = Utils.findRequiredViewAsType(source, R.id.tvReplyThumb, "field 'tvReplyThumb'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsNotifyAc target = this.target;
    // A repeated unbind lands here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The click listeners set in NewsNotifyAc read these fields, so after unbind they would find
    // null views.
    target.toolbar = null;
    target.ivBack = null;
    target.clFrameMessage = null;
    target.ivLogoDot = null;
    target.tvSystemNotify = null;
    target.clFrameMySuggest = null;
    target.ivSuggestDot = null;
    target.tvReplyThumb = null;
  }
}
