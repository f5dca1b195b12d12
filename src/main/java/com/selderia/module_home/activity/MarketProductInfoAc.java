/*
 * Shows one product's detail screen. It reads the "isReadOnly" and "id" extras, requests the goods
 * detail for that id, and when the response arrives it fills in the cover, prices, speaker block,
 * first short video and image list, then decides which bottom buttons to show. The bottom bar
 * starts hidden and appears only when the screen is not read-only and the VIP-exchange or buy
 * conditions hold. VIP exchange updates the shared gift list kept in C and opens the gift bag
 * screen. The share icon opens a bottom dialog whose chosen item type picks a share channel; the
 * share data exists only after the detail response, so sharing before that does nothing.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.selderia.module_home.adapters.ImageContentAdapter;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiGoodDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerBeanEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.SmallVideoMode;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields below are assigned in initXMLVriables and must already be non-null when onCreate
 * starts configuring them after super.onCreate.
 */
public class MarketProductInfoAc extends BaseLandAc {
    private static final String TAG = "yixiAndroid:MarketProductInfoAc";
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivBtn;
    ImageView ivCover;
    TextView tvPrice;
    TextView tvOriginPrice;
    TextView tvProductTitle;
    TextView tvProductIntro;
    ImageView ivSpeak;
    ImageView ivHeaderV;
    TextView tvSpeakerTitle;
    TextView tvSpeakerSubTitle;
    LinearLayoutCompat llFrameSpeaker;
    TextView tvSpeakerSay;
    RecyclerView rvProductPictures;
    LinearLayoutCompat llFrameSmallVideo;
    ImageView ivVideoCover;
    LinearLayoutCompat llFrameBottom;
    TextView tvBtnVip;
    LinearLayoutCompat llBtnBuy;
    View viewSpacingMid;
    NestedScrollView netscrollView;
    private Context mContext;
    /**
     * Null until the detail request succeeds; every helper that reads it, and the speaker click
     * listener, returns early while it is null.
     */
    private ApiGoodDetailEntity.ItemDTO goodDetailEntity;

    private String url = "";
    /**
     * Filled only from the detail response; startShare returns without doing anything while it is
     * still null.
     */
    private ShareInfoEntity shareInfoEntity;

    ImageContentAdapter adapterImages;


    @Override
    protected int getLayoutId() {
        // Layout resource handed to the base activity, which must contain every id looked up in
        // initXMLVriables.
        return R.layout.ac_market_product;
    }


