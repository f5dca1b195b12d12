/*
 * Binds the thirty view fields of a MemberJoinedAc to views found by resource id under a root
 * view, and releases them on unbind. The constructor assigns every field in sequence. unbind
 * checks and clears the stored target, then nulls the same fields, so it can run only once. The
 * layout covers the member header with avatar, name and purchase details, plus equity, yearly
 * gift, content and hot-content lists and the privacy and Q&A sections.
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

public class MemberJoinedAc_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run.
   */
  private MemberJoinedAc target;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs. Otherwise the required lookups throw.
   */
  public MemberJoinedAc_ViewBinding(MemberJoinedAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is absent or the view is not of
   * the given class. The quoted field name is used in that message.
   */
  public MemberJoinedAc_ViewBinding(MemberJoinedAc target, View source) {
    this.target = target;

    // The toolbar is expected as a CustomToolbarMember, the same class the join screen uses.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbarMember.class);
    // ivBack is read from the id viewBack, so the view field and the layout id have different
    // names.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.viewBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivRedbook = Utils.findRequiredViewAsType(source, R.id.ivRedbook, "field 'ivRedbook'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBuyYear = Utils.findRequiredViewAsType(source, R.id.tvBuyYear, "field 'tvBuyYear'", TextView.class);
    target.tvAdminBuy = Utils.findRequiredViewAsType(source, R.id.tvAdminBuy, "field 'tvAdminBuy'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvContinueBuy = Utils.findRequiredViewAsType(source, R.id.tvContinueBuy, "field 'tvContinueBuy'", TextView.class);
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rvEquity, "field 'rvEquity'", RecyclerView.class);
    target.tvMemberJoinWhy = Utils.findRequiredViewAsType(source, R.id.tvMemberJoinWhy, "field 'tvMemberJoinWhy'", TextView.class);
    // The year-gift section is bound as its container, its record row and text, a tip, a list and
    // a button. The activity can show or hide the frame while still filling its parts.
    target.llFrameMemberYearGift = Utils.findRequiredViewAsType(source, R.id.llFrameMemberYearGift, "field 'llFrameMemberYearGift'", LinearLayoutCompat.class);
    target.llFrameYearRecord = Utils.findRequiredViewAsType(source, R.id.llFrameYearRecord, "field 'llFrameYearRecord'", LinearLayoutCompat.class);
    target.tvYearRecord = Utils.findRequiredViewAsType(source, R.id.tvYearRecord, "field 'tvYearRecord'", TextView.class);
    target.tvYearGiftTip = Utils.findRequiredViewAsType(source, R.id.tvYearGiftTip, "field 'tvYearGiftTip'", TextView.class);
    target.rvYearGift = Utils.findRequiredViewAsType(source, R.id.rvYearGift, "field 'rvYearGift'", RecyclerView.class);
    target.tvYearGiftButton = Utils.findRequiredViewAsType(source, R.id.tvYearGiftButton, "field 'tvYearGiftButton'", TextView.class);
    target.llFrameGoodContent = Utils.findRequiredViewAsType(source, R.id.llFrameGoodContent, "field 'llFrameGoodContent'", LinearLayoutCompat.class);
    target.rvGoodContent = Utils.findRequiredViewAsType(source, R.id.rvGoodContent, "field 'rvGoodContent'", RecyclerView.class);
    target.llFrameAllMemberProgram = Utils.findRequiredViewAsType(source, R.id.llFrameAllMemberProgram, "field 'llFrameAllMemberProgram'", LinearLayoutCompat.class);
    target.llFrameSpecialGift = Utils.findRequiredViewAsType(source, R.id.llFrameSpecialGift, "field 'llFrameSpecialGift'", LinearLayoutCompat.class);
    target.llFrameMessage = Utils.findRequiredViewAsType(source, R.id.llFrameMessage, "field 'llFrameMessage'", LinearLayoutCompat.class);
    target.clFramePrivacy = Utils.findRequiredViewAsType(source, R.id.clFramePrivacy, "field 'clFramePrivacy'", ConstraintLayout.class);
    target.tvLinkPrivacy = Utils.findRequiredViewAsType(source, R.id.tvLinkPrivacy, "field 'tvLinkPrivacy'", TextView.class);
    target.clFrameQA = Utils.findRequiredViewAsType(source, R.id.clFrameQA, "field 'clFrameQA'", ConstraintLayout.class);
    target.tvLinkQA = Utils.findRequiredViewAsType(source, R.id.tvLinkQA, "field 'tvLinkQA'", TextView.class);
    // rvHotContent is the last field bound, so a missing hotContent id fails only after all other
    // fields are set.
    target.rvHotContent = Utils.findRequiredViewAsType(source, R.id.rvHotContent, "field 'rvHotContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the second call throws. Clearing this.target
    // first makes any later call fail the same way.
    MemberJoinedAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirty fields the constructor set, so each new binding needs a matching line
    // here.
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivMore = null;
    target.ivRedbook = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvBuyYear = null;
    target.tvAdminBuy = null;
    target.tvDate = null;
    target.tvContinueBuy = null;
    target.rvEquity = null;
    target.tvMemberJoinWhy = null;
    target.llFrameMemberYearGift = null;
    target.llFrameYearRecord = null;
    target.tvYearRecord = null;
    target.tvYearGiftTip = null;
    target.rvYearGift = null;
    target.tvYearGiftButton = null;
    target.llFrameGoodContent = null;
    target.rvGoodContent = null;
    target.llFrameAllMemberProgram = null;
    target.llFrameSpecialGift = null;
    target.llFrameMessage = null;
    target.clFramePrivacy = null;
    target.tvLinkPrivacy = null;
    target.clFrameQA = null;
    target.tvLinkQA = null;
    target.rvHotContent = null;
  }
}
