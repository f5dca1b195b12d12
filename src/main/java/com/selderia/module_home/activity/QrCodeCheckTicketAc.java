/*
 * Result screen after a check-in. It shows fixed success text, then looks up the order again using
 * the "check_code" extra to show the title and the updated counts. The next button opens the code
 * entry screen through RouterUtil.launchQRScan and finishes this one.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiOrderCheckEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 核销结果：票码对应订单的核销情况，可继续核销下一张
 */
public class QrCodeCheckTicketAc extends BaseAc {
    private static final String TAG = "yixiAndroid:QrCodeCheckTicketAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvResult;
    TextView tvTitle;
    TextView tvNumber;
    RoundButton btnNext;

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        tvResult = findViewById(R.id.tvResult);
        tvTitle = findViewById(R.id.tvTitle);
        tvNumber = findViewById(R.id.tvNumber);
        btnNext = findViewById(R.id.btnNext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_qrcode_check_ticket;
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
        toolbar.setTitle("核销结果");
        // Set before any request, so the success text shows even if the follow-up lookup fails.
        tvResult.setText("核销成功");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchQRScan();
                // Finishing after the launch removes this screen from the back stack, so result
                // screens do not pile up when several codes are checked in a row.
                finish();
            }
        });
        // No loading state is shown for this lookup; the title and count views keep their layout
        // text until the reply arrives.
        order_check(getIntent().getStringExtra("check_code"));
    }

    private void order_check(String check_code) {
        ApiUtil.getProjectApi().order_check(check_code).observe(this, new BaseObserver<ApiResponse<ApiOrderCheckEntity>>(new BaseObserverCallBack<ApiResponse<ApiOrderCheckEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiOrderCheckEntity> data) {
                ApiOrderCheckEntity entity = data.getData();
                if (entity == null) return;
                // A null spec name becomes an empty string, so the title keeps a trailing space
                // instead of the text "null".
                tvTitle.setText(entity.getTitle() + " " + (entity.getSpecName() == null ? "" : entity.getSpecName()));
                // Example: checkCount 3 and ticketNum 5 read "已核销 3 / 5 张".
                tvNumber.setText("已核销 " + entity.getCheckCount() + " / " + entity.getTicketNum() + " 张");
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }
        }));
    }
}
