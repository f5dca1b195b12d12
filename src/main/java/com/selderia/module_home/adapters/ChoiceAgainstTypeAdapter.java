/*
 * Lists type names as single-choice options. A tap marks that row as the focus, reports its name
 * to the OnChoiceListener and redraws all rows, so only the focused one uses the accent colour.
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

public class ChoiceAgainstTypeAdapter extends RecyclerView.Adapter<ChoiceAgainstTypeAdapter.ViewHolder> {

    private List<String> arrayList;
    /**
     * Focused position; it stays -1 until the first tap, so no row starts highlighted.
     */
    private int nFocus = -1;
    private OnChoiceListener mListener;

    public interface OnChoiceListener {
        void choiceItem(String item);
    }

    public ChoiceAgainstTypeAdapter(List<String> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_against_type, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                String sItem = arrayList.get(nPos);

                // The listener is called before notifyDataSetChanged, so during the callback the
                // rows still show the previous highlight.
                nFocus = nPos;

                if (mListener != null) {
                    // toString on a String returns that same string, so the listener receives the
                    // list entry itself.
                    mListener.choiceItem(sItem.toString());
                }

                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.showText(arrayList.get(position), (nFocus == position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * 定义内部类ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            llFrame = view.findViewById(R.id.llFrame);
            tvType = this.view.findViewById(R.id.tvType);

        }

        /**
         * An empty name returns before the text or colour is set, leaving a recycled row's
         * previous content; a null name throws from isEmpty. Otherwise the text is set and
         * coloured colorAccent when focused and text_color33 when not.
         */
        public void showText(String sText, boolean bFocus) {
            if (sText.isEmpty()) {
                return;
            }

            tvType.setText(sText);
            if (bFocus) {
                tvType.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                tvType.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
            }
        }
    }

}
