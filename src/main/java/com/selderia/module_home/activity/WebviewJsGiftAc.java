/*
 * Shows a gift's web page in a WebView and a bottom claim button set up from the launching
 * intent's extras. A button click checks the selected gift's single spec item and then either
 * records the claim in C.arrayListYearGift and opens the next screen, or shows a toast or a
 * membership dialog. Once a page on the same host as the starting url finishes loading, the login
 * token is passed to it through a JavaScript call. A bridge named yixiapp lets the page set the
 * title and read the token and a header, and the token is given only to pages on that host. Time
 * between onResume and onPause is sent as an analytics event.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.YixiAssertDialog;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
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

public class WebviewJsGiftAc extends BaseLandAc {
    private final static String TAG = "yixiAndroid:WebviewJsGiftAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivRight;
    WebView webView;
    LinearLayoutCompat llFrameBottom;

    TextView tvYearGiftButton;

    private Context mContext;
    private String url = "";
    /**
     * Written on the UI thread by onPageStarted but read by bridge methods, which WebView calls on
     * its own background thread; volatile makes the latest page address visible to them.
     */
    private volatile String pageUrl = "";

    /**
     * Set in onResume and read in onPause to measure how long the page stayed in the foreground.
     */
    private long page_start = 0l;

    /**
     * These defaults are replaced in onCreate; note isVipGift falls back to false there when the
     * extra is missing.
     */
    private boolean isVipGift = true;
    private boolean isReadOnly = true;
    private boolean isInventoryEmpty = false;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        ivRight = findViewById(com.jalromex.module_base.R.id.viewRight);
        webView = findViewById(R.id.webView);
        llFrameBottom = findViewById(R.id.llFrameBottom);
        tvYearGiftButton = findViewById(R.id.tvYearGiftButton);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web_js_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }
        String title = getIntent().getStringExtra("title");
        // A missing url extra leaves url null, which isSameHost treats as a mismatch, so the token
        // is never handed out.
        url = getIntent().getStringExtra("url");
        isVipGift = getIntent().getBooleanExtra("isVipGift",false);
        isReadOnly = getIntent().getBooleanExtra("isReadOnly",true);
        isInventoryEmpty = getIntent().getBooleanExtra("isInventoryEmpty",false);
        toolbar.initEvents(ivBack, ivRight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle(title);
        ivRight.setVisibility(View.GONE);
        initButton();
        initWebview();
    }

    private void initButton(){
        // The out-of-stock label and disabled background take priority over the VIP or free label;
        // the click handler still runs, so the same flag is checked again there.
        if (isInventoryEmpty){
            tvYearGiftButton.setText("暂时缺货");
            tvYearGiftButton.setBackground(getResources().getDrawable(R.drawable.shape_rect_red_52_disabled));
        }else{
            tvYearGiftButton.setText(isVipGift ? "尊享会员兑换":"免费领取");
        }
        // Read-only mode hides the whole bottom frame, not just the button.
        llFrameBottom.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        tvYearGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift to claim comes from shared state rather than from this screen's extras;
                // when it is null a click does nothing.
                if(C.giftYearItemsBean == null){
                    return;
                }
                if(isInventoryEmpty){
                    return ;
                }
                // Either path closes this screen only when the next one is actually launched.
                if (isVipGift) {
                    gotoGetVipGift(C.giftYearItemsBean);
                }else {
                    gotoGetGift(C.giftYearItemsBean);
                }
            }
        });
    }

    /**
     * 会员到达领取
     */
    private void gotoGetVipGift(ApiMemberJoinEntity.GiftYearItemsBean item){
        // Exactly one spec item is required; a gift with zero or several items is silently
        // ignored.
        if (item == null
                || item.getGift_spec_items() == null
                || item .getGift_spec_items().size() != 1){
            return ;
        }
        //获取对应的sku
        ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems sku = item.getGift_spec_items().get(0);

        // A blank spec url also stops the claim with no message.
        if (StringUtils.isSpace(sku.getUrl())){
            return ;
        }

        // A local that shadows the field: with exchange_number 4 and stockTotal 5, 5 > 5 is false
        // and the claim goes ahead; with exchange_number 5, 6 > 5 is true and the toast shows.
        boolean isInventoryEmpty = (sku.getExchange_number()+1)>sku.getStockTotal();

        if (isInventoryEmpty) {
            YixiToastUtils.toast(mContext,"库存不足", 0,false);
            return ;
        }
        boolean isItemFind = false;
        // Searching by id makes repeated claims of the same gift raise the count on one existing
        // entry instead of adding a duplicate entry.
        for (ApiMemberJoinEntity.GiftYearItemsBean itemTemp : C.arrayListYearGift){//从原来找，同样的商品项就进行计数增加
            if (item.getId() == itemTemp.getId()){
                isItemFind = true;
                itemTemp.getFirstSpecItem().plusExchange_number();
                break;
            }
        }

        if (!isItemFind){
            // Only reached when no entry with this id exists; the new entry is built from the
            // item's first spec item, and that spec's count is raised before the entry is added.
            ApiMemberJoinEntity.GiftYearItemsBean temp = new ApiMemberJoinEntity.GiftYearItemsBean(item.getId(),
                    item.getCover(),
                    item.getName(),
                    item.getFirstSpecItem());
            temp.getFirstSpecItem().plusExchange_number();//计数加一
            C.arrayListYearGift.add(temp);
        }
        // The screen closes only after the next screen is launched, so early returns above leave
        // the user here.
        RouterUtil.launchMemberGiftVip(true);
        finish();
    }

    /**
     * 非会员在存在年度赠礼情况下的领取
     * @param item
     */
    private void gotoGetGift(ApiMemberJoinEntity.GiftYearItemsBean item){
        if (item == null
                || item.getGift_spec_items() == null
                || item .getGift_spec_items().size() != 1){
            return ;
        }
        //获取对应的sku
        ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems sku = item.getGift_spec_items().get(0);

        if (StringUtils.isSpace(sku.getUrl())){
            return ;
        }
        // A count below 1 means no claim is left: members get a toast and non-members get the join
        // dialog, and in both cases this screen stays open.
        if (C.myGiftYearNumber <1){//应该会员中心加入会员
            if (C.isYixiMember()){
                YixiToastUtils.toast(mContext,"本年度会员领取资格已使用, 可续费增加领取资格",0, false);
            }else{
                showMemberDialog(mContext,"加入一席会员，可免费领取一份年度赠礼","取消","确定");
            }
        }else{//点击选择的年度赠礼
            // The remaining count is passed on to the next screen.
            RouterUtil.launchCommYearGiftVip(item, C.myGiftYearNumber);
            finish();
        }
    }

    private void showMemberDialog(Context mContext,String content,
                                        String cancelText,String okText){
        // A new dialog is built on every call; confirming opens the member-join screen and closes
        // this one, while cancelling runs no code.
        View view = View.inflate(mContext, R.layout.dialog_yixi_assert2, null);
        YixiAssertDialog dialog = new YixiAssertDialog(mContext, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContent(content, okText, cancelText);
        dialog.setOnEventListener(new YixiAssertDialog.OnEventListener() {
            @Override
            public void onOk() {
                RouterUtil.launchMemberJoin(true);
                finish();

            }

            @Override
            public void onCancel() {

            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        mContext.getResources().getDisplayMetrics();
        // Centers the dialog by changing its window's layout params before it is shown.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }



    private void initWebview(){
        //设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //支持js功能
        webView.getSettings().setJavaScriptEnabled(true);
        //设置DomStorageEnabled
        webView.getSettings().setDomStorageEnabled(true);

        AndroidJsInterface androidJsInterface = new AndroidJsInterface(mContext,webView);
        // Every page loaded in this WebView can call the bridge, which is why the token-returning
        // methods check the current page's host.
        webView.addJavascriptInterface(androidJsInterface ,"yixiapp");
        //WebView是否支持强制夜间模式:需要WebViewFeature.isFeatureSupported
        if (DarkModeUtils.isDarkMode(mContext) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records each navigation's address, so bridge calls check the page now loading
                // rather than the initial url.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token is injected only when the finished page's host matches the starting
                // url's host, compared ignoring case; pages from other hosts never get the
                // android_redbook call.
                if (isSameHost(url)) {
                    view.loadUrl("javascript:android_redbook('"+C.getLoginToken()+"')");
                }
            }
        });
        // Loading starts only after settings, the bridge and the client are in place, so the first
        // page already gets the callbacks and the bridge.
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    private boolean isSameHost(String pageAddress) {
        if (pageAddress == null || url == null) {
            return false;
        }
        // Uri.getHost returns null for relative or malformed addresses, which gives false; a null
        // base host with a non-null page host also gives false through equalsIgnoreCase.
        String pageHost = Uri.parse(pageAddress).getHost();
        String baseHost = Uri.parse(url).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放webview
        if (webView != null) {
            //处理掉可能正在播放的视频资源
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field makes a repeated onDestroy skip the release block.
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
        // The elapsed milliseconds since the last onResume are reported under the page_time key.
        long page_time_diff = System.currentTimeMillis() - page_start;
        Map<String,Object> params = new HashMap<>();
        params.put("page_time",page_time_diff);
        YixiUmengUtils.onEventObject(this,"pv_buy_redbook_h5",params);

        MobclickAgent.onPause(this);
    }

    public class AndroidJsInterface {

        public Context context;
        public WebView webView;

        public AndroidJsInterface(Context context,WebView webView) {
            this.context = context;
            this.webView = webView;
        }
        /**
         *  用html提供的标题设置当前页面标题
         * @param json
         * {'title':'设置标题'}
         */
        @JavascriptInterface
        public void apptitle(String json){
            // Logs the raw JSON passed in from the page.
            Log.i(TAG,"apptitle----有参"+json);
            try {
                JSONObject obj = new JSONObject(json);
                // getString throws JSONException when the title key is missing; the catch below
                // logs it and leaves the title as it was.
                String title = obj.getString("title");
                if (!StringUtils.isSpace(title)){
                    // Bridge calls run off the UI thread, so the toolbar update is posted to the
                    // UI thread after a 200 ms delay.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toolbar.setTitle(title);
                        }
                    }, 200);
                }

            } catch (JSONException e) {
                Log.i("yixiAndroid:","apptitle:"+e.toString());
            }
        }

        @JavascriptInterface
        public String getToken(){
            // Returns an empty string, not null, when the current page is on another host.
            if (!isSameHost(pageUrl)) {
                return "";
            }
            return C.getLoginToken();
        }

        @JavascriptInterface
        public String app_header(){
            try {
                JSONObject obj = new JSONObject();
                obj.put("version",U.appversion);
                // The same host check as getToken decides whether the token or an empty string
                // goes into the header.
                obj.put("token", isSameHost(pageUrl) ? C.getLoginToken() : "");
                obj.put("device", U.device);
                // The platform field is "8" when C.isPad is set and "1" otherwise, and is_member
                // is sent as the number 1 or 0.
                obj.put("platform", C.isPad?"8":"1");
                obj.put("is_member",C.isYixiMember()?1:0);
                // the header carries the login token, so it is not logged
                Log.i(TAG,"---> app_header built");
                return obj.toString();
            } catch (JSONException e) {
                Log.i("yixiAndroid:","app_header exception->"+e.toString());
                return "";
            }

        }
    }

}
