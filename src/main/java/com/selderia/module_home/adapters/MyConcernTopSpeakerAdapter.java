/*
 * Lists recommended speakers to follow. Each row shows a cover, a name, an auth-info line, a badge
 * for one account type and a follow button styled by the item's follow_type. A row tap and a
 * follow-button tap both resolve the holder's current adapter position to its item. Each then
 * passes that item, not the index, to OnChoiceListener. The adapter never changes follow state
 * itself, so a new button label appears only after the caller updates the item and calls
 * resetContent or another notify method.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.jalromex.module_base.base_api.res_data.ApiSquareConcernEntity;
import com.jalromex.module_base.base_util.GlideUtil;

import java.util.List;

public class MyConcernTopSpeakerAdapter extends RecyclerView.Adapter<MyConcernTopSpeakerAdapter.ViewHolder> {

    private static String TAG = "yixiAndroid:MyConcernTopSpeakerAdapter:";
    private List<ApiSquareConcernEntity.RecommendFollowItemsDTO> arrayList;
    private OnChoiceListener mListener;

    /**
     * The list is kept by reference, and the listener may be null; each click handler checks it
     * before calling.
     */
    public MyConcernTopSpeakerAdapter(List<ApiSquareConcernEntity.RecommendFollowItemsDTO> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Replaces the list and redraws every row. This also moves the bottom spacer when the list
     * length changes.
     */
    public void resetContent(List<ApiSquareConcernEntity.RecommendFollowItemsDTO> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyConcernTopSpeakerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_myconcern_speaker1, parent, false);
        MyConcernTopSpeakerAdapter.ViewHolder holdVar = new MyConcernTopSpeakerAdapter.ViewHolder(view);

        //整体事件
        holdVar.llFrameSpeaker.setOnClickListener(v -> {
            // A NO_POSITION result (-1) during a pending update fails the range check, so stale
            // taps are dropped.
            int nPosition = holdVar.getAdapterPosition();
            if (nPosition >= 0 && nPosition < arrayList.size()) {
                ApiSquareConcernEntity.RecommendFollowItemsDTO itemEntity = arrayList.get(nPosition);

                if (mListener != null) {
                    mListener.choiceItem(itemEntity);
                }
            }
        });
        //点击添加关注
        holdVar.tvAddLike.setOnClickListener(v -> {
            // Resolves the item the same way as the row tap but calls addLike. The button's look
            // does not change here.
            int nPosition = holdVar.getAdapterPosition();
            if (nPosition >= 0 && nPosition < arrayList.size()) {
                ApiSquareConcernEntity.RecommendFollowItemsDTO itemEntity = arrayList.get(nPosition);

                if (mListener != null) {
                    mListener.addLike(itemEntity);
                }
            }
        });

        return holdVar;
    }

    @Override
    public void onBindViewHolder(@NonNull MyConcernTopSpeakerAdapter.ViewHolder holder, int position) {
        ApiSquareConcernEntity.RecommendFollowItemsDTO itemEntity = arrayList.get(position);
        // A null entry returns before initSpeaker, so the row's views are left as they were.
        if (itemEntity == null) {
            return;
        }
        holder.initSpeaker(itemEntity);
        // Only the last row shows the bottom spacer. With five items, position 4 shows it and
        // positions 0 to 3 hide it.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        ApiSquareConcernEntity.RecommendFollowItemsDTO itemEntity;
        LinearLayout llFrameSpeaker;
        ImageView ivSpeak;
        TextView tvSpeakerTitle;
        TextView tvSpeakerSubTitle;
        ImageView ivHeaderV;
        TextView tvAddLike;
        View viewSpacingBottom;

        public ViewHolder(View view) {
            super(view);

            this.view = view;
            llFrameSpeaker = view.findViewById(R.id.llFrameSpeaker);

            ivSpeak = this.view.findViewById(R.id.ivSpeak);
            tvSpeakerTitle = this.view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerSubTitle = this.view.findViewById(R.id.tvSpeakerSubTitle);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            tvAddLike = this.view.findViewById(R.id.tvAddLike);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
        }

        public void initSpeaker(ApiSquareConcernEntity.RecommendFollowItemsDTO itemEntity) {
            // A non-blank cover is loaded as a circle. Otherwise a bundled header icon is shown,
            // so recycled rows never keep another speaker's picture.
            if (!StringUtils.isSpace(itemEntity.getCover())) {
                GlideUtil.getInstance().loadCircleImage(ivSpeak, itemEntity.getCover());
            } else {
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            tvSpeakerTitle.setText(itemEntity.getName());
            tvSpeakerSubTitle.setText(itemEntity.getAuth_info());
            // The badge appears only when accountType is 3. INVISIBLE rather than GONE keeps its
            // space, so the row layout does not shift between speakers.
            ivHeaderV.setVisibility(itemEntity.getAccountType() == 3 ? View.VISIBLE : View.INVISIBLE);

            //0:不显示 1:已关注 2:未关注 3:相互关注
            if (itemEntity.getFollow_type() == 0) {
                tvAddLike.setVisibility(View.GONE);
            } else if (itemEntity.getFollow_type() == 2) {
                // The not-followed state is the only one using the accent text colour and the
                // shape_rect_red_15 background.
                tvAddLike.setVisibility(View.VISIBLE);
                tvAddLike.setText("+关注");
                tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvAddLike.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_red_15));
            } else if (itemEntity.getFollow_type() == 1) {
                tvAddLike.setVisibility(View.VISIBLE);
                // The followed and mutual states share grey text and the same background and
                // differ only in the label.
                tvAddLike.setText("已关注");
                tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvAddLike.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_red_noline));
            } else if (itemEntity.getFollow_type() == 3) {
                tvAddLike.setVisibility(View.VISIBLE);
                tvAddLike.setText("已互关");
                tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                tvAddLike.setBackground(view.getResources().getDrawable(R.drawable.shape_rect_red_noline));
            }
        }
    }


    //选择事件的监听
    public interface OnChoiceListener {
        /**
         * Receives the tapped row's item.
         */
        void choiceItem(ApiSquareConcernEntity.RecommendFollowItemsDTO item);

        /**
         * Receives the item whose follow button was tapped; the listener decides what follow
         * action to take.
         */
        void addLike(ApiSquareConcernEntity.RecommendFollowItemsDTO item);
    }
}
