/*
 * Binds the widgets of the layout_vplayer_audio layout to typed final fields. inflate builds the
 * tree from the resource and passes its root to bind. bind resolves each required child by id and
 * hands them to the private constructor. A missing child stops binding with an exception that
 * names its id, so every field of an existing instance is set. Some fields share names with the
 * simple player binding but have different types, so code shared between the two cannot treat
 * those fields alike.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import moe.codeest.enviews.ENDownloadView;

public final class LayoutVplayerAudioBinding implements ViewBinding {
  /**
   * Same object as rlAudioPlayer, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Typed ENDownloadView here, unlike the loading field of the simple player binding.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final RelativeLayout rlAudioPlayer;

  @NonNull
  public final ImageView start;

  /**
   * A RelativeLayout in this layout, whereas the simple player binding declares surfaceContainer
   * as a FrameLayout.
   */
  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageView tvIvClose;

  @NonNull
  public final TextView tvTvDevice;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private LayoutVplayerAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull ENDownloadView loading, @NonNull SeekBar progress,
      @NonNull RelativeLayout rlAudioPlayer, @NonNull ImageView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull ImageView thumbImage, @NonNull TextView title, @NonNull TextView total,
      @NonNull ImageView tvIvClose, @NonNull TextView tvTvDevice) {
    this.rootView = rootView;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.progress = progress;
    this.rlAudioPlayer = rlAudioPlayer;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.thumbImage = thumbImage;
    this.title = title;
    this.total = total;
    this.tvIvClose = tvIvClose;
    this.tvTvDevice = tvTvDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutVplayerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation. With attachToParent true
   * and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static LayoutVplayerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vplayer_audio, parent, false);
    // Adding the view by hand keeps the inflated root, not the parent, as the view given to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, so when a lookup returns null and breaks out, id
   * identifies the first missing child. For example, if thumbImage is absent, the exception names
   * thumbImage even when tv_ivClose is also missing.
   */
  @NonNull
  public static LayoutVplayerAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, since the search covers only descendants.
      // A non-RelativeLayout root throws ClassCastException here, after the first six lookups
      // pass.
      RelativeLayout rlAudioPlayer = (RelativeLayout) rootView;

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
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

      id = R.id.tv_ivClose;
      ImageView tvIvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvIvClose == null) {
        break missingId;
      }

      id = R.id.tv_tvDevice;
      TextView tvTvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTvDevice == null) {
        break missingId;
      }

      // rootView and rlAudioPlayer receive the same root object.
      return new LayoutVplayerAudioBinding((RelativeLayout) rootView, bottomProgressbar, current,
          layoutBottom, layoutTop, loading, progress, rlAudioPlayer, start, surfaceContainer, thumb,
          thumbImage, title, total, tvIvClose, tvTvDevice);
    }
    // Runs only after a break. The thrown message carries the full resource name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
