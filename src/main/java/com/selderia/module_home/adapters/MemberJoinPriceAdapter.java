/*
 * Lists membership price options as selectable cards and marks one of them as focused through
 * mCurrentIndex. Focus moves in three ways: a card tap, refreshContent resetting to the first
 * item, or selectVipBuy jumping to the first item with buy_type 5. Each of these reports the
 * chosen item to OnChoiceListener and rebinds every row. Binding then colours each card from three
 * inputs: whether it is focused, whether its buy_type is 5, and whether the adapter was built for
 * TYPE_COMMON or TYPE_REBUY.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class MemberJoinPriceAdapter extends RecyclerView.Adapter<MemberJoinPriceAdapter.ViewHolder> {
    /**
     * Values for the type argument; any other value makes setFocus leave the card colours
     * unchanged.
     */
    public static int TYPE_COMMON = 0;
    public static int TYPE_REBUY = 1;

    /**
     * Held by reference and replaced as a whole by refreshContent; mCurrentIndex indexes into it.
     */
    private List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> arrayList;
    private int type;
    /**
     * Position drawn as focused; it starts at 0, so the first card is highlighted before any
     * choice is made or reported.
     */
    private int mCurrentIndex = 0;

    private OnChoiceListener mListener;

    public MemberJoinPriceAdapter(List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> arrayList, int type, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.type = type;
        mListener = listener;
    }

    /**
     * Only stores the index, with no rebind and no listener call, so the caller must refresh the
     * list for the change to show.
     */
    public void setmCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    public void refreshContent(List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> arrayList) {
        this.arrayList = arrayList;
        // A non-empty new list resets focus to its first item and reports that item; an empty or
        // null list keeps the old index and reports nothing.
        if (arrayList != null && arrayList.size() > 0) {
            mCurrentIndex = 0;
            if (mListener != null)
                mListener.choiceItem(arrayList.get(mCurrentIndex));
        }
        notifyDataSetChanged();
    }

    // 选中第一个 buy_type 为 5 的价格项
    public void selectVipBuy() {
        // Scans in order and stops at the first match; if no item has buy_type 5, focus, listener
        // and views are left untouched.
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                ApiMemberJoinEntity.ItemBean.PriceInfoBean des = arrayList.get(i);
                if (des.getBuy_type() == 5) {
                    mCurrentIndex = i;
                    if (mListener != null)
                        mListener.choiceItem(arrayList.get(i));
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_memberjoin_price, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // On phones each card is sized so that two fit across the screen. For a 1080px screen at
        // density 3, 44dp is 132px, so the width becomes (1080-132)/2 = 474px. On pads the
        // layout's own width is kept.
        if (!C.isPad) {
            int itemWidth = SizeUtils.getPhoneWidthPixels(view.getContext());
            ViewGroup.LayoutParams linearParams = holder.llFrame.getLayoutParams(); //取控件当前的布局参数
            int width = (itemWidth - SizeUtils.dp2px(44)) / 2;
            linearParams.width = width;// 控件的宽强制设置
            holder.llFrame.setLayoutParams(linearParams);
        }

        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time because holders are recycled; -1 and
                // out-of-range values are ignored.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && pos < arrayList.size()) {
                    ApiMemberJoinEntity.ItemBean.PriceInfoBean data = arrayList.get(pos);

                    // Focus moves only when a listener is set, so without one a tap changes
                    // nothing. The listener is told before the index changes.
                    if (mListener != null) {
                        mListener.choiceItem(data);
                        mCurrentIndex = pos;
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApiMemberJoinEntity.ItemBean.PriceInfoBean data = arrayList.get(position);

        holder.tvName.setText(data.getName());
        // Concatenating with an empty string hands setText a string, whatever type getPrice
        // returns.
        holder.tvPrice.setText(data.getPrice() + "");
        holder.setTag(data.getTab());

        // Only the first card gets a leading gap.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        holder.setFocus(mCurrentIndex == position ? true : false, data, type);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingStart;
        View viewSpacingBottom;
        LinearLayoutCompat llFrame;
        TextView tvName, tvPrice, tvPriceTag, tvPriceYear, tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
            llFrame = view.findViewById(R.id.llFrame);
            tvName = view.findViewById(R.id.tvName);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvPriceTag = view.findViewById(R.id.tvPriceTag);
            tvPriceYear = view.findViewById(R.id.tvPriceYear);
            tvTag = view.findViewById(R.id.tvTag);
        }

        /**
         * Hides the tag badge for a null or blank tag and otherwise shows its text.
         */
        public void setTag(String tag) {
            if (StringUtils.isSpace(tag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(tag);
            }
        }

        /**
         * For TYPE_COMMON, the focused card gets the focus gradient and palette-coloured text,
         * while the others get a plain gradient and text_color66. Items with buy_type 5 use the
         * 588 palette, and any other buy_type uses the 308 one. For TYPE_REBUY, the text keeps the
         * palette colour in both states and only the background switches between the focus and
         * _colors gradients. The tag background depends on buy_type alone.
         */
        private void setFocus(boolean b, ApiMemberJoinEntity.ItemBean.PriceInfoBean des, int type) {
            if (type == TYPE_COMMON) {
                if (des.getBuy_type() == 5) {
                    llFrame.setBackground(view.getResources().getDrawable(b ? R.drawable.gradient_price_bg_588_focus : R.drawable.gradient_price_bg_588));
                    tvPriceTag.setTextColor(view.getResources().getColor(b ? com.jalromex.module_base.R.color.text_price588 : com.jalromex.module_base.R.color.text_color66));
                    tvPriceYear.setTextColor(view.getResources().getColor(b ? com.jalromex.module_base.R.color.text_price588 : com.jalromex.module_base.R.color.text_color66));
                    tvPrice.setTextColor(view.getResources().getColor(b ? com.jalromex.module_base.R.color.text_price588 : com.jalromex.module_base.R.color.text_color66));

                    tvTag.setBackground(view.getResources().getDrawable(R.drawable.shape_price588_3));
                } else {
                    llFrame.setBackground(view.getResources().getDrawable(b ? R.drawable.gradient_price_bg_308_focus : R.drawable.gradient_price_bg_308));
                    tvPriceTag.setTextColor(view.getResources().getColor(b ? com.jalromex.module_base.R.color.text_tag : com.jalromex.module_base.R.color.text_color66));
                    tvPriceYear.setTextColor(view.getResources().getColor(b ? com.jalromex.module_base.R.color.text_tag : com.jalromex.module_base.R.color.text_color66));
                    tvPrice.setTextColor(view.getResources().getColor(b ? com.jalromex.module_base.R.color.text_tag : com.jalromex.module_base.R.color.text_color66));

                    tvTag.setBackground(view.getResources().getDrawable(R.drawable.shape_red_3));
                }
            } else if (type == TYPE_REBUY) {
                if (des.getBuy_type() == 5) {
                    llFrame.setBackground(view.getResources().getDrawable(b ? R.drawable.gradient_price_bg_588_focus : R.drawable.gradient_price_bg_588_colors));
                    tvPriceTag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_price588));
                    tvPriceYear.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_price588));
                    tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_price588));

                    tvTag.setBackground(view.getResources().getDrawable(R.drawable.shape_price588_3));
                } else {
                    llFrame.setBackground(view.getResources().getDrawable(b ? R.drawable.gradient_price_bg_308_focus : R.drawable.gradient_price_bg_308_colors));
                    tvPriceTag.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_tag));
                    tvPriceYear.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_tag));
                    tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_tag));

                    tvTag.setBackground(view.getResources().getDrawable(R.drawable.shape_red_3));
                }
            }
        }
    }

    /**
     * Receives the newly focused price item from a tap, from refreshContent or from selectVipBuy.
     */
    public interface OnChoiceListener {
        void choiceItem(ApiMemberJoinEntity.ItemBean.PriceInfoBean url);
    }
}
