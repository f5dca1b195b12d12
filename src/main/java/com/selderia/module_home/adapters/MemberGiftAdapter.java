/*
 * Shows a row of gift items as cards, each with a cover, a name, a struck-through price, a
 * sold-out overlay and, for type 0, a single-choice check mark. Selection state lives in the item
 * beans of the caller's list. A tap on the check frame clears the other items, tells the listener
 * the position, calls clickBox on the tapped item and rebinds every row, and onBindViewHolder then
 * reads isSelected back to draw the mark. A tap elsewhere on the card logs an analytics event. It
 * then either asks the listener to log in, or stores the item in C.giftYearItemsBean and opens a
 * product page or a web detail page.
 */
package com.selderia.module_home.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class MemberGiftAdapter extends RecyclerView.Adapter<MemberGiftAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference: selection flags are written into its items, and
     * positions from taps index into it.
     */
    private List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList;
    /**
     * 0 or 1 decides which labels and check mark the card shows, and 1 also allows the native
     * product page; with other values showCheckBox leaves those views as they were.
     */
    private int type;

    /**
     * May be null; every call site checks it before use.
     */
    private OnChoiceItemListener mChoiceItemListener;

    public void setOnChoiceItemListenter(OnChoiceItemListener range) {
        mChoiceItemListener = range;
    }

    public MemberGiftAdapter(List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList, int type) {
        this.arrayList = arrayList;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_member_gift, parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.llFrameCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at creation because the
                // holder is recycled across rows; NO_POSITION (-1) and stale positions past the
                // end fail the range check.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    ApiMemberJoinEntity.GiftYearItemsBean itemsBean = arrayList.get(pos);
                    // Items with stock below 1 cannot be picked; for type 0 their check mark is
                    // also hidden by showCheckBox.
                    if (itemsBean.getFee_inventory() < 1) {
                        return;
                    }

                    // Picking an unselected item first clears every flag, so no other item keeps
                    // its selection; tapping the already selected item skips this, so clickBox
                    // acts on it alone.
                    if (!itemsBean.isSelected()) {
                        for (int i = 0; i < arrayList.size(); i++) {
                            arrayList.get(i).setSelected(false);
                        }
                    }

                    // The listener runs before clickBox, so it sees this item's flag as it was
                    // before the tap, with the other flags already cleared when the item was
                    // unselected.
                    if (mChoiceItemListener != null)
                        mChoiceItemListener.choiceItem(pos);

                    itemsBean.clickBox();
                    // Rebinds all rows, because clearing flags can change any visible check mark,
                    // not only the tapped one.
                    notifyDataSetChanged();
                }
            }
        });

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    ApiMemberJoinEntity.GiftYearItemsBean data = arrayList.get(pos);
                    YixiUmengUtils.onEvent(view.getContext(), "v_5_1_9_event_member_yg_info");
                    // Logged-out users are sent to the listener's login hook and no detail page
                    // opens; the analytics event above is still sent.
                    if (!C.isLogin()) {
                        if (mChoiceItemListener != null)
                            mChoiceItemListener.login();
                        return;
                    }

                    /*
                     *跳转到商品详情位置
                     * */
                    C.giftYearItemsBean = data;
                    // Type 1 items with a positive product id open the native product page.
                    // Everything else, including a type 1 item with id 0, opens the web detail
                    // page with the item's url.
                    if (type == 1 && data.getProduct_id() > 0) {
                        RouterUtil.launchMarketProductInfo(false, data.getProduct_id());

                    } else {
                        // The third argument is true for type 1, and the last argument is true
                        // exactly when stock is below 1.
                        RouterUtil.launchWebviewJsGift("商品详情页", data.getUrl(), type == 1, false, data.getFee_inventory() >= 1 ? false : true);
                    }
                }
            }

        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiMemberJoinEntity.GiftYearItemsBean data = arrayList.get(position);
        holder.tvTitle.setText(data.getName());
        // The minimum group price is shown struck through; setFlags replaces the paint's whole
        // flag set with STRIKE_THRU_TEXT_FLAG.
        holder.tvSubTitle.setText(data.getGroupPriceMin());

        //设置字体中间横线
        holder.tvSubTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The first card gets the start gap, every card but the last gets the middle gap, and the
        // last card gets the end gap. With three items, position 0 shows start and mid, 1 shows
        // mid and 2 shows end, while a single item shows only start and end.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == (arrayList.size() - 1) ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == (arrayList.size() - 1) ? View.VISIBLE : View.GONE);


        holder.setImageView(data.getCover());
        holder.showCheckBox(data.isSelected(), data.getFee_inventory(), type);

        // The sold-out overlay uses the same stock-below-1 test that blocks taps on the check
        // frame.
        holder.showEmpty(data.getFee_inventory() < 1);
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

        UpRoundImageView ivLogo;
        LinearLayoutCompat llFrameCheckBox;
        ImageView ivCheckbox;
        TextView tvTitle, tvSubTitle;
        TextView tvPriceZero, tvCoupon;
        ConstraintLayout clLogoDisable; //售空图标

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            ivLogo = view.findViewById(R.id.ivLogo);
            llFrameCheckBox = view.findViewById(R.id.llFrameCheckBox);
            ivCheckbox = view.findViewById(R.id.ivCheckbox);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvPriceZero = view.findViewById(R.id.tvPriceZero);
            tvCoupon = view.findViewById(R.id.tvCoupon);
            clLogoDisable = view.findViewById(R.id.clLogoDisable);
        }

        /**
         * Rounds the cover to 6dp corners, then shows the placeholder for a null or blank url and
         * otherwise loads the url through Glide.
         */
        public void setImageView(String imageUrl) {
            ivLogo.setRound(SizeUtils.dp2px(6));
            if (StringUtils.isSpace(imageUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadImage(ivLogo, imageUrl);
        }

        /**
         * Type 0 shows the price-zero label and, for items in stock, the selected or unselected
         * mark. Type 1 shows the coupon label with no mark. Any other type changes nothing, so a
         * recycled holder keeps its previous state.
         */
        public void showCheckBox(boolean selected, int fee_inventory, int type) {
            if (type == 0) {
                tvPriceZero.setVisibility(View.VISIBLE);
                tvCoupon.setVisibility(View.GONE);

                if (fee_inventory < 1) {
                    ivCheckbox.setVisibility(View.GONE);
                } else {
                    ivCheckbox.setVisibility(View.VISIBLE);
                    ivCheckbox.setImageDrawable(selected ? view.getResources().getDrawable(R.mipmap.icon_radius_selected) : view.getResources().getDrawable(R.mipmap.icon_radius_notselected));
                }
            } else if (type == 1) {
                tvPriceZero.setVisibility(View.GONE);
                tvCoupon.setVisibility(View.VISIBLE);
                ivCheckbox.setVisibility(View.GONE);
            }
        }

        public void showEmpty(boolean b) {
            clLogoDisable.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Callbacks from card taps: choiceItem receives the check-frame position, and login is called
     * for card taps made while logged out.
     */
    public interface OnChoiceItemListener {
        void choiceItem(int pos);

        int addBuyGoods(ApiMemberJoinEntity.GiftYearItemsBean data);

        void login();
    }
}
