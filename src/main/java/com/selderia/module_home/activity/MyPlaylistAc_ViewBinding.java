/*
 * Finds ten views by id and assigns them to fields of MyPlaylistAc, then clears them once on
 * unbind. The declared classes fix what the layout must contain: the toolbar is a
 * LinearLayoutCompat, the title a MediumBoldTextView and ivAddPlaylist a TextView.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.jalromex.module_base.widget.MediumBoldTextView;

public class MyPlaylistAc_ViewBinding implements Unbinder {
  private MyPlaylistAc target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public MyPlaylistAc_ViewBinding(MyPlaylistAc target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPlaylistAc_ViewBinding(MyPlaylistAc target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the id is missing or the view is not a
    // LinearLayoutCompat.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayoutCompat.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.clAdmin = Utils.findRequiredViewAsType(source, R.id.clAdmin, "field 'clAdmin'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // Despite its name, this field is looked up as a TextView, so the element with this id must be
    // a TextView or a subclass.
    target.ivAddPlaylist = Utils.findRequiredViewAsType(source, R.id.ivAddPlaylist, "field 'ivAddPlaylist'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPlaylistAc target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBtn = null;
    target.rvContent = null;
    target.tvEmpty = null;
    target.clAdmin = null;
    target.tvDelete = null;
    target.tvAll = null;
    target.ivAddPlaylist = null;
  }
}
