package com.selderia.module_home.activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.selderia.module_home.bean.PlayItem;
import com.selderia.module_home.dialog.VideoSwitchShareDialog;
import com.selderia.module_home.fragment.IntroWanxiangFg;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VplayerHomeAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:VplayerHomeAc";

    private Context mContext;
    private int video_type = 0;
    private int video_id = 0;
    private int play_type = 0;

    private int album_id = 0;
    private int wanxiang_id = 0;
    private int child_id = 0;

    private int episode = 0;
    private int child_index = 0;
    private boolean isCollected = false;
    private boolean isAnotherContent = false;//是否其它内容

    private VideoPlayHistoryEntity videoPlayHistoryEntity = null;

    long startPosition = 0;// 单位：毫秒
    boolean isFirstCreate = true;

    // 是否音频播放器
    private boolean isAudioPlayer = false;

    private ApiPlayDetailEntity mApiPlayDetailEntity = null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean = null;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean mWanxiangPlayAuthItemBean = null;

    YixiVideoPlayer player_video;
    YixiSimpleMusicPlayer player_audio;

    ConstraintLayout player_lock;

    private IntroWanxiangFg fgWanxiang ;

    int mFgMessageIndex = 2;

    private boolean isLocked = false;

    private void showSharePop() {
        View sharePopView = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_choice_share, null);
        VideoSwitchShareDialog shareDialog = new VideoSwitchShareDialog(mContext,
                com.jalromex.module_base.R.style.DialogTheme,
                true,
                new VideoSwitchShareDialog.OnClickListener() {
                    @Override
                    public void clickItem(int id) {
                        startShare(id);
                    }
                });
        shareDialog.setContentView(sharePopView);
        shareDialog.setCanceledOnTouchOutside(true);// 点击dialog外部隐藏dialog
        // 设置是从哪个方向弹出
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 宽度充满全屏，高度包裹内容
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.show();
    }


    private void play_detail(final Context context, int video_type, int id, int childId, boolean autoPlay, boolean isGotoMessageTab) {
        Log.i(TAG, "play_detail --->");

        ApiUtil.getProjectApi()
                .play_detail(video_type == 2 ? 12 : video_type, id, childId == -1?0:childId)
                .observe(this, (new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiPlayDetailEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ApiPlayDetailEntity> item) {
                        Log.i(TAG, "play_detail:onSuccess()");

                        mApiPlayDetailEntity = item.getData();
                        mBaseItemsBean = mApiPlayDetailEntity.getBase_items();

                        // Compare with the fields before overwriting them, so isAnotherContent is
                        // true only when the newly loaded item differs from the one already shown.
                        isAnotherContent = VplayerHomeAc.this.video_type != video_type || VplayerHomeAc.this.video_id != id;
                        VplayerHomeAc.this.video_type = video_type;
                        VplayerHomeAc.this.video_id = id;
                        wanxiang_id = mApiPlayDetailEntity.getBase_items().getPid();//"万象id"
                        // Runs after video_type and video_id are updated, so the episode is looked
                        // up for the item just loaded.
                        episode = getWanxiangEpisode(item.getData(), VplayerHomeAc.this.video_type, VplayerHomeAc.this.video_id);//"万象集数索引"

                        mWanxiangPlayAuthItemBean = (item.getData().getWanxiang_play_auth_item());
                        // Any answer other than exactly 1, including a missing auth item, leaves
                        // the shared flag at 0.
                        if (mWanxiangPlayAuthItemBean == null || mWanxiangPlayAuthItemBean.getVideoPlay() != 1) {
                            C.wanxiang_video_play = 0;
                        } else {
                            C.wanxiang_video_play = 1;
                        }

                        // Must run before saveParam and the UI block, because it sets each
                        // directory item's index and may reset child_id and child_index to 0.
                        initWanxianDir();

                        saveParam();

                        openVideoPlayCount(VplayerHomeAc.this.video_type, VplayerHomeAc.this.video_id);

                        // The UI work is posted to the UI thread; the field updates above it have
                        // already happened by the time it runs.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initViewPager(mApiPlayDetailEntity);

                                initBottomUI(mBaseItemsBean);

                                C.is_add_watch = mBaseItemsBean.getIs_add_watch();

                                // A positive child_id that is not in the directory list shows the
                                // play lock instead of loading media.
                                if (child_id > 0) {
                                    ApiPlayDetailEntity.WanxiangDirItemsBean wanxiangdirItem = getWanxiangdirItem(child_id);
                                    if (wanxiangdirItem == null) {
                                        showPlayLock(true);
                                    } else {
                                        setMediaPlayerDataWanxiangDirs(wanxiangdirItem, VplayerHomeAc.this.video_type);
                                        if(fgWanxiang != null) fgWanxiang.refreshDirUI(child_id);
                                    }
                                } else {
                                    setMediaPlayerData(mBaseItemsBean, VplayerHomeAc.this.video_type);

                                    // Type 2 is locked when zhiyavideo_type is 2 and the user is
                                    // not a member.
                                    if (VplayerHomeAc.this.video_type == 2) {
                                        if (mBaseItemsBean != null && mBaseItemsBean.getZhiyavideo_type() == 2 && !C.isYixiMember()) {
                                            showMemberSeeLock(true);
                                        } else {
                                            showMemberSeeLock(false);
                                        }
                                    }
                                    // Types 0 and 10 are locked when either speechother_type or
                                    // member_type is 2 and the user is not a member. Other types
                                    // leave the lock state as it was.
                                    if (VplayerHomeAc.this.video_type == 0 || VplayerHomeAc.this.video_type == 10) {
                                        if (mBaseItemsBean != null && mBaseItemsBean.getSpeechother_type() == 2 && !C.isYixiMember()) {
                                            showMemberSeeLock(true);
                                        } else if (mBaseItemsBean != null && mBaseItemsBean.getMember_type() == 2 && !C.isYixiMember()) {
                                            showMemberSeeLock(true);
                                        } else {
                                            showMemberSeeLock(false);
                                        }
                                    }
                                }

                                // 未锁定，才能播放
                                if (!isLocked) {
                                    if (isAudioPlayer) {
                                        startAudioFromPosition(autoPlay);
                                    } else {
                                        startVideoFromPosition(autoPlay);
                                    }
                                }
                                insertVideoPlayInfo(videoPlayHistoryEntity);

                                startShowHasSeeTips();
                            }
                        });

                        if(isGotoMessageTab){
                            // The 200 ms delay lets the UI block posted above run before the
                            // message tab is opened.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gotoMessageTab(mFgMessageIndex);
                                }
                            }, 200);

                        }
                    }

                    @Override
                    public boolean showErrorMsg(int code, String errorMsg) {

                        // Code 2 opens the upgrade page and then closes this screen 200 ms later.
                        // Every error code returns true, so the base observer shows no message of
                        // its own.
                        if(code == 2){// 2=需要升级
                            RouterUtil.launchCategoryWanxiangUpgrade();

                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    VplayerHomeAc.this.finish();
                                }
                            }, 200);
                        }

                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }))
        );
    }

    private void startShowHasSeeTips() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                showHasSeeTips();
            }
        }, 250);
    }


    private void startVideoFromPosition(boolean autoPlay) {
        player_video.showPlayIcon(!autoPlay);

        // Only the first start can restore the saved position without autoPlay; later calls do
        // nothing unless autoPlay is true. Either way, only play_type 0 starts playback.
        if (isFirstCreate) {

            if (play_type == 0) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Positions of 2000 ms or less are not restored, so playback starts from
                        // the beginning. For example, 1500 starts at 0, while 2500 seeks and shows
                        // the toast.
                        if (startPosition > 2000) {
                            player_video.showToast("已为您定位至上一次的播放位置", 2500);

                            player_video.setSeekOnStart(startPosition);
                            Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition=" + startPosition);
                        }

                        if (autoPlay) {
                            player_video.startPlayLogic();
                        }
                    }
                }, 300);
            }
            isFirstCreate = false;
        } else if (autoPlay) {
            if (play_type == 0) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (startPosition > 2000) {
                            player_video.showToast("已为您定位至上一次的播放位置", 2500);

                            player_video.setSeekOnStart(startPosition);
                            Log.i(TAG, "player_video.setSeekOnStart(startPosition), startPosition=" + startPosition);
                        }

                        if (autoPlay) {
                            player_video.startPlayLogic();
                        }
                    }
                }, 300);
            }
        }

    }

    private void startAudioFromPosition(boolean autoPlay) {
        // Audio plays only when autoPlay is true. It resumes at startPosition without the 2000 ms
        // threshold used for video.
        if (autoPlay && isAudioPlayer) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (autoPlay) {
                        player_audio.play(startPosition);
                    }
                }
            }, 300);
        }

    }

    private void initWanxianDir() {
        if (mApiPlayDetailEntity == null) {
            return;
        }

        // Only type 7 keeps a directory; any other type clears child_id and child_index and saves
        // again.
        if (video_type == 7) {

            List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items = mApiPlayDetailEntity.getWanxiang_dir_items();
            if (wanxiang_dir_items != null) {
                // 处理目录索引
                int offset = 0;
                for (int i = 0; i < wanxiang_dir_items.size(); i++) {
                    // The offset is decided from the first item only. If that item's title is not
                    // the full version, indexes start at 1, giving 1, 2, 3; otherwise they start
                    // at 0, giving 0, 1, 2.
                    if (i == 0) {
                        // 第一个是完整版时不加1
                        if (wanxiang_dir_items.get(0).getTitle().contains("完整版")) {
                            offset = 0;
                        } else {
                            offset = 1;
                        }
                    }

                    mApiPlayDetailEntity.getWanxiang_dir_items().get(i).setIndex(i + offset);
                }

                // 计算位置（索引index）
                if (child_id > 0) {
                    // There is no break, so if ids repeat, the last match sets child_index. If
                    // there is no match, child_index keeps its old value.
                    for (int i = 0; i < wanxiang_dir_items.size(); i++) {
                        if (child_id == wanxiang_dir_items.get(i).getId()) {
                            child_index = wanxiang_dir_items.get(i).getIndex();
                        }
                    }
                }
            }

        } else {
            child_id = 0;
            child_index = 0;
            saveParam();
        }

    }

    /**
     * Returns the first item whose id matches, or null when there is no entity, no list, or no
     * match.
     */
    private ApiPlayDetailEntity.WanxiangDirItemsBean getWanxiangdirItem(int id) {

        if (mApiPlayDetailEntity == null) {
            return null;
        }

        if (mApiPlayDetailEntity.getWanxiang_dir_items() == null) {
            return null;
        }

        List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items = mApiPlayDetailEntity.getWanxiang_dir_items();

        ApiPlayDetailEntity.WanxiangDirItemsBean itemsBean = null;
        for (int i = 0; i < wanxiang_dir_items.size(); i++) {
            if (id == wanxiang_dir_items.get(i).getId()) {
                itemsBean = wanxiang_dir_items.get(i);
                break;
            }
        }
        return itemsBean;
    }

    /**
     * The episode is 1-based, and 1 is the result for a null entity, a missing list, or an id that
     * is not found. Type 2 uses position plus one; type 7 uses the item's own episode field.
     */
    private int getWanxiangEpisode(ApiPlayDetailEntity entity, int video_type, int videoId) {
        if (entity == null) {
            return 1;
        }

        int episode = 1;

        if (video_type == 2) {
           List<ApiPlayDetailEntity.ZhiyaChoiceItemsBean> zhiya_choice_items = entity.getZhiya_choice_items();
            if(zhiya_choice_items== null || zhiya_choice_items.size() == 0){
                return 1;
            }

            for (int idx = 0; idx < zhiya_choice_items.size(); idx++) {
                if (zhiya_choice_items.get(idx).getId() == videoId) {
                    episode = 1 + idx;// 下标从0开始，所以要加1
                    break;
                }
            }
        }

        if (video_type == 7) {
            List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> wanxiang_choice_items = entity.getWanxiang_choice_items();
            if(wanxiang_choice_items == null || wanxiang_choice_items.size() ==0){
                return episode;
            }

            for (int i = 0; i < wanxiang_choice_items.size(); i++) {
                if (wanxiang_choice_items.get(i).getId() == videoId) {
                    episode = wanxiang_choice_items.get(i).getEpisode();
                    break;
                }
            }
        }

        return episode;
    }

    /**
     * 收藏或设置 is_add_watch
     * @param type 1=收藏，其它值=设置 is_add_watch
     */
    private void collection_change(final Context context, int video_id, int video_type, int type) {

        ApiUtil.getProjectApi()
                .collection_change(video_id, video_type, type)
                .observe(this, (new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> item) {
                        Log.i(TAG, "collection_change:onSuccess()");
                        // If no detail is loaded, the server call still succeeds but no toast or
                        // state change follows.
                        if (mBaseItemsBean == null) {
                            return;
                        }

                        // Only type 1 updates the collect state and redraws the bottom UI. Any
                        // other type marks is_add_watch on both the bean and the shared flag,
                        // without redrawing.
                        if (type == 1) {
                            YixiToastUtils.toast(context, "收藏成功", Toast.LENGTH_SHORT, false);
                            mBaseItemsBean.setIs_collect(1);
                            initBottomUI(mBaseItemsBean);
                        }else{
                            YixiToastUtils.toast(context, "添加成功", Toast.LENGTH_SHORT, false);
                            mBaseItemsBean.setIs_add_watch(1);
                            C.is_add_watch = 1;
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(context, errorMsg, Toast.LENGTH_SHORT, true);

                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }))
        );
    }

    /**
     * 取消收藏
     */
    private void collection_delete(final Context context, List<PlayItem> playItemList){

        // Each entry is sent with type 1. If put throws, later slots stay null and appear as
        // "null" in the posted array text.
        JSONObject[] collections = new JSONObject[playItemList.size()];
        try {
            for (int i = 0; i < playItemList.size(); i++) {
                collections[i] = new JSONObject();
                collections[i].put("id", playItemList.get(i).getId());
                collections[i].put("video_type", playItemList.get(i).getVideo_type());
                collections[i].put("type", 1);
            }
        } catch (JSONException e) {
            Log.i(TAG, "collection_delete JSONException:" + e.toString());
        }

        // Arrays.toString joins each JSONObject's text into a bracketed, comma-separated list,
        // which is sent as the request body.
        String postStr = Arrays.toString(collections);
        Log.i(TAG, "collection_delete:" + postStr);

        ApiUtil.getProjectApi()
                .collection_delete(postStr)
                .observe(this, (new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> item) {
                        Log.i(TAG, "collection_delete:onSuccess()");

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mBaseItemsBean != null) {
                                    // 处理详情界面收藏、播放列表的收藏状态
                                    isCollected = false;
                                    // A value of 2 marks the item as not collected here, while
                                    // collection_change sets 1 for collected.
                                    mBaseItemsBean.setIs_collect(2);
                                    YixiToastUtils.toast(mContext, "取消收藏", Toast.LENGTH_SHORT, false);
                                    initBottomUI(mBaseItemsBean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {

                        return true;
                    }

                }))
        );
    }

    /**
     * 保存播放记录
     */
    private void saveVideoPlayInfo(long currentPosition, long duration) {
        // A zero position or a zero duration is ignored, so nothing is recorded before playback
        // really starts.
        if (currentPosition == 0 || duration == 0) {
            return;
        }

        if(mBaseItemsBean == null){
            return;
        }

        // Nothing is saved while the play lock is shown, so locked content never creates a history
        // record.
        if(player_lock.getVisibility() == View.VISIBLE){
            return;
        }

        if(!C.isLogin()){
            return;
        }


        // The first call creates a record. When the user, type, id, child, album or wanxiang id
        // changes, the old record is written out and dropped, and that call records nothing. The
        // next call creates a new record for the current item.
        if(videoPlayHistoryEntity == null){
            videoPlayHistoryEntity = initVideoPlayInfo(currentPosition, duration);
        }else{
            // 不是同一条记录时，先保存旧记录
            if(!videoPlayHistoryEntity.isSame(C.getUserid(), video_type, video_id, child_id, album_id, wanxiang_id)){
                insertVideoPlayInfo(videoPlayHistoryEntity);

                videoPlayHistoryEntity = null;
            }
        }

        if(videoPlayHistoryEntity == null){
            return;
        }

        // Only the in-memory record is updated here; it is written to storage when the item
        // changes, and also by the insert call at the end of the detail load.
        videoPlayHistoryEntity.setTime(currentPosition, duration);
    }

}
