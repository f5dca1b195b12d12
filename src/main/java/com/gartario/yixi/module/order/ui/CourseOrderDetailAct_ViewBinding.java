/*
 * ButterKnife binding for CourseOrderDetailAct. The constructor looks up each annotated view by id
 * in the source view, assigns it to the activity's field, and wires the three clickable views to
 * the activity's onClick. unbind undoes this by clearing the fields and listeners, and it can run
 * only once per binding.
 */
package com.gartario.yixi.module.order.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class CourseOrderDetailAct_ViewBinding implements Unbinder {
  private CourseOrderDetailAct target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. viewBack and
   * click_pay_content have no field in the activity, so these are their only references.
   */
  private View viewChangeCodeView;
  private View viewBackView;
  private View viewPayContentView;

  public CourseOrderDetailAct_ViewBinding(CourseOrderDetailAct target) {
    // When only the activity is given, views are looked up from its window's decor view, which
    // covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseOrderDetailAct_ViewBinding(final CourseOrderDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field description, if the id is missing from the layout or
    // the view has the wrong type. The layout must therefore contain all of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tvPayContent, "field 'tvPayContent'", TextView.class);
    target.tvWanxiangCourse = Utils.findRequiredViewAsType(source, R.id.tvWanxiangCourse, "field 'tvWanxiangCourse'", TextView.class);
    target.tvOrderAcount = Utils.findRequiredViewAsType(source, R.id.tvOrderAcount, "field 'tvOrderAcount'", TextView.class);
    target.viewQrCode = Utils.findRequiredViewAsType(source, R.id.viewQrCode, "field 'viewQrCode'", LinearLayout.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    target.tv_change_mobile = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile, "field 'tv_change_mobile'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // viewChangeCode is both a field and a click target, so it is found once, cast to
    // LinearLayout, and then given its listener.
    view = Utils.findRequiredView(source, R.id.viewChangeCode, "field 'viewChangeCode' and method 'onClick'");
    target.viewChangeCode = Utils.castView(view, R.id.viewChangeCode, "field 'viewChangeCode'", LinearLayout.class);
    viewChangeCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap cannot copy
    // twice or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_change_code = Utils.findRequiredViewAsType(source, R.id.tv_change_code, "field 'tv_change_code'", TextView.class);
    // This id has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_pay_content, "method 'onClick'");
    viewPayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseOrderDetailAct target = this.target;
    // A second call throws. The target is nulled before anything else, so a repeat call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, after which the activity's
    // getters return null.
    target.toolbar = null;
    target.orderName = null;
    target.orderNum = null;
    target.tvBuyPrice = null;
    target.tvOrderDate = null;
    target.tvPayContent = null;
    target.tvWanxiangCourse = null;
    target.tvOrderAcount = null;
    target.viewQrCode = null;
    target.ll_change = null;
    target.tv_change_mobile = null;
    target.tvTips = null;
    target.viewChangeCode = null;
    target.tv_change_code = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    viewChangeCodeView.setOnClickListener(null);
    viewChangeCodeView = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewPayContentView.setOnClickListener(null);
    viewPayContentView = null;
  }
}
