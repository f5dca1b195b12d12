/*
 * Binds comments into one vlayout linear section. Each row shows the author, avatar, date, like
 * count and like state, the body text, and a nested block of up to three replies built at bind
 * time. Reply and reply-target names are wrapped by FontsUtil.getName in a colour chosen from each
 * party's identity, and the joined markup is parsed with Html.fromHtml into styled text. Taps on
 * the like area pass the position to the collect listener. Heights are recorded per position after
 * layout, a bus message with code 1034 is posted when the last row is measured, and setNewData
 * clears them.
 */
package com.gartario.yixi.module.mine.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.FontsUtil;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseVAdapter<CommentBean> {

    private Activity mContext;
    private ActionCollectListener mCollectListener;
    private List<Integer> heightList = new ArrayList<>();

    public CommentAdapter(Activity context, List<CommentBean> list, ActionCollectListener collectListener) {
        super(context.getBaseContext(), list);
        this.mContext = context;
        this.mCollectListener = collectListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_comment);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        CommentBean bean = mData.get(position);
        holder.setText(R.id.tvName, bean.getUser().getNickname());
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getUser().getAvater());
        holder.setText(R.id.tvDate, bean.getCreated());

        // A null like count shows "0" rather than the "null" that String.valueOf would produce.
        if (bean.getLike_count() == null) {
            holder.setText(R.id.tvLike, "0");
        } else {
            holder.setText(R.id.tvLike, String.valueOf(bean.getLike_count()));
        }

        // With no reply target the content is shown as plain text. With one, the body becomes a
        // literal prefix, then the coloured target name and a colon, then the content, all parsed
        // as HTML.
        if (Tools.isNullOrEmpty(bean.getUser().getTo_nickname())) {
            holder.setText(R.id.tvContent, bean.getContent());
        } else {
            holder.setText(R.id.tvContent, Html.fromHtml(new StringBuffer().append("回复  ")
                    .append(FontsUtil.getName(mContext.getBaseContext(), bean.getUser().getTo_nickname() + ":  ", "#68AEFF"))
                    .append(bean.getContent())
                    .toString()));
        }

        if (bean.getReply_comments() != null && !bean.getReply_comments().isEmpty()) {
            LinearLayout parent = (LinearLayout) holder.getView(R.id.reply);
            // Recycled holders keep reply rows from their previous comment, so the container is
            // emptied before rebuilding.
            if (parent.getChildCount() > 0) {
                parent.removeAllViews();
            }

            for (ReplyCommentBean replyCommentBean : bean.getReply_comments()) {
                // Caps the block at three rows; any further replies are skipped.
                if (parent.getChildCount() >= 3) {
                    break;
                }
                TextView textView = new TextView(mContext.getBaseContext());
                textView.setTextSize(10);
                StringBuffer buffer = new StringBuffer();
                textView.setPadding(SystemUtil.dp2px(10), SystemUtil.dp2px(4), SystemUtil.dp2px(10), 0);
                textView.setTag(replyCommentBean.getId());
                // Identity 1 gets one name colour and any other value gets a second; the target
                // name follows the same rule using to_identity.
                if (replyCommentBean.getIdentity() == 1) {
                    buffer.append(FontsUtil.getName(mContext.getBaseContext(), replyCommentBean.getNickname(), "#68AEFF"));
                } else {
                    buffer.append(FontsUtil.getName(mContext.getBaseContext(), replyCommentBean.getNickname(), "#CE0900"));
                }
                if (!Tools.isNullOrEmpty(replyCommentBean.getTo_nickname())) {
                    if (replyCommentBean.getTo_identity() == 1) {
                        buffer.append(FontsUtil.getName(mContext.getBaseContext(), "  回复  ", "#333333"));
                        buffer.append(FontsUtil.getName(mContext.getBaseContext(), replyCommentBean.getTo_nickname(), "#68AEFF"));
                    } else {
                        buffer.append(FontsUtil.getName(mContext.getBaseContext(), "  回复  ", "#333333"));
                        buffer.append(FontsUtil.getName(mContext.getBaseContext(), replyCommentBean.getTo_nickname(), "#CE0900"));
                    }
                }
                buffer.append(": ").append(FontsUtil.getName(mContext.getBaseContext(), replyCommentBean.getContent(), "#333333"));
                textView.setText(Html.fromHtml(buffer.toString()));
                parent.addView(textView);
            }

            // A footer with the total reply count is added when the count exceeds two. For
            // example, a count of 5 gives three reply rows plus the footer with no bottom padding,
            // while a count of 2 gives two rows and 8dp of bottom padding.
            if (bean.getReply_comment_count() > 2) {
                View view = LayoutInflater.from(mContext.getBaseContext()).inflate(R.layout.view_comment_more, null, false);
                TextView numbers = (TextView) view.findViewById(R.id.tvNumbers);
                numbers.setText(new StringBuffer()
                        .append(bean.getReply_comment_count())
                        .append("条回复")
                        .toString());
                parent.addView(view);

                holder.getView(R.id.reply).setPadding(0, SystemUtil.dp2px(5), 0, 0);
            } else {
                holder.getView(R.id.reply).setPadding(0, SystemUtil.dp2px(5), 0, SystemUtil.dp2px(8));
            }

            // Needed because a recycled holder may have had this block hidden by the else branch
            // for an earlier comment without replies.
            parent.setVisibility(View.VISIBLE);
        } else {
            // Old reply rows are not removed here; hiding the container keeps them off screen.
            holder.setVisible(R.id.reply, false);
        }

        // Both branches set the state explicitly, so a recycled like icon never keeps the previous
        // comment's selection.
        if (Tools.isTrue(bean.getIs_thumb())) {
            holder.setSelected(R.id.ivLike, true);
        } else {
            holder.setSelected(R.id.ivLike, false);
        }

        if (mCollectListener != null) {
            holder.setOnClickListener(R.id.viewLike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured when this holder was bound; rows that rebind
                    // after a data change get the new value.
                    mCollectListener.action(position);
                }
            });
        }

        // Cache the measured item height; signal once the last item has been measured
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // As in the other adapters, an existing slot is overwritten and otherwise the
                // height is appended, so the order in which positions are first measured decides
                // the indices.
                if (!heightList.isEmpty() && heightList.size() > position) {
                    heightList.set(position, holder.itemView.getHeight());
                } else {
                    heightList.add(holder.itemView.getHeight());
                }
                if (position == mData.size() - 1) {
                    RxBus.getDefault().post(new RxBusMessage<>(1034, ""));
                }
            }
        });
    }

    @Override
    public void setNewData(List<CommentBean> data) {
        if (!heightList.isEmpty()) {
            heightList.clear();
        }
        super.setNewData(data);
    }

    public List<Integer> getHeightList() {
        return heightList;
    }
}
