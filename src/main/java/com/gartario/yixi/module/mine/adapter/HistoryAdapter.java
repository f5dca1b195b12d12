/*
 * Lists playback history records in one vlayout linear section, showing a cover, a type label with
 * title and author, and the formatted play date. Taps on the cover or anywhere on the row pass the
 * bound position to one value listener. Row heights are recorded per position after layout, and a
 * bus message with code 1032 is posted once the last row is measured. setNewData clears the
 * heights before the data is replaced.
 */
package com.gartario.yixi.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.module.db.History;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseVAdapter<History> {

    private LinearLayoutHelper mLayoutHelper;
    private BaseActivity mContext;
    private List<Integer> heightList = new ArrayList<>();
    private ActionValueListener mValueListener;

    public HistoryAdapter(BaseActivity context, List<History> datas, ActionValueListener listener) {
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
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_history);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        History item = mData.get(position);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), item.getVideoImg());
        // Types 0, 1, 2 and 5 each pick a label string and fill in the title and author. Any other
        // type sets none of the three, so a recycled row keeps the previous entry's texts.
        switch (item.getType()) {
            case 1:
                holder.setText(R.id.tvType, R.string.zhiya);
                holder.setText(R.id.tvTitle, item.getVideoTitle());
                holder.setText(R.id.tvSpeaker, item.getVideoAuthor());
                break;
            case 0:
                holder.setText(R.id.tvType, R.string.speech);
                holder.setText(R.id.tvTitle, item.getVideoTitle());
                holder.setText(R.id.tvSpeaker, item.getVideoAuthor());
                break;
            case 2:
                holder.setText(R.id.tvType, R.string.record);
                holder.setText(R.id.tvTitle, item.getVideoTitle());
                holder.setText(R.id.tvSpeaker, item.getVideoAuthor());
                break;
            case 5:
                holder.setText(R.id.tvType, R.string.wanxiang);
                holder.setText(R.id.tvTitle, item.getVideoTitle());
                holder.setText(R.id.tvSpeaker, item.getVideoAuthor());
                break;
        }
        // The play date is inserted into the play_date resource with String.format, so that string
        // must hold a placeholder matching the value's type.
        holder.setText(R.id.tvDate, String.format(mContext.getString(R.string.play_date), item.getPlayDate()));
        if (mValueListener != null) {
            // Cover taps and whole-row taps do the same thing, so either one reports the position
            // to the listener.
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueListener.action(position);
                }
            });
        }
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueListener.action(position);
                }
            });
        }
        // Cache the measured item height; signal once the last item has been measured
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // Overwrites a known slot or appends, so an index equals its position only when
                // positions are first measured in ascending order.
                if (!heightList.isEmpty() && heightList.size() > position) {
                    heightList.set(position, holder.itemView.getHeight());
                } else {
                    heightList.add(holder.itemView.getHeight());
                }
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1032, ""));
                }
            }
        });
    }

    public List<Integer> getHeightList() {
        return heightList;
    }

    @Override
    public void setNewData(List<History> data) {
        // Clearing first lets the heights be rebuilt for the new rows as they are bound.
        if (!heightList.isEmpty()) {
            heightList.clear();
        }
        super.setNewData(data);
    }
}
