/*
 * Confirmation screen shown after buying event tickets. It shows the payment channel, the event
 * details from a serializable bean in a nested Bundle, and the entry code as both text and a QR
 * image. The code comes from the ticketCode extra first, and from the bean's check_code only when
 * that extra is blank. With neither, the QR view is hidden and a hint pointing to My Orders is
 * shown. The bottom button opens the order list and closes this screen.
 */
package com.selderia.module_home.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiBitmapUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiOrderWanxiangEntity;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.widget.CustomToolbar;

/**
 * 门票购买成功：活动、场次、数量、金额与入场码
 */
public class OrderPayTicketOKAc extends BaseAc {
    private static final String TAG = "yixiAndroid:OrderPayTicketOKAc";

    CustomToolbar toolbar;
    ImageView ivBack;
    ImageView ivCover;
    TextView tvTitle;
    TextView tvSpec;
    TextView tvDate;
    TextView tvAddress;
    TextView tvNumber;
    TextView tvPrice;
    TextView tvPayType;
    TextView tvCheckCode;
    ImageView ivQRcode;
    RoundButton btnOrder;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.viewBack);
        ivCover = findViewById(R.id.ivCover);
        tvTitle = findViewById(R.id.tvTitle);
        tvSpec = findViewById(R.id.tvSpec);
        tvDate = findViewById(R.id.tvDate);
        tvAddress = findViewById(R.id.tvAddress);
        tvNumber = findViewById(R.id.tvNumber);
        tvPrice = findViewById(R.id.tvPrice);
        tvPayType = findViewById(R.id.tvPayType);
        tvCheckCode = findViewById(R.id.tvCheckCode);
        ivQRcode = findViewById(R.id.ivQRcode);
        btnOrder = findViewById(R.id.btnOrder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scene_orderok;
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
        toolbar.setTitle("购票成功");

        // Defaults to 0 when absent, which the payment line shows as WeChat. Every non-zero value
        // is shown as Alipay.
        int pay_type = getIntent().getIntExtra("pay_type", 0);
        String ticketCode = getIntent().getStringExtra("ticketCode");
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The bean is read from the "bundle" extra under the key ActivityOrderInfoBean. If that
        // bundle is missing, none of the detail rows are filled.
        ApiOrderWanxiangEntity.ActivityOrderInfoBean info = bundle == null ? null
                : (ApiOrderWanxiangEntity.ActivityOrderInfoBean) bundle.getSerializable("ActivityOrderInfoBean");

        // 0=微信,1=支付宝
        tvPayType.setText(pay_type == 0 ? "微信支付" : "支付宝支付");
        // The extra takes priority. The bean's check_code is used only when the extra is null or
        // whitespace and a bean exists.
        String code = ticketCode;
        if (info != null) {
            tvTitle.setText(info.getTitle());
            tvSpec.setText(info.getSpec_name());
            tvDate.setText(info.getActivity_date());
            tvAddress.setText(info.getActivity_address());
            // For example, a ticket_num of 4 renders as 共 4 张.
            tvNumber.setText("共 " + info.getTicket_num() + " 张");
            tvPrice.setText("¥" + info.getPrice());
            if (!StringUtils.isSpace(info.getCover())) {
                GlideUtil.getInstance().loadImage(ivCover, info.getCover());
            }
            if (StringUtils.isSpace(code)) {
                code = info.getCheck_code();
            }
        }
        if (!StringUtils.isSpace(code)) {
            tvCheckCode.setText(code);
            // The same code is shown as text and encoded into a black QR bitmap. A null bitmap
            // leaves the image view untouched but still visible.
            Bitmap bitmap = YixiBitmapUtils.create2DCode(code, Color.BLACK);
            if (bitmap != null) {
                ivQRcode.setImageBitmap(bitmap);
            }
        } else {
            // With no code from either source, the QR view is removed from the layout and the code
            // text is replaced by a hint.
            ivQRcode.setVisibility(View.GONE);
            tvCheckCode.setText("入场码可在“我的订单”中查看");
        }

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchMyOrder();
                // Finishing after the launch means pressing back from the order list does not
                // return to this success screen.
                finish();
            }
        });
    }
}
