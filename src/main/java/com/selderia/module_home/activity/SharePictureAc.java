/*
 * Builds a share image from the ShareInfoEntity held by YixiShareUtils, then lets the user save it
 * or send it to a share target. The integer intent extra "mShareType" picks both the layout in
 * getLayoutId and the initCard method that fills it. Each filler writes texts, logos, a locally
 * generated QR code and, where present, an asynchronously loaded avatar into an off-screen card
 * frame, and only then calls showShareCard or showShareCardMessage. Those two draw the views into
 * bitmaps after a 400 ms delay, keep the full-page capture in bitmapShare and show a scaled
 * preview. The share and save buttons wired in initShareEvent read bitmapShare, so they rely on
 * that capture having already run.
 */
package com.selderia.module_home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.display.ImageUtils;
import com.xuexiang.xutil.system.DeviceUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SquareMessageAdapter;
import com.selderia.module_home.adapters.SquarePictureShareAdapter;
import com.selderia.module_home.utils.YixiBitmapUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.widget.HYXinRenWenSong75TextView;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.widget.shadow.UpLeftRoundImageView;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePictureAc extends BaseLandAc {

    /**
     * Log tag used by the share listener callbacks at the end of the class.
     */
    private static String TAG = "xingtaiAndroid:SharePictureAc";
    /**
     * Set to this activity in onCreate; used as the context for toasts, analytics events and the
     * picture grid's layout manager.
     */
    private Context mContext;

    /**
     * Root view; onCreate paints it with the entity's background colour.
     */
    ConstraintLayout clFrameActivity;
    /**
     * Page that holds the preview; made visible only after the capture, at the same moment
     * llFrameSharePicture is hidden.
     */
    LinearLayoutCompat llFramePage;
    LinearLayoutCompat toolbar;
    ImageView ivBack;
    TextView tvTitle;

    /**
     * Render frame holding the full card layout that gets captured; hidden once the capture has
     * been taken.
     */
    LinearLayoutCompat llFrameSharePicture;
    /**
     * Card part of the layout; showShareCard captures it on its own to build the on-screen
     * preview.
     */
    LinearLayoutCompat llFrameShareCard;
    /**
     * Preview image; its layout params are replaced after capture so its height follows the
     * captured bitmap's aspect ratio.
     */
    ImageView ivShareCard;
    ImageView ivAvatar;
    TextView tvAuthorInfo;
    /**
     * Main body text; onCreate caps it at 35 lines and raises the cap when the measured text is
     * longer.
     */
    ExpandedTextView tvContent;
    ImageView ivQRCode;

    /**
     * Share buttons; initShareEvent maps each one to a startShare code or to savePicture.
     */
    TextView tvWeixin;
    TextView tvWeixinFriend;
    TextView tvQQ;
    TextView tvPicture;
    TextView tvWeibo;
    TextView tvMore;

    /**
     * Full-page capture written by showShareCard or showShareCardMessage; it stays null until the
     * delayed capture has run, and both savePicture and startShare read it.
     */
    private Bitmap bitmapShare;
    private SquareMessageAdapter adapterSquare;
    /**
     * Fill colour painted under captured views; onCreate replaces the black default with the
     * entity's background colour.
     */
    private int mutedColor = Color.BLACK;
    /**
     * Selects layout and card builder: 1 to 6 each have their own layout, while 0 and any other
     * value fall back to the default layout and to initCard. Read from the intent in
     * beforeOnCreate.
     */
    private int mShareType = 0; // 0:语音图片、1:万象图片、2:脂痣、3:场景图片、4:白卡图片、5:广场分享、6:我的首页
    /**
     * Cleared when permission is refused, so the delayed permission explanation bar is not shown
     * afterwards.
     */
    private boolean showRequestDialog = true;
    /**
     * Shared entity fetched in onCreate after the null check; every initCard method, the media
     * helpers and startShare read it.
     */
    private YixiShareUtils.ShareInfoEntity mShareInfoEntity;

    @Override
    public void initXMLVriables() {
        // findViewById returns null for ids that the chosen layout does not contain, which is why
        // later code null-checks views such as tvContent.
        super.initXMLVriables();

        clFrameActivity = findViewById(R.id.clFrameActivity);
        llFramePage = findViewById(R.id.llFramePage);
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);

        llFrameSharePicture = findViewById(R.id.llFrameSharePicture);
        llFrameShareCard = findViewById(R.id.llFrameShareCard);
        ivShareCard = findViewById(R.id.ivShareCard);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvAuthorInfo = findViewById(R.id.tvAuthorInfo);
        tvContent = findViewById(R.id.tvContent);
        ivQRCode = findViewById(R.id.ivQRCode);

        tvWeixin = findViewById(R.id.tvWeixin);
        tvWeixinFriend = findViewById(R.id.tvWeixinFriend);
        tvQQ = findViewById(R.id.tvQQ);
        tvPicture = findViewById(R.id.tvPicture);
        tvWeibo = findViewById(R.id.tvWeibo);
        tvMore = findViewById(R.id.tvMore);
    }

    @Override
    protected int getLayoutId() {
        // The result depends on mShareType, so the type has to be set before this runs for the
        // layout to match; for example type 5 gives ac_share_picture_square, and 0 or an unknown
        // value gives the default layout.
        if (mShareType == 1) {
            return R.layout.ac_share_picture_wanxiang;
        } else if (mShareType == 2) {
            return R.layout.ac_share_picture_message;
        } else if (mShareType == 3) {
            return R.layout.ac_share_picture_scene;
        } else if (mShareType == 4) {
            return R.layout.ac_share_picture_paper;
        } else if (mShareType == 5) {
            return R.layout.ac_share_picture_square;
        } else if (mShareType == 6) {
            return R.layout.ac_share_picture_mypage;
        }
        // 0:语音图片
        return R.layout.ac_share_picture;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Defaults to 0 when the extra is missing, which selects the default layout and initCard.
        mShareType = getIntent().getIntExtra("mShareType", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        this.setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);

        // Without entity data there is nothing to draw: finish is posted to the UI thread, and the
        // return skips all view setup and dispatch below.
        if (YixiShareUtils.getInstance().getShareInfoEntity() == null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return;
        }

        // The entity background colour both fills the activity root and becomes the default fill
        // colour for later captures.
        int shareInfoBgColor = YixiShareUtils.getInstance().getShareInfoEntity().getBgColor();
        mutedColor = shareInfoBgColor; // 默认的背景底色

        clFrameActivity.setBackgroundColor(shareInfoBgColor);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Wraps the back icon so it can be tinted white before it is shown.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        ivBack.setImageDrawable(drawable);

        tvTitle.setText("生成分享图");

        // Every type except 2 rounds ivLogo by 16 dp, or by 14 dp for type 6; the null check
        // covers layouts that lack ivLogo.
        if (mShareType == 0 || mShareType == 1 || mShareType == 3 || mShareType == 4 || mShareType == 5 || mShareType == 6) {
            UpRoundImageView ivRight = findViewById(R.id.ivLogo);
            if (ivRight != null) {
                float round = 16;
                if(mShareType == 6){
                    // 我的页面
                    round = 14;
                }
                ivRight.setRound(SizeUtils.dp2px(round));
            }
        }

        if (tvContent != null) {
            // Starts capped at 35 lines, and the listener receives the measured line count. Above
            // 34 lines, for example 40, the cap rises to 42 with 15 sp text and, through a
            // multiplier of 0, a fixed 26 dp line height, so more text fits into the card.
            tvContent.setMaxLinesValue(35);
            tvContent.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
                @Override
                public void onGetLines(int nCount) {
                    if (nCount > 34) {
                        tvContent.setMaxLinesValue(42);
                        tvContent.setTextSize(15);
                        tvContent.setLineSpacing(SizeUtils.dp2px(26), 0);
                        tvContent.setShowAll(false);
                    }

                    // A body of a single line on the type 6 page is centred.
                    if (nCount == 1 && mShareType == 6) {
                        tvContent.setGravity(Gravity.CENTER);
                    }
                }
            });
        }

        // API 33 and above check the two media read permissions; older versions check the external
        // storage read and write pair instead.
        if (DeviceUtils.getSDKVersionCode() >= 33) {
            boolean hasCameraPermission = isPermissioned(android.Manifest.permission.READ_MEDIA_IMAGES);
            boolean hasCameraPermission2 = isPermissioned(android.Manifest.permission.READ_MEDIA_VIDEO);

            if (!(hasCameraPermission && hasCameraPermission2)) {
                // The request runs 200 ms after creation, and 400 ms later the explanation bar
                // appears unless a refusal has already cleared showRequestDialog in
                // getPermissionFailured.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO);

                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(showRequestDialog) {
                                    // 提前显示使用说明
                                    YixiCookieBar.builder(SharePictureAc.this)
                                            .setTitle("存储和媒体库读取权限使用说明")
                                            .setMessage("用于图片下载、分享场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        } else {
            boolean hasWriteExternalStorage = isPermissioned(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean hasReadExternalStorage = isPermissioned(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (!hasWriteExternalStorage || !hasReadExternalStorage) {
                // Same timing as the media branch: request after 200 ms, explanation bar 400 ms
                // later only while showRequestDialog is still true.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(showRequestDialog) {
                                    // 提前显示使用说明
                                    YixiCookieBar.builder(SharePictureAc.this)
                                            .setTitle("存储权限使用说明")
                                            .setMessage("用于图片下载、分享场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        }

        // Fetched after the null check above, so the builders below start with a non-null entity.
        mShareInfoEntity = YixiShareUtils.getInstance().getShareInfoEntity();

        // Dispatch mirrors getLayoutId, since each builder looks up views that only its own layout
        // defines; types 0, 1 and unknown values go to initCard.
        if (mShareType == 2) {
            initCardMessage();
        } else if (mShareType == 3) {
            initCardScene();
        } else if (mShareType == 4) {
            initCardPaper();
        } else if (mShareType == 5) {
            initCardSquare();
        } else if (mShareType == 6) {
            initCardMypage();
        } else {
            initCard();
        }
        // Buttons are wired right away, before the delayed capture that fills bitmapShare has run.
        initShareEvent();
    }

    @Override
    public void getPermissionSuccess() {
        // Records the permission outcome under a persistent key, false on success.
        MMKVUtils.put(C.key_permission_write_external_storage_failure, false);
        super.getPermissionSuccess();
    }

    @Override
    public void getPermissionFailured() {
        // Stores true on refusal and clears showRequestDialog, so a pending explanation bar is
        // skipped.
        MMKVUtils.put(C.key_permission_write_external_storage_failure, true);
        showRequestDialog = false;
        super.getPermissionFailured();
    }


    /**
     * 点击事件
     */
    private void initShareEvent() {

        // Codes passed to startShare: 0 WeChat chat, 1 WeChat moments, 2 QQ, 3 Weibo, 5 the system
        // chooser; the picture button saves instead of sharing.
        tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShare(0);
            }
        });

        tvWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShare(1);
            }
        });

        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShare(2);
            }
        });

        tvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePicture();
            }
        });

        tvWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShare(3);
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShare(5);
            }
        });
    }

    /**
     * 语音和万象都用本方法
     */
    private void initCard() {
        // 语音图片、万象图片
        if (mShareInfoEntity == null) {
            return;
        }

        // Titles longer than 12 characters drop to 24 sp, so a 15-character title is shrunk while
        // a 12-character one keeps the layout size.
        String message_title = mShareInfoEntity.getPicture_title(); // 标题
        if (!StringUtils.isSpace(message_title)) {
            HYXinRenWenSong75TextView tvTitle = findViewById(R.id.tvPictureTitle);
            tvTitle.setText(message_title);
            if (message_title.length() > 12) {
                tvTitle.setTextSize(24); // 动态设置文字大小
            }
        }

        // 作者信息
        if (!StringUtils.isSpace(mShareInfoEntity.getAuthor_info())) {
            tvAuthorInfo.setText(mShareInfoEntity.getAuthor_info());
        }

        // A blank body hides the view rather than leaving an empty block in the captured card.
        if (!StringUtils.isSpace(mShareInfoEntity.getContent())) {
            tvContent.setText(mShareInfoEntity.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // The sub content view is looked up and used without a null check, so the layouts that
        // reach initCard are expected to contain tvSubContent.
        TextView tvSubContent = findViewById(R.id.tvSubContent);
        // 正文
        if (!StringUtils.isSpace(mShareInfoEntity.getSubContent())) {
            tvSubContent.setText(mShareInfoEntity.getSubContent());
        } else {
            tvSubContent.setVisibility(View.GONE);
        }

        ImageView ivShareLogo = findViewById(R.id.ivShareLogo);

        // The entity type picks the logo background for codes 0, 1, 2, 3, 4 and 6; type 5 or any
        // other value leaves the layout's own background.
        if (mShareInfoEntity.getType() == 0) {
            // 文章
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_speech));
        }
        if (mShareInfoEntity.getType() == 1) {
            // 文章万象
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_wanxiang));
        }
        if (mShareInfoEntity.getType() == 2) {
            // 枝桠
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_zhiya));
        }
        if (mShareInfoEntity.getType() == 3) {
            // 记录
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_record));
        }
        if (mShareInfoEntity.getType() == 4) {
            // 专辑
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_album));
        }

        if (mShareInfoEntity.getType() == 6) {
            // 我的现场
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_scene));
        }

        // The caller-supplied cover bitmap is shown in ivLogo when present.
        if (mShareInfoEntity.getBitmap() != null) {
            UpRoundImageView ivRight = findViewById(R.id.ivLogo);
            ivRight.setImageBitmap(mShareInfoEntity.getBitmap());
        }

        // 公号二维码
        if (!StringUtils.isSpace(mShareInfoEntity.getQrCode())) {
            // The QR code is generated locally from the entity string, drawn in black.
            Bitmap bitmap = YixiBitmapUtils.create2DCode(mShareInfoEntity.getQrCode(), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            ivQRCode.setImageBitmap(bitmap);
        }


        if (!StringUtils.isSpace(mShareInfoEntity.getAvatar())) {

            // The card is captured only after the avatar has loaded, so it appears in the image.
            // If loading fails, the card is captured without the avatar.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this)
                    .load(mShareInfoEntity.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CircleCrop());

            // 二维码和头像都生成后，进行截屏分享
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmapAvatar = null;
                    // A GIF avatar is reduced to its first frame so a still image is drawn; any
                    // other result is treated as a BitmapDrawable.
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmapAvatar = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmapAvatar = ((BitmapDrawable) resource).getBitmap();
                    }

                    ivAvatar.setImageBitmap(bitmapAvatar);
                    // The badge is set before capture so it appears in the image alongside the
                    // avatar.
                    showHeaderV(mShareInfoEntity.getAccount_type());

                    // 开始截屏
                    showShareCard();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // 开始截屏
                    showShareCard();
                }
            });
        } else {
            // 开始截屏
            showShareCard();
        }
    }

    /**
     * 添加专家v
     *
     * @param type 账号类型
     */
    private void showHeaderV(int type) {
        // Layouts without ivHeaderV skip the badge. Account type 2 shows the tag badge, type 3 the
        // speaker badge, and any other type hides it.
        ImageView ivHeaderV = findViewById(R.id.ivHeaderV);
        if (ivHeaderV == null) {
            return;
        }

        if (type == 2) {
            ivHeaderV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_tag_v));
            ivHeaderV.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            ivHeaderV.setImageDrawable(getResources().getDrawable(R.mipmap.icon_speaker_v));
            ivHeaderV.setVisibility(View.VISIBLE);
        } else {
            ivHeaderV.setVisibility(View.GONE);
        }
    }

    /**
     * 白卡
     */
    private void initCardPaper() {
        if (mShareInfoEntity == null) {
            return;
        }

        // Same title rule as initCard: more than 12 characters shrinks the title to 24 sp.
        String message_title = mShareInfoEntity.getPicture_title(); // 标题
        if (!StringUtils.isSpace(message_title)) {
            HYXinRenWenSong75TextView tvTitle = findViewById(R.id.tvPictureTitle);
            tvTitle.setText(message_title);
            if (message_title.length() > 12) {
                tvTitle.setTextSize(24); // 动态设置文字大小
            }
        }

        // 作者信息
        if (!StringUtils.isSpace(mShareInfoEntity.getAuthor_info())) {
            tvAuthorInfo.setText(mShareInfoEntity.getAuthor_info());
        }

        // The paper card shows paper_message in the body instead of the content field used by the
        // other cards.
        if (!StringUtils.isSpace(mShareInfoEntity.getPaper_message())) {
            tvContent.setText(mShareInfoEntity.getPaper_message());

            // A body of three or more lines removes the viewSpacing10 spacer, so longer text takes
            // its place in the card height.
            tvContent.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
                @Override
                public void onGetLines(int nCount) {
                    if (nCount > 2) {
                        View viewSpacing10 = findViewById(R.id.viewSpacing10);
                        if (viewSpacing10 != null) {
                            viewSpacing10.setVisibility(android.view.View.GONE);
                        }
                    }
                }
            });
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // 类型
        HYXinRenWenSong75TextView tvPictureType = findViewById(R.id.tvPictureType);

        // Instead of a logo image, the paper card writes the type as text; type 5 or any other
        // value keeps the layout's text.
        if (mShareInfoEntity.getType() == 0) {
            // 文章
            tvPictureType.setText("星台·演讲");
        }
        if (mShareInfoEntity.getType() == 1) {
            // 文章万象
            tvPictureType.setText("星台·万象");
        }
        if (mShareInfoEntity.getType() == 2) {
            // 枝桠
            tvPictureType.setText("星台·枝桠");
        }
        if (mShareInfoEntity.getType() == 3) {
            // 记录
            tvPictureType.setText("星台·记录");
        }
        if (mShareInfoEntity.getType() == 4) {
            // 专辑
            tvPictureType.setText("星台·专辑");
        }
        if (mShareInfoEntity.getType() == 6) {
            // 现场
            tvPictureType.setText("星台·现场");
        }

        if (mShareInfoEntity.getBitmap() != null) {
            UpRoundImageView ivRight = findViewById(R.id.ivLogo);
            ivRight.setImageBitmap(mShareInfoEntity.getBitmap());
        }

        // 公号二维码
        if (!StringUtils.isSpace(mShareInfoEntity.getQrCode())) {
            Bitmap bitmap = YixiBitmapUtils.create2DCode(mShareInfoEntity.getQrCode(), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            ivQRCode.setImageBitmap(bitmap);
        }

        // As in initCard, capture starts from onResourceReady once the avatar and badge are in
        // place, or immediately when there is no avatar.
        if (!StringUtils.isSpace(mShareInfoEntity.getAvatar())) {

            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this)
                    .load(mShareInfoEntity.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CircleCrop());

            // 二维码和头像都生成后，进行截屏分享
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmapAvatar = null;
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmapAvatar = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmapAvatar = ((BitmapDrawable) resource).getBitmap();
                    }

                    ivAvatar.setImageBitmap(bitmapAvatar);
                    showHeaderV(mShareInfoEntity.getAccount_type());
                    // 开始截屏
                    showShareCard();
                }
            });
        } else {
            // 开始截屏
            showShareCard();
        }

    }

    /**
     * 场景卡片
     */
    private void initCardScene() {
        // 场景图片
        if (mShareInfoEntity == null) {
            return;
        }

        // The scene card hides the generic title and routes content, author info and picture title
        // into the scene title, date and address views; it loads no avatar, so capture starts as
        // soon as the fields are filled.
        TextView tvPictureTitle = findViewById(R.id.tvPictureTitle);
        if (tvPictureTitle != null) {
            tvPictureTitle.setVisibility(View.GONE);
        }

        TextView tvSceneTitle = findViewById(R.id.tvSceneTitle);

        // 标题
        if (tvSceneTitle != null) {
            if (!StringUtils.isSpace(mShareInfoEntity.getContent())) {
                tvSceneTitle.setText(mShareInfoEntity.getContent());
            } else {
                tvSceneTitle.setVisibility(View.GONE);
            }
        }

        TextView tvSceneDate = findViewById(R.id.tvSceneDate);

        if (tvSceneDate != null) {
            if (!StringUtils.isSpace(mShareInfoEntity.getAuthor_info())) {
                tvSceneDate.setText(mShareInfoEntity.getAuthor_info());
            } else {
                tvSceneDate.setVisibility(View.GONE);
            }
        }

        TextView tvSceneAddress = findViewById(R.id.tvSceneAddress);
        if (tvSceneAddress != null) {
            if (!StringUtils.isSpace(mShareInfoEntity.getPicture_title())) {
                tvSceneAddress.setText(mShareInfoEntity.getPicture_title());
            }
        }

        // Without sub content, the divider is hidden and the two address spacers are shown
        // instead.
        TextView tvSubContent = findViewById(R.id.tvSubContent);
        // 正文
        if (!StringUtils.isSpace(mShareInfoEntity.getSubContent())) {
            tvSubContent.setText(mShareInfoEntity.getSubContent());
        } else {
            tvSubContent.setVisibility(View.GONE);

            View lineContent = findViewById(R.id.lineContent);
            View viewSpacingAddressTop = findViewById(R.id.viewSpacingAddressTop);
            View viewSpacingAddressBottom = findViewById(R.id.viewSpacingAddressBottom);

            if (lineContent != null) {
                lineContent.setVisibility(View.GONE);
            }
            if (viewSpacingAddressTop != null) {
                viewSpacingAddressTop.setVisibility(View.VISIBLE);
            }
            if (viewSpacingAddressBottom != null) {
                viewSpacingAddressBottom.setVisibility(View.VISIBLE);
            }
        }

        ImageView ivShareLogo = findViewById(R.id.ivShareLogo);

        // Logo choice follows the same type codes as initCard.
        if (mShareInfoEntity.getType() == 0) {
            // 文章
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_speech));
        }
        if (mShareInfoEntity.getType() == 1) {
            // 文章万象
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_wanxiang));
        }
        if (mShareInfoEntity.getType() == 2) {
            // 枝桠
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_zhiya));
        }
        if (mShareInfoEntity.getType() == 3) {
            // 记录
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_record));
        }
        if (mShareInfoEntity.getType() == 4) {
            // 专辑
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_album));
        }

        if (mShareInfoEntity.getType() == 6) {
            // 现场
            ivShareLogo.setBackground(getResources().getDrawable(R.mipmap.image_sharepic_scene));
        }

        if (mShareInfoEntity.getBitmap() != null) {
            UpRoundImageView ivRight = findViewById(R.id.ivLogo);
            ivRight.setImageBitmap(mShareInfoEntity.getBitmap());
        }

        // 公号二维码
        if (!StringUtils.isSpace(mShareInfoEntity.getQrCode())) {
            Bitmap bitmap = YixiBitmapUtils.create2DCode(mShareInfoEntity.getQrCode(), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            ivQRCode.setImageBitmap(bitmap);
        }

        // 开始截屏
        showShareCard();
    }

    /**
     * 我的首页
     */
    private void initCardMypage() {
        // 我的首页
        if (mShareInfoEntity == null) {
            return;
        }

        // 头像
        if (mShareInfoEntity.getBitmap() != null) {

            // The caller-supplied bitmap fills ivLogo here as well.
            UpRoundImageView ivRight = findViewById(R.id.ivLogo);
            ivRight.setImageBitmap(mShareInfoEntity.getBitmap());
        }

        // 作者信息
        if (!StringUtils.isSpace(mShareInfoEntity.getAuthor_info())) {

            // 语播称号
            if (!StringUtils.isSpace(mShareInfoEntity.getSpeaker_rank())) {
                // Author info and speaker rank are joined by a full-width bar, giving "name｜rank";
                // without a rank only the author info is shown.
                tvAuthorInfo.setText(mShareInfoEntity.getAuthor_info() + "｜" + mShareInfoEntity.getSpeaker_rank());
            } else {
                // 不显示
                tvAuthorInfo.setText(mShareInfoEntity.getAuthor_info());
            }
        }

        TextView tvNickTag = findViewById(R.id.tvNickTag);
        if(tvNickTag != null){
            // Account type 3 never shows the nickname tag; other types show it only for members.
            if(mShareInfoEntity.getAccount_type() == 3){
                // 展示为和氏璧，不显示标签
                tvNickTag.setVisibility(View.GONE);
            } else {
                // 会员标签
                tvNickTag.setVisibility(mShareInfoEntity.isMember() ? View.VISIBLE : View.GONE);
            }
        }

        TextView tvCentify = findViewById(R.id.tvCentify);
        if (tvCentify != null) {
            // 显示认证小标签
            if (!StringUtils.isSpace(mShareInfoEntity.getSubContent())) {
                tvCentify.setText(mShareInfoEntity.getSubContent());
                tvCentify.setVisibility(View.VISIBLE);
            } else {
                tvCentify.setVisibility(View.GONE);
            }
        }

        // 标题
        if (!StringUtils.isSpace(mShareInfoEntity.getContent())) {
            // Unlike the other cards, a blank content leaves tvContent visible with its layout
            // text.
            tvContent.setText(mShareInfoEntity.getContent());
        }

        // 公号二维码
        if (!StringUtils.isSpace(mShareInfoEntity.getQrCode())) {
            Bitmap bitmap = YixiBitmapUtils.create2DCode(mShareInfoEntity.getQrCode(), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            ivQRCode.setImageBitmap(bitmap);
        }

        if (!StringUtils.isSpace(mShareInfoEntity.getAvatar())) {

            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this)
                    .load(mShareInfoEntity.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CircleCrop());

            // 二维码和头像都生成后，进行截屏分享
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmapAvatar = null;
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmapAvatar = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmapAvatar = ((BitmapDrawable) resource).getBitmap();
                    }

                    ivAvatar.setImageBitmap(bitmapAvatar);
                    showHeaderV(mShareInfoEntity.getAccount_type());
                    // 开始截屏
                    showShareCard();
                }
            });
        } else {
            // 开始截屏
            showShareCard();
        }
    }

    private void initCardMessage() {
        // 脂痣
        if (mShareInfoEntity == null) {
            return;
        }

        // These three header views are used without null checks, so the type 2 layout must contain
        // them.
        LinearLayoutCompat llFrameHeader = findViewById(R.id.llFrameHeader);
        LinearLayoutCompat llFrameWxName = findViewById(R.id.llFrameWxName);
        TextView tvWXName = findViewById(R.id.tvWXName);

        // An empty wxname shows the author header with info and time; a non-empty one switches to
        // the WeChat name frame and skips both.
        if (mShareInfoEntity.getWxname().isEmpty()) {

            llFrameHeader.setVisibility(View.VISIBLE);
            llFrameWxName.setVisibility(View.GONE);

            // 作者信息
            if (!StringUtils.isSpace(mShareInfoEntity.getAuthor_info())) {
                tvAuthorInfo.setText(mShareInfoEntity.getAuthor_info());
            }

            // 时间
            if (!StringUtils.isSpace(mShareInfoEntity.getMessage_time())) {
                TextView tvMessageTime = findViewById(R.id.tvMessageTime);
                tvMessageTime.setText(mShareInfoEntity.getMessage_time());
            }
        } else {
            // 微信分享
            llFrameHeader.setVisibility(View.GONE);
            llFrameWxName.setVisibility(View.VISIBLE);
            tvWXName.setText(mShareInfoEntity.getWxname());
        }

        // 正文
        if (!StringUtils.isSpace(mShareInfoEntity.getContent())) {
            tvContent.setText(mShareInfoEntity.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // The original-content block is filled only when a cover bitmap exists and the message is
        // not dynamic; otherwise the whole llOrignObject block is hidden.
        if (mShareInfoEntity.getBitmap() != null && !mShareInfoEntity.isDynamicMessage()) {
            TextView tvOrignTitle = findViewById(R.id.tvOrignTitle);
            TextView tvOrignSubTitle = findViewById(R.id.tvOrignSubTitle);
            UpLeftRoundImageView rivMessageCover = findViewById(R.id.rivContent);

            // 原创的标题
            if (!StringUtils.isSpace(mShareInfoEntity.getMessage_title())) {
                tvOrignTitle.setText(mShareInfoEntity.getMessage_title());
            }

            // 原创的副标题
            if (!StringUtils.isSpace(mShareInfoEntity.getMessage_subtitle())) {
                tvOrignSubTitle.setText(mShareInfoEntity.getMessage_subtitle());
            }

            // 原创的封面图片
            if (mShareInfoEntity.getBitmap() != null) {
                rivMessageCover.setImageBitmap(mShareInfoEntity.getBitmap());
            }
        } else {
            LinearLayout llOrignObject = findViewById(R.id.llOrignObject);
            if (llOrignObject != null) {
                llOrignObject.setVisibility(View.GONE);
            }
        }

        // 公号二维码
        if (!StringUtils.isSpace(mShareInfoEntity.getQrCode())) {
            Bitmap bitmap = YixiBitmapUtils.create2DCode(mShareInfoEntity.getQrCode(), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            ivQRCode.setImageBitmap(bitmap);
        }

        if (!StringUtils.isSpace(mShareInfoEntity.getAvatar())) {

            // Message cards capture through showShareCardMessage, which uses the full page for
            // both bitmapShare and the preview.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(this)
                    .load(mShareInfoEntity.getAvatar())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CircleCrop());

            // 二维码和头像都生成后，进行截屏分享
            drawableRequestBuilder.into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmapAvatar = null;
                    if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                        bitmapAvatar = ((GifDrawable) resource).getFirstFrame();
                    } else {
                        bitmapAvatar = ((BitmapDrawable) resource).getBitmap();
                    }

                    ivAvatar.setImageBitmap(bitmapAvatar);
                    showHeaderV(mShareInfoEntity.getAccount_type());
                    // 开始截屏
                    showShareCardMessage();
                }
            });
        } else {
            // 开始截屏
            showShareCardMessage();
        }
    }

    /**
     * 广场消息分享
     */
    private void initCardSquare() {
        // 广场消息
        if (mShareInfoEntity == null) {
            return;
        }

        // 作者信息
        if (!StringUtils.isSpace(mShareInfoEntity.getAuthor_info())) {
            tvAuthorInfo.setText(mShareInfoEntity.getAuthor_info());
        }

        // 时间
        if (!StringUtils.isSpace(mShareInfoEntity.getMessage_time())) {
            // The time view is made visible only when there is a time to show.
            TextView tvMessageTime = findViewById(R.id.tvMessageTime);
            tvMessageTime.setText(mShareInfoEntity.getMessage_time());
            tvMessageTime.setVisibility(View.VISIBLE);
        }

        // 正文
        if (!StringUtils.isSpace(mShareInfoEntity.getContent())) {
            tvContent.setText(mShareInfoEntity.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Here the original-content block depends on the bitmap alone, with no dynamic-message
        // check.
        if (mShareInfoEntity.getBitmap() == null) {
            LinearLayout llOrignObject = findViewById(R.id.llOrignObject);
            if (llOrignObject != null) {
                llOrignObject.setVisibility(View.GONE);
            }
        } else {
            TextView tvOrignTitle = findViewById(R.id.tvOrignTitle);
            TextView tvOrignSubTitle = findViewById(R.id.tvOrignSubTitle);
            UpLeftRoundImageView rivMessageCover = findViewById(R.id.rivContent);

            // 原创的标题
            if (!StringUtils.isSpace(mShareInfoEntity.getMessage_title())) {
                tvOrignTitle.setText(mShareInfoEntity.getMessage_title());
            }

            // 原创的副标题
            if (!StringUtils.isSpace(mShareInfoEntity.getMessage_subtitle())) {
                tvOrignSubTitle.setText(mShareInfoEntity.getMessage_subtitle());
            }

            // 原创的封面图片
            if (mShareInfoEntity.getBitmap() != null) {
                rivMessageCover.setImageBitmap(mShareInfoEntity.getBitmap());
            }
        }

        // 公号二维码
        if (!StringUtils.isSpace(mShareInfoEntity.getQrCode())) {
            Bitmap bitmap = YixiBitmapUtils.create2DCode(mShareInfoEntity.getQrCode(), getResources().getColor(com.jalromex.module_base.R.color.black_00));
            ivQRCode.setImageBitmap(bitmap);
        }

        // 图片、视频、链接
        initPictureRecycleView();
        // Together with initPictureRecycleView just before, these fill the picture grid, video
        // cover and link before the avatar request, so they are in the layout by capture time.
        initVideoCover();
        initLinkTitle();

        if (!StringUtils.isSpace(mShareInfoEntity.getAvatar())) {

            // asBitmap delivers a Bitmap directly, so unlike the other cards no GIF or drawable
            // unwrapping is needed.
            RequestBuilder<Bitmap> drawableRequestBuilder = Glide.with(this).asBitmap()
                    .load(mShareInfoEntity.getAvatar())
                    .transform(new CircleCrop());

            // 二维码和头像都生成后，进行截屏分享
            drawableRequestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    ivAvatar.setImageBitmap(resource);
                    showHeaderV(mShareInfoEntity.getAccount_type());

                    // 开始截屏
                    showShareCardMessage();
                }
            });
        } else {
            // 开始截屏
            showShareCardMessage();
        }
    }

    private void showLoading(int nWidthUract) {
    }

    private void showShareCard() {
        // When the layout has no scroll view there is nothing to capture, so the activity
        // finishes.
        ScrollView scrollviewSharePicture = findViewById(R.id.scrollviewSharePicture);
        if (scrollviewSharePicture == null) {
            finish();
            return;
        }

        // The 400 ms delay gives layout time to run, because the capture reads measured widths and
        // heights, which are zero before layout.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The whole scroll view becomes bitmapShare for saving and sharing, while the card
                // frame alone is captured for the preview; type 2 fills with blackF2_tag instead
                // of the entity colour.
                int shareColor = mutedColor;
                if (mShareType == 2) {
                    // 如果是脂痣
                    shareColor = getResources().getColor(com.jalromex.module_base.R.color.blackF2_tag);
                }

                // 截屏整页
                bitmapShare = getViewGroupBitmap(scrollviewSharePicture, shareColor);

                // 截屏卡片
                Bitmap bitmapShareCard = getViewGroupBitmap(llFrameShareCard, shareColor);
                int nCardWidth = bitmapShareCard.getWidth();
                int nCardHeight = bitmapShareCard.getHeight();

                // 根据ImageView的宽度和Bitmap的比例动态设置新高度
                int nImageViewWidth = ivShareCard.getWidth();
                // Keeps the card's aspect ratio at the preview width: a 1080 x 1920 card in a
                // 540-pixel-wide view gives 1920 * 540 / 1080 = 960. Integer division truncates
                // any fraction.
                int newHeight = nCardHeight * nImageViewWidth / nCardWidth;

                // 设置ImageView的高度
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(nImageViewWidth, newHeight);
                // New LayoutParams replace the previous ones, so margins or weight set on
                // ivShareCard in the layout no longer apply.
                ivShareCard.setLayoutParams(layoutParams);

                // In the example, rate = 540 / 1080 = 0.5, so the bitmap itself is shrunk to the
                // preview size before display.
                float rate = (float) (nImageViewWidth * 1.0 / nCardWidth);
                bitmapShareCard = YixiShareUtils.getInstance().bitmapScale(bitmapShareCard, rate);
                ivShareCard.setImageBitmap(bitmapShareCard);

                // Hides the render frame and shows the preview page.
                llFrameSharePicture.setVisibility(View.GONE);
                llFramePage.setVisibility(View.VISIBLE);
            }
        }, 400);
    }


    /**
     * 生成脂痣的分享图片
     */
    private void showShareCardMessage() {
        ScrollView scrollviewSharePicture = findViewById(R.id.scrollviewSharePicture);
        if (scrollviewSharePicture == null) {
            finish();
            return;
        }

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int shareColor = mutedColor;
                if (mShareType == 2) {
                    // 如果是脂痣
                    shareColor = getResources().getColor(com.jalromex.module_base.R.color.blackF2_tag);
                }

                // 脂痣用全文截屏
                bitmapShare = getViewGroupBitmap(scrollviewSharePicture, shareColor);

                // Same scaling as showShareCard, but from the full-page capture; the scaled copy
                // goes only to the preview, so bitmapShare keeps its full size.
                int nCardWidth = bitmapShare.getWidth();
                int nCardHeight = bitmapShare.getHeight();

                // 根据ImageView的宽度和Bitmap的比例动态设置新高度
                int nImageViewWidth = ivShareCard.getWidth();
                int newHeight = nCardHeight * nImageViewWidth / nCardWidth;

                // 设置ImageView的高度
                LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(nImageViewWidth, newHeight);
                ivShareCard.setLayoutParams(layoutParams);

                float rate = (float) (nImageViewWidth * 1.0 / nCardWidth);
                Bitmap bitmapScaled = YixiShareUtils.getInstance().bitmapScale(bitmapShare, rate);
                ivShareCard.setImageBitmap(bitmapScaled);

                llFrameSharePicture.setVisibility(View.GONE);
                llFramePage.setVisibility(View.VISIBLE);
            }
        }, 400);
    }

    /**
     * 生成Viewgroup的截屏图片
     */
    public static Bitmap getViewGroupBitmap(ViewGroup viewGroup, int mutedColor) {
        // The height is the sum of the direct children's heights, so for a ScrollView with one
        // child the whole content is captured, not just the visible part; two children of 300 and
        // 500 pixels give 800. Child margins are not counted, and the width is the group's own
        // width.
        int height = 0;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            height += viewGroup.getChildAt(i).getHeight();
        }

        // 创建一个Bitmap对象，以便绘制ViewGroup中的内容
        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The colour is painted first, so transparent areas of the views take the share colour in
        // the image.
        canvas.drawColor(mutedColor);
        // 将ViewGroup中的内容绘制到Bitmap上
        viewGroup.draw(canvas);

        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 保存图片
     */
    private void savePicture() {
        // Posted to the UI thread; a toast confirms only when saveImage reports success, and
        // nothing is shown otherwise. bitmapShare is null until the capture has run.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean ret = YixiShareUtils.saveImage(SharePictureAc.this, bitmapShare);
                if (ret) {
                    YixiToastUtils.toast(mContext, "保存图片成功", Toast.LENGTH_SHORT, false);
                }
            }
        });
    }

    /**
     * 分享图片
     *
     * @param nShareMedia, 0:微信，1:朋友圈，2:QQ，3:新浪转发，5:更多
     */
    public void startShare(int nShareMedia) {
        // 统计分享事件
        Map<String, Object> dicPara = new HashMap<>();
        // One analytics label per code; code 4 or any other value sends the event with an empty
        // map.
        if (nShareMedia == 0) {
            dicPara.put("platform", "微信");
        }
        if (nShareMedia == 1) {
            dicPara.put("platform", "朋友圈");
        }
        if (nShareMedia == 2) {
            dicPara.put("platform", "QQ好友");
        }
        if (nShareMedia == 3) {
            dicPara.put("platform", "微博");
        }
        if (nShareMedia == 5) {
            dicPara.put("platform", "更多");
        }
        if (nShareMedia == 6) {
            dicPara.put("platform", "生成图片");
        }
        YixiUmengUtils.onEventObject(mContext, "v_5_0_7_event_play_share_platform_click", dicPara);

        // 这里控制分享的内容
        String strTitle = mShareInfoEntity.getPicture_title();
        String strContent = mShareInfoEntity.getContent();
        String strVideoUrl = mShareInfoEntity.getCover();

        // Two quality-compressed copies of bitmapShare: quality 90 for the shared image and 50 for
        // its thumbnail.
        Bitmap bitmapOriginal = ImageUtils.compressByQuality(bitmapShare, 90);
        Bitmap bitmapThumb = ImageUtils.compressByQuality(bitmapShare, 50);
        UMImage image = new UMImage(this, bitmapOriginal);
        UMImage umThumbImage = new UMImage(this, bitmapThumb);
        image.setThumb(umThumbImage);

        // WeChat chat, moments, QQ and Weibo all send the same image with the picture title as
        // text, and report back to shareListener.
        if (nShareMedia == 0) {
            new ShareAction(SharePictureAc.this).withText(strTitle).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        } else if (nShareMedia == 1) {
            new ShareAction(SharePictureAc.this).withText(strTitle).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
        } else if (nShareMedia == 2) {

            // 设置QQ授权
            Tencent.setIsPermissionGranted(true);

            // On the QQ path, the Tencent SDK's permission flag is set to granted just before
            // sharing.
            new ShareAction(SharePictureAc.this).withText(strTitle).withMedia(image).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
        } else if (nShareMedia == 3) {
            new ShareAction(SharePictureAc.this).withText(strTitle).withMedia(image).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
        } else if (nShareMedia == 5) {
            // 更多
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Code 5 sends the QR code string as plain text through the system chooser, titled
            // with the picture title; the image is not attached and shareListener is not involved.
            intent.setType("text/plain");  // 分享内容的类型

            // 设置要分享的内容
            intent.putExtra(Intent.EXTRA_TEXT, mShareInfoEntity.getQrCode());

            // 启动分享Intent
            startActivity(Intent.createChooser(intent, strTitle));
        }
    }

    /**
     * 分享辅助类
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A successful share closes the activity.
            Log.i(TAG, "分享结束");

            finish();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error also closes the activity, while a cancel below keeps it open so another
            // target can be tried.
            Log.i(TAG, "分享失败");
            finish();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消");
        }
    };


    /**
     * 初始化图片队列
     */
    public void initPictureRecycleView() {

        RecyclerView rvPictures = findViewById(R.id.rvPictures);
        if (rvPictures == null) {
            return;
        }

        // The bitmaps come from the static list arrayListSquareShare; a null or empty list hides
        // the grid.
        List<Bitmap> data = C.arrayListSquareShare;
        if (data == null || data.isEmpty()) {
            rvPictures.setVisibility(View.GONE);
            return;
        }

        int nCount = data.size();
        rvPictures.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The span count follows the picture count: 1 picture gives 1 column, 2 give 2, and 3 or
        // more give 3.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new
                StaggeredGridLayoutManager(
                nCount == 1 ? 1 : (nCount == 2 ? 2 : 3),
                LinearLayoutManager.VERTICAL);

        ViewGroup.LayoutParams layoutParams = rvPictures.getLayoutParams();

        // A single picture always uses the full phone width minus 64 dp, in both branches.
        int nMaxContentWidth = Config.nPhoneWidth - SizeUtils.dp2px(64); // 单张图片始终按这个宽度

        int nItemWidth = 0;
        if (C.isPadLandscape(mContext) == true) {

            int nContentWidth = Config.nPhoneWidth - SizeUtils.dp2px(64);

            // In pad landscape, three items share the content width less 42 dp of gutters; with 14
            // dp per row of spacing below.
            nItemWidth = (nContentWidth - SizeUtils.dp2px(42)) / 3;
            if (nCount == 1) {
                int nOriginalWidth = data.get(0).getWidth(); //获取图片原始宽高
                int nOriginalHeight = data.get(0).getHeight();
                layoutParams.width = nMaxContentWidth;
                // A single picture keeps its aspect ratio: 800 x 600 at a width of 900 gives 600 *
                // 900 / 800 = 675, plus 14 dp.
                layoutParams.height = nOriginalHeight * nMaxContentWidth / nOriginalWidth + SizeUtils.dp2px(14);
                rvPictures.setLayoutParams(layoutParams);
            } else if (nCount == 2) {
                // Two pictures sit in one row: two item widths plus 28 dp, and one item height
                // plus 14 dp.
                layoutParams.width = nItemWidth * 2 + SizeUtils.dp2px(28);
                layoutParams.height = nItemWidth + SizeUtils.dp2px(14); // 单行
                rvPictures.setLayoutParams(layoutParams);
            } else {

                layoutParams.width = nContentWidth;
                // Rows are rounded up, so 5 pictures make ceil(5 / 3.0) = 2 rows.
                int lines = (int) Math.ceil(nCount / 3.0);
                layoutParams.height = (nItemWidth + SizeUtils.dp2px(14)) * lines; // 多行
                rvPictures.setLayoutParams(layoutParams);
            }
        } else {

            // Otherwise the content width is based on Config.getMinWidth() and the gutters shrink
            // to 12 dp across, 4 dp per row.
            int nContentWidth = Config.getMinWidth() - SizeUtils.dp2px(64);

            // Example at a density of 3: content 960 gives (960 - 36) / 3 = 308 per item.
            nItemWidth = (nContentWidth - SizeUtils.dp2px(12)) / 3;
            if (nCount == 1) {
                int nOriginalWidth = data.get(0).getWidth(); //获取图片原始宽高
                int nOriginalHeight = data.get(0).getHeight();
                layoutParams.width = nMaxContentWidth;
                layoutParams.height = nOriginalHeight * nMaxContentWidth / nOriginalWidth + SizeUtils.dp2px(4);
                rvPictures.setLayoutParams(layoutParams);
            } else if (nCount == 2) {
                layoutParams.width = nItemWidth * 2 + SizeUtils.dp2px(8);
                layoutParams.height = nItemWidth + SizeUtils.dp2px(4); // 单行
                rvPictures.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = nContentWidth;
                int lines = (int) Math.ceil(nCount / 3.0);
                // Continuing the example, 5 pictures give 2 rows of 308 + 12, so the grid is 640
                // pixels tall.
                layoutParams.height = (nItemWidth + SizeUtils.dp2px(4)) * lines; // 多行
                rvPictures.setLayoutParams(layoutParams);
            }
        }
        rvPictures.setLayoutManager(staggeredGridLayoutManager);

        // The adapter gets the computed item width so each cell matches the grid size set above.
        SquarePictureShareAdapter adapter = new SquarePictureShareAdapter(data);
        adapter.setnPictureWidth(nItemWidth);

        rvPictures.setAdapter(adapter);
    }

    public void initVideoCover() {

        ConstraintLayout clFrameVideo = findViewById(R.id.clFrameVideo);
        ImageView ivVideoCover = findViewById(R.id.ivVideoCover);

        if (clFrameVideo == null || ivVideoCover == null) {
            return;
        }

        // Relies on mShareInfoEntity being set; in this class it is only called from
        // initCardSquare after its null check.
        Bitmap bitmapVideoCover = mShareInfoEntity.getBitmapVideoCover();

        if (bitmapVideoCover == null) {
            clFrameVideo.setVisibility(View.GONE);
            return;
        }

        ivVideoCover.setImageBitmap(bitmapVideoCover);
        clFrameVideo.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
        // The cover keeps its aspect ratio at the full content width: 1920 x 1080 at a width of
        // 900 gives 1080 * 900 / 1920 = 506 after truncation.
        int nMaxContentWidth = Config.nPhoneWidth - SizeUtils.dp2px(64); // 平板横屏和竖屏用的View都用这个最大的
        int nOriginalWidth = bitmapVideoCover.getWidth(); //获取图片原始宽高
        int nOriginalHeight = bitmapVideoCover.getHeight();

        layoutParams.width = nMaxContentWidth;
        layoutParams.height = nOriginalHeight * nMaxContentWidth / nOriginalWidth;
        ivVideoCover.setLayoutParams(layoutParams);
    }

    public void initLinkTitle() {

        LinearLayoutCompat llFrameLink = findViewById(R.id.llFrameLink);
        TextView tvLinkTitle = findViewById(R.id.tvLinkTitle);

        if (llFrameLink == null || tvLinkTitle == null) {
            return;
        }

        // A blank link title hides the whole link frame; otherwise the frame is shown with the
        // title.
        String strLinkTitle = mShareInfoEntity.getLinkTitle();

        if (StringUtils.isSpace(strLinkTitle)) {
            llFrameLink.setVisibility(View.GONE);
            return;
        }

        tvLinkTitle.setText(strLinkTitle);
        llFrameLink.setVisibility(View.VISIBLE);
    }

}
