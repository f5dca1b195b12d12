/*
 * Binds ContentDetailFrag's single RecyclerView from the given root view into rvData. If the id is
 * missing or the view is the wrong type, the lookup throws. unbind clears the field, and a second
 * unbind throws because target is already null.
 */
package com.gartario.yixi.module.content.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class ContentDetailFrag_ViewBinding implements Unbinder {
  private ContentDetailFrag target;

  public ContentDetailFrag_ViewBinding(ContentDetailFrag target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContentDetailFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
