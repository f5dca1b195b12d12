/*
 * Wraps the horizontal episode strip in a single vlayout row. Each bind gives the row's
 * RecyclerView a new horizontal LinearLayoutManager and a new EpisodeAdapter over this adapter's
 * mData, passing mValueListener through so that episode taps reach the caller.
 */
package com.gartario.yixi.module.content.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.content.SpeechContentBean;
import com.gartario.yixi.module.base.BaseVAdapter;
import com.gartario.yixi.module.base.MViewHolder;

import java.util.List;

public class ContentEpisodeAdapter extends BaseVAdapter<SpeechContentBean> {
    private Fragment mContext;

    private ActionValueListener mValueListener;

    public ContentEpisodeAdapter(Fragment context, List<SpeechContentBean> list, ActionValueListener valueListener) {
        // The list goes to BaseVAdapter, and the inherited mData is what each bind hands to
        // EpisodeAdapter.
        super(context.getContext(), list);
        mContext = context;
        mValueListener = valueListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext.getContext(), parent, R.layout.item_episode_tag);
    }

    @Override
    protected void onBindViewHolderWithOffset(MViewHolder holder, int position, int offsetTotal) {
        RecyclerView rvTagData = (RecyclerView) holder.getView(R.id.rvTagData);

        rvTagData.setLayoutManager(new LinearLayoutManager(mContext.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new adapter on every bind means that changes to the list appear whenever this row is
        // rebound.
        rvTagData.setAdapter(new EpisodeAdapter(mContext, mData, mValueListener));
    }

    @Override
    public int getItemCount() {
        // Always one row, however many episodes there are; EpisodeAdapter counts the episodes
        // themselves.
        return 1;
    }
}
