/*
 * Fills the SharePictureAc activity's view fields from a root view and clears them on unbind.
 * Seventeen lookups are required and make construction fail when the id is absent or the view has
 * the wrong class. tvContent is the only optional one. Activity code that reads these fields must
 * run between construction and unbind, because unbind sets every one of them back to null.
 */
package com.selderia.module_home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.ExpandedTextView;

public class SharePictureAc_ViewBinding implements Unbinder {
  private SharePictureAc target;

  public SharePictureAc_ViewBinding(SharePictureAc target) {
    // Using the decor view means the search covers the whole window, including views outside the
    // content area. setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SharePictureAc_ViewBinding(SharePictureAc target, View source) {
    this.target = target;

    target.clFrameActivity = Utils.findRequiredViewAsType(source, R.id.clFrameActivity, "field 'clFrameActivity'", ConstraintLayout.class);
    target.llFramePage = Utils.findRequiredViewAsType(source, R.id.llFramePage, "field 'llFramePage'", LinearLayoutCompat.class);
    // toolbar is declared here as a LinearLayoutCompat, so the view under this id in the layout
    // must be one or a subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayoutCompat.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llFrameSharePicture = Utils.findRequiredViewAsType(source, R.id.llFrameSharePicture, "field 'llFrameSharePicture'", LinearLayoutCompat.class);
    target.llFrameShareCard = Utils.findRequiredViewAsType(source, R.id.llFrameShareCard, "field 'llFrameShareCard'", LinearLayoutCompat.class);
    target.ivShareCard = Utils.findRequiredViewAsType(source, R.id.ivShareCard, "field 'ivShareCard'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthorInfo = Utils.findRequiredViewAsType(source, R.id.tvAuthorInfo, "field 'tvAuthorInfo'", TextView.class);
    // Unlike the other lookups, this one accepts the id being absent from the layout and then
    // leaves tvContent null, so activity code must null-check it. A view with this id but of
    // another class still throws.
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tvContent, "field 'tvContent'", ExpandedTextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    target.tvWeixinFriend = Utils.findRequiredViewAsType(source, R.id.tvWeixinFriend, "field 'tvWeixinFriend'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, R.id.tvPicture, "field 'tvPicture'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tvWeibo, "field 'tvWeibo'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    SharePictureAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clFrameActivity = null;
    target.llFramePage = null;
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llFrameSharePicture = null;
    target.llFrameShareCard = null;
    target.ivShareCard = null;
    target.ivAvatar = null;
    target.tvAuthorInfo = null;
    // Nulling tvContent does no harm even when the optional lookup found nothing.
    target.tvContent = null;
    target.ivQRCode = null;
    target.tvWeixin = null;
    target.tvWeixinFriend = null;
    target.tvQQ = null;
    target.tvPicture = null;
    target.tvWeibo = null;
    target.tvMore = null;
  }
}