    private final boolean isVipGift = true;
    /**
     * Defaults to read-only, so unless a caller passes false the bottom bar never shows.
     */
    private boolean isReadOnly = true;
    private int productId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        /** 根据深色模式设置状态栏 */
        if (DarkModeUtils.isDarkMode(this)){
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // With no extras the screen is read-only and requests product 1, so a bare launch shows
        // that product with no buttons.
        isReadOnly = getIntent().getBooleanExtra("isReadOnly", true);
        productId = getIntent().getIntExtra("id",1);

        // Placeholder title; onSuccess replaces it with the product name.
        tvTitle.setText("讲者的书");
        {
            // The back icon is wrapped so DrawableCompat can tint it black before it is set on the
            // view; the share icon below is handled the same way.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_back);
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
            ivBack.setImageDrawable(drawable);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_share_external_link);
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
            ivBtn.setImageDrawable(drawable);
        }
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });

        // On tablets the cover gets a fixed 400dp height; on phones it wraps its content and
        // FIT_CENTER scales the whole image to fit inside the view.
        if (C.isPad) {

            ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(400f);
            ivCover.setLayoutParams(layoutParams);

        } else {
            ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivCover.setLayoutParams(layoutParams);
            ivCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // The bar stays hidden until initButton has data to decide which buttons apply, so no
        // buttons show before the response.
        llFrameBottom.setVisibility(View.GONE);

        // The request is started last, after the views and listeners are set up, because its
        // success callback writes into those views.
        goods_detail(mContext ,productId);
    }

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        ivBtn = findViewById(R.id.ivBtn);
        ivCover = findViewById(R.id.ivCover);
        tvPrice = findViewById(R.id.tvPrice);
        tvOriginPrice = findViewById(R.id.tvOriginPrice);
        tvProductTitle = findViewById(R.id.tvProductTitle);
        tvProductIntro = findViewById(R.id.tvProductIntro);
        ivSpeak = findViewById(R.id.ivSpeak);
        ivHeaderV = findViewById(R.id.ivHeaderV);
        tvSpeakerTitle = findViewById(R.id.tvSpeakerTitle);
        tvSpeakerSubTitle = findViewById(R.id.tvSpeakerSubTitle);
        llFrameSpeaker = findViewById(R.id.llFrameSpeaker);
        tvSpeakerSay = findViewById(R.id.tvSpeakerSay);
        rvProductPictures = findViewById(R.id.rvProductPictures);
        llFrameSmallVideo = findViewById(R.id.llFrameSmallVideo);
        ivVideoCover = findViewById(R.id.ivVideoCover);
        llFrameBottom = findViewById(R.id.llFrameBottom);
        tvBtnVip = findViewById(R.id.tvBtnVip);
        llBtnBuy = findViewById(R.id.llBtnBuy);
        viewSpacingMid = findViewById(R.id.viewSpacingMid);
        netscrollView = findViewById(R.id.netscrollView);

        llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail request succeeds goodDetailEntity is still null, so a missing
                // item and a null speaker are both guarded here.
                if(goodDetailEntity == null)
                    return ;
                SpeakerBeanEntity entity = goodDetailEntity.getSpeaker();
                if(entity == null)
                    return ;
                YixiAppUtils.getInstance().gotoSpeakerProduct(entity);
            }
        });
    }

    /**
     * True only when the detail is loaded, a gift-year item exists with at least one spec item,
     * is_vipyear is non-zero and fee_inventory is above zero. For example, is_vipyear 1 with
     * fee_inventory 0 returns false.
     */
    private boolean showVipButton() {
        boolean ret = false;

        if(goodDetailEntity == null) {
            return false;
        }

        if(goodDetailEntity.getGiftYearItem() == null)
            return false;

        if(goodDetailEntity.getGiftYearItem().getGift_spec_items() == null || goodDetailEntity.getGiftYearItem().getGift_spec_items().size() == 0)
            return false;

        if(goodDetailEntity.getGiftYearItem().getIs_vipyear() == 0 )
            return false;

        if(goodDetailEntity.getGiftYearItem().getFee_inventory() > 0)
            ret = true;

        return ret;
    }

    /**
     * The buy button needs a non-empty path, because that path is what the click handler passes to
     * launchMiniProgram.
     */
    private boolean showBuyButton() {

        if(goodDetailEntity == null) {
            return false;
        }

        if(StringUtils.isEmpty(goodDetailEntity.getPath())) {
            return false;
        }

        return true;
    }

    private void initContent() {
        if(goodDetailEntity == null)
            return ;

        if(!TextUtils.isEmpty(goodDetailEntity.getCover())) {
            GlideUtil.getInstance().loadImage(ivCover, goodDetailEntity.getCover());
        }

        tvPrice.setText( goodDetailEntity.getPrice() );

        String str = goodDetailEntity.getOriginPriceStr();
        if(!TextUtils.isEmpty( str ) )
        {
            tvOriginPrice.setText(str);
            // setFlags replaces the paint's whole flag set with the strike-through flag alone,
            // marking the original price as crossed out.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
            tvOriginPrice.setVisibility(View.GONE);

        tvProductTitle.setText( goodDetailEntity.getName() );

        tvProductIntro.setText( goodDetailEntity.getDescription() );

        SpeakerBeanEntity speakerBeanEntity = goodDetailEntity.getSpeaker();
        // The avatar and its badge are only updated when the speaker has a cover. The name and
        // intro below are set whenever a speaker is present.
        if(speakerBeanEntity != null && speakerBeanEntity.getCover() != null) {
            GlideUtil.getInstance().loadRoundImage(ivSpeak,speakerBeanEntity.getCover(), SizeUtils.dp2px(44f));
            // The badge shows only for account type 3; any other type hides it.
            if(speakerBeanEntity.getAccountType() == 3)
                ivHeaderV.setVisibility(View.VISIBLE);
            else
                ivHeaderV.setVisibility(View.GONE);
        }

        if(speakerBeanEntity != null) {
            tvSpeakerTitle.setText(speakerBeanEntity.getName());
            tvSpeakerSubTitle.setText(speakerBeanEntity.getIntro());
        }

        // An empty or null speaker quote hides its text view, so no blank gap is left.
        if(StringUtils.isEmpty(goodDetailEntity.getSpeaker_say()))
            tvSpeakerSay.setVisibility(View.GONE);
        else {
            tvSpeakerSay.setVisibility(View.VISIBLE);
            tvSpeakerSay.setText(goodDetailEntity.getSpeaker_say());
        }

        // The video and image sections run after the text fields and each check for their own
        // empty data.
        initSmallVideo();

        initImages();
    }

    /**
     * Only the first short video is used. A null or empty list hides the whole frame, and no click
     * listener is set.
     */
    void initSmallVideo() {
        if(goodDetailEntity == null)
            return ;

        List<SmallVideoEntity> list = goodDetailEntity.getSmall_video_items();
        if(list == null || list.size() == 0 ) {
            llFrameSmallVideo.setVisibility(View.GONE);
            return ;
        }

        llFrameSmallVideo.setVisibility(View.VISIBLE);
        SmallVideoEntity smallVideo = list.get(0);

        // The cover loads only when it is non-null and non-empty; otherwise the view keeps
        // whatever the layout gave it.
        if (smallVideo.getVideoCover() != null && !smallVideo.getVideoCover().isEmpty())
        {
            GlideUtil.getInstance().loadRoundImage(ivVideoCover, smallVideo.getVideoCover(), SizeUtils.dp2px(10f));
        }

        llFrameSmallVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vertical video pager in SPEAKER mode, starting at this video's id and
                // its speaker id, with the last two arguments passed as zero.
                RouterUtil.launchDouyinViewpager(SmallVideoMode.SPEAKER, smallVideo.getId(),smallVideo.getSpeakerId(),0,0 );
            }
        });

    }


    /**
     * A null or empty image list returns before any adapter is set, so the RecyclerView stays
     * empty.
     */
    private void initImages() {
        if(goodDetailEntity == null)
            return ;

        List<String> list = goodDetailEntity.getImg_list();
        if(list == null || list.size() == 0
        ) {
            return ;
        }

        // The URLs are copied into a new list, so the adapter holds its own list rather than the
        // entity's.
        List<String> urlList = new ArrayList<>();
        for (String str : list
        ) {
            urlList.add(str);
        }

        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(RecyclerView.VERTICAL);
        rvProductPictures.setLayoutManager(ms);
        adapterImages = new ImageContentAdapter(urlList, "",true);
        // The adapter calls back with a height, which is written straight into the RecyclerView's
        // layout params. With nested scrolling turned off, the outer NestedScrollView does the
        // scrolling.
        adapterImages.setListener(new ImageContentAdapter.OnSetHeightListener() {
            @Override
            public void setHeight(int height) {
                ViewGroup.LayoutParams layoutParams = rvProductPictures.getLayoutParams();
                layoutParams.height = height;
                rvProductPictures.setLayoutParams(layoutParams);
            }
        });
        rvProductPictures.setAdapter(adapterImages);

        rvProductPictures.setNestedScrollingEnabled(false);
        rvProductPictures.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });


        netscrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });
    }


    /**
     * In read-only mode the bar is hidden and no click listeners are attached. Otherwise each
     * button's visibility follows its own check, and the bar shows if either one applies.
     */
    private void initButton() {
        if(isReadOnly) {
            showBottom(false );
            return ;
        }

        boolean isShowVipBtn = showVipButton();
        boolean isShowBuyBtn = showBuyButton();

        showVipButton(isShowVipBtn);
        showBuyButton(isShowBuyBtn);

        if(!isShowVipBtn && !isShowBuyBtn) {
            showBottom(false);
        }
        else {
            showBottom(true );
            if(isShowVipBtn) {
                // A non-null lookup by gift-year id means the gift is already in the bag, which
                // switches the button label and the click branch below.
                ApiMemberJoinEntity.GiftYearItemsBean existBean = C.getGift(goodDetailEntity.getGiftYearId());

                String strName = existBean != null ?"已加入礼物袋>>":"尊享会员兑换";
                tvBtnVip.setText(strName);

                // This final copy is captured by the listener, so the label and branch reflect the
                // bag as it was when initButton ran, not at click time.
                ApiMemberJoinEntity.GiftYearItemsBean finalExistBean1 = existBean;
                tvBtnVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A visitor who is not logged in is sent to login and this screen stays
                        // open. A logged-in non-member is sent to membership purchase and this
                        // screen closes.
                        if(!C.isLogin()) {
                            RouterUtil.launchOnePhoneLogin();
                            return ;
                        }

                        if(!C.isYixiMember()) {
                            RouterUtil.launchMemberJoinVipBuy();
                            finish();
                            return;
                        }

                        // If the gift is not yet in the bag, it is stored as the current gift and
                        // added. Otherwise the existing gift bag opens. Both paths close this
                        // screen once the bag opens.
                        if(finalExistBean1 == null ) {
                            C.giftYearItemsBean = goodDetailEntity.getGiftYearItem();
                            gotoGetVipGift(C.giftYearItemsBean);
                        }
                        else {
                            RouterUtil.launchMemberGiftVip(true);
                            finish();
                        }
                    }
                });
            }

            if(isShowBuyBtn) {
                llBtnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The path is checked again at click time before launching the mini
                        // program.
                        if (!StringUtils.isEmpty(goodDetailEntity.getPath())) {
                            YixiPlayerUtils.launchMiniProgram(mContext, goodDetailEntity.getPath());
                        }
                    }
                });
            }
        }
    }

    /**
     * The spacing view is toggled together with the VIP button, so no gap is left when only the
     * buy button shows.
     */
    private void showVipButton(boolean isshow) {
        if(isshow) {
            tvBtnVip.setVisibility(View.VISIBLE);
            viewSpacingMid.setVisibility(View.VISIBLE);
        }
        else {
            tvBtnVip.setVisibility(View.GONE);
            viewSpacingMid.setVisibility(View.GONE);
        }
    }

    private void showBuyButton(boolean isshow) {
        if(isshow)
            llBtnBuy.setVisibility(View.VISIBLE);
        else
            llBtnBuy.setVisibility(View.GONE);
    }

    private void showBottom(boolean isshow) {
        if(isshow)
            llFrameBottom.setVisibility(View.VISIBLE);
        else
            llFrameBottom.setVisibility(View.GONE);
    }


    /**
     * Requires exactly one spec item with a non-blank URL; otherwise it returns silently and the
     * screen stays open.
     */
    private void gotoGetVipGift(ApiMemberJoinEntity.GiftYearItemsBean bGiftYear) {
        if(bGiftYear == null || bGiftYear.getGift_spec_items() == null || bGiftYear.getGift_spec_items().size() != 1)
            return;


        ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems bGiftSpecitem = bGiftYear.getGift_spec_items().get(0);

        if (StringUtils.isSpace(bGiftSpecitem.getUrl())) {
            return ;
        }

        //兑换次数+1后不能超过库存
        if(bGiftSpecitem.getExchange_number() + 1 > bGiftSpecitem.getStockTotal()) {
            YixiToastUtils.toast(mContext,"库存不足", Toast.LENGTH_SHORT,false);
            return ;
        }

        //添加物品到list中
        boolean isadd = true;
        // The gifts are matched by id in the shared C.arrayListYearGift. A match increments its
        // first spec item's exchange count instead of adding a duplicate entry.
        for (ApiMemberJoinEntity.GiftYearItemsBean temp : C.arrayListYearGift
        ) {
            if(bGiftYear.getId() == temp.getId()) {
                isadd = false;
                temp.getFirstSpecItem().plusExchange_number();
                break;
            }
        }
        if(isadd) {
            // A new entry is built from the id, cover, name and first spec item, and its count is
            // incremented so it enters the bag with one exchange.
            ApiMemberJoinEntity.GiftYearItemsBean newbug = new ApiMemberJoinEntity.GiftYearItemsBean(bGiftYear.getId(),bGiftYear.getCover(),bGiftYear.getName(),bGiftYear.getFirstSpecItem());
            newbug.getFirstSpecItem().plusExchange_number();
            C.arrayListYearGift.add(newbug);
        }

        // After the bag is updated, the gift bag screen opens and this screen closes.
        RouterUtil.launchMemberGiftVip(true);
        finish();
    }

    /**
     * Direct exchange: it needs exactly one spec item with a non-blank URL, then at least one
     * remaining claim in C.myGiftYearNumber. Otherwise it shows a toast instead of launching.
     */
    private void gotoGetGift(ApiMemberJoinEntity.GiftYearItemsBean bGiftYear) {
        if(bGiftYear == null || bGiftYear.getGift_spec_items() == null || bGiftYear.getGift_spec_items().size() != 1)
            return;


        ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems bGiftSpecitem = bGiftYear.getGift_spec_items().get(0);


        if (StringUtils.isSpace(bGiftSpecitem.getUrl())) {
            return ;
        }
        else {
            //直接兑换
            if(C.myGiftYearNumber < 1) {
                YixiToastUtils.toast(mContext,"领取次数不足",Toast.LENGTH_SHORT, false);
            }
            else {
                RouterUtil.launchCommYearGiftVip(bGiftYear, C.myGiftYearNumber);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }


    private void goods_detail(Context context ,int productId) {
        // The result is observed with this activity as the lifecycle owner, so the callbacks are
        // tied to the activity's lifecycle.
        ApiUtil.getProjectApi().goods_detail(productId)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiGoodDetailEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiGoodDetailEntity> apiresponse) {
                        MarketProductInfoAc.this.goodDetailEntity = apiresponse.getData().getItem();

                        tvTitle.setText( goodDetailEntity.getName());

                        // The share info is stored for startShare, so sharing works only after
                        // this callback has run.
                        url = goodDetailEntity.getUrl();
                        shareInfoEntity = goodDetailEntity.getShareInfo();

                        // initContent must run before initButton; both read goodDetailEntity,
                        // which was assigned just above.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initContent();
                                initButton();
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // The error text is shown as a toast with the context passed into
                        // goods_detail, and true is returned.
                        YixiToastUtils.toast(context,errorMsg, Toast.LENGTH_SHORT,true);
                        return true;
                    }
                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }
                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * 展示分享弹窗
     */
    private void showSharePop() {
        // The dialog's content view is inflated separately and attached after the dialog is built.
        View leftView = View.inflate(mContext, R.layout.dialog_choice_share, null);
        //创建分享弹窗
        VideoSwitchShareDialog sharePop = new VideoSwitchShareDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, false, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int type) {
                startShare(type);
            }
        });
        //设置弹窗内容
        sharePop.setContentView(leftView);
        //点击空白可取消
        sharePop.setCanceledOnTouchOutside(true);
        // The window is set to bottom gravity and full width before show(), so the dialog opens as
        // a bottom sheet spanning the screen.
        Window dialogWindow = sharePop.getWindow();
        //显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //宽度充满屏幕
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePop.show();
    }

    /**
     * 开始分享
     * @param type 类型
     */
    public void startShare(int type) {
        //配置分享实体类参数

        if (shareInfoEntity == null)
            return ;

        // All four network channels share the same UMWeb built from these values. Types 0 to 3
        // pick the WEIXIN, WEIXIN_CIRCLE, QQ and SINA constants; 4 copies the URL; 5 opens the
        // system chooser; any other value does nothing.
        String shareUrl=shareInfoEntity.getUrl();
        String title=shareInfoEntity.getName();
        String content=shareInfoEntity.getIntro();
        String img=shareInfoEntity.getCover();

        String path=shareUrl;
        //创建分享图片封面
        UMImage image = new UMImage(mContext, img);
        //创建分享路径
        UMWeb web = new UMWeb(path);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);
        if (type == 0) {
            showLoading(2500);
            new ShareAction(MarketProductInfoAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        }
        else if (type == 1) {
            showLoading(2500);
            new ShareAction(MarketProductInfoAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .share();
        }
        else if (type == 2) {
            showLoading(2500);
            // Called just before the QQ share only; the other channels do not set it.
            Tencent.setIsPermissionGranted(true);
            new ShareAction(MarketProductInfoAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .share();
        }
        else if (type == 3) {
            showLoading(2500);
            new ShareAction(MarketProductInfoAc.this)
                    .withMedia(web)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .share();
        }
        else if (type == 4) {
            // Only the share URL goes to the clipboard, without the title or intro.
            ClipboardUtils.copyText(shareUrl, mContext);
            YixiToastUtils.toast(this,"复制成功", Toast.LENGTH_SHORT,false);
        }
        else if (type == 5) {
            // A plain-text ACTION_SEND carries the URL, and the share title is used as the chooser
            // heading.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(intent, title));
        }
    }

    /**
     * Each callback only logs, so a share result, failure or cancel leaves the screen unchanged.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享结束
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG,"分享结束");
        }

        //分享失败
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG,"分享失败");
        }

        //取消分享
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG,"分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to UMShareAPI so the share SDK can handle what the share
        // platforms return.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showLoading(int max) {
    }
}
