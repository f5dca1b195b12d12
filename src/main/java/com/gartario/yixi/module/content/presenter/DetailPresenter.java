/*
 * Runs a content detail screen for four kinds of content bean, and casts that content's video to a
 * TV over DLNA. init picks a type code, video id and media path from the bean. initValue then
 * builds one RecyclerView from stacked vlayout sub-adapters: description, optional episodes,
 * comments and optional recommendations. Most taps in those adapters become RxBus messages, and
 * registerRxBus routes incoming messages to reloads, replies, download state and TV controls.
 * Casting starts from a device popup: DLNAManager's connected callback creates the DLNAPlayer,
 * onConnect starts or resumes playback, and singleHandler polls the position every second while
 * other screens read cast state from static fields on App.
 */
package com.gartario.yixi.module.content.presenter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.liulishuo.filedownloader.FileDownloader;
import com.gartario.yixi.R;
import com.gartario.yixi.app.App;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.ActionBean;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ContentBean;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.gartario.yixi.model.entity.content.MediaInfo;
import com.gartario.yixi.model.entity.content.OtherWanxiangVideoBean;
import com.gartario.yixi.model.entity.content.RecomSpeechBean;
import com.gartario.yixi.model.entity.content.RecomWanxiangBean;
import com.gartario.yixi.model.entity.content.RecordDetailBean;
import com.gartario.yixi.model.entity.content.ReplyCommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentReq;
import com.gartario.yixi.model.entity.content.ReplyResultBean;
import com.gartario.yixi.model.entity.content.SpeechContentBean;
import com.gartario.yixi.model.entity.content.ThumbReq;
import com.gartario.yixi.model.entity.content.VideoBean;
import com.gartario.yixi.model.entity.content.WanxiangDetailBaseBean;
import com.gartario.yixi.model.entity.content.ZhiyaDetailBean;
import com.gartario.yixi.model.entity.music.TvBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.adapter.ContentDescAdapter;
import com.gartario.yixi.module.content.adapter.ContentEpisodeAdapter;
import com.gartario.yixi.module.content.adapter.DevicesAdapter;
import com.gartario.yixi.module.content.adapter.NewCommentBaseAdapter;
import com.gartario.yixi.module.content.adapter.RecomContentAdapter;
import com.gartario.yixi.module.content.contract.DetailContract;
import com.pelnemex.dlnasender.api.listener.DLNAControlCallback;
import com.pelnemex.dlnasender.api.listener.DLNADeviceConnectListener;
import com.gartario.yixi.module.content.listen.DLNARegistryListener;
import com.gartario.yixi.module.content.listen.DLNAStateCallback;
import com.pelnemex.dlnasender.DLNAManager;
import com.gartario.yixi.module.content.manager.DLNAPlayer;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.db.VideoCache;
import com.gartario.yixi.module.db.VideoCacheDao;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.module.music.MediaUtils;
import com.gartario.yixi.module.search.adapter.TagAdapter;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

public class DetailPresenter extends RxPresenter<DetailContract.MVPView> implements DetailContract.MVPPresenter, DLNADeviceConnectListener{
  private DataManager mDataManager;
  private ContentDescAdapter descAdapter;
  private NewCommentBaseAdapter commentAdapter;
  private RecomContentAdapter contentAdapter;
  private RecyclerView mRecycler;
  private ActionBean mAction;
  private String videoId;
  /**
   * Media type put on the cast MediaInfo. The device list ignores taps while this is 0.
   */
  private int curItemType = 2;
  /**
   * Comment total handed to the comment adapter when initValue builds it, so init must set it
   * before calling initValue.
   */
  private Integer commentCount;

  /**
   * Video sent to the TV. init first sets a default, then overwrites it when the bean carries
   * video URLs.
   */
  private String mMediaPath;

  /**
   * Content kind code set by init (1000, 1001, 1002 or 1004). It chooses the cache column in
   * videoIsCache, the target of recommendation taps, and the extra_type passed to new detail
   * screens.
   */
  private int mType;
  private ContentEpisodeAdapter episodeAdapter;
  /**
   * onLoadData uses this bean's class to choose which comment request to send.
   */
  private Object mBean;
  private String mId;

  /**
   * replyId, mIsBase and mParentPos record the comment last acted on in the comment adapter.
   * addReply and the thumb success handler read them only when their requests return.
   */
  private String replyId;
  private boolean mIsBase;
  private int mParentPos;

  //投屏
  private ListView lvAidl;
  private PopupWindow popupSelectAidl;
  private DevicesAdapter aidlAdapter; // 投影设备列表
  private View layoutDeviceEmpty;
  private View layoutDeviceFullView;

  /**
   * Null until initDlna runs from DLNAManager's connected callback, so every TV control method
   * depends on the popup having been opened once.
   */
  private DLNAPlayer mDLNAPlayer;

  /**
   * Cast description for the current content. initValue replaces it, startPlay publishes it as
   * App.tvBean, and the polling loop writes the elapsed position into it.
   */
  private TvBean tvBean = new TvBean();

  /**
   * Runs the one-second polling loop held in mRunnable; onDestroy and stopTv remove that runnable
   * from it.
   */
  private Handler mHandler = new Handler();
  private Runnable mRunnable;
  private DeviceInfo mDeviceInfo;
  private DLNARegistryListener mDLNARegistryListener;


