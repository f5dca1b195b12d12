/*
 * Wires the views of the member purchase result screen to the fields of a MemberBuyResultAct and
 * releases them later. The constructor looks up each required view by id under a root view and
 * casts it to the field's type. It also puts debouncing click listeners on the back button and the
 * pay-content row, and both forward to the activity's single onClick method. The stored target and
 * the two listener views are the state that unbind reads, so unbind must follow the constructor
 * and can succeed only once.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MemberBuyResultAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private MemberBuyResultAct target;

  /**
   * Kept only so unbind can remove its click listener, since the activity has no field for this
   * view.
   */
  private View viewBackView;

  /**
   * Held for the same reason as the back view: the pay-content row is a click target with no field
   * on the activity.
   */
  private View clickPayContentView;

  @UiThread
  public MemberBuyResultAct_ViewBinding(MemberBuyResultAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout. Call this only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBuyResultAct_ViewBinding(final MemberBuyResultAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tvPayContent, "field 'tvPayContent'", TextView.class);
    target.tvWanxiangCourse = Utils.findRequiredViewAsType(source, R.id.tvWanxiangCourse, "field 'tvWanxiangCourse'", TextView.class);
    target.tvWanxiangNote = Utils.findRequiredViewAsType(source, R.id.tvWanxiangNote, "field 'tvWanxiangNote'", TextView.class);
    target.llMemberValid = Utils.findRequiredViewAsType(source, R.id.llMemberValid, "field 'llMemberValid'", LinearLayout.class);
    target.tvWanxiangBegin = Utils.findRequiredViewAsType(source, R.id.tvWanxiangBegin, "field 'tvWanxiangBegin'", TextView.class);
    target.tvWanxiangEnd = Utils.findRequiredViewAsType(source, R.id.tvWanxiangEnd, "field 'tvWanxiangEnd'", TextView.class);
    target.llMemberExpress = Utils.findRequiredViewAsType(source, R.id.llMemberExpress, "field 'llMemberExpress'", LinearLayout.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tvConsigneeName, "field 'tvConsigneeName'", TextView.class);
    target.tvConsigneeMobile = Utils.findRequiredViewAsType(source, R.id.tvConsigneeMobile, "field 'tvConsigneeMobile'", TextView.class);
    target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tvConsigneeAddress, "field 'tvConsigneeAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    // The debouncing listener ignores clicks that follow too closely on one already being handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay-content row is bound the same way as the back view and reaches the same onClick,
    // where the activity tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.click_pay_content, "method 'onClick'");
    clickPayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyResultAct target = this.target;
    // The target is cleared before the fields, so a repeated unbind finds null here and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivState = null;
    target.tvTitle = null;
    target.tvBuyPrice = null;
    target.tvOrderNumber = null;
    target.tvPayContent = null;
    target.tvWanxiangCourse = null;
    target.tvWanxiangNote = null;
    target.llMemberValid = null;
    target.tvWanxiangBegin = null;
    target.tvWanxiangEnd = null;
    target.llMemberExpress = null;
    target.tvConsigneeName = null;
    target.tvConsigneeMobile = null;
    target.tvConsigneeAddress = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from views that
    // may outlive it.
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    clickPayContentView.setOnClickListener(null);
    clickPayContentView = null;
  }
}
