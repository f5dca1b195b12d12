/*
 * Full-screen promotional content page. onCreate wires the close icon, hides the action button and
 * calls full_screen, which loads the content and hands its item to showContent. showContent sets
 * the background and four text lines with optional colors, and reveals the button only when
 * is_show_button is 1. Tapping the button runs openContent, which routes by type either to a web
 * page or to an in-app page described by a JSON app_path. The page closes only after a route is
 * launched; missing or malformed route data leaves it open.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiAppUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.PreContentEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏内容预览（开屏全屏广告的内容）：背景图、标题、按钮，点按钮进入对应页面
 */
public class PreContentAc extends BaseAc {
    private static final String TAG = "yixiAndroid:PreContentAc";

    ImageView ivBg;
    ImageView ivClose;
    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvLittleTitle;
    TextView tvSubLittleTitle;
    TextView tvView;

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBg = findViewById(R.id.ivBg);
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvLittleTitle = findViewById(R.id.tvLittleTitle);
        tvSubLittleTitle = findViewById(R.id.tvSubLittleTitle);
        tvView = findViewById(R.id.tvView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_precontent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE keeps the button's space in the layout while it is hidden, so nothing shifts
        // when showContent reveals it.
        tvView.setVisibility(View.INVISIBLE);
        full_screen();
    }

    /**
     * Blank text hides the view. A color is applied only when it is non-blank and Color.parseColor
     * accepts it, so #FF0000 works while a malformed value is ignored and the existing color
     * stays.
     */
    private static void setText(TextView tv, String text, String color) {
        tv.setVisibility(StringUtils.isSpace(text) ? View.GONE : View.VISIBLE);
        tv.setText(text);
        if (!StringUtils.isSpace(color)) {
            try {
                tv.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    private void showContent(final PreContentEntity.ItemBean item) {
        if (!StringUtils.isSpace(item.getBg_pic())) {
            GlideUtil.getInstance().loadImage(ivBg, item.getBg_pic());
        }
        setText(tvTitle, item.getTitle(), item.getTitle_color());
        // The subtitle reuses the title color, and below, the sub little title reuses the little
        // title color.
        setText(tvSubTitle, item.getSub_title(), item.getTitle_color());
        setText(tvLittleTitle, item.getLittle_title(), item.getLittle_title_color());
        setText(tvSubLittleTitle, item.getSub_little_title(), item.getLittle_title_color());
        // Any value other than 1 leaves the button invisible and without a click listener.
        if (item.getIs_show_button() == 1) {
            tvView.setVisibility(View.VISIBLE);
            tvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContent(item);
                }
            });
        }
    }

    //type 1：网页；type 2：app 内页面（app_path 为 {"sub_type":..,"params":..}）
    private void openContent(PreContentEntity.ItemBean item) {
        // Type 1 needs a non-blank h5_path. Type 2 needs a non-blank app_path. Any other type, or
        // a blank path, does nothing and keeps the page open.
        if (item.getType() == 1 && !StringUtils.isSpace(item.getH5_path())) {
            RouterUtil.launchWebviewJs(item.getTitle(), item.getH5_path(), null, true);
            finish();
        } else if (item.getType() == 2 && !StringUtils.isSpace(item.getApp_path())) {
            try {
                // getInt throws when sub_type is missing or not numeric; the catch then skips both
                // the route and finish. params is read with optString, so a missing params key
                // does not throw.
                JSONObject appPath = new JSONObject(item.getApp_path());
                YixiAppUtils.getInstance().goAppUrl(mContext, appPath.getInt("sub_type"), appPath.optString("params"), null);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void full_screen() {
        // The loading overlay covers the page until onFinish calls showSuccess. The button stays
        // invisible unless the response carries an item that asks for it.
        showLoading();
        ApiUtil.getProjectApi().full_screen().observe(this, new BaseObserver<ApiResponse<PreContentEntity>>(new BaseObserverCallBack<ApiResponse<PreContentEntity>>() {
            @Override
            public void onSuccess(ApiResponse<PreContentEntity> data) {
                if (data.getData() != null && data.getData().getItem() != null) {
                    showContent(data.getData().getItem());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
