/*
 * Binds the layout_vplayer_yixi layout, a ConstraintLayout root holding a YixiVideoPlayer and a
 * YixiSimpleMusicPlayer alongside buttons and an image, to typed fields. bind casts the root and
 * finds the other five views by id. It throws a NullPointerException naming the first missing one.
 * inflate feeds freshly inflated roots into bind.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;

public final class LayoutVplayerYixiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, the same reference getRoot returns, not a separate descendant.
   */
  @NonNull
  public final ConstraintLayout activityDetailPlayer;

  @NonNull
  public final Button btnAudio;

  @NonNull
  public final Button btnLelink;

  @NonNull
  public final YixiVideoPlayer detailPlayer;

  @NonNull
  public final YixiSimpleMusicPlayer detailPlayerAudio;

  @NonNull
  public final ImageView ivBack;

  private LayoutVplayerYixiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDetailPlayer, @NonNull Button btnAudio,
      @NonNull Button btnLelink, @NonNull YixiVideoPlayer detailPlayer,
      @NonNull YixiSimpleMusicPlayer detailPlayerAudio, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.activityDetailPlayer = activityDetailPlayer;
    this.btnAudio = btnAudio;
    this.btnLelink = btnLelink;
    this.detailPlayer = detailPlayer;
    this.detailPlayerAudio = detailPlayerAudio;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVplayerYixiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVplayerYixiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind always gets the layout root. parent may be
    // null only when attachToParent is false, because otherwise addView is called on it.
    View root = inflater.inflate(R.layout.layout_vplayer_yixi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVplayerYixiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout raises ClassCastException
      // before any descendant is checked.
      ConstraintLayout activityDetailPlayer = (ConstraintLayout) rootView;

      id = R.id.btnAudio;
      Button btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnLelink;
      Button btnLelink = ViewBindings.findChildViewById(rootView, id);
      if (btnLelink == null) {
        break missingId;
      }

      id = R.id.detail_player;
      // The lookup's result is converted to the declared type on assignment. A view with this id
      // but of another class would therefore fail here with ClassCastException rather than reach
      // the null check.
      YixiVideoPlayer detailPlayer = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayer == null) {
        break missingId;
      }

      id = R.id.detail_player_audio;
      YixiSimpleMusicPlayer detailPlayerAudio = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayerAudio == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new LayoutVplayerYixiBinding((ConstraintLayout) rootView, activityDetailPlayer,
          btnAudio, btnLelink, detailPlayer, detailPlayerAudio, ivBack);
    }
    // The id left by the break names the absent view; for example, it is R.id.btnLelink when only
    // that button is missing. Its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
