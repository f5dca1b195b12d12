/*
 * Shows every city from a full list as a toggleable chip and marks as selected those that also
 * appear in a second list. The constructor turns the two string lists into one SubCityBean per
 * city; from then on the beans in arrayList alone hold the selection: taps flip a bean, selectAll
 * sets all of them, and isSelectedEmpty reads them. getItemCount uses the size of the full list,
 * which matches arrayList because exactly one bean is added per entry.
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
import com.jalromex.module_base.base_api.res_data.ApiActivityEntity;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSubCityContentAdapter extends RecyclerView.Adapter<ChoiceSubCityContentAdapter.ViewHolder> {
    private List<String> arrayListAll;
    private List<String> arrayListSub;

    //全部赋值为false，在后面过程中，subList中有的项为true
    public List<ApiActivityEntity.ItemsBean.SubCityBean> arrayList = new ArrayList<>();


    /**
     * Marks each city by scanning arrayListSub for an equal string (compareTo == 0). With all =
     * [A, B, C] and sub = [B], the beans become A false, B true, C false. The cost is the product
     * of the two list sizes, and a city listed twice in the full list gets two beans.
     */
    public ChoiceSubCityContentAdapter(List<String> arrayList,  List<String> arrayListSub,OnChoiceListener listener) {
        this.arrayListAll = arrayList;
        this.arrayListSub = arrayListSub;
        this.mListener = listener;

        this.arrayList.clear();
        //在根据subList是否包含，赋值为true
        for(String year: this.arrayListAll){
            boolean subSelect = false;
            for(String subYear: arrayListSub){
                if(year.compareTo(subYear) == 0 ){
                    subSelect = true;
                    break;
                }
            }
            this.arrayList.add(new ApiActivityEntity.ItemsBean.SubCityBean(subSelect, year));
        }

    }

    /**
     * Sets every bean to the same state and redraws; the listener is not called.
     */
    public void selectAll(boolean isSelected){
        for(ApiActivityEntity.ItemsBean.SubCityBean it:arrayList){
            it.setSubscribled(isSelected);
        }
        notifyDataSetChanged();
    }
    /**
     * True when no bean is selected, including when the list is empty.
     */
    public boolean isSelectedEmpty(){
        for(ApiActivityEntity.ItemsBean.SubCityBean it:arrayList){
            if(it.isSubscribled()){
                return  false;
            }
        }
        return  true;
    }

    private OnChoiceListener mListener;

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_year, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped bean is flipped before the redraw and the listener call, so the
                // listener receives the same bean object already carrying its new state.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiActivityEntity.ItemsBean.SubCityBean tag = arrayList.get(position);
                    tag.switchSubscribled();
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.choiceItem(tag);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.setContent(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayListAll.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        TextView tvYear;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            tvYear = (TextView) this.view.findViewById(R.id.tvYear);
        }

        /**
         * A null bean leaves the view as it was; otherwise the text colour and background follow
         * isSubscribled.
         */
        public void setContent(ApiActivityEntity.ItemsBean.SubCityBean subCityBeane){
            if(subCityBeane==null){return;}
            final boolean isSelect = subCityBeane.isSubscribled();
            tvYear.setText(subCityBeane.getCity());
            if(isSelect){
                tvYear.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvYear.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            }else{
                tvYear.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvYear.setBackground(view.getResources().getDrawable(R.drawable.shape_white_4));
            }

        }
    }

    public interface OnChoiceListener {
        void choiceItem(ApiActivityEntity.ItemsBean.SubCityBean seanon);
    }

}
