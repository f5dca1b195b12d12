/*
 * Shows a paged list of speech items in one RecyclerView in which each entity's showType selects
 * its form. Type 1 is a full content row, 2 a loading-more row and 3 an end row. showLoading and
 * hideLoading add and remove a trailing placeholder while the caller fetches the next page. The
 * caller must call them in pairs, with nothing appended in between. Tapping a row sends the item's
 * type and id to OnChoiceListener. Tapping the add icon first requires a login, then sends a
 * collection_change request whose result is shown as a toast.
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
import com.selderia.module_home.bean.ContentSpeakItemEntity;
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
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class SpeechContentAdapter extends RecyclerView.Adapter<SpeechContentAdapter.ViewHolder> {
    /**
     * Public and changed in place by showLoading and hideLoading, so any other code that edits it
     * must also call the matching notify method.
     */
    public List<ContentSpeakItemEntity> arrayList;
    private OnChoiceListener mListener;

    public SpeechContentAdapter(List<ContentSpeakItemEntity> arrayList, OnChoiceListener mListener) {
        this.arrayList = arrayList;
        this.mListener = mListener;
    }

    /**
     * Replaces the list wholesale; it must be a list that supports add and remove if load-more is
     * used afterwards.
     */
    public void resetContent(List<ContentSpeakItemEntity> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * This needs a mutable list, because add throws on fixed-size lists. It returns size() after
     * the add: with 10 items, the placeholder goes to index 10, index 10 is notified and 11 is returned.
     */
    public int showLoading() {
        // The placeholder is built with the value 2, which is the showType that onBindViewHolder
        // renders as the llLoadMore row.
        arrayList.add(new ContentSpeakItemEntity(2));
        int position = arrayList.size();
        notifyItemInserted(position - 1);
        return position;
    }


    /**
     * Removes whatever element is last without checking its showType, so it must follow a
     * showLoading whose placeholder is still the final item.
     */
    public void hideLoading() {
        int position = arrayList.size() - 1;
        if (position > 0) {
            arrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_speak_content1, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Both listeners are attached once per holder and look up the position when clicked,
        // because a holder is rebound to many positions over its life.
        holder.ivAddList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Rejects -1 from getAdapterPosition during pending updates and positions past a
                // list that has since become shorter.
                if (position >= 0 && position < arrayList.size()) {
                    ContentSpeakItemEntity oModel = arrayList.get(position);
                    // 添加到稍后再看
                    if (!C.isLogin()) {
                        // 登录；
                        RouterUtil.launchOnePhoneLogin();
                        // Logged-out users are sent to login and stop here, so no analytics event
                        // is recorded and no request is sent.
                        return;
                    }
                    // 设置友盟统计
                    MobclickAgent.onEvent(v.getContext(), "v_5_0_7_event_speech_list_watch_later_click");
                    // The view's context is passed on and later cast to LifecycleOwner, so this
                    // adapter must be hosted where the item views' context implements it.
                    collection_change(v.getContext(), oModel.getId(), oModel.getType(), 2);
                }
            }
        });
        // Tapping any part of the content block hands the item's type and id to the chooser; the
        // loading and end rows hide llFrame, so they never trigger this.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ContentSpeakItemEntity oModel = arrayList.get(position);
                    if (mListener != null)
                        mListener.choiceItem(oModel.getType(), oModel.getId());
                }
            }
        });
        return holder;
    }

    /**
     * Sends the change request through the project API and observes the result against the
     * context's lifecycle. Status is passed through unchanged, and this adapter always sends 2.
     */
    private void collection_change(Context context, int productId, int productType, int status) {
        ApiUtil.getProjectApi()
                .collection_change(productId, productType, status)
                .observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                        // The confirmation toast is posted to the UI thread before it is shown.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YixiToastUtils.toast(context, "已添加至稍后再看", 0, false);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String message) {
                        // Shows the server's message as a toast and returns true to BaseObserver
                        // from this override.
                        YixiToastUtils.toast(context, message, 0, false);
                        return true;
                    }

                    // Failure and finish only run the base behaviour; no extra handling is added
                    // here.
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentSpeakItemEntity oModel = arrayList.get(position);
        // Exactly one of the three blocks is visible for showType 1, 2 or 3; any other value hides
        // all three and leaves only the spacers.
        int showType = oModel.getShowType();
        holder.llFrame.setVisibility(showType == 1 ? View.VISIBLE : View.GONE);
        holder.llLoadMore.setVisibility(showType == 2 ? View.VISIBLE : View.GONE);
        holder.llEnd.setVisibility(showType == 3 ? View.VISIBLE : View.GONE);
        // Content fields are bound only for type 1; placeholder rows skip them, so their hidden
        // views keep stale data harmlessly.
        if (showType == 1) {
            holder.showTag(oModel.getTag());
            // Both badges are set on every content bind, which stops a recycled row from keeping a
            // badge the current item doesn't have.
            holder.tvMemberTag.setVisibility(oModel.getMember_type() == 2 ? View.VISIBLE : View.GONE);
            holder.tvYixiYouth.setVisibility(oModel.getIs_yixi_children() == 1 ? View.VISIBLE : View.GONE);
            holder.tvTitle.setText(oModel.getTitle());
            holder.tvSubTitle.setText(oModel.getSubTitle());
            holder.showSeeTitle(oModel.getSeeTitle());
            holder.setImageView(oModel.getImgUrl());
            // The year is appended after a separator dot, so a year value Y shows as " · Y".
            holder.tvDate.setText(" · " + oModel.getYear());
        }
        // Only position 0 shows the top spacer; the bottom spacer is hidden only on the last row,
        // which during loading is the placeholder.
        holder.viewSpacingTop.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
        holder.viewSpacingBottom.setVisibility(position == (arrayList.size() - 1) ? View.GONE : View.VISIBLE);
        // viewBottom is hidden on every row regardless of type.
        holder.viewBottom.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Receives the type first and the id second, matching the order used by the video adapters'
     * listener.
     */
    public interface OnChoiceListener {
        void choiceItem(int fileType, int fileId);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrame;
        LinearLayout llLoadMore;
        LinearLayout llEnd;
        View viewSpacingTop;
        View viewSpacingBottom;
        View viewBottom;
        RoundImageView ivLogo;
        TextView tvTag;
        /**
         * Declared as a LinearLayout despite the tv prefix, because only its visibility is
         * changed.
         */
        LinearLayout tvMemberTag;
        LinearLayout tvYixiYouth;
        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDate;
        TextView tvSeeTitle;
        ImageView ivAddList;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            llFrame = this.view.findViewById(R.id.llFrame);
            llLoadMore = this.view.findViewById(R.id.llLoadMore);
            llEnd = this.view.findViewById(R.id.llEnd);
            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            viewBottom = this.view.findViewById(R.id.viewBottom);
            ivLogo = this.view.findViewById(R.id.ivLogo);
            tvTag = this.view.findViewById(R.id.tvTag);
            tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            tvYixiYouth = this.view.findViewById(R.id.tvYixiYouth);
            tvTitle = this.view.findViewById(R.id.tvTitle);
            tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            tvDate = this.view.findViewById(R.id.tvDate);
            tvSeeTitle = this.view.findViewById(R.id.tvSeeTitle);
            ivAddList = this.view.findViewById(R.id.ivAddList);
        }

        public void setImageView(String imageUrl) {
            if (StringUtils.isSpace(imageUrl)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivLogo, imageUrl, SizeUtils.dp2px(4));
            }
        }

        public void showTag(String sTag) {
            if (StringUtils.isSpace(sTag)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(sTag);
            }
        }

        /**
         * Hides the view-count label when it is blank or reports zero views.
         */
        public void showSeeTitle(String sTitle) {
            // The check is a prefix match: "0次" is hidden, but "10次" stays visible because it
            // starts with "1".
            if (StringUtils.isSpace(sTitle) || sTitle.startsWith("0次")) {
                tvSeeTitle.setVisibility(View.GONE);
            } else {
                tvSeeTitle.setVisibility(View.VISIBLE);
                tvSeeTitle.setText(sTitle);
            }
        }


    }
}
