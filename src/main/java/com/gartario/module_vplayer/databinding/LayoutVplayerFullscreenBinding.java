/*
 * Holds typed references to the views of the layout_vplayer_fullscreen layout, so callers reach
 * each control through a field instead of repeated lookups. Callers either call inflate, which
 * builds the view tree and hands the new root to bind, or call bind on a root inflated elsewhere.
 * bind resolves each required child id in a fixed order and stops with an exception naming the
 * first id it cannot find. Otherwise it passes every view to the private constructor. Once built,
 * every field is final and non-null, and getRoot returns the same RelativeLayout that rlVplayer
 * holds.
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

public final class LayoutVplayerFullscreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind also stores this same object in rlVplayer, so both fields
   * refer to one view.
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
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivAirplay;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivHeadphone;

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
  public final TextView total;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvToastCenter;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   * Several arguments share a type, so swapping two would still compile; the argument order must
   * match the fields exactly.
   */
  private LayoutVplayerFullscreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView ivAirplay,
      @NonNull ImageView ivClock, @NonNull ImageView ivHeadphone, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout llFrame, @NonNull LinearLayoutCompat llFramePlay,
      @NonNull MiniLoadingView loading, @NonNull ImageView lockScreen,
      @NonNull RelativeLayout previewLayout, @NonNull SeekBar progress,
      @NonNull MediumBoldTextView quality, @NonNull RelativeLayout rlVplayer,
      @NonNull ImageView smallClose, @NonNull MediumBoldTextView speed, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb, @NonNull TextView title,
      @NonNull TextView total, @NonNull TextView tvToast, @NonNull TextView tvToastCenter) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivAirplay = ivAirplay;
    this.ivClock = ivClock;
    this.ivHeadphone = ivHeadphone;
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

  @NonNull
  public static LayoutVplayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVplayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so LayoutInflater uses parent only to build the root's layout params
    // and returns the layout root itself rather than the parent; attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.layout_vplayer_fullscreen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind receives the layout root even when it is attached, so its lookups stay inside this
    // layout and never reach the parent's other children.
    return bind(root);
  }

  @NonNull
  public static LayoutVplayerFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the resource currently being looked up, so a break leaves it pointing at the
    // missing view, and later lookups are never tried. Example: if back and back_tiny are found
    // but bottom_progressbar is not, control jumps past the return with id equal to
    // R.id.bottom_progressbar.
    missingId: {
      id = R.id.back;
      // findChildViewById searches below rootView, and its result is cast to the declared type on
      // assignment. A view with this id but a different class therefore fails with
      // ClassCastException rather than with the missing-id error.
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
      TextView current = ViewBindings.findChildViewById(rootView, id);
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

      // The root itself serves as rlVplayer, so it needs no lookup or null check. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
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
      TextView total = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all lookups above succeeded; the root cast here is the same one already
      // used for rlVplayer.
      return new LayoutVplayerFullscreenBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, current, fullscreen, ivAirplay, ivClock, ivHeadphone, ivShare,
          layoutBottom, layoutTop, llFrame, llFramePlay, loading, lockScreen, previewLayout,
          progress, quality, rlVplayer, smallClose, speed, start, surfaceContainer, thumb, title,
          total, tvToast, tvToastCenter);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a failed
    // lookup of R.id.tvToast yields a message ending in id/tvToast, so the log shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here enforces the non-null contract of every field: bind never returns a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
