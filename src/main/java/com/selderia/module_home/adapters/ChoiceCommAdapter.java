/*
 * Lists ChoiceCommDialog.ChoiceCommItem entries as title rows separated by divider lines and hands
 * the tapped item to the OnChoiceItemListener given at construction. The list reference is kept as
 * passed and no method here replaces it, so the row count and the click lookup follow whatever the
 * caller does to that list.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.dialog.ChoiceCommDialog;

import java.util.List;

public class ChoiceCommAdapter extends RecyclerView.Adapter<ChoiceCommAdapter.ViewHolder> {

    private List<ChoiceCommDialog.ChoiceCommItem> arrayList ;
    private OnChoiceItemListener mChoiceItemListener;

    public ChoiceCommAdapter(List<ChoiceCommDialog.ChoiceCommItem> arrayList,OnChoiceItemListener clickItemeListener) {
        this.arrayList = arrayList;
        this.mChoiceItemListener = clickItemeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_choice_comm, parent, false);
        ChoiceCommAdapter.ViewHolder holder = new ChoiceCommAdapter.ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and range-checked because it can be -1 or stale
                // while the adapter is changing; a null listener drops the tap.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ChoiceCommDialog.ChoiceCommItem category =  arrayList.get(position);
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.clickItem(category);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceCommAdapter.ViewHolder holder, int position) {
        ChoiceCommDialog.ChoiceCommItem category = arrayList.get(position);
        holder.tvItemTitle.setText(category.getTitle());
        // The divider is hidden only under the last row; with three items, position 2 gets GONE
        // while positions 0 and 1 keep their line, and a single item shows no divider.
        holder.viewLine.setVisibility(position == arrayList.size()-1?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvItemTitle;
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewLine = view.findViewById(R.id.viewLine);
            tvItemTitle = (TextView) this.view.findViewById(R.id.tvItemTitle);
        }

    }

    public interface OnChoiceItemListener {
        void clickItem(ChoiceCommDialog.ChoiceCommItem category);
    }

}
