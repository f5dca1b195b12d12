/*
 * Renders a list of SpeakerVideoBean entries as a linear section inside a vlayout DelegateAdapter.
 * Each row shows the video cover, the title and the titlelanguage text. A tap anywhere on the row
 * reports the row's position to the supplied listener, which looks up the entry itself.
 */
package com.gartario.yixi.module.member.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

public class CourseAdapter extends BaseVAdapter<SpeakerVideoBean> {
    private Activity mContext;
    private ActionValueListener mValueListener;

    public CourseAdapter(Activity context, List<SpeakerVideoBean> mData, ActionValueListener mValueListener) {
        // The base context goes to the superclass, while the Activity is kept for image loading,
        // which is given the Activity itself.
        super(context.getBaseContext(), mData);
        this.mContext = context;
        this.mValueListener = mValueListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_corse_list);
    }

    @Override
    protected void onBindViewHolderWithOffset(final MViewHolder holder, final int position, int offsetTotal) {
        final SpeakerVideoBean bean = mData.get(position);
        ImageUtil.showImgNew(mContext, (ImageView) holder.getView(R.id.ivIcon), bean.getVideo_cover());
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvDesc, bean.getTitlelanguage());
        // The listener receives the position captured at bind time, so it must index the same list
        // this adapter holds.
        holder.getConvertView().setOnClickListener(view -> mValueListener.action(position));
    }

}
