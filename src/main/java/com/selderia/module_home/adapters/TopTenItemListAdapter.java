/*
 * Shows a ranked list of video entries in a RecyclerView, one row per ItemsBean, and reports row
 * taps to an OnChoiceListener. onCreateViewHolder inflates each row once and wires its click
 * handlers, which look up the tapped entry by the holder's adapter position at click time.
 * onBindViewHolder passes the entry, its 1-based rank and the list size to ViewHolder.showContent,
 * which fills the views and sets spacing and divider for the first and last rows. All methods
 * share one list reference, which resetContent replaces wholesale, and the bYearTop flag decides
 * whether each row's replay group is shown.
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

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiTopTenListEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;

import java.util.List;

public class TopTenItemListAdapter extends RecyclerView.Adapter<TopTenItemListAdapter.ViewHolder> {
    /**
     * getItemCount, onBindViewHolder and both click handlers read this directly, so it must be
     * non-null before the adapter is attached; a null list throws on the first getItemCount call.
     */
    public List<ApiTopTenListEntity.ItemBean.ItemsBean> arrayList = null;
    /**
     * Passed to every showContent call; when false each row hides its llReplay group.
     */
    public boolean bYearTop = true;
    /**
     * May be null; a row tap then does nothing after the bounds check.
     */
    private TopTenItemListAdapter.OnChoiceListener mListener;

    public interface OnChoiceListener {
        /**
         * Receives the tapped entry's video type and video id, in that order.
         */
        void choiceItem(int video_type, int id);
        void onUmengEventVideo();
        void onUmengEventView();
    }

    public TopTenItemListAdapter(boolean bYearTop, List<ApiTopTenListEntity.ItemBean.ItemsBean> arrayList, TopTenItemListAdapter.OnChoiceListener listener) {
        this.bYearTop = bYearTop;
        this.arrayList = arrayList;
        this.mListener = listener;
    }

    /**
     * Stores the caller's list reference as is and redraws every row, since no finer-grained
     * change notification is sent.
     */
    public void resetContent(List<ApiTopTenListEntity.ItemBean.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopTenItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view =  inflater.inflate(R.layout.layout_item_topten_list2, parent, false);
        TopTenItemListAdapter.ViewHolder holder = new TopTenItemListAdapter.ViewHolder(view);

        // Listeners are attached once per holder, not per bind, so they must resolve the entry
        // when the tap happens instead of capturing it.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition returns NO_POSITION (-1) while a change is pending layout,
                // and resetContent may have swapped the list, so the index is checked against the
                // current list before use.
                int index = holder.getAdapterPosition();
                if(index < 0 || index >= arrayList.size()) {
                    return;
                }

                ApiTopTenListEntity.ItemBean.ItemsBean itemBean =  arrayList.get(index);
                if(null != mListener) {
                    // choiceItem runs before onUmengEventVideo, and neither runs when no listener
                    // was given.
                    mListener.choiceItem(itemBean.getVideo_type(), itemBean.getVideo_id());
                    mListener.onUmengEventVideo();
                }
            }
        });

        holder.llFrameProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                if(index < 0 || index >= arrayList.size()) {
                    return;
                }

                ApiTopTenListEntity.ItemBean.ItemsBean itemBean =  arrayList.get(index);
                // A tap acts only when the entry has a speaker_periphery with a non-blank path;
                // the group can be visible with a blank path, because setSpeakerPeriphery checks
                // only the name.
                if(null == itemBean.getSpeaker_periphery()) {
                    return;
                }

                SpeakerPeripheryItemBean speakerPeripheryItemBean = itemBean.getSpeaker_periphery();
                if(null != speakerPeripheryItemBean && !StringUtils.isSpace(speakerPeripheryItemBean.getPath())) {
                    //跳转到商品详情
                    YixiPlayerUtils.launchMiniProgram(view.getContext(), speakerPeripheryItemBean.getPath());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopTenItemListAdapter.ViewHolder holder, int position) {
        // position is 0-based; showContent gets position + 1, so the first row shows rank 1 and
        // the last row's rank equals the list size.
        ApiTopTenListEntity.ItemBean.ItemsBean itemBean =  arrayList.get(position);
        holder.showContent(itemBean, position + 1, this.arrayList.size(), this.bYearTop);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * Sends a collection status for one video and toasts the result; context must implement
     * LifecycleOwner or the cast throws ClassCastException.
     */
    private void collection_change(Context context, int type, int video_id, int collection_status) {
        ApiUtil.getProjectApi().collection_change(type, video_id, collection_status).observe((LifecycleOwner)context,
                new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                        // The success toast is posted through ThreadUtils.runOnUiThread, while the
                        // error toast below is shown directly from the callback.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YixiToastUtils.toast(context,"已添加至稍后再看", 0, false);
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String error) {
                        YixiToastUtils.toast(context, error, 0, false);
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

    /**
     * Caches the child views of layout_item_topten_list2 once, so binding needs no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view = null;
        View viewSpacingTop = null;
        View viewSpacingBottom = null;
        View viewDivideLine = null;
        LinearLayout llFrame = null;
        LinearLayout llReplay = null;
        ImageView ivLogo = null;
        TextView tvIndex = null;
        TextView tvTitle = null;
        TextView tvSubTitle = null;
        TextView tvTag = null;
        LinearLayout tvMemberTag = null;
        TextView tvContent = null;
        TextView tvTime = null;
        TextView tvStar = null;
        TextView tvReplay = null;

        LinearLayoutCompat llFrameProduct = null;
        TextView tvProductName = null;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;

            viewSpacingTop = this.view.findViewById(R.id.viewSpacingTop);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);
            viewDivideLine = this.view.findViewById(R.id.viewDivideLine);
            this.llFrame = this.view.findViewById(R.id.llFrame);
            this.llReplay = this.view.findViewById(R.id.llReplay);
            this.ivLogo = this.view.findViewById(R.id.ivLogo);
            this.tvIndex = this.view.findViewById(R.id.tvIndex);

            this.tvTitle = this.view.findViewById(R.id.tvTitle);
            this.tvSubTitle = this.view.findViewById(R.id.tvSubTitle);
            this.tvTag = this.view.findViewById(R.id.tvTag);
            this.tvMemberTag = this.view.findViewById(R.id.tvMemberTag);
            this.tvContent = this.view.findViewById(R.id.tvContent);
            this.tvTime = this.view.findViewById(R.id.tvTime);
            this.tvStar = this.view.findViewById(R.id.tvStar);
            this.tvReplay = this.view.findViewById(R.id.tvReplay);

            this.llFrameProduct = this.view.findViewById(R.id.llFrameProduct);
            this.tvProductName = this.view.findViewById(R.id.tvProductName);
        }

        /**
         * A blank URL sets the bundled placeholder explicitly, which also replaces a cover left
         * from a recycled row; otherwise Glide loads the URL with 2dp rounded corners.
         */
        public void setImageView(String imageLogoUrl) {
            if (StringUtils.isSpace(imageLogoUrl)) {
                ivLogo.setImageDrawable(this.view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, imageLogoUrl, SizeUtils.dp2px(2));
        }

        /**
         * The product group shows only when the bean exists and its name is not blank; otherwise
         * it is set to GONE so a recycled row does not keep an old product name.
         */
        public void setSpeakerPeriphery(SpeakerPeripheryItemBean speakerPeripheryItemBean) {
            if(null == speakerPeripheryItemBean || StringUtils.isSpace(speakerPeripheryItemBean.getName())) {
                llFrameProduct.setVisibility(View.GONE);
                return;
            }

            llFrameProduct.setVisibility(View.VISIBLE);
            tvProductName.setText(speakerPeripheryItemBean.getName());
        }

        /**
         * index is the 1-based rank and size the list length; a null entry returns before any view
         * is touched.
         */
        public void showContent(ApiTopTenListEntity.ItemBean.ItemsBean itemBean, int index, int size, boolean bYearTop) {
            if(null == itemBean) {
                return;
            }

            setImageView(itemBean.getVideo_cover());
            // Numbers are concatenated with an empty string because TextView.setText(int) would
            // treat a bare int as a string resource id.
            tvIndex.setText("" + index);
            tvTitle.setText(itemBean.getTitle());
            tvSubTitle.setText(itemBean.getIntro());
            tvContent.setText(itemBean.getTitlelanguage());
            tvTime.setText(itemBean.getCreated());
            tvStar.setText("" + itemBean.getCollections());
            tvReplay.setText("" + itemBean.getComment_count());
            setSpeakerPeriphery(itemBean.getSpeaker_periphery());

            // For 10 rows: rank 1 shows the top spacing, rank 10 shows the bottom spacing and
            // hides the divider, ranks 2 to 9 show only the divider; a single row gets both
            // spacings and no divider.
            viewSpacingTop.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            viewSpacingBottom.setVisibility(index == size ? View.VISIBLE : View.GONE);
            viewDivideLine.setVisibility(index == size ? View.GONE : View.VISIBLE);

            // The duration tag shows only for a non-blank duration and is hidden explicitly
            // otherwise, so recycled rows do not keep an old value.
            if(StringUtils.isSpace(itemBean.getVideo_duration()) == false) {
                tvTag.setText(itemBean.getVideo_duration());
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }

            llReplay.setVisibility(bYearTop ? View.VISIBLE : View.GONE);
            // The member tag appears only when member_type is 2; any other value hides it.
            tvMemberTag.setVisibility((2 == itemBean.getMember_type() ? View.VISIBLE:View.GONE));
        }
    }
}
