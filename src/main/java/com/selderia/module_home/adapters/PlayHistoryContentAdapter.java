/*
 * Shows play-history rows. An item with a non-blank group becomes a section header; any other item
 * becomes a content row with thumbnail, tags, play time and progress. isAdmin switches between two
 * modes. In selection mode the checkbox area is visible and row taps do nothing; in normal mode,
 * tapping a content row opens the player. Selection state lives on each item: the checkbox click
 * flips it, redraws only that holder's icon, then reports the position to OnChoiceListener. The
 * listener also receives analytics event tags. resetData replaces the list and the mode together
 * and redraws every row.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentHistoryItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class PlayHistoryContentAdapter extends RecyclerView.Adapter<PlayHistoryContentAdapter.ViewHolder>{

    private List<ContentHistoryItemEntity> arrayList;
    private PlayHistoryContentAdapter.OnChoiceListener mListener;
    /**
     * Stays false until resetData sets it; the constructor always starts in normal mode.
     */
    private boolean isAdmin = false;

    public PlayHistoryContentAdapter(List<ContentHistoryItemEntity> arrayList, PlayHistoryContentAdapter.OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Replacing the list and the mode in one call, followed by a full redraw, keeps every visible
     * row consistent with the new mode.
     */
    public void resetData(List<ContentHistoryItemEntity> arrayList, boolean isAdmin) {
        this.arrayList = arrayList;
        this.isAdmin = isAdmin;
        notifyDataSetChanged();
    }

    @Override
    public PlayHistoryContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_playhistory, parent, false);
        PlayHistoryContentAdapter.ViewHolder holder = new PlayHistoryContentAdapter.ViewHolder(view);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the position at click time, with bounds checks, because the holder may
                // be detached or the list replaced since it was bound.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;

                ContentHistoryItemEntity item = arrayList.get(position);

                // In selection mode the row body ignores taps; items are picked only through the
                // checkbox area.
                if (isAdmin) {
                    //选取管理
                    return;
                }
                // Header rows (non-blank group) are not clickable.
                if (!StringUtils.isSpace(item.getGroup()))
                    return;
                if (mListener != null) {
                    mListener.onUMengEvent("v_5_0_4_event_mylist_history_list_cell_click");
                }
                // The item's type, id and childid select what plays; the remaining arguments are
                // fixed for every history row.
                YixiPlayerUtils.launchPlayerHome(item.getType(), item.getId(), item.getChildid(), 0, 0, false, true);
            }
        });

        // The checkbox area is only visible in selection mode, because onBindViewHolder hides it
        // otherwise.
        holder.llFrameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size())
                    return;

                ContentHistoryItemEntity item = arrayList.get(position);

                boolean isSelected = !item.isSelected();
                item.setSelected(isSelected);
                // Updates the icon directly instead of notifying the adapter, so the rest of the
                // row is not rebound. The listener runs after the flag flips and can read the new
                // state.
                holder.setCheckbox(isSelected);
                if (mListener != null)
                    mListener.choiceItem(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PlayHistoryContentAdapter.ViewHolder holder, int position) {
        ContentHistoryItemEntity item = arrayList.get(position);
        // A blank group marks a content row; anything else is a header, and its divider shows only
        // in selection mode.
        if (StringUtils.isSpace(item.getGroup())) {
            holder.llFrame.setVisibility(View.VISIBLE);
            holder.llGroup.setVisibility(View.GONE);

            holder.llFrameCheckBox.setVisibility((isAdmin) ? View.VISIBLE: View.GONE);
            // The icon is set from the item's flag even when hidden, so a recycled holder never
            // shows another item's selection once selection mode turns on.
            holder.setCheckbox(item.isSelected());

            holder.tvTag.setText(item.getTag());
            // The member badge shows only for member_type 2.
            holder.tvMemberTag.setVisibility((item.getMember_type() == 2) ? View.VISIBLE: View.GONE);
            holder.tvTitle.setText(item.getTitle());
            holder.tvSubTitle.setText(item.getSubTitle());

            holder.setStatus(item);
            holder.setImageView(item.getImgUrl());
        } else {
            holder.llFrame.setVisibility(View.GONE);
            holder.llGroup.setVisibility(View.VISIBLE);

            holder.viewGroup.setVisibility((isAdmin) ? View.VISIBLE: View.GONE);
            holder.tvGroup.setText(item.getGroup());
        }

        // Only the first row gets the top spacer, whether it is a header or a content row.
        holder.viewSpacingTop.setVisibility(position==0? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        View viewSpacingTop;
        View viewGroup;

        LinearLayout llFrame;
        LinearLayout llGroup;

        LinearLayoutCompat llFrameCheckBox;
        ImageView ivCheckbox;

        ImageView ivLogo;
        TextView tvTag;
        LinearLayout tvMemberTag;

        TextView tvTitle;
        TextView tvSubTitle;

        ProgressBar progressDown;
        TextView tvStatus;

        TextView tvGroup;
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            viewSpacingTop = itemView.findViewById(R.id.viewSpacingTop);
            viewGroup = view.findViewById(R.id.viewGroup);

            llFrame = this.view.findViewById(R.id.llFrame);

            llGroup = this.view.findViewById(R.id.llGroup);

            llFrameCheckBox = this.view.findViewById(R.id.llFrameCheckBox);
            ivCheckbox = this.view.findViewById(R.id.ivCheckbox);

            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);

            progressDown = this.view.findViewById(R.id.progressDown);
            tvStatus = this.view.findViewById(R.id.tvStatus);

            tvGroup = this.view.findViewById(R.id.tvGroup);
        }

        /**
         * A null entity leaves the previous text and progress in place. Otherwise the play-time
         * text and progress value are applied; ProgressBar clamps the value to its range.
         */
        public void setStatus(ContentHistoryItemEntity entityItem) {
            if (entityItem == null)
                return;
            tvStatus.setText(entityItem.getPlayTime());
            progressDown.setProgress(entityItem.getProgress());
        }

        /**
         * A blank URL shows the bundled placeholder image. Otherwise GlideUtil loads the image
         * with 4dp rounded corners, converted to pixels for the screen density.
         */
        public void setImageView(String imgUrl) {
            if (StringUtils.isSpace(imgUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {

                GlideUtil.getInstance().loadRoundImage(ivLogo, imgUrl, SizeUtils.dp2px(4));
            }
        }

        /**
         * Chooses between the red checked icon and the plain unchecked icon.
         */
        public void setCheckbox(boolean isCheckbox) {
            if (isCheckbox)
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox_red));
            else
                ivCheckbox.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_mysee_checkbox));
        }
    }

    /**
     * Implemented by the host screen. choiceItem receives the adapter position after that item's
     * selected flag has already been flipped.
     */
    public interface OnChoiceListener {
        void choiceItem(int position);
        void onUMengEvent(String eventTag);
    }
}
