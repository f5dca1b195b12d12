/*
 * Drives a content detail screen that plays one video and shows its details, comments, article,
 * replies, an audio mini player and a cast view. init stores the id and type code, wires the input
 * bar, opens the cache tables and the accelerometer, then loads the detail for that type (1000,
 * 1001, 1002 or 1004). Each loader fills the shared contentBean and mContent and then calls
 * initVideo. The share, collect, audio, comment and cache paths all read those two fields.
 * onResume subscribes to bus messages, which switch fragments, reply modes, audio and caching for
 * the matching id. onStart binds the music service and onDestroy releases the player, sensor,
 * handler and binding.
 */
package com.gartario.yixi.module.content.presenter;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.app.Constants;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.ActionBean;
import com.gartario.yixi.model.entity.content.ContentBean;
import com.gartario.yixi.model.entity.content.RecordCollectReq;
import com.gartario.yixi.model.entity.content.RecordDetailBean;
import com.gartario.yixi.model.entity.content.SpeechContentBean;
import com.gartario.yixi.model.entity.content.WanxiangCollectReq;
import com.gartario.yixi.model.entity.content.WanxiangDetailBaseBean;
import com.gartario.yixi.model.entity.content.ZhiyaCollectReq;
import com.gartario.yixi.model.entity.content.ZhiyaDetailBean;
import com.gartario.yixi.model.entity.home.CollectReq;
import com.gartario.yixi.model.entity.mine.UpdateLoading;
import com.gartario.yixi.model.entity.music.MusicBean;
import com.gartario.yixi.model.entity.music.TvBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.contract.ContentContract;
import com.gartario.yixi.module.content.ui.CommentReplyFrag;
import com.gartario.yixi.module.content.ui.ContentArticleFrag;
import com.gartario.yixi.module.content.ui.ContentCommentFrag;
import com.gartario.yixi.module.content.ui.ContentDetailFrag;
import com.gartario.yixi.module.content.ui.MusicFrag;
import com.gartario.yixi.module.content.ui.TvFrag;
import com.gartario.yixi.module.db.MusicCache;
import com.gartario.yixi.module.db.MusicCacheDao;
import com.gartario.yixi.module.db.MusicHistory;
import com.gartario.yixi.module.db.MusicHistoryDao;
import com.gartario.yixi.module.db.VideoCache;
import com.gartario.yixi.module.db.VideoCacheDao;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.module.mine.ui.CacheAct;
import com.gartario.yixi.module.music.MusicService;
import com.gartario.yixi.module.music.OnPlaybackStateChangeListener;
import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;
import com.gartario.yixi.module.player.utils.NetworkUtils;
import com.gartario.yixi.module.player.widget.PlayerView;
import com.gartario.yixi.receiver.NetWorkStateReceiver;
import com.gartario.yixi.utils.ChoiceDialog;
import com.gartario.yixi.utils.CountDownTimerUtil;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ShareSdkUtils;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the content screen, and also the result listener for every share it starts. All
 * view access goes through mView, so every method here assumes the view is attached. Most state
 * sits in fields, and the loaders, bus handlers and click listeners read and overwrite those
 * fields as events arrive.
 */
public class ContentPresenter extends RxPresenter<ContentContract.MVPView> implements ContentContract.MVPPresenter, PlatformActionListener {

    /**
     * Holds only mId and is sent as the source of the 1010, 1013 and 1036 bus messages, so other
     * screens can tell which content the message is about. It is not updated when a wanxiang 1021
     * switch replaces mId.
     */
    private ActionBean actionBean;

    /**
     * Type code chosen by the caller. Its values are 1000, 1001, 1002 and 1004, and it picks the
     * detail request, comment request, collect request, share path segment, cache table column and
     * file name. Any other value loads nothing and leaves most switches on their default branches.
     */
    private int mType;
    /**
     * Id of the content shown. It starts as the id passed to init, but for wanxiang content a 1021
     * bus message replaces it with the chosen other video's id before that video's request
     * completes.
     */
    private String mId;

    private DataManager mDataManager;

    /**
     * The one content record that share, audio playback, caching and notifications read. Speech
     * and record loaders take it straight from the response, zhiya takes an item of the list, and
     * wanxiang builds a new one field by field from the chapter.
     */
    private SpeechContentBean contentBean;
    /**
     * Video id sent by zhiyaCollect, which uses this field instead of mId. It is set from the
     * first item on load and from the chosen item on a 1021 switch.
     */
    private String zhiyaVideoId;

    /**
     * Link used by every share target and handed to the player. initVideo builds it only while it
     * is empty, so it stays fixed for the first id until a wanxiang switch sets it back to null.
     */
    private String shareUrl;

    /**
     * The raw detail response as loaded. It is passed to newly created fragments, and its runtime
     * class decides which 1021 branch runs.
     */
    private Object mContent;
    private ContentDetailFrag detailFrag;
    private ContentCommentFrag commentFrag;
    private ContentArticleFrag articleFrag;
    private CommentReplyFrag replyFrag;
    private MusicFrag music;
    private TvFrag tvFrag;
    /**
     * Code of the fragment that was visible before the last showFragment call. The 1004 back
     * message returns to it; it stays 0 until some fragment has been visible, and showFragment(0)
     * only hides the fragments.
     */
    private int oldFragment;
    /**
     * Comment id taken from a 1005 message and given to the reply fragment. The reply fragment
     * reads it only when it is first created.
     */
    private String commentId;
    /**
     * Last ActionBean seen on the bus. A message whose source is not an ActionBean leaves the
     * previous one in place, and the id checks in the switch then compare against that older
     * value.
     */
    private ActionBean action;

    /**
     * When false, the send button posts a comment for the content. When true, it forwards the
     * input text on the bus as a reply. Codes 1009 and 1012 set it, and 1008 clears it once the
     * hint has been reset.
     */
    private boolean isReplyOther;
    /**
     * Chooses the bus code for a reply: true sends 1013 (reply to the content, set by 1012) and
     * false sends 1010 (reply to a comment, set by 1009).
     */
    private boolean isReplyContent;
    /**
     * Written by the 1011 handler. Nothing in this class reads it.
     */
    private boolean keyBordIsShow;

    /*******************通知相关*********************/
    private int mNotifId;


    /*******************视频相关*********************/

    private PlayerView player;
    /**
     * Flipped on every onConfigurationChanged call rather than read from the new configuration. It
     * drives the back key, the input bar visibility and the orientation that the sensor handler
     * keeps requesting.
     */
    private boolean isLandscape; //横竖屏参数  默认竖屏
    /**
     * Screen sizes read again on each configuration change to size the player container.
     */
    private int width;
    private int height;

    /*******************重力感应相关*********************/

    //对设备重力感应的类
    private SensorManager sm;
    //加速度传感器
    private Sensor sensor;
    //处理消息的handler
    private Handler handler;
    /**
     * Accelerometer listener registered in initOrientation and removed in onDestroy.
     */
    private OrientationSensorListener listener;


    /*****************音乐相关******************/
    private MusicService.MusicPlaybackLocalBinder mMusicServiceBinder = null;
    /**
     * Connection to the local music service. onStart binds it, and onDestroy unbinds it through
     * the Application context.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast works only for a service in the same process that returns this binder
            // class.
            mMusicServiceBinder = (MusicService.MusicPlaybackLocalBinder) service;

            // Playback events reach the music fragment through mOnPlaybackStateChangeListener from
            // here on.
            mMusicServiceBinder.registerOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            if (music != null) {
                // If the mini player already exists, it is given the service's current track so it
                // can show where playback stands.
                music.initCurrentPlayInfo(mMusicServiceBinder.getCurrentPlayInfo());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // The binder field is not cleared here, so onDestroy may unregister the same listener
            // again.
            if (mMusicServiceBinder != null) {
                mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
            }
        }
    };

    /**
     * Re-entry guard for the 1014 audio handler. It is set to true and back to false within the
     * same call.
     */
    private boolean isPlaying;

    /**
     * Play list handed to the music service. playMusic clears it and puts exactly one track in it
     * each time.
     */
    private List<MusicBean> mMusicList;
    private MusicHistoryDao musicHistoryDao;
    private MusicCacheDao musicCacheDao;
    private VideoCacheDao videoCacheDao;

    /**
     * Stored path for an audio download, read by addMusicCache.
     */
    private String musicPath;
    /**
     * Set by videoCache just before addVideoCache, which stores it in the new cache row. Calling
     * them in the other order would store the previous path.
     */
    private String videoPath;
    /**
     * Collect state as 0 or 1, read with Tools.isTrue. The loaders set it from the response, and
     * each successful collect request flips it.
     */
    private int isCollect;
    /**
     * Created once and then registered on each onResume and unregistered on each onPause, so the
     * two calls must stay paired.
     */
    private NetWorkStateReceiver netWorkStateReceiver;

    /**
     * Created by injection. The view is attached later by the base class, so nothing here touches
     * mView.
     */
    @Inject
    public ContentPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Must run before anything else, because it creates mMusicList and actionBean. The order
     * matters: listeners and DAOs are ready before the detail request can answer, and the loading
     * view is shown before getDetail so every loader's onNext or onError can hide it again.
     */
    @Override
    public void init(String id, int type) {

        mId = id;
        mType = type;
        mMusicList = new ArrayList<>();
        actionBean = new ActionBean();
        actionBean.setId(mId);

        initView();
        initDBAndCache();
        initOrientation();

        showLoading();
        getDetail();
    }

    /**
     * Sends the detail request for mType. For an unknown type no request is made and the loading
     * view stays visible.
     */
    private void getDetail() {

        switch (mType) {
            case 1000:
                getSpeechDetail();
                break;
            case 1001:
                getZhiyaDetail();
                break;
            case 1002:
                getRecordDetail();
                break;
            case 1004:
                getWanXiangDetail();
            default:
                break;
        }
    }

