/*
 * Fills the settings activity's view fields from a view tree and clears them again. Each field is
 * looked up by its layout id and cast to the field's declared type through Butterknife's
 * required-view helper, which fails if an id is absent or the view has another type, so the layout
 * must contain all nineteen views. The one-argument constructor uses the activity window's decor
 * view as the tree. unbind nulls the target reference first and then every field, so it can run
 * only once.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class SettingsAc_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound. It stays non-null from construction until unbind,
   * and unbind reads null here as the sign of a second call.
   */
  private SettingsAc target;

  @UiThread
  public SettingsAc_ViewBinding(SettingsAc target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found. The activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAc_ViewBinding(SettingsAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The field name and the layout id differ here: ivBack is bound to the viewBack id, so
    // renaming either side means changing this line.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.clFrameMyAccount = Utils.findRequiredViewAsType(source, R.id.clFrameMyAccount, "field 'clFrameMyAccount'", ConstraintLayout.class);
    target.clFrameMyClear = Utils.findRequiredViewAsType(source, R.id.clFrameMyClear, "field 'clFrameMyClear'", ConstraintLayout.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.clFrameLogout = Utils.findRequiredViewAsType(source, R.id.clFrameLogout, "field 'clFrameLogout'", ConstraintLayout.class);
    target.clFrameMyInfo = Utils.findRequiredViewAsType(source, R.id.clFrameMyInfo, "field 'clFrameMyInfo'", ConstraintLayout.class);
    target.clFrameMyAddress = Utils.findRequiredViewAsType(source, R.id.clFrameMyAddress, "field 'clFrameMyAddress'", ConstraintLayout.class);
    target.sbtnAutoPlay = Utils.findRequiredViewAsType(source, R.id.sbtnAutoPlay, "field 'sbtnAutoPlay'", SwitchButton.class);
    target.clFrameNightMode = Utils.findRequiredViewAsType(source, R.id.clFrameNightMode, "field 'clFrameNightMode'", ConstraintLayout.class);
    target.switchNight = Utils.findRequiredViewAsType(source, R.id.switchNight, "field 'switchNight'", SwitchButton.class);
    target.clFrameNotify = Utils.findRequiredViewAsType(source, R.id.clFrameNotify, "field 'clFrameNotify'", ConstraintLayout.class);
    target.llFrameNotify = Utils.findRequiredViewAsType(source, R.id.llFrameNotify, "field 'llFrameNotify'", LinearLayoutCompat.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
    target.clFrameQA = Utils.findRequiredViewAsType(source, R.id.clFrameQA, "field 'clFrameQA'", ConstraintLayout.class);
    target.ivAdviceDot = Utils.findRequiredViewAsType(source, R.id.ivAdviceDot, "field 'ivAdviceDot'", ImageView.class);
    target.clFrameAbout = Utils.findRequiredViewAsType(source, R.id.clFrameAbout, "field 'clFrameAbout'", ConstraintLayout.class);
    target.ivAboutDot = Utils.findRequiredViewAsType(source, R.id.ivAboutDot, "field 'ivAboutDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAc target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from holding views of a torn-down layout after
    // unbind.
    target.toolbar = null;
    target.ivBack = null;
    target.clFrameMyAccount = null;
    target.clFrameMyClear = null;
    target.tvCacheSize = null;
    target.tvLogout = null;
    target.clFrameLogout = null;
    target.clFrameMyInfo = null;
    target.clFrameMyAddress = null;
    target.sbtnAutoPlay = null;
    target.clFrameNightMode = null;
    target.switchNight = null;
    target.clFrameNotify = null;
    target.llFrameNotify = null;
    target.tvNotify = null;
    target.clFrameQA = null;
    target.ivAdviceDot = null;
    target.clFrameAbout = null;
    target.ivAboutDot = null;
  }
}
