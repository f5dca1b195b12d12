/*
 * Binds WanxiangSummaryFg's list, subject title, author frame, avatar, author name and intro, and
 * speaker intro views from source by id, failing if any is missing or of the wrong type. unbind
 * nulls the same seven fields so the fragment stops holding its views.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class WanxiangSummaryFg_ViewBinding implements Unbinder {
  private WanxiangSummaryFg target;

  public WanxiangSummaryFg_ViewBinding(WanxiangSummaryFg target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tvSubjectTitle, "field 'tvSubjectTitle'", TextView.class);
    target.clFrameAuth = Utils.findRequiredViewAsType(source, R.id.clFrameAuth, "field 'clFrameAuth'", ConstraintLayout.class);

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tvAuthName, "field 'tvAuthName'", TextView.class);
    target.tvAuthIntro = Utils.findRequiredViewAsType(source, R.id.tvAuthIntro, "field 'tvAuthIntro'", TextView.class);
    target.tvSpeakerIntro = Utils.findRequiredViewAsType(source, R.id.tvSpeakerIntro, "field 'tvSpeakerIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    WanxiangSummaryFg target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields cleared here match the seven bound in the constructor; adding a binding
    // means adding its clearing line as well.
    target.rvContent = null;
    target.tvSubjectTitle = null;
    target.clFrameAuth = null;
    target.ivAvatar = null;
    target.tvAuthName = null;
    target.tvAuthIntro = null;
    target.tvSpeakerIntro = null;
  }
}
