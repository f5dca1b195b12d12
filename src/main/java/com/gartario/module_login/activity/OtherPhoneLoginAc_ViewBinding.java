/*
 * Binds the seven view fields OtherPhoneLoginAc adds on top of those bound by
 * CommPhoneLoginAc_ViewBinding, searching the decor view by default. The parent constructor runs
 * first. unbind() clears this level's fields and then calls the parent's unbind(), so both levels
 * are released. A second call throws before it reaches the parent.
 */
package com.gartario.module_login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gartario.module_login.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.jalromex.module_base.widget.CustomToolbar;

public class OtherPhoneLoginAc_ViewBinding extends CommPhoneLoginAc_ViewBinding {
  /**
   * Its own reference to the target, cleared in unbind() separately from the parent's.
   */
  private OtherPhoneLoginAc target;

  public OtherPhoneLoginAc_ViewBinding(OtherPhoneLoginAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherPhoneLoginAc_ViewBinding(OtherPhoneLoginAc target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // Some IDs differ from the field names: btn_login fills mBtnLogin and viewBack fills ivBack. A
    // missing or wrongly typed view fails with the quoted field name.
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", RoundButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", MaterialEditText.class);
    target.tvPhoneStop = Utils.findRequiredViewAsType(source, R.id.tvPhoneStop, "field 'tvPhoneStop'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherPhoneLoginAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mBtnLogin = null;
    target.ivBack = null;
    target.tvAreaCode = null;
    target.ivCheck = null;
    target.et_input = null;
    target.tvPhoneStop = null;

    super.unbind();
  }
}
