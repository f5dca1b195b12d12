/*
 * Lists the entries of one top-ten section as rows with a 1-based rank, a rounded cover, a title
 * and an intro. TopTenContentAdapter creates it as the nested list of a section and later calls
 * resetContent to show another section's entries. A row tap finds the row's current position and
 * passes that entry's video type and id to OnChoiceListener; this adapter starts no navigation
 * itself.
 */
package com.selderia.module_home.adapters;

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
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class TopTenItemHpAdapter extends RecyclerView.Adapter<TopTenItemHpAdapter.ViewHolder> {
    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(int videoType, int videoId);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingTop;
        LinearLayout llFrame;
        ImageView ivLogo;
        TextView tvIndex;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            llFrame = view.findViewById(R.id.llFrame);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvIndex = view.findViewById(R.id.tvIndex);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
        }

        /**
         * A null, empty or whitespace-only cover URL shows the placeholder; any other URL loads
         * with 4dp rounded corners.
         */
        public void setImageView(String photo) {
            if (StringUtils.isSpace(photo)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, photo, SizeUtils.dp2px(4));
            }
        }

        public void showContent(SysthesisEntity.Top10ItemsBean.ItemsBean itemsBean, int position) {
            if (itemsBean == null) {
                return;
            }

            setImageView(itemsBean.getVideo_cover());
            // The position here is already the displayed rank (one more than the adapter
            // position); joining with an empty string makes setText take it as text, not a
            // resource id.
            tvIndex.setText("" + position);
            tvTitle.setText(itemsBean.getTitle());
            tvSubTitle.setText(itemsBean.getIntro());
        }
    }

    /**
     * Kept by reference; resetContent replaces it and getItemCount reads its size.
     */
    public List<SysthesisEntity.Top10ItemsBean.ItemsBean> arrayList;

    public TopTenItemHpAdapter(List<SysthesisEntity.Top10ItemsBean.ItemsBean> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Replaces the whole list and redraws every row, used when a recycled section shows different
     * entries.
     */
    public void resetContent(List<SysthesisEntity.Top10ItemsBean.ItemsBean> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopTenItemHpAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_topten_hp, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 or a stale index after a list swap is dropped by the range check.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.Top10ItemsBean.ItemsBean item = arrayList.get(position);

                // With no listener, taps are ignored.
                if (mListener != null) {
                    mListener.choiceItem(item.getVideo_type(), item.getVideo_id());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopTenItemHpAdapter.ViewHolder holder, int position) {
        SysthesisEntity.Top10ItemsBean.ItemsBean item = arrayList.get(position);

        // Adding one makes ranks start at 1, so adapter position 0 shows "1" and position 9 shows
        // "10".
        holder.showContent(item, position + 1);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
