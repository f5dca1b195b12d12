/*
 * Lets a logged-in user edit their nickname, signature and avatar, and sends the changes to the
 * server. onCreate asks for media or storage read permission depending on the SDK level, then
 * wires the toolbar's save text and the two avatar views. intiUI fills the fields from the cached
 * user in C.uVerifyEntity. Saving runs validation and then profile. Picking an image returns
 * through onActivityResult, which decodes it with Glide, scales it, encodes it as Base64 JPEG and
 * passes it to avatar. Both requests write their results back into the same cached user object.
 */
package com.selderia.module_mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.Utils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.system.DeviceUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_mine.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiStringUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_base.widget.YixiCookieBar;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个人信息页面
 */
public class MyInfoAc extends BaseAc {
    /**
     * Log tag used by the profile success callback.
     */
    private static String TAG = "yixiAndroid:MyInfoAc";
    ImageView ivUserPhoto;
    ImageView ivCamera;
    EditText etNickname;
    EditText etSign;
    TextView tvContentNum;
    CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;

    /**
     * Binds every view field; the toolbar back arrow and title text come from the base module's
     * ids, the rest from this module's layout. The view fields stay null until this runs.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        viewText = findViewById(com.jalromex.module_base.R.id.viewText);
        ivUserPhoto = findViewById(R.id.ivUserPhoto);
        ivCamera = findViewById(R.id.ivCamera);
        etNickname = findViewById(R.id.etNickname);
        etSign = findViewById(R.id.etSign);
        tvContentNum = findViewById(R.id.tvContentNum);
    }

    /**
     * Set at the start of onCreate and used later as the Glide context when a picked image is
     * loaded.
     */
    private Context mContext;
    /**
     * Replaced by each result from the picker and handed back to it on the next open, so the
     * earlier pick shows as preselected.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myinfo;
    }

    /**
     * 显示未允许存储读取权限后的提示框
     */
    private boolean showRequestDialog = true;

