/*
 * Fragment that shows video search results or, when there are none to show, a default view with
 * the user's recent watch history from the local database and the newest videos from a server
 * response entity. resetVideoResult fills the results list, and clearResult or showResult(false)
 * rebuilds the default sections. Clicks in all three lists are passed to the same OnSelectItem
 * listener. Every method that changes visibility uses the view fields bound in initXMLVriables, so
 * those must be bound before any public method is called.
 */
package com.selderia.module_home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.adapters.SearchSquareContentAdapter;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiSearchSquareBeforeEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.constant.C;

import java.util.ArrayList;
import java.util.List;

public class SearchSquareResultVideoFg extends BaseFg {

    private static String TAG = "demoAndroid:SearchSquareResultVideoFg:";

    private String keyword="";
    /**
     * Created on the first non-empty search and then reused, so later searches only swap its data
     * through resetData.
     */
    SearchSquareContentAdapter adapterSearchSquareVideo =null;
    private ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity;
    private int search_type;
    /**
     * Shared by the results, history and newest lists; each call site checks it for null, so
     * clicks do nothing until it is set.
     */
    public OnSelectItem onSelectItem;

    public SearchSquareResultVideoFg(){
    }
    public SearchSquareResultVideoFg(int search_type){
        this.search_type=search_type;
    }
    public void setOnSelectItem(OnSelectItem onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        // Empty-state text; it is shown in place of llFrameVideo when a search returns nothing.
        tvEmpty = view.findViewById(R.id.tvEmpty);

        //视频搜索结果
        llFrameVideo = view.findViewById(R.id.llFrameVideo);
        rvSearchResultVideo = view.findViewById(R.id.rvSearchResultVideo);

        //最近观看
        llFrameVideoHistory = view.findViewById(R.id.llFrameVideoHistory);
        tvHistoryTitle = view.findViewById(R.id.tvHistoryTitle);
        rvHistory = view.findViewById(R.id.rvHistory);

        //最新视频
        llFrameVideoNewest = view.findViewById(R.id.llFrameVideoNewest);
        tvVideoNewestTitle = view.findViewById(R.id.tvVideoNewestTitle);
        rvVideoNewest = view.findViewById(R.id.rvVideoNewest);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_square_result_video;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initUIVideo();//初始化默认状态

        initHistory();

        initNewestVideo();
    }

    /**
     * Rebuilds the newest section at once, so the view fields must already be bound; passing null
     * hides that section.
     */
    public void setApiSearchSquareBeforeEntity(ApiSearchSquareBeforeEntity apiSearchSquareBeforeEntity) {
        this.apiSearchSquareBeforeEntity = apiSearchSquareBeforeEntity;

        initNewestVideo();
    }

    /**
     * Default state: hides the empty text and shows the result frame, but leaves the visibility of
     * the list and of each section to the other methods.
     */
    private void initUIVideo(){
        tvEmpty.setVisibility(View.GONE);
        llFrameVideo.setVisibility(View.VISIBLE);
    }
    /**
     * 用搜索结果更新视频列表
     * */
    public void resetData(List<SearchSquareItemEntity> searchList){
        resetVideoResult(searchList);
    }
    /**
     * A null list is ignored and the current display stays; an empty list switches to the empty
     * text without touching the adapter.
     */
    public void resetVideoResult(List<SearchSquareItemEntity> searchList){//Video
        if(searchList==null)
            return;
        if(searchList.size()==0){
            showEmpty();
            return;
        }

        // A new layout manager is attached on each call; the adapter below is kept.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchResultVideo.setLayoutManager(layoutManager);
        if(adapterSearchSquareVideo==null)
            adapterSearchSquareVideo = new SearchSquareContentAdapter(searchList, new SearchSquareContentAdapter.OnChoiceListener() {
                @Override
                public void choiceItem(SearchSquareItemEntity searchSquareItemEntity) {
                    if (onSelectItem != null) {
                        onSelectItem.selectItem(searchSquareItemEntity);
                    }
                }
            });
        else
            adapterSearchSquareVideo.resetData(searchList);
        rvSearchResultVideo.setAdapter(adapterSearchSquareVideo);

        // showResult(true) checks the adapter rather than searchList, and here the adapter was
        // just filled with a non-empty list, so the results are shown.
        showResult(true);
    }

    /**
     * Empties the adapter instead of dropping it, so the next search reuses the same instance, and
     * then goes back to the default sections.
     */
    public void clearResult(){//清理搜索的数据
        keyword="";
        if(adapterSearchSquareVideo!=null){
            List<SearchSquareItemEntity> entityList = new ArrayList<>();
            adapterSearchSquareVideo.resetData(entityList);
        }
        showResult(false);
    }
    public void showResult(boolean isShowVideoList){
        showResultVideo(isShowVideoList);//更新视频搜索结果的显示状态
    }
    /**
     * With true, the result list is shown only if the adapter exists and has items, and history
     * and newest are hidden; otherwise the empty text is shown. With false, the default state is
     * restored and both sections are rebuilt from the database and the stored entity.
     */
    public void showResultVideo(boolean isShowVideoList){
        if(isShowVideoList){//展示视频搜索结果
            if(adapterSearchSquareVideo!=null&&!adapterSearchSquareVideo.isEmpty()){
                tvEmpty.setVisibility(View.GONE);
                llFrameVideo.setVisibility(View.VISIBLE);
                rvSearchResultVideo.setVisibility(View.VISIBLE);

                llFrameVideoHistory.setVisibility(View.GONE);
                llFrameVideoNewest.setVisibility(View.GONE);//隐藏所有广场相关
            }
            else{
                showEmpty();//不显示视频列表，视频搜索结果列表为空
            }
        }else{
            initUIVideo();//初始化默认状态

            initHistory();

            initNewestVideo();
        }
    }
    TextView tvEmpty;
    public void showEmpty(){
        tvEmpty.setVisibility(View.VISIBLE);
        llFrameVideo.setVisibility(View.GONE);
    }

