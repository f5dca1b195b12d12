/*
 * Shows the detail screen for one order. onCreate reads the order id, buy type, category and an
 * optional note from the launching Intent, hides every optional section, and then calls
 * order_detail. order_detail fetches the order and passes its item to showItem. showItem fills the
 * header, price, type, payment and time rows, and re-shows only the sections the item has data
 * for: the gift row for order_type 1, the period row when an activity date exists, the express
 * block when either express field is set, and the entry-code block with a QR image when a check
 * code exists.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiBitmapUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiOrderDetailEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * 订单详情：商品、金额、支付方式、订单号与时间；实物订单显示收货/快递，活动订单显示入场码
 */
public class MyOrderInfoAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MyOrderInfoAc";

    /**
     * showItem indexes this table directly with the item's pay_way. It reads only entries 1
     * through 10 (the length is 11), so any other pay_way takes the fallback branch and slot 0 is
     * never read.
     */
    private static final String[] PAY_WAYS = new String[]{"", "微信公众号支付", "微信支付", "支付宝支付", "支付宝手机网站支付", "余额支付", "微信H5支付", "微信PC支付", "支付宝PC支付", "小程序支付", "IAP支付"};

    CustomToolbar toolbar;
    ImageView ivBack;
    TextView viewText;
    LinearLayoutCompat llFrameOrderTitle;
    ImageView ivOrder;
    TextView tvOrderTitle;
    TextView tvOrderSubTitle;
    TextView tvNotice;
    LinearLayoutCompat llFrameOrderList;
    LinearLayoutCompat llFramePrice;
    TextView tvPrice;
    TextView tvPayType;
    TextView tvOrderTypeTitle;
    TextView tvOrderType;
    TextView tvOrderContent;
    TextView tvOrderPayType;
    LinearLayoutCompat llFrameOrderPeriod;
    TextView tvOrderPeriod;
    LinearLayoutCompat llFrameGift;
    TextView tvOrderNo;
    TextView tvOrderNoCopy;
    TextView tvOrderDateCreate;
    TextView tvOrderDatePayDate;
    LinearLayoutCompat llFrameOrderPayDate;
    LinearLayoutCompat llFrameAddress;
    TextView tvAddressTitle;
    TextView tvAddressCompany;
    TextView tvOrderExpressNum;
    TextView tvAddressNoCopy;
    ImageView ivBanner;
    LinearLayoutCompat llFrameTicketQuan;
    ImageView ivCover;
    TextView tvCodeTitle;
    TextView tvCodeSubtitle;
    TextView tvCodeNumber;
    ImageView ivQRcode;
    TextView tvCode1;

    /**
     * Captured in onCreate so the anonymous click listeners and the network callback have a
     * Context for toasts and clipboard copies.
     */
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_myorder_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The status bar mode is chosen from the app's dark-mode state each time the screen is
        // created.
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
        toolbar.setTitle("订单详情");
        viewText.setVisibility(View.GONE);
        ivBanner.setVisibility(View.GONE);

        // A missing extra defaults to 0. The three ints go to order_detail unchanged, and this
        // screen does no checking of them.
        int order_id = getIntent().getIntExtra("order_id", 0);
        int buy_type = getIntent().getIntExtra("buy_type", 0);
        int order_cate = getIntent().getIntExtra("order_cate", 0);
        String note = getIntent().getStringExtra("note");
        // A null, empty or whitespace-only note hides the notice line. The text is assigned either
        // way.
        tvNotice.setVisibility(StringUtils.isSpace(note) ? View.GONE : View.VISIBLE);
        tvNotice.setText(note);

        // Every optional section starts hidden, so showItem only has to turn on the ones the item
        // supports. If the request fails or returns no item, they stay hidden.
        llFrameAddress.setVisibility(View.GONE);
        llFrameTicketQuan.setVisibility(View.GONE);
        llFrameGift.setVisibility(View.GONE);
        llFrameOrderPeriod.setVisibility(View.GONE);

        order_detail(order_id, buy_type, order_cate);
    }

    /**
     * Called only from the success path of order_detail. It fills the whole screen from one item,
     * and its sections are independent, so an item can show the express block and the entry-code
     * block together.
     */
    private void showItem(final ApiOrderDetailEntity.ItemBean item) {
        // When the preferred field is blank (null or whitespace), the title falls back to name and
        // the subtitle falls back to creator.
        tvOrderTitle.setText(StringUtils.isSpace(item.getTitle()) ? item.getName() : item.getTitle());
        tvOrderSubTitle.setText(StringUtils.isSpace(item.getSpec_name()) ? item.getCreator() : item.getSpec_name());
        if (!StringUtils.isSpace(item.getCover())) {
            GlideUtil.getInstance().loadImage(ivOrder, item.getCover());
        }
        // A null pay price shows as ¥0. Otherwise the raw value is appended, so a value of 12.5
        // shows ¥12.5.
        tvPrice.setText("¥" + (item.getPay_price() == null ? "0" : item.getPay_price()));
        tvPayType.setText(item.getStatusText());

        tvOrderTypeTitle.setText("订单类型");
        // order_type 1 is labelled as a gift and every other value as a purchase. The same test
        // drives the gift row visibility a few lines below.
        tvOrderType.setText(item.getOrder_type() == 1 ? "赠送" : "购买");
        tvOrderContent.setText(item.getTitle());
        // The bounds check keeps the array access in range. For example, pay_way 3 selects
        // PAY_WAYS[3], while 0, negative values, or 11 and above skip the lookup.
        tvOrderPayType.setText(item.getPay_way() > 0 && item.getPay_way() < PAY_WAYS.length ? PAY_WAYS[item.getPay_way()] : "");
        llFrameGift.setVisibility(item.getOrder_type() == 1 ? View.VISIBLE : View.GONE);

        // The period row appears only when an activity date is present. A null address is replaced
        // before concatenation, so the row never reads "null"; the date is then followed by a
        // trailing space.
        if (!StringUtils.isSpace(item.getActivity_date())) {
            llFrameOrderPeriod.setVisibility(View.VISIBLE);
            tvOrderPeriod.setText(item.getActivity_date() + " " + (item.getActivity_address() == null ? "" : item.getActivity_address()));
        }

        tvOrderNo.setText(item.getOrder_num());
        // The listener captures this item, so the copy button always copies the number shown from
        // this load.
        tvOrderNoCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(item.getOrder_num(), mContext);
                YixiToastUtils.toast(mContext, "复制成功", Toast.LENGTH_SHORT, false);
            }
        });
        tvOrderDateCreate.setText(item.getCreated());
        // The pay-date row is hidden whenever pay_time is blank, for example for an unpaid order.
        llFrameOrderPayDate.setVisibility(StringUtils.isSpace(item.getPay_time()) ? View.GONE : View.VISIBLE);
        tvOrderDatePayDate.setText(item.getPay_time());

        //实物：收货地址与快递
        if (!StringUtils.isSpace(item.getExpress_num()) || !StringUtils.isSpace(item.getExpress_company())) {
            // Either express field alone is enough to show this block, so the company or the
            // number may still be blank here.
            llFrameAddress.setVisibility(View.VISIBLE);
            tvAddressTitle.setText("快递信息");
            tvAddressCompany.setText(item.getExpress_company());
            tvOrderExpressNum.setText(item.getExpress_num());
            tvAddressNoCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtils.copyText(item.getExpress_num(), mContext);
                    YixiToastUtils.toast(mContext, "复制成功", Toast.LENGTH_SHORT, false);
                }
            });
        }

        //活动门票：入场码
        if (!StringUtils.isSpace(item.getCheck_code())) {
            // The entry-code block shows only when a check code exists. It reuses the item's cover
            // and title alongside the code.
            llFrameTicketQuan.setVisibility(View.VISIBLE);
            if (!StringUtils.isSpace(item.getCover())) {
                GlideUtil.getInstance().loadImage(ivCover, item.getCover());
            }
            tvCodeTitle.setText(item.getTitle());
            tvCodeSubtitle.setText(item.getSpec_name());
            // For example, a ticket_num of 2 renders as 共 2 张.
            tvCodeNumber.setText("共 " + item.getTicket_num() + " 张");
            tvCode1.setText(item.getCheck_code());
            // The check code is encoded into a black QR bitmap. If generation returns null, the
            // image view keeps whatever it had before.
            Bitmap bitmap = YixiBitmapUtils.create2DCode(item.getCheck_code(), Color.BLACK);
            if (bitmap != null) {
                ivQRcode.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Observes the request's LiveData with this activity as lifecycle owner, so the callbacks are
     * tied to this screen's lifecycle.
     */
    private void order_detail(int order_id, int buy_type, int order_cate) {
        showLoading();
        ApiUtil.getProjectApi().order_detail(order_id, buy_type, order_cate).observe(this, new BaseObserver<ApiResponse<ApiOrderDetailEntity>>(new BaseObserverCallBack<ApiResponse<ApiOrderDetailEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiOrderDetailEntity> data) {
                // A response without data or without an item leaves the screen showing only the
                // parts set up in onCreate.
                if (data.getData() != null && data.getData().getItem() != null) {
                    showItem(data.getData().getItem());
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                // Clears the loading overlay raised by showLoading at the start of order_detail.
                // The super call keeps the base callback's own finish handling.
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
