/*
 * Shows every album returned by the albums API in a staggered grid: four columns on a landscape
 * pad, two otherwise. initData sets up the grid, the adapter and the column spacing, then makes
 * one request. On success the whole list is swapped in, and the end-of-list footer shows if any
 * album came back. The adapter's event callback forwards to YixiUmengUtils, with mUMEnentID set to
 * the album-list cell event.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.AllCollectAdapter;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.CustomToolbar;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CollectAllAc extends BaseLandAc {

    private static String TAG = "appAndroid:CollectAllAc";

    CustomToolbar toolbar;
    ImageView ivBack;

    RecyclerView rvContent;
    List<ApiCollectAllEntity> arrayList;
    AllCollectAdapter adapter;
    /**
     * Footer shown only when the album list is non-empty.
     */
    LinearLayout llEnd; // 底部

    private Context mContext;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(com.jalromex.module_base.R.id.viewBack);
        rvContent = findViewById(R.id.rvContent);
        llEnd = findViewById(R.id.llEnd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_collect_all;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // Set here, before initViews, because initData reads it to choose the column count.
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbar.initEvents(ivBack, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("全部专辑");
        initData();
    }

    private void initData() {
        arrayList = new ArrayList<>();
        // C.isPadLandscape selects 4 columns; otherwise 2.
        int span = C.isPadLandscape(mContext) ? 4 : 2;
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        adapter = new AllCollectAdapter(arrayList);
        // Event id handed to the adapter; the listener below forwards each event the adapter
        // reports to YixiUmengUtils.
        adapter.mUMEnentID = "v_5_0_4_event_album_list_cell_click";
        adapter.setmChoiceItemListener(new AllCollectAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String event) {
                YixiUmengUtils.onEvent(mContext, event);
            }
        });
        rvContent.setAdapter(adapter);
        // Spacing is converted to pixels once: 10 dp of outer margin and 11 dp between columns,
        // split in half across the two neighbouring cells.
        int leftPadding = SizeUtils.dp2px(10);
        int middlePadding = SizeUtils.dp2px(11);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getSpanIndex gives the cell's column. Only column 0 gets the outer margin on its
                // left; every other column, including the inner ones of the 4-column layout, gets
                // it on its right. At 3x density 11 dp is 33 px, so each side of the gap gets 33 /
                // 2 = 16 px by integer division.
                int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // No vertical offset is added above any cell.
                outRect.top = 0;
                if (column == 0) {
                    outRect.left = leftPadding;
                    outRect.right = middlePadding / 2;
                } else {
                    outRect.right = leftPadding;
                    outRect.left = middlePadding / 2;
                }
            }
        };
        rvContent.addItemDecoration(decoration);
        // The context argument is unused; the request is observed with this activity's lifecycle.
        albums(mContext);
    }

    private void albums(Context context) {
        showLoading();
        ApiUtil.getProjectApi().albums().observe(this, new BaseObserver<ApiResponse<List<ApiCollectAllEntity>>>(new BaseObserverCallBack<ApiResponse<List<ApiCollectAllEntity>>>() {
            @Override
            public boolean showErrorMsg(String message) {
                return true;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onSuccess(ApiResponse<List<ApiCollectAllEntity>> data) {
                Log.i(TAG, "albums:onSuccess()");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the list reference with the server's list instead of appending,
                        // so each load shows exactly what the server returned.
                        arrayList = data.getData();
                        adapter.refreshContent(arrayList);
                        llEnd.setVisibility(arrayList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }
}
