/*
 * vlayout section adapter for search results, where each row binds one SearchBean and shows its
 * video cover, speaker name and title. A fixed type label comes from the speech string resource.
 * Taps on the cover or on the whole row report the row's position to the ActionValueListener, and
 * the last row gets extra bottom padding so the list ends with a margin.
 */
package com.gartario.yixi.module.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.search.SearchBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.SystemUtil;

import java.util.List;

/**
 * @ClassName: SearchAdapter
 * @Description: 搜索结果列表适配器
 */
public class SearchAdapter extends BaseVAdapter<SearchBean> {


    private BaseActivity mContext;
    private LinearLayoutHelper mLayoutHelper;
    private ActionValueListener mValueListener;

    public SearchAdapter(BaseActivity context, List<SearchBean> tagBeans, ActionValueListener valueListener) {
        super(context.getBaseContext(), tagBeans);
        this.mContext = context;
        this.mValueListener = valueListener;
        mLayoutHelper = new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getBaseContext(), parent, R.layout.item_search);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, final int position, int offsetTotal) {
        // Each result is expected to carry a speaker, since its name is read below without a
        // check.
        SearchBean searchBean = mData.get(position);
        ImageUtil.showImg(mContext, (ImageView) holder.getView(R.id.ivIcon), searchBean.getVideo_cover());
        holder.setText(R.id.tvSpeaker, searchBean.getSpeaker().getName());
        holder.setText(R.id.tvTitle, searchBean.getTitle());
        holder.setText(R.id.tvType, mContext.getResources().getText(R.string.speech));
        //item设置点击事件
        if (mValueListener != null) {
            // The listener is fixed at construction, so either all rows get click handlers or none
            // do; the value reported is the position at bind time.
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

        // Padding is set in both branches because holders are recycled. A holder last bound to the
        // final row would otherwise keep the 22 dp bottom padding when it is reused for an earlier
        // row.
        if (position == mData.size()-1) {
            holder.getView(R.id.viewParent).setPadding(SystemUtil.dp2px(20), SystemUtil.dp2px(16), SystemUtil.dp2px(20), SystemUtil.dp2px(22));
        } else {
            holder.getView(R.id.viewParent).setPadding(SystemUtil.dp2px(20), SystemUtil.dp2px(16), SystemUtil.dp2px(20), 0);
        }
    }

}
