/*
 * Looks up the VersionsInfoAc activity's view fields by id in its layout and clears them again on
 * unbind. Either constructor fills every field in one pass, and each lookup must succeed. unbind
 * may run only once per binding; after it, the activity's fields are null.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class VersionsInfoAc_ViewBinding implements Unbinder {
  private VersionsInfoAc target;

  /**
   * Searches from the window's decor view, so the layout holding these ids must already be set on
   * the window, or the first lookup throws.
   */
  public VersionsInfoAc_ViewBinding(VersionsInfoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionsInfoAc_ViewBinding(VersionsInfoAc target, View source) {
    this.target = target;

    // A lookup throws IllegalStateException if the id is missing under source or the view is not
    // of the given class; the quoted field name goes into that message. ivBack is found by id
    // viewBack, not by its own name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.llUserPrivacy = Utils.findRequiredViewAsType(source, R.id.llUserPrivacy, "field 'llUserPrivacy'", LinearLayout.class);
    target.llServicePrivacy = Utils.findRequiredViewAsType(source, R.id.llServicePrivacy, "field 'llServicePrivacy'", LinearLayout.class);
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.llUpgrade, "field 'llUpgrade'", LinearLayout.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.ivInfoDot = Utils.findRequiredViewAsType(source, R.id.ivInfoDot, "field 'ivInfoDot'", ImageView.class);
    target.tvYixixiaobian = Utils.findRequiredViewAsType(source, R.id.tvYixixiaobian, "field 'tvYixixiaobian'", TextView.class);
    target.llCommentRules = Utils.findRequiredViewAsType(source, R.id.llCommentRules, "field 'llCommentRules'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second call hits the null
    // check and throws instead of silently passing.
    VersionsInfoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.llUserPrivacy = null;
    target.llServicePrivacy = null;
    target.llUpgrade = null;
    target.tvCurrentVersion = null;
    target.tvVersion = null;
    target.ivInfoDot = null;
    target.tvYixixiaobian = null;
    target.llCommentRules = null;
  }
}
