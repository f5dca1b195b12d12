/*
 * Shows parsed HTML with tappable links. text is the entry point: it parses the string, sets the
 * result and installs a movement method.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示 html 富文本的 TextView
 */
public class XRichText extends AppCompatTextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    public void text(String html) {
        // null becomes an empty string, so Html.fromHtml always receives text.
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(source));
        }
        // LinkMovementMethod makes the URL spans in the parsed text respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
