/*
 * Connects the checkout activity's widget fields and its click handler to the views of the
 * inflated layout. The constructor looks up each required view under a root view, casts it to the
 * field's type and stores it on the activity. Views whose clicks the activity handles also get a
 * debouncing listener that calls onClick, and are kept in a private field here. unbind reverses
 * this: it clears every widget field, then detaches and drops every listener, and it may run only
 * once per binding.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;
import com.gartario.yixi.widget.FlowRadioGroup;

public class MemberBuyCourseAct_ViewBinding implements Unbinder {
  private MemberBuyCourseAct target;

  /**
   * Each of these views holds a listener and is kept only so unbind can detach it. viewBack, fl_1
   * and fl_2 have no widget field on the activity, so these are the only references to them.
   */
  private View viewUserInfoClick;
  private View tvBuyClick;
  private View rlCommodityClick;
  private View tvCommodityClick;
  private View tvNoteClick;
  private View rbFouClick;
  private View rbFou1Click;
  private View viewCoverAddressClick;
  private View viewBackClick;
  private View fl2Click;
  private View fl1Click;

  public MemberBuyCourseAct_ViewBinding(MemberBuyCourseAct target) {
    // For an activity, the window's decor view is the root to search, so the content view must
    // already be set for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public MemberBuyCourseAct_ViewBinding(final MemberBuyCourseAct target, View source) {
    this.target = target;

    // view is reused for each view that needs a listener, holding it from lookup through cast to
    // listener attach.
    View view;
    // If an id is absent, findRequiredViewAsType throws an IllegalStateException naming the field.
    // castView fails the same way when a view has another type, so a mismatched layout shows up
    // here rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    view = Utils.findRequiredView(source, R.id.viewUserInfo, "field 'viewUserInfo' and method 'onClick'");
    target.viewUserInfo = view;
    viewUserInfoClick = view;
    // Each listener passes the clicked view to the one onClick, which switches on its id. The
    // debouncing base class drops clicks that arrive before the main thread has run again after an
    // earlier click, and it does so across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tvMemberPrice, "field 'tvMemberPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    // When the field is a subtype, the raw view is kept for the listener while castView produces
    // the typed field. A plain View field such as viewUserInfo stores the same reference
    // unchanged.
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCommodity, "field 'rlCommodity' and method 'onClick'");
    target.rlCommodity = Utils.castView(view, R.id.rlCommodity, "field 'rlCommodity'", RelativeLayout.class);
    rlCommodityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommodity, "field 'tvCommodity' and method 'onClick'");
    target.tvCommodity = Utils.castView(view, R.id.tvCommodity, "field 'tvCommodity'", TextView.class);
    tvCommodityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
    target.tvNote = Utils.castView(view, R.id.tvNote, "field 'tvNote'", TextView.class);
    tvNoteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.viewBottom, "field 'viewBottom'", RelativeLayout.class);
    // viewAll is typed View, so it is stored without a cast, as are view_cover_member and
    // view_cover_course below.
    target.viewAll = Utils.findRequiredView(source, R.id.viewAll, "field 'viewAll'");
    target.content_iv1 = Utils.findRequiredViewAsType(source, R.id.content_iv1, "field 'content_iv1'", ImageView.class);
    target.content_tv1 = Utils.findRequiredViewAsType(source, R.id.content_tv1, "field 'content_tv1'", TextView.class);
    target.content_iv2 = Utils.findRequiredViewAsType(source, R.id.content_iv2, "field 'content_iv2'", ImageView.class);
    target.content_tv2 = Utils.findRequiredViewAsType(source, R.id.content_tv2, "field 'content_tv2'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tvCoursePrice, "field 'tvCoursePrice'", TextView.class);
    target.content1_tv1 = Utils.findRequiredViewAsType(source, R.id.content1_tv1, "field 'content1_tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbFou, "field 'rbFou' and method 'onClick'");
    target.rbFou = Utils.castView(view, R.id.rbFou, "field 'rbFou'", RadioButton.class);
    rbFouClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFou1, "field 'rbFou1' and method 'onClick'");
    target.rbFou1 = Utils.castView(view, R.id.rbFou1, "field 'rbFou1'", RadioButton.class);
    rbFou1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cover_address, "field 'view_cover_address' and method 'onClick'");
    target.view_cover_address = view;
    viewCoverAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_cover_member = Utils.findRequiredView(source, R.id.view_cover_member, "field 'view_cover_member'");
    target.view_cover_course = Utils.findRequiredView(source, R.id.view_cover_course, "field 'view_cover_course'");
    // The field name differs from its id: rgLayout is bound to flowRadioGroup, which onClick uses
    // to check buttons when a container is tapped.
    target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.rgLayout, "field 'flowRadioGroup'", FlowRadioGroup.class);
    // viewBack, fl_2 and fl_1 are looked up only for their listeners, so their description strings
    // name just the method.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_2, "method 'onClick'");
    fl2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_1, "method 'onClick'");
    fl1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and then cleared before any other work. A second call therefore
    // sees null and throws rather than running twice.
    MemberBuyCourseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the widget fields nulled, the activity no longer holds the view tree, and its getters
    // return null from here on.
    target.toolbar = null;
    target.viewUserInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvMemberName = null;
    target.tvMemberPrice = null;
    target.tvTotalPrice = null;
    target.tvBuy = null;
    target.rlCommodity = null;
    target.tvCommodity = null;
    target.tvNote = null;
    target.viewBottom = null;
    target.viewAll = null;
    target.content_iv1 = null;
    target.content_tv1 = null;
    target.content_iv2 = null;
    target.content_tv2 = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.content1_tv1 = null;
    target.rbFou = null;
    target.rbFou1 = null;
    target.view_cover_address = null;
    target.view_cover_member = null;
    target.view_cover_course = null;
    target.flowRadioGroup = null;

    // Each anonymous listener captures target, so it is detached to keep the activity from staying
    // reachable through any view that outlives the binding.
    viewUserInfoClick.setOnClickListener(null);
    viewUserInfoClick = null;
    tvBuyClick.setOnClickListener(null);
    tvBuyClick = null;
    rlCommodityClick.setOnClickListener(null);
    rlCommodityClick = null;
    tvCommodityClick.setOnClickListener(null);
    tvCommodityClick = null;
    tvNoteClick.setOnClickListener(null);
    tvNoteClick = null;
    rbFouClick.setOnClickListener(null);
    rbFouClick = null;
    rbFou1Click.setOnClickListener(null);
    rbFou1Click = null;
    viewCoverAddressClick.setOnClickListener(null);
    viewCoverAddressClick = null;
    viewBackClick.setOnClickListener(null);
    viewBackClick = null;
    fl2Click.setOnClickListener(null);
    fl2Click = null;
    fl1Click.setOnClickListener(null);
    fl1Click = null;
  }
}
