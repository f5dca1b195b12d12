/*
 * Binds the brightness indicator layout. A text view, an icon and an inner content container are
 * found by id, while the box field is the root LinearLayout itself. Both inflate overloads produce
 * the view and hand it to bind, which either returns a fully populated binding or throws naming
 * the first absent id.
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

public final class VideoBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVideoBrightness;

  @NonNull
  public final LinearLayout appVideoBrightnessBox;

  @NonNull
  public final ImageView appVideoBrightnessIcon;

  @NonNull
  public final LinearLayout content;

  private VideoBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVideoBrightness, @NonNull LinearLayout appVideoBrightnessBox,
      @NonNull ImageView appVideoBrightnessIcon, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.appVideoBrightness = appVideoBrightness;
    this.appVideoBrightnessBox = appVideoBrightnessBox;
    this.appVideoBrightnessIcon = appVideoBrightnessIcon;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is added to parent below just when
    // attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBrightnessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so the reported id is always
    // the earliest missing one.
    missingId: {
      TextView appVideoBrightness = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness);
      if (appVideoBrightness == null) {
        id = R.id.app_video_brightness;
        break missingId;
      }

      // No lookup happens here. appVideoBrightnessBox is the same object getRoot returns, so it
      // can never be missing, and a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      LinearLayout appVideoBrightnessBox = (LinearLayout) rootView;

      ImageView appVideoBrightnessIcon = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness_icon);
      if (appVideoBrightnessIcon == null) {
        id = R.id.app_video_brightness_icon;
        break missingId;
      }

      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      return new VideoBrightnessBinding((LinearLayout) rootView, appVideoBrightness,
          appVideoBrightnessBox, appVideoBrightnessIcon, content);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
