/*
 * Shows the user's collected list of type 2 and lets them delete entries from it. On create and
 * after returning from the add flow, it requests the list from the project API and builds
 * ContentPlaylistItemEntity rows in resetData, mixing server fields with local play history from
 * DbUtil. Those rows go to PlaylistContentAdapter. arrayList is the single list shared with the
 * adapter, and it also holds each row's selection flag. The manage button toggles isAdmin,
 * select-all and item taps set flags, and delete sends the flagged rows to the server; only a
 * successful response removes them locally in removeDataUI. After each change, initUI recomputes
 * visibility from arrayList and isAdmin.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.PlaylistContentAdapter;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.bean.PlayItem;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseAc;
import com.jalromex.module_base.base_api.res_data.ApiCollectChangeEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.TimeUtil;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPlaylistAc extends BaseAc {

    /**
     * Log tag used by the request and delete logging below.
     */
    private static String TAG="yixiAndroid:MyPlaylistAc";

    LinearLayoutCompat toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;

    RecyclerView rvContent;

    TextView tvEmpty;

    //管理
    ConstraintLayout clAdmin;
    TextView tvDelete;
    TextView tvAll;
    PlaylistContentAdapter adapter;

    /**
     * Tapping this opens search and sets isAddOne so the list is reloaded when this screen
     * resumes.
     */
    TextView ivAddPlaylist;//列表右下角 浮窗按钮



    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = (LinearLayoutCompat)findViewById(R.id.toolbar);
        ivBack =(ImageView) findViewById(R.id.ivBack);
        tvTitle =(MediumBoldTextView) findViewById(R.id.tvTitle);
        tvBtn = (TextView)findViewById(R.id.tvBtn);

        rvContent = (RecyclerView)findViewById(R.id.rvContent);
        tvEmpty = (TextView)findViewById(R.id.tvEmpty);


        clAdmin=(ConstraintLayout)findViewById(R.id.clAdmin);
        tvDelete=(TextView)findViewById(R.id.tvDelete);
        tvAll=(TextView)findViewById(R.id.tvAll);
        ivAddPlaylist=(TextView)findViewById(R.id.ivAddPlaylist);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_playlist;
    }
    /**
     * Set at the top of onCreate, because every listener and API callback below reads it for
     * toasts, colors and events.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;




        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }

        tvTitle.setText("稍后再看");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Wrapping the drawable lets DrawableCompat apply the black tint on all API levels before
        // the icon is set on ivBack.
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawable,getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawable);
        tvBtn.setText("管理");
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage mode is never entered on an empty list; a toast is shown instead.
                if (arrayList.size()==0){
                    YixiToastUtils.toast(mContext,"暂无内容",0,false);
                }else {
                    switchAdmin();
                }
            }
        });

        //全选
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isSelectedAll, so taps alternate between selecting watched items
                // and clearing every selection.
                if (arrayList.size()==0) return;
                isSelectedAll=!isSelectedAll;
                if (isSelectedAll){
                    int num=0;
                    for (int i = 0; i < arrayList.size(); i++) {
                        // currentPosition is in seconds (refreshProgress and resetData divide
                        // milliseconds by 1000), so only rows watched at least 15 s are selected.
                        // For example, rows at 20, 5 and 40 s give num 2 and the label "删除 （2)".
                        if (arrayList.get(i).getCurrentPosition()>=15){//15s才能算看过内容，才会被选中
                            arrayList.get(i).setSelected(true);
                            num++;
                        }

                    }
                    //更新列表
                    adapter.resetData(arrayList,isAdmin);
                    //更新底部文字
                    tvDelete.setText("删除 （"+num+")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvAll.setText("取消全选");
                }else {
                    // Clearing applies to every row, whatever its progress.
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(false);
                    }
                    //更新列表
                    adapter.resetData(arrayList,isAdmin);
                    //更新底部文字
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    tvAll.setText("全选看过的内容");
                }
            }
        });
        //点击删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查找出选中的数据
                List<PlayItem> selectedDateId=new ArrayList();
                // Collects a PlayItem for each flagged row; the fixed 2 matches the collection
                // type used by collection_list.
                boolean isNeedDelete=false;//有选中才执行删除
                for (int i = 0; i < arrayList.size(); i++) {

                    ContentPlaylistItemEntity entity=arrayList.get(i);
                    if (entity.isSelected()){
                        selectedDateId.add(new PlayItem(entity.getId(),entity.getType(),2));
                        isNeedDelete=true;
                    }
                }
                // No request is sent when nothing is flagged.
                if (!isNeedDelete){
                    return;
                }

                collection_delete(mContext,selectedDateId);//api请求

            }
        });

        ivAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"v_5_0_4_event_mylist_later_list_add_click");
                // Consumed and reset in onResume.
                isAddOne=true;


                RouterUtil.launchSearch(true);

            }
        });

        initData();

    }

    /**
     * Passed to every adapter.resetData call so rows render with or without selection controls.
     */
    private boolean isAdmin=false;//原始状态：非编辑状态
    private boolean isAddOne=false;//是否跳转去添加内容，回到本页面时刷新列表

    /**
     * Handed to the adapter in initData and replaced only by clear/add in resetData, so the
     * adapter and this activity always see the same entries and selection flags.
     */
    List<ContentPlaylistItemEntity> arrayList = new ArrayList<>();

    /**
     * 切换编辑与非编辑模式
     */
    private void switchAdmin() {
        //1、取反
        isAdmin=!isAdmin;
        //2、重置所有的item的isSelected=false
        for (int i = 0; i < arrayList.size(); i++) {
            // Clearing flags on every switch stops stale selections from an earlier session being
            // deleted later.
            arrayList.get(i).setSelected(false);
        }
        //3、adapter更新数据
        adapter.resetData(arrayList,isAdmin);
        //4、刷新管理的UI，编辑时，隐藏左侧返回
        initUI(false);
        //独立变量
        isSelectedAll=false;//全选状态
        tvAll.setText("全选看过的内容");
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page, with sort 1 and up to 100 items, only after returning from the
        // add flow.
        if (isAddOne){
            collection_list(mContext,2,1,1,100);
            isAddOne=false;
        }
        // Runs on every resume, so progress watched on another screen shows up here. On the first
        // resume the list is usually still empty because the request is asynchronous.
        refreshProgress();
    }

    /**
     * 从本地播放记录刷新播放进度
     */
    private void refreshProgress() {
        // On an empty list it returns before touching the adapter or initUI.
        if (arrayList.size()==0) return;
        for (int i = 0; i < arrayList.size(); i++) {
            ContentPlaylistItemEntity contentHisItemEntity = arrayList.get(i);
            VideoPlayHistoryEntity videoPlayHisItem = DbUtil.getVideoPlayHisItem(C.getUserid(), contentHisItemEntity.getType(), contentHisItemEntity.getId());
            if (videoPlayHisItem!=null){//有播放记录才设置进度
                // History times are stored in milliseconds. For example, playTime 65000 becomes 65
                // s. Rows without history keep their earlier values.
                long currentposition=videoPlayHisItem.getPlayTime()/1000;
                long duration=videoPlayHisItem.getTotalTime()/1000;
                contentHisItemEntity.setCurrentPosition(currentposition);
                contentHisItemEntity.setTotalTime(duration);

            }
        }
        adapter.resetData(arrayList,isAdmin);
        initUI(false);
    }

    /**
     * isShow true hides both the list and the empty text. It is only used before the first
     * response so neither flashes; every other caller passes false.
     */
    private void initUI(boolean isShow) {

        //1、刷新内容 显示
        if (arrayList==null || arrayList.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }

        if (isShow){
            tvEmpty.setVisibility(View.GONE);//隐藏所有
            rvContent.setVisibility(View.GONE);
        }

        //2、刷新管理
        if (isAdmin){
            // INVISIBLE instead of GONE keeps the toolbar layout from shifting while the back
            // arrow is hidden.
            ivBack.setVisibility(View.INVISIBLE);
            tvBtn.setText("取消");
            clAdmin.setVisibility(View.VISIBLE);
        }else {
            ivBack.setVisibility(View.VISIBLE);

            tvBtn.setText("管理");
            clAdmin.setVisibility(View.GONE);
        }
        //删除后，也隐藏管理
        if (arrayList==null || arrayList.size()==0){
            clAdmin.setVisibility(View.GONE);
        }




    }

    private void initData() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // The adapter reports taps through choiceItem. The count is rebuilt from every row's flag
        // each time rather than adjusted per tap, so it cannot drift from the list.
        adapter = new PlaylistContentAdapter(arrayList, new PlaylistContentAdapter.OnChoiceListener() {
            @Override//adapter的点击事件传到activity，由activity统一处理
            public void choiceItem(int position) {
                //实际点击的事件
                if(position >= 0 && position < arrayList.size()){
                    //更新界面UI
                    //查找出选中的数据
                    int num=0;//有几个选中
                    for (int i = 0; i < arrayList.size(); i++) {
                        ContentPlaylistItemEntity entity=arrayList.get(i);
                        if (entity.isSelected()){
                            num++;
                        }
                    }
                    // With 2 rows flagged the label reads "删除 （2)" in the accent color; with none
                    // it falls back to plain "删除" in gray.
                    if (num>0){
                        tvDelete.setText("删除 （"+num+")");
                        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    }else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    }

                }

            }

            @Override
            public void onUMengEvent(String id) {
                //埋点
                YixiUmengUtils.onEvent(mContext,id);
            }
        });
        rvContent.setAdapter(adapter);
        //初步清空
        initUI(true);

        // Initial load: page 1, sort 1, page size 100.
        collection_list(mContext,2,1,1,100);
    }

    //重置数据
    private void resetData(List<ApiCollectChangeEntity.ItemsBean> data){
        // A null item list leaves the current rows untouched and only refreshes visibility.
        if (data==null){
            initUI(false);
            return;
        }
        // Without this clear, a reload after adding content would append duplicates of every row.
        arrayList.clear();//必须在组装数据之前清空旧数据
        //将所有的数据
        for (int i = 0; i < data.size(); i++) {
            ApiCollectChangeEntity.ItemsBean itemsBean=data.get(i);

            //开始组装数据
            VideoPlayHistoryEntity videoPlayHisItem = DbUtil.getVideoPlayHisItem(C.getUserid(), itemsBean.getVideo_type(), itemsBean.getId());
            long duration,currentpostion=0;
            // With local history, both duration and position come from it in seconds. Otherwise
            // duration comes from the server's video_duration via TimeUtil.convertPlayerTime, and
            // position stays 0.
            if (videoPlayHisItem!=null){
                duration=videoPlayHisItem.getTotalTime()/1000;//秒
                currentpostion=videoPlayHisItem.getPlayTime()/1000;//秒
            }else {
                duration = TimeUtil.convertPlayerTime(itemsBean.getVideo_duration());
            }

            //讲者信息
            String time = itemsBean.getSpeaker().getName() + " · " + itemsBean.getSpeaker().getIntro();
            itemsBean.getVideo_type();
            itemsBean.getVideo_type();
            ContentPlaylistItemEntity contentHisItemEntity=
                    new ContentPlaylistItemEntity(
                    itemsBean.getId(),//id
                    itemsBean.getVideo_type(),//type
                    itemsBean.getVideo_cover(),//图片
                    itemsBean.getTitle(),//name,名称
                    time,//intro
                    "",//date,

                    System.currentTimeMillis(),//lastTime本地时间
                    currentpostion,//currentPosition,本地值
                    duration,//totalTime
                    itemsBean.getPlay_count()+"",//playcount, //播放量
                    itemsBean.getCollect_count(),//收藏
                    itemsBean.getComment_count(),//评论
                    itemsBean.getMember_type(),
                    itemsBean.getIs_yixi_children()
            );

            arrayList.add(contentHisItemEntity);

        }
        //更新数据
        adapter.resetData(arrayList,isAdmin);
        initUI(false);
    }



    private void collection_list(Context context,int type,int page,int sort,int pagesize) {
        // The loading state covers rvContent; onFinish below calls showSuccess to end it.
        showLoading(rvContent);
        ApiUtil.getProjectApi().collection_list(type,page,sort,pagesize)
                .observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiCollectChangeEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiCollectChangeEntity> data) {
                        Log.i(TAG, "collection_list:onSuccess()");
                        //获取数据
                        resetData(data.getData().getItems());
                    }
                    @Override
                    public boolean showErrorMsg(String msg) {
                        YixiToastUtils.toast(context,msg,0,true);
                        // Returning true after showing the toast marks the error message as
                        // handled here.
                        return true;
                    }

                    @Override
                    public void onFail(String err_code) {
                        super.onFail(err_code);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                    }

                }));
    }

    //批量删除
    private void collection_delete(Context context, List<PlayItem> list){
        showLoading(rvContent);

        // Builds one JSONObject per selected item. Arrays.toString joins them as "[{...}, {...}]",
        // which is the string sent to collection_delete. If put throws, the entries not yet built
        // stay null and appear as "null" in that string.
        JSONObject[] jsonObject =new JSONObject[list.size()];
        try {
            //组装参数：id、video_type、type
            for (int i = 0; i < list.size(); i++) {
                jsonObject[i] =  new JSONObject();
                jsonObject[i].put("id", list.get(i).getId());
                jsonObject[i].put("video_type",list.get(i).getVideo_type());
                jsonObject[i].put("type", 2);
            }
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:"+e.toString());
        }
        String collection = Arrays.toString(jsonObject);



        Log.i(TAG, "collection_delete:"+collection);
        ApiUtil.getProjectApi().collection_delete(collection)
                .observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                        Log.i(TAG, "collection_delete:onSuccess()");
                        //更新界面
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeDataUI();
                            }
                        });
                    }
                    @Override
                    public void onFail(String err_code) {
                        super.onFail(err_code);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        //不显示错误信息
                        return true;
                    }
                }));
    }
    /**
     * 批量删除 成功后，删除客户端ui
     */
    public void removeDataUI(){
        //移除被选中的数据
        for (int i = arrayList.size()-1; i >= 0; i--) {
            if (arrayList.get(i).isSelected()){
                arrayList.remove(i);
            }
        }
        //更新adapter
        adapter.resetData(arrayList,isAdmin);
        tvDelete.setText("删除");
        tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        initUI(false);
        YixiToastUtils.toast_success(mContext,"已删除",0);//删除成功


        // Leaving manage mode through switchAdmin also reruns initUI and resets the select-all
        // labels.
        if (arrayList.size()==0){
            switchAdmin();//列表为空时退出管理
        }
    }

    /**
     * Reset to false by switchAdmin on every mode change.
     */
    private boolean isSelectedAll=false;//是否全选

}
