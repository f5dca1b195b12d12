/*
 * Confirmation screen shown after buying exchange coupons. onCreate sets the toolbar, shows the
 * payment channel from an int extra, and fills the title, spec, coupon count, price and cover from
 * a serializable bean carried inside a nested Bundle extra. The exchange button opens the
 * gift-exchange page and closes this screen.
 */
package com.selderia.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiOrderWanxiangEntity;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 兑换券购买成功：商品、规格、兑换券数量与金额，可去兑换礼品
 */
public class OrderPayCouponOKAc extends BaseAc {
    private static final String TAG = "yixiAndroid:OrderPayCouponOKAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivCover;
    TextView tvTitle;
    TextView tvSpec;
    TextView tvNumber;
    TextView tvPrice;
    TextView tvPayType;
    RoundButton btnExchange;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        ivCover = findViewById(R.id.ivCover);
        tvTitle = findViewById(R.id.tvTitle);
        tvSpec = findViewById(R.id.tvSpec);
        tvNumber = findViewById(R.id.tvNumber);
        tvPrice = findViewById(R.id.tvPrice);
        tvPayType = findViewById(R.id.tvPayType);
        btnExchange = findViewById(R.id.btnExchange);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_coupon_payok;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        toolbar.setTitle("购买成功");

        // Defaults to 0 when absent, which the payment line shows as WeChat. Every non-zero value,
        // not just 1, is shown as Alipay.
        int pay_type = getIntent().getIntExtra("pay_type", 0);
        // The bean travels inside the Bundle extra "bundle" under the key CouponOrderInfoBean.
        // Without that bundle, info stays null and only the payment line is filled.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ApiOrderWanxiangEntity.CouponOrderInfoBean info = bundle == null ? null
                : (ApiOrderWanxiangEntity.CouponOrderInfoBean) bundle.getSerializable("CouponOrderInfoBean");

        // 0=微信,1=支付宝
        tvPayType.setText(pay_type == 0 ? "微信支付" : "支付宝支付");
        if (info != null) {
            tvTitle.setText(info.getTitle());
            tvSpec.setText(info.getSpec_name());
            // For example, a coupon_num of 3 renders as 兑换券 3 张. The price is appended after ¥
            // exactly as the bean returns it.
            tvNumber.setText("兑换券 " + info.getCoupon_num() + " 张");
            tvPrice.setText("¥" + info.getPrice());
            // Without a cover URL, the image view keeps the layout's default content.
            if (!StringUtils.isSpace(info.getCover())) {
                GlideUtil.getInstance().loadImage(ivCover, info.getCover());
            }
        }

        //去兑换礼品
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchVipGiftExchange();
                // Finishing after the launch removes this success screen from the back stack, so
                // pressing back from the exchange page does not return here.
                finish();
            }
        });
    }
}
