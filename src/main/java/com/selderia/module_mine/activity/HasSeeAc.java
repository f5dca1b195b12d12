/*
 * Shows a vertical list of view-count items fetched from the `looked_count` endpoint. `onCreate`
 * matches the status bar to dark mode, makes the back control finish the screen, attaches an
 * adapter over an empty list and makes the first request. Each successful response replaces the
 * adapter's rows on the UI thread. `onStop` sets `isStop`, which makes the next `onResume` fetch
 * again, so coming back to the screen reloads the data without doubling the first load.
 */
package com.selderia.module_mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_mine.R;
import com.selderia.module_mine.adapters.HasSeeAdapter;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiLookedCountEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class HasSeeAc extends BaseAc {

    ImageView ivBack;
    CustomToolbar toolbar;
    RecyclerView rvContent;
    HasSeeAdapter adapter;
    /**
     * Starts empty, so the list shows no rows until the first response arrives; later data goes
     * through `resetContent`, not through this field.
     */
    List<ApiLookedCountEntity.ItemsBean> arrayList = new ArrayList();

    /**
     * `onCreate` uses `toolbar`, `ivBack` and `rvContent` right after `super.onCreate`, so these
     * lookups must have run by then; the back view's id comes from the base module's resources.
     */
    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        rvContent = findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_has_see;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Dark mode gets the dark status-bar style and any other mode gets the light one, so the
        // status bar stays readable on the current theme.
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
        toolbar.setTitle("观看数据");
        // The adapter is created before the request is sent, so the callback normally finds a
        // non-null adapter to fill.
        initAdapter();

        looked_count();
    }

    private void initAdapter() {
        LinearLayoutManager manager1 = new LinearLayoutManager(HasSeeAc.this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(manager1);
        adapter = new HasSeeAdapter(arrayList);
        rvContent.setAdapter(adapter);
    }

    /**
     * Set only in `onStop` and cleared in `onResume`, so data is fetched again only after the
     * screen has actually been stopped.
     */
    private boolean isStop = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first `onResume` after `onCreate` sees false and skips a second request, because
        // `onCreate` has already made one.
        if (isStop) {
            isStop = false;
            looked_count();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    private void looked_count() {
        ApiUtil.getProjectApi().looked_count().observe(this,
                new BaseObserver<ApiResponse<ApiLookedCountEntity>>(new BaseObserverCallBack<ApiResponse<ApiLookedCountEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiLookedCountEntity> data) {
                        // The list update is posted to the UI thread because it changes views.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The whole item list from the response replaces the adapter's
                                // current rows instead of being added to them.
                                List<ApiLookedCountEntity.ItemsBean> items = data.getData().getItems();
                                if (adapter != null) {
                                    adapter.resetContent(items);
                                }
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String str) {
                        return true;
                    }
                }));
    }
}
