/*
 * Shows the VIP yearly gifts from the server in a staggered grid and lets the user add them to a
 * gift bag held in C.arrayListYearGift while coupons last. The bottom bar shows the bag count and
 * the remaining coupons. initViews wires the back, help, order-list and bag buttons and paints the
 * bottom bar, then initData builds the grid and adapter and starts the request. The response
 * replaces arrayList, refreshes the adapter and passes the list to C.refreshSpecInfo. onResume
 * repaints the list and bottom bar from the current list, so changes to C's state made while this
 * screen was paused show on return.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.adapters.VipYearGiftBuydapter;
import com.selderia.module_home.dialog.YixiMessageCommonDialog;
import com.jalromex.module_base.R;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiVipYearGiftsEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VipGiftExchangeAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:CollectAllAc";

    private Context mContext;

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvContent;
    LinearLayoutCompat llFrameOrderList;
    LinearLayoutCompat llFrameHelp;
    LinearLayoutCompat llFrameButtonBuy;
    TextView tvExchangeButton;
    TextView tvLeftCoupons;
    /**
     * Null until initData gives it an empty list; the server response later replaces the whole
     * list instead of filling this one, so it must be handed to the adapter again through
     * refreshContent.
     */
    private List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList;
    VipYearGiftBuydapter adapter;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        // The back view's id comes from module_base's R, while every other view here uses
        // module_home's R; the layout must contain both.
        ivBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(com.selderia.module_home.R.id.tvTitle);
        rvContent = findViewById(com.selderia.module_home.R.id.rvContent);
        llFrameOrderList = findViewById(com.selderia.module_home.R.id.llFrameOrderList);
        llFrameHelp = findViewById(com.selderia.module_home.R.id.llFrameHelp);
        llFrameButtonBuy = findViewById(com.selderia.module_home.R.id.llFrameButtonBuy);
        tvExchangeButton = findViewById(com.selderia.module_home.R.id.tvExchangeButton);
        tvLeftCoupons = findViewById(com.selderia.module_home.R.id.tvLeftCoupons);

    }

    @Override
    protected int getLayoutId() {
        return com.selderia.module_home.R.layout.layout_gift_choice;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        mContext = this;
        // Only the light theme sets an explicit status bar colour; in dark mode the window keeps
        // its default colour.
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
            com.jalromex.module_base.base_util.StatusBarUtils.setStatusBar(getWindow(), Color.rgb(246, 246, 246));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks skip the repaint if initData has not run, or if the server returned no
        // list and arrayList became null.
        if (adapter != null && arrayList != null) {
            adapter.refreshContent(arrayList);
            showBuyGoodsInfo();
        }


    }

    @Override
    public void initViews() {
        super.initViews();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("礼物兑换");
        llFrameHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog body is the list of rule lines held in C.arrayListMemberGiftRulesVip.
                showYearTipDialog(C.arrayListMemberGiftRulesVip);
            }
        });
        llFrameOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.launchVipMemberGiftList();
            }
        });
        llFrameButtonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bag count of zero shows the "please choose a gift" toast and stays on this
                // screen, even though the bar is already drawn as disabled.
                if (C.getBuyGoodsExchangeNumber() == 0) {
                    YixiToastUtils.toast(getApplicationContext(), "请选择兑换的礼物", 0, false);
                    return;
                }
                RouterUtil.launchMemberGiftVip(false);
            }
        });
        // The bar is painted before any data loads, because the bag count and coupons come from C
        // rather than from this screen's list.
        showBuyGoodsInfo();
        initData();
    }

    private void showYearTipDialog(List<String> list) {
        View view = View.inflate(this, com.selderia.module_home.R.layout.dialog_message_comm, null);

        final YixiMessageCommonDialog dialog = new YixiMessageCommonDialog(this, R.style.DialogTheme, list, "", "领取规则", "确定");
        // The inflated message layout becomes the dialog's content view.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();  //获取对话框当前的参数值

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Only the gravity is changed, so the dialog is centred and keeps its default size.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);


        dialog.show();
    }


    /**
     * 底部礼物袋数量及可用兑换券显示
     */
    private void showBuyGoodsInfo() {

        // A positive count adds the number to the label and uses the active background, so 3 shows
        // "查看礼物袋(3)". Zero or less shows the plain label with the disabled background.
        int buyGoodsNumber = C.getBuyGoodsExchangeNumber();
        if (buyGoodsNumber > 0) {
            tvExchangeButton.setText("查看礼物袋(" + buyGoodsNumber + ")");
            llFrameButtonBuy.setBackground(getResources().getDrawable(com.selderia.module_home.R.drawable.shape_rect_redsolid_4));
        } else {
            tvExchangeButton.setText("查看礼物袋");
            llFrameButtonBuy.setBackground(getResources().getDrawable(com.selderia.module_home.R.drawable.shape_rect_redsolid_4_disable));
        }

        tvLeftCoupons.setText("可用兑换券 " + C.getCurrentCoupons() + " 张");
    }

    private void initData() {

        arrayList = new ArrayList<>();

        StaggeredGridLayoutManager gridLayoutManager;
        // Pads in landscape get four columns; every other case gets two.
        if (C.isPadLandscape(mContext)) {
            gridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        } else {
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        rvContent.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty list, so onResume's guard passes even before the
        // response arrives.
        adapter = new VipYearGiftBuydapter(arrayList);
        adapter.setmChoiceItemListener(new VipYearGiftBuydapter.OnChoiceItemListener() {

            @Override
            public void addBuyGoods(ApiMemberJoinEntity.GiftYearItemsBean giftYearItemsBean) {
                // A null item is ignored and the bar is not repainted.
                if (giftYearItemsBean == null) {
                    return;
                }

                // The cost of one unit of the item's first spec is compared with the coupons C
                // reports now. For example, a cost of 3 against 2 coupons shows the "not enough
                // coupons" toast and adds nothing. This handler itself changes no coupon count.
                if (giftYearItemsBean.getFirstSpecItem().getCoupon() > C.getCurrentCoupons()) {
                    YixiToastUtils.toast(getApplicationContext(), "兑换券不足", 0, false);
                    return;
                }

                boolean isNew = true;


                // A bag entry with the same id gets one more exchange on its first spec and the
                // search stops, so an id has at most one entry added by this handler.
                for (ApiMemberJoinEntity.GiftYearItemsBean temp : C.arrayListYearGift) {
                    if (giftYearItemsBean.getId() == temp.getId()) {
                        temp.getFirstSpecItem().plusExchange_number();
                        isNew = false;
                        break;
                    }
                }

                if (isNew) {
                    // The first add of an id creates a bag entry from the item's id, cover, name
                    // and first spec, then counts one exchange on that spec.
                    ApiMemberJoinEntity.GiftYearItemsBean buyGoodsItem = new ApiMemberJoinEntity.GiftYearItemsBean(giftYearItemsBean.getId(),
                            giftYearItemsBean.getCover(),
                            giftYearItemsBean.getName(),
                            giftYearItemsBean.getFirstSpecItem());
                    buyGoodsItem.getFirstSpecItem().plusExchange_number();
                    C.arrayListYearGift.add(buyGoodsItem);
                }

                // Repaints the bar so the new bag count and coupon figure show at once.
                showBuyGoodsInfo();
            }
        });
        rvContent.setAdapter(adapter);

        vip_year_gifts(mContext);

    }

    private void vip_year_gifts(Context context) {
        // The LiveData is observed with this activity as lifecycle owner, so results are delivered
        // only while the activity is active and stop once it is destroyed.
        ApiUtil.getProjectApi().vip_year_gifts().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiVipYearGiftsEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiVipYearGiftsEntity> apiResponse) {
                ApiVipYearGiftsEntity apiVipYearGiftsEntity = apiResponse.getData();
                // The list swap and adapter refresh are posted to the UI thread, where
                // RecyclerView updates must run.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        arrayList = apiVipYearGiftsEntity.getGift_year_items_vip();
                        adapter.refreshContent(arrayList);
                        // C receives the same list the adapter now shows, after the adapter has
                        // been refreshed.
                        C.refreshSpecInfo(arrayList);
                    }
                });

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }
        }));
    }


}
