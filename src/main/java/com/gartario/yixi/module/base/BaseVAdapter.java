/*
 * List adapter for one VirtualLayoutManager section. It holds the items and gives each bound view
 * a copy of shared layout params. Each list change is paired with the matching RecyclerView
 * notification, so only the affected rows redraw. Subclasses create and fill the holders.
 */
package com.gartario.yixi.module.base;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gartario.yixi.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVAdapter<T> extends DelegateAdapter.Adapter<MViewHolder> {
    public final String TAG = BaseVAdapter.class.getSimpleName();
    public Context mContext;
    public List<T> mData;
    public VirtualLayoutManager.LayoutParams mLayoutParams;

    public BaseVAdapter(Context context, List<T> data) {
        this.mContext = context;
        // A null list becomes an empty one so the add methods have a list to work on.
        this.mData = data == null ? new ArrayList<T>() : data;
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // A fresh copy for each item, so views never share one params object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setNewData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        // The start is the first new index: 3 items plus 2 added gives size 5, so the range starts
        // at 5 - 2 = 3 with a count of 2.
        notifyItemRangeInserted(mData.size() - data.size(), data.size());
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void setData(int position, T data) {
        mData.set(position, data);
        // Payload 0 marks a partial change; RecyclerView passes it to the payload-aware bind,
        // whose default calls this plain bind.
        notifyItemChanged(position, 0);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Returns null for a null or empty list instead of throwing; other out-of-range positions
        // still throw from get.
        return Tools.isListNullOrEmpty(mData) ? null : mData.get(position);
    }
}
