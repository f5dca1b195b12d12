/*
 * Assigns the SquareAddAc activity's thirteen view fields from a root view and nulls them in
 * unbind. All lookups are required: construction throws if an id is missing or its view is not of
 * the declared class, for example UpLeftRoundImageView for rivCover. The constructor must run
 * after the layout is in place. unbind may run at most once, since a second call finds target null
 * and throws.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

public class SquareAddAc_ViewBinding implements Unbinder {
  private SquareAddAc target;

  public SquareAddAc_ViewBinding(SquareAddAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareAddAc_ViewBinding(SquareAddAc target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    // llFrameAddBtn and llFrameSquare are typed LinearLayoutCompat, while llParentOrignObject is a
    // plain LinearLayout. Each view class in the layout must match its declared type or be a
    // subclass of it.
    target.llFrameAddBtn = Utils.findRequiredViewAsType(source, R.id.llFrameAddBtn, "field 'llFrameAddBtn'", LinearLayoutCompat.class);
    target.tvBtnAdd = Utils.findRequiredViewAsType(source, R.id.tvBtnAdd, "field 'tvBtnAdd'", TextView.class);
    target.llFrameSquare = Utils.findRequiredViewAsType(source, R.id.llFrameSquare, "field 'llFrameSquare'", LinearLayoutCompat.class);
    target.rivCover = Utils.findRequiredViewAsType(source, R.id.rivCover, "field 'rivCover'", UpLeftRoundImageView.class);
    target.tvParentOrignTitle = Utils.findRequiredViewAsType(source, R.id.tvParentOrignTitle, "field 'tvParentOrignTitle'", TextView.class);
    target.tvParentOrignSubTitle = Utils.findRequiredViewAsType(source, R.id.tvParentOrignSubTitle, "field 'tvParentOrignSubTitle'", TextView.class);
    target.llFrameGoto = Utils.findRequiredViewAsType(source, R.id.llFrameGoto, "field 'llFrameGoto'", LinearLayoutCompat.class);
    target.llParentOrignObject = Utils.findRequiredViewAsType(source, R.id.llParentOrignObject, "field 'llParentOrignObject'", LinearLayout.class);
    // Field names with underscores, like et_input, match ids spelled the same way. Renaming either
    // side breaks the lookup at run time.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareAddAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor has a matching null here. A field added to one list
    // without the other would keep a view reference alive after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBtn = null;
    target.llFrameAddBtn = null;
    target.tvBtnAdd = null;
    target.llFrameSquare = null;
    target.rivCover = null;
    target.tvParentOrignTitle = null;
    target.tvParentOrignSubTitle = null;
    target.llFrameGoto = null;
    target.llParentOrignObject = null;
    target.et_input = null;
    target.rvTag = null;
  }
}
