/*
 * Shows a list of strings as numbered messages, one row per string, with a spacer between rows.
 * The number comes from the row position, not from the text. Numbering starts at 1.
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

public class YixiMessageListAdapter extends RecyclerView.Adapter<YixiMessageListAdapter.ViewHolder> {

    private List<String> arrayList;

    public YixiMessageListAdapter(List<String> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_message_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String messageItem = arrayList.get(position);
        // Positions are zero-based, so row 0 shows "1." and row 4 shows "5.".
        holder.showContent(position + 1, messageItem);

        // The end spacer is hidden only on the last row, so rows are separated but nothing follows
        // the final one.
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called with a null list.
        return arrayList != null? arrayList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        View viewSpacingEnd;
        TextView tvIndex;
        TextView tvMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            tvIndex = view.findViewById(R.id.tvIndex);
            tvMessage = view.findViewById(R.id.tvMessage);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
        }

        public void showContent(int index, String message) {
            tvIndex.setText(index + ".");
            tvMessage.setText(message);
        }
    }
}
