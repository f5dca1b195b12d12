/*
 * RecyclerView adapter that shows collected content rows, each bound from an ItemsBean in a list
 * it holds by reference, with text, counts, a cover image and an optional product strip.
 * onCreateViewHolder inflates a row and attaches two click listeners once per holder. Each
 * listener finds its item through the holder's adapter position at click time, so rebinding or
 * refreshContent needs no new listeners. A row click reports an event id to the optional listener
 * and then opens the player. A click on the product strip opens a mini program at the item's path.
 * refreshContent swaps the list and the album id together, and the row click reads both.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiCollectContentEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class CollectContentAdapter extends RecyclerView.Adapter<CollectContentAdapter.ViewHolder> {

    /**
     * Optional; while null, row clicks skip the event report but still open the player.
     */
    private OnChoiceItemListener mChoiceItemListener;

    public void setChoiceItemListener(OnChoiceItemListener mChoiceItemListener) {
        this.mChoiceItemListener = mChoiceItemListener;
    }

    /**
     * Must not be null, since getItemCount calls size() on it; changes the caller makes to this
     * list show only after a notify call such as the one in refreshContent.
     */
    private List<ApiCollectContentEntity.ItemsBean> arrayList;

    /**
     * Passed to the player only for items whose video type is 0; every other type gets 0.
     */
    private int album_id;//有些是可以借用需要专辑id的

    public CollectContentAdapter(List<ApiCollectContentEntity.ItemsBean> arrayList, int album_id) {
        this.arrayList = arrayList;
        this.album_id = album_id;
    }

    /**
     * Listeners read arrayList and album_id when clicked, so holders created earlier use the new
     * values right away; the full rebind then redraws every row.
     */
    public void refreshContent(List<ApiCollectContentEntity.ItemsBean> arrayList, int album_id) {
        this.arrayList = arrayList;
        this.album_id = album_id;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is negative while the holder has no position, and the upper
                // bound rejects a stale index after a shorter list comes in: a list of 3 replaced
                // by one of 2 turns position 2 into a no-op.
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;

                if (mChoiceItemListener != null) {
                    // The event is sent before the player launch, and only when a listener is set.
                    mChoiceItemListener.onUMengEvent("v_5_0_4_event_album_detail_cell_click");
                }

                ApiCollectContentEntity.ItemsBean entity = arrayList.get(position);
                // Worked case: video_type 0 with album_id 15 passes 15 as the album argument;
                // video_type 1 passes 0; the other arguments are fixed at 0, 0, false and true.
                YixiPlayerUtils.launchPlayerHome(entity.getVideo_type(), entity.getId(), 0, 0, entity.getVideo_type() == 0 ? album_id : 0
                        , false, true);
            }
        });

        holder.llFrameProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= arrayList.size()) return;

                ApiCollectContentEntity.ItemsBean entity = arrayList.get(position);
                // Nothing happens when the item has no periphery bean or StringUtils.isSpace
                // reports its path blank; the strip's visibility depends on the name instead, so a
                // visible strip with a blank path does nothing when clicked.
                if (entity.getSpeaker_periphery() != null) {
                    SpeakerPeripheryItemBean peripheryItemBean = entity.getSpeaker_periphery();
                    if (peripheryItemBean != null && !StringUtils.isSpace(peripheryItemBean.getPath())) {
                        // Uses the context of the view inflated for this holder.
                        YixiPlayerUtils.launchMiniProgram(view.getContext(), peripheryItemBean.getPath());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiCollectContentEntity.ItemsBean entity = arrayList.get(position);
        holder.tvTitle.setText(entity.getTitle());
        holder.tvSubTitle.setText(entity.getSubtitle());
        holder.tvSee.setText(entity.getTotal_play_count());
        // Concatenating with an empty string makes text, so setText does not take the number as a
        // resource id.
        holder.tvStar.setText(entity.getCollections() + "");
        holder.tvReplay.setText(entity.getComment_count() + "");
        holder.tvTag.setText(entity.getVideo_duration());
        // Both badges are set to VISIBLE or GONE on every bind, so a recycled row never keeps the
        // previous item's badge: member tag only for member_type 2, youth badge only when
        // is_yixi_children is 1.
        holder.tvMemberTag.setVisibility(entity.getMember_type() == 2 ? View.VISIBLE : View.GONE);
        holder.tvYixiYouth.setVisibility(entity.getIs_yixi_children() == 1 ? View.VISIBLE : View.GONE);
        holder.tvContent.setText(entity.getTitlelanguage());
        // Both helpers set the image and the strip in every branch, which resets whatever a
        // recycled holder last showed.
        holder.setImageView(entity.getVideo_cover());
        holder.setSpeakerPeriphery(entity.getSpeaker_periphery());
        // The leading spacer shows only on row 0; for a list of 3, rows 0 and 1 get a split line
        // and row 2 gets none.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSplitLine.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);//最后一个不要下划线
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up every subview once per inflated row so binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        View viewSpacingStart;

        View viewSplitLine;

        LinearLayout llStar;

        LinearLayout llReplay;

        RoundImageView ivLogo;

        MediumBoldTextView tvTitle;

        TextView tvSubTitle;

        TextView tvSee;

        TextView tvStar;

        TextView tvReplay;

        TextView tvTag;

        LinearLayout tvMemberTag;

        LinearLayout tvYixiYouth;

        TextView tvContent;

        LinearLayoutCompat llFrameProduct;

        TextView tvProductName;

        ApiCollectContentEntity.ItemsBean itemEntity;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSplitLine = this.view.findViewById(R.id.viewSplitLine);
            llStar = this.view.findViewById(R.id.llStar);
            llReplay = this.view.findViewById(R.id.llReplay);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvSee = this.view.findViewById(R.id.tvSee);
            tvStar = this.view.findViewById(R.id.tvStar);
            tvReplay = this.view.findViewById(R.id.tvReplay);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = this.view.findViewById(R.id.tvYixiYouth);
            tvContent = this.view.findViewById(R.id.tvContent);
            llFrameProduct = this.view.findViewById(R.id.llFrameProduct);
            tvProductName = this.view.findViewById(R.id.tvProductName);
        }

        /**
         * A blank URL gets the base module's placeholder mipmap and returns; otherwise Glide loads
         * the image with corners rounded to 4dp converted to pixels.
         */
        public void setImageView(String img) {
            if (StringUtils.isSpace(img)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, img, SizeUtils.dp2px(4));
        }

        /**
         * Hides the strip when the bean is null or its name is blank per StringUtils.isSpace;
         * otherwise shows it with the name.
         */
        public void setSpeakerPeriphery(SpeakerPeripheryItemBean bean) {
            if (bean == null || StringUtils.isSpace(bean.getName())) {
                llFrameProduct.setVisibility(View.GONE);
                return;
            }
            llFrameProduct.setVisibility(View.VISIBLE);
            tvProductName.setText(bean.getName());
        }
    }

    /**
     * Carries only analytics event ids; navigation is handled inside the adapter.
     */
    public interface OnChoiceItemListener {
        void onUMengEvent(String eventId);
    }
}
