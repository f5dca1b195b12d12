/*
 * Binds the music_notify_default_controller layout, a LinearLayout root with image and text views,
 * to final fields. bind looks up five descendants by id in order and uses the root itself for
 * musicNoticeDefNotifyRoot. The first missing id ends the lookup with a NullPointerException
 * naming it. inflate only inflates and then delegates to bind.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class MusicNotifyDefaultControllerBinding implements ViewBinding {
  /**
   * Same object as musicNoticeDefNotifyRoot, assigned from the cast of the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView musicNoticeDefBtnClose;

  @NonNull
  public final ImageView musicNoticeDefBtnPause;

  @NonNull
  public final ImageView musicNoticeDefCover;

  @NonNull
  public final LinearLayout musicNoticeDefNotifyRoot;

  @NonNull
  public final TextView musicNoticeDefSubtitle;

  @NonNull
  public final TextView musicNoticeDefTitle;

  private MusicNotifyDefaultControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView musicNoticeDefBtnClose, @NonNull ImageView musicNoticeDefBtnPause,
      @NonNull ImageView musicNoticeDefCover, @NonNull LinearLayout musicNoticeDefNotifyRoot,
      @NonNull TextView musicNoticeDefSubtitle, @NonNull TextView musicNoticeDefTitle) {
    this.rootView = rootView;
    this.musicNoticeDefBtnClose = musicNoticeDefBtnClose;
    this.musicNoticeDefBtnPause = musicNoticeDefBtnPause;
    this.musicNoticeDefCover = musicNoticeDefCover;
    this.musicNoticeDefNotifyRoot = musicNoticeDefNotifyRoot;
    this.musicNoticeDefSubtitle = musicNoticeDefSubtitle;
    this.musicNoticeDefTitle = musicNoticeDefTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicNotifyDefaultControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicNotifyDefaultControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value handed to bind. Attaching is
    // done afterwards, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.music_notify_default_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicNotifyDefaultControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.music_notice_def_btn_close;
      ImageView musicNoticeDefBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnClose == null) {
        break missingId;
      }

      id = R.id.music_notice_def_btn_pause;
      ImageView musicNoticeDefBtnPause = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefBtnPause == null) {
        break missingId;
      }

      id = R.id.music_notice_def_cover;
      ImageView musicNoticeDefCover = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefCover == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not searched for; the view given to bind is used
      // directly. The cast comes after three lookups, so a missing music_notice_def_btn_close,
      // music_notice_def_btn_pause or music_notice_def_cover view is reported before a root of the
      // wrong type would cause ClassCastException.
      LinearLayout musicNoticeDefNotifyRoot = (LinearLayout) rootView;

      id = R.id.music_notice_def_subtitle;
      TextView musicNoticeDefSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefSubtitle == null) {
        break missingId;
      }

      id = R.id.music_notice_def_title;
      TextView musicNoticeDefTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicNoticeDefTitle == null) {
        break missingId;
      }

      return new MusicNotifyDefaultControllerBinding((LinearLayout) rootView, musicNoticeDefBtnClose,
          musicNoticeDefBtnPause, musicNoticeDefCover, musicNoticeDefNotifyRoot,
          musicNoticeDefSubtitle, musicNoticeDefTitle);
    }
    // id is reassigned just before each lookup and never after, so its value here is the id that
    // failed. For example, a missing music_notice_def_title yields a message ending in that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
