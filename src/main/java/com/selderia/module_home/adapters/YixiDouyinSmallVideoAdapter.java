/*
 * Drives a vertical feed of short videos in a RecyclerView, where only the row whose entity id
 * matches playingEntity holds a running player. onBindViewHolder fills a row through
 * ViewHolder.setContent, which starts or reuses the GSY player for the playing row and releases it
 * for every other row, then builds or refreshes that row's horizontal progress list. Bound holders
 * are remembered by position in viewHolderCache, and the public control methods find the playing
 * or named row by id in arrayList and reach its view through that cache. Row taps go out through
 * OnChoiceListener and are dropped while no listener is set; setCurrentEntity moves playback to
 * another row by rebinding all rows.
 */
package com.selderia.module_home.adapters;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.gartario.module_vplayer.widget.YixiDouyinVideoPlayer;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerBeanEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.TimeUtil;
import com.jalromex.module_base.constant.C;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter reads and writes the caller's own list and entity objects: the reset methods write
 * counts and flags straight into arrayList items, and the progress callback writes the current and
 * total seconds into playingEntity.
 */
public class YixiDouyinSmallVideoAdapter extends RecyclerView.Adapter<YixiDouyinSmallVideoAdapter.ViewHolder> {

    /**
     * Maps an adapter position to the holder last bound there. It is filled only in
     * onBindViewHolder, and a recycled holder is overwritten when it is bound to a new position,
     * so a lookup returns null for a position never bound.
     */
    private final Map<Integer, ViewHolder> viewHolderCache = new HashMap<>();
    /**
     * Backing data for the rows. Row lookups compare getId() values, and the loops stop at the
     * first matching id.
     */
    public List<SmallVideoEntity> arrayList;
    /**
     * The entity whose row owns the player. Rows are matched to it by id, not by object identity,
     * so a different instance with the same id still counts as the playing row.
     */
    public SmallVideoEntity playingEntity;

    /**
     * Receives row actions and playback progress. Every call site checks it for null first, so
     * leaving it unset disables these callbacks without error.
     */
    private OnChoiceListener mListener;

    public YixiDouyinSmallVideoAdapter(List<SmallVideoEntity> arrayList, SmallVideoEntity playingEntity) {
        this.arrayList = arrayList;
        this.playingEntity = playingEntity;
    }

