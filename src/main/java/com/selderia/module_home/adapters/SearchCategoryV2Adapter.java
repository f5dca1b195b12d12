/*
 * Shows category entries as buttons with a title, a video count line and a round-cornered icon,
 * and tracks one current position that starts at 0. Taps and matching choiceType calls report the
 * chosen title to the listener and move the current position. setCurrentIndex moves it and
 * redraws. The current item is marked through the item view's selected state, and the first two
 * positions show a top spacer.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.CategoryEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class SearchCategoryV2Adapter extends RecyclerView.Adapter<SearchCategoryV2Adapter.ViewHolder> {

    private List<CategoryEntity> arrayList;
    private OnChoiceListener mListener;

    private int nCurrentIndex;

    public SearchCategoryV2Adapter(List<CategoryEntity> arrayList, OnChoiceListener mListener){
        this.arrayList = arrayList;
        this.mListener = mListener;

        nCurrentIndex = 0;
    }

    public void setCurrentIndex(int index){
        nCurrentIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Finds the first entry whose title equals the given one, notifies the listener and makes it
     * current. Returns false for a blank title or when nothing matches. Example: titles [X, Y, Y]
     * with "Y" give true and index 1.
     */
    public boolean choiceType(String title){
        if(StringUtils.isSpace(title)) return false;

        boolean result = false;
        for(int i=0; i<arrayList.size(); i++){
            if(title.equals(arrayList.get(i).getTitle())){
                if(mListener != null) {
                    mListener.choiceItem(title);
                }
                nCurrentIndex = i;
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_category_item2, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, and negative or out-of-range values from
                // stale or detached holders are ignored.
                int position = holder.getAdapterPosition();
                if(position < 0 || position >= arrayList.size()) return;
                CategoryEntity entity = arrayList.get(position);
                if(mListener != null){
                    mListener.choiceItem(entity.getTitle());
                }
                // Only the stored index changes here, and the on-screen selected state follows at
                // the next bind.
                nCurrentIndex = position;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CategoryEntity entity = arrayList.get(position);
        holder.setText(entity.getTitle(), entity.getCount(), position == nCurrentIndex);
        holder.setImageView(entity.getIconUrl(), position == nCurrentIndex);
        // Every bind sets the selected state either way, so a recycled view carries no stale
        // selection.
        holder.view.setSelected(position == nCurrentIndex);
        // Positions 0 and 1 keep the top spacer, and from 2 onward it is hidden. Setting both
        // cases resets recycled views.
        holder.viewSpacingTop.setVisibility(position >= 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;
        ImageView ivLogo;

        View viewSpacingTop;
        View viewSpacingBottom;

        LinearLayout llFrameBtn;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            llFrameBtn = this.view.findViewById(R.id.llFrameBtn);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
        }

        public void setImageView(final String url, final boolean isCurrent){
            // A blank URL shows a bundled placeholder and skips the network load.
            if(StringUtils.isSpace(url)){
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            // The corner radius is 4 dp, converted to pixels for the current screen density.
            GlideUtil.getInstance().loadRoundImage(ivLogo, url, SizeUtils.dp2px(4.0F));
        }

        public void setText(String text, int count, boolean isCurrent){
            // A blank title skips both the title and the count, so a recycled view keeps its
            // previous text.
            if(StringUtils.isSpace(text)) return;
            if(view == null) return;
            tvTitle.setText(text);
            // The count is joined with a fixed suffix, so a count of 0 is still shown.
            tvSubTitle.setText(""+count+"个视频");
        }
    }

    public interface OnChoiceListener{
        void choiceItem(String text);
    }
}
