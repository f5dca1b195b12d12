/*
 * Connects the VplayerHomeAc activity's fields to the player, tab, pager, purchase and lock views
 * of its layout, and releases them on unbind. A constructor resolves all 23 ids in a fixed order,
 * failing at the first id that is missing or of the wrong type. unbind mirrors that list field for
 * field and may run only once. Any field added to the activity must go into both lists, or it
 * stays unbound or keeps a stale view.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.selderia.module_home.R;
import com.selderia.module_home.widget.TabSegment;

public class VplayerHomeAc_ViewBinding implements Unbinder {
  private VplayerHomeAc target;

  /**
   * Uses the window's decor view as the root, so the activity's content layout must already be
   * set, or the lookups fail.
   */
  public VplayerHomeAc_ViewBinding(VplayerHomeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds all 23 ids. The binding keeps only the activity; it
   * holds no reference to source.
   */
  public VplayerHomeAc_ViewBinding(VplayerHomeAc target, View source) {
    this.target = target;

    // The two player fields are checked against the widget classes from the vplayer module. A
    // plain View at either id throws rather than being returned.
    target.player_video = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'player_video'", YixiVideoPlayer.class);
    target.player_audio = Utils.findRequiredViewAsType(source, R.id.player_audio, "field 'player_audio'", YixiSimpleMusicPlayer.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", TabSegment.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'contentViewPager'", ViewPager.class);
    // ivShare, ivCollect and ivDownload are cast to TextView despite their prefix, so the layout
    // must put a TextView or a subclass at those ids.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", TextView.class);
    target.tvInputMessage = Utils.findRequiredViewAsType(source, R.id.tvInputMessage, "field 'tvInputMessage'", TextView.class);
    target.llFrameMessage = Utils.findRequiredViewAsType(source, R.id.llFrameMessage, "field 'llFrameMessage'", LinearLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.llBuyOne = Utils.findRequiredViewAsType(source, R.id.llBuyOne, "field 'llBuyOne'", LinearLayout.class);
    target.llBuyMember = Utils.findRequiredViewAsType(source, R.id.llBuyMember, "field 'llBuyMember'", LinearLayout.class);
    target.llFrameBuy = Utils.findRequiredViewAsType(source, R.id.llFrameBuy, "field 'llFrameBuy'", LinearLayout.class);
    target.tvBuyOnePrice = Utils.findRequiredViewAsType(source, R.id.tvBuyOnePrice, "field 'tvBuyOnePrice'", TextView.class);
    target.tvBuyOneOrignPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyOneOrignPrice, "field 'tvBuyOneOrignPrice'", TextView.class);
    target.tvBuyMemberPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyMemberPrice, "field 'tvBuyMemberPrice'", TextView.class);
    // If a lookup throws here, the fields assigned above stay set on the activity. The constructor
    // makes no attempt to undo them.
    target.player_lock = Utils.findRequiredViewAsType(source, R.id.player_lock, "field 'player_lock'", ConstraintLayout.class);
    target.ivLockCover = Utils.findRequiredViewAsType(source, R.id.ivLockCover, "field 'ivLockCover'", ImageView.class);
    target.member_see_lock = Utils.findRequiredViewAsType(source, R.id.member_see_lock, "field 'member_see_lock'", ConstraintLayout.class);
    target.ivMemberSeeCover = Utils.findRequiredViewAsType(source, R.id.ivMemberSeeCover, "field 'ivMemberSeeCover'", ImageView.class);
    target.ivBtnMemberSee = Utils.findRequiredViewAsType(source, R.id.ivBtnMemberSee, "field 'ivBtnMemberSee'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking the target and nulling this.target first makes a repeated unbind throw
    // IllegalStateException instead of nulling fields twice.
    VplayerHomeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references into the view tree. Code in the activity that reads
    // these fields after unbind will see null.
    target.player_video = null;
    target.player_audio = null;
    target.llBack = null;
    target.iv_back = null;
    target.tabSegment = null;
    target.contentViewPager = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.ivDownload = null;
    target.tvInputMessage = null;
    target.llFrameMessage = null;
    target.tvGift = null;
    target.llBuyOne = null;
    target.llBuyMember = null;
    target.llFrameBuy = null;
    target.tvBuyOnePrice = null;
    target.tvBuyOneOrignPrice = null;
    target.tvBuyMemberPrice = null;
    target.player_lock = null;
    target.ivLockCover = null;
    target.member_see_lock = null;
    target.ivMemberSeeCover = null;
    target.ivBtnMemberSee = null;
  }
}
