/*
 * Shows square-dance activity sessions in three states: the initial view, keyword search results
 * and city/year filter results. initViews styles the two filter buttons and calls
 * square_search_before; when that response arrives, the joined and newest sections are rebuilt
 * from it. Keyword results come in from the host through resetData, while a city or year choice in
 * a dialog calls square_search, whose response is handled by switchToShowCityYearResult. Both
 * paths split the items against join_items_before into arrayListJoinData and arrayListResultData,
 * each backed by its own adapter, and a show*UI method then sets visibility from which of the two
 * lists are empty. Taps and keyboard hiding go to the host through OnSelectItem, and the filter
 * result count and pre-search data go through OnSetSearchConfig.
 */
package com.selderia.module_home.fragment;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SearchSquareContentAdapter;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.selderia.module_home.dialog.ChoiceCityDialog;
import com.selderia.module_home.dialog.ChoiceYearDialog;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareBeforeEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Every list field below is cleared and refilled in place across searches, except
 * arrayListSearchResult, which resetData replaces with the caller's list.
 */
public class SearchSquareResultSceneFg extends BaseFg {
    private static String TAG = "appAndroid:SearchSquareResultSceneFg:";

    /**
     * Parent of the joined, newest and result sections; the empty-state branches hide it as a
     * whole.
     */
    LinearLayoutCompat llFrameScene;

    /**
     * Empty-state text; the keyword view and the filter view each write their own message into it.
     */
    TextView tvEmpty;

    /**
     * City/year filter bar; it is visible in the initial and filter views and hidden in the
     * keyword result view.
     */
    LinearLayoutCompat llFrameSearchConfig;
    TextView tvBtnCity;
    TextView tvBtnYear;

    /**
     * <p>
     * 展示参加活动的期次
     */
    LinearLayoutCompat llFrameSceneJoin;
    TextView tvJoinTitle;
    RecyclerView rvJoin;
    View viewLineScene;
    /**
     * Created on the first updateJoinAdapter call; every later call hands new data to it through
     * resetData.
     */
    SearchSquareContentAdapter adapterJoin = null;
    /**
     * Joined sessions converted from the pre-search response, used as the reference set for
     * splitting results; while it is empty every result counts as not joined.
     */
    List<SearchSquareItemEntity> join_items_before = new ArrayList<>();

    /**
     * <p>
     * 搜索时候的广场舞 筛选内容   或者默认广场舞筛选内容
     */
    RecyclerView rvSearchResultScene;
    SearchSquareContentAdapter adapterSearchSquareScene = null;
    /**
     * Holds the very list object the host passed to resetData, so the clear() calls in clearResult
     * and showEmptySearch empty that same object.
     */
    List<SearchSquareItemEntity> arrayListSearchResult = new ArrayList<>(); // 搜索结果页
    List<SearchSquareItemEntity> arrayListSearchCityYear = new ArrayList<>();   // 筛选主题页，每次筛选清空
    List<SearchSquareItemEntity> arrayListResultData = new ArrayList<>();   // 搜索和筛选结果
    /**
     * Results that match a joined session, in join_items_before order; it drives the join section
     * during a search or filter.
     */
    List<SearchSquareItemEntity> arrayListJoinData = new ArrayList<>();


    /**
     * <p>
     * 最近的活动期次
     */
    LinearLayoutCompat llFrameSceneNewest;
    TextView tvSceneNewestTitle;
    RecyclerView rvSceneNewest;
    /**
     * Built once from the first non-empty newest list; later calls to initNewestScene only toggle
     * the section's visibility.
     */
    SearchSquareContentAdapter adapterNewest = null;

    /**
     * Stays null until square_search_before succeeds; the join and newest sections and both
     * dialogs check it, so they stay hidden or inert before then.
     */
    private ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity;

    private String keyword = "";
    /**
     * 0 刚进入，1 展示搜索结果， 2 展示筛选结果
     */
    private int search_type = 0;


    public SearchSquareResultSceneFg() {
    }

    /**
     * Seeds search_type; the no-argument constructor leaves it at 0.
     */
    public SearchSquareResultSceneFg(int type) {
        this.search_type = type;
    }