    /**
     * Can be called at any time. Click handlers read mListener when the click happens, so a
     * listener set after the holders were created still receives their clicks.
     */
    public void setmListener(OnChoiceListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callbacks raised by rows: the thumb, collect, comment, long-video and fullscreen taps send
     * out the entity bound at the tapped position, and the player's progress listener sends
     * onProgress and addViewLook.
     */
    public interface OnChoiceListener {

        /**
         * Raised by a tap on llFrameThumb. The adapter does not change the thumb state itself; the
         * caller is expected to report the outcome through resetSmallVideoThumb.
         */
        void addThumb(SmallVideoEntity entity);

        /**
         * Raised by a tap on llFrameCollect. The visible state changes only when
         * resetSmallVideoCollect is called afterwards.
         */
        void addCollect(SmallVideoEntity entity);

        /**
         * Raised after the row has already switched to its compact comment layout; closeComment
         * restores that layout.
         */
        void showComment(SmallVideoEntity entity);

        /**
         * Raised only when the tapped row's entity has a non-null long video.
         */
        void gotoLongVideo(SmallVideoEntity.LongVideoDTO longVideo);

        /**
         * Raised by the fullscreen icon, which setContent hides when C.isPad is set.
         */
        void gotoFullScreen(SmallVideoEntity entity);

        /**
         * Raised at most once per entity object, on that entity's first progress tick after
         * playback starts, because setContent sets its viewLook flag right after the call.
         */
        void addViewLook(int id);

        /**
         * Forwards the GSY progress tick unchanged; currentPosition and duration are in the
         * player's units (milliseconds, as the division by 1000 in setContent implies).
         */
        void onProgress(long progress, long secondProgress, long currentPosition, long duration);
    }

    /**
     * Holds one row's views and the row-level behaviour: binding content, switching between play
     * and pause, showing the overlays and managing the progress strip.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root item view. The whole row is the click target for pause and play, and it provides
         * the Resources and Context that the other methods use.
         */
        View view;
        /** 短视频标题 */
        TextView tvTitle;
        /** 短视频封面图 */
        ImageView iv_video_cover;
        /** 商品边框 */
        LinearLayoutCompat llFrameShopping;
        /** 商品名称 */
        TextView tvShopping;
        /** 播放器上部填充布局 */
        View viewPlayerTop;
        /** 描述 */
        TextView tvDescription;
        /** 视频模块 */
        ConstraintLayout clFrameVideo;
        /** 视频超链接 */
        LinearLayoutCompat llFrameVideo;
        /** 视频名称 */
        TextView tvVideoName;
        /** 会员标签 */
        ImageView ivTagVip;
        /** 视频右填充 */
        View viewPaddingRight;
        /** 投讲者头像 */
        ImageView ivAvatar;
        /** 投讲者头像_v */
        ImageView ivHeaderV;
        /** 投讲者名称 */
        TextView tvSpeakerName;
        /** 聊天边框 */
        LinearLayoutCompat llFrameComment;
        /** 聊天图标 */
        ImageView ivComment;
        /** 聊天数字 */
        TextView tvComment;
        /** 收藏边框 */
        LinearLayoutCompat llFrameCollect;
        /** 收藏图标 */
        ImageView ivCollect;
        /** 收藏数字 */
        TextView tvCollect;
        /** 点赞边框 */
        LinearLayoutCompat llFrameThumb;
        /** 点赞图标 */
        ImageView ivThumb;
        /** 点赞数字 */
        TextView tvThumb;
        /** 进度列表 */
        RecyclerView rvProgress;
        /** 视频播放 */
        YixiDouyinVideoPlayer videoPlayer;
        /** 视频进度显示 */
        LinearLayoutCompat llFrameVideoPos;
        /** 控制栏 */
        LinearLayoutCompat llFrameControlBar;
        /** 播放拖动条 */
        SeekBar seekBar;
        /** 当前时间 */
        TextView tvCurrentPos;
        /** 总时长 */
        TextView tvDuration;
        /** 全屏 */
        ImageView fullscreen;
        /** 播放按钮 */
        ImageView ivPlayButton;
        /** 顶部右悬浮框 */
        LinearLayoutCompat llFrameTopRight;
        /** 顶部简介悬浮框 */
        LinearLayoutCompat llFrameTopDescription;
        /** 视频播放渲染 */
        ConstraintLayout clFrameVideoPlayer;
        /**  顶部消息框 */
        LinearLayoutCompat llFrameTopMessage;
        /** 顶部消息 */
        TextView tvTopMessage;

        /**
         * Created lazily by initAdapter on the first setProgress call and kept for the holder's
         * lifetime. The player progress listener pushes updates into it.
         */
        YixiDouyinSmallVideoProgressAdapter adapterProgress;
        /**
         * Back-reference used from the progress listener to reach the adapter's current mListener.
         */
        YixiDouyinSmallVideoAdapter adapterSmallVideo;

        /**
         * Looks up every child view once. findViewById returns null when the inflated layout lacks
         * an id; viewPlayerTop, clFrameVideoPlayer and llFrameVideoPos are null-checked before
         * use, while the other fields are used directly.
         */
        public ViewHolder (View view, YixiDouyinSmallVideoAdapter adapterSmallVideo) {
            super(view);
            this.adapterSmallVideo = adapterSmallVideo;
            this.view = view;

            tvTitle = view.findViewById(R.id.tvTitle);
            iv_video_cover = view.findViewById(R.id.iv_video_cover);
            llFrameShopping = view.findViewById(R.id.llFrameShopping);
            tvShopping = view.findViewById(R.id.tvShopping);
            viewPlayerTop = view.findViewById(R.id.viewPlayerTop);
            tvDescription = view.findViewById(R.id.tvDescription);
            clFrameVideo = view.findViewById(R.id.clFrameVideo);
            llFrameVideo = view.findViewById(R.id.llFrameVideo);
            tvVideoName = view.findViewById(R.id.tvVideoName);
            ivTagVip = view.findViewById(R.id.ivTagVip);
            viewPaddingRight = view.findViewById(R.id.viewPaddingRight);
            ivAvatar = view.findViewById(R.id.ivAvatar);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
            tvSpeakerName = view.findViewById(R.id.tvSpeakerName);
            llFrameComment = view.findViewById(R.id.llFrameComment);
            ivComment = view.findViewById(R.id.ivComment);
            tvComment = view.findViewById(R.id.tvComment);
            llFrameCollect = view.findViewById(R.id.llFrameCollect);
            ivCollect = view.findViewById(R.id.ivCollect);
            tvCollect = view.findViewById(R.id.tvCollect);
            llFrameThumb = view.findViewById(R.id.llFrameThumb);
            ivThumb = view.findViewById(R.id.ivThumb);
            tvThumb = view.findViewById(R.id.tvThumb);
            rvProgress = view.findViewById(R.id.rvProgress);
            videoPlayer = view.findViewById(R.id.videoPlayer);
            llFrameVideoPos = view.findViewById(R.id.llFrameVideoPos);
            llFrameControlBar = view.findViewById(R.id.llFrameControlBar);
            seekBar = view.findViewById(R.id.seek_bar);
            tvCurrentPos = view.findViewById(R.id.tvCurrentPos);
            tvDuration = view.findViewById(R.id.tv_duration);
            fullscreen = view.findViewById(R.id.fullscreen);
            ivPlayButton = view.findViewById(R.id.ivPlayButton);
            llFrameTopRight = view.findViewById(R.id.llFrameTopRight);
            llFrameTopDescription = view.findViewById(R.id.llFrameTopDescription);
            clFrameVideoPlayer = view.findViewById(R.id.clFrameVideoPlayer);
            llFrameTopMessage = view.findViewById(R.id.llFrameTopMessage);
            tvTopMessage = view.findViewById(R.id.tvTopMessage);
        }

        /**
         * Changes the height of the spacer above the player in phone or portrait layouts. The new
         * height is written into the existing LayoutParams object.
         */
        public void setTopScape(int size) {
            if (viewPlayerTop != null) {
                ViewGroup.LayoutParams layoutParams = viewPlayerTop.getLayoutParams();
                layoutParams.height = size;
            }
        }

        /**
         * Fits a 16:9 player box inside phoneWidth by phoneHeight. Example: 2000x1000 gives
         * first_width 1777, and 2000 > 1777 picks 1777x1000 (height-bound); 1200x1000 keeps the
         * width and gives 1200x675 (1200*9/16).
         */
        public void setViewPlayerHeight(int phoneWidth, int phoneHeight) {
            if (clFrameVideoPlayer != null) {
                ViewGroup.LayoutParams layoutParams = clFrameVideoPlayer.getLayoutParams();

                // Integer arithmetic truncates, so the box can be a pixel narrower or shorter than
                // an exact 16:9 fit.
                int first_height = phoneHeight;
                int first_width = first_height * 16 / 9;
                int second_width = phoneWidth;
                int second_height = second_width * 9 / 16;
                if (phoneWidth > first_width) {
                    layoutParams.width = first_width;
                    layoutParams.height = first_height;
                } else {
                    layoutParams.width = second_width;
                    layoutParams.height = second_height;
                }
                clFrameVideoPlayer.setLayoutParams(layoutParams);
            }
        }

        /**
         * Reads the current resource configuration, so the result follows rotation whenever it is
         * called.
         */
        public boolean isScreenOriatationPortrait() {
            return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        /**
         * Only sets the text. The count string is formatted by the entity.
         */
        public void showComment(SmallVideoEntity entity) {
            tvComment.setText(entity.getMessageCountString());
        }

        /**
         * Picks the filled or empty icon from is_collect == 1; any other value shows the empty
         * icon. The count text is set the same way in both branches.
         */
        public void showCollect(SmallVideoEntity entity) {
            if (entity.getIs_collect() == 1) {
                ivCollect.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_douyin_collect_yellow));
                tvCollect.setText(entity.getCollectCountString());
            } else {
                ivCollect.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_douyin_collect_empty));
                tvCollect.setText(entity.getCollectCountString());
            }
        }

        /**
         * Same pattern as showCollect: isThumb == 1 shows the red heart, and anything else shows
         * the empty heart.
         */
        public void showThumb(SmallVideoEntity entity) {
            if (entity.getIsThumb() == 1) {
                ivThumb.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_douyin_heart_red));
                tvThumb.setText(entity.getLikeCountString());
            } else {
                ivThumb.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_douyin_heart_empty));
                tvThumb.setText(entity.getLikeCountString());
            }
        }

        /**
         * Binds every visible field of the row and then decides playback. A row whose id matches
         * playingEntity gets a running player, progress wiring, seek handling and visible
         * controls. Any other row has its player released and its progress listener removed, and
         * shows only the cover.
         */
        public void setContent(SmallVideoEntity entity, SmallVideoEntity playingEntity) {
            tvTitle.setText(entity.getName());
            setImage(entity.getVideoCover());

            //顶部消息
            if (TextUtils.isEmpty(entity.getComment_top())) {
                llFrameTopMessage.setVisibility(View.GONE);
            } else {
                llFrameTopMessage.setVisibility(View.VISIBLE);
                tvTopMessage.setText(entity.getComment_top());
            }

            SpeakerPeripheryItemBean speakerPeriphery = entity.getSpeakerPeriphery();
            //商品
            if (speakerPeriphery != null) {
                llFrameShopping.setVisibility(View.VISIBLE);
                tvShopping.setText(speakerPeriphery.getName());
                tvDescription.setMaxLines(1);
            } else {
                llFrameShopping.setVisibility(View.GONE);
                tvDescription.setMaxLines(4);
            }
            //描述
            tvDescription.setText(entity.getDescription());
            //超链
            SmallVideoEntity.LongVideoDTO longVideo = entity.getLongVideo();
            // In pad landscape the video-link frame keeps its visibility and only its contents are
            // cleared or filled. In other layouts the whole clFrameVideo is shown or hidden
            // depending on whether a long video exists.
            if (C.isPadLandscape(view.getContext())) {
                if (longVideo != null) {
                    tvVideoName.setText(longVideo.getVideoNameByType());
                    // A long video with member_type 2 shows the VIP tag together with its right
                    // padding view. The two are always toggled as a pair.
                    if (longVideo.getMember_type() == 2) {
                        ivTagVip.setVisibility(View.VISIBLE);
                        viewPaddingRight.setVisibility(View.VISIBLE);
                    } else {
                        ivTagVip.setVisibility(View.GONE);
                        viewPaddingRight.setVisibility(View.GONE);
                    }
                } else {
                    tvVideoName.setText("");
                    ivTagVip.setVisibility(View.GONE);
                    viewPaddingRight.setVisibility(View.GONE);
                }
            } else {
                if (longVideo != null) {
                    clFrameVideo.setVisibility(View.VISIBLE);
                    tvVideoName.setText(longVideo.getVideoNameByType());
                    if (longVideo.getMember_type() == 2) {
                        ivTagVip.setVisibility(View.VISIBLE);
                        viewPaddingRight.setVisibility(View.VISIBLE);
                    } else {
                        ivTagVip.setVisibility(View.GONE);
                        viewPaddingRight.setVisibility(View.GONE);
                    }
                } else {
                    clFrameVideo.setVisibility(View.GONE);
                }
            }

            setAvatar(entity.getSpeaker());
            showComment(entity);
            showCollect(entity);
            showThumb(entity);

            // Decides playback by play tag. A matching tag means this holder's player already has
            // this video set up, so it is only restarted. A differing tag releases every GSY
            // player and sets up this one again, which keeps at most one player live.
            if (entity.getId() == playingEntity.getId()) {
                String playingUrl = videoPlayer.getPlayTag();
                if (entity.getPlayTag().compareTo(playingUrl) != 0) {
                    // 释放视频播放
                    GSYVideoManager.releaseAllVideos();
                    // Sets up the 720 stream without caching and with an empty title.
                    videoPlayer.setUp(entity.getVideo720(), false, "");
                    // Stores the entity's tag so that a later bind of the same entity takes the
                    // cheaper restart branch.
                    videoPlayer.setPlayTag(entity.getPlayTag());
                    videoPlayer.startPlayLogic();
                    // Every tick converts milliseconds to whole seconds on playingEntity: 65400 ms
                    // becomes 65. It then updates the progress strip, the listener, both time
                    // labels and the seek bar.
                    videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        @Override
                        public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                            if (adapterProgress != null) {
                                // Writes into the playingEntity captured at bind time. After
                                // setCurrentEntity switches rows, the release path and the null
                                // listener stop these writes.
                                playingEntity.currentTime = (int) (currentPosition / 1000);
                                playingEntity.seconds = (int) (duration / 1000);
                                adapterProgress.updateProgress(playingEntity, (int) progress);
                            }
                            if (adapterSmallVideo.mListener != null) {
                                adapterSmallVideo.mListener.onProgress(progress, secProgress, currentPosition, duration);
                                // The viewLook flag lives on the entity object, so the view is
                                // counted once per object and not once per bind.
                                if (!playingEntity.viewLook) {
                                    adapterSmallVideo.mListener.addViewLook(playingEntity.getId());
                                    playingEntity.viewLook = true;
                                }
                            }
                            tvCurrentPos.setText(TimeUtil.getPlayerTime(playingEntity.getCurrentTime()));
                            // The duration label shows the time left (getLeftSeconds), not the
                            // total length.
                            tvDuration.setText(TimeUtil.getPlayerTime(playingEntity.getLeftSeconds()));
                            seekBar.setMax(playingEntity.getSeconds());
                            seekBar.setProgress(playingEntity.getCurrentTime());
                        }
                    });
                } else {
                    videoPlayer.startPlayLogic();
                }
            } else {
                // Rows that are not playing free their player and remove the listener, so a
                // recycled holder cannot keep writing progress for a video that is no longer
                // playing.
                videoPlayer.release();
                videoPlayer.setGSYVideoProgressListener(null);
            }


            // Initial seek bar and label values come from the entity's stored seconds, so a
            // rebound row shows its saved position before the first progress tick arrives.
            if (entity.getId() == playingEntity.getId()) {
                llFrameControlBar.setVisibility(View.VISIBLE);
                tvCurrentPos.setText(TimeUtil.getPlayerTime(entity.getCurrentTime()));
                tvDuration.setText(TimeUtil.getPlayerTime(entity.getLeftSeconds()));
                seekBar.setMax(entity.getSeconds());
                seekBar.setProgress(entity.getCurrentTime());

                // Seek bar units are whole seconds. Dragging to 45 on a 120-second video shows 45
                // elapsed and 75 left, and stores 45 as the current time.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        tvCurrentPos.setText(TimeUtil.getPlayerTime(i));
                        tvDuration.setText(TimeUtil.getPlayerTime(entity.getSeconds() - i));
                        playingEntity.setCurrentTime(i);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Pauses through the global GSYVideoManager while the user drags, so
                        // progress ticks do not move the thumb during the drag.
                        GSYVideoManager.onPause();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Converts the stored seconds back to milliseconds as a seek-on-start
                        // position and restarts playback from there, for example 45 seconds
                        // becomes 45000 ms.
                        videoPlayer.setSeekOnStart(playingEntity.getCurrentTime() * 1000L);
                        videoPlayer.startPlayLogic();
                        showUI(true, true);
                    }
                });

                // The fullscreen entry is hidden on any pad, whatever the orientation.
                fullscreen.setVisibility(C.isPad ? View.GONE : View.VISIBLE);
                showUI(true, true);
            } else {
                llFrameControlBar.setVisibility(View.GONE);
                showUI(false, false);
            }
        }

        /**
         * true shrinks the row for the comment panel: it hides the top-right frame, the
         * description and the progress strip and cuts the top spacer from 259dp to 44dp. false
         * restores them. It does nothing in pad landscape.
         */
        public void switchCommentLayout(boolean _comment) {
            if (C.isPadLandscape(view.getContext())) return;
            llFrameTopRight.setVisibility(_comment ? View.GONE : View.VISIBLE);
            llFrameTopDescription.setVisibility(_comment ? View.GONE : View.VISIBLE);
            rvProgress.setVisibility(_comment ? View.GONE : View.VISIBLE);
            if (!_comment) viewPlayerTop.getLayoutParams().height = SizeUtils.dp2px(259);
            else viewPlayerTop.getLayoutParams().height = SizeUtils.dp2px(44);
            // The height is changed on the existing LayoutParams, so requestLayout is needed for
            // the new height to take effect.
            viewPlayerTop.requestLayout();
        }

        /** 切换暂停播放 */
        public void switchPlayPause() {
            // clickStart toggles the player in both branches. The branch only chooses the UI: a
            // player that was playing is now paused and shows the play button, and a paused one
            // shows the playing UI.
            if (videoPlayer.isPlaying()) {
                videoPlayer.clickStart();
                showUI(false, true);
            } else {
                videoPlayer.clickStart();
                showUI(true, true);
            }
        }

        /**
         * Pauses this row's player directly and shows the playing-style UI (no play button). The
         * adapter's pause method calls this only when the player is actually playing.
         */
        public void pause() {
            videoPlayer.pause();
            showUI(true, true);
        }

        public void resume() {
            videoPlayer.clickStart();
            showUI(true, true);
        }

        /**
         * startTime is a seek-on-start position in milliseconds. The adapter's play method passes
         * milliseconds.
         */
        public void play(int startTime) {
            videoPlayer.setSeekOnStart(startTime);
            videoPlayer.startPlayLogic();
            showUI(true, true);
        }

        /**
         * Three states: playing hides the play button and the position frame and dims the time and
         * fullscreen tint. Paused shows the play button, the bar and the position frame with a
         * brighter tint. Not the player row (_isPlayerContext false) hides the controls and shows
         * the cover.
         */
        public void showUI(boolean _playing, boolean _isPlayerContext) {
            if (_isPlayerContext) {
                if (_playing) {
                    // While playing in pad landscape the control bar is hidden. A paused player
                    // shows it in every layout.
                    llFrameControlBar.setVisibility(C.isPadLandscape(view.getContext()) ? View.GONE : View.VISIBLE);
                    ivPlayButton.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the cover's layout space while the video
                    // surface shows.
                    iv_video_cover.setVisibility(View.INVISIBLE);

                    if (llFrameVideoPos != null) {
                        llFrameVideoPos.setVisibility(View.GONE);
                        // In #AARRGGBB form, the alpha 0x80 is more transparent than the 0xCC used
                        // in the paused state.
                        tvDuration.setTextColor(Color.parseColor("#80FFFFFF"));
                        fullscreen.setColorFilter(Color.parseColor("#80FFFFFF"), PorterDuff.Mode.SRC_IN);
                    }
                } else {
                    llFrameControlBar.setVisibility(View.VISIBLE);
                    ivPlayButton.setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.INVISIBLE);

                    if (llFrameVideoPos != null) {
                        llFrameVideoPos.setVisibility(View.VISIBLE);
                        tvDuration.setTextColor(Color.parseColor("#CCFFFFFF"));
                        fullscreen.setColorFilter(Color.parseColor("#CCFFFFFF"), PorterDuff.Mode.SRC_IN);
                    }
                }
            } else {
                llFrameControlBar.setVisibility(View.GONE);
                ivPlayButton.setVisibility(View.GONE);
                iv_video_cover.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns early when either entity is null, so the strip is neither built nor refreshed in
         * that case.
         */
        public void setProgress(List<SmallVideoEntity> arrayData, SmallVideoEntity entity, SmallVideoEntity selectedItem) {
            if (entity == null || selectedItem == null) return;

            initAdapter(arrayData, entity, selectedItem);
        }

        /**
         * The first call builds a horizontal strip over arrayData. Later calls only rebind the
         * entity and reset selectedItem's progress to 0, so arrayData is used only once per
         * holder.
         */
        private void initAdapter(List<SmallVideoEntity> arrayData,
                                 SmallVideoEntity entity, SmallVideoEntity selectedItem) {
            if (adapterProgress == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvProgress.setLayoutManager(linearLayoutManager);

                adapterProgress = new YixiDouyinSmallVideoProgressAdapter(arrayData);
                adapterProgress.setSmallVideoEntity(entity);
                rvProgress.setAdapter(adapterProgress);
                rvProgress.setNestedScrollingEnabled(false);
                // The touch listener returns true, which consumes every touch so the strip can't
                // be scrolled or tapped by the user.
                rvProgress.setOnTouchListener((v, event) -> true);
            } else {
                adapterProgress.setSmallVideoEntity(entity);
                adapterProgress.updateProgress(selectedItem, 0);
            }
        }

        /**
         * A null or whitespace-only cover URL (StringUtils.isSpace) shows the built-in text
         * background instead of starting a Glide load.
         */
        public void setImage(String text){
            if (StringUtils.isSpace(text)) {
                iv_video_cover.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadImage(iv_video_cover, text);
            }
        }

        /**
         * A null speaker returns at once and leaves the avatar, badge and name as they were.
         */
        public void setAvatar(SpeakerBeanEntity entity) {
            if (entity == null) return;

            if (StringUtils.isSpace(entity.getCover())) {
                ivAvatar.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivAvatar, entity.getCover());
            }
            // Account types 2 and 3 show the badge over the avatar.
            if (entity.getAccountType() == 2 || entity.getAccountType() == 3)
                ivHeaderV.setVisibility(View.VISIBLE);
            else
                ivHeaderV.setVisibility(View.GONE);

            tvSpeakerName.setText(entity.getName());
        }
    }

    /**
     * Finds the first item with this id, writes the like count and thumb flag into it, then
     * redraws both the thumb and collect views through the cached holder for that position.
     */
    public void resetSmallVideoThumb(int id, int thumb, int thumbCount) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != id) continue;
            arrayList.get(i).setLikeCount(thumbCount);
            arrayList.get(i).setIsThumb(thumb);
            ViewHolder ViewHolder = getViewHolderByPosition(i);
            ViewHolder.showThumb(arrayList.get(i));
            ViewHolder.showCollect(arrayList.get(i));
            break;
        }
    }

    /**
     * Updates only the message count and redraws the comment label. The thumb parameter is not
     * read.
     */
    public void resetSmallVideoComment(int id, int thumb, int message_count) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != id) continue;
            arrayList.get(i).setMessage_count(message_count);
            ViewHolder ViewHolder = getViewHolderByPosition(i);
            ViewHolder.showComment(arrayList.get(i));
            break;
        }
    }

    /**
     * Same lookup as resetSmallVideoThumb, applied to the collect count and flag. It also redraws
     * both the thumb and collect views.
     */
    public void resetSmallVideoCollect(int id, int is_collect, int collect_count) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != id) continue;
            arrayList.get(i).setCollect_count(collect_count);
            arrayList.get(i).setIs_collect(is_collect);
            ViewHolder ViewHolder = getViewHolderByPosition(i);
            ViewHolder.showThumb(arrayList.get(i));
            ViewHolder.showCollect(arrayList.get(i));
            break;
        }
    }

    /**
     * Rebinding every row is what moves playback: setContent starts the row whose id matches the
     * new entity and releases the player in the others.
     */
    public void setCurrentEntity(SmallVideoEntity iEntity) {
        playingEntity = iEntity;
        notifyDataSetChanged();
    }

    /**
     * Applies the playing or paused UI to the playing row only. It returns when no entity is
     * playing or no item has its id.
     */
    public void showUI(boolean _show) {
        if (playingEntity == null) return;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != playingEntity.getId()) continue;
            ViewHolder YixiDouyinSmallVideoAdapter = getViewHolderByPosition(i);
            YixiDouyinSmallVideoAdapter.showUI(_show, true);
            break;
        }
    }

    public void switchPlayPause() {
        if (playingEntity == null) return;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != playingEntity.getId()) continue;
            ViewHolder YixiDouyinSmallVideoAdapter = getViewHolderByPosition(i);
            YixiDouyinSmallVideoAdapter.switchPlayPause();
            break;
        }
    }

    /**
     * Calls pause only when the holder's player exists and reports it is playing, so calling this
     * twice does not change the UI twice.
     */
    public void pause() {
        if (playingEntity == null) return;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != playingEntity.getId()) continue;
            ViewHolder YixiDouyinSmallVideoAdapter = getViewHolderByPosition(i);
            if (YixiDouyinSmallVideoAdapter.videoPlayer != null && YixiDouyinSmallVideoAdapter.videoPlayer.isPlaying())
                YixiDouyinSmallVideoAdapter.pause();
            break;
        }
    }

    /**
     * Resumes the playing row from the later of two positions: the stored seconds times 1000 and
     * the player's live position in milliseconds. Example: a stored 12 s against a live 9500 ms
     * restarts at 12000.
     */
    public void play() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != playingEntity.getId()) continue;
            ViewHolder YixiDouyinSmallVideoAdapter = getViewHolderByPosition(i);
            if (YixiDouyinSmallVideoAdapter != null) {
                if (YixiDouyinSmallVideoAdapter.videoPlayer != null) {
                    int nowTime = (int) YixiDouyinSmallVideoAdapter.videoPlayer.getCurrentPositionWhenPlaying();
                    if (playingEntity.currentTime * 1000 > nowTime)
                        YixiDouyinSmallVideoAdapter.play(playingEntity.currentTime * 1000);
                    else YixiDouyinSmallVideoAdapter.play(nowTime);
                    // After play has set the seek position and restarted the player, onVideoResume
                    // is called on the same player.
                    YixiDouyinSmallVideoAdapter.videoPlayer.onVideoResume();
                }
            }
            break;
        }
    }

    /**
     * Restores the full layout of the row with this entity's id, undoing the switch made by the
     * comment tap.
     */
    public void closeComment(SmallVideoEntity entity) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() != entity.getId()) continue;
            ViewHolder YixiDouyinSmallVideoAdapter = getViewHolderByPosition(i);
            YixiDouyinSmallVideoAdapter.switchCommentLayout(false);
            break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_douyin_smallvideo, parent, false);
        int phoneWidth = SizeUtils.getPhoneWidthPixels(view.getContext());
        int phoneHeight = SizeUtils.getPhoneHeightPixels(view.getContext());
        // The spacer scales with screen height in the ratio 260:852; a 1704 px screen gives 520
        // px.
        int top_scape_height = phoneHeight * 260 / 852;

        ViewHolder holder = new ViewHolder(view, this);
        // Pad landscape fits a 16:9 player into the screen minus 90dp of height. Other layouts
        // only size the top spacer.
        if (C.isPadLandscape(view.getContext()))
            holder.setViewPlayerHeight(phoneWidth, phoneHeight - SizeUtils.dp2px(90));
        else
            holder.setTopScape(top_scape_height);

        //视频层 - 播放（暂停）
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.switchPlayPause();
            }
        });

        //视频层 - 播放（暂停）
        holder.videoPlayer.setOnTouchListener(new YixiDouyinVideoPlayer.OnChoiceListener() {
            @Override
            public void touchSurfaceUp() {
                holder.switchPlayPause();
            }
        });

        //视频层 - 头像
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder is not bound to a position, and
                // the range check also guards against a list that has shrunk since binding.
                if (position < 0 || position >= arrayList.size()) return;
                SpeakerBeanEntity speakerBeanEntity = arrayList.get(position).getSpeaker();
                if (speakerBeanEntity == null) return;

                // 我的页面-通过id
                if (3 == speakerBeanEntity.getAccountType()) {
                    RouterUtil.launchMyPage(speakerBeanEntity.getUserId());
                } else {
                    // 发言人主页
                    RouterUtil.launchSpeaker(speakerBeanEntity.getId());
                }
            }
        });

        //视频层 - 点赞
        holder.llFrameThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SmallVideoEntity entity = arrayList.get(position);
                if (mListener != null) mListener.addThumb(entity);
            }
        });

        //视频层 - 收藏
        holder.llFrameCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SmallVideoEntity entity = arrayList.get(position);
                if (mListener != null) mListener.addCollect(entity);
            }
        });

        //视频层 - 评论
        holder.llFrameComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SmallVideoEntity entity = arrayList.get(position);
                // The layout switches before the listener is told, so the row is already compact
                // when the comment panel opens.
                holder.switchCommentLayout(true);
                if (mListener != null) {
                    mListener.showComment(entity);
                }
            }

        });

        //视频层 - 商品
        holder.llFrameShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SmallVideoEntity ItemsBean = arrayList.get(position);
                SpeakerPeripheryItemBean speakerPeripheryItemBean = ItemsBean.getSpeakerPeriphery();
                if (speakerPeripheryItemBean == null) return;
                // Only a non-empty path launches the mini program, using the Context of the
                // inflated row view.
                if (!StringUtils.isEmpty(speakerPeripheryItemBean.getPath())) {
                    YixiPlayerUtils.launchMiniProgram(view.getContext(), speakerPeripheryItemBean.getPath());
                }
            }
        });

        //视频层 - 连接视频
        holder.clFrameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SmallVideoEntity.LongVideoDTO longVideo = arrayList.get(position).getLongVideo();
                if (longVideo == null) return;
                if (mListener != null) mListener.gotoLongVideo(longVideo);
            }
        });

        //控制条 - 全屏
        holder.fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                SmallVideoEntity entity = arrayList.get(position);
                if (mListener != null) {
                    mListener.gotoFullScreen(entity);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View view = holder.view;

        final SmallVideoEntity entity = arrayList.get(position);
        holder.setContent(entity, playingEntity);
        holder.setProgress(arrayList, entity, playingEntity);

        // The entry is replaced on every bind, so after scrolling, a position keeps the holder
        // that was bound to it last.
        viewHolderCache.put(position, holder);
    }

    @Override
    public int getItemCount() {
        // The count comes from arrayList directly; after changing that list, callers must notify
        // the adapter.
        return arrayList.size();
    }

    /**
     * Returns the cached holder or null; the cache knows nothing about whether that holder has
     * since been recycled to another position.
     */
    public ViewHolder getViewHolderByPosition(int position) {
        return viewHolderCache.get(position);
    }
}
