/*
 * A horizontal tab bar. Each Tab gets a TabView placed in mContentLayout inside this scroll view,
 * and mSelectedIndex drives text colors, typefaces and the indicator drawn in dispatchDraw. With a
 * ViewPager, selection flows both ways: selectTab sets the page, and mPageChangeListener calls
 * setSelected, which only restyles and scrolls, so the two never loop. With adapter titles the
 * tabs are built from the adapter, and optionally rebuilt on each data change. Style setters
 * restyle existing tabs, so they work before or after tabs are added.
 */
package com.selderia.module_home.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部Tab栏：一排文字Tab，选中项下方画指示条，可与ViewPager联动。
 * MODE_SCROLLABLE(0)：Tab按内容宽度排列，间距为setItemSpaceInScrollMode，超出时横向滚动；
 * MODE_FIXED(1)：Tab平分宽度。
 */
public class TabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * The single horizontal child holding all TabViews. Its child order matches mTabs because
     * addTab appends to both together.
     */
    private final LinearLayout mContentLayout;
    private final List<Tab> mTabs = new ArrayList<>();
    /**
     * -1 means there are no tabs; the first addTab sets it to 0 and reset puts it back.
     */
    private int mSelectedIndex = -1;

    private int mMode = MODE_FIXED;
    private int mItemSpaceInScrollMode;
    private boolean mHasIndicator = true;
    private int mIndicatorWidth = 0;          // dp，0 表示与文字同宽
    private final int mIndicatorHeight;
    private int mNormalColor = 0xFF999999;
    private int mSelectedColor = 0xFF333333;
    private float mTabTextSize;               // px
    private TypefaceProvider mTypefaceProvider;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mIndicatorRect = new RectF();

    private OnTabClickListener mOnTabClickListener;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private boolean mUseAdapterTitle;
    private DataSetObserver mAdapterObserver;
    /**
     * This calls setSelected, not selectTab, so page changes never push back into the ViewPager.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelected(position);
        }
    };

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the content layout to this view's width, which fixed mode needs
        // for the weighted tabs to share it.
        setFillViewport(true);
        mIndicatorHeight = dp2px(2);
        mTabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mItemSpaceInScrollMode = dp2px(20);
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel; 20dp at density 2.75 gives 55.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    //region 设置

    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            // Existing tabs get new layout params, so a mode switch takes effect without re-adding
            // them.
            relayoutTabs();
        }
    }

    public void setItemSpaceInScrollMode(int itemSpace) {
        mItemSpaceInScrollMode = itemSpace;
        // This relays out even in fixed mode, where the margin is not used.
        relayoutTabs();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * 指示条宽度（dp），0 表示与Tab文字同宽
     */
    public void setmIndicatorWidth(int indicatorWidth) {
        // Stored in dp and converted on every draw.
        mIndicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        refreshTabStyles();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        refreshTabStyles();
    }

    /**
     * 文字大小（px）
     */
    public void setTabTextSize(int textSize) {
        // Takes pixels, and the value is kept so tabs added later use it too.
        mTabTextSize = textSize;
        for (Tab tab : mTabs) {
            tab.view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        }
    }

    public void setTypefaceProvider(TypefaceProvider typefaceProvider) {
        mTypefaceProvider = typefaceProvider;
        refreshTabStyles();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    //endregion

    //region Tab

    public void addTab(Tab tab) {
        // The position the new tab will take, used only for its initial margin.
        final int index = mTabs.size();
        tab.view = new TabView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setSingleLine(true);
        tab.view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time. A tab dropped by reset gives -1, and
                // its click is ignored.
                int i = mTabs.indexOf(tab);
                if (i < 0) {
                    return;
                }
                // The listener runs before selection changes, so getSelectedIndex inside it still
                // returns the previous tab.
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(i);
                }
                selectTab(i);
            }
        });
        mTabs.add(tab);
        mContentLayout.addView(tab.view, createTabLayoutParams(index));
        // Only the first tab added becomes selected; later tabs leave the selection alone.
        if (mSelectedIndex < 0) {
            mSelectedIndex = 0;
        }
        refreshTabStyles();
    }

    public void updateTabText(int index, String text) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        Tab tab = mTabs.get(index);
        // Keeps Tab.text in step with the view. When the indicator follows text width, it is
        // re-measured on the next draw.
        tab.text = text;
        tab.view.setText(text);
        invalidate();
    }

    /**
     * 清空所有Tab
     */
    public void reset() {
        mTabs.clear();
        // Removes the views but keeps any ViewPager link and listeners.
        mContentLayout.removeAllViews();
        mSelectedIndex = -1;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * 选中第index个Tab；已关联ViewPager时同时切换到对应页
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        setSelected(index);
        // The page switch is skipped when the adapter has fewer pages than the index, and it is
        // not animated. The resulting onPageSelected calls setSelected again with the same index,
        // which only repeats the styling.
        if (mViewPager != null && mViewPager.getAdapter() != null
                && index < mViewPager.getAdapter().getCount() && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    private void setSelected(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        mSelectedIndex = index;
        refreshTabStyles();
        final View tabView = mTabs.get(index).view;
        // Posted so the tab has been laid out and its left and width are valid; then the tab is
        // centered. Example: a tab at left 500, width 100, in a 400 px bar gives target
        // 500-150=350. Negative targets become 0.
        post(new Runnable() {
            @Override
            public void run() {
                int target = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    /**
     * 在第index个Tab右上角显示红点（count<=0）或数字
     */
    public void showSignCountView(Context context, int index, int count) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        // Negative counts become 0 and show the dot; only hideSignCountView, which passes -1,
        // hides the badge.
        mTabs.get(index).view.setSignCount(Math.max(count, 0));
    }

    public void hideSignCountView(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        mTabs.get(index).view.setSignCount(-1);
    }

    private LinearLayout.LayoutParams createTabLayoutParams(int index) {
        LinearLayout.LayoutParams lp;
        if (mMode == MODE_FIXED) {
            // Zero width with weight 1 splits the width equally between tabs.
            lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        } else {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Margins go only between tabs, never before the first.
            lp.leftMargin = index == 0 ? 0 : mItemSpaceInScrollMode;
        }
        return lp;
    }

    private void relayoutTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).view.setLayoutParams(createTabLayoutParams(i));
        }
    }

    private void refreshTabStyles() {
        for (int i = 0; i < mTabs.size(); i++) {
            TabView view = mTabs.get(i).view;
            boolean selected = i == mSelectedIndex;
            view.setTextColor(selected ? mSelectedColor : mNormalColor);
            // Without a provider, tabs use the default typeface and normal weight.
            Typeface typeface = mTypefaceProvider != null ? mTypefaceProvider.getTypeface() : null;
            boolean bold = mTypefaceProvider != null
                    && (selected ? mTypefaceProvider.isSelectedTabBold() : mTypefaceProvider.isNormalTabBold());
            view.setTypeface(typeface, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    //endregion

    //region ViewPager

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        setupWithViewPager(viewPager, useAdapterTitle, true);
    }

    /**
     * 与ViewPager联动：翻页时选中对应Tab，selectTab时翻到对应页。
     *
     * @param useAdapterTitle true 时按Adapter的PageTitle重建Tab，false 时使用已添加的Tab
     * @param autoRefresh     useAdapterTitle 时，Adapter数据变化后是否重建Tab
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle, boolean autoRefresh) {
        if (mViewPager != null) {
            // The previous pager listener and adapter observer are removed first, so repeated
            // calls leave no stale links.
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null && mAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
            mAdapterObserver = null;
        }
        mViewPager = viewPager;
        // The adapter is captured now; a different adapter set on the pager later is not followed.
        mPagerAdapter = viewPager != null ? viewPager.getAdapter() : null;
        mUseAdapterTitle = useAdapterTitle;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        if (mPagerAdapter != null && useAdapterTitle) {
            populateFromAdapter();
            if (autoRefresh) {
                mAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromAdapter();
                    }
                };
                mPagerAdapter.registerDataSetObserver(mAdapterObserver);
            }
        }
        // This also runs when tabs were added by hand. A current item beyond the tab count is
        // ignored by setSelected.
        setSelected(viewPager.getCurrentItem());
    }

    private void populateFromAdapter() {
        if (mPagerAdapter == null || !mUseAdapterTitle) {
            return;
        }
        // Every tab is rebuilt, so badges set earlier are lost on each adapter change. A null
        // title becomes an empty tab.
        reset();
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            CharSequence title = mPagerAdapter.getPageTitle(i);
            addTab(new Tab(title == null ? "" : title.toString()));
        }
        if (mViewPager != null) {
            // reset set the selection to -1 and addTab then made it 0; this restores the pager's
            // actual page.
            setSelected(mViewPager.getCurrentItem());
        }
    }

    //endregion

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it lies over them, at the bottom edge inside the padding.
        if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= mTabs.size()) {
            return;
        }
        TabView tabView = mTabs.get(mSelectedIndex).view;
        float width;
        if (mIndicatorWidth > 0) {
            width = dp2px(mIndicatorWidth);
        } else {
            // Measured with the tab's own paint, so the width follows the text size and typeface.
            width = tabView.getPaint().measureText(String.valueOf(tabView.getText()));
        }
        // Tab positions are relative to the content layout, so its left is added. The canvas is
        // already scrolled, so the bar moves with the tabs.
        float centerX = mContentLayout.getLeft() + tabView.getLeft() + tabView.getWidth() / 2f;
        float bottom = getHeight() - getPaddingBottom();
        mIndicatorRect.set(centerX - width / 2f, bottom - mIndicatorHeight, centerX + width / 2f, bottom);
        mIndicatorPaint.setColor(mSelectedColor);
        // Rounded ends, using half the 2dp height as the radius.
        canvas.drawRoundRect(mIndicatorRect, mIndicatorHeight / 2f, mIndicatorHeight / 2f, mIndicatorPaint);
    }

    /**
     * Tab文字视图，右上角可画红点或数字
     */
    private static class TabView extends AppCompatTextView {
        private int mSignCount = -1;    // -1 不显示，0 红点，>0 数字
        private final Paint mSignPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabView(Context context) {
            super(context);
            // 4dp of side padding keeps the text clear of the tab edges.
            int padding = (int) (4 * getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
        }

        void setSignCount(int count) {
            mSignCount = count;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mSignCount < 0) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            float textWidth = getPaint().measureText(String.valueOf(getText()));
            // The badge's right edge sits 6dp past the end of the centered text, capped at the
            // view width. Example: width 100, text 40, density 2 gives min(100, 50+20+12) = 82.
            float right = Math.min(getWidth(), getWidth() / 2f + textWidth / 2f + 6 * density);
            // Half the text size above center, minus 2dp, puts the badge near the top of the text
            // line.
            float top = getHeight() / 2f - getTextSize() / 2f - 2 * density;
            mSignPaint.setColor(Color.RED);
            if (mSignCount == 0) {
                float r = 3 * density;
                // The dot center stays at least r from the top, so the dot is not clipped.
                canvas.drawCircle(right - r, Math.max(r, top + r), r, mSignPaint);
            } else {
                // Counts above 99 show as "99+".
                String count = mSignCount > 99 ? "99+" : String.valueOf(mSignCount);
                mSignPaint.setTextSize(10 * density);
                // Text width plus 4dp each side, but at least 14dp, so a single digit gets a
                // circle.
                float w = Math.max(mSignPaint.measureText(count) + 8 * density, 14 * density);
                float h = 14 * density;
                float t = Math.max(0, top);
                canvas.drawRoundRect(new RectF(right - w, t, right, t + h), h / 2, h / 2, mSignPaint);
                // The paint turns white for the digits; the next draw sets red again before the
                // shape.
                mSignPaint.setColor(Color.WHITE);
                mSignPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mSignPaint.getFontMetrics();
                // Shifting the baseline by half of ascent plus descent centers the digits
                // vertically in the pill.
                canvas.drawText(count, right - w / 2, t + h / 2 - (fm.ascent + fm.descent) / 2, mSignPaint);
            }
        }
    }

    public static class Tab {
        /**
         * view is assigned by addTab and stays null until the tab is added.
         */
        CharSequence text;
        TabView view;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public interface OnTabClickListener {
        /**
         * 点击Tab；之后该Tab被选中
         */
        void onTabClick(int index);
    }

    public interface TypefaceProvider {
        boolean isNormalTabBold();

        boolean isSelectedTabBold();

        Typeface getTypeface();
    }
}
