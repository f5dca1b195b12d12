/*
 * Binds a list of CommentBean into item_comment rows for vlayout, reading rows from mData supplied
 * by BaseVAdapter. Each bind sets the name colour from the author's identity, chooses between the
 * like control and the featured toggle from permission_top, optionally prefixes content with the
 * reply target, and rebuilds up to three reply lines plus a "more" row. It then sets the like
 * state and wires click listeners that report this row's position to whichever of the four
 * callbacks were supplied.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.model.entity.content.ReplyCommentBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.FontsUtil;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.Tools;

import java.util.List;

public class CommentAdapter extends BaseVAdapter<CommentBean> {
    private Fragment mContext;
    private ActionValueListener mValueListener;
    private ActionValueStrListener mValueStrListener;
    private ActionCollectListener mCollectListener;
    /**
     * When true, content gets a reply prefix naming the target user, provided the target nickname
     * is not empty.
     */
    private boolean mType;
    private ActionCollectListener mtopListener;

    public CommentAdapter(Fragment context, List<CommentBean> data, ActionValueListener valueListener, ActionCollectListener collectListener, ActionValueStrListener valueStrListener, ActionCollectListener toplistener, boolean type) {
        super(context.getContext(), data);
        mContext = context;
        mValueListener = valueListener;
        mCollectListener = collectListener;
        mValueStrListener = valueStrListener;
        mtopListener = toplistener;
        mType = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_comment);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offset) {
        // position is relative to this adapter's own data; the offset within the whole vlayout
        // list is not used here.
        CommentBean commentBean = mData.get(position);

        holder.setText(R.id.tvName, commentBean.getUser().getNickname());

        // identity 2 gets cr_FFCE0900 and any other value gets cr_000000; both branches set a
        // colour, so a recycled row never keeps the previous row's colour.
        if (commentBean.getUser().getIdentity() == 2) {
            holder.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.cr_FFCE0900));
        } else {
            holder.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.cr_000000));
        }

        // permission_top 2 hides the like control and shows the featured toggle, labelled "取消精选"
        // when is_top is set and "精选" otherwise; any other value shows likes and hides the toggle.
        if (commentBean.getPermission_top() == 2) {
            holder.setVisible(R.id.viewLike, false);
            holder.setVisible(R.id.topComment, true);

            if (commentBean.getIs_top()) {
                holder.setText(R.id.tvTop, "取消精选");
            } else {
                holder.setText(R.id.tvTop, "精选");
            }
        } else {
            holder.setVisible(R.id.viewLike, true);
            holder.setVisible(R.id.topComment, false);
        }

        // The read-only featured marker shows only when permission_top is 1 and is_top is set;
        // every other combination, including permission_top 2, hides it.
        if (commentBean.getPermission_top() == 1) {
            if (commentBean.getIs_top()) {
                holder.setVisible(R.id.topComment_show, true);
            } else {
                holder.setVisible(R.id.topComment_show, false);
            }
        } else {
            holder.setVisible(R.id.topComment_show, false);
        }

        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), commentBean.getUser().getAvater());
        holder.setText(R.id.tvDate, commentBean.getCreated());
        // A null like count is shown as "0".
        if (commentBean.getLike_count() == null) {
            holder.setText(R.id.tvLike, "0");
        } else {
            holder.setText(R.id.tvLike, String.valueOf(commentBean.getLike_count()));
        }
        if (!mType) {
            holder.setText(R.id.tvContent, commentBean.getContent());
        } else {
            if (Tools.isNullOrEmpty(commentBean.getUser().getTo_nickname())) {
                holder.setText(R.id.tvContent, commentBean.getContent());
            } else {
                // Builds an HTML string of "回复  ", the target nickname formatted by
                // FontsUtil.getName with colour #68AEFF, then the content. Html.fromHtml turns it
                // into Spanned, which reaches the CharSequence overload of setText so the styling
                // survives.
                StringBuffer contentBuffer = new StringBuffer();
                contentBuffer.append("回复  ");
                String spanned = FontsUtil.getName(mContext.getContext(), commentBean.getUser().getTo_nickname() + ":  ", "#68AEFF");
                contentBuffer.append(spanned);
                contentBuffer.append(commentBean.getContent());
                holder.setText(R.id.tvContent, Html.fromHtml(contentBuffer.toString()));
            }
        }

        if (commentBean.getReply_comments() != null && !commentBean.getReply_comments().isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.reply);
            // The holder is recycled, so reply lines from an earlier comment are removed before
            // new ones are added; without this they would pile up.
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }
            for (ReplyCommentBean replyCommentBean : commentBean.getReply_comments()) {
                // The cap is checked before each add, so at most three reply lines appear: 5
                // replies give 3 lines.
                if (linearLayout.getChildCount() >= 3) {
                    break;
                }

                TextView tvReply = new TextView(mContext.getContext());
                tvReply.setTextSize(10);
                StringBuffer bufferReply = new StringBuffer();
                tvReply.setPadding(SystemUtil.dp2px(10), SystemUtil.dp2px(4), SystemUtil.dp2px(10), 0);
                // Each reply line carries its reply id as a tag.
                tvReply.setTag(replyCommentBean.getId());//回复id

                // Nicknames with identity 1 use #68AEFF and all others #CE0900; the target
                // nickname below follows the same rule through to_identity.
                if (replyCommentBean.getIdentity() == 1) {
                    String spanned = FontsUtil.getName(mContext.getContext(), replyCommentBean.getNickname(), "#68AEFF");
                    bufferReply.append(spanned);
                } else {
                    String spanned = FontsUtil.getName(mContext.getContext(), replyCommentBean.getNickname(), "#CE0900");
                    bufferReply.append(spanned);
                }

                if (!Tools.isNullOrEmpty(replyCommentBean.getTo_nickname())) {
                    if (replyCommentBean.getTo_identity() == 1) {
                        String spanned = FontsUtil.getName(mContext.getContext(), "  回复  ", "#333333");
                        String spanned2 = FontsUtil.getName(mContext.getContext(), replyCommentBean.getTo_nickname(), "#68AEFF");
                        bufferReply.append(spanned);
                        bufferReply.append(spanned2);
                    } else {
                        String spanned = FontsUtil.getName(mContext.getContext(), "  回复  ", "#333333");
                        String spanned2 = FontsUtil.getName(mContext.getContext(), replyCommentBean.getTo_nickname(), "#CE0900");
                        bufferReply.append(spanned);
                        bufferReply.append(spanned2);
                    }
                }

                String spanned = FontsUtil.getName(mContext.getContext(), replyCommentBean.getContent(), "#333333");
                bufferReply.append(": ").append(spanned);

                tvReply.setText(Html.fromHtml(bufferReply.toString()));
                linearLayout.addView(tvReply);
            }

            // 回复条数大于2时显示更多
            if (commentBean.getReply_comment_count() > 2) {
                View view = LayoutInflater.from(mContext.getContext()).inflate(R.layout.view_comment_more, null, false);
                TextView tvNumbers = view.findViewById(R.id.tvNumbers);
                tvNumbers.setText(new StringBuffer().append(commentBean.getReply_comment_count()).append("条回复").toString());
                linearLayout.addView(view);
                holder.getView(R.id.reply).setPadding(0, SystemUtil.dp2px(5), 0, 0);
            } else {
                holder.getView(R.id.reply).setPadding(0, SystemUtil.dp2px(5), 0, SystemUtil.dp2px(8));
            }
            // Made visible explicitly because a recycled row may have been set to GONE by the
            // branch below.
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.setVisible(R.id.reply, false);
        }


        // ivLike's selected state mirrors is_thumb through Tools.isTrue, set in both branches so a
        // recycled row does not keep the old state.
        if (Tools.isTrue(commentBean.getIs_thumb())) {
            holder.setSelected(R.id.ivLike, true);
        } else {
            holder.setSelected(R.id.ivLike, false);
        }

        if (mCollectListener != null) {
            // The like area, icon and count all report the same position, so any of the three
            // toggles the like.
            holder.setOnClickListener(R.id.viewLike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCollectListener.action(position);
                }
            });
            holder.setOnClickListener(R.id.ivLike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCollectListener.action(position);
                }
            });
            holder.setOnClickListener(R.id.tvLike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCollectListener.action(position);
                }
            });
        }

        if (mValueListener != null) {
            // Tapping the reply block reports this row's position to the reply callback.
            holder.setOnClickListener(R.id.reply, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueListener.action(position);
                }
            });
        }
        if (mtopListener != null) {
            // The featured toggle is only visible when permission_top is 2, so this listener only
            // takes taps in that case.
            holder.setOnClickListener(R.id.topComment, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mtopListener.action(position);
                }
            });
        }
        if (mValueStrListener != null) {
            // The content and the whole row both report the position and comment id; the flag
            // passed is always true here.
            holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueStrListener.action(position, commentBean.getId(), true);
                }
            });
            holder.setOnClickListener(R.id.viewParent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mValueStrListener.action(position, commentBean.getId(), true);
                }
            });
        }
    }
}
