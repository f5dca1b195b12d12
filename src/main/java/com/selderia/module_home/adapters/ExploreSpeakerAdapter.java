/*
 * Renders a mixed speaker list in one RecyclerView, where each row is a group heading, a
 * recommended speaker card, an entered speaker row, a ranked speaker row, or an end footer. Every
 * row inflates the same layout. ViewHolder.showContent picks the row kind from the item's type and
 * makes only the matching container visible. Taps are passed to an OnChoiceListener, and some taps
 * are also logged as analytics events through YixiUmengUtils. setFollowType writes a changed
 * follow state back into the held rows and then redraws them.
 */
package com.selderia.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiSpeakerListEntity;
import com.jalromex.module_base.base_util.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreSpeakerAdapter extends RecyclerView.Adapter<ExploreSpeakerAdapter.ViewHolder> {
    private static String TAG = "yixiAndroid:ExploreSpeakerAdapter:";
    /**
     * The caller's list reference is kept as is, not copied, so changes the caller makes to it
     * appear after the next notify call.
     */
    private List<ApiSpeakerListEntity.AdapterItemsBean> arrayList;
    /**
     * May be null. Every click handler checks it before calling it.
     */
    private OnChoiceListener mListener;

    public ExploreSpeakerAdapter(List<ApiSpeakerListEntity.AdapterItemsBean> list, OnChoiceListener listener) {
        this.arrayList = list;
        this.mListener = listener;
    }

    /**
     * Swaps in a new list and redraws every row. No diffing is done, so scroll animations for
     * individual rows are lost.
     */
    public void resetContent(List<ApiSpeakerListEntity.AdapterItemsBean> list) {
        this.arrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place, which also empties the list object the caller passed in. A list
     * that does not support clear, such as an unmodifiable one, throws here.
     */
    public void emptyContent() {
        this.arrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the follow state onto every recommended, entered or ranked row whose user id matches,
     * so the same speaker stays consistent when shown in several rows. Null input does nothing.
     */
    public void setFollowType(ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean) {
        if (adapterItemsBean == null) {
            return;
        } else {
            // All three sub-beans of each row are checked, so one speaker shown in several
            // sections is updated everywhere. For example, user 42 shown as a recommended card and
            // as ranked row No.3 gets the new follow type in both.
            for (int i = 0; i < this.arrayList.size(); i++) {
                ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean1 = arrayList.get(i);
                if (adapterItemsBean1.getRecommendItemsBean() != null && adapterItemsBean1.getRecommendItemsBean().getUserId() == adapterItemsBean.getUserid()) {
                    adapterItemsBean1.getRecommendItemsBean().setFollowType(adapterItemsBean.getFollowType());
                }
                if (adapterItemsBean1.getEnterItemsBean() != null && adapterItemsBean1.getEnterItemsBean().getUserId() == adapterItemsBean.getUserid()) {
                    adapterItemsBean1.getEnterItemsBean().setFollowType(adapterItemsBean.getFollowType());
                }
                if (adapterItemsBean1.getAllItemsBean() != null && adapterItemsBean1.getAllItemsBean().getUserId() == adapterItemsBean.getUserid()) {
                    adapterItemsBean1.getAllItemsBean().setFollowType(adapterItemsBean.getFollowType());
                }
            }
        }
        // Runs even when no row matched, so the whole list is redrawn in either case.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout holds the containers for every row kind. The show* methods later toggle their
        // visibility instead of using view types.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_myconcern_speaker2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Listeners are attached once per holder here rather than on each bind, so the row's
        // position is read at click time.
        holder.llFrameSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the row is removed or a layout is pending.
                // The range check drops that case and any position left beyond a list that has
                // shrunk.
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(adapterItemsBean);
                    }
                    // The plain frame is shared by entered and ranked rows, but only entered rows
                    // are logged. Ranked-row taps reach only the listener.
                    if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_ENTER) {
                        //全部入驻
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("title", "其他位置");
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_4_event_explore_speaker_quanburuzhu", hashMap);
                    }
                }
            }
        });
        // The hot frame is visible only for recommended rows, which showRecommend sets up.
        holder.llFrameSpeakerHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean = arrayList.get(position);
                    if (mListener != null) {
                        mListener.choiceItem(adapterItemsBean);
                    }
                    if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_RECOMMEND) {
                        // 推荐
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("title", "其他位置");
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_4_event_explore_speaker_remen", hashMap);
                    }
                }
            }
        });
        // The follow button sits inside the plain frame. Its tap calls addLike rather than
        // choiceItem.
        holder.tvAddLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean = arrayList.get(position);
                    if (mListener != null) {
                        mListener.addLike(adapterItemsBean);
                    }
                    // The "title" value here differs from the frame-click event under the same
                    // event name, so analytics can tell a follow tap from an open tap.
                    if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_ENTER) {
                        //全部入驻
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("title", "关注");
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_4_event_explore_speaker_quanburuzhu", hashMap);
                    }
                }
            }
        });
        // Follow button of the recommended card. It mirrors the plain-frame button but logs under
        // the recommend event.
        holder.tvAddLikeHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean = arrayList.get(position);
                    if (mListener != null) {
                        mListener.addLike(adapterItemsBean);
                    }
                    if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_RECOMMEND) {
                        // 推荐
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("title", "关注");
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_4_event_explore_speaker_remen", hashMap);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null element leaves this recycled holder's views as set by its previous bind.
        ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean = arrayList.get(position);
        if (adapterItemsBean == null) {
            return;
        }
        // The top spacer appears only above the first row.
        holder.viewSpacingTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Hidden only when the first row is a group heading. For example, position 0 of type
        // TYPE_GROUP gets GONE, while position 0 of type TYPE_RECOMMEND, or any later row, gets
        // VISIBLE.
        holder.viewSpacingTop12.setVisibility(position == 0 && adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_GROUP ? View.GONE : View.VISIBLE);
        // The bottom spacer appears only on the last row. With 10 items, only position 9 shows it.
        holder.viewSpacingBottom.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        // These spacers are reset before showContent because a recycled holder may still show them
        // from showAll. showAll turns them back on, so this order matters.
        holder.viewSpacingTop4.setVisibility(View.GONE);
        holder.viewSpacingEnd2.setVisibility(View.GONE);
        holder.showContent(adapterItemsBean);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the views of every row kind at once. The show* methods decide which of clGroup,
     * llFrameSpeakerHot, llFrameSpeaker and llEnd is visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvGroup;
        ImageView ivSpeakHot;
        ImageView ivHeaderVHot;
        TextView tvSpeakerTitleHot;
        TextView tvSpeakerSubTitleHot;
        TextView tvSpeakerTag;
        TextView tvAddLikeHot;
        TextView tvIntroHot;
        ImageView ivSpeak;
        ImageView ivHeaderV;
        TextView tvSpeakerTitle;
        TextView tvSpeakerSubTitle;
        TextView tvAddLike;
        View viewSpacingMid;
        TextView tvSpeakerIndex;
        ImageView ivArrowRight;
        LinearLayout llFrameSpeaker;
        LinearLayout llEnd;
        View viewSpacingTop;
        View viewSpacingBottom;
        LinearLayout llFrameSpeakerHot;
        ConstraintLayout clGroup;
        View viewSpacingTop4;
        View viewSpacingEnd2;
        View viewSpacingTop12;
        View viewSpacingEnd22;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            viewSpacingTop = view.findViewById(R.id.viewSpacingTop);
            viewSpacingTop12 = this.view.findViewById(R.id.viewSpacingTop12);
            viewSpacingBottom = this.view.findViewById(R.id.viewSpacingBottom);

            clGroup = this.view.findViewById(R.id.clGroup);
            tvGroup = this.view.findViewById(R.id.tvGroup);

            llFrameSpeakerHot = this.view.findViewById(R.id.llFrameSpeakerHot);
            ivSpeakHot = this.view.findViewById(R.id.ivSpeakHot);
            ivHeaderVHot = this.view.findViewById(R.id.ivHeaderVHot);
            tvSpeakerTitleHot = this.view.findViewById(R.id.tvSpeakerTitleHot);
            tvAddLikeHot = this.view.findViewById(R.id.tvAddLikeHot);
            tvSpeakerSubTitleHot = this.view.findViewById(R.id.tvSpeakerSubTitleHot);
            tvSpeakerTag = this.view.findViewById(R.id.tvSpeakerTag);
            tvIntroHot = this.view.findViewById(R.id.tvIntroHot);

            llFrameSpeaker = this.view.findViewById(R.id.llFrameSpeaker);
            ivSpeak = this.view.findViewById(R.id.ivSpeak);
            ivHeaderV = this.view.findViewById(R.id.ivHeaderV);
            tvSpeakerTitle = this.view.findViewById(R.id.tvSpeakerTitle);
            tvAddLike = this.view.findViewById(R.id.tvAddLike);
            tvSpeakerIndex = this.view.findViewById(R.id.tvSpeakerIndex);
            viewSpacingMid = this.view.findViewById(R.id.viewSpacingMid);
            tvSpeakerSubTitle = this.view.findViewById(R.id.tvSpeakerSubTitle);
            ivArrowRight = this.view.findViewById(R.id.ivArrowRight);
            viewSpacingEnd22 = this.view.findViewById(R.id.viewSpacingEnd22);
            viewSpacingTop4 = this.view.findViewById(R.id.viewSpacingTop4);
            viewSpacingEnd2 = this.view.findViewById(R.id.viewSpacingEnd2);

            llEnd = this.view.findViewById(R.id.llEnd);
        }

        /**
         * Group heading row: shows only the heading container and sets its text.
         */
        public void showGroup(String str) {
            clGroup.setVisibility(View.VISIBLE);
            llFrameSpeakerHot.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);
            tvGroup.setText(str);
        }

        /**
         * A null bean returns before any visibility change, so the holder keeps its previous
         * layout.
         */
        public void showRecommend(ApiSpeakerListEntity.SpeakerRecommendItemsBean speakerRecommendItemsBean) {
            if (speakerRecommendItemsBean == null) {
                return;
            }
            clGroup.setVisibility(View.GONE);
            llFrameSpeakerHot.setVisibility(View.VISIBLE);
            llFrameSpeaker.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);

            // isSpace treats a null or blank cover as missing, which shows the built-in avatar
            // drawable instead of loading an image.
            if (!StringUtils.isSpace(speakerRecommendItemsBean.getCover())) {
                // 设置头像
                GlideUtil.getInstance().loadCircleImage(ivSpeakHot, speakerRecommendItemsBean.getCover());
            } else {
                // 默认头像
                ivSpeakHot.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            // The badge shows only when the account type equals 3. INVISIBLE rather than GONE
            // keeps its space, so the title position does not shift between rows.
            ivHeaderVHot.setVisibility(speakerRecommendItemsBean.getAccountType() == 3 ? View.VISIBLE : View.INVISIBLE);
            tvSpeakerTitleHot.setText(speakerRecommendItemsBean.getName());
            tvSpeakerSubTitleHot.setText(speakerRecommendItemsBean.getAuthInfo());
            tvSpeakerTag.setText(speakerRecommendItemsBean.getAllTags());
            // A blank tag string hides the tag view entirely rather than leaving an empty view.
            tvSpeakerTag.setVisibility(StringUtils.isSpace(speakerRecommendItemsBean.getAllTags()) ? View.GONE : View.VISIBLE);
            //0不显示关注按钮，1已关注，2显示+关注按钮，3已互关按钮
            if (speakerRecommendItemsBean.getFollowType() == 0) {
                // A follow type outside 0 to 3 matches no branch, so the button keeps the text and
                // visibility from the holder's previous bind.
                tvAddLikeHot.setVisibility(View.GONE);
            } else if (speakerRecommendItemsBean.getFollowType() == 2) {
                tvAddLikeHot.setVisibility(View.VISIBLE);
                tvAddLikeHot.setText("+关注");
                tvAddLikeHot.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else if (speakerRecommendItemsBean.getFollowType() == 1) {
                tvAddLikeHot.setVisibility(View.VISIBLE);
                tvAddLikeHot.setText("已关注");
                tvAddLikeHot.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            } else if (speakerRecommendItemsBean.getFollowType() == 3) {
                tvAddLikeHot.setVisibility(View.VISIBLE);
                tvAddLikeHot.setText("已互关");
                tvAddLikeHot.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }

            // The card's intro line shows the speaker's newest content.
            tvIntroHot.setText(speakerRecommendItemsBean.getNewestContent());

        }

        /**
         * Entered-speaker row: uses the plain frame with a follow button and no ranking label.
         */
        public void showEnter(ApiSpeakerListEntity.SpeakerEnterItemsBean speakerEnterItemsBean) {
            if (speakerEnterItemsBean == null) {
                return;
            }
            clGroup.setVisibility(View.GONE);
            llFrameSpeakerHot.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.VISIBLE);
            llEnd.setVisibility(View.GONE);
            if (!StringUtils.isSpace(speakerEnterItemsBean.getCover())) {
                // 设置头像
                GlideUtil.getInstance().loadCircleImage(ivSpeak, speakerEnterItemsBean.getCover());
            } else {
                // 默认头像
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            ivHeaderV.setVisibility(speakerEnterItemsBean.getAccountType() == 3 ? View.VISIBLE : View.INVISIBLE);
            tvSpeakerTitle.setText(speakerEnterItemsBean.getName());
            tvSpeakerSubTitle.setText(speakerEnterItemsBean.getAuthInfo());
            //0不显示关注按钮，1已关注，2显示+关注按钮，3已互关按钮
            viewSpacingEnd22.setVisibility(View.VISIBLE);
            // Follow types 0 to 3 are handled the same way as on the recommended card. Any other
            // value leaves the button unchanged.
            if (speakerEnterItemsBean.getFollowType() == 0) {
                tvAddLike.setVisibility(View.GONE);
            } else if (speakerEnterItemsBean.getFollowType() == 2) {
                tvAddLike.setVisibility(View.VISIBLE);
                tvAddLike.setText("+关注");
                tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else if (speakerEnterItemsBean.getFollowType() == 1) {
                tvAddLike.setVisibility(View.VISIBLE);
                tvAddLike.setText("已关注");
                tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            } else if (speakerEnterItemsBean.getFollowType() == 3) {
                tvAddLike.setVisibility(View.VISIBLE);
                tvAddLike.setText("已互关");
                tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }

            // These settings undo what showAll may have left on a recycled holder: the middle
            // spacer returns, and the index label, arrow and end spacers are hidden.
            viewSpacingMid.setVisibility(View.VISIBLE);
            tvSpeakerIndex.setVisibility(View.GONE);
            ivArrowRight.setVisibility(View.GONE);
            viewSpacingTop4.setVisibility(View.GONE);
            viewSpacingEnd2.setVisibility(View.GONE);

        }

        /**
         * Ranked row: uses the plain frame as entered rows do, but adds a ranking label and,
         * depending on account type, either a follow button or an arrow.
         */
        public void showAll(ApiSpeakerListEntity.SpeakerAllItemsBean speakerAllItemsBean) {
            if (speakerAllItemsBean == null) {
                return;
            }
            clGroup.setVisibility(View.GONE);
            llFrameSpeakerHot.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.VISIBLE);
            llEnd.setVisibility(View.GONE);
            if (!StringUtils.isSpace(speakerAllItemsBean.getCover())) {
                // 设置头像
                GlideUtil.getInstance().loadCircleImage(ivSpeak, speakerAllItemsBean.getCover());
            } else {
                // 默认头像
                ivSpeak.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            }
            ivHeaderV.setVisibility(speakerAllItemsBean.getAccountType() == 3 ? View.VISIBLE : View.INVISIBLE);
            tvSpeakerTitle.setText(speakerAllItemsBean.getName());
            tvSpeakerSubTitle.setText(speakerAllItemsBean.getAuthInfo());
            viewSpacingMid.setVisibility(View.GONE);
            tvSpeakerIndex.setVisibility(View.VISIBLE);
            // A ranking of 7 is shown as "讲者 No.7".
            tvSpeakerIndex.setText("讲者 No." + speakerAllItemsBean.getRanking());
            // Only account type 3 gets the follow button and the end spacer. Every other account
            // type gets the arrow with no follow button.
            if (speakerAllItemsBean.getAccountType() == 3) {
                tvAddLike.setVisibility(View.VISIBLE);
                ivArrowRight.setVisibility(View.GONE);
                viewSpacingEnd22.setVisibility(View.VISIBLE);
                //0不显示关注按钮，1已关注，2显示+关注按钮，3已互关按钮
                if (speakerAllItemsBean.getFollowType() == 0) {
                    tvAddLike.setVisibility(View.GONE);
                } else if (speakerAllItemsBean.getFollowType() == 2) {
                    tvAddLike.setVisibility(View.VISIBLE);
                    tvAddLike.setText("+关注");
                    tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                } else if (speakerAllItemsBean.getFollowType() == 1) {
                    tvAddLike.setVisibility(View.VISIBLE);
                    tvAddLike.setText("已关注");
                    tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                } else if (speakerAllItemsBean.getFollowType() == 3) {
                    tvAddLike.setVisibility(View.VISIBLE);
                    tvAddLike.setText("已互关");
                    tvAddLike.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                }
            } else {
                tvAddLike.setVisibility(View.GONE);
                ivArrowRight.setVisibility(View.VISIBLE);
                viewSpacingEnd22.setVisibility(View.GONE);
            }
            // Ranked rows always show these two spacers, overriding the GONE that onBindViewHolder
            // set just before.
            viewSpacingTop4.setVisibility(View.VISIBLE);
            viewSpacingEnd2.setVisibility(View.VISIBLE);
        }

        /**
         * Footer row: shows only llEnd and leaves the speaker views untouched.
         */
        public void showEnd() {
            clGroup.setVisibility(View.GONE);
            llFrameSpeakerHot.setVisibility(View.GONE);
            llFrameSpeaker.setVisibility(View.GONE);
            llEnd.setVisibility(View.VISIBLE);
        }

        /**
         * Routes by the item's type to one show* method. A type matching no constant changes
         * nothing, so the holder keeps its previous layout.
         */
        public void showContent(ApiSpeakerListEntity.AdapterItemsBean adapterItemsBean) {
            if (adapterItemsBean == null) {
                return;
            }
            if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_GROUP) {
                showGroup(adapterItemsBean.getGroup());
            } else if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_RECOMMEND) {
                showRecommend(adapterItemsBean.getRecommendItemsBean());
            } else if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_ENTER) {
                showEnter(adapterItemsBean.getEnterItemsBean());
            } else if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_ALL) {
                showAll(adapterItemsBean.getAllItemsBean());
            } else if (adapterItemsBean.getType() == ApiSpeakerListEntity.TYPE_END) {
                showEnd();
            }
        }
    }

    /**
     * choiceItem receives taps on either speaker frame, and addLike receives taps on either follow
     * button. Both receive the whole row item, not its sub-bean.
     */
    public interface OnChoiceListener {
        void choiceItem(ApiSpeakerListEntity.AdapterItemsBean item);

        void addLike(ApiSpeakerListEntity.AdapterItemsBean item);
    }
}
