/*
 * Shows a column of category names with one highlighted, and reports the tapped name together with
 * the tapped row's top offset. nCurrentIndex is shared by the click handler and onBindViewHolder:
 * a tap stores the new position and rebinds every row, so exactly the tapped row is highlighted.
 * The special name "HOT" is shown as an icon instead of text.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;

import java.util.List;

public class CategoryIndexAdapter extends RecyclerView.Adapter<CategoryIndexAdapter.ViewHolder> {

    private List<String> arrayList;
    private OnChoiceListener mListener;
    /**
     * Position of the highlighted row. The constructor sets it, and -1 or any value outside the
     * list highlights no row.
     */
    private int nCurrentIndex = -1;
    public interface OnChoiceListener {
        void choiceItem(String item, int top);
    }

    public CategoryIndexAdapter(List<String> arrayList, int nCurrentIndex, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.nCurrentIndex = nCurrentIndex;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_category_index, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nPos = holder.getAdapterPosition();
                if (nPos < 0 || nPos >= arrayList.size()) {
                    return;
                }
                String sItem = arrayList.get(nPos);

                // The index is stored and all rows are rebound before the listener runs, so the
                // highlight has already moved when the callback fires.
                nCurrentIndex = nPos;
                notifyDataSetChanged();

                if (mListener != null) {
                    // view.getTop() is the clicked row's top edge in pixels, relative to its
                    // parent, as the row sits on screen at the moment of the tap.
                    mListener.choiceItem(sItem, view.getTop());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setText(arrayList.get(position), (position == nCurrentIndex));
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

        ImageView ivHot;
        TextView tv_tag;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            tv_tag = view.findViewById(R.id.tv_tag);
            ivHot = this.view.findViewById(R.id.ivHot);

        }

        public void setText(String sText, boolean bFocus) {
            // bFocus draws the name in the accent colour, other rows in the layout's grey. A blank
            // or whitespace-only name then returns early and leaves the recycled row's old icon and
            // text in place.
            tv_tag.setTextColor(view.getResources().getColor(bFocus ? com.jalromex.module_base.R.color.colorAccent : com.jalromex.module_base.R.color.text_color66));
            if (StringUtils.isSpace(sText)) {
                return;
            }

            // Only the exact string "HOT" triggers the icon. Both branches set the visibility of
            // both views, so a recycled row switches cleanly between icon and text.
            if (sText.equals("HOT")) {
                ivHot.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.GONE);
            } else {
                ivHot.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(sText);
            }
        }
    }

}
