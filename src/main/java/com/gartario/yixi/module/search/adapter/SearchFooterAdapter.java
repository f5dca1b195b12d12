/*
 * Supplies a single footer item inflated from view_search_footer, placed in its own single-item
 * vlayout section. Binding caches references to the footer's slogan, tips, spacer and bottom
 * views. It also wires the bottom view to forward taps to the actionClick callback registered
 * through setClick. showSlogen then resizes the cached spacer so the footer fills whatever screen
 * height the list above leaves. It only has effect once a bind has populated that spacer
 * reference.
 */
package com.gartario.yixi.module.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.module.base.BaseVSimpleAdapter;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.SystemUtil;

public class SearchFooterAdapter extends BaseVSimpleAdapter {
    /**
     * One helper instance is created up front and returned on every request instead of building a
     * new one.
     */
    private SingleLayoutHelper mLayoutHelper = new SingleLayoutHelper();
    private boolean mState;
    private actionClick click;

    private String mTips;
    private View ivSlogen, tips, parentV, viewBottom;

    public SearchFooterAdapter(Context mContext) {
        super(mContext);
        // Full width and wrap-content height are stored in the base class's mLayoutParams field.
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public SearchFooterAdapter(Context mContext, boolean isShow) {
        super(mContext);
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mState = isShow;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.view_search_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // These references are overwritten on every bind, so they always point at the most
        // recently bound holder's views.
        ivSlogen = holder.getView(R.id.ivSlogen);
        tips = holder.getView(R.id.tips);
        parentV = holder.getView(R.id.viewDiff);

        viewBottom = holder.getView(R.id.viewBottom);

        // The callback is looked up at tap time, so calling setClick after binding still takes
        // effect.
        if (viewBottom != null)
            viewBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.click();
                    }
                }
            });

    }

    public void showSlogen(final int listTotalHeight) {
        // Example: screen 1920 px, list 1500 px, and 74 dp equal to 222 px at density 3. That
        // gives diff 420, which exceeds 222, so the spacer becomes 198 px tall.
        int diffHeight = SystemUtil.getScreenHeight(mContext) - listTotalHeight;
        if (diffHeight > SystemUtil.dp2px(74.0f)) {
            ViewGroup.LayoutParams vl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, diffHeight - SystemUtil.dp2px(74.0f));
            if (parentV != null)
                parentV.setLayoutParams(vl);
        } else {
            // When the remaining space is 74 dp or less (including negative), the spacer collapses
            // to zero height.
            ViewGroup.LayoutParams vl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            // Before the first bind parentV is null and the resize is skipped without error.
            if (parentV != null)
                parentV.setLayoutParams(vl);
        }
    }

    public void setClick(actionClick click) {
        this.click = click;
    }

    public interface actionClick {
        void click();
    }
}
