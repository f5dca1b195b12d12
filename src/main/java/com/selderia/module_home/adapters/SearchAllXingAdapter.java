/*
 * Renders a list of strings as tags, with at most one position, mCurrentIndex, drawn with the
 * focus color and background. That index comes from a focus title by matching the first equal
 * entry, at construction, in resetData or in setFocusTitle. setCurrentIndex and a tap set the
 * index directly. A tap reports the tapped string to the listener, then moves the highlight and
 * redraws every item.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;

import java.util.List;

public class SearchAllXingAdapter extends RecyclerView.Adapter<SearchAllXingAdapter.ViewHolder> {

    private Context mContext;
    private List<String> arrayList;
    private String focusTitle;
    private OnChoiceListener mListener;

    /**
     * -1 means no tag is highlighted, since no bound position can equal it.
     */
    private int mCurrentIndex = -1;

    public SearchAllXingAdapter(Context mContext, String focusTitle, List<String> arrayList, OnChoiceListener mListener){
        this.mContext = mContext;
        this.focusTitle = focusTitle;
        this.arrayList = arrayList;
        this.mListener = mListener;

        // With no items the index stays -1, so nothing is highlighted.
        if(arrayList == null || arrayList.size() <= 0) return;

        for(int i=0; i<arrayList.size(); i++){
            // equals is called on the list entry, so entries must be non-null, and a null
            // focusTitle never matches. Example: items [A, B, A] with focus "A" give index 0,
            // because the loop stops at the first match.
            if(arrayList.get(i).equals(focusTitle)){
                mCurrentIndex = i;
                return;
            }
        }
    }

    public void resetData(List<String> strings, String title){
        arrayList = strings;
        focusTitle = title;
        // The index changes only on a match, so when the title is absent the previous index stays.
        if(arrayList != null && arrayList.size() > 0) {
            for(int i=0; i<arrayList.size(); i++){
                if(arrayList.get(i).equals(title)){
                    mCurrentIndex = i;
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    public void setCurrentIndex(int index){
        mCurrentIndex = index;
        notifyDataSetChanged();
    }

    public void setFocusTitle(String title){
        focusTitle = title;

        // The index is cleared first, so a title that is not in the list removes the highlight
        // rather than keeping the old one.
        mCurrentIndex = -1;

        for(int i=0; i<arrayList.size(); i++){
            if(arrayList.get(i).equals(title)){
                mCurrentIndex = i;
                break;
            }
        }
        setCurrentIndex(mCurrentIndex);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_xingframe, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder is reused for other
                // positions. A negative or out-of-range value from a stale holder is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if(adapterPosition < 0 || adapterPosition >= arrayList.size()) return;
                String title = arrayList.get(adapterPosition);
                if(mListener != null){
                    mListener.choiceItem(title);
                }
                mCurrentIndex = adapterPosition;
                // A full refresh redraws both the tag that lost the highlight and the one that
                // gained it.
                notifyDataSetChanged();
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setText(arrayList.get(position), position == mCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            tvTitle = view.findViewById(R.id.tvTitle);
        }

        public void setText(String text, boolean isCurrent){
            tvTitle.setText(text);
            if(isCurrent){
                tvTitle.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvTitle.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_xing_focus));
            }else{
                tvTitle.setTextColor(view.getContext().getResources().getColor(com.jalromex.module_base.R.color.text_color33));
                tvTitle.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_xing_normal));
            }
        }
    }

    public interface OnChoiceListener{
        void choiceItem(String title);
    }
}
