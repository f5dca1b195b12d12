/*
 * Binds a list of comments, one row per CommentBean. Each row shows the user's name, avatar, date,
 * like count and content, and up to three inline reply lines plus a reply-count footer. Selection
 * controls appear depending on permission_top. Taps send the row position to a separate listener
 * for each area: like, selection toggle, reply block, and content or whole row. Listeners that are
 * null simply leave their area unwired. mType decides whether a reply target prefix can appear
 * before the content.
 */
package com.gartario.yixi.module.content.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.FontsUtil;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewCommentAdapter extends RecyclerView.Adapter<MViewHolder> {

    private Fragment mContext;

    private List<CommentBean> mData;

    private ActionValueListener mValueListener;

    private ActionValueStrListener mValueStrListener;

    private ActionCollectListener mCollectListener;

    private boolean mType;

    private ActionCollectListener mtopListener;

    public NewCommentAdapter(Fragment context, List<CommentBean> data, ActionValueListener valueListener,
                             ActionCollectListener collectListener, ActionValueStrListener valueStrListener, ActionCollectListener topListener, boolean Type) {
        mContext = context;
        mValueListener = valueListener;
        mCollectListener = collectListener;
        mValueStrListener = valueStrListener;
        mType = Type;
        mtopListener = topListener;

        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        mData = (data == null ? new ArrayList<CommentBean>() : data);
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.item_comment, parent, false);

        return new MViewHolder(mContext.getContext(), view);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must request a refresh
     * afterwards.
     */
    public void setData(List<CommentBean> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, final int position) {
        final CommentBean bean = mData.get(position);

        holder.setText(R.id.tvName, bean.getUser().getNickname());

        // Identity 2 gets one colour resource and every other value gets black; setting both
        // branches keeps a recycled row from keeping the previous colour.
        if (bean.getUser().getIdentity() == 2) {
            holder.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.cr_FFCE0900));
        } else {
            holder.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.cr_000000));
        }

        // permission_top 2 hides the like area and shows the selection toggle, labelled by is_top;
        // any other value shows the like area and hides the toggle.
        if (bean.getPermission_top() == 2) {
            holder.setVisible(R.id.viewLike, false);
            holder.setVisible(R.id.topComment, true);
            if (bean.getIs_top()) {
                holder.setText(R.id.tvTop, "取消精选");
            } else {
                holder.setText(R.id.tvTop, "精选");
            }
        } else {
            holder.setVisible(R.id.viewLike, true);
            holder.setVisible(R.id.topComment, false);
        }

        // The read-only selection badge shows only when permission_top is 1 and is_top is true.
        if (bean.getPermission_top() == 1) {
            if (bean.getIs_top()) {
                holder.setVisible(R.id.topComment_show, true);
            } else {
                holder.setVisible(R.id.topComment_show, false);
            }
        } else {
            holder.setVisible(R.id.topComment_show, false);
        }

        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getUser().
                getAvater());

        holder.setText(R.id.tvDate, bean.getCreated());

        // A null like count is shown as "0".
        if (bean.getLike_count() == null) {
            holder.setText(R.id.tvLike, "0");
        } else {
            holder.setText(R.id.tvLike, String.valueOf(bean.getLike_count()));
        }

        // With mType false the content is always plain. With mType true and a non-empty
        // to_nickname, a fixed reply prefix and the target nickname, coloured #68AEFF and followed
        // by a colon, come before the content, and the whole string is parsed by Html.fromHtml.
        if (!mType) {
            holder.setText(R.id.tvContent, bean.getContent());
        } else {
            if (Tools.isNullOrEmpty(bean.getUser().getTo_nickname())) {
                holder.setText(R.id.tvContent, bean.getContent());
            } else {
                holder.setText(R.id.tvContent, Html.fromHtml(new StringBuffer().append("回复  ")
                        .append(FontsUtil.getName(mContext.getContext(), bean.getUser().getTo_nickname() + ":  ", "#68AEFF"))
                        .append(bean.getContent()).toString()));
            }
        }

        if (bean.getReply_comments() != null && !bean.getReply_comments().isEmpty()) {

            LinearLayout mView = (LinearLayout) holder.getView(R.id.reply);

            // Rows are reused, so reply lines added for an earlier comment are removed before this
            // comment's lines are added.
            if (mView.getChildCount() > 0) {
                mView.removeAllViews();
            }

            for (ReplyCommentBean replysBean : bean.getReply_comments()) {
                // The count is checked before each line is added, so at most three reply lines are
                // built; with five replies only the first three appear.
                if (mView.getChildCount() >= 3) {
                    break;
                }

                TextView textView = new TextView(mContext.getContext());

                textView.setTextSize(10);

                StringBuffer sb = new StringBuffer();

                textView.setPadding(SystemUtil.dp2px(10), SystemUtil.dp2px(4), SystemUtil.dp2px(10), 0);

                textView.setTag(replysBean.getId());

                // The author's nickname is #68AEFF for identity 1 and #CE0900 otherwise. The
                // target part is added only when to_nickname is non-empty, and it is coloured by
                // to_identity with the same rule.
                if (replysBean.getIdentity() == 1) {
                    sb.append(FontsUtil.getName(mContext.getContext(), replysBean.getNickname(), "#68AEFF"));
                } else {
                    sb.append(FontsUtil.getName(mContext.getContext(), replysBean.getNickname(), "#CE0900"));
                }

                if (!Tools.isNullOrEmpty(replysBean.getTo_nickname())) {
                    if (replysBean.getTo_identity() == 1) {
                        sb.append(FontsUtil.getName(mContext.getContext(), "  回复  ", "#333333"));
                        sb.append(FontsUtil.getName(mContext.getContext(), replysBean.getTo_nickname(), "#68AEFF"));
                    } else {
                        sb.append(FontsUtil.getName(mContext.getContext(), "  回复  ", "#333333"));
                        sb.append(FontsUtil.getName(mContext.getContext(), replysBean.getTo_nickname(), "#CE0900"));
                    }
                }

                // Colon, space and the reply text in #333333 finish the line; the assembled string
                // is parsed as HTML.
                sb.append(":").append(" ").append(FontsUtil.getName(mContext.getContext(),
                        replysBean.getContent(), "#333333"));

                textView.setText(Html.fromHtml(sb.toString()));

                mView.addView(textView);
            }

            // The footer appears when reply_comment_count is above 2, although up to three lines
            // are shown. A count of 3 with three replies gives three lines plus a footer reading
            // "3" and a fixed suffix. A count of 2 gets no footer and 8dp of bottom padding
            // instead of 0.
            if (bean.getReply_comment_count() > 2) {
                View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.view_comment_more, null, false);

                ((TextView) view.findViewById(R.id.tvNumbers)).setText(
                        new StringBuffer().append(bean.getReply_comment_count()).append("条回复").toString());
                mView.addView(view);
                holder.getView(R.id.reply).setPadding(0, SystemUtil.dp2px(5), 0, 0);
            } else {
                holder.getView(R.id.reply).setPadding(0, SystemUtil.dp2px(5), 0, SystemUtil.dp2px(8));
            }
            // Visibility is set explicitly because a reused row may have been hidden by the else
            // branch.
            mView.setVisibility(View.VISIBLE);
        } else {
            holder.setVisible(R.id.reply, false);
        }

        if (Tools.isTrue(bean.getIs_thumb())) {
            holder.setSelected(R.id.ivLike, true);
        } else {
            holder.setSelected(R.id.ivLike, false);
        }

        // The like area, its icon and its count all call the same listener with the row position.
        if (mCollectListener != null) {
            holder.setOnClickListener(R.id.viewLike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCollectListener.action(position);
                }
            });
            holder.setOnClickListener(R.id.ivLike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCollectListener.action(position);
                }
            });
            holder.setOnClickListener(R.id.tvLike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCollectListener.action(position);
                }
            });
        }
        if (mtopListener != null) {
            holder.setOnClickListener(R.id.topComment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mtopListener.action(position);
                }
            });
        }

        // A tap on the reply block sends the row position to mValueListener.
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.reply, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueListener.action(position);
                }
            });
        }

        // Both the content text and the whole row call mValueStrListener with the position, the
        // comment id and true.
        if (mValueStrListener != null) {
            holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueStrListener.action(position, bean.getId(), true);
                }
            });

            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mValueStrListener.action(position, bean.getId(), true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