    //搜索结果-视频
    LinearLayoutCompat llFrameVideo;
    RecyclerView rvSearchResultVideo;
    //最近观看
    LinearLayoutCompat llFrameVideoHistory;
    TextView tvHistoryTitle;
    RecyclerView rvHistory;
    //最新视频
    LinearLayoutCompat llFrameVideoNewest;
    TextView tvVideoNewestTitle;
    RecyclerView rvVideoNewest;

    /**
     * Reads the current user's grouped history and removes repeats of any wanxiangId above zero,
     * keeping the first one seen. Entries with an id of zero or less are always kept. Example: ids
     * 7, 7, 0, 9, 3 give 7 (1), the second 7 is skipped, 0 (2), 9 (3), 3 (4), and the loop stops.
     */
    private void initHistory() {//最近视频和最近合集
        // With no database the section is hidden and nothing is queried.
        if (DbUtil.getInstance().isDbNull()) {
            llFrameVideoHistory.setVisibility(View.GONE);
            return;
        }
        List<VideoPlayHistoryEntity> allHis = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());
        List<VideoPlayHistoryEntity> allHisFinal = new ArrayList<>();
        for (VideoPlayHistoryEntity tempEntity : allHis) {
            boolean isExsit = false;
            if (tempEntity.getWanxiangId() > 0) {//去掉wanxiangid相同的视频
                for (VideoPlayHistoryEntity tempDelEntity : allHisFinal) {
                    if (tempDelEntity.getWanxiangId() == tempEntity.getWanxiangId()) {
                        //如果一样，直接不管
                        isExsit = true;
                        break;
                    }
                }
                if (!isExsit) {
                    allHisFinal.add(tempEntity);
                }
            } else {
                allHisFinal.add(tempEntity);
            }
            // Checked after each entry, so the list never goes past four items even when more
            // unique entries follow.
            if (allHisFinal.size()>=4)//最多展示四个视频
                break;
        }
        // Hidden when the query returns no rows.
        if (allHisFinal.size() == 0) {
            llFrameVideoHistory.setVisibility(View.GONE);
            return;
        }
        llFrameVideoHistory.setVisibility(View.VISIBLE);

        List<SearchSquareItemEntity> searchList = new ArrayList<>();
        for (VideoPlayHistoryEntity entity : allHisFinal){
            // Maps each history row to the shared item type so the same adapter class can show it.
            searchList.add(new SearchSquareItemEntity(entity.getVideoId(),entity.getVideoType(),entity.getImageUrl(),entity.getTitle(),entity.getSubTitle()));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHistory.setLayoutManager(layoutManager);

        // A new adapter is built on each rebuild, unlike the reused search adapter.
        SearchSquareContentAdapter adapter =new SearchSquareContentAdapter(searchList,new SearchSquareContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SearchSquareItemEntity searchSquareItemEntity) {
                if (onSelectItem!=null)
                    onSelectItem.selectItem(searchSquareItemEntity);
            }
        });
        rvHistory.setAdapter(adapter);
    }
    /**
     * Hidden when no entity has been set or when its new-video list is null or empty; otherwise
     * each bean is mapped to the shared item type and shown in a new adapter.
     */
    private void initNewestVideo() {
        if (apiSearchSquareBeforeEntity == null) {
            llFrameVideoNewest.setVisibility(View.GONE);
            return;
        }
        if (apiSearchSquareBeforeEntity.getNew_video_items() == null || apiSearchSquareBeforeEntity.getNew_video_items().size() == 0) {
            llFrameVideoNewest.setVisibility(View.GONE);
            return;
        }
        llFrameVideoNewest.setVisibility(View.VISIBLE);
        List<ApiSearchSquareBeforeEntity.JoinItemsBean> newvideolist = apiSearchSquareBeforeEntity.getNew_video_items();
        List<SearchSquareItemEntity> searchList = new ArrayList<>();
        for (ApiSearchSquareBeforeEntity.JoinItemsBean bean : newvideolist)
            searchList.add(new SearchSquareItemEntity(bean.getId(),bean.getVideo_type() ,bean.getVideo_cover(),bean.getTitle(),bean.getSub_title()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvVideoNewest.setLayoutManager(layoutManager);

        SearchSquareContentAdapter adapter =new SearchSquareContentAdapter(searchList,new SearchSquareContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(SearchSquareItemEntity searchSquareItemEntity) {
                if (onSelectItem!=null)
                    onSelectItem.selectItem(searchSquareItemEntity);
            }
        });
        rvVideoNewest.setAdapter(adapter);
    }
    /**
     * Receives the clicked item from any of the three lists.
     */
    public interface  OnSelectItem{
        void selectItem(SearchSquareItemEntity entity);
    }

}
