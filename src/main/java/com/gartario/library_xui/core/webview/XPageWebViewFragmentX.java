/*
 * Shows one web page whose URL comes from the fragment arguments, with a title bar updated from
 * the page title. The hosting Activity calls goBack to walk the WebView history, and onViewClicked
 * maps the title bar buttons to back, close and open-in-browser. The WebView exists from
 * onCreateView until onDestroyView, where it is destroyed and cleared so later calls do nothing.
 */
package com.gartario.library_xui.core.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.gartario.library_xui.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 网页：标题栏（返回、关闭、更多）+ WebView
 */
public class XPageWebViewFragmentX extends Fragment {
    private static final String KEY_URL = "url";

    AppCompatImageView mIvBack;
    View mLineView;
    /**
     * Can be null, which onReceivedTitle checks before setting the title.
     */
    TextView mTvTitle;

    private WebView mWebView;
    private Unbinder mUnbinder;

    public static XPageWebViewFragmentX newInstance(String url) {
        XPageWebViewFragmentX fragment = new XPageWebViewFragmentX();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        // Arguments survive fragment recreation, unlike constructor fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xpage_web_view_fragment_x, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mWebView = view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Empty titles are ignored, so the previous title stays.
                if (mTvTitle != null && !TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        // With a null or empty URL the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return view;
    }

    /**
     * 网页能后退时后退
     */
    boolean goBack() {
        // Returns false when the view is gone or there is no history, which tells the caller to
        // handle back itself.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Back walks the page history first and finishes the Activity only at the first page.
            if (!goBack() && getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.iv_finish) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.iv_more) {
            // 更多：用浏览器打开
            if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
                // Opens the current page in whatever app handles ACTION_VIEW; after navigation
                // this may differ from the starting URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl())));
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            // Unbinding releases the view references bound in onCreateView.
            mUnbinder.unbind();
        }
        if (mWebView != null) {
            // Destroyed and cleared, so goBack and the more button do nothing once the view is
            // gone.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
