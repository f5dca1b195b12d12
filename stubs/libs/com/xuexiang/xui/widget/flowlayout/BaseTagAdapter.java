// Stand-in for XUI (not served by any registry): the adapter of FlowTagLayout; inflates getLayoutId() per tag, binds with convert and keeps the selected positions.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, VH> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final List<Integer> mSelectedPositions = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    protected abstract VH newViewHolder(View convertView);

    protected abstract int getLayoutId();

    protected abstract void convert(VH holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        convertView.setSelected(mSelectedPositions.contains(position));
        return convertView;
    }

    public void clearAndAddTags(List<T> tags) {
        mData.clear();
        mSelectedPositions.clear();
        if (tags != null) {
            mData.addAll(tags);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPositions(int... positions) {
        mSelectedPositions.clear();
        for (int position : positions) {
            mSelectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /** The first selected position, or -1. */
    public int getSelectedIndex() {
        return mSelectedPositions.isEmpty() ? -1 : mSelectedPositions.get(0);
    }

    public Context getContext() {
        return mContext;
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }
}
