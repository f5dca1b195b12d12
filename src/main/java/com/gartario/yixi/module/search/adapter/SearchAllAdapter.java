/*
 * Binds each search result bean into a row of a vertical linear vlayout section, loading the cover
 * image and filling speaker, title, date and play-count text. When a listener is supplied, tapping
 * the cover image reports the row's position to it.
 */
package com.gartario.yixi.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.search.SearchBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;

import java.util.List;

public class SearchAllAdapter extends BaseVAdapter<SearchBean> {
    private BaseActivity mContext;
    private ActionValueListener mValueListener;

    /**
     * The base adapter receives the application-level base context, while the activity itself is
     * kept for image loading and holder creation.
     */
    public SearchAllAdapter(BaseActivity context, List<SearchBean> beans, ActionValueListener listener) {
        super(context.getBaseContext(), beans);
        mContext = context;
        mValueListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext, parent, R.layout.item_new_search);
    }

    @Override
    protected void onBindViewHolderWithOffset(final MViewHolder holder, final int position, int offsetTotal) {
        SearchBean bean = mData.get(position);
        ImageUtil.showImg(mContext, ((ImageView) holder.getView(R.id.ivIcon)), bean.getVideo_cover());
        holder.setText(R.id.tvSpeaker, bean.getSpeaker().getName());
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvDate, bean.getCreated());
        // The play count is concatenated with a fixed text suffix, so a count of 120 becomes "120"
        // followed by that suffix.
        holder.setText(R.id.tvCount, bean.getTotal_play_count() + "次播放");
        // With no listener the cover gets no click handler at all, so taps on it do nothing.
        if (mValueListener != null) {
            holder.setOnClickListener(R.id.ivIcon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this holder was bound, not re-read at
                    // click time.
                    mValueListener.action(position);
                }
            });
        }
    }
}
