/*
 * Lists a course's lessons as a linear vlayout section. Each row shows the video cover, a numbered
 * lesson title and the titlelanguage text. Rows of wanxiang type 1 are greyed out with a "coming
 * soon" label. Taps on the cover image are forwarded to the listener with the row position, which
 * NewMemberPagerAdapter uses to open details.
 */
package com.gartario.yixi.module.member.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

public class WanxiangDirectionAdapter extends BaseVAdapter<SpeakerVideoBean> {
    private BaseActivity mContext;
    private ActionValueListener mValueListener;

    public WanxiangDirectionAdapter(BaseActivity context, List<SpeakerVideoBean> mData, ActionValueListener mValueListener) {
        super(context, mData);
        this.mContext = context;
        this.mValueListener = mValueListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return MViewHolder.createMViewHolder(mContext, parent, R.layout.item_wanxiang_direciton_item);
    }

    @Override
    protected void onBindViewHolderWithOffset(final MViewHolder holder, final int position, int offsetTotal) {
        final SpeakerVideoBean bean = mData.get(position);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getVideo_cover());
        // Numbering is one-based. For example, position 2 with title "X" shows "第 3 课: X".
        holder.setText(R.id.tvTitle, new StringBuilder().append("第 ").append(position + 1).append(" 课").append(": ").append(bean.getTitle()));
        holder.setText(R.id.tvIntro, bean.getTitlelanguage());
        // Both branches set the colour and the label visibility, so a recycled row never keeps the
        // look of a previous entry. Type 1 gets the translucent grey colour and shows the label.
        // Every other type gets black and hides it.
        if (bean.getWanxiangType() == 1) {
            holder.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.cr_66333333));
            holder.setTextColor(R.id.tvIntro, mContext.getResources().getColor(R.color.cr_66333333));
            holder.setVisible(R.id.tv_coming_soon,true);
        } else {
            holder.setTextColor(R.id.tvTitle, mContext.getResources().getColor(R.color.cr_000000));
            holder.setTextColor(R.id.tvIntro, mContext.getResources().getColor(R.color.cr_000000));
            holder.setVisible(R.id.tv_coming_soon,false);
        }
        // Only the cover image is clickable, and only when a listener was supplied. Otherwise the
        // row has no tap handling.
        if (mValueListener != null)
            holder.setOnClickListener(R.id.ivIcon, view -> mValueListener.action(position));
    }

}
