/*
 * A RecyclerView adapter that shows search results, drawing each row as one of three cards: comm,
 * collect or speaker. The card is chosen by which nested part of the row's SearchResultEntity is
 * non-null. A tap on any card frame hands that row's entity to a single OnChoiceListener. The comm
 * card also has an add button; for a logged-in user it logs an analytics event chosen by
 * searchType, calls the collection API and shows a toast with the result. resetContent swaps the
 * backing list and redraws every row.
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
import androidx.appcompat.widget.LinearLayoutCompat;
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

public class ExploreResultAdapter extends RecyclerView.Adapter<ExploreResultAdapter.ViewHolder> {


    /**
     * Held by reference, not copied. getItemCount, binding and the click handlers all read it, so
     * it must never be null. Because handlers read it at click time, after resetContent they see
     * the new list.
     */
    private List<SearchResultEntity> arrayList;

    /**
     * May be null; taps are then ignored rather than failing.
     */
    private OnChoiceListener mListener;

    /**
     * Passed to every comm row at bind time. Values 0 and 1 each pick an analytics event for the
     * add button; any other value logs nothing.
     */
    private int searchType;


    /**
     * One callback serves all three card types, so the receiver must check which nested part of
     * the entity is set.
     */
    public interface OnChoiceListener {
        void choiceItem(SearchResultEntity entity);
    }

    public ExploreResultAdapter(List<SearchResultEntity> arrayList, int searchType, OnChoiceListener mListener) {
        this.arrayList = arrayList;
        this.searchType = searchType;
        this.mListener = mListener;
    }

    /**
     * Replaces the list wholesale and asks RecyclerView to rebind every visible row, since no
     * finer change is reported. Passing null would break getItemCount.
     */
    public void resetContent(List<SearchResultEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_explore,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are set once per holder, not per bind, so they look up the position when
        // tapped. getAdapterPosition returns -1 while the holder has no current position, hence
        // the bounds check. Example: after the list shrinks from 5 rows to 3, a stale position of
        // 4 is rejected.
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
        // Same position lookup and bounds check as the comm frame, passing the same kind of
        // entity.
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
        // Same lookup again; all three frames reach the same choiceItem callback.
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
        // A null entry returns before any view is touched. A recycled holder therefore keeps the
        // previous row's content and spacing.
        SearchResultEntity entity = arrayList.get(position);
        if (entity == null) {
            return;
        }
        SearchResultEntity.SearchComm searchComm = entity.getSearchComm();
        SearchResultEntity.SearchCollect searchCollect = entity.getSearchCollect();
        SearchResultEntity.SearchSpeaker searchSpeaker = entity.getSearchSpeaker();
        // Priority is comm, then collect, then speaker. Example: an entity with both comm and
        // collect set draws only the comm card. If neither is set, the speaker branch runs with
        // whatever getSearchSpeaker returned.
        if (searchComm != null) {
            holder.initComm(searchComm,searchType);
        }else if (searchCollect != null) {
            holder.initCollect(searchCollect);
        }else {
            holder.initSpeaker(searchSpeaker);
        }
        // Only the first row gets top spacing. The two bottom views are complementary: in a 3-row
        // list, position 2 shows viewSpacingBottom and hides llSpacingBottom, while positions 0
        // and 1 do the reverse.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.llSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        // llEnd is always hidden by this adapter.
        holder.llEnd.setVisibility(View.GONE);
    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Each inflated row holds the views for all three cards; the init methods show one frame and
     * hide the other two.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        View viewSpacingTop;
        View viewSpacingBottom;

        LinearLayout llEnd;
        LinearLayoutCompat llSpacingBottom;
        LinearLayout llFrameComm;
        ImageView ivComm;
        TextView tvCommTag; // 标签
        LinearLayout tvMemberTag; // 会员标记
        LinearLayout  tvYixiYouth;
        TextView tvCommTitle; // 标题
        TextView tvCommSubTitle; // 二级标题
        TextView tvCommContent; // 内容介绍
        ImageView ivAddList; // 加入稍后再看

        LinearLayout llFrameCollect;
        ImageView ivCollect;
        TextView tvCollectTag; // 标签
        TextView tvCollectTitle; // 标题
        TextView tvCollectSubTitle; // 二级标题
        TextView tvCollectCount; // 内容个数提醒

        LinearLayout llFrameSpeaker;
        ImageView ivSpeak;
        TextView tvSpeakerTitle; // 标题
        TextView tvSpeakerSubTitle; // 二级标题

        SearchResultEntity itemEntity;

        /**
         * Cached on each comm bind because the add button's listener reads these fields at click
         * time, so a tap always uses the most recent bind's video.
         */
        private int video_id;
        private int video_type;


        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            llEnd = (LinearLayout) this.view.findViewById(R.id.llEnd);
            llSpacingBottom = (LinearLayoutCompat) this.view.findViewById(R.id.llSpacingBottom);
            llFrameComm = (LinearLayout) this.view.findViewById(R.id.llFrameComm);
            ivComm = (ImageView) this.view.findViewById(R.id.ivComm);
            tvCommTag = (TextView) this.view.findViewById(R.id.tvCommTag);
            tvMemberTag = (LinearLayout) this.view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = (LinearLayout) this.view.findViewById(R.id.tvYixiYouth);
            tvCommTitle = (TextView) this.view.findViewById(R.id.tvCommTitle);
            tvCommSubTitle = (TextView) this.view.findViewById(R.id.tvCommSubTitle);
            tvCommContent = (TextView) this.view.findViewById(R.id.tvCommContent);
            ivAddList = (ImageView) this.view.findViewById(R.id.ivAddList);

            llFrameCollect =(LinearLayout) this.view.findViewById(R.id.llFrameCollect);
            ivCollect = (ImageView) this.view.findViewById(R.id.ivCollect);
            tvCollectTag = (TextView) this.view.findViewById(R.id.tvCollectTag);
            tvCollectTitle = (TextView) this.view.findViewById(R.id.tvCollectTitle);
            tvCollectSubTitle = (TextView) this.view.findViewById(R.id.tvCollectSubTitle);
            tvCollectCount = (TextView) this.view.findViewById(R.id.tvCollectCount);

            llFrameSpeaker = (LinearLayout) this.view.findViewById(R.id.llFrameSpeaker);
            ivSpeak = (ImageView) this.view.findViewById(R.id.ivSpeak);
            tvSpeakerTitle = (TextView) this.view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerSubTitle = (TextView) this.view.findViewById(R.id.tvSpeakerSubTitle);
        }

        /**
         * A null comm returns early and leaves the frame visibility from the previous bind
         * unchanged.
         */
        public  void initComm(SearchResultEntity.SearchComm comm,int searchType) {
            if (comm == null) {
                return;
            }
            llFrameComm.setVisibility(View.VISIBLE);
            llFrameCollect.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.GONE);
            // The member tag shows only when member_type is 2; tvYixiYouth shows only when
            // is_yixi_children is 1. Any other value hides them.
            tvMemberTag.setVisibility(comm.getMember_type() == 2 ? View.VISIBLE : View.GONE);
            tvYixiYouth.setVisibility(comm.getIs_yixi_children() == 1 ? View.VISIBLE : View.GONE);
            // A blank URL clears the image, so a recycled row does not show a previous row's
            // picture.
            if (!StringUtils.isSpace(comm.getUrl())) {
                GlideUtil.getInstance().loadRoundImage(ivComm,comm.getUrl(),SizeUtils.dp2px(4.0F));
            } else {
                ivComm.setImageDrawable(null);
            }
            tvCommTag.setText(comm.getTag());
            tvCommTitle.setText(comm.getTitle());
            tvCommSubTitle.setText(comm.getSubtitle());
            tvCommContent.setText(comm.getContent());
            video_type = comm.getVideo_type();
            video_id = comm.getVideo_id();

            // Re-set on every bind so the listener captures this bind's searchType.
            ivAddList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guest is sent to the login screen, and no event or request is made.
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    if (searchType == 0) {
                        MobclickAgent.onEvent(v.getContext(),"v_5_0_7_event_explore_topic_watch_later_click");
                    }
                    if (searchType == 1) {
                        MobclickAgent.onEvent(v.getContext(),"v_5_0_7_event_explore_genre_watch_later_click");
                    }
                    // The constant 2 is the action code sent to collection_change along with the
                    // cached video id and type.
                    collection_change(v.getContext(),video_id,video_type,2);

                }
            });
        }

        /**
         * Has no null check, unlike initComm; onBindViewHolder calls it only when collect is
         * non-null.
         */
        public  void initCollect(SearchResultEntity.SearchCollect collect) {
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.VISIBLE);
            llFrameSpeaker.setVisibility(View.GONE);

            if (!StringUtils.isSpace(collect.getUrl())) {
                GlideUtil.getInstance().loadRoundImage(ivCollect,collect.getUrl(), SizeUtils.dp2px(4.0F));
            } else {
                ivCollect.setImageDrawable(null);
            }
            tvCollectTag.setText(collect.getTag());

            tvCollectTitle.setText(collect.getTitle());
            tvCollectSubTitle.setText(collect.getSubtitle());
            tvCollectCount.setText(collect.getTotal());
        }

        /**
         * A blank URL falls back to the bundled icon_header_wn drawable instead of clearing, so a
         * speaker row always shows an avatar. Images are cropped to a circle, not rounded corners.
         */
        public  void initSpeaker(SearchResultEntity.SearchSpeaker speaker) {
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.VISIBLE);
            if (!StringUtils.isSpace(speaker.getUrl())) {
                GlideUtil.getInstance().loadCircleImage(ivSpeak,speaker.getUrl());
            } else {
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            tvSpeakerTitle.setText(speaker.getTitle());
            tvSpeakerSubTitle.setText(speaker.getSubtitle());
        }


        /**
         * The context is cast to LifecycleOwner, so it must be one, such as the hosting activity,
         * or the cast throws ClassCastException. The LiveData observer is tied to that owner's
         * lifecycle. The success toast is posted through ThreadUtils.runOnUiThread.
         */
        private void collection_change(Context context,int video_id,int video_type,int type) {
            ApiUtil.getProjectApi().collection_change(video_id,video_type,type)
                    .observe(((LifecycleOwner) context), new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                        @Override
                        public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YixiToastUtils.toast(context,"已添加至稍后再看",0,false);
                                }
                            });
                        }

                        @Override
                        public boolean showErrorMsg(String msg) {
                            // Shows the server's error text as a toast and returns true to
                            // BaseObserverCallBack.
                            YixiToastUtils.toast(context, msg, 0, false);
                            return true;
                        }

                        // Failure and finish fall through to BaseObserverCallBack's default
                        // handling; nothing extra happens here.
                        @Override
                        public void onFail(String err) {
                            super.onFail(err);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    }));
        }


    }
}
