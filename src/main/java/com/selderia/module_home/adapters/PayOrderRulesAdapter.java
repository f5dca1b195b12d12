/*
 * Shows a list of plain strings, one per row, using TextViews built in code instead of inflated
 * from a layout; the holder keeps the root view itself as its text view.
 */
package com.selderia.module_home.adapters;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 购买须知：每条规则一行文字，行与行之间留出间距
 */
public class PayOrderRulesAdapter extends RecyclerView.Adapter<PayOrderRulesAdapter.ViewHolder> {

    private final List<String> arrayList;

    public PayOrderRulesAdapter(List<String> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tvRule = new TextView(parent.getContext());
        // The sizes below are in dp and converted with the screen density. At density 3, the 4 dp
        // extra line spacing becomes 12 px and the 6 dp bottom padding becomes 18 px, truncated to
        // int.
        float density = parent.getResources().getDisplayMetrics().density;
        tvRule.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvRule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Opaque mid gray, given as an ARGB int.
        tvRule.setTextColor(0xFF999999);
        tvRule.setLineSpacing(4 * density, 1f);
        tvRule.setPadding(0, 0, 0, (int) (6 * density));
        return new ViewHolder(tvRule);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvRule.setText(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRule;

        public ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tvRule = itemView;
        }
    }
}
