/*
 * Shows a list of strings as tag labels in a RecyclerView and reports the text of a tapped label
 * through OnChoiceListener. No selection is kept, and binding only sets text, so every row looks
 * the same.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;

import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.ViewHolder> {
    private List<String> arrayList;
    private OnChoiceListener mListener;

    /**
     * Keeps the list by reference; its size drives getItemCount and the click range check.
     */
    public SearchTagAdapter(List<String> list, OnChoiceListener listener){
        arrayList=list;
        mListener=listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        TextView tv_tag;

        public ViewHolder(View view) {
            super(view);
            this.view=view;
            tv_tag=view.findViewById(R.id.tv_tag);
        }
    }

    @NonNull
    @Override
    public SearchTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_see,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // The listener sits on the TextView, not the row root, so only taps on the label count.
        // The position is read at click time because holders are recycled.
        holder.tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                // Drops clicks while the holder has no adapter position (-1).
                if(nPos>=0&&nPos<arrayList.size()){
                    CharSequence text= arrayList.get(nPos);
                    if(mListener!=null){
                        mListener.choiceItem(text.toString());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTagAdapter.ViewHolder holder, int position) {
        CharSequence text= arrayList.get(position);
        holder.tv_tag.setText(text);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceListener{
        void choiceItem(String strText);
    }
}
