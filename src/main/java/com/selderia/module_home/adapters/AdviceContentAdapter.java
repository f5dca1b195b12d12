/*
 * Renders recommended content rows with a tag, titles, cover and a progress bar, hiding the bottom
 * spacer on the last row. A tap first reports the analytics id in mUMEventID to the listener, if
 * both exist, and then opens the player for the tapped item through YixiPlayerUtils. The listener
 * is set separately with setChoiceItemListener and is optional; the player launch does not depend
 * on it. resetData replaces the list reference and redraws all rows.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentAdviceItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

/**
 * 推荐
 */

public class AdviceContentAdapter extends RecyclerView.Adapter<AdviceContentAdapter.ViewHolder> {
    private List<ContentAdviceItemEntity> arrayList;
    private OnChoiceItemListener mChoiceItemListener;
    /**
     * Analytics event id reported on each tap; the empty default means no event is sent. It is
     * public and set directly by callers, and is read at tap time.
     */
    public String mUMEventID = "";
    public AdviceContentAdapter(List<ContentAdviceItemEntity> arrayList) {
        this.arrayList = arrayList;
    }
    public void setChoiceItemListener(OnChoiceItemListener listener) {
        mChoiceItemListener = listener;
    }
    public void resetData(List<ContentAdviceItemEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_advice_content, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stale-position guard as elsewhere: NO_POSITION (-1) or an index past a
                // replaced list skips both the event and the launch.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    // The event is only reported when a listener exists and mUMEventID is
                    // non-empty; either missing just skips reporting.
                    if (mChoiceItemListener != null) {
                        if (!StringUtils.isEmpty(mUMEventID)) {
                            //友盟统计点击事件
                            mChoiceItemListener.onUMengEvent(mUMEventID);
                        }
                    }
                    ContentAdviceItemEntity entity = arrayList.get(position);
                    // Opens the player home for the item's type and id; this runs even when no
                    // listener is set.
                    YixiPlayerUtils.launchPlayerHome(entity.getType(), entity.getId(), 0, 0, 0, false, true);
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
        // Only the last row hides its bottom spacer: with 5 items, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.setProgress(entity);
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
        ProgressBar progressDown;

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
            this.progressDown = this.view.findViewById(R.id.progressDown);
        }

        /**
         * Blank URLs show the bundled placeholder; others load with 4dp rounded corners.
         */
        public void setImageView(String imgurl) {
            if (StringUtils.isSpace(imgurl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, imgurl, SizeUtils.dp2px(4));
            }
        }

        /**
         * Visibility is set in both branches so a recycled row does not keep a tag from an earlier
         * item.
         */
        public void showTag(String word) {
            if (StringUtils.isSpace(word)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(word);
            }
        }

        /**
         * A progress of 0 hides the bar, and any other value shows it at that value; e.g. 35 makes
         * it visible at 35.
         */
        public void setProgress(ContentAdviceItemEntity entity) {
            progressDown.setProgress(entity.getProgress());
            progressDown.setVisibility(entity.getProgress()==0?View.GONE:View.VISIBLE);
        }
    }

    public interface OnChoiceItemListener {
        void onUMengEvent(String umengID);
    }
}
