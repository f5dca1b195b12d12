/*
 * Binds the user's comments into vlayout rows, each showing the commenter, the comment text and
 * the speech it belongs to. Reply, comment-count and a two-tap delete are handed to listeners the
 * caller supplies, and any of them may be null. After each row is laid out, its measured height is
 * stored in heightList by position, and once the last row has been measured a 1031 message goes
 * out on the RxBus. setNewData empties the height list before swapping the data, so heights from
 * an earlier list are not mixed with the new one.
 */
package com.gartario.yixi.module.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.mine.MineComment;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MineCommentAdapter extends BaseVAdapter<MineComment> {

    private BaseActivity mContext;
    private ActionValueListener mValueListener;
    private ActionValueListener mCollectListener;
    private ActionValueListener mCommentListener;
    /**
     * Row heights indexed by adapter position, filled from posted layout callbacks; getHeightList
     * returns this same list object, so readers see later updates without asking again.
     */
    private List<Integer> heightList = new ArrayList<>();

    public MineCommentAdapter(BaseActivity context, List<MineComment> data, ActionValueListener valueListener, ActionValueListener
            collectListener, ActionValueListener commentListener) {
        // The base class gets the activity's base context, while the activity itself is kept for
        // image loading and resource lookups.
        super(context.getBaseContext(), data);
        this.mContext = context;
        this.mValueListener = valueListener;
        this.mCollectListener = collectListener;
        this.mCommentListener = commentListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_mine_comment);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        // getUser() and getSpeech() must be non-null for every comment, since each is dereferenced
        // below without a check.
        MineComment mineComment = mData.get(position);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), mineComment.getUser().getAvatar());
        holder.setText(R.id.tvName, mineComment.getUser().getName());
        holder.setText(R.id.tvDate, mineComment.getCreated());
        holder.setText(R.id.tvContent, mineComment.getContent());
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.speechIcon), mineComment.getSpeech().getCover());
        holder.setText(R.id.speechName, mineComment.getSpeech().getTitle());
        // The speaker line is the name and the intro joined by two spaces, a dash and two spaces;
        // for example, name A and intro B give "A  -  B".
        holder.setText(R.id.speechIntro, new StringBuffer().append(mineComment.getSpeech().getSpeaker_name()).append("  -  ")
                .append(mineComment.getSpeech().getSpeaker_intro()).toString());
        // Each listener receives the position captured when the row was bound, not a value read at
        // click time.
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.reply, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
        }
        if (mCommentListener != null) {
            holder.setOnClickListener(R.id.tvNumbers, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCommentListener.action(position);
                }
            });
        }
        // The delete label and its colour are reset on every bind, so a recycled row never arrives
        // still showing the confirm state.
        holder.setText(R.id.tvDelete, "删除");
        ((TextView) holder.getView(R.id.tvDelete)).setTextColor(mContext.getResources().getColor(R.color.cr_6f6f6f));
        if (mCollectListener != null) {
            holder.setOnClickListener(R.id.tvDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two-tap delete: the first tap switches the label to the confirm text and
                    // colour. Only a second tap while that text shows restores the label and calls
                    // mCollectListener with the position.
                    TextView tvDelete = (TextView) v;
                    if (tvDelete.getText().equals("删除")) {
                        tvDelete.setText("确认删除");
                        tvDelete.setTextColor(mContext.getResources().getColor(R.color.cr_FFCE0900));
                    } else {
                        tvDelete.setText("删除");
                        tvDelete.setTextColor(mContext.getResources().getColor(R.color.cr_6f6f6f));
                        mCollectListener.action(position);
                    }
                }
            });
        }
        // Tapping elsewhere on the row cancels a pending confirmation. v is the row container, so
        // findViewById searches its children for the delete label.
        holder.setOnClickListener(R.id.rl_base, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvDelete = v.findViewById(R.id.tvDelete);
                if (tvDelete.getText().equals("确认删除")) {
                    tvDelete.setText("删除");
                    tvDelete.setTextColor(mContext.getResources().getColor(R.color.cr_6f6f6f));
                }
            }
        });
        // Posted so it runs after layout, when getHeight returns the measured height rather than
        // zero.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // Appends while the list is shorter than position + 1, otherwise overwrites that
                // index. Binding positions 0, 1 and 2 in order gives three entries, and rebinding
                // position 1 replaces the second.
                if (heightList.isEmpty() || heightList.size() <= position) {
                    heightList.add(holder.itemView.getHeight());
                } else {
                    heightList.set(position, holder.itemView.getHeight());
                }
                // Only the last position's callback posts code 1031, so the message comes after
                // that row's height has been stored.
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1031, ""));
                }
            }
        });
    }

    /**
     * Heights are cleared before the base class takes the new list, so stored positions start over
     * from the first row.
     */
    @Override
    public void setNewData(List<MineComment> data) {
        if (!heightList.isEmpty())
            heightList.clear();
        super.setNewData(data);
    }

    public List<Integer> getHeightList() {
        return heightList;
    }
}
