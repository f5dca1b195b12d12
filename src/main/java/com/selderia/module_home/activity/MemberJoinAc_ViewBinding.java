/*
 * Binds the thirty-five view fields of a MemberJoinAc to views found by resource id under a root
 * view, and later drops those references. The constructor fills every field in one pass, so the
 * activity can use them as soon as it returns. unbind works back through the same fields and
 * clears its own target, so it runs only once. The toolbar, the user-info block, the price and
 * purchase controls, several content lists and the privacy and Q&A sections all come from one
 * layout.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.CustomToolbarMember;

public class MemberJoinAc_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and that is how a repeat call is detected.
   */
  private MemberJoinAc target;

  /**
   * Uses the window's decor view as the root, so the search covers the whole window, toolbar
   * included. The activity's content view must already be set, or the first required lookup
   * throws.
   */
  public MemberJoinAc_ViewBinding(MemberJoinAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of a different class, throws
   * IllegalStateException with the quoted field name in the message. Fields assigned before the
   * failing line keep their values.
   */
  public MemberJoinAc_ViewBinding(MemberJoinAc target, View source) {
    this.target = target;

    // The toolbar must be a CustomToolbarMember in the layout. Any other class makes this cast
    // check throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbarMember.class);
    // The ivBack field is filled from the view with id viewBack, not ivBack, so the layout must
    // define viewBack as an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayoutCompat.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.tvPriceTip, "field 'tvPriceTip'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tvBtnBuy, "field 'tvBtnBuy'", TextView.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.ivCheckbox, "field 'ivCheckbox'", ImageView.class);
    target.tvAgreePrivacy = Utils.findRequiredViewAsType(source, R.id.tvAgreePrivacy, "field 'tvAgreePrivacy'", TextView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rvPrice, "field 'rvPrice'", RecyclerView.class);
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rvEquity, "field 'rvEquity'", RecyclerView.class);
    target.tvMemberJoinWhy = Utils.findRequiredViewAsType(source, R.id.tvMemberJoinWhy, "field 'tvMemberJoinWhy'", TextView.class);
    // The llFrame and clFrame lookups fetch whole section containers, while the lists and texts
    // inside them are bound to their own fields. The activity can therefore address a section and
    // its contents separately.
    target.llFrameGoodContent = Utils.findRequiredViewAsType(source, R.id.llFrameGoodContent, "field 'llFrameGoodContent'", LinearLayoutCompat.class);
    target.rvGoodContent = Utils.findRequiredViewAsType(source, R.id.rvGoodContent, "field 'rvGoodContent'", RecyclerView.class);
    target.llFrameAllMemberProgram = Utils.findRequiredViewAsType(source, R.id.llFrameAllMemberProgram, "field 'llFrameAllMemberProgram'", LinearLayoutCompat.class);
    target.llFrameSpecialGift = Utils.findRequiredViewAsType(source, R.id.llFrameSpecialGift, "field 'llFrameSpecialGift'", LinearLayoutCompat.class);
    target.llFrameMemberYearGift = Utils.findRequiredViewAsType(source, R.id.llFrameMemberYearGift, "field 'llFrameMemberYearGift'", LinearLayoutCompat.class);
    target.llFrameYearRecord = Utils.findRequiredViewAsType(source, R.id.llFrameYearRecord, "field 'llFrameYearRecord'", LinearLayoutCompat.class);
    target.tvYearRecord = Utils.findRequiredViewAsType(source, R.id.tvYearRecord, "field 'tvYearRecord'", TextView.class);
    target.tvYearGiftTip = Utils.findRequiredViewAsType(source, R.id.tvYearGiftTip, "field 'tvYearGiftTip'", TextView.class);
    target.rvYearGift = Utils.findRequiredViewAsType(source, R.id.rvYearGift, "field 'rvYearGift'", RecyclerView.class);
    target.tvYearGiftButton = Utils.findRequiredViewAsType(source, R.id.tvYearGiftButton, "field 'tvYearGiftButton'", TextView.class);
    target.llFrameMessage = Utils.findRequiredViewAsType(source, R.id.llFrameMessage, "field 'llFrameMessage'", LinearLayoutCompat.class);
    target.llFrameRules = Utils.findRequiredViewAsType(source, R.id.llFrameRules, "field 'llFrameRules'", LinearLayoutCompat.class);
    target.rvRules = Utils.findRequiredViewAsType(source, R.id.rvRules, "field 'rvRules'", RecyclerView.class);
    // The privacy and Q&A sections are ConstraintLayout containers. Their link texts are looked up
    // on their own, just after each container.
    target.clFramePrivacy = Utils.findRequiredViewAsType(source, R.id.clFramePrivacy, "field 'clFramePrivacy'", ConstraintLayout.class);
    target.tvLinkPrivacy = Utils.findRequiredViewAsType(source, R.id.tvLinkPrivacy, "field 'tvLinkPrivacy'", TextView.class);
    target.clFrameQA = Utils.findRequiredViewAsType(source, R.id.clFrameQA, "field 'clFrameQA'", ConstraintLayout.class);
    target.tvLinkQA = Utils.findRequiredViewAsType(source, R.id.tvLinkQA, "field 'tvLinkQA'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and checked before anything is nulled. A second unbind
    // therefore throws IllegalStateException instead of running again.
    MemberJoinAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, in the same order, so the activity stops holding
    // its views. A field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivMore = null;
    target.ivAvatar = null;
    target.tvLogin = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvIntro = null;
    target.llUserInfo = null;
    target.tvPriceTip = null;
    target.tvBtnBuy = null;
    target.ivCheckbox = null;
    target.tvAgreePrivacy = null;
    target.rvPrice = null;
    target.rvEquity = null;
    target.tvMemberJoinWhy = null;
    target.llFrameGoodContent = null;
    target.rvGoodContent = null;
    target.llFrameAllMemberProgram = null;
    target.llFrameSpecialGift = null;
    target.llFrameMemberYearGift = null;
    target.llFrameYearRecord = null;
    target.tvYearRecord = null;
    target.tvYearGiftTip = null;
    target.rvYearGift = null;
    target.tvYearGiftButton = null;
    target.llFrameMessage = null;
    target.llFrameRules = null;
    target.rvRules = null;
    target.clFramePrivacy = null;
    target.tvLinkPrivacy = null;
    target.clFrameQA = null;
    target.tvLinkQA = null;
  }
}
