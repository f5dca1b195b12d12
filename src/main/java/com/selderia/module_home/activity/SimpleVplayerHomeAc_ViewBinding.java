/*
 * Connects the SimpleVplayerHomeAc activity to its layout. The constructor looks up twelve views,
 * a YixiSimpleVideoPlayer among them, and stores them in the activity's fields; unbind nulls those
 * fields. Every lookup is required, so construction aborts with an exception naming the field if
 * an id is missing or maps to another view class. The binding serves one bind and one unbind, and
 * a second unbind throws.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.module_vplayer.widget.YixiSimpleVideoPlayer;
import com.selderia.module_home.R;

public class SimpleVplayerHomeAc_ViewBinding implements Unbinder {
  private SimpleVplayerHomeAc target;

  public SimpleVplayerHomeAc_ViewBinding(SimpleVplayerHomeAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Passing a different root, such as an inflated view,
   * binds the fields to the views under that root instead of the window's.
   */
  public SimpleVplayerHomeAc_ViewBinding(SimpleVplayerHomeAc target, View source) {
    this.target = target;

    // The player field is set like any other view. The binding does not start, release or
    // otherwise manage the player; it only hands over the reference.
    target.player_video = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'player_video'", YixiSimpleVideoPlayer.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.activity_detail_player = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activity_detail_player'", ConstraintLayout.class);
    target.llFrameBottom = Utils.findRequiredViewAsType(source, R.id.llFrameBottom, "field 'llFrameBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.clFrameBottom = Utils.findRequiredViewAsType(source, R.id.clFrameBottom, "field 'clFrameBottom'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    target.tvItemSubTitle = Utils.findRequiredViewAsType(source, R.id.tvItemSubTitle, "field 'tvItemSubTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    SimpleVplayerHomeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this line the activity's player_video is null, so any later access through that field
    // sees null.
    target.player_video = null;
    target.llBack = null;
    target.iv_back = null;
    target.activity_detail_player = null;
    target.llFrameBottom = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.clFrameBottom = null;
    target.ivLogo = null;
    target.tvItemTitle = null;
    target.tvItemSubTitle = null;
    target.ivShare = null;
  }
}
