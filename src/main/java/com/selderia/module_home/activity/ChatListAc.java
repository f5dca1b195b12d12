/*
 * Shows a paged list of hot items. The user can reverse the time order, clear the month filter, or
 * pick a year and month. onCreate sets up the header, builds the list with its scroll listener,
 * loads page 1 and wires the three controls. Every change of order or filter goes through
 * resetData, which resets paging, clears the shared list, requests page 1 again and restyles the
 * two filter buttons. Stopping at the bottom of the list calls loadMore for the next page, and
 * each success appends to arrayList. When the screen is opened with an id, the first load scrolls
 * once to the matching item.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.TopHotContentAdapter;
import com.selderia.module_home.bean.YixiPickerMonthItem;
import com.selderia.module_home.bean.YixiPickerYearItem;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.AllHotListEntity;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:ChatListAc";


    ImageView ivBack;
    TextView tvTitle;

    RecyclerView rvContent;
    // 时间倒序
    TextView tvSort;

    TextView tvBtnAll;
    TextView tvBtnYear;

    TopHotContentAdapter adapter;

    private Context mContext;

    /**
     * Item id from the launch extras. After the first load it is matched against the list and
     * reset to 0, so the jump happens only once.
     */
    private int currentId = 0;
    /**
     * 1 lists newest first ("时间倒序") and 2 oldest first; the sort button cycles 1 → 2 → 1.
     */
    private int order = 1;
    /**
     * Page of the last successful response; loadMore requests the one after it.
     */
    private int currentPage = 1;
    /**
     * Total pages from the server's item count; it starts at 1, so scrolling loads nothing before
     * the first response.
     */
    private int page_total = 1;
    private boolean hasMore = true;
    /**
     * Set by loadMore and cleared in onFinish, so at most one next-page request is in flight.
     */
    private boolean isLoadingMore = false;
    private int page_size = 20;

    /**
     * Updated on every scroll: true when the list cannot scroll further down.
     */
    private Boolean isEnd = false;
    /**
     * Empty means no filter. Otherwise it holds the picker's year name and month name joined by a
     * dot.
     */
    private String year_month = "";

    /**
     * Shared with the adapter. Requests append to it and resetData clears it.
     */
    List<SysthesisEntity.AllHotItemsBean> arrayList = new ArrayList<>();
    int nPosition = -1;

    /**
     * Years offered by the picker, indexed in parallel with options2Items, which holds each year's
     * month list.
     */
    private List<YixiPickerYearItem> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    /**
     * Picker positions to preselect: the current year and month at first, then the user's last
     * choice.
     */
    private int default_option1 = 0;
    private int default_option2 = 0;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        rvContent = findViewById(R.id.rvContent);
        tvSort = findViewById(R.id.tvSort);
        tvBtnAll = findViewById(R.id.tvBtnAll);
        tvBtnYear = findViewById(R.id.tvBtnYear);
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

        tvTitle.setText("一席之地");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_vector_back);
        upArrow = DrawableCompat.wrap(upArrow);
        DrawableCompat.setTint(upArrow, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(upArrow);

        currentId = getIntent().getIntExtra("id", 0);


        // The adapter must exist before the first request, because onSuccess appends rows only
        // when the adapter is non-null.
        initTopHotContent();

        all_hot_list(mContext, currentPage, page_size, order, year_month);


        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two orders, then updates the label, icon and analytics
                // before reloading.
                order++;
                if (order > 2) {
                    order = 1;
                }

                tvSort.setText(order == 1 ? "时间倒序" : "时间正序");
                tvSort.setCompoundDrawablesRelativeWithIntrinsicBounds(order == 1 ? getResources().getDrawable(R.mipmap.icon_sort_desc) : getResources().getDrawable(R.mipmap.icon_sort_asc),
                        null, null, null);

                Map<String, Object> map = new HashMap<>();
                map.put("type", (order == 1) ? "时间倒序" : "时间正序");
                YixiUmengUtils.onEventObject(mContext, "v_5_1_9_event_yxzd_history_sort", map);
                resetData();
            }
        });

        tvBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Already showing all months: no event is sent and nothing reloads.
                if (year_month.isEmpty())
                    return;
                YixiUmengUtils.onEvent(mContext, "v_5_2_0_event_yxzd_history_all");
                year_month = "";
                resetData();
            }
        });

        // Must run before the picker can open, because showTimerPicker reads the option lists and
        // default positions.
        initPickerData();
        tvBtnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimerPicker();
            }
        });
    }

    private void resetData() {
        // Paging is reset and the list cleared before page 1 is requested, so results start from
        // an empty list. The adapter is refreshed first so old rows disappear while loading.
        currentPage = 1;
        arrayList.clear();
        if (adapter != null)
            adapter.refreshContent(arrayList);
        hasMore = true;
        all_hot_list(mContext, currentPage, page_size, order, year_month);

        // With no filter, All gets the accent color and selected shape while the year button stays
        // plain with a black arrow. With a filter the styles swap and the arrow is tinted with the
        // accent color.
        if (year_month.isEmpty()) {
            tvBtnAll.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvBtnAll.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));

            tvBtnYear.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvBtnYear.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_ff_4));


            Drawable upArrow = getResources().getDrawable(R.drawable.ic_vector_down_small);
            upArrow = DrawableCompat.wrap(upArrow);
            DrawableCompat.setTint(upArrow, getResources().getColor(com.jalromex.module_base.R.color.black));
            tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        } else {
            tvBtnAll.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            tvBtnAll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_ff_4));

            tvBtnYear.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvBtnYear.setBackground(mContext.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));

            Drawable upArrow = getResources().getDrawable(R.drawable.ic_vector_down_small);
            upArrow = DrawableCompat.wrap(upArrow);
            DrawableCompat.setTint(upArrow, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_list;
    }

    private void initTopHotContent() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mLayoutManager);

        adapter = new TopHotContentAdapter(arrayList, this, 1, new TopHotContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String event) {
                YixiUmengUtils.onEvent(mContext, event);
            }


            @Override
            public void onClickItem(int position) {

            }
        });

        rvContent.setAdapter(adapter);

        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {// 滑到底部时加载更多

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) returns false once the last row is fully shown.
                isEnd = !recyclerView.canScrollVertically(1);
                Log.i(TAG, "isEnd = " + isEnd);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                Log.i(TAG, "--->recyclerView.setOnScrollListener");


                // Stops further loads once the last known page has been reached.
                if (currentPage >= page_total) {
                    return;
                }

                // Loading starts only when scrolling comes to rest at the bottom, not on every
                // scroll frame.
                if (isEnd && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.i(TAG, "---> showLoading()");
                    loadMore();
                }
            }
        });


    }

    private void all_hot_list(Context context, int page, int page_size, int order, String year_month) {
        showLoading();

        ApiUtil.getProjectApi().all_hot_list(page, page_size, order, year_month).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AllHotListEntity>>() {
            @Override
            public void onSuccess(ApiResponse<AllHotListEntity> data) {

                // currentPage advances only on success, so after a failed next page the following
                // scroll asks for the same page again.
                currentPage = page;
                // Example: total 45 with page_size 20 gives 45 / 20 = 2.25, rounded up to 3 pages;
                // after page 1, hasMore is 3 > 1, which is true.
                page_total = (int) Math.ceil(data.getData().getTotal() * 1.0f / page_size);
                hasMore = page_total > page;

                if (!year_month.isEmpty()) // 按月筛选时不再加载更多
                    hasMore = false;

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            // New items are appended, not replaced, so page 2 follows page 1 in
                            // the list.
                            arrayList.addAll(data.getData().getItems());
                            adapter.refreshContent(arrayList);
                            if (currentId > 0) {
                                // The 500 ms delay lets the new rows lay out before visible
                                // positions are read.
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        for (int i = 0; i < arrayList.size(); ++i) {
                                            if (currentId == arrayList.get(i).getId()) {

                                                // The cast relies on the LinearLayoutManager set in
                                                // initTopHotContent; landscape tablets skip the
                                                // jump.
                                                if (!C.isPadLandscape(mContext))
                                                    MoveToPosition((LinearLayoutManager) rvContent.getLayoutManager(), rvContent, i);
                                                break;
                                            }
                                        }
                                        // Cleared even when no item matches, so the search runs
                                        // only after the first load.
                                        currentId = 0;

                                    }
                                }, 500);
                            }

                        }
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the error message as a toast.
                YixiToastUtils.toast(mContext, msg, 0, false);
                return true;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared on both success and failure, so a failed load does not block later
                // loads.
                isLoadingMore = false;
                showSuccess();
            }
        }));
    }

    private void loadMore() {
        if (!hasMore || isLoadingMore) return;
        isLoadingMore = true;
        all_hot_list(mContext, currentPage + 1, page_size, order, year_month);
    }

    /**
     * @param mLayoutManager LinearLayoutManager
     * @param mRecyclerView  RecyclerView
     * @param n              需要定位到的索引 n
     */
    public void MoveToPosition(LinearLayoutManager mLayoutManager, RecyclerView mRecyclerView, int n) {
        // Three cases. A target at or above the first visible row, or below the last, is scrolled
        // into view with scrollToPosition. A visible target is scrolled by its own top offset so
        // it lines up at the top. Its child index is n - firstItem, so with first 4 and n 6 the
        // child is at index 2.
        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * 弹出时间选择器
     */
    void showTimerPicker() {
        // The callback gets the selected year and month indexes; the third level is unused. The
        // choice is saved as the next preselection so reopening the picker restores it.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            // 返回的分别是三个级别的选中位置
            String picker_year = options1Items.get(options1).getName();
            String picker_month = ((YixiPickerMonthItem) options1Items.get(options1).getArrayList().get(option2)).getName();

            // save default
            default_option1 = options1;
            default_option2 = option2;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String st = picker_year + "." + picker_month;
                    // Choosing the month already in effect sends no event and does not reload.
                    if (year_month.equals(st))
                        return;
                    Map<String, Object> map = new HashMap<>();
                    map.put("month", st);
                    YixiUmengUtils.onEventObject(mContext, "v_5_2_0_event_yxzd_history_time", map);
                    year_month = st;
                    resetData();

                }
            });

            return false;
        }).setTitleText("时间筛选").isRestoreItem(true).setContentTextSize(17).isDialog(false).setSelectOptions(default_option1, default_option2).build();

        // Two levels: years, and the months of the selected year.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    void initPickerData() {
        Calendar calendar = Calendar.getInstance();

        int y = calendar.get(calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads as 2 and becomes 3.
        int month = 1 + calendar.get(calendar.MONTH);

        ArrayList<YixiPickerMonthItem> options2Items_01 = new ArrayList<>();
        // Adds one year entry for each year from 2022 through the current year, along with its
        // month list at the same index.
        for (int i = 2022; i <= y; ++i) {
            YixiPickerYearItem item = new YixiPickerYearItem(i);
            options1Items.add(item);

            options2Items.add(item.getMonthList());
        }

        // Preselects the current year and month. If the month is not in that year's list,
        // default_option2 keeps its earlier value, and if there are no years both defaults stay 0.
        for (int i = 0; i < options1Items.size(); ++i) {
            YixiPickerYearItem item = options1Items.get(i);
            if (item.getId() == y) {
                default_option1 = i;

                for (int j = 0; j < item.getArrayList().size(); ++j) {
                    if (((YixiPickerMonthItem) item.getArrayList().get(j)).getId() == month) {
                        default_option2 = j;
                        break;
                    }
                }
                break;
            }
        }
    }


}
