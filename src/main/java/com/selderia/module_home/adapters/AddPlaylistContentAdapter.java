/*
 * Shows content items as rows in a RecyclerView, each filled from a ContentAdviceItemEntity with
 * an optional tag, three text lines and a cover image. A tap on a row's frame passes that item's
 * id and type to the listener given to the constructor. The adapter keeps the caller's list by
 * reference, and resetData swaps in a whole new list and redraws every row. The click handler
 * reads the list at tap time, so it always sees the list that is current when the tap happens.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentAdviceItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

/**
 * 推荐
 */

public class AddPlaylistContentAdapter extends RecyclerView.Adapter<AddPlaylistContentAdapter.ViewHolder> {
    /**
     * Caller's list, held by reference; edits made to it outside resetData are not reported to the
     * RecyclerView, and a null list makes getItemCount throw.
     */
    private List<ContentAdviceItemEntity> arrayList;
    private OnClickItemListener mOnClickItemListener;

    /**
     * Receives the tapped item's id first and its type second, matching the order used in the
     * click handler.
     */
    public interface OnClickItemListener {
        void addPlaylist(int id, int vtype);
    }
    public AddPlaylistContentAdapter(List<ContentAdviceItemEntity> arrayList, OnClickItemListener mOnClickItemListener) {
        this.arrayList = arrayList;
        this.mOnClickItemListener = mOnClickItemListener;
    }
    /**
     * notifyDataSetChanged rebinds every visible row, so no per-item diffing is done.
     */
    public void resetData(List<ContentAdviceItemEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_advice_content, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder rather than on each bind; the position is
        // looked up at tap time because a recycled holder moves between items.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION (-1) while the holder is being removed or
                // the data changed before layout; the range check drops those taps and any index
                // that a shorter list from resetData no longer has.
                if (position >= 0 && position < arrayList.size()) {
                    ContentAdviceItemEntity entity = arrayList.get(position);

                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.addPlaylist(entity.getId(),entity.getType());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentAdviceItemEntity entity = arrayList.get(position);
        holder.showTag(entity.getTag());
        holder.tvTitle.setText(entity.getTitle());
        holder.tvSubTitle.setText(entity.getSubTitle());
        holder.tvSeeTitle.setText(entity.getSeeTitle());
        holder.setImageView(entity.getImgUrl());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        View viewSpacingBottom;
        RoundImageView ivLogo;
        TextView tvTag;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvSeeTitle;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.llFrame = (LinearLayout) view.findViewById(R.id.llFrame);
            this.viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            this.ivLogo = (RoundImageView) this.view.findViewById(R.id.ivLogo);
            this.tvTag = (TextView) this.view.findViewById(R.id.tvTag);
            this.tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            this.tvSubTitle = (TextView) this.view.findViewById(R.id.tvSubTitle);
            this.tvSeeTitle = (TextView) this.view.findViewById(R.id.tvSeeTitle);
        }

        /**
         * Null or whitespace-only URLs (isSpace) get the bundled placeholder; otherwise Glide
         * loads the image with a 4dp corner radius converted to pixels.
         */
        public void setImageView(String imgurl) {
            if (StringUtils.isSpace(imgurl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, imgurl, SizeUtils.dp2px(4));
            }
        }

        /**
         * Both branches set visibility because a recycled holder keeps the state of its previous
         * item; a blank tag is GONE so it takes no space.
         */
        public void showTag(String word) {
            if (StringUtils.isSpace(word)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(word);
            }
        }
    }
}
