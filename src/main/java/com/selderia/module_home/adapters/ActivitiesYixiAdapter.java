/*
 * Feeds ContentSceneItemEntity items to a RecyclerView using the same three-section row scheme as
 * the speaker list, but with its own item layout and only title, subtitle and image.
 * onBindViewHolder shows the section that matches the item's show type and fills content only for
 * type 1. resetContent replaces the backing list and redraws everything. The adapter reads the
 * list directly, so a null list fails on the first size call.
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

public class ActivitiesYixiAdapter extends RecyclerView.Adapter<ActivitiesYixiAdapter.ViewHolder> {
    /**
     * Shared by reference with the caller; edits made without resetContent or a notify call are
     * not reflected on screen.
     */
    public List<ContentSceneItemEntity> arrayList;

    public void resetContent(List<ContentSceneItemEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public ActivitiesYixiAdapter(List<ContentSceneItemEntity> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_activities_yixi, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on a holder that is being removed or relaid out reports -1, which the
                // bounds check filters out before any list access.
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentSceneItemEntity item = arrayList.get(position);
        int showType = item.getShowType();

        // Each bind sets all three visibilities, so a reused holder that last showed the load-more
        // section is switched back correctly. An unknown show type hides all three.
        holder.llFrame.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
        holder.llLoadMore.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        holder.llEnd.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);

        // Only content rows bind text and image; the other types leave the hidden fields as they
        // were.
        if (showType == 1) {
            holder.tvTitle.setText(item.getTitle());
            holder.tvSubTitle.setText(item.getSubTitle());

            holder.setImageView(item.getImgUrl());
            // The same spacing is applied on every content bind, so recycled holders stay
            // consistent.
            holder.viewSpacingTop.setVisibility(View.GONE);
            holder.viewSpacingBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the views of one row. Title and subtitle are the only text views, unlike the speaker
     * row, which also has address and date.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame, llLoadMore, llEnd; //三种显示布局
        View viewSpacingTop, viewSpacingBottom;

        ImageView ivLogo;
        TextView tvTitle, tvSubTitle;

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
        }

        /**
         * Whitespace-only or empty urls show the placeholder mipmap. Any other url is loaded by
         * Glide with a 4 dp corner radius converted to pixels for this device.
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
