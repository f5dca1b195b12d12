/*
 * Fragment that shows the activities page as a web page. Each time its view is created, it
 * inflates activity_fragment, enables JavaScript in the WebView and loads the URL from
 * YixiAPI.getActivityUrl().
 */
package com.gartario.yixi;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 一席活动：活动页（网页）
 */
public class ActivityFragment extends Fragment {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment, container, false);
        WebView webView = (WebView) view.findViewById(R.id.activity_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(YixiAPI.getActivityUrl());
        return view;
    }
}
