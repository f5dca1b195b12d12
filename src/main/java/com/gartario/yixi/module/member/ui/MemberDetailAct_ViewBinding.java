/*
 * Binds the views of MemberDetailAct's layout to its fields and clears them again. tvEquity and
 * buyMember are both fields and click targets, so each is found once as a plain view, cast to
 * TextView, and kept in a private field for unbind. Every other view is only looked up and
 * assigned. unbind nulls the target first, so it can succeed only once.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.jalromex.module_base.widget.CustomToolbar;
import com.gartario.yixi.widget.XRichText;

public class MemberDetailAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind can detect it and throw.
   */
  private MemberDetailAct target;

  /**
   * Held only so unbind can detach the listener set on tvEquity.
   */
  private View tvEquityView;

  private View buyMemberView;

  @UiThread
  public MemberDetailAct_ViewBinding(MemberDetailAct target) {
    // Roots the search at the decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailAct_ViewBinding(final MemberDetailAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.crData = Utils.findRequiredViewAsType(source, R.id.crData, "field 'crData'", CustomRecyclerView.class);
    // No type is given here, so viewBuy, viewLine and viewTips accept any View subclass.
    target.viewBuy = Utils.findRequiredView(source, R.id.viewBuy, "field 'viewBuy'");
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tvEquity, "field 'tvEquity' and method 'onClick'");
    // castView throws with the field's name if the found view is not a TextView.
    target.tvEquity = Utils.castView(view, R.id.tvEquity, "field 'tvEquity'", TextView.class);
    tvEquityView = view;
    // Clicks on tvEquity and buyMember both go to the activity's onClick, which separates them by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyMember, "field 'buyMember' and method 'onClick'");
    target.buyMember = Utils.castView(view, R.id.buyMember, "field 'buyMember'", TextView.class);
    buyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTips = Utils.findRequiredView(source, R.id.viewTips, "field 'viewTips'");
    // The view must be an XRichText, the custom rich-text type that the presenter reaches through
    // getTvTips.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", XRichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailAct target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.crData = null;
    target.viewBuy = null;
    target.viewLine = null;
    target.tvEquity = null;
    target.tvPrice = null;
    target.buyMember = null;
    target.viewTips = null;
    target.tvTips = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    tvEquityView.setOnClickListener(null);
    tvEquityView = null;
    buyMemberView.setOnClickListener(null);
    buyMemberView = null;
  }
}