    /**
     * The permission prompts, status bar mode, toolbar, click listeners and field contents are all
     * set up here, ending with intiUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;

        // API level 33 splits media access into separate image and video permissions, so a
        // different pair is requested below that level.
        if (DeviceUtils.getSDKVersionCode() >= 33) {
            boolean imagesGranted = isPermissioned(Manifest.permission.READ_MEDIA_IMAGES);
            boolean videoGranted = isPermissioned(Manifest.permission.READ_MEDIA_VIDEO);
            if (!imagesGranted || !videoGranted) {
                // Waits 200 ms before requesting, then another 400 ms before showing the
                // explanation bar. This gives a quick denial time to clear showRequestDialog
                // first.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // getPermissionFailured sets this flag to false, so the
                                // explanation bar is skipped if a denial has already arrived.
                                if (showRequestDialog) {
                                    YixiCookieBar.builder(MyInfoAc.this).setTitle("存储和媒体库读取权限使用说明")
                                            .setMessage("用于选择照片、上传头像场景").show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        } else {
            boolean writeGranted = isPermissioned(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean readGranted = isPermissioned(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!writeGranted || !readGranted) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (showRequestDialog) {
                                    YixiCookieBar.builder(MyInfoAc.this).setTitle("存储权限使用说明")
                                            .setMessage("用于选择照片、上传头像场景").show();
                                }
                            }
                        }, 400);
                    }
                }, 200);
            }
        }

        // Matches the status bar icon style to the current dark or light theme.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        // Checks run in this order: a blank nickname, an emoji in the nickname, then an emoji in
        // the signature. The first failure shows a toast and stops, and nothing is sent.
        View.OnClickListener onRightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nickName = etNickname.getText().toString();
                String signText = etSign.getText().toString();
                if (StringUtils.isSpace(nickName)) {
                    YixiToastUtils.toast(view.getContext(), "请输入昵称", 0, false);
                } else if (YixiStringUtil.containsEmoji(nickName)) {
                    YixiToastUtils.toast(view.getContext(), "昵称暂不支持特殊字符，请修改后重试", 0, false);
                } else {
                    // A whitespace-only signature such as "   " is sent as "" rather than as
                    // spaces.
                    if (StringUtils.isSpace(signText)) {
                        signText = "";
                    }
                    if (YixiStringUtil.containsEmoji(signText)) {
                        YixiToastUtils.toast(view.getContext(), "签名暂不支持特殊字符，请修改后重试", 0, false);
                    } else {
                        profile(nickName, signText);
                        // Set as soon as the request is issued, before the server has answered.
                        C.hasResetUserInfo = true;
                    }
                }
            }
        };

        // The back arrow simply closes the page without saving.
        toolbar.initEvents(ivBack, null, viewText,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        toolbar.setTitle("个人资料");
        toolbar.setRightText("保存", getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        // Tapping the accent-coloured "保存" text runs the validation listener above.
        toolbar.setOnRightTextClickListener(onRightClickListener);

        // The photo and the camera badge both open the same single-image picker.
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickImage();
            }
        });
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickImage();
            }
        });
        // Runs last because it may finish the activity when no user is logged in.
        intiUI();
    }

    @Override
    public void getPermissionSuccess() {
        // Persists the outcome of the permission request under the shared key, here recording
        // success.
        MMKVUtils.put(C.key_permission_write_external_storage_failure, false);
        super.getPermissionSuccess();
    }

    //权限拒绝处理
    @Override
    public void getPermissionFailured() {
        MMKVUtils.put(C.key_permission_write_external_storage_failure, true);
        // Stops the delayed explanation bar from appearing after the user has refused.
        showRequestDialog = false;
        super.getPermissionFailured();
    }

    /**
     * Sends the nickname and signature together with a fixed 1, showing a loading state while the
     * request runs. On success it updates the stored nickname and the cached user, then posts a
     * profile event. onFinish hides the loading state and closes the page.
     */
    private void profile(String nickName, String desc) {
        showLoading();
        ApiUtil.getProjectApi().profile(nickName, desc, 1).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                Log.i(TAG, "profile:onSuccess()");
                YixiToastUtils.toast(MyInfoAc.this, "个人资料修改成功", 0, false);
                // The nickname is also kept in MMKV under this key, separate from the cached user
                // object.
                MMKVUtils.put("USER_NICKNAME", nickName);
                C.uVerifyEntity.getUser().setNickname(nickName);
                C.uVerifyEntity.getUser().setDesc(desc);

                // Lets other screens that subscribe to TYPE_PROFILE refresh their copy of the
                // user.
                EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_PROFILE));
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(MyInfoAc.this, msg, 0, true);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
                finish();
            }
        }));
    }

    /**
     * Uploads the Base64 avatar and returns early when the string is blank. Unlike profile, this
     * does not close the page, so the user can keep editing after the loading state clears.
     */
    private void avatar(String realPath, String content) {
        if (StringUtils.isSpace(content)) {
            return;
        }
        showLoading();
        ApiUtil.getProjectApi().avatar(content).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                // The cached user takes the local file path of the picked image, not any value
                // returned by the server.
                C.uVerifyEntity.getUser().setAvatar(realPath);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(MyInfoAc.this, msg, 0, true);
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * Leaves with a toast when not logged in. Otherwise it copies the cached nickname, signature
     * and avatar into the views and attaches live input checks.
     */
    private void intiUI() {
        if (!C.isLogin()) {
            YixiToastUtils.toast(this, "请先登录", 0, false);
            this.finish();
            return;
        }

        etNickname.setText(C.uVerifyEntity.getUser().getNickname());
        etSign.setText(C.uVerifyEntity.getUser().getDesc());
        // The first counter value uses the stored signature's raw length; for example, "hello"
        // shows "5/50".
        tvContentNum.setText(String.format("%d/50", C.uVerifyEntity.getUser().getDesc().length()));
        // The avatar is loaded only when the stored value holds non-whitespace text, so a blank
        // value keeps the layout's default image.
        if (!StringUtils.isSpace(C.uVerifyEntity.getUser().getAvatar())) {
            GlideUtil.getInstance().loadCircleImage(ivUserPhoto, C.uVerifyEntity.getUser().getAvatar());
        }

        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming and only triggers a toast, from 12 characters
                // up. The text itself is left unchanged.
                String nicknameStr = s.toString().trim();
                int nicknameLength = nicknameStr.length();
                if (nicknameLength >= 12) {
                    YixiToastUtils.toast(getBaseContext(), "昵称超过字数限制", 0, false);
                }
                if (YixiStringUtil.containsEmoji(nicknameStr)) {
                    YixiToastUtils.toast(getBaseContext(), "昵称不能包含特殊字符", 0, false);
                }
            }
        });
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String signStr = s.toString().trim();
                // The counter shows the trimmed length, so "ab  " displays "2/50". At 50 or more a
                // toast warns, but input is not cut.
                tvContentNum.setText(String.format("%d/50", signStr.length()));
                if (signStr.length() >= 50) {
                    YixiToastUtils.toast(getBaseContext(), "签名超过字数限制", 0, false);
                }
                if (YixiStringUtil.containsEmoji(signStr)) {
                    YixiToastUtils.toast(getBaseContext(), "签名不能包含特殊字符", 0, false);
                }
            }
        });
    }

    /**
     * Single selection with the camera hidden. Passing mSelectList makes the previous pick appear
     * preselected. The request code must match the check in onActivityResult.
     */
    private void showPickImage() {
        GlideEngine glideManager = GlideEngine.createGlideEngine();
        Utils.getPictureSelector(MyInfoAc.this)
                .setImageEngine(glideManager)
                .setSelectedData(mSelectList)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and other request codes are passed over.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

                mSelectList = selectList;
                // The picker runs in single mode, so the chosen image is at index 0.
                LocalMedia newMedia = selectList.get(0);
                String realPath = newMedia.getRealPath();

                // Glide decodes the file off the UI thread, and onResourceReady then delivers the
                // drawable for preview and encoding.
                Glide.with(mContext).load(realPath).
                        diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // An animated image gives its first frame. The same drawable is
                                // also shown in the round avatar view.
                                Bitmap bitmap = YixiShareUtils.getFirstBitmap(resource);
                                GlideUtil.getInstance().loadCircleImage(ivUserPhoto, resource);

                                // With w and h both 800, the ratio stays 1. A 1600x1200 bitmap
                                // scales by max(0.5, 0.667) to about 1067x800. A 1000x600 bitmap
                                // is returned unchanged because its height does not exceed 800.
                                Bitmap newBitmap = zoomCompress(bitmap, 800, 800);
                                String base64String = getBase64String(newBitmap);
                                // The upload runs on the UI thread 250 ms later, using the path
                                // and encoded string captured here.
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        avatar(realPath, base64String);
                                    }
                                }, 250);
                            }
                        });
            }
        }
    }

    /**
     * 按比例缩放图片
     */
    public Bitmap zoomCompress(Bitmap bitmap, int w, int h) {
        float ratio = 1;
        if (w > 800) {
            ratio = 800f / (float) w;
        }

        int nw = (int) ((float) w * ratio);
        int nh = (int) ((float) h * ratio);
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        if (bw > nw && bh > nh) {
            float sx = (float) nw * 1.0F / (float) bw;
            float sy = (float) nh * 1.0F / (float) bh;
            float s = Math.max(sx, sy);
            Matrix matrix = new Matrix();
            matrix.setScale(s, s);
            // Builds a new filtered bitmap from the full source area with the uniform scale;
            // otherwise the input bitmap is returned as is.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);
        }

        return bitmap;
    }

    /**
     * 将图片转为JPEG格式的Base64字符串提交服务器
     */
    public String getBase64String(Bitmap photoBitmap) {
        // Compresses at full quality into memory. NO_WRAP keeps the Base64 output on one line,
        // with no newline characters inside the request value.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        String headerImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        return headerImage;
    }

}
