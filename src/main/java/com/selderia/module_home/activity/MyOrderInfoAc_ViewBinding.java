/*
 * Finds thirty-seven views by id in a view tree and assigns each to a field of MyOrderInfoAc;
 * unbind sets all thirty-seven back to null. The two constructors share one binding path: the
 * one-argument form picks the window's decor view as the tree to search and delegates to the
 * two-argument form. The binding holds the activity in target between construction and unbind, and
 * unbind may run only once. Field names match their ids except ivBack, which is read from a
 * differently named id.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class MyOrderInfoAc_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind. Its null value is what makes a
   * second unbind fail.
   */
  private MyOrderInfoAc target;

  /**
   * Delegates with the window's decor view as the root, so setContentView must already have run or
   * every required lookup throws.
   */
  public MyOrderInfoAc_ViewBinding(MyOrderInfoAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the lookups can run against another tree as long as it contains
   * every listed id with a matching view class.
   */
  public MyOrderInfoAc_ViewBinding(MyOrderInfoAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view cannot
    // be cast to the class given. The message names the quoted field, so the toolbar here must be
    // a CustomToolbar or a subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The field is named ivBack but is looked up under R.id.viewBack. The quoted name in any error
    // follows the field, not the id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.viewText = Utils.findRequiredViewAsType(source, R.id.viewText, "field 'viewText'", TextView.class);
    // Container fields are typed LinearLayoutCompat, so each of these ids must refer to that class
    // or a subclass in the layout.
    target.llFrameOrderTitle = Utils.findRequiredViewAsType(source, R.id.llFrameOrderTitle, "field 'llFrameOrderTitle'", LinearLayoutCompat.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderSubTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderSubTitle, "field 'tvOrderSubTitle'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.llFrameOrderList = Utils.findRequiredViewAsType(source, R.id.llFrameOrderList, "field 'llFrameOrderList'", LinearLayoutCompat.class);
    target.llFramePrice = Utils.findRequiredViewAsType(source, R.id.llFramePrice, "field 'llFramePrice'", LinearLayoutCompat.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvOrderTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderTypeTitle, "field 'tvOrderTypeTitle'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderContent = Utils.findRequiredViewAsType(source, R.id.tvOrderContent, "field 'tvOrderContent'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tvOrderPayType, "field 'tvOrderPayType'", TextView.class);
    target.llFrameOrderPeriod = Utils.findRequiredViewAsType(source, R.id.llFrameOrderPeriod, "field 'llFrameOrderPeriod'", LinearLayoutCompat.class);
    target.tvOrderPeriod = Utils.findRequiredViewAsType(source, R.id.tvOrderPeriod, "field 'tvOrderPeriod'", TextView.class);
    target.llFrameGift = Utils.findRequiredViewAsType(source, R.id.llFrameGift, "field 'llFrameGift'", LinearLayoutCompat.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderNoCopy = Utils.findRequiredViewAsType(source, R.id.tvOrderNoCopy, "field 'tvOrderNoCopy'", TextView.class);
    target.tvOrderDateCreate = Utils.findRequiredViewAsType(source, R.id.tvOrderDateCreate, "field 'tvOrderDateCreate'", TextView.class);
    target.tvOrderDatePayDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDatePayDate, "field 'tvOrderDatePayDate'", TextView.class);
    target.llFrameOrderPayDate = Utils.findRequiredViewAsType(source, R.id.llFrameOrderPayDate, "field 'llFrameOrderPayDate'", LinearLayoutCompat.class);
    target.llFrameAddress = Utils.findRequiredViewAsType(source, R.id.llFrameAddress, "field 'llFrameAddress'", LinearLayoutCompat.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvAddressCompany = Utils.findRequiredViewAsType(source, R.id.tvAddressCompany, "field 'tvAddressCompany'", TextView.class);
    target.tvOrderExpressNum = Utils.findRequiredViewAsType(source, R.id.tvOrderExpressNum, "field 'tvOrderExpressNum'", TextView.class);
    target.tvAddressNoCopy = Utils.findRequiredViewAsType(source, R.id.tvAddressNoCopy, "field 'tvAddressNoCopy'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.llFrameTicketQuan = Utils.findRequiredViewAsType(source, R.id.llFrameTicketQuan, "field 'llFrameTicketQuan'", LinearLayoutCompat.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvCodeTitle, "field 'tvCodeTitle'", TextView.class);
    target.tvCodeSubtitle = Utils.findRequiredViewAsType(source, R.id.tvCodeSubtitle, "field 'tvCodeSubtitle'", TextView.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tvCodeNumber, "field 'tvCodeNumber'", TextView.class);
    target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.ivQRcode, "field 'ivQRcode'", ImageView.class);
    // Lookups run in the order written and stop at the first failure. When several ids are
    // missing, only the earliest one is reported.
    target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tvCode1, "field 'tvCode1'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderInfoAc target = this.target;
    // Throws on a second call because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must also be
    // added to the other, or unbind will leave that view referenced by the activity.
    target.toolbar = null;
    target.ivBack = null;
    target.viewText = null;
    target.llFrameOrderTitle = null;
    target.ivOrder = null;
    target.tvOrderTitle = null;
    target.tvOrderSubTitle = null;
    target.tvNotice = null;
    target.llFrameOrderList = null;
    target.llFramePrice = null;
    target.tvPrice = null;
    target.tvPayType = null;
    target.tvOrderTypeTitle = null;
    target.tvOrderType = null;
    target.tvOrderContent = null;
    target.tvOrderPayType = null;
    target.llFrameOrderPeriod = null;
    target.tvOrderPeriod = null;
    target.llFrameGift = null;
    target.tvOrderNo = null;
    target.tvOrderNoCopy = null;
    target.tvOrderDateCreate = null;
    target.tvOrderDatePayDate = null;
    target.llFrameOrderPayDate = null;
    target.llFrameAddress = null;
    target.tvAddressTitle = null;
    target.tvAddressCompany = null;
    target.tvOrderExpressNum = null;
    target.tvAddressNoCopy = null;
    target.ivBanner = null;
    target.llFrameTicketQuan = null;
    target.ivCover = null;
    target.tvCodeTitle = null;
    target.tvCodeSubtitle = null;
    target.tvCodeNumber = null;
    target.ivQRcode = null;
    target.tvCode1 = null;
  }
}
