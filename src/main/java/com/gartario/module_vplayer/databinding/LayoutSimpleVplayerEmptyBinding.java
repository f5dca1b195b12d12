/*
 * Binds the layout_simple_vplayer_empty layout: a RelativeLayout root, exposed also as rlVplayer,
 * that must contain a FrameLayout with the id surface_container. inflate creates the tree and
 * passes it to bind, which builds the instance or throws if surface_container is missing.
 */
package com.gartario.module_vplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartario.module_vplayer.R;

public final class LayoutSimpleVplayerEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlVplayer;

  /**
   * Found under the id surface_container.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  private LayoutSimpleVplayerEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlVplayer, @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.rlVplayer = rlVplayer;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleVplayerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleVplayerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attaching is requested, it is done by addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_simple_vplayer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleVplayerEmptyBinding bind(@NonNull View rootView) {
    // The root view itself serves as rlVplayer.
    RelativeLayout rlVplayer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      return new LayoutSimpleVplayerEmptyBinding((RelativeLayout) rootView, rlVplayer,
          surfaceContainer);
    }
    // surface_container is the only lookup, so this message can only name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
