/*
 * Adapter for a section that always shows exactly one item, backed by a single value of any type
 * instead of a list. setNewData swaps the value and refreshes only that one item.
 */
package com.gartario.yixi.module.base;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public abstract class BaseVSimpleAdapter<T> extends DelegateAdapter.Adapter<MViewHolder> {
    public final String TAG = BaseVSimpleAdapter.class.getSimpleName();
    public Context mContext;
    private T mData;
    public VirtualLayoutManager.LayoutParams mLayoutParams;

    public BaseVSimpleAdapter(Context context) {
        this.mContext = context;
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BaseVSimpleAdapter(Context context, T data) {
        this(context);
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
    }

    @Override
    public int getItemCount() {
        // Reports one row even when mData is null, so subclasses must handle a null value when
        // binding.
        return 1;
    }

    public T getData() {
        return mData;
    }

    public void setNewData(T data) {
        mData = data;
        // Refreshes only position 0, with payload 0 as a partial-change marker.
        notifyItemChanged(0, 0);
    }
}
