/*
 * Binds ContentSceneItemEntity items into a RecyclerView where each row shows one of three
 * sections, chosen by the item's show type. Every row inflates all three sections.
 * onBindViewHolder makes only the matching section visible and, for type 1, fills title, subtitle,
 * address, date and a rounded image; types 2 and 3 only switch on their section. The list is held
 * by reference: resetContent swaps it and redraws every row, and getItemCount reads its size
 * directly, so the list must not be null.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentSceneItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class ActivitiesSpeakerAdapter extends RecyclerView.Adapter<ActivitiesSpeakerAdapter.ViewHolder> {
    /**
     * Public and shared by reference with the caller. If it is changed without resetContent or a
     * notify call, the shown rows no longer match it.
     */
    public List<ContentSceneItemEntity> arrayList;

    public void resetContent(List<ContentSceneItemEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public ActivitiesSpeakerAdapter(List<ContentSceneItemEntity> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ActivitiesSpeakerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_activities_speaker, parent, false);
        final ActivitiesSpeakerAdapter.ViewHolder holder = new ActivitiesSpeakerAdapter.ViewHolder(view);

        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) while a layout pass is pending or
                // after the row is removed, hence the range check before get.
                int nPos = holder.getAdapterPosition();
                if (nPos >= 0 && nPos < arrayList.size()) {
                    ContentSceneItemEntity item = arrayList.get(nPos);

                    if (!NoDoubleClickUtil.isValidClick())
                        return;
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ActivitiesSpeakerAdapter.ViewHolder holder, int position) {
        ContentSceneItemEntity item = arrayList.get(position);
        int showType = item.getShowType();

        // For show types 1, 2 and 3 exactly one section is visible. Any other value, for example
        // 0, hides all three and leaves an empty row.
        holder.llFrame.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
        holder.llLoadMore.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        holder.llEnd.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);

        // Only type 1 writes item data into the holder; types 2 and 3 show their sections as
        // inflated.
        if (showType == 1) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvSubTitle.setText(item.getSubTitle());
            holder.tvAddress.setText(item.getAddress());
            holder.tvDate.setText(item.getDate());

            holder.setImageView(item.getImgUrl());

            // Both spacers are set on every type-1 bind so a recycled holder does not keep a
            // previous row's spacing: the top gap is hidden and the bottom gap shown.
            holder.viewSpacingTop.setVisibility(View.GONE);
            holder.viewSpacingBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the views of one inflated row once, so binding does no lookups. The three sections
     * are toggled rather than inflated separately for each type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame, llLoadMore, llEnd; //三种显示布局
        View viewSpacingTop, viewSpacingBottom;

        ImageView ivLogo;
        TextView tvTitle, tvSubTitle, tvAddress, tvDate;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            llFrame = (LinearLayout) view.findViewById(R.id.llFrame);
            llLoadMore = (LinearLayout) this.view.findViewById(R.id.llLoadMore);
            llEnd = (LinearLayout) this.view.findViewById(R.id.llEnd);

            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            ivLogo = (ImageView) this.view.findViewById(R.id.ivLogo);
            tvTitle = (TextView) this.view.findViewById(R.id.tvTitle);
            tvSubTitle = (TextView) this.view.findViewById(R.id.tvSubTitle);
            tvAddress = (TextView) this.view.findViewById(R.id.tvAddress);
            tvDate = (TextView) this.view.findViewById(R.id.tvDate);
        }

        /**
         * A blank url gets the placeholder mipmap. Otherwise Glide loads the url with corners
         * rounded to 4 dp converted to pixels.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4));
            }
        }
    }

}
