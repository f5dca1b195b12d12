/*
 * Shows a list of season strings as text rows and passes the tapped string to
 * OnChoiceListener.choiceItem. The click handler is attached to the llFrame layout found in each
 * row, not to the row root. The list reference is held as given; nothing here replaces it or
 * tracks a selected row.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;

import java.util.List;

public class ChoiceSeasonContentAdapter extends RecyclerView.Adapter<ChoiceSeasonContentAdapter.ViewHolder> {
    private List<String> arrayList;

    public ChoiceSeasonContentAdapter(List<String> arrayList,OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    private OnChoiceListener mListener;

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_season, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when tapped and range-checked, so a tap on a row being
                // removed (position -1) is ignored; a null listener also drops it.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    String season = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(season.toString());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final  String item = arrayList.get(position);
        // Only the text is rebound; no selected state is kept, so every row looks alike.
        holder.tvSeason.setText(item);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        TextView tvSeason;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            tvSeason = (TextView) this.view.findViewById(R.id.tvSeason);
        }
    }

    public interface OnChoiceListener {
        void choiceItem(String seanon);
    }

}
