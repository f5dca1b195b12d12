/*
 * Hosts a web page named by the intent extras "url" and "title", with JavaScript on and a bridge
 * object exposed to the page under the name "yixiapp". Through the bridge the page can read the
 * login token and an app header, set the toolbar title, resize the WebView, open login, payment or
 * membership screens, and supply share data. Most bridge methods first check that currentPageUrl
 * has the same host as the launch url. Share data, from the intent's "bundle" or from the page,
 * enables the toolbar's right icon, which opens a bottom dialog whose choice picks a target in
 * startShare. Time on screen between onResume and onPause is sent as an analytics event.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseYixiAc;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.constrant.U;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewJsAc extends BaseYixiAc {

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivRight;
    WebView webView;

    /**
     * Launch address from the "url" extra. Its host is the reference every isTrustedUrl check
     * compares against, so if the extra is missing and this is null, every check fails.
     */
    private String url="";
    /**
     * Wall-clock milliseconds at the last onResume, subtracted in onPause to get the time on
     * screen.
     */
    private long page_start=0L;
    private boolean canGoBack=true;
    /**
     * Written on the UI thread as each page starts and read by bridge methods, which the WebView
     * calls on its own background thread, so the field is volatile to keep the latest value
     * visible.
     */
    private volatile String currentPageUrl=null;

    private static final String TAG = "yixiAndroid:" + "WebviewJsAc";
    private Context mContext;
    /**
     * Null means nothing to share and the right icon stays hidden; a "share_info" message from the
     * page replaces it.
     */
    private ShareInfoEntity shareInfoEntity=null;

    /**
     * The back and right icons are looked up with ids from the base module's resources, not this
     * module's.
     */
    @Override
    public void initXMLVriables() {
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        ivRight = findViewById(com.jalromex.module_base.R.id.viewRight);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web_js;
    }

    @Override
    public void initViews() {
        super.initViews();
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

        // Extras are read before the toolbar and WebView are set up, because prepareShare needs
        // shareInfoEntity and initWebview loads url.
        String title=getIntent().getStringExtra("title");
        url=getIntent().getStringExtra("url");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle!=null) {
            shareInfoEntity = (ShareInfoEntity) bundle.getSerializable("ShareInfoEntity");
        }
        canGoBack=getIntent().getBooleanExtra("canGoBack",true);

        // With canGoBack true (the default) the back icon steps back through web history and
        // finishes only when none is left; with false it finishes at once, whatever history
        // exists.
        toolbar.initEvents(ivBack, ivRight, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canGoBack) {// 如果当前webview可回退，则返回上一页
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

        // With no share data from the intent the icon is hidden now; a later "share_info" call
        // from the page can still set it up through prepareShare.
        if (shareInfoEntity==null){
            ivRight.setVisibility(View.GONE);
        } else {
            prepareShare();
        }

        //webView启动加载
        initWebview();
    }

    /**
     * Tints the shared black share icon, puts it on the toolbar's right side, and routes its
     * clicks to showSharePop.
     */
    private void prepareShare() {
        Drawable drawable = getResources().getDrawable(com.jalromex.module_base.R.mipmap.icon_share_black);
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        toolbar.setRightImg(drawable);
        toolbar.setOnRightImgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePop();
            }
        });
    }

    /**
     * Settings and the bridge are applied before loadUrl at the end, so the first page already
     * sees JavaScript, DOM storage and window.yixiapp.
     */
    private void initWebview() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        AndroidJsInterface androidJsInterface = new AndroidJsInterface(mContext, webView);//第一个参数是上下文，第二个是网页视图对象。
        webView.addJavascriptInterface(androidJsInterface, "yixiapp");//第一个参数是androidJsInterface，第二个是别名。

        // Force-dark is applied only when the app is in dark mode and the installed WebView
        // supports the feature; otherwise the page renders with its own colours.
        if ((DarkModeUtils.isDarkMode(mContext)) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }

                Log.i("yixiAndroid:", "url:" + url);
                if (url.startsWith("zhihu")||url.startsWith("bilibili")){
                    openApp(url);
                    return true;
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded so bridge calls made while this page is shown are checked against its
                // host.
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token is passed only when the finished page's host equals the launch url's
                // host. It is spliced into a call to the page function android_redbook as a
                // single-quoted string.
                if (!isTrustedUrl(url)) return;
                String token = C.getLoginToken();
                view.loadUrl("javascript:android_redbook('" + token + "')");
            }
        });

        // Set before loading so bridge calls that arrive before the first onPageStarted are still
        // checked against the launch address.
        currentPageUrl = url;
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the link as an intent URI and adds the BROWSABLE category. It clears component and
     * selector so only activities matching the link itself can answer. Because it starts from the
     * application context, NEW_TASK is needed. Any failure, such as a parse error or no matching
     * activity, is caught; only "bilibili" links show the not-installed toast, and "zhihu"
     * failures are silent.
     */
    private void openApp(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            XUtil.getContext().startActivity(intent);
        } catch (Exception e) {
            if(url.startsWith("bilibili")) {
                YixiToastUtils.toast(XUtil.getContext(), "您所打开的第三方App未安装!", Toast.LENGTH_SHORT, true);
            }
        }
    }

    /**
     * Compares hosts only, exactly; scheme, port and path are ignored. A page on the launch host
     * with a different path passes. A different subdomain, a null argument or a url without a host
     * fails.
     */
    private boolean isTrustedUrl(String pageUrl) {
        if (url == null || pageUrl == null) return false;
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equals(Uri.parse(url).getHost());
    }

    /**
     * The page is blanked, history cleared and the view detached from its parent before destroy,
     * so the WebView is no longer part of the layout when it is torn down. Nulling the field makes
     * a second pass skip the block.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For example, resumed at 10,000 ms and paused at 25,000 ms gives page_time 15000,
        // reported under "pv_buy_redbook_h5".
        long dual_time = System.currentTimeMillis() - page_start;
        Map<String, Object> map = new HashMap<>();
        map.put("page_time", dual_time);
        YixiUmengUtils.onEventObject(this, "pv_buy_redbook_h5", map);
        MobclickAgent.onPause(this);
    }

    /**
     * As an inner class it reads and writes the activity's url, currentPageUrl, toolbar and
     * shareInfoEntity. Its methods run off the UI thread, so view changes are posted or delayed
     * onto the UI thread.
     */
    public class AndroidJsInterface {

        public Context context;
        /**
         * Same WebView instance passed in initWebview; onDestroy nulls the activity's field but
         * not this one.
         */
        public WebView webView;

        public AndroidJsInterface(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        /**
         * Takes a height in CSS pixels, keeps the integer part before the first dot, scales it by
         * display density and adds 5 px. For example, "320.7" at density 3.0 gives 320 × 3 + 5 =
         * 965. Parse errors are caught and printed. The layout change is posted to the view so it
         * runs on the UI thread, and the cast assumes the WebView sits in a LinearLayout.
         */
        @JavascriptInterface
        public void setWebviewHeight(String height) {
            try {
                int contentHeight = Integer.parseInt(height.split("[.]")[0]);
                webView.post(new Runnable() {
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        layoutParams.height = ((int) (contentHeight * context.getResources().getDisplayMetrics().density)) + 5;
                        webView.setLayoutParams(layoutParams);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getToken() {
            // On a host mismatch the page gets an empty string, not null.
            if (!isTrustedUrl(currentPageUrl)) return "";
            Log.i(TAG, "---> getToken");
            return C.getLoginToken();
        }

        /**
         * Returns a JSON string with version, token, device, platform ("8" on pad, "1" otherwise)
         * and is_member (1 or 0). It returns an empty string when the host check fails or building
         * the JSON throws.
         */
        @JavascriptInterface
        public String app_header() {
            if (!isTrustedUrl(currentPageUrl)) return "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("version", U.appversion);
                jSONObject.put("token", C.getLoginToken());
                jSONObject.put("device", U.device);
                jSONObject.put("platform", C.isPad?"8":"1");
                jSONObject.put("is_member", C.isYixiMember()?1:0);
                Log.i(TAG, "---> app_header");
                return jSONObject.toString();
            } catch (JSONException e) {
                Log.i("yixiAndroid:", "app_header exception->" + e.toString());
            }

            return "";
        }

        /**
         * Reads the "title" key and sets it on the toolbar 200 ms later on the UI thread; blank or
         * whitespace-only titles are ignored. A missing key or bad JSON is caught and logged.
         */
        @JavascriptInterface
        public void apptitle(String json) {
            Log.i(TAG, "apptitle----" + "有参" + json);

            try {
                JSONObject jSONObject = new JSONObject(json);
                String title = jSONObject.getString("title");
                if (!StringUtils.isSpace(title)) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toolbar.setTitle(title);
                        }
                    }, 200);
                }
            } catch (JSONException e) {
                Log.i("yixiAndroid:", "apptitle:" + e.toString());
            }
        }

        /**
         * Dispatches on the "function" key; unknown names do nothing. Where used, "params" holds
         * another JSON document encoded as a string and is parsed a second time, for example
         * {"function":"to_vip_detail","params":"{\"jump\":1}"}.
         */
        @JavascriptInterface
        public void analysis_h5(String json) {
            if (!isTrustedUrl(currentPageUrl)) return;
            Log.i(TAG, "analysis_h5----" + "有参" + json);

            try {
                JSONObject jSONObject = new JSONObject(json);
                String function = jSONObject.getString("function");
                if (function.equals("buy_gift")) {
                    Log.i("yixiAndroid:", "buy_gift");
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    RouterUtil.launchOrderPay(0, 23, 0, 0, true);
                } else if (function.equals("to_vip_detail")) {
                    if (!C.isLogin()){
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        String params = jSONObject.getString("params");
                        JSONObject jSONParams = new JSONObject(params);
                        int jumpAddress=jSONParams.getInt("jump");
                        // jump 1 opens the scroll variants of the member screens; any other value
                        // opens the plain ones. Members get the joined screen and others the join
                        // screen.
                        if (jumpAddress==1){
                            if (C.isYixiMember()) RouterUtil.launchMemberJoinedScroll();
                            else RouterUtil.launchMemberJoinScroll(false);
                        } else {
                            if (C.isYixiMember()) RouterUtil.launchMemberJoined();
                            else RouterUtil.launchMemberJoin(false);
                        }
                    }
                } else if (function.equals("share_info")) {
                    // All four keys are read before the entity is replaced, so a missing key
                    // throws JSONException and the previous share data stays.
                    String params = jSONObject.getString("params");
                    JSONObject jSONParams = new JSONObject(params);
                    String cover=jSONParams.getString("cover");
                    String title=jSONParams.getString("title");
                    String subtitle=jSONParams.getString("subtitle");
                    String url=jSONParams.getString("url");
                    shareInfoEntity=new ShareInfoEntity();
                    shareInfoEntity.setName(title);
                    shareInfoEntity.setIntro(subtitle);
                    shareInfoEntity.setCover(cover);
                    shareInfoEntity.setUrl(url);

                    if (shareInfoEntity!=null){
                        // prepareShare touches toolbar views, so it runs on the UI thread after a
                        // 300 ms delay.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                prepareShare();
                            }
                        }, 300); //0.3秒后调用
                    }
                } else if (function.equals("to_receive_detail")) {
                    String params = jSONObject.getString("params");
                    JSONObject jSONParams = new JSONObject(params);
                    // gift_id arrives as a string and is only logged; the screen then closes 2
                    // seconds later.
                    int gift_id=Integer.valueOf(jSONParams.getString("gift_id"));
                    Log.i(TAG, "领取礼品成功, gift_id=" + gift_id);
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //关闭当前界面
                            finish();
                        }
                    }, 2000); //2秒后关闭当前
                } else if (function.equals("apptitle")) {
                    String params = jSONObject.getString("params");
                    JSONObject jSONParams = new JSONObject(params);
                    String title = jSONParams.getString("title");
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
         * The page picks this overload or the no-argument one by how many arguments it passes;
         * both only log and show a toast with what they received.
         */
        @JavascriptInterface
        public void startFunction(final String str) {
            Log.i(TAG, "androfun----" + "有参" + str);
            YixiToastUtils.toast_success(mContext, "JS回调：" + str, Toast.LENGTH_SHORT);
        }

        @JavascriptInterface
        public void startFunction() {
            Log.i(TAG, "androfun----");
            YixiToastUtils.toast_success(mContext, "JS回调：没有参数", Toast.LENGTH_SHORT);
        }

        /**
         * Logs the click event, opens order payment with 21 as the second argument (buy_gift uses
         * 23), then closes this screen.
         */
        @JavascriptInterface
        public void buy_redbook() {
            if (!isTrustedUrl(currentPageUrl)) return;
            MobclickAgent.onEvent(mContext, "event_redbook_h5_buy_btn_click");
            RouterUtil.launchOrderPay(0, 21, 0, 0, true);
            finish();
        }

        /**
         * Same routing as the "to_vip_detail" message with jump 1, without needing params.
         */
        @JavascriptInterface
        public void to_vip_detail() {
            if (!isTrustedUrl(currentPageUrl)) return;
            if (!C.isLogin()){
                RouterUtil.launchOnePhoneLogin();
            } else {
                if (C.isYixiMember()) RouterUtil.launchMemberJoinedScroll();
                else RouterUtil.launchMemberJoinScroll(false);
            }
        }

        /**
         * Same flow as the "buy_gift" message: login first if needed, otherwise open order
         * payment.
         */
        @JavascriptInterface
        public void buy_gift() {
            if (!isTrustedUrl(currentPageUrl)) return;
            Log.i("yixiAndroid:", "buy_gift");

            if (!C.isLogin()) {
                RouterUtil.launchOnePhoneLogin();
                return;
            }
            RouterUtil.launchOrderPay(0, 23, 0, 0, true);
        }
    }



    /**
     * Callbacks only log; no toast or state change follows a share result.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享取消");
        }
    };

    /**
     * Shows the share chooser as a full-width dialog at the bottom, closable by tapping outside;
     * the tapped item's index goes to startShare.
     */
    private void showSharePop() {
        // 设置布局
        View view = View.inflate(mContext, R.layout.dialog_choice_share, null);
        // 设置自定义Dialog
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int carID) {
                startShare(carID);
            }
        });
        dialog.setContentView(view);
        // 设置窗口外可点击取消
        dialog.setCanceledOnTouchOutside(true);
        // 获取对话框的窗口
        Window window = dialog.getWindow();
        // 设置窗口位置
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口属性
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // 显示
        dialog.show();
    }

    /**
     * Does nothing without share data. Otherwise it builds a web card from url, title, cover and
     * intro. Positions 0–3 send it through the share SDK to WEIXIN, WEIXIN_CIRCLE, QQ and SINA.
     * Position 4 copies the url to the clipboard, and position 5 opens the system chooser with the
     * url as plain text under the title.
     */
    public void startShare(int position) {
        if (shareInfoEntity==null) return;
        String url = shareInfoEntity.getUrl();
        String title = shareInfoEntity.getName();
        String content = shareInfoEntity.getIntro();
        String imageUrl = shareInfoEntity.getCover();

        UMImage image=new UMImage(mContext,imageUrl);
        UMWeb web=new UMWeb(url.toString());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        //微信好友
        if (position==0){
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
        //微信朋友圈
        else if (position==1){
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        }
        //QQ好友
        else if (position==2){
            showLoading(2500);
            // The QQ branch sets the Tencent SDK's permission flag before sharing.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        }
        //微博
        else if (position==3){
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }
        //复制链接
        else if (position==4){
            ClipboardUtils.copyText(url, mContext);
            YixiToastUtils.toast(this, "复制成功", Toast.LENGTH_SHORT, false);
        }
        //更多分享
        else if (position==5){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url.toString());
            startActivity(Intent.createChooser(intent,title));
        }
    }



    // 将分享结果回传给友盟分享组件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the share apps come back here and are forwarded to UMShareAPI so that
        // shareListener gets its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showLoading(int autoCloseTime) {
    }
}