    /**
     * Loads speech content. On success it stores the response, shows the detail fragment, converts
     * the video list into player sources and configures the player with type 0. Errors hide the
     * loading view and then go through CommonSubscriber's default handling.
     */
    @Override
    public void getSpeechDetail() {

        addSubscribe(mDataManager.getSpeechDetail(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ContentBean>(mView) {
                    @Override
                    public void onNext(ContentBean contentBean) {

                        // Hidden first, so the detail shows even if a later step in this callback
                        // throws.
                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态

                        // mContent must be set before showFragment(1000), which passes it to a
                        // newly created detail fragment.
                        mContent = contentBean;
                        ContentPresenter.this.contentBean = contentBean.getSpeech();
                        isCollect = contentBean.getSpeech().getIs_collect();
                        mView.getCollectView().setSelected(Tools.isTrue(isCollect));

                        // Updates the collect state and the comment badge from the response
                        // values.
                        setDataInfo(contentBean.getComment_count(), contentBean.getSpeech().getIs_collect());

                        //设置详情页为当前显示项
                        showFragment(1000);

                        // Each source pairs a stream label with its URL. Their order is the order
                        // the server gave, and videoCache later prefers index 1 of the same list.
                        List<VideoijkBean> list = new ArrayList<>();
                        for (int i = 0; i < contentBean.getSpeech().getVideo_url().size(); i++) {
                            VideoijkBean video = new VideoijkBean();
                            video.setStream(contentBean.getSpeech().getVideo_url().get(i).getType_name());
                            video.setUrl(contentBean.getSpeech().getVideo_url().get(i).getVideo_url());
                            list.add(video);
                        }


                        // Speech passes the title as both share title and title, the title
                        // language as content, and type 0, which the player's collect callback
                        // maps to speechCollect.
                        initVideo(contentBean.getSpeech().getTitle(),
                                contentBean.getSpeech().getTitle(),
                                contentBean.getSpeech().getTitlelanguage(),
                                contentBean.getSpeech().getSpeaker().getName(),
                                list, contentBean.getSpeech().getIs_collect(),
                                contentBean.getSpeech().getVideo_cover(),
                                contentBean.getSpeech().getVideo_duration(),
                                contentBean.getSpeech().getId(),
                                0);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态
                        super.onError(e);
                    }
                })
        );
    }


