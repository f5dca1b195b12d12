/*
 * Binds each plain string of a tag flow layout into the tv_tag TextView of the search-history item
 * layout. The base tag adapter inflates the layout and passes that view to convert for each
 * position.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.selderia.module_home.R;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {


    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The TextView itself serves as the holder, since a tag item has no other views to cache.
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_search_history;
    }

    @Override
    protected void convert(TextView holder, String item, int position) {
        holder.setText(item);
    }
}
