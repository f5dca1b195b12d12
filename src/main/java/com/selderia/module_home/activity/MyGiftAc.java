/*
 * Confirmation screen shown after a gift order has been paid. Views are bound by id in
 * initXMLVriables. onCreate sets up the toolbar, picks a heading from the buy_type Intent extra
 * and wires a button that opens the order list.
 */
package com.selderia.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 赠送订单支付完成：提示去“我的订单-赠送”中把礼物分享给好友
 */
public class MyGiftAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MyGiftAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvTip;
    RoundButton btnOrder;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTip = findViewById(R.id.tvTip);
        btnOrder = findViewById(R.id.btnOrder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_myorder_gift;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        // null is passed where the other screens pass a right-side view.
        toolbar.initEvents(ivBack, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("赠送成功");

        // A missing extra gives 0. Values 3 to 5 select the member gift heading and anything else
        // the general one: 4 gives 会员礼物已购买, while 2 gives 礼物已购买.
        int buy_type = getIntent().getIntExtra("buy_type", 0);
        tvTitle.setText(buy_type >= 3 && buy_type <= 5 ? "会员礼物已购买" : "礼物已购买");
        tvTip.setText("可在“我的订单-赠送”中把礼物分享给好友，好友领取后即可使用。");
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMyOrder();
                // Finishing after launching the order list removes this confirmation, so pressing
                // back from the orders does not return here.
                finish();
            }
        });
    }
}
