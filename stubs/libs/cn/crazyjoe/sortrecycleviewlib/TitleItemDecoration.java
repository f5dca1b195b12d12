// Stand-in for sortrecycleviewlib (not served by any registry): draws a section title bar above the first row of each letter.
package cn.crazyjoe.sortrecycleviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TitleItemDecoration<T> extends RecyclerView.ItemDecoration {

    private final List<SortModel<T>> mData;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    private TitleItemDecoration(Builder<T> builder) {
        mData = builder.data;
        DisplayMetrics dm = builder.context.getResources().getDisplayMetrics();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        mBgPaint.setColor(builder.titleBgColor);
        mTextPaint.setColor(builder.titleTextColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
    }

    private boolean startsSection(int position) {
        if (mData == null || position < 0 || position >= mData.size()) {
            return false;
        }
        return position == 0 || !mData.get(position).getLetter().equals(mData.get(position - 1).getLetter());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsSection(position)) {
                continue;
            }
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = bottom - mTitleHeight / 2f - (fm.ascent + fm.descent) / 2;
            c.drawText(mData.get(position).getLetter(), parent.getPaddingLeft() + mPaddingLeft, baseline, mTextPaint);
        }
    }

    public static class Builder<T> {
        private final Context context;
        private final List<SortModel<T>> data;
        private int titleTextColor = 0xFF333333;
        private int titleBgColor = 0xFFF7F7F7;

        public Builder(Context context, List<SortModel<T>> data) {
            this.context = context;
            this.data = data;
        }

        public Builder<T> setTitileTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder<T> setTitleTextBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public TitleItemDecoration<T> build() {
            return new TitleItemDecoration<>(this);
        }
    }
}
