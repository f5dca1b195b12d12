/*
 * Finds ten views by id in a view tree and stores each in the field of MyMessageAc with the same
 * name; unbind sets all ten fields back to null. The binding keeps the activity in target from
 * construction until unbind, and unbind may run only once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;

public class MyMessageAc_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind sets it to null, and a null value marks
   * the bindings as already cleared.
   */
  private MyMessageAc target;

  /**
   * Searches the window's decor view, so the activity must already have set its content view or
   * the required lookups fail.
   */
  public MyMessageAc_ViewBinding(MyMessageAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyMessageAc_ViewBinding(MyMessageAc target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
    // from source or the view is not of the given class. A layout change therefore fails here
    // rather than as a later null field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rvMessage, "field 'rvMessage'", RecyclerView.class);
    target.rvThumb = Utils.findRequiredViewAsType(source, R.id.rvThumb, "field 'rvThumb'", RecyclerView.class);
    target.tvMessageEmpty = Utils.findRequiredViewAsType(source, R.id.tvMessageEmpty, "field 'tvMessageEmpty'", TextView.class);
    target.tvMessageThumb = Utils.findRequiredViewAsType(source, R.id.tvMessageThumb, "field 'tvMessageThumb'", TextView.class);
    target.tvChoiceMessage = Utils.findRequiredViewAsType(source, R.id.tvChoiceMessage, "field 'tvChoiceMessage'", TextView.class);
    target.tvChoiceThumb = Utils.findRequiredViewAsType(source, R.id.tvChoiceThumb, "field 'tvChoiceThumb'", TextView.class);
    target.llFrameContent = Utils.findRequiredViewAsType(source, R.id.llFrameContent, "field 'llFrameContent'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    MyMessageAc target = this.target;
    // Clearing the reference before the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotal = null;
    target.rvMessage = null;
    target.rvThumb = null;
    target.tvMessageEmpty = null;
    target.tvMessageThumb = null;
    target.tvChoiceMessage = null;
    target.tvChoiceThumb = null;
    target.llFrameContent = null;
  }
}
