/*
 * Shows the same ContentAdviceItemEntity items as the speech variant but renders them in the
 * collection section of the shared layout_item_speak_wanxiang row. The collection section has its
 * own views for title, count, subtitle, intro, tag and image. A listener is attached once per
 * holder in onCreateViewHolder. When a row is clicked, it finds the row's current position and
 * sends that item's type and id to OnClickVideoListener. onBindViewHolder refills the collection
 * views for each reused holder, and resetData replaces the list that binding, counting and clicks
 * all read.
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
public class SpeakerVideoContentWanxiangAdapter extends RecyclerView.Adapter<SpeakerVideoContentWanxiangAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The one list behind item count, binding and click lookup; edits made to it outside resetData
     * need their own notify call to show on screen.
     */
    private List<ContentAdviceItemEntity> arrayList;
    private OnClickVideoListener mClickVideoListener;

    public SpeakerVideoContentWanxiangAdapter(Context mContext, List<ContentAdviceItemEntity> list, OnClickVideoListener mListener) {
        this.mContext = mContext;
        this.arrayList = list;
        this.mClickVideoListener = mListener;
    }

    /**
     * Swaps the list and redraws every row; a null list would throw from getItemCount on the next
     * layout.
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
        // Set once per holder, so the position is resolved when clicked; a position captured at
        // bind time could go stale after inserts or a resetData.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取点击的索引
                int position = holder.getAdapterPosition();
                // Guards against -1 from getAdapterPosition during pending updates and against a
                // list that became shorter after the holder was bound.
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
        holder.llFrameSpeech.setVisibility(View.GONE);
        holder.llFrameCollect.setVisibility(View.VISIBLE);
        holder.showTag(oModel.getTag());
        //  专辑的数据做适配
        holder.tvCollectTitle.setText(oModel.getTitle());
        // The count view is filled from getSeeTitle, the same field the speech adapter puts in
        // tvSeeTitle.
        holder.tvCollectCount.setText(oModel.getSeeTitle());
        holder.tvCollectSubTitle.setText(oModel.getSubTitle());
        // The intro is cleared on every bind so a recycled row never keeps text from an item it
        // showed earlier.
        holder.tvCollectIntro.setText("");
        holder.setImageView(oModel.getImgUrl());
        // Only the final row drops its bottom spacer: with 3 items, position 2 hides it while
        // positions 0 and 1 keep it.
        holder.viewSpacingBottom.setVisibility(position == (arrayList.size() - 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Called with the clicked item's type first and its id second; a null listener leaves clicks
     * without effect.
     */
    public interface OnClickVideoListener {
        void playVideo(int fileType, int fileId);
    }

    /**
     * Holds only the collection-section views; the speech-section views in the same layout stay
     * hidden and are never looked up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        LinearLayout llFrameSpeech;
        LinearLayout llFrameCollect;
        View viewSpacingBottom;
        ImageView ivCollect;
        TextView tvCollectTag;
        TextView tvCollectTitle;
        TextView tvCollectSubTitle;
        TextView tvCollectIntro;
        TextView tvCollectCount;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrame = this.view.findViewById(R.id.llFrame);
            llFrameSpeech = this.view.findViewById(R.id.llFrameSpeech);
            llFrameCollect = this.view.findViewById(R.id.llFrameCollect);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            ivCollect = this.view.findViewById(R.id.ivCollect);
            tvCollectTag = this.view.findViewById(R.id.tvCollectTag);
            tvCollectTag = this.view.findViewById(R.id.tvCollectTag);
            tvCollectTitle = this.view.findViewById(R.id.tvCollectTitle);
            tvCollectSubTitle = this.view.findViewById(R.id.tvCollectSubTitle);
            tvCollectIntro = this.view.findViewById(R.id.tvCollectIntro);
            tvCollectCount = this.view.findViewById(R.id.tvCollectCount);
        }

        /**
         * A URL that StringUtils.isSpace reports as blank shows the bundled placeholder; otherwise
         * Glide draws the image into ivCollect with 4dp rounded corners, converted to pixels for
         * the screen density.
         */
        public void setImageView(String imageUrl) {
            if (StringUtils.isSpace(imageUrl)) {
                ivCollect.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivCollect, imageUrl, SizeUtils.dp2px(4));
            }
        }

        /**
         * Hides the tag for blank text and shows it otherwise, setting visibility both ways
         * because holders are reused across items.
         */
        public void showTag(String sTag) {
            if (StringUtils.isSpace(sTag)) {
                tvCollectTag.setVisibility(View.GONE);
            } else {
                tvCollectTag.setVisibility(View.VISIBLE);
                tvCollectTag.setText(sTag);
            }
        }
    }
}
