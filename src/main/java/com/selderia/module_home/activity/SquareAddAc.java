/*
 * Activity screen for writing and publishing a post: text, plus images (up to nine) or one video,
 * an optional web link and an optional associated content item picked in SearchSquareAc. The field
 * type drives the send path. At -1 the text goes straight to comment_show. At 0 the pictures are
 * compressed one at a time and uploaded concurrently to Qiniu storage, and their URLs are then
 * sent. At 1 the video file is uploaded first and its key is sent with a Base64 cover. refreshUI
 * rebuilds the toolbar colors and the visible media blocks from type, arrayListPicture, urlVideo
 * and linkUrl, and many handlers call it after changing that state. Unsent content can be kept as
 * a per-user MMKV draft that restoreUploadInfo reloads on the next launch.
 */
package com.selderia.module_home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressBytesHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.Utils;
import com.gartario.library_xui.core.webview.AgentWebActivity;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.DeviceUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SquareAddPictureAdapter;
import com.selderia.module_home.bean.AddPictureEntity;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.selderia.module_home.bean.UploadSaveInfoBean;
import com.selderia.module_home.dialog.ChoiceLinkDialog;
import com.selderia.module_home.dialog.YixiAssertDialog;
import com.selderia.module_home.utils.YixiBitmapUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.BaseApplication;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiAddCommentEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareAddShowEntity;
import com.jalromex.module_base.base_api.res_data.ApiUpTokenEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseLandAc, which supplies the layout hook, initXMLVriables, requestPermissions,
 * isPermissioned and the permission callbacks overridden here. The view fields below are bound in
 * initXMLVriables, which runs from the base class. onCreate uses the views without null checks, so
 * it depends on that binding having happened first.
 */
public class SquareAddAc extends BaseLandAc {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBtn;
    TextView tvBtnCancel;
    LinearLayoutCompat llFrameAddBtn;
    TextView tvBtnAdd;

    NestedScrollView netscrollView;

    LinearLayoutCompat llFrameSquare;
    UpLeftRoundImageView rivCover;
    TextView tvParentOrignTitle;
    TextView tvParentOrignSubTitle;
    LinearLayoutCompat llFrameGoto;
    LinearLayout llParentOrignObject;

    EditText et_input;
    RecyclerView rvTag;

    LinearLayoutCompat llFrameBottom;
    TextView tvAddBtnImage;
    RecyclerView rvPicture;

    LinearLayoutCompat llFrameVideo;
    ImageView ivVideo;
    ImageView ivVideoClose;
    LinearLayoutCompat llFrameAddBtnVideo;
    TextView tvAddBtnVideo;
    TextView tvBtnEditVideo;

    TextView tvAddBtnLink;

    LinearLayoutCompat llFrameLink;
    TextView tvLinkTitle;
    ImageView ivCloseLink;


    View viewSpacingStart;
    View viewSpacingMid;
    View viewSpacingEnd;

    CircleProgressView progressView;

    ConstraintLayout clFrameUploading;
    TextView tvUploadTips;

    LinearLayoutCompat llFrameSpacingBottom;

    @Override
    public void initXMLVriables() {
        // The super call comes first so that any binding done by the base class exists before
        // these lookups. Each id must exist in layout_square_add, or the matching field stays null
        // and the first listener set on it in onCreate fails.
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvBtn = findViewById(R.id.tvBtn);
        tvBtnCancel = findViewById(R.id.tvBtnCancel);
        llFrameAddBtn = findViewById(R.id.llFrameAddBtn);
        tvBtnAdd = findViewById(R.id.tvBtnAdd);

        netscrollView = findViewById(R.id.netscrollView);
        llFrameSquare = findViewById(R.id.llFrameSquare);
        rivCover = findViewById(R.id.rivCover);
        tvParentOrignTitle = findViewById(R.id.tvParentOrignTitle);
        tvParentOrignSubTitle = findViewById(R.id.tvParentOrignSubTitle);
        llFrameGoto = findViewById(R.id.llFrameGoto);
        llParentOrignObject = findViewById(R.id.llParentOrignObject);

        et_input = findViewById(R.id.et_input);
        rvTag = findViewById(R.id.rvTag);

        llFrameBottom = findViewById(R.id.llFrameBottom);
        tvAddBtnImage = findViewById(R.id.tvAddBtnImage);
        rvPicture = findViewById(R.id.rvPicture);

        llFrameVideo = findViewById(R.id.llFrameVideo);
        ivVideo = findViewById(R.id.ivVideo);
        ivVideoClose = findViewById(R.id.ivVideoClose);
        llFrameAddBtnVideo = findViewById(R.id.llFrameAddBtnVideo);
        tvAddBtnVideo = findViewById(R.id.tvAddBtnVideo);
        tvBtnEditVideo = findViewById(R.id.tvBtnEditVideo);

        tvAddBtnLink = findViewById(R.id.tvAddBtnLink);
        llFrameLink = findViewById(R.id.llFrameLink);
        tvLinkTitle = findViewById(R.id.tvLinkTitle);
        ivCloseLink = findViewById(R.id.ivCloseLink);

        viewSpacingStart = findViewById(R.id.viewSpacingStart);
        viewSpacingMid = findViewById(R.id.viewSpacingMid);
        viewSpacingEnd = findViewById(R.id.viewSpacingEnd);

        progressView = findViewById(R.id.progressView);
        clFrameUploading = findViewById(R.id.clFrameUploading);
        tvUploadTips = findViewById(R.id.tvUploadTips);

        llFrameSpacingBottom = findViewById(R.id.llFrameSpacingBottom);
    }

    private Context mContext;
    /**
     * Read from the "typeIn" intent extra in onCreate. Only the value 0 makes comment_show post
     * the go-to-my-concern EventBus event after a successful publish.
     */
    private int typeIn = 0; //进入编辑页的方式
    private int type = -1; // -1：纯文本  0：图片  1：视频
    /**
     * Defaults to 1 and is overwritten only when a logged-in user object exists. A guest is
     * therefore treated as type 1, which hides the video button unless C.isYixiMember() is true.
     */
    private int account_type = 1; //账号类型
    private boolean hasTypeData = false;

    private static String TAG = "yimuAndroid:SquareAddAc";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_square_add;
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

