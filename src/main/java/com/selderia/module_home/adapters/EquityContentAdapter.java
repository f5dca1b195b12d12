/*
 * Lists membership perk items in either a grid or a horizontal list layout, and reports the tapped
 * item to a listener. Each row shows an icon and titles, a lock mask and spacers placed by
 * position. The mask depends on a price-selection flag held by the adapter plus global membership
 * state in C. setVipPriceSelected, refreshData and refreshRedbook each store new values and redraw
 * every row.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiMemberJoinEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.constant.C;

import java.util.List;

public class EquityContentAdapter extends RecyclerView.Adapter<EquityContentAdapter.ViewHolder>{
    public static interface OnChoiceListener {
        void choiceItem(ApiMemberJoinEntity.MemberItemsBean selectItem);
    }

    /**
     * The layout is chosen only when holders are created, so this value must be set in the
     * constructor.
     */
    boolean isGrid;
    boolean isEnableRedbook = true;
    /**
     * When true, all masks are hidden no matter the user's membership.
     */
    boolean isVipPriceSelected = false;
    List<ApiMemberJoinEntity.MemberItemsBean> arrayList;
    private OnChoiceListener mListener;


    public EquityContentAdapter(List<ApiMemberJoinEntity.MemberItemsBean> arrayList, boolean isGrid, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.isGrid = isGrid;
        this.mListener = listener;
    }

    public void setVipPriceSelected(boolean isVipPriceSelected) {
        this.isVipPriceSelected = isVipPriceSelected;
        notifyDataSetChanged();
    }

    /**
     * The new list must not be null, because getItemCount reads its size right away.
     */
    public void refreshData(List<ApiMemberJoinEntity.MemberItemsBean> arrayList, boolean isEnableRedbook) {
        this.arrayList = arrayList;
        this.isEnableRedbook = isEnableRedbook;
        notifyDataSetChanged();
    }

    public void refreshRedbook(boolean isEnableRedbook) {
        this.isEnableRedbook = isEnableRedbook;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(isGrid ? R.layout.layout_item_equity_grid : R.layout.layout_item_equity, parent, false);
        ViewHolder holder = new ViewHolder(view);

        //每一项点击事件
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The position is read at click time and range-checked, since it is -1 while the
                // holder is not bound to a position.
                if (position >= 0 && position < arrayList.size()) {
                    ApiMemberJoinEntity.MemberItemsBean selectItem = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(selectItem);
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApiMemberJoinEntity.MemberItemsBean Item = arrayList.get(position);

        holder.showContent(Item);
        holder.showLock(isVipPriceSelected, Item);
        // Spacers are placed by position in list mode. With 3 items, item 0 gets left and middle,
        // item 1 gets middle only, and item 2 gets right only; a single item gets left and right
        // but no middle.
        holder.showSpacing(isGrid, position == 0, position == arrayList.size() - 1);

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ImageView ivLogo;
        TextView tvTitle;
        TextView tvSubTitle;

        View viewSpacingLeft;
        View viewSpacingMid;
        View viewSpacingRight;
        ConstraintLayout clFrameMask;


        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            ivLogo = view.findViewById(R.id.ivLogo);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);

            viewSpacingLeft = view.findViewById(R.id.viewSpacingLeft);
            viewSpacingMid = view.findViewById(R.id.viewSpacingMid);
            viewSpacingRight = view.findViewById(R.id.viewSpacingRight);
            clFrameMask = view.findViewById(R.id.clFrameMask);
        }

        public void showContent(ApiMemberJoinEntity.MemberItemsBean item) {
            if (item == null) return;

            //content
            if (!StringUtils.isEmpty(item.getIcon())) GlideUtil.getInstance().loadImage(ivLogo, item.getIcon());

            tvTitle.setText(item.getTitle());
            tvSubTitle.setText(item.getSecond_title());
        }

        public void showSpacing(boolean isGrid, boolean isFirst, boolean islast) {
            // Grid cells always get only the middle spacer, whatever their position.
            if (isGrid) {
                viewSpacingLeft.setVisibility(View.GONE);
                viewSpacingRight.setVisibility(View.GONE);
                viewSpacingMid.setVisibility(View.VISIBLE);
            } else {
                viewSpacingLeft.setVisibility(isFirst ? View.VISIBLE : View.GONE);
                viewSpacingRight.setVisibility(islast ? View.VISIBLE : View.GONE);
                viewSpacingMid.setVisibility(islast ? View.GONE : View.VISIBLE);
            }
        }

        public void showLock(boolean isVipPriceSelected, ApiMemberJoinEntity.MemberItemsBean item) {
            if (item == null) return;

            //lock
            if (item.getType() == 0) {
                clFrameMask.setVisibility(View.GONE);
            } else {
                if (isVipPriceSelected || C.isYixiVipMember() || C.myVipGiftCouponNumber > 0) {
                    clFrameMask.setVisibility(View.GONE);
                } else {
                    clFrameMask.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
