/*
 * Shows year-gift cards with a plus/minus counter for the first spec of each gift and passes count
 * changes to an OnChoiceItemListener. Click handlers are attached once per holder in
 * onCreateViewHolder and find the current row through getAdapterPosition, while onBindViewHolder
 * fills the card through ViewHolder.showContent. The adapter never changes the exchange count
 * itself; after each listener call it re-reads the count from the spec item to refresh the number
 * and the minus icon. A listener must be set through the setter before either button does
 * anything.
 */
package com.selderia.module_home.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.List;

/**
 * VIP年度礼物 --兑换礼物
 */
public class VipYearGiftContentAdapter extends RecyclerView.Adapter<VipYearGiftContentAdapter.ViewHolder> {
    /**
     * Backing list, replaced as a whole by resetContent; binding and both click handlers index
     * into it by adapter position.
     */
    List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList;
    boolean isVipMemberGet;//是否获取VIP参与资格
    /**
     * Null until the setter is called; while it is null, both the plus and minus buttons ignore
     * clicks.
     */
    private OnChoiceItemListener mChoiceItemListener;

    public void setOnChoiceItemListenter(OnChoiceItemListener itemListener) {
        mChoiceItemListener = itemListener;
    }
    public VipYearGiftContentAdapter(List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList, boolean isVipMemberGet) {
        this.arrayList = arrayList;
        this.isVipMemberGet = isVipMemberGet;
    }

    /**
     * Swaps in a new list and redraws every row; the VIP flag given to the constructor stays as it
     * was.
     */
    public void resetContent(List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public VipYearGiftContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_widget_gift_card, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivBtnAdd.setOnClickListener(v -> { //加
            // getAdapterPosition can be -1 while a layout is pending, and the list can shrink
            // after a reset, so the range check keeps the click from indexing out of bounds.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < arrayList.size()) {
                ApiMemberJoinEntity.GiftYearItemsBean giftItemsBean = arrayList.get(position);
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemDes = giftItemsBean.getFirstSpecItem();
                if (mChoiceItemListener!=null ) {
                    // The stock check runs only when a listener is present. With exchange_number 3
                    // and stockTotal 3, 3 + 1 > 3, so a shortage toast shows and nothing changes;
                    // at 2 the add goes through.
                    if (itemDes.getExchange_number() + 1 > itemDes.getStockTotal()) {
                        YixiToastUtils.toast(v.getContext(), "库存不足", Toast.LENGTH_SHORT, false);
                    } else {
                        mChoiceItemListener.addOneSpecItem(giftItemsBean, itemDes);
                        // The count is read back from itemDes after the listener returns, so the
                        // label shows whatever the listener left on that spec item; the minus icon
                        // switches to the disabled drawable when that count is 0.
                        holder.tvTicketNumber.setText(itemDes.getExchange_number() + "");
                        holder.ivBtnMinus.setBackground(v.getResources().getDrawable(itemDes.getExchange_number() > 0 ? R.mipmap.icon_round_minus : R.mipmap.icon_round_minus_disable));
                    }
                }
            }
        });
        holder.ivBtnMinus.setOnClickListener(v -> {  //减
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < arrayList.size()) {
                ApiMemberJoinEntity.GiftYearItemsBean giftItemsBean = arrayList.get(position);
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemDes = giftItemsBean.getFirstSpecItem();
                // A decrement happens only above zero, so the listener is never asked to take the
                // count below 0.
                if (itemDes.getExchange_number() > 0) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.delOneSpecItem(giftItemsBean, itemDes);
                        holder.tvTicketNumber.setText(itemDes.getExchange_number() + "");
                        holder.ivBtnMinus.setBackground(v.getResources().getDrawable(itemDes.getExchange_number() > 0 ? R.mipmap.icon_round_minus : R.mipmap.icon_round_minus_disable));
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(VipYearGiftContentAdapter.ViewHolder holder, int position) {
        holder.showContent(arrayList.get(position), isVipMemberGet);
        // Hides the bottom spacer on the last row only; with 3 items, position 2 gets GONE and
        // positions 0 and 1 stay VISIBLE.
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
        ImageView ivBtnMinus;
        TextView tvTicketNumber;
        TextView tvBuyYear;
        ImageView ivBtnAdd;
        LinearLayout llFrameCount;
        View spacingBottom;

        public ViewHolder(View v) {
            super(v);
            view = v;
            ivCover = view.findViewById(R.id.ivCover);
            tvContentTitle = view.findViewById(R.id.tvContentTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            ivBtnMinus = view.findViewById(R.id.ivBtnMinus);
            tvTicketNumber = view.findViewById(R.id.tvTicketNumber);
            tvBuyYear = view.findViewById(R.id.tvBuyYear);
            ivBtnAdd = view.findViewById(R.id.ivBtnAdd);
            spacingBottom = view.findViewById(R.id.spacingBottom);
            llFrameCount = view.findViewById(R.id.llFrameCount);
        }

        public void showContent(ApiMemberJoinEntity.GiftYearItemsBean giftItemsBean, boolean isVipMemberGet) {
            // With no gift or no spec items there is nothing to show, so the views are left as
            // they were.
            if (giftItemsBean == null || giftItemsBean.getGift_spec_items() == null || giftItemsBean.getGift_spec_items().size() == 0) {
                return;
            }
            ivCover.setRound(SizeUtils.dp2px(8));
            // A blank or whitespace-only cover URL falls back to a local drawable instead of a
            // Glide load.
            if (!StringUtils.isSpace(giftItemsBean.getCover())) {
                GlideUtil.getInstance().loadImage(ivCover, giftItemsBean.getCover());
            } else {
                ivCover.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_8));
            }
            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemDes = giftItemsBean.getGift_spec_items().get(0);
            tvContentTitle.setText(giftItemsBean.getName());
            // Users without the flag lose the counter row entirely (GONE), while the coupon text
            // only turns INVISIBLE and keeps its space in the layout.
            llFrameCount.setVisibility(isVipMemberGet ? View.VISIBLE : View.GONE);
            tvBuyYear.setText(itemDes.getCoupon() + "张兑换券");
            tvBuyYear.setVisibility(isVipMemberGet ? View.VISIBLE : View.INVISIBLE);
            tvPrice.setText("¥" + itemDes.getPrice());
            // Draws the original price with a strike-through line.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中心线
            tvTicketNumber.setText(itemDes.getExchange_number() + "");
        }
    }

    public interface OnChoiceItemListener {
        void addOneSpecItem(ApiMemberJoinEntity.GiftYearItemsBean itemsBean,
                            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemSel);
        void delOneSpecItem(ApiMemberJoinEntity.GiftYearItemsBean itemsBean,
                            ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems itemSel);
    }
}
