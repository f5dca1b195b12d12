/*
 * Runs the checkout screen for three kinds of purchase, chosen by intent extras: a redeemable
 * coupon, an event ticket, or a package order. On create it asks the server for the coupon's or
 * ticket's unpaid details, or the package's settlement details. On the UI thread it then fills in
 * rules, price and item, plus the delivery address for packages that need one. Tapping pay creates
 * an order with the chosen channel and hands the returned charge to the WeChat or Alipay SDK. A
 * success report from either SDK leads, one second later, to a server status check that may retry
 * once, then closes the screen and may open a follow-up page.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.PayOrderRulesAdapter;
import com.selderia.module_home.dialog.AddressEditDialog;
import com.selderia.module_home.dialog.PaySuccessDialog;
import com.selderia.module_home.utils.PayResult;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.ApiActivityUnpaidEntity;
import com.jalromex.module_base.base_api.res_data.ApiCouponUnpaidEntity;
import com.jalromex.module_base.base_api.res_data.ApiOrderWanxiangEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangOrderEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangSettlementEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance serves all three purchase kinds; the flags read in beforeOnCreate decide
 * which load, render and order methods run.
 */
public class OrderPayAc extends BaseAc {
    private static final String TAG = "lumenAndroid:OrderPayAc";

    /**
     * onCreate and the render methods use these views without null checks, so each id bound here
     * must exist in every layout getLayoutId can return; views found in only some layouts are
     * looked up later and null-checked.
     */
    CustomToolbar toolbar;
    ImageView ivBack;
    TextView tvBtnPay;
    ImageView ivOrder;
    TextView tvOrderTitle;
    TextView tvOrderSubTitle;
    TextView tvOrderOrignPrice;
    TextView tvOrderPrice;
    TextView tvOrderPriceTag;
    TextView tvPrice;
    ImageView ivCheckWx;
    ImageView ivCheckAli;
    LinearLayoutCompat llFrameWx;
    LinearLayoutCompat llFrameAli;
    View viewLine;
    TextView tvAddressTitle;
    TextView tvAddressSubTitle;
    ImageView ivEdit;
    LinearLayoutCompat llAddress;
    RecyclerView tvRules;

    /**
     * Together with isCoupons this picks the layout, the load call and the order call; wherever
     * both are checked, isCoupons is tested first and wins.
     */
    private boolean isTicket = false; // 门票订购
    /**
     * Sent by both the coupon and the ticket paths, for loading details and for creating the
     * order.
     */
    private int spec_id = 0; // 票种id
    private int ticket_num = 1; // 门票数量
    /**
     * Only passed to the ticket order call; the other paths never read it.
     */
    private int order_id = 0; // 活动订单id
    /**
     * Set as a side effect of getLayoutId; initChoiceUI and setNumberAndPrice do nothing while it
     * is false.
     */
    private boolean isChoiceNumber = false; // 神仙套装支持选择套装数量

    private boolean isCoupons = false; // 兑换券


    int order_type; // 订单类型:0=购买,1=赠送
    /**
     * Defaults to 4 from the extras; the ticket path overwrites it with the value the server
     * returns.
     */
    int buy_type; // 购买项目类型
    int wanxiang_id; // 万象套餐id

    private Context mContext;
    /**
     * Stays null until the settlement call succeeds, and every package render method returns early
     * while it is null.
     */
    ApiWanxiangSettlementEntity wanxiangSettlementEntity;
    ApiActivityUnpaidEntity ticketUnpaidEntity; // 门票结算接口
    ApiCouponUnpaidEntity apiCouponUnpaidEntity; // 兑换券结算接口
    /**
     * Written by whichever order call succeeds last; both payment-result paths read its item's
     * order number for the status check.
     */
    ApiWanxiangOrderEntity orderEntity; // 订单接口

    /**
     * Filled either by the default-address request or by the edit dialog; startPay needs a
     * non-blank name and mobile in it when the address row is shown.
     */
    AddressEntity mAddressEntity;


    /**
     * Only the value 1 has an effect: after a confirmed payment it also opens the order list.
     */
    int go_next = 0; //  0:默认，1:跳到订单列表
    /**
     * The default of 1 is replaced at once, because onCreate calls setPayType(0) before any click.
     */
    int pay_type = 1; // 0=微信,1=支付宝
    /**
     * Starts from the intent extra and is later replaced by the settlement response, so setPayType
     * sees whichever value is current when it runs.
     */
    boolean wx_pay_enable = true; // 是否可用微信支付

    /**
     * Changed only by the plus and minus buttons of the number layout, and sent with the package
     * order request.
     */
    private int buy_number = 1; // 购买数量
    /**
     * Replaced by the server's maximum in initChoiceUI; the local default of 10 applies only until
     * then.
     */
    private int max_buy_number = 10; // 最大的可选购买数量


