/*
 * Shows top-level category titles in a RecyclerView with one row highlighted. The highlighted
 * index is found by matching a focus title in the constructor or in setFocusTitle, and it is also
 * set by a tap or by setCurrentIndex. A tap reports the title through OnChoiceListener, then moves
 * the highlight and rebinds all rows. onBindViewHolder compares each position with mCurrentIndex
 * to choose selected or plain styling.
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

import java.util.List;

public class SearchTopCategoryAdapter extends RecyclerView.Adapter<SearchTopCategoryAdapter.ViewHolder> {
    private Context mContext;
    private String focusTitle;
    /**
     * -1 means no row is highlighted. It stays -1 when the focus title is not in the list.
     */
    private int mCurrentIndex=-1;
    private List<String> arrayList;
    private OnChoiceListener mListener;

    public SearchTopCategoryAdapter(Context context, String strFocusTitle, List<String> list, OnChoiceListener listener){
        mContext=context;
        focusTitle=strFocusTitle;
        arrayList=list;
        mListener=listener;
        // With a null or empty list the search is skipped and the index stays -1.
        if(arrayList==null||arrayList.size()<=0){
            return;
        }
        // The first exact match wins; for example, ["All", "News", "Music"] with "News" gives
        // index 1.
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i).equals(focusTitle)){
                mCurrentIndex = i;
                break;
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            this.view=view;
            tvTitle=view.findViewById(R.id.tvTitle);
        }

        /**
         * A selected row gets the accent colour and selected background, otherwise the plain
         * colour and this module's white rounded background. There is no blank check, so every
         * bind overwrites both text and style.
         */
        public void setText(String title,boolean isChoice){
            tvTitle.setText(title);
            if(isChoice){
                tvTitle.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvTitle.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            }else{
                tvTitle.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvTitle.setBackground(view.getResources().getDrawable(R.drawable.shape_white_4));
            }
        }
    }

    @NonNull
    @Override
    public SearchTopCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_search,parent,false);
        ViewHolder holder=new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                if(nPos>=0&&nPos<arrayList.size()){
                    String title=arrayList.get(nPos);
                    if(mListener!=null){
                        // The listener is called before the index moves, so the old highlight is
                        // still current inside the callback.
                        mListener.choiceItem(title);
                    }
                    mCurrentIndex = nPos;
                    notifyDataSetChanged();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTopCategoryAdapter.ViewHolder holder, int position) {
        holder.setText(arrayList.get(position),
                        position == mCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * No range check: an out-of-range index highlights nothing.
     */
    public void setCurrentIndex(int nIndex) {
        mCurrentIndex = nIndex;
        notifyDataSetChanged();
    }

    /**
     * Records the title, recomputes the index from the first equal entry (-1 if none), then
     * rebinds through setCurrentIndex. The listener is not called.
     */
    public void setFocusTitle(String strFocusTitle) {
        this.focusTitle = strFocusTitle;
        mCurrentIndex = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i).equals(strFocusTitle)) {
                mCurrentIndex = i;
                break;
            }
        }

        setCurrentIndex(mCurrentIndex);
    }

    public interface OnChoiceListener{
        void choiceItem(String title);
    }
}
