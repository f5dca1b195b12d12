/*
 * Shows one comment, held in a single CommentBean, as a one-row block in a vlayout DelegateAdapter
 * list. Binding fills in the avatar, name, date, like count and text, and sends like taps to the
 * listener with the row position. It also keeps the like view, so that setChange can later update
 * that view and the bean without a rebind. After layout, the row's height is posted on the RxBus.
 */
package com.gartario.yixi.module.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionCollectListener;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.content.CommentBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxBus;
import com.gartario.yixi.utils.Tools;

public class BaseCommentAdapter extends DelegateAdapter.Adapter<MViewHolder> {
    private Activity mContext;
    private ActionCollectListener mCollectListener;
    private TextView tvLike;
    private int itemH;

    //其他的数据
    private CommentBean mTagBean;

    public BaseCommentAdapter(Activity context, CommentBean commentBean, ActionCollectListener collectListener){
        mContext = context;
        mTagBean = commentBean;
        mCollectListener=collectListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_base_comment);
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, int position) {
        ImageUtil.showImg(mContext, holder.getView(R.id.ivIcon), mTagBean.getUser().getAvater());
        holder.setText(R.id.tvName, mTagBean.getUser().getNickname());
        holder.setText(R.id.tvDate, mTagBean.getCreated());

        // Kept so setChange can update the like view later; it stays null until the row has been
        // bound, and until then setChange does nothing.
        tvLike = holder.getView(R.id.tvLike);
        holder.setText(R.id.tvLike, String.valueOf(mTagBean.getLike_count()));
        holder.setSelected(R.id.tvLike, Tools.isTrue(mTagBean.getIs_thumb()));

        holder.setText(R.id.tvContent, mTagBean.getContent());

        if(mCollectListener!=null){
            holder.setOnClickListener(R.id.tvLike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCollectListener.action(position);
                }
            });
        }

        // Posted so the view has been laid out before getHeight is read. The height is posted, as
        // a string with code 1034, only while itemH is still 0, so a bind that reads a height of 0
        // lets a later bind post again.
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                if(itemH==0) {
                    itemH = holder.itemView.getHeight();
                    RxBus.getDefault().post(new RxBusMessage<>(1034,
                            String.valueOf(holder.itemView.getHeight())));
                }
            }
        });
    }

    /**
     * collected is the state before the tap. True unlikes and counts down, false likes and counts
     * up, e.g. a count of 5 shows 4 or 6. A null count starts from 0 and is not raised when
     * liking.
     */
    public void setChange(boolean collected){
        if(tvLike !=null){
            tvLike.setSelected(!collected);
            int number = mTagBean.getLike_count()!=null ? mTagBean.getLike_count() : 0;
            if(collected){
                number--;
                mTagBean.setIs_thumb(0);
            } else {
                mTagBean.setIs_thumb(1);

                if(mTagBean.getLike_count()!=null)
                    number++;
            }
            tvLike.setText(String.valueOf(number));
        }
    }

    public CommentBean getmTagBean(){
        return mTagBean;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