    /**
     * Each use checks the listener for null, so taps made before it is set are dropped without
     * error.
     */
    public void setOnSelectItem(OnSelectItem onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    public OnSelectItem onSelectItem;

    /**
     * selectItem receives the tapped item from any of the three lists, and hideKeyboardInput is
     * called 250 ms after a city or year choice.
     */
    public interface OnSelectItem {
        void selectItem(SearchSquareItemEntity item);

        void hideKeyboardInput();
    }


    /**
     * An empty string means no year filter; square_search sends it on every request, and
     * clearResult reads it to decide whether a filter is still active.
     */
    private String current_year = "";
    /**
     * An empty string means no city filter; it is used the same way as current_year.
     */
    private String current_city = "";

    /**
     * The other methods use these fields without null checks, so all binding has to finish before
     * initViews or any public method runs.
     */
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        tvEmpty = view.findViewById(R.id.tvEmpty);
        llFrameScene = view.findViewById(R.id.llFrameScene);
        llFrameSearchConfig = view.findViewById(R.id.llFrameSearchConfig);
        tvBtnCity = view.findViewById(R.id.tvBtnCity);
        tvBtnYear = view.findViewById(R.id.tvBtnYear);

        /*参加活动的广场舞期次*/
        llFrameSceneJoin = view.findViewById(R.id.llFrameSceneJoin);
        tvJoinTitle = view.findViewById(R.id.tvJoinTitle);
        rvJoin = view.findViewById(R.id.rvJoin);

        viewLineScene = view.findViewById(R.id.viewLineScene);

        /*最近活动的期次*/
        llFrameSceneNewest = view.findViewById(R.id.llFrameSceneNewest);

        tvSceneNewestTitle = view.findViewById(R.id.tvSceneNewestTitle);
        rvSceneNewest = view.findViewById(R.id.rvSceneNewest);

        /*搜索结果*/
        rvSearchResultScene = view.findViewById(R.id.rvSearchResultScene);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_square_result_scene;
    }

    /**
     * Gives both filter buttons the unselected grey look with a tinted down arrow and wires them
     * to their dialogs. It then shows the initial layout, in which the join and newest sections
     * are hidden because no pre-search data has arrived yet, and starts that fetch.
     */
    @Override
    protected void initViews() {
        super.initViews();
        tvBtnCity.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnCity.setBackground(getResources().getDrawable(R.drawable.shape_rect_f5_4));
        // The drawable is wrapped before setTint so the tint is applied through DrawableCompat on
        // every API level; the arrow goes in the end (right) slot.
        Drawable down_drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
        DrawableCompat.setTint(down_drawable, getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnCity.setCompoundDrawablesWithIntrinsicBounds(null, null, down_drawable, null);
        tvBtnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });

