/*
 * Shows a plain web page from the intent's url and title, with JavaScript enabled and forced dark
 * rendering when the app is in dark mode and the WebView supports it. The toolbar back button
 * walks the WebView history when the canGoBack extra allows it, and otherwise closes the screen.
 * Share info from the intent's bundle only decides whether the right toolbar icon stays visible.
 * onDestroy blanks, detaches and destroys the WebView.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseYixiAc;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.widget.CustomToolbar;

public class WebviewYixiAc extends BaseYixiAc {
    private static final String TAG = "yixiAndroid:WebviewYixiAc";

    WebView webView;
    CustomToolbar toolbar;
    ImageView ivBack, ivRight;

    private String url = "";
    private Context mContext;
    private long page_start = 0L;
    /**
     * Defaults to true; when false, back always closes the screen instead of walking history.
     */
    private boolean canGoBack = true;
    /**
     * Stays null unless the intent carries a bundle holding ShareInfoEntity, and the right icon is
     * hidden while it is null.
     */
    private ShareInfoEntity shareInfoEntity = null;

    @Override
    public void initXMLVriables() {
        toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);
        ivRight = (ImageView) findViewById(com.jalromex.module_base.R.id.viewRight);
        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web_js;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        String title = getIntent().getStringExtra("title");
        // Both extras come back null when absent, and the null url is passed to loadUrl unchanged.
        url    = getIntent().getStringExtra("url");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            shareInfoEntity = (ShareInfoEntity) bundle.getSerializable("ShareInfoEntity");
        }

        canGoBack = getIntent().getBooleanExtra("canGoBack", true);

        // With canGoBack true, back steps through the page history and closes the screen only from
        // the first page.
        toolbar.initEvents(ivBack, ivRight, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canGoBack) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        toolbar.setTitle(title);
        if (shareInfoEntity == null) {
            ivRight.setVisibility(View.GONE);
        }

        // Loads immediately, since the url comes straight from the intent rather than from a
        // request.
        initWebview();
    }

    private void initWebview() {

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

        // WebView解决不支持安卓强制深色模式的问题
        if (DarkModeUtils.isDarkMode(mContext) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }

        // Links load into this same WebView, and no token or bridge is involved on this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same teardown order as the product page: blank the page, clear history, detach,
     * destroy, then null the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
