/*
 * Shows one content row's goods as horizontal cards inside a multi-layout row of
 * YixiMarketContentAdapter. Card size depends on the item count. Exactly two items split the
 * parent width between them, and any other count uses a fixed square size. showSpacing picks
 * start, middle and end gap views by position, so the first and last cards get outer margins. A
 * tap hands the card's goods entry to the listener.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class YixiMarketProductMultiAdapter extends RecyclerView.Adapter<YixiMarketProductMultiAdapter.ViewHolder> {

    private List<ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO> arrayList;
    private Context context;
    private OnChoiceItemListener mChoiceItemListener;
    /**
     * Width in pixels that two-item rows divide; 0 when the single-argument constructor is used.
     */
    int parentWidth = 0;

    /**
     * Leaves the listener null, so taps on cards do nothing.
     */
    public YixiMarketProductMultiAdapter(ArrayList<ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO> arrayList) {
        this.arrayList = arrayList;
    }

    public YixiMarketProductMultiAdapter(Context context, List<ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO> arrayList, int parentWidth, OnChoiceItemListener itemListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.parentWidth = parentWidth;
        this.mChoiceItemListener = itemListener;
    }

    public void refreshContent(ArrayList<ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_marketproduct_multi_rv_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The position is read at click time and checked against the current list, which drops the
        // -1 given while the item is being laid out or removed.
        viewHolder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = viewHolder.getAdapterPosition();
                if (i < 0 || i >= arrayList.size())
                    return;

                ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO channelEntity = arrayList.get(i);
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.choiceItem(channelEntity);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO itemEntity = arrayList.get(position);
        // For two items, each card is (parentWidth − 38 dp) / 2 wide and its cover is square. For
        // example, with parentWidth 300 px and 38 dp equal to 38 px, each card is 131 px.
        if (arrayList.size() == 2) {
            int width = (parentWidth - SizeUtils.dp2px(38)) / 2;
            viewHolder.llFrameCover.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, width));
            viewHolder.llFrame.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.showSpacing(position, arrayList.size());
        } else {
            // With one item or three or more, cards are a fixed 100 dp square, or 150 dp on a
            // tablet, and the row scrolls.
            int width = SizeUtils.dp2px(100);
            if (C.isPad) {
                width = SizeUtils.dp2px(150);
            }
            viewHolder.llFrameCover.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, width));
            viewHolder.llFrame.setLayoutParams(new LinearLayoutCompat.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder.showSpacing(position, arrayList.size());
        }

        viewHolder.show(itemEntity);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO itemEntity;
        View view;
        LinearLayoutCompat llFrame, llFrameCover;
        RoundImageView ivCover;
        TextView tvTitle;
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            llFrameCover = this.view.findViewById(R.id.llFrameCover);
            ivCover = this.view.findViewById(R.id.ivCover);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            viewSpacingStart = this.view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);
        }

        /**
         * An image that StringUtils.isEmpty reports as empty gets the module's placeholder
         * drawable instead of a loaded cover.
         */
        public void show(ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO itemEntity) {
            this.itemEntity = itemEntity;

            tvTitle.setText(itemEntity.getName());
            if (!StringUtils.isEmpty(itemEntity.getImg())) {
                GlideUtil.getInstance().loadRoundImage(ivCover, itemEntity.getImg(), SizeUtils.dp2px(3));
            } else {
                ivCover.setImageDrawable(view.getContext().getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }
        }

        /**
         * The first card shows the start and middle gaps, the last shows only the end gap, and the
         * others show only the middle gap. A lone card matches the first case, so it shows no end
         * gap.
         */
        void showSpacing(int nIndex, int nAllSize) {
            if (nIndex == 0) {
                viewSpacingStart.setVisibility(View.VISIBLE);
                viewSpacingMid.setVisibility(View.VISIBLE);
                viewSpacingEnd.setVisibility(View.GONE);
            } else if (nIndex == nAllSize - 1) {
                viewSpacingStart.setVisibility(View.GONE);
                viewSpacingMid.setVisibility(View.GONE);
                viewSpacingEnd.setVisibility(View.VISIBLE);
            } else {
                viewSpacingStart.setVisibility(View.GONE);
                viewSpacingMid.setVisibility(View.VISIBLE);
                viewSpacingEnd.setVisibility(View.GONE);
            }

            // The middle gap is 12 dp when two cards share the width and 7 dp otherwise.
            if (nAllSize == 2) {
                viewSpacingMid.setLayoutParams(new LinearLayoutCompat.LayoutParams(SizeUtils.dp2px(12), LinearLayoutCompat.LayoutParams.MATCH_PARENT));
            } else {
                viewSpacingMid.setLayoutParams(new LinearLayoutCompat.LayoutParams(SizeUtils.dp2px(7), LinearLayoutCompat.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public interface OnChoiceItemListener {
        public abstract void choiceItem(ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO contentDTO);
    }
}
