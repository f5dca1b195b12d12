/*
 * Loads the user's feedback list from the project API and shows it in a vertical RecyclerView, or
 * an empty-state text when there are no items. initViews and the public refreshData both call
 * feedback_list, which observes the API result with this fragment as lifecycle owner. On success
 * the response data goes to initContent on the UI thread. Error messages are shown as toasts.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.MyAdviceItemAdapter;
import com.jalromex.module_base.base_api.res_data.ApiFeedbackListEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class MyAdviceListFg extends BaseFg {
    private static String TAG = "yixiAndroid:MyAdviceListFg:";
    TextView tvEmpty;
    RecyclerView rvContent;
    MyAdviceItemAdapter adapter;
    private Context mContext;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        tvEmpty = view.findViewById(R.id.tvEmpty);
        rvContent = view.findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myadvice_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = getContext();
        feedback_list(mContext);
    }

    /**
     * A null entity, null items or an empty list all show the empty text; the early return leaves
     * any earlier adapter attached but hidden.
     */
    private void initContent(ApiFeedbackListEntity apiFeedbackListEntity) {
        if (apiFeedbackListEntity == null || apiFeedbackListEntity.getItems() == null || apiFeedbackListEntity.getItems().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }

        // When the adapter field is null, a layout manager and a fresh MyAdviceItemAdapter over
        // the items are attached. Otherwise the items go to the existing adapter's resetData.
        if (adapter == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvContent.setLayoutManager(mLayoutManager);
            MyAdviceItemAdapter itemAdapter = new MyAdviceItemAdapter(apiFeedbackListEntity.getItems());
            rvContent.setAdapter(itemAdapter);
        } else {
            adapter.resetData(apiFeedbackListEntity.getItems());
        }
    }

    /**
     * Uses mContext, which is set in initViews, so this should only be called after the view has
     * been created.
     */
    public void refreshData() {
        feedback_list(mContext);
    }

    private void feedback_list(Context context) {
        // The result is observed with this fragment as lifecycle owner, so callbacks stop once the
        // fragment's lifecycle ends.
        ApiUtil.getProjectApi().feedback_list().observe(this, new BaseObserver<ApiResponse<ApiFeedbackListEntity>>(new BaseObserverCallBack<ApiResponse<ApiFeedbackListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiFeedbackListEntity> data) {
                Log.i(TAG, "feedback_list:onSuccess()");
                // The list update is posted to the UI thread because it changes view visibility
                // and the adapter.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initContent(data.getData());
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String message) {
                YixiToastUtils.toast(mContext, message, 0, false);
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

}