    /**
     * Ids already reported through addFever, so initVideo reports each wanxiang video at most once
     * per presenter, even across 1021 switches.
     */
    ArrayList<String> speechIds = new ArrayList<>();
    /**
     * Loads wanxiang content and copies the chapter fields into a new SpeechContentBean, so the
     * shared share, audio and cache code can read it like the other types.
     */
    private void getWanXiangDetail() {

        addSubscribe(mDataManager.getWanxiangDetailBaseBean(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<WanxiangDetailBaseBean>(mView) {
                    @Override
                    public void onNext(WanxiangDetailBaseBean wanxiangDetailBaseBean) {

                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态

                        mContent = wanxiangDetailBaseBean;
                        contentBean = new SpeechContentBean();
                        contentBean.setPlay_count(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getPlay_count());
                        contentBean.setVideo_duration(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration());
                        contentBean.setDraft(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration());
                        contentBean.setVideo_url(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct());
                        contentBean.setAudio_duration(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getAudio_duration());

                        contentBean.setAudio_url(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getAudio_url());
                        contentBean.setComment_count(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getComment_size());
                        // The chapter's video list fills both video_url and video, so videoCache
                        // and addVideoCache (which read getVideo for 1004) find the sources.
                        contentBean.setVideo(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct());
                        contentBean.setEpisode(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"");
                        contentBean.setId(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getId()+"");
                        contentBean.setTitlelanguage(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitlelanguage());
                        contentBean.setCreated(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCreated());
                        // Builds the lesson title from episode and chapter title; e.g. episode 3
                        // with title "Intro" gives "第3课：Intro".
                        contentBean.setTitle("第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle());
                        contentBean.setVideo_cover(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCover());
                        contentBean.setSpeaker(wanxiangDetailBaseBean.getWanxiang_speaker().getSpeaker());
                        contentBean.setIs_collect(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect());

                        isCollect = wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect();

                        mView.getCollectView().setSelected(Tools.isTrue(isCollect));

                        setDataInfo(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getComment_size(), wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect());

                        //设置详情页为当前显示项
                        showFragment(1000);

                        List<VideoijkBean> list = new ArrayList<>();
                        for (int i = 0; i < wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct().size(); i++) {
                            VideoijkBean video = new VideoijkBean();
                            video.setStream(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct().get(i).getType_name());
                            video.setUrl(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct().get(i).getVideo_url());
                            list.add(video);
                        }


                        // The same lesson title is used as share title and title, with player type
                        // 5, which matches none of the cases in the player's collect callback.
                        initVideo("第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle(),
                                "第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle(),
                                wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitlelanguage(),
                                wanxiangDetailBaseBean.getWanxiang_speaker().getSpeaker().getName(),
                                list, wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect(),
                                wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCover(),
                                wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration(),
                                wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getId()+"",
                                5);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Loads zhiya content. The response holds a list of items and the first one becomes the
     * current video. An empty list makes get(0) throw inside onNext.
     */
    @Override
    public void getZhiyaDetail() {

        addSubscribe(mDataManager.getZhiyaDetail(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<ZhiyaDetailBean>(mView) {
                    @Override
                    public void onNext(ZhiyaDetailBean zhiyaDetailBean) {

                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态

                        mContent = zhiyaDetailBean;
                        contentBean = zhiyaDetailBean.getItems().get(0);

                        isCollect = zhiyaDetailBean.getItems().get(0).getIs_collect();
                        mView.getCollectView().setSelected(Tools.isTrue(isCollect));

                        setDataInfo(zhiyaDetailBean.getItems().get(0).getComment_count(), zhiyaDetailBean.getItems().get(0).getIs_collect());

                        // Kept separately because zhiyaCollect sends this id, not mId.
                        zhiyaVideoId = zhiyaDetailBean.getItems().get(0).getId();

                        //设置详情页为当前显示项
                        showFragment(1000);

                        List<VideoijkBean> video_list = new ArrayList<>();
                        for (int i = 0; i < zhiyaDetailBean.getItems().get(0).getVideo().size(); i++) {
                            VideoijkBean video = new VideoijkBean();
                            video.setStream(zhiyaDetailBean.getItems().get(0).getVideo().get(i).getType_name());
                            video.setUrl(zhiyaDetailBean.getItems().get(0).getVideo().get(i).getVideo_url());
                            video_list.add(video);
                        }

                        // Zhiya passes the episode title twice, an empty content string and player
                        // type 1.
                        initVideo(zhiyaDetailBean.getItems().get(0).getEpisode_title(),
                                zhiyaDetailBean.getItems().get(0).getEpisode_title(),
                                "", zhiyaDetailBean.getItems().get(0).getSpeaker().getName(),
                                video_list,
                                zhiyaDetailBean.getItems().get(0).getIs_collect(),
                                zhiyaDetailBean.getItems().get(0).getVideo_cover(),
                                zhiyaDetailBean.getItems().get(0).getVideo_duration(),
                                zhiyaDetailBean.getItems().get(0).getId(),
                                1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Loads record content from its record object and configures the player with type 2. It sets
     * the collect view directly and does not call setDataInfo.
     */
    @Override
    public void getRecordDetail() {
        addSubscribe(mDataManager.getRecordDetail(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<RecordDetailBean>(mView) {
                    @Override
                    public void onNext(RecordDetailBean recordDetailBean) {

                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态

                        mContent = recordDetailBean;
                        contentBean = recordDetailBean.getRecord();

                        isCollect = recordDetailBean.getRecord().getIs_collect();
                        mView.getCollectView().setSelected(Tools.isTrue(isCollect));

                        //设置详情页为当前显示项
                        showFragment(1000);

                        List<VideoijkBean> list = new ArrayList<>();
                        for (int i = 0; i < recordDetailBean.getRecord().getVideo().size(); i++) {
                            VideoijkBean video = new VideoijkBean();
                            video.setStream(recordDetailBean.getRecord().getVideo().get(i).getType_name());
                            video.setUrl(recordDetailBean.getRecord().getVideo().get(i).getVideo_url());
                            list.add(video);
                        }

                        // Records use the speaker's intro as the player content text.
                        initVideo(recordDetailBean.getRecord().getTitle(),
                                recordDetailBean.getRecord().getTitle(),
                                recordDetailBean.getRecord().getSpeaker().getIntro(),
                                recordDetailBean.getRecord().getSpeaker().getName(),
                                list,
                                recordDetailBean.getRecord().getIs_collect(),
                                recordDetailBean.getRecord().getVideo_cover(),
                                recordDetailBean.getRecord().getVideo_duration(),
                                recordDetailBean.getRecord().getId(),
                                2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Switches the area in R.id.viewData to one fragment: 1000 details, 1001 comments, 1002
     * article, 1003 reply. currentFragment first stores what was visible into oldFragment. Each
     * fragment is created once with mContent and mId at that moment, and later calls only show it
     * again. Any other value hides every fragment.
     */
    @Override
    public void showFragment(int value) {

        Log.i("test", "ivComment---->> showFragment");

        /*当前显示的Fragment*/
        currentFragment();
        Log.i("test", "ivComment---->> showFragment currentFragment");


        // One transaction both hides the others and shows the target, so the switch happens in a
        // single commit.
        FragmentTransaction ft = mView.getAct().getSupportFragmentManager().beginTransaction();
        hideFragment(ft);

        Log.i("test", "ivComment---->> showFragment currentFragment");
        switch (value) {
            case 1000://详情
                if (detailFrag == null) {
                    // Only the first call builds the fragment from mContent; a wanxiang 1021
                    // switch later refreshes it through updateAdapter instead.
                    detailFrag = ContentDetailFrag.getInstance(mContent, mId);
                    ft.add(R.id.viewData, detailFrag);
                } else {
                    ft.show(detailFrag);
                }
                break;
            case 1001://评论
                // Set before add or show so the slide animation applies to the operation that
                // follows.
                ft.setCustomAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                if (commentFrag == null) {

                    commentFrag = ContentCommentFrag.getInstance(mContent, mId);
                    ft.add(R.id.viewData, commentFrag);
                } else {
                    ft.show(commentFrag);

                }
                break;
            case 1002://文章
                // The input bar is hidden while the article is open. The 1004 handler shows it
                // again when going back from the article.
                mView.getParentInputView().setVisibility(View.GONE);
                ft.setCustomAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                if (articleFrag == null) {
                    articleFrag = ContentArticleFrag.getInstance(mContent, mId);
                    ft.add(R.id.viewData, articleFrag);
                } else {
                    ft.show(articleFrag);
                }
                break;
            case 1003://回复某人

                ft.setCustomAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                if (replyFrag == null) {
                    // Uses commentId as it is now. Once the fragment exists, later 1005 messages
                    // only show that same instance.
                    replyFrag = CommentReplyFrag.getInstance(commentId, mId);
                    ft.add(R.id.viewData, replyFrag);
                } else {
                    ft.show(replyFrag);
                }
                break;
            default:
                break;
        }

        // Allows the commit after the activity has saved its state, which avoids an exception at
        // the cost of possibly losing this change on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides every fragment that exists, setting the slide animation before each of the last three
     * hides.
     */
    private void hideFragment(FragmentTransaction ft) {

        if (detailFrag != null) {
            ft.hide(detailFrag);
        }

        if (commentFrag != null) {
            ft.setCustomAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
            ft.hide(commentFrag);
        }

        if (articleFrag != null) {
            ft.setCustomAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
            ft.hide(articleFrag);
        }

        if (replyFrag != null) {
            ft.setCustomAnimations(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
            ft.hide(replyFrag);
        }

    }

    /**
     * Called from onResume on every resume. Each message updates action when its source is an
     * ActionBean. Most cases then act only when action's id equals mId, because every open content
     * screen receives the same bus messages.
     */
    @Override
    public void registerRxBus() {

        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessageInfo) {

                // The source of other message types, such as a TvBean for 1046 or a String, is
                // left out of action.
                if (null != rxBusMessageInfo.getSource() && rxBusMessageInfo.getSource() instanceof ActionBean) {
                    action = (ActionBean) rxBusMessageInfo.getSource();
                }

                switch (rxBusMessageInfo.getRxBizCode()) {
                    case 1039:// 详情
                        // 1039 returns to the details and brings the input bar back after 200 ms,
                        // presumably once the fragment switch has started.
                        if (mId.equals(action.getId())) {
                            mView.getParentInputView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mView.getParentInputView().setVisibility(View.VISIBLE);
                                }
                            }, 200);
                            showFragment(1000);
                        }
                        break;
                    case 1044://评论
                        // Unlike most cases, 1044 is not checked against mId.
                        showFragment(1001);
                        break;
                    case 1003://文章
                        if (mId.equals(action.getId())) {
                            showFragment(1002);
                        }
                        break;
                    case 1004://返回
                        if (mId.equals(action.getId())) {
                            // Checked before the switch, because showFragment hides the article
                            // and it would no longer count as visible.
                            if (null != articleFrag && articleFrag.isVisible()) {
                                mView.getParentInputView().setVisibility(View.VISIBLE);
                            }

                            // oldFragment is read here as the argument before showFragment's
                            // currentFragment call overwrites it, so this returns to the fragment
                            // shown before the current one.
                            showFragment(oldFragment);
                        }
                        break;
                    case 1005://回复某评论
                        if (mId.equals(action.getId())) {
                            // Must be stored before showFragment(1003) so a new reply fragment is
                            // created with this comment.
                            commentId = rxBusMessageInfo.getSimpleSourceStr();
                            showFragment(1003);
                        }
                        break;
                    case 1006://下载视频

                        if (mId.equals(action.getId())) {
                                // Starts the network check and, if allowed, the video download for
                                // the current contentBean.
                                download();
                        }

                        break;
                    case 1007://显示键盘

                        // 1007 swaps the action icons for the send button and marks the state view
                        // selected.
                        if (mView.getSendView().getVisibility() == View.GONE) {
                            mView.getSendView().setVisibility(View.VISIBLE);
                            mView.getActionOtherView().setVisibility(View.GONE);
                        }
                        mView.getStateView().setSelected(true);

                        break;
                    case 1008://隐藏发送按钮
                        // 1008 does the reverse of 1007. If the hint was changed for a reply, it
                        // restores the default hint and leaves reply mode, so the next send posts
                        // a plain comment again.
                        if (mView.getSendView().getVisibility() == View.VISIBLE) {
                            mView.getSendView().setVisibility(View.GONE);
                            mView.getActionOtherView().setVisibility(View.VISIBLE);
                            // Comparing with the default hint string tells whether a 1009 or 1012
                            // reply hint is in place.
                            if (!mView.getInputView().getHint().toString().equals(mView.getAct().getString(R.string.edit_hint))) {
                                mView.getInputView().setHint(R.string.edit_hint);

                                if (isReplyOther) {
                                    isReplyOther = false;
                                }
                            }
                        }
                        mView.getStateView().setSelected(false);
                        break;
                    case 1009://回复评论
                        if (mId.equals(action.getId())) {
                            // A reply to a comment: the next send posts 1010 with the input text.
                            // The hint shows the name carried in the message.
                            isReplyContent = false;
                            mView.getAct().showSoftKeyBoard();
                            // Requests focus so typing goes straight into the reply.
                            mView.getInputView().requestFocusFromTouch();
                            isReplyOther = true;
                            StringBuffer buffer = new StringBuffer().append("回复：")
                                    .append(rxBusMessageInfo.getSimpleSourceStr());
                            mView.getInputView().setHint(buffer.toString());
                        }
                        break;
                    case 1012://回复内容
                        if (mId.equals(action.getId())) {
                            // A reply to the content itself: the same as 1009, but the next send
                            // posts 1013 and no focus is requested.
                            isReplyContent = true;
                            mView.getAct().showSoftKeyBoard();
                            isReplyOther = true;
                            StringBuffer buffer = new StringBuffer().append("回复：")
                                    .append(rxBusMessageInfo.getSimpleSourceStr());
                            mView.getInputView().setHint(buffer.toString());
                        }
                        break;
                    case 1021://设置支雅播放数据
                        // 1021 picks another video by the index in the message text. For zhiya
                        // content the index selects an item already in the loaded list and
                        // everything is refreshed locally. For wanxiang content it selects one of
                        // the speaker's other videos and loads it. Any other content type ignores
                        // the message.
                        if (mContent instanceof ZhiyaDetailBean) {

                            if(mId.equals(action.getId())){
                                // The message text must be a decimal index inside the item list;
                                // otherwise parseInt or get throws inside the bus consumer.
                                int index = Integer.parseInt(rxBusMessageInfo.getSimpleSourceStr());
                                ZhiyaDetailBean bean = (ZhiyaDetailBean) mContent;
                                // Only contentBean, collect state, zhiyaVideoId and the player
                                // change; mId and the fragments keep the list's original content.
                                contentBean = bean.getItems().get(index);

                                isCollect = bean.getItems().get(index).getIs_collect();
                                zhiyaVideoId = bean.getItems().get(index).getId();
                                mView.getCollectView().setSelected(Tools.isTrue(isCollect));

                                setDataInfo(bean.getItems().get(index).getComment_count(), bean.getItems().get(index).getIs_collect());

                                //设置详情页为当前显示项
                                showFragment(1000);

                                List<VideoijkBean> list = new ArrayList<>();
                                for (int i = 0; i < bean.getItems().get(index).getVideo().size(); i++) {
                                    VideoijkBean video = new VideoijkBean();
                                    video.setStream(bean.getItems().get(index).getVideo().get(i).getType_name());
                                    video.setUrl(bean.getItems().get(index).getVideo().get(i).getVideo_url());
                                    list.add(video);
                                }

                                // Same player setup as getZhiyaDetail, but for the chosen item.
                                initVideo(bean.getItems().get(index).getEpisode_title(),
                                        bean.getItems().get(index).getEpisode_title(),
                                        "",
                                        bean.getItems().get(index).getSpeaker().getName(),
                                        list, bean.getItems().get(index).getIs_collect(),
                                        bean.getItems().get(index).getVideo_cover(),
                                        bean.getItems().get(index).getVideo_duration(),
                                        bean.getItems().get(index).getId(),
                                        1);

                            }

                        } else if (mContent instanceof WanxiangDetailBaseBean && mId.equals(action.getId())) {

                            // For wanxiang content the index chooses another video of the same
                            // speaker, which is then loaded by id.
                            int index = Integer.parseInt(rxBusMessageInfo.getSimpleSourceStr());
                            // mContent is still the previous wanxiang response here, so the index
                            // refers to its list of other videos.
                            WanxiangDetailBaseBean bean = (WanxiangDetailBaseBean) mContent;

                            String vid = bean.getWanxiang_speaker().getOther_videos().get(index).getId() + "";

                            // mId is switched before the request finishes, so comments and
                            // collection move to the new video even if the load fails; sharing
                            // follows once the new video has loaded.
                            mId = vid;
                            addSubscribe(mDataManager.getWanxiangDetailBaseBean(vid)
                                    .compose(RxUtil.rxSchedulerHelper())
                                    .compose(RxUtil.handleResult())
                                    .subscribeWith(new CommonSubscriber<WanxiangDetailBaseBean>(mView) {
                                        @Override
                                        public void onNext(WanxiangDetailBaseBean wanxiangDetailBaseBean) {

                                            // From here on, mContent and contentBean describe the
                                            // new video, which the 1021 handler for wanxiang will
                                            // then index into.
                                            mContent = wanxiangDetailBaseBean;
                                            contentBean = new SpeechContentBean();
                                            contentBean.setPlay_count(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getPlay_count());
                                            contentBean.setVideo_duration(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration());
                                            contentBean.setDraft(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration());
                                            contentBean.setVideo_url(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct());
                                            contentBean.setAudio_duration(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getAudio_duration());

                                            contentBean.setAudio_url(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getAudio_url());
                                            contentBean.setComment_count(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getComment_size());
                                            contentBean.setVideo(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct());
                                            contentBean.setEpisode(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"");
                                            contentBean.setId(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getId()+"");
                                            contentBean.setTitlelanguage(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitlelanguage());
                                            contentBean.setCreated(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCreated());
                                            contentBean.setTitle("第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle());
                                            contentBean.setVideo_cover(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCover());
                                            contentBean.setSpeaker(wanxiangDetailBaseBean.getWanxiang_speaker().getSpeaker());
                                            contentBean.setIs_collect(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect());


                                            // detailFrag is expected to exist already, created
                                            // when the first detail load called
                                            // showFragment(1000). It is refreshed in place because
                                            // showFragment would only show the old instance.
                                            detailFrag.updateAdapter( wanxiangDetailBaseBean, mId);

                                            // Cleared so the initVideo call below rebuilds the
                                            // share link from the new mId.
                                            shareUrl = null;

                                            // The comment fragment exists only if comments were
                                            // opened before, so a null one is simply built fresh
                                            // on first use.
                                            if(commentFrag != null) {
                                                commentFrag.updateAdapter(wanxiangDetailBaseBean, mId);
                                            }


                                            isCollect = wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect();

                                            mView.getCollectView().setSelected(Tools.isTrue(isCollect));

                                            setDataInfo(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getComment_size(), wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect());

                                            //设置详情页为当前显示项
                                            showFragment(1000);

                                            List<VideoijkBean> list = new ArrayList<>();
                                            for (int i = 0; i < wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct().size(); i++) {
                                                VideoijkBean video = new VideoijkBean();
                                                video.setStream(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct().get(i).getType_name());
                                                video.setUrl(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct().get(i).getVideo_url());
                                                list.add(video);
                                            }


                                            initVideo("第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle(),
                                                    "第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle(),
                                                    wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitlelanguage(),
                                                    wanxiangDetailBaseBean.getWanxiang_speaker().getSpeaker().getName(),
                                                    list, wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect(),
                                                    wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCover(),
                                                    wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration(),
                                                    wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getId()+"",
                                                    5);

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // There is no onNext counterpart because this path
                                            // never shows the loading view.
                                            mView.getViewLoading().setVisibility(View.GONE);//隐藏加载状态
                                            super.onError(e);
                                        }
                                    })
                            );
                        }

                        break;
                    // 1014 starts audio for the current content. The video is stopped first so the
                    // two do not play together. Without permission, the activity is asked to
                    // request it and nothing plays.
                    case 1014://播放音频


                        if (mId.equals(action.getId())) {


                            if(player != null){
                                player.stopPlay();
                            }

                            if (!isPlaying) {
                                isPlaying = true;
                                if (mView.getAct().checkPermission()) {
                                    App.tv_show = false;
                                    // The stored id of the playing track tells whether this
                                    // content is already loaded in the service. If not, playMusic
                                    // sends it to the service; if it is, only the mini player is
                                    // shown, at the saved position.
                                    if (!App.getInstance().getSpUtil().getMusicPlaying().equals(contentBean.getId())) {
                                        playMusic();
                                    } else {
                                        MusicBean bean = new MusicBean();
                                        MusicHistory musicHistory = musicHistoryDao.queryBuilder()
                                                .where(MusicHistoryDao.Properties.SongId.eq(contentBean.getId()))
                                                .unique();
                                        if (musicHistory != null) {
                                            // A saved position of 0 or equal to the duration
                                            // starts from the beginning; e.g. 30000 of 600000
                                            // resumes at 30000, but 600000 of 600000 starts at 0.
                                            if (musicHistory.getCurrent() == 0 || musicHistory.getCurrent() == musicHistory.getDuration()) {
                                                bean.setCurrent(0);
                                            } else {
                                                bean.setCurrent(musicHistory.getCurrent());
                                            }
                                        } else {
                                            bean.setCurrent(0);
                                        }
                                        bean.setSongId(contentBean.getId());
                                        bean.setSongName(contentBean.getTitle());
                                        bean.setAuthor(contentBean.getSpeaker().getName());
                                        bean.setUrl(contentBean.getAudio_url());
                                        // The duration string is in seconds and becomes
                                        // milliseconds; e.g. "185.5" gives 185500. A non-numeric
                                        // string throws here.
                                        bean.setDuration(new Double(Double.parseDouble(contentBean.getAudio_duration()) * 1000).longValue());
                                        showMusicView(bean);
                                        App.show = true;
                                    }
                                } else {
                                    mView.getAct().applyPermission();
                                }
                                isPlaying = false;
                            }
                        }
                        break;
                    case 1037://暂停缓存
                            if (mId.equals(action.getId())) {
                                // The row's download id is written by
                                // VideoNotificationListener.started. Pausing expects that row to
                                // exist with a numeric id.
                                VideoCache videoCache = getVideoCache();
                                FileDownloader.getImpl().pause(Integer.parseInt(videoCache.getDownloadId()));
                            }
                        break;
                    case 1011:

                        // 1011 closes the keyboard and clears the input for this content.
                        if (mId.equals(action.getId())) {
                            mView.getAct().hideSoftKeyBoard();
                            mView.getInputView().setText("");
                            keyBordIsShow = false;
                        }

                        break;
                    case 1025:
                        mView.getAct().hideSoftKeyBoard();
                        break;
                    case 1022:
                        // 1022 only acts while the video is playing. It pauses, and playback
                        // resumes only if the user confirms; confirming also turns the flow tip
                        // setting off. Declining leaves the video paused.
                        if (player != null && player.getStatus() == PlayerView.STATE_PLAYING) {
                            player.pausePlay();

                            new ChoiceDialog(mView.getAct()).builder().setMsg("正在使用流量,是否继续")
                                    .setPositiveButton("是", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            App.getInstance().getSpUtil().setFlowTip(false);
                                            player.startPlay();
                                        }
                                    }).setNegativeButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }

                        break;
                    case 1045:

                        // 1045 always returns to the details fragment, whichever content the
                        // message was for.
                        showBackFragment();
                        break;
                    case 1027:
                        hideMusicView();
                        break;
                    case 1046:

                        // The source must be a TvBean for this code; anything else throws a
                        // ClassCastException.
                        TvBean tvBean = (TvBean) rxBusMessageInfo.getSource();
                        showTvView(tvBean);
                        break;
                    case 1048:
                        hideTvView();
                        break;
                    case 1053:
                        // 1053 closes the screen whatever the message source.
                        mView.getAct().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Reports a play of the speech. The result is discarded and errors get only CommonSubscriber's
     * default handling.
     */
    @Override
    public void addSpeechPlaying() {

        addSubscribe(mDataManager.addSpeechPlay(mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                })
        );
    }

    @Override
    public void addZhiyaPlaying() {

        // Same play report for zhiya, with "0" as the second argument.
        addSubscribe(mDataManager.addZhiyaPlay(mId, "0")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                })
        );
    }

    @Override
    public void addRecordPlaying() {
        // Same play report for records, with "0" as the second argument.
        addSubscribe(mDataManager.addRecordPlay(mId, "0")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                        public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                })
        );
    }

    /**
     * Re-subscribes to the bus and registers the connectivity receiver on every resume. onPause
     * unregisters the receiver, and registering twice without that would leak it.
     */
    @Override
    public void onResume() {

        registerRxBus();

        if (player != null) {
            player.onResume();
        }

        if (null == netWorkStateReceiver) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }

        // Listens only for connectivity changes.
        IntentFilter netWorkStateIntentFilter = new IntentFilter();
        netWorkStateIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mView.getAct().registerReceiver(netWorkStateReceiver, netWorkStateIntentFilter);

    }

    @Override
    public void showBackFragment() {
        showFragment(1000);
    }

    /**
     * Unregisters what onResume registered; calling it without a prior onResume would throw
     * because the receiver was never registered.
     */
    @Override
    public void onPause() {
        mView.getAct().unregisterReceiver(netWorkStateReceiver);
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Releases the player, stops sensor events, drops queued orientation messages and unbinds the
     * music service. The order means no queued 888 message runs after the sensor stops.
     */
    @Override
    public void onDestroy() {

        if (player != null) {
            player.onDestroy();
        }

        if (sm != null) {
            sm.unregisterListener(listener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mMusicServiceBinder != null) {
            mMusicServiceBinder.unregisterOnPlaybackStateChangeListener(mOnPlaybackStateChangeListener);
        }
        // Unbinds through the Application context, the same context that bound it in onStart.
        mView.getAct().getApplication().unbindService(mServiceConnection);

    }

    @Override
    public void onStop() {

    }

    /**
     * Binds the music service on every start and creates it if needed. When the binding connects,
     * mServiceConnection registers the playback listener.
     */
    @Override
    public void onStart() {
        Log.e("监听", "Content start");
        Intent intent = new Intent(mView.getAct(), MusicService.class);
        intent.setPackage(mView.getAct().getPackageName());
        // Bound through the Application context, so the binding is not tied to the activity; it is
        // unbound in onDestroy.
        mView.getAct().getApplication().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    // 监听屏幕的切换，然后改变PlayerView的样式
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Treats each call as a toggle. Going to portrait it restores the input bar, hides the
        // player's top bar and sizes the top view to 16:9; going to landscape it hides the input
        // bar and fills the screen. Afterwards the player gets the same configuration.
        if (isLandscape) {
            isLandscape = false;
            mView.getParentInputView().setVisibility(View.VISIBLE);
            //切换竖屏
            if (player != null) {
                player.hideHideTopBar(true);
            }
            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            ViewGroup.LayoutParams layoutParams = mView.getTopView().getLayoutParams();
            layoutParams.width = width;
            // Height keeps a 16:9 frame with integer division; e.g. a width of 1080 gives 1080 * 9
            // / 16 = 607.
            layoutParams.height = width * 9 / 16;
            mView.getTopView().setLayoutParams(layoutParams);
        } else {

            isLandscape = true;
            mView.getParentInputView().setVisibility(View.GONE);

            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            height = SystemUtil.getScreenHeight(mView.getAct().getBaseContext());
            //切换横屏
            ViewGroup.LayoutParams layoutParams = mView.getTopView().getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mView.getTopView().setLayoutParams(layoutParams);
            if (player != null) {
                player.hideHideTopBar(false);
            }
        }

        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }

    }

    /**
     * Back in landscape asks for portrait instead of closing; in portrait it closes the screen.
     * Both cases consume the key, and every other key is left to the caller.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                mView.getAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mView.getAct().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Records the visible fragment into oldFragment. The checks run in order, so if several report
     * visible the last one wins. The reply fragment is never recorded, and if none is visible the
     * previous value stays.
     */
    private void currentFragment() {

        if (null != detailFrag && detailFrag.isVisible()) {
            oldFragment = 1000;
        }

        if (null != commentFrag && commentFrag.isVisible()) {
            oldFragment = 1001;
        }

        if (null != articleFrag && articleFrag.isVisible()) {
            oldFragment = 1002;
        }
    }

    /**
     * The DAOs come from the application's shared session and must be ready before any bus message
     * or download callback queries them.
     */
    private void initDBAndCache() {
        musicHistoryDao = App.getInstance().getDaoSession().getMusicHistoryDao();
        videoCacheDao = App.getInstance().getDaoSession().getVideoCacheDao();
        musicCacheDao = App.getInstance().getDaoSession().getMusicCacheDao();
    }

    /**
     * The handler is built first because the listener needs it. From registration on, every
     * accelerometer change posts a message that reapplies the chosen orientation.
     */
    private void initOrientation() {
        //创建处理Handler
        handler = new ChangeOrientationHandler(mView.getAct());
        // 获得传感器管理器对象
        sensor = (sm = (SensorManager) mView.getAct().getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //创建一个重力感应的监听器对象
        listener = new OrientationSensorListener(handler);
        //注册一个重力感应的监听
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Turns every accelerometer reading into message 888 for the handler; the reading's values are
     * not used.
     */
    public class OrientationSensorListener implements SensorEventListener {
        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        /**
         * Called at the SENSOR_DELAY_UI rate, so message 888 is posted many times a second.
         */
        public void onSensorChanged(SensorEvent event) {
            if (rotateHandler != null) {
                rotateHandler.obtainMessage(888).sendToTarget();
            }
        }
    }

    /**
     * Reapplies the requested orientation from isLandscape on each message 888: portrait while it
     * is false and landscape while it is true. This keeps rotating the device from changing the
     * screen on its own.
     */
    public class ChangeOrientationHandler extends Handler {

        private Activity activity;

        public ChangeOrientationHandler(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 888 && !isLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (msg.what == 888 && isLandscape) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The three ShareSDK callbacks only report the outcome to the user.
        mView.getAct().showMsg("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        mView.getAct().showMsg("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        mView.getAct().showMsg("分享取消");
    }


    /**
     * Shares the current content to the target chosen by the dialog view id. The social targets
     * use the episode title when present and otherwise the title, with the title language and
     * cover. Copy and the system chooser send only shareUrl.
     */
    @Override
    public void share(int type) {
        switch (type) {
            case R.id.dialog_share_friend:
                String te1 = contentBean.getEpisode_title();
                // Zhiya items carry an episode title; the other types fall back to the plain
                // title.
                String shareTe1 = te1 == null ? contentBean.getTitle() : te1;
                ShareSdkUtils.shareWXM(shareTe1, contentBean.getTitlelanguage(), contentBean.getVideo_cover(), shareUrl, this);
                break;
            case R.id.dialog_share_weixin:
                String te = contentBean.getEpisode_title();
                String shareTe = te == null ? contentBean.getTitle() : te;
                ShareSdkUtils.shareWX(shareTe, contentBean.getTitlelanguage(), contentBean.getVideo_cover(), shareUrl, this);
                break;
            case R.id.dialog_share_qq:

                String te2 = contentBean.getEpisode_title();
                String shareTe2 = te2 == null ? contentBean.getTitle() : te2;
                if (contentBean != null) {
                    ShareSdkUtils.shareQQ(shareTe2, contentBean.getTitlelanguage(), contentBean.getVideo_cover(), shareUrl, this);
                }
                break;
            case R.id.dialog_share_weibo:
                String te3 = contentBean.getEpisode_title();
                String shareTe3 = te3 == null ? contentBean.getTitle() : te3;
                ShareSdkUtils.shareSina(shareTe3, contentBean.getVideo_cover(), shareUrl, this);
                break;
            case R.id.dialog_share_copy:

                ClipboardManager cmb = (ClipboardManager) mView.getAct().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is empty; only shareUrl is copied.
                cmb.setPrimaryClip(ClipData.newPlainText("", shareUrl));
                mView.getAct().showMsg("复制成功");
                break;
            case R.id.viewSystem:

                // Plain-text intent through the system chooser, titled with the content title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                mView.getAct().startActivity(Intent.createChooser(intent, contentBean.getTitle()));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the input text as a comment on mId. On success putCommentSuccess clears the input and
     * tells the comment list to refresh. On error only the message is shown, without
     * CommonSubscriber's default handling.
     */
    @Override
    public void addSpeechComment() {

        String content = mView.getInputView().getText().toString();

        addSubscribe(mDataManager.addCommentSpeech(content, mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {

                        putCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterShort(mView.getAct().getApplicationContext(), e.getMessage());
                    }
                })
        );

    }

    /**
     * Reports the given video id to the server. Both success and errors are ignored.
     */
    @Override
    public void addFever(String id) {


        addSubscribe(mDataManager.addFever(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                })
        );

    }

    /**
     * Posts the input text as a record comment with the same success and error handling as
     * addSpeechComment.
     */
    @Override
    public void addRecordComment() {

        String content = mView.getInputView().getText().toString();

        addSubscribe(mDataManager.addCommentRecord(content, mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {

                        putCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterShort(mView.getAct().getApplicationContext(), e.getMessage());
                    }
                })
        );

    }

    /**
     * Posts the input text through addCommentRecord with mId, handled like the other comment
     * calls.
     */
    @Override
    public void addZhiyaComment() {

        String content = mView.getInputView().getText().toString();

        addSubscribe(mDataManager.addCommentRecord(content, mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        putCommentSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterShort(mView.getAct().getApplicationContext(), e.getMessage());
                    }
                })
        );

    }

    /**
     * Posts the input text through addCommentWanxiang with the current mId, which follows any 1021
     * switch.
     */
    private void addWanxiangComment() {

        String content = mView.getInputView().getText().toString();

        addSubscribe(mDataManager.addCommentWanxiang(content, mId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        putCommentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showCenterShort(mView.getAct().getApplicationContext(), e.getMessage());
                    }
                })
        );

    }

    /**
     * Sends the collect request for mType; other types do nothing.
     */
    @Override
    public void collect() {

        switch (mType) {
            case 1000:
                speechCollect();
                break;
            case 1001:
                zhiyaCollect();
                break;
            case 1002:
                recordCollect();
                break;
            case 1004:
                wanxiangCollect();
                break;
            default:
                break;
        }
    }

    /**
     * The same request is sent to collect and to uncollect. On success the local state flips; e.g.
     * isCollect 1 shows the uncollect message, deselects the view and becomes 0. Failures leave
     * the state unchanged.
     */
    private void wanxiangCollect() {

        if (!toLogin()) {
            return;
        }


        final WanxiangCollectReq req = new WanxiangCollectReq();
        req.setWanxiang_video_id(mId);
        addSubscribe(mDataManager.collectWanxiang(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (Tools.isTrue(isCollect)) {
                            mView.getAct().showMsg("取消收藏成功");
                            mView.getCollectView().setSelected(false);
                            isCollect = 0;
                        } else {
                            mView.getAct().showMsg("收藏成功");
                            mView.getCollectView().setSelected(true);
                            isCollect = 1;
                        }
                    }
                }));
    }

    /**
     * Login is required; without a token toLogin opens the login screen and nothing is sent.
     * Success flips isCollect like the other collect calls.
     */
    private void speechCollect() {
        if (!toLogin()) {
            return;
        }

        CollectReq req = new CollectReq();
        req.setSpeech_id(mId);
        addSubscribe(mDataManager.collect(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (Tools.isTrue(isCollect)) {
                            mView.getAct().showMsg("取消收藏成功");
                            mView.getCollectView().setSelected(false);
                            isCollect = 0;
                        } else {
                            mView.getAct().showMsg("收藏成功");
                            mView.getCollectView().setSelected(true);
                            isCollect = 1;
                        }
                    }
                }));
    }

    /**
     * Same flow as the other collect calls, but sends zhiyaVideoId, the item currently shown.
     */
    private void zhiyaCollect() {

        if (!toLogin()) {
            return;
        }

        final ZhiyaCollectReq req = new ZhiyaCollectReq();
        req.setZhiya_video_id(zhiyaVideoId);
        addSubscribe(mDataManager.collectZhiya(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (Tools.isTrue(isCollect)) {
                            mView.getAct().showMsg("取消收藏成功");
                            mView.getCollectView().setSelected(false);
                            isCollect = 0;
                        } else {
                            mView.getAct().showMsg("收藏成功");
                            mView.getCollectView().setSelected(true);
                            isCollect = 1;
                        }
                    }
                }));
    }

    /**
     * Same flow, sending mId as the record id.
     */
    private void recordCollect() {

        if (!toLogin()) {
            return;
        }

        RecordCollectReq req = new RecordCollectReq();
        req.setRecord_id(mId);
        addSubscribe(mDataManager.collectRecord(req)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<Object>(mView) {
                    @Override
                    public void onNext(Object o) {
                        if (Tools.isTrue(isCollect)) {
                            mView.getAct().showMsg("取消收藏成功");
                            mView.getCollectView().setSelected(false);
                            isCollect = 0;
                        } else {
                            mView.getAct().showMsg("收藏成功");
                            mView.getCollectView().setSelected(true);
                            isCollect = 1;
                        }
                    }
                }));
    }


    /************private function****************/

    private void initView() {
        // Send requires login. Outside reply mode it posts a comment for mType. In reply mode it
        // only forwards the text on the bus with actionBean, and the comment fragments handle the
        // actual reply.
        mView.getSendView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!toLogin()) {
                    return;
                }
                if (!isReplyOther) {
                    switch (mType) {
                        case 1000:
                            addSpeechComment();
                            break;
                        case 1001:
                            addZhiyaComment();
                            break;
                        case 1002:
                            addRecordComment();
                            break;
                        case 1004:
                            addWanxiangComment();
                            break;
                        default:
                            break;
                    }
                } else if (!isReplyContent) {
                    RxBus.getDefault().post(new RxBusMessage<>(1010, mView.getInputView().getText().toString(), actionBean));
                } else {
                    RxBus.getDefault().post(new RxBusMessage<>(1013, mView.getInputView().getText().toString(), actionBean));
                }
            }
        });

        //输入内容为空时发送按钮不可点击
        mView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is selectable and clickable only while the input has text, so an
                // empty comment cannot be sent by a click.
                if (Tools.isNullOrEmpty(mView.getInputView().getText().toString())) {
                    mView.getSendView().setSelected(false);
                    mView.getSendView().setClickable(false);
                } else {
                    mView.getSendView().setSelected(true);
                    mView.getSendView().setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setDataInfo(int commentCount, int collectStatus) {
        //赞
        mView.getCollectView().setSelected(Tools.isTrue(collectStatus));

        //评论
        if (commentCount > 999) {
            // The badge caps at "999+"; e.g. 1500 shows "999+", 12 shows "12", and 0 or a negative
            // count hides it.
            mView.getCommentNumView().setText(new StringBuffer().append(999).append("+").toString());
            mView.getCommentNumView().setVisibility(View.VISIBLE);
        } else if (commentCount > 0) {
            mView.getCommentNumView().setText(String.valueOf(commentCount));
            mView.getCommentNumView().setVisibility(View.VISIBLE);
        } else {
            mView.getCommentNumView().setVisibility(View.GONE);
        }
    }

    /***************播放器相关***********************/
    private void initVideo(String shareTitle,
                           String title,
                           String content,
                           String author,
                           List<VideoijkBean> list,
                           int isCollect,
                           String speechImg,
                           String videoTime,
                           String videoId,
                           int type) {

        // The share URL is built when empty, from the type and the mId at that moment; a wanxiang
        // 1021 switch clears it so it follows the new video; e.g. type 1000 with id 42 gives HOST +
        // "wx/h5/#/speech/42".
        if (Tools.isNullOrEmpty(shareUrl)) {
            StringBuffer shareURL = new StringBuffer();
            shareURL.append(Constants.HOST);
            shareURL.append("wx/h5/#/");
            switch (mType) {
                case 1000:
                    shareURL.append("speech/");
                    break;
                case 1001:
                    shareURL.append("zhiya_detail/");

                    break;
                case 1002:
                    shareURL.append("recods/");

                    break;
                case 1004:
                    shareURL.append("wanxiang/");

                break;
                default:
                    break;
            }
            shareUrl = shareURL.append(mId).toString();
        }

        // Only wanxiang content reports through addFever, once per video id thanks to speechIds.
        if(mType == 1004 && !speechIds.contains(videoId)){
            speechIds.add(videoId);
            addFever(videoId);
        }

        // The player is created once on the top view and reused. Later calls, such as the 1021
        // switches, only reconfigure it through the setters below.
        if (player == null) {
            player = new PlayerView(mView.getAct(), mView.getTopView());
        }

        // Every call resets the player's text, sources, collect state, type and listeners, so a
        // switched video fully replaces the previous one's settings.
        player.setShareTitle(shareTitle)
                .setShareUrl(shareUrl)
                .setTitle(title)
                .setContent(content)
                .setAuthor(author)
                .hideHideTopBar(true)
                .setScaleType(0)
                .forbidTouch(false)
                .hideMenu(true)
                .setOnlyFullScreen(false)
                .hideFullscreen(false)
                .setPlaySource(list)
                .setCollection(isCollect)
                .hideCenterPlayer(false)
                .setType(type)
                .setVideoFrom(0)
                .setVideoImg(speechImg)
                .setVideoTime(videoTime)
                .setVideoId(videoId)
                .setNetWorkTypeTie(true)

                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        mView.getAct().finish();
                    }
                }).showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtil.showImg(mView.getAct(), ivThumbnail, speechImg);
                    }
                }).setCollectLisener(new PlayerView.onCollect() {
                    // Maps the player's type to a collect request: 0 speech, 1 zhiya, 2 record;
                    // any other value does nothing.
                    @Override
                    public void action(int type) {
                        switch (type) {
                            case 0:
                                speechCollect();
                                break;
                            case 1:
                                zhiyaCollect();
                                break;
                            case 2:
                                recordCollect();
                                break;
                            default:
                                break;
                        }

                    }
                }).setmDownloadListener(new PlayerView.downLoadListener() {
                    @Override
                    public void action() {
                        // The player's download button follows the same network check as the 1006
                        // message.
                        download();
                    }
                });

        // Starts in the small-screen layout, with the full-screen and large views hidden.
        player.getFullScreenProView().setVisibility(View.GONE);
        player.getPlayerView().setVisibility(View.GONE);
        player.getPlayerSmallView().setVisibility(View.VISIBLE);
        




        // If an app-wide timer is running, its finish pauses this player and clears the timer, so
        // it fires at most once.
        if (App.countDownTimerUtil != null) {
            App.countDownTimerUtil.setmOnfinshListener(new CountDownTimerUtil.OnfinshListener() {
                @Override
                public void onFinish() {
                    if (player != null) {
                        App.countDownTimerUtil = null;
                        player.pausePlay();
                    }
                }

                @Override
                public void onBeingFinish() {

                }
            });
        }


        // Plays are reported only for a logged-in user.
        if(!Tools.isNullOrEmpty(mDataManager.getToken())){
            addPlaying();
        }

    }

    /**
     * Sends the play report for mType. Type 1004 is not handled here; initVideo reports wanxiang
     * videos through addFever instead.
     */
    private void addPlaying() {

        switch (mType) {
            case 1000:
                addSpeechPlaying();
                break;
            case 1001:
                addZhiyaPlaying();
                break;
            case 1002:
                addRecordPlaying();
                break;
            default:
                break;
        }

    }


    /**
     * Returns true when a token exists. Otherwise it opens the login screen, shows the must-login
     * toast and returns false, and callers stop.
     */
    private boolean toLogin() {
        if (Tools.isNullOrEmpty(mDataManager.getToken())) {
            mView.getAct().startActivity(new Intent(mView.getAct(), LoginAct.class));
            Toast.makeText(mView.getAct(), R.string.must_login, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Starts audio for contentBean in the music service. It builds a one-track list with the saved
     * resume position, hands it to the bound service, shows the mini player and then sends the
     * PLAY intent with the track id. If the service is not bound yet, the list is not handed over
     * before the intent is sent.
     */
    public void playMusic() {
        mDataManager.setMusicFrom("net");
        mMusicList.clear();
        MusicBean bean = new MusicBean();
        MusicHistory musicHistory = musicHistoryDao.queryBuilder()
                .where(MusicHistoryDao.Properties.SongId.eq(contentBean.getId()))
                .unique();
        if (musicHistory != null) {
            // Same resume rule as the 1014 handler: 0 or a finished position restarts from 0.
            if (musicHistory.getCurrent() == 0 || musicHistory.getCurrent() == musicHistory.getDuration()) {
                bean.setCurrent(0);
            } else {
                bean.setCurrent(musicHistory.getCurrent());
            }
        } else {
            bean.setCurrent(0);
        }
        bean.setSongId(contentBean.getId());
        bean.setSongName(contentBean.getTitle());
        bean.setAuthor(contentBean.getSpeaker().getName());
        bean.setUrl(contentBean.getAudio_url());
        bean.setDuration(new Double(Double.parseDouble(contentBean.getAudio_duration()) * 1000).longValue());
        mMusicList.add(bean);
        if (mMusicServiceBinder != null)
            mMusicServiceBinder.setCurrentPlayList(mMusicList);

        showMusicView(bean);//展示播放器

        // The service is started by action, restricted to this package, and told the request came
        // from a list item click.
        Intent intent = new Intent();
        intent.setAction("PLAY");
        intent.putExtra("request_play_id", mMusicList.get(0).getSongId());
        intent.putExtra("click_item_in_list", true);
        intent.setPackage(mView.getAct().getPackageName());
        mView.getAct().startService(intent);

        App.show = true;

    }


    /*****************************音乐播放器******************************/

    private OnPlaybackStateChangeListener mOnPlaybackStateChangeListener = new OnPlaybackStateChangeListener() {
        // Each playback event is passed on to the music fragment; events that arrive before the
        // fragment exists are dropped.
        @Override
        public void onMusicPlayed() {
            if (music != null) {
                music.onMusicPlayed();
            }
        }

        @Override
        public void onMusicPaused() {
            if (music != null) {
                music.onMusicPaused();
            }
        }

        @Override
        public void onMusicStopped() {
            if (music != null) {
                music.onMusicStopped();
            }
        }

        @Override
        public void onPlayNewSong(MusicBean songBean) {
            if (music != null) {
                music.onPlayNewSong(songBean);
            }
        }

        @Override
        public void onPlayProgressUpdate(int progress) {

            if (music != null) {
                music.onPlayProgressUpdate(progress);
            }
        }
    };

    /**
     * Chooses by NetworkUtils type: for 4, 5 or 6 a dialog must be confirmed before caching; for 0
     * or 1 a toast is shown and nothing is cached; any other type caches at once.
     */
    private void download() {

        if(NetworkUtils.getNetworkType(mView.getAct().getBaseContext()) == 4
                || NetworkUtils.getNetworkType(mView.getAct().getBaseContext()) == 5
                || NetworkUtils.getNetworkType(mView.getAct().getBaseContext()) == 6){
            ChoiceDialog dialog = new ChoiceDialog(mView.getAct());
            dialog.builder()
                    .setMsg("正在使用流量,是否继续").setPositiveButton("是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoCache();
                }
            }).setNegativeButton("否", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }else if(NetworkUtils.getNetworkType(mView.getAct().getBaseContext()) == 0
                || NetworkUtils.getNetworkType(mView.getAct().getBaseContext()) == 1){
            Toast.makeText(mView.getAct(), "无网络连接", Toast.LENGTH_SHORT).show();
        }else{
            videoCache();
        }
    }

    /**
     * Starts caching the current video unless its row already reads "已缓存", which completed writes
     * when a download finishes. It picks a source URL, sets videoPath, starts a FileDownloader
     * task with a notification listener, then replaces the cache row for this content.
     */
    private void videoCache() {

        VideoCache cache = getVideoCache();
        String url = "";
        if (mType == 1000) {
            // Uses the second source when there is more than one, otherwise the first; e.g. three
            // sources give index 1. No sources leave the URL empty and stop with an error message.
            if (contentBean.getVideo_url().size() > 1) {
                url = contentBean.getVideo_url().get(1).getVideo_url();
            } else if (contentBean.getVideo_url().size() > 0) {
                url = contentBean.getVideo_url().get(0).getVideo_url();
            }
        } else if (mType == 1001
                || mType == 1002
                || mType == 1004) {
            if (contentBean.getVideo().size() > 1) {
                url = contentBean.getVideo().get(1).getVideo_url();
            } else if (contentBean.getVideo().size() > 0) {
                url = contentBean.getVideo().get(0).getVideo_url();
            }
        }
        if ((null != cache) && cache.getVideoProgress().equals("已缓存")) {
            mView.getAct().showMsg("已缓存");
        } else {
            if (TextUtils.isEmpty(url)) {
                mView.getAct().showMsg("地址出错");
                return;
            }
            mView.getAct().showMsg("开始缓存");
            videoPath = getVideoPath();
            // The task retries up to 100 times. The listener finds the cache row later by this
            // URL, so it must match the URL addVideoCache stores.
            FileDownloader.getImpl().create(url)
                    .setPath(videoPath).
                    setListener(new VideoNotificationListener(new FileDownloadNotificationHelper<>()))
                    .setAutoRetryTimes(100)
                    .start();
            addVideoCache();
        }
    }

    /**
     * Looks up the audio cache row by speech id for 1000 or by video id for 1001. Other types, or
     * no row, return null; unique() expects at most one match.
     */
    private MusicCache getMusicCache() {
        MusicCache cache = null;
        switch (mType) {
            case 1000:
                cache = musicCacheDao.queryBuilder()
                        .where(MusicCacheDao.Properties.SpeechId.eq(contentBean.getId()))
                        .unique();
                break;
            case 1001:
                cache = musicCacheDao.queryBuilder()
                        .where(MusicCacheDao.Properties.VideoId.eq(contentBean.getId()))
                        .unique();
                break;
            default:
                break;
        }
        return cache;
    }

    /**
     * Looks up the video cache row for contentBean's id in the column for mType. It returns null
     * when there is no row or for other types.
     */
    private VideoCache getVideoCache() {
        VideoCache cache = null;
        switch (mType) {
            case 1000:
                cache = videoCacheDao.queryBuilder()
                        .where(VideoCacheDao.Properties.SpeechId.eq(contentBean.getId()))
                        .unique();
                break;
            case 1001:
                cache = videoCacheDao.queryBuilder()
                        .where(VideoCacheDao.Properties.VideoId.eq(contentBean.getId()))
                        .unique();
                break;

            case 1002:
                cache = videoCacheDao.queryBuilder()
                        .where(VideoCacheDao.Properties.RecordId.eq(contentBean.getId()))
                        .unique();
                break;
            case 1004:
                cache = videoCacheDao.queryBuilder()
                        .where(VideoCacheDao.Properties.WanXiangVideoId.eq(contentBean.getId()))
                        .unique();
                break;
            default:
                break;
        }
        return cache;
    }

    /**
     * Builds the audio file path under FileDownloader's default root; e.g. speech id 42 gives
     * root/music/speech42.mp3. Types other than 1000 and 1001 give an empty path.
     */
    private String getMusicPath() {
        String path = "";
        switch (mType) {
            case 1000:
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "music" + File.separator
                        + "speech" + contentBean.getId() + ".mp3";
                break;
            case 1001:
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "music" + File.separator
                        + "zhiya" + contentBean.getId() + ".mp3";
                break;
            default:
                break;

        }
        return path;
    }

    /**
     * Builds the video file path per type; e.g. record id 7 gives root/video/record7.mp4, and
     * wanxiang id 9 gives root/video/wanxiang9.mp4. Other types give an empty path.
     */
    private String getVideoPath() {
        String path = "";
        switch (mType) {
            case 1000:
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "video" + File.separator
                        + "speech" + contentBean.getId() + ".mp4";
                break;
            case 1001:
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "video" + File.separator
                        + "zhiya" + contentBean.getId() + ".mp4";
                break;
            case 1004:
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "video" + File.separator
                        + "wanxiang" + contentBean.getId() + ".mp4";
                break;
            case 1002:
                path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "video" + File.separator
                        + "record" + contentBean.getId() + ".mp4";
                break;
            default:
                break;

        }
        return path;
    }

    /**
     * Replaces any existing row for this content with a fresh one at "已缓存0%". The download id
     * stays empty until started() fills it in.
     */
    private void addVideoCache() {
        VideoCache cache = getVideoCache();
        if (null != cache) {
            videoCacheDao.delete(cache);
        }

        VideoCache videoCache = new VideoCache();
        String url = "";
        switch (mType) {
            case 1000:
                videoCache.setType(0);
                videoCache.setSpeechId(contentBean.getId());
                videoCache.setVideoTitle(contentBean.getTitle());
                break;
            case 1001:
                videoCache.setType(1);
                videoCache.setBranchId(contentBean.getId());
                videoCache.setVideoTitle(contentBean.getEpisode_title());
                break;
            case 1002:
                videoCache.setVideoTitle(contentBean.getTitle());
                videoCache.setType(2);
                videoCache.setRecordId(contentBean.getId());
                break;
            case 1004:
                videoCache.setVideoTitle(contentBean.getTitle());
                videoCache.setType(3);
                videoCache.setWanXiangVideoId(contentBean.getId());
                break;
            default:
                break;
        }


        // Same source choice as videoCache, so the stored URL equals the task's URL that the
        // listener searches for.
        if (mType == 1000) {
            if (contentBean.getVideo_url().size() > 1) {
                url = contentBean.getVideo_url().get(1).getVideo_url();
            } else if (contentBean.getVideo_url().size() > 0) {
                url = contentBean.getVideo_url().get(0).getVideo_url();
            }
        } else if (mType == 1001
                || mType == 1002
                || mType == 1004) {
            if (contentBean.getVideo().size() > 1) {
                url = contentBean.getVideo().get(1).getVideo_url();
            } else if (contentBean.getVideo().size() > 0) {
                url = contentBean.getVideo().get(0).getVideo_url();
            }
        }

        videoCache.setDownloadId("");
        videoCache.setDownloadURL(url);
        videoCache.setVideoImg(contentBean.getVideo_cover());
        videoCache.setVideoTime(contentBean.getVideo_duration());
        videoCache.setVideoAuthor(contentBean.getSpeaker().getName());
        videoCache.setVideoAuthorID(String.valueOf(contentBean.getSpeaker().getId()));
        videoCache.setVideoPath(videoPath);
        videoCache.setVideoContent(contentBean.getTitlelanguage());
        videoCache.setVideoProgress("已缓存0%");
        videoCacheDao.insert(videoCache);
    }

    /**
     * Keeps the cache rows and the cache screens in step with a video download and drives its
     * notification. Each callback finds the row by the task's URL.
     */
    public class VideoNotificationListener extends FileDownloadNotificationListener {

        public VideoNotificationListener(FileDownloadNotificationHelper helper) {
            super(helper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {

            // The notification title is a prefix for mType followed by contentBean's title, read
            // when the notification is created.
            StringBuffer buffer = new StringBuffer();
            switch (mType) {
                case 1000:
                    buffer.append("演讲视频--");
                    break;
                case 1001:
                    buffer.append("枝桠视频--");
                    break;
                case 1002:
                    buffer.append("纪录视频--");
                    break;
                case 1004:
                    buffer.append("万象视频--");
                    break;
                default:
                    break;
            }

            buffer.append(contentBean.getTitle());

            // The description starts empty, and VideoNotificationItem.show adds the status word to
            // it.
            return new VideoNotificationItem(task.getId(), buffer.toString(), "");
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
        }

        /**
         * Saves the task id into the cache row so the 1037 pause message can find the task. A
         * missing row for this URL makes the update throw.
         */
        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
            String url = task.getUrl();
            VideoCache cache = videoCacheDao.queryBuilder()
                    .where(VideoCacheDao.Properties.DownloadURL.eq(url))
                    .unique();
            cache.setDownloadId(task.getId() + "");
            videoCacheDao.update(cache);
        }

        /**
         * Stores the total size by task id, writes the rounded percentage to the row and posts it
         * on the bus as 1016; e.g. 512 of 2048 bytes gives "已缓存25%". When both counts match it
         * also posts 1038.
         */
        @Override
        protected void progress(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            App.getInstance().getSpUtil().setVideoCacheTotalSize(task.getId() + "", totalBytes);
            NumberFormat numberFormat = NumberFormat.getInstance();
            // No decimals, so the percentage is rounded to a whole number.
            numberFormat.setMaximumFractionDigits(0);
            final String progress = "已缓存" + numberFormat.format((float) soFarBytes / totalBytes * 100) + "%";
            updateVideoCacheProgress(task.getUrl(), progress);

            UpdateLoading loading = new UpdateLoading();
            loading.setUrl(task.getUrl());
            loading.setProgress(progress);
            RxBus.getDefault().post(new RxBusMessage<UpdateLoading>(1016, loading));
            if (soFarBytes == totalBytes) {
                RxBus.getDefault().post(new RxBusMessage<Object>(1038));
            }
        }

        /**
         * Writes the final "已缓存" marker, which videoCache checks to skip a second download, and
         * posts 1016 and 1038. The two branches differ only in the toast, which needs a live
         * activity.
         */
        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (mView != null && mView.getAct() != null) {
                mView.getAct().showMsg("视频缓存完成");
                updateVideoCacheProgress(task.getUrl(), "已缓存");

                UpdateLoading loading = new UpdateLoading();
                loading.setUrl(task.getUrl());
                loading.setProgress("已缓存");
                RxBus.getDefault().post(new RxBusMessage<UpdateLoading>(1016, loading));
                RxBus.getDefault().post(new RxBusMessage<Object>(1038));
            } else {
                updateVideoCacheProgress(task.getUrl(), "已缓存");

                UpdateLoading loading = new UpdateLoading();
                loading.setUrl(task.getUrl());
                loading.setProgress("已缓存");
                RxBus.getDefault().post(new RxBusMessage<UpdateLoading>(1016, loading));
                RxBus.getDefault().post(new RxBusMessage<Object>(1038));
            }
        }

        /**
         * Stores the size and percentage like progress. The bus message is posted 200 ms later,
         * presumably so receivers see it after the pause takes effect.
         */
        @Override
        protected void paused(BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            App.getInstance().getSpUtil().setVideoCacheTotalSize(task.getId() + "", totalBytes);
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            final String progress = "已缓存" + numberFormat.format((float) soFarBytes / totalBytes * 100) + "%";
            updateVideoCacheProgress(task.getUrl(), progress);

            // This handler uses the looper of the thread running the callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    UpdateLoading loading = new UpdateLoading();
                    loading.setUrl(task.getUrl());
                    loading.setProgress(progress);
                    RxBus.getDefault().post(new RxBusMessage<UpdateLoading>(1016, loading));

                }
            }, 200);

        }

        /**
         * Called when the same task is already running or queued; it only tells the user when the
         * screen is still open.
         */
        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
            if (mView != null && mView.getAct() != null) {
                mView.getAct().showMsg("缓存列表中已存在此任务");
            }
        }

    }

    /**
     * Writes the progress text to the row whose download URL matches; with no matching row nothing
     * changes.
     */
    private void updateVideoCacheProgress(String url, String progress) {
        VideoCache cache = videoCacheDao.queryBuilder()
                .where(VideoCacheDao.Properties.DownloadURL.eq(url))
                .unique();
        if (null != cache) {
            cache.setVideoProgress(progress);
            videoCacheDao.update(cache);
        }
    }

    /**
     * Replaces the audio cache row for this content. Its title starts with a type prefix, its URL
     * is the audio URL and its path is musicPath at the time of the call.
     */
    private void addMusicCache() {
        MusicCache cache = getMusicCache();
        if (null != cache) {
            musicCacheDao.delete(cache);
        }
        StringBuffer buffer = new StringBuffer();
        MusicCache musicCache = new MusicCache();
        switch (mType) {
            case 1000:
                buffer.append("演讲：");
                musicCache.setType(0);
                musicCache.setSpeechId(contentBean.getId());
                break;
            case 1001:
                buffer.append("枝桠：");
                musicCache.setType(1);
                musicCache.setBranchId(contentBean.getId());
                break;
            default:
                break;
        }
        buffer.append(contentBean.getTitle());
        musicCache.setDownloadId("");
        musicCache.setDownloadURL(contentBean.getAudio_url());
        musicCache.setVideoImg(contentBean.getVideo_cover());
        musicCache.setVideoTime(contentBean.getVideo_duration());
        musicCache.setVideoTitle(buffer.toString());
        musicCache.setVideoAuthor(contentBean.getSpeaker().getName());
        musicCache.setVideoPath(musicPath);
        musicCache.setVideoProgress("已缓存0%");
        musicCacheDao.insert(musicCache);
    }

    /**
     * Same as updateVideoCacheProgress, but for the audio cache table.
     */
    private void updateMusicCache(String url, String progress) {
        MusicCache cache = musicCacheDao.queryBuilder()
                .where(MusicCacheDao.Properties.DownloadURL.eq(url))
                .unique();
        if (null != cache) {
            cache.setVideoProgress(progress);
            musicCacheDao.update(cache);
        }
    }


    /**
     * Called after a comment request succeeds: it closes the keyboard, clears the input and posts
     * 1036 with actionBean so the comment list can refresh.
     */
    private void putCommentSuccess() {
        mView.getAct().hideSoftKeyBoard();
        mView.getInputView().setText("");

        RxBus.getDefault().post(new RxBusMessage<>(1036, "", actionBean));

    }

    /**
     * Shown once in init; each loader hides it again in both onNext and onError.
     */
    private void showLoading() {
        mView.getViewLoading().setVisibility(View.VISIBLE);
    }

    /**
     * 音乐
     */

    private void showMusicView(MusicBean bean) {

        // The music area is sized to 16:9 of the screen width, like the portrait video.
        ViewGroup.LayoutParams layoutParams = mView.getViewMusic().getLayoutParams();
        layoutParams.width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
        layoutParams.height = SystemUtil.getScreenWidth(mView.getAct().getBaseContext()) * 9 / 16;
        mView.getViewMusic().setLayoutParams(layoutParams);

        FragmentTransaction ft = mView.getAct().getSupportFragmentManager().beginTransaction();

        // The fragment is created on first use with the binder as it is then, which can still be
        // null if the service has not connected. Later calls only show it, and the track passed
        // now is then not handed to it.
        if (music == null) {
            music = MusicFrag.getInstance(mMusicServiceBinder, bean);
            ft.add(R.id.viewMusic, music);
        } else {
            ft.show(music);
        }

        ft.commitAllowingStateLoss();
        mView.getViewMusic().setVisibility(View.VISIBLE);
    }

    /**
     * Only the container is hidden; the fragment stays attached and keeps receiving playback
     * events.
     */
    private void hideMusicView() {
        mView.getViewMusic().setVisibility(View.GONE);
    }

    /**
     * 投屏
     */

    private void showTvView(TvBean bean) {
        // Sizes the cast area to 16:9 and shows the cast fragment. The fragment is built from the
        // first TvBean only, and later calls just show it again.
        ViewGroup.LayoutParams layoutParams = mView.getViewMiracast().getLayoutParams();
        layoutParams.width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
        layoutParams.height = SystemUtil.getScreenWidth(mView.getAct().getBaseContext()) * 9 / 16;
        mView.getViewMiracast().setLayoutParams(layoutParams);

        FragmentTransaction ft = mView.getAct().getSupportFragmentManager().beginTransaction();

        if (tvFrag == null) {
            tvFrag = TvFrag.getInstance(bean);
            ft.add(R.id.viewMiracast1, tvFrag);
        } else {
            ft.show(tvFrag);
        }

        ft.commitAllowingStateLoss();
        mView.getViewMiracast().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the container and keeps the fragment.
     */
    private void hideTvView() {
        mView.getViewMiracast().setVisibility(View.GONE);
    }


    /**
     * Notification for one video download. Tapping it opens a task stack of the main screen and
     * then the cache screen. show() renders the status, percentage and progress bar.
     */
    private class VideoNotificationItem extends BaseNotificationItem {

        PendingIntent pendingIntent;
        NotificationCompat.Builder builder;

        private VideoNotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            // Overwrites the shared mNotifId, so show() always posts under the id of the most
            // recently created item.
            mNotifId = id;
            // With getActivities, the last intent is shown and the main screen sits under it, so
            // back leads to the main screen.
            Intent[] intents = new Intent[2];
            intents[0] = (new Intent(Intent.ACTION_MAIN))
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(App.getInstance(), MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intents[1] = new Intent(App.getInstance(), CacheAct.class);
            pendingIntent = PendingIntent.getActivities(App.getInstance(), 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            // From Android O, notifications need a channel. Channel "1000" is created in group
            // "1000", with no vibration or sound. Both branches build the same low-priority
            // ongoing notification on that channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) mView.getAct().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("1000", "yixi"));
                NotificationChannel channel = new NotificationChannel("1000", "download", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setGroup("1000");
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(mView.getAct().getApplicationContext(), "1000");
                builder.setOngoing(true).setPriority(NotificationCompat.PRIORITY_MIN).setContentTitle(getTitle()).setContentText(desc)
                        .setNumber(3)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.icon_logo);
            } else {
                builder = new NotificationCompat.Builder(mView.getAct().getApplicationContext(), "1000");
                builder.setOngoing(true).setPriority(NotificationCompat.PRIORITY_MIN).setContentTitle(getTitle()).setContentText(desc)
                        .setNumber(3)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.icon_logo);
            }
        }


        /**
         * Builds the status description and uses it as the ticker only when the status changed.
         * The content text becomes the percentage once the total is known; e.g. 300 of 1200 shows
         * 25%. The bar is indeterminate when isShowProgress is false.
         */
        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " pending";
                    break;
                case FileDownloadStatus.started:
                    desc += " started";
                    break;
                case FileDownloadStatus.progress:
                    desc += " progress";
                    break;
                case FileDownloadStatus.retry:
                    desc += " retry";
                    break;
                case FileDownloadStatus.error:
                    desc += " error";
                    break;
                case FileDownloadStatus.paused:
                    desc += " paused";
                    break;
                case FileDownloadStatus.completed:
                    desc += " completed";
                    break;
                case FileDownloadStatus.warn:
                    desc += " warn";
                    break;
                default:
                    break;
            }
            builder.setContentTitle(getTitle());
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            // Until the total is known, the text set in the constructor stays.
            if (getTotal() > 0) {
                builder.setContentText(numberFormat.format((float) getSofar() / getTotal() * 100) + "%");
            }

            if (statusChanged) {
                builder.setTicker(desc);
            }

            // The progress bar uses the raw byte counts as max and current values.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            // Posts under mNotifId, the shared id, not this item's own id.
            getManager().notify(mNotifId, builder.build());
        }
    }
}
