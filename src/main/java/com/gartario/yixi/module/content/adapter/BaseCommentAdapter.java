/*
 * Single-row vlayout delegate adapter showing one CommentBean as a header: avatar, name, date,
 * like count, like state and content. Taps on the content or the like count go to optional
 * listeners. setChange afterwards updates the like row in place through the TextView kept from the
 * last bind, and updates the bean's thumb flag.
 */
package com.gartario.yixi.module.content.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.listener.ActionValueStrListener;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.Tools;

public class BaseCommentAdapter extends DelegateAdapter.Adapter<MViewHolder> {
    private Fragment mContext;
    private CommentBean mTagBean;
    private ActionValueStrListener mStrListener;
    private ActionCollectListener mCollectListener;
    /**
     * Like TextView from the most recent bind; setChange does nothing until onBindViewHolder has
     * run.
     */
    private TextView tvLike;

    public BaseCommentAdapter(Fragment context, CommentBean tagBean, ActionValueStrListener strListener, ActionCollectListener collectListener) {
        mContext = context;
        mTagBean = tagBean;
        mStrListener = strListener;
        mCollectListener = collectListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @Override
    public int getItemCount() {
        // Always exactly one row: the comment itself.
        return 1;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_base_comment);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), mTagBean.getUser().getAvater());
        holder.setText(R.id.tvName, mTagBean.getUser().getNickname());
        holder.setText(R.id.tvDate, mTagBean.getCreated());
        tvLike = holder.getView(R.id.tvLike);
        // A null like count is shown as "0"; the selected state mirrors is_thumb through
        // Tools.isTrue.
        holder.setText(R.id.tvLike, mTagBean.getLike_count() == null ? "0" : String.valueOf(mTagBean.getLike_count()));
        holder.setSelected(R.id.tvLike, Tools.isTrue(mTagBean.getIs_thumb()));
        holder.setText(R.id.tvContent, mTagBean.getContent());

        if (mStrListener != null) {
            holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is passed as 0 because this adapter has only one row.
                    mStrListener.action(0, mTagBean.getId(), true);
                }
            });
        }
        if (mCollectListener != null) {
            holder.setOnClickListener(R.id.tvLike, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the bind position, which is 0 for the single row.
                    mCollectListener.action(position);
                }
            });
        }
    }

    /**
     * isCancel true deselects, lowers the shown count by one and sets is_thumb to 0; false
     * selects, sets is_thumb to 1 and raises the count only when the stored count is non-null.
     * Example: stored 5 shows 6 after liking, or 4 after cancelling. Only the displayed text
     * changes; like_count in the bean is not updated.
     */
    public void setChange(boolean isCancel) {
        if (tvLike != null) {
            tvLike.setSelected(isCancel ? false : true);
            int like = mTagBean.getLike_count() != null ? mTagBean.getLike_count() : 0;
            if (isCancel) {
                like--;
                mTagBean.setIs_thumb(0);
            } else {
                mTagBean.setIs_thumb(1);
                if (mTagBean.getLike_count() != null) {
                    like++;
                }
            }
            tvLike.setText(String.valueOf(like));
        }
    }

    public CommentBean getmTagBean() {
        return mTagBean;
    }
}
