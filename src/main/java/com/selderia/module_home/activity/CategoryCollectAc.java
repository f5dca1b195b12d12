/*
 * Shows one album (collection) page: it reads the album id and title from the launching Intent,
 * fetches the album detail, fills a header and a RecyclerView of its items, and fades the toolbar
 * as the sticky layout scrolls. initViews runs initToolBar first so collectID is set before
 * initData calls album_detail with it. album_detail stores the share data and the collected flag
 * that later drive startShare and the star button. collection_change and collection_delete toggle
 * that flag against the server, and onResume/onPause bracket a page-time analytics event through
 * page_start.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.CollectContentAdapter;
import com.selderia.module_home.bean.PlayItem;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.CategoryStickyNaviLayout;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiCollectContentEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SharePicInfoEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbarCollect;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Landscape-capable activity whose view lookups happen in initXMLVriables and whose setup runs in
 * initViews, both overridden here.
 */
public class CategoryCollectAc extends BaseLandAc {

    CustomToolbarCollect toolbar;
    ImageView ivBack,ivCollect,ivShare;
    TextView tvTitle,tvPicTitle,tvPicSee,tvPicContent,tvCreater,
            tvCount,tvPlayAll;
    RecyclerView rvContent;
    CategoryStickyNaviLayout categorySticky;
    View viewLine;
    ImageView ivAvatar, top_view;
    LinearLayoutCompat llFrameProduct;
    TextView tvProductName;
    CollectContentAdapter adapter;
    /**
     * Backs the adapter and the play-all button; album_detail replaces it with the response list,
     * so play-all always reads the latest items.
     */
    List<ApiCollectContentEntity.ItemsBean> arrayList;
    private static String TAG = "yixiAndroid:CategoryCollectAc";
    /**
     * Set only by a successful album_detail; startShare does nothing while it is still null.
     */
    private ShareInfoEntity shareInfoEntity;
    private Context mContext;
    /**
     * Read from the "id" Intent extra in initToolBar, defaulting to 0 when absent, and used for
     * the detail request, the collect toggle and play-all.
     */
    private int collectID = 0;
    private String collectTitle = "";
    /**
     * Whether the album is collected by the user; decides whether the star click adds or removes,
     * and makes initTitleBar keep the red star instead of the tinted one.
     */
    private boolean isCollection = false;


    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        ivCollect = findViewById(R.id.ivCollect);
        ivShare = findViewById(R.id.ivShare);
        tvTitle = findViewById(R.id.tvTitle);

        rvContent = findViewById(R.id.rvContent);

        categorySticky = findViewById(R.id.categorySticky);
        viewLine = findViewById(R.id.viewLine);

        tvPicTitle = findViewById(R.id.tvPicTitle);
        tvPicSee = findViewById(R.id.tvPicSee);
        tvPicContent = findViewById(R.id.tvPicContent);

        ivAvatar = findViewById(R.id.ivAvatar);
        top_view = findViewById(R.id.top_view);
        tvCount = findViewById(R.id.tvCount);
        tvCreater = findViewById(R.id.tvCreater);
        tvPlayAll = findViewById(R.id.tvPlayAll);

