/*
 * Lists tag strings with a key string highlighted inside each one, and passes the tapped tag to
 * OnChoiceListener. key and arrayList are set together by the constructor or refreshContent, and
 * colorTag combines them at bind time into an HTML string that Html.fromHtml turns into styled
 * text.
 */
package com.selderia.module_home.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;

import java.util.List;

public class ChoiceSmartTagAdapter extends RecyclerView.Adapter<ChoiceSmartTagAdapter.ViewHolder> {
    private String key;
    private List<String> arrayList;

    public ChoiceSmartTagAdapter(String key, List<String> arrayList, ChoiceSmartTagAdapter.OnChoiceListener listener) {
        this.key = key;
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Replaces both key and list before a full redraw, so rebinding never pairs a new list with an
     * old key.
     */
    public void refreshContent(String key, List<String> arrayList) {
        this.key = key;
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    private OnChoiceListener mListener;

    @Override
    public ChoiceSmartTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_tag_smart, parent, false);
        ChoiceSmartTagAdapter.ViewHolder holder = new ChoiceSmartTagAdapter.ViewHolder(view);
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    String tag = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(tag.toString());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceSmartTagAdapter.ViewHolder holder, int position) {
        final String item = arrayList.get(position);
        String html = colorTag(item, key);
        // A null result from colorTag (blank tag) becomes empty text instead of being passed to
        // Html.fromHtml.
        holder.tv_tag.setText(html == null ? "" : Html.fromHtml(html));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Wraps only the first occurrence of key in a red font tag. For originStr "spring tea" and key
     * "tea", indexOf gives 7, preStr is "spring ", and since 7 + 3 is not below the length 10,
     * aftStr stays empty, giving "spring <font color='#DA3F34'>tea</font>". Returns null for a
     * blank originStr (as judged by StringUtils.isSpace), the original text for a blank key, and
     * the original text when key does not occur.
     */
    private String colorTag(String originStr, String key) {
        if (StringUtils.isSpace(originStr)) {
            return null;
        }
        if (StringUtils.isSpace(key)) {
            return originStr;
        }

        int startIndex = originStr.indexOf(key);
        String preStr = "", aftStr = "", colorStr = "";
        if (startIndex >= 0) {
            if (startIndex > 0) {
                preStr = originStr.substring(0, startIndex);
            }
            if ((startIndex + key.length()) < originStr.length()) {
                aftStr = originStr.substring(startIndex + key.length());
            }
            colorStr = String.format("<font color='#DA3F34'>%s</font>", key);
            return preStr + colorStr + aftStr;
        }
        return originStr;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        TextView tv_tag;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            llFrame = view.findViewById(R.id.llFrame);
            tv_tag = this.view.findViewById(R.id.tv_tag);
        }
    }

    public interface OnChoiceListener {
        void choiceItem(String seanon);
    }

}
