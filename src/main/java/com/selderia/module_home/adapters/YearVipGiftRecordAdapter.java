/*
 * Shows received member-gift orders, one row per order with its receive time, gift count, shipping
 * status label and a nested horizontal strip of gift covers. Tapping either the row or any cover
 * in the strip opens the same order detail page by order id. Each holder builds its nested cover
 * adapter on its first bind and on later binds only resets that adapter's list, updating
 * currentItem each time so the cover listener, created once, points at the order now shown.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiRecvVipGiftYearRecordEntity;
import com.jalromex.module_base.base_util.RouterUtil;

import java.util.List;

/**
 * 会员礼物 记录
 */
public class YearVipGiftRecordAdapter extends RecyclerView.Adapter<YearVipGiftRecordAdapter.ViewHolder> {
    private List<ApiRecvVipGiftYearRecordEntity.ItemsDTO> arrayList;
    private OnChoiceListener mListener;


    public YearVipGiftRecordAdapter(List<ApiRecvVipGiftYearRecordEntity.ItemsDTO> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Replaces the list and redraws every row, which rebinds and resets each visible row's nested
     * cover list.
     */
    public void resetContent(List<ApiRecvVipGiftYearRecordEntity.ItemsDTO> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_vipyeargift_record, parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per holder; the position is read at click time and bounds-checked because
        // getAdapterPosition can be -1 or fall past a list replaced by resetContent.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < arrayList.size()){
                    ApiRecvVipGiftYearRecordEntity.ItemsDTO itemsDTO = arrayList.get(adapterPosition);
                    RouterUtil.launchVipMemberGiftInfo(itemsDTO.getOrderid());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiRecvVipGiftYearRecordEntity.ItemsDTO itemsDTO = arrayList.get(position);
        if (itemsDTO == null){
            return;
        }
        holder.showContent(itemsDTO);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        YearVipGiftCoverAdapter adapter;
        // 当前绑定的记录，封面点击时使用
        ApiRecvVipGiftYearRecordEntity.ItemsDTO currentItem;

        View view;

        TextView tvOrderDate;
        TextView tvOrderNumber;
        TextView tvOrderStatus;
        RecyclerView rvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
            tvOrderNumber = this.view.findViewById(R.id.tvOrderNumber);
            tvOrderStatus = this.view.findViewById(R.id.tvOrderStatus);
            rvContent = this.view.findViewById(R.id.rvContent);
        }

        public void showContent(ApiRecvVipGiftYearRecordEntity.ItemsDTO itemsDTO){
            if (itemsDTO == null){
                return;
            }
            if (StringUtils.isSpace(itemsDTO.getReceTime())){
                // With no receive time the label alone is shown rather than hiding the line.
                tvOrderDate.setText("领取时间：");
            }else {
                tvOrderDate.setText("领取时间：" + itemsDTO.getReceTime());
            }
            // getGifts() must not be null here; an order with 3 gifts shows 共3件.
            tvOrderNumber.setText("共"+itemsDTO.getGifts().size() +"件");
            tvOrderStatus.setText(getStatus(itemsDTO.getStatus()));
            initAdapter(itemsDTO);
        }

        /**
         * Only 12 and 5 have their own labels, in transit and completed; every other value,
         * including 0 or unknown codes, gets the not-shipped label.
         */
        public String getStatus(int status){
            return status == 12 ? "物流中" : status == 5 ? "已完成" : "未发货";
        }

        private void initAdapter(ApiRecvVipGiftYearRecordEntity.ItemsDTO itemEntity){
            currentItem = itemEntity;
            // The first bind creates the adapter, its listener and a horizontal layout manager;
            // later binds after recycling just swap the gift list, so the nested RecyclerView is
            // not set up again.
            if (adapter == null){
                adapter = new YearVipGiftCoverAdapter(itemEntity.getGifts());
                adapter.setOnListener(new YearVipGiftCoverAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(ApiRecvVipGiftYearRecordEntity.ItemsDTO.GiftsDTO giftsDTO) {
                        // Reads currentItem rather than itemEntity because this listener outlives
                        // the first bind; a captured itemEntity would open the first order this
                        // holder ever showed.
                        RouterUtil.launchVipMemberGiftInfo(currentItem.getOrderid());
                    }
                });
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvContent.setLayoutManager(layoutManager);
                rvContent.setAdapter(adapter);
            }else {
                adapter.reset(itemEntity.getGifts());
            }
        }
    }

    public interface OnChoiceListener {

        /**
         * 选中礼物
         */
        void choiceItem(ApiRecvVipGiftYearRecordEntity.ItemsDTO itemsDTO);

    }

}
