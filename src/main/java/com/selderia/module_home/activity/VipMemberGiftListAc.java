/*
 * Lists all voucher redemption records. onCreate binds the views, sets up the RecyclerView with an
 * adapter over arrayList, and calls rece_vipgift_year_record with id 0. The reply's items replace
 * the list contents, the adapter is told to redraw, and tvEmpty is shown when nothing came back.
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
import com.selderia.module_home.adapters.YearVipGiftRecordAdapter;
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
 * 代金券（兑换券）兑换记录
 */
public class VipMemberGiftListAc extends BaseAc {
    private static final String TAG = "yixiAndroid:VipMemberGiftListAc";

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvContent;
    TextView tvEmpty;

    private Context mContext;
    /**
     * Handed to the adapter by reference; the callback clears and refills this same list instead
     * of creating a new one, which is how the adapter sees the change.
     */
    private final List<ApiRecvVipGiftYearRecordEntity.ItemsDTO> arrayList = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        rvContent = findViewById(R.id.rvContent);
        tvEmpty = findViewById(R.id.tvEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_member_vipgift_record;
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
        tvTitle.setText("兑换记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(new YearVipGiftRecordAdapter(arrayList, new YearVipGiftRecordAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiRecvVipGiftYearRecordEntity.ItemsDTO itemsDTO) {
            }
        }));
        rece_vipgift_year_record();
    }

    private void rece_vipgift_year_record() {
        showLoading();
        // Passes 0 as the id and keeps every returned item unfiltered, unlike the detail screen,
        // which passes a real order id and filters by it.
        ApiUtil.getProjectApi().rece_vipgift_year_record(0).observe(this, new BaseObserver<ApiResponse<ApiRecvVipGiftYearRecordEntity>>(new BaseObserverCallBack<ApiResponse<ApiRecvVipGiftYearRecordEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRecvVipGiftYearRecordEntity> data) {
                arrayList.clear();
                // A missing data object or item list leaves the list empty, which then counts as
                // no records.
                if (data.getData() != null && data.getData().getItems() != null) {
                    arrayList.addAll(data.getData().getItems());
                }
                rvContent.getAdapter().notifyDataSetChanged();
                // Runs after the list is rebuilt, so zero items show the empty text and any items
                // hide it; the error path never touches tvEmpty, so it keeps its layout
                // visibility.
                tvEmpty.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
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
