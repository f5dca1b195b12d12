/*
 * Binds the layout_simple_vplayer_fullscreen layout, whose RelativeLayout root is exposed both
 * through getRoot and as rlVplayer, together with 21 other required views. These include image and
 * text views, layout groups, a SeekBar, a ProgressBar, a MiniLoadingView and a MediumBoldTextView.
 * inflate builds the tree and calls bind, which looks each child up by id and either hands them
 * all to the private constructor or throws on the first one missing. The instance then only holds
 * those references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.jalromex.module_base.loadsir.MiniLoadingView;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class LayoutSimpleVplayerFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field is named after its id in camel case; for example back_tiny becomes backTiny and
   * iv_share becomes ivShare, while llFrame and tvToast keep the id's spelling.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  /**
   * bottomProgressbar is a ProgressBar and progress below is a SeekBar; both are required, and
   * each is found under its own id.
   */
  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llFrame;

  /**
   * The lookup result is assigned to MiniLoadingView, so a view with this id of an unrelated class
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final MiniLoadingView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final SeekBar progress;

  /**
   * The same object as rootView; it is not found by a lookup.
   */
  @NonNull
  public final RelativeLayout rlVplayer;

  @NonNull
  public final ImageView smallClose;

  /**
   * Declared as MediumBoldTextView, not plain TextView, so the view with the id speed must be of
   * that class.
   */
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

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private LayoutSimpleVplayerFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull ImageView fullscreen, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout llFrame, @NonNull MiniLoadingView loading,
      @NonNull ImageView lockScreen, @NonNull RelativeLayout previewLayout, @NonNull SeekBar progress,
      @NonNull RelativeLayout rlVplayer, @NonNull ImageView smallClose,
      @NonNull MediumBoldTextView speed, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull RelativeLayout thumb, @NonNull TextView title,
      @NonNull TextView total, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivShare = ivShare;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llFrame = llFrame;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.previewLayout = previewLayout;
    this.progress = progress;
    this.rlVplayer = rlVplayer;
    this.smallClose = smallClose;
    this.speed = speed;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleVplayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleVplayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind casts to RelativeLayout.
    // Passing true would return parent instead.
    View root = inflater.inflate(R.layout.layout_simple_vplayer_fullscreen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. A later failure in bind leaves root
      // already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleVplayerFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in field-name order, so a view missing near the end is reported only after every
    // earlier lookup has succeeded.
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
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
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

      // The root is used directly rather than looked up, so id keeps R.id.progress here. A
      // non-RelativeLayout root throws ClassCastException at this point, after 13 lookups have
      // passed.
      RelativeLayout rlVplayer = (RelativeLayout) rootView;

      // Lookups resume after the root cast; small_close is the fourteenth of the 21.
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

      // The root is cast again here; it is the same object already held as rlVplayer, so rootView
      // and rlVplayer end up identical.
      return new LayoutSimpleVplayerFullscreenBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, current, fullscreen, ivShare, layoutBottom, layoutTop, llFrame, loading,
          lockScreen, previewLayout, progress, rlVplayer, smallClose, speed, start, surfaceContainer,
          thumb, title, total, tvToast);
    }
    // For example, if speed is absent, back through small_close succeed (14 lookups), id still
    // holds R.id.speed, and the message ends in :id/speed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
