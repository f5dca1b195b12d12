/*
 * Shows an activity's ticket specs as a selectable list and reports the picked spec to an
 * OnChoiceListener. A spec can be chosen only if it is not sold out (sales below inventory) and
 * its sale time has already passed. The click handler and all three search methods apply these
 * same two checks. The shared focusIndex marks the one highlighted row, and each new selection
 * sets it and rebinds the whole list. autoFocusFirstItem picks a starting spec by membership after
 * a short delay, while the ViewHolder draws the name, the highlight and a stock or status tag.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiActivityDetailEntity;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.TimeUtil;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class YixiBuyTicketInfoAdapter extends RecyclerView.Adapter<YixiBuyTicketInfoAdapter.ViewHolder> {

    /**
     * Adapter position of the highlighted spec; -1 means nothing is selected, so no row matches it
     * in onBindViewHolder.
     */
    int focusIndex = -1;
    /**
     * getItemCount and the click handler read this list without a null check, so it must not be
     * null once the adapter is attached.
     */
    List<ApiActivityDetailEntity.GoodsSpecItemsBean> goods_spec_items;


    public YixiBuyTicketInfoAdapter(List<ApiActivityDetailEntity.GoodsSpecItemsBean> goods_spec_items) {
        this.goods_spec_items = goods_spec_items;

    }

    /**
     * Optional; every path that reports a choice checks it for null first.
     */
    private OnChoiceListener mListener;

    public void setListener(OnChoiceListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_ticketinfo, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, because the holder
                // is reused for other rows; the range check drops clicks while it is -1 or past
                // the list end.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < goods_spec_items.size()) {
                    ApiActivityDetailEntity.GoodsSpecItemsBean goods_spec_item = goods_spec_items.get(position);
                    // A sold-out or not-yet-on-sale spec ignores the click, leaving the current
                    // focus unchanged and the listener uncalled.
                    if (goods_spec_item.getSales() >= goods_spec_item.getInventory()) {
                        //已售完
                        return;
                    }
                    long startTimestamp = TimeUtil.getTimeString2(goods_spec_item.getSale_time());
                    long nowtimestamp = System.currentTimeMillis();
                    if (startTimestamp > nowtimestamp) {
                        //未开启售票
                        return;
                    }
                    focusIndex = position;
                    // The whole list is rebound so the previously focused row also loses its
                    // highlight.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.choiceItem(goods_spec_item);
                    }

                }
            }
        });
        return holder;
    }


    /**
     * Waits 250 ms on the UI thread, then focuses and reports a spec just as a click would. A
     * member gets the first sellable member spec, or failing that the last sellable spec of any
     * type. A non-member gets only the first sellable type-1 spec, so with no type-1 spec nothing
     * is focused. Example: specs [type 1 sold out, type 1 on sale, type 2 on sale] give index 2
     * for a member and index 1 for a non-member.
     */
    public void autoFocusFirstItem() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                int first=-1;
                if (C.isYixiMember()) {
                    //会员
                    first = getFirstMemberSpec();
                    if (first==-1){
                        //如果都是非会员票可以买
                        first = getFirstSpec();
                    }
                }else {
                    //非会员
                    first = getFirstNoMemberSpec();
                }
                if (first >= 0) {
                    focusIndex = first;
                    notifyDataSetChanged();
                    ApiActivityDetailEntity.GoodsSpecItemsBean goods_spec_item = goods_spec_items.get(first);
                    if (mListener != null) {
                        mListener.choiceItem(goods_spec_item);
                    }
                }
            }
        }, 250);
    }

    /**
     * 若是会员，返回第一张已开售、未售完的会员票
     */
    public int getFirstMemberSpec() {
        // Null or empty list returns -1, the value callers treat as no match.
        if (goods_spec_items == null || goods_spec_items.size() == 0) {
            return -1;
        }
        for (int i = 0; i < goods_spec_items.size(); i++) {
            ApiActivityDetailEntity.GoodsSpecItemsBean goods_spec_item = goods_spec_items.get(i);
            if (goods_spec_item.getSales() >= goods_spec_item.getInventory()) {
                continue;
            }
            long startTimestamp = TimeUtil.getTimeString2(goods_spec_item.getSale_time());
            long nowtimestamp = System.currentTimeMillis();
            if (startTimestamp > nowtimestamp) {
                continue;
            }
            // The type filter runs after the sale checks, so a sold-out member spec is skipped and
            // the scan goes on to later specs.
            if (goods_spec_item.getMember_type()==2){
                return i;
            }
        }
        return -1;
    }


    /**
     * 若是非会员，返回第一张已开售、未售完的非会员票
     */
    public int getFirstNoMemberSpec() {
        if (goods_spec_items == null || goods_spec_items.size() == 0) {
            return -1;
        }
        for (int i = 0; i < goods_spec_items.size(); i++) {
            ApiActivityDetailEntity.GoodsSpecItemsBean goods_spec_item = goods_spec_items.get(i);
            if (goods_spec_item.getSales() >= goods_spec_item.getInventory()) {
                continue;
            }
            long startTimestamp = TimeUtil.getTimeString2(goods_spec_item.getSale_time());
            long nowtimestamp = System.currentTimeMillis();
            if (startTimestamp > nowtimestamp) {
                continue;
            }
            // Only type 1 is accepted here; specs of any other type are passed over even when
            // sellable.
            if (goods_spec_item.getMember_type()==1){
                return i;
            }
        }
        return -1;
    }

    /**
     * 不限会员类型，返回最后一张已开售、未售完的票
     */
    public int getFirstSpec() {
        if (goods_spec_items == null || goods_spec_items.size() == 0) {
            return -1;
        }
        // first is overwritten for every sellable spec, so the loop ends holding the last one:
        // sellable indexes 0 and 3 give 3.
        int first=-1;
        for (int i = 0; i < goods_spec_items.size(); i++) {
            ApiActivityDetailEntity.GoodsSpecItemsBean goods_spec_item = goods_spec_items.get(i);
            if (goods_spec_item.getSales() >= goods_spec_item.getInventory()) {
                continue;
            }
            long startTimestamp = TimeUtil.getTimeString2(goods_spec_item.getSale_time());
            long nowtimestamp = System.currentTimeMillis();
            if (startTimestamp > nowtimestamp) {
                continue;
            }
           first=i;
        }

        return first;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The highlight is derived from focusIndex on every bind, so a recycled holder does not
        // keep a stale selection.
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
        ImageView ivTag;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            llFrameTitle = itemView.findViewById(R.id.llFrameTitle);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            ivTag = this.view.findViewById(R.id.ivTag);

        }

        public void showText(ApiActivityDetailEntity.GoodsSpecItemsBean activityLabel, boolean isChoice) {
            if (activityLabel == null) {
                return;
            }
            tvTitle.setText(activityLabel.getName());
            // Background and title color follow the selection; showTag runs after this and may
            // override the title color.
            llFrameTitle.setBackground(isChoice ? view.getResources().getDrawable(R.drawable.shape_rect_f5_4_focus) : view.getResources().getDrawable(R.drawable.shape_rect_f5_4));
            tvTitle.setTextColor(isChoice ? view.getResources().getColor(com.jalromex.module_base.R.color.text_colorDB) : view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            showTag(activityLabel, isChoice);
        }


        public void showTag(ApiActivityDetailEntity.GoodsSpecItemsBean activityLabel, boolean isChoice) {
            if (activityLabel == null) {
                return;
            }
            // With a blank or whitespace sale_time, no tag state is changed at all.
            if (StringUtils.isSpace(activityLabel.getSale_time())) {
                return;
            }

            long startTimestamp = TimeUtil.getTimeString2(activityLabel.getSale_time());
            long nowtimestamp =System.currentTimeMillis();
            // The tag starts visible; only the ample-stock non-member branch hides it below.
            ivTag.setVisibility(View.VISIBLE);
            // Not yet on sale takes precedence over every stock state and greys the title even on
            // a chosen row.
            if (startTimestamp > nowtimestamp) {
                //未开启售票
                ivTag.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_tag_stocknosale));
                tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }else{
                // Member specs (type 2) always show a tag: sold out, low stock, or the member
                // badge when stock is ample.
                if (activityLabel.getMember_type() == 2) {
                    //会员
                    if (activityLabel.getSales() >= activityLabel.getInventory()) {
                        //已售完
                        ivTag.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_tag_stockempty));
                        tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                    }else{
                        if (activityLabel.isStockFew()){
                            //紧张
                            ivTag.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_tag_stockfew_red));
                        }else{
                            ivTag.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_tag_stockmember));
                        }
                    }
                }else{
                    // Specs of other types show a tag only when sold out or low on stock.
                    if (activityLabel.getSales() >= activityLabel.getInventory()) {
                        //已售完
                        ivTag.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_tag_stockempty));
                        tvTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                    }else{
                        if (activityLabel.isStockFew()){
                            //紧张
                            ivTag.setImageDrawable(view.getResources().getDrawable(R.mipmap.image_tag_stockfew_red));
                        }else{
                            ivTag.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }



    }

    /**
     * Called with the spec just focused by a click or by autoFocusFirstItem.
     */
    public interface OnChoiceListener {
        void choiceItem(ApiActivityDetailEntity.GoodsSpecItemsBean activityLabel);
    }
}
