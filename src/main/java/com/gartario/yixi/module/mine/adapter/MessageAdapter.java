/*
 * Shows push messages in one vlayout linear section; each row has a fixed sender label, the
 * creation time and the message text. A row tap passes the bound position to the value listener.
 * Heights are stored per position after layout, and a bus message with code 1040 signals that the
 * last row has been measured. setNewData clears the stored heights.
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
import com.gartario.yixi.model.entity.mine.PushBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseVAdapter<PushBean> {

    private LinearLayoutHelper mLayoutHelper;
    private BaseActivity mContext;
    private List<Integer> heightList = new ArrayList<>();
    private ActionValueListener mValueListener;

    public MessageAdapter(BaseActivity context, List<PushBean> datas, ActionValueListener listener) {
        super(context.getBaseContext(), datas);
        this.mContext = context;
        this.mValueListener = listener;
        mLayoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_message);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        PushBean item = mData.get(position);
        holder.setText(R.id.tvName, "一席");
        holder.setText(R.id.tvDate, item.getCreated());
        holder.setText(R.id.tvContent, item.getMsg_content());
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueListener.action(position);
                }
            });
        }
        // The divider is hidden on the last row and shown on every other row. Setting it both ways
        // is needed because a recycled holder may carry either state.
        if (position == mData.size() - 1) {
            holder.setInvisible(R.id.viewLine);
        } else {
            holder.setVisible(R.id.viewLine, true);
        }
        // Cache the measured item height; signal once the last item has been measured
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // Same height rule as the other adapters: overwrite an existing slot, otherwise
                // append.
                if (!heightList.isEmpty() && heightList.size() > position) {
                    heightList.set(position, holder.itemView.getHeight());
                } else {
                    heightList.add(holder.itemView.getHeight());
                }
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1040, ""));
                }
            }
        });
    }

    public List<Integer> getHeightList() {
        return heightList;
    }

    @Override
    public void setNewData(List<PushBean> data) {
        // Drops the old heights so measurement restarts for the new list.
        if (!heightList.isEmpty()) {
            heightList.clear();
        }
        super.setNewData(data);
    }
}
