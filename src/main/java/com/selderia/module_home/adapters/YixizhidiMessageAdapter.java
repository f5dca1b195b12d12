/*
 * Shows a list of hot items as rows of comment text and author, plus optional pictures, video,
 * link, source video card and mini-program card, and routes each tap to the right screen or
 * action. Click listeners are attached once per holder in onCreateViewHolder and look up the item
 * by adapter position at tap time, while onBindViewHolder only fills views through the
 * ViewHolder's show methods. A row tap on type 1 opens MessageInfoDialog, whose share callbacks
 * come back into the two startShare overloads. The add button goes through collection_change,
 * which posts to the API and shows a toast. The adapter holds the caller's list by reference, and
 * initContent swaps it and rebinds every row.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartario.library_xui.core.webview.AgentWebActivity;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.fragment.SquareMessageFgV2;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgListBean;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 易习之地 评论列表
 */
public class YixizhidiMessageAdapter extends RecyclerView.Adapter<YixizhidiMessageAdapter.ViewHolder> {
    int maxHeightItem = 0;
    /**
     * Row data, held by reference and not copied, so getItemCount, every bind and every click
     * handler read the caller's list directly. It must not be null, since getItemCount calls
     * size() on it.
     */
    public List<SysthesisEntity.AllHotItemsBean> arrayList;

    public void setmListener(OnChoiceListener mListener) {
        this.mListener = mListener;
    }

    private OnChoiceListener mListener;


    public interface OnChoiceListener {
    }

    /**
     * Keeps the given list reference as-is. Later edits the caller makes to that same list appear
     * only after the caller signals a change to the adapter.
     */
    public YixizhidiMessageAdapter(List<SysthesisEntity.AllHotItemsBean> _arrayList) {
        arrayList = _arrayList;
    }

