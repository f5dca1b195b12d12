/*
 * Launch screen. On first run it shows the privacy dialog, and the stored flag means later
 * launches skip it. Once consent is given, it initialises the libraries and requests the
 * opening-screen content. It sets the static fields C.preContentEntity, C.showPictureType and
 * C.preContentBitmap for MainActivity to use. The full_screen request's onFinish always leads to
 * MainActivity, whether the request succeeded or not.
 */
package com.gartario.yixi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.yixi.MyApp;
import com.gartario.yixi.R;
import com.selderia.module_home.utils.PrivacyUtils;
import com.jalromex.module_base.base_api.res_data.PreContentEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.MathUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.io.File;

/**
 * @描述: 启动页：首次启动先征得隐私政策同意（不同意则退出），再初始化各 SDK，
 * 读取开屏内容（C.preContentEntity / C.showPictureType / C.preContentBitmap，由 MainActivity 显示），然后进入 MainActivity
 */
@Route(path = "/app/Splash")
public class SplashActivity extends AppCompatActivity {

    private final String TAG = "yixiAndroid:SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);

        // The MMKV value is copied into C.IS_PRIVACY_AGREE, so other code reads consent from the
        // static field without reading storage again.
        C.IS_PRIVACY_AGREE = MMKVUtils.getBoolean("IS_PRIVACY_AGREE", false);
        if (C.IS_PRIVACY_AGREE) {
            startApp();
        } else {
            // 不同意时 PrivacyUtils 自己退出应用
            PrivacyUtils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                // The static field and the stored flag are both set before startApp, so initLibs
                // and later launches both see consent.
                C.IS_PRIVACY_AGREE = true;
                MMKVUtils.put("IS_PRIVACY_AGREE", true);
                startApp();
            });
        }
    }

    private void startApp() {
        // Library initialisation happens only after consent; before that, only the
        // pre-initialisation in Application.onCreate has run.
        MyApp.getInstance().initLibs();

        //开屏内容：无论成功失败都进入主页
        ApiUtil.getProjectApi().full_screen().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<PreContentEntity>>() {
            @Override
            public void onSuccess(ApiResponse<PreContentEntity> data) {
                // data.getData() may be null; readPreContent treats that as no content.
                readPreContent(data.getData());
            }

            @Override
            public void onFinish() {
                gotoMain();
            }
        }));
    }

    /**
     * ShowPictureType 0 不显示 1 显示本地缓存的 2 仅仅更新网络图，本地不显示（MainActivity 下载缓存，下次启动显示）
     */
    private void readPreContent(PreContentEntity entity) {
        // All three static fields are reset first, so a run that returns early never leaves a
        // bitmap or type from an earlier launch behind.
        C.preContentEntity = entity;
        C.preContentBitmap = null;
        C.showPictureType = 0;
        if (entity == null || entity.getItem() == null || entity.getItem().getBg_pic() == null
                || entity.getItem().getBg_pic().trim().isEmpty()) {
            return;
        }
        // A URL exists, so the type starts at 2. It moves to 1 only if a matching cached file
        // decodes below.
        C.showPictureType = 2;
        //缓存的图片以图片地址的MD5为ID
        String fileID = MathUtils.md5(entity.getItem().getBg_pic());
        String picPath = MMKVUtils.getString(C.PRECONTENT_IMG, "");
        // The cache counts only if the stored ID equals the MD5 of the current URL and the stored
        // path is an existing file. Example: a new URL gives a new MD5, so the old file is ignored
        // and the type stays 2.
        if (fileID.equals(MMKVUtils.getString(C.PRECONTENT_ID, "")) && new File(picPath).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            // decodeFile returns null for a corrupt or non-image file; then the type stays 2 and
            // no bitmap is kept.
            if (bitmap != null) {
                C.preContentBitmap = bitmap;
                C.showPictureType = 1;
            }
        }
        Log.i(TAG, "开屏内容: showPictureType=" + C.showPictureType);
    }

    private void gotoMain() {
        // Guards against starting MainActivity if the splash is already finishing, for example
        // after the user leaves during the request.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
