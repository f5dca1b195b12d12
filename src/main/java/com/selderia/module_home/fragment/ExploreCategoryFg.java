/*
 * Loads the video category catalogue from the project API and shows its first-level items as a
 * two-column staggered grid. initViews starts the video_cates request. On success the response is
 * kept in a field, and on the UI thread its first items are turned into CategoryEntity cells for a
 * SearchCategoryV2Adapter. Tapping a category logs an Umeng event carrying its title and opens the
 * category screen through RouterUtil. choiceType lets outside code pass a title to the category
 * adapter once that adapter exists.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.ExploreResultAdapter;
import com.selderia.module_home.adapters.SearchCategoryV2Adapter;
import com.selderia.module_home.bean.CategoryEntity;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiVideoCatesEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreCategoryFg extends BaseFg {
    private static String TAG = "yixiAndroid:ExploreCategoryFg:";
    ExploreResultAdapter adapter;
    SearchCategoryV2Adapter adapterCategory;
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        // video_cates ends in initCategory, which uses rvCategory, so the view must be bound
        // before initViews issues the request.
        rvCategory=view.findViewById(R.id.rvCategory);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_category3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        video_cates(getContext());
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
    RecyclerView rvCategory;
    String focusTitle="";
    ApiVideoCatesEntity apiVideoCatesEntity;
    List<SearchResultEntity> arrayList = new ArrayList<>();

    /**
     * 初始化寻视频的视频目录
     */
    private void initCategory(List<ApiVideoCatesEntity.FirstItemsBean> firstItems){
        // With no first-level items the grid gets no layout manager or adapter, adapterCategory
        // stays null, and later choiceType calls do nothing.
        if (firstItems==null||firstItems.size()==0){
            return;
        }
        ArrayList<CategoryEntity> arrayList=new ArrayList<>();
        for (ApiVideoCatesEntity.FirstItemsBean bean:
        firstItems) {
            // Each item becomes one cell built from its title, new_img image and video_count, with
            // 0 as the fourth argument; cells keep the API order.
            CategoryEntity playEntityn=new CategoryEntity(bean.getTitle(),bean.getNew_img(),bean.getVideo_count(),0);
            arrayList.add(playEntityn);
        }
        // Always two columns here; unlike the album grid, there is no tablet-landscape check.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvCategory.setLayoutManager(gridLayoutManager);
        adapterCategory =new SearchCategoryV2Adapter(arrayList, new SearchCategoryV2Adapter.OnChoiceListener() {
            @Override
            public void choiceItem(String title) {
                // The analytics payload is a single entry, e.g. {text=<tapped title>}, so the
                // event records which label was chosen.
                Map<String, Object> map = new HashMap<>();
                map.put("text",title);
                YixiUmengUtils.onEventObject(ExploreCategoryFg.this.getContext(), "v_5_0_4_event_explore_tab_class_label_click",map);
                RouterUtil.launchExploreCategory(title);
            }
        });
        rvCategory.setAdapter(adapterCategory);
    }
    private void video_cates(Context context) {
        LiveData<ApiResponse<ApiVideoCatesEntity>> data = ApiUtil.getProjectApi().video_cates();
        // Bound to the fragment's lifecycle, so the result is delivered only while the fragment is
        // active.
        data.observe(this, new BaseObserver<ApiResponse<ApiVideoCatesEntity>>(new BaseObserverCallBack<ApiResponse<ApiVideoCatesEntity>>() {
            @Override
            public void onSuccess(final ApiResponse<ApiVideoCatesEntity> data) {
                Log.i(TAG, "ApiVideoCatesEntity:onSuccess()");
                // Kept in a field so the posted Runnable can read it; a response with no data is
                // skipped by the null check instead of building the grid.
                apiVideoCatesEntity=data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (apiVideoCatesEntity!=null){
                            initCategory(apiVideoCatesEntity.getFirst_items());
                        }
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
            public boolean showErrorMsg(String msg) {
                return true;
            }
        }));
    }

    public void choiceType(String title) {
        // Null, empty or blank titles are ignored; for example, a title of "  " returns here.
        if (StringUtils.isSpace(title)){
            return;
        }
        // A title passed before the categories have loaded is dropped, not kept for later.
        if (adapterCategory!=null){
            adapterCategory.choiceType(title);
        }
    }

}
