/*
 * Shows the user's favourites in two tabs, videos and albums, each backed by its own fragment in a
 * ViewPager driven by a TabSegment. onCreate requests both lists, using collection type 1 for
 * videos and 2 for albums, page 1 with a count of 100. resetData converts each response into the
 * entries its fragment expects and reads play progress for videos from the local history. A shared
 * isAdmin flag moves both fragments and the title bar into or out of manage mode together. The
 * manage button flips it, and so does either fragment's deleteAll callback.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.fragment.MyCollectAlbumFg;
import com.selderia.module_home.fragment.MyCollectVideoFg;
import com.selderia.module_home.widget.TabSegment;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiCollectAllEntity;
import com.jalromex.module_base.base_api.res_data.ApiCollectChangeEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:MyCollectAc";

    private Context mContext;

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;
    TabSegment tabSegment;
    ViewPager contentViewPager;

    MyCollectVideoFg fgVideo;
    MyCollectAlbumFg fgAlbum;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (LinearLayoutCompat) this.findViewById(R.id.toolbar);
        ivBack = (ImageView) this.findViewById(R.id.ivBack);
        tvTitle = (MediumBoldTextView) this.findViewById(R.id.tvTitle);
        tvBtn = (TextView) this.findViewById(R.id.tvBtn);
        tabSegment = (TabSegment) this.findViewById(R.id.tabSegment);
        contentViewPager = (ViewPager) findViewById(R.id.contentViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mycollect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mContext = this;

        if(DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        }else{
            // 白色状态栏，黑色字体
            StatusBarUtils.setStatusBarLightMode(this);
        }

        this.tvTitle.setText("收藏夹");
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));//获取返回图标
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        this.ivBack.setImageDrawable(drawable);
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.tvBtn.setText("管理");
        this.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering manage mode is refused with a toast when the visible tab is empty.
                // Index 0 is the video tab and 1 the album tab, matching the order initTab adds
                // the fragments in. Leaving manage mode is always allowed.
                if (!isAdmin){//点击前为否
                    int selectIndex = tabSegment.getSelectedIndex();
                    if ( selectIndex == 0 && fgVideo.isEmpty()){
                        YixiToastUtils.toast(mContext,"暂无内容", Toast.LENGTH_SHORT,false);
                        return;
                    }else if ( selectIndex == 1 && fgAlbum.isEmpty()){
                        YixiToastUtils.toast(mContext,"暂无内容", Toast.LENGTH_SHORT,false);
                        return;
                    }
                }
                switchAdmin();
            }
        });
        // initTab must run before the two requests, because resetData hands results to the fgVideo
        // and fgAlbum that it creates.
        initTab();
        initUI();
        //视频
        collection_list(mContext,1,1,1,100,true);
        //专辑
        collection_list(mContext,1,2,1,100,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Tabs and fragments are added in the same order, so tab index i shows page i. The manage
     * button check relies on this.
     */
    public void initTab() {
        FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        this.tabSegment.addTab(new TabSegment.Tab("视频"));
        this.tabSegment.addTab(new TabSegment.Tab("专辑"));
        this.tabSegment.setmIndicatorWidth(16);
        //添加fragment
        this.fgVideo = new MyCollectVideoFg();
        this.fgAlbum = new MyCollectAlbumFg();
        mAdapter.addFragment(this.fgVideo, "视频");
        mAdapter.addFragment(this.fgAlbum, "专辑");
        // When either fragment calls deleteAll, switchAdmin flips isAdmin on the UI thread, which
        // leaves manage mode if it was on.
        this.fgVideo.setOnEventListener(new MyCollectVideoFg.OnEventListener() {
            @Override
            public void deleteAll() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switchAdmin();
                    }
                });
            }
        });
        this.fgAlbum.setOnEventListener(new MyCollectVideoFg.OnEventListener() {
            @Override
            public void deleteAll() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switchAdmin();
                    }
                });
            }
        });
        contentViewPager.setAdapter(mAdapter);
        contentViewPager.setCurrentItem(0, false);
        // 28 dp converted to pixels. It is used both as the gap between tabs and as the left and
        // right padding of the strip.
        int space = DensityUtils.dp2px(mContext, 28.0F);
        this.tabSegment.setHasIndicator(true);
        this.tabSegment.setMode(0);
        this.tabSegment.setItemSpaceInScrollMode(space);
        this.tabSegment.setupWithViewPager(contentViewPager, false);
        this.tabSegment.setPadding(space, 0, space, 0);
        this.tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                tabSegment.selectTab(index);
            }
        });
    }
    /**
     * Starts false and only switchAdmin changes it. Every change is passed to both fragments, so
     * they always hold the same value.
     */
    private boolean isAdmin = false;
    private void switchAdmin(){
        isAdmin = !isAdmin;

        this.fgVideo.setAdmin(isAdmin);
        this.fgAlbum.setAdmin(isAdmin);

        initUI();
    }

    /**
     * In manage mode the back arrow becomes INVISIBLE, which keeps its layout space, and the
     * button reads 取消. Otherwise the arrow shows again and the button reads 管理.
     */
    private void initUI(){
        if (isAdmin){
            this.ivBack.setVisibility(View.INVISIBLE);

            this.tvBtn.setText("取消");

        }else{
            this.ivBack.setVisibility(View.VISIBLE);
            this.tvBtn.setText("管理");
        }
    }

    /**
     * Converts server items for one collection type. A null list returns early, so the fragment
     * keeps its previous content.
     */
    private void resetData(List<ApiCollectChangeEntity.ItemsBean> data, int collectionType){
        if (data == null){
            return;
        }

        List<ContentPlaylistItemEntity> dataCItem = new ArrayList<>();
        List<ApiCollectAllEntity> dataAItem = new ArrayList<>();

        // 上次播放位置
        long lastplayedTime = 0;
        // 总时长
        long totalTime = 0;
        // Items with video_type 5 become album entries and every other item becomes a playlist
        // entry. Only the list that matches collectionType is passed on, so album entries found in
        // a type 1 response, for example, are dropped.
        for (int i= 0;i<data.size();i++){
            ApiCollectChangeEntity.ItemsBean item = data.get(i);

            if (item.getVideo_type() == 5){ //专辑

                dataAItem.add(new ApiCollectAllEntity(item.getId(), item.getTitle(), item.getTitlelanguage(),
                        item.getVideo_cover(), item.getCollect_count(), item.getUser_id(),
                        item.getNickname(), item.getAvatar(),item.getIdentity(),
                        item.getCount()));
                continue;
            }

            // 上次播放位置
            lastplayedTime = 0;
            // 总时长
            totalTime = 0;
            // 获取播放记录
            VideoPlayHistoryEntity VideoPlayHisItemEntity = DbUtil.getVideoPlayHisItem(C.getUserid(),item.getVideo_type(),item.getId(),0);
            if(VideoPlayHisItemEntity != null){
                // Stored values are divided by 1000 with integer division, so a play time of
                // 125700 becomes 125.
                lastplayedTime = VideoPlayHisItemEntity.getPlayTime() / 1000;
                totalTime = VideoPlayHisItemEntity.getTotalTime() / 1000;
            }
            // 初始化数据
            dataCItem.add(new ContentPlaylistItemEntity(item.getId(), item.getVideo_type(),item.getVideo_cover(), item.getTitle(),item.getSpeaker().getName()+ " · " + item.getSpeaker().getIntro(),
                    item.getVideo_duration(), System.currentTimeMillis(), lastplayedTime, totalTime, item.getPlay_count()+"", item.getCollect_count(),item.getComment_count(),
                    item.getMember_type(),item.getIs_yixi_children()));
        }

        // Type 1 fills the video tab; any other value fills the album tab.
        if (collectionType == 1){
            fgVideo.resetData(dataCItem);
        }else{
            fgAlbum.resetData(dataAItem);
        }
        // Re-applies the title bar for the current isAdmin state.
        initUI();
    }

    /*
     * 收藏列表
     */
    private void collection_list(Context context, int flag, int collection_type, int page,int count, boolean isNeedLoading) {
        // 显示 加载中 页面
        if (isNeedLoading){
            this.showLoading();
        }

        ApiUtil.getProjectApi().collection_list(flag, collection_type, page, count).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCollectChangeEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiCollectChangeEntity> apiResponse) {
                Log.i(TAG, "collection_list:onSuccess()");
                // 初始化内容界面
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs resetData on the UI thread with the type this request was made for,
                        // so the result reaches the matching tab.
                        resetData(apiResponse.getData().getItems(),collection_type);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // Error text is shown as a short toast using the context passed in by the caller.
                YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);
                return true;
            }

            @Override
            public void onFail(String key) {
                super.onFail(key);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Mirrors the showLoading call, so only a request that showed the loading page
                // clears it.
                if (isNeedLoading){
                    // 显示 加载成功 页面
                    showSuccess();
                }
            }
        }));
    }
}
