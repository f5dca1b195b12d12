/*
 * Binds eight views of MyInfoAc, from the toolbar to two EditTexts and a count TextView, and
 * clears each one on unbind. The one-argument constructor searches the decor view, so it needs the
 * content view already set. Lookups run in order, and the first missing or mistyped view throws,
 * leaving the earlier fields assigned.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyInfoAc_ViewBinding implements Unbinder {
  private MyInfoAc target;

  @UiThread
  public MyInfoAc_ViewBinding(MyInfoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoAc_ViewBinding(MyInfoAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.viewText = Utils.findRequiredViewAsType(source, R.id.viewText, "field 'viewText'", TextView.class);
    // ivUserPhoto and ivCamera are plain ImageView lookups, so a custom image view in the layout
    // still passes as long as it extends ImageView.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tvContentNum, "field 'tvContentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoAc target = this.target;
    // Thrown when unbind runs again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.viewText = null;
    target.ivUserPhoto = null;
    target.ivCamera = null;
    target.etNickname = null;
    target.etSign = null;
    target.tvContentNum = null;
  }
}
