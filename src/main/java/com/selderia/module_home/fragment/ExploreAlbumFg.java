/*
 * Shows a vertical staggered grid of video albums fetched from the project API. initViews stores
 * the context and calls initData, which sets up the layout manager and an AllCollectAdapter around
 * an empty list, wires the adapter's Umeng event callback, then starts the albums request. When
 * the request succeeds, the returned list replaces the field and is handed to the adapter on the
 * UI thread. onResume and onPause report the page to Umeng's MobclickAgent against the hosting
 * activity.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.umeng.analytics.MobclickAgent;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.AllCollectAdapter;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ExploreAlbumFg extends BaseFg {
    private static String TAG = "yixiAndroid:ExploreAlbumFg:";
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        // initData dereferences rvContent, so this lookup has to run before initViews.
        rvContent=view.findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_explore_album;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Stored before initData because both the tablet-orientation check and the albums request
        // read it.
        this.mContext=getContext();
        initData();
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
    private Context mContext;
    RecyclerView rvContent;
    List<ApiCollectAllEntity> arrayList;
    AllCollectAdapter adapter;
    private void initData() {
        arrayList=new ArrayList<>();
        // 横屏平板显示4列，否则2列
        int spanCount=2;
        boolean isPadLandscape= C.isPadLandscape(mContext);
        if (isPadLandscape){
            spanCount=4;
        }
        // A staggered layout lets album cards of different heights pack into their columns without
        // lining up in rows.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(gridLayoutManager);
        // The adapter starts with the empty list so the grid can be attached before any data
        // arrives.
        adapter=new AllCollectAdapter(arrayList);
        adapter.setmChoiceItemListener(new AllCollectAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String eventId) {
                YixiUmengUtils.onEvent(getContext(),eventId);
            }
        });
        rvContent.setAdapter(adapter);
        //初始化数据
        albums(mContext);
    }

    /**
     * 优质视频集锦
     */
    private void albums(Context context) {
        LiveData<ApiResponse<List<ApiCollectAllEntity>>> data = ApiUtil.getProjectApi().albums();
        // Observed with the fragment as lifecycle owner, so LiveData delivers the result only
        // while the fragment is started and removes the observer once it is destroyed.
        data.observe(this, new BaseObserver<ApiResponse<List<ApiCollectAllEntity>>>(new BaseObserverCallBack<ApiResponse<List<ApiCollectAllEntity>>>() {
            @Override
            public void onSuccess(final ApiResponse<List<ApiCollectAllEntity>> data) {
                Log.i(TAG, "albums:onSuccess()");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reassigning the field alone would not reach the adapter, which still
                        // holds the original empty list; refreshContent passes it the new one.
                        arrayList=data.getData();
                        adapter.refreshContent(arrayList);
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
}
