/*
 * Shows a list of course cards, each optionally paired with a hot comment, and ends with a footer
 * row that is marked by a null entry. onBindViewHolder reads the course at the given position and
 * fills the card through the holder's showPrice and setImageView. It finds the hot comment whose
 * wanxiang id equals the course id, and showHotComment then fills the comment area. Click
 * listeners are attached once per holder in onCreateViewHolder and read the row's current position
 * when tapped. Liking a comment goes through comment_thumb, which observes the request against the
 * stored LifecycleOwner and, on success, updates the comment bean and redraws the list.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.selderia.module_home.activity.SimpleVplayerHomeAc;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangListEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.List;

public class WanxiangCourseContentAdapter extends RecyclerView.Adapter<WanxiangCourseContentAdapter.ViewHolder> {
    /**
     * Lifecycle owner used to observe the thumb request's LiveData, so the result is delivered
     * only while this owner is active.
     */
    LifecycleOwner owner;
    /**
     * Course entries in display order; its size is the item count, and a null entry marks the
     * footer row.
     */
    private List<ApiWanxiangListEntity.WanxiangsBean> arrayList;
    /**
     * Hot comments, searched linearly by wanxiang id; only the first match for a course is used.
     */
    private List<ApiWanxiangListEntity.HotItemsBean> arrayListHotContent;
    private static String TAG = "yixiAndroid:"+WanxiangCourseContentAdapter.class.getSimpleName();
    /**
     * Optional; every handler checks it for null before passing an event key.
     */
    private OnChoiceItemListener mChoiceItemListener;
    /**
     * Receives a fixed event key string for each kind of list click.
     */
    public interface OnChoiceItemListener{
        void onUMengEvent(String key);
    }
    public void setChoiceItemListener(OnChoiceItemListener l){
        mChoiceItemListener = l;
    }

    /**
     * Stores both lists as given without appending the null footer marker, so a footer row appears
     * only after refreshContent or if the caller's list already holds a null.
     */
    public WanxiangCourseContentAdapter(List<ApiWanxiangListEntity.WanxiangsBean> arrayList, List<ApiWanxiangListEntity.HotItemsBean> arrayListHotContent, LifecycleOwner parent) {
        this.arrayList = arrayList;
        this.arrayListHotContent = arrayListHotContent;
        this.owner = parent;
    }

    /**
     * Appends null to the caller's own list object, so that list gains the footer marker; passing
     * the same list twice leaves two nulls and shows two footer rows.
     */
    public void refreshContent( List<ApiWanxiangListEntity.WanxiangsBean> arrayList, List<ApiWanxiangListEntity.HotItemsBean> arrayListHotContent){
        this.arrayList = arrayList;
        this.arrayListHotContent = arrayListHotContent;
        arrayList.add(null);
        // A full refresh is used because both the course rows and their comment lookups may have
        // changed.
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds both the card and the footer; onBindViewHolder chooses which one is
        // visible.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_wxcourse_content, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // Opens the course home for the tapped row's id; the footer's null entry is ignored.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time because the holder is reused for other rows; it is
                // negative when the holder is detached, and out of range if the list shrank.
                int pos = holder.getAdapterPosition();
                if (pos<0 || pos>=arrayList.size()) return;
                ApiWanxiangListEntity.WanxiangsBean model = arrayList.get(pos);
                if(model == null) return;
                if(null!=mChoiceItemListener)mChoiceItemListener.onUMengEvent("v_5_0_4_event_wanxiang_home_list_cell_click");
                RouterUtil.launchWanxiangHome(model.getId());
            }
        });
        // Same behaviour and event key as the card frame click, for the left cover image.
        holder.ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos<0 || pos>=arrayList.size()) return;
                ApiWanxiangListEntity.WanxiangsBean model = arrayList.get(pos);
                if(model == null) return;
                if(null!=mChoiceItemListener)mChoiceItemListener.onUMengEvent("v_5_0_4_event_wanxiang_home_list_cell_click");
                RouterUtil.launchWanxiangHome(model.getId());
            }
        });
        // The right cover image opens the simple video player for this course instead of the
        // course home.
        holder.ivCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos<0 || pos>=arrayList.size()) return;
                ApiWanxiangListEntity.WanxiangsBean model = arrayList.get(pos);
                if(model == null) return;
                if(null!=mChoiceItemListener)mChoiceItemListener.onUMengEvent("v_5_0_4_event_wanxiang_home_list_video_click");
                // Only taps accepted by NoDoubleClickUtil start the player, so a quick double tap
                // opens it once, though the event key is sent for each tap.
                if (NoDoubleClickUtil.isValidClick()) {   // 防止重复点击
                    // The item bean carries the course picture, name, speaker name and id, so the
                    // player can show the course it belongs to.
                    SimpleVideoPlayerDataEntity.ItemBean itemBean = new SimpleVideoPlayerDataEntity().new ItemBean(model.getWanxiang_pic(), model.getName(), model.getSpeaker().getName(), model.getId(), 17);
                    // Player data is passed through the static field
                    // C.simpleVideoPlayerDataEntity, not Intent extras, so it must be set before
                    // startActivity; the next cover tap overwrites it.
                    C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(model.getCover_right(), model.getVideo(), model.getName(), 1, model.getWanxiang_intro(), itemBean, model.getShare_info());
                    Intent intent = new Intent(v.getContext(), SimpleVplayerHomeAc.class);
                    v.getContext().startActivity(intent);
                }
            }
        });
        // Tapping the comment text finds this course's hot comment by the same search used in
        // binding, then opens the player's message view for that comment's video.
        holder.tvSpeakerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos<0 || pos>=arrayList.size()) return;
                int wanxiang_id = arrayList.get(pos).getId();
                ApiWanxiangListEntity.HotItemsBean hotModel = null;
                // Linear scan that stops at the first comment whose wanxiang id matches the course
                // id.
                for(int i=0;i<arrayListHotContent.size();i++){
                    if(arrayListHotContent.get(i).getWanxiang_id()==wanxiang_id){
                        hotModel = arrayListHotContent.get(i);
                        break;
                    }
                }
                if(null!=mChoiceItemListener)mChoiceItemListener.onUMengEvent("v_5_0_4_event_wanxiang_home_list_comment_click");
                YixiPlayerUtils.launchPlayerHomeMessage(7,hotModel.getWanxiang_video_id());
            }
        });
        // Tapping the comment's video frame opens the player home for the matched comment's video
        // id, with the same event key as the comment text.
        holder.llFrameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos<0 || pos>=arrayList.size()) return;
                int wanxiang_id = arrayList.get(pos).getId();
                ApiWanxiangListEntity.HotItemsBean hotModel = null;
                for(int i=0;i<arrayListHotContent.size();i++){
                    if(arrayListHotContent.get(i).getWanxiang_id()==wanxiang_id){
                        hotModel = arrayListHotContent.get(i);
                        break;
                    }
                }

                if(null!=mChoiceItemListener)mChoiceItemListener.onUMengEvent("v_5_0_4_event_wanxiang_home_list_comment_click");
                YixiPlayerUtils.launchPlayerHome(7,hotModel.getWanxiang_video_id());
            }
        });
        // Tapping the like counter toggles the like on this course's hot comment through
        // comment_thumb.
        holder.tvSpeakerThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos<0 || pos>=arrayList.size()) return;
                int wanxiang_id = arrayList.get(pos).getId();
                ApiWanxiangListEntity.HotItemsBean hotModel = null;
                for(int i=0;i<arrayListHotContent.size();i++){
                    if(arrayListHotContent.get(i).getWanxiang_id()==wanxiang_id){
                        hotModel = arrayListHotContent.get(i);
                        break;
                    }
                }
                // Returns without action when no hot comment matches the course.
                if(null==hotModel) return;
                // A logged-out user is sent to the login screen and no request is made.
                if(!C.isLogin()){
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                int comment_id = hotModel.getComment_id();
                // The current state picks the direction: an already-liked comment is unliked (type
                // 2), otherwise liked (type 1).
                if(hotModel.isHasThumb()){ /* 已点赞 */
                    comment_thumb(v.getContext(),comment_id,false,hotModel);
                }else{
                    comment_thumb(v.getContext(),comment_id,true,hotModel);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position maps directly to the list, so the footer's null entry arrives here like any
        // course.
        ApiWanxiangListEntity.WanxiangsBean model = arrayList.get(position);
        // Must be set before setImageView, which reads the entry from this field instead of a
        // parameter.
        holder.itemEntity = model;
        /**
         *      列表最后一项为 null(由 refreshContent 追加),
         *      用作列表底部的结束项
         */
        if (model == null) {
            // 结束项: 只显示 llEnd, 隐藏 llFrame 与 llFrameHotContent
            holder.llEnd.setVisibility(C.isPadLandscape(holder.view.getContext())?View.GONE:View.VISIBLE);
            holder.llFrame.setVisibility(View.GONE);
            holder.llFrameHotContent.setVisibility(View.GONE);
            // The bottom spacer is hidden as well, so the footer adds no extra gap.
            holder.viewSpacingBottom.setVisibility(View.GONE);
        } else {
            // The visibilities changed in the footer branch are set back here because holders are
            // recycled between footer and cards; llFrameHotContent is reset by showHotComment and
            // viewSpacingBottom below.
            holder.llFrame.setVisibility(View.VISIBLE);
            holder.llEnd.setVisibility(View.GONE);
            holder.tvTitle.setText(model.getName());
            holder.tvSubTitle.setText(model.getSpeaker().getName() + " | " + model.getSpeaker().getIntro());
            holder.tvContent.setText(model.getWanxiang_intro());
            holder.showPrice(model);
            // Relies on itemEntity having been assigned above for this position.
            holder.setImageView();

            /**
             *      查找当前数据对应的热门评论
             */
            int wanxiang_id = model.getId();
            // Searched again on every bind, so binding cost grows with the number of hot comments.
            ApiWanxiangListEntity.HotItemsBean hotModel = null;
            for(int i=0;i<arrayListHotContent.size();i++){
                if(arrayListHotContent.get(i).getWanxiang_id()==wanxiang_id){
                    hotModel = arrayListHotContent.get(i);
                    break;
                }
            }
            // A null result hides the whole comment block.
            holder.showHotComment(hotModel);

            // In pad landscape, positions 0 and 1 get no start spacer; otherwise only position 0
            // is without one.
            if(C.isPadLandscape(holder.view.getContext())){
                holder.viewSpacingStart.setVisibility(position < 2 ?  View.GONE : View.VISIBLE); // 控制 窄版margin
            }else{
                holder.viewSpacingStart.setVisibility(position == 0 ?  View.GONE : View.VISIBLE); // 控制 窄版margin
            }
            // Example: four courses plus the footer give a size of 5, so positions 3 and up hide
            // the spacer, and only the last course (3) loses its bottom gap; without a footer, the
            // last two courses would both lose it.
            holder.viewSpacingBottom.setVisibility(position>=arrayList.size()-2?View.GONE:View.VISIBLE); // 控制 底部margin
        }
    }

    @Override
    public int getItemCount() {
        // Counts the footer's null entry as a row.
        return arrayList.size();
    }

    /**
     * Looks up every child view once at creation so that rebinding does not search the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llFrame,llFrameHotContent,llEnd;
        LinearLayout llFrameVideo;
        LinearLayoutCompat llFrameTitleBar; // 整个标题栏

        View viewSpacingStart,viewSpacingBottom;
        ImageView ivSpeaker,ivCourse; // 讲者卡片 + 课程卡片
        TextView tvTitle,tvSubTitle; // 标题 + 副标题
        TextView tvTitleTag1,tvTitleTag2;
        TextView tvContent;
        TextView tvPrice,tvOrignPrice;

        View view;
        ImageView ivAvatar; // 用户头像
        TextView tvSpeakerName; // 评论者昵称
        TextView tvSpeakerThumb;
        RoundImageView ivLogo; // 精彩评论 - 对应的图片
        MediumBoldTextView tvItemTitle;
        TextView tvItemSubTitle;
        TextView tvSpeakerContent; // 用户评论内容...

        /**
         * Entry from the last bind; null when the holder shows the footer.
         */
        ApiWanxiangListEntity.WanxiangsBean itemEntity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            llFrame = itemView.findViewById(R.id.llFrame);
            llEnd = view.findViewById(R.id.llEnd);
            viewSpacingStart = view.findViewById(R.id.viewSpacingStart);
            viewSpacingBottom = view.findViewById(R.id.viewSpacingBottom);
            ivSpeaker = view.findViewById(R.id.ivSpeaker);
            ivCourse = view.findViewById(R.id.ivCourse);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            tvContent = view.findViewById(R.id.tvContent);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvOrignPrice = view.findViewById(R.id.tvOrignPrice);
            tvTitleTag1 = view.findViewById(R.id.tvTitleTag1);
            tvTitleTag2 = view.findViewById(R.id.tvTitleTag2);

            llFrameHotContent = view.findViewById(R.id.llFrameHotContent);
            llFrameVideo = view.findViewById(R.id.llFrameVideo);
            llFrameTitleBar = view.findViewById(R.id.llFrameTitleBar);

            ivAvatar = view.findViewById(R.id.ivAvatar);
            tvSpeakerName = view.findViewById(R.id.tvSpeakerName);
            tvSpeakerThumb = view.findViewById(R.id.tvSpeakerThumb);
            ivLogo = view.findViewById(R.id.ivLogo);
            tvItemTitle = view.findViewById(R.id.tvItemTitle);
            tvItemSubTitle = view.findViewById(R.id.tvItemSubTitle);
            tvSpeakerContent = view.findViewById(R.id.tvSpeakerContent);

            // The original price is always drawn struck through; the flag is set once because it
            // stays on this view's paint across rebinds.
            tvOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Loads both covers with 8dp rounded corners, falling back to a placeholder when a URL is
         * null or blank; it does nothing for the footer.
         */
        public void setImageView() {
            if (itemEntity == null) return;

            // 以下,设置顶层两张课程卡片
            if(!StringUtils.isSpace(itemEntity.getCover_left())){
                GlideUtil.getInstance().loadRoundImage(ivSpeaker, itemEntity.getCover_left(), SizeUtils.dp2px(8.0F));
            }else{
                /** ------------------------------------------------ 如果没有路径,设置默认图片 ------------------------------------------------ */
                ivSpeaker.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }

            if(!StringUtils.isSpace(itemEntity.getCover_right())){
                GlideUtil.getInstance().loadRoundImage(ivCourse, itemEntity.getCover_right(), SizeUtils.dp2px(8.0F));
            }else{
                /** ------------------------------------------------ 如果没有路径,设置默认图片 ------------------------------------------------ */
                ivCourse.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }
        }

        /**
         * Checks cases in a fixed order: a limited-time free course first, then member_type 2,
         * then whether the current user is a member, then pay type and purchase state.
         */
        public void showPrice(ApiWanxiangListEntity.WanxiangsBean model){
            tvTitleTag1.setText(model.getTag());
            if(model.getIs_free_time()==1){
                tvPrice.setText("限时免费");
                tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvPrice.setVisibility(View.VISIBLE);
                tvOrignPrice.setVisibility(View.GONE);
                return;
            }
            if(model.getMember_type()==2){
                tvPrice.setText("会员专享");
                tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvPrice.setVisibility(View.VISIBLE);
                tvOrignPrice.setVisibility(View.GONE);
                return;
            }
            // For a member, a play icon goes on the title; a paid course shows as owned if bought,
            // otherwise as free for members with no price shown.
            if(C.isYixiMember()){
                Drawable icon = view.getResources().getDrawable(R.mipmap.icon_play_circle_red);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                if(model.getPay_type()==1){
                    if(model.getAlready_bought() == 1){
                        tvPrice.setText("已拥有");
                        tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                        tvPrice.setVisibility(View.VISIBLE);
                        tvOrignPrice.setVisibility(View.GONE);
                        tvTitleTag2.setText("立即观看 >");
                    }else{
                        tvTitleTag2.setText("会员免费看 >");
                        tvPrice.setVisibility(View.GONE);
                        tvOrignPrice.setVisibility(View.GONE);
                    }
                }else{
                    tvPrice.setText("免费观看");
                    tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                    tvPrice.setVisibility(View.VISIBLE);
                    tvOrignPrice.setVisibility(View.GONE);
                    tvTitleTag2.setText("查看详情 >");
                }
                return;
            }
            // Non-member path: a paid course that has not been bought shows a price, while a free
            // course gets the play icon.
            if(model.getPay_type()==1){
                if(model.getAlready_bought()==1){
                    Drawable icon = view.getResources().getDrawable(R.mipmap.icon_play_circle_red);
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                    tvPrice.setText("已拥有");
                    tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
                    tvPrice.setVisibility(View.VISIBLE);
                    tvOrignPrice.setVisibility(View.GONE);
                    tvTitleTag2.setText("立即观看 >");
                }else{
                    //价格为0时,显示原价 course_original_price
                    if(model.getPrice()==0){
                        // Example: price 0 and original price 99 shows "99元" as the main price,
                        // with the struck-through line hidden.
                        tvPrice.setVisibility(View.VISIBLE);
                        tvOrignPrice.setVisibility(View.GONE);
                        tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                        tvPrice.setText(model.getCourse_original_price()+"元");
                    }else{
                        tvPrice.setText(model.getPrice()+"元");
                        tvPrice.setVisibility(View.VISIBLE);
                        tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                        // Example: price 49 and original price 99 shows "49元" plus a
                        // struck-through "99元"; an original price of 49 or less hides the second
                        // line.
                        if(model.getCourse_original_price()>model.getPrice()){
                            tvOrignPrice.setVisibility(View.VISIBLE);
                            tvOrignPrice.setText(model.getCourse_original_price()+"元");
                        }else{
                            tvOrignPrice.setVisibility(View.GONE);
                        }
                    }
                    tvTitleTag2.setText("查看详情 >");
                }
            }else{
                Drawable icon = view.getResources().getDrawable(R.mipmap.icon_play_circle_red);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                tvPrice.setText("免费观看");
                tvPrice.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
                tvPrice.setVisibility(View.VISIBLE);
                tvOrignPrice.setVisibility(View.GONE);
                tvTitleTag2.setText("查看详情 >");
            }
        }

        /**
         * A null comment hides the block; otherwise it fills the episode title, subtitle, cover
         * and the commenter bar.
         */
        public void showHotComment(ApiWanxiangListEntity.HotItemsBean model){
            if(model==null){
                llFrameHotContent.setVisibility(View.GONE);
                return;
            }
            llFrameHotContent.setVisibility(View.VISIBLE);
            // Example: episode 3 with title "X" gives "第3集 X".
            tvItemTitle.setText(String.format("第%d集 ",model.getEpisode())+model.getTitle());
            tvItemSubTitle.setText(model.getCompIntro());
            setHotImageView(model.getCover());
            setTitleBar(model);
        }

        /**
         * Cover of the hot comment's video, drawn with 4dp rounded corners, or the placeholder
         * when the URL is blank.
         */
        public void setHotImageView(String url) {
            if(StringUtils.isSpace(url)){
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo,url, SizeUtils.dp2px(4.0F));
        }

        /**
         * Fills the commenter's avatar, nickname, like counter and comment text from the same
         * bean.
         */
        public void setTitleBar(ApiWanxiangListEntity.HotItemsBean model) {
            if(model==null) return;
            if (StringUtils.isSpace(model.getAvatar())) {
                /** ------------------------------------------------ 如果没有路径,设置默认图片 ------------------------------------------------ */
                ivAvatar.setImageDrawable(view.getResources().getDrawable(R.mipmap.icon_header_wn));
            } else {
                GlideUtil.getInstance().loadCircleImage(ivAvatar, model.getAvatar());
            }
            tvSpeakerName.setText(model.getNickname());
            // A count of 0 shows a text label instead of a number; otherwise the number is shown,
            // for example 12 becomes "12".
            tvSpeakerThumb.setText(model.getThumb_count()==0? "点赞" : "" + model.getThumb_count());
            // A liked comment gets the red thumb icon and accent colour, otherwise the grey icon
            // and text colour, so the counter shows the bean's state after each redraw.
            if(model.isHasThumb()){
                Drawable icon = view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                tvSpeakerThumb.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                tvSpeakerThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            }else{
                Drawable icon = view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                tvSpeakerThumb.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                tvSpeakerThumb.setTextColor(view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }
            tvSpeakerContent.setText(model.getComment());
        }
    }

    /**
     * Sends a like (type 1) when b is true or an unlike (type 2) otherwise; on success it shows a
     * toast in the given context, then toggles and recounts the bean.
     */
    private void comment_thumb(Context context, int id, boolean b, ApiWanxiangListEntity.HotItemsBean hotModel){
        int type = 2;
        if(b) type = 1;
        // The callback runs through BaseObserver only while owner is active, so a result that
        // arrives after it is destroyed is not applied.
        ApiUtil.getProjectApi().comment_thumb(id,type).observe(owner,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> response) {
                YixiToastUtils.toast(context,b?"点赞+1":"点赞-1",0,false);
                if(b){
                    // Changes the bean held in arrayListHotContent directly, so the next bind
                    // shows the new state and count without fetching again.
                    hotModel.setHasThumb(true);
                    hotModel.addOneThumb();
                    // The whole list is redrawn because rows are indexed by course, not by
                    // comment.
                    WanxiangCourseContentAdapter.this.notifyDataSetChanged();
                }else {
                    hotModel.setHasThumb(false);
                    hotModel.delOneThumb();
                    WanxiangCourseContentAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context,msg,0,true);
                return true; // 返回true,表示错误已在此处理
            }

            @Override
            public void onFail(String errMsg) {
                // Keeps BaseObserverCallBack's default failure handling; the bean is left
                // unchanged.
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                // Keeps the default completion handling; it runs after either outcome.
                super.onFinish();
            }
        }));
    }
}
