/*
 * Shows one voucher redemption. The order id comes from the "orderid" extra,
 * rece_vipgift_year_record is requested with it, and the reply is filtered down to items with that
 * same id. The matching items supply the redemption time and the gifts, which are copied into
 * arrayList. The adapter was given that same list instance in onCreate, so the rows change only
 * when notifyDataSetChanged runs after the list is rebuilt.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.VipYearGiftInfoAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearRecordEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次代金券兑换的详情：兑换时间与兑换到的礼物
 */
public class VipMemberGiftInfoAc extends BaseAc {
    private static final String TAG = "yixiAndroid:VipMemberGiftInfoAc";

    ImageView ivBack;
    TextView tvTitle;
    TextView tvTime;
    RecyclerView rvContent;

    private Context mContext;
    /**
     * Order id to show; it is 0 when the extra is missing.
     */
    private int orderid = 0;
    /**
     * Shared with the adapter by reference; because the field is final, it is only ever cleared
     * and refilled, never replaced.
     */
    private final List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTime = findViewById(R.id.tvTime);
        rvContent = findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_member_vipgift_info;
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
        tvTitle.setText("兑换详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orderid = getIntent().getIntExtra("orderid", 0);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts over the empty list and shows nothing until the request fills it.
        rvContent.setAdapter(new VipYearGiftInfoAdapter(arrayList));
        rece_vipgift_year_record();
    }

    private void rece_vipgift_year_record() {
        showLoading();
        ApiUtil.getProjectApi().rece_vipgift_year_record(orderid).observe(this, new BaseObserver<ApiResponse<ApiRecvVipGiftYearRecordEntity>>(new BaseObserverCallBack<ApiResponse<ApiRecvVipGiftYearRecordEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRecvVipGiftYearRecordEntity> data) {
                // Cleared first so a repeated reply does not add the gifts twice.
                arrayList.clear();
                if (data.getData() != null && data.getData().getItems() != null) {
                    for (ApiRecvVipGiftYearRecordEntity.ItemsDTO item : data.getData().getItems()) {
                        // The id is checked again here. For example, with orderid 9, a reply
                        // holding items for 7 and 9 shows only the gifts of 9. If several items
                        // match, their gifts are joined and the last one's time is shown; if none
                        // match, the list stays empty and the time text is never set.
                        if (item.getOrderid() != orderid) continue;
                        tvTime.setText("兑换时间：" + (item.getReceTime() == null ? "" : item.getReceTime()));
                        if (item.getGifts() != null) arrayList.addAll(item.getGifts());
                    }
                }
                rvContent.getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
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
