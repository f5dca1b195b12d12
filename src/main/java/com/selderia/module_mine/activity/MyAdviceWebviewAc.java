/*
 * Hosts a WebView that loads the QA page URL from `C` with JavaScript and DOM storage enabled, and
 * exposes an `AndroidJsInterface` bridge under the name "yixiapp". The WebViewClient keeps every
 * link inside the WebView and records each page's start URL in `currentPageUrl`. `getToken` checks
 * that URL against the QA URL's scheme, host and port before it hands out the login token. The
 * bridge also lets the page resize the WebView, set the toolbar title, and open login or feedback.
 * The toolbar back control steps back through WebView history before it closes the screen, and
 * `onDestroy` blanks, detaches and destroys the WebView.
 */
package com.selderia.module_mine.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdviceWebviewAc extends BaseAc {

    private static final String TAG = "yixiAndroid:MyAdviceWebviewAc";
    ImageView ivBack;
    CustomToolbar toolbar;
    WebView webView;
    private Context mContext;

    /**
     * Read once when the activity is constructed; this is both the page that is loaded and the
     * origin that `isQaOrigin` compares against.
     */
    private String url = C.getQaUrl();

    /**
     * Written in `onPageStarted` on the UI thread and read by `getToken`, which WebView calls on
     * its own background thread, hence volatile.
     */
    private volatile String currentPageUrl;

    private boolean isQaOrigin(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(page.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(page.getScheme())
                && base.getPort() == page.getPort();
    }

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myadvice;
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

        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each back press goes one page back in the WebView history first, and finishes
                // the activity only when there is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }

            }
        });
        toolbar.setTitle("问题与反馈");

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//支持localStorage和sessionStorage

        AndroidJsInterface aji = new AndroidJsInterface(mContext, webView);
        // Page scripts reach the bridge's `@JavascriptInterface` methods as `yixiapp.<method>`.
        webView.addJavascriptInterface(aji, "yixiapp");

        if (DarkModeUtils.isDarkMode(mContext)) {
            // 黑夜模式适配
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }

        webView.loadUrl(url);

        //如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps every navigation in this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as each load starts, so `getToken` judges the page that is loading now.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // The content is blanked and history cleared first, then the WebView is removed from
            // its parent before `destroy`, and the field is nulled so later code cannot reuse the
            // dead view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public class AndroidJsInterface {
        public Context context;
        public WebView webView;

        public AndroidJsInterface(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        /**
         * 通过嵌入式H5，动态设置容器高度
         */
        @JavascriptInterface
        public void setWebviewHeight(String height) {
            try {
                // Splits on a literal dot and keeps the integer part, so "812.6" becomes 812;
                // non-numeric input throws and is caught below.
                String[] split = height.split("[.]");
                int htmlheigh = Integer.parseInt(split[0]);
                // Bridge calls arrive off the UI thread, so the layout change is posted to the
                // WebView's thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the WebView's parent to be a LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        float density = context.getResources().getDisplayMetrics().density;
                        // Page height in CSS pixels times screen density gives device pixels; for
                        // example 812 × 2.75 = 2233 and then +5 = 2238 px.
                        int phoneheight = (int) (htmlheigh * density);

                        phoneheight = phoneheight + 5;

                        params.height = phoneheight;
                        webView.setLayoutParams(params);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 获取本地token
         */
        @JavascriptInterface
        public String getToken() {
            Log.i(TAG, "---> getToken");
            // Returns null unless the page that most recently started loading has the QA URL's
            // scheme, host and port.
            if (!isQaOrigin(currentPageUrl)) {
                return null;
            }
            return C.getLoginToken();
        }

        /**
         * 解析H5 传回的数据，用于动态设置标题
         */
        @JavascriptInterface
        public void analysis_h5(String json) {
            Log.i(TAG, "analysis_h5----有参" + json);

            try {
                JSONObject jsonObject = new JSONObject(json);
                // Expects a "function" key; for "apptitle", the "params" value is parsed again as
                // its own JSON object that holds "title". A missing key or bad JSON throws
                // `JSONException`, which is only logged.
                String function = jsonObject.getString("function");

                if (function.equals("apptitle")) {
                    String params = jsonObject.getString("params");
                    JSONObject jsonObjectParams = new JSONObject(params);
                    String title = jsonObjectParams.getString("title");

                    // Blank or whitespace-only titles are ignored; a real title is set on the UI
                    // thread after a 200 ms delay.
                    if (!StringUtils.isSpace(title)) {
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toolbar.setTitle(title);
                            }
                        }, 200);
                    }
                }

            } catch (JSONException e) {
                Log.i("yixiAndroid:", "analysis_h5:" + e.toString());
            }
        }

        /**
         * 未登录时跳转登录，否则跳转至反馈页面
         */
        @JavascriptInterface
        public void toFeedback() {
            // Launching screens has to happen on the UI thread; a user who is not logged in is
            // sent to login instead of the feedback screen.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    RouterUtil.launchMyAdvice();
                }
            });
        }
    }
}
