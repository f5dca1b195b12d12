/*
 * Shows one yearly gift claim: name, spec, quantity, claim time and cover image. Views are bound
 * by id in initXMLVriables. onCreate reads order_id from the Intent and requests
 * rece_gift_year_detail with it. A successful response's single item goes to showItem.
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
import com.jalromex.module_base.base_api.res_data.ApiGiftYearDetailEntity;
import com.jalromex.module_base.base_api.res_data.ApiRecvGiftYearRecordEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 年度赠礼领取详情
 */
public class MyGiftRecordInfoAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MyGiftRecordInfoAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivCover;
    TextView tvName;
    TextView tvSpec;
    TextView tvCount;
    TextView tvTime;

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        ivCover = findViewById(R.id.ivCover);
        tvName = findViewById(R.id.tvName);
        tvSpec = findViewById(R.id.tvSpec);
        tvCount = findViewById(R.id.tvCount);
        tvTime = findViewById(R.id.tvTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_yeargift_record_info;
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
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("领取详情");

        // A missing order_id extra defaults to 0, which is still sent as the id.
        rece_gift_year_detail(getIntent().getIntExtra("order_id", 0));
    }

    /**
     * The item uses the same entry type as the claim record list, so this screen reads the same
     * fields.
     */
    private void showItem(ApiRecvGiftYearRecordEntity.ItemsBean item) {
        tvName.setText(item.getName());
        tvSpec.setText(item.getSpec_name());
        // The count is appended directly: rece_count 2 gives 数量：2.
        tvCount.setText("数量：" + item.getRece_count());
        // A null claim time shows only the label, not the text null that string concatenation
        // would otherwise produce.
        tvTime.setText("领取时间：" + (item.getRece_time() == null ? "" : item.getRece_time()));
        // The cover is loaded only for a non-blank URL. Otherwise ivCover keeps what it already
        // shows.
        if (!StringUtils.isSpace(item.getCover())) {
            GlideUtil.getInstance().loadImage(ivCover, item.getCover());
        }
    }

    private void rece_gift_year_detail(int id) {
        showLoading();
        ApiUtil.getProjectApi().rece_gift_year_detail(id).observe(this, new BaseObserver<ApiResponse<ApiGiftYearDetailEntity>>(new BaseObserverCallBack<ApiResponse<ApiGiftYearDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiGiftYearDetailEntity> data) {
                // A null payload or null item leaves every field at its layout text.
                if (data.getData() != null && data.getData().getItem() != null) {
                    showItem(data.getData().getItem());
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // The message is shown here as a toast, and true is returned to BaseObserver.
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started in rece_gift_year_detail.
                showSuccess();
            }
        }));
    }
}
