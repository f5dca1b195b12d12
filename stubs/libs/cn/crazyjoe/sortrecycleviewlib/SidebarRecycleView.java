// Stand-in for sortrecycleviewlib (not served by any registry): a vertical list with a letter index bar on its right; touching a letter scrolls to its section.
package cn.crazyjoe.sortrecycleviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SidebarRecycleView extends FrameLayout {

    private final RecyclerView mRecyclerView;
    private final LetterBar mLetterBar;
    private IBaseAdapter<?> mAdapter;

    public SidebarRecycleView(Context context) {
        this(context, null);
    }

    public SidebarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLetterBar = new LetterBar(context);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        addView(mLetterBar, new LayoutParams(width, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setAdapter(IBaseAdapter<?> adapter, List<? extends SortModel<?>> data, TitleItemDecoration<?> decoration) {
        mAdapter = adapter;
        List<String> letters = new ArrayList<>();
        if (data != null) {
            for (SortModel<?> model : data) {
                if (!letters.contains(model.getLetter())) {
                    letters.add(model.getLetter());
                }
            }
        }
        mLetterBar.setLetters(letters);
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mRecyclerView.setAdapter(adapter.getMyAdapter());
    }

    private void scrollToLetter(String letter) {
        if (mAdapter == null) {
            return;
        }
        int position = mAdapter.getPositionForSection(letter.charAt(0));
        if (position >= 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    private class LetterBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> mLetters = new ArrayList<>();

        LetterBar(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters) {
            mLetters = letters;
            invalidate();
        }

        private float itemHeight() {
            return mPaint.getTextSize() * 1.6f;
        }

        private float top() {
            return (getHeight() - itemHeight() * mLetters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = itemHeight();
            float top = top();
            for (int i = 0; i < mLetters.size(); i++) {
                canvas.drawText(mLetters.get(i), getWidth() / 2f, top + h * (i + 1) - h / 4, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) {
                return false;
            }
            int index = (int) ((event.getY() - top()) / itemHeight());
            if (index >= 0 && index < mLetters.size()) {
                scrollToLetter(mLetters.get(index));
            }
            return true;
        }
    }
}
