/*
 * Shows the episode list of a series course in a RecyclerView and starts playback only after a
 * server permission check. A host passes the course videos to setData. setData turns each video
 * into a WanxiangDirItemEntity, tagging the last played one from the local play history database,
 * then builds a new adapter and sets up the start or continue button. A row tap and the button
 * both report the chosen id to the host listener and then call wanxiang_check, which shows
 * loading, asks the API and opens the player. The order button replaces arrayList with a reversed
 * copy, and a setData call that arrives before the views exist is run again from initViews.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.WanxiangDirContentAdapter;
import com.selderia.module_home.bean.WanxiangDirItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiStatusEntity;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 系列课详情（干货，方法论）的目录页
 */
public class WanxiangDirFg extends BaseFg {
    private static String TAG = "yixiAndroid:WanxiangDirFg:";
    private Context mContext;
    RecyclerView rvContent;
    TextView tvStatus;
    /**系列课最新播放的集（视频）id*/
    private int videoid_last=0;
    /**归一化，将课程和视频统一视频列表*/
    List<WanxiangDirItemEntity> arrayList=new ArrayList<>();
    WanxiangDirContentAdapter adapter;
    TextView tvStartPlay;
    TextView tvOrder;
    /**1正序，2倒序*/
    int sort_type=1;
    /**
     * Holds one deferred setData call, set only while rvContent is still null; initViews runs it
     * once and then clears it.
     */
    private Runnable pendingData;
    /**
     * 数据刷新
     * @param list 视频List
     * @param wanxiang_id  万象id
     */
    public void setData(List<ApiWanxiangDetailEntity.WanxiangVideosBean> list, int wanxiang_id, int is_free_course, String statusStr,boolean is_valid, OnPlayVideoListener mOnPlayVideoListener){
        // A call made before the views are bound is kept and made again at the end of initViews.
        if(rvContent==null){
            pendingData = () -> setData(list, wanxiang_id, is_free_course, statusStr, is_valid, mOnPlayVideoListener);
            return;
        }
        if(list==null)return;
        this.mOnPlayVideoListener=mOnPlayVideoListener;
        // Id of the last played video for this course, or 0; it is compared with each item's id
        // below to set the 上次播放 tag.
        int lastEpisode = getLastEpisode(wanxiang_id);
        /******分析数据，归一化课程与视频************/
        arrayList.clear();
        for (int i = 0; i < list.size(); i++) {
            ApiWanxiangDetailEntity.WanxiangVideosBean wanxiangVideosBean = list.get(i);
            int episode = wanxiangVideosBean.getId();
            String tagStr=lastEpisode== episode ? "上次播放":"";
            // Items whose is_putaway is not 1 get the 即将上线 status text; put-away items get an
            // empty string.
            String statusStr_child=wanxiangVideosBean.getIs_putaway()==1?"":"即将上线";
            /*单视频#是否免费*/
            boolean is_free_video = wanxiangVideosBean.getIs_free() == 1;
            /*系列课#是否免费 (系列课是否免费，影响着：视频解锁图标)*/
            /*用在：视频解锁图标*/
            if(is_free_course==1){
                // The unlock icon flag stays true only when the video is free, the course flag is
                // not 1 and is_valid is false: is_free=1, is_free_course=0, is_valid=false gives
                // true, and setting is_free_course to 1 turns it false.
                is_free_video=false;
            }
            /*子视频不显示解锁图标*/
            if(is_valid)is_free_video=false;
            arrayList.add(new WanxiangDirItemEntity(wanxiangVideosBean.getId(),
                    wanxiangVideosBean.getVideo_cover(),
                    wanxiangVideosBean.getTitle(),
                    wanxiangVideosBean.getIntro(),
                    wanxiangVideosBean.getVideo_duration(),
                    tagStr,
                    statusStr_child,
                    is_free_video,
                    wanxiangVideosBean.getEpisode()));
        }
        // With no videos a single placeholder item is added, so the adapter never gets an empty
        // list and getFirstEpisode reads the placeholder's id.
        if(arrayList.size()==0){
            arrayList.add(new WanxiangDirItemEntity(true));
        }
        /*****************************************/
        /******加载视频适配器************/
        LinearLayoutManager mgr = new LinearLayoutManager(getContext());
        mgr.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(mgr);
        // The adapter gets the field list itself; the order button later hands it a reversed copy
        // through resetData.
        adapter = new WanxiangDirContentAdapter(mContext, arrayList, new WanxiangDirContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int video_type, int video_id) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_wanxiang_detail_content_cell_click");
                if (mOnPlayVideoListener != null) mOnPlayVideoListener.choiceItem(video_id);
                wanxiang_check(mContext,video_type,video_id);
            }
        });
        rvContent.setAdapter(adapter);
        tvStatus.setText(statusStr);
        /*********************************************/
        videoid_last = getLastEpisode(wanxiang_id);
        int videoid_first=getFirstEpisode();
        tvStartPlay.setText(videoid_last==0?"开始观看":"继续观看");
        // The button is hidden when is_free_course is 0, and it is hidden again below when neither
        // a last id nor a first id exists.
        tvStartPlay.setVisibility(is_free_course==0?View.GONE:View.VISIBLE);
        // Resuming wins over the first item: last id 15 gives 15; no history with a first item id
        // of 42 gives 42; both 0 gives 0, which hides the button.
        int videoid=videoid_last>0?videoid_last:videoid_first;
        if(videoid==0){
            tvStartPlay.setVisibility(View.GONE);
        }
        tvStartPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoid==0)return;
                // The label chosen above only decides which analytics event fires; it does not
                // change the id that is played.
                if(tvStartPlay.getText().equals("开始观看")){
                    MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_wanxiang_detail_content_startwatch_click");
                }else {
                    MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_wanxiang_detail_content_continuewatch_click");
                }
                if (mOnPlayVideoListener != null) mOnPlayVideoListener.choiceItem(videoid);

                // The button always asks for video type 7, while row taps pass the type given by
                // the adapter.
                wanxiang_check(mContext,7,videoid);
            }
        });
    }


    /**获得上次视频播放的id*/
    private int getLastEpisode(int wanxian_id){
        // Returns 0 when logged out, when the database is not ready or when the user has no
        // history; otherwise it returns the video id of the first history row, in query order,
        // whose course id matches.
        if(!C.isLogin())return 0;
        int vid = 0;
        if (DbUtil.getInstance().isDbNull()) return vid;
        List<VideoPlayHistoryEntity> list = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());
        if (list == null || list.size() == 0) return vid;
        List<VideoPlayHistoryEntity> arrayList=new ArrayList<>();
        for (VideoPlayHistoryEntity videoEntity : list) {
            if(videoEntity.getWanxiangId()==wanxian_id){
                vid=videoEntity.getVideoId();break;
            }
        }
        return vid;
    }
    /**获得首次视频播放的id*/
    private int getFirstEpisode(){
        // Called only from setData right after the list is rebuilt, so it returns the id of the
        // first server item, or of the placeholder, in the original order.
        return arrayList.size()>0?arrayList.get(0).getId():0;
    }

    /**开始播放视频之前，先检测用户身份权限*/
    private void wanxiang_check(Context context,int video_type,int video_id){
        // Loading is shown over the list before the request and is cleared by showSuccess in
        // onFinish.
        showLoading(rvContent);
        ApiUtil.getProjectApi()
                .wanxiang_check(video_id,video_type)
                .observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiStatusEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiStatusEntity> response) {
                        Log.i(TAG, "wanxiang_check:onSuccess()");
                        // Code 0 launches the player with the last flag true; any other code
                        // launches it with that flag false, so every successful check opens the
                        // player on the UI thread.
                        int code= response.getData().getCode();
                        if(code==0){
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, 0, false, true);
                                }
                            });
                        }else if(code==1){
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, 0, false, false);
                                }
                            });
                        }else {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YixiPlayerUtils.launchPlayerHome(video_type, video_id, 0, 0, 0, false, false);
                                }
                            });
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String msg) {
                        // Errors are toasted with mContext, and true is returned.
                        YixiToastUtils.toast(mContext,msg,Toast.LENGTH_SHORT,true);
                        return true;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        showSuccess();
                    }
                }));
    }

    //--Part_2: 控件Function
    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();
        /**listView容器,适配器*/
        rvContent = view.findViewById(R.id.rvContent);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvStartPlay = view.findViewById(R.id.tvStartPlay);
        tvOrder = view.findViewById(R.id.tvOrder);
    }
    //--Part_3: 生命周期Function
    @Override
    protected int getLayoutId() {
        return R.layout.fg_wanxiang_dir;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // mContext is set before the deferred setData call below runs, because the adapter and
        // wanxiang_check both use it.
        mContext=getContext();
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_4_event_wanxiang_detail_content_order_click");
                // Toggles sort_type between 1 and 2 and then swaps in a reversed copy of the list,
                // so pressing twice restores the original order.
                sort_type=sort_type==1?2:1;
                List<WanxiangDirItemEntity> arrayList=new ArrayList<>();
                for (int i = WanxiangDirFg.this.arrayList.size()-1; i >=0 ; i--) {
                    arrayList.add(WanxiangDirFg.this.arrayList.get(i));
                }
                WanxiangDirFg.this.arrayList=arrayList;
                if(adapter!=null)adapter.resetData(WanxiangDirFg.this.arrayList);
                tvOrder.setText(sort_type==1?"正序":"倒序");
                Drawable drawable=v.getResources().getDrawable(sort_type==1?R.mipmap.icon_order_down:R.mipmap.icon_sort_reverse);
                tvOrder.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
            }
        });
        // Runs last, after mContext and the order listener are set, so a setData call kept from
        // earlier finds them ready.
        if(pendingData!=null){pendingData.run();pendingData=null;}
    }

    //--Part_9: Call Back Function
    public interface OnPlayVideoListener {
        void choiceItem(int video_id);
    }
    private OnPlayVideoListener mOnPlayVideoListener;
}
