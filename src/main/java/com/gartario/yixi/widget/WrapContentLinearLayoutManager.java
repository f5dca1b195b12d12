/*
 * Extends VirtualLayoutManager so that a layout pass failing during a data change is logged
 * instead of crashing. Both constructors pass straight through; only onLayoutChildren adds
 * behaviour.
 */
package com.gartario.yixi.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * vlayout 的布局管理（DelegateAdapter 需要）；数据在刷新中被替换时 RecyclerView 可能抛 IndexOutOfBoundsException，这里吞掉只记日志
 */
public class WrapContentLinearLayoutManager extends VirtualLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // After the catch the pass simply ends. The children stay as the partial pass left
            // them until the next layout.
            Log.w("WrapContentLLM", "layout while data changed", e);
        }
    }
}
