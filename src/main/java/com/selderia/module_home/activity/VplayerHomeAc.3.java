package com.selderia.module_home.activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.SwitchVideoTVWxDialog;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.bean.ContentPlaylistItemEntity;
import com.selderia.module_home.fragment.IntroWanxiangFg;
import com.selderia.module_home.utils.YixiDownloadUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.library_db.dao.PaperDownloadDao;
import com.jalromex.library_db.entity.PaperDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.constrant.U;

import java.io.File;
import java.util.List;
import java.util.Timer;

public class VplayerHomeAc extends BaseLandAc {
    private static String TAG = "yixiAndroid:VplayerHomeAc";

    private Context mContext;

    YixiVideoPlayer player_video;

    private IntroWanxiangFg fgWanxiang;

    private int video_type = 0;//video type: 0, 2, 7, 10, 12
    private int video_id = 0;
    private int album_id = 0;//album of the speech, -1 for the playlist
    private int wanxiang_id = 0;
    private int child_id = 0;//video id inside the wanxiang directory
    private int episode = 0;
    private int child_index = 0;//directory index of the wanxiang video

    private VideoPlayHistoryEntity videoPlayHistoryEntity = null;//current play history record

    private OrientationUtils orientationUtils;//screen rotation control

    //resume position
    long startPosition = 0;

    private Timer mTimer;
    private PlayTimerTask mPlayTimerTask;
    private boolean isAudioPlayer = false;

    private VideoResourceEntity mVideoEntity = null;
    private ApiPlayDetailEntity mApiPlayDetailEntity = null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean = null;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean mWanxiangPlayAuthItemBean = null;

