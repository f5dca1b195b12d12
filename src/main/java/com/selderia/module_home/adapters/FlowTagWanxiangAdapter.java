/*
 * Shows category tags in a flow layout, with each tag's title in a TextView. The base adapter's
 * selected index decides which single tag is drawn in the highlighted style.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;

public class FlowTagWanxiangAdapter extends BaseTagAdapter<ApiWanxiangListEntity.WanxiangCateItemsBean, TextView> {


    public FlowTagWanxiangAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View view) {
        return view.findViewById(R.id.tv_tag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_wanxiang_tag;
    }

    @Override
    protected void convert(TextView holder, ApiWanxiangListEntity.WanxiangCateItemsBean item, int position) {
        holder.setText(item.getTitle());

        if (this.getSelectedIndex() == position) {
            //选中
            holder.setTextColor(getColor(com.jalromex.module_base.R.color.colorAccent));
            holder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_red_38));
        } else {
            holder.setTextColor(getColor(com.jalromex.module_base.R.color.text_color33));
            holder.setBackground(getContext().getResources().getDrawable(R.drawable.shape_rect_f5_38));
        }
    }
}
