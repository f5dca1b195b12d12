/*
 * Lists the gift specs of a membership-join gift year as selectable rows and reports the chosen
 * spec through OnChoiceListener. A spec with stockTotal below 1 counts as claimed out and can be
 * neither clicked nor auto-focused. focusIndex holds the single highlighted row, and every change
 * to it rebinds the whole list. autoFocusFirstItem selects the first spec with stock after a 250
 * ms delay on the UI thread. The ViewHolder shows the name, the selection background and an
 * optional text tag for empty or low stock.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.ThreadUtils;

import java.util.List;

public class YixiGiftSpecInfoAdapter extends RecyclerView.Adapter<YixiGiftSpecInfoAdapter.ViewHolder> {

    /**
     * -1 until a click or autoFocusFirstItem picks a row.
     */
    int focusIndex = -1;
    List<ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems> goods_spec_items;


    public YixiGiftSpecInfoAdapter(List<ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems> goods_spec_items) {
        this.goods_spec_items = goods_spec_items;

    }

    private OnChoiceListener mListener;

    public void setListener(OnChoiceListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_specinfo, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time since the holder may have been rebound to another row; -1 or
                // positions beyond the list are ignored.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < goods_spec_items.size()) {
                    ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems goods_spec_item = goods_spec_items.get(position);
                    // Clicks on an empty spec do nothing, so the previous selection stays.
                    if (goods_spec_item.getStockTotal()<1) {
                        //已售完
                        return;
                    }
                    focusIndex = position;
                    // Rebinds all rows so the old highlight is cleared and the new one drawn.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.choiceItem(goods_spec_item);
                    }

                }
            }
        });
        return holder;
    }


    public void autoFocusFirstItem() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // With a null or empty list, nothing is focused and the listener is not called.
                if (goods_spec_items == null || goods_spec_items.size() == 0) {
                    return ;
                }
                for (int i = 0; i < goods_spec_items.size(); i++) {
                    ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems goods_spec_item = goods_spec_items.get(i);
                    if (goods_spec_item.getStockTotal()<1) {
                        //已售完
                        continue;
                    }
                    focusIndex = i;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.choiceItem(goods_spec_item);
                    }
                    // Stops at the first spec with stock; later specs are never considered.
                    return ;
                }
            }
        }, 250);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Selection is recomputed from focusIndex on each bind.
        holder.showText(goods_spec_items.get(position), focusIndex == position);
    }

    @Override
    public int getItemCount() {
        return goods_spec_items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayoutCompat llFrameTitle;

        View view;
        TextView tvTitle;
        TextView tvTag;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            llFrameTitle = itemView.findViewById(R.id.llFrameTitle);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvTag = this.view.findViewById(R.id.tvTag);

        }

        public void showText(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItem, boolean isChoice) {
            if (specItem == null) {
                return;
            }
            tvTitle.setText(specItem.getName());
            // Only the background reflects selection; both branches pick the same title color
            // resource.
            llFrameTitle.setBackground(isChoice ? view.getResources().getDrawable(R.drawable.shape_rect_f5_4_focus) : view.getResources().getDrawable(R.drawable.shape_rect_f5_4));
            tvTitle.setTextColor(isChoice ? view.getResources().getColor(com.jalromex.module_base.R.color.text_color33) : view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            showTag(specItem, isChoice);
        }


        public void showTag(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItem, boolean isChoice) {
            if (specItem == null) {
                return;
            }
            // Hidden first because holders are recycled; without this, a tag left from a previous
            // row could stay on a spec that needs none.
            tvTag.setVisibility(View.GONE);
            //是否售完
            if (specItem.getStockTotal() < 1) {
                //已售完
                tvTag.setText("已领完");
                tvTag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.white_FF));
                tvTag.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_f77_tag));
                tvTag.setVisibility(View.VISIBLE);
            }else {
                //检查库存是否紧张
                if (specItem.getStockTotal() < specItem.getInventory_low()) {
                    tvTag.setText("库存紧张");
                    tvTag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.white_FF));
                    tvTag.setBackground(view.getResources().getDrawable(R.drawable.shape_red_btn_4_tag));
                    tvTag.setVisibility(View.VISIBLE);
                }

            }

        }


    }

    /**
     * Receives the spec just focused by a click or by autoFocusFirstItem.
     */
    public interface OnChoiceListener {
        void choiceItem(ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems specItem);
    }
}
