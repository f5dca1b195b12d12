/*
 * Shows periphery product items as cards and passes the tapped item bean to an OnChoiceListener.
 * The isUserCenter flag decides which of two item layouts onCreateViewHolder inflates. Both
 * layouts are bound by the same ViewHolder, so each must contain the views it looks up by id.
 * Binding fills the tag, name and image and sets edge spacers by position. The list is held by
 * reference and shared by binding, counting and the click handler.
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

public class YixiMemberProductAdapter extends RecyclerView.Adapter<YixiMemberProductAdapter.ViewHolder> {

    private List<SpeakerPeripheryItemBean> arrayList;
    private OnChoiceListener mListener;

    /**
     * Defaults to true and is read only in onCreateViewHolder. Set it before holders are created;
     * holders that already exist keep the layout they were inflated with.
     */
    private boolean isUserCenter = true;

    public YixiMemberProductAdapter(List<SpeakerPeripheryItemBean> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public boolean isUserCenter() {
        return isUserCenter;
    }

    public void setUserCenter(boolean userCenter) {
        isUserCenter = userCenter;
    }

    public void resetContent(List<SpeakerPeripheryItemBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // true inflates the user-center card, and false inflates the product detail card.
        View view = null;
        if (isUserCenter) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixiproduct, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixicontent_product_detail, parent, false);
        }
        ViewHolder holder = new ViewHolder(view);
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps on holders with no valid position (-1) or on a position beyond the
                // current list.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= arrayList.size()) {
                    return;
                }
                SpeakerPeripheryItemBean itemBean = arrayList.get(adapterPosition);
                if (mListener != null) {
                    // The bean itself is passed on, not an id, so the host reads whatever fields
                    // it needs.
                    mListener.choiceItem(itemBean);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        SpeakerPeripheryItemBean itemBean = arrayList.get(i);
        holder.showTag(itemBean.getTag());
        holder.setTitle(itemBean.getName());
        holder.setImageView(itemBean.getImg());

        // Example with 2 items: position 0 shows start and middle spacers, and position 1 shows
        // only the end spacer.
        holder.viewSpacingStart.setVisibility(i == 0? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(i == arrayList.size() - 1? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(i == arrayList.size() - 1? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingStart;
        View viewSpacingMid;
        View viewSpacingEnd;
        ConstraintLayout clFrame;
        ImageView ivLogo;
        TextView tvTag;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            clFrame = view.findViewById(R.id.clFrame);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

        /**
         * A blank URL shows the bundled placeholder. Otherwise GlideUtil loads the image with 4dp
         * rounded corners, converted to pixels.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4.0F));
        }

        public void setTitle(String title) {
            tvTitle.setText(title);
        }

        /**
         * Visibility is set in both branches, so a recycled card never keeps the previous item's
         * tag. A blank tag is GONE.
         */
        public void showTag(String tag) {
            if (StringUtils.isSpace(tag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tag);
            }
        }
    }

    public interface OnChoiceListener {
        void choiceItem(SpeakerPeripheryItemBean itemBean);
    }
}
