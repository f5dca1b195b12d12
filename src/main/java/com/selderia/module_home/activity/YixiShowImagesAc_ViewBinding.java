/*
 * Fills the YixiShowImagesAc activity's container, pager, index label and download icon from its
 * layout, and nulls them on unbind. All four lookups are required, and unbind may run only once.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.ShowImagesViewPager;

public class YixiShowImagesAc_ViewBinding implements Unbinder {
  private YixiShowImagesAc target;

  /**
   * Searches from the window's decor view, which needs the activity's layout already in place.
   */
  public YixiShowImagesAc_ViewBinding(YixiShowImagesAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public YixiShowImagesAc_ViewBinding(YixiShowImagesAc target, View source) {
    this.target = target;

    target.flAll = Utils.findRequiredViewAsType(source, R.id.flAll, "field 'flAll'", FrameLayout.class);
    // The pager must be a ShowImagesViewPager or a subclass; a plain ViewPager at this id makes
    // the lookup throw.
    target.vpShowImages = Utils.findRequiredViewAsType(source, R.id.vpShowImages, "field 'vpShowImages'", ShowImagesViewPager.class);
    target.tvImageIndex = Utils.findRequiredViewAsType(source, R.id.tvImageIndex, "field 'tvImageIndex'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of succeeding silently.
    YixiShowImagesAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAll = null;
    target.vpShowImages = null;
    target.tvImageIndex = null;
    target.ivDownload = null;
  }
}
