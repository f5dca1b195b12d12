/*
 * Runs a search screen with four states: history plus hot keywords, live suggestions, tabbed
 * results, and a single result list for adding items to a playlist. initUI switches between them
 * by showing one panel per state. Typing drives the suggestion state. Picking a history tag, hot
 * keyword or suggestion, or pressing the keyboard action, funnels into startSearch, which fills
 * the field, stores the keyword in the local history table and opens the result state that matches
 * the AddPlaylist intent flag. Network calls fill the hot keyword grid, the shared suggestion
 * dictionary in C.keywordEntity, and the playlist results.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.adapter.FragmentStateAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.AddPlaylistContentAdapter;
import com.selderia.module_home.adapters.ChoiceSmartTagAdapter;
import com.selderia.module_home.adapters.FlowTagAdapter;
import com.selderia.module_home.adapters.SearchTagAdapter;
import com.selderia.module_home.bean.ContentAdviceItemEntity;
import com.selderia.module_home.fragment.SearchResultFg;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.library_db.entity.SearchHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiHotKeywordEntity;
import com.jalromex.module_base.base_api.res_data.ApiKeywordEntity;
import com.jalromex.module_base.base_api.res_data.ApiSearchV2Entity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.InputTools;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.AssertDialog;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHomeAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:SearchHomeAc";
    private Context mContext;
    /**
     * Current panel state as last passed to initUI: 0 history and hot keywords, 1 suggestions, 2
     * tabbed results, 3 playlist results.
     */
    private int nType = 0;
    /**
     * Read once from the intent in onCreate. It picks the analytics event names and which result
     * panel startSearch opens.
     */
    private boolean isAddPlaylist = false;
    LinearLayout llHistory;
    LinearLayout llSee;
    LinearLayout llSmartTag;
    LinearLayout llResult;
    LinearLayout llResultPlaylist;

    ImageView ivDeleteAll;
    ClearEditText etSearch;
    TextView tvCancel;

    FlowTagLayout ftlHistory;
    FlowTagAdapter tagAdapter;
    /**
     * Stays null until refreshHistory runs. initUI reads its size, so initHistory must run before
     * the first initUI call.
     */
    List<SearchHistoryEntity> listHistory = null;

    TabSegment tabSegment;
    ViewPager contentViewPager;
    List<String> arrayListTab = new ArrayList<>();
    /**
     * Suggestion list for the current input. The typed keyword is always its first entry, followed
     * by unique dictionary matches.
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * One fragment per result tab. The length of four matches the four titles added in initResult,
     * and resetResult reuses these same instances.
     */
    SearchResultFg[] fgSearchResult = new SearchResultFg[4];

    RecyclerView rvPlaylist;
    AddPlaylistContentAdapter adapterPlaylist;
    ChoiceSmartTagAdapter adapterSmartTag;
    /**
     * Backing list for the playlist results. It is owned by this activity and handed to
     * adapterPlaylist on every reset.
     */
    List<ContentAdviceItemEntity> arraylistPlay = new ArrayList<>();

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        llHistory = findViewById(R.id.llHistory);
        llSee = findViewById(R.id.llSee);
        llSmartTag = findViewById(R.id.llSmartTag);
        llResult = findViewById(R.id.llResult);
        llResultPlaylist = findViewById(R.id.llResultPlaylist);

        ivDeleteAll = findViewById(R.id.ivDeleteAll);
        etSearch = findViewById(R.id.etSearch);
        tvCancel = findViewById(R.id.tvCancel);

        ftlHistory = findViewById(R.id.ftlHistory);

        tabSegment = findViewById(R.id.tabSegment);
        contentViewPager = findViewById(R.id.contentViewPager);

        rvPlaylist = findViewById(R.id.rvPlaylist);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Read before any listener is attached, so every analytics event and every startSearch
        // branch sees the final value.
        isAddPlaylist = getIntent().getBooleanExtra("AddPlaylist", false);
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rect_ff_0));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, isAddPlaylist ? "v_5_0_4_event_search_seelater_top_cancel_click" : "v_5_0_4_event_search_top_cancel_click");
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isAddPlaylist) {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_search_seelater_top_search_click");
                } else {
                    MobclickAgent.onEvent(mContext, "v_5_0_4_event_search_top_search_click");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only input returns to the history state. Any other text
                // rebuilds the suggestion list and switches to it.
                final String input = editable.toString();
                if (StringUtils.isSpace(input)) {
                    initUI(0);
                } else {
                    initSmartTag(input);
                    initUI(1);
                }
            }
        });
        // initHistory must come before initUI(0), because initUI dereferences listHistory, which
        // refreshHistory sets.
        initHistory();
        hot_keyword(mContext);
        initUI(0);

        // Any editor action with non-blank text hides the keyboard and starts a search. Returning
        // false does not consume the event.
        etSearch.setImeOptions(3);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                final String keywrod = v.getText().toString();
                if (StringUtils.isSpace(keywrod)) {
                    return false;
                }
                etSearch.clearFocus();
                KeyboardUtils.hideSoftInput(etSearch);
                // Posting to the UI thread runs the search after the focus and keyboard changes
                // made just above.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startSearch(keywrod);
                    }
                });
                return false;
            }
        });
        InputTools.showSoftInput(etSearch);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fetches the suggestion dictionary after creation. keyword() skips the call when
                // an earlier screen already cached it.
                keyword(mContext);
            }
        });
    }

    private void initHistory() {
        tagAdapter = new FlowTagAdapter(mContext);
        ftlHistory.setAdapter(tagAdapter);
        ftlHistory.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                MobclickAgent.onEvent(mContext, isAddPlaylist ? "v_5_0_4_event_search_seelater_history_click" : "v_5_0_4_event_search_history_click");
                // The adapter holds plain keyword strings, built from history rows in
                // refreshHistory, so the item casts directly to String.
                final String keyword = (String) parent.getAdapter().getItem(position);
                startSearch(keyword);
            }
        });
        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, isAddPlaylist ? "v_5_0_4_event_search_seelater_history_del_click" : "v_5_0_4_event_search_history_del_click");
                showDeleteAllHisDialog(mContext, "提示", "清空历史记录？", "取消", "确定");
            }
        });
        refreshHistory();
    }

    /**
     * Rebuilds the tag row from the rows returned by selectHisLast10, newest data on every call.
     * It only hides the history panel when the list is empty. Showing it again is left to initUI.
     * Returns early if initHistory has not created the adapter yet.
     */
    private void refreshHistory() {
        if (tagAdapter == null) {
            return;
        }
        listHistory = DbUtil.getInstance().getAppDataBase().searchHistoryDao().selectHisLast10();
        List<String> data = new ArrayList<>();
        for (SearchHistoryEntity item : listHistory) {
            data.add(item.getName());
        }
        tagAdapter.clearAndAddTags(data);
        if (data.size() == 0) {
            llHistory.setVisibility(View.GONE);
        }
    }

    private void showDeleteAllHisDialog(Context context, String title, String hint, String cancel, String commit) {
        AssertDialog dialog = new AssertDialog(context, com.jalromex.module_base.R.style.DialogTheme, title, hint, cancel, commit, new AssertDialog.OnAssertListener() {
            @Override
            public void assertFinished() {
                // Confirming clears the whole history table. refreshHistory then finds no rows and
                // hides the history panel.
                DbUtil.getInstance().getAppDataBase().searchHistoryDao().deleteAll();
                refreshHistory();
            }
        }, new AssertDialog.OnCancelListener() {
            @Override
            public void cancelFinished() {
            }
        });
        Window dialogWindow = dialog.getWindow();
        // 设置窗口的位置和大小
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Shows hot keywords in a two-column staggered grid. Tapping one starts a search for that
     * exact string.
     */
    private void initSee(List<String> arrayList) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView rvSee = findViewById(R.id.rvAllSee);
        rvSee.setLayoutManager(layoutManager);
        SearchTagAdapter adapterSee = new SearchTagAdapter(arrayList, new SearchTagAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String data) {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_search_recommand_click");
                startSearch(data);
            }
        });
        rvSee.setAdapter(adapterSee);
    }

    /**
     * Single entry point for every search source. Blank keywords are ignored.
     */
    private void startSearch(final String keyword) {
        if (StringUtils.isSpace(keyword)) {
            return;
        }
        // setText fires afterTextChanged, which switches to the suggestion state (1). The initUI
        // call below must follow it so the result state wins.
        etSearch.setText(keyword);
        etSearch.clearFocus();
        InputTools.hideInputMethod(this);
        if (isAddPlaylist) {
            initUI(3);
            initResultAddPlaylist(keyword);
        } else {
            initUI(2);
            initResult(keyword);
        }
        // The keyword is recorded after the search is launched. The history row is then refreshed,
        // so the new entry appears in the tag row next time the history state is shown.
        SearchHistoryEntity history = new SearchHistoryEntity(keyword);
        DbUtil.getInstance().getAppDataBase().searchHistoryDao().insert(history);
        refreshHistory();
    }

    /**
     * Builds up to 16 suggestions. The typed keyword comes first. Next come dictionary values that
     * contain it. Last come values whose key at the same index contains it, ignoring case. For
     * example, typing "ab" starts the list as ["ab"]. Each value containing "ab" is appended once,
     * and the loops stop as soon as the list holds more than 15 entries.
     */
    private void initSmartTag(final String keyword) {
        if (StringUtils.isSpace(keyword)) {
            return;
        }
        arrayList.clear();
        arrayList.add(keyword);

        // Without the cached dictionary, the suggestion list holds only the typed keyword.
        if (C.keywordEntity != null) {
            // Value matching is case-sensitive. The size check comes after the add, so this loop
            // can bring the list to 16 entries.
            for (int j = 0; j < C.keywordEntity.getValues().size(); j++) { //匹配结果
                String valKeyWord = C.keywordEntity.getValues().get(j);
                if (valKeyWord.contains(keyword)) {
                    addOneKey(valKeyWord);
                }
                if (arrayList.size() > 15) {
                    break;
                }
            }
            // Keys and values are index-aligned, so a matching key at k contributes the value at
            // k. The bounds check guards against a key list longer than the value list.
            for (int k = 0; k < C.keywordEntity.getKeys().size(); k++) { //匹配中文简拼
                if (arrayList.size() > 15) {
                    break;
                }
                final String strSourceKey = C.keywordEntity.getKeys().get(k).toLowerCase();
                final String strMatchKey = keyword.toLowerCase();
                if (strSourceKey.contains(strMatchKey)) {
                    if (k < C.keywordEntity.getValues().size()) {
                        addOneKey(C.keywordEntity.getValues().get(k));
                    }
                }
            }
        }
        // The else branch refreshes the existing adapter in place with the new keyword and list.
        if (adapterSmartTag == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            RecyclerView rvSmartTag = findViewById(R.id.rvSmartTag);
            rvSmartTag.setLayoutManager(mLayoutManager);
            ChoiceSmartTagAdapter smartTagAdapter = new ChoiceSmartTagAdapter(keyword, arrayList, new ChoiceSmartTagAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(final String data) {
                    MobclickAgent.onEvent(mContext, isAddPlaylist ? "v_5_0_4_event_search_seelater_quick_click" : "v_5_0_4_event_search_quick_click");
                    startSearch(data);
                }
            });
            rvSmartTag.setAdapter(smartTagAdapter);
        } else {
            adapterSmartTag.refreshContent(keyword, arrayList);
        }
    }

    /**
     * Appends a suggestion only if an equal string is not already present. This also drops a
     * dictionary entry equal to the typed keyword. The linear scan is cheap because the list never
     * exceeds 16 entries.
     */
    private void addOneKey(String one) {
        for (int m = 0; m < arrayList.size(); m++) {
            if (arrayList.get(m).contentEquals(one)) { //限制去重
                return;
            }
        }
        arrayList.add(one);
    }

    /**
     * Clears the old results right away, so the previous search is not shown while the request is
     * in flight. The adapter and layout manager are created once and reused afterwards.
     */
    private void initResultAddPlaylist(final String keyword) {
        arraylistPlay.clear();
        if (adapterPlaylist == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPlaylist.setLayoutManager(mLayoutManager);
            adapterPlaylist = new AddPlaylistContentAdapter(arraylistPlay, new AddPlaylistContentAdapter.OnClickItemListener() {
                @Override
                public void addPlaylist(int position, int videoType) {
                    MobclickAgent.onEvent(mContext, "v_5_0_7_event_search_watch_later_click");
                    // A video type of 12 is sent as 2 in the request. Other types pass through
                    // unchanged.
                    videoType = videoType == 12 ? 2 : videoType; //先这里更改一下类型
                    collection_change(mContext, position, videoType, 2);
                }
            });
            rvPlaylist.setAdapter(adapterPlaylist);
        } else {
            adapterPlaylist.resetData(arraylistPlay);
        }
        // Requests page 1 with a page size of 2 for the playlist panel. The results arrive later
        // through resetAddPlaylist.
        search_v2(mContext, keyword, 1, 2);
    }

    /**
     * A null or empty response returns early, which leaves the list that initResultAddPlaylist
     * already cleared. Otherwise each item is mapped to a row. The row text joins the speaker's
     * name and intro with " · ", and the last two numeric fields are set to 0.
     */
    private void resetAddPlaylist(List<ApiSearchV2Entity.ItemsBean> listContent) {
        if (listContent == null || listContent.size() == 0) {
            return;
        }
        arraylistPlay.clear();
        for (int i = 0; i < listContent.size(); i++) {
            final ApiSearchV2Entity.ItemsBean itemContent = listContent.get(i);
            ContentAdviceItemEntity item = new ContentAdviceItemEntity(itemContent.getId(), itemContent.getVideo_type(),
                    itemContent.getVideo_cover(), itemContent.getTitle(),
                    itemContent.getSpeaker().getName() + " · " + itemContent.getSpeaker().getIntro(),
                    itemContent.getTag(itemContent.getVideo_type()), itemContent.getPlay_count(),
                    0L, 0L
            );
            arraylistPlay.add(item);
        }
        adapterPlaylist.resetData(arraylistPlay);
    }

    /**
     * Sends the add request for one item. On success it shows a success toast. Error messages are
     * shown as a toast, and showErrorMsg returns true.
     */
    private void collection_change(final Context context, int object_id, int object_type, int operate) {
        ApiUtil.getProjectApi().collection_change(object_id, object_type, operate).observe(this, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                Log.i(TAG, "collection_change:onSuccess()");
                YixiToastUtils.toast_success(context, "添加成功", 0);
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                YixiToastUtils.toast(context, errMsg, 0, true);
                return true;
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Shows the loading state before the request. onFinish switches to showSuccess whether the
     * call succeeded or failed.
     */
    private void search_v2(Context context, String name, int page_index, int page_size) {
        showLoading();
        ApiUtil.getProjectApi().search_v2(name, page_index, page_size).observe(this, new BaseObserver<ApiResponse<ApiSearchV2Entity>>(new BaseObserverCallBack<ApiResponse<ApiSearchV2Entity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiSearchV2Entity> data) {
                Log.i(TAG, "search_v2:onSuccess()");
                // Results are applied on the UI thread, because resetAddPlaylist touches the
                // adapter.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resetAddPlaylist(data.getData().getItems());
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * Builds the tabs and fragments on the first search only. A non-empty arrayListTab means they
     * already exist, so later searches go through resetResult.
     */
    private void initResult(final String keyword) {
        if (arrayListTab.size() > 0) { //第一次添加标题设置排列，第二次更新内容
            resetResult(keyword);
            return;
        }
        arrayListTab.add("全部");
        arrayListTab.add("讲者");
        arrayListTab.add("单集");
        arrayListTab.add("合辑");
        FragmentStateAdapter searchAdapter = new FragmentStateAdapter(getSupportFragmentManager());
        for (int i = 0; i < arrayListTab.size(); i++) {
            String title = arrayListTab.get(i);
            tabSegment.addTab(new TabSegment.Tab(title));
            // Each fragment gets the keyword plus its tab position plus one, so the four tabs
            // receive 1 to 4.
            fgSearchResult[i] = new SearchResultFg();
            fgSearchResult[i].setData(keyword, i + 1);
            searchAdapter.addFragment(fgSearchResult[i], title);
        }
        contentViewPager.setAdapter(searchAdapter);
        // Always opens on the first tab without animation.
        contentViewPager.setCurrentItem(0, false);

        // The same 28dp value is used for the gap between tabs and for the segment's left and
        // right padding.
        int space = DensityUtils.dp2px(mContext, 28);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(TabSegment.MODE_SCROLLABLE);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // Maps the clicked index to the same titles added above for the analytics payload,
                // then selects the tab.
                Map<String, Object> map = new HashMap<>();
                if (index == 0) {
                    map.put("text", "全部");
                }
                if (index == 1) {
                    map.put("text", "讲者");
                }
                if (index == 2) {
                    map.put("text", "单集");
                }
                if (index == 3) {
                    map.put("text", "合辑");
                }
                YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_search_result_tab_click", map);
                tabSegment.selectTab(index);
            }
        });
    }

    /**
     * Reuses the existing fragment instances with the new keyword. It sets a fresh adapter on the
     * pager and returns to the first tab.
     */
    private void resetResult(final String keyword) {
        FragmentStateAdapter searchAdapter = new FragmentStateAdapter(getSupportFragmentManager());
        for (int i = 0; i < arrayListTab.size(); i++) {
            String title = arrayListTab.get(i);
            fgSearchResult[i].setData(keyword, i + 1);
            searchAdapter.addFragment(fgSearchResult[i], title);
        }
        contentViewPager.setAdapter(searchAdapter);
        contentViewPager.setCurrentItem(0, false);
    }

    /**
     * Exactly one of the four main panels is visible for types 0 to 3. History is also hidden in
     * state 0 when there are no history rows. This call needs listHistory to be non-null.
     */
    private void initUI(int type) {
        nType = type;
        llHistory.setVisibility((nType == 0 && listHistory.size() > 0) ? View.VISIBLE : View.GONE);
        llSee.setVisibility(nType == 0 ? View.VISIBLE : View.GONE);
        llSmartTag.setVisibility(nType == 1 ? View.VISIBLE : View.GONE);
        llResult.setVisibility(nType == 2 ? View.VISIBLE : View.GONE);
        llResultPlaylist.setVisibility(nType == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads hot keywords into the grid. The loading state is shown during the request and cleared
     * in onFinish.
     */
    private void hot_keyword(Context context) {
        showLoading();
        ApiUtil.getProjectApi().hot_keyword().observe(this, new BaseObserver<ApiResponse<ApiHotKeywordEntity>>(new BaseObserverCallBack<ApiResponse<ApiHotKeywordEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiHotKeywordEntity> data) {
                Log.i(TAG, "hot_keyword:onSuccess()");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSee(data.getData().getItems());
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }
        }));
    }

    /**
     * Fetches the suggestion dictionary only when the static cache is empty. The result is stored
     * in C.keywordEntity, which initSmartTag reads on every keystroke. Input typed before the
     * response arrives gets only the typed keyword as a suggestion.
     */
    private void keyword(Context context) {
        if (C.keywordEntity != null) {
            return;
        }
        ApiUtil.getProjectApi().keyword().observe(this, new BaseObserver<ApiResponse<ApiKeywordEntity>>(new BaseObserverCallBack<ApiResponse<ApiKeywordEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiKeywordEntity> data) {
                Log.i(TAG, "hot_keyword:onSuccess()");
                C.keywordEntity = data.getData();
            }

            @Override
            public boolean showErrorMsg(String errMsg) {
                return true;
            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
