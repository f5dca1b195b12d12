/*
 * Shows a live event's detail page in a WebView. It also fetches the event's detail record from
 * the API and offers several ways to share it. onCreate reads url, id and talkid from the
 * launching Intent, starts the detail request and loads the page. The request result fills
 * apiActivityDetailEntity and shareInfoEntity, which the share and ticket paths read later. The
 * page calls back through AndroidJsInterface, whose methods run on the WebView's bridge thread, so
 * they post to the UI thread before touching views or LiveData. The login token reaches a page
 * only when its host and scheme match the launch url.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.BuyTicketDialog;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiActivityDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/** 现场详情 */
public class SceneXQAc extends BaseAc {
    private static String TAG = "yixiAndroid:" + SceneXQAc.class.getSimpleName();

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    TextView   tvTitle;
    ImageView  ivBtn;

    WebView webView;
    FrameLayout video_fullView;

    private boolean isCardMode = true;

    private Context                       mContext;
    /**
     * Launch address of the page. It is also the reference host and scheme for isTrustedUrl, so it
     * must be set before any page finishes loading.
     */
    private String                        url            = "";
    private int                           activityId     = 0;
    private int                           talkid         = 0;
    /**
     * Set by the page's to_login call and consumed once in onResume.
     */
    private boolean                       needReloadWebview = false;
    /**
     * Written on the UI thread by onPageStarted and initWebview, and read by getToken on the
     * JavaScript bridge thread, hence volatile.
     */
    private volatile String               currentPageUrl;
    /**
     * Null until the first activity_detail response arrives; each later response replaces it.
     */
    private ApiActivityDetailEntity       apiActivityDetailEntity;
    //分享所需的数据
    private ShareInfoEntity shareInfoEntity;


    @Override
    public void initXMLVriables() {
        // Binds the toolbar, WebView and full-screen video container, which the rest of the class
        // uses without null checks.
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBtn = findViewById(R.id.ivBtn);
        webView = findViewById(R.id.webView);
        video_fullView = findViewById(R.id.video_fullView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scene_xq;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Status bar text style follows the app's dark-mode setting.
        if (DarkModeUtils.isDarkMode(SceneXQAc.this)) {
            StatusBarUtils.setStatusBarDarkMode(SceneXQAc.this);
        } else {
            StatusBarUtils.setStatusBarLightMode(SceneXQAc.this);
        }

        tvTitle.setText("现场详情");
        // Intent extras: url is the page to load, id is the event to fetch (0 when absent), and a
        // positive talkid opens a discussion automatically.
        url = getIntent().getStringExtra("url");
        activityId = getIntent().getIntExtra("id", 0);
        talkid = getIntent().getIntExtra("talkid", 0);


        // Both toolbar icons are wrapped before tinting, so the tint applies to this copy of the
        // drawable.
        Drawable wrap = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(wrap, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(wrap);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SceneXQAc.this.finish();
            }
        });

