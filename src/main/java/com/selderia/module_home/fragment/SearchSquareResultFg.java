/*
 * Shows search-square results in one of two modes fixed at construction: video mode when the type
 * is 2, scene mode for any other value. Before a search it fills default panels from the
 * pre-search entity. Video mode shows play history and newest videos, and scene mode shows
 * participant items, newest scenes and the year and city filter buttons. The host can pass the
 * entity in, and scene mode also loads it itself. resetData fills the result list, and showResult
 * and clearResult switch between the result, empty and default states. Item clicks go out through
 * OnSelectItem, and filter choices and the loaded entity go out through OnSetSearchConfig.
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
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareBeforeEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:搜索广场结果
 */
public class SearchSquareResultFg extends BaseFg {
    private static String TAG = "yixiAndroid:SearchSquareResultFg:";
    LinearLayoutCompat llFrameVideoNewest;//最新的视频
    TextView tvEmpty, tvVideoNewestTitle;
    RecyclerView rvSearchResultVideo, rvSearchResultScene, rvVideoNewest;
    LinearLayoutCompat llFrameVideoHistory;//历史记录
    LinearLayoutCompat llFrameVideo, llFrameScene;
    TextView tvHistoryTitle, tvBtnCity, tvBtnYear;
    RecyclerView rvHistory;
    LinearLayoutCompat llFrameSceneJoin;//参与者
    TextView tvJoinTitle;
    RecyclerView rvJoin;
    LinearLayoutCompat llFrameSearchConfig;
    View viewLineScene;//场景结果的分割线
    LinearLayoutCompat llFrameSceneNewest;//最新的场景
    TextView tvSceneNewestTitle;
    RecyclerView rvSceneNewest;

    private String keyword = "";//关键词
    /**
     * The result adapters are created on the first non-empty result and then reused through
     * resetData, so each list keeps one adapter instance for the fragment's life.
     */
    SearchSquareContentAdapter adapterSearchSquareVideo = null;//视频条目
    SearchSquareContentAdapter adapterSearchSquareScene = null;//场景条目
    /**
     * Besides listing participants, this adapter decides whether the scene divider shows:
     * showUISceneLine makes it visible only when this adapter exists and is non-empty.
     */
    SearchSquareContentAdapter adapterJoin = null;//参与者

    /**
     * May stay null. Every list's click lambda reads this field at click time, so a listener set
     * after the adapters were built still gets clicks, and clicks made while it is null are
     * dropped.
     */
    public OnSelectItem onSelectItem;

    public void setOnSelectItem(OnSelectItem selectItem) {
        this.onSelectItem = selectItem;
    }

    public interface OnSelectItem {
        void selectItem(SearchSquareItemEntity item);
    }

    /**
     * 视频搜索或者场景搜索
     * 2:视频搜索
     * 其他:场景搜索
     */
    private int search_type;

    /**
     * The type is kept for the fragment's whole life. resetData, showResult and initViews all
     * branch on it, which is why resetData requires the type never to change.
     */
    public SearchSquareResultFg(int type) {
        this.search_type = type;
    }

    /**
     * An empty string means no year filter. The year dialog sets it, passes it to
     * OnSetSearchConfig and also uses it to preselect the dialog's current year.
     */
    private String current_year = "";//当前年份
    /**
     * An empty string means no city filter. Only the city dialog's choice callback writes it.
     */
    private String current_city = "";//当前城市

