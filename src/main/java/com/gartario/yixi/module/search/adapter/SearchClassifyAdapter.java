/*
 * Shows a mixed list of speaker (ZiYaBean), record and album beans in one row layout, choosing
 * which fields go into the shared views by the runtime type of each item. After each row is laid
 * out, its measured pixel height is stored in heightList by position. When the row at the last
 * data index posts, RxBus broadcasts a message with code 1035. setNewData empties the heights
 * before new data arrives, and getHeightList exposes the same list to other code.
 */
package com.gartario.yixi.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.search.AlbumBean;
import com.gartario.yixi.model.entity.search.RecordBean;
import com.gartario.yixi.model.entity.search.ZiYaBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SearchClassifyAdapter extends BaseVAdapter<Object> {
    private BaseActivity mContext;
    private ActionValueListener mValueListener;

    public SearchClassifyAdapter(BaseActivity context, List<Object> objects, ActionValueListener listener) {
        super(context.getBaseContext(), objects);
        mContext = context;
        mValueListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_classify);
    }

    @Override
    protected void onBindViewHolderWithOffset(final MViewHolder holder, final int position, int offsetTotal) {
        Object o = mData.get(position);
        // An item of none of the three types leaves the views as the reused holder last showed
        // them, although the click listeners below are still attached.
        if (o instanceof ZiYaBean) {
            ZiYaBean bean = (ZiYaBean) o;
            ImageUtil.showImg(mContext, ((ImageView) holder.getView(R.id.ivIcon)), bean.getSpeaker().getAvatar());
            holder.setText(R.id.tvSpeaker, bean.getSpeaker().getIntro());
            holder.setText(R.id.tvTitle, bean.getSpeaker().getName());
            holder.setText(R.id.tvDate, bean.getCreated());
            // The episode string resource is formatted with the episode count as its argument,
            // e.g. 12 episodes passes "12".
            holder.setText(R.id.tvCount, String.format(mContext.getString(R.string.episode), String.valueOf(bean.getEpisodes())));
            holder.setVisible(R.id.tvCount, true);
        } else if (o instanceof RecordBean) {
            RecordBean bean = (RecordBean) o;
            ImageUtil.showImg(mContext, ((ImageView) holder.getView(R.id.ivIcon)), bean.getVideo_cover());
            holder.setText(R.id.tvSpeaker, bean.getTitlelanguage());
            holder.setText(R.id.tvTitle, bean.getTitle());
            holder.setText(R.id.tvDate, bean.getCreated());
            // Record rows hide the count; speaker and album rows make it visible again, so a
            // holder reused from a record row shows it there.
            holder.setVisible(R.id.tvCount,false);
        } else if (o instanceof AlbumBean) {
            AlbumBean bean = (AlbumBean) o;
            ImageUtil.showImg(mContext, ((ImageView) holder.getView(R.id.ivIcon)), bean.getVideo_cover());
            holder.setText(R.id.tvSpeaker, bean.getTitlelanguage());
            holder.setText(R.id.tvTitle, bean.getTitle());
            holder.setText(R.id.tvDate, bean.getCreated());
            // Album rows fill the count from the number of recommended speeches, using a different
            // string resource than speaker rows.
            holder.setText(R.id.tvCount, String.format(mContext.getString(R.string.numbers), String.valueOf(bean.getRecommendspeechs_count())));
            holder.setVisible(R.id.tvCount, true);
        }
        // The icon and the whole row both report the same captured position, so either tap
        // triggers one identical action.
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
        }

        // record the measured item height; once the last item is laid out, announce that the heights are ready
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // A missing slot is filled by appending at index size(), which equals position
                // only when every earlier position has already recorded. For example, with size 3
                // and position 3 the height lands at index 3, while with size 5 and position 2 the
                // existing entry is replaced.
                if (heightList.isEmpty() || heightList.size() <= position) {
                    heightList.add(holder.itemView.getHeight());
                } else {
                    // Rebinding a position overwrites its earlier height, so re-measuring a
                    // recycled row keeps a single entry per position.
                    heightList.set(position, holder.itemView.getHeight());
                }
                // This fires every time the last position is bound and laid out, including
                // rebinds, not only on the first full pass.
                if (position == mData.size() - 1)
                    RxBus.getDefault().post(new RxBusMessage<>(1035, ""));
            }
        });
    }

    /**
     * Row heights in pixels, indexed by adapter position and filled asynchronously from posted
     * runnables after layout.
     */
    private List<Integer> heightList = new ArrayList<>();

    @Override
    public void setNewData(List<Object> data) {
        // Cleared before the base replaces the data so heights from the old items are not read
        // against the new positions.
        if (!heightList.isEmpty())
            heightList.clear();
        super.setNewData(data);
    }

    /**
     * Returns the live list rather than a copy, so callers see heights that are added or replaced
     * later.
     */
    public List<Integer> getHeightList() {
        return heightList;
    }
}