        Intent intent = getIntent();
        // The launch mode defaults to 0 when the caller supplies no extra. That default also
        // enables the EventBus post after a successful publish.
        typeIn = intent.getIntExtra("typeIn", 0);
        tvTitle.setText("发布动态");
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_ff_0));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the upload overlay is visible, back only offers to abort. No draft check
                // is made, because the cancel dialog's confirm path stops the task and finishes
                // directly.
                if (clFrameUploading.getVisibility() == View.VISIBLE) {
                    showCancelUploadDialog(mContext, "现在退出会终止动态发布，是否确认退出？", "再等等", "确认退出");
                    return;
                }
                boolean needSave = getNeedSaveInfo(); //判断是否需要保存草稿
                // The draft switch is written before the dialog appears, so it is already true
                // when the user picks "save". saveUploadInfo therefore only has to store the
                // content. The "don't save" branch and a successful publish reset it to false.
                MMKVUtils.put("UPLOAD_" + C.getUserid() + "_SWITCH", needSave);
                if (needSave) { //需要保存草稿
                    showSaveDialog(mContext, "下次进入时将自动带入本次内容", "不保存", "保存");
                    return;
                }
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // The back arrow drawable is wrapped before tinting so the black tint applies to this copy
        // and not to the shared drawable state of the resource.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawable);

        // Built once here with an empty message. showLoadingTip and hideLoadingTip reuse this
        // instance and return without effect while it is null.
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");

        //申请权限（使用外部存储器）
        if (DeviceUtils.getSDKVersionCode() >= 33) { //android 33
            // On API 33 and later, media access needs the granular READ_MEDIA_IMAGES and
            // READ_MEDIA_VIDEO permissions. The request is posted 200 ms later. An explanatory
            // cookie bar follows 400 ms after that, unless getPermissionFailured has already
            // cleared showRequestDialog in the meantime.
            boolean boo_WRITE_MEDIA_IMAGES = isPermissioned(Manifest.permission.READ_MEDIA_IMAGES);
            boolean boo_WRITE_MEDIA_VIDEO = isPermissioned(Manifest.permission.READ_MEDIA_VIDEO);
            if (!boo_WRITE_MEDIA_IMAGES || !boo_WRITE_MEDIA_VIDEO) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //申请权限（使用外部存储器）
                        requestPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (showRequestDialog) {
                                    YixiCookieBar.builder(SquareAddAc.this)
                                            .setTitle("存储和媒体库读取权限使用说明")
                                            .setMessage("用于发布动态，选择照片和视频场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        } else {
            // Below API 33 the legacy external-storage pair is checked instead. The same 200 ms
            // and 400 ms staging is used, so the explanation bar appears only while no denial has
            // been reported.
            boolean boo_WRITE_EXTERNAL_STORAGE = isPermissioned(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean boo_READ_EXTERNAL_STORAGE = isPermissioned(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!boo_WRITE_EXTERNAL_STORAGE || !boo_READ_EXTERNAL_STORAGE) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //申请权限（使用外部存储器）
                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (showRequestDialog) {
                                    //存储权限使用说明提示
                                    YixiCookieBar.builder(SquareAddAc.this)
                                            .setTitle("存储权限使用说明")
                                            .setMessage("用于发布动态，选择照片和视频场景")
                                            .show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        }

        if (C.isLogin()) {
            if (C.getUser() != null) {
                account_type = C.getUser().getAccount_type();
            }
        }

        tvBtnAdd.setText("关联一幕内容");

        llFrameBottom.setVisibility(View.VISIBLE);

        // A non-personal account type or a membership unlocks the video picker. The three spacing
        // views are shown exactly when the video button is hidden, so the remaining toolbar items
        // keep their spacing either way.
        boolean vipAuthorized = account_type != 1 || C.isYixiMember();
        llFrameAddBtnVideo.setVisibility(vipAuthorized ? View.VISIBLE : View.GONE);
        viewSpacingStart.setVisibility(vipAuthorized ? View.GONE : View.VISIBLE);
        viewSpacingMid.setVisibility(vipAuthorized ? View.GONE : View.VISIBLE);
        viewSpacingEnd.setVisibility(vipAuthorized ? View.GONE : View.VISIBLE);

        // Associating content requires login: guests are sent to the one-tap login screen.
        // Otherwise SearchSquareAc opens with request code 42000, and onActivityResult accepts its
        // result only with result code 1.
        tvBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (C.isLogin() == false) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                Intent intent = new Intent(SquareAddAc.this, SearchSquareAc.class);
                startActivityForResult(intent, 42000);
            }
        });
        // Tapping the goto frame of an already associated item removes the association and
        // switches the header back to the add button.
        llFrameGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSquareData();
            }
        });
        // Tapping the associated item itself reopens the search screen with the same request code
        // so the item can be replaced. No login check is made here, since an association can only
        // exist after one was chosen.
        llParentOrignObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SquareAddAc.this, SearchSquareAc.class);
                startActivityForResult(intent, 42000);
            }
        });

        // The empty listener makes the full-screen upload overlay consume taps, so buttons
        // underneath cannot start a second send or change media during an upload.
        clFrameUploading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不能触摸
            }
        });

        initSendButton();

        tvBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpload();
            }
        });

        initEditText();
        switchToAdd();

        //获取标签列表
        square_add_show();

        initImageEvent();

        initVideoEvent();

        initLinkEvent();

        KeyboardUtils.setSoftInputAdjustResize(this);

        // The bottom spacer hides while the soft keyboard is open, which lets the adjust-resize
        // layout give the input area the freed space.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isKeyboardVisible) {
                llFrameSpacingBottom.setVisibility(isKeyboardVisible ? View.GONE : View.VISIBLE);
            }
        });

        netscrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling all the way back to the top (scrollY 0) dismisses the keyboard from
                // the text field.
                if (scrollY == 0) {
                    KeyboardUtils.hideSoftInput(et_input);
                }
            }
        });

        // Starting in text mode makes refreshUI enable both the image and video buttons and hide
        // every media block. A draft restored later may change type to 0 or 1.
        type = -1;
        refreshUI();

        //获取七牛云上传凭证
        uptoken();

        // The screen opens even for guests. The login prompt is pushed 300 ms later, after
        // onCreate has finished.
        if (C.isLogin() == false) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    RouterUtil.launchOnePhoneLogin();
                }
            }, 300);
        }

        // The draft is restored only when the user is logged in, because the MMKV keys embed the
        // user id.
        restoreUploadInfo();
    }

    /**
     * Cleared when a permission request is denied. The delayed explanation runnables check it, so
     * no usage note appears after a refusal.
     */
    private boolean showRequestDialog = true;

    // 授权成功
    @Override
    public void getPermissionSuccess() {
        // The persisted flag records the outcome of the storage or media request for other
        // screens. A grant stores false and a denial stores true, and the base class handles the
        // rest through super.
        MMKVUtils.put(C.key_permission_write_external_storage_failure, false);
        super.getPermissionSuccess();
    }

    @Override
    public void getPermissionFailured() {
        MMKVUtils.put(C.key_permission_write_external_storage_failure, true);
        showRequestDialog = false;
        super.getPermissionFailured();
    }

    private void initSendButton() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an associated item, both ids are sent as -1. The same defaulting appears
                // in comment_video, startImageApi, saveUploadInfo and getNeedSaveInfo.
                int video_type = -1;
                int video_id = -1;
                if (mSearchSquareItem != null) {
                    video_type = mSearchSquareItem.getVideo_type();
                    video_id = mSearchSquareItem.getId();
                }
                String content = et_input.getText().toString().trim();

                // Text is mandatory for every post type. An entry of only whitespace stops here
                // with a toast before any upload starts, so images or a video alone cannot be
                // sent.
                if (StringUtils.isSpace(content)) {
                    YixiToastUtils.toast(mContext, "请输入你的想法", Toast.LENGTH_SHORT, false);
                    return;
                }

                // Text-only posts send an empty JSON array "[]" as the image list and empty video
                // and cover strings. The image and video paths reach comment_show only after their
                // uploads finish.
                if (type == -1) { //文本提交
                    comment_show(mContext, content, video_id, video_type, "[]", "", "", linkUrl);
                } else if (type == 0) { //图片提交
                    startImage();
                } else if (type == 1) { //视频提交
                    startVideo();
                }
            }
        });
    }

    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;
    /**
     * Shared abort flag. cancelUpload sets it, startImage and startVideo clear it, and the Qiniu
     * UpCancellationSignal of every running upload returns it. startPrepareImage also checks it
     * before queuing the next image.
     */
    boolean cancelUploading = false;

    /**
     * Both stop helpers only set the cancel flag and hide the overlay, so in-flight uploads end
     * through the SDK's cancellation signal, not through a direct abort.
     */
    private void stopUploadImageTask() {
        cancelUpload();
    }

    private void stopUploadVideoTask() {
        cancelUpload();
    }

    private int imgProgressTotal = 100;
    private int imgProgressCurrent = 0;

    /**
     * Recomputes progress across all images on the UI thread, because Glide and SDK callbacks may
     * arrive on other threads. Example: one image gets 120 points. After compression (20) plus a
     * 40% upload (40) it shows 60*100/120 = 50. The min guards against passing 100.
     */
    private void updateImgProgress() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgProgressCurrent = getCurrentProgress();
                imgProgressTotal = getTotalProgress();
                // Integer arithmetic truncates. With three images the total is 360, and 70 points
                // done gives 7000/360 = 19. The divisor is nonzero here because startImage returns
                // before any progress is made when no picture exists.
                int progress = imgProgressCurrent * 100 / imgProgressTotal;
                int showValue = Math.min(100, progress);
                Log.i(TAG, "show progress=" + showValue);
                progressView.setProgress(showValue);
            }
        });
    }

    /**
     * Image send pipeline: count the real pictures (leaving out the trailing placeholder), show
     * the overlay, build one ImageItem per picture, reset counters and the cancel flag, then start
     * the compress-then-upload chain at index 0. The chain ends in startImageApi.
     */
    private void startImage() {
        int number = getPictureNumber();
        if (number == 0) {
            return;
        }

        clFrameUploading.setVisibility(View.VISIBLE);
        tvBtnCancel.setVisibility(View.VISIBLE);
        tvUploadTips.setText("图片内容上传较慢，请耐心等待，请勿离开页面");

        initImageItemList();
        imgProgressTotal = getTotalProgress();
        imgProgressCurrent = getCurrentProgress();
        progressView.setProgress(0);

        cancelUploading = false;

        // The success list is compared by size with the batch to detect that every upload has
        // finished. Both lists must start empty for each attempt.
        arrayImgPathSuccess.clear();
        arrayImgUrlSuccess.clear();
        nIndex = 0;

        startPrepareImage();
    }

    /**
     * The Qiniu upload token fetched by uptoken() when the screen opens. Both upload paths read
     * this field when they start, so they use whichever value has arrived by then.
     */
    private String uptoken = "";

    /**
     * The content item the post is attached to. It is null when nothing is associated, and every
     * sender then falls back to id and type -1.
     */
    private SearchSquareItemEntity mSearchSquareItem = null;

    /**
     * Receives the picker result and is cleared before each picker launch. It is passed as the
     * preselected data, so every picker opens with nothing selected.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    int mPosition = -1;
    /**
     * Picture grid model: real pictures in display order, followed by one empty placeholder entry
     * while fewer than nine exist. Loops over it stop at the first empty entry, so the placeholder
     * must stay last. onMove refuses drags onto or from it for that reason.
     */
    List<AddPictureEntity> arrayListPicture = new ArrayList<>();
    /**
     * Every LocalMedia ever picked as an image is appended here. showPicture looks up the original
     * width and height by real path.
     */
    List<LocalMedia> arrayListMedia = new ArrayList<>();

    SquareAddPictureAdapter adapterPicture;

    LocalMedia localMediaVideo;
    String urlVideo = "";
    String urlVideoCover = "";
    /**
     * Base64 of a cover scaled so its shorter side is 300 px. comment_video sends it as
     * cover_base64. urlVideoCover keeps only the source path, for drafts.
     */
    String urlVideoCoverBase64 = "";
    /**
     * The storage key returned by a successful video upload. comment_video forwards it in the
     * videoFile slot of comment_show.
     */
    String urlVideoQiniu = "";
    /**
     * Set by the cover picker so that the next type-1 picker result is treated as a new cover
     * image rather than a replacement video.
     */
    boolean editCover = false;

    String linkUrl = "";
    String linkTitle = "";

    private void initEditText() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Both account-type branches apply the same rule: the send button turns grey while
                // the trimmed text is blank and red once it has content. The rule matches the text
                // check in the send handler.
                if (account_type == 1) {
                    if (StringUtils.isSpace(content)) { //没有输入文本内容时，发布按钮显示灰色
                        tvBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_31_grey));
                    } else {
                        tvBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_31_red));
                    }
                } else {
                    if (StringUtils.isSpace(content)) {
                        tvBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_31_grey));
                    } else {
                        tvBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_31_red));
                    }
                }
            }
        });
    }

    private void initImageEvent() {
        tvAddBtnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images are blocked while a video is in use (type 1). The picker opens only while
                // fewer than nine real pictures exist, and picking sets type to 0 right away,
                // which locks the video button.
                if (isPictureEnable() == false) {
                    return;
                }

                int number = getPictureNumber();
                if (number < 9) {
                    type = 0;
                    showPickImage();
                }
            }
        });
    }

    private void initVideoEvent() {
        tvAddBtnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video picker is allowed in text or video mode. type is set to 1 before the
                // picker opens, and the cancel branch of onActivityResult resets it to -1 when no
                // video ends up chosen.
                if (isVideoEnable() == false) {
                    return;
                }

                type = 1;
                showPickVideo();
            }
        });

        // The overlay and cancel button start INVISIBLE rather than GONE, so they keep their
        // layout space. The back handler tests this visibility to detect an upload in progress.
        clFrameUploading.setVisibility(View.INVISIBLE);
        tvBtnCancel.setVisibility(View.INVISIBLE);

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localMediaVideo == null) {
                    return;
                }
                // The player reads its input from the static C.simpleVideoPlayerDataEntity, so the
                // entity has to be assigned before the route is launched. It points at the local
                // file, not the uploaded copy.
                C.simpleVideoPlayerDataEntity =
                        new SimpleVideoPlayerDataEntity("", localMediaVideo.getRealPath(), "",
                                6, "", null, null);
                RouterUtil.launchPlayerHomeSimple(0, 0, 1);
            }
        });

        ivVideoClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing urlVideo is what hides the video frame and re-enables the image button
                // on refresh, because initVideo and isPictureEnable key off urlVideo and type.
                urlVideo = "";
                urlVideoCover = "";
                urlVideoCoverBase64 = "";
                type = -1;
                refreshUI();
            }
        });

        tvBtnEditVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickImageOfVideoCover();
            }
        });
    }

    private void initLinkEvent() {
        tvAddBtnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLinkEnable() == false) {

                    return;
                }

                showLinkDialog();
            }
        });

        ivCloseLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearLink();
                refreshUI();
            }
        });

        tvLinkTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link title opens the link in the in-app web view. It does nothing while no
                // link is set.
                if (linkUrl.isEmpty()) {
                    return;
                }
                AgentWebActivity.goWeb(mContext, linkUrl);
            }
        });
    }

    /**
     * Always returns true, so the link button stays enabled and accent-colored in every post type.
     */
    private boolean isLinkEnable() {
        boolean vipAuthorized = true;
        return vipAuthorized;
    }

    /**
     * Runs after the video upload succeeds. It hides the overlay and publishes with "[]" as the
     * image list, the uploaded key as videoFile and the Base64 cover. The cover local is set from
     * urlVideoQiniu and lands in the videoFile argument.
     */
    private void comment_video() {
        clFrameUploading.setVisibility(View.INVISIBLE);
        tvBtnCancel.setVisibility(View.INVISIBLE);
        String content = et_input.getText().toString().trim();
        String cover = urlVideoQiniu;
        String cover_base64 = urlVideoCoverBase64;

        int video_type = -1;
        int video_id = -1;
        if (mSearchSquareItem != null) {
            video_type = mSearchSquareItem.getVideo_type();
            video_id = mSearchSquareItem.getId();
        }
        comment_show(mContext, content, video_id, video_type, "[]", cover, cover_base64, linkUrl);
    }

    /**
     * Both loading helpers check first that the activity context still exists. That keeps late
     * network callbacks from touching a dialog after the screen is gone.
     */
    private void showLoadingTip(String text) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yimuAndroid:", "context无效（showLoadingTip)");
            return;
        }

        if (null == miniLoadingDialogLoader) {
            return;
        }

        miniLoadingDialogLoader.updateMessage(text);
        miniLoadingDialogLoader.showLoading();
    }

    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("yimuAndroid:", "context无效（hideLoadingTip)");
            return;
        }

        if (null == miniLoadingDialogLoader) {
            return;
        }

        miniLoadingDialogLoader.dismissLoading();
    }

    /**
     * Video send path. A missing video returns silently. Otherwise it clears the cancel flag,
     * shows the overlay and uploads the file with Qiniu resumable v2, which sends three chunks at
     * a time. On success comment_video is called.
     */
    private void startVideo() {
        if (urlVideo.isEmpty()) return;

        clFrameUploading.setVisibility(View.VISIBLE);
        tvBtnCancel.setVisibility(View.VISIBLE);
        progressView.setProgress(0);
        tvUploadTips.setText("视频内容上传较慢，请耐心等待，请勿离开页面");

        cancelUploading = false;

        Configuration config = new Configuration.Builder()
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2) //分片上传V2
                .useConcurrentResumeUpload(true) //并发分片上传
                .concurrentTaskCount(3) //并发上传线程数量为3
                .build();

        UploadManager uploadManager = new UploadManager(config);
        File file = new File(urlVideo);
        String extName = FileUtils.getExtName(urlVideo);
        // The key is an MD5 of path plus current time, followed by the file's extension, so
        // repeated uploads of the same file get distinct keys. FileUtils.getExtName decides
        // whether the dot is included.
        String fileKey = MathUtils.md5(urlVideo + System.currentTimeMillis()) + extName;
        uploadManager.put(file, fileKey, uptoken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The overlay is hidden on every completion: success, cancel or failure.
                        // On failure the user stays on the screen with the video still attached
                        // and can send again.
                        clFrameUploading.setVisibility(View.INVISIBLE);
                        tvBtnCancel.setVisibility(View.INVISIBLE);
                        if (info.isOK()) {
                            progressView.setProgress(100);
                            try {
                                // The key in the JSON response is stored, and any open
                                // cancel-confirmation dialog is dismissed, since there is no
                                // longer anything to cancel. A JSON error only logs, leaving the
                                // post unsent.
                                final String imageKey = response.getString("key");
                                urlVideoQiniu = imageKey;
                                Log.i(TAG, "七牛云文件：" + urlVideoQiniu);
                                hideAssertDialog();

                                //上传成功时执行动态发布
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        comment_video();
                                    }
                                });
                            } catch (JSONException e) {
                                Log.i(TAG, e.getMessage());
                            }
                        } else {
                            if (info.isCancelled()) {
                                Log.i(TAG, "七牛云上传文件取消");
                                YixiToastUtils.toast(mContext, "上传文件取消", Toast.LENGTH_SHORT, false);
                                tvBtnCancel.setVisibility(View.INVISIBLE);
                            } else {
                                Log.i(TAG, "七牛云上传文件失败");
                                YixiToastUtils.toast(mContext, "上传文件失败", Toast.LENGTH_SHORT, false);
                            }
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        new UpProgressBytesHandler() {
                            @Override
                            public void progress(String key, long uploadBytes, long totalBytes) {
                                // Byte progress becomes a clamped percentage. For example, 5 MB of
                                // 20 MB gives 25.0. The double-percent overload is left empty, so
                                // only this callback drives the ring.
                                float rate = uploadBytes * 100.0f / totalBytes;
                                float value = rate > 100.0f ? 100.0f : rate;
                                progressView.setProgress(value);
                            }

                            @Override
                            public void progress(String key, double percent) {
                            }
                        }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return cancelUploading;
                    }
                }));
    }

    /**
     * Index of the next picture to compress. Post-increment inside the delayed runnable advances
     * it after each image is handed off, which moves startPrepareImage's cursor by one per step.
     */
    int nIndex = 0;
    /**
     * Both lists are reset by startImage for each attempt. The URL list fills in upload-completion
     * order, which need not match picture order.
     */
    List<String> arrayImgPathSuccess = new ArrayList<>();
    List<String> arrayImgUrlSuccess = new ArrayList<>();

    /**
     * Queues at most one picture per call. It finds the entry whose index equals nIndex and
     * schedules it 250 ms later. Reaching the placeholder or the end of the list stops the chain,
     * and a set cancel flag stops it before anything is scheduled.
     */
    private void startPrepareImage() {
        if (cancelUploading) {
            return;
        }
        for (int i = 0; i < arrayListPicture.size(); ++i) {
            AddPictureEntity entity = arrayListPicture.get(i);
            if (entity.isEmpty()) {
                break;
            }
            if (i == nIndex) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Recorded before compression, so this list counts images whose upload has
                        // been started.
                        arrayImgPathSuccess.add(entity.getUrl());
                        // prepareUploadImage receives the current index value before nIndex moves
                        // on. That index becomes the file-name prefix used later to restore order.
                        prepareUploadImage(entity.getUrl(), nIndex++);
                    }
                }, 250);
                break;
            }
        }
    }

    /**
     * Called once every image has uploaded. It orders the URLs by their index prefix and builds a
     * JSON-style array string such as ["urlA","urlB"], or "[]" when empty, which goes to
     * comment_show as the image-list argument.
     */
    private void startImageApi() {
        //arrayImgUrlSuccess中保存了上传成功后的文件列表(此列表没有按照本地顺序存储)
        //需要按照本地arrayListPicture的顺序将上传成功后文件名拼接起来
        sortImgUrlSuccessArray();

        List<String> listUrlPath = new ArrayList<>();
        // Each URL is wrapped in double quotes without escaping. That relies on the URLs being the
        // base URL plus generated key names, which contain no quote characters.
        for (int i = 0; i < arrayImgUrlSuccess.size(); ++i) {
            String url = arrayImgUrlSuccess.get(i);
            String urlKey = url;
            urlKey = "\"" + urlKey + "\"";
            listUrlPath.add(urlKey);
        }
        String strText = "";
        // Joins with commas and no spaces. The first element is taken alone because strText is
        // still blank at that point.
        for (int i = 0; i < listUrlPath.size(); ++i) {
            String url = listUrlPath.get(i);
            if (StringUtils.isSpace(strText)) {
                strText += url;
            } else {
                strText += ("," + url);
            }
        }

        if (!StringUtils.isSpace(strText)) {
            strText = String.format("[%s]", strText);
        } else {
            strText = "[]";
        }

        String content = et_input.getText().toString().trim();
        int video_type = -1;
        int video_id = -1;
        if (mSearchSquareItem != null) {
            video_type = mSearchSquareItem.getVideo_type();
            video_id = mSearchSquareItem.getId();
        }
        comment_show(mContext, content, video_id, video_type, strText, "", "", linkUrl);
    }

    /**
     * Per-picture progress record. Each item contributes 100 upload points plus 20 compression
     * points to the overall ring. key links SDK progress callbacks, which report the upload key,
     * back to the picture path.
     */
    public class ImageItem { //图片项
        String imgPath;
        String urlPath;
        String key;
        int nIndex;
        int TotalProgress;
        int currentProgress;
        /**
         * Holds 0 until the compressed JPEG has been written. prepareUploadImage then sets it to
         * 20, whether or not the save succeeded.
         */
        int compress; //压缩进度 0：未开始 20：压缩完毕

        public ImageItem(String path, int index, int total) {
            imgPath = path;
            nIndex = index;
            this.TotalProgress = total;
            currentProgress = 0;
            urlPath = "";
            key = "";
            compress = 0;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String v) {
            key = v;
        }

        public void setTotalProgress(int value) {
            TotalProgress = value;
        }

        public void setCurrentProgress(int value) {
            currentProgress = value;
        }

        public int getTotalProgress() {
            return TotalProgress;
        }

        public int getCurrentProgress() {
            return currentProgress;
        }

        public int getCompress() {
            return compress;
        }

        public void setCompress(int value) {
            compress = value;
        }
    }

    /**
     * One entry per real picture in the current send, rebuilt by initImageItemList. Its size is
     * the completion target the success-list count is compared with.
     */
    List<ImageItem> arrayImageItem = new ArrayList<>();

    /**
     * Restores the on-screen order. For each position i it picks the first URL starting with the
     * base URL plus "i_". Keys are made as index + "_" + hash, and with at most nine pictures the
     * indices 0–8 are single digits, so "1_" can never match a key that starts "10_".
     */
    private void sortImgUrlSuccessArray() {
        List<String> arraySort = new ArrayList<>();
        for (int i = 0; i < arrayImgUrlSuccess.size(); ++i) {
            // This assumes the key returned by the server is the same key passed to put. A URL
            // whose key lacks its index prefix is never picked and drops out of the sorted list.
            String prefix = U.BASE_URL_QINIU + i + "_";
            for (String s : arrayImgUrlSuccess) {
                if (s.startsWith(prefix)) {
                    arraySort.add(s);
                    break;
                }
            }
        }
        arrayImgUrlSuccess = arraySort;
    }

    /**
     * Loads the picture through Glide as a bitmap and scales it to the configured screen size. It
     * writes the JPEG as <index>_<md5>.jpg under the app data dir's upload folder, then starts its
     * upload and queues the next picture. Compression is therefore sequential while uploads
     * overlap.
     */
    private void prepareUploadImage(String imgPath, int nIndex) {
        if (StringUtils.isSpace(imgPath)) {
            return;
        }

        Glide.with(mContext)
                .asBitmap()
                .load(imgPath)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Bitmap resizeBitmap = YixiBitmapUtils.zoomCompress(bitmap, Config.nPhoneWidth, Config.nPhoneHeight);
                        try {
                            String fileName = MathUtils.md5(imgPath + System.currentTimeMillis());
                            //压缩后的图片暂存在应用数据目录下的upload目录
                            String storeFilePath = BaseApplication.getInstance().getDataDir() + "/upload/";
                            // mkdir creates only the final folder. It works because the app data
                            // directory already exists as the parent.
                            File storeFile = new File(storeFilePath);
                            if (!storeFile.exists()) {
                                storeFile.mkdir();
                            }
                            fileName = nIndex + "_" + fileName + ".jpg";
                            File file = new File(storeFile, fileName);
                            boolean saved = FileUtils.saveImage(file, resizeBitmap, Bitmap.CompressFormat.JPEG);
                            // Compression counts as done before the save result is checked, so a
                            // failed save still adds 20 points just before the task is stopped.
                            updateImageItemCompress(imgPath, 20);
                            updateImgProgress();
                            // A failed save or any exception cancels the whole batch. Pictures
                            // already uploading are stopped through the shared cancel flag.
                            if (saved) {
                                startUploadImage(file, fileName, imgPath);
                                startPrepareImage();
                            } else {
                                Log.e(TAG, "图片处理失败");
                                stopUploadImageTask();
                            }
                        } catch (Exception e) {
                            stopUploadImageTask();
                        }
                    }
                });
    }

    private void setImageItemKey(String path, String key) {
        for (ImageItem item : arrayImageItem) {
            if (item.imgPath.compareTo(path) == 0) {
                item.setKey(key);
                break;
            }
        }
    }

    /**
     * Uploads one compressed JPEG with the same resumable v2 settings as the video. The key is
     * recorded on the matching ImageItem first, so progress callbacks can find it. The original
     * path is used for that match, not the temp file.
     */
    private void startUploadImage(File file, String key, String originImgPath) {
        Configuration config = new Configuration.Builder()
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2) //分片上传V2
                .useConcurrentResumeUpload(true) //并发分片上传
                .concurrentTaskCount(3) //并发上传线程数量为3
                .build();

        UploadManager uploadManager = new UploadManager(config);
        setImageItemKey(originImgPath, key);
        uploadManager.put(file, key, uptoken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            try {
                                final String imageKey = response.getString("key");
                                // Successful uploads are stored as full URLs (base URL plus
                                // returned key). sortImgUrlSuccessArray depends on that prefix
                                // when matching "index_" patterns.
                                String path = U.BASE_URL_QINIU + imageKey;
                                Log.i(TAG, "七牛云文件：" + path);
                                arrayImgUrlSuccess.add(path);
                                // Equal counts mean every image in the batch has completed, so
                                // this is reached when the last image's upload finishes.
                                if (arrayImageItem.size() == arrayImgUrlSuccess.size()) {
                                    stopUploadImageTask();
                                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.i(TAG, "startImageApi");
                                            startImageApi();
                                        }
                                    }, 500);
                                }
                            } catch (JSONException e) {
                                Log.i(TAG, e.getMessage());
                                stopUploadImageTask();
                            }
                        } else {
                            // A cancelled upload only logs. Other failures toast unless the user
                            // had already cancelled, and they also cancel the rest of the batch,
                            // so one failed picture aborts the post.
                            if (info.isCancelled()) {
                                Log.i(TAG, "七牛云上传文件取消");
                            } else {
                                Log.i(TAG, "七牛云上传文件失败");
                                if (!cancelUploading) {
                                    YixiToastUtils.toast(mContext, "上传文件失败", Toast.LENGTH_SHORT, false);
                                }
                                stopUploadImageTask();
                            }
                        }
                    }
                },
                new UploadOptions(null, null, false,
                        new UpProgressBytesHandler() {
                            @Override
                            public void progress(String key, long uploadBytes, long totalBytes) {
                                // Per-image percentages are truncated to int and stored on the
                                // matching item. updateImgProgress then recomputes the combined
                                // ring from every item.
                                float rate = uploadBytes * 100.0f / totalBytes;
                                float value = rate > 100.0f ? 100.0f : rate;
                                Log.i(TAG, "上传文件：key=" + key + " | progress=" + value);
                                updateImageItemProgress(key, (int) value);
                                updateImgProgress();
                            }

                            @Override
                            public void progress(String key, double percent) {
                            }
                        }, () -> cancelUploading));
    }

    /**
     * Counts only non-placeholder entries. For example, three pictures plus the placeholder gives
     * 3, which showPickImage subtracts from nine to limit the next pick.
     */
    private int getPictureNumber() {
        int count = 0;
        for (AddPictureEntity entity : arrayListPicture) {
            if (!entity.isEmpty()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Images and video exclude each other through type. Images are allowed in text mode (-1) or
     * image mode (0), and video in text mode or video mode (1).
     */
    private boolean isPictureEnable() {
        if (type == 0 || type == -1) return true;
        return false;
    }

    private boolean isVideoEnable() {
        if (type == 1 || type == -1) return true;
        return false;
    }

    /**
     * Colors each toolbar button by its enable rule: accent when usable, grey when blocked. The
     * tapped handlers apply the same rules.
     */
    private void initUIType() {
        initUIPicture(isPictureEnable());
        initUIVideo(isVideoEnable());
        initUILink(isLinkEnable());
    }

    /**
     * The icon is wrapped before tinting so the grey or accent tint does not bleed into other
     * users of the shared mipmap drawable.
     */
    private void initUIPicture(boolean isEnable) {
        int textColor = getResources().getColor(isEnable ? com.jalromex.module_base.R.color.colorAccent : com.jalromex.module_base.R.color.text_color99);
        tvAddBtnImage.setTextColor(textColor);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_addsquare_image);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);
        tvAddBtnImage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void initUIVideo(boolean isEnable) {
        int textColor = getResources().getColor(isEnable ? com.jalromex.module_base.R.color.colorAccent : com.jalromex.module_base.R.color.text_color99);
        tvAddBtnVideo.setTextColor(textColor);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_addsquare_video);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);
        tvAddBtnVideo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void initUILink(boolean isEnable) {
        int textColor = getResources().getColor(isEnable ? com.jalromex.module_base.R.color.colorAccent : com.jalromex.module_base.R.color.text_color99);
        tvAddBtnLink.setTextColor(textColor);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_addsquare_link);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);
        tvAddBtnLink.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Shows or hides the three media blocks from the current data: picture grid, video frame and
     * link frame.
     */
    private void showUIType() {
        initAdapterPicture();
        initVideo();
        initLink();
    }

    /**
     * The adapter, layout manager and drag helper are created only on the first call, and later
     * calls only toggle the grid's visibility. Because the adapter wraps arrayListPicture, code
     * that removes or reorders entries must notify it or call resetData.
     */
    private void initAdapterPicture() {
        if (adapterPicture == null) {
            StaggeredGridLayoutManager slm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvPicture.setLayoutManager(slm);
            adapterPicture = new SquareAddPictureAdapter(arrayListPicture);
            adapterPicture.setOnEventListener(new SquareAddPictureAdapter.OnEventListener() {
                @Override
                public void addPicture(int position) {
                    // Positions outside 0–8 are ignored, which keeps the grid within nine slots.
                    // The tapped slot goes into mPosition before the picker opens.
                    if (position < 0 || position >= 9) {
                        return;
                    }
                    mPosition = position;
                    showPickImage();
                }

                @Override
                public void deletePicture(int position) {
                    // After a removal a placeholder is appended only if the last entry is now a
                    // real picture. Example: nine pictures and no placeholder, delete one, leaving
                    // eight plus a new placeholder. When only the placeholder remains (size 1),
                    // the grid is cleared and the screen returns to text mode.
                    arrayListPicture.remove(position);
                    int number = arrayListPicture.size();
                    if (number > 0) {
                        AddPictureEntity entity = arrayListPicture.get(number - 1);
                        if (!entity.isEmpty()) {
                            //在最后添加一个空白项
                            arrayListPicture.add(new AddPictureEntity(true));
                        }
                    }
                    if (arrayListPicture.size() == 1) {
                        type = -1;
                        arrayListPicture.clear();
                        refreshUI();
                    }
                    if (adapterPicture != null) {
                        adapterPicture.resetData(arrayListPicture);
                    }
                }

                @Override
                public void showPicture(int position) {
                    ImagesPreviewEntity entity = new ImagesPreviewEntity();
                    entity.setFocusIndex(position);

                    List<String> imgList = new ArrayList<>();
                    for (AddPictureEntity item : arrayListPicture) {
                        if (!item.isEmpty()) {
                            String url = item.getUrl();
                            imgList.add(url);
                        }
                    }
                    entity.setImgList(imgList);

                    List<ImgOptionEntity> optionList = new ArrayList<>();
                    int location[] = new int[2];
                    for (int i = 0; i < arrayListPicture.size(); ++i) {
                        AddPictureEntity item = arrayListPicture.get(i);
                        if (item.isEmpty()) {
                            continue;
                        }
                        // Screen positions come from the views currently laid out. For each real
                        // picture it records the thumbnail bounds and the picked media's pixel
                        // size, so the preview screen can animate from the grid cell.
                        View itemView = slm.findViewByPosition(i);
                        ImageView iv = itemView.findViewById(R.id.ivPicture);
                        iv.getLocationOnScreen(location);
                        ImgOptionEntity option = new ImgOptionEntity(location[0], location[1], iv.getWidth(), iv.getHeight());

                        String url = imgList.get(i);
                        LocalMedia localMedia = getLocalMediaVideo(url);
                        option.setImgUrl(url);
                        option.setImgWidth(localMedia.getWidth());
                        option.setImgHeight(localMedia.getHeight());
                        optionList.add(option);
                    }

                    entity.setImgOptionEntityList(optionList);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ImagesPreviewEntity", entity);
                    bundle.putBoolean("simple", true);
                    // Opening the preview is debounced, so a double tap cannot push two preview
                    // screens.
                    if (NoDoubleClickUtil.isValidClick()) {
                        ARouter.getInstance()
                                .build("/module_home/ImagesPreview")
                                .withBundle("bundle", bundle)
                                .withTransition(0, 0)
                                .navigation(mContext);
                    }
                }
            });
            rvPicture.setAdapter(adapterPicture);

            // Dragging is allowed in four directions in the staggered grid and swiping is
            // disabled. onMove does the reordering.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    int dragFlags = recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager
                            ? ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN
                            : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    return makeMovementFlags(dragFlags, 0);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    // Moving from `from` to `to` swaps neighbours one step at a time. Example:
                    // dragging 0 to 2 swaps (0,1) then (1,2), so the item lands at 2 and the
                    // others shift left, matching notifyItemMoved.
                    int from = source.getAdapterPosition();
                    int to = target.getAdapterPosition();
                    AddPictureEntity entityFrom = arrayListPicture.get(from);
                    AddPictureEntity entityTo = arrayListPicture.get(to);
                    if (entityTo.isEmpty() || entityFrom.isEmpty()) {
                        return false;
                    }
                    if (from < to) {
                        for (int i = from; i < to; i++) {
                            Collections.swap(arrayListPicture, i, i + 1);
                        }
                    } else {
                        for (int i = from; i > to; i--) {
                            Collections.swap(arrayListPicture, i, i - 1);
                        }
                    }
                    adapterPicture.notifyItemMoved(from, to);
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                }
            });
            itemTouchHelper.attachToRecyclerView(rvPicture);
        }

        // The grid is hidden only while the list is fully empty. A placeholder alone would still
        // show it, which is why deletePicture clears that case.
        rvPicture.setVisibility(arrayListPicture.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns a blank LocalMedia when no picked media matches the path, so showPicture always gets
     * an object, though its width and height may be unset.
     */
    private LocalMedia getLocalMediaVideo(String url) {
        LocalMedia localMedia = new LocalMedia();
        for (LocalMedia temp : arrayListMedia) {
            if (url.compareToIgnoreCase(temp.getRealPath()) == 0) {
                localMedia = temp;
                break;
            }
        }
        return localMedia;
    }


    /**
     * Colors come first, then visibility, so the toolbar and media blocks always reflect the same
     * type.
     */
    private void refreshUI() {
        initUIType();
        showUIType();
    }

    private void initVideo() {
        llFrameVideo.setVisibility(urlVideo.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void initLink() {
        llFrameLink.setVisibility(linkUrl.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The header shows either the "associate content" button or the card of the associated item,
     * never both.
     */
    private void switchToAdd() {
        llFrameAddBtn.setVisibility(View.VISIBLE);
        llFrameSquare.setVisibility(View.GONE);
    }

    private void switchToSquare() {
        llFrameAddBtn.setVisibility(View.GONE);
        llFrameSquare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen reports a choice with custom result code 1, and the chosen item is
        // read from the "data" extra. This check does not consult RESULT_OK.
        if (requestCode == 42000 && resultCode == 1) {
            //选择动态结果
            Bundle bundle = data.getExtras();
            SearchSquareItemEntity item = (SearchSquareItemEntity) bundle.getSerializable("data");
            setSquareData(item);
        }
        if (resultCode == RESULT_OK) {
            // Picker results are handled only for request code 188 with RESULT_OK and at least one
            // selection. Handling is posted to the UI thread because it mutates the adapter's
            // list.
            if (requestCode == 188) {
                mSelectList = PictureSelector.obtainSelectorList(data);
                if (mSelectList.size() > 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 0) { //选中图片时
                                // The placeholder is removed before new pictures are appended and
                                // re-added after, so it ends up last. Appending stops once nine
                                // entries exist. Example: seven pictures and four picked gives
                                // nine with no placeholder.
                                for (int n = 0; n < arrayListPicture.size(); ++n) {
                                    if (arrayListPicture.get(n).isEmpty()) {
                                        arrayListPicture.remove(n);
                                        break;
                                    }
                                }
                                for (int n = 0; n < mSelectList.size(); ++n) {
                                    LocalMedia localMedia = mSelectList.get(n);
                                    arrayListMedia.add(localMedia);
                                    String path = localMedia.getRealPath();
                                    arrayListPicture.add(new AddPictureEntity(path));
                                    if (arrayListPicture.size() >= 9) {
                                        break;
                                    }
                                }
                                int count = arrayListPicture.size();
                                if (count == 0) {
                                    type = -1;
                                }
                                refreshUI();
                                // refreshUI runs before the placeholder is re-added, so the
                                // first-time adapter build and visibility use the list of real
                                // pictures only. resetData then hands the adapter the final list.
                                if (count > 0 && count < 9) {
                                    //在末尾添加一个空白项
                                    arrayListPicture.add(new AddPictureEntity(true));
                                }
                                if (adapterPicture != null) {
                                    adapterPicture.resetData(arrayListPicture);
                                }
                            } else if (type == 1) { //选中视频时
                                // The same request code serves the video and cover pickers, and
                                // editCover tells them apart. A cover pick only replaces the
                                // thumbnail and Base64 cover. A video pick replaces the video and
                                // takes its cover from the first frame.
                                if (editCover) {
                                    editCover = false;
                                    String path = mSelectList.get(0).getRealPath();
                                    setVideoCoverFromBitmap(ivVideo, path);
                                } else {
                                    localMediaVideo = mSelectList.get(0);
                                    String video = localMediaVideo.getRealPath();
                                    urlVideo = video;
                                    setVideoCoverFromVideo(ivVideo, video);
                                }
                                refreshUI();
                            }
                        }
                    });
                }
            }
        } else { //取消选取事件
            // This branch runs for every result that is not RESULT_OK, including the search
            // screen's result code 1. type drops back to -1 whenever the active media kind has no
            // content, which unlocks the other picker.
            if (type == 0) { //图片添加界面取消
                int count = getPictureNumber();
                if (count == 0) {
                    type = -1;
                }
            } else if (type == 1) { //视频添加界面取消
                if (StringUtils.isSpace(urlVideo)) {
                    type = -1;
                }
            }
            refreshUI();
        }
    }

    /**
     * Grabs frame 0 of the video and shows it. It then scales it so the shorter side is 300 px:
     * 1920x1080 gives outHeight 300 and outWidth 300*1920/1080 = 533 with integer division. That
     * copy is stored as Base64.
     */
    private void setVideoCoverFromVideo(ImageView iv, String path) {
        Glide.with(iv.getContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(0) //获取视频中的第一帧
                                .centerCrop()
                )
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The cast assumes Glide delivers video frames as a BitmapDrawable.
                        BitmapDrawable bd = (BitmapDrawable) resource;
                        iv.setImageDrawable(bd);
                        Bitmap bitmap = bd.getBitmap();
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int outWidth, outHeight;
                        if (width > height) {
                            outHeight = 300;
                            outWidth = outHeight * width / height;
                        } else if (width < height) {
                            outWidth = 300;
                            outHeight = outWidth * height / width;
                        } else {
                            outWidth = outHeight = 300;
                        }
                        Bitmap resizeBitmap = YixiBitmapUtils.zoomCompress(bitmap, outWidth, outHeight);
                        urlVideoCoverBase64 = YixiBitmapUtils.getBase64String(resizeBitmap);
                        urlVideoCover = path;
                    }
                });
    }

    /**
     * Same 300 px short-side scaling as the video path, but for a user-picked image.
     * YixiShareUtils.getFirstBitmap takes the bitmap from whatever drawable type Glide returns,
     * including animated ones.
     */
    private void setVideoCoverFromBitmap(ImageView iv, String path) {
        Glide.with(iv.getContext())
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        iv.setImageDrawable(resource);
                        Bitmap bitmap = YixiShareUtils.getFirstBitmap(resource);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int outWidth, outHeight;
                        if (width > height) {
                            outHeight = 300;
                            outWidth = outHeight * width / height;
                        } else if (width < height) {
                            outWidth = 300;
                            outHeight = outWidth * height / width;
                        } else {
                            outWidth = outHeight = 300;
                        }
                        Bitmap resizeBitmap = YixiBitmapUtils.zoomCompress(bitmap, outWidth, outHeight);
                        urlVideoCoverBase64 = YixiBitmapUtils.getBase64String(resizeBitmap);
                        urlVideoCover = path;
                    }
                });
    }

    /**
     * Clears the link state and hides the frame immediately. The ivCloseLink handler follows with
     * refreshUI to recolor the toolbar.
     */
    private void clearLink() {
        linkUrl = "";
        linkTitle = "";
        llFrameLink.setVisibility(View.GONE);
    }

    /**
     * Fetches the tag data for the page. The result is passed to initShowTag, which currently
     * keeps the tag list hidden. Errors are swallowed because showErrorMsg returns true without
     * showing anything.
     */
    private void square_add_show() {
        ApiUtil.getProjectApi().square_add_show().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSquareAddShowEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSquareAddShowEntity> data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取标签集成功
                        initShowTag(data.getData());
                    }
                });
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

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

    /**
     * Fetches the upload token once per screen. Failures are not surfaced (showErrorMsg returns
     * true), and uptoken then stays an empty string.
     */
    private void uptoken() {
        ApiUtil.getProjectApi().uptoken().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUpTokenEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUpTokenEntity> data) {
                uptoken = data.getData().getUptoken();
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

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

    /**
     * A null item is ignored. A cover that is missing or blank falls back to a plain rounded
     * placeholder shape instead of loading an empty URL.
     */
    private void setSquareData(SearchSquareItemEntity item) {
        if (item == null) {
            return;
        }
        mSearchSquareItem = item;

        switchToSquare();

        if (!StringUtils.isSpace(item.getCover())) {
            GlideUtil.getInstance().loadImage(rivCover, item.getCover());
        } else {
            rivCover.setImageDrawable(getResources().getDrawable(R.drawable.shape_rect_f5_l4));
        }
        tvParentOrignTitle.setText(item.getTitle());
        tvParentOrignSubTitle.setText(item.getSubTitle());
    }

    private void removeSquareData() {
        mSearchSquareItem = null;

        switchToAdd();
    }

    /**
     * Publishing endpoint shared by all three post types. The image list travels in the cover
     * argument and the video key in videoFile. The loading dialog shows for the whole request and
     * onFinish hides it whatever the outcome.
     */
    private void comment_show(Context context, String content, int video_id, int video_type, String cover, String videoFile, String cover_base64, String link) {
        showLoadingTip("");

        ApiUtil.getProjectApi().comment_show(content, video_id, video_type, 1, cover, videoFile, cover_base64, link).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiAddCommentEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiAddCommentEntity> data) {
                YixiToastUtils.toast(mContext, "发布成功", Toast.LENGTH_SHORT, false);
                // Clearing the switch means the next launch skips restore, even though the stored
                // draft object stays under the "_set" key.
                MMKVUtils.put("UPLOAD_" + C.getUserid() + "_SWITCH", false); //一旦发布成功，草稿自动删除
                if (typeIn == 0) {
                    EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN));
                }
                // The 300 ms delay gives the success toast time to show. The caller then receives
                // result code 1 with the new item's id in the "id" extra.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", data.getData().getItem().getId());

                        intent.putExtras(bundle);
                        setResult(1, intent);
                        SquareAddAc.this.finish();
                    }
                }, 300);
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingTip();
            }
        }));
    }

    private void initShowTag(ApiSquareAddShowEntity entity) {
        //标签列表
        rvTag.setVisibility(View.GONE);
    }

    /**
     * The selection limit is nine minus the pictures already held. For example, with four pictures
     * the picker allows five. The result comes back through onActivityResult with type already set
     * to 0.
     */
    private void showPickImage() {
        int num = getPictureNumber();
        mSelectList.clear();
        GlideEngine engine = GlideEngine.createGlideEngine();
        Utils.getPictureSelector(this)
                .setImageEngine(engine)
                .setSelectedData(mSelectList)
                .setMaxSelectNum(9 - num) //最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Sets editCover so onActivityResult treats the next result as a cover. type stays 1, which
     * routes the result to the video branch.
     */
    private void showPickImageOfVideoCover() {
        editCover = true;
        mSelectList.clear();
        GlideEngine engine = GlideEngine.createGlideEngine();
        Utils.getPictureSelector(this)
                .setImageEngine(engine)
                .setSelectedData(mSelectList)
                .setMaxSelectNum(1) //最大图片选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showPickVideo() {
        mSelectList.clear();
        GlideEngine engine = GlideEngine.createGlideEngine();
        Utils.getVideoSelector(this)
                .setImageEngine(engine)
                .setSelectedData(mSelectList)
                .setMaxSelectNum(1) //最大视频选择数量
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The chooser opens pre-filled with the current link, anchored to the bottom at 300 dp high. A
     * non-empty url replaces the link and title. An empty one leaves the fields as they were and
     * only refreshes.
     */
    private void showLinkDialog() {
        View view = View.inflate(mContext, R.layout.ac_choice_link, null);
        ChoiceLinkDialog imageDialog = new ChoiceLinkDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, linkUrl, new ChoiceLinkDialog.OnChoiceListener() {
            @Override
            public void addLink(String title, String url) {
                if (url.isEmpty()) { //clear link
                    refreshUI();
                } else {
                    linkUrl = url;
                    linkTitle = title;
                    tvLinkTitle.setText(linkTitle);
                    refreshUI();
                }
            }
        });
        imageDialog.setContentView(view);
        imageDialog.setCanceledOnTouchOutside(true);

        Window window = imageDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(300));

        imageDialog.show();
    }

    YixiAssertDialog dialogAssert;
    YixiAssertDialog dialogAssertSave;

    /**
     * Skips creation while a confirmation is already showing. setContent takes the confirm label
     * before the cancel label, which is the reverse of this method's parameters. Confirming aborts
     * only image or video uploads and then finishes.
     */
    private void showCancelUploadDialog(Context context, String content, String strCancel, String strSure) {
        //如果已经显示则不再重复显示
        if (null != dialogAssert && dialogAssert.isShowing()) {
            return;
        }

        View view = View.inflate(this, R.layout.dialog_yixi_assert, null);
        dialogAssert = new YixiAssertDialog(this, com.jalromex.module_base.R.style.DialogTheme);
        dialogAssert.setContentView(view);
        dialogAssert.setCanceledOnTouchOutside(true);
        dialogAssert.setContent(content, strSure, strCancel);
        dialogAssert.setOnEventListener(new YixiAssertDialog.OnEventListener() {
            @Override
            public void onOk() {
                if (type == 0) { //图片上传
                    stopUploadImageTask();
                    finish();
                } else if (type == 1) {
                    stopUploadVideoTask();
                    finish();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        Window window = dialogAssert.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        getResources().getDisplayMetrics();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        dialogAssert.show();
    }

    /**
     * Offers to keep the draft. Both choices record an analytics event with the choice as title.
     * "Save" writes the draft and leaves with the switch still true, and "don't save" clears the
     * switch before leaving.
     */
    private void showSaveDialog(Context context, String content, String strCancel, String strSure) {
        //如果已经显示则不再重复显示
        if (null != dialogAssertSave && dialogAssertSave.isShowing()) {
            return;
        }

        View view = View.inflate(this, R.layout.dialog_yixi_assert3, null);
        dialogAssert = new YixiAssertDialog(this, com.jalromex.module_base.R.style.DialogTheme);
        dialogAssert.setContentView(view);
        dialogAssert.setCanceledOnTouchOutside(true);
        dialogAssert.setContent(content, strSure, strCancel);
        dialogAssert.setOnEventListener(new YixiAssertDialog.OnEventListener() {
            @Override
            public void onOk() { //保存
                Map<String, Object> map = new HashMap<>();
                map.put("title", "保存");
                YixiUmengUtils.onEventObject(mContext, "v_5_2_6_event_write_draft", map);
                saveUploadInfo();
            }

            @Override
            public void onCancel() { //不保存
                Map<String, Object> map = new HashMap<>();
                map.put("title", "不保存");
                YixiUmengUtils.onEventObject(mContext, "v_5_2_6_event_write_draft", map);
                MMKVUtils.put("UPLOAD_" + C.getUserid() + "_SWITCH", false);
                exitAcitivity();
            }
        });

        Window window = dialogAssert.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        getResources().getDisplayMetrics();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        dialogAssert.show();
    }

    /**
     * Stores the draft as one UploadSaveInfoBean under the per-user "_set" key. It holds
     * association, text, picture paths up to the placeholder, video path, cover path and link.
     * Files stay referenced by local path, so restore has to check that they still exist.
     */
    private void saveUploadInfo() {
        String strKey = "UPLOAD_" + C.getUserid() + "_set";
        UploadSaveInfoBean upload = new UploadSaveInfoBean();

        int video_type = -1;
        int video_id = -1;
        if (mSearchSquareItem != null) {
            video_type = mSearchSquareItem.getVideo_type();
            video_id = mSearchSquareItem.getId();

            upload.setCover(mSearchSquareItem.getCover());
            upload.setTitle(mSearchSquareItem.getTitle());
            upload.setSubTitle(mSearchSquareItem.getSubTitle());
        }
        upload.setVideo_type(video_type);
        upload.setVideo_id(video_id);

        upload.setContent(et_input.getText().toString().trim());

        //保存图片
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < arrayListPicture.size(); ++i) {
            AddPictureEntity entity = arrayListPicture.get(i);
            if (entity.isEmpty()) {
                break;
            }
            arrayList.add(entity.getUrl());
        }
        upload.setImgList(arrayList);

        //保存视频
        upload.setVideoUrl(urlVideo);
        upload.setVideoCover(urlVideoCover);

        //保存链接
        upload.setLinkTitle(linkTitle);
        upload.setLinkUrl(linkUrl);

        MMKVUtils.put(strKey, upload);

        exitAcitivity();
    }

    /**
     * Runs 250 ms after creation and only when the switch is true and a stored object exists. It
     * rebuilds each piece of the draft in turn. If pictures and a video were both restored, type
     * ends at 1 because the video step runs last.
     */
    private void restoreUploadInfo() {
        if (!C.isLogin()) {
            return;
        }

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                boolean needSave = MMKVUtils.getBoolean("UPLOAD_" + C.getUserid() + "_SWITCH", false);
                if (!needSave) {
                    return;
                }

                UploadSaveInfoBean upload = new UploadSaveInfoBean();
                upload = MMKVUtils.getObject("UPLOAD_" + C.getUserid() + "_set", UploadSaveInfoBean.class);
                if (null == upload) {
                    return;
                }

                // The association is rebuilt only when both saved ids differ from -1, the values
                // written when nothing was attached.
                if (upload.getVideo_type() != -1 && upload.getVideo_id() != -1) {
                    SearchSquareItemEntity item =
                            new SearchSquareItemEntity(upload.getVideo_id(), upload.getVideo_type(), upload.getCover(), upload.getTitle(), upload.getSubTitle());
                    setSquareData(item);
                }

                String content = upload.getContent();
                if (!StringUtils.isSpace(content)) {
                    et_input.setText(content);
                }

                //恢复图片URL列表
                List<String> arrayPicture = upload.getImgList();
                // Pictures whose files were deleted since saving are skipped. A placeholder is
                // added while fewer than nine survive, yet type becomes 0 even if none survive.
                if (arrayPicture != null && arrayPicture.size() > 0) {
                    for (String path : arrayPicture) {
                        if (FileUtils.isFileExist(path)) {
                            arrayListPicture.add(new AddPictureEntity(path));
                        }
                    }
                    int count = arrayListPicture.size();
                    if (count > 0 && count < 9) {
                        arrayListPicture.add(new AddPictureEntity(true));
                    }
                    type = 0;
                }

                //恢复视频地址
                urlVideo = upload.getVideoUrl();
                urlVideoCover = upload.getVideoCover();
                // The video is restored only if its file still exists. The cover then comes from
                // the saved cover image when one was picked, otherwise from the video's first
                // frame.
                if (FileUtils.isFileExist(urlVideo)) {
                    type = 1;
                    if (!urlVideoCover.isEmpty()) {
                        setVideoCoverFromBitmap(ivVideo, urlVideoCover);
                    } else {
                        setVideoCoverFromVideo(ivVideo, urlVideo);
                    }
                }

                //恢复链接地址
                linkUrl = upload.getLinkUrl();
                linkTitle = upload.getLinkTitle();
                tvLinkTitle.setText(linkTitle);

                refreshUI();
            }
        }, 250);
    }

    /**
     * True when anything worth keeping exists, checked in order: an association, non-blank text,
     * at least one real picture, a video path, a link. The back handler uses it to decide whether
     * to offer a draft.
     */
    private boolean getNeedSaveInfo() {
        int video_type = -1;
        int video_id = -1;
        if (mSearchSquareItem != null) {
            video_type = mSearchSquareItem.getVideo_type();
            video_id = mSearchSquareItem.getId();
        }

        if (-1 != video_type && -1 != video_id) {
            return true;
        }

        String content = et_input.getText().toString().trim();
        if (!StringUtils.isSpace(content)) {
            return true;
        }

        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < arrayListPicture.size(); ++i) {
            AddPictureEntity entity = arrayListPicture.get(i);
            if (entity.isEmpty()) {
                break;
            }
            arrayList.add(entity.getUrl());
        }

        if (!arrayList.isEmpty()) {
            return true;
        }

        boolean flagHaveVideo = !StringUtils.isSpace(urlVideo);
        if (flagHaveVideo) {
            return true;
        }

        boolean flagHaveLink = !StringUtils.isSpace(linkUrl);
        if (flagHaveLink) {
            return true;
        }

        return false;
    }

    /**
     * The 250 ms delay gives the draft write and dialog dismissal time before the screen finishes
     * with RESULT_CANCELED.
     */
    private void exitAcitivity() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }, 250);
    }

    /**
     * The flag takes effect at once for running uploads and the prepare chain. The overlay hides
     * 250 ms later, so a completion callback arriving in that window still sees a consistent UI.
     */
    private void cancelUpload() {
        cancelUploading = true;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                clFrameUploading.setVisibility(View.INVISIBLE);
                tvBtnCancel.setVisibility(View.INVISIBLE);
            }
        }, 250);
    }

    /**
     * Dismisses only the dialog held in dialogAssert. The video success path calls this so that a
     * pending "cancel upload?" prompt disappears.
     */
    private void hideAssertDialog() {
        if (null != dialogAssert && dialogAssert.isShowing()) {
            dialogAssert.dismiss();
        }
    }

    /**
     * One item per real picture, up to the first placeholder, with index i matching the file-name
     * prefix prepareUploadImage will use.
     */
    private void initImageItemList() {
        arrayImageItem.clear();
        for (int i = 0; i < arrayListPicture.size(); ++i) {
            AddPictureEntity entity = arrayListPicture.get(i);
            if (entity.isEmpty()) {
                break;
            }
            ImageItem item = new ImageItem(entity.getUrl(), i, 100 + 20);
            arrayImageItem.add(item); //total 100 + 20 compress progress
        }
    }

    /**
     * Example: three pictures give 3 × 120 = 360. This is the denominator in updateImgProgress.
     */
    private int getTotalProgress() {
        int total = 0;
        for (ImageItem item : arrayImageItem) {
            total += item.getTotalProgress();
        }
        return total;
    }

    /**
     * Sums upload percent plus compression points for every item. A fully done picture contributes
     * 100 + 20 = 120, equal to its share of the total.
     */
    private int getCurrentProgress() {
        int current = 0;
        for (ImageItem item : arrayImageItem) {
            current += item.getCurrentProgress();
            current += item.getCompress();
        }
        return current;
    }

    /**
     * Matches on the upload key set by setImageItemKey. Items not yet compressed have an empty key
     * and never match a real upload key.
     */
    private void updateImageItemProgress(String key, int progress) {
        for (ImageItem item : arrayImageItem) {
            if (item.key.compareTo(key) == 0) {
                item.setCurrentProgress(progress);
                break;
            }
        }
    }

    /**
     * Matches by original picture path, so two grid entries with the same path would both be
     * credited to the first one.
     */
    private void updateImageItemCompress(String path, int progress) {
        for (ImageItem item : arrayImageItem) {
            if (item.imgPath.compareTo(path) == 0) {
                item.setCompress(progress);
                break;
            }
        }
    }
}
