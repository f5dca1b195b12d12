/*
 * Shows the current member's yearly gift claim records as a vertical list. onCreate wires the back
 * button and attaches a YearGiftRecordAdapter built over arrayList. Each onResume fetches the
 * records again, replaces the list contents in place and shows or hides the empty-state text. The
 * adapter keeps its reference to arrayList, so the list object is only cleared and refilled, never
 * swapped.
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
import com.selderia.module_home.adapters.YearGiftRecordAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiRecvGiftYearRecordEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度赠礼领取记录
 */
public class MemberGiftListAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MemberGiftListAc";

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvContent;
    TextView tvEmpty;

    private Context mContext;
    /**
     * Owned by this activity and handed to the adapter once. It is final so the adapter's
     * reference stays valid across every refresh.
     */
    private final List<ApiRecvGiftYearRecordEntity.ItemsBean> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_member_gift_record;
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
        tvTitle.setText("领取记录");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given arrayList itself, so later refills only need notifyDataSetChanged
        // on it.
        rvContent.setAdapter(new YearGiftRecordAdapter(arrayList, new YearGiftRecordAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(ApiRecvGiftYearRecordEntity.ItemsBean itemsBean) {
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the records every time this screen
        // comes back to the foreground.
        rece_gift_year_record();
    }

    private void rece_gift_year_record() {
        showLoading();
        ApiUtil.getProjectApi().rece_gift_year_record().observe(this, new BaseObserver<ApiResponse<ApiRecvGiftYearRecordEntity>>(new BaseObserverCallBack<ApiResponse<ApiRecvGiftYearRecordEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRecvGiftYearRecordEntity> data) {
                // Clearing first means a response with null data or null items leaves an empty
                // list and the empty text, not rows from the previous fetch.
                arrayList.clear();
                if (data.getData() != null && data.getData().getItems() != null) {
                    arrayList.addAll(data.getData().getItems());
                }
                rvContent.getAdapter().notifyDataSetChanged();
                // The empty text is visible only when nothing was added. For example, items = []
                // gives VISIBLE, while three items give GONE.
                tvEmpty.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                // The message is shown here as a toast, and true is returned to BaseObserver.
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started by showLoading in this method.
                showSuccess();
            }
        }));
    }
}
