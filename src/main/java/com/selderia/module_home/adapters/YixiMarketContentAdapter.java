/*
 * Binds market content rows to a RecyclerView, where each row holds a goods list and an optional
 * speaker. Rows with more than one goods entry use a multi layout that hosts a horizontal
 * YixiMarketProductMultiAdapter list; rows with zero or one entry use a single layout built from
 * the first entry. getItemViewType and onBindViewHolder both split on the goods count, so the two
 * tests must stay in step. Each newly created row view measures itself once before its first draw
 * and stores its size in fields shared by the whole adapter. getItemHeight then adds up those
 * stored heights over earlier rows.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiAppUtils;
import com.jalromex.module_base.base_api.res_data.ApiMarketHomeEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerBeanEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;

import java.util.List;

public class YixiMarketContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ApiMarketHomeEntity.ProductDTO.ContentDTO> arrayList;
    private int selected = 0;
    private Context context;
    private OnChoiceItemListener mChoiceItemListener;

    /**
     * Single-layout rows call this with their first goods entry when the cover or content area is
     * tapped; multi-layout rows never call it.
     */
    public interface OnChoiceItemListener {
        public abstract void choiceItem(ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO contentDTO);
    }

    public YixiMarketContentAdapter(Context context, List<ApiMarketHomeEntity.ProductDTO.ContentDTO> arrayList, OnChoiceItemListener itemListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.mChoiceItemListener = itemListener;
    }

    /**
     * Context and listener stay null here, so taps on a single row's cover or content do nothing,
     * while speaker taps still navigate.
     */
    public YixiMarketContentAdapter(List<ApiMarketHomeEntity.ProductDTO.ContentDTO> arrayList) {
        this.arrayList = arrayList;
    }

    private static final int VIEW_TYPE_ITEM_SINGLE = 0;
    private static final int VIEW_TYPE_ITEM_MULTI = 1;

    /**
     * Splits on goods count alone: 3 entries give VIEW_TYPE_ITEM_MULTI, while 1 or 0 entries give
     * VIEW_TYPE_ITEM_SINGLE.
     */
    @Override
    public int getItemViewType(int position) {
        if (arrayList.get(position).getGoods().size() > 1) {
            return VIEW_TYPE_ITEM_MULTI;
        }
        return VIEW_TYPE_ITEM_SINGLE;
    }

    /**
     * Replaces the list reference and rebinds every row; the measured heights from earlier rows
     * are kept.
     */
    public void refreshContent(List<ApiMarketHomeEntity.ProductDTO.ContentDTO> arrayList) {
        this.arrayList = arrayList;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM_SINGLE) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_marketproduct_single_item, viewGroup, false);
            ViewHolderSingle viewHolder = new ViewHolderSingle(view);
            holder = viewHolder;

            // A tap on the speaker strip opens that row's speaker products, using the speaker
            // object as it is stored in the row.
            viewHolder.llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time because the holder is reused for
                    // other rows. A position of -1, given while the row is being laid out or
                    // removed, or one past the end of a list swapped by refreshContent, is
                    // dropped.
                    int i = viewHolder.getAdapterPosition();
                    if (i < 0 || i >= arrayList.size())
                        return;

                    ApiMarketHomeEntity.ProductDTO.ContentDTO channelEntity = arrayList.get(i);
                    YixiAppUtils.getInstance().gotoSpeakerProduct(channelEntity.getSpeaker());
                }
            });
            // The cover and the content area both hand the first goods entry to the listener, and
            // do nothing when the row has no goods.
            viewHolder.ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = viewHolder.getAdapterPosition();
                    if (i < 0 || i >= arrayList.size())
                        return;

                    ApiMarketHomeEntity.ProductDTO.ContentDTO channelEntity = arrayList.get(i);
                    if (mChoiceItemListener != null && !channelEntity.getGoods().isEmpty()) {
                        mChoiceItemListener.choiceItem(channelEntity.getGoods().get(0));
                    }
                }
            });
            viewHolder.llFrameContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = viewHolder.getAdapterPosition();
                    if (i < 0 || i >= arrayList.size())
                        return;

                    ApiMarketHomeEntity.ProductDTO.ContentDTO channelEntity = arrayList.get(i);
                    if (mChoiceItemListener != null && !channelEntity.getGoods().isEmpty()) {
                        mChoiceItemListener.choiceItem(channelEntity.getGoods().get(0));
                    }
                }
            });
            // Records the single layout's height the first time this view is about to draw. Every
            // new single view overwrites the shared value, so the last one measured wins.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes it run once per created view rather than
                    // on every frame.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = view.getHeight();
                    //获取view的高度进行相关计算
                    if (height > 0) {
                        itemHeightSingle = height;
                    }
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
        } else if (viewType == VIEW_TYPE_ITEM_MULTI) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_marketproduct_multi_item, viewGroup, false);
            ViewHolderMulti viewHolder = new ViewHolderMulti(view);
            holder = viewHolder;

            viewHolder.llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = viewHolder.getAdapterPosition();
                    if (i < 0 || i >= arrayList.size())
                        return;

                    ApiMarketHomeEntity.ProductDTO.ContentDTO channelEntity = arrayList.get(i);
                    YixiAppUtils.getInstance().gotoSpeakerProduct(channelEntity.getSpeaker());
                }
            });
            // Unlike the single layout, a tap on the card also opens the speaker's products; goods
            // inside the card are handled by the nested adapter.
            viewHolder.llFrameCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = viewHolder.getAdapterPosition();
                    if (i < 0 || i >= arrayList.size())
                        return;

                    ApiMarketHomeEntity.ProductDTO.ContentDTO channelEntity = arrayList.get(i);
                    YixiAppUtils.getInstance().gotoSpeakerProduct(channelEntity.getSpeaker());
                }
            });

            // Besides the multi height, this also records the row width from the same first
            // pre-draw pass.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int height = view.getHeight();
                    //获取view的高度进行相关计算
                    if (height > 0) {
                        itemHeightMulti = height;
                    }
                    int width = view.getWidth();
                    if (width > 0) {
                        itemWidth = width;
                    }
                    return true;
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApiMarketHomeEntity.ProductDTO.ContentDTO itemEntity = arrayList.get(position);
        // The type check and the goods-count check must agree with getItemViewType. A row with no
        // goods gets a single holder and is bound to it like a row with one entry.
        if (holder instanceof ViewHolderSingle && itemEntity.getGoods().size() <= 1) {
            ViewHolderSingle viewHolder = (ViewHolderSingle) holder;
            viewHolder.showData(itemEntity, position);
        } else if (holder instanceof ViewHolderMulti && itemEntity.getGoods().size() > 1){
            ViewHolderMulti viewHolder = (ViewHolderMulti) holder;
            viewHolder.showData(itemEntity, position);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Shared by every holder of this adapter and 0 until a view of that type has been measured, so
     * getItemHeight reports 0 for those rows until then.
     */
    private int itemHeightSingle = 0, itemHeightMulti = 0, itemWidth = 0;

    /**
     * Adds the stored height of each row before pos. With isLeft it adds only odd indices: pos 4
     * with isLeft adds rows 1 and 3, and without it adds rows 0 to 3. A pos of 0, a negative pos
     * or one at or past the list size returns 0.
     */
    public int getItemHeight(int pos, boolean isLeft) {
        int nHeight = 0;
        if (pos > 0 && pos < arrayList.size()) {
            for (int i = 0; i < pos; i++) {
                if (isLeft && i % 2 == 0) {
                    continue;
                }

                ApiMarketHomeEntity.ProductDTO.ContentDTO bean = arrayList.get(i);
                // The height is chosen by the same more-than-one-goods test as getItemViewType, so
                // it matches the layout each row actually uses.
                nHeight += bean.getGoods().size() > 1 ? itemHeightMulti : itemHeightSingle;
            }
        }

        return nHeight;
    }

    /**
     * Shows the first goods entry's name, description and cover, plus a speaker strip.
     */
    public static class ViewHolderSingle extends RecyclerView.ViewHolder {
        ApiMarketHomeEntity.ProductDTO.ContentDTO itemEntity;
        View view;
        ImageView ivCover;
        int nIndex, itemHeight;
        TextView tvTitle, tvSubTitle, tvSpeakerTitle, tvSpeakerIndex, tvSpeakerSubTitle;
        LinearLayoutCompat llFrameContent;
        LinearLayout llFrameSpeaker;
        ImageView ivSpeak, ivHeaderV;

        public ViewHolderSingle(View view) {
            super(view);
            this.view = view;
            ivCover = this.view.findViewById(R.id.ivCover);
            tvTitle = this.view.findViewById(R.id.tvTitle);

            llFrameContent = this.view.findViewById(R.id.llFrameContent);
            llFrameSpeaker = this.view.findViewById(R.id.llFrameSpeaker);
            ivSpeak = this.view.findViewById(R.id.ivSpeak);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvSpeakerTitle = this.view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerIndex = this.view.findViewById(R.id.tvSpeakerIndex);
            tvSpeakerSubTitle = this.view.findViewById(R.id.tvSpeakerSubTitle);
        }

        public void showData(ApiMarketHomeEntity.ProductDTO.ContentDTO itemEntity, int nIndex) {
            this.itemEntity = itemEntity;
            this.nIndex = nIndex;

            // A row with no goods clears the title, subtitle and cover, so a recycled holder shows
            // nothing from its previous row.
            if (itemEntity.getGoods().size() > 0) {
                ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO goodsDTO = itemEntity.getGoods().get(0);
                tvTitle.setText(goodsDTO.getName());
                tvSubTitle.setText(goodsDTO.getDescription());

                // If the image is null, the cover is cleared.
                if (goodsDTO.getImg() != null) {
                    // Covers are drawn with rounded corners of 3 dp.
                    GlideUtil.getInstance().loadRoundImage(ivCover, goodsDTO.getImg(), SizeUtils.dp2px(3.0f));
                } else {
                    ivCover.setImageDrawable(null);
                }
            } else {
                tvTitle.setText("");
                tvSubTitle.setText("");
                ivCover.setImageDrawable(null);
            }

            // The strip is shown only when both the speaker and its avatar are present. The inner
            // avatar check that follows therefore always passes.
            if (itemEntity.getSpeaker() != null && itemEntity.getSpeaker().getAvatar() != null) {
                llFrameSpeaker.setVisibility(View.VISIBLE);

                SpeakerBeanEntity speakerBean = itemEntity.getSpeaker();
                if (speakerBean.getAvatar() != null) {
                    GlideUtil.getInstance().loadRoundImage(ivSpeak, speakerBean.getAvatar(), SizeUtils.dp2px(52));
                    // ivHeaderV is visible only for account type 3 and hidden for every other
                    // type.
                    if (speakerBean.getAccountType() == 3) {
                        ivHeaderV.setVisibility(View.VISIBLE);
                    } else {
                        ivHeaderV.setVisibility(View.GONE);
                    }
                }
                tvSpeakerTitle.setText(speakerBean.getName());
                tvSpeakerIndex.setText("讲者 No." + speakerBean.getRank());
                tvSpeakerSubTitle.setText(speakerBean.getIntro());
            } else {
                // INVISIBLE rather than GONE, so the row keeps its height whether or not it has a
                // speaker.
                llFrameSpeaker.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows a nested horizontal list of goods plus a speaker strip.
     */
    public static class ViewHolderMulti extends RecyclerView.ViewHolder {
        ApiMarketHomeEntity.ProductDTO.ContentDTO itemEntity;
        View view;
        ImageView ivCover;
        int nIndex, itemHeight;
        TextView tvSpeakerTitle, tvSpeakerIndex, tvSpeakerSubTitle;
        ImageView ivSpeak, ivHeaderV;
        RecyclerView rvContent;
        LinearLayoutCompat llFrameCard;
        LinearLayout llFrameSpeaker;

        public ViewHolderMulti(View view) {
            super(view);
            this.view = view;
            ivCover = this.view.findViewById(R.id.ivCover);
            tvSpeakerTitle = this.view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerIndex = this.view.findViewById(R.id.tvSpeakerIndex);
            tvSpeakerSubTitle = this.view.findViewById(R.id.tvSpeakerSubTitle);
            ivSpeak = this.view.findViewById(R.id.ivSpeak);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            rvContent = this.view.findViewById(R.id.rvContent);
            llFrameCard = this.view.findViewById(R.id.llFrameCard);
            llFrameSpeaker = this.view.findViewById(R.id.llFrameSpeaker);
        }

        public void showData(ApiMarketHomeEntity.ProductDTO.ContentDTO itemEntity, int nIndex) {
            this.itemEntity = itemEntity;
            this.nIndex = nIndex;

            // A new inner adapter and layout manager are built on every bind, so a recycled holder
            // always shows the current row's goods.
            if (itemEntity.getGoods().size() > 1) {
                ApiMarketHomeEntity.ProductDTO.ContentDTO.GoodsDTO goodsDTO = itemEntity.getGoods().get(0);

                // The space given to the nested list is the phone width less 89 dp, halved on a
                // tablet in landscape.
                int parentWidth = Config.nPhoneWidth - SizeUtils.dp2px(89);
                if (C.isPadLandscape(view.getContext())) {
                    parentWidth = parentWidth / 2;
                }
                // Taps inside the nested list open the product page by goods id directly, not
                // through this adapter's listener.
                YixiMarketProductMultiAdapter multiAdapter = new YixiMarketProductMultiAdapter(view.getContext(), itemEntity.getGoods(), parentWidth, (goods) -> {
                    RouterUtil.launchMarketProductInfo(false, goods.getId());
                });
                rvContent.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
                rvContent.setAdapter(multiAdapter);
            }

            // As in the single layout, a row without a speaker keeps the strip's space but hides it.
            SpeakerBeanEntity speakerBean = itemEntity.getSpeaker();
            if (speakerBean == null) {
                llFrameSpeaker.setVisibility(View.INVISIBLE);
                return;
            }
            llFrameSpeaker.setVisibility(View.VISIBLE);
            // With a null avatar, ivSpeak and ivHeaderV are left as the last bind set them; only
            // the text fields are updated.
            if (speakerBean.getAvatar() != null) {
                GlideUtil.getInstance().loadRoundImage(ivSpeak, speakerBean.getAvatar(), SizeUtils.dp2px(52));
                if (speakerBean.getAccountType() == 3) {
                    ivHeaderV.setVisibility(View.VISIBLE);
                } else {
                    ivHeaderV.setVisibility(View.GONE);
                }
            }
            tvSpeakerTitle.setText(speakerBean.getName());
            tvSpeakerIndex.setText("讲者 No." + speakerBean.getRank());
            tvSpeakerSubTitle.setText(speakerBean.getIntro());
        }
    }
}
