/*
 * Looks up five views of a MyOrderFg by id in a root view and assigns them to its fields: an empty
 * text, a list, and an exchange area with an input field and a button text. unbind nulls all five
 * fields.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyOrderFg_ViewBinding implements Unbinder {
  private MyOrderFg target;

  public MyOrderFg_ViewBinding(MyOrderFg target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.llFrameExchange = Utils.findRequiredViewAsType(source, R.id.llFrameExchange, "field 'llFrameExchange'", LinearLayoutCompat.class);
    // The field, its R.id name and the quoted description all read et_input; changing one alone
    // breaks the build or misnames the field in the error.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tvBtnExchange = Utils.findRequiredViewAsType(source, R.id.tvBtnExchange, "field 'tvBtnExchange'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderFg target = this.target;
    // Guard against a double unbind: the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.rvContent = null;
    target.llFrameExchange = null;
    target.et_input = null;
    target.tvBtnExchange = null;
  }
}
