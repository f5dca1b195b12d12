/*
 * Lists speakers for a scene, one per SceneSpeakerItemEntity. Each row shows a title, a
 * description and quotations rendered from HTML, and a rounded avatar or a placeholder. A divider
 * line separates rows and is hidden after the last one. The list is private and is set only
 * through the constructor, so no method in this class replaces it.
 */
package com.selderia.module_home.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.SceneSpeakerItemEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class SceneSiteSpeakerAdapter extends RecyclerView.Adapter<SceneSiteSpeakerAdapter.ViewHolder> {

    /**
     * Kept as the caller's reference, so edits to the caller's list appear only after the caller
     * triggers a notify.
     */
    private List<SceneSpeakerItemEntity> arrayList;

    public SceneSiteSpeakerAdapter(List<SceneSpeakerItemEntity> arrayList){ this.arrayList = arrayList; }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_site_speaker,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is set on the whole item view once per holder and finds the entity from the
        // position at click time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Skips the -1 position that getAdapterPosition returns while a layout is pending,
                // and any position past the end of the list.
                if ((position < 0) || (position >= arrayList.size())) { return; }

                SceneSpeakerItemEntity entity = arrayList.get(position);
            }
        });

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Only defers to the superclass, so nothing is cleared per holder on detach.
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SceneSpeakerItemEntity entity = arrayList.get(position);

        holder.tvTitle.setText(entity.getTitle());
        // Html.fromHtml turns markup in the description and quotations into styled text, so a tag
        // such as <b> shows as bold rather than as literal text.
        holder.tvDescribe.setText(Html.fromHtml(entity.getDescription()));
        holder.tvQuotations.setText(Html.fromHtml(entity.getQuotations()));
        holder.setAvatar(entity.getAvatar());

        // With four speakers, positions 0 to 2 show the divider and position 3 hides it. The value
        // is set on every bind because holders are reused.
        holder.viewLine.setVisibility((position == (arrayList.size() - 1)) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;

        View viewLine;
        ImageView ivSpeak;
        TextView tvTitle;
        TextView tvDescribe;
        TextView tvQuotations;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;

            viewLine = (View) view.findViewById(R.id.viewLine);
            ivSpeak = (ImageView) view.findViewById(R.id.ivSpeak);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvDescribe = (TextView) view.findViewById(R.id.tvDescribe);
            tvQuotations = (TextView) view.findViewById(R.id.tvQuotations);
        }

        /**
         * A blank or whitespace-only avatar shows the bundled placeholder so a reused row doesn't
         * keep another speaker's photo. Otherwise the avatar loads with 4dp rounded corners.
         */
        public void setAvatar(String avatar){
            if (StringUtils.isSpace(avatar)){
                ivSpeak.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }else{
                GlideUtil.getInstance().loadRoundImage(ivSpeak, avatar, SizeUtils.dp2px(4));
            }
        }
    }
}
