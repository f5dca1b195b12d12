/*
 * Feeds a flow layout one TextView per string, inflated from layout_item_speech_topic and labelled
 * with the string itself.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.selderia.module_home.R;

/**
 * @descript: 适配器
 */
public class TopicTagAdapter extends BaseTagAdapter<String, TextView> {
    public TopicTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The tv_tag TextView itself serves as the holder, so convert writes the text straight
        // into it.
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_speech_topic;
    }

    @Override
    protected void convert(TextView holder, String item, int position) {
        holder.setText(item);
    }

}