        llFrameProduct = findViewById(R.id.llFrameProduct);
        tvProductName = findViewById(R.id.tvProductName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any override of this class that runs during that
        // call already has a non-null context.
        mContext = this;
        super.onCreate(savedInstanceState);
        // Draws under the status bar, and sets the starting light status bar style to match the
        // transparent toolbar at fraction 0.
        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);
    }

    @Override
    public void initViews() {

        // On a landscape tablet no scroll listener is attached, so the toolbar stays in the
        // fraction-0 look set just below.
        if (!C.isPadLandscape(mContext)) {
            categorySticky.setOnScrollChangeListener(this::initTitleBar);
        }
        // Order matters: initToolBar reads collectID from the Intent, initTitleBar(0) paints the
        // transparent toolbar, and only then initData issues the request using collectID.
        initToolBar();
        initTitleBar(0);
        initData();
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start time for the page-duration event sent in onPause; reset on every resume so each
        // visible span is measured separately.
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Elapsed milliseconds since the last onResume, sent with the member flag and the album
        // title.
        long time = System.currentTimeMillis() - page_start;
        Map<String, Object> paramsPage = new HashMap<>();
        paramsPage.put("time", time);
        paramsPage.put("member", C.isYixiMember());
        paramsPage.put("title", collectTitle);
        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_pv_album_detail_page",paramsPage);
        MobclickAgent.onPause(this);
    }

    public void initToolBar() {
        collectID = getIntent().getIntExtra("id", 0);
        // May be null when the extra is missing; it is shown as the toolbar title and sent as the
        // analytics title.
        collectTitle = getIntent().getStringExtra("title");
        toolbar.initEvents(ivBack, tvTitle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryCollectAc.this.finish();
            }
        });
        toolbar.setTitle(collectTitle);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of toggling; nothing changes locally
                // in that case.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_album_detail_star_click");
                    // Toggles by current state: a collected album is removed through
                    // collection_delete, otherwise added through collection_change, both with type
                    // value 5 and flag 1 for this album id.
                    if(isCollection) {
                        List<PlayItem> playItems = new ArrayList<>();
                        PlayItem playItem = new PlayItem(collectID, 5, 1);
                        playItems.add(playItem);
                        collection_delete(mContext, playItems);
                    }else{
                        collection_change(mContext, collectID, 5, 1);
                    }
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_album_detail_share_click");
                showSharePop();
            }
        });
        tvPlayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing to play before the detail response arrives or when the album is empty.
                if(arrayList == null || arrayList.size() == 0) return;
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_album_detail_cell_click");
                // Starts playback at the first item's id and passes collectID so the player can
                // use the album as its list context.
                YixiPlayerUtils.launchPlayerHome(
                        0,
                        arrayList.get(0).getId(),
                        0,
                        0,
                        collectID,
                        true,
                        true);
            }
        });
    }

    private void showSharePop() {

        // Bottom-sheet chooser whose clickItem flag is passed unchanged to startShare as the share
        // type.
        View view = View.inflate(mContext, R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog bottomDialog = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, true, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int flag) {
                startShare(flag);
            }
        });

        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Anchors the dialog to the bottom edge and stretches it to the full screen width with
        // height fitting its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
    }

    /**
     * Picture-share data from album_detail; the "generate picture" share type (6) returns early
     * while it is null.
     */
    private SharePicInfoEntity sharePicInfoEntity;

    /**
     * Dispatches on type: 0 WeChat, 1 WeChat Moments, 2 QQ, 3 Weibo, 4 copy link, 5 system share
     * sheet, 6 generated picture. Values outside 0 to 6 log an event with an empty params map and
     * then share nothing.
     */
    public void startShare(int type) {
        // Returns before any analytics so a tap before the detail loads leaves no trace.
        if (shareInfoEntity == null) return;
        Map<String, Object> paramsShare = new HashMap<>();
        if (type == 0) {
            paramsShare.put("platform", "微信");
        }
        if (type == 1) {
            paramsShare.put("platform", "朋友圈");
        }
        if (type == 2) {
            paramsShare.put("platform", "QQ好友");
        }
        if (type == 3) {
            paramsShare.put("platform", "微博");
        }
        if (type == 4) {
            paramsShare.put("platform", "复制链接");
        }
        if (type == 5) {
            paramsShare.put("platform", "更多");
        }
        if (type == 6) {
            paramsShare.put("platform", "生成图片");
        }
        // Records the chosen platform label before the share itself, so the event fires even if
        // the share later fails or is cancelled.
        YixiUmengUtils.onEventObject(mContext, "v_5_0_7_event_album_detail_share_platform_click",paramsShare);

        String url = shareInfoEntity.getUrl();
        String title = shareInfoEntity.getName();
        String content = shareInfoEntity.getIntro();
        String icon = shareInfoEntity.getCover();
        // One web card (link, title, intro, cover thumbnail) is built up front and reused by the
        // four SDK platforms; types 4 to 6 ignore it.
        UMImage image = new UMImage(mContext, icon);
        UMWeb web = new UMWeb(url.toString());
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        //微信
        if (type == 0) {
            showLoading(2500);
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        }
        //微信朋友圈
        else if (type == 1) {
            showLoading(2500);
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        }
        //QQ
        else if (type == 2) {
            showLoading(2500);
            // Tells the QQ SDK that permission has been granted before the share is started
            // through it.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .share();
        }
        //微博
        else if (type == 3) {
            showLoading(2500);
            new ShareAction(this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .share();
        }
        //复制链接
        else if (type == 4) {
            // Copies only the bare URL, not the title or intro.
            ClipboardUtils.copyText(url, mContext);
            YixiToastUtils.toast(this, "复制成功", Toast.LENGTH_SHORT, false);
        }
        //更多
        else if (type == 5) {
            // Hands the URL as plain text to the system chooser, titled with the album name, so
            // any installed app can receive it.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, url.toString());
            shareIntent = Intent.createChooser(shareIntent, title);
            startActivity(shareIntent);
        }else if (type == 6){
            // Returns after the analytics event has already been logged.
            if (sharePicInfoEntity == null) return;

            int shareType = YixiShareUtils.getInstance().convertShareType(sharePicInfoEntity.getVideo_type());
            // This local shadows the shareInfoEntity field; from here to the end of the branch the
            // name refers to the picture-share object, not the web share data.
            YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(
                    shareType,
                    sharePicInfoEntity.getCover(),
                    sharePicInfoEntity.getName(),
                    sharePicInfoEntity.getAvatar(),
                    sharePicInfoEntity.getNickname(),
                    sharePicInfoEntity.getIntro(),
                    sharePicInfoEntity.getAllContents(),
                    sharePicInfoEntity.getUrl());
            // Account type is copied separately because the constructor does not take it.
            shareInfoEntity.setAccount_type(sharePicInfoEntity.getAccount_type());

            showLoading(1000);
            // Loads the cover and, once ready, derives a background color from it before opening
            // the share-picture screen.
            Glide.with(this).load(shareInfoEntity.getCover()).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Bitmap bitmap = null;
                    // Checks the runtime class name: GIFs use their first frame, any other
                    // resource is cast to BitmapDrawable for its bitmap.
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmap =
                                ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmap =
                                ((BitmapDrawable) resource).getBitmap();
                    }
                    // Palette getters return the supplied default -1 when a swatch is missing, so
                    // each check moves to the next swatch. Order: muted, dark muted, dark vibrant,
                    // vibrant, light muted, light vibrant, then a fixed constant color. A swatch
                    // whose color int is exactly -1 is skipped the same way.
                    Palette p = Palette.from(bitmap).generate();
                    int color_solid_main = p.getMutedColor(-1);
                    if (color_solid_main == -1) {
                        color_solid_main = p.getDarkMutedColor(-1);
                    }
                    if (color_solid_main == -1) {
                        color_solid_main = p.getDarkVibrantColor(-1);
                    }
                    if (color_solid_main == -1) {
                        color_solid_main = p.getVibrantColor(-1);
                    }
                    if (color_solid_main == -1) {
                        color_solid_main = p.getLightMutedColor(-1);
                    }
                    if (color_solid_main == -1) {
                        color_solid_main = p.getLightVibrantColor(-1);
                    }
                    if (color_solid_main == -1) {
                        color_solid_main = -7829368;
                    }

                    // The color and bitmap are stored on the picture object, which is handed to
                    // the YixiShareUtils singleton for the share-picture screen to read.
                    shareInfoEntity.setBgColor(color_solid_main);
                    shareInfoEntity.setBitmap(bitmap);
                    YixiShareUtils.getInstance().setShareInfoEntity(shareInfoEntity);

                    // Opens the share-picture screen on the main thread once the singleton holds
                    // the data.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RouterUtil.launchSharePicture(1);
                        }
                    });
                }
            });
        }

    }

    /**
     * Shared by all four SDK shares; it only logs the result (finished, failed, cancelled) and
     * does no UI work.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK receives the data returned from the
        // platform apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        initCollectContent();

    }

    /**
     * Set in onResume and read in onPause to measure how long the page was visible.
     */
    private long page_start = 0;
    private void initCollectContent() {
        // Starts empty so the list, adapter and "0个内容" count exist before the response arrives;
        // album_detail fills them.
        arrayList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CategoryCollectAc.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // The adapter's analytics callback forwards item events to the same tracking helper used
        // by this page.
        adapter = new CollectContentAdapter(arrayList, 0);
        adapter.setChoiceItemListener(new CollectContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String event) {
                YixiUmengUtils.onEvent(mContext, event);
            }
        });
        rvContent.setAdapter(adapter);

        tvCount.setText(arrayList.size() + "个内容");

        // HTML snippet with a %s slot for the creator name between two grey text parts, rendered
        // through Html.fromHtml.
        String rawColor = "<font color='#DDDDDD'>由</font><font color='#FFFFFF' font-weight='500'> %s </font><font color='#DDDDDD'>创建</font>";
        // Initial creator text; album_detail replaces it with the album nickname when the response
        // has a temp album.
        String creater = "示例";
        String strColor = String.format(rawColor, creater);
        tvCreater.setText(Html.fromHtml(strColor));

        album_detail(mContext, collectID);
    }

    /**
     * 标题栏背景变化渐变色并固定
     */
    private void initTitleBar(float fraction) {
        // fraction is 0 at the top and grows with scrolling. Example at 0.5: icons are tinted
        // halfway between the white and black resources, the background is halfway from fully
        // transparent to white, the title has alpha 0.5, and collect and share are hidden because
        // 0.5 ≥ 0.3.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int evaluate = (int) evaluator.evaluate(fraction, getResources().getColor(com.jalromex.module_base.R.color.white),
                getResources().getColor(com.jalromex.module_base.R.color.black));
        int evaluateBg = (int) evaluator.evaluate(fraction, 0x00000000,
                getResources().getColor(com.jalromex.module_base.R.color.white));
        // Below 0.3 the same interpolation uses the white_FF and black_00 resources instead, and
        // at 0 the background is fully transparent.
        if (fraction < 0.3) {
            evaluate = (int) evaluator.evaluate(fraction, getResources().getColor(com.jalromex.module_base.R.color.white_FF),
                    getResources().getColor(com.jalromex.module_base.R.color.black_00));
            evaluateBg = (int) evaluator.evaluate(fraction, 0x00000000,
                    getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }
        toolbar.setBackgroundColor(evaluateBg);

        tvTitle.setAlpha(fraction);

        // Tints a fresh wrap of the white star every call so it follows the scroll color.
        Drawable collect = DrawableCompat.wrap(ResUtils.getDrawable(mContext, R.mipmap.icon_common_star_w));
        DrawableCompat.setTint(collect, evaluate);
        ivCollect.setImageDrawable(collect);
        // A collected album overrides the tinted star with the untinted red one, so scrolling
        // never reverts the collected state.
        if(isCollection) {
            ivCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_common_star_red));
        }

        Drawable drawable = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_share_white));
        DrawableCompat.setTint(drawable, evaluate);
        ivShare.setImageDrawable(drawable);

        Drawable drawableLeft = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawableLeft, evaluate);
        ivBack.setImageDrawable(drawableLeft);
        // Collect and share show only near the top; past 0.3 they are hidden and the status bar
        // style follows dark mode so its icons stay readable over the white bar.
        if (fraction < 0.3) {
            ivCollect.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            StatusBarUtils.initStatusBarStyle(this, true);
        } else {
            ivCollect.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            if (DarkModeUtils.isDarkMode(this)) {
                StatusBarUtils.initStatusBarStyle(this, true);
            } else {
                StatusBarUtils.initStatusBarStyle(this, false);
            }
        }

        // The divider appears only once fraction reaches 1, when the bar is fully opaque.
        viewLine.setVisibility(fraction < 1 ? View.GONE : View.VISIBLE);
    }



    /**
     * 系列内容详情
     */

    private void album_detail(Context context, int albumId) {
        // Observed with this activity as lifecycle owner, so the callback is tied to this page's
        // lifecycle.
        ApiUtil.getProjectApi().album_detail(albumId).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCollectContentEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiCollectContentEntity> response) {
                Log.i(TAG, "albums:onSuccess()");
                // Both share objects are stored first, so either share path can use them after
                // this success even if the album header below is not filled.
                shareInfoEntity = response.getData().getShare_info();

                sharePicInfoEntity = response.getData().getShare_pic_info();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the list reference so play-all uses the new items; the adapter
                        // gets the same list and the temp album id, or the requested albumId when
                        // no temp album is present.
                        arrayList = response.getData().getItems();
                        ApiCollectContentEntity.TempAlbumBean tempAlbum = response.getData().getTemp_album();
                        adapter.refreshContent(arrayList, tempAlbum != null ? tempAlbum.getId() : albumId);
                        // The header, count, creator, star and product row are filled only when a
                        // temp album is present; otherwise they keep their initial values.
                        if (tempAlbum != null) {
                            GlideUtil.getInstance().loadImage(top_view, tempAlbum.getVideo_cover());
                            tvPicTitle.setText(tempAlbum.getTitle());
                            tvPicContent.setText(tempAlbum.getTitlelanguage());
                            tvPicSee.setText(tempAlbum.getCollectionsContent());

                            GlideUtil.getInstance().loadCircleImage(ivAvatar, tempAlbum.getAvatar());
                            tvCount.setText(arrayList.size() + "个内容");

                            String outColor = "#DDDDDD";
                            String change = "#FFFFFF";

                            String rawColor = "<font color='" + outColor + "'>由</font><font color='" + change + "'> %s </font><font color='" + outColor + "'>创建</font>";
                            String creater = tempAlbum.getNickname();

                            String strColor = String.format(rawColor, creater);
                            tvCreater.setText(Html.fromHtml(strColor));
                            // Only a value of 1 counts as collected; any other value leaves the
                            // star at its tinted default.
                            isCollection = tempAlbum.getIs_collection() == 1;
                            if(isCollection) {
                                ivCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_common_star_red));
                            }

                            // The product row is shown only when getYouzan_path has non-blank
                            // text, with getYouzan_name as its label.
                            if(StringUtils.isSpace(tempAlbum.getYouzan_path())){
                                llFrameProduct.setVisibility(View.GONE);
                            }else {
                                llFrameProduct.setVisibility(View.VISIBLE);
                                tvProductName.setText(tempAlbum.getYouzan_name());
                                //跳转小程序
                                llFrameProduct.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reads the path again at click time and ignores blank
                                        // values before opening the mini program with it.
                                        String path = tempAlbum.getYouzan_path();
                                        if(StringUtils.isSpace(path)) return;
                                        YixiPlayerUtils.launchMiniProgram(mContext, path);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Returns true without showing anything, unlike collection_change, which toasts
                // the message first.
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * 收藏系列内容
     */
    private void collection_change(Context context, int id, int videoType, int videoCollect) {
        // Adds the album to the collection; on success it marks the page collected and shows the
        // red star, which initTitleBar then keeps while scrolling.
        ApiUtil.getProjectApi().collection_change(id, videoType, videoCollect).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "collection_change:onSuccess()");
                YixiToastUtils.toast(context, "收藏成功", Toast.LENGTH_SHORT, false);
                isCollection = true;
                ivCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_common_star_red));
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the server's failure message as a toast before returning true.
                YixiToastUtils.toast(context, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * 取消收藏系列内容
     */

    private void collection_delete(Context context, List<PlayItem> playItems) {
        // Builds one JSON object per item with its id, video_type and a fixed type of 1.
        JSONObject[] playArray = new JSONObject[playItems.size()];
        try {
            for (int i = 0; i < playItems.size(); i++) {
                playArray[i] = new JSONObject();
                playArray[i].put("id", playItems.get(i).getId());
                playArray[i].put("video_type", playItems.get(i).getVideo_type());
                playArray[i].put("type", 1);
            }
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:" + e.toString());
        }
        // Arrays.toString wraps the objects' JSON text in brackets, separated by ", ", giving a
        // JSON array string. Example: one item with id 12 and type 5 gives
        // [{"id":12,"video_type":5,"type":1}].
        String str = Arrays.toString(playArray);
        Log.i(TAG, "collection_delete:" + str);


        ApiUtil.getProjectApi().collection_delete(str).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "collection_delete:onSuccess()");
                // On success the page is marked not collected and the star goes back to the plain
                // white icon; the next scroll event retints it through initTitleBar.
                YixiToastUtils.toast(mContext, "取消收藏", Toast.LENGTH_SHORT, false);
                isCollection = false;
                ivCollect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_common_star_w));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Returns true without showing the server message, so a failed removal leaves the
                // star unchanged and silent.
                return true;
            }
        }));
    }

    private void showLoading(int duration) {}
}
