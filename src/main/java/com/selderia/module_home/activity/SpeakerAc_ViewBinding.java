/*
 * Looks up ten views of the SpeakerAc layout, among them a RecyclerView and several TextViews,
 * assigns them to the activity's fields, and releases them in unbind. Each lookup is required: a
 * missing id or a wrong view class makes the constructor throw with the field named.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class SpeakerAc_ViewBinding implements Unbinder {
  private SpeakerAc target;

  public SpeakerAc_ViewBinding(SpeakerAc target) {
    // Passes the decor view to the two-argument constructor, so both paths run the same lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SpeakerAc_ViewBinding(SpeakerAc target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", TextView.class);
    target.viewBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'viewBack'", ImageView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.viewRight, "field 'viewRight'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.tvAuthIntro = Utils.findRequiredViewAsType(source, R.id.tvAuthIntro, "field 'tvAuthIntro'", TextView.class);
    target.tvAuthSlogon = Utils.findRequiredViewAsType(source, R.id.tvAuthSlogon, "field 'tvAuthSlogon'", TextView.class);
    // Only the RecyclerView reference is stored; the binding sets no adapter or layout manager on
    // it.
    target.rvSpeaker = Utils.findRequiredViewAsType(source, R.id.rvSpeaker, "field 'rvSpeaker'", RecyclerView.class);
    target.llFrameSpeaker = Utils.findRequiredViewAsType(source, R.id.llFrameSpeaker, "field 'llFrameSpeaker'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpeakerAc target = this.target;
    // Throws on a repeat call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.viewBack = null;
    target.viewRight = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSubName = null;
    target.tvAuthIntro = null;
    target.tvAuthSlogon = null;
    target.rvSpeaker = null;
    target.llFrameSpeaker = null;
  }
}
