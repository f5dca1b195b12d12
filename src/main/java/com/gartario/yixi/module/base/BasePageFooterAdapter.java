/*
 * Adapter for a one-item footer row in a VirtualLayoutManager list. It inflates a footer layout
 * and can override its bottom background and its tip text. Which override applies depends on the
 * constructor used; with neither, the layout keeps its own look.
 */
package com.gartario.yixi.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.gartario.yixi.R;

public class BasePageFooterAdapter extends BaseVSimpleAdapter {
    /**
     * SingleLayoutHelper lays out the single item across the row, and the same helper instance is
     * returned on every call.
     */
    private SingleLayoutHelper mLayoutHelper = new SingleLayoutHelper();

    /**
     * Background resource id for viewBottom; null leaves the view as inflated, and mTips works the
     * same way for the tip text.
     */
    private Integer mColor;
    private String mTips;

    public BasePageFooterAdapter(Context context) {
        super(context);
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePageFooterAdapter(Context context, Integer color) {
        super(context);
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mColor = color;
    }

    public BasePageFooterAdapter(Context context, String tips) {
        super(context);
        mLayoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mTips = tips;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView expects of new holders.
        return new MViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.view_page_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // The super call sets full-width, wrap-height layout params before the optional overrides
        // run.
        super.onBindViewHolder(holder, position);
        if (mColor != null)
            holder.setBackgroundRes(R.id.viewBottom, mColor);
        if (mTips != null)
            holder.setText(R.id.tips, mTips);
    }
}
