/*
 * Shows search categories in groups. Each SearchAllCategoryOrXingEntity supplies a group title and
 * a list of strings. The strings fill a nested RecyclerView laid out as a four-column vertical
 * staggered grid and backed by SearchTopCategoryAdapter. The currently focused title is kept in
 * focusTitle and handed to every nested adapter on bind. setFocusTitle rebinds all groups so every
 * grid is rebuilt with the new focus. A pick in any nested grid is passed up to the
 * OnChoiceListener given to the constructor.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.selderia.module_home.R;
import com.selderia.module_home.bean.SearchAllCategoryOrXingEntity;

import java.util.List;

public class SearchAllCategoryAdapter extends RecyclerView.Adapter<SearchAllCategoryAdapter.ViewHolder> {

    public interface OnChoiceListener{
        void choiceItem(String title);
    }

    private Context mContext;
    /**
     * Passed unchanged to each nested adapter on bind and changed only through setFocusTitle.
     */
    private String focusTitle = "";
    private List<SearchAllCategoryOrXingEntity> arrayList;
    private OnChoiceListener mListener;

    public SearchAllCategoryAdapter(Context context, List<SearchAllCategoryOrXingEntity> arrayList, OnChoiceListener listener){
        mContext = context;
        this.arrayList = arrayList;
        mListener = listener;
    }

    /**
     * The focus can affect any group's grid, so the whole list is rebound rather than a single
     * row.
     */
    public void setFocusTitle(String name){
        focusTitle = name;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_search_all,parent,false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SearchAllCategoryOrXingEntity entity = arrayList.get(position);

        holder.setText(entity.getGroup());
        // The group's strings, the current focus and the outer listener all go to the holder,
        // which builds the nested grid from them.
        holder.setContent(entity.getArrayList(),focusTitle,mListener);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        // 布局
        TextView tvTitle;
        RecyclerView rvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            rvContent = (RecyclerView) view.findViewById(R.id.rvContent);
        }

        public void setText(String title){
            tvTitle.setText(title);
        }

        public void setContent(List<String> arrayList, String name, OnChoiceListener listener){
            // A null or empty list hides the nested grid. Because visibility is set in both
            // branches, a reused row that had items before is hidden correctly.
            if (arrayList == null || arrayList.size() == 0){
                rvContent.setVisibility(View.GONE);
            }else{
                rvContent.setVisibility(View.VISIBLE);
                // 纵向瀑布流，4列
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);

                rvContent.setLayoutManager(manager);
                // A new layout manager and a new nested adapter are created on every bind, so each
                // rebind, including one caused by setFocusTitle, rebuilds the grid from scratch.
                SearchTopCategoryAdapter adapter = new SearchTopCategoryAdapter(view.getContext(), name, arrayList, new SearchTopCategoryAdapter.OnChoiceListener() {
                    @Override
                    public void choiceItem(String text) {
                        // The outer listener is optional, and without one a nested choice is
                        // dropped.
                        if (listener!=null){
                            listener.choiceItem(text);
                        }
                    }
                });
                rvContent.setAdapter(adapter);
            }
        }
    }

}
