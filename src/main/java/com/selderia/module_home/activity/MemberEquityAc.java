/*
 * Shows one membership benefit fetched by the equity_id intent extra, with title, subtitle,
 * optional icon and a detail link that opens a web page. onCreate styles the status bar and
 * toolbar, hides the link, then requests the detail. The success callback passes the item to
 * showItem, which fills the views and reveals the link only when the item has a web URL. If the
 * reply carries no item, the views keep their layout defaults.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiEquityDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 会员权益详情
 */
public class MemberEquityAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MemberEquityAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvSubTitle;
    /**
     * Hidden in onCreate and made visible only by showItem.
     */
    TextView tvDetail;

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvDetail = findViewById(R.id.tvDetail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_equity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The status bar mode follows the current dark mode setting.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("会员权益");
        // Stays hidden until a reply provides a URL, so a failed or empty reply leaves no link to
        // tap.
        tvDetail.setVisibility(View.GONE);

        // A missing extra requests id 0.
        member_equity_detail(getIntent().getIntExtra("equity_id", 0));
    }

    /**
     * item is final because the click listener below reads it later.
     */
    private void showItem(final ApiMemberJoinEntity.MemberItemsBean item) {
        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSecond_title());
        // A blank icon URL skips loading and leaves ivIcon as laid out.
        if (!StringUtils.isSpace(item.getIcon())) {
            GlideUtil.getInstance().loadImage(ivIcon, item.getIcon());
        }
        if (!StringUtils.isSpace(item.getH5_url())) {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the item's URL in the web view with a fixed page title.
                    RouterUtil.launchWebviewJs("权益详情", item.getH5_url(), null, false);
                }
            });
        }
    }

    private void member_equity_detail(int equity_id) {
        // Paired with showSuccess in onFinish.
        showLoading();
        ApiUtil.getProjectApi().member_equity_detail(equity_id).observe(this, new BaseObserver<ApiResponse<ApiEquityDetailEntity>>(new BaseObserverCallBack<ApiResponse<ApiEquityDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiEquityDetailEntity> data) {
                // Both the data and its item must be present; otherwise no view is filled.
                if (data.getData() != null && data.getData().getItem() != null) {
                    showItem(data.getData().getItem());
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the error as a short toast and returns true.
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
