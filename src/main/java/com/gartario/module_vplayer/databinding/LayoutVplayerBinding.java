/*
 * Binds the layout_vplayer layout, whose root is cast to LinearLayout, through two nested bindings
 * instead of individual widgets. bind finds the views with ids layout_normal and layout_tv and
 * passes each to the bind method of LayoutVplayerNormalBinding and LayoutVplayerTvBinding. Callers
 * then reach the inner controls through layoutNormal and layoutTv.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class LayoutVplayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutVplayerNormalBinding layoutNormal;

  @NonNull
  public final LayoutVplayerTvBinding layoutTv;

  private LayoutVplayerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutVplayerNormalBinding layoutNormal, @NonNull LayoutVplayerTvBinding layoutTv) {
    this.rootView = rootView;
    this.layoutNormal = layoutNormal;
    this.layoutTv = layoutTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVplayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_normal;
      View layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }
      // The nested bind runs before layout_tv is looked up. Any exception it throws propagates
      // from here, and layout_tv is never checked.
      LayoutVplayerNormalBinding binding_layoutNormal = LayoutVplayerNormalBinding.bind(layoutNormal);

      id = R.id.layout_tv;
      View layoutTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutTv == null) {
        break missingId;
      }
      LayoutVplayerTvBinding binding_layoutTv = LayoutVplayerTvBinding.bind(layoutTv);

      return new LayoutVplayerBinding((LinearLayout) rootView, binding_layoutNormal,
          binding_layoutTv);
    }
    // Reached only when the layout_normal or layout_tv view itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