    /**
     * Binds the shared views once; the number-picker controls are not bound here because they
     * exist only in the number layout.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvBtnPay = findViewById(R.id.tvBtnPay);
        ivOrder = findViewById(R.id.ivOrder);
        tvOrderTitle = findViewById(R.id.tvOrderTitle);
        tvOrderSubTitle = findViewById(R.id.tvOrderSubTitle);
        tvOrderOrignPrice = findViewById(R.id.tvOrderOrignPrice);
        tvOrderPrice = findViewById(R.id.tvOrderPrice);
        tvOrderPriceTag = findViewById(R.id.tvOrderPriceTag);
        tvPrice = findViewById(R.id.tvPrice);
        ivCheckWx = findViewById(R.id.ivCheckWx);
        ivCheckAli = findViewById(R.id.ivCheckAli);
        llFrameWx = findViewById(R.id.llFrameWx);
        llFrameAli = findViewById(R.id.llFrameAli);
        viewLine = findViewById(R.id.viewLine);
        tvAddressTitle = findViewById(R.id.tvAddressTitle);
        tvAddressSubTitle = findViewById(R.id.tvAddressSubTitle);
        ivEdit = findViewById(R.id.ivEdit);
        llAddress = findViewById(R.id.llAddress);
        tvRules = findViewById(R.id.tvRules);
    }

    /**
     * Reads isCoupons, isTicket and buy_type, so it gives the right layout only when the extras
     * have already been read. For example, isCoupons true yields the ticket layout even when
     * isTicket is false, and buy_type 23 with both flags false yields the number layout.
     */
    @Override
    protected int getLayoutId() {
        // This assignment is the only place isChoiceNumber is set, so it is set even when a coupon
        // or ticket layout is returned.
        isChoiceNumber = buy_type == 23; // 23=神仙套装,可选择购买数量
        if (isCoupons) {
            return R.layout.ac_pay_order_ticket;
        } else {
            if (isTicket) {
                return R.layout.ac_pay_order_ticket;
            } else {
                if (isChoiceNumber) {
                    return R.layout.ac_pay_order_number;
                }
                return R.layout.ac_pay_order;
            }
        }
    }

    /**
     * Copies every extra into fields before the layout is chosen; missing extras fall back to
     * ticket_num 1, buy_type 4 and WeChat enabled.
     */
    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        isCoupons = getIntent().getBooleanExtra("isCoupons", false);
        isTicket = getIntent().getBooleanExtra("isTicket", false);
        spec_id = getIntent().getIntExtra("spec_id", 0);
        ticket_num = getIntent().getIntExtra("ticket_num", 1);
        order_id = getIntent().getIntExtra("order_id", 0);

        order_type = getIntent().getIntExtra("order_type", 0);
        buy_type = getIntent().getIntExtra("buy_type", 4);
        wanxiang_id = getIntent().getIntExtra("wanxiang_id", 0);

