/*
 * RecyclerView adapter that draws a row of dot indicators, with the dot count fixed at
 * construction and at most one dot highlighted. refreshFocus stores the highlighted index and
 * rebinds every dot. Each bind compares the position with that index, so a focus outside 0 to
 * size-1 highlights none.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;

public class DotListAdapter extends RecyclerView.Adapter<DotListAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:" + DotListAdapter.class.getSimpleName();

    /**
     * Fixed for the adapter's lifetime; a different page count needs a new adapter.
     */
    private int mSize;

    /**
     * Starts at 0, so the first dot is highlighted before any refreshFocus call.
     */
    private int mCurrent = 0;

    public DotListAdapter(int size) {
        this.mSize = size;
    }

    public void refreshFocus(int focus) {
        mCurrent = focus;

        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_dot, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showDot(position == mCurrent);
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewDot;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewDot = this.view.findViewById(R.id.viewDot);
        }

        /**
         * Both branches set a background, so a recycled dot always matches its current state.
         */
        public void showDot(boolean isShow) {
            if (isShow) {
                viewDot.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_dd_ff_8));
            } else {
                viewDot.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_dd_8));
            }
        }
    }
}
