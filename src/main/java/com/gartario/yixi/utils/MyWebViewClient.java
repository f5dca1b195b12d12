/*
 * Turns on JavaScript and UTF-8 text for a WebView and installs this client. It then either loads
 * a url or renders an html fragment.
 */
package com.gartario.yixi.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页/富文本显示
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * type 1：content 是网址；其它：content 是 html 片段
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setWeb(WebView webView, String content, int type) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new MyWebViewClient());
        if (type == 1) {
            webView.loadUrl(content);
        } else {
            getWebContent(webView, content);
        }
    }

    public static void getWebContent(WebView webView, String html) {
        // The viewport meta fits the page to the screen, and the img rule shrinks wide images to
        // the view width. Null html renders an empty body.
        String body = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true keeps clicked links inside this WebView instead
        // of handing them to an outside browser.
        view.loadUrl(url);
        return true;
    }
}
