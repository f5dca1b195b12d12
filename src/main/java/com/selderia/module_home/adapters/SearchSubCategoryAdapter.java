/*
 * Shows a list of strings as tag chips in a RecyclerView and keeps one chip highlighted by its
 * index. The index moves on a tap, on a matching choiceType call, or through setCurrentIndex and
 * setFocusTitle from outside; taps and choiceType also notify the OnChoiceListener, with isClick
 * true for a tap and false for choiceType. Every change calls notifyDataSetChanged, so
 * onBindViewHolder repaints each row by comparing its position with nCurrentIndex. The adapter
 * keeps the given list by reference.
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

public class SearchSubCategoryAdapter  extends RecyclerView.Adapter<SearchSubCategoryAdapter.ViewHolder> {
    private List<String> arrayList;
    private OnChoiceListener mListener;
    /**
     * Index of the highlighted row. Any value outside 0..size-1 (such as -1) highlights nothing,
     * because no position equals it, and getFocusTitle then returns "".
     */
    private int nCurrentIndex;

    /**
     * Stores the index without a range check and rebinds all rows; for example, 2 highlights the
     * third chip.
     */
    public void setCurrentIndex(int index){
        nCurrentIndex=index;
        notifyDataSetChanged();
    }

    /**
     * Returns the list the adapter renders, so edits made through it appear only after a notify
     * call.
     */
    public List<String> getArrayList(){
        return arrayList;
    }

    /**
     * Compares strTitle to each entry with exact equals. On the first match it notifies the
     * listener with isClick false, moves the highlight there and returns true. A title that
     * StringUtils.isSpace reports as blank, or one with no match, returns false and leaves the
     * highlight unchanged. Example: with [A, B, C], "B" gives index 1 and true.
     */
    public boolean choiceType(String strTitle){
        if(StringUtils.isSpace(strTitle)){
            return false;
        }
        boolean bAdd=false;
        for (int i = 0; i < arrayList.size(); i++) {
            if(strTitle.equals(arrayList.get(i))){
                bAdd=true;
                if(mListener!=null){
                    mListener.choiceItem(strTitle,false);
                }
                nCurrentIndex=i;
                // Rebinding every row clears the old highlight as well as drawing the new one.
                notifyDataSetChanged();
                break;
            }
        }
        return bAdd;
    }

    /**
     * The bounds check covers the -1 that setFocusTitle leaves when no title matches.
     */
    public String getFocusTitle(){
        if(arrayList!=null
                && nCurrentIndex>=0
                && nCurrentIndex<arrayList.size()){
            return arrayList.get(nCurrentIndex);
        }
        return "";
    }

    public SearchSubCategoryAdapter(List<String> list, OnChoiceListener listener){
        arrayList=list;
        mListener=listener;
        // Selection starts on the first row even for an empty list, where getFocusTitle's bounds
        // check still returns "".
        nCurrentIndex=0;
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
         * Writes the title and picks the style: bChoice gives the accent colour and selected
         * background, otherwise the plain colour and background. A blank title returns early, so a
         * recycled holder keeps the text and style of its previous row.
         */
        public void setText(String strTitle,boolean bChoice){
            if(StringUtils.isSpace(strTitle)){
                return;
            }
            if(view==null){
                return;
            }
            tv_tag.setText(strTitle);
            if(bChoice){
                tv_tag.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tv_tag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_text_btn_selected));
            }else{
                tv_tag.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tv_tag.setBackground(view.getResources().getDrawable(com.jalromex.module_base.R.drawable.shape_blackf5_4));
            }
        }
    }

    @NonNull
    @Override
    public SearchSubCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_history,parent,false);
        ViewHolder holder=new ViewHolder(view);
        // The listener is set once per holder, so the position is read at click time because
        // holders move between rows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                // getAdapterPosition returns -1 while the holder has no position, for example
                // during an update, so the range check drops those clicks.
                if(nPos>=0&&nPos<arrayList.size()){
                    String title=arrayList.get(nPos);
                    if(mListener!=null){
                        // The listener runs before the index moves, so getFocusTitle still returns
                        // the previous title inside the callback.
                        mListener.choiceItem(title,true);
                    }
                    nCurrentIndex = nPos;
                    notifyDataSetChanged();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSubCategoryAdapter.ViewHolder holder, int position) {
        holder.setText(arrayList.get(position),
                position == nCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Selects the first entry equal to strFocusTitle, or -1 when none matches, which clears the
     * highlight. Unlike choiceType, it never calls the listener.
     */
    public void setFocusTitle(String strFocusTitle) {
        nCurrentIndex = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            if(arrayList.get(i).equals(strFocusTitle)) {
                nCurrentIndex = i;
                break;
            }
        }

        setCurrentIndex(nCurrentIndex);
    }

    public interface OnChoiceListener{
        void choiceItem(String title,boolean isClick);
    }

}
