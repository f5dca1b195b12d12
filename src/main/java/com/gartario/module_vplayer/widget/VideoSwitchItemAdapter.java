/*
 * Binds strings to RecyclerView rows, colours the row at index current with the accent colour and
 * all other rows white, and reports taps by position. The click listener is attached once per
 * holder when the holder is created. It reads the holder's adapter position at tap time, so it
 * stays correct after rows are recycled.
 */
package com.gartario.module_vplayer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.module_vplayer.R;

import java.util.List;

public class VideoSwitchItemAdapter extends RecyclerView.Adapter<VideoSwitchItemAdapter.ViewHolder> {

    private List<String> arrayList;
    private Context mContext;
    private VideoSwitchItemAdapter.OnItemClickListener onItemClickListener;
    /**
     * Index of the highlighted row, fixed at construction. A negative index or one past the end of
     * the list highlights no row.
     */
    private int current;

    public VideoSwitchItemAdapter(Context context, int current, List<String> arrayList,
                                  OnItemClickListener listener) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.current = current;
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public VideoSwitchItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_video_switch,
                parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (NO_POSITION) while the holder has no settled
                // position. The bounds check drops -1 and any index past the end of arrayList, so
                // the listener only gets valid indices.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String data = arrayList.get(position);
        holder.tvTitle.setText(data);

        // Both branches set the colour, so a recycled holder never keeps the accent from an
        // earlier row.
        if (position == current) {
            holder.tvTitle.setTextColor(
                    mContext.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        } else {
            holder.tvTitle.setTextColor(
                    mContext.getResources().getColor(com.jalromex.module_base.R.color.white_FF));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        View view;

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
