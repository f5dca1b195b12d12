/*
 * A one-row vlayout section that inflates whatever layout resource it is given and binds nothing.
 * It fits static headings between data sections of a DelegateAdapter.
 */
package com.gartario.yixi.module.member.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.gartario.yixi.module.base.MViewHolder;

public class TitleAdapter extends DelegateAdapter.Adapter<MViewHolder> {

    private Context mContext;
    private int mLayout;

    public TitleAdapter(Context context, int layout) {
        this.mContext = context;
        this.mLayout = layout;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MViewHolder.createMViewHolder(mContext, parent, mLayout);
    }

    /**
     * Left empty because the inflated layout carries all of its content.
     */
    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
