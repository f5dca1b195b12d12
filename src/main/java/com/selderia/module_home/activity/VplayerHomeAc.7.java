package com.selderia.module_home.activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.gartario.library_xui.core.utils.GlideEngine;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.gartario.library_xui.core.utils.Utils;
import com.gartario.module_vplayer.manager.PushConfig;
import com.gartario.module_vplayer.model.AudioInfo;
import com.gartario.module_vplayer.model.SwitchVideoModel;
import com.gartario.module_vplayer.model.VideoResourceEntity;
import com.gartario.module_vplayer.widget.YixiSimpleMusicPlayer;
import com.gartario.module_vplayer.widget.YixiVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.dialog.UserInfoInputDialog;
import com.selderia.module_home.fragment.IntroMessageFg;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.FileUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VplayerHomeAc extends BaseLandAc {
    private static String TAG="yixiAndroid:VplayerHomeAc";
    YixiVideoPlayer player_video;
    YixiSimpleMusicPlayer player_audio;
    private int video_type = 0;
    private int video_id = 0;
    private int album_id = 0;
    private boolean isPlay;
    private OrientationUtils orientationUtils;
    private boolean isAnotherContent = false;
    private VideoPlayHistoryEntity videoPlayHistoryEntity = null;
    private Context mContext;

    private static int HASSEE_NEED = 1;

    private int hasSeeStatus = HASSEE_NORMAL;

    private boolean isAudioPlayer = false;
    private VideoResourceEntity mVideoEntity = null;
    private AudioInfo mAudioInfo = null;
    private  ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean = null;

    private long page_start = 0;
    private List<LocalMedia> mSelectList = new ArrayList<>();
    ImageView ivUserPhoto = null;
    IntroMessageFg fgMessage;
    long startPosition = 0L;
    int mFgMessageIndex = 2;

    /**
     * 点播 具体数据获取
     * @param data
     * @param videoType
     */
    public void setMediaPlayerDataWanxiangDirs(ApiPlayDetailEntity.WanxiangChoiceItemsBean data, int videoType) {
        // Only the chapter data is checked here; mBaseItemsBean must already be set by the detail
        // load, otherwise nothing is shown and the player keeps whatever it had before.
        if (data == null) {
            return;
        }
        if(mBaseItemsBean==null){
            return;
        }
        String videoCover = mBaseItemsBean.getVideo_cover();

        List<ApiPlayDetailEntity.WanxiangChoiceItemsBean.VideoUrlBean> videoUrls = data.getVideo_url();
        String setSD = "", setHD = "", setCustomSD = "";

        // Each link is sorted by its type: 1 is the member 1080P link, 2 is the 720P link, and
        // anything else counts as the 480P link. If a type repeats, the last link of that type
        // wins.
        for (int i=0;i<videoUrls.size();i++) {
            ApiPlayDetailEntity.WanxiangChoiceItemsBean.VideoUrlBean url = videoUrls.get(i);
            if (url.getType() == 1) {
                setCustomSD = url.getVideo_url();
            } else if (url.getType() == 2) {
                setHD = url.getVideo_url();
            } else {
                setSD = url.getVideo_url();
            }
        }
        //如果标清链接为空, 则取高清或超清(会员)的链接
        if(StringUtils.isSpace(setSD)){
            if(!StringUtils.isSpace(setCustomSD)){
                setSD=setCustomSD.replace("-2.",".");
            }else if(!StringUtils.isSpace(setHD)){
                setSD=setHD.replace("-3.",".");
            }
        }

        String videoTitle = data.getTitle();
        String videoTime= data.getVideo_duration();
        String videoImage = data.getVideo_cover();

        // The download list is rebuilt on every call, so it only ever holds the qualities of the
        // chapter shown last. The order is 1080P, then 720P, then 480P.
        arrayListDownload.clear();

        if(!StringUtils.isSpace(setCustomSD))
        {
            VideoDownloadEntity dataHPlus = new VideoDownloadEntity(C.getUserid(),videoType,video_id,videoImage,videoTime,videoTitle,1,setCustomSD,data.getMember_type());
            arrayListDownload.add(dataHPlus);
        }

        if(!StringUtils.isSpace(setHD))
        {
            VideoDownloadEntity dataH = new VideoDownloadEntity(C.getUserid(),videoType,video_id,videoImage,videoTime,videoTitle,2,setHD,data.getMember_type());
            arrayListDownload.add(dataH);
        }

        if(!StringUtils.isSpace(setSD))
        {
            VideoDownloadEntity dataS = new VideoDownloadEntity(C.getUserid(),videoType,video_id,videoImage,videoTime,videoTitle,3,setSD,data.getMember_type());
            arrayListDownload.add(dataS);
        }

        /* 判断是否有权限
           对于所有类型的链接，如果都为空，那么显示未授权
           需要加章节级别的授权判断状态 Member_type=2 且 非会员，则显示需要授权
         */
        if ((StringUtils.isSpace(setCustomSD)&&StringUtils.isSpace(setHD)&&StringUtils.isSpace(setSD)) ) {
            if (mBaseItemsBean.getMember_type()==2 && !C.isYixiMember()) {
                showMemberSeeLock(true);
            } else {
                // Type 2 decides by its own zhiya flag. Types 0 and 10 check the speech flag first
                // and then the member flag. Every other type gets the plain play lock.
                if (videoType == 2) {
                    if (mBaseItemsBean!=null && mBaseItemsBean.getZhiyavideo_type()==2 && !C.isYixiMember()) {
                        showMemberSeeLock(true);
                    } else {
                        showMemberSeeLock(false);
                    }
                } else{
                    if(videoType == 0 || videoType == 10){
                        if (mBaseItemsBean!=null && mBaseItemsBean.getSpeechother_type()==2 && !C.isYixiMember()) {
                            showMemberSeeLock(true);
                        } else {
                            if(mBaseItemsBean!=null && mBaseItemsBean.getMember_type()==2 && !C.isYixiMember()){
                                showMemberSeeLock(true);
                            }
                            else{
                                showMemberSeeLock(false);
                            }
                        }
                    } else {
                        showPlayLock(true);
                    }
                }
            }
            return;
        } else {
            // At least one link exists, so any earlier play lock is cleared before the player is
            // set up.
            showPlayLock(false);
        }

        String audioUrl = data.getAudio_url();
        int math_id = data.getId();
        // This local shadows the album_id field. The entity gets the chapter id here, and the
        // field is left unchanged.
        int album_id = data.getId();
        VideoResourceEntity videoResourceEntity = new VideoResourceEntity(setCustomSD,setHD,setSD,videoTitle,videoCover,audioUrl, math_id,videoType,album_id);

        mVideoEntity = videoResourceEntity;
        // The same entity is stored both here and in mVideoEntity; setData below reads from
        // mVideoEntity, so that assignment must come first.
        PushConfig.getInstance().setVideoResourceEntity(videoResourceEntity);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.getInstance().loadImage(thumb, videoCover);
        player_video.setThumbImageView(thumb);

        //切换管理
        setData(videoResourceEntity);
        mAudioInfo = new AudioInfo();
        mAudioInfo.setAudioId(data.getId());
        mAudioInfo.setAudioPath(data.getAudio_url());
        mAudioInfo.setAudioCover(mBaseItemsBean.getVideo_cover());
        mAudioInfo.setTitle(data.getTitle());
        String desp = "";
        if (mBaseItemsBean.getSpeaker()!=null) {
            desp = mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro();
        }
        mAudioInfo.setDesp(desp);
        mAudioInfo.setAudioName(data.getTitle());
        desp = "";
        if (mBaseItemsBean.getSpeaker()!=null) {
            desp = mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro();
        }
        mAudioInfo.setNickname(desp);
        mAudioInfo.setTag_id(data.getId() + "");

        // Only the player that is currently shown gets reset; the other one keeps its old source
        // until it is switched to.
        if (isAudioPlayer) {
            resetAudioPlayer(true);
        } else {
            resetVideoPlayer(true);
        }

    }
    List<VideoDownloadEntity> arrayListDownload = new ArrayList<>();


    boolean mNeedRefreshContent = false;

    /**
     * 初始化音频播放
     */
    public void initAudioPlayer() {
        player_audio.setOnClickActionListener(new YixiSimpleMusicPlayer.OnClickActionListener() {
            @Override
            public void close(boolean isVideoPlayer) {
                switchAudioPlayer(false,isVideoPlayer);
            }

            @Override
            public void changeAlarmClock(int min) {
                startAlarmClock(min);
            }

            // 加入播放列表
            @Override
            public void addPlaylist(int belong_id, int type) {

                collection_change(mContext, belong_id, type, 2);
            }


            // 下载文稿
            @Override
            public void startPaperDownloadTask(int mTagId, final int position) {
                startDownloadTask();
            }

            // 打开文稿
            @Override
            public void openPaper(String itemKey) {
                openPaperNative(itemKey);
            }

            // 获取文稿URL
            @Override
            public String getPaperUrl() {
                return getPaperUrlInfo();
            }
        });
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();

    }

    /**
     * The null check covers only the argument, while the URLs are read from mVideoEntity. Callers
     * must set that field to the same entity before calling.
     */
    public void setData(VideoResourceEntity videoResourceEntity) {
        if (videoResourceEntity == null) {
            return;
        }

        String mUrlStandard = mVideoEntity.getmUrlStandard();
        SwitchVideoModel switchVideoModelStandard = new SwitchVideoModel("流畅", "480P 流畅", mUrlStandard, SwitchVideoModel.DIMENSION_480);

        String mUrlHD = mVideoEntity.getmUrlHD();
        SwitchVideoModel switchVideoModelHD = new SwitchVideoModel("高清", "720P 高清", mUrlHD, SwitchVideoModel.DIMENSION_720);

        String customSD = mVideoEntity.getCustomSD();
        SwitchVideoModel switchVideoModelSuper = new SwitchVideoModel("超清", "1080P 超清(会员)", customSD, SwitchVideoModel.DIMENSION_1080);

        List<SwitchVideoModel> list = new ArrayList<>();

        // Qualities are listed from highest to lowest, and blank links are skipped. If all three
        // are blank, the player gets an empty list.
        if(!StringUtils.isSpace(customSD)){
            list.add(switchVideoModelSuper);
        }
        if(!StringUtils.isSpace(mUrlHD)){
            list.add(switchVideoModelHD);
        }
        if(!StringUtils.isSpace(mUrlStandard)){
            list.add(switchVideoModelStandard);
        }

        player_video.setUp(list, true, mVideoEntity.getmTitle(),videoResourceEntity.getVideo_type(),videoResourceEntity.getVideo_id());
    }


    public void resetRotateView() {
//横竖屏
        if (isAudioPlayer) return;
        // Rotation follows the sensor only in the video player, only when it is not on the TV
        // output, and only after playback has started.
        if (player_video.getTV()) {
            return;
        }
        if (orientationUtils != null && isPlay)
            orientationUtils.setEnable(player_video.isRotateWithSystem());
    }


    @Override
    public void onBackPressed() {
        if (backPressed()) return;
        super.onBackPressed();
    }

    private boolean backPressed() {
        // Pads held in landscape stay in landscape, so they skip the return to portrait. The back
        // press is consumed only when a full-window player was closed.
        if (orientationUtils != null && !C.isPadLandscape(mContext)) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // page_start is set in onResume, so this measures how long the page stayed in the
        // foreground in milliseconds. For example, resuming at 10000 and pausing at 70000 reports
        // 60000.
        long time = System.currentTimeMillis() - page_start;

        Map<String, Object> value = new HashMap<String, Object>();
        value.put("time", time);
        value.put("member",C.isYixiMember());
        if(mBaseItemsBean!=null) {
            value.put("title",mBaseItemsBean.getTitle());
        }
        value.put("type",video_type);

        YixiUmengUtils.onEventObject(mContext, "v_5_0_4_event_pv_play_detail_page", value);

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 需要刷新时，会员重新获取播放详情
        if(mNeedRefreshContent) {
            mNeedRefreshContent=false;
            if (C.isYixiMember()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        startPosition=0L; // 从头开始播放
                        isAnotherContent=true; // 是另外的点播内容
                        boolean autoPlay = MMKVUtils.getBoolean("autoplay",false); // 是否自动播放
                        play_detail(mContext,2,video_id,album_id,autoPlay,false);
                    }
                });
            }
        }
        page_start = System.currentTimeMillis();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Full-window mode is taken into account, so the instance that is actually playing gets
        // released.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        if(player_video != null)
            player_video.exitPlayer();
        if(player_audio != null) {
            player_audio.exitPlayer();
            player_audio.setOnEventListener(null);
        }

        stopTimer();
    }

    @Override
    protected void onStop() {
        // 停止前纪录播放时间点
        insertVideoPlayInfo(videoPlayHistoryEntity);
        super.onStop();
    }

    private void setHasSee() {
        // Only the NEED status reports. The list always holds exactly the current video_id, so the
        // length check always passes.
        if (hasSeeStatus == HASSEE_NEED) {
            List<Integer> list = new ArrayList<>();
            list.add(video_id);

            Object[] video_id_list = list.toArray();

            if(video_id_list.length>0) {
                // 在主线程中执行
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        looked_count(mContext,video_type,1,video_id_list);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void resolveNormalVideoUI() {
        //隐藏返回按钮
        player_video.getBackButton().setVisibility(View.GONE);
    }


    private GSYVideoPlayer getCurPlay() {
        if (player_video.getFullWindowPlayer() != null) {
            return player_video.getFullWindowPlayer();
        }
        return player_video;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, including cancelled ones. Only successful results
        // with data are handled here.
        if (data == null || resultCode!=RESULT_OK) {
            return;
        }

        // 42 is the request code used by fileSearch and 188 the one used by the avatar picker.
        // They must stay in step with those callers.
        if (requestCode == 42) {
            Uri uri = data.getData();
            getPathForSearch(uri);
        }
        else if(requestCode == 188){
            // 图片选择结果回调
            mSelectList = PictureSelector.obtainSelectorList(data);

            // The picker is limited to one image, so only the first entry is used. The preview is
            // updated before the upload, whether or not the upload succeeds.
            String imagePath = mSelectList.get(0).getRealPath();
            if(ivUserPhoto!=null){
                GlideUtil.getInstance().loadCircleImage(ivUserPhoto, imagePath);
            }

            avatar(imagePath);
        }
    }

    /**
     * 上传用户头像
     */
    private void avatar(String imagePath) {
        String mFileBase64 = FileUtils.imageToBase64(imagePath);
        // If the image cannot be encoded, nothing is uploaded and the local user record keeps its
        // old avatar.
        if (StringUtils.isSpace(mFileBase64)) return;
        ApiUtil.getProjectApi().avatar(mFileBase64).observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                Log.i(TAG, "avatar:onSuccess()");

                // The cached user record is updated only after the server accepts the upload. It
                // stores the local path, not a server URL.
                C.uVerifyEntity.getUser().setAvatar(imagePath);

            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
            }

            @Override
            public void onFinish(){
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                // Returning true here is part of the BaseObserver contract for how the error
                // message is shown.
                return true;
            }
        }));
    }


    private void getPathForSearch(Uri uri) {
        String[] proj = {MediaStore.Video.VideoColumns.DATA};
        String selection = "_id=?";
        // Document ids of this provider have the form "type:number"; the number after the colon is
        // the MediaStore row id. An id with no colon throws here.
        String[] selectionArgs = {DocumentsContract.getDocumentId(uri).split(":")[1]};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                // The row lookup only checks that the file exists in MediaStore. Playback uses the
                // document URI itself, not the DATA path.
                if (column_index > -1) {
                    player_video.setUp(uri.toString(), false, "File");
                    player_video.startPlayLogic();
                }
            }
            cursor.close();
        }
    }

    protected void fileSearch() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        startActivityForResult(intent, 42);
    }

    /**
     * 显示进行评论的窗口
     *
     */
    private void showInputMessageDialog(int type,int id) {
        //修改底部弹窗宽度为全屏
        View view = View.inflate(mContext, R.layout.layout_message_input, null);
        MessageInputDialog messageInputDialog = new MessageInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme,0,type,id, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(final String content, int focus, final int comment_id) {
                //发送文字消息
                // 如果当前属于其他Tab，那么先切换到留言Tab
                gotoMessageTab(mFgMessageIndex);

                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(fgMessage==null){
                            return;
                        }
                        fgMessage.addOneComment(content,comment_id);

                        boolean isSettingUserInfo = MMKVUtils.getBoolean("USER_INFO_SET_"+C.getUserid(), false);

                        // The profile prompt appears only once per user. It follows 300 ms after
                        // the comment and only when the server asks for a profile change.
                        if(C.uVerifyEntity.getUser().getIs_need_change_userinfo()==1 && !isSettingUserInfo){

                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showInputUserInfoDialog();
                                }
                            }, 300);
                        }
                    }
                }, 500);
            }
        });

        //将布局设置给Dialog
        messageInputDialog.setContentView(view);
        messageInputDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = messageInputDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        messageInputDialog.show();

    }

    /**
     * 显示用户信息设置的窗口
     *
     */
    private void showInputUserInfoDialog() {
        // 如果当前属于其他Tab，那么先切换到留言Tab
        gotoMessageTab(mFgMessageIndex);
        //修改底部弹窗宽度为全屏
        View view = View.inflate(mContext, R.layout.layout_userinfo_input, null);
        UserInfoInputDialog userInfoInputDialog = new UserInfoInputDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, new UserInfoInputDialog.OnInputListener() {
            @Override
            public void showPickImage(ImageView ivPhoto) {
                MobclickAgent.onEvent(mContext, "v_5_0_6_event_play_detail_comment_edit_photo_click");

                // The chosen view is kept because the picker result arrives later in
                // onActivityResult, and that code loads the image into it.
                ivUserPhoto=ivPhoto; // 设置当前要设置头像的控件
                GlideEngine instance = GlideEngine.createGlideEngine();
                Utils.getPictureSelector(VplayerHomeAc.this).setImageEngine(instance)
                        .setSelectedData(mSelectList)
                        .setMaxSelectNum(1)
                        .setSelectionMode(1)
                        .forResult(188);
            }

            @Override
            public void updateUserInfo() {
                MobclickAgent.onEvent(mContext, "v_5_0_6_event_play_detail_comment_edit_save_button_click");

                // This assumes the message fragment exists, since this dialog is opened only after
                // switching to the message tab.
                fgMessage.updateOneCommentUserInfo();
            }
        });

        //将布局设置给Dialog
        userInfoInputDialog.setContentView(view);
        // Touching outside does not close this dialog, so the user has to finish or use the
        // dialog's own controls.
        userInfoInputDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = userInfoInputDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口高度为包裹内容
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        userInfoInputDialog.show();

        // The per-user flag is set as soon as the dialog is shown, not when it is saved. The
        // prompt will not be repeated even if the user skips it.
        MMKVUtils.put("USER_INFO_SET_"+C.getUserid(), true);

    }

}
