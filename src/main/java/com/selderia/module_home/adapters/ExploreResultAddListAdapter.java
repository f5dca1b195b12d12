/*
 * Shows search results in which each row displays one of three frames: an item with an add button,
 * a collection, or a speaker. Which frame is shown depends on which part of the row's entity is
 * set when the row is bound. Taps on any frame go to one OnChoiceListener along with the row's
 * whole entity. The item frame's add button needs the user to be logged in. It then logs an
 * analytics event and sends a collection change through the project API. On success it shows a
 * dialog once, tracked by a stored flag, and a toast on later successes.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.VplayerHomeAc;
import com.selderia.module_home.bean.SearchResultEntity;
import com.selderia.module_home.dialog.CommonMessageDialog;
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

/**
 * Keeps the caller's list by reference and does not copy it, so the caller must notify the adapter
 * after changing that list; resetContent swaps in a new list instead.
 */
public class ExploreResultAddListAdapter extends RecyclerView.Adapter<ExploreResultAddListAdapter.ViewHolder> {

    private Context mContext;
    private List<SearchResultEntity> arrayList;
    private OnChoiceListener mListener;

    public ExploreResultAddListAdapter(Context context, List<SearchResultEntity> arrayList, OnChoiceListener onChoiceListener) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.mListener = onChoiceListener;
    }

    /**
     * Takes the new list as is and calls notifyDataSetChanged, which rebinds every visible row
     * rather than animating individual changes.
     */
    public void resetContent(List<SearchResultEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Click listeners are attached once per holder here rather than on each bind, so they look
        // up the row position when tapped instead of keeping the position the row had when bound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_explore_addlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.llFrameComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or
                // before a pending layout. The range check drops such taps and also covers a list
                // that became shorter after resetContent.
                int loca = holder.getAdapterPosition();
                if (loca >= 0 && loca < arrayList.size()) {
                    SearchResultEntity model = arrayList.get(loca);
                    if (mListener != null) {
                        mListener.choiceItem(model);
                    }
                }
            }
        });
        // Same handling as the item frame; every frame reports the same choiceItem call, so the
        // listener has to check which part of the entity is set to tell the kinds apart.
        holder.llFrameCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int loca = holder.getAdapterPosition();
                if (loca >= 0 && loca < arrayList.size()) {
                    SearchResultEntity model = arrayList.get(loca);
                    if (mListener != null) {
                        mListener.choiceItem(model);
                    }
                }
            }
        });
        // Third copy of the same handler, for the speaker frame.
        holder.llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int loca = holder.getAdapterPosition();
                if (loca >= 0 && loca < arrayList.size()) {
                    SearchResultEntity model = arrayList.get(loca);
                    if (mListener != null) {
                        mListener.choiceItem(model);
                    }
                }
            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps the frames and spacers from its
        // previous binding.
        SearchResultEntity model = arrayList.get(position);
        if (model == null)
            return;
        SearchResultEntity.SearchComm searchComm = model.getSearchComm();
        SearchResultEntity.SearchCollect searchCollect = model.getSearchCollect();
        SearchResultEntity.SearchSpeaker searchSpeaker = model.getSearchSpeaker();
        // A row shows one kind only, checked in this order; if none of the three is set the
        // frames are left as last bound.
        if (searchComm != null) {
            holder.initComm(searchComm);
        } else if (searchCollect != null) {
            holder.initCollect(searchCollect);
        } else if (searchSpeaker != null) {
            holder.initSpeaker(searchSpeaker);
        }
        // Spacing depends on position. With three rows, row 0 shows the top spacer, rows 0 and 1
        // show llSpacingBottom, and row 2 shows viewSpacingBottom instead. A one-row list shows
        // both spacers and hides llSpacingBottom.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        holder.llSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
        // llEnd is hidden on every bound row.
        holder.llEnd.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        View viewSpacingTop;
        View viewSpacingBottom;
        LinearLayout llEnd;
        LinearLayoutCompat llSpacingBottom;
        LinearLayout llFrameComm;
        ImageView ivComm;
        TextView tvCommTag;
        LinearLayout tvMemberTag;
        TextView tvCommTitle;
        TextView tvCommSubTitle;
        TextView tvCommContent;
        ImageView ivAddList;
        LinearLayout llFrameCollect;
        ImageView ivCollect;
        TextView tvCollectTag;
        TextView tvCollectTitle;
        TextView tvCollectSubTitle;
        TextView tvCollectCount;
        LinearLayout llFrameSpeaker;
        ImageView ivSpeak;
        TextView tvSpeakerTitle;
        TextView tvSpeakerSubTitle;
        SearchResultEntity itemEntity;

        /**
         * Looks up every child view once, so binding never searches the view tree.
         */
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            llEnd = this.view.findViewById(R.id.llEnd);
            llSpacingBottom = this.view.findViewById(R.id.llSpacingBottom);
            llFrameComm = this.view.findViewById(R.id.llFrameComm);
            ivComm = this.view.findViewById(R.id.ivComm);
            tvCommTag = this.view.findViewById(R.id.tvCommTag);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            tvCommTitle = this.view.findViewById(R.id.tvCommTitle);
            tvCommSubTitle = this.view.findViewById(R.id.tvCommSubTitle);
            tvCommContent = this.view.findViewById(R.id.tvCommContent);
            ivAddList = this.view.findViewById(R.id.ivAddList);
            llFrameCollect = this.view.findViewById(R.id.llFrameCollect);
            ivCollect = this.view.findViewById(R.id.ivCollect);
            tvCollectTag = this.view.findViewById(R.id.tvCollectTag);
            tvCollectTitle = this.view.findViewById(R.id.tvCollectTitle);
            tvCollectSubTitle = this.view.findViewById(R.id.tvCollectSubTitle);
            tvCollectCount = this.view.findViewById(R.id.tvCollectCount);
            llFrameSpeaker = this.view.findViewById(R.id.llFrameSpeaker);
            ivSpeak = this.view.findViewById(R.id.ivSpeak);
            tvSpeakerTitle = this.view.findViewById(R.id.tvSpeakerTitle);
            tvSpeakerSubTitle = this.view.findViewById(R.id.tvSpeakerSubTitle);
        }

        /**
         * Shows only the item frame and fills it from the entity. It stores the video id and type
         * in holder fields and sets a new listener on the add button at each bind, so a tap always
         * acts on the item most recently bound to this holder.
         */
        public void initComm(SearchResultEntity.SearchComm entity) {
            if (entity == null) return;
            llFrameComm.setVisibility(View.VISIBLE);
            llFrameCollect.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.GONE);
            // With a blank url no load is made and the image view is cleared.
            if (!StringUtils.isSpace(entity.getUrl())) {
                GlideUtil.getInstance().loadRoundImage(ivComm, entity.getUrl(), SizeUtils.dp2px(4));
            } else {
                ivComm.setImageDrawable(null);
            }
            tvCommTag.setText(entity.getTag());
            tvCommTitle.setText(entity.getTitle());
            tvCommSubTitle.setText(entity.getSubtitle());
            tvCommContent.setText(entity.getContent());
            // The member badge is visible only when member_type is 2. Any other value hides it,
            // which also clears a badge left by an earlier row using this holder.
            tvMemberTag.setVisibility(entity.getMember_type() == 2? View.VISIBLE : View.GONE);
            video_type = entity.getVideo_type();
            video_id = entity.getVideo_id();
            ivAddList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to login, and no request or analytics event is
                    // made.
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    MobclickAgent.onEvent(view.getContext(),
                            "v_5_0_6_event_play_detail_tab_intro_topic_page_watch_later_click");
                    collection_change(view.getContext(), video_id, video_type, 2);
                }
            });
        }

        /**
         * Shows only the collection frame. It has no button of its own; a tap on it reaches the
         * listener through the frame handler set in onCreateViewHolder.
         */
        public void initCollect(SearchResultEntity.SearchCollect entity) {
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.VISIBLE);
            llFrameSpeaker.setVisibility(View.GONE);
            if (!StringUtils.isSpace(entity.getUrl())) {
                GlideUtil.getInstance().loadRoundImage(ivCollect, entity.getUrl(), SizeUtils.dp2px(4));
            } else {
                ivCollect.setImageDrawable(null);
            }
            tvCollectTag.setText(entity.getTag());
            tvCollectTitle.setText(entity.getTitle());
            tvCollectSubTitle.setText(entity.getSubtitle());
            tvCollectCount.setText(entity.getTotal());
        }

        /**
         * Written by initComm and read only when the add button is tapped. They therefore hold the
         * values of the last item-frame row bound to this holder.
         */
        private int video_type;
        private int video_id;

        /**
         * Shows only the speaker frame with a circular image. When the url is blank it shows a
         * default header drawable, whereas the other two frames clear their image.
         */
        public void initSpeaker(SearchResultEntity.SearchSpeaker entity) {
            llFrameComm.setVisibility(View.GONE);
            llFrameCollect.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.VISIBLE);
            if (!StringUtils.isSpace(entity.getUrl())) {
                GlideUtil.getInstance().loadCircleImage(ivSpeak, entity.getUrl());
            } else {
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            tvSpeakerTitle.setText(entity.getTitle());
            tvSpeakerSubTitle.setText(entity.getSubtitle());
        }

        /**
         * Builds a confirmation dialog with a fixed message and button label that can be closed by
         * tapping outside. It is centred, 264 dp wide, and as tall as its content.
         */
        private void showAddMyVideoDialog(Context context) {
            View contentView = View.inflate(context, R.layout.dialog_tip_comm, null);
            CommonMessageDialog dialog = new CommonMessageDialog(context, "已添加至“稍后再看”，可前往「我看」页面进行管理", "知道了", com.jalromex.module_base.R.style.DialogTheme);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);

            // Gravity and size are set on the window after construction and before show, so they
            // take effect when the dialog first appears.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(SizeUtils.dp2px(264), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }

        /**
         * The context must be the home activity, because it is cast to that type to serve as the
         * lifecycle owner that observes the response. The callbacks below use the same context to
         * show the dialog or toasts.
         */
        private void collection_change(Context context, int videoId, int videoType, int type) {
            ApiUtil.getProjectApi().collection_change(videoId, videoType, type)
                    .observe((VplayerHomeAc) context, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {

                        @Override
                        public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                            // Posting to the UI thread keeps the dialog and toast on the main
                            // thread, whichever thread delivers onSuccess.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // the dialog is shown only the first time, later a toast
                                    if (MMKVUtils.getBoolean("add_videolist_dialog", true)) {
                                        // The flag reads as true when nothing is stored yet, so
                                        // the first success shows the dialog. It is set to false
                                        // before the dialog is shown, so every later success falls
                                        // through to the short toast.
                                        MMKVUtils.put("add_videolist_dialog", false);
                                        showAddMyVideoDialog(context);
                                    } else {
                                        YixiToastUtils.toast(context, "已添加至稍后再看", 0, false);
                                    }
                                }
                            });
                        }

                        @Override
                        public boolean showErrorMsg(String msg) {
                            // Shows the error text from the response as a toast and returns true
                            // to the base observer.
                            YixiToastUtils.toast(context, msg, 0, false);
                            return true;
                        }

                        @Override
                        public void onFail(String msg) {
                            // onFail and onFinish add nothing and only call the base callback.
                            super.onFail(msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    }));
        }
    }

    /**
     * Receives the whole entity of a tapped row of any kind. The adapter accepts a null listener,
     * in which case taps are ignored.
     */
    public interface OnChoiceListener {
        void choiceItem(SearchResultEntity entity);
    }
}
