/*
 * Shows product cards with a cover, tag, title, current price and struck-through original price,
 * and passes the tapped item to an OnChoiceListener. The card width is fixed when a holder is
 * created, from the screen width, the pad-landscape check and the current item count. When there
 * is more than one card, each one is narrowed so part of the next card shows. Binding fills the
 * ViewHolder setters and sets spacer visibility by position. resetContent swaps the list reference
 * and redraws everything.
 */
package com.selderia.module_home.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.List;

/**
 * @DESC: 周边商品-内容实现
 */
public class YixiProductIntroAdapter extends RecyclerView.Adapter<YixiProductIntroAdapter.ViewHolder> {

    public interface OnChoiceListener {
        void choiceItem(SpeakerPeripheryItemBean item);
    }

    private List<SpeakerPeripheryItemBean> arrayList; //数据列表
    /**
     * Called only from the card frame's click handler; it may be null, and taps are then ignored.
     */
    private YixiProductIntroAdapter.OnChoiceListener mListener;

    public YixiProductIntroAdapter(List<SpeakerPeripheryItemBean> arrayList, YixiProductIntroAdapter.OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Holders that already exist keep the width computed from the old item count, because width is
     * set only in onCreateViewHolder.
     */
    public void resetContent(List<SpeakerPeripheryItemBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public YixiProductIntroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_yixiproduct2, parent, false);
        final YixiProductIntroAdapter.ViewHolder holder = new YixiProductIntroAdapter.ViewHolder(view);
        // These are non-null because inflate was given the parent with attachToRoot false, so the
        // inflater created parent-typed layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //屏幕宽度
        int widthSize = SizeUtils.getPhoneWidthPixels(view.getContext());
        // On a landscape pad a card takes two thirds of the screen; otherwise it takes the full
        // width. Either way it is narrowed when several cards share the row.
        if (C.isPadLandscape(view.getContext())) {
            // Multiplying before dividing keeps precision: a 2000px width gives 4000 / 3 = 1333px,
            // where 2000 / 3 * 2 would give 1332px.
            layoutParams.width = widthSize * 2 / 3;
            // With more than one item, 160dp is taken off so the next card peeks in; a single card
            // keeps the full two thirds.
            if (arrayList.size() > 1) {
                layoutParams.width = layoutParams.width - SizeUtils.dp2px(160);
            }
            view.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = widthSize;
            // On a phone at density 3, 50dp is 150px, so a 1080px screen gives 930px cards when
            // there are several, and 1080px for a single card.
            if (arrayList.size() > 1) {
                layoutParams.width = layoutParams.width - SizeUtils.dp2px(50);
            }
            view.setLayoutParams(layoutParams);
        }

        // The frame listener is set once per holder and looks up the item when tapped; the bounds
        // check drops taps on rows being removed or made stale by resetContent.
        holder.clFrameMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SpeakerPeripheryItemBean song = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(song);
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull YixiProductIntroAdapter.ViewHolder holder, int position) {
        SpeakerPeripheryItemBean item = arrayList.get(position);
        holder.showTag(item.getTag());
        holder.setTitle(item.getName());
        holder.setPrice(item.getPriceStr());
        holder.setOriginPrice(item.getOriginPriceStr());
        holder.setImageView(item.getImg());
        // Spacers frame the row: only the first card gets the leading gap, every card but the last
        // gets a gap after it, and only the last gets the trailing gap.
        holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        /**
         * 以下9个字段为视图控件对应
         */
        View viewSpacingStart, viewSpacingMid, viewSpacingEnd;
        ConstraintLayout clFrameMini;
        UpLeftRoundImageView ivLogoMini;
        TextView tvTagMini, tvTitleMini,tvPriceMini,tvOriginPriceMini;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingEnd = view.findViewById(R.id.viewSpacingEnd);
            clFrameMini = view.findViewById(R.id.clFrameMini);
            ivLogoMini = view.findViewById(R.id.ivLogoMini);
            tvTagMini = view.findViewById(R.id.tvTagMini);
            tvTitleMini = view.findViewById(R.id.tvTitleMini);
            tvPriceMini = view.findViewById(R.id.tvPriceMini);
            tvOriginPriceMini = view.findViewById(R.id.tvOriginPriceMini);
        }

        /**
         * 封面
         *
         * @param imageYixiMediaBanner
         */
        public void setImageView(String imageYixiMediaBanner) {
            // A null or whitespace-only URL shows a placeholder from the base module; otherwise
            // Glide loads the image without a corner radius here.
            if (StringUtils.isSpace(imageYixiMediaBanner)) {
                ivLogoMini.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadImage(ivLogoMini,imageYixiMediaBanner);
            }
        }

        /**
         * 设置标题
         *
         * @param title
         */
        public void setTitle(String title) {
            tvTitleMini.setText(title);
        }

        /**
         * 设置价格
         *
         * @param price
         */
        public void setPrice(String price) {
            tvPriceMini.setText(price);
        }

        public void setOriginPrice(String originPrice) {
            // A blank original price hides the field. Otherwise it is shown again, because
            // recycled holders may have hidden it, and given its text.
            if (StringUtils.isSpace(originPrice)) {
                tvOriginPriceMini.setVisibility(View.GONE);
            } else {
                // setFlags replaces the paint's whole flag set with the strike-through flag rather
                // than adding to it; it is set on every visible bind, so recycled holders always
                // draw the line.
                tvOriginPriceMini.setVisibility(View.VISIBLE);
                tvOriginPriceMini.setText(originPrice);
                //添加中划线
                tvOriginPriceMini.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * 设置标签Tag
         *
         * @param tag
         */
        public void showTag(String tag) {
            // A blank tag hides the label, and a non-blank one shows it again, so a recycled
            // holder never keeps an earlier tag's visibility.
            if (StringUtils.isSpace(tag)) {
                tvTagMini.setVisibility(View.GONE);
            } else {
                tvTagMini.setVisibility(View.VISIBLE);
                tvTagMini.setText(tag);
            }
        }

    }
}
