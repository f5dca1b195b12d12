/*
 * Customer-service page: launch starts it from any Context, and onCreate sets the status bar style
 * and wires a copy action and a back arrow. Tapping tvPhoneCopy puts a fixed string on the
 * clipboard through ClipboardUtils and confirms with a toast. The back view finishes the activity.
 * onCreate relies on the fields set in initXMLVriables being bound once super.onCreate returns.
 */
package com.gartario.module_login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.gartario.module_login.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;

public class ClientServiceAc extends BaseAc {


    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvPhoneCopy = findViewById(R.id.tvPhoneCopy);
    }

    /**
     * Starts the screen with an explicit Intent that carries no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ClientServiceAc.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_clientservice;
    }

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvPhoneCopy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设备是否黑暗模式，自动设置状态栏文字颜色
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }


        tvPhoneCopy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                // The copied text is the literal passed here, not whatever tvPhoneCopy displays.
                ClipboardUtils.copyText("support_account", ClientServiceAc.this);
                YixiToastUtils.toast(ClientServiceAc.this, "复制成功", 0, false);
            }
        });


        // Back only finishes this activity; no result is returned to the caller.
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                finish();
            }
        });

        // Same tinted back arrow as on the bind screen: the wrapped drawable takes the black tint
        // before it is set on ivBack.
        Drawable icon = DrawableCompat.wrap(getResources().getDrawable(com.jalromex.module_base.R.drawable.ic_vector_back));
        DrawableCompat.setTint(icon, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(icon);
    }
}
