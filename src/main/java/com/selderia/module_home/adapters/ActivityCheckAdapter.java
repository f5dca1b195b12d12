/*
 * Lists ActivityCheckEntity.ItemsDTO records, one row per item, showing name, price, inventory,
 * sales, checked, fee-inventory and unchecked counts as text. onBindViewHolder hands each item to
 * the holder's showContetn and toggles a trailing spacer so that only the last row shows it. The
 * list is fixed at construction, and this class has no method to replace it.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ActivityCheckEntity;

import java.util.List;

/**
 * 已收销明细列表
 */
public class ActivityCheckAdapter extends RecyclerView.Adapter<ActivityCheckAdapter.ViewHolder> {
    /**
     * Kept by reference; a caller that changes it must also call a notify method on this adapter.
     */
    private List<ActivityCheckEntity.ItemsDTO> arrayList;

    public ActivityCheckAdapter(List<ActivityCheckEntity.ItemsDTO> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_check_info_item, parent, false);

        final ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With 3 items, positions 0 and 1 hide viewSpacingEnd and position 2 shows it. Setting it
        // both ways on every bind stops recycled holders from carrying the spacer into middle
        // rows.
        ActivityCheckEntity.ItemsDTO item = this.arrayList.get(position);

        //显示每行列表项内容
        holder.showContetn(item);

        //最后一项显示结尾间隔区域
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingEnd; //分隔区域

        TextView tv_name;
        TextView tv_price;
        TextView tv_inventory;
        TextView tv_sales;
        TextView tv_checked_num;
        TextView tv_fee_inventory;
        TextView tv_uncheck_num;

        public ViewHolder(View view) {
            super(view);

            this.view = view;

            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);

            tv_name = this.view.findViewById(R.id.tv_name);
            tv_price = this.view.findViewById(R.id.tv_price);
            tv_inventory = this.view.findViewById(R.id.tv_inventory);
            tv_sales = this.view.findViewById(R.id.tv_sales);
            tv_checked_num = this.view.findViewById(R.id.tv_checked_num);
            tv_fee_inventory = this.view.findViewById(R.id.tv_fee_inventory);
            tv_uncheck_num = this.view.findViewById(R.id.tv_uncheck_num);
        }

        //显示文本内容
        public void showContetn(ActivityCheckEntity.ItemsDTO item) {
            // A null item returns early and leaves whatever text the recycled holder last showed.
            if (item == null)
                return;

            tv_name.setText(item.getName());
            // Appending "" turns each value into text. For an int this avoids setText(int), which
            // would treat the number as a string resource id.
            tv_price.setText(item.getPrice() + "");
            tv_inventory.setText(item.getInventory() + "");
            tv_sales.setText(item.getSales() + "");
            tv_checked_num.setText(item.getCheckedNum() + "");
            tv_fee_inventory.setText(item.getFeeInventory() + "");
            tv_uncheck_num.setText(item.getUncheckNum() + "");
        }
    }
}
