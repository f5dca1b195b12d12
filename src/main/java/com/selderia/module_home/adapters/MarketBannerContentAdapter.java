/*
 * Shows market banners as image cards with spacer views around them, and reports a tapped banner
 * to OnChoiceItemListener. Each cover is sized once, when its holder is created, to
 * Config.nPhoneWidth minus 40dp wide and 300dp tall. Binding loads the banner's background picture
 * with 8dp rounded corners and chooses which spacers to show from the item's position and the list
 * size.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.Config;

import java.util.List;

/**
 * Market Banner 适配器
 */
public class MarketBannerContentAdapter extends RecyclerView.Adapter<MarketBannerContentAdapter.ViewHolder> {

    private List<ApiMarketHomeEntity.BannerItemsDTO> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    public MarketBannerContentAdapter(List<ApiMarketHomeEntity.BannerItemsDTO> arrays, OnChoiceItemListener listener) {
        this.arrayList = arrays;
        this.mChoiceItemListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_market_banner, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The size is fixed per holder at creation, not per bind, because every banner uses the
        // same dimensions. A later change to Config.nPhoneWidth only affects holders created after
        // it.
        int nImageHeight = SizeUtils.dp2px(300);
        holder.setImaageSize(Config.nPhoneWidth - SizeUtils.dp2px(40), nImageHeight);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Range check on the adapter position, which can be -1 or stale during list
                // updates.
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                ApiMarketHomeEntity.BannerItemsDTO entity = arrayList.get(nPos);
                if (mChoiceItemListener != null) {
                    mChoiceItemListener.onClickItem(entity);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiMarketHomeEntity.BannerItemsDTO itemsDTO = arrayList.get(position);
        holder.setImageView(itemsDTO.getBgPic());
        // The current list size is passed so the last item can be detected.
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

        public ViewHolder(View v) {
            super(v);
            view = v;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            ivCover = view.findViewById(R.id.ivCover);
        }

        /**
         * Overwrites width and height on the cover's existing layout params and reapplies them so
         * the new size takes effect.
         */
        void setImaageSize(int nWidth, int nHeight) {
            ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
            layoutParams.width = nWidth;
            layoutParams.height = nHeight;
            ivCover.setLayoutParams(layoutParams);
        }

        /**
         * With nMax 3: position 0 shows start and mid, position 1 shows mid only, and position 2
         * shows end only. With nMax 1 the single item shows start and end but no mid, so items are
         * separated by mid gaps and the two ends get their own gaps.
         */
        public void showSpacing(int nPos, int nMax) {
            if (nPos == 0) {
                viewSpacingStart.setVisibility(View.VISIBLE);
            } else {
                viewSpacingStart.setVisibility(View.GONE);
            }
            if (nPos < nMax - 1) {
                viewSpacingMid.setVisibility(View.VISIBLE);
            } else {
                viewSpacingMid.setVisibility(View.GONE);
            }
            if (nPos == nMax - 1) {
                viewSpacingEnd.setVisibility(View.VISIBLE);
            } else {
                viewSpacingEnd.setVisibility(View.GONE);
            }
        }

        public void setImageView(String strUrl) {
            // A blank picture URL falls back to a bundled placeholder.
            if (StringUtils.isSpace(strUrl)) {
                ivCover.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            // Uses 8dp corners here, larger than the 4dp used for list thumbnails.
            GlideUtil.getInstance().loadRoundImage(ivCover, strUrl, SizeUtils.dp2px(8));
        }
    }

    /**
     * Called with the tapped banner item after its position has passed the range check.
     */
    public interface OnChoiceItemListener {
        public void onClickItem(ApiMarketHomeEntity.BannerItemsDTO item);
    }
}