  @Inject
  public DetailPresenter(DataManager dataManager) {
    mDataManager = dataManager;
  }

  @Override
  public void onConnect(DeviceInfo deviceInfo , int type) {
    // Only the CONNECTED event is handled; any other type is ignored.
    if (type == DLNAPlayer.CONNECTED){

      mDeviceInfo = deviceInfo;
      App.device = deviceInfo;
      // The device list redraw and cast icon changes go through runOnUiThread, because views may
      // only be touched on the UI thread.
      mView.getFrag().getActivity().runOnUiThread(() -> aidlAdapter.notifyDataSetChanged());
      // If App.tvBean already has this screen's videoId, the TV is playing this content. In that
      // case only polling and the cast icon are restored, and playback is not restarted. Another
      // video, or no cast at all, sends this screen's media through startPlay.
      if (App.tvBean != null){
        if (App.tvBean.getVideoId().equals(tvBean.getVideoId())){
          singleHandler();
          App.tv_show = true;
          App.show = false;
          mView.getFrag().getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){

              descAdapter.setImageMiracast(true);
            }
          });
        }else {
          startPlay();
        }

      } else {
        startPlay();
      }}

  }

  @Override
  public void onDisconnect(DeviceInfo deviceInfo, int code, int type) {
    // Only redraws the device list, so the adapter can show the changed connection state. Cast
    // flags and polling are left as they are.
    aidlAdapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy() {
    // Tears down in this order: the player, then the registry listener, then the polling loop. Any
    // exception from unregistering is swallowed so that the handler cleanup below still runs.
    if (mDLNAPlayer != null) {
      mDLNAPlayer.destroy();
    }
    try{
      DLNAManager.getInstance().unregisterListener(mDLNARegistryListener);
    }catch (Exception ignore){

    }

    if (mHandler != null && mRunnable != null) {
      mHandler.removeCallbacks(mRunnable);
    }
  }


  private void showPopWindow(){
    // The layout is inflated on every call, but the popup, device adapter and DLNA initialisation
    // are only created on the first call.
    View view = mView.getFrag().getLayoutInflater().inflate(R.layout.act_select_aidl,null);
    TextView textView = (TextView) view.findViewById(R.id.tv_title);
    replaceFont(textView,mView.getFrag().getContext());
    lvAidl = (ListView) view.findViewById(R.id.lvAidl);
    if(popupSelectAidl == null){
      aidlAdapter = new DevicesAdapter(mView.getFrag().getContext());
      lvAidl.setAdapter(aidlAdapter);
      layoutDeviceEmpty = (View) view.findViewById(R.id.layoutDeviceEmpty);
      layoutDeviceFullView = (View) view.findViewById(R.id.layoutDeviceFull);
      View top = view.findViewById(R.id.top_view);

      // The list swaps to the empty layout by itself while the adapter has no devices.
      lvAidl.setEmptyView(layoutDeviceEmpty);

      popupSelectAidl = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT, true);

      // DLNA start-up is tied to the first popup opening. mDLNAPlayer and the device registry
      // listener exist only after onConnected calls initDlna.
      DLNAManager.getInstance().init(mView.getFrag().getActivity(), new DLNAStateCallback() {
        @Override
        public void onConnected() {
          Log.d(TAG, "DLNAManager ,onConnected");
          initDlna();
        }

        @Override
        public void onDisconnected() {
          Log.d(TAG, "DLNAManager ,onDisconnected");
        }
      });
      // Dismissing the popup by any route reverses the background dimming that was started below.
      popupSelectAidl.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          startbgAnimation(mView.getFrag().getActivity(), false);
        }
      });


      top.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          popupSelectAidl.dismiss();
        }
      });
      popupSelectAidl.setAnimationStyle(R.style.mypopwindow_anim_style);
    }
    // Opening while the popup is already showing closes it instead, so the same action toggles it.
    if (popupSelectAidl.isShowing()) {
      popupSelectAidl.dismiss();
    } else{
      popupSelectAidl.showAtLocation(mView.getFrag().getActivity().getWindow().getDecorView(),
        Gravity.BOTTOM, 0, 0);
    }
    lvAidl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While the media type is 0, taps on devices do nothing.
        if (curItemType == 0) {
          return;
        }
        DeviceInfo aidl = aidlAdapter.getItem(position);
        if (aidl == null) {
          return;
        }

        // The result of connecting arrives later through onConnect, which then starts or resumes
        // playback.
        mDLNAPlayer.connect(aidl);
        popupSelectAidl.dismiss();

      }
    });


    // Dims the screen whenever this method runs, including the call that dismisses an open popup;
    // the dismiss listener then animates it back.
    startbgAnimation(mView.getFrag().getActivity(), true);
  }

  /**
   * 让主题背景弹出popupwindow的时候产生动画
   */
  private static void startbgAnimation(Activity activity, boolean bBack) {
    // Animates the window alpha over 200 ms. With bBack true it fades from 1.0 to 0.8 to dim
    // behind the popup; with false the bounds swap and it fades 0.8 back to 1.0.
    float start = 1.0f;
    float end = 0.8f;
    if (!bBack) {
      float tmp = start;
      start = end;
      end = tmp;
    }
    final WindowManager.LayoutParams params = activity.getWindow()
      .getAttributes();
    ValueAnimator animator = ValueAnimator.ofFloat(start, end);
    animator.setDuration(200);
    animator.setRepeatCount(0);
    // Each frame writes the new alpha back to the window, since changing the params object alone
    // does not take effect.
    animator.addUpdateListener(animation -> {
      params.alpha = (Float) animation.getAnimatedValue();
      activity.getWindow().setAttributes(params);
    });
    animator.start();

  }


  /**
   * Sends the current media to the connected device, marks this content as casting in the App
   * flags, and starts position polling.
   */
  private void startPlay() {
    final String mPath = mMediaPath;
    tvBean.setUrl(mPath);
    MediaInfo mediaInfo = new MediaInfo();
    if (!TextUtils.isEmpty(mPath)) {
      // The media id is the path's bytes in Base64 with NO_WRAP, giving a single-line id. An empty
      // path leaves both the id and the URI unset.
      final String mediaID = Base64.encodeToString(mPath.getBytes(), Base64.NO_WRAP);
      mediaInfo.setMediaId(mediaID);
      mediaInfo.setUri(mPath);
    }
    mediaInfo.setMediaName(tvBean.getTitle());
    mediaInfo.setMediaType(curItemType);

    // Publishing tvBean on App lets a later onConnect for the same videoId resume polling instead
    // of starting the video again.
    App.tvBean = tvBean;
    App.tv_show = true;
    App.show = false;
    mView.getFrag().getActivity().runOnUiThread(new Runnable(){
      @Override
      public void run(){
        descAdapter.setImageMiracast(true);
      }
    });
    mDLNAPlayer.setDataSource(mediaInfo);
    // Callback bodies are empty, so a failed start is not reported; polling starts regardless.
    mDLNAPlayer.start(new DLNAControlCallback() {
      @Override
      public void onSuccess(ActionInvocation invocation) {
      }

      @Override
      public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
      }

      @Override
      public void onReceived(ActionInvocation invocation, Object... args) {

      }
    });
    singleHandler();
  }

  /**
   * Posts tvBean under 1046, then restarts the polling loop. The first poll runs one second after
   * this call.
   */
  public void singleHandler(){

    RxBus.getDefault().post(new RxBusMessage<TvBean>(1046, tvBean));

    if (mRunnable != null) {
      mHandler.removeCallbacks(mRunnable);
    }
    mRunnable = new Runnable() {
      @Override
      public void run() {
        // Each tick asks the device for its position. The reply updates tvBean and posts it under
        // 1047.
        mDLNAPlayer.getPositionInfo(new DLNAControlCallback() {
          @Override
          public void onReceived(ActionInvocation invocation, Object... args) {
            for (Object obj : args) {
              PositionInfo positionInfo = (PositionInfo) obj;
              // Posts 1048 when the elapsed time is non-zero and exactly three seconds short of
              // the track length; registerRxBus routes 1048 to stopTv. With a 120 s track this
              // happens only on the poll that reports 117 s, so a poll that skips that second does
              // not trigger it.
              if (positionInfo.getTrackElapsedSeconds() != 0 && positionInfo.getTrackElapsedSeconds() == positionInfo.getTrackDurationSeconds()-3){
                RxBus.getDefault().post(new RxBusMessage(1048));
              }
              // Each reported PositionInfo overwrites the current position, so when several arrive
              // the last one wins.
              tvBean.setCurrent(positionInfo.getTrackElapsedSeconds());
            }
            // Progress is only broadcast when initValue could read a duration from the bean's
            // audio_duration; otherwise the duration stays 0 and nothing is posted.
            if (tvBean.getDuration() != 0){

              RxBus.getDefault().post(new RxBusMessage<TvBean>(1047, tvBean));
            }
          }

          @Override
          public void onSuccess(ActionInvocation invocation) {

          }

          @Override
          public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
          }
        });
        // The runnable reposts itself, so polling goes on until stopTv or onDestroy removes
        // mRunnable. A second call to singleHandler removes the previous loop before starting a
        // new one.
        mHandler.postDelayed(this, 1000);
      }
    };
    mHandler.postDelayed(mRunnable, 1000);
  }




  /*** ----------------------add device   ,add device------------------ ***/


  private void initDlna() {
    // Runs from DLNAManager's connected callback. It creates the player with this presenter as its
    // connect listener, then starts listening for devices.
    mDLNAPlayer = new DLNAPlayer(mView.getFrag().getContext());
    mDLNAPlayer.setConnectListener(this);
    mDLNARegistryListener =
      new DLNARegistryListener(mView.getFrag().getActivity().getApplicationContext()) {
        @Override
        public void onDeviceChanged(List<DeviceInfo> deviceInfos) {
          // Each callback replaces the whole list. Only a non-empty list switches the layouts; an
          // empty one just clears the adapter and lets the list's empty view appear.
          aidlAdapter.clear();
          aidlAdapter.addAll(deviceInfos);
          if (deviceInfos.size() > 0) {
            layoutDeviceFullView.setVisibility(View.VISIBLE);
            layoutDeviceEmpty.setVisibility(View.GONE);
          }
        }
      };
    DLNAManager.getInstance().registerListener(mDLNARegistryListener);
  }

  /**
   * Stops playback on the TV, resets the cast icon and App flags, and ends polling. It is reached
   * through message 1048, which the polling loop also posts near the end of a track.
   */
  private void stopTv() {
    mDLNAPlayer.stop(new DLNAControlCallback() {
      @Override
      public void onSuccess(ActionInvocation invocation) {


      }

      @Override
      public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {

      }

      @Override
      public void onReceived(ActionInvocation invocation, Object... args) {


      }
    });
    mView.getFrag().getActivity().runOnUiThread(new Runnable(){
      @Override
      public void run(){

        descAdapter.setImageMiracast(false);
      }
    });

    // Clearing App.tvBean means the next onConnect will start playback again rather than resume.
    App.tvBean = null;
    App.tv_show = false;
    if (mRunnable != null) {
      mHandler.removeCallbacks(mRunnable);
    }
  }

  /**
   * Pauses on the TV only; App.tv_show and polling are left unchanged.
   */
  private void pauseTv() {
    mDLNAPlayer.pause(new DLNAControlCallback() {
      @Override
      public void onSuccess(ActionInvocation invocation) {
      }

      @Override
      public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
      }

      @Override
      public void onReceived(ActionInvocation invocation, Object... args) {
      }
    });
  }

  private void playTv() {
    mDLNAPlayer.play(new DLNAControlCallback() {
      @Override
      public void onSuccess(ActionInvocation invocation) {
      }

      @Override
      public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
      }

      @Override
      public void onReceived(ActionInvocation invocation, Object... args) {
      }
    });
    // tv_show is set straight after the request is sent, without waiting for the device's reply.
    App.tv_show = true;
  }

  private void changeProgress(String value){
    // The value is a number as text; MediaUtils.formatTimeAll turns it into the time string passed
    // to seekTo. Text that is not a whole number makes Long.valueOf throw a NumberFormatException.
    String time = MediaUtils.formatTimeAll(Long.valueOf(value));
    mDLNAPlayer.seekTo(time, new DLNAControlCallback() {
      @Override
      public void onSuccess(ActionInvocation invocation) {
      }

      @Override
      public void onFailure(ActionInvocation invocation, int errorCode, String errorMsg) {
      }

      @Override
      public void onReceived(ActionInvocation invocation, Object... args) {

      }
    });
  }


  @Override
  public void onLoadData() {
    // Reloads comments with the request that matches the bean's class. A bean of any other class
    // loads nothing.
    if (mBean instanceof ContentBean){
      getSpeechComments();
    } else if (mBean instanceof ZhiyaDetailBean){
      getZhiYaComments();
    } else if (mBean instanceof RecordDetailBean){
      getRecordComments();
    } else if (mBean instanceof WanxiangDetailBaseBean){
      getWanxiangComments();
    }
  }

  @Override
  public void init(Object bean, String id) {
    mRecycler = mView.getRecyclerView();
    mAction = new ActionBean();
    mAction.setId(id);
    mId = id;
    mBean = bean;
    //默认视频地址
    mMediaPath = "http://cdn.media.example/1577169637945.mp4";
    if (bean instanceof ContentBean){
      mType = 1000;
      ContentBean speechBean = (ContentBean) bean;
      videoId = speechBean.getSpeech().getId();
      initValue(speechBean.getSpeech(), null, speechBean.getRecommend_speeches());
      commentCount = speechBean.getComment_count();
      // Comments are fetched only after initValue, because their success handler writes into
      // commentAdapter, which initValue creates.
      getSpeechComments();
      List<VideoBean> videoBeans = speechBean.getSpeech().getVideo_url();
      // Media path choice, used by all four branches: one video is taken as is. With several, the
      // first of type 2 is taken, so [type 1, type 2] gives the second; if none has type 2, the
      // default path stays.
      if (videoBeans != null && videoBeans.size() > 0) {
        if (videoBeans.size() != 1){
          for (VideoBean video : videoBeans){
            if (video.getType() == 2){
              mMediaPath = video.getVideo_url();
              break;
            }
          }
        } else {
          mMediaPath = videoBeans.get(0).getVideo_url();
        }
      }

    } else if (bean instanceof ZhiyaDetailBean) {
      mType = 1001;
      ZhiyaDetailBean zhiyaBean = (ZhiyaDetailBean) bean;
      // Zhiya content uses the first item as the current video and passes the whole item list as
      // its episodes.
      videoId = zhiyaBean.getItems().get(0).getId();
      commentCount = zhiyaBean.getItems().get(0).getComment_count();
      initValue(zhiyaBean.getItems().get(0), zhiyaBean.getItems(), zhiyaBean.getRecommend_zhiya_lists());
      getZhiYaComments();
      List<VideoBean> videoBeans = zhiyaBean.getItems().get(0).getVideo_url();
      if (videoBeans != null && videoBeans.size() > 0) {
        if (videoBeans.size() != 1){
          for (VideoBean video : videoBeans){
            if (video.getType() == 2){
              mMediaPath = video.getVideo_url();
              break;
            }
          }
        } else {
          mMediaPath = videoBeans.get(0).getVideo_url();
        }
      }

    } else if (bean instanceof RecordDetailBean){
      mType = 1002;
      RecordDetailBean recordBean = (RecordDetailBean) bean;
      videoId = recordBean.getRecord().getId();
      commentCount = recordBean.getRecord().getComment_count();
      initValue(recordBean.getRecord(), null, recordBean.getRecommend_lists());
      getRecordComments();
      List<VideoBean> videoBeans = recordBean.getRecord().getVideo_url();
      if (videoBeans != null && videoBeans.size() > 0) {
        if (videoBeans.size() != 1){
          for (VideoBean video : videoBeans){
            if (video.getType() == 2){
              mMediaPath = video.getVideo_url();
              break;
            }
          }
        } else {
          mMediaPath = videoBeans.get(0).getVideo_url();
        }
      }

    } else if (bean instanceof WanxiangDetailBaseBean){

      mType = 1004;

      WanxiangDetailBaseBean wanxiangDetailBaseBean = (WanxiangDetailBaseBean) bean;
      // Wanxiang data is copied field by field into a SpeechContentBean, so it can go through the
      // same initValue and adapters as the other kinds.
      videoId = String.valueOf(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getId());


      SpeechContentBean speechContentBean = new SpeechContentBean();
      speechContentBean.setPlay_count(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getPlay_count());
      speechContentBean.setVideo_duration(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_duration());
      speechContentBean.setDraft(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getDraft());
      speechContentBean.setVideo_url(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct());
      speechContentBean.setAudio_duration(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getAudio_duration());
      speechContentBean.setAudio_url(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getAudio_url());

      speechContentBean.setComment_count(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getComment_size());
      speechContentBean.setVideo(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getVideo_distinct());
      speechContentBean.setEpisode(String.valueOf(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()));
      speechContentBean.setId(String.valueOf(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getId()));

      speechContentBean.setTitlelanguage(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitlelanguage());

      speechContentBean.setCreated(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCreated());

      // The title gets the lesson prefix; for example, episode 3 titled "X" becomes "第3课：X".
      speechContentBean.setTitle("第"+wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getEpisode()+"课："+ wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getTitle());


      speechContentBean.setVideo_cover(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getCover());
      speechContentBean.setSpeaker(wanxiangDetailBaseBean.getWanxiang_speaker().getSpeaker());
      speechContentBean.setIs_collect(wanxiangDetailBaseBean.getWanxiang_speaker().getWanxiang_chapter().getIs_collect());
      commentCount = speechContentBean.getComment_count();


      ArrayList<SpeechContentBean> items = new ArrayList<>();


      // The current chapter is turned into an entry and inserted at the front of the bean's own
      // other_videos list, so the episode list also contains it.
      OtherWanxiangVideoBean recodeVideoBean = new OtherWanxiangVideoBean();
      recodeVideoBean.setId(Integer.valueOf(speechContentBean.getId()));
      recodeVideoBean.setVideo_cover(speechContentBean.getVideo_cover());
      recodeVideoBean.setTitle(speechContentBean.getTitle());
      recodeVideoBean.setEpisode(Integer.valueOf(speechContentBean.getEpisode()));

      wanxiangDetailBaseBean.getWanxiang_speaker().getOther_videos().add(0, recodeVideoBean);

      // List.sort needs API 24, so from N on the episodes are ordered by number. Below that, the
      // current chapter stays first, followed by the server's order.
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
        wanxiangDetailBaseBean.getWanxiang_speaker().getOther_videos().sort((t1, t2) ->
          Integer.compare(Integer.valueOf(t1.getEpisode()), Integer.valueOf(t2.getEpisode())));
      }

      for (OtherWanxiangVideoBean otherWanxiangVideoBean : wanxiangDetailBaseBean.getWanxiang_speaker().getOther_videos()){

        SpeechContentBean detailModel = new SpeechContentBean();
        detailModel.setId(String.valueOf(otherWanxiangVideoBean.getId()));
        detailModel.setVideo_cover(String.valueOf(otherWanxiangVideoBean.getVideo_cover()));
        // The episode label uses a spaced form, e.g. "第 3 课", separate from the title.
        detailModel.setEpisode("第 "+otherWanxiangVideoBean.getEpisode()+" 课");

        // The current chapter's entry keeps its raw title, which already has the "第N课："
        // prefix. Every other entry gets that prefix.
        if (otherWanxiangVideoBean == recodeVideoBean){
          detailModel.setTitle(otherWanxiangVideoBean.getTitle());
        }
        else {
          detailModel.setTitle("第"+otherWanxiangVideoBean.getEpisode()+"课：" +otherWanxiangVideoBean.getTitle());
        }

        items.add(detailModel);
      }


      // Recommendations are mapped to RecomSpeechBean, with the item name becoming the title, so
      // RecomContentAdapter can show them.
      List<RecomSpeechBean> recomSpeechBeans = new ArrayList<>();

      for (RecomWanxiangBean recomWanxiangBean : wanxiangDetailBaseBean.getWanxiang_speaker().getRecommend_wanxiang_lists()){

        RecomSpeechBean recomSpeechBean = new RecomSpeechBean();
        recomSpeechBean.setId(String.valueOf(recomWanxiangBean.getId()));
        recomSpeechBean.setVideo_cover(String.valueOf(recomWanxiangBean.getVideo_cover()));
        recomSpeechBean.setPlay_count(recomWanxiangBean.getPlay_count());
        recomSpeechBean.setSpeaker(recomWanxiangBean.getSpeaker());
        recomSpeechBean.setTitle(recomWanxiangBean.getName());
        recomSpeechBeans.add(recomSpeechBean);
      }

      initValue(speechContentBean, items, recomSpeechBeans);

      getWanxiangComments();

      List<VideoBean> videoBeans = speechContentBean.getVideo_url();
      if (videoBeans != null && videoBeans.size() > 0) {
        if (videoBeans.size() != 1){
          for (VideoBean video : videoBeans){
            if (video.getType() == 2){
              mMediaPath = video.getVideo_url();
              break;
            }
          }
        } else {
          mMediaPath = videoBeans.get(0).getVideo_url();
        }
      }
    }


    // Subscribes to RxBus after init, so messages are handled only once the adapters exist.
    registerRxBus();
  }



  @Override
  public void onHiddenChanged() {
    // Refreshes the download icon when the screen is shown again, since a download may have
    // finished or been removed meanwhile.
    if (descAdapter != null) {
      if (!Tools.isNullOrEmpty(videoId)) {
        descAdapter.setDownloadState(videoIsCache(videoId));
      }
    }
  }

  private void initValue(SpeechContentBean bean, List<SpeechContentBean> items, List<RecomSpeechBean> recomSpeechBeans){
    // Replaces the layout manager, view pool and adapter on each call, so a second init rebuilds
    // the whole list.
    final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mView.getFrag().getContext());
    mRecycler.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    mRecycler.setRecycledViewPool(viewPool);
    // Keeps up to 10 recycled views of view type 0.
    viewPool.setMaxRecycledViews(0, 10);
    // The DelegateAdapter shows its sub-adapters one after another in the order they are added to
    // the list.
    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    // A fresh TvBean is made for each build, so the one published to App by an earlier cast is not
    // modified.
    tvBean = new TvBean();
    tvBean.setVideoId(videoId);
    // The cast title falls back to the episode title when the title is empty.
    if (Tools.isNullOrEmpty(bean.getTitle())){
      tvBean.setTitle(bean.getEpisode_title());
    }else {

      tvBean.setTitle(bean.getTitle());
    }

    tvBean.setSourceType(mType);
    // audio_duration is parsed as a decimal and truncated, so "125.7" gives 125. Text that is not
    // a number makes parseDouble throw.
    if (!Tools.isNullOrEmpty(bean.getAudio_duration())){
      tvBean.setDuration(new Double(Double.parseDouble(bean.getAudio_duration())).longValue());
    }

    // The four listeners, in order, handle a 1003 message, audio playback, download toggling and
    // casting.
    descAdapter = new ContentDescAdapter(mView.getFrag(), bean, items, new ActionListener() {
      @Override
      public void action() {
        RxBus.getDefault().post(new RxBusMessage<ActionBean>(1003, "", mAction));
      }
    }, new ActionListener() {
      @Override
      public void action() {
        // Audio playback is only requested when both the audio URL and its duration are present.
        if (Tools.isNullOrEmpty(bean.getAudio_url()) || Tools.isNullOrEmpty(bean.getAudio_duration())) {
          return;
        }

       RxBus.getDefault().post(new RxBusMessage<ActionBean>(1014, "", mAction));
      }
    }, new ActionListener() {
      @Override
      public void action() {
        // Toggles by current cache state: a finished download flips the icon off and posts 1037;
        // otherwise the icon goes on and 1006 is posted.
        if (videoIsCache(videoId)) {
          descAdapter.setDownloadState(false);
          RxBus.getDefault().post(new RxBusMessage<ActionBean>(1037, "", mAction));
        } else {
          descAdapter.setDownloadState(true);
          RxBus.getDefault().post(new RxBusMessage<ActionBean>(1006, "", mAction));
        }
      }
    }, new ActionListener() {
      @Override
      public void action() {

        // Casting is only offered inside ContentDetailAct. Without permission it asks for it, and
        // the user must tap again afterwards.
        if (mView.getFrag().getActivity() instanceof ContentDetailAct){

          ContentDetailAct act = (ContentDetailAct) mView.getFrag().getActivity();
          if (act.checkPermission()){
            // While already casting, the tap does nothing, so no second device can be chosen until
            // the cast is stopped.
            if (!descAdapter.getMiracastState()){

              showPopWindow();
            }
          } else {
            act.applyPermission();
          }
        }

      }
    }, mType, videoIsCache(videoId));
    adapters.add(descAdapter);
    // Marks the episode whose id matches the current bean as checked (1) and all others 0. The id
    // is compared as text, so a numeric id 7 matches "7".
    if (items != null && !items.isEmpty()) {
      for (SpeechContentBean item : items) {
        if (String.valueOf(item.getId()).equals(bean.getId())) {
          item.setIs_check(1);
        } else {
          item.setIs_check(0);
        }
      }
      episodeAdapter = new ContentEpisodeAdapter(mView.getFrag(), items, new ActionValueListener() {
        @Override
        public void action(int pos) {
          // Zhiya content also switches the description to the tapped episode here. Every kind
          // posts 1021 with the position as text.
          if (mType == 1001) {
            descAdapter.setDatas(pos);
          }
          RxBus.getDefault().post(new RxBusMessage<ActionBean>(1021, String.valueOf(pos), mAction));
        }
      });
      adapters.add(episodeAdapter);
    }
    // The comment adapter starts with no items. The comment request started by init fills it when
    // it returns.
    commentAdapter = new NewCommentBaseAdapter(mView.getFrag(), null, commentCount, new ActionValueListener() {
      @Override
      public void action(int pos) {
        RxBus.getDefault().post(new RxBusMessage<ActionBean>(1005, commentAdapter.getItem(pos).getId(), mAction));
      }
    }, new ActionCollectListener() {
      @Override
      public void action(int pos) {
        // mParentPos is saved before the request so the success handler can find the row to
        // update.
        mParentPos = pos;
        thumbComment(commentAdapter.getItem(pos).getId(),
         Tools.isTrue(commentAdapter.getItem(pos).getIs_thumb()));
      }
    }, new ActionValueStrListener() {
      @Override
      public void action(int pos, String id, boolean isBase) {
        replyId = id;
        mParentPos = pos;
        mIsBase = isBase;
        // For a top-level comment, the reply target name is its author's nickname. For a nested
        // reply, getName looks up the nickname among that comment's replies.
        if (isBase) {
          RxBus.getDefault().post(new RxBusMessage<ActionBean>(1009, commentAdapter.getItem(pos).getUser().getNickname(), mAction));
        } else {
          RxBus.getDefault().post(new RxBusMessage<ActionBean>(1009,
            getName(commentAdapter.getItem(mParentPos).getReply_comments(), replyId), mAction));
        }
      }
    }, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RxBus.getDefault().post(new RxBusMessage<ActionBean>(1044));
      }
    }, new ActionCollectListener() {
      @Override
      public void action(int pos) {
        mParentPos = pos;
        topComment(commentAdapter.getItem(pos).getId(), commentAdapter.getItem(pos).getIs_top());
      }
    }, false);
    adapters.add(commentAdapter);
    // A header row from TagAdapter goes above the recommendations, and both are added only when
    // there are recommendations.
    if (recomSpeechBeans != null && !recomSpeechBeans.isEmpty()) {
      adapters.add(new TagAdapter(mView.getFrag().getContext(), R.layout.item_recom_content, null, null, true));
      contentAdapter = new RecomContentAdapter(mView.getFrag(), recomSpeechBeans, new ActionValueListener() {
        @Override
        public void action(int pos) {
          // Wanxiang recommendations open the member detail screen; every other kind opens another
          // ContentDetailAct.
          if (1004  == mType){
            Intent intent = new Intent(mView.getFrag().getActivity(), NewMemberDetailAct.class);
            intent.putExtra("extra_id", contentAdapter.getItem(pos).getId());
            mView.getFrag().getActivity().startActivity(intent);
          }else {
            toActivity(contentAdapter.getItem(pos).getId());
          }
        }
      }, mType);
      adapters.add(contentAdapter);
    }
    delegateAdapter.setAdapters(adapters);
    mRecycler.setAdapter(delegateAdapter);
  }

  private void toActivity(String id) {
    // Opens another detail screen with the given id and this screen's type code.
    mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), ContentDetailAct.class)
      .putExtra("extra_id", id)
      .putExtra("extra_type", mType));
  }

  private void replaceFont(TextView textView, Context context) {
    // Loads the typeface from assets on every call.
    Typeface faceMedium = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
    textView.setTypeface(faceMedium);
    textView.setIncludeFontPadding(false);
  }

  private boolean videoIsCache(String videoId) {
    // Looks up the cache row by the column for this content kind. An unknown mType finds nothing
    // and returns false.
    VideoCacheDao cacheDao = App.getInstance().getDaoSession().getVideoCacheDao();
    VideoCache cache = null;
    switch (mType) {
      case 1000:
        cache = cacheDao.queryBuilder().where(VideoCacheDao.Properties.SpeechId.eq(videoId)).unique();
        break;
      case 1001:
        cache = cacheDao.queryBuilder().where(VideoCacheDao.Properties.VideoId.eq(videoId)).unique();
        break;
      case 1002:
        cache = cacheDao.queryBuilder().where(VideoCacheDao.Properties.RecordId.eq(videoId)).unique();
        break;
      case 1004:
        cache = cacheDao.queryBuilder().where(VideoCacheDao.Properties.WanXiangVideoId.eq(videoId)).unique();
        break;
      default:
    }

    // Without a cache row the video counts as not downloaded.
    if (cache == null) {
      return false;
    }
    // The stored download id is parsed as an int. The video counts as cached only when
    // FileDownloader reports status 3 for that id.
    return FileDownloader.getImpl().getStatusIgnoreCompleted(Integer.parseInt(cache.getDownloadId())) == 3;
  }

  @Override
  public void registerRxBus() {
    addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
      @SuppressWarnings("unchecked")
      @Override
      public void accept(RxBusMessage data) {
        // Codes not listed here are ignored. 1049 opens the device popup, and 1050, 1051, 1048 and
        // 1052 drive the TV.
        switch (data.getRxBizCode()) {
          case 1036 :
            onLoadData();
            break;
          case 1010 :
            addReply(data.getSimpleSourceStr());
            break;
          case 1038 :
            if (descAdapter != null) {
              descAdapter.setDownloadState(false);
            }
            break;
          case 1049:
            showPopWindow();
            break;
            //暂停
          case 1050:
            pauseTv();
            break;
            //播放
          case 1051:
            playTv();
            break;
            //停止
          case 1048:
            stopTv();
            break;
            //进度条拖动
          case 1052:
            String value = (String) data.getSimpleSourceStr();
            changeProgress(value);
            break;
        }
      }
    });
  }

  @Override
  public void updateAdapter(Object o, String id) {
    // Rebuilds everything through init, with the new bean and id.
    init(o,id);
  }

  public void getWanxiangComments() {
    // All four comment requests share the first two arguments and differ only in which slot holds
    // mId. Wanxiang uses the last slot, speech the third, zhiya the fourth and record the fifth.
    addSubscribe(mDataManager.getComments(1,3, "", "",  "" , mId ).compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResult())
      .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
        @Override
        public void onNext(BaseList<CommentBean> baseList) {
          // Replaces the adapter's comments and total with the server's result.
          commentAdapter.setNewData(baseList.getItems(), baseList.getTotal());
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
        }
      }));
  }


  public void getSpeechComments() {
    addSubscribe(mDataManager.getComments(1, 3, mId, "", "", "").compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleResult())
            .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
              @Override
              public void onNext(BaseList<CommentBean> baseList) {
                commentAdapter.setNewData(baseList.getItems(), baseList.getTotal());
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
              }
            }));
  }

  public void getZhiYaComments() {
    addSubscribe(mDataManager.getComments(1, 3, "", mId, "", "").compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleResult())
            .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
              @Override
              public void onNext(BaseList<CommentBean> baseList) {
                commentAdapter.setNewData(baseList.getItems(), baseList.getTotal());
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
              }
            }));
  }

  public void getRecordComments() {
    addSubscribe(mDataManager.getComments(1, 3, "", "", mId, "").compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleResult())
            .subscribeWith(new CommonSubscriber<BaseList<CommentBean>>(mView) {
              @Override
              public void onNext(BaseList<CommentBean> baseList) {
                commentAdapter.setNewData(baseList.getItems(), baseList.getTotal());
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
              }
            }));
  }

  public void thumbComment(String id, boolean isTrue) {
    // Users who are not logged in are sent to login, and no request is made.
    if (!toLogin()) {
      return;
    }
    ThumbReq req = new ThumbReq();
    req.setComment_id(id);
    addSubscribe(mDataManager.thumbComment(req).compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResult())
      .subscribeWith(new CommonSubscriber<Object>(mView) {
        @Override
        public void onNext(Object o) {
          // Updates the row locally instead of reloading. A null like count counts as 0, and the
          // sign comes from the state before the tap: 5 likes, not liked, gives 6 and is_thumb 1;
          // liked gives 4 and is_thumb 0.
          CommentBean commentBean = commentAdapter.getItem(mParentPos);
          int count = 0;
          if (commentBean.getLike_count() != null){
            count = commentBean.getLike_count();
          }

          if (!isTrue) {
            count++;
          } else {
            count--;
          }
          commentBean.setLike_count(count);
          if (isTrue) {
            commentBean.setIs_thumb(0);
          } else {
            commentBean.setIs_thumb(1);
          }
          commentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
        }
      }));
  }

  public void topComment(String id, boolean isTrue) {
    // Unlike thumbComment, this does not check login first.
    addSubscribe(mDataManager.topComment(id).compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResult())
      .subscribeWith(new CommonSubscriber<Object>(mView) {
        @Override
        public void onNext(Object o) {
          // isTrue is the comment's state before the request, so true shows the message for
          // removing the pick and false the message for adding it.
          if (isTrue) {
            ToastUtil.showShort(mView.getFrag().getContext(), "取消精选成功");
          } else {
            ToastUtil.showShort(mView.getFrag().getContext(), "精选成功");
          }

          // Reloads the comments from the server so the new order is shown.
          onLoadData();

        }

        @Override
        public void onError(Throwable t) {
          super.onError(t);
          //精选失败
          ToastUtil.showShort(mView.getFrag().getContext(), t.getMessage());
        }
      }));
  }

  private boolean toLogin() {
    // An empty token counts as logged out: the login screen opens with a toast, and the caller
    // gets false.
    if (Tools.isNullOrEmpty(mDataManager.getToken())) {
      mView.getFrag().getActivity().startActivity(new Intent(mView.getFrag().getActivity(), LoginAct.class));
      Toast.makeText(mView.getFrag().getActivity(), R.string.must_login, Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  public void addReply(String content) {
    // Replies to the comment id saved by the last reply action in the comment adapter.
    ReplyCommentReq req = new ReplyCommentReq();
    req.setComment_id(replyId);
    req.setContent(content);
    addSubscribe(mDataManager.addReply(req).compose(RxUtil.rxSchedulerHelper())
      .compose(RxUtil.handleResult())
      .subscribeWith(new CommonSubscriber<ReplyResultBean>(mView) {
        @Override
        public void onNext(ReplyResultBean resultBean) {
          // On success it posts 1011, then reloads the comments so the new reply shows.
          RxBus.getDefault().post(new RxBusMessage<ActionBean>(1011, "", mAction));
          onLoadData();

        }

        @Override
        public void onError(Throwable t) {
          // Errors only show the message as a centred toast; the base subscriber's error handling
          // is not called here.
          ToastUtil.showCenterShort(mView.getFrag().getContext(), t.getMessage());
        }
      }));
  }

  /**
   * Returns the nickname of the reply with this id, or an empty string when the list is null or
   * empty or holds no such reply.
   */
  private String getName(List<ReplyCommentBean> replies, String id) {
    if (replies != null && !replies.isEmpty()) {
      for (ReplyCommentBean replyCommentBean : replies) {
        if (id.equals(replyCommentBean.getId())) {
          return replyCommentBean.getNickname();
        }
      }
    }
    return "";
  }


}
