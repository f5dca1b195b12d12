/*
 * Shows speakers in two modes: a full list grouped by first letter with a side letter index, and a
 * flat list for one label picked in a horizontal category bar. initViews starts two requests. The
 * category request fills the label bar, with "全部" put first, and builds the letter index. The
 * type-1 list request feeds initContent, which merges groups by letter into itemsAlfa and shows
 * the first page. Scrolling to the end appends one more letter group, and tapping an index letter
 * shows only that letter's group. Picking a label points the one content adapter at
 * arrayListSubContent instead of arrayListContent, and network results are handled on the UI
 * thread.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.R2;
import com.selderia.module_home.adapters.SearchResultSpeakerAdapter;
import com.selderia.module_home.adapters.SearchSubCategoryAdapter;
import com.selderia.module_home.adapters.SpeakerIndexAdapter;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerCatesEntity;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerListEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreSpeakerFg extends BaseFg {
    private static String TAG = "yixiAndroid:ExploreSpeakerFg:";
    @BindView(R2.id.rvSubCategory)
    RecyclerView rvSubCategory;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.rvContent)
    RecyclerView rvContent;
    @BindView(R2.id.rvIndex)
    RecyclerView rvIndex;
    @BindView(R2.id.tvIndexTip)
    TextView tvIndexTip;
    @BindView(R2.id.viewSpaceMarginEnd)
    View viewSpaceMarginEnd;

    String focusTitle = "";

    SpeakerIndexAdapter adapterIndex;
    List<String> arrayListXing = new ArrayList<>();

    SearchSubCategoryAdapter adapterSubCategory;

    /**
     * Rows shown in full-list mode: one header row per letter group followed by one row per
     * speaker in it. It is rebuilt by initContent, reinitListContent and initListContentIndex, and
     * grown by moreListContent.
     */
    List<SearchResultEntity> arrayListContent = new ArrayList<>();
    SearchResultSpeakerAdapter adapterContent;

    /**
     * Rows for the label currently chosen; subContentKey holds that label so late responses for an
     * earlier label can be told apart in speaker_list.
     */
    List<SearchResultEntity> arrayListSubContent = new ArrayList<>();
    String subContentKey = "";

    /**
     * Written by the category request; initIndex does nothing while it is still null.
     */
    ApiSpeakerCatesEntity.FamilyNameItemsBean family_name_items;

    /**
     * True while the full list is shown, false while a single label's list is shown; set only by
     * switchContent.
     */
    boolean isShowContent = true;

    int position = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_speaker;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Both requests are started together and may return in either order, so initContent and
        // initIndex each work without the other having run.
        speaker_cates(getContext());
        speaker_list(getContext(), 1, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Full-list mode shows the letter index and its end spacer and restores arrayListContent;
     * label mode hides them and requests that label's speakers.
     */
    private void switchContent(boolean isContent, String title) {
        isShowContent = isContent;

        rvIndex.setVisibility(isContent ? View.VISIBLE : View.GONE);
        viewSpaceMarginEnd.setVisibility(!isContent ? View.GONE : View.VISIBLE);

        if (isContent) {
            // 切换成全部
            resetContent();
        } else {
            // 切换子标题
            if (StringUtils.isSpace(title)) {
                return;
            }
            subContentKey = title;
            search_subcontent(getContext(), title);
        }
    }

    /**
     * Merged letter groups: each first_alpha appears once, holding every speaker received for it.
     * All later rebuilds and paging read from this list.
     */
    List<ApiSpeakerListEntity.ItemsBean> itemsAlfa = new ArrayList<>();
    /**
     * Builds the vertical letter index from the keys of family_name_items and makes it visible.
     * Picking a letter first shows the floating tip, then filters the list.
     */
    private void initIndex() {
        if (family_name_items == null) {
            return;
        }
        // 数据
        List<String> listIndex = new ArrayList<>();
        for (int i = 0; i < family_name_items.getKeys().size(); i++) {
            listIndex.add(family_name_items.getKeys().get(i));
        }

        // 布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndex.setLayoutManager(linearLayoutManager);

        adapterIndex = new SpeakerIndexAdapter(listIndex
                , -1, new SpeakerIndexAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(String key, int nPos) {
                        if (StringUtils.isSpace(key)) {
                            return;
                        }

                        showIndexTip(key, nPos);
                        // The filter runs 200 ms after the tip is shown.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initListContentIndex(key);
                            }
                        }, 200);
                    }
                });
        rvIndex.setAdapter(adapterIndex);
        rvIndex.setVisibility(View.VISIBLE);
        viewSpaceMarginEnd.setVisibility(View.VISIBLE);
    }
    /**
     * Places tvIndexTip at the right edge beside the picked letter, showing the letter, and hides
     * it again after 800 ms.
     */
    private void showIndexTip(String key, int nPos) {
        if (StringUtils.isSpace(key)) {
            return;
        }

        tvIndexTip.setText(key);
        tvIndexTip.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)tvIndexTip.getLayoutParams();
        // The top margin is 60 dp in pixels plus nPos minus 24 px; e.g. at density 3 with nPos 300
        // it is 180 + 300 - 24 = 456 px.
        layoutParams.topMargin = SizeUtils.dp2px(60) + nPos - 24;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        tvIndexTip.setLayoutParams(layoutParams);

        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                tvIndexTip.setVisibility(View.GONE);
            }
        }, 800);
    }

    /**
     * Horizontal label bar. "全部" switches to the full list and any other label to that label's
     * list. The switch runs on every callback, but the analytics event is sent only when choice is
     * true.
     */
    private void initSubCategory(List<String> items) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSubCategory.setLayoutManager(linearLayoutManager);

        adapterSubCategory = new SearchSubCategoryAdapter(items, new SearchSubCategoryAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String type, boolean choice) {
                if (StringUtils.isSpace(type)) {
                    return;
                }

                // 显示切换
                if (type.equals("全部")) {
                    switchContent(true, type);
                } else {
                    switchContent(false, type);
                }

                if (choice) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("text", type);
                    YixiUmengUtils.onEventObject(getContext(),
                            "v_5_0_4_event_explore_tab_speaker_label_click", map);
                }
            }
        });
        rvSubCategory.setAdapter(adapterSubCategory);
    }

    /**
     * An empty or null response shows tvTitle in place of the list. Otherwise the groups are
     * merged into itemsAlfa, the first page of rows is built, and a new content adapter is
     * created.
     */
    private void initContent(List<ApiSpeakerListEntity.ItemsBean> items) {
        if (items == null || items.size() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        }

        arrayListContent.clear();

        // 合并同一首字母
        for (int i=0; i<items.size(); i++) {
            ApiSpeakerListEntity.ItemsBean itemsBean = items.get(i);

            boolean isHaved = false;
            // Groups with the same first_alpha are merged by appending speakers to the group seen
            // first; e.g. A(2), B(1), A(3) becomes A(5), B(1). The first group's own list object
            // is extended.
            for (int j=0; j<itemsAlfa.size(); j++) {
                ApiSpeakerListEntity.ItemsBean itemAlfa = itemsAlfa.get(j);
                if (itemsBean.getFirst_alpha().equals(itemAlfa.getFirst_alpha())) {
                    isHaved = true;
                    itemAlfa.getList().addAll(itemsBean.getList());
                    break;
                }
            }
            if (!isHaved) {
                itemsAlfa.add(itemsBean);
            }
        }

        for (int i=0; i<itemsAlfa.size(); i++) {
            ApiSpeakerListEntity.ItemsBean items1 = itemsAlfa.get(i);

            arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(true
                    , items1.getTitle(), items1.getFirst_alpha())));

            // The last group added is remembered so moreListContent knows where paging continues.
            last_index_Alfa = items1.getFirst_alpha();
            last_index_position = i;

            for (int j=0; j<items1.getList().size(); j++) {
                ApiSpeakerListEntity.ItemsBean.ListBean aa = items1.getList().get(j);
                if (aa != null) {
                    arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(aa.getId(),
                            aa.getCover(), aa.getName(), aa.getIntro())));
                }
            }

            // 超过 page_size 条不再处理
            if (arrayListContent.size() > page_size) {
                break;
            }
        }

        initAdapterContent();

        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }

    // 重新整理列表
    private void reinitListContent() {
        if (itemsAlfa == null || itemsAlfa.size() == 0){
            return;
        }

        arrayListContent.clear();

        for (int i=0; i<itemsAlfa.size(); i++) {
            ApiSpeakerListEntity.ItemsBean items1 = itemsAlfa.get(i);
            arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(true
                    , items1.getTitle(), items1.getFirst_alpha())));
            last_index_Alfa = items1.getFirst_alpha();
            last_index_position = i;

            for (int j=0; j<items1.getList().size(); j++) {
                ApiSpeakerListEntity.ItemsBean.ListBean aa = items1.getList().get(j);
                if (aa != null) {
                    arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(aa.getId(),
                            aa.getCover(), aa.getName(), aa.getIntro())));
                }
            }

            // 超过 page_size 条不再处理
            if (arrayListContent.size() > page_size) {
                break;
            }
        }

        adapterContent.resetContent(arrayListContent);

        adapterIndex.nCurrentIndex = -1;
        adapterIndex.notifyDataSetChanged();
    }

    /**
     * Appends the next letter group after the last one shown and refreshes the adapter; each call
     * adds at most one group.
     */
    private void moreListContent() {
        if (last_index_position >= itemsAlfa.size()){
            return;
        }

        Log.i("yixiAndroid:", "----------moreListContent");
        // The loading overlay is shown for a fixed 2000 ms, whatever the loop below adds.
        showLoading(rvContent);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccess();
            }
        }, 2000);

        for (int i=last_index_position; i<itemsAlfa.size(); i++) {
            ApiSpeakerListEntity.ItemsBean items1 = itemsAlfa.get(i);

            // Groups whose letter sorts at or before the last one shown are skipped, so each call
            // moves to the next larger letter starting from last_index_position.
            if (items1.getFirst_alpha().compareTo(last_index_Alfa) <= 0) {
                continue;
            }
            last_index_Alfa = items1.getFirst_alpha();
            last_index_position = i;


            arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(true
                    , items1.getTitle(), items1.getFirst_alpha())));
            for (int j=0; j<items1.getList().size(); j++) {
                ApiSpeakerListEntity.ItemsBean.ListBean aa = items1.getList().get(j);
                if (aa != null) {
                    arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(aa.getId(),
                            aa.getCover(), aa.getName(), aa.getIntro())));
                }
            }

            adapterContent.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Replaces the content with only the group whose first_alpha equals key and scrolls back to
     * the top. If no group matches, the list is cleared but the adapter is not told.
     */
    private void initListContentIndex(String key) {
        if (StringUtils.isSpace(key)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("type", key);
        YixiUmengUtils.onEventObject(getContext(),
                "v_5_1_9_event_explore_speaker_index", map);

        arrayListContent.clear();
        for (int i=0; i<itemsAlfa.size(); i++) {
            ApiSpeakerListEntity.ItemsBean items1 = itemsAlfa.get(i);
            // An exact string match is needed; a key absent from itemsAlfa selects nothing.
            if (items1.getFirst_alpha().compareTo(key) != 0){
                continue;
            }
            arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(true
                    , items1.getTitle(), items1.getFirst_alpha())));
            for (int j=0; j<items1.getList().size(); j++) {
                ApiSpeakerListEntity.ItemsBean.ListBean aa = items1.getList().get(j);
                if (aa != null) {
                    arrayListContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(aa.getId(),
                            aa.getCover(), aa.getName(), aa.getIntro())));
                }
            }

            adapterContent.resetContent(arrayListContent);
            rvContent.scrollToPosition(0);
            break;
        }
    }

    /**
     * Creates the adapter over arrayListContent, so later changes to that list show after a reset
     * or notify. Tapping a row sends a click event and opens the speaker page for the row's id.
     */
    private void initAdapterContent() {
        adapterContent = new SearchResultSpeakerAdapter(arrayListContent
                , new SearchResultSpeakerAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SearchResultEntity item) {
                if (item == null) {
                    return;
                }
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_speaker_list_cell_click");
                if (item.getSearchSpeaker() != null) {
                    RouterUtil.launchSpeaker(item.getSearchSpeaker().getId());
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        rvContent.setAdapter(adapterContent);

        // 首页滑到底加载更多
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging fires only in full-list mode with no letter picked, once scrolling has
                // stopped and the list cannot scroll further down. This keeps it from appending
                // groups to a single-letter or label view.
                if (rvIndex.getVisibility() == View.VISIBLE
                        && adapterIndex.nCurrentIndex == -1
                        && !recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    moreListContent();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Returns to the full list. If a letter was picked (nCurrentIndex >= 0), arrayListContent
     * holds only that group, so the page is rebuilt from itemsAlfa; otherwise the existing rows
     * are handed back to the adapter.
     */
    private void resetContent() {
        if (arrayListContent == null || arrayListContent.size() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        }

        if (adapterContent == null) {
            initAdapterContent();
        }

        if (adapterIndex != null && adapterIndex.nCurrentIndex >= 0) {
            reinitListContent();
        } else {
            adapterContent.resetContent(arrayListContent);
        }

        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);

    }


    /**
     * Fills arrayListSubContent from a label's results and shows them through the same adapter. An
     * empty result also empties the adapter and shows tvTitle instead of the list.
     */
    private void resetSubContent(List<ApiSpeakerListEntity.CateItemsBean> items) {
        arrayListSubContent.clear();
        if (items == null || items.size() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            if (adapterContent != null) {
                adapterContent.resetContent(arrayListSubContent);
            }
            rvContent.setVisibility(View.GONE);
            return;
        }

        if (adapterContent == null) {
            initAdapterContent();
        }

        for (int i=0; i<items.size(); i++) {
            ApiSpeakerListEntity.CateItemsBean albumsSub = items.get(i);
            arrayListSubContent.add(new SearchResultEntity(new SearchResultEntity.SearchSpeaker(albumsSub.getId()
                    , albumsSub.getCover(), albumsSub.getName(), albumsSub.getIntro())));
        }


        adapterContent.resetContent(arrayListSubContent);
        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }

    /**
     * If n is at or above the first visible row, scrollToPosition brings it into view. If it is
     * visible, the list scrolls by that child's top so it lines up with the top edge; e.g. first
     * 3, last 8, n 5 uses child 2.
     */
    public static void MoveToPosition(LinearLayoutManager llm, RecyclerView recyclerView, int n) {
        int firstItem = llm.findFirstVisibleItemPosition();
        int lastItem = llm.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    /**
     * page_size is the row count that ends a page; last_index_Alfa and last_index_position record
     * the last letter group shown and its index in itemsAlfa.
     */
    int page_size = 20;
    String last_index_Alfa = "";
    int last_index_position = 0;
    /**
     * Requests speakers and handles the result on the UI thread. search_type 1 loads the full
     * grouped list; any other type loads one label's list.
     */
    private void speaker_list(Context context, int search_type, String keyword) {
        ApiUtil.getProjectApi().speaker_list(search_type, keyword)
                .observe(this, new BaseObserver<ApiResponse<ApiSpeakerListEntity>>(
                        new BaseObserverCallBack<ApiResponse<ApiSpeakerListEntity>>() {
                    @Override
                    public void onSuccess(final ApiResponse<ApiSpeakerListEntity> data) {
                        Log.i(TAG, "speaker_list:onSuccess()");

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A label result is applied only while label mode is on and
                                // keyword still equals subContentKey. A reply for an earlier tap
                                // that arrives late is therefore dropped.
                                if (search_type == 1) {
                                    initContent(data.getData().getItems());
                                } else if (!isShowContent && subContentKey.equals(keyword)) {
                                    resetSubContent(data.getData().getCate_items());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String showErrorMsg) {
                        return true;
                    }

                }));
    }
    /**
     * Label lookups use search_type 2 with the label text as keyword.
     */
    private void search_subcontent(Context context, String keyword) {
        speaker_list(context, 2, keyword);
    }

    /**
     * Loads the category labels and the letter index keys.
     */
    private void speaker_cates(Context context) {
        ApiUtil.getProjectApi().speaker_cates()
                .observe(this, new BaseObserver<ApiResponse<ApiSpeakerCatesEntity>>(
                        new BaseObserverCallBack<ApiResponse<ApiSpeakerCatesEntity>>() {
                    @Override
                    public void onSuccess(final ApiResponse<ApiSpeakerCatesEntity> data) {
                        Log.i(TAG, "speaker_cates:onSuccess()");
                        // Stored before the hop to the UI thread, so initIndex reads it there.
                        family_name_items = data.getData().getFamily_name_items();

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "全部" is put at position 0 so it is the first label and selects
                                // the full list.
                                data.getData().getCate_items().add(0, "全部");
                                initSubCategory(data.getData().getCate_items());

                                initIndex();
                            }
                        });
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String showErrorMsg) {
                        return true;
                    }

                }));
    }

    /**
     * Lets a caller select a label by its text. It returns false for a blank type or before the
     * categories have loaded; otherwise it returns the label adapter's result.
     */
    public boolean choiceType(String type) {
        if (StringUtils.isSpace(type)) {
            return false;
        }

        return adapterSubCategory != null && adapterSubCategory.choiceType(type);
    }
}
