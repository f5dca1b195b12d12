/*
 * Shows category entries as buttons with a title and a remotely loaded icon, and tracks one
 * current position that starts at 0. A tap or a matching choiceType call reports the title to the
 * listener and moves the current position. setCurrentIndex moves it and redraws. Each holder
 * remembers its pending Glide target, so a rebind cancels the previous load and an icon that
 * arrives late is dropped instead of shown on a recycled row. Config.isLargeWidth picks the item
 * layout and the size of the shadow background.
 */
package com.selderia.module_home.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.CategoryEntity;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.Config;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.ViewHolder> {

    private List<CategoryEntity> arrayList;
    private OnChoiceListener mListener;

    /**
     * Index of the current entry. It starts at 0, so the first entry counts as current before any
     * choice.
     */
    private int nCurrentIndex;

    public SearchCategoryAdapter(List<CategoryEntity> arrayList, OnChoiceListener mListener){
        this.arrayList = arrayList;
        this.mListener = mListener;

        nCurrentIndex = 0;
    }

    public void setCurrentIndex(int index){
        nCurrentIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Finds the first entry whose title equals the given one, reports it to the listener and makes
     * it current. Returns false for a blank title or when nothing matches. Example: titles [X, Y]
     * with "Y" give index 1 and true. Only the stored index changes here.
     */
    public boolean choiceType(String title){
        if(StringUtils.isSpace(title)) return false;

        boolean result = false;
        for(int i=0; i<arrayList.size(); i++){
            // Calling equals on the argument means a null entry title does not throw, and
            // duplicate titles resolve to the first one.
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
        // The check runs each time a holder is created, so a holder's layout follows the value
        // Config.isLargeWidth has at that moment.
        View view = LayoutInflater.from(parent.getContext()).inflate(Config.isLargeWidth() ? R.layout.layout_search_category_item_large : R.layout.layout_search_category_item, parent, false);

        final ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // Holders that are stale or not yet bound report a position outside the list and
                // are ignored.
                if(position < 0 || position >= arrayList.size()) return;
                CategoryEntity entity = arrayList.get(position);
                if(mListener != null){
                    mListener.choiceItem(entity.getTitle());
                }
                // Only the stored index changes on a tap, and it takes effect in drawing at the
                // next bind.
                nCurrentIndex = position;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CategoryEntity entity = arrayList.get(position);
        holder.setText(entity.getTitle(), position == nCurrentIndex);
        holder.setImageView(entity.getIconUrl(), position == nCurrentIndex);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivLogo;

        View viewSpacingStart;
        View viewSpacingEnd;

        LinearLayout llFrameBtn;

        View view;

        /**
         * The icon request still pending for this holder, or null when none is outstanding.
         */
        private SimpleTarget<Drawable> logoTarget;

        public ViewHolder(View view) {
            super(view);
            this.view = view;

            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);
            llFrameBtn = this.view.findViewById(R.id.llFrameBtn);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTitle = this.view.findViewById(R.id.tvTitle);
        }

        public void setImageView(final String url, final boolean isCurrent){
            // Clearing the earlier target cancels its request, so an older icon cannot replace
            // this bind's result.
            if(logoTarget != null){
                Glide.with(ivLogo.getContext()).clear(logoTarget);
                logoTarget = null;
            }
            // A blank URL shows a bundled placeholder and returns early, before the load and the
            // frame background are set.
            if(StringUtils.isSpace(url)){
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }

            // The frame background is a shadow image, tinted with blackEE, whose size matches the
            // layout picked in onCreateViewHolder.
            Drawable drawable = view.getResources().getDrawable(Config.isLargeWidth() ? R.mipmap.image_rect_shadow_large : R.mipmap.image_rect_shadow);
            DrawableCompat.setTint(drawable, view.getResources().getColor(com.jalromex.module_base.R.color.blackEE));
            llFrameBtn.setBackground(drawable);

            // The load is posted through ThreadUtils.runOnUiThread; the target is remembered so a
            // rebind clears it and a late result cannot land on another item.
            final SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The identity check drops a result whose target has since been replaced or
                    // cleared by a later bind.
                    if(logoTarget != this) return;
                    Drawable wrapDrawable = DrawableCompat.wrap(resource);
                    // Each loaded icon is wrapped and tinted with the text_color33 color list, so
                    // all icons take the same tint.
                    DrawableCompat.setTintList(wrapDrawable, view.getResources().getColorStateList(com.jalromex.module_base.R.color.text_color33));

                    ivLogo.setImageDrawable(wrapDrawable);
                }
            };
            logoTarget = target;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If a rebind replaced logoTarget between posting and running, the outdated
                    // load is never started.
                    if(logoTarget != target) return;
                    Glide.with(ivLogo.getContext())
                            .load(url)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(target);
                }
            });
        }

        public void setText(String text, boolean isCurrent){
            // A blank title leaves whatever text the recycled view showed before.
            if(StringUtils.isSpace(text)) return;
            if(view == null) return;
            tvTitle.setText(text);
        }
    }

    public interface OnChoiceListener{
        void choiceItem(String text);
    }
}
