/*
 * A one-row vlayout section that shows a WanxiangBean's cover image above two rich-text blocks:
 * the course introduction and the extra course information. The bean is fixed at construction, so
 * new content needs a new adapter or a rebind.
 */
package com.gartario.yixi.module.member.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.model.entity.member.WanxiangBean;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.widget.XRichText;

public class DetailCenterAdapter extends DelegateAdapter.Adapter<MViewHolder> {

    private Activity mContext;
    private WanxiangBean mSpeaker;

    public DetailCenterAdapter(Activity context, WanxiangBean speaker) {
        this.mContext = context;
        this.mSpeaker = speaker;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_corse_center);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        // With a single item, position is always 0 and is ignored. Every bind reads straight from
        // mSpeaker.
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), mSpeaker.getCover());
        ((XRichText) holder.getView(R.id.tvDesc)).text(mSpeaker.getCourse_intro());
        ((XRichText) holder.getView(R.id.tvSecondDesc)).text(mSpeaker.getOther_course_info());
    }

    /**
     * Fixed at one, so this section shows exactly one row whatever data the bean holds.
     */
    @Override
    public int getItemCount() {
        return 1;
    }
}
