/*
 * Lists the gifts in a year-gift record as read-only cards showing cover, name, coupon count and
 * quantity. It reuses the gift card layout with its counter row hidden. onBindViewHolder fills
 * each card through ViewHolder.showContent. A click listener, set once per holder in
 * onCreateViewHolder, opens the tapped gift's URL in a web view through RouterUtil.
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
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearRecordEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.List;

/**
 * VIP年度礼物---兑换礼物
 */
public class VipYearGiftInfoAdapter extends RecyclerView.Adapter<VipYearGiftInfoAdapter.ViewHolder> {
    /**
     * Replaced as a whole by resetContent; binding and the click handler both index into it by
     * adapter position.
     */
    List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList;

    public VipYearGiftInfoAdapter(List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList) {
        this.arrayList = arrayList;
    }

    public void resetContent(List<ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public VipYearGiftInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_widget_gift_card, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because a holder is reused for other
                // rows; -1 during a pending layout, or an index past a shrunken list, is ignored
                // by the range check.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftItemsBean = arrayList.get(position);
                    // Opens the gift's URL under a fixed page title; the three flags are passed to
                    // RouterUtil as they stand.
                    RouterUtil.launchWebviewJsGift("商品详情页",
                            giftItemsBean.getUrl(), true, true, false);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VipYearGiftInfoAdapter.ViewHolder holder, int position) {
        holder.showContent(arrayList.get(position));
        // Only the last row drops its bottom spacer, so with 4 items only position 3 gets GONE.
        holder.spacingBottom.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        UpLeftRoundImageView ivCover;
        TextView tvContentTitle;
        TextView tvPrice;
        TextView tvBuyYear;
        LinearLayout llFrameCount;
        View spacingBottom;

        public ViewHolder(View v) {
            super(v);
            view = v;
            ivCover = view.findViewById(R.id.ivCover);
            tvContentTitle = view.findViewById(R.id.tvContentTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvBuyYear = view.findViewById(R.id.tvBuyYear);
            spacingBottom = view.findViewById(R.id.spacingBottom);
            llFrameCount = view.findViewById(R.id.llFrameCount);
        }

        public void showContent(ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftItemsBean) {
            if (giftItemsBean == null) {
                return;
            }
            // An empty or whitespace-only cover URL uses a local drawable rather than a Glide
            // load.
            if (!StringUtils.isSpace(giftItemsBean.getCover())) {
                GlideUtil.getInstance().loadImage(ivCover, giftItemsBean.getCover());
            } else {
                ivCover.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_4));
            }
            tvContentTitle.setText(giftItemsBean.getName());
            tvBuyYear.setText(giftItemsBean.getCoupon() + "张兑换券");
            // The price field is reused for the quantity, shown as "×" followed by the number, for
            // example "×2".
            tvPrice.setText("×" + giftItemsBean.getNumber());
            // The counter row from the shared layout is hidden on every bind; this adapter sets no
            // add or remove handlers.
            llFrameCount.setVisibility(View.GONE);
        }
    }
}
