/*
 * Shows index entries as strings in a RecyclerView, with the entry at nCurrentIndex in the accent
 * colour and the rest in grey. A tap moves the index, rebinds every row and passes the title, plus
 * the tapped row's top offset, to the listener. nCurrentIndex is public, so callers can set it
 * directly, but they must then call notifyDataSetChanged themselves for rows to repaint.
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

public class SpeakerIndexAdapter extends RecyclerView.Adapter<SpeakerIndexAdapter.ViewHolder> {
    private List<String> arrayList;
    /**
     * A public field with no setter, so writing it does not trigger a rebind.
     */
    public int nCurrentIndex;
    private OnChoiceListener mListener;

    public SpeakerIndexAdapter(List<String> list, int nNewIndex, OnChoiceListener listener){
        arrayList=list;
        // Used unchecked; a value outside the list highlights no entry.
        nCurrentIndex=nNewIndex;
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

        /**
         * A blank title or null view returns early, so the row keeps its earlier text and colour.
         */
        public void setText(String strTitle,boolean bChoice){
            if(StringUtils.isSpace(strTitle)){
                return;
            }
            if(view==null){
                return;
            }
            tv_tag.setText(strTitle);
            tv_tag.setTextColor(bChoice?view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent):view.getResources().getColor(com.jalromex.module_base.R.color.blackC4));
        }
    }

    @NonNull
    @Override
    public SpeakerIndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_index,parent,false);
        ViewHolder holder=new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                if(nPos>=0&&nPos<arrayList.size()){
                    String title=arrayList.get(nPos);
                    nCurrentIndex = nPos;
                    notifyDataSetChanged();
                    if(mListener!=null){
                        // v.getTop() is the tapped row's top edge, in pixels, within its parent at
                        // the moment of the tap.
                        mListener.choiceItem(title,v.getTop());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakerIndexAdapter.ViewHolder holder, int position) {
        holder.setText(arrayList.get(position),position==nCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceListener{
        void choiceItem(String name,int nTop);
    }
}
