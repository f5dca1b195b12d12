/*
 * Lists all member programs in two parts: a horizontal strip of recently updated programs and a
 * two-column grid of every program. onCreate sets up both RecyclerViews over two final lists and
 * then fetches once with member_program. On success the update strip is refilled in place and
 * notified, while the grid list is refilled and given a fresh adapter. Data loads only when the
 * activity is created, not when it returns to the foreground.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.GoodContentAdapter;
import com.selderia.module_home.adapters.GoodContentAllAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_api.res_data.ApiMemberProgramEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部会员节目：最近更新 + 全部节目
 */
public class MemberProgramAc extends BaseAc {
    private static final String TAG = "yixiAndroid:MemberProgramAc";

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rvUpdateGoodContent;
    RecyclerView rvAllGoodContent;

    private Context mContext;
    /**
     * Both lists are owned here and passed to the adapters. Each response clears and refills them
     * in place.
     */
    private final List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayListUpdate = new ArrayList<>();
    private final List<ApiMemberJoinEntity.MemberProgramItemsBean> arrayListAll = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ac_member_program;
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
        tvTitle.setText("会员节目");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvUpdateGoodContent.setLayoutManager(manager);
        rvUpdateGoodContent.setAdapter(new GoodContentAdapter(arrayListUpdate));

        // The full program list shows two items per row.
        rvAllGoodContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvAllGoodContent.setAdapter(new GoodContentAllAdapter(arrayListAll));

        // Fetched once per creation. Coming back from another screen does not reload.
        member_program();
    }

    private void member_program() {
        showLoading();
        ApiUtil.getProjectApi().member_program().observe(this, new BaseObserver<ApiResponse<ApiMemberProgramEntity>>(new BaseObserverCallBack<ApiResponse<ApiMemberProgramEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiMemberProgramEntity> data) {
                ApiMemberProgramEntity entity = data.getData();
                // A null payload leaves both lists and their views as they were.
                if (entity == null) return;
                arrayListUpdate.clear();
                if (entity.getMember_program_update_items() != null) arrayListUpdate.addAll(entity.getMember_program_update_items());
                // The strip keeps its adapter, so a notify is enough after the in-place refill.
                rvUpdateGoodContent.getAdapter().notifyDataSetChanged();
                arrayListAll.clear();
                // The grid is not notified. A new GoodContentAllAdapter is created below over the
                // same list object.
                if (entity.getMember_program_items() != null) arrayListAll.addAll(entity.getMember_program_items());
                // 列表条数决定条目样式，数据到达后重新建立 adapter
                rvAllGoodContent.setAdapter(new GoodContentAllAdapter(arrayListAll));
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(mContext, msg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the loading state started at the top of member_program.
                showSuccess();
            }
        }));
    }
}
