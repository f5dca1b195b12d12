/*
 * Renders HTML the way XRichText does, but first turns raw newline characters into line breaks.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 富文本，html 里的换行符也当作换行
 */
public class XNRichText extends XRichText {

    public XNRichText(Context context) {
        super(context);
    }

    public XNRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XNRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void text(String html) {
        // Html.fromHtml treats a raw newline as plain whitespace, so each one becomes <br/> before
        // parsing. null passes through, and the parent turns it into empty text.
        super.text(html == null ? null : html.replace("\n", "<br/>"));
    }
}
