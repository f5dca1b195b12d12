package com.selderia.module_home.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.utils.ResUtils;
import com.selderia.module_home.dialog.DownloadInfoDialog;
import com.selderia.module_home.utils.YixiDownloadUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.dao.VideoPlayHistoryDao;
import com.jalromex.library_db.entity.VideoDownloadEntity;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_ac.BaseLandAc;
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VplayerHomeAc extends BaseLandAc {

    private static String TAG = "yixiAndroid:VplayerHomeAc";
    private static int HASSEE_NEED = 1;

    private int video_type = 0;
    private int video_id = 0;
    private int album_id = 0;
    private int wanxiang_id = 0;
    private int child_id = 0;
    private int episode = 0;
    private int child_index = 0;

    ConstraintLayout player_lock;
    TextView ivDownload;
    private Context mContext;
    // 下载列表
    List<VideoDownloadEntity> arrayListDownload = new ArrayList<>();
    private ApiPlayDetailEntity mApiPlayDetailEntity = null;
    private ApiPlayDetailEntity.BaseItemsBean mBaseItemsBean = null;
    private ApiPlayDetailEntity.WanxiangPlayAuthItemBean mWanxiangPlayAuthItemBean = null;
    private int hasSeeStatus = HASSEE_NORMAL;
    // 记录当前集数，如果不同，统计播放数据
    int playcount_video_type = 0;
    int playcount_video_id = 0;
    int playcount_wx_count = 0;// 万象 多次播放后再开启
    boolean playcount_hasRecord = false;
    private VideoPlayHistoryEntity lastSaveEntity = null;

    /**
     * Marks the current item as watched once, and only when both times are non-zero, the lock
     * overlay is hidden and the server has not already flagged it as looked.
     */
    private void saveHasSeeInfo(long play_time, long total_time) {
        if (play_time == 0 || total_time == 0) return;
        if (mBaseItemsBean == null) return;
        if (player_lock.getVisibility() == View.VISIBLE) return;
        // Marks as seen only within the last 30 seconds, e.g. total 600000 ms and play 575000 ms
        // gives 25000, which passes.
        if (total_time - play_time > 30 * 1000) return;
        if (mBaseItemsBean.getIs_looked() == 1) return;
        // hasSeeStatus guards against calling setHasSee repeatedly while progress keeps arriving
        // near the end.
        if (hasSeeStatus == HASSEE_NEED) return;

        hasSeeStatus = HASSEE_NEED;
        setHasSee();
    }

    /**
     * Called with playback progress; both times must be non-zero and the lock overlay hidden
     * before anything is counted.
     */
    private void saveVideoPlayCount(long play_time, long total_time) {
        if (play_time == 0 || total_time == 0) return;
        if (mBaseItemsBean == null) return;
        if (player_lock.getVisibility() == View.VISIBLE) return;

        // For video_type 7 a play count is sent only after the same video has been reported here
        // more than 10 times in a row, and at most once per video; switching video resets the
        // counter and the recorded flag.
        if (this.video_type == 7) {
            // 若相同，累加播放集数
            if (video_type == playcount_video_type && video_id == playcount_video_id) {
                if (playcount_wx_count > 10) {
                    // 多次播放后再开启次数记录
                    if (!playcount_hasRecord) {
                        playcount_hasRecord = true;
                        // Only sections with child_index below 2 are counted, so later sections of
                        // the same item never trigger play_count.
                        if (child_index < 2) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i(TAG, "记录视频播放次数：万象只考虑第一小节");
                                    play_count(playcount_video_type, playcount_video_id);
                                }
                            });
                        }
                    }
                } else
                    playcount_wx_count++;
            } else {
                playcount_video_type = video_type;
                playcount_video_id = video_id;
                playcount_wx_count = 0;
                playcount_hasRecord = false;
            }
            return;
        }

        // 若相同，直接退出
        if (video_type == playcount_video_type && video_id == playcount_video_id)
            return;

        // The playcount fields are updated before posting, and the Runnable reads them when it
        // runs, so it sends whatever ids they hold at that moment.
        playcount_video_type = video_type;
        playcount_video_id = video_id;
        playcount_wx_count = 0;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                play_count(playcount_video_type, playcount_video_id);
            }
        });
    }

    /**
     * Returns null when logged out; otherwise mBaseItemsBean must be non-null because it is
     * dereferenced directly.
     */
    public VideoPlayHistoryEntity initVideoPlayInfo(long play_time, long total_time) {
        if (!C.isLogin()) return null;
        VideoPlayHistoryEntity entity = new VideoPlayHistoryEntity(
                C.getUserid(),
                video_type,
                video_id,
                child_id,
                episode,
                child_index,
                album_id,
                wanxiang_id, mBaseItemsBean.getMember_type());
        entity.setTitle(getCurrentVideoTitle(video_type, video_id, child_id, episode, child_index));
        entity.setIntro(mBaseItemsBean.getIntro());
        // The subtitle builder dereferences the speaker, so it runs only when a speaker is
        // present.
        if (mBaseItemsBean.getSpeaker() != null)
            entity.setSubTitle(getCurrentVideoSubTitle(video_type, video_id, child_id, episode, child_index));
        entity.setTag(getCurrentVideoTag(video_type, video_id, child_id, episode, child_index));
        entity.setImageUrl(getCurrentVideoCover(video_type, video_id, child_id, episode, child_index));
        entity.setTime(play_time, total_time);
        return entity;
    }

    /**
     * Skips entities with zero play or total time, logged-out users, and entities equal to the
     * last saved one, which avoids rewriting the same row on every progress tick.
     */
    public void insertVideoPlayInfo(VideoPlayHistoryEntity entity) {
        if (entity == null) return;
        if (entity.getPlayTime() == 0 || entity.getTotalTime() == 0) return;
        if (!C.isLogin()) return;
        if (entity.compareTo(lastSaveEntity)) return;
        if (DbUtil.getInstance().isDbNull()) return;
        VideoPlayHistoryDao dao = DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao();
        // 清空重复记录
        if (entity.getAlbumId() > 0)
            dao.deleteAlbumItem(entity.getUserid(), entity.getVideoType(), entity.getVideoId());
        else if (entity.getChildId() > 0)
            dao.deleteChildItem(entity.getUserid(), entity.getVideoType(), entity.getVideoId(), entity.getChildId());
        else
            dao.deleteCommItem(entity.getUserid(), entity.getVideoType(), entity.getVideoId());
        // Insert time is stored in seconds.
        entity.setInsertTime(System.currentTimeMillis() / 1000);
        dao.insert(entity);

        // A copy is kept so the next compareTo is made against what was stored, not against an
        // object that may be mutated later.
        lastSaveEntity = new VideoPlayHistoryEntity(entity);

        Log.i(TAG, "视频播放历史记录：" + entity.toString());
    }

    /**
     * Falls back to the base title when no detail entity is loaded or no matching id is found.
     */
    private String getCurrentVideoTitle(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getTitle();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7) {
            // 如果有小节获取小节信息
            if (child_id > 0) {
                for (ApiPlayDetailEntity.WanxiangDirItemsBean item : mApiPlayDetailEntity.getWanxiang_dir_items()) {
                    if (item.getId() == child_id) {
                        // The section title set here is always overwritten by the episode title on
                        // the next line.
                        if (child_index > 0)
                            result = String.format("第%d节", child_index);
                        // 父级没有选集，则拼接标题
                        result = String.format("第%d集 %s", episode, item.getTitle());
                        break;
                    }
                }
            } else {
                for (ApiPlayDetailEntity.WanxiangChoiceItemsBean item : mApiPlayDetailEntity.getWanxiang_choice_items()) {
                    if (item.getId() == video_id) {
                        result = String.format("第%d集 %s", item.getEpisode(), item.getTitle());
                        break;
                    }
                }
            }
        }
        if (video_type == 2) {
            for (ApiPlayDetailEntity.ZhiyaChoiceItemsBean item : mApiPlayDetailEntity.getZhiya_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getTitle();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Default is "name·intro"; type 7 becomes "name·《album name》" and type 2 uses the name alone.
     */
    private String getCurrentVideoSubTitle(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getSpeaker().getName() + "·" + mBaseItemsBean.getSpeaker().getIntro();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7)
            result = String.format("%s·《%s》", mBaseItemsBean.getSpeaker().getName(), mBaseItemsBean.getName());
        if (video_type == 2)
            result = mBaseItemsBean.getName();
        return result;
    }

    /**
     * Duration comes from the matching section for type 7 with a child id, otherwise from the
     * matching choice item.
     */
    private String getCurrentVideoTag(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getVideo_duration();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7) {
            if (child_id > 0) {
                for (ApiPlayDetailEntity.WanxiangDirItemsBean item : mApiPlayDetailEntity.getWanxiang_dir_items()) {
                    if (item.getId() == child_id) {
                        result = item.getVideo_duration();
                        break;
                    }
                }
            } else {
                for (ApiPlayDetailEntity.WanxiangChoiceItemsBean item : mApiPlayDetailEntity.getWanxiang_choice_items()) {
                    if (item.getId() == video_id) {
                        result = item.getVideo_duration();
                        break;
                    }
                }
            }
        }
        if (video_type == 2) {
            for (ApiPlayDetailEntity.ZhiyaChoiceItemsBean item : mApiPlayDetailEntity.getZhiya_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getVideo_duration();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Covers are looked up by video_id only; sections never supply their own cover.
     */
    private String getCurrentVideoCover(int video_type, int video_id, int child_id, int episode, int child_index) {
        String result = mBaseItemsBean.getVideo_cover();
        if (mApiPlayDetailEntity == null)
            return result;
        if (video_type == 7) {
            for (ApiPlayDetailEntity.WanxiangChoiceItemsBean item : mApiPlayDetailEntity.getWanxiang_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getVideo_cover();
                    break;
                }
            }
        }
        if (video_type == 2) {
            for (ApiPlayDetailEntity.ZhiyaChoiceItemsBean item : mApiPlayDetailEntity.getZhiya_choice_items()) {
                if (item.getId() == video_id) {
                    result = item.getVideo_cover();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Tints the download icon and text with the accent colour when this user already has a
     * download row for the video.
     */
    private void initDownloadUI() {
        int color_normal = getResources().getColor(com.jalromex.module_base.R.color.text_color33);
        int color_select = getResources().getColor(com.jalromex.module_base.R.color.colorAccent);
        Drawable drawableLeft = DrawableCompat.wrap(ResUtils.getDrawable(mContext, com.jalromex.module_base.R.mipmap.icon_play_down));
        // 设置下载背景色
        List<VideoDownloadEntity> arrayList = DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectItem(C.getUserid(), video_type, video_id);
        if (arrayList != null && arrayList.size() > 0) {
            DrawableCompat.setTint(drawableLeft, color_select);
            ivDownload.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
            ivDownload.setTextColor(color_select);
        } else {
            DrawableCompat.setTint(drawableLeft, color_normal);
            ivDownload.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
            ivDownload.setTextColor(color_normal);
        }
    }

    /**
     * 下载 处理
     */
    private void showDownloadInfoDialog() {
        //判断登录没
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
            return;
        }

        // 是否已缓存，跳转缓存界面
        List<VideoDownloadEntity> arrayList = DbUtil.getInstance().getAppDataBase().videoDownloadDao().selectItem(C.getUserid(), video_type, video_id);
        // Already cached videos skip the quality dialog and go to the download list.
        if (arrayList != null && arrayList.size() > 0) {
            YixiToastUtils.toast(mContext, "已缓存", 0, false);
            //跳转到下载列表
            RouterUtil.launchMyDownload();
            return;
        }

        //展示弹窗，选择清晰度
        if (arrayListDownload == null || arrayListDownload.size() == 0) return;
        for (int i = 0; i < arrayListDownload.size(); i++) {
            // Fills per-user display fields on each option before the dialog gets the list.
            if (mBaseItemsBean == null) break;

            arrayListDownload.get(i).setIntro(mBaseItemsBean.getIntro());
            arrayListDownload.get(i).setUserid(C.getUserid());
            if (mBaseItemsBean.getSpeaker() != null)
                arrayListDownload.get(i).setSubTitle(mBaseItemsBean.getSpeaker().getName() + " · " + mBaseItemsBean.getSpeaker().getIntro());
        }

        View view = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_download_info, null);
        DownloadInfoDialog dialog = new DownloadInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, arrayListDownload);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取弹窗所在的窗体
        Window dialogWindow = dialog.getWindow();

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //获取屏幕宽、高用
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        long width = d.widthPixels;
        int hight = d.heightPixels;

        if (C.isPadLandscape(mContext)) {
            SizeUtils.dp2px(100);
        }
        // The dialog spans the full screen width, is 310 dp tall and sits at the bottom.
        lp.width = (int) (width * 1.0); //宽度为屏幕宽度
        lp.height = SizeUtils.dp2px(310);
        //设置Dialog从窗体底部弹出
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.setOnEventListener(new DownloadInfoDialog.OnEventListener() {
            @Override
            public void startDownload(VideoDownloadEntity entity) {
                YixiDownloadUtils.getInstance().startSingleTask(entity.getUUID(), entity.getVideoUrl());
                // 下载触发播放次数
                openVideoPlayCount(VplayerHomeAc.this.video_type, VplayerHomeAc.this.video_id);
            }

            @Override
            public void click1080P() {
                MobclickAgent.onEvent(mContext, "v_5_0_4_event_play_detail_bottom_download_member_join_click");
            }

            @Override
            public void onUMengEvent(String EventId, int def) {
                Map<String, Object> params = new HashMap<String, Object>();
                // def values 1, 2 and 3 map to standard, high and ultra definition; any other
                // value sends an empty parameter map.
                if (def == 1) {
                    params.put("def", "标清");
                }
                if (def == 2) {
                    params.put("def", "高清");
                }
                if (def == 3) {
                    params.put("def", "超清");
                }
                YixiUmengUtils.onEventObject(mContext, EventId, params);
            }
        });
        dialog.show();
    }

    private boolean needShowPrice() {
        if (mApiPlayDetailEntity == null) return false;
        mApiPlayDetailEntity.getBase_items();

        if (mWanxiangPlayAuthItemBean == null)
            return false;

        // Price is shown only when both payStatus is 0 and payType is 1.
        return mWanxiangPlayAuthItemBean.getPayStatus() == 0 && mWanxiangPlayAuthItemBean.getPayType() == 1;
    }
}
