/*
 * Renders market categories as single-selection text chips. The row at index selected gets the
 * selected drawable and white text, and the rest get the unselected style. The selection starts at
 * the first item whose id equals cate_id and moves on setCate_id or on a tap; a tap also reports
 * the tapped CategoryDTO to OnChoiceItemListener. Every selection change calls
 * notifyDataSetChanged so all rows rebind against the new index.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;

import java.util.ArrayList;
import java.util.List;

public class YixiMarketCategoryAdapter extends RecyclerView.Adapter<YixiMarketCategoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds a list index, not an id. It stays 0, which highlights the first row, when no entry
     * matches cate_id; for example, ids 5 and 9 with cate_id 7.
     */
    private int selected = 0;
    private List<ApiMarketHomeEntity.CategoryDTO> arrayList;
    private OnChoiceItemListener mChoiceItemListener;

    private int cate_id = 0;//分类ID

    public interface OnChoiceItemListener {
        void choiceItem(ApiMarketHomeEntity.CategoryDTO categoryDTO);
    }

    //自定义的构造函数
    public YixiMarketCategoryAdapter(Context context, List<ApiMarketHomeEntity.CategoryDTO> arrayList, int cate_id, OnChoiceItemListener choiceItemListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.cate_id = cate_id;
        // A linear search that stops at the first match, so with duplicated ids the earlier entry
        // is selected.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() == cate_id) {
                selected = i;
                break;
            }
        }
        this.mChoiceItemListener = choiceItemListener;
    }

    /**
     * Leaves the listener null and selected at 0, so taps still move the highlight but report
     * nothing.
     */
    public YixiMarketCategoryAdapter(ArrayList<ApiMarketHomeEntity.CategoryDTO> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * When no id matches, selected keeps its old index rather than resetting. For example, after a
     * tap on index 2, calling setCate_id with an unknown id leaves index 2 highlighted.
     */
    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getId() == cate_id) {
                selected = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * selected is not recomputed, so the same index stays highlighted in the new list; if that
     * list is shorter than selected + 1, no row is highlighted.
     */
    public void refreshContent(ArrayList<ApiMarketHomeEntity.CategoryDTO> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_marketcategory_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.clFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time because holders are recycled; NO_POSITION (-1), or an index
                // past a shorter swapped-in list, is ignored.
                int nPosition = holder.getAdapterPosition();
                if (nPosition < 0 || nPosition >= arrayList.size()) {
                    return;
                }

                ApiMarketHomeEntity.CategoryDTO categoryDTO = arrayList.get(nPosition);
                // selected already equals the tapped position when choiceItem runs. The full
                // refresh is needed so the previously highlighted row is rebound in the unselected
                // style.
                selected = nPosition;
                notifyDataSetChanged();

                if (mChoiceItemListener != null) {
                    mChoiceItemListener.choiceItem(categoryDTO);
                }

            }
        });
        return holder;
    }

    //把编辑器绑定给数据源  类似适配器中getView里展示数据
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.show(arrayList.get(position), position, arrayList.size(), selected);
    }

    //需要返回一个总数，支撑显示多少个provide.  getView调用的次数
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    //编写一个自定的ViewHolder内部类    用来调用控件的
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ApiMarketHomeEntity.CategoryDTO itemEntity;
        int nIndex;

        LinearLayoutCompat clFrame;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            clFrame = (LinearLayoutCompat) view.findViewById(R.id.clFrame);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        }

        /**
         * Compares the row index with the adapter's selected index; for example, with
         * selectedIndex 1, only the second row gets the selected drawable and white_FF text.
         */
        public void show(ApiMarketHomeEntity.CategoryDTO categoryDTO, int nIndex, int nSize, int selectedIndex) {
            this.itemEntity = categoryDTO;
            this.nIndex = nIndex;
            //显示标题
            tvTitle.setText(itemEntity.getTitle());
            if (nIndex == selectedIndex) {
                clFrame.setBackgroundResource(R.drawable.shape_rect_market_cate_selected);
                tvTitle.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.white_FF));
            } else {
                clFrame.setBackgroundResource(R.drawable.shape_rect_market_cate_unselected);
                tvTitle.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color88));
            }
        }
    }

}
