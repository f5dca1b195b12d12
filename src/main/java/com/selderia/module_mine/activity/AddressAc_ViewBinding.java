/*
 * Binds the eight views of the address form into AddressAc and releases them on unbind. The
 * one-argument constructor searches from the decor view and needs the content view already set;
 * the other constructor searches from the given root. A missing or mistyped view throws and stops
 * binding at that field, leaving the earlier fields assigned.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class AddressAc_ViewBinding implements Unbinder {
  private AddressAc target;

  @UiThread
  public AddressAc_ViewBinding(AddressAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAc_ViewBinding(AddressAc target, View source) {
    this.target = target;

    target.viewText = Utils.findRequiredViewAsType(source, R.id.viewText, "field 'viewText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // ivBack comes from the viewBack id, unlike the other fields, which are named after their ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // llFrameArea is bound as a LinearLayout, so the element with this id in the layout must be
    // one or a subclass; otherwise the type check throws.
    target.llFrameArea = Utils.findRequiredViewAsType(source, R.id.llFrameArea, "field 'llFrameArea'", LinearLayout.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewText = null;
    target.toolbar = null;
    target.ivBack = null;
    target.etName = null;
    target.etPhone = null;
    target.llFrameArea = null;
    target.tvArea = null;
    target.etAddress = null;
  }
}
