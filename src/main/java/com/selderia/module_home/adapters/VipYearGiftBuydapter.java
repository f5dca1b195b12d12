/*
 * Shows gift items with cover, struck-through price, coupon count, stock state and a selection
 * badge, one row per GiftYearItemsBean. A row tap stores the entry in the static
 * C.giftYearItemsBean and opens a market product page when product_id is positive, or a web page
 * otherwise. The add button checks stock against the first spec item, reports the entry through
 * OnChoiceItemListener, then refreshes that row's badge, whose count comes from C.getGift rather
 * than the row's bean. All methods share one list reference, which refreshContent replaces
 * wholesale.
 */
package com.selderia.module_home.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class VipYearGiftBuydapter extends RecyclerView.Adapter<VipYearGiftBuydapter.ViewHolder> {
    private static String TAG = "yixiAndroid:VipYearGiftBuydapter";

    /**
     * Must be non-null before the adapter is used, since getItemCount and the click handlers
     * dereference it directly.
     */
    private List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList = null;
    private OnChoiceItemListener mChoiceItemListener = null;

    public void setmChoiceItemListener(OnChoiceItemListener mChoiceItemListener) {
        this.mChoiceItemListener = mChoiceItemListener;
    }

    public VipYearGiftBuydapter(List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Swaps in the new list reference and redraws all rows; no per-item change events are sent.
     */
    public void refreshContent(List<ApiMemberJoinEntity.GiftYearItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VipYearGiftBuydapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =  inflater.inflate(R.layout.layout_item_vipyeargift, parent, false);
        VipYearGiftBuydapter.ViewHolder holder = new VipYearGiftBuydapter.ViewHolder(view);

        // The 8dp corner radius is set once per holder here rather than on every bind.
        holder.ivLogo.setRound(SizeUtils.dp2px(8));
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                if(index < 0 || index >= arrayList.size()) {
                    return;
                }

                ApiMemberJoinEntity.GiftYearItemsBean itemBean =  arrayList.get(index);

                // Set before either launch call, so the shared static holds the tapped entry
                // whichever route is taken; the next tap overwrites it.
                C.giftYearItemsBean = itemBean;
                // A product_id of 0 or below means no market product, so the item opens as a web
                // page with its url and isInventoryEmpty flag.
                if(itemBean.getProduct_id() > 0) {
                    RouterUtil.launchMarketProductInfo(false, itemBean.getProduct_id());
                } else {
                    RouterUtil.launchWebviewJsGift("商品详情页", itemBean.getUrl(), true, false, itemBean.isInventoryEmpty());
                }
            }
        });

        holder.llFrameAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                if(index < 0 || index >= arrayList.size()) {
                    return;
                }

                ApiMemberJoinEntity.GiftYearItemsBean itemBean =  arrayList.get(index);
                ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems giftSpecItems = itemBean.getFirstSpecItem();
                // Without a listener the tap is ignored entirely, stock check included.
                if(null != mChoiceItemListener) {
                    // Only the first spec item's stock is checked: exchange_number 4 with
                    // stockTotal 5 proceeds (5 > 5 is false), exchange_number 5 stops with a toast
                    // (6 > 5).
                    if(giftSpecItems.getExchange_number() + 1 > giftSpecItems.getStockTotal()) {
                        YixiToastUtils.toast(view.getContext(),"库存不足", 0, false);
                        return;
                    }

                    mChoiceItemListener.addBuyGoods(itemBean);
                    // The badge is refreshed on this holder directly, without notifying the
                    // adapter, so it shows what C.getGift returns after the listener has run.
                    holder.showBuyGoodNumber(itemBean);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VipYearGiftBuydapter.ViewHolder holder, int position) {
        ApiMemberJoinEntity.GiftYearItemsBean itemBean =  arrayList.get(position);
        holder.showContent(itemBean);

        //竖屏只有前两项显示顶部间距，横屏为前四项
        if(C.isPadLandscape(holder.view.getContext())) {
            // Position 3 keeps its top spacing in pad landscape (3 < 4) but loses it in portrait
            // (3 >= 2).
            holder.viewSpacingTop.setVisibility(position >= 4 ? View.GONE : View.VISIBLE);
        } else {
            holder.viewSpacingTop.setVisibility(position >= 2 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public interface OnChoiceItemListener {
        void addBuyGoods(ApiMemberJoinEntity.GiftYearItemsBean itemBean);
    }

    /**
     * Caches the views of layout_item_vipyeargift once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view = null;
        View viewSpacingTop = null;
        View viewSpacingBottom = null;

        UpRoundImageView ivLogo = null;
        TextView tvTitle = null;
        TextView tvSubTitle = null;
        TextView tvCoupons = null;
        ConstraintLayout llFrameAddBtn = null;
        TextView tvDotNumber = null;
        TextView tvTag = null;

        ConstraintLayout clLogoDisable = null;
        ConstraintLayout clFrame = null;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;

            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            this.ivLogo = this.view.findViewById(R.id.ivLogo);
            this.tvTitle = this.view.findViewById(R.id.tvTitle);
            this.tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            this.tvCoupons = this.view.findViewById(R.id.tvCoupons);
            this.llFrameAddBtn = this.view.findViewById(R.id.llFrameAddBtn);
            this.tvDotNumber = this.view.findViewById(R.id.tvDotNumber);
            this.tvTag = this.view.findViewById(R.id.tvTag);

            this.clLogoDisable = this.view.findViewById(R.id.clLogoDisable);
            this.clFrame = this.view.findViewById(R.id.clFrame);
        }

        /**
         * A null bean returns before any view changes.
         */
        public void showContent(ApiMemberJoinEntity.GiftYearItemsBean giftBean) {
            if(null == giftBean) {
                return;
            }

            setImageView(giftBean.getCover());
            tvTitle.setText(giftBean.getName());
            tvSubTitle.setText("¥" + giftBean.getPrice_min());
            tvSubTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            tvCoupons.setText("" + giftBean.getCouponNumberOfNeed() + "兑换券");
            showBuyGoodNumber(giftBean);

            {
                // Both views are reset first because holders are recycled; an item with empty
                // inventory then shows the disabled overlay and hides the tag and add button,
                // while other items show the tag only when isInventoryLow.
                clLogoDisable.setVisibility(View.GONE);
                llFrameAddBtn.setVisibility(View.VISIBLE);

                if(giftBean.isInventoryEmpty()) {
                    clLogoDisable.setVisibility(View.VISIBLE);
                    tvTag.setVisibility(View.GONE);
                    llFrameAddBtn.setVisibility(View.GONE);
                    return;
                }

                tvTag.setVisibility(giftBean.isInventoryLow() ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * The count shown is the gift number of the entry C.getGift returns for this bean, not a
         * field of the bean itself; a null result or a count of 0 hides the badge.
         */
        public void showBuyGoodNumber(ApiMemberJoinEntity.GiftYearItemsBean giftBean) {
            ApiMemberJoinEntity.GiftYearItemsBean join_giftBeanTemp = C.getGift(giftBean);
            if(null != join_giftBeanTemp) {
                int multiple = join_giftBeanTemp.getGiftNumber();
                tvDotNumber.setText("" + multiple);
                tvDotNumber.setVisibility(multiple > 0 ? View.VISIBLE : View.GONE);
            } else {
                tvDotNumber.setVisibility(View.GONE);
            }
        }

        /**
         * A blank URL falls back to the bundled placeholder; otherwise the image goes through
         * plain loadImage, with corner rounding already set on the view in onCreateViewHolder.
         */
        public void setImageView(String imageLogoUrl) {
            if (StringUtils.isSpace(imageLogoUrl)) {
                ivLogo.setImageDrawable(this.view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadImage(ivLogo, imageLogoUrl);
        }
    }
}
