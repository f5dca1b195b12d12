/*
 * A vlayout linear adapter that draws one row per RecomSpeechBean. The int type passed in picks
 * which bean fields fill the title, speaker, type text and icon. Both the icon and the whole row
 * report the clicked position to one ActionValueListener. The last row gets extra bottom padding
 * so the list ends with a margin.
 */
package com.gartario.yixi.module.content.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.content.RecomSpeechBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;

import java.util.List;

public class RecomContentAdapter extends BaseVAdapter<RecomSpeechBean>{

    private Fragment mContext;
    private ActionValueListener mValueListener;
    /**
     * Chooses the field mapping in onBindViewHolderWithOffset. Only 1000, 1001, 1002 and 1004 set
     * any text; any other value leaves the row views as inflated or as last bound.
     */
    private int mType;

    public RecomContentAdapter(Fragment context, List<RecomSpeechBean> list, ActionValueListener listener, int type) {
        super(context.getContext(), list);
        mContext = context;
        mType = type;
        mValueListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_recom_speech);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        // position indexes mData directly, so it must lie within the list this adapter was given.
        RecomSpeechBean bean = mData.get(position);
        switch (mType) {
            case 1000:
                // Type 1000 shows the speaker name, two spaces, then the rank in recommend_num
                // format. tvType shows play_num formatted with the play count.
                holder.setText(R.id.tvSpeaker, new StringBuffer().append(bean.getSpeaker().getName()).append("  ").append(String.format(mContext.getString(R.string.recommend_num), String.valueOf(bean.getSpeaker().getRank()))).toString());
                holder.setText(R.id.tvTitle, bean.getTitle());
                holder.setText(R.id.tvType, String.format(mContext.getString(R.string.play_num), String.valueOf(bean.getPlay_count())));
                ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getVideo_cover());
                break;
            // 1001 and 1002 show the same text (name, intro, rank) and differ only in the image:
            // 1001 uses the speaker avatar, 1002 uses the video cover.
            case 1001:
                holder.setText(R.id.tvTitle, bean.getSpeaker().getName());
                holder.setText(R.id.tvSpeaker, bean.getSpeaker().getIntro());
                holder.setText(R.id.tvType, String.format(mContext.getString(R.string.recommend_num), String.valueOf(bean.getSpeaker().getRank())));
                ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getSpeaker().getAvatar());
                break;
            case 1002:
                holder.setText(R.id.tvTitle, bean.getSpeaker().getName());
                holder.setText(R.id.tvSpeaker, bean.getSpeaker().getIntro());
                holder.setText(R.id.tvType, String.format(mContext.getString(R.string.recommend_num), String.valueOf(bean.getSpeaker().getRank())));
                ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getVideo_cover());
                break;
            // 1004 puts one space between the speaker name and the rank, where 1000 puts two.
            case 1004:
                holder.setText(R.id.tvTitle, bean.getTitle());
                holder.setText(R.id.tvSpeaker, bean.getSpeaker().getName() + " " + String.format(mContext.getString(R.string.recommend_num), String.valueOf(bean.getSpeaker().getRank())));
                holder.setText(R.id.tvType, String.format(mContext.getString(R.string.play_num), String.valueOf(bean.getPlay_count())));
                ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getVideo_cover());
                break;
        }
        // With no listener, no click handlers are attached here. The icon and the row then share
        // one listener, so both report the same position.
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
        View view = holder.getView(R.id.viewParent);
        // For a list of 5, only position 4 gets a 20dp bottom padding; the others get 0. Left, top
        // and right stay 60, 14 and 18dp for every row.
        if (position == mData.size() - 1) {
            view.setPadding(SystemUtil.dp2px(60), SystemUtil.dp2px(14), SystemUtil.dp2px(18), SystemUtil.dp2px(20));
        } else {
            view.setPadding(SystemUtil.dp2px(60), SystemUtil.dp2px(14), SystemUtil.dp2px(18), 0);
        }
    }

}
