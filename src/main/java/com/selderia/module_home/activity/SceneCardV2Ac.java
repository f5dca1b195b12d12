/*
 * Activity for a scene screen built from one paged endpoint: a single newest item, a horizontal
 * pre-notice list, and a history list that can be filtered by city and year and grows page by
 * page. onCreate binds views, builds the three adapters and fires the first page request.
 * activities_yixi stores each response in apiContent and the paging counters, then initDataYixi
 * copies it into the lists behind the adapters. The city, year and subscription dialogs all read
 * from apiContent and end in refreshContent, which resets paging and fetches page 1 again. The
 * load-more footer calls loadMore, which asks for the page after the last one loaded.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SceneContentAdapter;
import com.selderia.module_home.adapters.ScenePreContentAdapter;
import com.selderia.module_home.dialog.ChoiceCityDialog;
import com.selderia.module_home.dialog.ChoiceSceneOrderDialog;
import com.selderia.module_home.dialog.ChoiceYearDialog;
import com.selderia.module_home.dialog.CityPreDialog;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiActivityEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class SceneCardV2Ac extends BaseLandAc {
    private static String TAG = "demoAndroid:SceneCardV2Ac";

    private Context mContext;

    /**
     * Not read anywhere in this class.
     */
    private boolean isCardMode = true;

    private String url = "";


    ConstraintLayout toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;
    RecyclerView rvNewest;
    ImageView ivRight;
    TextView tvOrder;
    RecyclerView rvPreNotice;
    RecyclerView rvHistory;
    SmartRefreshLayout refreshLayout;
    TextView tvBtnCity;
    TextView tvBtnYear;

    /**
     * adapterNewest and adapterHistory wrap the list fields below; initDataYixi must change those
     * lists before it notifies or resets these adapters.
     */
    SceneContentAdapter adapterNewest, adapterHistory;
    ScenePreContentAdapter adapterPreContent;

    /**
     * Items per request, also used to turn the response's total count into a page count.
     */
    int page_size = 10;
    /**
     * Sent unchanged as the first argument of every activities request.
     */
    private int type = 1;
    /**
     * Page number of the last successful response; it only moves forward in onSuccess, so a failed
     * load-more leaves it as is and the next attempt asks for the same page.
     */
    int currentPage_yixi = 1;
    /**
     * 0 and the empty city are the unfiltered defaults used by the first load; choosing "不限" in a
     * dialog restores them.
     */
    int activity_year = 0;
    String activity_city = "";


    private boolean hasMore_yixi = true;
    /**
     * While true, the next request shows the blocking spinner; onFinish sets it back to false and
     * refreshContent sets it to true again.
     */
    private Boolean firstLoading_yixi = true;      // 用于菊花刷新
    /**
     * Page count from the latest response; starts at 0, so a load-more before any response arrives
     * reports no more data.
     */
    private int page_total_yixi = 0;

    List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayListNewest = new ArrayList<>();
    List<ApiActivityEntity.ItemsBean.PreItemsBean> arrayListPreContent = new ArrayList<>();
    List<ApiActivityEntity.ItemsBean.ActivityItemsBean> arrayListHistory = new ArrayList<>();

    /**
     * Latest response body; every dialog returns early while it or its items are null, so nothing
     * opens before the first success.
     */
    ApiActivityEntity apiContent;

    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;


    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvBtn = findViewById(R.id.tvBtn);
        rvNewest = findViewById(R.id.rvNewest);
        ivRight = findViewById(R.id.ivRight);
        tvOrder = findViewById(R.id.tvOrder);
        rvPreNotice = findViewById(R.id.rvPreNotice);
        rvHistory = findViewById(R.id.rvHistory);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvBtnCity = findViewById(R.id.tvBtnCity);
        tvBtnYear = findViewById(R.id.tvBtnYear);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_scene_v2;
    }

    /**
     * The loading dialog loader and the adapters from initUI must exist before activities_yixi
     * runs, since its spinner and its result handling use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("现场");
        // Target handed to RouterUtil.launchSceneCard when the poster-wall button is tapped; stays
        // null if the intent carries no "url" extra.
        url = getIntent().getStringExtra("url");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YixiUmengUtils.onEvent(mContext, "v_5_2_3_event_xianchang_posterwall");
                RouterUtil.launchSceneCard(url);
            }
        });
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(mContext, "v_5_2_3_event_xianchang_subscribecity");
                showOrderDialog();
            }
        });
        initUI();
        currentPage_yixi = 1;
        activities_yixi(mContext, activity_year, activity_city, 1, page_size);
        initSmartRefreshList();
    }

    private void initUI() {
        initNewestUI();
        initPreSceneUI();
        initHistoryUI();
    }

    /**
     * Bottom sheet, 520dp tall, for choosing subscribed cities, filled with every city and the
     * current subscriptions from the latest response. After a choice it waits 250 ms on the UI
     * thread, then reloads page 1 so the subscription label is rebuilt from fresh data, and shows
     * a success toast.
     */
    private void showOrderDialog() {
        if (apiContent == null) {
            return;
        }
        if (apiContent.getItems() == null) {
            return;
        }
        View view = View.inflate(mContext, R.layout.ac_choice_prescene, null);
        ChoiceSceneOrderDialog dialog = new ChoiceSceneOrderDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new ChoiceSceneOrderDialog.OnChoiceListener() {
            @Override
            public void orderCity(List<String> sub_city_items) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshContent();
                        YixiToastUtils.toast(mContext, "操作成功", Toast.LENGTH_SHORT, false);
                    }
                }, 250);
            }
        });
        dialog.setContentView(view);
        dialog.setAll_city_items(apiContent.getItems().getAll_city_items());
        dialog.setSub_city_items(apiContent.getItems().getSub_city_items());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(520));
        dialog.show();
    }

    /**
     * 重置到第一页并重新加载历史内容
     */
    private void refreshContent() {
        // Paging, spinner flag, history list and the footer's no-more-data state must all go back
        // to their start values; otherwise a footer disabled at the last page of the old filter
        // would block load-more under the new one.
        currentPage_yixi = 1;
        firstLoading_yixi = true;
        arrayListHistory.clear();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();
        activities_yixi(mContext, activity_year, activity_city, currentPage_yixi, page_size);
        // Installs the footer and load-more listener again, replacing the ones set in onCreate.
        initSmartRefreshList();
    }

    /**
     * Vertical list holding at most the one newest item; initDataYixi adds it only while the list
     * is empty.
     */
    private void initNewestUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNewest.setLayoutManager(layoutManager);
        adapterNewest = new SceneContentAdapter(arrayListNewest);
        rvNewest.setAdapter(adapterNewest);
    }

    /**
     * Both filter buttons start in the grey, untinted style; the dialogs switch a button to the
     * accent colour once a value is picked. Taps on history items only log an analytics event
     * here.
     */
    private void initHistoryUI() {
        tvBtnCity.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnCity.setBackground(getResources().getDrawable(R.drawable.shape_rect_f5_4));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_down_small);
        Drawable wrap = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrap, getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnCity.setCompoundDrawablesWithIntrinsicBounds(null, null, wrap, null);
        tvBtnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityDialog();
            }
        });
        tvBtnYear.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnYear.setBackground(getResources().getDrawable(R.drawable.shape_rect_f5_4));
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_vector_down_small);
        Drawable wrap2 = DrawableCompat.wrap(drawable2);
        DrawableCompat.setTint(wrap2, getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, wrap2, null);
        tvBtnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearDialog();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);
        adapterHistory = new SceneContentAdapter(arrayListHistory);
        adapterHistory.setOnChoiceItemListenter(new SceneContentAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(ApiActivityEntity.ItemsBean.ActivityItemsBean itemBean) {
                YixiUmengUtils.onEvent(mContext, "v_5_2_3_event_xianchang_previous_select");
            }
        });
        rvHistory.setAdapter(adapterHistory);
    }

    /**
     * Opens the city filter with the cities from the latest response, after making "不限" the first
     * entry. Insertion changes the response's own list, and the first-element check stops a second
     * copy when the dialog is opened again on the same response. Null or empty city lists open
     * nothing.
     */
    private void showCityDialog() {
        if (apiContent == null) {
            return;
        }
        if (apiContent.getItems() == null) {
            return;
        }
        List<String> city_items = apiContent.getItems().getActivity_cities();
        if (city_items == null) {
            return;
        }
        if (city_items.isEmpty()) {
            return;
        }
        YixiUmengUtils.onEvent(mContext, "v_5_2_3_event_xianchang_previous_filter");
        if (city_items.get(0).compareTo("不限") != 0) {
            city_items.add(0, "不限");
        }
        View view = View.inflate(this, R.layout.ac_choice_year, null);
        ChoiceCityDialog dialog = new ChoiceCityDialog(this, com.jalromex.module_base.R.style.DialogTheme, new ChoiceCityDialog.OnChoiceListener() {
            @Override
            public void choiceItem(String city) {
                // The empty string is ignored, leaving the filter unchanged; "不限" maps to the
                // empty city used by the unfiltered first load.
                if (city.isEmpty()) {
                    return;
                }
                if (city.equals("不限")) {
                    activity_city = "";
                } else {
                    activity_city = city;
                }
                tvBtnCity.setText(city);
                tvBtnCity.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvBtnCity.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_down_small);
                Drawable wrap = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrap, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvBtnCity.setCompoundDrawablesWithIntrinsicBounds(null, null, wrap, null);
                refreshContent();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCities(city_items);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380));
        dialog.show();
    }

    /**
     * Year filter works like the city one but uses 0 as the sentinel prepended to the response's
     * year list; the dialog gets the list plus the current year as text, e.g. "0" while
     * unfiltered.
     */
    private void showYearDialog() {
        if (apiContent == null) {
            return;
        }
        if (apiContent.getItems() == null) {
            return;
        }
        List<Integer> activity_years = apiContent.getItems().getActivity_years();
        if (activity_years == null) {
            return;
        }
        if (activity_years.isEmpty()) {
            return;
        }
        YixiUmengUtils.onEvent(mContext, "v_5_2_3_event_xianchang_previous_filter");
        if (activity_years.get(0) != 0) {
            activity_years.add(0, 0);
        }
        View view = View.inflate(this, R.layout.ac_choice_year, null);
        ChoiceYearDialog dialog = new ChoiceYearDialog(this, com.jalromex.module_base.R.style.DialogTheme, new ChoiceYearDialog.OnChoiceListener() {
            @Override
            public void choiceItem(String year) {
                if (year == null) {
                    return;
                }
                if (year.isEmpty()) {
                    return;
                }
                if (year.equals("不限")) {
                    activity_year = 0;
                } else {
                    // Any text other than "不限" must parse as an integer, otherwise Integer.valueOf
                    // throws NumberFormatException.
                    activity_year = Integer.valueOf(year);
                }
                tvBtnYear.setText(year);
                tvBtnYear.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvBtnYear.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_vector_down_small);
                Drawable wrap = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrap, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, wrap, null);
                refreshContent();
            }

            @Override
            public void onUMengEvent(String item, String event) {

            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setYears(activity_years);
        dialog.setCurrent_year(activity_year + "");
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380));
        dialog.show();
    }

    /**
     * Horizontal pre-notice strip; a tap opens the detail dialog only for items whose notify text
     * is non-empty.
     */
    private void initPreSceneUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPreNotice.setLayoutManager(layoutManager);
        adapterPreContent = new ScenePreContentAdapter(arrayListPreContent);
        adapterPreContent.setOnChoiceItemListenter(new ScenePreContentAdapter.OnChoiceItemListener() {
            @Override
            public void choiceItem(ApiActivityEntity.ItemsBean.PreItemsBean itemsBean) {
                if (itemsBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(itemsBean.getNotify())) {
                    return;
                }
                showCityPreDialog(itemsBean);
            }
        });
        rvPreNotice.setAdapter(adapterPreContent);
    }

    private void showCityPreDialog(ApiActivityEntity.ItemsBean.PreItemsBean itemsBean) {
        View view = View.inflate(this, R.layout.dialog_city_pre, null);
        // The dialog gets the item's notify text and a flag that is true only when the item's
        // activity status equals 4.
        CityPreDialog dialog = new CityPreDialog(this, itemsBean.getNotify(), itemsBean.getActivity_status() == 4, com.jalromex.module_base.R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnEventListener(new CityPreDialog.OnEventListener() {
            @Override
            public void onClickContent() {
                int id = itemsBean.getId();
                // Opens the detail route with a URL made by appending the item id to
                // C.getSceneXQH5(), and the id itself.
                RouterUtil.launchSceneXQ(C.getSceneXQH5() + id, id);
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width is the screen width minus 80dp, capped at 500dp. Example at density 3 on a 1080px
        // screen: 1080 - 240 = 840px, below the 1500px cap, so 840 is kept; at density 2 on a
        // 2560px screen: 2400px is cut to 1000px.
        long dialog_width = dm.widthPixels - SizeUtils.dp2px(80);
        int dialog_height = dm.heightPixels;
        long mdialog_width = SizeUtils.dp2px(500);
        // 对话框宽度不超过 500dp
        dialog_width = dialog_width > mdialog_width ? mdialog_width : dialog_width;
        window.setLayout((int) dialog_width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Copies the latest response into the three lists. The newest item is added only when its list
     * is empty, so later pages do not duplicate it. The pre-notice list and subscription label are
     * rebuilt on every response. History is cleared on page 1 and appended to on later pages;
     * activity_items must be non-null for addAll.
     */
    private void initDataYixi() {
        if (apiContent == null) {
            return;
        }
        List<String> sub_city_items = apiContent.getItems().getSub_city_items();//订阅的cities
        ApiActivityEntity.ItemsBean.ActivityItemsBean activity_new_item = apiContent.getItems().getActivity_new_item();//获取最新的item
        List<ApiActivityEntity.ItemsBean.ActivityItemsBean> activity_items = apiContent.getItems().getActivity_items();
        List<ApiActivityEntity.ItemsBean.PreItemsBean> activity_pre_items = apiContent.getItems().getActivity_pre_items();
        if (activity_new_item != null && arrayListNewest.isEmpty()) {
            arrayListNewest.add(activity_new_item);
            adapterNewest.notifyDataSetChanged();
        }
        initPreContent(sub_city_items, activity_pre_items);
        if (currentPage_yixi == 1) {
            arrayListHistory.clear();
        }
        // Size before appending, used for the scroll target: page 1 gives 0 and scrolls to
        // position 1; after ten items, page 2 scrolls to position 11.
        int count = arrayListHistory.size();
        arrayListHistory.addAll(activity_items);
        // 历史列表中去掉最新的那一条
        for (ApiActivityEntity.ItemsBean.ActivityItemsBean itemsBean : arrayListHistory) {
            if (activity_new_item != null && itemsBean.getId() == activity_new_item.getId()) {
                arrayListHistory.remove(itemsBean);
                break;
            }
        }
        // Second removal goes by equals() rather than id; when the id loop already removed the
        // entry this finds nothing more to remove.
        arrayListHistory.remove(activity_new_item);
        adapterHistory.resetContent(arrayListHistory);
        rvHistory.scrollToPosition(count + 1);
    }

    /**
     * Builds the subscription label from at most the first three cities joined with "、". Example:
     * cities A, B, C, D, E give "我订阅的城市：A、B、C等5个城市"; with three or fewer the count suffix is
     * dropped. No subscriptions show the grey prompt text instead of the accent colour.
     */
    private void initPreContent(List<String> sub_city_items, List<ApiActivityEntity.ItemsBean.PreItemsBean> activity_pre_items) {
        String result = "";
        if (sub_city_items == null || sub_city_items.isEmpty()) {
            result = "订阅城市可获取现场预告通知";
            tvOrder.setText(result);
            tvOrder.setTextColor(getColor(com.jalromex.module_base.R.color.text_color33));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_chevron_right);
            Drawable wrap = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrap, getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            ivRight.setImageDrawable(wrap);
        } else {
            String temp = "";
            for (int i = 0; i < sub_city_items.size(); i++) {
                if (i == 0) {
                    temp = sub_city_items.get(i);
                } else {
                    temp += "、" + sub_city_items.get(i);
                }
                // Break comes after the append, so indexes 0, 1 and 2 are included before the loop
                // stops.
                if (i >= 2) {
                    break;
                }
            }
            result = "我订阅的城市：" + temp + "等" + sub_city_items.size() + "个城市";
            if (sub_city_items.size() <= 3) {
                result = "我订阅的城市：" + temp;
            }
            tvOrder.setText(result);
            tvOrder.setTextColor(getColor(com.jalromex.module_base.R.color.colorAccent));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_chevron_right);
            Drawable wrap = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrap, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            ivRight.setImageDrawable(wrap);
        }
        // Empties the list from the previous response before the field is pointed at the new one;
        // the field becomes null if the response has no pre-items, and the next call then skips
        // the clear.
        if (arrayListPreContent != null) {
            arrayListPreContent.clear();

        }
        arrayListPreContent = activity_pre_items;
        adapterPreContent.resetContent(arrayListPreContent);
    }

    /**
     * Only load-more is enabled; pull-to-refresh stays off. A load-more below the known page count
     * fetches the next page; otherwise the footer shows no more data and load-more is turned off
     * until refreshContent turns it back on.
     */
    private void initSmartRefreshList() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (currentPage_yixi < page_total_yixi) {
                    loadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    //禁用加载更多
                    refreshlayout.setEnableLoadMore(false);
                }
            }
        });
    }


    /**
     * Set only by loadMore so onFinish ends the footer animation just for requests the footer
     * started.
     */
    boolean bShowRefreshLoadMore = false;

    /**
     * 加载更多数据
     */
    private void loadMore() {
        Log.i(TAG, "---> 加载更多数据()");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.resetNoMoreData();

        bShowRefreshLoadMore = true;
        // 请求下一页数据
        activities_yixi(mContext, activity_year, activity_city, currentPage_yixi + 1, page_size);
    }

    /**
     * Requests one page with the current filters and observes the result tied to this activity's
     * lifecycle. The spinner appears only on a first or reset load.
     */
    private void activities_yixi(Context context, int year, String city, int page, int page_size) {
        if (firstLoading_yixi) {
            showLoadingTip("");
        }

        ApiUtil.getProjectApi().activities(this.type, year, city, page, page_size).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiActivityEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiActivityEntity> yixiApiResultBean) {

                Log.i(TAG, "activities:onSuccess()");
                apiContent = yixiApiResultBean.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 根据总条数和pagesize计算总页数
                        currentPage_yixi = page;
                        // Total pages is the ceiling of total items over page size: 23 items at 10
                        // per page gives 2.3, rounded to 3. With 0 items the count is 0, so page 1
                        // never equals it and load-more stays on until the listener sees 1 is not
                        // below 0.
                        int page_total = (int) Math.ceil(1f * apiContent.getTotal() / page_size);
                        hasMore_yixi = page_total > page ? true : false;

                        // Reaching the last page turns the footer off, e.g. page 3 of 3 in the
                        // example above.
                        if (page == page_total) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        initDataYixi();
                        // Stored after initDataYixi, so the load-more listener compares against
                        // the new total only once the lists are updated.
                        page_total_yixi = page_total;
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whether the request succeeded or failed, so the spinner is always hidden
                // and the footer animation always ends.
                if (firstLoading_yixi) {
                    hideLoadingTip();
                    firstLoading_yixi = false;
                }

                if (bShowRefreshLoadMore) {
                    bShowRefreshLoadMore = false;
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                return true;
            }
        }));
    }

    /**
     * Shows the spinner only while the context is still valid and the loader exists; otherwise it
     * logs or returns quietly.
     */
    private void showLoadingTip(String tip) {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("demoAndroid:", "context无效（showLoadingTip)");
            return;
        }
        if (miniLoadingDialogLoader == null) {
            return;
        }
        miniLoadingDialogLoader.updateMessage(tip);
        miniLoadingDialogLoader.showLoading();
    }

    /**
     * Same guards as showLoadingTip, so a request finishing after the activity is gone does not
     * touch the dialog.
     */
    private void hideLoadingTip() {
        if (!SystemUtil.isContextExisted(mContext)) {
            Log.e("demoAndroid:", "context无效（hideLoadingTip)");
            return;
        }
        if (miniLoadingDialogLoader == null) {
            return;
        }
        miniLoadingDialogLoader.dismissLoading();
    }
}
