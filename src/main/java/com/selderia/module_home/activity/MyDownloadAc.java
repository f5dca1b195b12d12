/*
 * Shows the signed-in user's downloaded videos from the local database, lets the user select and
 * delete them with their files, and opens a player for one after a viewing-permission check.
 * onCreate wires the toolbar, select-all and delete buttons, then calls initDownloadContent, which
 * loads the rows into arrayList and builds the adapter over that list. switchAdmin toggles a
 * management mode that pauses a one-second Timer used to refresh the adapter, and initUI
 * re-derives the visibility of the empty label, the list and the admin bar from arrayList and
 * isAdmin. Playback goes through wanxiang_check, which asks the server when online and reuses a
 * cached per-item answer when offline.
 */
package com.selderia.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.efs.sdk.base.core.util.NetworkUtil;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.adapters.DownloadContentAdapter;
import com.jalromex.library_db.dao.VideoDownloadDao;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiStatusEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyDownloadAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:MyDownloadAc";
    LinearLayoutCompat toolbar;
    ImageView ivBack;
    MediumBoldTextView tvTitle;
    TextView tvBtn;
    TextView tvEmpty;
    ConstraintLayout clAdmin;
    TextView tvFreeSpace;
    TextView tvDelete;
    TextView tvAll;
    RecyclerView rvContent;
    private Context mContext;
    /**
     * Non-null only while the refresh timer runs; startTimer and stopTimer set and clear this
     * together with mTimerTask.
     */
    private Timer mTimer;
    private RefreshTimerTask mTimerTask;
    /**
     * Set by initDownloadContent before any row is loaded, and later used to scope database
     * deletes to the same user whose rows were listed.
     */
    private int mUserId=0;
    private int mIsMember = 0;
    /**
     * True while the management bar is shown; switchAdmin flips it and pauses or resumes the
     * refresh timer to match.
     */
    private boolean isAdmin = false;
    DownloadContentAdapter adapter;
    /**
     * Replaced by the queried rows in initDownloadContent and then handed to the adapter, so
     * deletions and selection changes here are pushed to the adapter through resetData.
     */
    List<VideoDownloadEntity> arrayList = new ArrayList<>();
    /**
     * Tracks only the state of the select-all button; individual taps in choiceItem do not change
     * it.
     */
    private boolean isSelectedAll = false;

    @Override
    public void initXMLVriables() {
        super.initXMLVriables();
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvBtn = findViewById(R.id.tvBtn);
        tvEmpty = findViewById(R.id.tvEmpty);

        clAdmin = findViewById(R.id.clAdmin);
        tvFreeSpace = findViewById(R.id.tvFreeSpace);
        tvDelete = findViewById(R.id.tvDelete);
        tvAll = findViewById(R.id.tvAll);
        rvContent = findViewById(R.id.rvContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_download;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (DarkModeUtils.isDarkMode(this)) {
            StatusBarUtils.setStatusBarDarkMode(this);
        } else {
            StatusBarUtils.setStatusBarLightMode(this);
        }
        tvTitle.setText("我的下载");
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_vector_back));
        DrawableCompat.setTint(drawable, getResources().getColor(com.jalromex.module_base.R.color.black));
        ivBack.setImageDrawable(drawable);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvBtn.setText("管理");
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded, management mode is refused, so it cannot be entered with an
                // empty list.
                if (arrayList.size() == 0) {
                    YixiToastUtils.toast(mContext, "暂无内容", Toast.LENGTH_SHORT, false);
                    return;
                }
                switchAdmin();
            }
        });

        long freeSystem = FileUtils.readSystem();
        long freeSdcard = FileUtils.readSDCard();
        long totalFree = freeSystem + freeSdcard;
        // The two readings are added, divided by 1024 and shown with one decimal; for example
        // 30720 + 10240 = 40960, which gives 40.0.
        tvFreeSpace.setText(String.format("剩余存储空间 %.1f GB", (double)totalFree*1d/1024d));
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrayList.size() == 0) return;
                // Each tap flips between marking every entry selected and clearing every entry,
                // and the delete label shows the full count when all are selected.
                isSelectedAll = !isSelectedAll;
                if (isSelectedAll) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(true);
                    }
                    adapter.resetData(arrayList, isAdmin);
                    tvDelete.setText("删除 （" + arrayList.size() + ")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvAll.setText("取消全选");
                } else {
                    for (int i = 0; i < arrayList.size(); i++) {
                        arrayList.get(i).setSelected(false);
                    }
                    adapter.resetData(arrayList, isAdmin);
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                    tvAll.setText("全选");
                }

            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens, and no toast is shown, unless at least one entry is selected.
                boolean hasSelected = false;
                int size = arrayList.size();
                for (int i=0;i<size;i++) {
                    if(arrayList.get(i).isSelected()){
                        hasSelected = true;
                        break;
                    }
                }
                if(!hasSelected)return;

                VideoDownloadDao downloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();

                // Walks backwards so that removing an index does not shift entries not yet
                // visited; with entries 0 and 2 selected out of three, index 2 is removed first,
                // then 1 is kept, then 0 is removed.
                for (int i = arrayList.size() - 1; i >= 0; i--) {
                    if (arrayList.get(i).isSelected()) {
                        downloadDao.deleteItem(mUserId, arrayList.get(i).getVideoType(), arrayList.get(i).getVideoId());
                        // The database row is deleted first, and the local file only when a
                        // non-blank path is stored.
                        if (!StringUtils.isSpace(arrayList.get(i).getVideoLocal())) {
                            FileUtils.delete(new File(arrayList.get(i).getVideoLocal()));
                        }
                        arrayList.remove(i);
                    }
                }
                adapter.resetData(arrayList, isAdmin);
                tvDelete.setText("删除");
                tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                // Re-run so the empty label and admin bar reflect the shorter list before the free
                // space is read again.
                initUI();
                YixiToastUtils.toast_success(mContext, "已删除", Toast.LENGTH_SHORT);
                long freeSystem_in = FileUtils.readSystem();
                long freeSdcard_in = FileUtils.readSDCard();
                long totalFree_in = freeSystem_in + freeSdcard_in;
                tvFreeSpace.setText(String.format("剩余存储空间 %.1f GB", (double)totalFree_in*1d/1024d));
                // Once everything is deleted, management mode is left, which also restarts the
                // refresh timer.
                if(arrayList.size()==0){
                    switchAdmin();
                }
            }
        });
        initDownloadContent();
        startTimer();
    }
    /**
     * Called both from the manage/cancel button and after the last item is deleted; each call
     * inverts the mode.
     */
    private void switchAdmin(){
        isAdmin = !isAdmin;
        //管理模式下暂停刷新，并清理选中状态
        if(isAdmin){
            stopTimer();
        }else{
            startTimer();
        }
        // Selection is cleared on every switch, so entering or leaving the mode always starts with
        // nothing selected.
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
        }
        // The adapter is null when initDownloadContent returned early, so only the flags are reset
        // then.
        if(adapter!=null){
            adapter.resetData(arrayList, isAdmin);
            isSelectedAll = false;
            tvAll.setText("全选");
            tvDelete.setText("删除");
            tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
        }
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no refresh task keeps running after the screen is gone.
        stopTimer();
    }

    /**
     * arrayList is null-checked although its field always starts as a list.
     */
    private void initUI(){
        if(arrayList==null || arrayList.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }else{
            tvEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }

        if(isAdmin){
            ivBack.setVisibility(View.INVISIBLE);
            tvBtn.setText("取消");
            clAdmin.setVisibility(View.VISIBLE);
        }else{
            ivBack.setVisibility(View.VISIBLE);
            tvBtn.setText("管理");
            clAdmin.setVisibility(View.GONE);
        }
        // Applied last so that an empty list hides the admin bar even while isAdmin is true.
        if(arrayList==null || arrayList.size()==0)clAdmin.setVisibility(View.GONE);
    }

    /**
     * Returns early without creating an adapter when no user id can be found offline or the query
     * returns no rows; in both cases arrayList stays as it was.
     */
    private void initDownloadContent(){
        List<VideoDownloadEntity> rawData;
        VideoDownloadDao downloadDao = DbUtil.getInstance().getAppDataBase().videoDownloadDao();

        mUserId = C.getUserid();
        // Offline, the id comes from the MMKV value stored under "USER_ID" instead, and 0 there
        // means no user, so a toast is shown and nothing loads.
        if (!NetworkUtil.isConnected(mContext)) {
            mUserId = MMKVUtils.getInt("USER_ID",0);
            if(mUserId==0){
                YixiToastUtils.toast(mContext,"未找到相关内容",Toast.LENGTH_SHORT,false);
                return;
            }
        }
        mIsMember = C.isYixiMember()?1:0;
        // mIsMember follows the same rule: the live flag online, the MMKV value under
        // "USER_ISMEMBER" offline.
        if (!NetworkUtil.isConnected(mContext)) {
            mIsMember = MMKVUtils.getInt("USER_ISMEMBER",0);
        }
        rawData = downloadDao.selectAll(mUserId);
        if(rawData==null || rawData.size()==0){
            initUI();
            return;
        }
        arrayList = rawData;
        // On a tablet in landscape the list is a two-column staggered grid; otherwise a single
        // vertical column.
        if (C.isPadLandscape(mContext)) {
            StaggeredGridLayoutManager gridManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvContent.setLayoutManager(gridManager);
        } else {
            LinearLayoutManager gridManager = new LinearLayoutManager(this);
            gridManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContent.setLayoutManager(gridManager);
        }

        // The adapter gets two callbacks: choiceItem updates the delete label after a selection
        // change, and playItem starts the permission check before playback.
        adapter = new DownloadContentAdapter(arrayList, new DownloadContentAdapter.OnChoiceListener() {
            @Override
            public void choiceItem(int position) {
                // Out-of-range positions are ignored; otherwise the count is recomputed from every
                // entry rather than from the tapped one, so the label always matches the current
                // flags.
                if (position < 0 || position >= arrayList.size()) return;
                int hasSelectedCount = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isSelected()) {
                        hasSelectedCount++;
                    }
                }
                if (hasSelectedCount > 0) {
                    tvDelete.setText("删除 （" + hasSelectedCount + ")");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                } else {
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackAA));
                }
            }

            @Override
            public void playItem(VideoDownloadEntity itemEntity) {
                if (itemEntity == null) return;
                wanxiang_check(mContext,itemEntity);
            }
        });
        rvContent.setAdapter(adapter);
        initUI();
    }

    /**
     * Offline, the decision rests on the boolean cached under the item's wanxiang key, which
     * defaults to true when nothing has been stored, so an item never checked online can be
     * played. Online, the server answer decides and is written back to that key for later offline
     * use.
     */
    private void wanxiang_check(Context context, VideoDownloadEntity itemEntity){
        if (!NetworkUtil.isConnected(context)) {
            if (MMKVUtils.getBoolean(itemEntity.getWanxiangFreeKey(), true)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The player data is passed through the static
                        // C.simpleVideoPlayerDataEntity, and the type and id go as intent extras,
                        // so the field must be set before the activity is started.
                        C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(itemEntity.getImageUrl(),itemEntity.getVideoLocal(), itemEntity.getTitle(), 5, itemEntity.getIntro(), null, null);
                        Intent intent = new Intent(mContext,SimpleVplayerHomeAc.class);
                        intent.putExtra("video_type",itemEntity.getVideoType());
                        intent.putExtra("video_id",itemEntity.getVideoId());
                        startActivity(intent);
                    }
                });
            }else{
                YixiToastUtils.toast(mContext, "暂无观看权限",Toast.LENGTH_SHORT,true);
            }
        }else{
            ApiUtil.getProjectApi().wanxiang_check(itemEntity.getVideoId(),itemEntity.getVideoType()).observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiStatusEntity>>() {
                @Override
                public void onSuccess(ApiResponse<ApiStatusEntity> result) {
                    Log.i(TAG,"wanxiang_check:onSuccess()");
                    int code = result.getData().getCode();
                    // Only code 0 is cached as allowed; any other code stores false, which blocks
                    // offline playback of this item until a later online check succeeds.
                    boolean result_tip = code==0;
                    MMKVUtils.put(itemEntity.getWanxiangFreeKey(),result_tip);
                    if(code==0){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(itemEntity.getImageUrl(),itemEntity.getVideoLocal(), itemEntity.getTitle(), 5, itemEntity.getIntro(), null, null);
                                Intent intent = new Intent(mContext,SimpleVplayerHomeAc.class);
                                intent.putExtra("video_type",itemEntity.getVideoType());
                                intent.putExtra("video_id",itemEntity.getVideoId());
                                startActivity(intent);
                            }
                        });
                    }else if(code==1){
                        YixiToastUtils.toast(mContext, "请先登录",Toast.LENGTH_SHORT,true);
                    }else {
                        YixiToastUtils.toast(mContext, "暂无观看权限",Toast.LENGTH_SHORT,true);
                    }
                }

                @Override
                public boolean showErrorMsg(String msg) {
                    YixiToastUtils.toast(mContext, msg,Toast.LENGTH_SHORT,true);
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
            }));
        }
    }

    /**
     * Called from the Timer thread, so the adapter's refreshUI is posted to the UI thread instead
     * of being run directly.
     */
    private void refreshUI(){
        if(adapter!=null){
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.refreshUI();
                }
            });
        }

    }


    /**
     * One instance is scheduled at a time; the TimerTask is cancelled and discarded by stopTimer,
     * and a fresh one is made on the next start.
     */
    public class RefreshTimerTask extends TimerTask {
        public RefreshTimerTask() {
            super();
        }

        @Override
        public void run() {
            // A runtime exception thrown out of run would end the Timer's thread and stop all
            // further refreshes, so it is caught and printed here.
            try {
                refreshUI();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The null check on mTimerTask keeps repeated calls, such as onCreate followed by leaving
     * management mode, from starting a second timer.
     */
    private void startTimer() {
        if (null == mTimerTask) {
            mTimer = new Timer();
            mTimerTask = new RefreshTimerTask();
            // The first refresh runs immediately and then repeats every 1000 ms.
            mTimer.schedule(mTimerTask, 0,1000);
        }
    }

    /**
     * Safe to call when already stopped, because each field is checked for null before it is
     * cancelled and cleared.
     */
    private void stopTimer() {
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

    }
}
