/*
 * Shows search results for one keyword and search type. startSearch either replays a cached result
 * list or clears the views and calls search_v2. The success callback of search_v2 passes the
 * response items to initData. initData turns each API item into a speaker, collection or common
 * entry, binds them to a vertical RecyclerView, and installs a click listener that sends each kind
 * of entry to a different screen or to the player. The fields keyword, search_type, hasInitData
 * and arrayList carry state between these calls, and setData or resetResult must run before the
 * next startSearch so the cache is dropped and a new request is made.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.SearchHomeAc;
import com.selderia.module_home.adapters.SearchResultAdapter;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiSearchV2Entity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFg extends BaseFg {

    private static String TAG = "yixiAndroid:SearchResultFg:";

    private String keyword = "";
    private int search_type = 1;
    /**
     * True once initData has run for the current query, even when the result was empty. While it
     * is true, startSearch reuses arrayList instead of requesting again. setData and resetResult
     * set it back to false.
     */
    private boolean hasInitData = false;

    //View
    TextView tvTitle;
    RecyclerView rvContent;
    SearchResultAdapter adapter;

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        tvTitle = view.findViewById(R.id.tvTitle);
        rvContent = view.findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This runs each time the view is built, so a returning fragment either replays the cached
        // list or searches again, depending on hasInitData.
        startSearch();
    }

    /**
     * Replaces the query and drops the cached results, but fetches nothing itself. The request
     * starts on the next startSearch, for example from initViews.
     */
    public void setData(String keyword, int search_type) {
        this.keyword = keyword;
        this.search_type = search_type;
        hasInitData = false;
        arrayList.clear();
        Log.i(TAG, "SearchResultFg --> keyword:" + keyword + " | search_type:" + search_type);
    }

    @Override
    public void onDestroyView() {
        // Both views are hidden before the base teardown. startSearch or initData set their
        // visibility again once the view is rebuilt.
        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
        super.onDestroyView();
    }

    //search_v2
    List<SearchResultEntity> arrayList = new ArrayList<>();

    /**
     * Called from the search_v2 success callback. If the views are not bound it returns without
     * marking data as loaded, so a later startSearch requests again. A null or empty list marks
     * the data as loaded and shows tvTitle in place of the list.
     */
    public void initData(List<ApiSearchV2Entity.ItemsBean> mapList) {
        if (tvTitle == null || rvContent == null) {
            return;
        }
        hasInitData = true;
        if (mapList == null || mapList.size() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            return;
        }

        // Cleared only once the response is known to have items, so afterwards the list holds just
        // the entries built from this response.
        arrayList.clear();

        // Each item becomes exactly one entry, chosen in order. Type 1 becomes a speaker entry
        // whatever its video type. Otherwise video types 2, 17 and 5 become collection entries,
        // and every other video type becomes a common entry.
        for (int i = 0; i < mapList.size(); i++) {
            ApiSearchV2Entity.ItemsBean obj = mapList.get(i);
            //speaker
            if (obj.getType() == 1) {
                ApiSearchV2Entity.ItemsBean.SpeakerBean speaker = obj.getSpeaker();
                arrayList.add(new SearchResultEntity(
                        new SearchResultEntity.SearchSpeaker(
                                speaker.getId(),
                                speaker.getCover(),
                                speaker.getName(),
                                speaker.getIntro(),
                                speaker.getAccount_type(),
                                speaker.getUser_id()
                        )
                ));
            } else if (obj.getVideo_type() == 2) {//collect
                // The video id fills both id arguments. The episode label is built from getCount,
                // so a count of 12 gives "共12集".
                arrayList.add(new SearchResultEntity(
                        new SearchResultEntity.SearchCollect(
                                obj.getVideo_cover(),
                                "枝桠",
                                obj.getTitle(),
                                obj.getIntro(),
                                obj.getSpeaker().getName(),
                                "共" + obj.getCount() + "集",
                                obj.getVideo_type(),
                                obj.getVideo_id(),
                                obj.getVideo_id(),
                                obj.getMember_type()
                        )
                ));
            } else if (obj.getVideo_type() == 17) {//wanxiang
                // Video type 17 is stored as 7, the value the click listener matches to open
                // launchWanxiangHome. The item id fills both id arguments.
                arrayList.add(new SearchResultEntity(
                        new SearchResultEntity.SearchCollect(
                                obj.getVideo_cover(),
                                "万象",
                                obj.getTitle(),
                                obj.getIntro(),
                                obj.getSpeaker().getName(),
                                "共" + obj.getCount() + "集",
                                7,
                                obj.getId(),
                                obj.getId(),
                                obj.getMember_type()
                        )
                ));
            } else if (obj.getVideo_type() == 5) {//category
                // Here the subtitle is the creator followed by "创建", and the count label ends in
                // "个演讲" instead of "集".
                arrayList.add(new SearchResultEntity(
                        new SearchResultEntity.SearchCollect(
                                obj.getVideo_cover(),
                                "专辑",
                                obj.getTitle(),
                                obj.getIntro(),
                                obj.getCreator() + "创建",
                                "共" + obj.getCount() + "个演讲",
                                obj.getVideo_type(),
                                obj.getId(),
                                obj.getId(),
                                obj.getMember_type()
                        )
                ));
            } else {
                // Any other video type keeps its own value and uses getTag on it for the label.
                // The play count and the children flag pass through to the entry unchanged.
                ApiSearchV2Entity.ItemsBean.SpeakerBean speaker = obj.getSpeaker();
                arrayList.add(new SearchResultEntity(//comm
                        new SearchResultEntity.SearchComm(
                                obj.getVideo_cover(),
                                obj.getTag(obj.getVideo_type()),
                                obj.getTitle(),
                                speaker.getName(),
                                obj.getPlay_count(),
                                obj.getVideo_type(),
                                obj.getId(),
                                obj.getMember_type(),
                                obj.getIs_yixi_children()
                        )
                ));
            }
        }

        // A new listener is built on each initData call and handed to a new adapter. Each click is
        // first logged as an analytics event, then routed by which sub-entry the entity holds.
        SearchResultAdapter.OnChoiceListener listener = new SearchResultAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SearchResultEntity entity) {
                if (entity == null) {
                    return;
                }

                MobclickAgent.onEvent(getActivity(), "v_5_0_4_event_search_result_cell_click");

                //speaker
                if (entity.getSearchSpeaker() != null) {
                    SearchResultEntity.SearchSpeaker speaker = entity.getSearchSpeaker();
                    if (speaker != null) {
                        // Account type 3 opens the user's page by user id. Any other account type
                        // opens the speaker page by speaker id.
                        if (speaker.getAccount_type() == 3) {
                            RouterUtil.launchMyPage(speaker.getUser_id());
                        } else {
                            RouterUtil.launchSpeaker(speaker.getId());
                        }
                    }
                }

                //collect
                if (entity.getSearchCollect() != null) {
                    // Collection entries are routed by their stored type. Type 7 (from API type
                    // 17) opens launchWanxiangHome by group id, type 2 starts the player at the
                    // video id, and type 5 opens the category collection with its title.
                    if (entity.getSearchCollect().getVideo_type() == 7) {
                        RouterUtil.launchWanxiangHome(entity.getSearchCollect().getGroup_id());
                    }
                    if (entity.getSearchCollect().getVideo_type() == 2) {
                        YixiPlayerUtils.launchPlayerHome(2,
                                entity.getSearchCollect().getVideo_id(),
                                0,
                                0,
                                0,
                                false,
                                true);
                    }
                    if (entity.getSearchCollect().getVideo_type() == 5) {
                        RouterUtil.launchCategoryCollect(entity.getSearchCollect().getGroup_id(),
                                entity.getSearchCollect().getTitle());
                    }
                }

                //comm
                if (entity.getSearchComm() != null) {
                    // Type 12 is passed to the player as 2, and any other type passes unchanged.
                    // For example, a type 3 entry launches with 3 and a type 12 entry with 2.
                    int videoType = entity.getSearchComm().getVideo_type();
                    YixiPlayerUtils.launchPlayerHome(
                            videoType == 12 ? 2 : videoType,
                            entity.getSearchComm().getVideo_id(),
                            0,
                            0,
                            0,
                            false,
                            true);
                }
            }
        };

        // A new adapter and layout manager replace any earlier ones on every call. startSearch
        // later calls resetContent on this adapter when replaying the cache.
        adapter = new SearchResultAdapter(arrayList, listener);
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);
        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }

    /**
     * search
     */
    public void startSearch() {
        // The cached branch relies on initData having created adapter whenever the list is
        // non-empty. An empty cache only shows tvTitle.
        if (hasInitData) {
            if (arrayList.size() > 0) {
                adapter.resetContent(arrayList);
                tvTitle.setVisibility(View.GONE);
                rvContent.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                rvContent.setVisibility(View.GONE);
            }
        } else {
            // The views may not be bound yet, hence the null checks before hiding them while the
            // request runs.
            if (tvTitle != null) {
                tvTitle.setVisibility(View.GONE);
            }
            if (rvContent != null) {
                rvContent.setVisibility(View.GONE);
            }

            search_v2(getContext(), keyword, search_type);
        }
    }

    /**
     * 重新定义结果
     *
     * @param keyword
     */
    public void resetResult(String keyword) {
        // Unlike setData, this keeps search_type. The adapter is emptied at once, so old rows
        // disappear before the next startSearch.
        this.keyword = keyword;
        hasInitData = false;
        arrayList.clear();
        if (adapter != null) {
            adapter.resetContent(arrayList);
        }
    }

    /**
     * search_v2
     */
    private void search_v2(Context context, String keyword, int search_type) {
        // Loading is shown over rvContent before the request, and showSuccess in onFinish clears
        // it again.
        showLoading(rvContent);
        // The result is observed with the hosting context cast to SearchHomeAc as the lifecycle
        // owner, so this fragment must be attached to that activity.
        ApiUtil.getProjectApi().search_v2(keyword, search_type, 1)
                .observe((SearchHomeAc) getContext(), new BaseObserver<ApiResponse<ApiSearchV2Entity>>(new BaseObserverCallBack<ApiResponse<ApiSearchV2Entity>>() {

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }

                    @Override
                    public void onSuccess(ApiResponse<ApiSearchV2Entity> searchV2Entity) {
                        Log.i(TAG, "search_v2:onSuccess()");
                        // The items go straight to initData, which shows either the list or
                        // tvTitle.
                        initData(searchV2Entity.getData().getItems());
                    }

                    @Override
                    public void onFail(String mErrorMsg) {
                        super.onFail(mErrorMsg);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                    }
                }));
    }
}