    /**
     * 初始化内容
     *
     * @param _arrayList
     */
    public void initContent(List<SysthesisEntity.AllHotItemsBean> _arrayList) {
        // Replaces the whole list reference and calls notifyDataSetChanged, so every visible row
        // rebinds. There is no diffing and no item animation.
        arrayList = _arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(com.selderia.module_home.R.layout.rv_item_myyixizhidi, parent, false);
        final ViewHolder holder = new ViewHolder(v);
        // Listeners are set once per holder, not per bind, so each one reads the current position
        // and item at tap time instead of capturing a bound entity.
        holder.llFrameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or is
                // waiting for layout. After initContent installs a shorter list, a stale position
                // can also be out of range. Either case drops the tap.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.AllHotItemsBean itemEntity = arrayList.get(pos);
                YixiUmengUtils.onEvent(v.getContext(), "v_5_2_6_event_homepage_yxzd_detail");
                // Item type picks the target: 1 opens the detail dialog, 4 opens the square
                // message screen for the comment id, and 2 or 3 go through gotoPlayHome with its
                // login gate. Any other type only logs the analytics event.
                if(itemEntity.getType() == 1){
                    showMessageInfoDialog(v.getContext(), itemEntity.getComment_id(),itemEntity.getVideo_type(), itemEntity.getVideo_id(), itemEntity);
                }else if(itemEntity.getType() == 4){
                    RouterUtil.launchSquareMessage(itemEntity.getComment_id(), false, false);
                }else if(itemEntity.getType() == 2 || itemEntity.getType() == 3){
                    gotoPlayHome(itemEntity);
                }
            }
        });

        holder.clFrameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.AllHotItemsBean itemEntity = arrayList.get(pos);
                // Rows without video info ignore the tap, and the analytics event fires only after
                // this check.
                ApiCommentsEntity.ItemsBean.DynamicInfoBean.VideoInfoDTO videoInfoDTO = itemEntity.getVideoInfo();
                if (videoInfoDTO == null) {
                    return;
                }
                YixiUmengUtils.onEvent(v.getContext(), "v_5_2_6_event_homepage_yxgc_video");

                String videoUrl = videoInfoDTO.getUrl();
                // Player input goes through the static field C.simpleVideoPlayerDataEntity rather
                // than route arguments, so it has to be assigned before launchPlayerHomeSimple
                // runs. Only the video URL is filled; the text fields are empty strings.
                C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity(
                        "",
                        videoUrl,
                        "",
                        6, "", null, null);
                RouterUtil.launchPlayerHomeSimple(0, 0, 1);
            }
        });

        holder.llFrameLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.AllHotItemsBean itemEntity = arrayList.get(pos);
                // The analytics event is logged before the link check, so a tap on a row without a
                // usable link is still counted.
                YixiUmengUtils.onEvent(v.getContext(), "v_5_2_6_event_homepage_yxzd_link");
                ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfoDTO = itemEntity.getLinkInfo();
                // A null link object or a blank link string ends the tap, which keeps
                // AgentWebActivity from being opened with nothing to load.
                if (linkInfoDTO == null || StringUtils.isSpace(linkInfoDTO.getLink())) {
                    return;
                }
                AgentWebActivity.goWeb(v.getContext(), linkInfoDTO.getLink());
            }
        });

        holder.tvSpeakerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.AllHotItemsBean itemEntity = arrayList.get(pos);
                // The name's target depends on type: 1 and 4 open the user's page by user_id, 2
                // opens the speaker page by speak_id, and 3 opens the video's base info. Other
                // types do nothing.
                if(itemEntity.getType() == 1 || itemEntity.getType() == 4){
                    RouterUtil.launchMyPage(itemEntity.getUser_id());
                }else if(itemEntity.getType() == 2){
                    RouterUtil.launchSpeaker(itemEntity.getSpeak_id());
                }else if(itemEntity.getType() == 3){
                    YixiPlayerUtils.launchBaseInfo(itemEntity.getVideo_type(), itemEntity.getVideo_id());
                }
            }
        });

        holder.llFrameVideoGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                YixiUmengUtils.onEvent(v.getContext(), "v_5_2_6_event_homepage_yxzd_yixicontent");
                SysthesisEntity.AllHotItemsBean allHotItemsBean = arrayList.get(pos);
                // Opens the source video's info directly, with no login check, unlike
                // gotoPlayHome.
                YixiPlayerUtils.launchBaseInfo(allHotItemsBean.getVideo_type(), allHotItemsBean.getVideo_id());
            }
        });

        holder.ivAddViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.AllHotItemsBean allHotItemsBean = arrayList.get(pos);
                // Logged-out users go to phone login, and nothing is sent to the API.
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // Video type 11 never sends a request. showAttachVideo also hides this button for
                // that type, so this guard only matters if the button is tapped anyway. The value
                // 2 passed on is the favoriteType for collection_change.
                if(allHotItemsBean.getVideo_type() != 11){
                    collection_change(v.getContext(), allHotItemsBean.getVideo_id(), allHotItemsBean.getVideo_type(), 2);
                }
            }
        });

        holder.clFrameMiniprograme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= arrayList.size()) {
                    return;
                }
                SysthesisEntity.AllHotItemsBean allHotItemsBean = arrayList.get(pos);
                SpeakerPeripheryItemBean speakerPeripheryItemBean = allHotItemsBean.getSpeaker_periphery();
                // The mini-program opens only when the periphery item exists and has a non-blank
                // path. The card itself is shown based on the name, so a card with a name but no
                // path ignores taps.
                if(speakerPeripheryItemBean == null || StringUtils.isSpace(speakerPeripheryItemBean.getPath())){
                    return;
                }
                YixiPlayerUtils.launchMiniProgram(v.getContext(), speakerPeripheryItemBean.getPath());
            }
        });
        return holder;
    }

    /**
     * Requires login before opening the video's base info. Logged-out users are sent to phone
     * login instead.
     */
    private void gotoPlayHome(SysthesisEntity.AllHotItemsBean itemEntity) {
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
            return;
        }
        YixiPlayerUtils.launchBaseInfo(itemEntity.getVideo_type(), itemEntity.getVideo_id());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.view;
        SysthesisEntity.AllHotItemsBean entity = arrayList.get(position);


        // Every show method sets visibility on both of its branches, and that is what clears state
        // a recycled holder kept from its previous row. A new show method has to follow the same
        // rule.
        holder.showMessageContent(entity);

        holder.showDynamic(entity);

        holder.showAttachVideo(entity);

        holder.showSpeakerPeriphery(entity.getSpeaker_periphery());

        // The middle divider is hidden only under the last row. With 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        holder.viewSpaceMid.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);

        // In pad landscape, the start spacer shows only on the first row and the end spacer only
        // on the last. In other modes these views are not touched here and keep their layout
        // state.
        if (C.isPadLandscape(holder.view.getContext())) {
            holder.viewSpacingStart.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.viewSpacingEnd.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches every child view once at creation, so binds don't repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        LinearLayout llFrameView;
        TextView tvTitleTag;
        TextView tvContent;
        TextView tvSpeakerName;
        ImageView ivAvatarV;
        LinearLayoutCompat llFrameSrcVideo;
        LinearLayout llFrameVideoGo;
        ImageView ivSrcVideoCover;
        TextView tvSrcVideoTitle;
        TextView tvSrcVideoSubTitle;
        LinearLayoutCompat ivAddViewList;
        LinearLayoutCompat llFrameOrignDynamic;
        ConstraintLayout clFrameVideo;
        ImageView ivVideoCover;
        RecyclerView rvOrignPictures;
        View viewSpacingLink12;
        LinearLayoutCompat llFrameLink;
        TextView tvLinkTitle;
        View viewSpaceMid;
        View viewSpacingStart;
        View viewSpacingEnd;
        LinearLayoutCompat clFrameMiniprograme;
        ConstraintLayout clFrameMini;
        UpLeftRoundImageView ivLogoMini;
        TextView tvTagMini;
        TextView tvTitleMini;
        TextView tvPriceMini;
        TextView tvOriginPriceMini;
        /**
         * Handle of the last cover load started by showVideo. It is cleared at the start of the
         * next showVideo on this holder, so a slow load for the old row can't land in the recycled
         * view.
         */
        CustomTarget<Drawable> videoCoverTarget;

        public ViewHolder(View v) {
            super(v);
            this.view = v;
            llFrameView = v.findViewById(com.selderia.module_home.R.id.llFrameView);
            tvTitleTag = view.findViewById(com.selderia.module_home.R.id.tvTitleTag);
            tvContent = view.findViewById(com.selderia.module_home.R.id.tvContent);
            tvSpeakerName = view.findViewById(com.selderia.module_home.R.id.tvSpeakerName);
            ivAvatarV = view.findViewById(com.selderia.module_home.R.id.ivAvatarV);
            llFrameSrcVideo = v.findViewById(com.selderia.module_home.R.id.llFrameSrcVideo);
            llFrameVideoGo = view.findViewById(com.selderia.module_home.R.id.llFrameVideoGo);
            ivSrcVideoCover = view.findViewById(com.selderia.module_home.R.id.ivSrcVideoCover);
            tvSrcVideoTitle = view.findViewById(com.selderia.module_home.R.id.tvSrcVideoTitle);
            tvSrcVideoSubTitle = view.findViewById(com.selderia.module_home.R.id.tvSrcVideoSubTitle);
            ivAddViewList = view.findViewById(com.selderia.module_home.R.id.ivAddViewList);
            llFrameOrignDynamic = view.findViewById(com.selderia.module_home.R.id.llFrameOrignDynamic);
            clFrameVideo = view.findViewById(com.selderia.module_home.R.id.clFrameVideo);
            ivVideoCover = view.findViewById(com.selderia.module_home.R.id.ivVideoCover);
            rvOrignPictures = view.findViewById(com.selderia.module_home.R.id.rvOrignPictures);
            viewSpacingLink12 = view.findViewById(com.selderia.module_home.R.id.viewSpacingLink12);
            llFrameLink = view.findViewById(com.selderia.module_home.R.id.llFrameLink);
            tvLinkTitle = view.findViewById(com.selderia.module_home.R.id.tvLinkTitle);
            viewSpaceMid = view.findViewById(com.selderia.module_home.R.id.viewSpaceMid);
            viewSpacingStart = view.findViewById(com.selderia.module_home.R.id.viewSpacingStart);
            viewSpacingEnd = view.findViewById(com.selderia.module_home.R.id.viewSpacingEnd);
            clFrameMiniprograme = view.findViewById(com.selderia.module_home.R.id.clFrameMiniprograme);
            clFrameMini = view.findViewById(com.selderia.module_home.R.id.clFrameMini);
            ivLogoMini = view.findViewById(com.selderia.module_home.R.id.ivLogoMini);
            tvTagMini = view.findViewById(com.selderia.module_home.R.id.tvTagMini);
            tvTitleMini = view.findViewById(com.selderia.module_home.R.id.tvTitleMini);
            tvPriceMini = view.findViewById(com.selderia.module_home.R.id.tvPriceMini);
            tvOriginPriceMini = view.findViewById(com.selderia.module_home.R.id.tvOriginPriceMini);
        }

        public boolean isScreenOriatationPortrait() {
            // Reads the current resource configuration, so the answer follows rotation at call
            // time.
            return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        /**
         * Fills the mini-program card. A blank logo URL falls back to a bundled image, and the
         * original price and tag are each hidden when blank. The original price is drawn with
         * strike-through.
         */
        public void showMiniProgram(SpeakerPeripheryItemBean entity) {
            if (entity == null) {
                return;
            }
            String logoUrl = entity.getImg();
            if(StringUtils.isSpace(logoUrl)){
                ivLogoMini.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            }else{
                GlideUtil.getInstance().loadImage(ivLogoMini, logoUrl);
            }
            tvTitleMini.setText(entity.getName());
            tvPriceMini.setText(entity.getPriceStr());

            String originPriceStr = entity.getOriginPriceStr();
            if(StringUtils.isSpace(originPriceStr)){
                tvOriginPriceMini.setVisibility(View.GONE);
            }else{
                tvOriginPriceMini.setVisibility(View.VISIBLE);
                tvOriginPriceMini.setText(originPriceStr);
                tvOriginPriceMini.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

            String tag = entity.getTag();
            if(StringUtils.isSpace(tag)){
                tvTagMini.setVisibility(View.GONE);
            }else{
                tvTagMini.setVisibility(View.VISIBLE);
                tvTagMini.setText(tag);
            }
        }

        /**
         * Shows at most three thumbnails and sizes the grid from how many are shown. For example,
         * 5 images show the first 3, with the third marked as having 2 more. comment_id is not
         * read here.
         */
        public void initPictureRecycleView(RecyclerView recyclerView, List<ImgListBean> arrayList, int comment_id) {
            if (arrayList == null || arrayList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // A new list is built so the passed list is not shortened; the full list is still
            // handed to the picture adapter below.
            final List<ImgListBean> recyclerArrayList = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                recyclerArrayList.add(arrayList.get(i));
                if (recyclerArrayList.size() == 3) {
                    break;
                }
            }
            final int lastCount = recyclerArrayList.size();
            // A plus badge goes on the third thumbnail only when more than three images exist. Its
            // count is the number not shown, for example 7 images give 4.
            if (lastCount == 3 && arrayList.size() > 3) {
                recyclerArrayList.get(2).setShowPlus(true, arrayList.size() - 3);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            // Span count equals the number of shown thumbnails (1, 2 or 3), so one or two pictures
            // aren't left beside empty columns.
            int lastSpanCount = 3;
            if (lastCount == 1) {
                lastSpanCount = 1;
            } else if (lastCount == 2) {
                lastSpanCount = 2;
            }
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(lastSpanCount, StaggeredGridLayoutManager.VERTICAL);
            int dpPictureWidth;
            // Pad landscape uses a fixed 400dp grid width, with each cell equal to that width
            // minus 42dp, split in three. At density 2 that is (800 - 84) / 3 = 238px per cell.
            if (C.isPadLandscape(view.getContext())) {
                int dpWidth = SizeUtils.dp2px(400f);
                dpPictureWidth = (dpWidth - SizeUtils.dp2px(14 * 3)) / 3;
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // A single image picks a box from its own size. Width greater than or equal to
                // height (square included) gives the wide 200x164dp box; otherwise it gets the
                // tall 150x214dp box.
                if (lastCount == 1) {
                    if (recyclerArrayList.get(0).getWidth() >= recyclerArrayList.get(0).getHeight()) {//宽图
                        layoutParams.width = SizeUtils.dp2px(200);
                        layoutParams.height = SizeUtils.dp2px(164);
                        recyclerView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.width = SizeUtils.dp2px(150);
                        layoutParams.height = SizeUtils.dp2px(214);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                } else if (lastCount == 2) {
                    // Two pictures take two cells plus 28dp of gaps in width, and one cell plus
                    // 14dp in height.
                    layoutParams.width = dpPictureWidth * 2 + SizeUtils.dp2px(14 * 2);
                    layoutParams.height = dpPictureWidth + +SizeUtils.dp2px(14);
                    recyclerView.setLayoutParams(layoutParams);
                } else {
                    // This branch is reached only with exactly three thumbnails, because the list
                    // is capped at three. rowCount is therefore always ceil(3 / 3) = 1.
                    layoutParams.width = dpWidth;
                    int rowCount = (int) Math.ceil(lastCount / 3f);
                    layoutParams.height = (dpPictureWidth + SizeUtils.dp2px(14)) * rowCount;
                    recyclerView.setLayoutParams(layoutParams);
                }
            } else {
                // On phones the grid width is Config.getMinWidth() minus 72dp, and each cell is
                // that width minus 12dp, split in three. With 1080px at density 3: 1080 - 216 =
                // 864, then (864 - 36) / 3 = 276px per cell.
                int dp2Px = Config.getMinWidth() - SizeUtils.dp2px(72);
                dpPictureWidth = (dp2Px - SizeUtils.dp2px(12)) / 3;
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                if (lastCount == 1) {
                    // Same wide-or-tall choice as on pad, but the boxes are 10dp shorter:
                    // 200x154dp or 150x204dp.
                    if (recyclerArrayList.get(0).getWidth() >= recyclerArrayList.get(0).getHeight()) {//宽图
                        layoutParams.width = SizeUtils.dp2px(200);
                        layoutParams.height = SizeUtils.dp2px(154);
                        recyclerView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.width = SizeUtils.dp2px(150);
                        layoutParams.height = SizeUtils.dp2px(204);
                        recyclerView.setLayoutParams(layoutParams);
                    }
                } else if (lastCount == 2) {
                    // Two pictures on phones take two cells plus 8dp in width, and one cell plus
                    // 4dp in height.
                    layoutParams.width = dpPictureWidth * 2 + SizeUtils.dp2px(8);
                    layoutParams.height = dpPictureWidth + +SizeUtils.dp2px(4);
                    recyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = dp2Px;
                    int rowCount = (int) Math.ceil(lastCount / 3f);
                    layoutParams.height = (dpPictureWidth + SizeUtils.dp2px(4)) * rowCount;
                    recyclerView.setLayoutParams(layoutParams);
                }
            }
            recyclerView.setLayoutManager(mLayoutManager);

            // The picture adapter receives the shown subset for its rows and the full list through
            // setArrayListAll. The preview later reads that full list, so all images can be
            // browsed even when only three are shown.
            SquarePictureAdapter adapter = new SquarePictureAdapter(recyclerArrayList, null);
            adapter.setArrayListAll(arrayList);
            adapter.setnPictureWidth(dpPictureWidth);
            adapter.setYixizhidi(true);
            recyclerView.setAdapter(adapter);
            adapter.setOnEventListener(new SquarePictureAdapter.OnEventListener() {
                @Override
                public void showDialog(ApiSquareShowEntity.CommentItemsBean entity) {

                }

                @Override
                public void clickItem(ImageView imageView, int positon) {
                    // Builds the preview request: image URLs come from the full list, and the
                    // focus index is the tapped cell's position.
                    YixiUmengUtils.onEvent(view.getContext(), "v_5_2_6_event_homepage_yxgc_picture");
                    final ImagesPreviewEntity entity = new ImagesPreviewEntity();
                    entity.setFocusIndex(positon);
                    final List<String> arrayList1 = new ArrayList<>();
                    for (final ImgListBean itemEntity : adapter.arrayListAll) {
                        arrayList1.add(itemEntity.getUrl());
                    }
                    entity.setImgList(arrayList1);
                    List<ImgOptionEntity> arrayListOption = new ArrayList<>();
                    final int[] location = new int[2];
                    // Screen rectangles are collected only for cells the inner adapter shows, so
                    // with 5 images the preview gets 5 URLs but 3 rectangles. Each cell's position
                    // comes from getLocationOnScreen on its ivPicture, read at tap time.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        View itemView = mLayoutManager.findViewByPosition(i);
                        ImageView ivPicture = itemView.findViewById(com.selderia.module_home.R.id.ivPicture);
                        ivPicture.getLocationOnScreen(location);
                        final ImgOptionEntity itemEntity = new ImgOptionEntity(location[0], location[1], ivPicture.getWidth(), ivPicture.getHeight());
                        itemEntity.setImgUrl(arrayList1.get(i));
                        itemEntity.setImgWidth(recyclerArrayList.get(i).getWidth());
                        itemEntity.setImgHeight(recyclerArrayList.get(i).getHeight());
                        arrayListOption.add(itemEntity);
                    }
                    entity.setImgOptionEntityList(arrayListOption);

                    final Bundle bundle = new Bundle();
                    bundle.putSerializable("ImagesPreviewEntity", entity);
                    bundle.putBoolean("simple", false);
                    // The double-tap guard wraps only the navigation call. The analytics event and
                    // the preview data are produced on every tap.
                    if(NoDoubleClickUtil.isValidClick()) {  //重复点击无效
                        ARouter.getInstance().build("/module_home/ImagesPreview").withBundle("bundle", bundle).withTransition(0, 0).navigation(view.getContext());
                    }
                }
            });
        }

        /**
         * Shows the link block when the link is non-blank. The spacer above it shows only when the
         * item also has a video or pictures, so a link-only block has no leading gap. comment_id
         * is not read here.
         */
        public void showLink(ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfoDTO, SysthesisEntity.AllHotItemsBean itemEntity, int comment_id) {
            if(itemEntity == null){
                return ;
            }

            if(linkInfoDTO == null || StringUtils.isSpace(linkInfoDTO.getLink())){
                llFrameLink.setVisibility(View.GONE);
                viewSpacingLink12.setVisibility(View.GONE);
                return ;
            }

            llFrameLink.setVisibility(View.VISIBLE);
            tvLinkTitle.setText(linkInfoDTO.getLinkTitle());
            viewSpacingLink12.setVisibility(itemEntity.hasVideoPicture() ? View.VISIBLE : View.GONE);

        }

        public void showVideo(ApiCommentsEntity.ItemsBean.DynamicInfoBean.VideoInfoDTO videoInfoDTO, int comment_id) {
            // The earlier cover load on this holder is cancelled before anything else, including
            // when the new row has no video. Without this, a late result could overwrite the cover
            // of the row now bound here.
            Glide.with(ivVideoCover).clear(videoCoverTarget);
            if (videoInfoDTO == null) {
                clFrameVideo.setVisibility(View.GONE);
                return;
            }
            String coverUrl = videoInfoDTO.getCover();
            // Video info with a blank cover URL hides the whole video frame, so a video is never
            // shown without a cover.
            if (StringUtils.isSpace(coverUrl)) {
                clFrameVideo.setVisibility(View.GONE);
            } else {
                clFrameVideo.setVisibility(View.VISIBLE);
                // A custom target is used so the cover size can be set after the image arrives;
                // the bitmap is read only when the image decodes to a BitmapDrawable.
                videoCoverTarget = Glide.with(ivVideoCover).load(coverUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                        ivVideoCover.setImageDrawable(resource);
                        int imgWidth = videoInfoDTO.getWidth();
                        int imgHeight = videoInfoDTO.getHeight();
                        // When the video info has no width or height, the decoded image's size
                        // decides between the wide and the tall box.
                        if(imgWidth == 0 || imgHeight == 0){
                            imgWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                            imgHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
                        }
                        ViewGroup.LayoutParams params = ivVideoCover.getLayoutParams();
                        // The comparison is strict, so square covers take the tall box. For
                        // example, info of 0x0 with a decoded 1280x720 image gives the wide
                        // 200x150dp box, while 720x720 gives the tall 150x200dp box. The picture
                        // grid does the opposite and sends squares to the wide box.
                        if(imgWidth > imgHeight){ //宽图
                            params.width = SizeUtils.dp2px(200f);
                            params.height = SizeUtils.dp2px(150f);
                            ivVideoCover.setLayoutParams(params);
                        }else{
                            params.width = SizeUtils.dp2px(150f);
                            params.height = SizeUtils.dp2px(200f);
                            ivVideoCover.setLayoutParams(params);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        ivVideoCover.setImageDrawable(placeholder);
                    }
                });

            }
        }

        /**
         * Pictures, video and link are refreshed only when the item has at least one of them.
         * Otherwise the whole container is hidden and its children keep whatever state they had.
         */
        public void showDynamic(SysthesisEntity.AllHotItemsBean entity) {
            if (entity == null) {
                return;
            }
            if (entity.hasVideoPictureLink()) {
                llFrameOrignDynamic.setVisibility(View.VISIBLE);
                initPictureRecycleView(rvOrignPictures, entity.getImg_list(), entity.getComment_id());
                showVideo(entity.getVideoInfo(), entity.getComment_id());
                showLink(entity.getLinkInfo(), entity, entity.getComment_id());
            } else {
                llFrameOrignDynamic.setVisibility(View.GONE);
            }
        }

        /**
         * The source video card is shown only when the item has a non-blank title. A blank cover
         * falls back to the bundled image, and other covers load with 4dp rounded corners.
         */
        public void showAttachVideo(SysthesisEntity.AllHotItemsBean entity) {
            if (entity == null) {
                return;
            }
            if (StringUtils.isSpace(entity.getTitle())) {
                llFrameSrcVideo.setVisibility(View.GONE);
                return;
            }
            llFrameSrcVideo.setVisibility(View.VISIBLE);
            tvSrcVideoTitle.setText(entity.getTitle());
            tvSrcVideoSubTitle.setText(entity.getSpeak_name());
            String coverUrl = entity.getCover();
            if (StringUtils.isSpace(coverUrl)) {
                ivSrcVideoCover.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadRoundImage(ivSrcVideoCover, coverUrl, SizeUtils.dp2px(4));
            }

            // Hides the add button for video type 11, which matches the guard in the button's
            // click handler.
            ivAddViewList.setVisibility(entity.getVideo_type() == 11 ? View.GONE : View.VISIBLE);
        }

        public void showMessageContent(SysthesisEntity.AllHotItemsBean entity) {
            if (entity == null) {
                return;
            }
            // With blank comment text only the content view is hidden; the name, badge and tag
            // below are still set for this row.
            if (StringUtils.isSpace(entity.getComment_content())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(entity.getComment_content_quate());

                // Types 2 and 3 always allow 8 lines. Other types get 3 lines when a picture,
                // video or link block follows, and 8 lines otherwise.
                int type = entity.getType();
                if(type == 2 || type == 3){
                    tvContent.setMaxLines(8);
                }else if(entity.hasVideoPictureLink()){
                    tvContent.setMaxLines(3);
                }else{
                    tvContent.setMaxLines(8);
                }
            }

            tvSpeakerName.setText(entity.getNameByType());
            // Account type 1 shows no badge, type 3 shows the speaker badge, and every other value
            // shows the tag badge.
            int account_type = entity.getAccount_type();
            if (account_type == 1) {
                ivAvatarV.setVisibility(View.GONE);
            } else {
                ivAvatarV.setVisibility(View.VISIBLE);
                ivAvatarV.setImageDrawable(account_type == 3 ?
                        view.getResources().getDrawable(com.selderia.module_home.R.mipmap.icon_speaker_v)
                        :
                        view.getResources().getDrawable(com.selderia.module_home.R.mipmap.icon_tag_v));
            }

            tvTitleTag.setText(entity.getIndex_tag());
        }

        public void showSpeakerPeriphery(SpeakerPeripheryItemBean entity) {
            // A missing periphery item or a blank name hides the card, and showMiniProgram is
            // skipped for it.
            if (entity == null || StringUtils.isSpace(entity.getName())) {
                clFrameMiniprograme.setVisibility(View.GONE);
            } else {
                clFrameMiniprograme.setVisibility(View.VISIBLE);
                showMiniProgram(entity);
            }
        }
    }

    /**
     * 显示留言详情Dialog
     *
     * @param mContext
     */
    private void showMessageInfoDialog(final Context mContext, final int _comment_id, final int video_type, final int video_id, final SysthesisEntity.AllHotItemsBean itemEntity) {

        // Builds the comment detail dialog with its content view, lets a tap outside close it, and
        // sizes its window to the full screen width and height. The window is anchored to the
        // bottom, centred horizontally.
        final View view = View.inflate(mContext, com.selderia.module_home.R.layout.dialog_message_info, null);

        MessageInfoDialog dialogMessageInfo = new MessageInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, _comment_id);
        dialogMessageInfo.setVideoInfo(true, video_type, video_id);
        //将布局设置给Dialog
        dialogMessageInfo.setContentView(view);
        dialogMessageInfo.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialogMessageInfo.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // widthPixels and heightPixels come from the context's resources, so they follow the
        // current orientation. The 1.0 and 1 factors keep the full size.
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        long width = d.widthPixels;
        long height = d.heightPixels;
        lp.width = (int) (width * 1.0); // 宽度设置为屏幕宽度


        lp.height = (int) (height * 1); // 高度设置为屏幕高度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        dialogWindow.setAttributes(lp);

        // Both share callbacks drop null payloads and forward to the matching startShare overload,
        // together with the list item captured when the dialog opened. refreshUI rebinds every
        // row. shield_comment only logs, and the remaining callbacks do nothing.
        dialogMessageInfo.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void startShare(final MessageContentEntity contentEntity, final ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, final String url) {
                if (contentEntity != null) {
                    YixizhidiMessageAdapter.this.startShare(mContext, contentEntity, itemEntity);
                }
            }

            @Override
            public void startShare(final ApiCommentReplyEntity.CommentItemBean commentItemBean, final ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {
                if (commentItemBean != null) {
                    YixizhidiMessageAdapter.this.startShare(mContext, commentItemBean, itemEntity);
                }
            }

            @Override
            public void shield_comment(final int _comment_id) {
                Log.i("yixiAndroid:", "shield_comment");
            }

            @Override
            public void refresh_comment_reply(final int _comment_id) {
            }

            @Override
            public void refresh_comment_thumb(final int _comment_id, final boolean isThumb) {
            }

            @Override
            public void refreshUI() {
                YixizhidiMessageAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void showUserInfoInputDialog() {

            }
        });
        dialogMessageInfo.show();
    }


    /**
     * Shares a reply comment as a card. A deleted comment (is_del equal to 1) only shows a toast.
     * Otherwise, author, content, link and time come from the comment, while cover, share title
     * and speaker line come from the list item.
     */
    private void startShare(final Context mContext, final ApiCommentReplyEntity.CommentItemBean commentItemBean, final SysthesisEntity.AllHotItemsBean itemEntity) {
        if (commentItemBean != null && itemEntity != null) {
            if (commentItemBean.getIs_del() == 1) {
                YixiToastUtils.toast(mContext, "该留言已删除", 0, false);
                return;
            }


            final String coverUrl = itemEntity.getCover();
            final String activity = itemEntity.getShare_title();
            // 讲者名称，有简介时以 " | " 连接简介；无讲者时为空字符串
            String speakNameAndIntroduction = "";
            if (!StringUtils.isSpace(itemEntity.getSpeak_name())) {
                speakNameAndIntroduction = itemEntity.getSpeak_name();
                if (!StringUtils.isSpace(itemEntity.getSpeak_intro())) {
                    speakNameAndIntroduction += " | " + itemEntity.getSpeak_intro();
                }
            }
            // getUser() is dereferenced three times, so a comment passed here needs a user object.
            final YixiShareUtils.ShareInfoEntity entity = new YixiShareUtils.ShareInfoEntity(commentItemBean.getUser().getAvatar(), commentItemBean.getUser().getNickname(), commentItemBean.getContent(), commentItemBean.getUrl(), commentItemBean.getCreated(), activity, speakNameAndIntroduction);
            entity.setBgColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
            entity.setAccount_type(commentItemBean.getUser().getAccount_type());
            SquareMessageFgV2.prepareDynamicShare(mContext, 2, coverUrl, entity, null);
        }
    }

    /**
     * 留言 点击分享
     */
    private void startShare(final Context mContext, final MessageContentEntity messageContent, final SysthesisEntity.AllHotItemsBean itemEntity) {
        if (messageContent == null) {
            return;
        }
        if(itemEntity == null){
            return ;
        }
        if (messageContent.isDel()) {
            YixiToastUtils.toast(mContext, "该留言已删除", 0, false);
            return;
        }

        final String coverUrl = itemEntity.getCover();
        final String activity = itemEntity.getShare_title();
        // 讲者名称，有简介时以 " | " 连接简介；无讲者时为空字符串
        String speakNameAndIntroduction = "";
        if (!StringUtils.isSpace(itemEntity.getSpeak_name())) {
            speakNameAndIntroduction = itemEntity.getSpeak_name();
            if (!StringUtils.isSpace(itemEntity.getSpeak_intro())) {
                speakNameAndIntroduction += " | " + itemEntity.getSpeak_intro();
            }
        }
        final YixiShareUtils.ShareInfoEntity entity = new YixiShareUtils.ShareInfoEntity(messageContent.getAvatar(), messageContent.getNickname(), messageContent.getContent(), itemEntity.getUrl(), messageContent.getDate(), activity, speakNameAndIntroduction);
        entity.setBgColor(mContext.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
        entity.setAccount_type(messageContent.getAccount_type());
        SquareMessageFgV2.prepareDynamicShare(mContext, 2, coverUrl, entity, null);
    }

    /**
     * 修改课程收藏状态，此处用于添加至稍后再看
     *
     * @param context
     * @param video_id         课程ID
     * @param video_type       课程类型
     * @param favoriteType     操作类型
     */
    private void collection_change(final Context context, final int video_id, final int video_type, final int favoriteType) {
        // The context must be a LifecycleOwner, such as the hosting activity, or this cast throws
        // ClassCastException. The request's LiveData is observed on that owner, so results stop
        // arriving once it is destroyed.
        final LifecycleOwner lifecycleOwner = (LifecycleOwner) context;

        ApiUtil.getProjectApi().collection_change(video_id, video_type, favoriteType).observe(lifecycleOwner, new BaseObserver<ApiResponse<EmptyDataEntity>>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(final ApiResponse<EmptyDataEntity> response) {
                // The success toast is posted to the UI thread instead of being shown directly
                // from the callback.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YixiToastUtils.toast(context, "已添加至稍后再看", 0, false);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(final String msg) {
                YixiToastUtils.toast(context, msg, 0, false);
                return true;
            }

            @Override
            public void onFail(final String message) {
                super.onFail(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }
}
