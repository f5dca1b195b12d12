/*
 * Shows a video's transcript in a CustomActionWebView loaded from the URL given to initData, or an
 * empty-state text when that URL is blank. After the page is set up, three checks run in a fixed
 * order: a paid Wanxiang episode, a paid zhiya video and a members-only episode. Each can show
 * viewFrame over the transcript, and tapping the frame shows a toast about buying access. The page
 * calls back through the AndroidJsInterface registered as "yixiapp" to size the WebView to its
 * content and to open an image preview. Text selected in the page can be copied to the clipboard,
 * or turned into a share picture whose background colour is taken from the cover image's palette.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.palette.graphics.Palette;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.widget.ActionSelectListener;
import com.selderia.module_home.widget.CustomActionWebView;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.SharePicInfoEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;

public class IntroPaperFg extends BaseFg {
    private static String TAG = "yixiAndroid:IntroPaperFg";
    CustomActionWebView webView;
    ConstraintLayout viewFrame;
    TextView tvEmpty;
    private Context mContext;
    /**
     * Starts empty, so initViews shows the empty-state text unless initData supplied a non-blank
     * URL before the view was built.
     */
    private String mContentUrl = "";
    private String mContent = "";
    private ApiPlayDetailEntity mApiPlayDetailEntity;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        webView = view.findViewById(R.id.webView);
        viewFrame = view.findViewById(R.id.viewFrame);
        tvEmpty = view.findViewById(R.id.tvEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_intro_paper;
    }

    /**
     * Only stores values; initViews reads them, so this must be called before the view is created.
     */
    public void initData(String contentUrl, ApiPlayDetailEntity apiPlayDetailEntity) {
        mContentUrl = contentUrl;
        mApiPlayDetailEntity = apiPlayDetailEntity;
    }

    /**
     * Builds a one-image preview with focus index 0 and a single ImgOptionEntity with zero bounds,
     * then routes to the ImagesPreview page. Blank URLs are ignored.
     */
    public void showPicture(String imgUrl) {
        if (StringUtils.isSpace(imgUrl)) {
            return;
        }
        ImagesPreviewEntity imagesPreviewEntity = new ImagesPreviewEntity();
        imagesPreviewEntity.setFocusIndex(0);
        List<String> imgList = new ArrayList<>();
        imgList.add(imgUrl);
        imagesPreviewEntity.setImgList(imgList);
        List<ImgOptionEntity> imgOptionEntityList = new ArrayList<>();
        ImgOptionEntity one = new ImgOptionEntity(0, 0, 0, 0);
        one.setImgUrl(imgUrl);
        imgOptionEntityList.add(one);
        imagesPreviewEntity.setImgOptionEntityList(imgOptionEntityList);

        Bundle bundle = new Bundle();
        bundle.putSerializable("ImagesPreviewEntity", imagesPreviewEntity);
        bundle.putBoolean("simple", false);
        // isValidClick gates the navigation, so a quick repeat tap does not open the preview
        // twice.
        if (NoDoubleClickUtil.isValidClick()) {
            ARouter.getInstance().build("/module_home/ImagesPreview").withBundle("bundle", bundle)
                    .withTransition(0, 0).navigation(view.getContext());
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        if (StringUtils.isSpace(mContentUrl)) {
            tvEmpty.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // initWanxiangPaper is the only check that can hide viewFrame; the two after it only
            // ever show it. Running it first means its GONE cannot undo an overlay that a later
            // check turns on.
            initWebview();
            initWanxiangPaper();
            initZhiyaPaper();
            initMemberType();
        }

    }

    private void initWanxiangPaper() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        ApiPlayDetailEntity.WanxiangPlayAuthItemBean wanxiang_play_auth_item = mApiPlayDetailEntity.getWanxiang_play_auth_item();
        if (wanxiang_play_auth_item == null) {
            return;
        }
        // The overlay appears only for pay type 1 with pay status 0. Any other combination, e.g.
        // pay type 1 with status 1, hides it.
        if (wanxiang_play_auth_item.getPayType() == 1 && wanxiang_play_auth_item.getPayStatus() == 0) {
            viewFrame.setVisibility(View.VISIBLE);
            viewFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YixiToastUtils.toast(mContext, "本集为付费内容，购买后可查看全部文稿", 0, false);
                }
            });
        } else {
            viewFrame.setVisibility(View.GONE);
        }
    }


    private void initZhiyaPaper() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        // getBase_items() is dereferenced without a check, so a non-null entity must carry base
        // items. Type 2 shows the overlay only for users C.isYixiMember() reports as non-members.
        int zhiyavideo_type = mApiPlayDetailEntity.getBase_items().getZhiyavideo_type();
        if (zhiyavideo_type == 2 && !C.isYixiMember()) {
            viewFrame.setVisibility(View.VISIBLE);
            viewFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YixiToastUtils.toast(mContext, "本集为付费内容，购买后可查看全部文稿", 0, false);
                }
            });
        }
    }

    private void initMemberType() {
        if (mApiPlayDetailEntity == null) {
            return;
        }
        // Same pattern as the zhiya check, keyed on member_type 2. Its toast names membership
        // instead of a purchase, and because it runs last its click listener replaces any set
        // earlier.
        int memberType = mApiPlayDetailEntity.getBase_items().getMember_type();
        if (memberType == 2 && !C.isYixiMember()) {
            viewFrame.setVisibility(View.VISIBLE);
            viewFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YixiToastUtils.toast(mContext, "本集为会员专享，购买会员后可查看全部文稿", 0, false);
                }
            });
        }
    }


    private void initWebview() {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        List<String> actionList = new ArrayList<>();
        actionList.add("复制");
        actionList.add("分享");
        // The cancel label has a trailing space. The select listener trims titles before comparing
        // and handles only copy and share, so cancel falls through with no action.
        actionList.add("取消 ");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load of the transcript go to the network instead of the
        // WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setActionList(actionList);
        webView.linkJSInterface();
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        AndroidJsInterface androidJsInterface = new AndroidJsInterface(mContext, webView);
        // The page's scripts reach setWebviewHeight and imageEnlargement through the name
        // "yixiapp", so the page and this name must match.
        webView.addJavascriptInterface(androidJsInterface, "yixiapp");

        if (DarkModeUtils.isDarkMode(mContext)) {
            // Force dark is applied only when the app is in dark mode and the installed WebView
            // supports the feature; otherwise the page keeps its own colours.
            if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows is loaded in this same WebView instead of being
                // handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView.setActionSelectListener(new ActionSelectListener() {
            @Override
            public void onClick(String title, String paper_message) {
                // An empty selection shows a retry toast before either action runs.
                if (StringUtils.isSpace(paper_message)) {
                    YixiToastUtils.toast(mContext, "抱歉，没有获取到文稿信息，再试一次", 0, false);
                    return;
                }
                if (title.trim().equals("复制")) {
                    ClipboardUtils.copyText(paper_message, getContext());
                    YixiToastUtils.toast(mContext, "已复制", 0, false);
                } else if (title.trim().equals("分享")) {
                    Log.i(TAG, "share paper message:" + paper_message);
                    startShare(paper_message);
                }
            }
        });
        // Loading comes last so the JS interface, client and selection listener are already
        // attached when the page first runs.
        webView.loadUrl(mContentUrl);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The page is blanked and its history cleared before the view is detached and
            // destroyed. The field is then nulled, so the null check above skips this work on a
            // repeat call. The cast assumes the WebView still has a parent ViewGroup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Bridge object whose annotated methods the page calls by name; it holds the context used for
     * screen density and the WebView it resizes.
     */
    public class AndroidJsInterface {
        public Context context;
        public WebView webView;

        public AndroidJsInterface(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        // Called from the page with its content height in CSS pixels
        @JavascriptInterface
        public void setWebviewHeight(String height) {
            try {
                // The page may send a decimal string; splitting on a literal dot keeps the integer
                // part, e.g. "1234.56" gives 1234. Unparseable input is caught and only printed.
                String[] split = height.split("[.]");
                int webViewHeight = Integer.parseInt(split[0]);
                // JavascriptInterface methods are not called on the main thread, so the layout
                // change is posted to the WebView's own thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                        // CSS pixels are scaled by screen density, e.g. 1234 at density 3.0 gives
                        // 3702 px, and 5 px are added for 3707. The cast requires the WebView's
                        // parent to be a LinearLayout.
                        int imgDisplayedHeight = (int) (webViewHeight * context.getResources().getDisplayMetrics().density);
                        layoutParams.height = imgDisplayedHeight + 5;
                        webView.setLayoutParams(layoutParams);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void imageEnlargement(String imgUrl) {
            if (!StringUtils.isSpace(imgUrl)) {
                // Opens the preview on the UI thread 200 ms after the page's call; blank URLs
                // never reach showPicture.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPicture(imgUrl);
                    }
                }, 200);

            }
        }
    }


    /**
     * Builds a share-picture entity from the entity's share_pic_info plus the selected text.
     * Without share info the method returns and nothing is shared.
     */
    private void startShare(String shareMsg) {
        // Collapses paired newlines, e.g. "a\n\nb" becomes "a\nb". A blank result after this stops
        // the share.
        shareMsg = shareMsg.replaceAll("\n\n", "\n");
        if (StringUtils.isSpace(shareMsg)) {
            return;
        }
        // The text is wrapped in typographic double quotes before being stored as the paper
        // message.
        String paperMsg = "“" + shareMsg + "”";
        if (mApiPlayDetailEntity != null && mApiPlayDetailEntity.getShare_pic_info() != null) {
            SharePicInfoEntity sharePicInfoEntity = mApiPlayDetailEntity.getShare_pic_info();
            int type = YixiShareUtils.getInstance().convertShareType(sharePicInfoEntity.getVideo_type());

            YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(type, sharePicInfoEntity.getCover(), sharePicInfoEntity.getName(),
                    sharePicInfoEntity.getAvatar(), sharePicInfoEntity.getNickname(), sharePicInfoEntity.getIntro(), sharePicInfoEntity.getAllContents(), sharePicInfoEntity.getUrl());
            shareInfoEntity.setPaper_message(paperMsg);
            shareInfoEntity.setAccount_type(sharePicInfoEntity.getAccount_type());

            Glide.with(this).load(shareInfoEntity.getCover()).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap;
                    // Matching on the simple class name picks out GIF covers, which use their
                    // first frame. Every other drawable is cast to BitmapDrawable.
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        bitmap = gifDrawable.getFirstFrame();
                    } else {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }

                    // Use the first palette color found as the share background, gray if none
                    Palette palette = Palette.from(bitmap).generate();
                    // Swatches are tried in order: muted, dark muted, dark vibrant, vibrant, light
                    // muted, light vibrant. White means "not found", so a cover with only a
                    // vibrant swatch gets its colour from the fourth call. A swatch that is truly
                    // white is also passed over.
                    int color = palette.getMutedColor(Color.WHITE);
                    if (color == Color.WHITE) {
                        color = palette.getDarkMutedColor(Color.WHITE);
                    }
                    if (color == Color.WHITE) {
                        color = palette.getDarkVibrantColor(Color.WHITE);
                    }
                    if (color == Color.WHITE) {
                        color = palette.getVibrantColor(Color.WHITE);
                    }
                    if (color == Color.WHITE) {
                        color = palette.getLightMutedColor(Color.WHITE);
                    }
                    if (color == Color.WHITE) {
                        color = palette.getLightVibrantColor(Color.WHITE);
                    }
                    if (color == Color.WHITE) {
                        color = Color.GRAY;
                    }


                    shareInfoEntity.setBgColor(color);
                    shareInfoEntity.setBitmap(bitmap);
                    // The finished entity is stored on the YixiShareUtils singleton before the
                    // share-picture screen is launched.
                    YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);
                    // Launching is posted to the UI thread because this runs inside the image-load
                    // callback.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RouterUtil.launchSharePicture(4);
                        }
                    });
                }
            });
        }
    }

}
