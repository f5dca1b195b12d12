/*
 * Shows a row of content cards, each with a rounded image, a title, a subtitle and an optional
 * member tag, and opens a matching screen when a card is tapped. Spacer views inside each card
 * give the first and last items their outer margins and put gaps between cards. A click first
 * reports the position to the optional listener, then picks a destination from the item's type.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.UpRoundImageView;

import java.util.List;

public class NewContentAdapter extends RecyclerView.Adapter<NewContentAdapter.ViewHolder> {

    private OnChoiceItemListener mChoiceItemListener;
    /**
     * The caller's list, held by reference; the click range check and the spacer logic both read
     * its current size.
     */
    private List<ContentNewItemEntity> arrayList;
    public void setOnChoiceItemListenter(OnChoiceItemListener listenter){
        this.mChoiceItemListener = listenter;
    };

    public interface OnChoiceItemListener {
        void choiceItem(int pos);
    }

    public NewContentAdapter(List<ContentNewItemEntity> data){
        arrayList = data;
    }

    static public class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        UpRoundImageView ivLogo;
        TextView tvTitle, tvSubTitle;
        LinearLayout tvMemberTag;
        ConstraintLayout clFrameCard;

        public ViewHolder(View view){
            super(view);
            this.view = view;
            viewSpacingStart = this.view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = this.view.findViewById(R.id.viewSpacingEnd);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            clFrameCard = this.view.findViewById(R.id.clFrameCard);
        }

        /**
         * Rounds the corners to 8dp, then shows a placeholder for a null or blank URL and loads
         * the image otherwise.
         */
        public void setImageView(String url){
            ivLogo.setRound(SizeUtils.dp2px(8.0F));
            if(StringUtils.isSpace(url)){
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }else {
                GlideUtil.getInstance().loadImage(ivLogo, url);
            }
        }
    }

    @Override
    public NewContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_content, parent, false);
        NewContentAdapter.ViewHolder holder = new NewContentAdapter.ViewHolder(view);

        // On a tablet held in portrait, the card is fixed at 300dp wide; this runs once per
        // holder, so a later rotation does not resize cards already created.
        if(C.isPad && !C.isPadLandscape(view.getContext())){
            ViewGroup.LayoutParams params = holder.clFrameCard.getLayoutParams();
            params.width = SizeUtils.dp2px(300.0F);
            holder.clFrameCard.setLayoutParams(params);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {

                    // The optional listener is told about the tap before navigation starts.
                    if (mChoiceItemListener != null){
                        mChoiceItemListener.choiceItem(position);
                    }
                    ContentNewItemEntity itemEntity = arrayList.get(position);
                    int type = itemEntity.getType();
                    // Type 17 goes to launchWanxiangHome, and types 2 and 12 both launch the
                    // player with type 2, so a type 12 item opens player type 2; any other type is
                    // passed to the player unchanged.
                    if(type == 17){
                        RouterUtil.launchWanxiangHome(itemEntity.getId());
                    } else if(type == 2 || type == 12){
                        YixiPlayerUtils.launchPlayerHome(2, itemEntity.getId());
                    } else {
                        YixiPlayerUtils.launchPlayerHome(type, itemEntity.getId());
                    }

                }
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(NewContentAdapter.ViewHolder holder, int position) {
        ContentNewItemEntity entity = arrayList.get(position);

        holder.tvTitle.setText(entity.getStrTitle());
        holder.tvSubTitle.setText(entity.getStrSubTitle());

        // The start spacer shows only on the first card, the middle one on every card but the
        // last, and the end one only on the last. With three items, position 0 shows start and
        // middle, position 1 shows middle, and position 2 shows end; a single item shows start and
        // end only.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.tvMemberTag.setVisibility(entity.getMember_type() == 2 ? View.VISIBLE : View.GONE);//2VIP显示
        holder.setImageView(entity.getImgUrl());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