    @Override
    protected void initXMLVriables() {
        // Every show, reset and init method below dereferences the views bound here, so this
        // binding must happen before any of them runs.
        super.initXMLVriables();
        tvEmpty = view.findViewById(R.id.tvEmpty);
        llFrameVideo = view.findViewById(R.id.llFrameVideo);
        rvSearchResultVideo = view.findViewById(R.id.rvSearchResultVideo);
        llFrameVideoHistory = view.findViewById(R.id.llFrameVideoHistory);
        tvHistoryTitle = view.findViewById(R.id.tvHistoryTitle);
        rvHistory = view.findViewById(R.id.rvHistory);
        llFrameVideoNewest = view.findViewById(R.id.llFrameVideoNewest);
        tvVideoNewestTitle = view.findViewById(R.id.tvVideoNewestTitle);
        rvVideoNewest = view.findViewById(R.id.rvVideoNewest);
        llFrameScene = view.findViewById(R.id.llFrameScene);
        llFrameSearchConfig = view.findViewById(R.id.llFrameSearchConfig);
        tvBtnCity = view.findViewById(R.id.tvBtnCity);
        tvBtnYear = view.findViewById(R.id.tvBtnYear);

        llFrameSceneJoin = view.findViewById(R.id.llFrameSceneJoin);
        tvJoinTitle = view.findViewById(R.id.tvJoinTitle);
        rvJoin = view.findViewById(R.id.rvJoin);

        viewLineScene = view.findViewById(R.id.viewLineScene);
        llFrameSceneNewest = view.findViewById(R.id.llFrameSceneNewest);
        tvSceneNewestTitle = view.findViewById(R.id.tvSceneNewestTitle);
        rvSceneNewest = view.findViewById(R.id.rvSceneNewest);

        rvSearchResultScene = view.findViewById(R.id.rvSearchResultScene);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_square_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // In video mode, history is read from the local database at once, and the newest videos
        // appear only if the entity was already set. In scene mode the participant and newest
        // panels usually start hidden, because the entity is still null until square_search_before
        // returns and rebuilds them.
        if (search_type == 2) {
            initUIVideo();
            initHistory();
            initNewestVideo();
        } else {
            initUIScene();
            initSceneJoin();
            initNewestScene();
            //获取搜索广场搜索前的基础信息
            square_search_before();
        }
    }

    /**
     * Stores the entity for later panel builds and dialogs. Only video mode rebuilds a panel at
     * once, and that rebuild touches bound views, so in video mode this must be called after view
     * binding. In scene mode the stored value is used by the next initSceneJoin, initNewestScene
     * or filter dialog.
     */
    public void setApiSearchSquareBeforeEntity(ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity) {
        this.apiSearchSquareBeforeEntity = apiSearchSquareBeforeEntity;
        if (search_type == 2) {
            initNewestVideo();
        }
    }

    /**
     * UI视频
     */
    private void initUIVideo() {
        // Switches only the top-level frames. The history and newest sub-panels inside the video
        // frame get their visibility from their own init methods.
        tvEmpty.setVisibility(View.GONE);

        llFrameVideo.setVisibility(View.VISIBLE);
        llFrameScene.setVisibility(View.GONE);
    }

