/*
 * Shows a product's detail page. onCreate reads the read-only flag and product id from the intent,
 * and goods_detail fetches the item. Its success callback fills in the title, page url and share
 * info, then initWebview loads the page and initButton builds the bottom bar. The WebView exposes
 * a JavaScript bridge whose token-bearing calls answer only while the current page's host matches
 * the product url's host, and the token pushed in after each page load is gated the same way. The
 * bottom bar either adds the year gift to the shared gift bag in C and opens the member gift
 * screen, or opens the item's mini-program path. A share dialog sends the item's share info to one
 * of six targets, and onResume and onPause report time on page as an analytics event.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiGoodDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebviewJsMarketProductAc extends BaseLandAc {
    private static final String TAG = "yixiAndroid:WebviewJsGiftAc";

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivBtn;
    WebView webView;

    /**
     * Product page address taken from the detail response. It stays empty until goods_detail
     * succeeds, so isProductHost returns false before then.
     */
    private String url = "";
    // 当前主页面地址
    private volatile String currentPageUrl = "";
    private Context mContext;
    /**
     * Set in onResume; onPause subtracts it to get the milliseconds spent on screen.
     */
    private long page_start = 0L;
    /**
     * Null until goods_detail succeeds; startShare returns early while it is null.
     */
    private ShareInfoEntity shareInfoEntity;

    private final boolean isVipGift = true;
    // 是否是只读模式
    private boolean isReadOnly = true;
    // 商品Id
    private int productId = 0;

    /**
     * Binds every view this activity touches, including the bottom bar fields declared further
     * down.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBtn = findViewById(R.id.ivBtn);
        webView = findViewById(R.id.webView);
        llFrameBottom = findViewById(R.id.llFrameBottom);
        tvBtnVip = findViewById(R.id.tvBtnVip);
        llBtnBuy = findViewById(R.id.llBtnBuy);
        viewSpacingMid = findViewById(R.id.viewSpacingMid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_web_js_product;
    }

    LinearLayoutCompat llFrameBottom;
    TextView tvBtnVip;
    LinearLayoutCompat llBtnBuy;
    View viewSpacingMid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // Missing extras default to read-only and product id 1, so a bare launch shows product 1
        // and initButton keeps the bottom bar hidden.
        isReadOnly = getIntent().getBooleanExtra("isReadOnly", true);
        productId = getIntent().getIntExtra("id", 1);

        tvTitle.setText("讲者的书");

        Drawable tintDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(tintDrawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(tintDrawable);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Drawable tintDrawable2 = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.icon_share_external_link));
        DrawableCompat.setTint(tintDrawable2, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBtn.setImageDrawable(tintDrawable2);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        // The bar stays hidden until initButton runs after a successful detail request, so a
        // failed request leaves it hidden.
        llFrameBottom.setVisibility(View.GONE);

        // The WebView is neither configured nor loaded here, because its url only arrives with the
        // detail response.
        goods_detail(mContext, productId);
    }

    /**
     * The VIP exchange shows only for a year gift with at least one spec item, is_vipyear non-zero
     * and positive fee inventory. A null spec list counts as empty.
     */
    private boolean showVipButton() {
        if (goodDetailEntity == null) return false;
        if (goodDetailEntity.getGiftYearItem() == null) return false;
        if (goodDetailEntity.getGiftYearItem().getGift_spec_items() == null || goodDetailEntity.getGiftYearItem().getGift_spec_items().size() == 0) return false;
        if (goodDetailEntity.getGiftYearItem().getIs_vipyear() == 0) return false;
        if (goodDetailEntity.getGiftYearItem().getFee_inventory() <= 0) return false;
        return true;
    }
    /**
     * Buy is offered only when the detail carries a non-empty mini-program path.
     */
    private boolean showBuyButton() {
        if (goodDetailEntity == null) return false;
        return !StringUtils.isEmpty(goodDetailEntity.getPath());
    }
    /**
     * Runs once after the detail arrives. Read-only mode hides the whole bar. Otherwise each
     * button follows its own check, and the bar hides only when neither qualifies; for example, a
     * year gift with stock but no path shows only the VIP button.
     */
    private void initButton() {
        if (isReadOnly) {
            showBottom(false);
        } else {
            boolean addVip   = showVipButton();
            boolean addGoods = showBuyButton();

            showVipButton(addVip);
            showBuyButton(addGoods);

            if (!addVip && !addGoods) {
                showBottom(false);
            } else {
                showBottom(true);

                // 领礼
                if (addVip) {
                    // 判断礼品
                    ApiMemberJoinEntity.GiftYearItemsBean giftYearItemsBean = C.getGift(goodDetailEntity.getGiftYearId());
                    // If C.getGift finds this giftYearId already in the bag, the label becomes a
                    // link into the bag instead of the exchange action. Both the label and the
                    // captured lookup are fixed when the bar is built.
                    String btnTitle = "尊享会员兑换";
                    if (giftYearItemsBean != null) {
                        btnTitle = "已加入礼物袋>>";     // 状态展示
                    }
                    tvBtnVip.setText(btnTitle);
                    tvBtnVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Logged-out users are sent to login, and the click does nothing else.
                            if (!C.isLogin()) {
                                RouterUtil.launchOnePhoneLogin();
                                return;
                            }

                            if (giftYearItemsBean == null) {
                                // 会员兑换
                                C.giftYearItemsBean = goodDetailEntity.getGiftYearItem();
                                // The year gift is stored in the shared C.giftYearItemsBean before
                                // the exchange attempt, so it stays set even when gotoGetVipGift
                                // returns early.
                                gotoGetVipGift(C.giftYearItemsBean);
                            } else {
                                // 跳转会员礼品
                                RouterUtil.launchMemberGiftVip(true);
                                // Closing this page leaves the gift bag screen on top.
                                finish();
                            }
                        }
                    });
                }

                // 购买
                if (addGoods) {
                    llBtnBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 跳转小程序
                            if (!StringUtils.isEmpty(goodDetailEntity.getPath())) {
                                // The path is checked again at click time before the mini-program
                                // launches.
                                YixiPlayerUtils.launchMiniProgram(mContext, goodDetailEntity.getPath());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The spacer between the two buttons follows the VIP button's visibility.
     */
    private void showVipButton(boolean show) {
        if (show) {
            tvBtnVip.setVisibility(View.VISIBLE);
            viewSpacingMid.setVisibility(View.VISIBLE);
        } else {
            tvBtnVip.setVisibility(View.GONE);
            viewSpacingMid.setVisibility(View.GONE);
        }
    }
    private void showBuyButton(boolean show) {
        llBtnBuy.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    private void showBottom(boolean show) {
        llFrameBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // 领取会员礼物
    private void gotoGetVipGift(ApiMemberJoinEntity.GiftYearItemsBean giftGood) {
        // Only gifts with exactly one spec item and a non-blank spec url can be exchanged;
        // anything else returns silently without navigating, and this page stays open.
        if (giftGood == null || giftGood.getGift_spec_items() == null || giftGood.getGift_spec_items().size() != 1) {
            return;
        }
        // Only the single spec item matters here. Its exchange_number plus one must not exceed
        // stockTotal: 4 of 5 passes (5 > 5 is false), but 5 of 5 toasts and stops.
        ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems giftSpecItems = giftGood.getGift_spec_items().get(0);
        if (StringUtils.isSpace(giftSpecItems.getUrl())) {
            return;
        }
        // 1.库存判断
        if (giftSpecItems.getExchange_number()+1 > giftSpecItems.getStockTotal()) {
            // 库存不足
            YixiToastUtils.toast(mContext, "库存不足", 0, false);
            return;
        }
        // 2.加入礼物袋
        boolean have = false;
        // Gifts are matched by id in the shared C.arrayListYearGift. A match has its first spec
        // item's count raised by one. With no match, a new bag entry is built from the gift's id,
        // cover, name and first spec item, counted once, and appended.
        for (ApiMemberJoinEntity.GiftYearItemsBean bean : C.arrayListYearGift) {
            // 已有礼品
            if (giftGood.getId() == bean.getId()) {
                have = true;
                bean.getFirstSpecItem().plusExchange_number();
                break;
            }
        }
        if (!have) {
            ApiMemberJoinEntity.GiftYearItemsBean item = new ApiMemberJoinEntity.GiftYearItemsBean(giftGood.getId(), giftGood.getCover(), giftGood.getName(), giftGood.getFirstSpecItem());
            item.getFirstSpecItem().plusExchange_number();
            C.arrayListYearGift.add(item);
        }
        // 3.跳转
        RouterUtil.launchMemberGiftVip(true);
        // Reached only after the bag was updated, so the gift bag screen opens with the new count.
        finish();
    }

    // 年度礼物
    private void gotoGetGift(ApiMemberJoinEntity.GiftYearItemsBean giftGood) {
        // Applies the same single-spec and url checks as gotoGetVipGift, but gates on the
        // remaining yearly claim count C.myGiftYearNumber instead of stock. It hands the gift and
        // that count to the year gift screen without closing this page.
        if (giftGood == null || giftGood.getGift_spec_items() == null || giftGood.getGift_spec_items().size() != 1) {
            return;
        }
        ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems giftSpecItems = giftGood.getGift_spec_items().get(0);
        if (StringUtils.isSpace(giftSpecItems.getUrl())) {
            return;
        }
        // 领取次数
        if (C.myGiftYearNumber < 1) {
            YixiToastUtils.toast(mContext, "领取次数不足", 0, false);
            return;
        }
        RouterUtil.launchCommYearGiftVip(giftGood, C.myGiftYearNumber);
    }

    /**
     * Runs on the UI thread after the detail response has set url, which is why it is not called
     * from onCreate.
     */
    private void initWebview() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);

        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        // The bridge is visible to page scripts as the global yixiapp object; its token methods
        // check the current page's host before answering.
        AndroidJsInterface aji = new AndroidJsInterface(mContext, webView);
        webView.addJavascriptInterface(aji, "yixiapp");

        // WebView解决不支持安卓强制深色模式的问题
        if (DarkModeUtils.isDarkMode(mContext) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Links are loaded into this same WebView rather than an external browser.
                view.loadUrl(request.getUrl().toString());
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded as loading begins, so bridge calls made by the new page are checked
                // against its own address.
                currentPageUrl = url;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完后把登录token传给商品页面
                if (isProductHost(url)) {
                    // Calls the page's android_redbook function with the login token as a quoted
                    // JavaScript string, and only on pages whose host matches the product url.
                    view.loadUrl("javascript:android_redbook('"+ C.getLoginToken() +"')");
                }
            }
        });
        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Compares hosts case-insensitively. An empty address, an empty product url, or an address
     * without a host gives false, and hosts that differ only in letter case count as a match.
     */
    private boolean isProductHost(String pageAddress) {
        if (StringUtils.isEmpty(pageAddress) || StringUtils.isEmpty(url)) return false;
        String pageHost = Uri.parse(pageAddress).getHost();
        String productHost = Uri.parse(url).getHost();
        return pageHost != null && productHost != null && pageHost.equalsIgnoreCase(productHost);
    }
    public class AndroidJsInterface {
        public Context context;
        public WebView webView;

        public AndroidJsInterface(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        @JavascriptInterface
        public String getToken() {
            if (!isProductHost(currentPageUrl)) {
                return "";
            }
            return C.getLoginToken();
        }
        @JavascriptInterface
        public String app_header() {
            try {
                JSONObject object = new JSONObject();
                object.put("version", U.appversion);
                object.put("token", isProductHost(currentPageUrl) ? C.getLoginToken() : "");
                object.put("device", U.device);
                if (C.isPad) {
                    object.put("platform", "8");
                } else {
                    object.put("platform", "1");
                }
                object.put("is_member", (C.isYixiMember() ? 1 : 0));

                Log.i("yixiAndroid:WebviewJsGiftAc", "---> app_header=" + object.toString());
                return object.toString();
            } catch (JSONException e) {
                Log.i("yixiAndroid:", "app_header exception->" + e.toString());
                return "";
            }
        }
        @JavascriptInterface
        public void apptitle(String data) {
            Log.i("yixiAndroid:WebviewJsGiftAc", "apptitle----有参" + data);

            try {
                JSONObject object = new JSONObject(data);
                String title = object.getString("title");
                if (!StringUtils.isSpace(title)) {
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvTitle.setText(title);
                        }
                    }, 200);
                }
            } catch (JSONException e) {
                Log.i("yixiAndroid:", "apptitle:" + e.toString());
            }
        }
        @JavascriptInterface
        public void to_user_home(final int id, final int userid, final int accountType) {
            Log.i("yixiAndroid:WebviewJsGiftAc", "---> to_user_home");

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YixiAppUtils.getInstance().gotoSpeakerProduct(id, userid, accountType);
                }
            });
        }
    }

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
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        long duration = (System.currentTimeMillis() - page_start);
        Map<String, Object> params = new HashMap<>();
        params.put("page_time", duration);
        YixiUmengUtils.onEventObject(this, "pv_buy_redbook_h5", params);
        MobclickAgent.onPause(this);
    }

    /**
     * Observed with this activity as lifecycle owner. On success it stores the item, title, url
     * and share info, then configures the WebView and bottom bar. Error messages appear as a toast
     * and nothing is loaded.
     */
    private void goods_detail(final Context context, int productId) {
        ApiUtil.getProjectApi().goods_detail(productId).observe(this, new BaseObserver<ApiResponse<ApiGoodDetailEntity>>(new BaseObserverCallBack<ApiResponse<ApiGoodDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiGoodDetailEntity> data) {
                goodDetailEntity = data.getData().getItem();
                tvTitle.setText(goodDetailEntity.getName());
                url = goodDetailEntity.getUrl();
                shareInfoEntity = goodDetailEntity.getShareInfo();

                // Order matters: initWebview needs url set above, and initButton needs
                // goodDetailEntity.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initWebview();
                        initButton();
                    }
                });
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, 0, true);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        }));
    }

    /**
     * Null until the detail arrives; both button checks return false while it is null.
     */
    private ApiGoodDetailEntity.ItemDTO goodDetailEntity;

    /**
     * Opens a dialog anchored to the bottom of the screen, and the index of the tapped item goes
     * to startShare.
     */
    private void showSharePop() {
        View popView = View.inflate(mContext, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog dialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, false, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int item) {
                startShare(item);
            }
        });
        dialog.setContentView(popView);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        w.setLayout(-1, -2);
        dialog.show();
    }

    /**
     * Only logs how each share ended; no UI reacts to it.
     */
    private final UMShareListener shareListener = new UMShareListener(){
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
    // 分享
    public void startShare(int position) {
        if (shareInfoEntity == null) {
            return;
        }
        String urlShare = shareInfoEntity.getUrl();
        String title = shareInfoEntity.getName();
        String desc = shareInfoEntity.getIntro();
        String imgUrl = shareInfoEntity.getCover();

        UMImage thumb = new UMImage(mContext, imgUrl);
        UMWeb	 web = new UMWeb(urlShare);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(desc);

        if (position == 0) {
            // wxSession
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (position == 1) {
            // wxTimeline
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (position == 2) {
            // qq
            showLoading(2500);
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        } else if (position == 3) {
            // wb
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (position == 4) {
            // copylink
            ClipboardUtils.copyText(urlShare, mContext);
            YixiToastUtils.toast(this, "复制成功", 0, false);
        } else if (position == 5) {
            // 系统分享
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.setType("text/plain");
            share_intent.putExtra(Intent.EXTRA_TEXT, urlShare);
            share_intent = Intent.createChooser(share_intent, title);
            startActivity(share_intent);
        }
    }
    private void showLoading(int delaytime) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
    }
}