    // 0: push to TV, 1: switch to audio
    private void clickItemFromVideoPlayer(int position) {

        if(position == 0){
            MobclickAgent.onEvent(mContext,"v_5_0_4_event_play_detail_player_airplay_click");
            if (U.tvSDK == 1) {
                SwitchVideoTVWxDialog dialog = new SwitchVideoTVWxDialog(mContext);

                // The dialog is given a null device list; devices come from the dialog itself.
                List<DeviceInfo> devices = null;
                dialog.initList(devices, new SwitchVideoTVWxDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onStartPlay(DeviceInfo deviceInfo) {
                        // The push needs the title from mVideoEntity; without an entity the
                        // selection is ignored.
                        if(mVideoEntity == null){
                            return;
                        }
                        MobclickAgent.onEvent(mContext,"v_5_0_4_event_play_detail_player_airplay_success");

                        String currVideoUrl = player_video.getCurrentVideoUrl();
                        PushConfig.getInstance().setNetVideo(currVideoUrl);
                        PushConfig.getInstance().setmTitle(mVideoEntity.getmTitle());
                        PushConfig.getInstance().setmIsPushed(true);
                        PushConfig.getInstance().setpInfoWx(deviceInfo);

                        // Local playback is forced back to video, with auto play on, before the
                        // player is switched to the TV device.
                        switchAudioPlayer(false,true);
                        player_video.switchTV(true,deviceInfo,false);
                        // Screen rotation is turned off while the video is pushed to the TV.
                        orientationUtils.setEnable(false);

                    }
                });
                dialog.show();
            }
        }else if(position == 1) {
            MobclickAgent.onEvent(mContext,"v_5_0_4_event_play_detail_player_audio_click");
            boolean autoPlay = true;
            if(mBaseItemsBean != null && !StringUtils.isSpace(mBaseItemsBean.getAudio_url())){
                player_video.showToast("\u5207\u6362\u97f3\u9891",Toast.LENGTH_SHORT);
                // Audio keeps the current play state, so a paused video switches to paused audio.
                autoPlay = player_video.isPlaying();
                switchAudioPlayer(true,autoPlay);
            }else{
                YixiToastUtils.toast(mContext,"\u6ca1\u6709\u97f3\u9891",Toast.LENGTH_SHORT,true);
            }
        }
    }

    /**
     * Members who are logged in get the draft PDF URL; everyone else, or a missing item, gets an
     * empty string.
     */
    private String getPaperUrlInfo() {
        if (C.isLogin() && C.isYixiMember()) {
            if(mBaseItemsBean != null){
                return mBaseItemsBean.getPdf_draft_url();
            }
        }
        return "";
    }

    //download the draft paper
    private void startDownloadTask() {
        if(mBaseItemsBean == null){
            return;
        }
        String title = mBaseItemsBean.getTitle();
        String paperUrl = mBaseItemsBean.getPdf_draft_url();

        PaperDownloadDao mDownloadDao = DbUtil.getInstance().getAppDataBase().paperDownloadDao();
        // Only one download row is kept per user, type and video; if a cached row exists, no new
        // task starts.
        if(getPaperCache() == null){
            PaperDownloadEntity downloadEntity = new PaperDownloadEntity(C.getUserid() ,video_type, video_id, title, paperUrl);
            mDownloadDao.insert(downloadEntity);
            // The download task is keyed by the UUID of the row just inserted, so the row must be
            // inserted first.
            YixiDownloadUtils.getInstance().startPaperSingleTask(downloadEntity.getUUID(),downloadEntity.getPaperUrl());
        }
    }

    //opens the local PDF only for logged-in members
    private void openPaperNative(String paperUrl) {

        if(StringUtils.isSpace(paperUrl)){
            return;
        }
        if(!C.isLogin()){
            return;
        }
        if(!C.isYixiMember()){
            return;
        }
        File file = new File(paperUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mContext, "com.gartario.yixi.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/pdf");
        } else {
            intent.setDataAndType(uri, "application/pdf");
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YixiToastUtils.toast(this,"\u8bf7\u5b89\u88c5PDF\u9605\u8bfb\u5668",Toast.LENGTH_SHORT,false);
        }
    }

    private PaperDownloadEntity getPaperCache() {
        List<PaperDownloadEntity> cacheArr = DbUtil.getInstance().getAppDataBase().paperDownloadDao().selectItem(C.getUserid(),video_type, video_id);
        // When several rows match, the first one is used.
        if (cacheArr != null && cacheArr.size() > 0) {
            return cacheArr.get(0);
        }
        return null;
    }

    private void exitActivity() {
        finish();
    }

    /**
     * Copies the current play state into the static fields of C so other screens see the same
     * item, position and wanxiang auth.
     */
    private void saveParam() {

        C.video_type = video_type;
        C.video_id = video_id;
        C.album_id = album_id;
        C.wanxiang_id = wanxiang_id;
        C.child_id = child_id;
        C.episode = episode;
        C.child_index = child_index;
        C.startPosition = startPosition;
        C.wanxiangPlayAuthItemBean = mWanxiangPlayAuthItemBean;

    }

    /**
     * Starts the play timer.
     */
    private void startTimer() {
        // A second start does nothing while a task exists, so only one timer ever runs.
        if (mPlayTimerTask == null) {
            mTimer = new Timer();
            mPlayTimerTask = new PlayTimerTask();
            mTimer.schedule(mPlayTimerTask, 0, 1000);//starts now, then runs every second
        }
    }

    /**
     * Both the task and the timer are cancelled and cleared, so startTimer can build a new pair
     * later.
     */
    private void stopTimer() {

        if (mPlayTimerTask != null) {
            mPlayTimerTask.cancel();
            mPlayTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void resetAlarmClock(int alarmModel) {
        C.alarmModel = alarmModel;
    }

    //auto play of the next item, chosen by playlist, album and video type
    public void autoPlayNextEpisode() {

        // Without detail data there are no episode or directory lists to step through, so auto
        // play stops here.
        if(mApiPlayDetailEntity == null ){
            return;
        }
        // The history record is closed and saved before any next item is chosen, so the finished
        // item's end time is stored even when nothing follows it.
        if (videoPlayHistoryEntity != null) {
            videoPlayHistoryEntity.setEndTime();
            insertVideoPlayInfo(videoPlayHistoryEntity);
        }

        // Playlist mode (album_id == -1) is checked first and wins over every video type; the type
        // branches run only when the item was not opened from the playlist.
        if(album_id == -1){
            autoPlayNextPlayList();
        }else if(video_type == 0){

            if(album_id > 0){
                autoPlayNextAlbum();
            }else{
                autoPlayNextSpeech();

            }
        }else if(video_type == 7){
            autoPlayNextWanxiang();
        }else if(video_type == 2 || video_type == 12){
            autoPlayNextZhiya();
        }
        // This is a separate if, not part of the chain above, so type 10 always advances through
        // autoPlayNextSpeech, even when album_id is -1 and the playlist branch already ran.
        if(video_type == 10){
            autoPlayNextSpeech();
        }


    }



    //wanxiang: next directory item, or else next episode
    private void autoPlayNextWanxiang() {
        if(child_id > 0){
            List<ApiPlayDetailEntity.WanxiangDirItemsBean> wanxiang_dir_items = mApiPlayDetailEntity.getWanxiang_dir_items();
            for (int i = 0; i < wanxiang_dir_items.size(); i++) {
                if (wanxiang_dir_items.get(i).getId() == child_id) {

                    if (i + 1 < wanxiang_dir_items.size()) {
                        // When fullscreen, the player leaves fullscreen first and is paused 200 ms
                        // later; the next item loads only after 1000 ms, so the exit and the pause
                        // finish before new data is set.
                        if (player_video.isFullScreen()) {
                            backPressed();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                public void run() {
                                    player_video.pause();
                                }
                            }, 200);
                        }

                        final ApiPlayDetailEntity.WanxiangDirItemsBean itemsBeanNext = wanxiang_dir_items.get(i + 1);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u8282\u4e07\u8c61\uff1avideoid="+itemsBeanNext.getId());

                                // child_id and child_index are set and saved to C before the
                                // resume position is read, so the saved state already points at
                                // the new directory item.
                                child_id = itemsBeanNext.getId();
                                child_index = itemsBeanNext.getIndex();
                                saveParam();
                                // Resume position is keyed by type 7, the parent video_id and the
                                // new child_id; album 0 is used because wanxiang directories are
                                // not albums.
                                startPosition = getStartPosition(7, video_id, child_id, 0);

                                setMediaPlayerDataWanxiangDirs(itemsBeanNext,7);
                                // In audio mode the new data is only set and video playback is not
                                // restarted here.
                                if (!isAudioPlayer) {
                                    startVideoFromPosition(true);
                                }
                                if(fgWanxiang != null){
                                   fgWanxiang.refreshDirUI(itemsBeanNext.getId());
                                }
                            }
                        }, 1000);
                    }
                    // Returns once the current child is found, whether or not a next item exists,
                    // so the last directory item ends auto play.
                    return;
                }
            }
        }else{

            // Without directory children, moving to the next wanxiang episode needs a play auth
            // whose getVideoPlay() is 1; otherwise nothing plays next.
            if(mWanxiangPlayAuthItemBean != null && mWanxiangPlayAuthItemBean.getVideoPlay() == 1){
                List<ApiPlayDetailEntity.WanxiangChoiceItemsBean> wanxiang_choice_items = mApiPlayDetailEntity.getWanxiang_choice_items();
                for (int i = 0; i < wanxiang_choice_items.size(); i++) {
                    if (wanxiang_choice_items.get(i).getId() == video_id) {

                        if (i + 1 < wanxiang_choice_items.size()) {
                            if (player_video.isFullScreen()) {
                                backPressed();
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    public void run() {
                                        player_video.pause();
                                    }
                                }, 200);
                            }
                            final ApiPlayDetailEntity.WanxiangChoiceItemsBean itemBeanNext = wanxiang_choice_items.get(i + 1);
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u96c6\u4e07\u8c61\uff1avideoid="+itemBeanNext.getId());

                                    // A new episode starts at its top level: child_id 0 and
                                    // child_index 1, saved before the position lookup and the
                                    // detail request.
                                    child_id = 0;
                                    child_index = 1;
                                    saveParam();
                                    startPosition = getStartPosition(7, itemBeanNext.getId(), child_id, 0);
                                    play_detail(mContext, 7, itemBeanNext.getId(), 0,true,false);

                                    if(fgWanxiang != null){
                                        fgWanxiang.refreshUIEpisode(itemBeanNext.getId());
                                    }

                                }
                            }, 1000);
                        }
                        return;
                    }
                }
            }

        }
    }

    //zhiya: plays the next episode, returns whether the current one was found
    private boolean autoPlayNextZhiya() {
        List<ApiPlayDetailEntity.ZhiyaChoiceItemsBean> zhiya_choice_items = mApiPlayDetailEntity.getZhiya_choice_items();
        boolean isFound = false;
        for (int i = 0; i < zhiya_choice_items.size(); i++) {
            if (zhiya_choice_items.get(i).getId() == video_id) {
                if (i + 1 < zhiya_choice_items.size()) {
                    final ApiPlayDetailEntity.ZhiyaChoiceItemsBean itemBeanNext = zhiya_choice_items.get(i + 1);

                    if (player_video.isFullScreen()) {
                        backPressed();
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            public void run() {
                                player_video.pause();
                            }
                        }, 200);
                    }

                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u96c6\u679d\u6860:videoid="+itemBeanNext.getId());
                            startPosition = getStartPosition(2, itemBeanNext.getId(), 0,0);
                            play_detail(mContext,2, itemBeanNext.getId(), 0,true,false);
                        }
                    }, 1000);
                }
                isFound = true;
                break;
            }
        }
        return isFound;
    }

    //next speech inside the album
    private void autoPlayNextAlbum() {
        // Playlist items are handled by autoPlayNextPlayList; this guard keeps them out of album
        // stepping if the method is called directly.
        if (album_id == -1) {
            return;
        }
        List<ApiPlayDetailEntity.SpeechAlbumItemsBean> speech_album_items = mApiPlayDetailEntity.getSpeech_album_items();
        for (int i = 0; i < speech_album_items.size(); i++) {
            if (speech_album_items.get(i).getId() == video_id) {
                if (i + 1 < speech_album_items.size()) {
                    if (player_video.isFullScreen()) {
                        backPressed();
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            public void run() {
                                player_video.pause();
                            }
                        }, 200);
                    }

                    final ApiPlayDetailEntity.SpeechAlbumItemsBean itemBeanNext = speech_album_items.get(i + 1);
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u96c6\u4e13\u8f91:videoid="+itemBeanNext.getId());
                            // Album items keep the current video_type and album_id, so the resume
                            // position and the detail request stay inside the same album.
                            startPosition = getStartPosition(video_type, itemBeanNext.getId(), 0, album_id);
                            play_detail(mContext, video_type, itemBeanNext.getId(), album_id,true,false);
                        }
                    }, 1000);
                }
                break;
            }
        }
    }

    //next item of the playlist
    private void autoPlayNextPlayList() {
        // The playlist is a static list in YixiPlayerUtils shared across screens; null or empty
        // means there is nothing to follow.
        List<ContentPlaylistItemEntity> arrayPlayList = YixiPlayerUtils.arrayList_PlayList;
        if(arrayPlayList == null || arrayPlayList.size() == 0){
            return;
        }else{
            for (int i = 0; i < arrayPlayList.size(); i++) {
                ContentPlaylistItemEntity playListNextEntity = arrayPlayList.get(i);
                if (playListNextEntity.getId() == video_id) {
                    if (i + 1 < arrayPlayList.size()) {
                        if (player_video.isFullScreen()) {
                            backPressed();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                public void run() {
                                    player_video.pause();
                                }
                            }, 200);
                        }

                        final ContentPlaylistItemEntity itemBeanNext = arrayPlayList.get(i + 1);
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG,"--->\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u4e2a\u89c6\u9891\uff08\u7a0d\u540e\u518d\u770b\uff09:videoid="+itemBeanNext.getId());
                                // Each playlist entry has its own type, so the next item is opened
                                // by its own type and id, not this screen's video_type.
                                playVideoPlaylist(itemBeanNext.getType(),itemBeanNext.getId());
                            }
                        }, 1000);
                    }
                    break;
                }
            }
        }
    }


}
