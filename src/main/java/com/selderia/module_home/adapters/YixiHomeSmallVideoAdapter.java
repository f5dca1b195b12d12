/*
 * Feeds a list of short-video entries into a RecyclerView in one of two layouts, chosen by the
 * mode fixed at construction: 0 uses the home card layout with a computed width and spacers, and
 * any other value uses the square layout. onCreateViewHolder inflates each holder and wires its
 * taps once, finding the tapped item by its current adapter position. onBindViewHolder then pushes
 * the cover, text, like state and spacing into the holder. Like taps go out to OnChoiceListener,
 * and the adapter's like data changes only when resetSmallVideoThumb is called.
 */
package com.selderia.module_home.adapters;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiAppUtils;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.constant.SmallVideoMode;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class YixiHomeSmallVideoAdapter extends RecyclerView.Adapter<YixiHomeSmallVideoAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied. initContent and resetContent swap it and redraw everything,
     * so every tap handler reads whichever list is current at tap time.
     */
    public List<SmallVideoEntity> arrayList;
    /**
     * Also picks the layout in onCreateViewHolder. The tag and heart badge are filled only when it
     * is exactly 1, so other non-zero values get the square layout without them.
     */
    public int mode; // 0 主页；1 广场
    int maxHeightItem = 0;
    /**
     * Null until setmListener is called; thumb taps are ignored while it is null.
     */
    private OnChoiceListener mListener;

    public YixiHomeSmallVideoAdapter(List<SmallVideoEntity> arrayList, int mode) {
        this.arrayList = arrayList;
        this.mode = mode;
    }

    public void initContent(List<SmallVideoEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }
    public void resetContent(List<SmallVideoEntity> arrayList) {
        this.arrayList = arrayList;

        notifyDataSetChanged();
    }

    @Override
    public YixiHomeSmallVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                mode == 0 ? R.layout.rv_item_home_smallvideo : R.layout.rv_item_square_smallvideo, parent, false);
        YixiHomeSmallVideoAdapter.ViewHolder holder = new YixiHomeSmallVideoAdapter.ViewHolder(view);

        // Only the home layout is resized. The null check lets a home layout without
        // llFrameContent pass unchanged.
        if ( mode == 0 &&  (holder.llFrameContent!=null) ) {
            ViewGroup.LayoutParams lp = holder.llFrameContent.getLayoutParams();
            // Phone width minus 16dp on each side. For example, a 1080px screen at 3x density
            // gives 1080 - 96 = 984px; on a pad the card is a fixed 500dp instead.
            int nItemWidth = Config.nPhoneWidth - SizeUtils.dp2px(16f * 2);
            lp.width = C.isPad  ?  SizeUtils.dp2px(500f)  :  nItemWidth ;
            holder.llFrameContent.setLayoutParams(lp);
        }

        holder.iv_video_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured here, because the holder
                // is reused for other items. NO_POSITION (-1) and indexes past a replaced, shorter
                // list are dropped by the range check; the other two handlers use the same check.
                int position = holder.getAdapterPosition();
                if ((position >= 0) && (position < arrayList.size())) {
                    SmallVideoEntity itemEntity = arrayList.get(position);
                    // Opens the video pager in HISTORY mode at this entry, passing its id and
                    // speaker id.
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.HISTORY, itemEntity.getId(), itemEntity.getSpeakerId(), 0, 0);
                }
            }
        });

        holder.ivSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if ((position >= 0) && (position < arrayList.size())) {
                    SmallVideoEntity itemEntity = arrayList.get(position);

                    YixiAppUtils.getInstance().gotoSpeakerProduct ( itemEntity.getSpeaker() ) ;
                }
            }
        });

        // The like state is not changed here. Icon and count stay as they are until
        // resetSmallVideoThumb is called.
        holder.llFrameThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int position = holder.getAdapterPosition();
                if ((position >= 0) && (position < arrayList.size())) {
                    SmallVideoEntity itemEntity = arrayList.get(position);
                    if (mListener != null) {
                        mListener.addThumb(itemEntity);
                    }
                }
            }
        });

        return holder;
    }

    public void setmListener(OnChoiceListener listener) {
        this.mListener = listener;
    }

    /**
     * Updates every entry whose id matches, so duplicate ids all get the same count and flag, and
     * redraws the whole list once per match. An unknown id or an empty list changes nothing.
     */
    public void resetSmallVideoThumb(int nSmallVideoId, int nIsThumb, int nLikeCount) {
        for (SmallVideoEntity selItem : arrayList) {
            if (selItem.getId() == nSmallVideoId) {
                selItem.setLikeCount(nLikeCount);
                selItem.setIsThumb(nIsThumb);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on every scroll-in or refresh, and the holder may carry a previous item's state, so
     * every visibility and image is set again each time.
     */
    @Override
    public void onBindViewHolder(@NonNull YixiHomeSmallVideoAdapter.ViewHolder holder, int position) {
        View itemView = holder.view;
        SmallVideoEntity itemEntity = arrayList.get(position);
        holder.setImage(itemEntity.getVideoCover(), mode);
        holder.setContent(itemEntity, mode);
        holder.setSpacing(mode, position, arrayList.size());

        // In home mode the last card's bottom frame is hidden and all others show it.
        if ( mode==0 )
            holder.llFrameBottom.setVisibility( position == arrayList.size()-1 ? View.GONE : View.VISIBLE );
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView iv_video_cover;
        TextView tv_content;

        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;
        LinearLayoutCompat llFrameBottom ;
        LinearLayoutCompat llFrameThumb ;
        LinearLayoutCompat llFrameHeart;
        LinearLayoutCompat llFrameContent;
        TextView tvHeart;
        TextView tvName;
        TextView tvLike;
        ImageView ivSpeak;
        ImageView ivLike;
        ImageView ivHeart;


        /**
         * Views missing from the inflated layout come back null. llFrameContent, llFrameHeart and
         * the square-mode cover are null-checked where they are used.
         */
        public ViewHolder(View v) {
            super(v);
            this.view = v;
            iv_video_cover = view.findViewById(R.id.iv_video_cover);
            ivSpeak = (ImageView) view.findViewById(R.id.ivSpeak);
            ivLike = (ImageView) view.findViewById(R.id.ivLike);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvLike = (TextView) view.findViewById(R.id.tvLike);
            this.llFrameBottom =  (LinearLayoutCompat) view.findViewById(R.id.llFrameBottom);
            this.llFrameThumb =  (LinearLayoutCompat) view.findViewById(R.id.llFrameThumb);

            this.viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            this.viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            this.viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            this.llFrameContent = (LinearLayoutCompat) view.findViewById(R.id.llFrameContent);
            this.llFrameHeart = (LinearLayoutCompat) view.findViewById(R.id.llFrameHeart);
            this.tvHeart = (TextView) view.findViewById(R.id.tvHeart);
            this.ivHeart =(ImageView) view.findViewById(R.id.ivHeart);
        }

        /**
         * True only when the configuration reports portrait; landscape or undefined gives false.
         */
        public boolean isScreenOriatationPortrait() {
            return view.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT;
        }

        /**
         * A blank cover falls back to the built-in background image. Otherwise home mode loads it
         * with 10dp corners through GlideUtil, while the square layout sets a 6dp round on the
         * UpRoundImageView itself and loads it plainly.
         */
        public void setImage(String cover, int mode) {
            if (StringUtils.isSpace(cover)) {
                // 默认图
                iv_video_cover.setImageDrawable(this.view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                if(mode == 0){
                    GlideUtil.getInstance().loadRoundImage(iv_video_cover,
                            cover,
                            SizeUtils.dp2px(10f));
                }else{
                    // If the square cover view is not found, nothing is loaded and the previous
                    // image stays.
                    UpRoundImageView vCover = view.findViewById(R.id.iv_video_cover);
                    if (vCover != null) {
                        vCover.setRound(SizeUtils.dp2px(6f));
                        GlideUtil.getInstance().loadImage(vCover, cover);
                    }
                }
            }
        }

        /**
         * A null entity leaves every view as it was last bound.
         */
        public void setContent(SmallVideoEntity itemEntity, int mode) {
            if (itemEntity != null) {
                tv_content.setText(itemEntity.getName());
                tvName.setText(itemEntity.getSpeaker().getName());
                tvLike.setText(itemEntity.getLikeCountString());

                if(mode == 1){

                    TextView tv_tag = itemView.findViewById(R.id.tvTag);
                    if (tv_tag != null) {
                        tv_tag.setText(itemEntity.getVideoDuration());
                    }
                }

                GlideUtil.getInstance().loadRoundImage(ivSpeak,
                        itemEntity.getSpeaker().getCover(),
                        SizeUtils.dp2px(30f));

                // Only an isThumb of exactly 1 counts as liked; any other value shows the empty
                // heart.
                if ( itemEntity.getIsThumb()== 1 )
                    ivLike.setImageResource( R.mipmap.ic_smallvideo_heart_red);
                else
                    ivLike.setImageResource( R.mipmap.ic_smallvideo_heart_empty);


                // The square layout's heart badge appears only for a like count above zero, with
                // its icon following the same thumb flag; zero or negative hides it.
                if ( (mode==1) && (llFrameHeart!=null) ) {
                    if (itemEntity.getLikeCount()>0) {
                        this.llFrameHeart.setVisibility(View.VISIBLE);
                        this.tvHeart.setText(itemEntity.getLikeCountString());

                        this.ivHeart.setImageResource(
                                itemEntity.getIsThumb() == 1 ? R.mipmap.icon_heart_red_large : R.mipmap.icon_heart_white_empty);
                    } else {
                        this.llFrameHeart.setVisibility(View.GONE);
                    }
                }
            }
        }


        /**
         * Home mode only. The start spacer shows on the first item, the middle spacer on all but
         * the last, and the end spacer on the last. With 3 items, 0 gets start and mid, 1 gets
         * mid, and 2 gets end; a single item gets start and end but no mid.
         */
        public void setSpacing(int mode, int position, int nCount) {
            if ( mode==0) {
                this.viewSpacingStart.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
                this.viewSpacingMid.setVisibility((position < (nCount - 1)) ? View.VISIBLE : View.GONE);
                this.viewSpacingEnd.setVisibility((position == (nCount - 1)) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Receives the tapped entry when its thumb frame is clicked.
     */
    public interface OnChoiceListener {
        public void addThumb(SmallVideoEntity selItem);
    }
}