    /**
     * UI界面场景搜索
     */
    private void initUIScene() {
        tvEmpty.setVisibility(View.GONE);

        llFrameVideo.setVisibility(View.GONE);
        llFrameScene.setVisibility(View.VISIBLE);

        //UI界面场景线条
        showUISceneLine(false);

        //年份和城市的选择
        tvBtnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityDialog();
            }
        });
        tvBtnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearDialog();
            }
        });

    }

    /**
     * 重置想要搜索的数据:注意使用条件是,搜索的类型在第一次确定后,就不再变化
     */
    public void resetData(List<SearchSquareItemEntity> data) {
        // Routes to the video or scene list by the construction-time type. A scene-mode fragment
        // never fills the video list, and a video-mode fragment never fills the scene list.
        if (search_type == 2) {
            resetVideoResult(data);
        } else {
            resetSceneResult(data);
        }
    }


    /**
     * 重置视频搜索结果
     */
    public void resetVideoResult(List<SearchSquareItemEntity> data) {
        // A null list is ignored and the current view stays as it is. An empty list shows the
        // empty view without touching the adapter. For example, after a 3-item search and then a
        // 0-item search, the adapter still holds the 3 items, but llFrameVideo is GONE so they are
        // hidden.
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            showEmpty();
            return;
        }
        // A new layout manager is attached on each non-empty reset and replaces the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResultVideo.setLayoutManager(layoutManager);
        if (adapterSearchSquareVideo == null) {
            adapterSearchSquareVideo = new SearchSquareContentAdapter(data, (item) -> {
                if (onSelectItem != null) {
                    onSelectItem.selectItem(item);
                }
            });
        } else {
            adapterSearchSquareVideo.resetData(data);
        }
        // The adapter is set again even when it is reused, then showResult(true) hides the history
        // and newest panels and shows the list, or shows the empty view if the adapter reports
        // empty.
        rvSearchResultVideo.setAdapter(adapterSearchSquareVideo);
        showResult(true);
    }

    /**
     * 重置场景搜索的结果
     */
    public void resetSceneResult(List<SearchSquareItemEntity> data) {
        // Same rules as resetVideoResult: null is ignored, an empty list shows the empty view with
        // the old adapter data left in place, and otherwise the scene adapter is created or
        // refilled.
        if (data == null) {
            return;
        }
        if (data.size() == 0) {
            showEmpty();
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResultScene.setLayoutManager(layoutManager);
        if (adapterSearchSquareScene == null) {
            adapterSearchSquareScene = new SearchSquareContentAdapter(data, (item) -> {
                if (onSelectItem != null) {
                    onSelectItem.selectItem(item);
                }
            });
        } else {
            adapterSearchSquareScene.resetData(data);
        }
        // After this, showResult(true) hides the newest scenes and shows the divider only when
        // participants are listed.
        rvSearchResultScene.setAdapter(adapterSearchSquareScene);
        showResult(true);
    }

    /**
     * 清空搜索结果
     */
    public void clearResult() {
        // The adapters are emptied with fresh lists rather than set to null, so the next resetData
        // reuses them. showResult(false) then restores the default panels.
        keyword = "";
        if (adapterSearchSquareVideo != null) {
            adapterSearchSquareVideo.resetData(new ArrayList<>());
        }
        if (adapterSearchSquareScene != null) {
            adapterSearchSquareScene.resetData(new ArrayList<>());
        }
        showResult(false);
    }

    /**
     * isSearch true shows search results, or the empty view when the mode's adapter is missing or
     * empty. False rebuilds the mode's default panels.
     */
    public void showResult(boolean isSearch) {
        if (search_type == 2) {
            showResultVideo(isSearch);
        } else {
            showResultScene(isSearch);
        }
    }

    /**
     * 显示场景搜索的结果
     */
    public void showResultScene(boolean isSearch) {
        if (isSearch) {//正常搜索
            // Shows the empty view when no scene adapter was ever built or it holds no items,
            // which is also the state after clearResult.
            if (adapterSearchSquareScene == null || adapterSearchSquareScene.isEmpty()) {
                showEmpty();
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            // The participant frame is not touched here, so it keeps whatever initSceneJoin last
            // set and stays visible above the results.
            llFrameScene.setVisibility(View.VISIBLE);
            rvSearchResultScene.setVisibility(View.VISIBLE);
            llFrameSceneNewest.setVisibility(View.GONE);
            showUISceneLine(true);
        } else {
            //显示初始的值
            initUIScene();
            rvSearchResultScene.setVisibility(View.GONE);
            initNewestScene();
        }
    }

    /**
     * UI界面场景线条
     */
    private void showUISceneLine(boolean show) {
        // The divider is visible only when show is true and the participant adapter exists with
        // items. Every other case hides it.
        if (show) {
            if (adapterJoin != null && !adapterJoin.isEmpty()) {
                viewLineScene.setVisibility(View.VISIBLE);
            } else {
                viewLineScene.setVisibility(View.GONE);
            }
        } else {
            viewLineScene.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频搜索的结果
     */
    public void showResultVideo(boolean isSearch) {
        if (isSearch) {//正常搜索
            // Shows the empty view when no video adapter was ever built or it holds no items.
            if (adapterSearchSquareVideo == null || adapterSearchSquareVideo.isEmpty()) {
                showEmpty();
                return;
            }
            tvEmpty.setVisibility(View.GONE);
            llFrameVideo.setVisibility(View.VISIBLE);
            rvSearchResultVideo.setVisibility(View.VISIBLE);
            // While results show, both default panels are hidden.
            llFrameVideoHistory.setVisibility(View.GONE);
            llFrameVideoNewest.setVisibility(View.GONE);
        } else {
            //显示初始的值
            initUIVideo();
            initHistory();
            initNewestVideo();
        }
    }

    /**
     * 显示空视图
     */
    public void showEmpty() {
        // Hides both mode frames, so the empty view alone shows in either mode.
        tvEmpty.setVisibility(View.VISIBLE);

        llFrameVideo.setVisibility(View.GONE);
        llFrameScene.setVisibility(View.GONE);
    }


    /**
     * 初始化历史记录
     */
    private void initHistory() {
        // Runs a database query for the current user's grouped history on the calling thread.
        // initViews and showResultVideo call it directly.
        List<VideoPlayHistoryEntity> allHisByGroup = DbUtil.getInstance()
                .getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());
        List<VideoPlayHistoryEntity> history = new ArrayList<>();
        for (VideoPlayHistoryEntity video : allHisByGroup) {
            //判断是否是万象
            if (video.getWanxiangId() > 0) {
                boolean hasWanxiang = false;
                for (VideoPlayHistoryEntity i : history) {
                    if (i.getWanxiangId() == video.getWanxiangId()) {
                        hasWanxiang = true;
                        break;
                    }
                }
                if (!hasWanxiang) {
                    history.add(video);
                }
            } else {
                history.add(video);
            }
            //最多保留4条历史记录
            if (history.size() >= 4) {
                break;
            }
        }
        // With no history the whole history frame is hidden and no adapter is built.
        if (history.size() == 0) {
            llFrameVideoHistory.setVisibility(View.GONE);
            return;
        }
        llFrameVideoHistory.setVisibility(View.VISIBLE);
        List<SearchSquareItemEntity> videos = new ArrayList<>();
        // Each history row becomes a search item built from its video id, video type, image URL,
        // title and subtitle, so it uses the same adapter and click path as search results.
        for (VideoPlayHistoryEntity history_video : history) {
            videos.add(new SearchSquareItemEntity(
                    history_video.getVideoId(),
                    history_video.getVideoType(),
                    history_video.getImageUrl(),
                    history_video.getTitle(), history_video.getSubTitle()
            ));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);
        // A new adapter is built on every call and is not kept in a field. Each rebuild replaces
        // the previous list content.
        SearchSquareContentAdapter adapter =
                new SearchSquareContentAdapter(videos, (video) -> {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(video);
                    }
                });
        rvHistory.setAdapter(adapter);
    }


    /**
     * 初始化最新的视频
     */
    private void initNewestVideo() {
        // Hides the newest-video panel when there is no entity yet, or when its list is null or
        // empty.
        if (apiSearchSquareBeforeEntity == null || apiSearchSquareBeforeEntity.getNew_video_items() == null
                || apiSearchSquareBeforeEntity.getNew_video_items().size() == 0) {
            llFrameVideoNewest.setVisibility(View.GONE);
            return;
        }

        llFrameVideoNewest.setVisibility(View.VISIBLE);

        // Each JoinItemsBean becomes a search item from its id, video type, cover, title and
        // subtitle, in list order.
        List<ApiSearchSquareBeforeEntity.JoinItemsBean> new_video_items = apiSearchSquareBeforeEntity.getNew_video_items();
        List<SearchSquareItemEntity> videos = new ArrayList<>();
        for (ApiSearchSquareBeforeEntity.JoinItemsBean join_item : new_video_items) {
            videos.add(new SearchSquareItemEntity(
                    join_item.getId(),
                    join_item.getVideo_type(),
                    join_item.getVideo_cover(),
                    join_item.getTitle(), join_item.getSub_title()
            ));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVideoNewest.setLayoutManager(layoutManager);
        SearchSquareContentAdapter adapter =
                new SearchSquareContentAdapter(videos, (video) -> {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(video);
                    }
                });
        rvVideoNewest.setAdapter(adapter);
    }

    /**
     * 初始化最新的活动
     */
    private void initNewestScene() {
        // Uses the entity's new_activity_items list and hides the panel on a null entity or a null
        // or empty list, with the same item mapping as the video panel.
        if (apiSearchSquareBeforeEntity == null || apiSearchSquareBeforeEntity.getNew_activity_items() == null
                || apiSearchSquareBeforeEntity.getNew_activity_items().size() == 0) {
            llFrameSceneNewest.setVisibility(View.GONE);
            return;
        }

        llFrameSceneNewest.setVisibility(View.VISIBLE);

        List<ApiSearchSquareBeforeEntity.JoinItemsBean> new_video_items = apiSearchSquareBeforeEntity.getNew_activity_items();
        List<SearchSquareItemEntity> videos = new ArrayList<>();
        for (ApiSearchSquareBeforeEntity.JoinItemsBean join_item : new_video_items) {
            videos.add(new SearchSquareItemEntity(
                    join_item.getId(),
                    join_item.getVideo_type(),
                    join_item.getVideo_cover(),
                    join_item.getTitle(), join_item.getSub_title()
            ));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSceneNewest.setLayoutManager(layoutManager);
        // A new adapter is built on each call. This list's adapter is never kept, so
        // showUISceneLine ignores it.
        SearchSquareContentAdapter adapter =
                new SearchSquareContentAdapter(videos, (video) -> {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(video);
                    }
                });
        rvSceneNewest.setAdapter(adapter);
    }

    /**
     * 初始化参与者
     */
    private void initSceneJoin() {
        // Hides the participant frame until an entity exists. initViews calls this before the
        // entity loads, and square_search_before calls it again afterward.
        if (apiSearchSquareBeforeEntity == null) {
            llFrameSceneJoin.setVisibility(View.GONE);
            return;
        }
        List<ApiSearchSquareBeforeEntity.JoinItemsBean> join_items = apiSearchSquareBeforeEntity.getJoin_items();
        // A null or empty list hides the frame but leaves any earlier adapterJoin data in place.
        if (join_items == null || join_items.size() == 0) {
            llFrameSceneJoin.setVisibility(View.GONE);
            return;
        }
        llFrameSceneJoin.setVisibility(View.VISIBLE);
        List<SearchSquareItemEntity> videos = new ArrayList<>();
        for (ApiSearchSquareBeforeEntity.JoinItemsBean join_item : join_items) {
            videos.add(new SearchSquareItemEntity(
                    join_item.getId(),
                    join_item.getVideo_type(),
                    join_item.getVideo_cover(),
                    join_item.getTitle(), join_item.getSub_title()
            ));
        }
        // The layout manager and adapter are attached only once. Later calls refill the same
        // adapter so showUISceneLine sees the current participants.
        if (adapterJoin == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvJoin.setLayoutManager(layoutManager);
            adapterJoin = new SearchSquareContentAdapter(videos, (item) -> {
                if (onSelectItem != null) {
                    onSelectItem.selectItem(item);
                }
            });
            rvJoin.setAdapter(adapterJoin);
        } else {
            adapterJoin.resetData(videos);
        }
    }

    /**
     * 显示城市的选择
     */
    private void showCityDialog() {
        // Tapping the city button does nothing until the entity has loaded with at least one city.
        if (apiSearchSquareBeforeEntity == null) {
            return;
        }
        if (apiSearchSquareBeforeEntity.getActivity_cities() == null || apiSearchSquareBeforeEntity.getActivity_cities().size() == 0) {
            return;
        }
        // The dialog's content is inflated here and set before show(). The dialog gets the city
        // list, whose head holds the "不限" entry that square_search_before inserted.
        View view = View.inflate(getActivity(), R.layout.ac_choice_year, null);
        ChoiceCityDialog dialog = new ChoiceCityDialog(getActivity(), com.jalromex.module_base.R.style.DialogTheme,
                new ChoiceCityDialog.OnChoiceListener() {
                    @Override
                    public void choiceItem(String city) {
                        // An empty choice leaves the filter and the button unchanged.
                        if (city.isEmpty()) {
                            return;
                        }
                        // The "不限" entry clears the filter and restores the neutral look: the
                        // label "城市", the default text colour, the grey rounded background and a
                        // black-tinted arrow.
                        if (city.equals("不限")) {
                            current_city = "";
                            tvBtnCity.setText("城市");
                            tvBtnCity.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                            tvBtnCity.setBackground(getResources().getDrawable(R.drawable.shape_rect_f5_4));
                            // The arrow is wrapped and tinted so it matches the text colour of the
                            // chosen state.
                            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
                            DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
                            tvBtnCity.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        } else {
                            //选中状态:文字颜色和箭头颜色为colorAccent
                            current_city = city;
                            tvBtnCity.setText(city);
                            tvBtnCity.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                            tvBtnCity.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
                            DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                            tvBtnCity.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        // The listener gets an empty string for no filter or the city name, after
                        // the button has been updated.
                        if (onSetSearchConfig != null) {
                            onSetSearchConfig.setCity(current_city);
                        }
                    }
                });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCities(apiSearchSquareBeforeEntity.getActivity_cities());
        Window window_dialog = dialog.getWindow();
        // Shown as a full-width sheet at the bottom of the screen, 380 dp high.
        window_dialog.setGravity(Gravity.BOTTOM);
        window_dialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380.0F));
        dialog.show();
    }

    /**
     * 显示年的选择
     */
    private void showYearDialog() {
        // Tapping the year button does nothing until the entity has loaded with at least one year.
        if (apiSearchSquareBeforeEntity == null) {
            return;
        }
        if (apiSearchSquareBeforeEntity.getActivity_years() == null || apiSearchSquareBeforeEntity.getActivity_years().size() == 0) {
            return;
        }
        View view = View.inflate(getActivity(), R.layout.ac_choice_year, null);
        ChoiceYearDialog dialog = new ChoiceYearDialog(getActivity(), com.jalromex.module_base.R.style.DialogTheme, new ChoiceYearDialog.OnChoiceListener() {
            @Override
            public void onUMengEvent(String event, String value) {

            }

            @Override
            public void choiceItem(String choice_arg) {
                // A null or empty choice leaves the year filter and the button unchanged.
                if (choice_arg == null) {
                    return;
                }
                if (choice_arg.isEmpty()) {
                    return;
                }
                // "不限" clears the filter and restores the neutral look with the label "年份". Any
                // other string becomes the filter and the label, shown in the accent style.
                if (choice_arg.equals("不限")) {
                    current_year = "";
                    tvBtnYear.setText("年份");
                    tvBtnYear.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                    tvBtnYear.setBackground(getResources().getDrawable(R.drawable.shape_rect_f5_4));
                    Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
                    DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
                    tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    //选中状态:文字颜色和箭头颜色为colorAccent
                    current_year = choice_arg;
                    tvBtnYear.setText(choice_arg);
                    tvBtnYear.setTextColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvBtnYear.setBackground(getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
                    Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_down_small));
                    DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvBtnYear.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                // The listener gets an empty string when the filter is cleared, or the chosen year
                // text.
                if (onSetSearchConfig != null) {
                    onSetSearchConfig.setYear(current_year);
                }
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setYears(apiSearchSquareBeforeEntity.getActivity_years());
        // The current filter is handed to the dialog, an empty string when no year is set.
        dialog.setCurrent_year(current_year);
        Window window_dialog = dialog.getWindow();
        window_dialog.setGravity(Gravity.BOTTOM);
        window_dialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(380.0F));
        dialog.show();
    }

    /**
     * Stays null until the host sets it or square_search_before loads it. Every panel builder and
     * both filter dialogs check for null first.
     */
    private ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity;

    /**
     * Receives the loaded pre-search entity and every filter change. Year and city arrive as an
     * empty string when the filter is cleared.
     */
    public interface OnSetSearchConfig {
        void setApiSearchSquareBeforeEntity(ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity);

        void setYear(String year);

        void setCity(String city);
    }

    public OnSetSearchConfig onSetSearchConfig;

    public void setOnSetSearchConfig(OnSetSearchConfig onSetSearchConfig) {
        this.onSetSearchConfig = onSetSearchConfig;
    }

    /**
     * 获取搜索广场搜索前的基础信息
     */
    private void square_search_before() {
        // The LiveData is observed with this fragment as lifecycle owner, so results are delivered
        // only while the fragment's lifecycle is active.
        ApiUtil.getProjectApi().square_search_before()
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiSearchSquareBeforeEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiSearchSquareBeforeEntity> response) {
                        // The response data is kept as is. A null payload or list skips the
                        // list inserts below.
                        apiSearchSquareBeforeEntity = response.getData();
                        // The listener gets the entity before the filter lists are changed.
                        // Because those lists are changed in place, a listener that keeps the
                        // entity will see the inserted head entries too.
                        if (onSetSearchConfig != null) {
                            onSetSearchConfig.setApiSearchSquareBeforeEntity(apiSearchSquareBeforeEntity);
                        }
                        //在年份和城市列表前插入"不限"选项
                        if (apiSearchSquareBeforeEntity != null) {
                            // A 0 goes at the head of the years list and "不限" at the head of the
                            // cities list. This happens once per response, on the lists of that
                            // response.
                            if (apiSearchSquareBeforeEntity.getActivity_years() != null) {
                                apiSearchSquareBeforeEntity.getActivity_years().add(0, 0);
                            }
                            if (apiSearchSquareBeforeEntity.getActivity_cities() != null) {
                                apiSearchSquareBeforeEntity.getActivity_cities().add(0, "不限");
                            }
                        }
                        // Once the entity arrives, the participant and newest-scene panels are
                        // rebuilt on the UI thread, where view changes must run.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initSceneJoin();
                                initNewestScene();
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public boolean showErrorMsg(String error) {
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }


}
