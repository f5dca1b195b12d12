/*
 * Shows the list of system notifications on one screen. onCreate sets the status bar from the
 * dark-mode state, makes the back view finish the activity and sets the toolbar title. It then
 * starts the h5_pushs request under a loading state. The data from a successful response is passed
 * to intiUI on the UI thread, which either fills the RecyclerView with a NotifyItemAdapter or
 * shows the empty layout, and onFinish calls showSuccess.
 */
package com.selderia.module_mine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_mine.R;
import com.selderia.module_mine.R2;
import com.selderia.module_mine.adapters.NotifyItemAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiH5PushsEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

public class SystemNotifyAc extends BaseAc {
    private static String TAG = "yixiAndroid:SystemNotifyAc";
    @BindView(R2.id.viewBack)
    ImageView ivBack;
    @BindView(R2.id.toolbar)
    CustomToolbar toolbar;

    @BindView(R2.id.rvAdapter)
    RecyclerView rvAdapter;
    @BindView(R2.id.llEmpty)
    LinearLayout llEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_system_notify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status-bar style is chosen from DarkModeUtils each time the screen is created, so it
        // follows the theme in effect at that moment.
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
        toolbar.setTitle("系统通知");


        // The request is made only after the bound views and the toolbar are set up, because its
        // result is written straight into rvAdapter and llEmpty.
        h5_pushs();

    }

    private void intiUI(ApiH5PushsEntity apiH5PushsEntity) {
        // A missing response body, a missing item list or an empty list all end here with the
        // empty layout shown and no adapter set.
        if (apiH5PushsEntity == null || apiH5PushsEntity.getItems() == null || apiH5PushsEntity.getItems().size() == 0) {
            rvAdapter.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // A new vertical layout manager and a new adapter are set on every call, replacing any
        // earlier ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAdapter.setLayoutManager(layoutManager);

        // 准备数据和Adapter
        NotifyItemAdapter adapter = new NotifyItemAdapter(apiH5PushsEntity.getItems());
        rvAdapter.setAdapter(adapter);

        // From here on, visibility follows getTotal and not the list size. With three items but a
        // total of 0, the adapter is still set, yet the list is hidden and the empty layout shown.
        rvAdapter.setVisibility(apiH5PushsEntity.getTotal() > 0 ? View.VISIBLE : View.GONE);
        llEmpty.setVisibility(apiH5PushsEntity.getTotal() != 0 ? View.GONE : View.VISIBLE);
    }

    private void h5_pushs() {
        showLoading();
        // The result is observed with this activity as owner, so delivery is tied to the activity.
        // The three integer arguments are passed through unchanged.
        ApiUtil.getProjectApi().h5_pushs(0, 1, 100).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiH5PushsEntity>>() {
            @Override
            public void onSuccess(final ApiResponse<ApiH5PushsEntity> apiResponse) {
                Log.i(TAG, "h5_pushs:onSuccess()");
                // getData may be null, and intiUI treats that the same as an empty list.
                final ApiH5PushsEntity apiH5PushsEntity = apiResponse.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        intiUI(apiH5PushsEntity);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // showSuccess is called here as the counterpart of the showLoading call made when
                // the request started.
                showSuccess();
            }
        }));
    }

}
