/*
 * Shows the user's orders in a RecyclerView and treats ticket orders (buy type 22) in status 9 as
 * pending. Pending orders get the 下单时间 label, a mm:ss countdown built from getEx_seconds, and taps
 * that go to the listener's gotoPayTicket instead of opening the order detail through RouterUtil.
 * When the owner calls refreshUI, pending orders whose getLeftSeconds is below 1 are removed from
 * the shared list and the list redraws. Other rows show a claim status from getGive_status, and
 * orders for which isYouzanOrder is true hide the paid-price frame.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMyOrderEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.TimeUtil;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {
    /**
     * Held by reference; refreshUI removes entries from this same list, so the caller's list
     * shrinks too.
     */
    private List<ApiMyOrderEntity.ItemsBean> arrayList;
    private OnChoiceListener mListener;

    public MyOrderAdapter(List<ApiMyOrderEntity.ItemsBean> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    public void resetData(List<ApiMyOrderEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    public void refreshUI() {
        // A null or empty list returns at once without notifying.
        if (arrayList == null || arrayList.size() == 0) return;
        boolean istrue = false;
        // Walking from the end keeps the indices of items not yet visited valid after remove(i).
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            ApiMyOrderEntity.ItemsBean bean = arrayList.get(i);
            if (bean.getBuy_type() == 22 && bean.getStatus() == 9) {
                // The flag is set for every pending ticket order, expired or not, so a redraw
                // follows whenever one exists and rebinds the countdown text. For example, two
                // pending orders with 0 and 30 seconds left lose the first and redraw once.
                istrue = true;// 循环结束后只刷新一次
                if (bean.getLeftSeconds() < 1) {
                    arrayList.remove(i);

                }
            }
        }
        if (istrue) {
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_myorder, viewGroup, false);
        final ViewHolder holder = new ViewHolder(rootView);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Negative positions occur during removal or layout, and the size check covers
                // entries removed by refreshUI or a list replaced by resetData.
                if (position < 0 || position >= arrayList.size()) return;
                ApiMyOrderEntity.ItemsBean item = arrayList.get(position);
                // Pending ticket orders go to gotoPayTicket only if a listener is set. All others
                // open the detail screen with id, buy type, order category and note.
                if (item.getBuy_type() == 22 && item.getStatus() == 9) {
                    if (mListener != null) {//支付
                        mListener.gotoPayTicket(item);
                    }
                } else {

                    RouterUtil.launchMyOrderInfo(item.getId(), item.getBuy_type(), item.getOrder_cate(), item.getNote());
                }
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
        ApiMyOrderEntity.ItemsBean item = arrayList.get(position);

        // isYouzanOrder is checked first, so such an order gets the 创建时间 label even if its buy
        // type is 22.
        if (item.isYouzanOrder()) {
            holder.tvOrderDate.setText("创建时间：" + item.getPay_time());
        } else if (item.getBuy_type() == 22) { // 活动
            // Ticket orders in status 9 read 下单时间 and all other orders 付款时间; getPay_time is the
            // value in every branch.
            if (item.getStatus() == 9) {
                holder.tvOrderDate.setText("下单时间：" + item.getPay_time());
            } else {
                holder.tvOrderDate.setText("付款时间：" + item.getPay_time());
            }
        } else {
            holder.tvOrderDate.setText("付款时间：" + item.getPay_time());
        }

        holder.tvOrderTitle.setText(item.getName());
        // 活动时间是否显示
        if (StringUtils.isSpace(item.getActivity_date())) {
            // Blank activity dates hide the view, so a recycled holder does not keep another
            // order's date.
            holder.tvOrderActivityDate.setVisibility(View.GONE);
        } else {
            holder.tvOrderActivityDate.setText(item.getActivity_date());
            holder.tvOrderActivityDate.setVisibility(View.VISIBLE);
        }

        holder.tvOrderSubTitle.setText(item.getCreator());

        // 门票数量
        if (item.getBuy_type() == 22) {
            // Ticket orders show a count such as × 2张. Others use INVISIBLE rather than GONE, so
            // the view keeps its space in the layout.
            holder.tvTicketNumber.setText(String.format("× %d张", item.getTicket_num()));
            holder.tvTicketNumber.setVisibility(View.VISIBLE);
        } else {
            holder.tvTicketNumber.setVisibility(View.INVISIBLE);
        }

        if (item.isYouzanOrder()) {
            //有赞的订单 没有实付金额
            holder.llFrameOrderPrice.setVisibility(View.GONE);
        } else {
            holder.llFrameOrderPrice.setVisibility(View.VISIBLE);
            holder.tvOrderPrice.setText("¥" + item.getPay_price());
        }

        // setPriceTitle sets the label text and colour for every order type and makes the price
        // view visible.
        holder.setPriceTitle(item);
        holder.setImageView(item.getCover());

        // 待支付状态显示支付剩余时间
        if (item.getBuy_type() == 22 &&
                item.getStatus() == 9) {
            long time;
            time = Math.max(
                    600L - (System.currentTimeMillis() - TimeUtil.getTimeString2(item.getPay_time())) / 1000,
                    0);

            // The countdown text comes from getEx_seconds: 125 seconds gives minute 2 and second
            // 5, shown as 支付剩余时间：02:05.
            int allSecond = item.getEx_seconds();
            int minute = allSecond / 60;
            int second = allSecond % 60;
            holder.tvOrderStatus.setText(String.format("支付剩余时间：%02d:%02d", minute, second));
            holder.tvOrderStatus.setVisibility(View.VISIBLE);
        } else {
            // Rows that are not pending go through setStatus, which sets tvOrderStatus visibility
            // in every branch, so a recycled holder drops any countdown text.
            holder.setStatus(item.getGive_status());
        }

        // The bottom spacer is hidden only on the last row and shown on all earlier rows.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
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
        TextView tvOrderStatus;
        TextView tvOrderTitle;
        TextView tvOrderSubTitle;
        TextView tvPriceTitle;
        TextView tvOrderPrice;
        TextView tvOrderActivityDate;// 活动时间
        TextView tvTicketNumber;// 门票数量
        LinearLayoutCompat llFrameOrderPrice;

        public ViewHolder(View inflate) {
            super(inflate);
            view = inflate;
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
            ivOrder = (ImageView) view.findViewById(R.id.ivOrder);
            tvOrderDate = (TextView) view.findViewById(R.id.tvOrderDate);
            tvOrderStatus = (TextView) view.findViewById(R.id.tvOrderStatus);
            tvOrderTitle = (TextView) view.findViewById(R.id.tvOrderTitle);
            tvOrderActivityDate = (TextView) view.findViewById(R.id.tvOrderActivityDate);
            tvOrderSubTitle = (TextView) view.findViewById(R.id.tvOrderSubTitle);
            tvPriceTitle = (TextView) view.findViewById(R.id.tvPriceTitle);
            tvOrderPrice = (TextView) view.findViewById(R.id.tvOrderPrice);
            tvTicketNumber = (TextView) view.findViewById(R.id.tvTicketNumber);
            llFrameOrderPrice = (LinearLayoutCompat) view.findViewById(R.id.llFrameOrderPrice);
        }

        /**
         * 加载图片
         * @param imgUrl
         */
        public void setImageView(String imgUrl) {
            if (StringUtils.isSpace(imgUrl)) {
                ivOrder.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivOrder, imgUrl, SizeUtils.dp2px(4.0F));
        }

        /**
         * 设置status
         * @param status
         */
        public void setStatus(int status) {
            // Only give status 1 or 2 shows the label, in text_color99 or colorAccent
            // respectively; any other value hides it.
            if (status == 1) {// 已领取
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("已领取");
                tvOrderStatus.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            } else if (status == 2) {// 未领取
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("未领取");
                tvOrderStatus.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                tvOrderStatus.setVisibility(View.GONE);
            }
        }

        /**
         * 设置"付款"名称
         * @param item
         */
        public void setPriceTitle(ApiMyOrderEntity.ItemsBean item) {
            // A null item leaves the previous label and colour in place.
            if (item == null) return;

            // Ticket orders take their label from getStatusText and use colorAccent only in status
            // 9; every other order reads 实付 in text_color77.
            if (item.getBuy_type() == 22) {
                tvPriceTitle.setText(item.getStatusText());

                tvPriceTitle.setTextColor(item.getStatus() == 9
                        ? view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent)
                        : view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                tvOrderPrice.setVisibility(View.VISIBLE);
            } else {
                tvPriceTitle.setText("实付");
                tvPriceTitle.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color77));
                tvOrderPrice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 选择事件接口
     */
    public interface OnChoiceListener {
        void choiceItem(ApiMyOrderEntity.ItemsBean item);

        /**
         * Receives the pending ticket order that was tapped, so payment can start from the full
         * entity.
         */
        void gotoPayTicket(ApiMyOrderEntity.ItemsBean item);
    }
}
