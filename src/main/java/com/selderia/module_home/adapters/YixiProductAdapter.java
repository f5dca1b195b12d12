/*
 * Shows a horizontal strip of product items, each with a tag, a name and a cover image, and passes
 * the tapped item to an OnChoiceListener. The adapter keeps the caller's list by reference. Each
 * holder gets its click listener once, at creation. onBindViewHolder fills the ViewHolder helpers
 * and sets spacer visibility by position. resetContent swaps the list and redraws every row.
 * isUserCenter only controls the extra leading spacer on the first item.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

/**
 * @DESC: 周边商品适配器类
 */
public class YixiProductAdapter extends RecyclerView.Adapter<YixiProductAdapter.ViewHolder> {

    public interface OnChoiceListener {
        void choiceItem(SpeakerPeripheryItemBean item);
    }

    /**
     * Kept by reference, not copied, so the caller's later changes show up on the next bind; it
     * must be non-null because getItemCount and the click handler call size() on it.
     */
    private List<SpeakerPeripheryItemBean> arrayList; //数据列表
    private OnChoiceListener mListener;

    /**
     * Starts true and is read during each bind, so changing it affects only rows bound afterwards
     * unless the caller also triggers a refresh.
     */
    private boolean isUserCenter=true;

    public YixiProductAdapter(List<SpeakerPeripheryItemBean> arrayList,OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener=listener;
    }

    public boolean isUserCenter() {
        return isUserCenter;
    }

    public void setUserCenter(boolean userCenter) {
        isUserCenter = userCenter;
    }

    /**
     * Replaces the list reference and redraws every row; nothing is diffed, so scroll position and
     * animations are not matched item by item.
     */
    public void resetContent(List<SpeakerPeripheryItemBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public YixiProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixiproduct, parent, false);
        final YixiProductAdapter.ViewHolder holder = new YixiProductAdapter.ViewHolder(view);

        // The listener is attached once per holder, not per bind, so it looks up the position and
        // item at tap time instead of capturing them.
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 while a row is being removed or relaid out, and a
                // position can be stale after resetContent shrank the list; both cases are
                // dropped.
                if (position >= 0 && position < arrayList.size()) {
                    SpeakerPeripheryItemBean device = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(device);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull YixiProductAdapter.ViewHolder holder, int position) {
        SpeakerPeripheryItemBean device = arrayList.get(position);
        holder.showTag(device.getTag());
        holder.setTitle(device.getName());
        holder.setImageView(device.getImg());
        // Spacers frame the strip: with 3 items, row 0 shows start and mid, row 1 shows only mid,
        // and row 2 shows only end; a single item shows start and end but no mid.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // The second leading spacer appears on row 0 only in user-center mode; otherwise it is
        // hidden on every row, so recycled holders never keep it.
        if (isUserCenter) {
            holder.viewSpacingStart4.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }else{
            holder.viewSpacingStart4.setVisibility(View.GONE);
        }
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        /**
         * 以下8个字段为视图控件对应
         */
        View viewSpacingStart,viewSpacingStart4,viewSpacingMid, viewSpacingEnd;
        ImageView ivLogo;
        TextView tvTag,tvTitle;
        ConstraintLayout clFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingStart4 = view.findViewById(R.id.viewSpacingStart4);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            clFrame = view.findViewById(R.id.clFrame);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        /**
         * 封面
         *
         * @param imageYixiMediaBanner
         */
        public void setImageView(String imageYixiMediaBanner) {
            // StringUtils.isSpace treats null and whitespace-only strings as empty, so a missing
            // URL shows the local white placeholder and Glide is never called.
            if (StringUtils.isSpace(imageYixiMediaBanner)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_image_white));
            } else {
                // The corner radius is 4dp converted to pixels for the current screen density.
                GlideUtil.getInstance().loadRoundImage(ivLogo,imageYixiMediaBanner, SizeUtils.dp2px(4));
            }
        }

        /**
         * 设置标题
         *
         * @param title
         */
        public void setTitle(String title) {
            tvTitle.setText(title);
        }

        /**
         * 设置标签Tag
         *
         * @param tag
         */
        public void showTag(String tag) {
            // A blank tag hides the label instead of showing an empty box; a non-blank tag makes
            // it visible again, which recycled rows need.
            if (StringUtils.isSpace(tag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tag);
            }
        }
    }
}
