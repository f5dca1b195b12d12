/*
 * Shows a ranked list of entries, each with a rounded cover, a title, a subtitle and a numbered
 * badge taken from its position, and starts playback on tap. Spacers around each row are switched
 * on or off from the position alone: a leading one on the first three rows, a trailing one on the
 * last, and a bottom one on two of every three rows. The tap handler reads the holder's position
 * at click time and hands the entry's type and id to YixiPlayerUtils.launchPlayerHome. The list is
 * fixed at construction, and there is no refresh method.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.AllSeeItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class AllSeeAdapter extends RecyclerView.Adapter<AllSeeAdapter.ViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount and the last-row spacer both read its
     * current size.
     */
    private List<AllSeeItemEntity> arrayList;

    public AllSeeAdapter(List<AllSeeItemEntity> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_allsee_content, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A position of -1 (no bound data) or one past the end of the list drops the tap.
                int nPos = viewHolder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                AllSeeItemEntity item = arrayList.get(nPos);

                // Besides the type and id, this call always passes three zeros, false and true.
                YixiPlayerUtils.launchPlayerHome(item.getType(),
                        item.getId(),
                        0,
                        0,
                        0,
                        false, true);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AllSeeItemEntity item = arrayList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvSubTitle.setText(item.getSubTitle());

        // Worked example for 7 entries: viewSpacingStart is shown on positions 0, 1 and 2, and
        // viewSpacingEnd only on 6. viewSpacingBottom uses position % 3 < 2, so positions 0, 1, 3,
        // 4 and 6 show it while 2 and 5 hide it. A single entry gets both the start and the end
        // spacer.
        holder.viewSpacingStart.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
        holder.viewSpacingEnd.setVisibility(position == (arrayList.size() - 1) ? View.VISIBLE : View.GONE);
        holder.viewSpacingBottom.setVisibility(position % 3 < 2 ? View.VISIBLE : View.GONE);

        holder.setIndex(position);
        holder.setImageView(item.getImgUrl());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * 定义内部类ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        RoundImageView ivLogo;
        View viewSpacingStart;
        View viewSpacingEnd;
        View viewSpacingBottom;

        ImageView ivIndex;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ivLogo = view.findViewById(R.id.ivLogo);
            viewSpacingStart = this.view.findViewById(R.id.viewSpacingStart);
            viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            ivIndex = this.view.findViewById(R.id.ivIndex);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
        }

        /**
         * Maps a zero-based position to the badge image numbered one higher, so position 0 shows
         * icon_no_1 and position 14 shows icon_no_15. Positions of 15 or more match no case, and
         * ivIndex is left as it was.
         */
        public void setIndex(int nIndex) {
            switch (nIndex + 1) {
                case 1:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_1));
                    break;
                case 2:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_2));
                    break;
                case 3:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_3));
                    break;
                case 4:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_4));
                    break;
                case 5:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_5));
                    break;
                case 6:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_6));
                    break;
                case 7:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_7));
                    break;
                case 8:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_8));
                    break;
                case 9:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_9));
                    break;
                case 10:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_10));
                    break;
                case 11:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_11));
                    break;
                case 12:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_12));
                    break;
                case 13:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_13));
                    break;
                case 14:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_14));
                    break;
                case 15:
                    ivIndex.setImageDrawable(view.getContext().getDrawable(R.mipmap.icon_no_15));
                    break;
            }
        }

        /**
         * A null or blank url shows the image_yixi_text_bk placeholder; otherwise the cover is
         * loaded with its corners rounded to 4dp, converted to pixels by SizeUtils.dp2px.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            GlideUtil.getInstance().loadRoundImage(ivLogo, url,  SizeUtils.dp2px(4.0F));
        }
    }

}
