/*
 * Shows the user's exchange records in a RecyclerView, filling each row from an ApiExchangeEntity
 * with its exchange time, title, tag, price and cover image. A row tap finds the current item by
 * adapter position and opens the exchange detail screen through RouterUtil with that item's id.
 * resetData replaces the list and redraws every row.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiExchangeEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

/**
 * 我的兑换列表
 */
public class MyExchangeAdapter extends RecyclerView.Adapter<MyExchangeAdapter.ViewHolder> {
    /**
     * Held by reference; resetData replaces it, and each bind and click reads it directly.
     */
    private List<ApiExchangeEntity> arrayList;
    private OnChoiceListener mListener;

    public MyExchangeAdapter(List<ApiExchangeEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public void resetData(List<ApiExchangeEntity> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_myexchange, viewGroup, false);
        final ViewHolder holder = new ViewHolder(rootView);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negative positions occur while a row is being removed or laid out, and the size
                // check covers a shorter list installed by resetData.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;
                ApiExchangeEntity item = arrayList.get(position);

                // launchMyExchangeInfo() = 兑换详情界面
                RouterUtil.launchMyExchangeInfo(item.getId());
            }
        });

        return holder;
    }

    /**
     * 根据item设置对应的标签
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ApiExchangeEntity item = arrayList.get(position);
        // Labels are built here by string concatenation: the time follows 兑换时间：, and the price is
        // the value prefixed with ¥, e.g. a value of 30 reads ¥30.
        holder.tvOrderDate.setText("兑换时间："+item.getExchange_time());
        holder.tvOrderTitle.setText(item.getTitle());
        holder.tvOrderSubTitle.setText(item.getTag());
        holder.tvOrderPrice.setText("¥"+item.getValue());
        holder.setImageView(item.getCover());

        // The bottom spacer is hidden only on the last row: with 5 items, position 4 hides it and
        // positions 0 to 3 show it. It is set on every bind because holders are recycled.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size()-1 ?  View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingBottom;
        ImageView ivOrder;
        TextView tvOrderDate;
        TextView tvOrderTitle;
        TextView tvOrderSubTitle;
        TextView tvPriceTitle;
        TextView tvOrderPrice;

        public ViewHolder(View inflate) {
            super(inflate);
            view = inflate;
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
            ivOrder = (ImageView) view.findViewById(R.id.ivOrder);
            tvOrderDate = (TextView) view.findViewById(R.id.tvOrderDate);
            tvOrderTitle = (TextView) view.findViewById(R.id.tvOrderTitle);
            tvOrderSubTitle = (TextView) view.findViewById(R.id.tvOrderSubTitle);
            tvPriceTitle = (TextView) view.findViewById(R.id.tvPriceTitle);
            tvOrderPrice = (TextView) view.findViewById(R.id.tvOrderPrice);
        }

        /**
         * 加载图片
         * @param imgUrl
         */
        public void setImageView(String imgUrl) {
            // Null or blank URLs get the placeholder drawable and return before any load;
            // otherwise the cover is loaded with a 4dp corner radius in pixels.
            if (StringUtils.isSpace(imgUrl)) {
                ivOrder.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivOrder, imgUrl, SizeUtils.dp2px(4.0F));
        }


    }

    /**
     * 选择事件接口
     */
    public interface OnChoiceListener {
        /**
         * Takes the whole entity rather than a position.
         */
        void choiceItem(ApiExchangeEntity item);
    }
}
