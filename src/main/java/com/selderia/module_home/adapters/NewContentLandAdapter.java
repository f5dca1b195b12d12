/*
 * A variant of the content-card adapter that inflates the same card layout and also fills an
 * author line when the layout has one. Banner items are handled separately on click: a banner tap
 * goes only to the listener's choiceBannerItem and stops there. Other taps call choiceItem and
 * then open a screen chosen by the item's type, using the same type mapping as NewContentAdapter.
 * Binding sets the same first, middle and last spacers and the same member tag rule.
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

public class NewContentLandAdapter extends RecyclerView.Adapter<NewContentLandAdapter.ViewHolder> {

    private OnChoiceItemListener mChoiceItemListener;
    private List<ContentNewItemEntity> arrayList;
    public void setOnChoiceItemListenter(OnChoiceItemListener listenter){
        this.mChoiceItemListener = listenter;
    };

    /**
     * choiceBannerItem is called for items whose isBanner() is true, and choiceItem for all
     * others.
     */
    public interface OnChoiceItemListener {
        void choiceItem(int pos);
        void choiceBannerItem(int pos);
    }

    public NewContentLandAdapter(List<ContentNewItemEntity> data){
        arrayList = data;
    }

    static public class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        UpRoundImageView ivLogo;
        TextView tvTitle, tvAuthor, tvSubTitle;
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
            tvAuthor = this.view.findViewById(R.id.tvAuthor);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            clFrameCard = this.view.findViewById(R.id.clFrameCard);

        }

        /**
         * Corners are rounded to 8dp on every bind; a null or blank URL shows the placeholder
         * image instead of loading one.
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
    public NewContentLandAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_new_content, parent, false);
        NewContentLandAdapter.ViewHolder holder = new NewContentLandAdapter.ViewHolder(view);

        // On any tablet, in either orientation, the card is fixed at 300dp wide; the null check
        // skips this when the layout has no card frame.
        if(C.isPad && holder.clFrameCard != null){
            ViewGroup.LayoutParams params = holder.clFrameCard.getLayoutParams();
            params.width = SizeUtils.dp2px(300.0F);
            holder.clFrameCard.setLayoutParams(params);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {

                    ContentNewItemEntity itemEntity = arrayList.get(position);
                    // Banner items stop after the callback and never navigate, even when no
                    // listener is set.
                    if(itemEntity.isBanner()){
                        if (mChoiceItemListener != null){
                            mChoiceItemListener.choiceBannerItem(position);
                        }
                        return;
                    }
                    if (mChoiceItemListener != null){
                        mChoiceItemListener.choiceItem(position);
                    }

                    int type = itemEntity.getType();
                    // Type 17 goes to launchWanxiangHome, types 2 and 12 both launch player type
                    // 2, and any other type is passed to the player as it is.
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
    public void onBindViewHolder(NewContentLandAdapter.ViewHolder holder, int position) {
        ContentNewItemEntity entity = arrayList.get(position);

        holder.tvTitle.setText(entity.getStrTitle());
        // findViewById returns null when the layout has no author view, so this check lets binding
        // go on without it.
        if(holder.tvAuthor != null)
            holder.tvAuthor.setText(entity.getStrAuthor());
        holder.tvSubTitle.setText(entity.getStrSubTitle());

        // The start spacer shows only on position 0, the middle one on every card but the last,
        // and the end one only on the last; in a one-item list, start and end show and middle is
        // hidden.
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