        Drawable right = DrawableCompat.wrap(getResources().getDrawable(R.mipmap.icon_share_external_link));
        DrawableCompat.setTint(right, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBtn.setImageDrawable(right);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });
        // The first fetch only fills the share data (buyTicket false). Until it succeeds,
        // startShare returns without doing anything.
        activity_detail(mContext, activityId, false);
        initContent();

        // A positive talkid opens the discussion screen for that id, posted to the UI thread with
        // a 400 ms delay after creation.
        if (talkid >0 ){
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    RouterUtil.launchSceneMessageTalk(talkid);
                }
            }, 400);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // to_login sets the flag before starting login. On return the page reloads only if login
        // succeeded, and the flag is cleared either way, so a cancelled login does not cause a
        // later reload.
        if (needReloadWebview) {
            if (C.isLogin()) webView.reload();
            needReloadWebview = false;
        }
    }


    private void initContent() {
        initWebview();
    }

    /**
     * 展示购票对话框
     */
    private void showBuyTicketDialog() {
        View popupView = View.inflate(mContext, R.layout.dialog_buy_ticket, null);
        // Builds the ticket dialog from the latest apiActivityDetailEntity. It is only called from
        // activity_detail's success path, after that field has been stored.
        BuyTicketDialog commentDialog = new BuyTicketDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,apiActivityDetailEntity);
        commentDialog.setContentView(popupView);
        commentDialog.setCanceledOnTouchOutside(true);

        // Sized to full screen width and screen height minus 80 dp, anchored at the bottom. For
        // example, on a 1080x2400 screen where dp2px(80) gives 240, the dialog is 1080x2160.
        Window dialogWindow = commentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        long screenWidth = d.widthPixels;
        long screenHeight = d.heightPixels;
        int h = SizeUtils.dp2px(80);
        lp.width = (int) (screenWidth * 1.00);
        lp.height = (int) (screenHeight - h);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        commentDialog.setOnEventListener(new BuyTicketDialog.OnEventListener() {
            @Override
            public void choiceItem(int type) {

            }
        });
        commentDialog.show();
    }

    private void initWebview() {
        // Configures the WebView, installs the bridge and both clients, then loads url. The
        // clients are set before loadUrl so the first page's onPageStarted and onPageFinished are
        // seen.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 支持双击时看到网页的全貌
        webView.getSettings().setUseWideViewPort(true);
        // 加载自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        // 给webview添加js接口
        AndroidJsInterface aji = new AndroidJsInterface(mContext, webView);
        // Scripts in pages loaded in this WebView reach the AndroidJsInterface methods under this
        // name.
        webView.addJavascriptInterface(aji, "yixiapp");


        // Forced dark rendering is applied only when the app is in dark mode and the installed
        // WebView supports the feature.
        if (DarkModeUtils.isDarkMode(mContext)&&WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings() , WebSettingsCompat.FORCE_DARK_ON);
        }


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the default behaviour, which keeps link navigation inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at page start so getToken judges the page now loading rather than the
                // previous one.
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages whose host and scheme match the launch url get the token; any other
                // page finishes without a script call.
                if (!isTrustedUrl(url)) return;
                String loginToken = C.getLoginToken();
                Log.i("yixiAndroid:", "token passed to page");
                // Hands the token to the page by evaluating a call to its android_redbook
                // function, with the token embedded as a single-quoted string literal.
                view.loadUrl("javascript:android_redbook('" + loginToken + "')");

            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());

        // Seeded before loading so getToken has a value even before the first onPageStarted fires.
        currentPageUrl = url;
            webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Compares host and scheme case-insensitively and ignores path, query and port. With a launch
     * url of scheme https and host a.b, a page with scheme HTTPS and host A.B passes, while scheme
     * http on host a.b fails on the scheme. A null argument, a null launch url, or a launch url
     * lacking host or scheme gives false.
     */
    private boolean isTrustedUrl(String pageUrl) {
        if (pageUrl == null || url == null) return false;
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /** 网页跳转加载视频之类，需要用到如下类 */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * The video view currently shown full screen, or null. Its callback is kept so the WebView
         * can be told when the view is dismissed.
         */
        private View                 mCustomView;
        private CustomViewCallback   mCustomViewCallback;

        public MyWebChromeClient() {
            super();
        }
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one full-screen view is shown at a time. A second request is refused by telling
            // its callback at once that it was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // 全屏视频放入全屏容器中显示
            video_fullView.addView(view);
            video_fullView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Ignored when nothing is shown, so repeated hide calls change nothing.
            if (mCustomView == null) {return;}
            mCustomView.setVisibility(View.GONE);
            video_fullView.removeView(mCustomView);
            mCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // Container state is already reset at this point, so an exception from the callback is
            // swallowed without undoing it.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {}
        }
    }


