/*
 * Shows a row of sub-category titles and routes a tap on one either back to the caller or to a
 * RouterUtil screen, depending on the tapped item's sub type. The adapter holds the item list, and
 * both binding and click handling read it; refreshContent swaps that list for a new one. Each
 * holder shows or hides three spacer views from its index and the list size, so only the first and
 * last rows get edge spacing.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.bean.CategoryEntity;
import com.jalromex.module_base.base_util.RouterUtil;

import java.util.ArrayList;

public class YixiSubCategoryAdapter extends RecyclerView.Adapter<YixiSubCategoryAdapter.ViewHolder> {

    // 监听item
    public interface OnChoiceItemListener {
        /**
         * Only items of sub type 10 or 7 reach this callback; sub type 10 passes null as the
         * string and sub type 7 passes the item title. Every other sub type goes to RouterUtil
         * instead.
         */
        void choiceItem(int position, int subType, String strType);
    }

    private YixiSubCategoryAdapter.OnChoiceItemListener mChoiceItemListener;
    private ArrayList<CategoryEntity> arrayList;
    private Context context;

    public YixiSubCategoryAdapter(Context context, ArrayList<CategoryEntity> arrayList, YixiSubCategoryAdapter.OnChoiceItemListener mChoiceItemListener){
        this.context = context;
        this.arrayList = arrayList;
        this.mChoiceItemListener = mChoiceItemListener;
    }

    /**
     * Sets only the list and leaves the listener null. Taps on items of sub type 10 or 7 then do
     * nothing, while the other sub types still navigate.
     */
    public YixiSubCategoryAdapter(ArrayList<CategoryEntity> arrayList){
        this.arrayList = arrayList;
    }

    /**
     * Keeps the given list as is, without copying it, and redraws every row. Click handlers look
     * up this field when a tap happens, so they see the new list right away.
     */
    public void refreshContent(ArrayList<CategoryEntity> arrayList){
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_yixisubcategory_item,parent,false);
        final ViewHolder holder = new ViewHolder(view);

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the holder is detached or an update is
                // pending. The bounds check drops such taps, and taps after the list has shrunk,
                // before anything is indexed.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) {
                    return;
                }

                CategoryEntity item = arrayList.get(position);
                int subType = item.getSub_type();
                String strTitle = item.getTitle();

                // Checked in this order: 10 and 7 go to the listener, 2 and 6 open their own
                // RouterUtil screens, and any other value opens the category home with that sub
                // type, for example 3.
                if (subType == 10) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceItem(position, subType, null);
                    }
                } else if (subType == 7) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.choiceItem(position, subType, strTitle);
                    }
                } else if (subType == 2) {
                    RouterUtil.launchCategoryWanxiang();
                } else if (subType == 6) {
                    RouterUtil.launchCategoryScene();
                } else {
                    RouterUtil.launchCategoryHome(item.getSub_type());
                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        CategoryEntity item = arrayList.get(position);
        holder.show(item, position, arrayList.size());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        View viewSpaceStart;
        View viewSpaceMid;
        View viewSpaceEnd;
        TextView tvTitle;

        CategoryEntity itemEntity;
        int nIndex;

        public ViewHolder(@NonNull View view) {
            super(view);

            this.view = view;
            viewSpaceStart = this.view.findViewById(R.id.viewSpaceStart);
            viewSpaceMid = this.view.findViewById(R.id.viewSpaceMid);
            viewSpaceEnd = this.view.findViewById(R.id.viewSpaceEnd);

            // 标题
            tvTitle = this.view.findViewById(R.id.tvTitle);
        }

        public void show(CategoryEntity itemEntity, int index, int size) {
            this.itemEntity = itemEntity;
            this.nIndex = index;

            String strTitle = itemEntity.getTitle();
            int subType = itemEntity.getSub_type();
            // Only sub type 7 gets a "# " prefix. A title "abc" shows as "# abc", and the prefixed
            // text is not stored back into the entity.
            if (subType == 7) {
                strTitle = "# " + itemEntity.getTitle();
            }
            tvTitle.setText(strTitle);

            // With 3 items, index 0 shows the start and mid spacers, index 1 shows only mid, and
            // index 2 shows only end. With a single item, index 0 is also size-1, so start and end
            // show and mid is hidden.
            viewSpaceStart.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            viewSpaceMid.setVisibility(index == (size-1) ? View.GONE : View.VISIBLE);
            viewSpaceEnd.setVisibility(index == (size-1) ? View.VISIBLE : View.GONE);
        }
    }
}
