/*
 * Full-screen, zoomable preview of a single image. onCreate reads an optional title and an image
 * URL from the Intent, hides the title when it is blank, loads the URL into the PhotoView, and
 * closes the screen on a tap on the image. finish is overridden so the screen always closes
 * without a transition animation.
 */
package com.selderia.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.GlideUtil;

/**
 * 单张图片预览（可缩放），点击图片关闭
 */
public class PhotoPreviewAc extends BaseAc {
    private static final String TAG = "yixiAndroid:PhotoPreviewAc";

    PhotoView photoView;
    TextView tvTitle;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        photoView = findViewById(R.id.photoView);
        tvTitle = findViewById(R.id.tvTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_photo_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        tvTitle.setVisibility(StringUtils.isSpace(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        // A blank URL leaves the view empty but still tappable to close.
        if (!StringUtils.isSpace(url)) {
            GlideUtil.getInstance().loadImage(photoView, url);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after super.finish() suppresses the exit animation. Because it sits
        // in finish, it covers the tap listener and every other path that closes the screen.
        overridePendingTransition(0, 0);
    }
}
