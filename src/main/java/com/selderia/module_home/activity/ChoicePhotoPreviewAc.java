/*
 * Full-screen preview of one server cover. ChoicePhotoAc opens it and passes the cover's title and
 * URL as the "title" and "url" extras. The back arrow finishes with result 0 and the choose button
 * with result 1, and ChoicePhotoAc sets the cover only on 1.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.GlideUtil;

public class ChoicePhotoPreviewAc extends BaseAc {

    private static String TAG = "appAndroid:ChoicePhotoPreviewAc";

    LinearLayoutCompat toolbar;
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivPhoto;
    /**
     * Choose button; its result tells the caller to apply this cover.
     */
    TextView tvChoice;

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvChoice = findViewById(R.id.tvChoice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_choice_photo_preview;
    }

    private String mTitle;
    private String mPictureUrl;

    @Override
    public void initViews() {
        super.initViews();
        mContext = this;
        setImmerse(true);
        StatusBarUtils.initStatusBarStyle(this, true);
        //获取传过来的title数据
        mTitle = getIntent().getStringExtra("title");
        //获取传过来的picture_url数据
        mPictureUrl = getIntent().getStringExtra("url");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result 0 tells ChoicePhotoAc to leave the cover unchanged.
                setResult(0);
                finish();
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_back);
        drawable = DrawableCompat.wrap(drawable);
        // Tinted white here, where ChoicePhotoAc tints its back arrow black.
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        ivBack.setImageDrawable(drawable);
        // A blank or missing extra leaves the title text as the layout sets it and loads no image.
        if (!StringUtils.isSpace(mTitle)) {
            tvTitle.setText(mTitle);
        }
        if (!StringUtils.isSpace(mPictureUrl)) {
            GlideUtil.getInstance().loadImage(ivPhoto, mPictureUrl);
        }
        tvChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 1 makes ChoicePhotoAc send this cover's id to the server.
                setResult(1);
                finish();
            }
        });
    }
}
