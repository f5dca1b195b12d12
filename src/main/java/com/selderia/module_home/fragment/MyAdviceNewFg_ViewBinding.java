/*
 * Finds seven views of a MyAdviceNewFg by id in the given root view and assigns them to the
 * fragment's fields. Two of them are EditText inputs and one is a RecyclerView. unbind resets all
 * seven fields to null and releases the fragment.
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

public class MyAdviceNewFg_ViewBinding implements Unbinder {
  private MyAdviceNewFg target;

  public MyAdviceNewFg_ViewBinding(MyAdviceNewFg target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is missing or its view is not the named
    // class. The layout must therefore hold all seven ids with these exact types.
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tvContentNum, "field 'tvContentNum'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.llContact, "field 'llContact'", LinearLayoutCompat.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tvBtnSubmit, "field 'tvBtnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAdviceNewFg target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentNum = null;
    target.etContent = null;
    target.etContact = null;
    target.llContact = null;
    target.tvPicNum = null;
    target.rvPicture = null;
    target.tvBtnSubmit = null;
  }
}
