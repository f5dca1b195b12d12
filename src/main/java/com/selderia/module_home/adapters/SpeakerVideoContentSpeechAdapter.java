/*
 * Shows speaker content items in a RecyclerView, filling the speech section of the shared
 * layout_item_speak_wanxiang row from ContentAdviceItemEntity data. onCreateViewHolder inflates a
 * row and attaches one click listener to it. At click time that listener looks up the holder's
 * current position and sends the item's type and id to OnClickVideoListener. onBindViewHolder
 * refills text, tag and image each time a holder is reused for a position. Binding, counting and
 * click lookup all read the same list field, which resetData replaces before redrawing every row.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentAdviceItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

/**
 * 演讲者视频内容页面  数据适配器
 */
public class SpeakerVideoContentSpeechAdapter extends RecyclerView.Adapter<SpeakerVideoContentSpeechAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read by getItemCount, onBindViewHolder and the click listener; it is kept by reference, so
     * changes made elsewhere appear only after a notify call such as the one in resetData.
     */
    private List<ContentAdviceItemEntity> arrayList;
    private OnClickVideoListener mClickVideoListener;

    public SpeakerVideoContentSpeechAdapter(Context mContext, List<ContentAdviceItemEntity> list, OnClickVideoListener mListener) {
        this.mContext = mContext;
        this.arrayList = list;
        this.mClickVideoListener = mListener;
    }

    /**
     * Replaces the whole list and redraws all rows; passing null would make getItemCount throw on
     * the next layout pass.
     */
    public void resetData(List<ContentAdviceItemEntity> list) {
        arrayList = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_speak_wanxiang, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder, not on every bind, so it must read the
        // position when clicked rather than capture a bind-time position.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取点击的索引
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while an update is pending, and resetData may have
                // swapped in a shorter list, so both bounds are checked before indexing.
                if (position >= 0 && position < arrayList.size()) {
                    ContentAdviceItemEntity oModel = arrayList.get(position);
                    // 回调播放音频或视频
                    if (mClickVideoListener != null) {
                        mClickVideoListener.playVideo(oModel.getType(), oModel.getId());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentAdviceItemEntity oModel = arrayList.get(position);
        // 标题列表
        holder.llFrameSpeech.setVisibility(View.VISIBLE);
        holder.llFrameCollect.setVisibility(View.GONE);
        holder.showTag(oModel.getTag());
        holder.tvTitle.setText(oModel.getTitle());
        holder.tvSeeTitle.setText(oModel.getSeeTitle());
        holder.tvSubTitle.setText(oModel.getSubTitle());
        holder.setImageView(oModel.getImgUrl());
        // The spacer separates rows, so only the last row hides it: with 5 items, position 4 hides
        // it and positions 0 to 3 show it.
        holder.viewSpacingBottom.setVisibility(position == (arrayList.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Receives the clicked item's type and id in that order; when no listener was given, clicks do
     * nothing.
     */
    public interface OnClickVideoListener {
        void playVideo(int fileType, int fileId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        LinearLayout llFrameSpeech;
        LinearLayout llFrameCollect;
        View viewSpacingBottom;
        ImageView ivLogo;
        TextView tvTag;
        TextView tvTitle;
        TextView tvSeeTitle;
        TextView tvSubTitle;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrame = this.view.findViewById(R.id.llFrame);
            llFrameSpeech = this.view.findViewById(R.id.llFrameSpeech);
            llFrameCollect = this.view.findViewById(R.id.llFrameCollect);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSeeTitle = this.view.findViewById(R.id.tvSeeTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
        }

        /**
         * A URL that StringUtils.isSpace reports as blank gets the bundled placeholder; otherwise
         * Glide loads the image with 4dp corners converted to pixels, for example 12px at density
         * 3.
         */
        public void setImageView(String imageUrl) {
            if (StringUtils.isSpace(imageUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, imageUrl, SizeUtils.dp2px(4));
            }
        }

        /**
         * Hides the tag view for a blank tag so no empty label is drawn, and sets visibility on
         * both paths because a recycled row may keep the previous item's state.
         */
        public void showTag(String sTag) {
            if (StringUtils.isSpace(sTag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(sTag);
            }
        }
    }
}
