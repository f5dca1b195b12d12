/*
 * Shows a list of collected items in one vlayout linear section, with a tag button on each row
 * that reveals a delete hint and then deletes on a second tap. The fields viewTag and viewText
 * hold the tag and hint views of the one row currently revealed. Every row's click handlers share
 * them, so revealing one row closes another, and a tap elsewhere closes the revealed row before
 * anything opens. After each bind the row height is recorded in heightList by position, and a bus
 * message with code 1029 is posted once the last row is measured. setNewData and delete keep that
 * list aligned with mData.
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
import com.gartario.yixi.model.entity.mine.CollectBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseVAdapter<CollectBean> {

    /**
     * Measured row heights indexed by adapter position; filled asynchronously after binding and
     * cleared when new data arrives.
     */
    private List<Integer> heightList = new ArrayList<>();
    private BaseActivity mContext;
    private ActionValueListener mValueListener;
    private ActionValueListener mDeleteListener;
    /**
     * Tag view of the row whose delete hint is showing, or null when none is; always set and
     * cleared together with viewText.
     */
    private View viewTag;
    private View viewText;

    public CollectAdapter(BaseActivity context, List<CollectBean> datas, ActionValueListener listener,
                          ActionValueListener deleteListener) {
        super(context.getBaseContext(), datas);
        this.mContext = context;
        this.mValueListener = listener;
        this.mDeleteListener = deleteListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_collect);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        CollectBean item = mData.get(position);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), item.getCover());
        holder.setText(R.id.tvSpeaker, new StringBuffer().append(item.getSpeaker_name())
                .append("  ").append(item.getSpeaker_intro()).toString());
        holder.setText(R.id.tvTitle, item.getTitle());
        // A recycled holder can still show the revealed state from an earlier row, so it is reset
        // before the new item is displayed.
        if (holder.getView(R.id.ivTag).isSelected()) {
            holder.getView(R.id.ivTag).setSelected(false);
            holder.setInvisible(R.id.tvTag);
        }
        if (mValueListener != null) {

            // Cover tap handling depends on which row is revealed. If this row is revealed, it
            // closes. If another row is revealed, only that one closes and nothing opens. Only
            // when no row is revealed does the listener receive this position.
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getView(R.id.ivTag).isSelected()) {
                        holder.getView(R.id.ivTag).setSelected(false);
                        holder.setInvisible(R.id.tvTag);
                        viewTag = null;
                        viewText = null;
                    } else {
                        if (viewTag == null || viewText == null) {
                            mValueListener.action(position);
                        } else {
                            viewTag.setSelected(false);
                            viewText.setVisibility(View.INVISIBLE);
                            viewTag = null;
                            viewText = null;
                        }
                    }
                }
            });
            // Uses the same three-way handling as the cover, so a tap anywhere on the row behaves
            // like a tap on the icon.
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getView(R.id.ivTag).isSelected()) {
                        holder.getView(R.id.ivTag).setSelected(false);
                        holder.setInvisible(R.id.tvTag);
                        viewTag = null;
                        viewText = null;
                    } else {
                        if (viewTag == null || viewText == null) {
                            mValueListener.action(position);
                        } else {
                            viewTag.setSelected(false);
                            viewText.setVisibility(View.INVISIBLE);
                            viewTag = null;
                            viewText = null;
                        }
                    }
                }
            });
        }
        if (mDeleteListener != null) {
            // If a different row is revealed, that row closes and this one opens. Otherwise, an
            // already revealed tag reports the position to the delete listener and an unrevealed
            // one opens, so deleting takes two taps on the same row.
            holder.setOnClickListener(R.id.ivTag, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View view1 = holder.getView(R.id.ivTag);
                    if (viewTag != null && viewTag != view1) {
                        viewTag.setSelected(false);
                        viewText.setVisibility(View.INVISIBLE);
                        holder.getView(R.id.ivTag).setSelected(true);
                        holder.setVisible(R.id.tvTag, true);
                        viewTag = holder.getView(R.id.ivTag);
                        viewText = holder.getView(R.id.tvTag);
                    } else {
                        if (holder.getView(R.id.ivTag).isSelected()) {
                            mDeleteListener.action(position);
                        } else {
                            holder.getView(R.id.ivTag).setSelected(true);
                            holder.setVisible(R.id.tvTag, true);
                            viewTag = holder.getView(R.id.ivTag);
                            viewText = holder.getView(R.id.tvTag);
                        }
                    }
                }
            });
        }
        // Maps collection_type to a label; for example, 4 shows R.string.record. Values other than
        // 0, 2, 4 and 7 set nothing, leaving the text from the holder's previous binding.
        switch (item.getCollection_type()) {
            case 2:
                holder.setText(R.id.tvType, R.string.zhiya);
                break;
            case 0:
                holder.setText(R.id.tvType, R.string.speech);
                break;
            case 4:
                holder.setText(R.id.tvType, R.string.record);
                break;
            case 7:
                holder.setText(R.id.tvType, R.string.every);
                break;
        }

        // The last row gets 22dp of bottom padding instead of 0, so the list does not end flush
        // against the final item.
        if (position == mData.size() - 1) {
            holder.getView(R.id.viewParent).setPadding(SystemUtil.dp2px(20),
                    SystemUtil.dp2px(16), SystemUtil.dp2px(20), SystemUtil.dp2px(22));
        } else {
            holder.getView(R.id.viewParent).setPadding(SystemUtil.dp2px(20),
                    SystemUtil.dp2px(16), SystemUtil.dp2px(20), 0);
        }

        // Cache the measured item height; signal once the last item has been measured
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // An existing slot is overwritten; otherwise the height is appended, so indices
                // match positions only when positions are first measured in ascending order.
                if (!heightList.isEmpty() && heightList.size() > position) {
                    heightList.set(position, holder.itemView.getHeight());
                } else {
                    heightList.add(holder.itemView.getHeight());
                }
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1029, ""));
                }
            }
        });
    }

    @Override
    public void setNewData(List<CollectBean> data) {
        // The stored heights belong to the old rows, so they are dropped before the new data is
        // bound and measured.
        if (!heightList.isEmpty()) {
            heightList.clear();
        }
        super.setNewData(data);
    }

    /**
     * Removes the item and its height at the same index, so position must be valid in both lists;
     * an unmeasured position makes heightList.remove throw. The selection references are cleared
     * because the rebind triggered by notifyDataSetChanged may reuse those views for other items.
     */
    public void delete(int position) {
        mData.remove(position);
        deleteHeight(position);
        if (viewTag != null && viewText != null) {
            viewTag = null;
            viewText = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Closes the revealed row, if any, without notifying a listener; does nothing when no tag is
     * selected.
     */
    public void setViewState() {
        if (viewTag != null && viewText != null && viewTag.isSelected()) {
            viewTag.setSelected(false);
            viewText.setVisibility(View.INVISIBLE);
            viewTag = null;
            viewText = null;
        }
    }

    /**
     * Returns the live list, so callers see later measurements and any change they make affects
     * this adapter.
     */
    public List<Integer> getHeightList() {
        return heightList;
    }

    public void deleteHeight(int position) {
        heightList.remove(position);
    }
}
