/*
 * Connects SquareFg's view fields to views inside an inflated layout and later releases them. The
 * constructor looks up each id within source and assigns the cast view to the matching field; a
 * missing view or one of the wrong type makes the lookup fail. unbind nulls every one of those
 * fields, so the fragment no longer holds the views.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selderia.module_home.R;
import com.selderia.module_home.widget.SquareStickyNaviLayout;

public class SquareFg_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SquareFg target;

  public SquareFg_ViewBinding(SquareFg target, View source) {
    this.target = target;

    target.homeSticky = Utils.findRequiredViewAsType(source, R.id.homeSticky, "field 'homeSticky'", SquareStickyNaviLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayoutCompat.class);
    target.clFrameQuote = Utils.findRequiredViewAsType(source, R.id.clFrameQuote, "field 'clFrameQuote'", ConstraintLayout.class);
    target.clFrameTab = Utils.findRequiredViewAsType(source, R.id.clFrameTab, "field 'clFrameTab'", ConstraintLayout.class);
    target.tvSquareIntro = Utils.findRequiredViewAsType(source, R.id.tvSquareIntro, "field 'tvSquareIntro'", TextView.class);
    target.llFrameTop = Utils.findRequiredViewAsType(source, R.id.llFrameTop, "field 'llFrameTop'", LinearLayoutCompat.class);
    target.ivEditMain = Utils.findRequiredViewAsType(source, R.id.ivEditMain, "field 'ivEditMain'", ImageView.class);
    target.tvBtnTypeDefault = Utils.findRequiredViewAsType(source, R.id.tvBtnTypeDefault, "field 'tvBtnTypeDefault'", TextView.class);
    target.tvBtnTypeNew = Utils.findRequiredViewAsType(source, R.id.tvBtnTypeNew, "field 'tvBtnTypeNew'", TextView.class);
    target.tvBtnTypeDefaultToolbar = Utils.findRequiredViewAsType(source, R.id.tvBtnTypeDefaultToolbar, "field 'tvBtnTypeDefaultToolbar'", TextView.class);
    target.tvBtnTypeNewToolbar = Utils.findRequiredViewAsType(source, R.id.tvBtnTypeNewToolbar, "field 'tvBtnTypeNewToolbar'", TextView.class);
    target.top_view =  Utils.findRequiredViewAsType(source,R.id.top_view,"field 'top_view'",ConstraintLayout.class);
    target.squareContentViewPager = Utils.findRequiredViewAsType(source, R.id.squareContentViewPager, "field 'squareContentViewPager'", ViewPager.class);
    target.ivEditToolbar = Utils.findRequiredViewAsType(source, R.id.ivEditToolbar, "field 'ivEditToolbar'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    // Looked up without a type check because the field is a plain View.
    target.viewTopFrame = Utils.findRequiredView(source, R.id.viewTopFrame, "field 'viewTopFrame'");
  }

  @Override
  public void unbind() {
    SquareFg target = this.target;
    // A second unbind throws instead of running again, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so a field added to one list also needs
    // adding to the other.
    target.homeSticky = null;
    target.toolbar = null;
    target.clFrameQuote = null;
    target.clFrameTab = null;
    target.tvSquareIntro = null;
    target.llFrameTop = null;
    target.ivEditMain = null;
    target.tvBtnTypeDefault = null;
    target.tvBtnTypeNew = null;
    target.tvBtnTypeDefaultToolbar = null;
    target.tvBtnTypeNewToolbar = null;
    target.top_view = null;
    target.squareContentViewPager = null;
    target.ivEditToolbar = null;
    target.topLayout = null;
    target.viewTopFrame = null;
  }
}
