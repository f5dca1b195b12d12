/*
 * Shows received-gift records, one row per record with its cover image, name, optional spec line,
 * receive time and count, and opens a record's detail page by its id when the row is tapped. The
 * list reference is held as given and replaced whole by resetContent, and binding, counting and
 * clicks all read it. onBindViewHolder fills the holder's cached views and hands the image and
 * spec line to helpers on the holder.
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
import com.jalromex.module_base.base_api.res_data.ApiRecvGiftYearRecordEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

/**
 * 礼物领取记录
 */
public class YearGiftRecordAdapter extends RecyclerView.Adapter<YearGiftRecordAdapter.ViewHolder> {
    private List<ApiRecvGiftYearRecordEntity.ItemsBean> arrayList;
    private OnChoiceListener mListener;


    public YearGiftRecordAdapter(List<ApiRecvGiftYearRecordEntity.ItemsBean> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Swaps in a new list and redraws every row, with no per-item change events, so rows refresh
     * without insert or move animations.
     */
    public void resetContent(List<ApiRecvGiftYearRecordEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yeargift_record, parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Attached once per created holder, not per bind, so the position is read at click time
        // and a recycled holder opens the record it currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition gives -1 while a data refresh is pending, and the list may
                // have shrunk after resetContent, so both bounds are checked before indexing.
                if (adapterPosition >= 0 && adapterPosition < arrayList.size()){
                    ApiRecvGiftYearRecordEntity.ItemsBean itemEntity = arrayList.get(adapterPosition);
                    RouterUtil.launchMyGiftRecordInfo(itemEntity.getId());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiRecvGiftYearRecordEntity.ItemsBean itemsBean = arrayList.get(position);
        if (itemsBean == null){
            return;
        }
        // Blank means null or only whitespace; the date line is then hidden rather than showing
        // the bare label.
        if (StringUtils.isSpace(itemsBean.getRece_time())){
            holder.tvOrderDate.setVisibility(View.GONE);
        }else {
            holder.tvOrderDate.setVisibility(View.VISIBLE);
            holder.tvOrderDate.setText("领取时间："+itemsBean.getRece_time());
        }
        holder.tvOrderTitle.setText(itemsBean.getName());
        holder.showSpec(itemsBean.getSpec_name());
        // The count goes into the price view with a multiplication-sign prefix, so a count of 3
        // shows as ×3.
        holder.tvOrderPrice.setText("×"+itemsBean.getRece_count());
        holder.setImageView(itemsBean.getCover());

        // Only the final row drops its bottom gap: with 4 records, position 3 hides it and
        // positions 0 to 2 show it, and setting both cases matters because holders are recycled.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size()-1 ?
                View.GONE:
                View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        View viewSpacingBottom;// 底部的间距
        ImageView ivOrder;
        TextView tvOrderDate;
        TextView tvOrderTitle;
        TextView tvOrderSubTitle;
        TextView tvOrderPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            viewSpacingBottom = itemView.findViewById(R.id.viewSpacingBottom);
            ivOrder = this.view.findViewById(R.id.ivOrder);
            tvOrderDate = this.view.findViewById(R.id.tvOrderDate);
            tvOrderTitle = this.view.findViewById(R.id.tvOrderTitle);
            tvOrderSubTitle = this.view.findViewById(R.id.tvOrderSubTitle);
            tvOrderPrice = this.view.findViewById(R.id.tvOrderPrice);
        }

        public void setImageView(String url){
            if (StringUtils.isSpace(url)){
                // A blank URL shows a bundled placeholder image instead of loading anything.
                ivOrder.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }else {
                // Corner radius is 5 dp converted to pixels for the current screen density.
                GlideUtil.getInstance().loadRoundImage(ivOrder,url, SizeUtils.dp2px(5.0f));
            }
        }

        public void showSpec(String spec){
            // A blank spec hides the subtitle so no empty line is left in the row.
            if (StringUtils.isSpace(spec)){
                tvOrderSubTitle.setVisibility(View.GONE);
            }else {
                tvOrderSubTitle.setVisibility(View.VISIBLE);
                tvOrderSubTitle.setText(spec);
            }
        }
    }

    public interface OnChoiceListener {

        /**
         * 选中礼物
         */
        void choiceItem(ApiRecvGiftYearRecordEntity.ItemsBean itemsBean);

    }

}
