/*
 * Wraps the view tree of the switch_tv_dialog layout, exposing eight required child views as final
 * fields under a RelativeLayout root. bind looks them up in field order and throws a
 * NullPointerException naming the first absent id; both inflate methods end in bind, so every
 * instance holds all eight views.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.jalromex.module_base.widget.MediumBoldTextView;

public final class SwitchTvDialogBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final ListView switchDialogList;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Found through tv_title and typed MediumBoldTextView, so a plain TextView there fails in bind
   * with a ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvTitle;

  /**
   * Private, reached only from bind once all eight lookups have succeeded.
   */
  private SwitchTvDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRefresh, @NonNull LinearLayout llSearch,
      @NonNull MiniLoadingView miniLoadingView, @NonNull ListView switchDialogList,
      @NonNull TextView tvHelp, @NonNull TextView tvRefresh,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRefresh = llRefresh;
    this.llSearch = llSearch;
    this.miniLoadingView = miniLoadingView;
    this.switchDialogList = switchDialogList;
    this.tvHelp = tvHelp;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchTvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchTvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the root, not the parent, goes to bind; the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.switch_tv_dialog, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchTvDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error path below, skipping construction.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llRefresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.mini_loading_view;
      MiniLoadingView miniLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (miniLoadingView == null) {
        break missingId;
      }

      id = R.id.switch_dialog_list;
      ListView switchDialogList = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogList == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RelativeLayout.
      return new SwitchTvDialogBinding((RelativeLayout) rootView, ivClose, llRefresh, llSearch,
          miniLoadingView, switchDialogList, tvHelp, tvRefresh, tvTitle);
    }
    // id still holds the failed lookup, so a layout lacking tv_help yields a message ending in
    // :id/tv_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
