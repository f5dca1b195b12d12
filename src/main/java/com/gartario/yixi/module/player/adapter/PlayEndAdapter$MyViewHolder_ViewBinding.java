/*
 * Binds PlayEndAdapter.MyViewHolder's four fields to views in an item layout by id.
 * findRequiredViewAsType throws a message naming the field when a view is missing or has the wrong
 * type. unbind nulls the fields and the stored target, so it works only once.
 */
package com.gartario.yixi.module.player.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartario.yixi.R;

public class PlayEndAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PlayEndAdapter.MyViewHolder target;

  public PlayEndAdapter$MyViewHolder_ViewBinding(PlayEndAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.playEndItemImg = Utils.findRequiredViewAsType(source, R.id.play_end_item_img, "field 'playEndItemImg'", ImageView.class);
    target.playEndItemTitle = Utils.findRequiredViewAsType(source, R.id.play_end_item_title, "field 'playEndItemTitle'", TextView.class);
    target.playEndItemAuthor = Utils.findRequiredViewAsType(source, R.id.play_end_item_author, "field 'playEndItemAuthor'", TextView.class);
    target.playEndItemTime = Utils.findRequiredViewAsType(source, R.id.play_end_item_time, "field 'playEndItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayEndAdapter.MyViewHolder target = this.target;
    // target is nulled below, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playEndItemImg = null;
    target.playEndItemTitle = null;
    target.playEndItemAuthor = null;
    target.playEndItemTime = null;
  }
}
