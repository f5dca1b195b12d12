/*
 * A one-row vlayout section that inflates whatever layout resource the caller passes in. If that
 * layout has an action view and a listener was given, taps on it invoke the listener. If it has a
 * title TextView, the title is set and optionally made bold. Both views are optional, so every
 * lookup is null-checked.
 */
package com.gartario.yixi.module.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionListener;
import com.gartario.yixi.module.base.MViewHolder;
import com.gartario.yixi.utils.Tools;

public class TagAdapter extends DelegateAdapter.Adapter<MViewHolder> {

    private ActionListener mListener;
    private Context mContext;
    private int mLayout;
    private String mTitle;
    private boolean mIsBold = false;

    /**
     * isBlod is the bold flag for the title text.
     */
    public TagAdapter(Context context, int layout, ActionListener listener, String title, boolean isBlod) {
        mContext = context;
        mLayout = layout;
        mListener = listener;
        mTitle = title;
        mIsBold = isBlod;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext, parent, mLayout);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // Layouts without an R.id.action view, or a null listener, simply get no click handling.
        View v = holder.getView(R.id.action);
        if (v != null && mListener != null)
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.action();
                }
            });
        TextView t = (TextView) holder.getView(R.id.title);
        if (t != null) {
            // Bold is applied only when requested; otherwise the typeface is left as the layout
            // defines it.
            if (mIsBold)
                t.setTypeface(Tools.getTextType(mContext), Typeface.BOLD);
        }
        // A null or empty title leaves whatever text the layout already contains.
        if (t != null && !TextUtils.isEmpty(mTitle))
            t.setText(mTitle);
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one row, independent of any data.
        return 1;
    }
}
