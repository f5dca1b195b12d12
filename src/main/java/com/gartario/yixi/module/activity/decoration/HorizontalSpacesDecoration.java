/*
 * Sets only the right-hand gap of each item in a horizontal RecyclerView. The first item takes
 * firstAndlastRect.right, the last item takes firstAndlastRect.left as its right gap, and every
 * other item takes space.right; left, top and bottom are never written.
 */
package com.gartario.yixi.module.activity.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacesDecoration extends RecyclerView.ItemDecoration {

    private final Rect space;
    private final Rect firstAndlastRect;

    public HorizontalSpacesDecoration(Rect space, Rect firstAndlastRect) {
        this.space = space;
        this.firstAndlastRect = firstAndlastRect;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params.getViewLayoutPosition();
        // Holds the item count, so with 5 items position 4 takes the last-item branch; a single
        // item matches position 0 and gets the first-item gap.
        int viewType = parent.getAdapter().getItemCount();

        if (pos == 0) {
            setOutRect(rect, firstAndlastRect);
        } else if (pos == viewType - 1) {
            setOutRect(rect, space);
            rect.right = firstAndlastRect.left;
        } else {
            setOutRect(rect, space);
        }
    }

    private void setOutRect(Rect rect, Rect space) {
        rect.right = space.right;
    }
}