        tvBtnYear.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnYear.setBackground(getResources().getDrawable(R.drawable.shape_rect_f5_4));
        // Each button gets its own wrapped arrow drawable.
        Drawable down_drawable1 = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
        DrawableCompat.setTint(down_drawable1, getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, down_drawable1, null);
        tvBtnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearDialog();
            }
        });
        // The initial layout is drawn before the request so the filter bar appears at once; the
        // response later calls initSceneJoin and initNewestScene again.
        showInitStatus();
        square_search_before();
    }


    /**
     * 初始状态的UI
     */
    private void initUIScene() {
        llFrameSearchConfig.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        llFrameScene.setVisibility(View.VISIBLE);
        viewLineScene.setVisibility(View.GONE);
    }


    /**
     * 初始化数据，展示下面的结果
     *
     * @param items_result 搜索结果
     */
    public void resetData(List<SearchSquareItemEntity> items_result) {
        search_type = 1;

        // The reference is stored, not copied.
        arrayListSearchResult = items_result;

        prepareJoinFromResult(arrayListSearchResult);

        prepareUnJoinFromResult(arrayListSearchResult);

        showSearchResultUI();

    }

    /**
     * If a city or year filter is still set, the filter query is rerun with an empty keyword so
     * the filtered view remains; for example, city set and year empty leads to square_search("").
     * With both filters empty, everything returns to the initial state.
     */
    public void clearResult() {
        if (!current_year.isEmpty() || !current_city.isEmpty()) {
            search_type = 2;
            square_search("");
        } else {
            search_type = 0;
            arrayListSearchResult.clear();
            arrayListResultData.clear();
            arrayListJoinData.clear();
            // The result adapter is handed the emptied list so stale rows are not kept.
            updateResultAdapter(arrayListResultData);
            keyword = "";
            showInitStatus();
            // showInitStatus never touches the result list view, so it is hidden explicitly here.
            rvSearchResultScene.setVisibility(View.GONE);
        }
    }


    /**
     * 默认搜索框界面展示
     */
    public void showInitStatus() {
        initUIScene();
        initSceneJoin();
        initNewestScene();
    }


    /**
     * 展示搜索UI
     */
    public void showSearchResultUI() {
        if (arrayListResultData.isEmpty() && arrayListJoinData.isEmpty()) {
            llFrameSearchConfig.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            llFrameScene.setVisibility(View.GONE);
            // Message for a keyword search with no matches.
            tvEmpty.setText("暂无筛选结果，请尝试其他关键词");
        } else if (!arrayListResultData.isEmpty() && arrayListJoinData.isEmpty()) {
            llFrameSearchConfig.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            llFrameScene.setVisibility(View.VISIBLE);
            llFrameSceneJoin.setVisibility(View.GONE);
            llFrameSceneNewest.setVisibility(View.GONE);
            viewLineScene.setVisibility(View.GONE);
            rvSearchResultScene.setVisibility(View.VISIBLE);
        } else if (arrayListResultData.isEmpty() && !arrayListJoinData.isEmpty()) {
            llFrameSearchConfig.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            llFrameScene.setVisibility(View.VISIBLE);
            llFrameSceneJoin.setVisibility(View.VISIBLE);
            llFrameSceneNewest.setVisibility(View.GONE);
            viewLineScene.setVisibility(View.GONE);
            rvSearchResultScene.setVisibility(View.GONE);
        } else {
            llFrameSearchConfig.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            llFrameScene.setVisibility(View.VISIBLE);
            llFrameSceneJoin.setVisibility(View.VISIBLE);
            llFrameSceneNewest.setVisibility(View.GONE);
            viewLineScene.setVisibility(View.VISIBLE);
            rvSearchResultScene.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示年份和城市的搜索界面
     */
    public void showCityYearResultUI() {
        if (arrayListResultData.isEmpty() && arrayListJoinData.isEmpty()) {
            llFrameSearchConfig.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
            llFrameScene.setVisibility(View.GONE);
            tvEmpty.setText("暂无筛选结果，请尝试其他筛选词");
        } else if (!arrayListResultData.isEmpty() && arrayListJoinData.isEmpty()) {
            llFrameSearchConfig.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            llFrameScene.setVisibility(View.VISIBLE);
            llFrameSceneJoin.setVisibility(View.GONE);
            llFrameSceneNewest.setVisibility(View.GONE);
            viewLineScene.setVisibility(View.GONE);
            rvSearchResultScene.setVisibility(View.VISIBLE);
        } else if (arrayListResultData.isEmpty() && !arrayListJoinData.isEmpty()) {
            llFrameSearchConfig.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            llFrameScene.setVisibility(View.VISIBLE);
            llFrameSceneJoin.setVisibility(View.VISIBLE);
            llFrameSceneNewest.setVisibility(View.GONE);
            viewLineScene.setVisibility(View.GONE);
            rvSearchResultScene.setVisibility(View.GONE);
        } else {
            llFrameSearchConfig.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            llFrameScene.setVisibility(View.VISIBLE);
            llFrameSceneJoin.setVisibility(View.VISIBLE);
            llFrameSceneNewest.setVisibility(View.GONE);
            viewLineScene.setVisibility(View.VISIBLE);
            rvSearchResultScene.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each joined session, the first result that isSame matches is added, so the output
     * follows join_items_before order and holds each joined session at most once. The objects
     * added are the result items, not the joined copies. The loops are nested, so the cost is
     * joined count times result count.
     */
    private void prepareJoinFromResult(List<SearchSquareItemEntity> items) {
        arrayListJoinData.clear();
        for (SearchSquareItemEntity join : join_items_before) {
            for (SearchSquareItemEntity result : items) {
                if (join.isSame(result)) {
                    arrayListJoinData.add(result);
                    break;
                }
            }
        }
        updateJoinAdapter(arrayListJoinData);
    }

    /**
     * Keeps every result in its original order unless it matches some joined session. Duplicates
     * that match no joined session are all kept. Example: joined {A}, items {A, C, C} give [C, C].
     */
    private void prepareUnJoinFromResult(List<SearchSquareItemEntity> items) {
        arrayListResultData.clear();
        for (SearchSquareItemEntity result : items) {

            boolean isNew = true;
            for (SearchSquareItemEntity join : join_items_before) {
                if (join.isSame(result)) {
                    isNew = false;
                    break;
                }
            }

            if (isNew) {
                arrayListResultData.add(result);
            }
        }
        updateResultAdapter(arrayListResultData);
    }


    /**
     * The parameter shadows the field of the same name. initSceneJoin passes join_items_before,
     * while prepareJoinFromResult passes arrayListJoinData, so whichever caller runs first decides
     * which list the adapter is built with.
     */
    private void updateJoinAdapter(List<SearchSquareItemEntity> join_items_before) {
        if (adapterJoin == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvJoin.setLayoutManager(linearLayoutManager);

            adapterJoin = new SearchSquareContentAdapter(join_items_before, new SearchSquareContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SearchSquareItemEntity item) {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(item);
                    }
                }
            });
            rvJoin.setAdapter(adapterJoin);
        } else {
            adapterJoin.resetData(join_items_before);
        }
    }

    /**
     * The first call sets the vertical layout manager and creates the adapter; later calls only
     * pass the new list to resetData.
     */
    private void updateResultAdapter(List<SearchSquareItemEntity> items) {
        if (adapterSearchSquareScene == null) {
           /*搜索结果*/
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvSearchResultScene.setLayoutManager(linearLayoutManager);

            adapterSearchSquareScene = new SearchSquareContentAdapter(items, new SearchSquareContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SearchSquareItemEntity item) {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(item);
                    }
                }
            });
            rvSearchResultScene.setAdapter(adapterSearchSquareScene);
        } else {
            adapterSearchSquareScene.resetData(items);
        }
    }

    /**
     * Only swaps the empty text in for the content frame; the lists, the mode and the message text
     * are left unchanged.
     */
    public void showEmpty() {
        tvEmpty.setVisibility(View.VISIBLE);
        llFrameScene.setVisibility(View.GONE);
    }

    /**
     * Puts the fragment in keyword mode with no data, so showSearchResultUI takes its first
     * branch: filter bar hidden and the keyword empty message shown.
     */
    public void showEmptySearch() {
        search_type = 1;

        arrayListSearchResult.clear();
        arrayListResultData.clear();
        arrayListJoinData.clear();

        showSearchResultUI();
    }

    /**
     * The section is shown only when the pre-search data has a non-empty newest list.
     */
    private void initNewestScene() {
        if (apiSearchSquareBeforeEntity == null
                || apiSearchSquareBeforeEntity.getNew_activity_items() == null
                || apiSearchSquareBeforeEntity.getNew_activity_items().size() == 0) {
            llFrameSceneNewest.setVisibility(View.GONE);
        } else {
            llFrameSceneNewest.setVisibility(View.VISIBLE);

            /*列表只创建一次*/
            if (adapterNewest == null) {
                List<ApiSearchSquareBeforeEntity.JoinItemsBean> new_activity_items = apiSearchSquareBeforeEntity.getNew_activity_items();
                List<SearchSquareItemEntity> show_list = new ArrayList<>();
                for (ApiSearchSquareBeforeEntity.JoinItemsBean item : new_activity_items) {
                    // Each response item is mapped to id, video type, cover, title and subtitle;
                    // join items and filter results are mapped the same way.
                    show_list.add(new SearchSquareItemEntity(item.getId(), item.getVideo_type(), item.getVideo_cover(), item.getTitle(), item.getSub_title()));
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvSceneNewest.setLayoutManager(linearLayoutManager);

                adapterNewest = new SearchSquareContentAdapter(show_list, new SearchSquareContentAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(SearchSquareItemEntity item) {
                        if (onSelectItem != null) {
                            onSelectItem.selectItem(item);
                        }
                    }
                });
                rvSceneNewest.setAdapter(adapterNewest);
            }
        }
    }

    /**
     * Shows the joined section only when the pre-search data has a non-empty join list.
     * join_items_before is cleared before the refill, so repeated calls do not add duplicate
     * entries.
     */
    private void initSceneJoin() {
        /*加载最近参加广场舞的期次*/
        if (apiSearchSquareBeforeEntity == null) {
            llFrameSceneJoin.setVisibility(View.GONE);
        } else {
            List<ApiSearchSquareBeforeEntity.JoinItemsBean> join_items = apiSearchSquareBeforeEntity.getJoin_items();
            if (join_items == null || join_items.size() == 0) {
                llFrameSceneJoin.setVisibility(View.GONE);
            } else {
                llFrameSceneJoin.setVisibility(View.VISIBLE);

                join_items_before.clear();
                for (ApiSearchSquareBeforeEntity.JoinItemsBean item : join_items) {
                    join_items_before.add(new SearchSquareItemEntity(item.getId(), item.getVideo_type(), item.getVideo_cover(), item.getTitle(), item.getSub_title()));
                }
                updateJoinAdapter(join_items_before);
            }
        }
    }

    /**
     * Converts the filter response, splits it against the joined sessions, shows the filter layout
     * and reports the count to the host.
     */
    private void switchToShowCityYearResult(ApiSearchSquareEntity data) {
        arrayListSearchCityYear.clear();
        for (ApiSearchSquareEntity.ItemsBean item : data.getItems()) {
            arrayListSearchCityYear.add(new SearchSquareItemEntity(item.getId(), item.getVideo_type(), item.getVideo_cover(), item.getTitle(), item.getSub_title()));
        }

        prepareJoinFromResult(arrayListSearchCityYear);

        prepareUnJoinFromResult(arrayListSearchCityYear);

        showCityYearResultUI();

        if (onSetSearchConfig != null) {
            // The count is the full response size, taken before the split, so it includes items
            // that were moved to the join list.
            onSetSearchConfig.setTabScene(arrayListSearchCityYear.size());
        }
    }

    public OnSetSearchConfig onSetSearchConfig;

    public void setOnSetSearchConfig(OnSetSearchConfig onSetSearchConfig) {
        this.onSetSearchConfig = onSetSearchConfig;
    }

    /**
     * setTabScene is called after each filter response. setApiSearchSquareBeforeEntity is called
     * before the leading year and city entries are inserted.
     */
    public interface OnSetSearchConfig {
        void setTabScene(int size);

        void setApiSearchSquareBeforeEntity(ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity);
    }


    /**
     * Splits the stored keyword results again against the current joined set and shows them in the
     * keyword layout.
     */
    private void switchToShowSearchResult() {
        prepareJoinFromResult(arrayListSearchResult);
        prepareUnJoinFromResult(arrayListSearchResult);
        showSearchResultUI();
    }

    public void showResult(boolean b) {
    }

    /**
     * 展示筛选城市的弹窗
     */
    private void showCityDialog() {
        if (!(apiSearchSquareBeforeEntity == null ||
                apiSearchSquareBeforeEntity.getActivity_cities() == null ||
                apiSearchSquareBeforeEntity.getActivity_cities().size() == 0)) {
            View dialog_view = View.inflate(getActivity(), R.layout.ac_choice_year, null);
            ChoiceCityDialog popupWindow = new ChoiceCityDialog(getActivity(), com.jalromex.module_base.R.style.DialogTheme, new ChoiceCityDialog.OnChoiceListener() {
                @Override
                public void choiceItem(String city) {
                    // An empty choice returns without changing the filter or starting a request.
                    if (city.isEmpty()) {
                        return;
                    }
                    // Choosing "不限" clears the city filter, but the button still switches to the
                    // selected accent style below.
                    if (city.equals("不限")) {
                        current_city = "";
                        tvBtnCity.setText("不限");
                    } else {
                        current_city = city;
                        tvBtnCity.setText(city);
                    }
                    tvBtnCity.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvBtnCity.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                    Drawable down_drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
                    DrawableCompat.setTint(down_drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvBtnCity.setCompoundDrawablesWithIntrinsicBounds(null, null, down_drawable, null);

                    // A filter change always queries with an empty keyword, so it is not combined
                    // with any typed search text; the response replaces the view with the filter
                    // layout.
                    square_search("");


                    //延迟执行
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onSelectItem != null) {
                                onSelectItem.hideKeyboardInput();
                            }
                        }
                    }, 250);
                }
            });
            popupWindow.setContentView(dialog_view);
            popupWindow.setCanceledOnTouchOutside(true);
            popupWindow.setCities(apiSearchSquareBeforeEntity.getActivity_cities());
            Window window = popupWindow.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380));
            popupWindow.show();
        }
    }

    /**
     * 展示筛选年份的弹窗
     */
    private void showYearDialog() {
        if (!(apiSearchSquareBeforeEntity == null ||
                apiSearchSquareBeforeEntity.getActivity_years() == null ||
                apiSearchSquareBeforeEntity.getActivity_years().size() == 0)) {
            View dialog_view = View.inflate(getActivity(), R.layout.ac_choice_year, null);
            ChoiceYearDialog popupWindow = new ChoiceYearDialog(getActivity(), com.jalromex.module_base.R.style.DialogTheme, new ChoiceYearDialog.OnChoiceListener() {
                @Override
                public void choiceItem(String year) {
                    // A null or empty choice returns before any state changes.
                    if (year == null) {
                        return;
                    }
                    if (year.isEmpty()) {
                        return;
                    }
                    if (year.equals("不限")) {
                        current_year = "";
                        tvBtnYear.setText("不限");
                    } else {
                        current_year = year;
                        tvBtnYear.setText(year);
                    }
                    tvBtnYear.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvBtnYear.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                    Drawable down_drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
                    DrawableCompat.setTint(down_drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, down_drawable, null);

                    square_search("");

                    //延迟执行
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onSelectItem != null) {
                                onSelectItem.hideKeyboardInput();
                            }
                        }
                    }, 250);


                }

                @Override
                public void onUMengEvent(String eventId, String value) {
                }
            });
            popupWindow.setContentView(dialog_view);
            popupWindow.setCanceledOnTouchOutside(true);
            popupWindow.setYears(apiSearchSquareBeforeEntity.getActivity_years());
            // Both branches pass the same value, since current_year is "" in the else branch
            // anyway.
            if (!current_year.isEmpty()) {
                popupWindow.setCurrent_year(current_year);
            } else {
                popupWindow.setCurrent_year("");
            }

            Window window = popupWindow.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380));
            popupWindow.show();
        }
    }

    /**
     * <p>
     * 搜索广场舞 前
     */
    private void square_search_before() {
        ApiUtil.getProjectApi().square_search_before().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSearchSquareBeforeEntity>>() {

            @Override
            public void onSuccess(ApiResponse<ApiSearchSquareBeforeEntity> data) {
                apiSearchSquareBeforeEntity = data.getData();

                if (onSetSearchConfig != null) {
                    onSetSearchConfig.setApiSearchSquareBeforeEntity(apiSearchSquareBeforeEntity);
                }

                // Integer 0 becomes the first entry of the year list and "不限" the first entry of
                // the city list; this runs once per successful response.
                if (apiSearchSquareBeforeEntity != null && apiSearchSquareBeforeEntity.getActivity_years() != null) {
                    apiSearchSquareBeforeEntity.getActivity_years().add(0, Integer.valueOf(0));
                }
                if (apiSearchSquareBeforeEntity != null && apiSearchSquareBeforeEntity.getActivity_cities() != null) {
                    apiSearchSquareBeforeEntity.getActivity_cities().add(0, "不限");
                }

                // The section rebuild is posted to the UI thread because it changes views and
                // adapters.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSceneJoin();
                        initNewestScene();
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
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }

        }));
    }


    /**
     * 搜索广场舞
     */
    public void square_search(String keyword) {
        search_type = 2;

        ApiUtil.getProjectApi().square_search(keyword, 3, current_city, current_year)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSearchSquareEntity>>() {

                    @Override
                    public void onSuccess(ApiResponse<ApiSearchSquareEntity> data) {
                        // The data is unpacked inside the posted runnable, so the split and the
                        // view changes run on the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switchToShowCityYearResult(data.getData());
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
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }

                }));
    }


}
