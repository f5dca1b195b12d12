// Stand-in for XUI (not served by any registry): sets a RecyclerView up as a vertical list with an optional divider.
package com.xuexiang.xui.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * @param dividerHeight gap in px between rows; 0 for none
     */
    public static void initRecyclerView(RecyclerView recyclerView, final int dividerHeight) {
        // Only a transparent gap is left above each row after the first; XUI's version draws a
        // coloured divider line.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.top = dividerHeight;
                    }
                }
            });
        }
    }
}
