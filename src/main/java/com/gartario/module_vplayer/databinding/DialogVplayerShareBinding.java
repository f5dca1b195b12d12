/*
 * Binds the dialog_vplayer_share layout. inflate builds the tree and calls bind, which finds four
 * TextViews and the LinearLayout viewBottom under the RelativeLayout root and passes them to the
 * private constructor. After that, the instance only holds and hands out those references.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class DialogVplayerShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four TextView fields are found under the ids dialog_share_friend, dialog_share_qq,
   * dialog_share_weibo and dialog_share_weixin; each field name is its id in camel case.
   */
  @NonNull
  public final TextView dialogShareFriend;

  @NonNull
  public final TextView dialogShareQq;

  @NonNull
  public final TextView dialogShareWeibo;

  @NonNull
  public final TextView dialogShareWeixin;

  /**
   * Found under the id viewBottom, which is spelled the same as the field.
   */
  @NonNull
  public final LinearLayout viewBottom;

  private DialogVplayerShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogShareFriend, @NonNull TextView dialogShareQq,
      @NonNull TextView dialogShareWeibo, @NonNull TextView dialogShareWeixin,
      @NonNull LinearLayout viewBottom) {
    this.rootView = rootView;
    this.dialogShareFriend = dialogShareFriend;
    this.dialogShareQq = dialogShareQq;
    this.dialogShareWeibo = dialogShareWeibo;
    this.dialogShareWeixin = dialogShareWeixin;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVplayerShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root RelativeLayout's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVplayerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the view handed to bind is always the
    // layout's root; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_vplayer_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVplayerShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // id is reassigned before each lookup, so on a break it names the failing view.
    missingId: {
      id = R.id.dialog_share_friend;
      TextView dialogShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareFriend == null) {
        break missingId;
      }

      id = R.id.dialog_share_qq;
      TextView dialogShareQq = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareQq == null) {
        break missingId;
      }

      id = R.id.dialog_share_weibo;
      TextView dialogShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareWeibo == null) {
        break missingId;
      }

      id = R.id.dialog_share_weixin;
      TextView dialogShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareWeixin == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogVplayerShareBinding((RelativeLayout) rootView, dialogShareFriend,
          dialogShareQq, dialogShareWeibo, dialogShareWeixin, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without dialog_share_weibo fails after friend and qq are found, and
    // the message ends in :id/dialog_share_weibo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