/** android和js相互调用接口 */
    public class AndroidJsInterface {
        /**
         * Kept from the constructor; the methods below use the activity's mContext instead.
         */
        public Context context;
        public WebView webView;

        public AndroidJsInterface(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        @JavascriptInterface
        public String getToken() {
            // Returns the token only while the current page passes isTrustedUrl; otherwise it
            // returns an empty string.
            Log.i(TAG, "---> getToken");
            if (!isTrustedUrl(currentPageUrl)) return "";
            return C.getLoginToken();
        }
        /**
         * 购票
         * @param id   //活动id
         */
        @JavascriptInterface
        public void ticket_purchase(int id) {
            // Without login it opens the login screen and stops, without setting
            // needReloadWebview. When logged in, it refetches the detail for the given id on the
            // UI thread after 200 ms, as LiveData observe needs the main thread. That result
            // overwrites the stored entity and share info, and buyTicket true makes it open the
            // ticket dialog.
            MobclickAgent.onEvent(mContext,"v_5_1_0_event_xianchang_detail_buy");
            if (!C.isLogin()) {
                RouterUtil.launchOnePhoneLogin();
                return;
            }
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    activity_detail(mContext,id,true);
                }
            },200);
        }

        @JavascriptInterface
        public void to_discuss(int sceneId) {
            // Behind the same login gate, it opens the discussion screen for the given sceneId.
            MobclickAgent.onEvent(mContext,"v_5_1_0_event_xianchang_detail_talk");
            if (!C.isLogin()) {
                RouterUtil.launchOnePhoneLogin();
                return;
            }
            RouterUtil.launchSceneMessage(sceneId);
        }

        @JavascriptInterface
        public void to_login() {
            Log.i(TAG, "---> to_login");
            // Does nothing when already logged in. Otherwise it flags a reload for onResume and
            // starts login.
            if (!C.isLogin()) {
                needReloadWebview=true;
                RouterUtil.launchOnePhoneLogin();
            }
        }

        @JavascriptInterface
        public void to_comment_detail(int id) {
            Log.i(TAG, "---> to_comment_detail");
            if (!C.isLogin()) {
                RouterUtil.launchOnePhoneLogin();
                return;
            }
            // The dialog is created on the UI thread, since this method runs on the bridge thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                        public void run() {
                    showMessageInfoDialog(mContext, id);
                }
            });
            YixiUmengUtils.onEvent(mContext,"v_5_2_1_event_xiangchang_detail_tab_comment");

        }

        @JavascriptInterface
        public void to_comment_input(int sceneId) {
            Log.i(TAG, "---> to_comment_input");
            if (!C.isLogin()) {
                RouterUtil.launchOnePhoneLogin();
                return;
            }
            // Opens the discussion input screen for sceneId, then records the analytics event.
            RouterUtil.launchSceneMessageTalk(sceneId);
            YixiUmengUtils.onEvent(mContext,"v_5_2_1_event_xiangchang_detail_comment");
        }

        @JavascriptInterface
        public void to_user_home(int userId) {
            // Only logs; neither userId here nor replyId below is used.
            Log.i(TAG, "---> to_user_home");
        }

        @JavascriptInterface
        public void to_reply_input(int replyId) {
            Log.i(TAG, "---> to_reply_input");
        }

        @JavascriptInterface
        public void like() {
            Log.i(TAG, "---> like");
            // Records an analytics event only; no like state is kept in this class.
            MobclickAgent.onEvent(mContext,"v_5_1_0_event_xianchang_detail_like");
        }

        /** 测试用接口 */
        @JavascriptInterface
        public void startFunction(String str) {
            // Both overloads show a success toast: with the text passed from the page, or a fixed
            // message when there is none.
            Log.i(TAG, "androfun----有参" + str);
            YixiToastUtils.toast_success(mContext, "JS回调：" + str, Toast.LENGTH_SHORT);
        }

        @JavascriptInterface
        public void startFunction() {
            Log.i(TAG, "androfun----");
            YixiToastUtils.toast_success(mContext, "JS回调：没有参数", Toast.LENGTH_SHORT);
        }

    }

    /**
     * 现场详情信息
     * @param activityId 现场id
     * @param buyTicket  true 说明点击的直接购票
     */
    private void activity_detail(final Context context, int activityId,boolean buyTicket) {
        // Observes the API LiveData with this activity as lifecycle owner, so callbacks are
        // delivered only while it is active and stop once it is destroyed.
        ApiUtil.getProjectApi().activity_detail(activityId).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiActivityDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiActivityDetailEntity> entityApiResponse) {
                Log.i(TAG, "activity_detail:onSuccess()");
                // Success stores both the detail entity and its share info, which startShare and
                // showBuyTicketDialog read later.
                apiActivityDetailEntity = entityApiResponse.getData();
                shareInfoEntity = apiActivityDetailEntity.getShare_info();

                if (buyTicket)
                showBuyTicketDialog();
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
            }


            @Override
            public void onFinish() {
                super.onFinish();
            }


            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }

        }));
    }



    /* 展示分享弹窗 */
    private void showSharePop() {

        // Each item tap in the share dialog is forwarded to startShare with its share type. The
        // window is bottom-anchored, full width and wraps its content height.
        View            popupView      = View.inflate(mContext, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog commentDialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, true, new VideoSwitchShareDialog.OnClickListener() {

            @Override
            public void clickItem(int shareType) {
                startShare(shareType);
            }
        });
        commentDialog.setContentView(popupView);
        commentDialog.setCanceledOnTouchOutside(true);

        //获取弹窗所在的窗体
        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
    }

    /**
     * 开始分享
     * @param shareType 0微信，1朋友圈，2 QQ，3 微博，4复制链接，5其他，6分享图片
     */
    public void startShare(int shareType) {
        // Nothing happens until activity_detail has stored share info.
        if (shareInfoEntity == null) return;

        MobclickAgent.onEvent(mContext,"v_5_1_0_event_xianchang_detail_share");
        UMWeb web;
        /** 分享链接 */
        String url = shareInfoEntity.getUrl();
        /** 标题 */
        String title = shareInfoEntity.getName();
        /** 内容 */
        String content = shareInfoEntity.getIntro() ;
        String cover = shareInfoEntity.getCover();
        // The cover address becomes the thumbnail of the web card used by types 0 to 3.
        UMImage umImage = new UMImage(mContext, cover);
        web = new UMWeb(url.toString());
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(content);//描述

        // Types 0 to 3 go through ShareAction with shareListener. The SDK's result comes back
        // through onActivityResult, which forwards it.
        if (shareType==0){
            showLoading((int) 2500);
            new ShareAction(SceneXQAc.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }
        else if (shareType==1){
            showLoading((int) 2500);
            new ShareAction(SceneXQAc.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        }
        else if (shareType==2){
            showLoading((int) 2500);
            // The QQ path marks permission as granted in the Tencent SDK before sharing.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(SceneXQAc.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        }
        else if (shareType==3){
            showLoading((int) 2500);
            new ShareAction(SceneXQAc.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        }
        else if (shareType==4){
            //复制链接
            ClipboardUtils.copyText ( url,mContext);
            YixiToastUtils.toast(SceneXQAc.this,"复制成功", Toast.LENGTH_SHORT, false);
        }
        else if (shareType==5){
            // Type 5 sends the link as plain text through the system chooser, titled with the
            // share name.
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.setType("text/plain");//设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_TEXT, url.toString());//添加分享内容
            //创建分享的Dialog
            share_intent = Intent.createChooser(share_intent, title);
            startActivity(share_intent);
        }
        else if (shareType==6){
            // Type 6 builds picture data from share info plus the activity item. For a city A and
            // address B the place line is "A·B", and a first date D gives "D@A".
            YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(
                    shareType,
                    this.shareInfoEntity.getCover(),
                    apiActivityDetailEntity.getActivity_item().getActivity_city()+"·"+apiActivityDetailEntity.getActivity_item().getActivity_address(),
                    "一席现场NO." + apiActivityDetailEntity.getActivity_item().getPeriods(),
                    apiActivityDetailEntity.getActivity_item().getFirstDate() + "@" + apiActivityDetailEntity.getActivity_item().getActivity_city(),
                    this.shareInfoEntity.getName(),
                    apiActivityDetailEntity.getActivity_item().getSpeakerNamesComp(),
                    this.shareInfoEntity.getUrl()
            );

            showLoading(1000);
            // Loads the cover, turns it into a bitmap and picks a background colour with Palette.
            // The finished entity is stored in the YixiShareUtils singleton, and only then is the
            // picture screen opened with 3.
            Glide.with(SceneXQAc.this)
                    .load(shareInfoEntity.getCover())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Class<? extends Drawable> aClass = resource.getClass();
                            Bitmap bitmap;

                            // A GIF contributes its first frame; any other drawable is cast to
                            // BitmapDrawable.
                            if (aClass.getSimpleName().equals("GifDrawable")){
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                bitmap = gifDrawable.getFirstFrame();
                            }else {
                                BitmapDrawable glideBitmapDrawable = (BitmapDrawable) resource;
                                bitmap = glideBitmapDrawable.getBitmap();
                            }

                            Palette palette = Palette.from(bitmap).generate();

                            int defaultColor =-1;
                            // Tries the swatches in order: muted, dark muted, dark vibrant,
                            // vibrant, light muted, light vibrant, and falls back to gray, with -1
                            // marking a missing swatch. For example, a cover with no muted swatch
                            // but a dark muted one gets the dark muted colour.
                            int bgColor = palette.getMutedColor(defaultColor);

                            if (bgColor == defaultColor) bgColor = palette.getDarkMutedColor(defaultColor);

                            if (bgColor == defaultColor) bgColor = palette.getDarkVibrantColor(defaultColor);

                            if (bgColor == defaultColor) bgColor = palette.getVibrantColor(defaultColor);

                            if (bgColor == defaultColor) bgColor = palette.getLightMutedColor(defaultColor);

                            if (bgColor == defaultColor) bgColor = palette.getLightVibrantColor(defaultColor);

                            if (bgColor == defaultColor) bgColor = Color.GRAY;

                                    shareInfoEntity.setBgColor(bgColor);
                            shareInfoEntity.setBitmap(bitmap);
                            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);

                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    RouterUtil.launchSharePicture(3);
                                }
                            });
                        }
                    });
        }
    }


    /**
     * Share results are only logged; no state changes on start, success, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) { }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG,"分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG,"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG,"分享取消");
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the SDK can deliver share callbacks from the
        // platform apps.
        UMShareAPI.get(SceneXQAc.this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // Clears content and history, detaches the WebView from its parent and destroys it, then
        // nulls the field. The null check keeps a repeat call from failing.
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showMessageInfoDialog(Context mContext, int commentId) {

        // Comment dialog for commentId: full width, screen height minus 110 dp, bottom-anchored.
        // For example, 2400 px high with dp2px(110) at 330 gives 2070. Only its two share
        // callbacks do work, routed to the private startShare overloads.
        View popupView = View.inflate(mContext, R.layout.dialog_message_info, null);
        MessageInfoDialog commentDialog = new MessageInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,commentId);
        commentDialog.setContentView(popupView);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setVideoInfo(false,0,0);

        //获取弹窗所在的窗体
        Window dialogWindow = commentDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        long screenWidth = d.widthPixels;
        long screenHeight = d.heightPixels; //获取屏幕高度
        int h = SizeUtils.dp2px(110);

        lp.width = (int) (screenWidth * 1.00); // 宽度
        lp.height = (int) (screenHeight - h); // 高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);
        commentDialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void refresh_comment_thumb(int commentId, boolean isZan) {

            }

            @Override
            public void refresh_comment_reply(int replyCount) {

            }

            @Override
            public void shield_comment(int commentId) {
                Log.i("yixiAndroid:", "shield_comment");
            }

            @Override
            public void refreshUI() {

            }

            @Override
            public void showUserInfoInputDialog() {

            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                SceneXQAc.this.startShare(mContext,commentItemBean,baseInfoBean);

            }

            @Override
            public void startShare(MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean,String url) {
                SceneXQAc.this.startShare(mContext,messageContentEntity,baseInfoBean,url);
            }
        });
        commentDialog.show();
    }

    //生成评论分享图
    private void startShare(Context mContext, ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean){
        // Builds a share picture for a comment. It returns early on null inputs and does nothing
        // when url, title or cover is blank by StringUtils.isSpace.
        if (commentItemBean== null ||baseInfoBean==null)return;
        String videoIntro = baseInfoBean.getSub_title();//视频简介
        String url = commentItemBean.getUrl();//分享链接
        String title = baseInfoBean.getTitle();//分享标题
        String cover = baseInfoBean.getCover();//分享图
        if (!StringUtils.isSpace(url) && !StringUtils.isSpace(title) && !StringUtils.isSpace(cover)) {
            // Combines the comment author's avatar, nickname, content and creation time with the
            // parent item's title and subtitle.
            YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(
                    commentItemBean.getUser().getAvatar(),
                    commentItemBean.getUser().getNickname(),
                    commentItemBean.getContent(),
                    url,
                    commentItemBean.getCreated(),
                    title,
                    videoIntro
            );

            // Same bitmap handling as the event share, but the background is always the fixed
            // blackA4 colour, and the picture screen opens with 2.
            Glide.with(mContext)
                    .load(cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Class<? extends Drawable> aClass = resource.getClass();
                            Bitmap bitmap;

                            if (aClass.getSimpleName().equals("GifDrawable")){
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                bitmap = gifDrawable.getFirstFrame();
                            }else {
                                BitmapDrawable glideBitmapDrawable = (BitmapDrawable) resource;
                                bitmap = glideBitmapDrawable.getBitmap();
                            }
                            Palette.from(bitmap).generate();
                            shareInfoEntity.setBgColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                            shareInfoEntity.setBitmap(bitmap);
                            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);



                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    RouterUtil.launchSharePicture(2);
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Same flow as the comment overload, for a message entry. The share link comes from the caller
     * rather than from the entry, and the same blank checks apply.
     */
    private void startShare(Context mContext, MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean,String url){
        if (messageContentEntity== null ||baseInfoBean==null)return;
        String videoIntro = baseInfoBean.getSub_title();//视频简介
        String title = baseInfoBean.getTitle();//分享标题
        String cover = baseInfoBean.getCover();//分享图

        if (!StringUtils.isSpace(url) && !StringUtils.isSpace(title) && !StringUtils.isSpace(cover)) {
            YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(
                    messageContentEntity.getAvatar(),
                    messageContentEntity.getNickname(),
                    messageContentEntity.getContent(),
                    url,
                    messageContentEntity.getDate(),
                    title,
                    videoIntro
            );

            // The cover goes through the same bitmap handling and singleton handoff as the comment
            // overload, then opens the picture screen with 2.
            Glide.with(mContext)
                    .load(cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Class<? extends Drawable> aClass = resource.getClass();
                            Bitmap bitmap;

                            if (aClass.getSimpleName().equals("GifDrawable")){
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                bitmap = gifDrawable.getFirstFrame();
                            }else {
                                BitmapDrawable glideBitmapDrawable = (BitmapDrawable) resource;
                                bitmap = glideBitmapDrawable.getBitmap();
                            }
                            Palette.from(bitmap).generate();
                            shareInfoEntity.setBgColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
                            shareInfoEntity.setBitmap(bitmap);
                            YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);



                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    RouterUtil.launchSharePicture(2);
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Empty body, so the showLoading calls in startShare have no visible effect.
     */
    private void showLoading(int i){
    }
}
