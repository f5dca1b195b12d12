/*
 * Screen for claiming a yearly membership gift. It shows a fixed gift list, the remaining claim
 * count passed in the intent, and the user's shipping address fetched from the server. onCreate
 * reads year_id, spec_id and leftCount from the intent, then sets up the count text, the list, the
 * address area and the claim button, in that order. Tapping the address area sets
 * bNeedRefreshAddress and opens the address editor; onResume sees the flag and fetches the address
 * again, which refreshes addressInfo and isAddressComplete. The claim button submits only when
 * isAddressComplete is true, sending the address as a JSON string; a positive order id opens the
 * gift record and closes this screen.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.VipYearGiftContentAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.AddressEntity;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

// 礼物_领取
public class CommYearGiftBuyGoodsAc extends BaseAc {

    /**
     * Prefix for the Log.i output of this screen, the JSON payload and any JSON error.
     */
    private static String TAG = "demoAndroid:CommYearGiftBuyGoodsAc";

    ImageView ivBack;
    TextView tvTitle;
    LinearLayoutCompat toolbar;
    
    RecyclerView rvContent;

    TextView tvTotal;
    TextView tvLeftNumber;
    TextView tvBtnOk;

    private Context mContext;

    // 剩余领取次数
    int leftCount = 0;
    /**
     * Both ids come from intent extras, default to 0 when missing, and are passed unchanged to the
     * claim request.
     */
    int year_id;
    int spec_id;
    boolean bCanGetGiftBtn = true;   // 领取按钮是否可点击：禁用、可点击

    ConstraintLayout clFrameAddress;
    TextView tvAddressTip;
    LinearLayoutCompat llFrameAddress;
    TextView tvAddress1, tvAddress2, tvAddress3;
    /**
     * Stays null until an address request succeeds; gift_year_detail returns early without a
     * request while it is null.
     */
    AddressEntity addressInfo = null;
    /**
     * Starts false, so the button only shows the incomplete-address toast until an address with
     * every field filled has loaded.
     */
    boolean isAddressComplete = false;
    /**
     * Set when the address editor is opened and cleared in onResume, so the address is fetched
     * again once per trip to the editor, not on every resume.
     */
    boolean bNeedRefreshAddress = false; // 是否需要刷新地址

    VipYearGiftContentAdapter adapterVipGiftYear;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();

        toolbar = findViewById(R.id.toolbar);
        // The back view's id comes from the base module's resources, not this module's R.
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        rvContent = findViewById(R.id.rvContent);
        tvTotal = findViewById(R.id.tvTotal);
        tvLeftNumber = findViewById(R.id.tvLeftNumber);
        //地址
        clFrameAddress = findViewById(R.id.clFrameAddress);
        tvAddressTip = findViewById(R.id.tvAddressTip);
        llFrameAddress = findViewById(R.id.llFrameAddress);
        tvAddress1 = findViewById(R.id.tvAddress1);
        tvAddress2 = findViewById(R.id.tvAddress2);
        tvAddress3 = findViewById(R.id.tvAddress3);
        tvBtnOk = findViewById(R.id.tvBtnOk);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_gift_comm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // 沉浸式状态栏
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
            com.jalromex.module_base.base_util.StatusBarUtils.setStatusBar(getWindow(), Color.rgb(0xf6, 0xf6, 0xf6));
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon is wrapped so the black tint can be applied without depending on the raw
        // drawable's own colour.
        Drawable navigationIcon = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(navigationIcon, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(navigationIcon);
        tvTitle.setText("礼物领取");

        // Missing extras give 0, which for leftCount puts the screen in its disabled look.
        year_id = getIntent().getIntExtra("year_id", 0);
        spec_id = getIntent().getIntExtra("spec_id", 0);
        // 剩余领取次数
        leftCount = getIntent().getIntExtra("leftCount", 0);

        // 购物组件
        initBuyGoodsComp();
        // list 适配器
        initAdapter();
        // 填写地址
        initAddress();
        // 点击领取
        initGetGiftButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (bNeedRefreshAddress) {
            // Cleared before address() so a later resume without a new trip to the editor does not
            // fetch again.
            bNeedRefreshAddress = false;
            // 重新查询 地址详情
            address();
        }
    }

    // 点击领取
    private void initGetGiftButton() {
        tvBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This also fires before the first address response arrives, since
                // isAddressComplete is still false then.
                if (! isAddressComplete) {
                    YixiToastUtils.toast(mContext, "收货地址信息不完整", 0, false);
                } else {
                    gift_year_detail(mContext);
                }
            }
        });
    }

    /**
     * Picks the look from leftCount: above 0 gives the red button and grey text, 0 or below gives
     * the disabled button and accent text. For leftCount = 2 the text reads "您还有 2次领取机会". It runs
     * once during setup, so it shows the count from the intent.
     */
    private void updateTotal() {

        if (leftCount > 0) {
            // 可领取
            bCanGetGiftBtn = true;
            tvLeftNumber.setText("您还有 " + leftCount + "次领取机会");
            tvLeftNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77));
            tvBtnOk.setBackground(getResources().getDrawable(R.drawable.shape_red_btn));

        } else {
            // 不可领取
            bCanGetGiftBtn = false;
            tvLeftNumber.setText("您还有 " + leftCount + "次领取机会");
            tvLeftNumber.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvBtnOk.setBackground(getResources().getDrawable(R.drawable.shape_red_btn_disable));
        }
    }

    // =============================================================
    //  购物 部分
    // =============================================================
    private void initBuyGoodsComp() {
        updateTotal();
    }

    // =============================================================
    //  recyclerview 部分相关函数
    // =============================================================
    private void initAdapter() {
        // The null check keeps repeated calls from building a second adapter; the rows come from
        // the shared list C.arrayListMemberYearGift.
        if (adapterVipGiftYear == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(layoutManager);
            // 设置adapter（固定礼物列表）
            adapterVipGiftYear = new VipYearGiftContentAdapter(C.arrayListMemberYearGift, false);
            rvContent.setAdapter(adapterVipGiftYear);
        }
    }

    //年化会员礼物 领取 接口
    private void gift_year_detail(Context context) {

        if (addressInfo == null) {
            return;
        }

        // If a put throws, the catch only logs and address_info stays an empty string, and the
        // request below is still sent with it.
        String address_info = "";
        JSONObject vObj = new JSONObject();
        try {
            vObj.put("province", addressInfo.getProvince());
            vObj.put("city", addressInfo.getCity());
            vObj.put("name", addressInfo.getName());
            vObj.put("district", addressInfo.getDistrict());
            vObj.put("mobile", addressInfo.getMobile());
            vObj.put("address", addressInfo.getAddress());
            address_info = vObj.toString();
        } catch (JSONException e) {
            Log.i(TAG, " JSONException:" + e.toString());
        }
        Log.i(TAG, "address_info---" + address_info);

        // Observing with this activity ties the callback to its lifecycle.
        ApiUtil.getProjectApi().gift_year_detail(year_id, spec_id, address_info).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiRecvVipGiftYearEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRecvVipGiftYearEntity> response) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An order id above 0 counts as success; 0 or below shows an error toast
                        // and keeps the screen open so the user can try again.
                        int gifte_recv_result_id = response.getData().getOrderid();
                        if (gifte_recv_result_id > 0) {
                            // 领取成功
                            YixiToastUtils.toast(mContext, "领取成功", 0, false);

                            // 跳转到领取记录详情
                            RouterUtil.launchMyGiftRecordInfo(gifte_recv_result_id);
                            // 关闭本界面
                            finish();
                        } else {
                            // 领取异常
                            YixiToastUtils.toast(mContext, "领取异常", 0, false);
                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // Shows the server message itself through the given context and returns true.
                YixiToastUtils.toast(context, errorMsg, 0, true);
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

    private void address() {
        // Fetches the saved address; the result replaces addressInfo and redraws the address area.
        ApiUtil.getProjectApi().address().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AddressEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AddressEntity> response) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The data may be null; updateAddressInfo treats null like a blank
                        // province and shows the tip instead of the address.
                        addressInfo = response.getData();
                        updateAddressInfo(addressInfo);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // Returns true without a toast, so address errors stay silent and the previous
                // address state is kept.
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

    private void updateAddressInfo(AddressEntity addr) {
        // Reset first so that the null and blank-province branch leaves the address marked
        // incomplete.
        isAddressComplete = false;
        // A blank province alone is taken as no saved address: the tip is shown and the address
        // rows are hidden.
        if (addr == null || StringUtils.isSpace(addr.getProvince())) {
            tvAddressTip.setVisibility(View.VISIBLE);
            llFrameAddress.setVisibility(View.GONE);
        } else {
            tvAddressTip.setVisibility(View.GONE);
            llFrameAddress.setVisibility(View.VISIBLE);
            // The first row shows getCompDistrict rather than the separate province, city and
            // district fields.
            tvAddress1.setText(addr.getCompDistrict());
            // 任一字段为空 则视为不完整
            tvAddress2.setText(addr.getAddress());
            tvAddress3.setText(addr.getName() + " " + addr.getMobile());
            // isSpace treats whitespace-only text as blank, so a name and address with a mobile of
            // "  " still shows the rows but marks the address incomplete.
            if (StringUtils.isSpace(addr.getAddress()) ||
                StringUtils.isSpace(addr.getName()) ||
                StringUtils.isSpace(addr.getProvince()) ||
                StringUtils.isSpace(addr.getCity()) ||
                StringUtils.isSpace(addr.getDistrict()) ||
                StringUtils.isSpace(addr.getMobile())) {
                isAddressComplete = false;
            } else {
                isAddressComplete = true;
            }
        }
    }

    private void initAddress() {
        clFrameAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before launching so the address is fetched again in onResume
                // when the user returns.
                bNeedRefreshAddress = true;
                RouterUtil.launchAddress();
            }
        });

        // 加载地址
        address();
    }
}
