package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.NotifyItemAdapter;
import com.jalromex.module_base.base_api.res_data.ApiH5PushsEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

/**
 * desc   : 意析消息列表-系统 消息
 */
public class NewsSystemFg extends BaseFg {
    /**
     * Tag prefix for every log line this fragment writes.
     */
    private static String TAG = "yixiAndroid:NewsSystemFg:";

    SmartRefreshLayout refreshLayout;

    RecyclerView rvAdapter;

    LinearLayout llEmpty;

    private Context mContext;
    /**
     * Set only in onSuccess, so the empty layout stays hidden until at least one request has
     * returned successfully.
     */
    private boolean hasInitData = false; // 数据加载成功才显示空数据布局

    /**
     * Starts at 0 and is switched to 1 after the first successful response, so later next-page
     * requests from loadMore send 1 and refreshData stops reloading.
     */
    private int is_read = 0;
    NotifyItemAdapter adapter;

    /**
     * The last page loaded; it changes only in onSuccess, never when a request is sent.
     */
    int currentPage_yixi = 1;
    /**
     * Pages available, recomputed from the server total on each success; while it equals
     * currentPage_yixi the footer has nothing left to load.
     */
    int page_total_yixi = 1;

    int page_size = 10;


    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        refreshLayout = view.findViewById(R.id.refreshLayout);

        rvAdapter = view.findViewById(R.id.rvAdapter);
        llEmpty = view.findViewById(R.id.llEmpty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_system;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Paging is reset to page 1 before the first request, so a rebuilt view starts from the
        // top.
        mContext = getContext();
        initSmartRefreshList();
        currentPage_yixi = 1;
        page_total_yixi = 1;
        h5_pushs(is_read, 1, page_size);
    }

    private void initSmartRefreshList() {
        // Pull-down refresh is off; new pages arrive only through the load-more footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this.getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With more pages left the next one is fetched; otherwise the footer shows its
                // no-more-data state and load-more is switched off.
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    // 加载完全部数据
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();// 重置没有更多数据状态
        // Marks this request as footer-driven, so onFinish ends the footer's loading animation
        // when the response arrives.
        bShowRefreshLoadMore = true;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Asks for the page after the last loaded one, with the is_read value current at
                // that moment.
                h5_pushs(is_read, currentPage_yixi + 1, page_size); // 接口：下一页
            }
        }, 250);
    }

    boolean bShowRefreshLoadMore = false;

    public void refreshData() {
        // Reloads page 1 only while no request has succeeded yet; once is_read is 1 this call does
        // nothing.
        if (is_read == 0) {
            currentPage_yixi = 1;
            h5_pushs(is_read, 1, page_size); // 接口：初始化
        }
    }

    private void intiUI(ApiH5PushsEntity result) {
        // A null or empty result hides the list, and the empty layout appears only if some earlier
        // request succeeded.
        if (result == null || result.getItems() == null || result.getItems().size() == 0) {
            if (rvAdapter != null)
                rvAdapter.setVisibility(View.GONE);
            if (llEmpty != null)
                llEmpty.setVisibility(hasInitData ? View.VISIBLE : View.GONE);
        } else {
            // The first non-empty result creates the layout manager and adapter; later results
            // reuse that adapter.
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvAdapter.setLayoutManager(manager);
                adapter = new NotifyItemAdapter(result.getItems());
                rvAdapter.setAdapter(adapter);
                rvAdapter.setVisibility(result.getTotal() > 0 ? View.VISIBLE : View.GONE);
                llEmpty.setVisibility(result.getTotal() == 0 ? View.VISIBLE : View.GONE);
            } else {
                // Page 1 replaces the list contents, so a reload does not duplicate items; any
                // other page is appended.
                if (currentPage_yixi == 1) {
                    adapter.resetData(result.getItems());
                } else {
                    adapter.addData(result.getItems());
                }
            }
        }
    }

    private void h5_pushs(int is_read, int page, int pageSize) {
        ApiUtil.getProjectApi().h5_pushs(is_read, page, pageSize).observe(NewsSystemFg.this,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiH5PushsEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiH5PushsEntity> data) {
                        Log.i(TAG, "h5_pushs:onSuccess()");
                        // Sets the field, not the parameter, so only later requests send 1.
                        NewsSystemFg.this.is_read = 1;
                        hasInitData = true;

                        ApiH5PushsEntity result = data.getData();
                        currentPage_yixi = page;
                        // Ceiling of total over page size, for example 25 items at 10 per page
                        // gives 3 pages; a null result gives 0.
                        page_total_yixi = result == null ? 0 : (int) Math.ceil(result.getTotal() * 1.0f / page_size);
                        // On the last page, load-more is turned off and the final item is flagged
                        // as last, which the adapter can use.
                        if (currentPage_yixi == page_total_yixi) {
                            // 已是最后一页：关闭加载更多，并标记最后一条
                            refreshLayout.setEnableLoadMore(false);
                            int size = result.getItems().size();
                            if (size > 0) {
                                result.getItems().get(size - 1).setIs_last(true);
                            }
                        } else {
                            // More pages remain, so the footer is re-enabled and cleared of any
                            // earlier no-more-data state.
                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.resetNoMoreData();
                        }

                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The list is updated 300 ms later on the UI thread, after the
                                // footer state above has been set.
                                intiUI(result);
                            }
                        }, 300);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Only requests started by loadMore close the footer, and the flag is
                        // cleared so the next request starts unset.
                        if (bShowRefreshLoadMore) {
                            bShowRefreshLoadMore = false;
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        // Returns true for every error message, and this callback displays nothing
                        // itself.
                        return true;
                    }

                }));
    }


}
