/*
 * A TextView whose single-argument setTypeface does nothing, so a typeface passed to that overload
 * is ignored.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

   public CustomTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public void setTypeface(Typeface tf) {
      // Do nothing
   }
}
