/*
 * Lists market recommendation items as cards, each showing an optional tag, a name, a description
 * and a cover image with rounded corners. Tapping anywhere on a card's llFrame hands the whole
 * item to OnChoiceListener. resetContent swaps in a new list and redraws everything. Extra top and
 * bottom views are shown only on the first and last cards, which pads the ends of the list.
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
import com.jalromex.module_base.base_api.res_data.ApiPlayDetailEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

/**
 * Market 推荐内容适配器
 */
public class MarketAdaContentAdapter extends RecyclerView.Adapter<MarketAdaContentAdapter.ViewHolder> {

    /**
     * Held by reference and public, so outside code can reach it; any change made through it is
     * shown only after the adapter is notified.
     */
    public List<ApiPlayDetailEntity.MarketRecommentItemsBean> arrayList;
    private OnChoiceListener mListener;

    public MarketAdaContentAdapter(List<ApiPlayDetailEntity.MarketRecommentItemsBean> content, OnChoiceListener listener) {
        this.arrayList = content;
        this.mListener = listener;
    }

    /**
     * Replaces the list and rebinds every row; no item-level diffing is done.
     */
    public void resetContent(List<ApiPlayDetailEntity.MarketRecommentItemsBean> content) {
        this.arrayList = content;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_market_ada, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The click is attached to llFrame rather than the root view, so only taps inside that
        // frame count.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position can be -1 or past the end while the data is changing, so it
                // is checked before indexing.
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                ApiPlayDetailEntity.MarketRecommentItemsBean entity = arrayList.get(nPos);
                if (mListener != null) {
                    mListener.choiceItem(entity);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiPlayDetailEntity.MarketRecommentItemsBean item = arrayList.get(position);
        holder.showTag(item.getTag());
        holder.tvTitle.setText(item.getName());
        holder.tvSubTitle.setText(item.getDescription());
        holder.setImageView(item.getImg());
        // With 3 items, position 0 shows viewTop only, position 1 shows neither view, and position
        // 2 shows viewBottom only. A single item shows both.
        if (position > 0) {
            holder.viewTop.setVisibility(View.GONE);
        } else {
            holder.viewTop.setVisibility(View.VISIBLE);
        }
        // Compared with the current list size at bind time, so after resetContent the bottom
        // padding follows the new last item.
        if (position == arrayList.size() - 1) {
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        View viewTop;
        View viewBottom;
        RoundImageView ivLogo;
        TextView tvTag;
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View v) {
            super(v);
            view = v;
            llFrame = view.findViewById(R.id.llFrame);
            viewTop = view.findViewById(R.id.viewTop);
            viewBottom = view.findViewById(R.id.viewBottom);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvTag = view.findViewById(R.id.tvTag);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
        }

        public void setImageView(String strUrl) {
            // Blank URLs get a bundled placeholder instead of a Glide load.
            if (StringUtils.isSpace(strUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, strUrl, SizeUtils.dp2px(4));
        }

        public void showTag(String strTag) {
            // A blank tag hides tvTag entirely, so no empty label takes up space.
            if (StringUtils.isSpace(strTag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(strTag);
            }
        }
    }

    /**
     * Receives the full tapped item rather than an id, so the host can read any of its fields.
     */
    public interface OnChoiceListener {
        public void choiceItem(ApiPlayDetailEntity.MarketRecommentItemsBean content);
    }
}
