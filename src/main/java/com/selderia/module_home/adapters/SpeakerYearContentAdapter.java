/*
 * Shows a speaker's content for a year as a flat list in which each ContentSpeakMonthItemEntity is
 * either a month header or a content row. onBindViewHolder picks the form by whether the entity's
 * month text is non-blank. It then shows either tvMonth or the llFrame content block, never both.
 * Clicking a content row reads the holder's current position and shows a toast with that item's
 * title. The list is given once in the constructor and has no reset method, so any later change
 * must be notified by whoever changed it.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentSpeakMonthItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

/**
 * 演讲者年份内容页面  数据适配器
 */
public class SpeakerYearContentAdapter extends RecyclerView.Adapter<SpeakerYearContentAdapter.ViewHolder> {
    /**
     * Holds both month headers and content rows in display order; header rows must come before the
     * items they group.
     */
    private List<ContentSpeakMonthItemEntity> arrayList;

    public SpeakerYearContentAdapter(List<ContentSpeakMonthItemEntity> list) {
        this.arrayList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_speak_content2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener sits on llFrame, which is hidden for month headers, so clicks are only
        // received on content rows.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Bounds-checks the click-time position because getAdapterPosition returns -1
                // while an update is pending.
                if (position >= 0 && position < arrayList.size()) {
                    ContentSpeakMonthItemEntity oModel = arrayList.get(position);
                    YixiToastUtils.toast(v.getContext(), oModel.getTitle(), 0, false);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentSpeakMonthItemEntity oModel = arrayList.get(position);
        // A non-blank month marks a header row: for example, an entity with month text and a title
        // shows only the month, and its title is never bound.
        if (!StringUtils.isSpace(oModel.getMonth())) {
            // 月份标题
            holder.nType = 0;
            holder.tvMonth.setText(oModel.getMonth());
            holder.tvMonth.setVisibility(View.VISIBLE);
            holder.llFrame.setVisibility(View.GONE);
        } else {
            // 标题列表
            holder.nType = 1;
            holder.tvMonth.setVisibility(View.GONE);
            holder.llFrame.setVisibility(View.VISIBLE);
            holder.tvTag.setText(oModel.getTag());
            holder.tvTitle.setText(oModel.getTitle());
            holder.tvSubTitle.setText(oModel.getSubTitle());
            holder.tvSeeTitle.setText(oModel.getSeeTitle());
            holder.setImageView(oModel.getImgUrl());
        }
        // The top spacer appears only above the first row, whether that row is a header or
        // content: position 0 shows it, and every later row hides it.
        holder.viewSpacingTop.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
        // Unlike the other adapters, every row keeps its bottom spacer, including the last.
        holder.viewSpacingBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        View viewSpacingTop;
        View viewSpacingBottom;
        RoundImageView ivLogo;
        TextView tvTag;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDate;
        TextView tvSeeTitle;
        TextView tvMonth;
        /**
         * Starts as 1 and is set again in the constructor; onBindViewHolder overwrites it for each
         * item.
         */
        int nType = 1;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrame = this.view.findViewById(R.id.llFrame);
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvDate = this.view.findViewById(R.id.tvDate);
            tvSeeTitle = this.view.findViewById(R.id.tvSeeTitle);
            tvMonth = this.view.findViewById(R.id.tvMonth);
            nType = 1;
        }

        /**
         * A URL that StringUtils.isSpace reports as blank shows the bundled placeholder; otherwise
         * Glide loads the image into the RoundImageView with 4dp corners converted to pixels.
         */
        public void setImageView(String imageUrl) {
            if (StringUtils.isSpace(imageUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, imageUrl, SizeUtils.dp2px(4));
            }
        }

    }
}
