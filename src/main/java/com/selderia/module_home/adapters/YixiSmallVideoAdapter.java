/*
 * Shows short-video cards, each with a cover, a duration label and a title. Tapping a card opens
 * the vertical video pager at that video and then notifies an OnChoiceListener. The adapter keeps
 * the caller's list by reference, sets click handling once per holder, and sets spacer visibility
 * by position when binding. resetContent swaps the list and redraws every row.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SmallVideoEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.SmallVideoMode;

import java.util.List;

/**
 * 单个视频播放 适配器类
 */
public class YixiSmallVideoAdapter extends RecyclerView.Adapter<YixiSmallVideoAdapter.ViewHolder> {

    /**
     * 选择事件监听器
     */
    public interface OnChoiceListener {
        void choiceItem(SmallVideoEntity song);
    }
    /**
     * Held by reference and must be non-null, since getItemCount and the click handler call size()
     * on it.
     */
    private List<SmallVideoEntity> arrayList; //数据列表
    private OnChoiceListener mListener;

    public YixiSmallVideoAdapter(List<SmallVideoEntity> arrayList,OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener=listener;
    }

    public void resetContent(List<SmallVideoEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixismallvideo, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // Set once per holder; the position and video are resolved at tap time, so the handler
        // keeps working after the holder is rebound.
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Skips -1 from getAdapterPosition, which happens during removal or relayout, and
                // positions beyond a list that resetContent shortened.
                if (position >= 0 && position < arrayList.size()) {
                    // Navigation uses the video's own id and speaker id in SPEAKER mode.
                    SmallVideoEntity song = arrayList.get(position);
                    //启动抖音列表页面
                    RouterUtil.launchDouyinViewpager(SmallVideoMode.SPEAKER,song.getId(), song.getSpeakerId(),0,0);
                    // The listener is told only after navigation was started, and navigation
                    // happens even when no listener was supplied.
                    if (mListener != null) {
                        mListener.choiceItem(song);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SmallVideoEntity song = arrayList.get(position);
        // The label slot shows the video's duration string and is hidden when that value is blank.
        holder.showTag(song.getVideoDuration());
        holder.setTitle(song.getName());
        holder.setImageView(song.getVideoCover());
        // With 2 videos, row 0 shows start and mid spacers and row 1 only the end spacer; one
        // video shows start and end together.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        /**
         * 以下7个字段为视图控件对应
         */
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        ConstraintLayout clFrame;
        ImageView ivLogo;
        TextView tvTag, tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            clFrame = view.findViewById(R.id.clFrame);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        /**
         * 封面
         *
         * @param imageYixiMediaBanner
         */
        public void setImageView(String imageYixiMediaBanner) {
            // A null or whitespace-only cover URL falls back to a base-module placeholder; real
            // covers are loaded with a 4dp corner radius.
            if (StringUtils.isSpace(imageYixiMediaBanner)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo,imageYixiMediaBanner, SizeUtils.dp2px(4));
            }
        }

        /**
         * 设置标题
         *
         * @param title
         */
        public void setTitle(String title) {
            tvTitle.setText(title);
        }

        /**
         * 设置标签Tag
         *
         * @param tag
         */
        public void showTag(String tag) {
            if (StringUtils.isSpace(tag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tag);
            }
        }
    }
}
