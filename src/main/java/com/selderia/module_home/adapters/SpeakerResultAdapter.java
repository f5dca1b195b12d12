/*
 * Renders search results where each SearchResultEntity shows one of two cards inside the same row
 * view: a comm card when getSearchComm is non-null, otherwise a collect card. Binding toggles the
 * two frames' visibility, so a recycled row shows only the card of its current item. A tap on
 * either card sends the item's video type and an id to the listener: video_id for comm, group_id
 * for collect. resetContent replaces the whole list and rebinds, and spacer views are switched per
 * row to add gaps at the top, between rows and at the bottom.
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
import com.selderia.module_home.bean.SearchResultEntity;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;

import java.util.List;

public class SpeakerResultAdapter extends RecyclerView.Adapter<SpeakerResultAdapter.ViewHolder> {
    private List<SearchResultEntity> arrayList;
    private OnChoiceListener mListener;

    public SpeakerResultAdapter(List<SearchResultEntity> list, OnChoiceListener listener){
        arrayList=list;
        mListener=listener;
    }

    /**
     * Replaces the list reference; later clicks and binds resolve positions against the new list.
     */
    public void resetContent(List<SearchResultEntity> listNew){
        arrayList=listNew;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once in the constructor, so binding only sets values and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        LinearLayout llEnd;
        View viewSpacingTop;
        View viewSpacingMid;
        View viewSpacingBottom;

        LinearLayout llFrameComm;
        ImageView ivComm;
        TextView tvCommTag;
        LinearLayout tvMemberTag;
        TextView tvCommTitle;
        TextView tvCommContent;

        LinearLayout llFrameCollect;
        ImageView ivCollect;
        TextView tvCollectTag;
        ImageView tvCollectMemberTag;
        TextView tvCollectTitle;
        TextView tvCollectSubTitle;
        TextView tvCollectCount;

        SearchResultEntity itemEntity;

        public ViewHolder(View view) {
            super(view);
            this.view=view;
            llEnd = view.findViewById(R.id.llEnd);
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            llFrameComm = (LinearLayout) this.view.findViewById(R.id.llFrameComm);
            ivComm = (ImageView) this.view.findViewById(R.id.ivComm);
            tvCommTag = (TextView) this.view.findViewById(R.id.tvCommTag);
            tvMemberTag = (LinearLayout) this.view.findViewById(R.id.tvMemberTag);
            tvCommTitle = (TextView) this.view.findViewById(R.id.tvCommTitle);
            tvCommContent = (TextView) this.view.findViewById(R.id.tvCommContent);

            llFrameCollect = (LinearLayout) this.view.findViewById(R.id.llFrameCollect);
            ivCollect = (ImageView) this.view.findViewById(R.id.ivCollect);
            tvCollectTag = (TextView) this.view.findViewById(R.id.tvCollectTag);
            tvCollectMemberTag = (ImageView) this.view.findViewById(R.id.tvCollectMemberTag);
            tvCollectTitle = (TextView) this.view.findViewById(R.id.tvCollectTitle);
            tvCollectSubTitle = (TextView) this.view.findViewById(R.id.tvCollectSubTitle);
            tvCollectCount = (TextView) this.view.findViewById(R.id.tvCollectCount);
        }

        /**
         * A null comm returns without changing anything; onBindViewHolder only calls this with a
         * non-null comm.
         */
        public void initComm(SearchResultEntity.SearchComm comm){
            if(comm==null){
                return;
            }
            // Both frames are set on every bind because a recycled holder may last have shown the
            // other card.
            llFrameComm.setVisibility(View.VISIBLE);
            llFrameCollect.setVisibility(View.GONE);

            // When the URL is blank, no image load is started and the picture is cleared.
            if(!StringUtils.isSpace(comm.getUrl())){
                GlideUtil.getInstance().loadRoundImage(ivComm,comm.getUrl(), SizeUtils.dp2px(4.0F));
            } else {
                ivComm.setImageDrawable(null);
            }

            tvCommTag.setText(comm.getTag());
            // member_type 2 shows the member badge; any other value hides it.
            tvMemberTag.setVisibility(comm.getMember_type()==2?View.VISIBLE:View.GONE);
            tvCommTitle.setText(comm.getTitle());
            tvCommContent.setText(comm.getContent());
        }

        /**
         * Has no null check of its own; onBindViewHolder calls it only when collect is non-null.
         */
        public void initCollect(SearchResultEntity.SearchCollect collect){
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.VISIBLE);

            // A blank URL clears the image so a recycled holder does not show a previous row's
            // picture.
            if(!StringUtils.isSpace(collect.getUrl())){
                GlideUtil.getInstance().loadRoundImage(ivCollect,collect.getUrl(),SizeUtils.dp2px(4.0F));
            } else {
                ivCollect.setImageDrawable(null);
            }

            tvCollectTag.setText(collect.getTag());
            tvCollectMemberTag.setVisibility(collect.getMember_type()==2?View.VISIBLE:View.GONE);
            tvCollectTitle.setText(collect.getTitle());
            tvCollectSubTitle.setText(collect.getSubtitle());
            tvCollectCount.setText(collect.getTotal());
        }
    }

    @NonNull
    @Override
    public SpeakerResultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_speaker_list,parent,false);
        ViewHolder holder=new ViewHolder(view);

        // Each listener is set once per holder, and the entity is looked up at click time because
        // holders are recycled.
        holder.llFrameComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                if(nPos>=0&&nPos<arrayList.size()){
                    SearchResultEntity entity=arrayList.get(nPos);
                    if(mListener!=null){
                        // This frame is visible only if the entity had a comm at bind time, and
                        // the id sent is video_id.
                        mListener.choiceItem(entity.getSearchComm().getVideo_type(),
                                entity.getSearchComm().getVideo_id());
                    }
                }
            }
        });

        holder.llFrameCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int nPos=holder.getAdapterPosition();
                if(nPos>=0&&nPos<arrayList.size()){
                    SearchResultEntity entity=arrayList.get(nPos);
                    if(mListener!=null){
                        // For collect items, group_id is sent as the id instead of a video id.
                        mListener.choiceItem(entity.getSearchCollect().getVideo_type(),
                                entity.getSearchCollect().getGroup_id());
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeakerResultAdapter.ViewHolder holder, int position) {
        SearchResultEntity itemEntity= arrayList.get(position);
        // A null entry returns before the cards and spacers are set, so the holder keeps its
        // previous content.
        if(itemEntity==null){
            return;
        }

        SearchResultEntity.SearchComm comm = itemEntity.getSearchComm();
        SearchResultEntity.SearchCollect collect = itemEntity.getSearchCollect();
        // comm takes precedence when both are present. When both are null, neither init runs and
        // the holder keeps its old card.
        if (comm != null) {
            holder.initComm(comm);
        } else if (collect != null) {
            holder.initCollect(collect);
        }

        // Example with 3 items: row 0 shows the top and middle spacers, row 1 only the middle, row
        // 2 only the bottom. A single item shows top and bottom but no middle.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingMid.setVisibility(position == arrayList.size() - 1 ? View.GONE:View.VISIBLE);
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnChoiceListener{
        void choiceItem(int mType,int id);
    }
}
