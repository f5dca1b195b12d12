/*
 * Wires the views of the account safety screen into AccountSafeAc's fields and clears them again.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any root it is given. Each lookup by id throws an IllegalStateException naming the
 * field when the view is missing or has another type. unbind must be called once, after binding,
 * and it empties every field that the constructor set.
 */
package com.selderia.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_mine.R;
import com.jalromex.module_base.widget.CustomToolbar;

public class AccountSafeAc_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; after that it is null, which marks the binding as
   * spent.
   */
  private AccountSafeAc target;

  @UiThread
  public AccountSafeAc_ViewBinding(AccountSafeAc target) {
    // The decor view contains the screen's views only once the activity has set its content, so
    // this constructor must run after that; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeAc_ViewBinding(AccountSafeAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    // The ivBack field is read from the viewBack id, so here the field and id names differ, and
    // renaming either one means keeping this line in step.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPhoneNext = Utils.findRequiredViewAsType(source, R.id.tvPhoneNext, "field 'tvPhoneNext'", TextView.class);
    target.tvPhoneBind = Utils.findRequiredViewAsType(source, R.id.tvPhoneBind, "field 'tvPhoneBind'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    target.tvWeixinNext = Utils.findRequiredViewAsType(source, R.id.tvWeixinNext, "field 'tvWeixinNext'", TextView.class);
    target.tvWeixinBind = Utils.findRequiredViewAsType(source, R.id.tvWeixinBind, "field 'tvWeixinBind'", TextView.class);
    target.tvWeixinAccount = Utils.findRequiredViewAsType(source, R.id.tvWeixinAccount, "field 'tvWeixinAccount'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvQQNext = Utils.findRequiredViewAsType(source, R.id.tvQQNext, "field 'tvQQNext'", TextView.class);
    target.tvQQBind = Utils.findRequiredViewAsType(source, R.id.tvQQBind, "field 'tvQQBind'", TextView.class);
    target.tvQQAccount = Utils.findRequiredViewAsType(source, R.id.tvQQAccount, "field 'tvQQAccount'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
    target.tvWeiboNext = Utils.findRequiredViewAsType(source, R.id.tvWeiboNext, "field 'tvWeiboNext'", TextView.class);
    target.tvWeiboBind = Utils.findRequiredViewAsType(source, R.id.tvWeiboBind, "field 'tvWeiboBind'", TextView.class);
    target.tvWeiboAccount = Utils.findRequiredViewAsType(source, R.id.tvWeiboAccount, "field 'tvWeiboAccount'", TextView.class);
    target.tvCancelAccount = Utils.findRequiredViewAsType(source, R.id.tvCancelAccount, "field 'tvCancelAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountSafeAc target = this.target;
    // A second call to unbind reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even while the activity object is
    // still alive.
    target.toolbar = null;
    target.ivBack = null;
    target.tvPhone = null;
    target.tvPhoneNext = null;
    target.tvPhoneBind = null;
    target.tvWeixin = null;
    target.tvWeixinNext = null;
    target.tvWeixinBind = null;
    target.tvWeixinAccount = null;
    target.tvQQ = null;
    target.tvQQNext = null;
    target.tvQQBind = null;
    target.tvQQAccount = null;
    target.tvWeibo = null;
    target.tvWeiboNext = null;
    target.tvWeiboBind = null;
    target.tvWeiboAccount = null;
    target.tvCancelAccount = null;
  }
}
