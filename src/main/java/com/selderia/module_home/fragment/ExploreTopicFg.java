/*
 * Runs a topic browsing page. It first requests the video categories, builds a horizontal strip of
 * sub-category labels from them, and searches videos for the first label into a vertical result
 * list. Tapping a strip label, picking one in the bottom dialog, or calling choiceType from
 * outside all end in search_video, whose success handler turns the response items into
 * SearchResultEntity rows through resetContent. The paths share focusTitle, the arrayList behind
 * the result adapter, and apiVideoCatesEntity, which stays null until the category request
 * succeeds. An optional OnEventListener is told when each search starts and when it finishes, so a
 * host can show a loading state.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ExploreResultAdapter;
import com.selderia.module_home.adapters.SearchSubCategoryAdapter;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.dialog.ChoiceSearchSubCategoryDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiSearchV2Entity;
import com.jalromex.module_base.base_api.res_data.ApiVideoCatesEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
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

public class ExploreTopicFg extends BaseFg {

    private static String TAG = "yixiAndroid:ExploreTopicFg:";

    TextView tvTitle;

    RecyclerView rvSubCategory;
    RecyclerView rvContent;
    LinearLayoutCompat llSubCategory;
    SearchSubCategoryAdapter adapterSubCategory;
    ExploreResultAdapter adapter;

    /**
     * Category response saved by video_cates. showChoiceSubCategoryDialog returns early while this
     * is still null, so the dialog cannot open before the categories arrive.
     */
    ApiVideoCatesEntity apiVideoCatesEntity;

    /**
     * Optional host callback. showLoading is called before every search request and showSuccess
     * from that request's onFinish callback.
     */
    private OnEventListener mEventListener;

    public interface OnEventListener {
        void showLoading();

        void showSuccess();
    }

    public void setOnEventListener(OnEventListener l) {
        this.mEventListener = l;
    }

    public ExploreTopicFg() {
        Log.i(TAG, "ExploreTopicFg()");
    }

    /**
     * Label currently in focus. It is set to the first label when the strip is built, read back
     * from the strip adapter before the dialog opens, and replaced in refreshContent.
     */
    String focusTitle = "";

    /**
     * Backing list handed to ExploreResultAdapter. It is cleared and refilled in place rather than
     * replaced, and then passed back to the adapter through resetContent.
     */
    List<SearchResultEntity> arrayList = new ArrayList<>();

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        // initViews and the later network callbacks use these views without null checks, so they
        // must be bound here first.
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        rvSubCategory = (RecyclerView) view.findViewById(R.id.rvSubCategory);
        rvContent = (RecyclerView) view.findViewById(R.id.rvContent);
        llSubCategory = (LinearLayoutCompat) view.findViewById(R.id.llSubCategory);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_topic;
    }

    @Override
    protected void initViews() {
        super.initViews();


        // Opens the full label picker. Repeated taps are filtered out by NoDoubleClickUtil before
        // the analytics event is sent.
        llSubCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtil.isValidClick()) {
                    return;
                }
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_talk_label_select_click");

                // Reads the focus back from the strip adapter, because a tap in the strip can move
                // the highlight without going through refreshContent. The dialog therefore opens
                // on the label the strip shows.
                if (adapterSubCategory != null) {
                    focusTitle = adapterSubCategory.getFocusTitle();
                }
                showChoiceSubCategoryDialog(focusTitle);
            }
        });

        // The category request is asynchronous, so initContent below still runs first. That
        // creates the result adapter that the later search responses write into.
        video_cates(getContext());


        initContent();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Runs on the UI thread with the labels from the category response. A null or empty list
     * returns before any adapter is made, so adapterSubCategory stays null and the later
     * strip-related null checks skip their work.
     */
    private void initSubCategory(List<String> st) {
        if (st == null || st.size() == 0) {
            return;
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSubCategory.setLayoutManager(layoutManager);

        adapterSubCategory = new SearchSubCategoryAdapter(st, new SearchSubCategoryAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(String title, boolean isClick) {


                // isClick only decides whether the analytics event is sent. The results are
                // cleared and the search is scheduled either way.
                if (isClick) {
                    YixiUmengUtils.onEvent(getContext(), "v_5_0_4_event_explore_tab_talk_label_click");
                }
                // Clears the old label's results at once, then fires the search for the new label
                // 300 ms later on the UI thread.
                clearContent();

                /** 列表item点击 */
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        search_video(getContext(), title);
                    }
                }, 300);
            }
        });

        rvSubCategory.setAdapter(adapterSubCategory);

        // The first label is selected by default, searched at once and highlighted. For example,
        // the labels ["A", "B"] give focusTitle "A".
        int positionSubCategory = 0;
        focusTitle = st.get(positionSubCategory);
        search_video(getContext(), focusTitle);





        adapterSubCategory.setFocusTitle(focusTitle);
    }


    private void initContent() {

        arrayList.clear();




        // The click handler routes by which part of the entity is set (speaker, collect or comm).
        // Each part has its own branch below, and an item carrying none of them does nothing.
        adapter = new ExploreResultAdapter(arrayList, 0, new ExploreResultAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SearchResultEntity item) {

                if (item == null) {
                    return;
                }
                MobclickAgent.onEvent(getContext(), "v_5_0_4_event_explore_tab_talk_list_cell_click");

                // For a speaker entry, account_type 3 opens that user's page by user_id. Any other
                // account type opens the speaker page by id.
                if (item.getSearchSpeaker() != null) {
                    SearchResultEntity.SearchSpeaker speaker = item.getSearchSpeaker();
                    if (speaker != null) {
                        /** MyPageActivity */
                        if (speaker.getAccount_type() == 3) {
                            RouterUtil.launchMyPage(speaker.getUser_id());
                        } else {
                            RouterUtil.launchSpeaker(speaker.getId());
                        }
                    }
                }

                // For a collect entry, video_type 7 opens the group home by group_id, 2 opens the
                // player, and 5 opens the collection with its title. resetContent stores 7 for API
                // type 17, so those rows take the first branch.
                if (item.getSearchCollect() != null) {
                    if (item.getSearchCollect().getVideo_type() == 7) {
                        RouterUtil.launchWanxiangHome(item.getSearchCollect().getGroup_id());
                    }
                    if (item.getSearchCollect().getVideo_type() == 2) {
                        YixiPlayerUtils.launchPlayerHome(2,item.getSearchCollect().getVideo_id(), 0, 0, 0,false,true );
                    }
                    if (item.getSearchCollect().getVideo_type() == 5) {   /** 专辑 */
                        RouterUtil.launchCategoryCollect(item.getSearchCollect().getGroup_id(), item.getSearchCollect().getTitle());
                    }
                }

                // For a plain entry, video_type 12 is launched as player type 2. Every other type
                // is passed to the player unchanged.
                if (item.getSearchComm() != null) {
                    int playType = item.getSearchComm().getVideo_type();
                    if (playType == 12) {
                        playType = 2;
                    }
                    YixiPlayerUtils.launchPlayerHome(playType,item.getSearchComm().getVideo_id(), 0, 0, 0, false,true);
                }

            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvContent.setLayoutManager(layoutManager);

        rvContent.setAdapter(adapter);

        // tvTitle acts as the empty-result view, which resetContent shows when a search returns
        // nothing. It starts hidden with the list visible.
        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);


    }

    /**
     * Used while a strip tap waits for its delayed search. It empties the list but keeps the list
     * visible, so no empty message flashes in that gap.
     */
    private void clearContent() {


        arrayList.clear();
        adapter.resetContent(arrayList);
        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds the rows from a search response. A null or empty input shows tvTitle and hides the
     * list. Otherwise each item is mapped by its type, and then the list is shown again.
     */
    private void resetContent(List<ApiSearchV2Entity.ItemsBean> itemsBeans) {
        arrayList.clear();

        if (itemsBeans == null || itemsBeans.size() == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
            adapter.resetContent(arrayList);
            return;
        }


        for (int i = 0; i < itemsBeans.size(); i++    ) {
            ApiSearchV2Entity.ItemsBean e = itemsBeans.get(i);

            /** type 1 为讲者，其余按 video_type 区分 */
            if (e.getType() == 1) { /** 讲者 */

                ApiSearchV2Entity.ItemsBean.SpeakerBean speaker = e.getSpeaker();

                // The speaker name gets a rank suffix only when rank is above 0, and the format
                // inserts the rank number. With rank 0 the bare name is used.
                arrayList.add(new SearchResultEntity(
                        new SearchResultEntity.SearchSpeaker(
                                speaker.getId(),
                                speaker.getCover(),
                                speaker.getName() + (speaker.getRank() > 0 ? String.format(" · 一席第%d位讲者", speaker.getRank()) : ""),
                                speaker.getIntro(),
                                speaker.getAccount_type(),
                                speaker.getUser_id()
                        )));

            } else {
                // video_type picks the row kind. 2 and 17 become collect rows with an episode
                // count and the speaker name, 5 becomes a collect row with the creator and a talk
                // count, and any other value becomes a SearchComm row tagged by getTag of that
                // type.
                int collingType = e.getVideo_type();
                if (collingType == 2) { /** 枝桠 */
                    // e.getId() fills both id slots of the collect row. The click handler then
                    // reads video_id or group_id depending on the type.
                    arrayList.add(new SearchResultEntity(
                            new SearchResultEntity.SearchCollect(
                                    e.getVideo_cover(),
                                    "枝桠",
                                    e.getTitle(),
                                    e.getIntro(),
                                    e.getSpeaker().getName(),
                                    "共" + e.getCount() + "集",
                                    e.getVideo_type(),
                                    e.getId(),
                                    e.getId(),
                                    e.getMember_type())
                    ));
                } else if (collingType == 5) {
                    // 专辑：专辑创建人 + 创建
                    arrayList.add(new SearchResultEntity(
                            new SearchResultEntity.SearchCollect(
                                    e.getVideo_cover(),
                                    "专辑",
                                    e.getTitle(),
                                    e.getIntro(),
                                    e.getCreator() + " · 创建",
                                    "共" + e.getCount() + "个演讲",
                                    e.getVideo_type(),
                                    e.getId(),
                                    e.getId(),
                                    e.getMember_type()
                            )));


                }else if (collingType == 17) {   /** 万象 */
                    // The type is stored as 7 rather than 17, because 7 is the value the click
                    // handler checks before opening the group home.
                    arrayList.add(new SearchResultEntity(
                            new SearchResultEntity.SearchCollect(
                                    e.getVideo_cover(),
                                    "万象",
                                    e.getTitle(),
                                    e.getIntro(),
                                    e.getSpeaker().getName(),
                                    "共" + e.getCount() + "集",
                                    7,
                                    e.getId(),
                                    e.getId(),
                                    e.getMember_type())
                    ));


                } else {                  /** 演讲 */


                    ApiSearchV2Entity.ItemsBean.SpeakerBean speaker = e.getSpeaker();
                    // The fallback covers every type not matched above. The original video_type is
                    // kept, and the click handler maps 12 to 2 when it launches the player.
                    arrayList.add(new SearchResultEntity(
                            new SearchResultEntity.SearchComm(
                                    e.getVideo_cover(),
                                    e.getTag(collingType),
                                    e.getTitle(),
                                    speaker.getName(),
                                    e.getPlay_count(),
                                    e.getVideo_type(),
                                    e.getId(),
                                    e.getMember_type(),
                                    e.getIs_yixi_children()
                            )
                    ));
                }

            }

        }

        // The adapter receives the same list it already holds, now refilled.
        adapter.resetContent(arrayList);


        tvTitle.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the label picker as a bottom sheet across the full width, with a height of the screen
     * height minus 70dp. For example, a 2340 px tall screen at density 3 gives 2340 − 210 = 2130
     * px.
     */
    private void showChoiceSubCategoryDialog(String subcategory) {
        if (apiVideoCatesEntity == null) return;

        View view = View.inflate(getContext(), R.layout.dialog_search_subcategory, null);
        ChoiceSearchSubCategoryDialog choiceDialog = new ChoiceSearchSubCategoryDialog(getContext(), com.jalromex.module_base.R.style.DialogTheme, subcategory, apiVideoCatesEntity.getSecond_items(), apiVideoCatesEntity.getAll_items());
        choiceDialog.setContentView(view);
        choiceDialog.setCanceledOnTouchOutside(true);
        Window window = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        long width = dm.widthPixels;
        long height = dm.heightPixels;
        //设置dialog宽度为屏幕宽度
        lp.width = (int) (width * 1.0);

        //设置dialog高度为屏幕高度减去70dp
        lp.height = (int) (height - SizeUtils.dp2px(70));


        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        window.setAttributes(lp);


        // A choice in the dialog logs the label, scrolls the strip to it if the strip has it, then
        // searches and moves the highlight through refreshContent.
        choiceDialog.setOnEventListener(new ChoiceSearchSubCategoryDialog.OnEventListener() {
            @Override
            public void refreshUI(String subcategory) {
                Map<String, Object> map = new HashMap<>();
                map.put("text", subcategory);
                YixiUmengUtils.onEventObject(getContext(), "v_5_0_4_event_explore_tab_talk_label_select_label_click", map);
                scrollToType(subcategory);
                refreshContent(subcategory);
            }
        });
        choiceDialog.show();
    }


    /**
     * Unlike a strip tap, this keeps the old rows on screen until the new response replaces them
     * in resetContent.
     */
    private void refreshContent(String title) {
        focusTitle = title;
        search_video(getContext(), title);

        if (adapterSubCategory != null) {
            adapterSubCategory.setFocusTitle(title);
        }
    }


    /**
     * Calls showLoading, then observes the request with this fragment as lifecycle owner. On
     * success, resetContent is posted to the UI thread. onFinish calls showSuccess, and the code
     * has it doing so whether the request succeeded or not.
     */
    private void search_video(Context context, String label) {


        if (mEventListener != null) {
            mEventListener.showLoading();
        }

        ApiUtil.getProjectApi()
                .search_video(label)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSearchV2Entity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiSearchV2Entity> data) {
                        Log.i(TAG, "search_video:" + "onSuccess()");


                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resetContent(data.getData().getItems());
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
                        if (mEventListener != null) {
                            mEventListener.showSuccess();
                        }
                    }


                    @Override
                    public boolean showErrorMsg(String errMsg) {
                        return true;
                    }
                }));
    }

    private void video_cates(Context context) {
        ApiUtil.getProjectApi()
                .video_cates()
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiVideoCatesEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiVideoCatesEntity> data) {
                        Log.i(TAG, "ApiVideoCatesEntity:" + "onSuccess()");

                        // Stored before the UI post, so the dialog can open as soon as this
                        // response has arrived.
                        apiVideoCatesEntity = data.getData();


                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The strip is built from getSecond_all_items. The dialog instead
                                // receives getSecond_items and getAll_items.
                                initSubCategory(data.getData().getSecond_all_items());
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
                    public boolean showErrorMsg(String errMsg) {
                        return true;
                    }
                }));
    }

    /**
     * A blank or whitespace type returns false without searching. When the strip adapter accepts
     * the type, the strip scrolls to it and true is returned. Otherwise, including when no strip
     * exists yet, refreshContent searches the type directly and false is returned.
     */
    public boolean choiceType(String type) {
        if (StringUtils.isSpace(type)) {
            return false;
        }
        boolean isExistDestitle = false;
        if (adapterSubCategory != null) {
            isExistDestitle = adapterSubCategory.choiceType(type);
            if (isExistDestitle) {
                scrollToType(type);
            }
        }
        if (!isExistDestitle) {
            /** 没有二级类型的话，则用原有的方式进行搜索 */
            refreshContent(type);
            return isExistDestitle;
        }

        return isExistDestitle;
    }


    /**
     * Finds the first label that exactly equals title and scrolls the strip to it. For example,
     * with ["A", "B", "C"] and "C", it scrolls to position 2. When nothing matches, the position
     * stays -1 and nothing moves.
     */
    private void scrollToType(String title) {

        if (adapterSubCategory == null) {
            return;
        }

        List<String> arrayList = adapterSubCategory.getArrayList();
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                int positionSubCategory = -1;
                for (int i = 0; i < arrayList.size(); i++) {
                    String item = arrayList.get(i);
                    if (title.equals(item)) {
                        positionSubCategory = i;
                        break;
                    }
                }
                if (positionSubCategory >= 0) {
                    if (rvSubCategory != null) {
                        rvSubCategory.scrollToPosition(positionSubCategory);
                    }

                }

            }
        });


    }



    /**
     * Brings item n into view. When n is at or before the first visible item, or after the last
     * one, it uses scrollToPosition. When n is already visible, it scrolls by that child's top so
     * the item lands at the top. For example, with first 3, last 7 and n 5, it reads child index
     * 2.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

}
