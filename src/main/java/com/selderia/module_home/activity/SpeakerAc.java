/*
 * Shows a speaker's detail page. onCreate tints the toolbar icons, reads the integer "id" extra
 * and requests the speaker detail. On success the callback stores the response and, on the UI
 * thread, fills the header, the mixed works list, the product row and the short-video row, then
 * sets which sections are visible. The stored response also supplies the share info, so choosing a
 * share target before the response arrives does nothing. Share choices go from a bottom dialog
 * into startShare, which maps indexes 0 to 5 to SDK share targets, the clipboard or the system
 * chooser, and onActivityResult hands results back to UMShareAPI.
 */
package com.selderia.module_home.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.selderia.module_home.adapters.SpeakerResultAdapter;
import com.selderia.module_home.adapters.YixiMemberProductAdapter;
import com.selderia.module_home.adapters.YixiSmallVideoAdapter;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerDetailEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.ShareInfoEntity;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeakerAc extends BaseAc {

    /**
     * Set to this in onCreate and then used as the Context for resources, SDK calls, analytics and
     * toasts; it is null until onCreate runs.
     */
    private Context mContext;
    private static String TAG = "yixiAndroid:SpeakerAc";

    /**
     * Toolbar views, looked up with the base module's ids; onCreate sets their listeners right
     * after super.onCreate, so they must already be bound by then.
     */
    ImageView viewBack, viewRight;
    TextView viewTitle;
    /**
     * Header views that initSpeaker fills from the speaker bean.
     */
    ImageView ivAvatar;
    TextView tvName, tvSubName, tvAuthIntro, tvAuthSlogon;
    /**
     * Vertical list of all works; llFrameSpeaker wraps it and initUI hides that frame when
     * arrayList is empty.
     */
    RecyclerView rvSpeaker;
    LinearLayout llFrameSpeaker;
    /**
     * Frame around the horizontal product row; initUI shows it only when getPeripheryNumber is
     * non-zero.
     */
    LinearLayout llFrameProduct;
    RecyclerView rvProduct;

    /**
     * Short-video row and its frame; initUI does not change this frame's visibility, so it keeps
     * the visibility set in the layout.
     */
    LinearLayout llFrameSmallVideo;
    RecyclerView rvSmallVideo;

    /**
     * Toolbar views come from com.jalromex.module_base.R ids and page views from
     * com.selderia.module_home.R ids, so both R classes are used here.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        viewTitle = findViewById(R.id.viewTitle);
        viewBack = findViewById(R.id.viewBack);
        viewRight = findViewById(R.id.viewRight);

        ivAvatar = findViewById(com.selderia.module_home.R.id.ivAvatar);
        tvName = findViewById(com.selderia.module_home.R.id.tvName);
        tvSubName = findViewById(com.selderia.module_home.R.id.tvSubName);
        tvAuthIntro = findViewById(com.selderia.module_home.R.id.tvAuthIntro);
        tvAuthSlogon = findViewById(com.selderia.module_home.R.id.tvAuthSlogon);


        rvSpeaker = findViewById(com.selderia.module_home.R.id.rvSpeaker);
        llFrameSpeaker = findViewById(com.selderia.module_home.R.id.llFrameSpeaker);

        llFrameProduct = findViewById(com.selderia.module_home.R.id.llFrameProduct);
        rvProduct = findViewById(com.selderia.module_home.R.id.rvProduct);

        rvSmallVideo = findViewById(com.selderia.module_home.R.id.rvSmallVideo);
        llFrameSmallVideo = findViewById(com.selderia.module_home.R.id.llFrameSmallVideo);
    }

    @Override
    protected int getLayoutId() {
        // The ac_speaker layout must contain every id looked up in initXMLVriables.
        return com.selderia.module_home.R.layout.ac_speaker;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mContext = this;
        // Status bar mode follows the dark-mode check, so the status bar icons switch with the
        // theme.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewTitle.setText("讲者详情");
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before the dialog opens, so it counts taps on the
                // share icon, not completed shares.
                MobclickAgent.onEvent(mContext,"v_5_0_4_event_speaker_detail_share_click");

                showSharePop();
            }
        });

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // Both toolbar icons get the same black tint; DrawableCompat.wrap lets setTint work on API
        // levels without native drawable tinting.
        int color_tint = getResources().getColor(R.color.black);
        Drawable drawable = ResUtils.getDrawable(mContext, R.mipmap.ic_back);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color_tint);
        viewBack.setImageDrawable(drawable);

        Drawable drawable1 = ResUtils.getDrawable(mContext, R.mipmap.icon_share_speaker);
        drawable1 = DrawableCompat.wrap(drawable1);
        DrawableCompat.setTint(drawable1, color_tint);
        viewRight.setImageDrawable(drawable1);

        // A missing "id" extra yields 0, and the request is still sent with that value.
        int speaker_id = getIntent().getIntExtra("id", 0);
        speaker_detail(mContext, speaker_id);
    }

    /**
     * 展示Pop分享
     */
    private void showSharePop() {
        //xml转view
        View view = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_choice_share, null);
        // The dialog reports the tapped position, which is passed straight to startShare as its
        // index.
        VideoSwitchShareDialog mDialog = new VideoSwitchShareDialog(mContext, R.style.DialogTheme, new VideoSwitchShareDialog.OnClickListener() {
            @Override
            public void clickItem(int position) {
                startShare(position);
            }
        });
        // The content view is set before show, and touching outside the dialog dismisses it.
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        //获取窗体对象
        Window window = mDialog.getWindow();
        //设置窗体属性
        //让对话框显示到下面
        window.setGravity(Gravity.BOTTOM);
        //设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity and full-width layout are set on the window before show, so the dialog's
        // first display already uses them.
        mDialog.show();
    }

    /**
     * Filled in speaker_detail's onSuccess; startShare returns at once while it is null, so share
     * taps are ignored until the detail response arrives.
     */
    ShareInfoEntity shareInfoEntity;

    /**
     * 发起分享
     *
     * @param indexChoice 分享序号
     */
    public void startShare(int indexChoice) {
        if (shareInfoEntity == null) return;

        // The url, name, intro and cover build one UMWeb card with the cover as its thumbnail; the
        // same url is used as it is for the clipboard and chooser branches.
        String shareUrl = shareInfoEntity.getUrl();
        String videoTitle = shareInfoEntity.getName();
        String shareSummary = shareInfoEntity.getIntro();
        final String videoCovershareId = shareInfoEntity.getCover();

        UMImage imageurl = new UMImage(mContext, videoCovershareId);
        UMWeb web = new UMWeb(shareUrl.toString());
        web.setTitle(videoTitle);
        web.setThumb(imageurl);
        web.setDescription(shareSummary);

        // Indexes 0 to 3 share the card through the SDK to SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE, QQ
        // and SINA, with results going to shareListener. Index 4 copies only the url, index 5
        // sends it as plain text, and any other index does nothing.
        if (indexChoice == 0) {
            showLoading(2500);
            new ShareAction(SpeakerAc.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).share();
        } else if (indexChoice == 1) {
            showLoading(2500);
            new ShareAction(SpeakerAc.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).share();
        } else if (indexChoice == 2) {
            showLoading(2500);
            Tencent.setIsPermissionGranted(true);
            new ShareAction(SpeakerAc.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener).share();
        } else if (indexChoice == 3) {
            showLoading(2500);
            new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (indexChoice == 4) {
            ClipboardUtils.copyText(shareUrl, mContext);
            YixiToastUtils.toast(this, "复制成功", 0, false);
        } else if (indexChoice == 5) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // 添加分享内容
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl.toString());
            // 创建分享的Dialog
            shareIntent = Intent.createChooser(shareIntent, videoTitle);
            // createChooser uses the share title as the chooser title, so the user picks the
            // receiving app each time instead of a default handler.
            startActivity(shareIntent);
        }

    }


    /**
     * One listener serves all four SDK branches; it only logs the end, failure or cancel of a
     * share and changes no state.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG, "分享结束");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消");
        }
    };


    private void showLoading(int timedelay) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI, so the share SDK gets the result
        // when a share returns to this activity; super runs first so the base handling stays in
        // place.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the header from the speaker bean; a null bean leaves the header as the layout shows
     * it.
     */
    public void initSpeaker(final ApiSpeakerDetailEntity.SpeakerBean speakerBean) {

        if (speakerBean == null) return;

        // For a blank cover both the avatar load and the preview click are skipped, so a speaker
        // without a cover has no tappable avatar.
        if (!StringUtils.isSpace(speakerBean.getCover())) {
            GlideUtil.getInstance().loadCircleImage(ivAvatar, speakerBean.getCover());
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAvatar(speakerBean.getCover());
                }
            });
        }

        tvName.setText(speakerBean.getName());

        // Rank 12 shows "讲者 No.12"; a rank of 0 or below falls back to the fixed label.
        if (speakerBean.getRank() > 0) {
            tvSubName.setText("讲者 No." + speakerBean.getRank());
        } else {
            tvSubName.setText("一席讲者");
        }
        tvAuthIntro.setText(speakerBean.getIntro());
        // Quotations hold HTML and are rendered through Html.fromHtml when not blank; when blank,
        // the next line hides the slogan view instead of leaving it empty.
        if (!StringUtils.isSpace(speakerBean.getQuotations())) tvAuthSlogon.setText(Html.fromHtml(speakerBean.getQuotations()));

        if (StringUtils.isSpace(speakerBean.getQuotations())) tvAuthSlogon.setVisibility(View.GONE);
    }

    /**
     * Opens the image preview route with a one-image list, passing the avatar's screen bounds so
     * the preview is tied to where the avatar sits.
     */
    private void showAvatar(String url) {
        if (StringUtils.isSpace(url)) return;

        //图片本地放大预览页
        ImagesPreviewEntity previewEntity = new ImagesPreviewEntity();
        previewEntity.setFocusIndex(0);
        List<String> list = new ArrayList<>();
        list.add(url);
        previewEntity.setImgList(list);
        List<ImgOptionEntity> imgOptionEntityList = new ArrayList<>();
        int[] location = new int[2];
        // getLocationOnScreen writes the view's x into location[0] and its y into location[1], in
        // screen pixels.
        ivAvatar.getLocationOnScreen(location);

        int width = ivAvatar.getWidth();
        int height = ivAvatar.getHeight();

        // ImgOptionEntity takes x, y, width and height. The image size is also set to the view's
        // measured size, because only the view is measured here.
        ImgOptionEntity optionEntity = new ImgOptionEntity(location[0], location[1], width, height);
        optionEntity.setImgUrl(list.get(0));
        optionEntity.setImgWidth(width);
        optionEntity.setImgHeight(height);
        imgOptionEntityList.add(optionEntity);
        previewEntity.setImgOptionEntityList(imgOptionEntityList);

        Bundle bundle = new Bundle();
        // The preview route reads the entity under the "ImagesPreviewEntity" key, and "simple" is
        // false, all inside the bundle passed as "bundle".
        bundle.putSerializable("ImagesPreviewEntity", previewEntity);
        bundle.putBoolean("simple", false);

        // The NoDoubleClickUtil check stops rapid repeat taps from opening the route twice;
        // withTransition(0, 0) turns off the window animation.
        if (NoDoubleClickUtil.isValidClick())
            ARouter.getInstance().build("/module_home/ImagesPreview").withBundle("bundle", bundle).withTransition(0, 0).navigation(mContext);

    }

    /**
     * Rows for rvSpeaker. Only initSpeakerList appends to it, and initUI reads its size, so that
     * method must run first.
     */
    List<SearchResultEntity> arrayList = new ArrayList<>();

    SpeakerResultAdapter adapterSpeaker;

    /**
     * Flattens five response lists into arrayList in a fixed order: speeches, wanxiang, zhiya,
     * records, then other speeches. A null or empty list adds nothing, and the row order in the
     * adapter follows this order.
     */
    private void initSpeakerList() {
        if (apiSpeakerDetailEntity == null) return;

        ApiSpeakerDetailEntity.SpeakerBean speakerBean = apiSpeakerDetailEntity.getSpeaker();

        List<ApiSpeakerDetailEntity.SpeechItemsBean> speechItemsBeanList = apiSpeakerDetailEntity.getSpeech_items();
        if (speechItemsBeanList != null && speechItemsBeanList.size() > 0) {
            for (int i = 0; i < speechItemsBeanList.size(); i++) {
                ApiSpeakerDetailEntity.SpeechItemsBean speechItems = speechItemsBeanList.get(i);
                int video_id = speechItems.getId();
                int member_type = speechItems.getMember_type();
                // Main speeches always use video_type 0, whereas the other-speech loop below takes
                // video_type from each item.
                int video_type = 0;//默认演讲
                int is_yixi_children = speechItems.getIs_yixi_children();

                // Each speech becomes a SearchComm row labelled "演讲", with the speaker's name as
                // author and the item's id, member type and children flag kept for the click.
                SearchResultEntity.SearchComm searchComm = new SearchResultEntity.SearchComm(speechItems.getVideo_cover(), "演讲",
                        speechItems.getTitle(), speakerBean.getName(),
                        speechItems.getIntro(), video_type, video_id, member_type, is_yixi_children);

                SearchResultEntity entity = new SearchResultEntity(searchComm);
                arrayList.add(entity);
            }
        }

        List<ApiSpeakerDetailEntity.WanxiangItemsBean> wanxiangItemsBeanList = apiSpeakerDetailEntity.getWanxiang_items();
        if (wanxiangItemsBeanList != null && wanxiangItemsBeanList.size() > 0) {
            for (int i = 0; i < wanxiangItemsBeanList.size(); i++) {
                ApiSpeakerDetailEntity.WanxiangItemsBean wanxiangItemsBean = wanxiangItemsBeanList.get(i);
                int member_type = wanxiangItemsBean.getMember_type();
                // For example, getEpisodes of 8 gives the state "共8集"; wanxiang rows pass getId
                // both as episodes and as the id used for navigation.
                String state = "共" + wanxiangItemsBean.getEpisodes() + "集";
                int episodes = wanxiangItemsBean.getId();

                // resource_type 7 is the value the click handler below checks to open the wanxiang
                // home.
                int resource_type = 7;//万象类型为7

                SearchResultEntity.SearchCollect searchCollect = new SearchResultEntity.SearchCollect(
                        wanxiangItemsBean.getVideo_cover(), "万象", wanxiangItemsBean.getTitle(),
                        wanxiangItemsBean.getIntro(),
                        speakerBean.getName(), state, resource_type, episodes, wanxiangItemsBean.getId(), member_type);

                SearchResultEntity searchResultEntity = new SearchResultEntity(searchCollect);
                arrayList.add(searchResultEntity);
            }
        }

        List<ApiSpeakerDetailEntity.ZhiyaItemsBean> zhiyaItemsBeanList = apiSpeakerDetailEntity.getZhiya_items();
        if (zhiyaItemsBeanList != null && zhiyaItemsBeanList.size() > 0) {
            for (int i = 0; i < zhiyaItemsBeanList.size(); i++) {
                ApiSpeakerDetailEntity.ZhiyaItemsBean zhiyaItemsBean = zhiyaItemsBeanList.get(i);
                int member_type = zhiyaItemsBean.getMember_type();
                String state = "共" + zhiyaItemsBean.getEpisodes() + "集";
                // Zhiya rows use getVideo_id instead of getId, both for the episodes slot and for
                // the id passed on click.
                int episodes = zhiyaItemsBean.getVideo_id();

                int resource_type = 2;//枝桠类型为2

                SearchResultEntity.SearchCollect searchCollect = new SearchResultEntity.SearchCollect(
                        zhiyaItemsBean.getVideo_cover(), "枝桠", zhiyaItemsBean.getTitle(),
                        zhiyaItemsBean.getIntro(),
                        speakerBean.getName(), state, resource_type, episodes, zhiyaItemsBean.getVideo_id(), member_type);

                SearchResultEntity searchResultEntity = new SearchResultEntity(searchCollect);
                arrayList.add(searchResultEntity);
            }
        }

        List<ApiSpeakerDetailEntity.RecordItemsBean> recordItemsBeanList = apiSpeakerDetailEntity.getRecord_items();
        if (recordItemsBeanList != null && recordItemsBeanList.size() > 0) {
            for (int i = 0; i < recordItemsBeanList.size(); i++) {
                ApiSpeakerDetailEntity.RecordItemsBean recordItemsBean = recordItemsBeanList.get(i);
                int member_type = recordItemsBean.getMember_type();
                int episodes = recordItemsBean.getId();

                int resource_type = 4;//记录类型为4

                // Records are SearchComm rows with type 4 and the children flag fixed at 0, so a
                // tap sends type 4 to launchPlayerHome.
                SearchResultEntity.SearchComm searchCollect = new SearchResultEntity.SearchComm(
                        recordItemsBean.getVideo_cover(), "记录", recordItemsBean.getTitle(),
                        speakerBean.getName(),
                        recordItemsBean.getIntro(), resource_type, episodes, member_type, 0);

                SearchResultEntity searchResultEntity = new SearchResultEntity(searchCollect);
                arrayList.add(searchResultEntity);
            }
        }

        List<ApiSpeakerDetailEntity.SpeechItemsBean> speechOtherItemsBeanList = apiSpeakerDetailEntity.getSpeech_other_items();
        if (speechOtherItemsBeanList != null && speechOtherItemsBeanList.size() > 0) {
            for (int i = 0; i < speechOtherItemsBeanList.size(); i++) {
                ApiSpeakerDetailEntity.SpeechItemsBean speechItemsBean = speechOtherItemsBeanList.get(i);
                int video_type = speechItemsBean.getVideo_type();

                SearchResultEntity.SearchComm searchCollect = new SearchResultEntity.SearchComm(
                        speechItemsBean.getVideo_cover(), "视频", speechItemsBean.getTitle(),
                        speakerBean.getName(),
                        speechItemsBean.getIntro(), video_type,
                        speechItemsBean.getId(), speechItemsBean.getMember_type(),
                        speechItemsBean.getIs_yixi_children());

                SearchResultEntity searchResultEntity = new SearchResultEntity(searchCollect);
                arrayList.add(searchResultEntity);
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpeaker.setLayoutManager(layoutManager);
        // The adapter receives arrayList itself, and each call builds a new adapter over it.
        adapterSpeaker = new SpeakerResultAdapter(arrayList, new SpeakerResultAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int resource_type, int resource_id) {
                MobclickAgent.onEvent(mContext,"v_5_0_4_event_speaker_detail_cell_click");

                // Type 7 opens the wanxiang home by id. Every other type, such as 2 for zhiya, 4
                // for records or 0 for speeches, goes to launchPlayerHome with the type unchanged.
                if (resource_type == 7) {
                    RouterUtil.launchWanxiangHome(resource_id);
                } else if (resource_type == 2) {
                    //枝桠跳转到视频详情页面
                    YixiPlayerUtils.launchPlayerHome(2, resource_id);
                } else {
                    YixiPlayerUtils.launchPlayerHome(resource_type, resource_id);
                }
            }
        });
        rvSpeaker.setAdapter(adapterSpeaker);
    }

    private void initUI() {
        // Must run after initSpeakerList; before that, arrayList is empty and the works frame
        // would be hidden.
        llFrameSpeaker.setVisibility(arrayList.size() > 0 ? View.VISIBLE : View.GONE);

        if (apiSpeakerDetailEntity != null) {
            // A null response or a periphery count of 0 hides the product frame; any other count
            // shows it.
            int count_product = apiSpeakerDetailEntity.getPeripheryNumber();
            llFrameProduct.setVisibility(count_product == 0 ? View.GONE : View.VISIBLE);
        } else {
            llFrameProduct.setVisibility(View.GONE);
        }

    }

    /**
     * The full detail response. It is set in onSuccess before the UI runnable is posted, and each
     * init method returns early while it is null.
     */
    ApiSpeakerDetailEntity apiSpeakerDetailEntity;

    YixiMemberProductAdapter adapterYixiProduct;

    /**
     * Builds the horizontal product row only once; later calls keep the first adapter and the list
     * it was given.
     */
    private void initProduct() {
        if (apiSpeakerDetailEntity == null) return;

        if (adapterYixiProduct == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvProduct.setLayoutManager(layoutManager);
            adapterYixiProduct = new YixiMemberProductAdapter(apiSpeakerDetailEntity.getSpeaker_periphery_items(), new YixiMemberProductAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SpeakerPeripheryItemBean item) {

                    //埋点：讲者主页作品点击
                    boolean product_state = StringUtils.isSpace(item.getPath());
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", product_state ? "不可购买" : "可购买");
                    YixiUmengUtils.onEventObject(mContext, "v_5_2_3_event_speakerhomepage_work", map);
                    //跳转小程序，路径uri
                    YixiPlayerUtils.launchMiniProgram(mContext, item.getPath());
                }
            });
            adapterYixiProduct.setUserCenter(false);
            rvProduct.setAdapter(adapterYixiProduct);
        }
    }

    YixiSmallVideoAdapter adapterYixiSmallVideo;

    /**
     * Sets up the small-video row with the same build-once pattern as initProduct, using the
     * response's small video items.
     */
    private void initSmallVideo() {
        if (apiSpeakerDetailEntity == null) return;

        if (adapterYixiSmallVideo == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvSmallVideo.setLayoutManager(layoutManager);
            adapterYixiSmallVideo = new YixiSmallVideoAdapter(apiSpeakerDetailEntity.getSmall_video_items(), new YixiSmallVideoAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SmallVideoEntity item) {

                }
            });
            rvSmallVideo.setAdapter(adapterYixiSmallVideo);
        }

    }

    /**
     * 讲者详情
     */
    private void speaker_detail(final Context context, final int parent_id) {
        ApiUtil.getProjectApi().speaker_detail(parent_id).observe(this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSpeakerDetailEntity>>() {
                    @Override
                    public void onSuccess(final ApiResponse<ApiSpeakerDetailEntity> data) {

                        Log.i(TAG, "speaker_detail:onSuccess()");
                        // Both fields come from the same data.getData() result and are set before
                        // the runnable is posted, so the UI steps and startShare read this
                        // response.
                        apiSpeakerDetailEntity = data.getData();
                        shareInfoEntity = data.getData().getShare_info();

                        // Order matters inside the runnable: initSpeakerList fills arrayList
                        // before initUI checks its size, and the view updates run on the UI
                        // thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                initSpeaker(data.getData().getSpeaker());
                                initSpeakerList();

                                initProduct();
                                initSmallVideo();

                                initUI();
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // The server's error message is shown as a toast on the Context passed to
                        // speaker_detail, and true is returned to the base observer.
                        YixiToastUtils.toast(context, errorMsg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String key) {
                        super.onFail(key);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));

    }
}
