/*
 * ButterKnife binding for the membership checkout screen. From a root view, the constructor finds
 * the toolbar, text, image and layout views and assigns them to the activity's fields. It also
 * attaches debouncing click listeners for six views, all routed to the activity's onClick. For
 * each clickable view it keeps a separate reference, so unbind can detach the listener after
 * clearing the activity's fields. Calling unbind twice throws.
 */
package com.gartario.yixi.module.member.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartario.yixi.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MemberBuyAct_ViewBinding implements Unbinder {
  private MemberBuyAct target;

  private View viewUserInfoView;
  private View tvBuyView;
  private View rlCommodityView;
  private View tvCommodityView;
  private View tvNoteView;
  private View viewBackView;

  public MemberBuyAct_ViewBinding(MemberBuyAct target) {
    // The decor view is used as the root, so this must run after the content view is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MemberBuyAct_ViewBinding(final MemberBuyAct target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // findRequiredView throws if the id is missing. The view is both stored on the activity for
    // its getter and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.viewUserInfo, "field 'viewUserInfo' and method 'onClick'");
    target.viewUserInfo = view;
    viewUserInfoView = view;
    // The debouncing listener drops repeat clicks until its re-enable runs on the main thread, so
    // a double tap calls onClick only once.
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
    target.viewCommodity = Utils.findRequiredViewAsType(source, R.id.viewCommodity, "field 'viewCommodity'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onClick'");
    // castView checks the view that was found against TextView and throws with the field
    // description on a mismatch, before the listener is attached.
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCommodity, "field 'rlCommodity' and method 'onClick'");
    // rlCommodity is cast to RelativeLayout here even though the activity's getter exposes it as a
    // plain View.
    target.rlCommodity = Utils.castView(view, R.id.rlCommodity, "field 'rlCommodity'", RelativeLayout.class);
    rlCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCommodity is bound with a click listener like the others, so its clicks also reach the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.tvCommodity, "field 'tvCommodity' and method 'onClick'");
    target.tvCommodity = Utils.castView(view, R.id.tvCommodity, "field 'tvCommodity'", TextView.class);
    tvCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
    target.tvNote = Utils.castView(view, R.id.tvNote, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.viewBottom, "field 'viewBottom'", RelativeLayout.class);
    // viewAll is stored as a plain View with no cast, so any view type with this id is accepted.
    target.viewAll = Utils.findRequiredView(source, R.id.viewAll, "field 'viewAll'");
    target.content_iv1 = Utils.findRequiredViewAsType(source, R.id.content_iv1, "field 'content_iv1'", ImageView.class);
    target.content_tv1 = Utils.findRequiredViewAsType(source, R.id.content_tv1, "field 'content_tv1'", TextView.class);
    target.content_iv2 = Utils.findRequiredViewAsType(source, R.id.content_iv2, "field 'content_iv2'", ImageView.class);
    target.content_tv2 = Utils.findRequiredViewAsType(source, R.id.content_tv2, "field 'content_tv2'", TextView.class);
    // viewBack has no activity field, so this listener reference is the only handle unbind has to
    // detach it.
    view = Utils.findRequiredView(source, R.id.viewBack, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberBuyAct target = this.target;
    // target is nulled right after this check, so any further unbind call fails here rather than
    // clearing the activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewUserInfo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvMemberName = null;
    target.tvMemberPrice = null;
    target.viewCommodity = null;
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

    // Each clickable view gets its listener removed, because the anonymous listeners hold the
    // activity and would otherwise keep it reachable from the views.
    viewUserInfoView.setOnClickListener(null);
    viewUserInfoView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    rlCommodityView.setOnClickListener(null);
    rlCommodityView = null;
    tvCommodityView.setOnClickListener(null);
    tvCommodityView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
  }
}
