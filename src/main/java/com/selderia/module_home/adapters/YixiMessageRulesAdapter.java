/*
 * Shows rule strings as plain text rows with a spacer after every row except the last. No click
 * handling is attached. The constructor's list is held by reference and is the only data source.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;

import java.util.List;

public class YixiMessageRulesAdapter extends RecyclerView.Adapter<YixiMessageRulesAdapter.ViewHolder> {

    private List<String> arrayList;

    public YixiMessageRulesAdapter(List<String> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_ruler, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        String item = arrayList.get(i);
        holder.tvTitle.setText(item);

        // Example with 3 rules: rows 0 and 1 show the spacer, and row 2 hides it with GONE, so no
        // gap follows the last rule.
        holder.viewSpacingEnd.setVisibility(i == arrayList.size() - 1? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the message list adapter, so the constructor needs a
        // non-null list.
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingEnd;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvTitle = view.findViewById(R.id.tvTitle);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
        }
    }
}
