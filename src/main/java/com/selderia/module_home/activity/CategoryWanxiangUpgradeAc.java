/*
 * Shows a fixed screen from the home module layout with only a back button that closes it.
 * initViews sets the status bar style to match dark mode and tints the back arrow black.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.jalromex.module_base.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;

public class CategoryWanxiangUpgradeAc extends BaseAc {

    private static String TAG = "yixiAndroid:CategoryWanxiangUpgradeAc";
    ImageView ivBack;           //工具栏返回按钮
    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = (ImageView) findViewById(R.id.viewBack);
    }

    @Override
    protected int getLayoutId() {
        return com.selderia.module_home.R.layout.ac_category_wanxiang_upgrade2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The context is assigned before super.onCreate, so it is already set during the base
        // class's creation steps.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The status bar mode follows the system dark-mode setting once, when the views are set
        // up.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // 关闭页面
            }
        });
        // The back arrow is wrapped and tinted black here, whatever the dark-mode state.
        Drawable icon_ = getResources().getDrawable(com.selderia.module_home.R.drawable.ic_vector_back);
        icon_ = DrawableCompat.wrap(icon_);
        DrawableCompat.setTint(icon_, getResources().getColor(R.color.black));
        ivBack.setImageDrawable(icon_);
    }


}
