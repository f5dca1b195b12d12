/*
 * Lists market entries as cover images and hands the tapped entry to a listener given at
 * construction. Each holder gets its click listener once; the listener resolves the entry from the
 * holder's current adapter position and ignores stale positions. Spacer views around each cover
 * are toggled per position, so the first row gets a leading gap, every row but the last a middle
 * gap, and the last row a trailing gap. On tablets the content frame is fixed at 500 dp wide.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class HomeMarketContentAdapter extends RecyclerView.Adapter<HomeMarketContentAdapter.ViewHolder> {

    private OnChoiceItemListener mChoiceItemListener;
    private List<SysthesisEntity.MarketItemsBean> arrayList;

    /**
     * No method here replaces the list, so a caller that changes it must notify the adapter
     * itself. A null listener is allowed; taps are then ignored.
     */
    public HomeMarketContentAdapter(List<SysthesisEntity.MarketItemsBean> list, OnChoiceItemListener listener) {
        arrayList = list;
        mChoiceItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_home_market,
                parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // C.isPad is read each time a holder is created. The inflated layout params are changed in
        // place, so every holder created while the flag is true gets the 500 dp width.
        if (C.isPad) {
            ViewGroup.LayoutParams layoutParams = holder.clFrameContent.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(500);
            holder.clFrameContent.setLayoutParams(layoutParams);
        }
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative positions and positions past the end of a list that has since shrunk
                // are dropped before the list lookup.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }

                SysthesisEntity.MarketItemsBean itemEntity = arrayList.get(position);
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onClickItem(itemEntity);
                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SysthesisEntity.MarketItemsBean itemBean = arrayList.get(position);
        holder.setImageView(itemBean.getBgPic());
        // The list size is passed in so the holder can tell which row is last and choose its
        // trailing spacer.
        holder.showSpacing(position, arrayList.size());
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
        ImageView ivCover;
        ConstraintLayout clFrameContent;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            ivCover = view.findViewById(R.id.ivCover);
            clFrameContent = view.findViewById(R.id.clFrameContent);
        }

        /**
         * With all = 3, position 0 shows start and mid, position 1 shows only mid, and position 2
         * shows only end. With a single item, position 0 shows start and end but not mid.
         */
        public void showSpacing(int position, int all) {
            viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewSpacingMid.setVisibility(position < all - 1 ? View.VISIBLE : View.GONE);
            viewSpacingEnd.setVisibility(position == all - 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Blank URLs show the placeholder. Other URLs load with 8 dp rounded corners.
         */
        public void setImageView(String url) {
            if (StringUtils.isSpace(url)) {
                ivCover.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivCover, url, SizeUtils.dp2px(8));
        }
    }

    public interface OnChoiceItemListener {
        void onClickItem(SysthesisEntity.MarketItemsBean itemEntity);
    }
}
