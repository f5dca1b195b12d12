/*
 * Holds typed references to the views of the layout_vplayer_normal layout, so callers can reach
 * them without repeated findViewById calls. The inflate overloads build the view tree and hand it
 * to bind. bind looks up each required descendant by id, stops at the first one that is absent and
 * throws a NullPointerException naming it. Otherwise it passes every view to the private
 * constructor. The finished instance only exposes final references, and getRoot returns the top
 * RelativeLayout, which is also exposed as rlVplayer.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.loadsir.MiniLoadingView;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class LayoutVplayerNormalBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it was given to RelativeLayout, so binding a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final MediumBoldTextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivAirplay;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivHeadphone;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final LinearLayoutCompat llFramePlay;

  @NonNull
  public final MiniLoadingView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final MediumBoldTextView quality;

  /**
   * This view is not looked up as a descendant. bind assigns the root view itself here, so this is
   * the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlVplayer;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final MediumBoldTextView speed;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final MediumBoldTextView total;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvToastCenter;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * the constructor just stores them.
   */
  private LayoutVplayerNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull MediumBoldTextView current, @NonNull ImageView fullscreen,
      @NonNull ImageView ivAirplay, @NonNull ImageView ivClock, @NonNull ImageView ivHeadphone,
      @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llFrame,
      @NonNull LinearLayoutCompat llFramePlay, @NonNull MiniLoadingView loading,
      @NonNull ImageView lockScreen, @NonNull RelativeLayout previewLayout,
      @NonNull SeekBar progress, @NonNull MediumBoldTextView quality, @NonNull RelativeLayout rlVplayer,
      @NonNull ImageView smallClose, @NonNull MediumBoldTextView speed, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb, @NonNull TextView title,
      @NonNull MediumBoldTextView total, @NonNull TextView tvToast,
      @NonNull TextView tvToastCenter) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivAirplay = ivAirplay;
    this.ivClock = ivClock;
    this.ivHeadphone = ivHeadphone;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llFrame = llFrame;
    this.llFramePlay = llFramePlay;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.previewLayout = previewLayout;
    this.progress = progress;
    this.quality = quality;
    this.rlVplayer = rlVplayer;
    this.smallClose = smallClose;
    this.speed = speed;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.tvToast = tvToast;
    this.tvToastCenter = tvToastCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's XML layout parameters are
   * not applied and the root stays detached.
   */
  @NonNull
  public static LayoutVplayerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVplayerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params are produced for the root. Attaching is
    // done below rather than by the inflater, because the inflater returns the parent when it
    // attaches, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.layout_vplayer_normal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, either from inflate above or one obtained elsewhere.
   * rootView must be a RelativeLayout that has the expected descendants.
   */
  @NonNull
  public static LayoutVplayerNormalBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it still holds the id of
    // the view that was just found missing. That value feeds the error message after the block.
    int id;
    // The labeled block gives all failures a single exit. The success path returns from inside the
    // block, and only a break reaches the throw below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.current;
      MediumBoldTextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_airplay;
      ImageView ivAirplay = ViewBindings.findChildViewById(rootView, id);
      if (ivAirplay == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_headphone;
      ImageView ivHeadphone = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadphone == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llFrame;
      LinearLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = R.id.llFramePlay;
      LinearLayoutCompat llFramePlay = ViewBindings.findChildViewById(rootView, id);
      if (llFramePlay == null) {
        break missingId;
      }

      id = R.id.loading;
      MiniLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quality;
      MediumBoldTextView quality = ViewBindings.findChildViewById(rootView, id);
      if (quality == null) {
        break missingId;
      }

      // For this field the root view is used directly rather than searched for among its
      // descendants. If rootView is not a RelativeLayout, this cast throws ClassCastException, but
      // only after the 19 earlier lookups have passed, so a missing earlier view is reported
      // first.
      RelativeLayout rlVplayer = (RelativeLayout) rootView;

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.speed;
      MediumBoldTextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      MediumBoldTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.tvToastCenter;
      TextView tvToastCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvToastCenter == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded, so every constructor argument is non-null. The
      // cast here repeats the one made for rlVplayer.
      return new LayoutVplayerNormalBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, current, fullscreen, ivAirplay, ivClock, ivHeadphone, ivMore, ivShare,
          layoutBottom, layoutTop, llFrame, llFramePlay, loading, lockScreen, previewLayout,
          progress, quality, rlVplayer, smallClose, speed, start, surfaceContainer, thumb, title,
          total, tvToast, tvToastCenter);
    }
    // Example: if the layout lacks the progress view, id still equals R.id.progress, and
    // getResourceName returns its full name in package:type/entry form, ending in id/progress. The
    // exception message ends with that name. Lookups run in the order written, so when several
    // views are missing, only the first in that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
