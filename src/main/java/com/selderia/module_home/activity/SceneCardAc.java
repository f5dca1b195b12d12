/*
 * Shows a list of scene activities either as a horizontally paged card list or inside a WebView,
 * and tints the header background from the cover image of the card in the centre. onCreate sets up
 * the header, then initContent builds both views, and showContent leaves only one of them visible
 * according to isCardMode. Card data arrives page by page through activities_yixi and is merged
 * into arrayListYixi, which the adapter shares, with duplicate ids dropped. A scroll listener asks
 * for the next page once the list reaches its right end. The WebView gets a JavaScript bridge, and
 * both its token access and the token injection are limited to pages on the same scheme and host
 * as the url extra.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SceneCardContentAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiActivityEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class SceneCardAc extends BaseAc {

    private static String TAG = "yixiAndroid:SceneCardAc";
    private Context mContext;
    ImageView ivBack;
    ImageView ivBtn;
    TextView tvTitle;
    LinearLayoutCompat llFrameAll;
    RecyclerView rvContent;
    WebView webView;
    /**
     * Chooses which of the two views showContent leaves visible: true shows the card list and a
     * list icon, false shows the WebView and a copy icon.
     */
    private boolean isCardMode = true;
    /**
     * Starting page for the WebView, read from the "url" intent extra; isTrustedUrl compares every
     * later page against its scheme and host.
     */
    private String url = "";
    /**
     * Last URL reported by onPageStarted; it is volatile because the bridge methods read it from
     * the WebView's JavaScript thread rather than from the UI thread.
     */
    private volatile String currentPageUrl;

    int page_size=10;
    private int type = 1;
    /**
     * Page number of the most recent successful response, starting at 1; the load-more listener
     * requests currentPage_yixi+1.
     */
    int currentPage_yixi=1;
    private boolean hasMore_yixi=true;
    /**
     * Set before a next-page request and cleared in onFinish, so at most one next-page request is
     * in flight at a time.
     */
    private boolean isLoadingMore_yixi=false;
    /**
     * True when the list cannot scroll any further to the right, as updated by the load-more
     * listener's onScrolled.
     */
    private Boolean isEnd_yixi = false;
    SceneCardContentAdapter adapter;
    /**
     * True until the first request finishes; it gates the loading screen and the first background
     * tint.
     */
    private Boolean firstLoading_yixi = true;
    private int page_total_yixi=0;
    /**
     * Accumulated cards in display order; the adapter is built on this list, and resetContent is
     * handed it again after each merge.
     */
    List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayListYixi = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        ivBtn = findViewById(R.id.ivBtn);
        tvTitle = findViewById(R.id.tvTitle);
        llFrameAll = findViewById(R.id.llFrameAll);
        rvContent = findViewById(R.id.rvContent);
        webView = findViewById(R.id.webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scene;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        if (DarkModeUtils.isDarkMode(this))
        {
            StatusBarUtils.setStatusBarDarkMode(this);
        }
        else
        {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("现场");
        // getStringExtra gives null when the extra is absent, and isTrustedUrl then rejects every
        // page.
        url = getIntent().getStringExtra("url");

        // 创建可着色的图标
        Drawable originalDrawable = getResources().getDrawable(R.drawable.ic_vector_back); // 原始图标
        Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable); // 包装 Drawable
        int color = getResources().getColor(com.jalromex.module_base.R.color.black); // 设置为黑色
        DrawableCompat.setTint(wrappedDrawable, color); // 应用颜色
        ivBack.setImageDrawable(wrappedDrawable); // 设置包装后的 Drawable
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBtn.setVisibility(View.GONE);
        ivBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            }
        });
        initContent();
    }

    private void initContent(){
        // init card mode
        initCardList();
        // init webview mode
        initWebview();
        // showContent has to run after initWebview, because initWebview makes the WebView visible
        // and only showContent hides it again in card mode.
        showContent();
    }
    /**
     * Sets the toggle icon and the visibility of both content views from isCardMode; the two views
     * always get opposite visibilities.
     */
    private void showContent() {
        if(isCardMode){
            Drawable originalDrawable = getResources().getDrawable(R.mipmap.icon_list); // 原始图标
            Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable); // 包装 Drawable
            int color = getResources().getColor(com.jalromex.module_base.R.color.black); // 设置为黑色
            DrawableCompat.setTint(wrappedDrawable, color); // 应用颜色
            ivBtn.setImageDrawable(wrappedDrawable); // 设置包装后的 Drawable
        }else{
            Drawable originalDrawable = getResources().getDrawable(R.mipmap.icon_copy); // 原始图标
            Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable); // 包装 Drawable
            int color = getResources().getColor(com.jalromex.module_base.R.color.black); // 设置为黑色
            DrawableCompat.setTint(wrappedDrawable, color); // 应用颜色
            ivBtn.setImageDrawable(wrappedDrawable); // 设置包装后的 Drawable
        }
        webView.setVisibility(isCardMode?View.GONE:View.VISIBLE);
        rvContent.setVisibility(isCardMode?View.VISIBLE:View.GONE);
    }

    /**
     * Sets up a horizontal card list over arrayListYixi, optional snapping and card clicks, then
     * requests the first page.
     */
    private void initCardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvContent.setLayoutManager(layoutManager);
        adapter=new SceneCardContentAdapter(arrayListYixi);
        rvContent.setAdapter(adapter);
        // 创建 SnapHelper 对象
        if (!C.isPadLandscape(mContext)){
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(rvContent);
            // addOnScrollListener keeps this listener alongside the one activities_yixi installs
            // with setOnScrollListener, so snapping and load-more both receive scroll events.
            rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The snapped card counts as current only once scrolling has settled; the
                    // dragging and settling states are ignored.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if(recyclerView == null || recyclerView.getChildCount() <= 0){return;}
                        try {
                            // 获取居中的 View 的位置
                            View snapView = snapHelper.findSnapView(recyclerView.getLayoutManager()); // 这里可以复用之前的 snapHelper
                            if (snapView != null) {
                                // 通过布局参数获取当前 View 对应的位置
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) snapView.getLayoutParams();
                                // The position can be -1 (NO_POSITION) while the adapter is
                                // updating, and the range check below filters that out.
                                int adapterPosition = layoutParams.getViewAdapterPosition(); // 获取位置
                                Log.i("yixiAndroid:", "onScrollStateChanged, newState=" + newState + " currentPosition=" + adapterPosition);

                                if(arrayListYixi == null){return;}
                                if(adapterPosition >= 0 && adapterPosition < arrayListYixi.size()){
                                    ApiActivityEntity.ItemsBean.ActivityItemsBean item = arrayListYixi.get(adapterPosition);
                                    initBackground(item);
                                }
                            }
                        }
                        catch (Exception e){}
                    }
                }
            });
        }
        adapter.setOnChoiceItemListenter(new SceneCardContentAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(ApiActivityEntity.ItemsBean.ActivityItemsBean item) {
                if(item == null){return;}
                //点击了现场
                String urlNet = C.getSceneXQH5() + item.getId();
                RouterUtil.launchSceneXQ(urlNet,item.getId());
            }
        });
        // currentPage_yixi is still 1 here, so this is the first-load request that shows the
        // loading screen.
        activities_yixi(mContext, currentPage_yixi, page_size);
    }
    /**
     * Loads the item's cover with Glide and paints llFrameAll with a top-to-bottom gradient that
     * runs from a colour picked from the image to transparent; a blank or whitespace-only cover
     * leaves the current background unchanged.
     */
    private void initBackground(ApiActivityEntity.ItemsBean.ActivityItemsBean item) {
        if (item == null){return;}
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!StringUtils.isSpace(item.getCover())){
                    Glide.with(mContext).load(item.getCover()).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            try{
                                Palette palette = null;
                                // Animated covers arrive as GifDrawable, and their first frame is
                                // sampled; any other resource is cast to BitmapDrawable, and a
                                // failed cast lands in the catch block's black gradient.
                                if(resource.getClass().getSimpleName().equals("GifDrawable")){
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    palette = Palette.from(gifDrawable.getFirstFrame()).generate();
                                }
                                else {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                    palette = Palette.from(bitmapDrawable.getBitmap()).generate();
                                }
                                // White serves as the "no swatch" marker, and each lookup below
                                // runs only while the result is still white. So the first
                                // available of muted, dark muted, dark vibrant, vibrant, light
                                // muted and light vibrant wins; for example, an image with no
                                // muted swatch but a dark muted one uses the dark muted colour.
                                int defColor = 0xFFFFFFFF;
                                int dominantColor = palette.getMutedColor(defColor);//柔和的颜色
                                if(dominantColor == defColor){
                                    dominantColor = palette.getDarkMutedColor(defColor);//深颜色
                                }
                                if(dominantColor == defColor){
                                    dominantColor = palette.getDarkVibrantColor(defColor);//深亮
                                }
                                if(dominantColor == defColor){
                                    dominantColor = palette.getVibrantColor(defColor);//显眼、有活力
                                }
                                if(dominantColor == defColor){
                                    dominantColor = palette.getLightMutedColor(defColor);//浅柔和
                                }
                                if(dominantColor == defColor){
                                    dominantColor = palette.getLightVibrantColor(defColor);//浅亮
                                }
                                if(dominantColor == defColor){
                                    // When no swatch is found at all, the gradient starts from
                                    // opaque black, the same start colour the catch block uses.
                                    dominantColor = 0xff000000;//黑色
                                }

                                // 0x00F2F2F2 has zero alpha, so the gradient fades from the picked
                                // colour at the top to fully transparent at the bottom.
                                int[] colors = {dominantColor, 0x00F2F2F2};
                                // 创建渐变
                                GradientDrawable gradientDrawable = new GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        colors
                                );
                                // 将渐变设置为背景
                                llFrameAll.setBackgroundDrawable(gradientDrawable);
                            }
                            catch (Exception e){
                                int[] colors = { 0xFF000000, 0x00F2F2F2};
                                // 创建渐变
                                GradientDrawable gradientDrawable = new GradientDrawable(
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        colors
                                );
                                // 将渐变设置为背景
                                llFrameAll.setBackgroundDrawable(gradientDrawable);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests one page of activities for this.type. On success it records the page, merges the
     * items, tints the background on the first load and installs the load-more listener again.
     * onFinish ends the loading state.
     */
    private void activities_yixi(Context context, final int page, final int page_size) {
        if (firstLoading_yixi) {
            showLoading();
        }
        // The LiveData is observed with this activity as its lifecycle owner, so callbacks stop
        // once the activity is destroyed.
        ApiUtil.getProjectApi().activities(this.type, 0, "",page, page_size)
                .observe(SceneCardAc.this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiActivityEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiActivityEntity> response) {
                        //显示翻页数据
                        Log.i(TAG, "activities:onSuccess()");
                        ApiActivityEntity apiContent = response.getData();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentPage_yixi = page;
                                // The page count comes from the item total; for example, a total
                                // of 23 with page_size 10 gives ceil(2.3) = 3, so hasMore_yixi is
                                // true after page 1 and false after page 3.
                                int page_total = (int) Math.ceil(apiContent.getTotal() * 1.0f / page_size);
                                hasMore_yixi = page_total > page;
                                // activity_new_item is merged ahead of this page's items, but only
                                // when its id is not already in the list.
                                ApiActivityEntity.ItemsBean.ActivityItemsBean activity_new_item = apiContent.getItems().getActivity_new_item();
                                List<ApiActivityEntity.ItemsBean.ActivityItemsBean> activity_items = apiContent.getItems().getActivity_items();
                                initDataYixi(activity_items,activity_new_item);
                                // Only the first response tints the background, using its first
                                // item; after that, tinting is left to the snap listener.
                                if(activity_items != null && activity_items.size() > 0 && firstLoading_yixi){
                                    ApiActivityEntity.ItemsBean.ActivityItemsBean item = activity_items.get(0);
                                    initBackground(item);
                                }

                                page_total_yixi = page_total;
                                // setOnScrollListener replaces the listener installed by the
                                // previous response, so only the newest one, which holds that
                                // response's page_total, decides whether to load more.
                                rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        super.onScrollStateChanged(recyclerView, newState);
                                        // Stops paging once the last loaded page has reached the
                                        // total, for example page 3 of 3.
                                        if (currentPage_yixi >= page_total) {
                                            return;
                                        }
                                        // Loads the next page only when the list is at its right
                                        // end, scrolling has stopped and no request is pending.
                                        // isLoadingMore_yixi is set first so that a second idle
                                        // event cannot start a duplicate request.
                                        if (isEnd_yixi && newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore_yixi) {
                                            isLoadingMore_yixi = true;
                                            activities_yixi(mContext, currentPage_yixi+1, page_size);
                                        }
                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        super.onScrolled(recyclerView, dx, dy);
                                        // canScrollHorizontally(1) is false once no content
                                        // remains to the right.
                                        isEnd_yixi = !recyclerView.canScrollHorizontally(1);
                                    }
                                });

                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        super.onFail(errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after failure as well as success, so a failed next-page request
                        // clears the flag and a later idle event at the end can try again.
                        isLoadingMore_yixi = false;
                        // The first request ends the loading screen whether it succeeded or not.
                        if (firstLoading_yixi) {
                            showSuccess();
                            firstLoading_yixi = false;
                        }
                    }
                    @Override
                    public boolean showErrorMsg(String errorMessage) {
                        return true;
                    }
                }));
    }
    /**
     * Appends activity_new_item and then this page's items to arrayListYixi, skipping any id
     * already present, and refreshes the adapter. A null page list leaves everything unchanged,
     * even when activity_new_item is set.
     */
    private void initDataYixi(List<ApiActivityEntity.ItemsBean.ActivityItemsBean> activity_items,ApiActivityEntity.ItemsBean.ActivityItemsBean activity_new_item) {
        if (activity_items == null){return;}
        if (activity_new_item != null) {
            boolean contains = false;
            for (ApiActivityEntity.ItemsBean.ActivityItemsBean item_old : arrayListYixi) {
                if(item_old.getId() == activity_new_item.getId()){
                    contains = true;
                    break;
                }
            }
            if (!contains){
                arrayListYixi.add(activity_new_item);
            }
        }
        // Each item is checked against the whole accumulated list, so items repeated across
        // overlapping pages are dropped; for example, a second page that repeats id 7 adds nothing
        // for it.
        for (ApiActivityEntity.ItemsBean.ActivityItemsBean item : activity_items) {
            boolean contains = false;
            for (ApiActivityEntity.ItemsBean.ActivityItemsBean item_old : arrayListYixi) {
                if(item_old.getId() == item.getId()){
                    contains = true;
                    break;
                }
            }
            if (contains){
                continue;
            }
            arrayListYixi.add(item);
        }
        // The adapter receives the same list instance it was built with.
        adapter.resetContent(arrayListYixi);
    }

    /**
     * Enables JavaScript and DOM storage, exposes AndroidJsInterface to page scripts as the
     * yixiapp object, forces dark rendering in dark mode where supported, and loads url.
     */
    private void initWebview() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        //JavascriptInterface(JavaScript接口)
        AndroidJsInterface aji = new AndroidJsInterface(mContext,webView);
        webView.addJavascriptInterface(aji, "yixiapp");

        // The FORCE_DARK check comes first because setForceDark only takes effect on WebView
        // builds that report the feature.
        if(DarkModeUtils.isDarkMode(mContext) && WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Default handling keeps link navigation inside this WebView, and onPageStarted
                // then records each new page.
                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as soon as a navigation begins, so getToken judges the page now loading
                // rather than the page the activity started with.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token from C.getLoginToken() is passed into the page by calling its
                // android_redbook function, only when the finished page has the same scheme and
                // host as url.
                if (isTrustedUrl(url)) {
                    view.loadUrl("javascript:android_redbook('" + C.getLoginToken() + "')");
                }
            }
        });
        // Set before loadUrl so that the bridge already has a value before onPageStarted fires.
        currentPageUrl = url;
        webView.loadUrl(url);
        // showContent runs after this method and hides the WebView again in card mode.
        webView.setVisibility(View.VISIBLE);
    }
    private boolean isTrustedUrl(String pageUrl) {
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
    }
    public class AndroidJsInterface {
        public Context context;
        public WebView webView;
        public AndroidJsInterface(Context context,WebView webView){
            this.context = context;
            this.webView = webView;
        }

        /**
         * Returns an empty string when the current page fails isTrustedUrl, and otherwise the
         * value of C.getLoginToken().
         */
        @android.webkit.JavascriptInterface
        public String getToken() {
            Log.i(TAG, "---> getToken");
            if (!isTrustedUrl(currentPageUrl)) {
                return "";
            }
            return C.getLoginToken();
        }
        @JavascriptInterface
        public void to_site_details(int id) {
            Log.i(TAG, "---> to_site_details=" + id);
            // Ids of zero or below are ignored; any other id opens the same detail page as a card
            // click.
            if(id > 0){
                String urlNet = C.getSceneXQH5() + id;
                RouterUtil.launchSceneXQ(urlNet,id);
            }
        }
        /**
         * Both startFunction overloads only log and show a toast with whatever the page passed.
         */
        @android.webkit.JavascriptInterface
        public void startFunction(String str) {
            Log.i(TAG, "androfun----有参" + str);
            YixiToastUtils.toast_success(mContext, "JS回调：" + str, 0);
        }
        @android.webkit.JavascriptInterface
        public void startFunction() {
            Log.i(TAG, "androfun----");
            YixiToastUtils.toast_success(mContext, "JS回调：" + "没有参数", 0);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is emptied, its history is cleared and it is detached from its parent before
        // destroy(), because a WebView still attached to a window should not be destroyed. Nulling
        // the field afterwards keeps later calls away from the destroyed instance.
        if(webView != null){
            //加载null内容
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
