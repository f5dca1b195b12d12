/*
 * Looks up the order behind a ticket code and lets the user check in all of its remaining tickets
 * at once. onCreate reads the code from the "code" extra, disables the check button and calls
 * order_check. The reply passes through showInfo to showCount, the one place that sets leftCount
 * and the button state. A tap calls ticket_check with that code and count, refreshes the counts
 * from its reply and opens the result screen with RouterUtil.launchQrCodeCheckTicket. leftCount is
 * the state shared by the click listener and both callbacks.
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
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiOrderCheckEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderTicketCheckEntity;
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
 * 票码查询结果：活动、票种、张数、已核销张数；核销剩余的全部门票
 */
public class QrCodeCheckAc extends BaseAc {
    private static final String TAG = "yixiAndroid:QrCodeCheckAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivCover;
    TextView tvTitle;
    TextView tvSpec;
    TextView tvNumber;
    TextView tvPayType;
    TextView tvSeat;
    RoundButton btnCheck;

    private Context mContext;
    private String code = "";
    /**
     * Tickets still unchecked, that is ticketNum minus checkCount from the latest reply; it stays
     * 0 until a reply arrives.
     */
    private int leftCount = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        ivCover = findViewById(R.id.ivCover);
        tvTitle = findViewById(R.id.tvTitle);
        tvSpec = findViewById(R.id.tvSpec);
        tvNumber = findViewById(R.id.tvNumber);
        tvPayType = findViewById(R.id.tvPayType);
        tvSeat = findViewById(R.id.tvSeat);
        btnCheck = findViewById(R.id.btnCheck);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_qrcode_check_info;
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
        toolbar.setTitle("票码信息");

        code = getIntent().getStringExtra("code");
        // Stays disabled until a successful lookup has worked out how many tickets remain; if the
        // lookup fails or returns no data, it is never enabled.
        btnCheck.setEnabled(false);
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in addition to the disabled state, so this listener never sends a zero
                // or negative count.
                if (leftCount > 0) {
                    ticket_check(code, leftCount);
                }
            }
        });
        order_check(code);
    }

    private void showInfo(ApiOrderCheckEntity entity) {
        tvTitle.setText(entity.getTitle());
        tvSpec.setText(entity.getSpecName());
        showCount(entity.getTicketNum(), entity.getCheckCount());
        tvPayType.setText(entity.getPayWayTitle());
        // A blank seat number hides the row instead of showing an empty line.
        tvSeat.setVisibility(StringUtils.isSpace(entity.getSeatNum()) ? View.GONE : View.VISIBLE);
        tvSeat.setText(entity.getSeatNum());
        // The cover is loaded only for a non-blank URL; otherwise ivCover keeps what the layout
        // shows.
        if (!StringUtils.isSpace(entity.getCover())) {
            GlideUtil.getInstance().loadImage(ivCover, entity.getCover());
        }
    }

    private void showCount(int ticketNum, int checkCount) {
        // Example: ticketNum 5 and checkCount 2 give leftCount 3, so the button is enabled and
        // reads "核销 3 张". Values of 5 and 5 give 0, so it is disabled and reads "已全部核销". Any
        // result below 1 is treated like 0.
        leftCount = ticketNum - checkCount;
        tvNumber.setText("共 " + ticketNum + " 张，已核销 " + checkCount + " 张");
        btnCheck.setEnabled(leftCount > 0);
        btnCheck.setText(leftCount > 0 ? "核销 " + leftCount + " 张" : "已全部核销");
    }

    private void order_check(String check_code) {
        showLoading();
        ApiUtil.getProjectApi().order_check(check_code).observe(this, new BaseObserver<ApiResponse<ApiOrderCheckEntity>>(new BaseObserverCallBack<ApiResponse<ApiOrderCheckEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiOrderCheckEntity> data) {
                // A success without data leaves the fields empty and the button disabled.
                if (data.getData() != null) {
                    showInfo(data.getData());
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                // The error also replaces the title, so it stays visible after the toast fades.
                tvTitle.setText(msg);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Pairs with the showLoading call at the start of the request.
                showSuccess();
            }
        }));
    }

    private void ticket_check(final String check_code, int count) {
        showLoading();
        // Disabled before sending so further taps cannot submit another check-in while this one is
        // pending; each reply path below restores it from leftCount.
        btnCheck.setEnabled(false);
        // check_type 1：按张数核销
        ApiUtil.getProjectApi().ticket_check(check_code, 1, count).observe(this, new BaseObserver<ApiResponse<ApiOrderTicketCheckEntity>>(new BaseObserverCallBack<ApiResponse<ApiOrderTicketCheckEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiOrderTicketCheckEntity> data) {
                YixiToastUtils.toast_success(mContext, "核销成功", Toast.LENGTH_SHORT);
                // 本页的张数按核销接口的回答刷新，返回本页时不再是核销前的数字
                ApiOrderTicketCheckEntity entity = data.getData();
                if (entity != null) {
                    // Takes the counts from the check-in reply, so leftCount and the button follow
                    // the server after the check; for example, a reply of 5 tickets with 5 checked
                    // turns the button off.
                    showCount(entity.getTicketNum(), entity.getCheckCount());
                } else {
                    // With no counts in the reply, the previous leftCount is kept and the button
                    // is restored from it.
                    btnCheck.setEnabled(leftCount > 0);
                }
                // The result screen opens only after the counts here have been updated, and it
                // gets the same code.
                RouterUtil.launchQrCodeCheckTicket(check_code);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                // A failed check leaves leftCount unchanged, so the button comes back as it was
                // before the tap.
                btnCheck.setEnabled(leftCount > 0);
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
