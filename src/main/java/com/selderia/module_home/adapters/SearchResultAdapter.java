/*
 * Shows mixed search results in a RecyclerView. Each SearchResultEntity row renders as one of
 * three layouts inside a single inflated item: a content card, a collection card or a speaker
 * card. onBindViewHolder picks the layout by checking which part of the entity is set. The
 * ViewHolder init methods then show that frame, hide the other two and fill it. A tap on any frame
 * passes the whole entity back through OnChoiceListener, while the add-list icon on content cards
 * sends a request through collection_change after a login check.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.bean.SearchResultEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {


    /**
     * Backing list, held by reference from the caller and replaced only through resetContent.
     * getItemCount and the click handlers read it directly, so it must not be null.
     */
    private List<SearchResultEntity> arrayList;


    /**
     * May be null; every click handler checks it before calling.
     */
    private OnChoiceListener mListener;

    public SearchResultAdapter(List<SearchResultEntity> arrayList, OnChoiceListener listener) {
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Swaps in the new list and redraws every row. The full redraw is what moves the bottom
     * spacing to the new last row.
     */
    public void resetContent(List<SearchResultEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_search, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder, not per bind, so the row position is read at tap
        // time. getAdapterPosition returns -1 while a layout is pending, and the bounds check also
        // covers a list shortened by resetContent.
        holder.llFrameComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SearchResultEntity entity = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(entity);
                    }
                }
            }
        });
        // Same handling as the content frame. The listener always receives the whole entity and
        // can tell the kind by which part is non-null.
        holder.llFrameCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SearchResultEntity entity = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(entity);
                    }
                }
            }
        });
        // The speaker frame reports taps the same way, so all three frames share one callback.
        holder.llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SearchResultEntity entity = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(entity);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResultEntity entity = arrayList.get(position);
        if (entity == null) {
            return;
        }
        SearchResultEntity.SearchComm searchComm = entity.getSearchComm();
        SearchResultEntity.SearchCollect searchCollect = entity.getSearchCollect();
        SearchResultEntity.SearchSpeaker searchSpeaker = entity.getSearchSpeaker();
        // Priority is content, then collection, then speaker. An entity carrying both a content
        // and a collection part renders as content, and the speaker branch is taken whenever
        // neither of the first two is set.
        if (searchComm != null) {
            holder.initComm(searchComm);
        } else if (searchCollect != null) {
            holder.initCollect(searchCollect);
        }else{
            holder.initSpeaker(searchSpeaker);

        }
        // Bottom spacing appears only under the last row; with 5 items, only position 4 shows it.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        // Hidden on every bind, so a recycled holder does not carry it over.
        holder.llEnd.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds all three frames from the one layout. Each init method that runs through sets all
     * three frame visibilities, leaving exactly one shown. This matters because a holder can be
     * recycled from one kind of result to another.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        SearchResultEntity itemEntity;

        View view;

        LinearLayout llEnd;

        View viewSpacingBottom;

        // 内容
        LinearLayout llFrameComm;
        ImageView ivComm;
        TextView tvCommTag;
        LinearLayout tvMemberTag;
        LinearLayout tvYixiYouth;
        TextView tvCommTitle;
        TextView tvCommSubTitle;
        TextView tvCommContent;

        ImageView ivAddList;

        // 集合
        LinearLayout llFrameCollect;
        ImageView ivCollect;
        TextView tvCollectTag;
        ImageView tvCollectMemberTag;
        TextView tvCollectTitle;
        TextView tvCollectSubTitle;
        TextView tvCollectNickname;
        TextView tvCollectCount;

        // 讲者
        LinearLayout llFrameSpeaker;
        ImageView ivSpeak;
        TextView tvSpeakerTitle;
        TextView tvSpeakerSubTitle;
        ImageView ivHeaderV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            llEnd = view.findViewById(R.id.llEnd);
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);

            llFrameComm = view.findViewById(R.id.llFrameComm);
            ivComm = view.findViewById(R.id.ivComm);
            tvCommTag = view.findViewById(R.id.tvCommTag);
            tvMemberTag = view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = view.findViewById(R.id.tvYixiYouth);
            tvCommTitle = view.findViewById(R.id.tvCommTitle);
            tvCommSubTitle = view.findViewById(R.id.tvCommSubTitle);
            tvCommContent = view.findViewById(R.id.tvCommContent);
            ivAddList = view.findViewById(R.id.ivAddList);


            llFrameCollect = view.findViewById(R.id.llFrameCollect);
            ivCollect = view.findViewById(R.id.ivCollect);
            tvCollectTag = view.findViewById(R.id.tvCollectTag);
            tvCollectMemberTag = view.findViewById(R.id.tvCollectMemberTag);
            tvCollectTitle = view.findViewById(R.id.tvCollectTitle);
            tvCollectSubTitle = view.findViewById(R.id.tvCollectSubTitle);
            tvCollectNickname = view.findViewById(R.id.tvCollectNickname);
            tvCollectCount = view.findViewById(R.id.tvCollectCount);

            llFrameSpeaker = view.findViewById(R.id.llFrameSpeaker);
            ivSpeak = view.findViewById(R.id.ivSpeak);
            tvSpeakerTitle = view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerSubTitle = view.findViewById(R.id.tvSpeakerSubTitle);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
        }

        /**
         * Copied from the content item last bound to this holder. The add-list listener reads them
         * when it fires, so a tap acts on the item currently shown.
         */
        private int video_type;
        private int video_id;

        public void initComm(SearchResultEntity.SearchComm comm) {
            if (comm == null) {
                return;
            }
            llFrameComm.setVisibility(View.VISIBLE);
            llFrameCollect.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.GONE);
            // The member tag shows only for member_type 2, and tvYixiYouth only for
            // is_yixi_children 1; any other value hides them.
            tvMemberTag.setVisibility(comm.getMember_type() == 2 ? View.VISIBLE : View.GONE);
            tvYixiYouth.setVisibility(comm.getIs_yixi_children() == 1 ? View.VISIBLE : View.GONE);
            // An image is loaded only for a non-blank URL; otherwise ivComm is cleared.
            if (!StringUtils.isSpace(comm.getUrl())) {
                GlideUtil.getInstance()
                        .loadRoundImage(ivComm, comm.getUrl(), SizeUtils.dp2px(4));

            } else {
                ivComm.setImageDrawable(null);
            }
            tvCommTag.setText(comm.getTag());
            tvCommTitle.setText(comm.getTitle());
            tvCommSubTitle.setText(comm.getSubtitle());
            tvCommContent.setText(comm.getContent());

            video_type = comm.getVideo_type();
            video_id = comm.getVideo_id();
            // The listener is replaced on every bind. A user who is not logged in is sent to the
            // login route, and no request is made.
            ivAddList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!C.isLogin()) {

                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    // Records an analytics event before the request; operate_type 2 is passed
                    // through unchanged to collection_change.
                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_search_watch_later_click");
                    ViewHolder.this.collection_change(view.getContext(), video_id, video_type, 2);
                }
            });


        }


        public void initCollect(SearchResultEntity.SearchCollect collect) {

            // There is no null check here, unlike initComm, so the caller must pass a non-null
            // collection part.
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.VISIBLE);
            llFrameSpeaker.setVisibility(View.GONE);

            // As with content cards, clearing on a blank URL stops a recycled card from keeping
            // the previous row's cover.
            if (!StringUtils.isSpace(collect.getUrl())) {
                GlideUtil.getInstance()
                        .loadRoundImage(ivCollect, collect.getUrl(), SizeUtils.dp2px(4));
            } else {
                ivCollect.setImageDrawable(null);
            }
            tvCollectTag.setText(collect.getTag());
            // The member tag shows only for member_type 2.
            tvCollectMemberTag.setVisibility(collect.getMember_type() == 2 ?
                    View.VISIBLE : View.GONE);
            tvCollectTitle.setText(collect.getTitle());
            tvCollectSubTitle.setText(collect.getSubtitle());
            tvCollectNickname.setText(collect.getNickname());
            tvCollectCount.setText(collect.getTotal());
        }

        public void initSpeaker(SearchResultEntity.SearchSpeaker speaker) {
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.VISIBLE);

            // Speakers get a circular avatar. With no URL, the default header icon is shown
            // instead of an empty slot.
            if (!StringUtils.isSpace(speaker.getUrl())) {
                GlideUtil.getInstance()
                        .loadCircleImage(ivSpeak, speaker.getUrl());
            } else {
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }

            tvSpeakerTitle.setText(speaker.getTitle());
            tvSpeakerSubTitle.setText(speaker.getSubtitle());
            int account_type = speaker.getAccount_type();
            // Only account_type 3 shows the badge. INVISIBLE rather than GONE keeps the badge's
            // space in the layout.
            ivHeaderV.setVisibility(account_type == 3 ? View.VISIBLE : View.INVISIBLE);

        }

        /**
         * Observes the returned LiveData with the view's context as lifecycle owner. That context
         * must therefore be a LifecycleOwner, such as an activity, or the cast throws. Observation
         * ends when that owner is destroyed.
         */
        private void collection_change(Context context, int video_id, int type, int operate_type) {
            ApiUtil.getProjectApi().collection_change(video_id, type, operate_type)
                    .observe((LifecycleOwner) context,
                            new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                                @Override
                                public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                                    // The confirmation toast is posted through
                                    // ThreadUtils.runOnUiThread so that it runs on the main
                                    // thread.
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            YixiToastUtils.toast(context, "已添加至稍后再看", 0,
                                                    false);
                                        }
                                    });
                                }

                                @Override
                                public boolean showErrorMsg(String msg) {
                                    YixiToastUtils.toast(context, msg, 0, false);
                                    return true;
                                }

                                @Override
                                public void onFail(String error) {
                                    super.onFail(error);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                }
                            }));
        }

    }

    /**
     * Receives the tapped row's entity from any of the three frames.
     */
    public interface OnChoiceListener {
        void choiceItem(SearchResultEntity square);
    }

}
