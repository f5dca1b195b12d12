/*
 * Lists strings in a RecyclerView and marks one, at nCurrentIndex, by text colour only; the index
 * starts from the constructor argument. A tap moves the index, rebinds all rows and then reports
 * the title. setCurrentIndex and setFocusTitle change the highlight without calling the listener,
 * and getCurrentIndex lets callers read the selection back.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;

import java.util.List;

public class SearchXingAdapter  extends RecyclerView.Adapter<SearchXingAdapter.ViewHolder> {
    private List<String> arrayList;
    private int nCurrentIndex;
    private OnChoiceListener mListener;

    /**
     * nFirstIndex is used unchecked: -1 or any value past the end means nothing is highlighted.
     */
    public SearchXingAdapter(List<String> list, int nFirstIndex, OnChoiceListener listener){
        arrayList=list;
        nCurrentIndex=nFirstIndex;
        mListener=listener;
    }

    public int getCurrentIndex(){
        return nCurrentIndex;
    }

    public void setCurrentIndex(int nIndex){
        nCurrentIndex = nIndex;
        notifyDataSetChanged();
    }

    /**
     * The first equal title wins. With no match the index is -1 and the highlight is cleared.
     */
    public void setFocusTitle(String strFocusTitle) {
        nCurrentIndex = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i).equals(strFocusTitle)) {
                nCurrentIndex = i;
                break;
            }
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tv_tag;

        public ViewHolder(View view){
            super(view);
            this.view=view;
            tv_tag=view.findViewById(R.id.tv_tag);
        }

        /**
         * Only the text colour marks the choice; the background is never changed. A blank title
         * skips the update, so a recycled holder keeps its previous row's text.
         */
        public void setText(String strTitle,boolean bChoice){
            if(StringUtils.isSpace(strTitle)){
                return;
            }
            tv_tag.setText(strTitle);
            tv_tag.setTextColor(bChoice ? view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent): view.getResources().getColor(com.jalromex.module_base.R.color.text_color33));
        }
    }

    @NonNull
    @Override
    public SearchXingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_xing,parent,false);
        ViewHolder holder=new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                if(nPos>=0&&nPos<arrayList.size()){
                    String title=arrayList.get(nPos);
                    // The index moves and rows are rebound before the listener runs, so
                    // getCurrentIndex already returns the tapped position inside the callback.
                    nCurrentIndex = nPos;
                    notifyDataSetChanged();
                    if(mListener!=null){
                        mListener.choiceItem(title);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchXingAdapter.ViewHolder holder, int position) {
        holder.setText(arrayList.get(position),position==nCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceListener{
        void choiceItem(String name);
    }
}