        go_next = getIntent().getIntExtra("go_next",0);
        wx_pay_enable = getIntent().getBooleanExtra("wx_pay_enable",true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a Context for the anonymous callbacks below, which cannot use this for the
        // activity.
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
        toolbar.setTitle("支付订单");
        tvBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket-specific analytics event fires only for buy_type 22, which on the
                // ticket path comes from the server response.
                if (buy_type == 22) { // 22=门票
                    MobclickAgent.onEvent(mContext, "v_5_1_0_event_xianchang_order_pay");
                }
                startPay();
            }
        });
        // Registration lets onBaseEvent receive the WeChat payment result; the isRegistered guard
        // avoids registering twice, and onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "event_orderpage_address_click"); // 纸质地址点击
                showAddressEditDialog();
            }
        });

        // 支付方式
        setPayType(0);
        // Each payment row selects its channel; when WeChat is disabled, setPayType forces Alipay
        // whatever row is tapped.
        llFrameWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayType(0);
            }
        });
        llFrameAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPayType(1);
            }
        });

        // Same precedence as getLayoutId, so the loaded data always matches the inflated layout.
        if (isCoupons) {
            coupon_unpaid(mContext, spec_id);
        } else {
            if (isTicket) {
                activity_unpaid(mContext, spec_id, ticket_num);
            } else {
                wanxiang_settlement(mContext, order_type, buy_type, wanxiang_id);
            }
        }
    }

    /**
     * Runs only after the settlement data and order_price are set, since it reads the server's
     * maximum and ends by rendering the total.
     */
    private void initChoiceUI() {
        if (!isChoiceNumber) {
            return;
        }
        // With a server maximum of 3 and buy_number at 3, a tap on plus shows the stock toast
        // instead of counting up; a maximum of 0 or less makes the first tap show it.
        max_buy_number = wanxiangSettlementEntity.getMax_buy_count(); // 设置最大可选数量
        LinearLayoutCompat llFrameBtnMinus = findViewById(R.id.llFrameBtnMinus);
        LinearLayoutCompat llFrameBtnAdd = findViewById(R.id.llFrameBtnAdd);

        // These buttons exist only in the number layout, hence the null checks.
        if (llFrameBtnMinus != null) {
            llFrameBtnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never goes below 1, so a tap on minus at 1 does nothing.
                    if (buy_number > 1) {
                        buy_number--;
                        setNumberAndPrice();
                    }
                }
            });
        }

        if (llFrameBtnAdd != null) {
            llFrameBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buy_number < max_buy_number) {
                        buy_number++;
                        setNumberAndPrice();
                    } else {
                        YixiToastUtils.toast(mContext,"超过库存，请重新选择件数",Toast.LENGTH_SHORT,false);
                    }
                }
            });
        }

        // Renders the starting count of 1 once the listeners are in place.
        setNumberAndPrice();
    }

    /**
     * Redraws the count, the summary line and both totals from buy_number and the unit price
     * chosen in initPrice.
     */
    private void setNumberAndPrice() {
        if (!isChoiceNumber) {
            return;
        }
        TextView tvNumber = findViewById(R.id.tvNumber);
        TextView tvNumberTitle = findViewById(R.id.tvNumberTitle);
        TextView tvNumberPrice = findViewById(R.id.tvNumberPrice);

        if (tvNumber != null) {
            tvNumber.setText(buy_number + "");
        }
        if (tvNumberTitle != null) {
            tvNumberTitle.setText("共" + buy_number + "件，总计：");
        }
        // Integer multiplication of the unit price: an order_price of 129 with buy_number 3 gives
        // "¥387".
        String number_price = "¥" + order_price * buy_number;
        if (tvNumberPrice != null) {
            tvNumberPrice.setText(number_price);
        }
        // The bottom total is overwritten too, replacing the single-unit price that initPrice
        // wrote there.
        tvPrice.setText(number_price);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks when the page became visible; onPause subtracts this to get the viewing time.
        page_start = System.currentTimeMillis();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    long page_start = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // For example, resumed at 10,000 ms and paused at 25,500 ms gives a page_time of 15,500
        // ms.
        long now = System.currentTimeMillis();
        long page_time = now - page_start;
        Map<String, Object> data = new HashMap<>();
        data.put("page_time", page_time); // 页面浏览时长(长整形)
        YixiUmengUtils.onEventObject(this, "pv_payorder", data);
    }

    private void startPay() {
        // The address row's visibility is the only signal: initAddress shows it for packages that
        // need delivery, while the ticket and coupon renderers hide it.
        boolean booleanNeedAddress = llAddress.getVisibility() == View.VISIBLE; // 是否需要地址信息
        String address = "";
        if (booleanNeedAddress) {
            // Same completeness test as initAddressContent, so the placeholder text and this toast
            // appear in the same cases.
            if (mAddressEntity == null || StringUtils.isSpace(mAddressEntity.getName()) || StringUtils.isSpace(mAddressEntity.getMobile())) {
                YixiToastUtils.toast(mContext, "缺少地址信息", Toast.LENGTH_SHORT, true);
                return;
            }
            // The address goes to the server as a JSON string; if building it fails, an empty
            // string is sent instead of stopping the payment.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("province", mAddressEntity.getProvince());
                jsonObject.put("city", mAddressEntity.getCity());
                jsonObject.put("name", mAddressEntity.getName());
                jsonObject.put("district", mAddressEntity.getDistrict());
                jsonObject.put("mobile", mAddressEntity.getMobile());
                jsonObject.put("address", mAddressEntity.getAddress());
                address = jsonObject.toString();
            } catch (JSONException e) {
                Log.i(TAG, "collection_delete JSONException:" + e.toString());
                address = "";
            }
        }

        // Any pay_type other than 1 maps to the WeChat value.
        String pay_type_value = ""; // 0:wx_app,1:ali_app
        if (pay_type == 1) {
            pay_type_value = "ali_app";
        } else {
            pay_type_value = "wx_app";
        }

        // Maps buy_type to an analytics label; a buy_type not listed leaves the buytype key out of
        // the event.
        Map<String, Object> data = new HashMap<>();
        if (buy_type == 1) {
            data.put("buytype", "连续包季");
        }
        if (buy_type == 2) {
            data.put("buytype", "连续包年");
        }
        if (buy_type == 3) {
            data.put("buytype", "季度");
        }
        if (buy_type == 4) {
            data.put("buytype", "年度");
        }
        if (buy_type == 5) {
            data.put("buytype", "年度尊享");
        }
        if (buy_type == 11) {
            data.put("buytype", "单课");
        }
        if (buy_type == 12) {
            data.put("buytype", "组合课");
        }
        if (buy_type == 13) {
            data.put("buytype", "实物加课程");
        }
        if (buy_type == 14) {
            data.put("buytype", "实物");
        }
        if (buy_type == 21) {
            data.put("buytype", "红本");
        }
        if (buy_type == 22) {
            data.put("buytype", "购票");
        }
        if (buy_type == 23) {
            data.put("buytype", "青禾 · 神仙套装");
        }
        if (buy_type == 24) {
            data.put("buytype", "兑换券");
        }
        data.put("ordertype", order_type == 0 ? "购买" : "赠送");
        data.put("wanxiangid", wanxiang_id);
        if (pay_type_value.contentEquals("wx_app")) {
            data.put("channel", "微信");
        }
        if (pay_type_value.contentEquals("ali_app")) {
            data.put("channel", "支付宝");
        }
        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_pay_conform_click", data); // v_5_0_4_event_pay_conform_click 确认支付按钮
        // Same precedence as the load step. Only the package order carries the address and
        // buy_number; the ticket and package calls pass an empty token, and the package call
        // passes an empty remark.
        if (isCoupons) {
            order_coupon(mContext, pay_type_value, spec_id);
        } else {
            if (isTicket) {
                order_ticket(mContext, pay_type_value, "", order_id, spec_id, ticket_num);
            } else {
                order_wanxiang(mContext, pay_type_value, "", wanxiang_id, order_type, buy_type, address, "");
            }
        }

    }

    private void showPaySuccessDialog() {
        final View view = View.inflate(this, R.layout.dialog_pay_success, null);
        //获取自定义的style，注意这里的参数是R.style，原有的theme有其他参数，要注意
        PaySuccessDialog dialog = new PaySuccessDialog(this, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        long w = metrics.widthPixels;
        long h = metrics.heightPixels;
        int t;
        if (C.isPadLandscape(view.getContext())) {
            t = SizeUtils.dp2px(100);
        } else {
            t = (int) (w * 9 / 16);
        }
        params.width = (int) (w * 1
                * 1);
        params.height = (int) (h * 1 - t);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        dialog.show();
    }

    private void showAddressEditDialog() {
        // The dialog reports the chosen address through the listener; it is stored and the row
        // redrawn on the UI thread.
        final View view = View.inflate(this, R.layout.layout_dialog_address, null);
        //获取自定义的style，注意这里的参数是R.style，原有的theme有其他参数，要注意
        AddressEditDialog dialog = new AddressEditDialog(this, com.jalromex.module_base.R.style.DialogTheme, true, new AddressEditDialog.OnEventListener() {
            @Override
            public void setAddress(AddressEntity addressEntity) {
                mAddressEntity = addressEntity;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAddressContent();
                    }
                });
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Width is the full screen. On a 1080 by 2340 phone, t is 1080 * 9 / 16 = 607 after
        // integer division, so the height is 2340 - 607 = 1733 pixels, anchored at the bottom.
        long w = metrics.widthPixels;
        long h = metrics.heightPixels;
        int t;
        if (C.isPadLandscape(view.getContext())) {
            t = SizeUtils.dp2px(100);
        } else {
            t = (int) (w * 9 / 16);
        }
        params.width = (int) (w * 1
                * 1);
        params.height = (int) (h * 1 - t);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Fills cover, title and creator, then decides from the settlement whether the address row is
     * shown and loaded.
     */
    private void initContent() {
        if (wanxiangSettlementEntity == null) {
            return;
        }
        // 初始化内容项
        if (!StringUtils.isSpace(wanxiangSettlementEntity.getCover())) {
            GlideUtil.getInstance().loadRoundImage(ivOrder, wanxiangSettlementEntity.getCover(), SizeUtils.dp2px(4));
        }
        tvOrderTitle.setText(wanxiangSettlementEntity.getTitle());
        tvOrderSubTitle.setText(wanxiangSettlementEntity.getCreator());

        // 初始化收货地址
        initAddress(wanxiangSettlementEntity.getIs_need_address() == 1);
    }

    /**
     * Ticket items use the spec name as the subtitle and never ask for an address.
     */
    private void initContentTicket() {
        if (ticketUnpaidEntity == null) {
            return;
        }
        // 初始化内容项
        if (!StringUtils.isSpace(ticketUnpaidEntity.getCover())) {
            GlideUtil.getInstance().loadRoundImage(ivOrder, ticketUnpaidEntity.getCover(), SizeUtils.dp2px(4));
        }
        tvOrderTitle.setText(ticketUnpaidEntity.getTitle());
        tvOrderSubTitle.setText(ticketUnpaidEntity.getSpec_name());

        // 门票不需要收货地址
        llAddress.setVisibility(View.GONE);
    }

    /**
     * Coupon items take their title from the spec name, use a fixed subtitle and never ask for an
     * address.
     */
    private void initContentCoupon() {
        if (apiCouponUnpaidEntity == null) {
            return;
        }
        // 初始化内容项
        if (!StringUtils.isSpace(apiCouponUnpaidEntity.getCover())) {
            GlideUtil.getInstance().loadRoundImage(ivOrder, apiCouponUnpaidEntity.getCover(), SizeUtils.dp2px(4));
        }
        tvOrderTitle.setText(apiCouponUnpaidEntity.getSpecName());
        tvOrderSubTitle.setText("云台");

        // 兑换券不需要收货地址
        llAddress.setVisibility(View.GONE);
    }

    /**
     * The visibility set here is what startPay later reads to decide whether an address is
     * required.
     */
    private void initAddress(boolean booleanNeedAddress) {
        llAddress.setVisibility(booleanNeedAddress ? View.VISIBLE : View.GONE);
        if (booleanNeedAddress) {
            address(); // 获取默认的收货地址
        }
    }

    private void initAddressContent() {
        // A missing entity, or a blank name or mobile, shows the grey prompt and clears the detail
        // line.
        if (mAddressEntity == null || StringUtils.isSpace(mAddressEntity.getName()) || StringUtils.isSpace(mAddressEntity.getMobile())) {
            tvAddressTitle.setText("请输入收货地址信息");
            tvAddressTitle.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            tvAddressSubTitle.setText("");
            return;
        }
        String address_title = mAddressEntity.getName() + "  " + mAddressEntity.getMobile();
        tvAddressTitle.setText(address_title);
        tvAddressTitle.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        // Province, city and district run together with no separator, then one space, then the
        // street line.
        String address_content = mAddressEntity.getProvince() + mAddressEntity.getCity() + mAddressEntity.getDistrict() + " " + mAddressEntity.getAddress();
        tvAddressSubTitle.setText(address_content);
    }

    private void initRules() {
        if (wanxiangSettlementEntity == null) {
            return;
        }
        // Each notice string becomes one row of the vertical rules list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < wanxiangSettlementEntity.getNotice().size(); i++) {
            list.add(wanxiangSettlementEntity.getNotice().get(i));
        }
        // 设置布局管理器为一个垂直滚动的列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvRules.setLayoutManager(layoutManager);
        // 设置适配器
        PayOrderRulesAdapter paySettingAdapter = new PayOrderRulesAdapter(list);
        tvRules.setAdapter(paySettingAdapter);
    }

    private void initRulesTicket() {
        if (ticketUnpaidEntity == null) {
            return;
        }
        // Same list set-up as the package rules, fed from the ticket's notices.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ticketUnpaidEntity.getNotice().size(); i++) {
            list.add(ticketUnpaidEntity.getNotice().get(i));
        }
        // 设置布局管理器为一个垂直滚动的列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvRules.setLayoutManager(layoutManager);
        // 设置适配器
        PayOrderRulesAdapter paySettingAdapter = new PayOrderRulesAdapter(list);
        tvRules.setAdapter(paySettingAdapter);
    }

    private void initRulesCoupon() {
        if (apiCouponUnpaidEntity == null) {
            return;
        }
        // Same list set-up, fed from the coupon's notices.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < apiCouponUnpaidEntity.getNotice().size(); i++) {
            list.add(apiCouponUnpaidEntity.getNotice().get(i));
        }
        // 设置布局管理器为一个垂直滚动的列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvRules.setLayoutManager(layoutManager);
        // 设置适配器
        PayOrderRulesAdapter paySettingAdapter = new PayOrderRulesAdapter(list);
        tvRules.setAdapter(paySettingAdapter);
    }

    /**
     * Unit price of the package; stays 0 on the ticket and coupon paths, which show server prices
     * directly.
     */
    int order_price = 0; // 最终支付订单的单价
    /**
     * Picks the price a member or non-member pays, shows the struck-through original and a tag
     * when that price is lower, and stores it in order_price.
     */
    private void initPrice() {
        if (wanxiangSettlementEntity == null) {
            return;
        }
        boolean isMember = C.isYixiMember();
        int new_price = 0;
        // Members pay the lowest of the member price, the sale price and the original price. A
        // sale price of 0 is ignored. If the member price is not positive, members pay the
        // lower of the sale price and the original price. For example, with an original of 199, a
        // price of 149 and a member price of 129, the member pays 129 under the "会员折扣" tag.
        if (isMember) {
            // The first result, min of original and sale price, is kept only when the member price
            // is not positive.
            new_price = wanxiangSettlementEntity.getOrigin_price();
            if (wanxiangSettlementEntity.getPrice() > 0) {
                new_price = Math.min(new_price, wanxiangSettlementEntity.getPrice());
            }
            if (wanxiangSettlementEntity.getMember_pirce() > 0) {
                int n = wanxiangSettlementEntity.getMember_pirce();
                if (wanxiangSettlementEntity.getPrice() > 0) {
                    n = Math.min(wanxiangSettlementEntity.getMember_pirce(), wanxiangSettlementEntity.getPrice());
                }
                n = Math.min(wanxiangSettlementEntity.getOrigin_price(), n);
                new_price = n;
            }
            String def_price = "";
            if (wanxiangSettlementEntity.getOrigin_price() > new_price) {
                def_price = "¥" + wanxiangSettlementEntity.getOrigin_price();
            }
            if (StringUtils.isSpace(def_price)) {
                tvOrderOrignPrice.setVisibility(View.GONE);
                tvOrderPriceTag.setVisibility(View.GONE);
            } else {
                tvOrderOrignPrice.setVisibility(View.VISIBLE);
                tvOrderPriceTag.setVisibility(View.VISIBLE);
                String tag = "限时优惠";
                // The member tag needs an exact match. With original 199, sale 119 and member 129,
                // the result is min(129, 119) = 119, which is not 129, so the tag stays "限时优惠".
                if (new_price == wanxiangSettlementEntity.getMember_pirce()) {
                    tag = "会员折扣";
                }
                tvOrderPriceTag.setText(tag);
                tvOrderOrignPrice.setText(def_price);
                tvOrderOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            order_price = new_price;
            String new_price_str = "¥" + new_price;
            tvOrderPrice.setText(new_price_str);
            // 最终支付金额
            tvPrice.setText(new_price_str);
        } else {
            // A non-member with original 199 and sale price 0 pays 199; the original equals the
            // result, so no strike-through or tag is shown.
            new_price = wanxiangSettlementEntity.getOrigin_price();
            if (wanxiangSettlementEntity.getPrice() > 0) {
                new_price = Math.min(wanxiangSettlementEntity.getOrigin_price(), wanxiangSettlementEntity.getPrice());
            }
            String def_price = "";
            if (wanxiangSettlementEntity.getOrigin_price() > new_price) {
                def_price = "¥" + wanxiangSettlementEntity.getOrigin_price();
            }
            if (StringUtils.isSpace(def_price)) {
                tvOrderOrignPrice.setVisibility(View.GONE);
                tvOrderPriceTag.setVisibility(View.GONE);
            } else {
                tvOrderOrignPrice.setVisibility(View.VISIBLE);
                tvOrderPriceTag.setVisibility(View.VISIBLE);
                tvOrderPriceTag.setText("限时优惠");
                tvOrderOrignPrice.setText(def_price);
                tvOrderOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            order_price = new_price;
            String new_price_str = "¥" + new_price;
            tvOrderPrice.setText(new_price_str);
            // 最终支付金额
            tvPrice.setText(new_price_str);
        }

    }

    /**
     * Shows the unit price and count, but the bottom total is the server's total price rather than
     * a local product.
     */
    private void initPriceTicket() {
        if (ticketUnpaidEntity == null) {
            return;
        }
        String new_price_str = "¥" + ticketUnpaidEntity.getPrice();
        tvOrderPrice.setText(new_price_str);
        // The count view exists only in some layouts, hence the null check.
        TextView tvOrderNumber = findViewById(R.id.tvOrderNumber);
        if(tvOrderNumber != null){
            tvOrderNumber.setText(" × " + ticketUnpaidEntity.getTicket_num() + "张");
        }
        // 最终支付金额
        tvPrice.setText("¥" + ticketUnpaidEntity.getTotalPrice());
    }

    private void initPriceCoupon() {
        if(apiCouponUnpaidEntity == null){
            return;
        }
        // A coupon is bought singly here, so the unit price is also the amount due.
        String new_price_str = "¥" + apiCouponUnpaidEntity.getPrice();
        tvOrderPrice.setText(new_price_str);
        // 最终支付金额
        tvPrice.setText(new_price_str);
    }

    /**
     * With WeChat enabled, 0 checks the WeChat row and 1 the Alipay row. With it disabled, the
     * argument is ignored: Alipay is forced and the WeChat row and its divider are hidden.
     */
    private void setPayType(int pay_type) {
        if (wx_pay_enable) {
            this.pay_type = pay_type;
            ivCheckWx.setImageDrawable(pay_type == 0 ? getResources().getDrawable(R.mipmap.icon_check_checked) : getResources().getDrawable(R.mipmap.icon_check_no));
            ivCheckAli.setImageDrawable(this.pay_type == 1 ? getResources().getDrawable(R.mipmap.icon_check_checked) : getResources().getDrawable(R.mipmap.icon_check_no));
        } else {
            this.pay_type = 1; // 强制支付宝支付
            ivCheckAli.setImageDrawable(getResources().getDrawable(R.mipmap.icon_check_checked));
            llFrameWx.setVisibility(View.GONE); // 隐藏微信支付选项
            viewLine.setVisibility(View.GONE);
        }

    }

    // 套餐生成结算信息
    private void wanxiang_settlement(Context context, int order_type, int buy_type, int wanxiang_id) {
        // Loads the package settlement, then renders it. wx_pay_enable is replaced by the server
        // flag before rendering.
        showLoading();
        ApiUtil.getProjectApi().wanxiang_settlement(order_type, buy_type, wanxiang_id).observe(this, new BaseObserver<ApiResponse<ApiWanxiangSettlementEntity>>(new BaseObserverCallBack<ApiResponse<ApiWanxiangSettlementEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWanxiangSettlementEntity> data) {
                Log.i(TAG, "wanxiang_settlement:onSuccess()");
                wanxiangSettlementEntity = data.getData();
                wx_pay_enable = wanxiangSettlementEntity.getIs_wx_pay() == 1; // 1=可用微信支付
                // Order matters: initPrice must run before initChoiceUI, because the total it
                // renders multiplies order_price.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initRules();
                        initPrice();
                        initContent();
                        initChoiceUI(); // 套装选件
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                // Ends the loading state begun at the start, whether the call succeeded or failed.
                super.onFinish();
                showSuccess();
            }
        }));
    }

    // 门票订购--未支付的订单详情--获取
    private void activity_unpaid(Context context, int spec_id, int ticket_num) {
        // Loads the unpaid ticket details for the chosen spec and count, then renders rules, price
        // and item.
        showLoading();
        ApiUtil.getProjectApi().activity_unpaid(spec_id, ticket_num).observe(this, new BaseObserver<ApiResponse<ApiActivityUnpaidEntity>>(new BaseObserverCallBack<ApiResponse<ApiActivityUnpaidEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiActivityUnpaidEntity> data) {
                ticketUnpaidEntity = data.getData();
                // The server's buy_type replaces the intent value, and later analytics and the
                // status check use it.
                buy_type = ticketUnpaidEntity.getBuy_type();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initRulesTicket();
                        initPriceTicket();
                        initContentTicket();
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, true);
                // A failed ticket load closes the screen, since nothing can be paid without its
                // details.
                finish(); // 退出
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    // 兑换券--未支付的订单详情--获取
    private void coupon_unpaid(Context context, int spec_id) {
        // Unlike the other requests, this one neither shows nor clears a loading state.
        ApiUtil.getProjectApi().coupon_unpaid(spec_id).observe(this, new BaseObserver<ApiResponse<ApiCouponUnpaidEntity>>(new BaseObserverCallBack<ApiResponse<ApiCouponUnpaidEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiCouponUnpaidEntity> data) {
                apiCouponUnpaidEntity = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initRulesCoupon();
                        initPriceCoupon();
                        initContentCoupon();
                    }
                });

            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, true);
                // A failed coupon load also closes the screen.
                finish(); // 退出
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));
    }

    // 获取收货地址
    private void address() {
        // Fetches the default address; its result fills the row but can later be replaced from the
        // edit dialog.
        showLoading();
        ApiUtil.getProjectApi().address().observe(this, new BaseObserver<ApiResponse<AddressEntity>>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AddressEntity> data) {
                Log.i(TAG, "address:onSuccess()");
                mAddressEntity = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAddressContent();
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    // 生成订单 -- 套餐项目
    private void order_wanxiang(Context context, String pay_type, String token, int wanxiang_id, int order_type, int buy_type, String address, String remark) {
        showLoading();
        // buy_number is read from the field at request time, so the count chosen with the plus and
        // minus buttons is what gets ordered.
        ApiUtil.getProjectApi().order_wanxiang(pay_type, token, wanxiang_id, order_type, buy_type, buy_number, address, remark).observe(this, new BaseObserver<ApiResponse<ApiWanxiangOrderEntity>>(new BaseObserverCallBack<ApiResponse<ApiWanxiangOrderEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWanxiangOrderEntity> data) {
                Log.i(TAG, "order_wanxiang:onSuccess()");
                orderEntity = data.getData();
                // The qualified field is needed because the pay_type parameter here is the channel
                // string, not the 0 or 1 choice.
                if (OrderPayAc.this.pay_type == 0) { // 微信
                    // 唤起微信支付
                    toPayWx(mContext, orderEntity.getCharge());
                }
                if (OrderPayAc.this.pay_type == 1) { // 支付宝
                    // 唤起支付宝支付
                    aliPay(orderEntity.getCharge().getReturn_url());
                }
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    // 兑换券--生成订单信息
    private void order_coupon(Context context, String pay_type, int spec_id) {
        showLoading();
        // Coupon orders reuse the package order entity, so the same charge fields drive both SDKs.
        ApiUtil.getProjectApi().order_coupon(pay_type, spec_id).observe(this, new BaseObserver<ApiResponse<ApiWanxiangOrderEntity>>(new BaseObserverCallBack<ApiResponse<ApiWanxiangOrderEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWanxiangOrderEntity> data) {
                orderEntity = data.getData();
                if (OrderPayAc.this.pay_type == 0) { // 微信
                    // 唤起微信支付
                    toPayWx(mContext, orderEntity.getCharge());
                }
                if (OrderPayAc.this.pay_type == 1) { // 支付宝
                    // 唤起支付宝支付
                    aliPay(orderEntity.getCharge().getReturn_url());
                }
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    // 生成订单 -- 文化项目  ticket_num:门票数  order_id: 订单id  spec_id: 门票结算接口返回字段
    private void order_ticket(Context context, String pay_type, String token, int order_id, int spec_id, int ticket_num) {
        showLoading();
        // Ticket orders also reuse the package order entity and branch on the selected channel in
        // the same way.
        ApiUtil.getProjectApi().order_ticket(pay_type, token, order_id, spec_id, ticket_num).observe(this, new BaseObserver<ApiResponse<ApiWanxiangOrderEntity>>(new BaseObserverCallBack<ApiResponse<ApiWanxiangOrderEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiWanxiangOrderEntity> data) {
                orderEntity = data.getData();
                if (OrderPayAc.this.pay_type == 0) { // 微信
                    // 唤起微信支付
                    toPayWx(mContext, orderEntity.getCharge());
                }
                if (OrderPayAc.this.pay_type == 1) { // 支付宝
                    // 唤起支付宝支付
                    aliPay(orderEntity.getCharge().getReturn_url());
                }
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    // 终端查询订单状态
    private void order_wanxiang_check(Context context, String order_num, int buy_type,boolean can_retry) {
        showLoading();
        // Asks the server for the final state of the paid order; code 0 means paid, and any other
        // code leads to a retry or failure.
        ApiUtil.getProjectApi().order_wanxiang_check(order_num, buy_type).observe(this, new BaseObserver<ApiResponse<ApiOrderWanxiangEntity>>(new BaseObserverCallBack<ApiResponse<ApiOrderWanxiangEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiOrderWanxiangEntity> data) {
                Log.i(TAG, "order_wanxiang_check:onSuccess()");
                ApiOrderWanxiangEntity entity = data.getData();
                if (entity.getCode() == 0) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_pay_success");
                    // This buy_type is the parameter, not the field. A member buying for
                    // themselves (order_type 0) with buy_type 11 to 13 gets the longer message.
                    if(order_type == 0 && buy_type>=11 && buy_type<=13 && C.isYixiMember()){
                        YixiToastUtils.toast_success(context, "支付成功,该课程可在会员到期后依然可观看", Toast.LENGTH_SHORT);
                    }else{
                        YixiToastUtils.toast_success(context, "支付成功", Toast.LENGTH_SHORT);
                    }
                    // Only buy_type values below 3, such as 1 and 2, can open Alipay signing, and
                    // only when the server sends a non-blank return_url.
                    if (buy_type < 3) {
                        // 打开支付宝签约
                        if (!StringUtils.isSpace(entity.getReturn_url())) {
                            gotoAlipaySign(entity.getReturn_url());
                        }
                    }

                    // The screen is closed first; the follow-up pages below are still started, and
                    // more than one may open when their conditions overlap.
                    finish();
                    if (go_next == 1) {
                        RouterUtil.launchMyOrderGift( buy_type,  0);
                    }
                    if (isTicket) {
                        RouterUtil.launchOrderPayTicketOK(entity.getActivity_order_info(), pay_type, ""); // 门票订购-支付结果-中转界面
                    }
                    if (isCoupons) {
                        RouterUtil.launchOrderPayCouponOK(entity.getCoupon_order_info(), pay_type); // 兑换券订购-支付结果-中转界面
                    }

                } else {
                    // Each SDK success path calls with can_retry true, so there are at most two
                    // checks: about 1 s after payment, then 2 s later with can_retry false. A
                    // second non-zero code shows the failure toast and closes the screen.
                    if (can_retry) {
                        // 2秒后重试
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                order_wanxiang_check(context, order_num, buy_type,false); // 查询支付状态
                            }
                        }, 2000);
                    }else{
                        YixiToastUtils.toast(context, "支付失败", Toast.LENGTH_SHORT, true);
                        finish();
                    }
                }
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                YixiToastUtils.toast(mContext, errorMsg, Toast.LENGTH_SHORT, false);
                return true;
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();

            }
        }));
    }





    /**
     * What identifies an Alipay result message in mHandler; the value only has to match between
     * sender and handler.
     */
    private static final int SDK_PAY_FLAG = 54201;

    /**
     * 支付宝支付
     */
    public void aliPay(final String orderInfo) {
        // orderInfo is the charge's return_url string from the order response. payV2 does not
        // return until the payment UI finishes, so it runs on a new thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayAc.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i(TAG, "aliPay:" + result.toString());

                // The result map travels back as a Message, so it is handled on mHandler's thread,
                // not the worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 支付宝签约，打开支付宝小程序----
    // 注意URL需要严格按照如下格式:
    // alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=orderStr
    // 其中sign_params=后面的orderStr要做URLEncode.
    private void gotoAlipaySign(String url) {
        try {
            // Drops the fixed gateway prefix and keeps only the query string, which is then
            // URL-encoded as the sign_params value of the app link.
            url = url.replace("https://openapi.alipay.com/gateway.do?","");
            String alipayUrl = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + URLEncoder.encode(url, "UTF-8");
            String alipayScheme = alipayUrl;
            Log.i(TAG, "alipayScheme ---> " + alipayScheme);
            startActivity(new Intent(
                    "android.intent.action.VIEW", Uri
                    .parse(alipayScheme)));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            Log.i(TAG, "--- gotoAlipaySign");
        }
    }

    /**
     * Created with no Looper argument during field setup, so it is bound to the main thread and
     * the result handling here can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.i(TAG, "支付SDK成功：" + resultInfo);
                        // The one-second pause comes before the server check; the check itself may
                        // then retry once.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                order_wanxiang_check(OrderPayAc.this, orderEntity.getItem().getOrder_num(), buy_type,true); // 查询支付状态
                            }
                        }, 1000);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Log.i(TAG, "支付SDK失败：" + resultInfo);
                        // Any other status only shows a toast; the screen stays open so the user
                        // can pay again.
                        YixiToastUtils.toast(mContext, "支付失败", Toast.LENGTH_SHORT, true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    public void toPayWx(Context context, ApiWanxiangOrderEntity.ChargeBean chargeBean) {
        // Builds a payment request from the charge fields the server signed and sends it to the
        // WeChat app; the result comes back later as an EventBus event.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            // The app must be registered with the SDK before sendReq.
            api.registerApp("YOUR_WECHAT_APP_ID");

            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = chargeBean.getPartnerid(); // 商户id
            req.prepayId = chargeBean.getPrepayid();//预支付id
            req.packageValue = chargeBean.getPackageX();
            req.nonceStr = chargeBean.getNoncestr();//随机字符串
            req.timeStamp = chargeBean.getTimestamp();//时间戳
            req.sign = chargeBean.getSign();//签名
            api.sendReq(req);
        } catch (Exception e) {
            Log.i("PayUtil:", "微信支付异常");
            YixiToastUtils.toast(this, "微信支付异常", Toast.LENGTH_SHORT, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this destroyed activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object object) {
        // The subscriber takes every posted event and unboxes it as an int; only 1017, 1018 and
        // 1020 lead to any action.
        int event_flag = (int) object;
        if (event_flag == 1017) {
            Log.i(TAG, "微信支付成功");
            // Same follow-up as the Alipay success path: wait one second, then check the order
            // with one retry allowed.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    order_wanxiang_check(OrderPayAc.this, orderEntity.getItem().getOrder_num(), buy_type,true); // 查询支付状态
                }
            }, 1000);
        } else if (event_flag == 1018) {
            YixiToastUtils.toast(mContext, "微信支付失败", Toast.LENGTH_SHORT, false);
        } else if (event_flag == 1020) {
            YixiToastUtils.toast(mContext, "微信支付取消", Toast.LENGTH_SHORT, false);
        }
    }


}
