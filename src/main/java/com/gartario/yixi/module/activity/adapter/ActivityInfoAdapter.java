/*
 * Shows the header of one activity as a single-item vlayout section. The header has a banner image
 * or, when video URLs exist, a video player in its place, plus the title, period number, date with
 * weekday, address, up to two screening time lines and a map entry. On each bind the video URLs
 * are turned into VideoijkBean sources and a NewPlayerView is built over the viewVideo container.
 * The adapter keeps that player and container in fields so the host can reach them through
 * getPlayer and getVideoView, and release them with destroyPlay. The map click forwards action(0)
 * only when both coordinates are present and non-zero; otherwise the map entry is hidden.
 */
package com.gartario.yixi.module.activity.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.activity.ActivityInfoBean;
import com.gartario.yixi.model.entity.activity.ScreenItemBean;
import com.gartario.yixi.model.entity.content.VideoBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.module.player.bean.VideoijkBean;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;
import com.gartario.yixi.module.player.widget.NewPlayerView;
import com.gartario.yixi.utils.CalendarUtils;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfoAdapter extends DelegateAdapter.Adapter<MViewHolder> {
    private Activity mContext;
    private ActivityInfoBean mTagBean;
    private int mWidht, mHeight;
    private ActionValueListener mListener;
    /**
     * Holds only the player from the most recent bind; initVideo replaces it.
     */
    private NewPlayerView player;
    private View videoView;

    public ActivityInfoAdapter(Activity mContext, ActivityInfoBean mTagBean, ActionValueListener mListener) {
        this.mContext = mContext;
        this.mTagBean = mTagBean;
        mWidht = SystemUtil.getScreenWidth(mContext.getBaseContext());
        // Keeps a 375:210 ratio to the full screen width. For example, a 1080 px screen gives 1080
        // * 210 / 375 = 604.
        mHeight = mWidht * 210 / 375;
        this.mListener = mListener;
    }

    public NewPlayerView getPlayer(){
        return player;
    }

    public View getVideoView(){
        return videoView;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), viewGroup, R.layout.view_activity_info);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidht, mHeight);
        View view = holder.getView(R.id.ivIcon);
        view.setLayoutParams(layoutParams);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon),
                mTagBean.getNew_cover());

        StringBuffer timeInfo = new StringBuffer();
        // The activity date is turned into a string with its dots replaced by dashes, then
        // followed by two spaces and the weekday from CalendarUtils.getWeek.
        timeInfo.append(String.valueOf(mTagBean.getActivity_date()).replace(".", "-"));
        timeInfo.append("  ");
        timeInfo.append(CalendarUtils.getWeek(mTagBean.getActivity_date()));

        StringBuffer address = new StringBuffer();
        address.append(mTagBean.getAddress());

        // The period number is converted to a string and placed into the activity_nums format
        // resource.
        String periods = String.format(mContext.getString(R.string.activity_nums), String.valueOf(mTagBean.getPeriods()));

        TextView textView = holder.getView(R.id.tvTitle);
        textView.setTypeface(Tools.getTextType(mContext.getBaseContext()), Typeface.BOLD);

        holder.setText(R.id.tvTitle, mTagBean.getTitle())
                .setText(R.id.tvNum, periods)
                .setText(R.id.tvTimeInfo, timeInfo.toString())
                .setText(R.id.tvAddress, address.toString());

        // Assigned before the video check, so getVideoView returns the container even when this
        // activity has no video.
        videoView = holder.getView(R.id.viewVideo);

        // When video URLs exist the cover image is hidden and the player takes its place; every
        // bind destroys the earlier player and creates a new one.
        if(mTagBean.getVideo_url() != null && mTagBean.getVideo_url().size() > 0) {
            view.setVisibility(View.GONE);
            holder.getView(R.id.viewVideo).setVisibility(View.VISIBLE) ;
            // Each source keeps the order of getVideo_url(). type_name becomes the stream label
            // and video_url the address.
            List<VideoijkBean> list = new ArrayList<VideoijkBean>();
            for (int j = 0; j < mTagBean.getVideo_url().size(); j++) {
                VideoijkBean videoijkBean = new VideoijkBean();
                videoijkBean.setStream(mTagBean.getVideo_url().get(j).getType_name());
                videoijkBean.setUrl(mTagBean.getVideo_url().get(j).getVideo_url());
                list.add(videoijkBean);
            }
            initVideo(list, mTagBean.getNew_cover(), videoView, holder);
        } else {
            view.setVisibility(View.VISIBLE);
            holder.getView(R.id.viewVideo).setVisibility(View.GONE) ;
        }

        // Only the first two screenings are shown: the first in tvDay, the second in tvNight. When
        // the list is null or empty, neither view is touched.
        if(mTagBean.getScreening_infos() != null && !mTagBean.getScreening_infos().isEmpty()) {
           StringBuffer dayInfo = new StringBuffer();
           dayInfo.append(mTagBean.getScreening_infos().get(0).getName());
           dayInfo.append(":  ");
           dayInfo.append(mTagBean.getScreening_infos().get(0).getBegin_time());
           dayInfo.append("-");
           dayInfo.append(mTagBean.getScreening_infos().get(0).getEnd_time());
           // With exactly one screening, tvNight is hidden and only the day line is filled.
           if(mTagBean.getScreening_infos().size() > 1) {
               holder.setVisible(R.id.tvNight, true);
               StringBuffer nightInfo = new StringBuffer();
               nightInfo.append(mTagBean.getScreening_infos().get(1).getName());
               nightInfo.append(":  ");
               nightInfo.append(mTagBean.getScreening_infos().get(1).getBegin_time());
               nightInfo.append("-");
               nightInfo.append(mTagBean.getScreening_infos().get(1).getEnd_time());
               holder.setText(R.id.tvNight, nightInfo.toString());
               holder.setText(R.id.tvDay, dayInfo.toString());
           } else {
               holder.setVisible(R.id.tvNight, false);
               holder.setText(R.id.tvDay, dayInfo.toString());
           }
        }

        // Both coordinates must be non-null and non-zero. For example, a latitude of 0.0 hides the
        // map entry even when a listener exists.
        if(mListener != null && mTagBean.getLatitude() != null && mTagBean.getLongitude() != null
                && mTagBean.getLongitude() != 0d && mTagBean.getLatitude() != 0d) {
            holder.setOnClickListener(R.id.viewMap, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a fixed 0 because this section always has one item.
                    mListener.action(0);
                }
            });
        } else {
            holder.setVisible(R.id.viewMap, false);
        }
    }


    /**
     * 初始化视频播放器
     */
    private void initVideo(List<VideoijkBean> lstVideo, String cover, View viewEmpty, MViewHolder holder) {
        if (player != null) {
            player.onDestroy();
        }
        // The player is attached to the viewVideo container and the holder, and configured through
        // a chain of setters before it is stored in the field.
        player = new NewPlayerView(mContext, viewEmpty, holder)
                .hideHideTopBar(true)
                // 设置显示模式
                .setScaleType(2)
                .forbidTouch(false)
                // 设置是否显示全屏按钮
                .hideFullscreen(false)
                // 设置是否显示中间的播放按钮
                .hideCenterPlayer(false)
                // 设置播放资源
                .setPlaySource(lstVideo)
                // 设置是否仅全屏
                .setOnlyFullScreen(false)
                //设置视频标题
                .setTitle(mTagBean.getTitle() + "宣传视频")
                // 设置视频来源
                .setVideoFrom(0)
                //设置视频封面
                .setVideoImg(cover)
                // 全局手机网络提示
                .setNetWorkTypeTie(true)
                // 是否禁止双击
                .setForbidDoulbeUp(true)
                // 是否一直显示全屏按钮
                .setAlwaysShowFullButton(true)
                // 是否播放完成后返回竖屏
                .setIsEndAutoToggleBegin(true)
                // 隐藏可切换内核的按钮UI
                .hideDefault()
                // 设置返回监听
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        Log.e("info", "点击返回");
                    }
                })
                // 显示缩略图，使用图片加载框架加载封面
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // The thumbnail is center-cropped and loaded from the same cover used for
                        // the banner.
                        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtil.showImg(mContext, ivThumbnail, cover);
                    }
                });

        // Portrait orientation is requested again each time a player is created.
        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Releases the latest player; earlier ones are released when they are replaced.
     */
    public void destroyPlay() {
        // Does nothing when no bind has ever created a player.
        if(player != null) {
            player.onDestroy();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, because this adapter renders a single ActivityInfoBean.
        return 1;
    }

}
