/*
 * Binds order rows into vlayout. Each row gets an icon and a title chosen by order type, the
 * creation date, and an optional click listener that reports the row's position. Like the comment
 * adapter, it records each row's laid-out height by position in heightList and posts code 1030 on
 * the RxBus once the last row is measured. It also clears the heights when setNewData replaces the
 * list.
 */
package com.gartario.yixi.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.mine.OrderBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseVAdapter<OrderBean> {

    private BaseActivity mContext;
    private ActionValueListener mValueListener;
    private LinearLayoutHelper mLayoutHelper;
    private List<Integer> heightList = new ArrayList<>();

    public OrderAdapter(BaseActivity context, List<OrderBean> data, ActionValueListener valueListener) {
        super(context.getBaseContext(), data);
        this.mContext = context;
        this.mValueListener = valueListener;
        mLayoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_order);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        OrderBean bean = mData.get(position);
        // Types 2 and 4 use the member icon, type 1 the live icon and type 3 the course icon. For
        // types 2, 3 and 4, an order_present_type of 1 prefixes the title with "赠送："; for example,
        // type 3 with present type 1 and title T shows "赠送：T". Type 1 never gets the prefix. Any
        // other type sets neither icon nor title, so those views keep what they last held.
        if (bean.getOrder_type() == 2) {
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_member_u);
            if (bean.getOrder_present_type() == 1) {
                holder.setText(R.id.tvName, "赠送：" + bean.getTitle());
            } else {
                holder.setText(R.id.tvName, bean.getTitle());
            }
        } else if (bean.getOrder_type() == 1) {
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_live_u);
            holder.setText(R.id.tvName, bean.getTitle());
        } else if (bean.getOrder_type() == 3) {
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_course_u);
            if (bean.getOrder_present_type() == 1) {
                holder.setText(R.id.tvName, "赠送：" + bean.getTitle());
            } else {
                holder.setText(R.id.tvName, bean.getTitle());
            }
        } else if (bean.getOrder_type() == 4) {
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_member_u);
            if (bean.getOrder_present_type() == 1) {
                holder.setText(R.id.tvName, "赠送：" + bean.getTitle());
            } else {
                holder.setText(R.id.tvName, bean.getTitle());
            }
        }
        holder.setText(R.id.tvDate, bean.getCreated());
        if (mValueListener != null) {
            // The whole row container reports the position captured at bind time.
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
        }
        // Runs after layout so the height has been measured. It appends while the list is shorter
        // than position + 1, otherwise it overwrites that index.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if (heightList.isEmpty() || heightList.size() <= position) {
                    heightList.add(holder.itemView.getHeight());
                } else {
                    heightList.set(position, holder.itemView.getHeight());
                }
                // Code 1030 is sent only from the last position's callback.
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1030, ""));
                }
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so later measurements show through to the caller.
     */
    public List<Integer> getHeightList() {
        return heightList;
    }

    @Override
    public void setNewData(List<OrderBean> data) {
        if (!heightList.isEmpty())
            heightList.clear();
        super.setNewData(data);
    }
}
