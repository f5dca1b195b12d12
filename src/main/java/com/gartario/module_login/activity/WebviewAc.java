/*
 * Shows the page from the "url" extra in a WebView, with JavaScript and DOM storage on, and
 * exposes a bridge object named "yixiapp" to page scripts. The WebViewClient keeps http/https
 * navigation in the WebView and sends other schemes to the system as ACTION_VIEW intents.
 * onPageStarted records currentPageUrl, which getToken checks against U.getBaseUrl() before
 * returning the login token. Toolbar back walks the page history when allowed and otherwise closes
 * the screen.
 */
package com.gartario.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.constrant.U;

public class WebviewAc extends BaseAc {

    private static final String TAG = "yixiAndroid:WebviewAc";

    CustomToolbar toolbar;
    ImageView ivBack;//返回

    WebView webView;

    private Context mContext;
    private String url = "";
    /**
     * From the "canGoBack" extra, defaulting to true. When false, back closes the screen even if
     * the WebView has history.
     */
    private boolean canGoBack=true;
    /**
     * Volatile because onPageStarted writes it on the UI thread, while JavascriptInterface methods
     * such as getToken run on a WebView background thread.
     */
    private volatile String currentPageUrl;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (CustomToolbar) findViewById(R.id.toolbar);
        ivBack = (ImageView) findViewById(com.jalromex.module_base.R.id.viewBack);

        webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext=this;

        if(DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }


        //接收参数
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        canGoBack = getIntent().getBooleanExtra("canGoBack", true);
        /**
         * toolbar设置
         */
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back steps through WebView history until there is none left, then closes the
                // screen.
                if(canGoBack){
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        finish();
                    }
                }else{
                    finish();
                }

            }
        });
        toolbar.setTitle(title);


        //操作WebView
        initWebview();

    }


    /**
     * Configures settings and the bridge before loading, so the first page already has JavaScript
     * and the "yixiapp" object.
     */
    private void initWebview(){

        //设置默认编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // 设置支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        /**
         * 注入JS,供JS调用
         */
        AndroidJsInterface androidJsInterface = new AndroidJsInterface(mContext, webView);
        // Scripts reach the methods through this name, for example window.yixiapp.getToken().
        webView.addJavascriptInterface(androidJsInterface, "yixiapp");

        // Forced dark rendering applies only in app dark mode and only where the WebView supports
        // FORCE_DARK.
        if (DarkModeUtils.isDarkMode(mContext)){
            //强制深色模式
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }

        // 设置不自动跳转
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This local url shadows the field and holds the requested URL.
                String url = request.getUrl().toString();
                // 如果以http:或https:打头, 当作网址处理， 交给webView自己来加载
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }

                // 其他格式的网址交给系统的应用打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Non-web schemes, e.g. tel: or mailto:, are passed to the system, and true keeps
                // the WebView from trying to load them itself.
                ActivityUtils.startActivity(intent);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updated on every navigation so the check in getToken uses the page now loading.
                currentPageUrl = url;
            }
        });

        // Set before loadUrl so getToken has a URL to compare even before onPageStarted fires.
        currentPageUrl = url;
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * True only when the page's host and scheme equal those of U.getBaseUrl(), ignoring case. For
     * example, base https with host h matches "HTTPS" with host "H", but not http with host h.
     * Path and port are not compared, and a null URL or base host gives false.
     */
    private boolean isTrustedUrl(String pageUrl) {
        if (pageUrl == null) return false;
        Uri base = Uri.parse(U.getBaseUrl());
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // Empty HTML and cleared history come first. Then the view is removed from its parent
            // and destroyed, and the field is nulled so the guard above skips a repeat.
            webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 定义与JS交互的接口
     */
    public  class AndroidJsInterface {
        /**
         * Context is used to read the display density in setWebviewHeight.
         */
        public WebView webView;
        public Context context;

        public AndroidJsInterface(Context context, WebView w) {
            this.context = context;
            this.webView = w;
        }

        /**
         *
         * 此方法供JS调用
         *
         * @param contentHeight
         */
        @JavascriptInterface
        public void setWebviewHeight(String contentHeight) {
            try {
                // Keeps the integer part of the CSS height, so "812.5" becomes 812. Parse errors
                // are caught and printed below.
                int contentHeightPX = Integer.parseInt(contentHeight.split("[.]")[0]);
                // Layout changes must run on the UI thread, so the resize is posted from the
                // bridge thread.
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        // The cast requires the WebView's parent to be a LinearLayout. This runs
                        // later inside the Runnable, outside the try.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        // 根据屏幕密度来计算
                        float density = context.getResources().getDisplayMetrics().density;
                        // dip-->px
                        params.height = (int) (contentHeightPX * density) + 5;
                        webView.setLayoutParams(params);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getToken() {
            // Pages whose host or scheme differ from the base URL receive an empty string instead
            // of the token.
            if (!isTrustedUrl(currentPageUrl)) return "";
            Log.i(TAG,"---> getToken=" + C.getLoginToken());
            return C.getLoginToken();
        }

        //////////////////////////////----js调用java的方法----//////////////////////////////

        @JavascriptInterface
        public void buy_redbook() {
        }

        /**
         * js支持传参数
         *
         * @param arg
         */
        @JavascriptInterface
        public  void startFunction(String arg) {
            // Only logs the argument.
            Log.i(TAG,"androfun----有参"+arg);

        }

        /**
         * js不带传参
         *
         */
        @JavascriptInterface
        public void startFunction( ) {
            // Only logs.
            Log.i(TAG,"androfun----");
        }

    }


}
