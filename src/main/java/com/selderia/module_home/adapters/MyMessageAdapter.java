/*
 * Shows a list of comment items in a RecyclerView and turns taps on each row into routes, dialogs
 * and server calls that keep the list current. onCreateViewHolder wires every click handler once
 * per ViewHolder, and each handler finds its row's item through getAdapterPosition at tap time;
 * onBindViewHolder and the ViewHolder's show methods fill the views and pick a content card from
 * ui_type, square_type and dynamic_info. Success callbacks of the API calls edit the shared
 * arrayList or an item's flags and counts, then call notifyDataSetChanged. Set user_id, ui_type
 * and umeng_flag before the list is shown, since binding and taps read them.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.MyPageV3Ac;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.ChoiceCommDialog;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.dialog.MessageInputDialog;
import com.selderia.module_home.fragment.SquareMessageFgV2;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.ApiCommentsEntity;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.ImagesPreviewEntity;
import com.jalromex.module_base.base_api.res_data.ImgListBean;
import com.jalromex.module_base.base_api.res_data.ImgOptionEntity;
import com.jalromex.module_base.base_api.res_data.SimpleVideoPlayerDataEntity;
import com.jalromex.module_base.base_api.res_data.SpeakerPeripheryItemBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.ClipboardUtils;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.constant.Config;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.shadow.UpLeftRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的---- 适配器
 */
public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

    /**
     * Receives resetData() only from the unpin success path of my_comments_top, right after the
     * adapter empties arrayList. When no listener is set, a successful unpin only clears the
     * item's is_first flag with no refresh, so the pin tag stays until the row is bound again.
     */
    private OnChoiceListener mListener;

    public void setmListener(OnChoiceListener listener) {
        this.mListener = listener;
    }

    /**
     * Backing list read by getItemCount, onBindViewHolder and every tap handler. It is held by
     * reference, so resetContent, shield_comment and the API success callbacks change the caller's
     * list as well; it must be non-null before the RecyclerView first asks for its size.
     */
    public List<ApiCommentsEntity.ItemsBean> arrayList;

    /**
     * Read on every inflate, bind and several taps: 1 picks rv_item_mypage, 2 picks
     * rv_item_myconcern and any other value rv_item_mymessage; a value above 0 shows the
     * reply/view/thumb bar and hides the intro line; 0 makes long press do nothing; 1 blocks the
     * avatar and nickname routes and is the only value for which comments() and comment_delete()
     * reach the server.
     */
    private int mType; //0 消息更新--只显示评论  1 我的页面 2 关注页面

    /**
     * Owner id for the list, compared with C.getUserid() in showChoiceCommDialog: on a match the
     * menu offers the delete, remove and pin entries, otherwise only the complaint entry besides
     * share and copy. Left at 0 it matches only when C.getUserid() also returns 0.
     */
    private int user_id = 0;
    private ApiCommentsEntity.ItemsBean mItemEntityReply = null;

    /**
     * Sent as the "type" value of the analytics event logged when the reply button is tapped;
     * inside this adapter nothing else reads it.
     */
    private int umeng_flag = 0;

    /**
     * When 1, onBindViewHolder hides the comment body, shows the item's own text in the quoted box
     * for square_type 2 items, and falls back to showOriginThumb instead of showOrigin; any other
     * value takes the normal comment layout.
     */
    private int ui_type = 0;

    public void setUi_type(int type) {
        this.ui_type = type;
    }

    /**
     * Keeps the caller's list without copying it. mType cannot change afterwards, which matters
     * because the layout it selects is inflated once per ViewHolder and then reused for every item
     * that holder shows.
     */
    public MyMessageAdapter(List<ApiCommentsEntity.ItemsBean> arrayList, int type) {
        this.arrayList = arrayList;
        this.mType = type;
    }

    public int getUmeng_flag() {
        return umeng_flag;
    }

    public void setUmeng_flag(int type) {
        this.umeng_flag = type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Appends only the incoming items whose id is not yet in arrayList, checking each one against
     * every held item, so the cost grows with both list sizes. Example: held ids [1, 2] and
     * incoming [2, 3] give [1, 2, 3]. The check runs against held items only, so an id repeated
     * inside the incoming batch is added each time it appears; passing arrayList itself adds
     * nothing, because every item matches itself.
     */
    public void resetContent(List<ApiCommentsEntity.ItemsBean> arrayList) {
        List<ApiCommentsEntity.ItemsBean> tempArrayList = new ArrayList<>();

        for (ApiCommentsEntity.ItemsBean entity : arrayList) {
            boolean bExist = false;
            for (ApiCommentsEntity.ItemsBean tempItem : this.arrayList) {
                if (entity.getId() == tempItem.getId()) {
                    bExist = true;
                    break;
                }
            }
            if (bExist == false) {
                tempArrayList.add(entity);
            }
        }

        // New items are gathered in tempArrayList and added after both loops finish, because
        // adding to arrayList while the inner for-each walks it would throw
        // ConcurrentModificationException.
        this.arrayList.addAll(tempArrayList);
        // A full refresh rather than a ranged insert, so the former last row is bound again too
        // and its divider, which onBindViewHolder hides only at the final position, comes back.
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference without copying; later removals and appends through this
     * adapter change that list for its owner as well.
     */
    public void initContent(List<ApiCommentsEntity.ItemsBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Inflates the mType layout and attaches every listener once per holder rather than on each
     * bind. Each handler reads holder.getAdapterPosition() when it fires and skips values outside
     * 0..size-1, which covers RecyclerView.NO_POSITION (-1) for a row being removed or not yet
     * laid out, so a recycled holder acts on the item it currently shows.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;

        // viewType is ignored: every holder of one adapter uses the same layout because mType is
        // fixed at construction.
        if (mType == 1) {
            view = inflater.inflate(R.layout.rv_item_mypage, parent, false);
        } else if (mType == 2) {
            view = inflater.inflate(R.layout.rv_item_myconcern, parent, false);
        } else {
            view = inflater.inflate(R.layout.rv_item_mymessage, parent, false);
        }

        ViewHolder holder = new ViewHolder(view);
        // Tap on the linked base_info card. The login check runs before the analytics event, so
        // taps from a signed-out state route to RouterUtil.launchOnePhoneLogin and are not
        // counted; nothing opens when base_info is null.
        holder.llOrignObject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemsBean.getBase_info();
                    if (C.isLogin() == false) { //未登录
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_homepage_comment_video_click");
                    if (baseInfoBean != null) {
                        YixiPlayerUtils.launchBaseInfo(baseInfoBean.getVideo_type(), baseInfoBean.getId());
                    }
                }
            }
        });

        // Starts expanded; the onGetLines listener below collapses the text once the real line
        // count is known.
        holder.tvContent.setShowAll(true);
        // Opens the comment detail for this item with base_info's video type and id. Deleted items
        // (is_del 1) ignore the tap, and square_type 3 items go to the square message page
        // instead, as decided in showMessageInfoDialog.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemEntity.getBase_info();

                    if (itemEntity.getIs_del() == 1) { //已删除
                        return;
                    }

                    showMessageInfoDialog(view.getContext(), itemEntity.getId(), baseInfoBean.getVideo_type(), baseInfoBean.getId(), itemEntity);

                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_homepage_comment_detail_click");
                }
            }
        });

        // Same action and same deleted-item guard as tapping the body, so a clamped comment can be
        // opened from its more label.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemEntity.getBase_info();

                    if (itemEntity.getIs_del() == 1) { //已删除
                        return;
                    }

                    showMessageInfoDialog(view.getContext(), itemEntity.getId(), baseInfoBean.getVideo_type(), baseInfoBean.getId(), itemEntity);

                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_homepage_comment_detail_click");
                }
            }
        });

        // Caches the measured line count on the item the first time it is reported (getLines()
        // still 0), so later binds in onBindViewHolder set the clamp without measuring again.
        // Example: 12 lines stores 12, shows tvMore and clamps the view to 8 collapsed lines; 5
        // lines stores 5 and shows everything. An item that measures 0 lines keeps 0 and is
        // handled again on the next report.
        holder.tvContent.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int lines) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    if (itemEntity.getLines() == 0) {
                        itemEntity.setLines(lines);
                        holder.tvMore.setVisibility(lines > 8? View.VISIBLE : View.GONE);
                        if (lines > 8) {
                            holder.tvContent.setMaxLinesValue(8);
                            holder.tvContent.setShowAll(false);
                        } else {
                            holder.tvContent.setShowAll(true);
                        }
                    }
                }
            }
        });

        // Long press opens the same menu as the more button except in mType 0, where it does
        // nothing. It returns true in every mode, which consumes the gesture so the body's click
        // handler does not also fire after the press.
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mType == 0) { //消息更新列表
                } else {
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < arrayList.size()) {
                        ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                        showChoiceCommDialog(view.getContext(), itemEntity);
                    }
                }

                return true;
            }
        });

        // Tap on the quoted parent comment opens the detail for the parent's id, while the current
        // item is still passed as the entity, so square_type 3 routing and the dialog's refresh
        // callbacks follow the current item. Nothing happens when there is no parent or it is
        // deleted.
        holder.llOrignContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemEntity.getBase_info();
                    ApiCommentsEntity.ItemsBean.ParentCommentBean parentCommentBean = itemEntity.getParent_comment();

                    if (parentCommentBean == null) {
                        return;
                    }

                    if (parentCommentBean.getIs_del() == 1) {
                        return;
                    }

                    showMessageInfoDialog(view.getContext(), parentCommentBean.getId(), baseInfoBean.getVideo_type(), baseInfoBean.getId(), itemEntity);

                    MobclickAgent.onEvent(view.getContext(), "v_5_0_7_event_homepage_comment_detail_click");
                }
            }
        });

        // Thumb toggle: a signed-out state routes to login and deleted items get a toast. The
        // hasThumb flag flips on the item before the request and comment_thumb receives the new
        // state; the icon, colour and count change only when its success callback calls
        // notifyDataSetChanged, since nothing refreshes here.
        holder.tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    if (C.isLogin() == false) { //未登录
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    if (itemEntity.getIs_del() == 1) { //已删除
                        YixiToastUtils.toast(view.getContext(), "该留言已删除，无法点赞", 0, false);
                        return;
                    }

                    boolean bThumbUp = false;
                    if (itemEntity.isHasThumb() == true) {
                        itemEntity.setHasThumb(false);
                        bThumbUp = false;
                    } else {
                        itemEntity.setHasThumb(true);
                        bThumbUp = true;
                    }

                    comment_thumb(view.getContext(), itemEntity.getId(), bThumbUp, itemEntity);
                }
            }
        });

        // The analytics event is logged before the login and deleted checks, so every tap is
        // counted, including those that end at login or at the deleted toast. A tap that passes
        // both checks opens the same detail dialog as the body.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", umeng_flag);
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_1_event_comment_reply", map);
                    if (C.isLogin() == false) { //未登录
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }

                    if (itemEntity.getIs_del() == 1) { //已删除
                        YixiToastUtils.toast(view.getContext(), "该留言已删除，无法回复", 0, false);
                        return;
                    }

                    ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemEntity.getBase_info();

                    if (itemEntity.getIs_del() == 1) { //已删除
                        return;
                    }

                    showMessageInfoDialog(view.getContext(), itemEntity.getId(), baseInfoBean.getVideo_type(), baseInfoBean.getId(), itemEntity);
                }
            }
        });

        // Opens the action menu in every mode, unlike long press, which does nothing for mType 0.
        holder.tvMoreDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    showChoiceCommDialog(view.getContext(), itemEntity);
                }
            }
        });

        // Avatar and nickname both route to the author's page from the item's user id, and both
        // ignore taps when mType is 1.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == 1) {
                    return;
                }

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    RouterUtil.launchMyPage(itemsBean.getUser().getId());
                }
            }
        });

        holder.tvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == 1) {
                    return;
                }

                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    RouterUtil.launchMyPage(itemsBean.getUser().getId());
                }
            }
        });

        // Opens the square message page for the dynamic shown in the parent frame; with no
        // dynamic_info the tap does nothing.
        holder.llFrameParentDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
                    if (dynamicInfoBean != null) {
                        RouterUtil.launchSquareMessage(dynamicInfoBean.getId(), false, false);
                    }
                }
            }
        });

        // A touch listener rather than a click listener on the picture grid: it tells a tap from a
        // drag by the time between ACTION_DOWN and ACTION_UP. Example: down at 1000 ms and up at
        // 1120 ms gives 120 and counts as a tap; up at 1200 ms gives 200 and falls through.
        holder.rvOrignPictures.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long time = motionEvent.getEventTime() - motionEvent.getDownTime();
                    Log.i("yixiAndroid:", "---------- time = " + time);
                    if (time < 150) { //时间 小于 150毫秒，认为是点击
                        int position = holder.getAdapterPosition();
                        if (position >= 0 && position < arrayList.size()) {
                            ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                            ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemEntity.getBase_info();

                            if (itemEntity.getIs_del() == 1) { //已删除
                                return false;
                            }

                            showMessageInfoDialog(view.getContext(), itemEntity.getId(), baseInfoBean.getVideo_type(), baseInfoBean.getId(), itemEntity);
                            // Returning true consumes the ACTION_UP once the dialog is opened;
                            // every other path returns false so the grid's own touch handling
                            // still runs for scrolling and item taps.
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Tap on the frame around the picture grid opens the same detail dialog, with the same
        // deleted-item guard.
        holder.llFramePictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemEntity = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemEntity.getBase_info();

                    if (itemEntity.getIs_del() == 1) { //已删除
                        return;
                    }

                    showMessageInfoDialog(view.getContext(), itemEntity.getId(), baseInfoBean.getVideo_type(), baseInfoBean.getId(), itemEntity);
                }
            }
        });

        // Plays the dynamic's video. The URL travels through the static
        // C.simpleVideoPlayerDataEntity, which is set just before the route is launched because
        // launchPlayerHomeSimple itself is given no URL; a missing dynamic_info or video info ends
        // the tap silently.
        holder.clFrameVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
                    if (dynamicInfoBean == null) {
                        return;
                    }

                    ApiCommentsEntity.ItemsBean.DynamicInfoBean.VideoInfoDTO videoInfoDTO = dynamicInfoBean.getVideoInfo();
                    if (videoInfoDTO == null) {
                        return;
                    }

                    String localPath = videoInfoDTO.getUrl();
                    C.simpleVideoPlayerDataEntity = new SimpleVideoPlayerDataEntity("", localPath,
                            "", 6, "", null, null);
                    RouterUtil.launchPlayerHomeSimple(0, 0, 1);
                }
            }
        });

        // Opens the dynamic's link in AgentWebActivity; any missing level, or a link for which
        // StringUtils.isSpace is true, ends the tap.
        holder.tvLinkTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
                    if (dynamicInfoBean == null) {
                        return;
                    }

                    ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfoDTO = dynamicInfoBean.getLinkInfo();
                    if (linkInfoDTO == null) {
                        return;
                    }

                    String link = linkInfoDTO.getLink();
                    if (StringUtils.isSpace(link)) {
                        return;
                    }

                    AgentWebActivity.goWeb(view.getContext(), link);
                }
            }
        });

        // Opens the speaker periphery path through YixiPlayerUtils.launchMiniProgram; it stops on
        // a missing dynamic_info, a missing periphery entry, or a path for which
        // StringUtils.isSpace is true.
        holder.clFrameMiniprograme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
                    ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
                    if (dynamicInfoBean == null) {
                        return;
                    }

                    SpeakerPeripheryItemBean speakerPeripheryItemBean = dynamicInfoBean.getSpeakerPeriphery();

                    if (speakerPeripheryItemBean == null) {
                        return;
                    }

                    String path = speakerPeripheryItemBean.getPath();
                    if (StringUtils.isSpace(path)) {
                        return;
                    }

                    YixiPlayerUtils.launchMiniProgram(view.getContext(), speakerPeripheryItemBean.getPath());
                }
            }
        });

        return holder;
    }

    /**
     * Fills a recycled holder. Nearly every visibility, text and colour is set in both branches of
     * each check, because the holder still carries the previous item's state and a branch that
     * left a view alone would show stale content. The content card follows ui_type, square_type
     * and dynamic_info, and the divider and footer are decided last.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        View itemView = holder.view;
        ApiCommentsEntity.ItemsBean itemsBean = arrayList.get(position);
        ApiCommentsEntity.ItemsBean.UserBean userBean = itemsBean.getUser();
        ApiCommentsEntity.ItemsBean.ParentCommentBean parentCommentBean = itemsBean.getParent_comment();
        ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemsBean.getBase_info();

        // An empty avatar URL shows the bundled default icon; any other string is loaded as a
        // circle through GlideUtil.
        String strLogoUrl = userBean.getAvatar();
        if (strLogoUrl.isEmpty()) {
            holder.ivLogo.setImageDrawable(itemView.getContext().getResources().getDrawable(R.mipmap.icon_user_default));
        } else {
            GlideUtil.getInstance().loadCircleImage(holder.ivLogo, strLogoUrl);
        }

        holder.showHeaderV(userBean.getAccount_type());
        holder.tvNickName.setText(userBean.getNickname());
        // INVISIBLE instead of GONE keeps the pin tag's space, so pinned and unpinned rows keep
        // the same layout.
        holder.tvTopTop.setVisibility(itemsBean.getIs_first() == 1 ? View.VISIBLE : View.INVISIBLE);

        holder.tvTypeContent.setText(userBean.getIntro());

        // The intro line and the reply/thumb bar swap by mType: above 0 shows the bar and hides
        // the intro, 0 does the reverse.
        holder.tvTypeContent.setVisibility(mType > 0? View.GONE : View.VISIBLE);
        holder.llFrameReplyThumb.setVisibility(mType > 0? View.VISIBLE : View.GONE);

        // Counts of zero show a word label instead of "0"; the view count goes through
        // getViewCountFormat while reply and thumb counts are shown raw. Example: a reply count of
        // 0 shows the reply label, 3 shows "3".
        if (mType > 0) {
            if (itemsBean.getReply_count() == 0) {
                holder.tvReply.setText("回复");
            } else {
                holder.tvReply.setText("" + itemsBean.getReply_count());
            }

            if (itemsBean.getView_count() == 0) {
                holder.tvView.setText("浏览");
            } else {
                holder.tvView.setText("" + itemsBean.getViewCountFormat());
            }

            if (itemsBean.getThumb_count() == 0) {
                holder.tvThumb.setText("点赞");
            } else {
                holder.tvThumb.setText("" + itemsBean.getThumb_count());
            }

            // Icon and text colour follow hasThumb, and each branch sets both, so a recycled row
            // does not keep the other state's look.
            if (itemsBean.isHasThumb() == true) {
                Drawable drawableThumb = holder.view.getResources().getDrawable(R.mipmap.icon_thumb_up_red);
                holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawableThumb, null, null, null);
                holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                Drawable drawableThumb = holder.view.getResources().getDrawable(R.mipmap.icon_intro_thumbup);
                holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawableThumb, null, null, null);
                holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }
        }

        // Fetched once and used below for the card choice and for the mini program block at the
        // end of the bind.
        ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
        // ui_type 1 mode: the comment body is hidden, and for square_type 2 with non-blank content
        // the item's own text fills the quoted box, with the deleted placeholder and a grey
        // background when is_del is 1; other square types hide the box.
        if (ui_type == 1) {
            holder.tvContent.setVisibility(View.GONE);

            String strContent = itemsBean.getContent();

            if (itemsBean.getSquare_type() == 2) {
                if (StringUtils.isSpace(strContent)) {
                    holder.llOrignContent.setVisibility(View.GONE);
                }  else {
                    holder.llOrignContent.setVisibility(View.VISIBLE);
                    if (itemsBean.getIs_del() == 1) {
                        holder.tvOrignContent.setText("该留言已删除");
                        holder.tvOrignContent.setBackground(itemView.getContext().getDrawable(R.drawable.shape_rect_f5_4));
                    } else {
                        holder.tvOrignContent.setText(strContent);
                        holder.tvOrignContent.setBackground(itemView.getBackground());
                    }
                }
            } else {
                holder.llOrignContent.setVisibility(View.GONE);
            }

            // Card choice in ui_type 1: square_type 3, or square_type 2, with a dynamic id above 0
            // shows the parent dynamic frame; everything else gets showOriginThumb, which keeps
            // the base_info card but hides pictures, video and link. Example: square_type 2 with
            // dynamic id 0 ends in showOriginThumb.
            if (itemsBean.getSquare_type() == 3 && dynamicInfoBean.getId() > 0) { //动态类型
                holder.showDynamic(itemsBean);
            } else {
                if (itemsBean.getSquare_type() == 2 && dynamicInfoBean.getId() > 0) {
                    holder.showDynamic(itemsBean);
                } else {
                    holder.showOriginThumb(itemsBean);
                }
            }
        } else {
            // Normal mode: blank content hides both body and more label. Otherwise the clamp uses
            // the line count cached by onGetLines; while it is still 0 the item counts as short
            // and shows in full until the measurement arrives.
            if (StringUtils.isSpace(itemsBean.getContent())) {
                holder.tvContent.setVisibility(View.GONE);
                holder.tvMore.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvMore.setVisibility(itemsBean.getLines() > 8? View.VISIBLE : View.GONE);
                if (itemsBean.getLines() > 8) {
                    holder.tvContent.setMaxLinesValue(8);
                    holder.tvContent.setShowAll(false);
                } else {
                    holder.tvContent.setShowAll(true);
                }

                // Deleted items show the placeholder with grey text and a grey background; live
                // items get dark text and the row's own background back, which undoes a deleted
                // look left on this holder by a previous item.
                if (itemsBean.getIs_del() == 1) {
                    holder.tvContent.setText("该留言已删除");
                    holder.tvContent.setTextColor(itemView.getContext().getColor(com.jalromex.module_base.R.color.text_color99));
                    holder.tvContent.setBackground(itemView.getContext().getDrawable(R.drawable.shape_rect_f5_4));
                } else {
                    holder.tvContent.setText(itemsBean.getContent());
                    holder.tvContent.setTextColor(itemView.getContext().getColor(com.jalromex.module_base.R.color.text_color33));
                    holder.tvContent.setBackground(itemView.getBackground());
                }
            }

            // Quoted parent box: hidden without a parent or with blank parent content, and showing
            // the placeholder with the grey background when the parent is deleted.
            if (parentCommentBean != null) {
                int replyId = parentCommentBean.getId();
                String strOrignContent = parentCommentBean.getContent();

                if (StringUtils.isSpace(strOrignContent)) {
                    holder.llOrignContent.setVisibility(View.GONE);
                }  else {
                    holder.llOrignContent.setVisibility(View.VISIBLE);

                    if (parentCommentBean.getIs_del() == 1) {
                        holder.tvOrignContent.setText("该留言已删除");
                        holder.tvOrignContent.setBackground(itemView.getContext().getDrawable(R.drawable.shape_rect_f5_4));
                    } else {
                        holder.tvOrignContent.setText(parentCommentBean.getContent());
                        holder.tvOrignContent.setBackground(itemView.getBackground());
                    }
                }
            } else {
                holder.llOrignContent.setVisibility(View.GONE);
            }

            // Card choice in normal mode: a square_type 3 item whose id equals its dynamic's id
            // goes to showOrigin, which renders pictures, video and link inline. square_type 2
            // with a dynamic id above 0 shows the parent dynamic frame; all others fall back to
            // showOrigin. Example: square_type 3, id 10, dynamic id 7 fails both tests and also
            // ends in showOrigin.
            if (itemsBean.getSquare_type() == 3 && itemsBean.getId() == dynamicInfoBean.getId()) { //动态类型
                holder.showOrigin(itemsBean);
            } else {
                if (itemsBean.getSquare_type() == 2 && dynamicInfoBean.getId() > 0) {
                    holder.showDynamic(itemsBean);
                } else {
                    holder.showOrigin(itemsBean);
                }
            }
        }

        // The mini program block is handled for every row regardless of mode or card;
        // showSpeakerPeriphery hides it when there is no entry or no name.
        holder.showSpeakerPeriphery(dynamicInfoBean.getSpeakerPeriphery());

        holder.tvTime.setText(itemsBean.getCreated());
        holder.llContent.setVisibility(View.VISIBLE);

        holder.viewBottom.setVisibility(View.VISIBLE);

        // Order matters: showLastItem sets footer and divider from isLastItem, then the next line
        // overrides the divider by position alone. Example: with 5 items, position 4 hides the
        // divider even if its flag is false, and an item flagged last at position 2 gets its
        // divider back.
        holder.showLastItem(itemsBean);
        holder.viewDivideLine.setVisibility(position == arrayList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Opens the detail view for a comment. A square_type 3 item never gets the dialog: it routes
     * to the square message page with the item's own id, not commentId. Otherwise a
     * MessageInfoDialog is built for commentId, given the item plus the video type and id, and
     * shown anchored at the bottom of the screen.
     */
    private void showMessageInfoDialog(Context mContext, int commentId, int video_type, int video_id, ApiCommentsEntity.ItemsBean itemEntity) {
        if (itemEntity.getSquare_type() == 3) { //动态
            RouterUtil.launchSquareMessage(itemEntity.getId(), false, false);
            return;
        }

        View view = View.inflate(mContext, R.layout.dialog_message_info, null);
        MessageInfoDialog infoDialog = new MessageInfoDialog(mContext, com.jalromex.module_base.R.style.DialogTheme, commentId);
        infoDialog.setCommentsEntity(itemEntity);
        infoDialog.setVideoInfo(true, video_type, video_id);
        infoDialog.setContentView(view);
        infoDialog.setCanceledOnTouchOutside(true);

        Window window = infoDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        //获取屏幕的宽、高
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Dialog size is full screen width and screen height minus 20 dp. Example: on a 1080 x
        // 2340 px screen where dp2px(20) returns 60, the dialog is 1080 x 2280 px.
        long screenWidth = metrics.widthPixels;
        long screenHeight = metrics.heightPixels;
        //设置宽、高
        lp.width = (int) (screenWidth * 1);
        lp.height = (int) (screenHeight - SizeUtils.dp2px(20));
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        window.setAttributes(lp);

        // The callbacks keep this list in step with actions taken inside the dialog; each one
        // works on the itemEntity captured when the dialog was opened.
        infoDialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
            @Override
            public void showUserInfoInputDialog() {
            }

            @Override
            public void refreshUI() {
                notifyDataSetChanged();
            }

            // Shares the reply passed back by the dialog; with no reply it falls back to sharing
            // the whole item. The overload below does the same for a CommentItemBean reply.
            @Override
            public void startShare(MessageContentEntity replyBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfo, String shareId) {
                if (replyBean != null) {
                    MyMessageAdapter.this.startShare(mContext, replyBean, itemEntity);
                } else {
                    if (itemEntity != null) {
                        MyMessageAdapter.this.startShare(mContext, itemEntity);
                    }
                }
            }

            @Override
            public void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfo) {
                if (commentItemBean != null) {
                    MyMessageAdapter.this.startShare(mContext, commentItemBean, itemEntity);
                } else {
                    if (itemEntity != null) {
                        MyMessageAdapter.this.startShare(mContext, itemEntity);
                    }
                }
            }

            // Ignores ids other than the item the dialog was opened for, then updates the count
            // through addOneThumb or delOneThumb and sets the flag. Example: a report for id 42
            // while the item's id is 42 is applied; a report for id 43 changes nothing.
            @Override
            public void refresh_comment_thumb(int id, boolean hasThumb) {
                if (id != itemEntity.getId()) {
                    return;
                }

                if (hasThumb == true) { //添加1
                    itemEntity.addOneThumb();
                    itemEntity.setHasThumb(true);
                } else {
                    itemEntity.delOneThumb();
                    itemEntity.setHasThumb(false);
                }
                notifyDataSetChanged();
            }

            // Raises the item's reply count only when the reported id is the item's own, then
            // refreshes every row.
            @Override
            public void refresh_comment_reply(int id) {
                if (id != itemEntity.getId()) {
                    return;
                }

                itemEntity.addReply_count();
                notifyDataSetChanged();
            }

            // Passes the id to the adapter's shield_comment, which drops the item from this list
            // and posts the complaint event.
            @Override
            public void shield_comment(int id) {
                MyMessageAdapter.this.shield_comment(id);
            }
        });
        infoDialog.show();
    }

    /**
     * Builds the action menu for one item; deleted items get a toast and no menu. Share (0) and
     * copy (1) are always offered; when C.getUserid() equals user_id the menu adds delete (3),
     * remove from home page (2) and pin or unpin (4), otherwise complaint (5). These numbers are
     * what choiceItem switches on, so entries and cases must stay in step.
     */
    private void showChoiceCommDialog(Context context, ApiCommentsEntity.ItemsBean itemsBean) {
        if (itemsBean == null) {
            return;
        }

        if (itemsBean.getIs_del() == 1) { //已删除
            YixiToastUtils.toast(context, "该留言已删除", 0, false);
            return;
        }

        List<ChoiceCommDialog.ChoiceCommItem> arrayList = new ArrayList<>();

        arrayList.add(new ChoiceCommDialog.ChoiceCommItem("分享", 0));
        arrayList.add(new ChoiceCommDialog.ChoiceCommItem("复制", 1));

        if (C.getUserid() == user_id) {
            arrayList.add(new ChoiceCommDialog.ChoiceCommItem("删除", 3));
            arrayList.add(new ChoiceCommDialog.ChoiceCommItem("从主页移除", 2));
            // The label follows the current is_first: 1 gives the unpin text, anything else the
            // pin text.
            arrayList.add(new ChoiceCommDialog.ChoiceCommItem(itemsBean.getIs_first() == 1? "取消置顶" : "置顶", 4));
        } else {
            arrayList.add(new ChoiceCommDialog.ChoiceCommItem("投诉", 5));
        }

        View view = View.inflate(context, R.layout.dialog_choice_comm, null);

        ChoiceCommDialog choiceCommDialog = new ChoiceCommDialog(context, com.jalromex.module_base.R.style.DialogTheme, new ChoiceCommDialog.OnChoiceListener() {
            @Override
            public void choiceItem(int type) {
                // Dispatches on the code of the chosen entry; unknown codes do nothing.
                switch (type) {
                    case 0: //分享
                        startShare(context, itemsBean);
                        break;
                    case 1: //复制
                    {
                        ClipboardUtils.copyText(itemsBean.getContent(), context);
                        YixiToastUtils.toast(context, "复制成功", 0, false);
                    }
                    break;
                    case 2: //从主页移除
                        comments(context,itemsBean);
                        break;
                    case 3: //删除
                        comment_delete(context, itemsBean);
                        break;
                    case 4: //置顶或取消置顶
                        // Requests the opposite state: is_first 1 sends 0, any other value sends
                        // 1.
                        int is_top = itemsBean.getIs_first() == 1 ? 0 : 1;
                        my_comments_top(context, is_top, itemsBean);
                        break;
                    case 5: //投诉
                        Log.i("yixiAndroid:", "投诉-----------");
                        // The complaint dialog opens 300 ms later on the UI thread; its callback
                        // hands the id to shield_comment.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() { //延迟显示
                            @Override
                            public void run() {
                                YixiAppUtils.getInstance().showComplaintDialog(context, itemsBean.getId(), R.layout.dialog_choice_complaint_comment,
                                        new YixiAppUtils.ShieldCommentCallback() {
                                            @Override
                                            public void shieldComment(int id) {
                                                shield_comment(id);
                                            }
                                        });
                            }
                        }, 300);
                        break;
                    default:
                        break;
                }
            }
        });
        choiceCommDialog.setContentView(view);
        choiceCommDialog.setArrayList(arrayList);
        choiceCommDialog.setCanceledOnTouchOutside(true);

        Window window = choiceCommDialog.getWindow();
        // Bottom-anchored, full width, height wrapping the entries; set after setContentView and
        // before show().
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        choiceCommDialog.show();
    }

    /**
     * Removes the first item with the given id and stops, so further items with the same id stay.
     * The EventBus event with TYPE_COMPLAINT_COMMENT and the id is posted whether or not an item
     * matched.
     */
    public void shield_comment(int id){ //投诉后 自动清除
        for (int index = 0; index < arrayList.size(); index ++) {
            ApiCommentsEntity.ItemsBean tmpItem = arrayList.get(index);
            if (tmpItem.getId() == id) { //找到有相同的
                arrayList.remove(index);
                notifyDataSetChanged();
                break;
            }
        }
        EventBus.getDefault().post(new YixiMessageEvent(YixiMessageEvent.TYPE_COMPLAINT_COMMENT, id));
    }

    //分享
    private void startShare(Context context, ApiCommentsEntity.ItemsBean itemsBean) {
        // Shares a whole comment item through SquareMessageFgV2.showSharePop; null items do
        // nothing and deleted ones get a toast.
        if (itemsBean == null) {
            return;
        }

        if (itemsBean.getIs_del() == 1) { //已删除
            YixiToastUtils.toast(context, "该留言已删除", 0, false);
            return;
        }

        SquareMessageFgV2.showSharePop(context, itemsBean);
    }

    //分享回复的留言
    private void startShare(Context context, ApiCommentReplyEntity.CommentItemBean replyBean, ApiCommentsEntity.ItemsBean itemsBean) {
        // Shares a CommentItemBean reply: author, content and date come from the reply, the URL
        // from the parent item, and cover, title and second line from its base_info. The second
        // line is base_info's subtitle, replaced by the speaker's name plus " | " and intro when a
        // speaker exists. Example: speaker "A" with intro "B" gives "A | B"; with a blank intro
        // just "A". Without base_info all three stay empty strings.
        if (replyBean == null) {
            return;
        }

        if (replyBean.getIs_del() == 1) { //已删除
            YixiToastUtils.toast(context, "该留言已删除", 0, false);
            return;
        }

        String strCover = "";
        String strDes1 = "";
        String strDes2 = "";

        ApiCommentsEntity.ItemsBean.BaseInfoBean base_info = itemsBean.getBase_info();

        if (base_info != null) {
            strCover = base_info.getCover();
            strDes1 = base_info.getTitle();
            strDes2 = base_info.getSubTitle();
        }
        ApiCommentsEntity.ItemsBean.BaseInfoBean.SpeakerBean speakerEntity = base_info != null ? base_info.getSpeaker() : null;
        if (speakerEntity != null) {
            strDes2 = speakerEntity.getName();
            if (!StringUtils.isSpace(speakerEntity.getIntro())) {
                strDes2 += " | " + speakerEntity.getIntro();
            }
        }

        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(
                replyBean.getUser().getAvatar(),
                replyBean.getUser().getNickname(),
                replyBean.getContent(),
                itemsBean.getUrl(),
                replyBean.getCreated(),
                strDes1,
                strDes2);
        // Background colour and account type are set after construction, before the entity is
        // handed to prepareDynamicShare.
        shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
        shareInfoEntity.setAccount_type(replyBean.getUser().getAccount_type());

        SquareMessageFgV2.prepareDynamicShare(context, 2, strCover, shareInfoEntity, null);
    }

    //分享回复的留言
    private void startShare(Context context, MessageContentEntity replyBean, ApiCommentsEntity.ItemsBean itemsBean) {
        // Builds the same share entity from a MessageContentEntity reply with the same second-line
        // rule; it also returns when the parent item is null, and checks deletion through isDel()
        // instead of is_del.
        if (replyBean == null) {
            return;
        }

        if (itemsBean == null) {
            return;
        }

        if (replyBean.isDel()) { //已删除
            YixiToastUtils.toast(context, "该留言已删除", 0, false);
            return;
        }

        String strCover = "";
        String strDes1 = "";
        String strDes2 = "";

        ApiCommentsEntity.ItemsBean.BaseInfoBean base_info = itemsBean.getBase_info();

        if (base_info != null) {
            strCover = base_info.getCover();
            strDes1 = base_info.getTitle();
            strDes2 = base_info.getSubTitle();
        }

        ApiCommentsEntity.ItemsBean.BaseInfoBean.SpeakerBean speakerEntity = base_info != null ? base_info.getSpeaker() : null;
        if (speakerEntity != null) {
            strDes2 = speakerEntity.getName();
            if (!StringUtils.isSpace(speakerEntity.getIntro())) {
                strDes2 += " | " + speakerEntity.getIntro();
            }
        }

        YixiShareUtils.ShareInfoEntity shareInfoEntity = new YixiShareUtils.ShareInfoEntity(
                replyBean.getAvatar(),
                replyBean.getNickname(),
                replyBean.getContent(),
                itemsBean.getUrl(),
                replyBean.getDate(),
                strDes1,
                strDes2);
        shareInfoEntity.setBgColor(context.getResources().getColor(com.jalromex.module_base.R.color.blackA4));
        shareInfoEntity.setAccount_type(replyBean.getAccount_type());

        SquareMessageFgV2.prepareDynamicShare(context, 2, strCover, shareInfoEntity, null);
    }

    //从主页移除留言
    private void comments(Context context, ApiCommentsEntity.ItemsBean itemsBean){
        // Calls the comments endpoint with the item's id, only for mType 1. The context is cast to
        // LifecycleOwner for observe(), so it must implement that interface or the cast throws
        // ClassCastException. On success the item is removed from arrayList by object, every row
        // refreshes, and a MyPageV3Ac context refreshes its message total.
        if (itemsBean == null) {
            return;
        }

        if (mType != 1) {
            return;
        }

        ApiUtil.getProjectApi().comments(itemsBean.getId())
                .observe((LifecycleOwner) context, new BaseObserver(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                        YixiToastUtils.toast(context, "主页移除留言成功", 0, false);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                arrayList.remove(itemsBean);
                                notifyDataSetChanged();
                                // The check compares the simple class name rather than using
                                // instanceof, so a subclass of MyPageV3Ac is not matched.
                                if (context.getClass().getSimpleName().equals("MyPageV3Ac")) {
                                    MyPageV3Ac myPageV3Ac = (MyPageV3Ac)context;
                                    myPageV3Ac.refreshMessageTotal();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Returns true without showing anything, while comment_delete, comment_thumb
                    // and my_comments_top show the error as a toast in this same hook.
                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        return true;
                    }
                }));
    }

    //删除自己的留言
    private void comment_delete(Context context, ApiCommentsEntity.ItemsBean itemsBean) {
        // Calls comment_delete for the item's id, again only for mType 1 and with the same
        // LifecycleOwner cast. On success it toasts, removes the item by object, refreshes and
        // updates the message total on MyPageV3Ac; errors are shown as a toast.
        if (itemsBean == null) {
            return;
        }

        if (mType != 1) {
            return;
        }

        ApiUtil.getProjectApi().comment_delete(itemsBean.getId())
                .observe((LifecycleOwner) context, new BaseObserver(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YixiToastUtils.toast_success(context, "留言已删除", 0);

                                arrayList.remove(itemsBean);
                                notifyDataSetChanged();

                                if (context.getClass().getSimpleName().equals("MyPageV3Ac")) {
                                    MyPageV3Ac myPageV3Ac = (MyPageV3Ac)context;
                                    myPageV3Ac.refreshMessageTotal();
                                }
                            }
                        });
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(context, errorMsg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    //点赞
    private void comment_thumb(Context context, int id, boolean bThumbUp, ApiCommentsEntity.ItemsBean itemsBean) {
        // Sends thumb 1 when bThumbUp is true and 2 otherwise. On success the toast, the hasThumb
        // flag and the count change (addOneThumb or delOneThumb) all follow bThumbUp, and every
        // row refreshes so the new icon and count appear.
        int thumb = 1;
        if (bThumbUp == true) {
            thumb = 1;
        } else {
            thumb = 2;
        }
        ApiUtil.getProjectApi().comment_thumb(id, thumb)
                .observe((LifecycleOwner) context, new BaseObserver(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                        String strTips = bThumbUp == true ? "点赞+1" : "点赞-1";
                        YixiToastUtils.toast(context, strTips, 0, false);

                        if (bThumbUp == true) { //添加1
                            itemsBean.setHasThumb(true);
                            itemsBean.addOneThumb();
                            notifyDataSetChanged();
                        } else {
                            itemsBean.setHasThumb(false);
                            itemsBean.delOneThumb();
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(context, errorMsg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    //置顶 is_first 1 置顶 0 取消置顶
    private void my_comments_top(Context context, int is_first, ApiCommentsEntity.ItemsBean itemsBean) {
        // Sends the pin state for the item. Pin success moves the item to index 0, clears is_first
        // on every other item and sets the last-item flag on the final entry. Example: [A, B, C]
        // with C pinned becomes [C, A, B]; A and B get is_first 0 and B is flagged last. Unpin
        // success clears the list and calls mListener.resetData(), but only when a listener is
        // set.
        ApiUtil.getProjectApi().my_comment_top(itemsBean.getId(), is_first)
                .observe((LifecycleOwner) context, new BaseObserver(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDataEntity> apiResponse) {
                        itemsBean.setIs_first(is_first);

                        if (is_first == 1) {
                            // The item is removed before being reinserted at 0 so it appears once,
                            // and its own last flag is cleared before the move.
                            arrayList.remove(itemsBean);
                            itemsBean.setLastItem(false);
                            arrayList.add(0, itemsBean);

                            // Starts at 1 to skip the pinned item; only the final index gets the
                            // last flag, and flags already set on earlier items are left as they
                            // were.
                            for (int index = 1; index < arrayList.size(); index ++) {
                                ApiCommentsEntity.ItemsBean itemsBeanEntity = arrayList.get(index);
                                itemsBeanEntity.setIs_first(0);

                                if (index == arrayList.size() - 1) {
                                    arrayList.get(index).setLastItem(true);
                                }
                            }
                            notifyDataSetChanged();
                        } else {
                            if (mListener != null) {
                                arrayList.clear();
                                mListener.resetData();
                            }
                        }

                        String strTipsMsg =  is_first == 1? "置顶成功" : "取消置顶成功";
                        YixiToastUtils.toast(context, strTipsMsg, 0, false);
                    }

                    @Override
                    public boolean showErrorMsg(String errorMsg) {
                        YixiToastUtils.toast(context, errorMsg, 0, true);
                        return true;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void showInputMessageDialog(Context context, int replyId, String strContent, int size, ApiCommentsEntity.ItemsBean itemEntity) {
        View view = View.inflate(context, R.layout.layout_message_input, null);
        MessageInputDialog inputDialog = new MessageInputDialog(context, com.jalromex.module_base.R.style.DialogTheme, size, replyId, strContent, new MessageInputDialog.OnInputListener() {
            @Override
            public void inputMessage(String msg, int replyId, int commentId) {
                itemEntity.addReply_count();
                notifyDataSetChanged();

            }
        });
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);

        Window window = inputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        inputDialog.show();
    }

    /**
     * Holds the row's views, looked up once by id in the constructor for whichever layout was
     * inflated, plus the fill logic for the content cards, the video cover, the picture grid and
     * the mini program block.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView ivLogo;
        ImageView ivHeaderV;
        TextView tvNickName;
        TextView tvTypeContent;
        ExpandedTextView tvContent;
        TextView tvTopTop;
        LinearLayoutCompat llFrameOrignDynamic;
        LinearLayoutCompat llFramePictures;
        RecyclerView rvOrignPictures;
        LinearLayout llOrignContent;
        TextView tvOrignContent;
        LinearLayout llOrignObject;
        UpLeftRoundImageView rivContent;
        TextView tvOrignTitle;
        TextView tvOrignSubTitle;
        TextView tvTime;
        LinearLayout llContent;
        View viewBottom;
        LinearLayout llFrameReplyThumb;
        TextView tvReply;
        TextView tvThumb;
        TextView tvMore;
        TextView tvMoreDialog;
        TextView tvView;
        LinearLayoutCompat llFrameParentDynamic;
        TextView tvParentContent;
        LinearLayout llParentOrignObject;
        UpLeftRoundImageView rivParentContent;
        TextView tvParentOrignTitle;
        TextView tvParentOrignSubTitle;
        View viewDivideLine;
        LinearLayout llEnd;
        ConstraintLayout clFrameVideo;
        ImageView ivVideoCover;
        /**
         * Last Glide target used for the video cover. showVideo clears it before loading again,
         * which cancels a load still running for the previous item so its result cannot land on
         * this recycled row.
         */
        CustomTarget<Drawable> videoCoverTarget;
        LinearLayoutCompat llFrameLink;
        TextView tvLinkTitle;
        LinearLayoutCompat clFrameMiniprograme;
        ConstraintLayout clFrameMini;
        UpLeftRoundImageView ivLogoMini;
        TextView tvTagMini;
        TextView tvTitleMini;
        TextView tvPriceMini;
        TextView tvOriginPriceMini;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            ivLogo = view.findViewById(R.id.ivLogo);
            ivHeaderV = view.findViewById(R.id.ivHeaderV);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvTypeContent = view.findViewById(R.id.tvTypeContent);
            tvContent = view.findViewById(R.id.tvContent);
            tvTopTop = view.findViewById(R.id.tvTopTop);
            llFrameOrignDynamic = view.findViewById(R.id.llFrameOrignDynamic);
            llFramePictures = view.findViewById(R.id.llFramePictures);
            rvOrignPictures = view.findViewById(R.id.rvOrignPictures);
            llOrignContent = view.findViewById(R.id.llOrignContent);
            tvOrignContent = view.findViewById(R.id.tvOrignContent);
            llOrignObject = view.findViewById(R.id.llOrignObject);
            rivContent = view.findViewById(R.id.rivContent);
            tvOrignTitle = view.findViewById(R.id.tvOrignTitle);
            tvOrignSubTitle = view.findViewById(R.id.tvOrignSubTitle);
            tvTime = view.findViewById(R.id.tvTime);
            llContent = view.findViewById(R.id.llContent);
            viewBottom = view.findViewById(R.id.viewBottom);
            llFrameReplyThumb = view.findViewById(R.id.llFrameReplyThumb);
            tvReply = view.findViewById(R.id.tvReply);
            tvThumb = view.findViewById(R.id.tvThumb);
            tvMore = view.findViewById(R.id.tvMore);
            tvMoreDialog = view.findViewById(R.id.tvMoreDialog);
            tvView = view.findViewById(R.id.tvView );
            llFrameParentDynamic = view.findViewById(R.id.llFrameParentDynamic);
            tvParentContent = view.findViewById(R.id.tvParentContent);
            llParentOrignObject = view.findViewById(R.id.llParentOrignObject);
            rivParentContent = view.findViewById(R.id.rivParentContent);
            tvParentOrignTitle = view.findViewById(R.id.tvParentOrignTitle);
            tvParentOrignSubTitle = view.findViewById(R.id.tvParentOrignSubTitle);
            viewDivideLine = view.findViewById(R.id.viewDivideLine);
            llEnd = view.findViewById(R.id.llEnd);
            clFrameVideo = view.findViewById(R.id.clFrameVideo);
            ivVideoCover = view.findViewById(R.id.ivVideoCover);
            llFrameLink = view.findViewById(R.id.llFrameLink);
            tvLinkTitle = view.findViewById(R.id.tvLinkTitle);
            clFrameMiniprograme = view.findViewById(R.id.clFrameMiniprograme);
            clFrameMini = view.findViewById(R.id.clFrameMini);
            ivLogoMini = view.findViewById(R.id.ivLogoMini);
            tvTagMini = view.findViewById(R.id.tvTagMini);
            tvTitleMini = view.findViewById(R.id.tvTitleMini);
            tvPriceMini = view.findViewById(R.id.tvPriceMini);
            tvOriginPriceMini = view.findViewById(R.id.tvOriginPriceMini);
        }

        /***************************************
         *功 能: 显示小程序插件
         ***************************************/
        public void showMiniProgram(SpeakerPeripheryItemBean entity) {
            // Fills the mini program card: a blank image URL shows the bundled placeholder, the
            // getOriginPriceStr text is struck through and hidden when blank, and the tag is
            // hidden when blank. A null entity leaves the card as it was.
            if (entity == null) {
                return;
            }

            String imgUrl = entity.getImg();
            if (StringUtils.isSpace(imgUrl)) {
                ivLogoMini.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
            } else {
                GlideUtil.getInstance().loadImage(ivLogoMini, imgUrl);
            }

            tvTitleMini.setText(entity.getName());

            tvPriceMini.setText(entity.getPriceStr());

            if (StringUtils.isSpace(entity.getOriginPriceStr())) {
                tvOriginPriceMini.setVisibility(View.GONE);
            } else {
                tvOriginPriceMini.setVisibility(View.VISIBLE);
                tvOriginPriceMini.setText(entity.getOriginPriceStr());
                tvOriginPriceMini.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中间线
            }

            String strTag = entity.getTag();
            if (StringUtils.isSpace(strTag)) {
                tvTagMini.setVisibility(View.GONE);
            } else {
                tvTagMini.setVisibility(View.VISIBLE);
                tvTagMini.setText(strTag);
            }
        }

        /**
         * Hides the card when there is no entity or its name is blank, otherwise shows and fills
         * it; visibility is set in both cases because the holder is recycled.
         */
        public void showSpeakerPeriphery(SpeakerPeripheryItemBean entity) {
            if (entity == null || StringUtils.isSpace(entity.getName())) {
                clFrameMiniprograme.setVisibility(View.GONE);
            } else {
                clFrameMiniprograme.setVisibility(View.VISIBLE);
                showMiniProgram(entity);
            }
        }

        /**
         * Sets up the inner picture grid for a dynamic: hidden without dynamic_info or images, at
         * most the first nine images, and one, two or three columns for one, two, or three and
         * more images. The grid's own size is set from the screen width, then a
         * SquarePictureAdapter gets the computed tile width and a tap handler that opens the image
         * preview route.
         */
        public void initPictureRecycleView(RecyclerView rvRecyclerView, ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean) {
            if (dynamicInfoBean == null) {
                rvRecyclerView.setVisibility(View.GONE);
                return;
            }

            if (dynamicInfoBean.getImg_list() == null || dynamicInfoBean.getImg_list().size() == 0) {
                rvRecyclerView.setVisibility(View.GONE);
                return;
            }

            rvRecyclerView.setVisibility(View.VISIBLE);

            List<ImgListBean> arrayList = new ArrayList<>();
            for (int index = 0 ; index <  dynamicInfoBean.getImg_list().size(); index ++) {
                ImgListBean imgListBean = dynamicInfoBean.getImg_list().get(index);
                arrayList.add(imgListBean);
                // Stops after nine images. Example: twelve images give nine tiles in three rows.
                if (arrayList.size() == 9) { //最多显示9个
                    break;
                }
            }

            int size = arrayList.size();

            LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            StaggeredGridLayoutManager staggeredGridLayoutManager = null;
            if (size == 1) {
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, LinearLayout.VERTICAL);
            } else if (size == 2) {
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
            } else {
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, LinearLayout.VERTICAL);
            }
            int nPictureWidth = 0;
            // When C.isPadLandscape is true, the usable width is 0.65 of Config.nPhoneWidth minus
            // dp2px(73), and a tile is a third of what remains after dp2px(42) of gaps. Example:
            // if nPhoneWidth is 2000 and dp2px doubles its input, padding is 146, total is 1154
            // and a tile is (1154 - 84) / 3 = 356 px.
            if (C.isPadLandscape(rvRecyclerView.getContext())) {
                int nTotalPadding = SizeUtils.dp2px(84 - 6 - 5);

                int nTotalWidth = (int) (Config.nPhoneWidth * 0.65 - nTotalPadding);

                nPictureWidth = (nTotalWidth - SizeUtils.dp2px(14 * 3)) / 3;

                ViewGroup.LayoutParams layoutParams = rvRecyclerView.getLayoutParams();
                // A single image gets a fixed box by its own shape, width at least height counting
                // as wide, so a square image takes the wide box.
                if (size == 1) {
                    if (arrayList.get(0).getWidth() >= arrayList.get(0).getHeight()) {
                        layoutParams.width = SizeUtils.dp2px(400);
                        layoutParams.height = SizeUtils.dp2px(314);
                        rvRecyclerView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.width = SizeUtils.dp2px(300);
                        layoutParams.height = SizeUtils.dp2px(414);
                        rvRecyclerView.setLayoutParams(layoutParams);
                    }
                } else if (size == 2) {
                    layoutParams.width = nPictureWidth * 2 + SizeUtils.dp2px(14 * 2);
                    layoutParams.height = nPictureWidth + SizeUtils.dp2px(14);
                    rvRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = nTotalWidth;
                    // Rows are rounded up. Example: five images give ceil(5 / 3.0) = 2 rows, so
                    // with the tile above the height is 2 * (356 + 28) = 768 px.
                    int row = (int) Math.ceil(size / 3.0);
                    layoutParams.height = row * (nPictureWidth + SizeUtils.dp2px(14));
                    rvRecyclerView.setLayoutParams(layoutParams);
                }
            } else {
                // Otherwise the total width is Config.getMinWidth() minus dp2px(84), and a tile is
                // a third of it after dp2px(12) of gaps. Example: if getMinWidth() is 1080 and
                // dp2px triples its input, total is 828 and a tile is (828 - 36) / 3 = 264 px; two
                // images then give a 552 x 276 px grid.
                int nTotalPadding = SizeUtils.dp2px(84);

                int nTotalWidth = Config.getMinWidth() - nTotalPadding;

                nPictureWidth = (nTotalWidth - SizeUtils.dp2px(2 * 6)) / 3;

                ViewGroup.LayoutParams layoutParams = rvRecyclerView.getLayoutParams();
                if (size == 1) {
                    if (arrayList.get(0).getWidth() >= arrayList.get(0).getHeight()) {
                        layoutParams.width = SizeUtils.dp2px(200);
                        layoutParams.height = SizeUtils.dp2px(154);
                        rvRecyclerView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.width = SizeUtils.dp2px(150);
                        layoutParams.height = SizeUtils.dp2px(204);
                        rvRecyclerView.setLayoutParams(layoutParams);
                    }
                } else if (size == 2) {
                    layoutParams.width = nPictureWidth * 2 + SizeUtils.dp2px(2 * 4);
                    layoutParams.height = nPictureWidth + SizeUtils.dp2px(4);
                    rvRecyclerView.setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = nTotalWidth;
                    int row = (int) Math.ceil(size / 3.0);
                    layoutParams.height = row * (nPictureWidth + SizeUtils.dp2px(4));
                    rvRecyclerView.setLayoutParams(layoutParams);
                }
            }

            rvRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            SquarePictureAdapter squarePictureAdapter = new SquarePictureAdapter(arrayList, null);
            squarePictureAdapter.setnPictureWidth(nPictureWidth);
            rvRecyclerView.setAdapter(squarePictureAdapter);
            // Copied to a local that is never reassigned so the anonymous listener can capture it,
            // as Java requires for captured locals.
            StaggeredGridLayoutManager finalLayoutManager = staggeredGridLayoutManager;
            squarePictureAdapter.setOnEventListener(new SquarePictureAdapter.OnEventListener() {
                @Override
                public void clickItem(ImageView ivIndex, int nIndex) {
                    // Builds the preview payload on tap: focus index, every image URL, and for
                    // each tile its on-screen position and size plus the image's own width and
                    // height, read from the views the grid currently lays out.
                    ImagesPreviewEntity imagesPreviewEntity = new ImagesPreviewEntity();

                    imagesPreviewEntity.setFocusIndex(nIndex);

                    //准备图片的地址
                    List<String> arrayUrls = new ArrayList<>();
                    for (ImgListBean imageListEntity : squarePictureAdapter.arrayList) {
                        arrayUrls.add(imageListEntity.getUrl());
                    }
                    imagesPreviewEntity.setImgList(arrayUrls);

                    List<ImgOptionEntity> optionList = new ArrayList<>();
                    int[] location = new int[2];
                    for (int startIndex = 0; startIndex < squarePictureAdapter.getItemCount(); startIndex ++) {
                        View item =  finalLayoutManager.findViewByPosition(startIndex);
                        ImageView ivPictures = item.findViewById(R.id.ivPicture);
                        ivPictures.getLocationOnScreen(location);

                        ImgOptionEntity imgOptionEntity = new ImgOptionEntity(location[0], location[1], ivPictures.getWidth(), ivPictures.getHeight());
                        imgOptionEntity.setImgUrl(arrayUrls.get(startIndex));

                        imgOptionEntity.setImgWidth(arrayList.get(startIndex).getWidth());
                        imgOptionEntity.setImgHeight(arrayList.get(startIndex).getHeight());
                        optionList.add(imgOptionEntity);
                    }
                    imagesPreviewEntity.setImgOptionEntityList(optionList);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ImagesPreviewEntity", imagesPreviewEntity);
                    bundle.putBoolean("simple", false);

                    // The double-tap guard runs after the payload is built, so a too-fast second
                    // tap does that work and then stops before navigating.
                    if (NoDoubleClickUtil.isValidClick() == false) { //按钮不能频繁被点击
                        return;
                    }

                    // The preview screen is reached through ARouter with the bundle under the key
                    // "bundle" and both transition animations set to 0.
                    ARouter.getInstance().build("/module_home/ImagesPreview")
                            .withBundle("bundle", bundle)
                            .withTransition(0, 0)
                            .navigation(view.getContext());
                }

                @Override
                public void showDialog(ApiSquareShowEntity.CommentItemsBean commentItemsBean) {
                }
            });
        }

        /**
         * Shows the comment's own content frame and hides the parent dynamic frame, then fills
         * pictures, video and link from dynamic_info, and the base_info card when base_info has a
         * speaker. The card's second line is the activity address, or the speaker's "name | intro"
         * when the address is blank. Example: a blank address with speaker A and intro B gives "A
         * | B".
         */
        public void showOrigin(ApiCommentsEntity.ItemsBean itemsBean) {
            if (itemsBean == null) {
                return;
            }
            ApiCommentsEntity.ItemsBean.UserBean userBean = itemsBean.getUser();
            ApiCommentsEntity.ItemsBean.ParentCommentBean parentCommentBean = itemsBean.getParent_comment();
            ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemsBean.getBase_info();

            llFrameOrignDynamic.setVisibility(View.VISIBLE);
            llFrameParentDynamic.setVisibility(View.GONE);

            initPictureRecycleView(rvOrignPictures, itemsBean.getDynamic_info());

            showVideo(itemsBean);
            showLink(itemsBean);

            if (baseInfoBean != null && baseInfoBean.getSpeaker() != null) {
                llOrignObject.setVisibility(View.VISIBLE);
                ApiCommentsEntity.ItemsBean.BaseInfoBean.SpeakerBean speakerEntity = baseInfoBean.getSpeaker();

                String strLogoUrl = baseInfoBean.getCover();
                if (StringUtils.isSpace(strLogoUrl)) {
                    rivContent.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_l4));
                } else {
                    GlideUtil.getInstance().loadImage(rivContent, strLogoUrl);
                }

                tvOrignTitle.setText(baseInfoBean.getTitle());
                String strAddress = baseInfoBean.getActivity_address();
                if (StringUtils.isSpace(strAddress)) {
                    strAddress = speakerEntity.getName() + " | " + speakerEntity.getIntro();
                }

                tvOrignSubTitle.setText(strAddress);
            } else {
                llOrignObject.setVisibility(View.GONE);
            }
        }

        /**
         * Same frame and base_info card as showOrigin, but pictures, video and link are always
         * hidden; used by ui_type 1 when no dynamic frame applies.
         */
        public void showOriginThumb(ApiCommentsEntity.ItemsBean itemsBean) {
            if (itemsBean == null) {
                return;
            }
            ApiCommentsEntity.ItemsBean.UserBean userBean = itemsBean.getUser();
            ApiCommentsEntity.ItemsBean.ParentCommentBean parentCommentBean = itemsBean.getParent_comment();
            ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemsBean.getBase_info();

            llFrameOrignDynamic.setVisibility(View.VISIBLE);
            llFrameParentDynamic.setVisibility(View.GONE);

            rvOrignPictures.setVisibility(View.GONE);

            clFrameVideo.setVisibility(View.GONE);
            llFrameLink.setVisibility(View.GONE);

            if (baseInfoBean != null && baseInfoBean.getSpeaker() != null) {
                llOrignObject.setVisibility(View.VISIBLE);
                ApiCommentsEntity.ItemsBean.BaseInfoBean.SpeakerBean speakerEntity = baseInfoBean.getSpeaker();

                String strLogoUrl = baseInfoBean.getCover();
                if (StringUtils.isSpace(strLogoUrl)) {
                    rivContent.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_l4));
                } else {
                    GlideUtil.getInstance().loadImage(rivContent, strLogoUrl);
                }

                tvOrignTitle.setText(baseInfoBean.getTitle());
                String strAddress = baseInfoBean.getActivity_address();
                if (StringUtils.isSpace(strAddress)) {
                    strAddress = speakerEntity.getName() + " | " + speakerEntity.getIntro();
                }

                tvOrignSubTitle.setText(strAddress);
            } else {
                llOrignObject.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the parent dynamic frame instead of the origin frame. Its text line is the
         * dynamic's nickname, a full-width colon and the content, hidden when dynamic_info is
         * missing or its id is 0; the base_info card goes into the parent-frame views with the
         * same second-line rule as showOrigin.
         */
        public void showDynamic(ApiCommentsEntity.ItemsBean itemsBean) {
            if (itemsBean == null) {
                return;
            }

            ApiCommentsEntity.ItemsBean.UserBean userBean = itemsBean.getUser();
            ApiCommentsEntity.ItemsBean.ParentCommentBean parentCommentBean = itemsBean.getParent_comment();
            ApiCommentsEntity.ItemsBean.BaseInfoBean baseInfoBean = itemsBean.getBase_info();

            llFrameOrignDynamic.setVisibility(View.GONE);
            llFrameParentDynamic.setVisibility(View.VISIBLE);

            ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
            if (dynamicInfoBean == null || dynamicInfoBean.getId() == 0) {
                tvParentContent.setVisibility(View.GONE);
            } else {
                tvParentContent.setVisibility(View.VISIBLE);
                String strName = dynamicInfoBean.getNickname();
                String strContent = "：" + dynamicInfoBean.getContent();
                setParentContent(strName, strContent);
            }

            if (baseInfoBean != null && baseInfoBean.getSpeaker() != null) {
                llParentOrignObject.setVisibility(View.VISIBLE);
                ApiCommentsEntity.ItemsBean.BaseInfoBean.SpeakerBean speakerEntity = baseInfoBean.getSpeaker();

                String strLogoUrl = baseInfoBean.getCover();
                if (StringUtils.isSpace(strLogoUrl)) {
                    rivParentContent.setImageDrawable(view.getResources().getDrawable(R.drawable.shape_rect_f5_l4));
                } else {
                    GlideUtil.getInstance().loadImage(rivParentContent, strLogoUrl);
                }

                tvParentOrignTitle.setText(baseInfoBean.getTitle());
                String strAddress = baseInfoBean.getActivity_address();
                if (StringUtils.isSpace(strAddress)) {
                    strAddress = speakerEntity.getName() + " | " + speakerEntity.getIntro();
                }

                tvParentOrignSubTitle.setText(strAddress);
            } else {
                llParentOrignObject.setVisibility(View.GONE);
            }
        }

        /**
         * The colour span covers just the name, [0, name length), and INCLUSIVE_EXCLUSIVE lets
         * text inserted at the start take the colour while text after the name does not. Example:
         * name "abc" and content "：hi" give "abc：hi " with characters 0 to 2 coloured.
         */
        void setParentContent(String strName, String strContent) {
            SpannableString spannableString = new SpannableString(strName + strContent + " ");
            ForegroundColorSpan span = new ForegroundColorSpan(
                    Color.parseColor("#2F80ED"));
            spannableString.setSpan(span, 0, strName.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvParentContent.setText(spannableString);
        }

        /**
         * Shows the end footer and hides the divider for an item flagged last, and the reverse
         * otherwise; onBindViewHolder then overrides the divider by position.
         */
        void showLastItem(ApiCommentsEntity.ItemsBean itemsBean) {
            if (itemsBean == null) {
                return;
            }

            llEnd.setVisibility(itemsBean.isLastItem() ? View.VISIBLE : View.GONE);
            viewDivideLine.setVisibility(itemsBean.isLastItem() ? View.GONE : View.VISIBLE);
        }
        /***************************************
         *功 能: 显示V标识
         ***************************************/
        void showHeaderV(int account_type) {
            // Badge by account type: 2 and 3 each get their own icon, and any other value hides
            // the badge.
            if (account_type == 2) {
                ivHeaderV.setImageDrawable(view.getResources()
                        .getDrawable(R.mipmap.icon_tag_v));
                ivHeaderV.setVisibility(View.VISIBLE);
            } else {
                if (account_type == 3) { //演讲者
                    ivHeaderV.setImageDrawable(view.getResources()
                            .getDrawable(R.mipmap.icon_speaker_v));
                    ivHeaderV.setVisibility(View.VISIBLE);
                } else {
                    ivHeaderV.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Shows the link frame only when dynamic_info, its link info and a non-blank link all
         * exist; each missing level hides the frame, so a recycled row does not keep an earlier
         * link.
         */
        public void showLink(ApiCommentsEntity.ItemsBean itemsBean) {
            if (itemsBean == null) {
                llFrameLink.setVisibility(View.GONE);
                return;
            }

            ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
            if (dynamicInfoBean == null) {
                llFrameLink.setVisibility(View.GONE);
                return;
            }

            ApiCommentsEntity.ItemsBean.DynamicInfoBean.LinkInfoDTO linkInfoDTO = dynamicInfoBean.getLinkInfo();
            if (linkInfoDTO == null) {
                llFrameLink.setVisibility(View.GONE);
                return;
            }

            String link = linkInfoDTO.getLink();
            if (StringUtils.isSpace(link)) {
                llFrameLink.setVisibility(View.GONE);
                return;
            }

            llFrameLink.setVisibility(View.VISIBLE);
            tvLinkTitle.setText(linkInfoDTO.getLinkTitle());
        }


        /**
         * Loads the video cover and sizes its box. The previous target is cleared first so a late
         * result for the item this holder showed before cannot overwrite the new one; each missing
         * level, or a blank cover URL, hides the frame. When the image arrives the box is 200 x
         * 150 dp for wider-than-tall media and 150 x 200 dp otherwise, both doubled when
         * C.isPadLandscape is true.
         */
        public void showVideo(ApiCommentsEntity.ItemsBean itemsBean) {
            Glide.with(ivVideoCover).clear(videoCoverTarget);
            if (itemsBean == null) {
                clFrameVideo.setVisibility(View.GONE);
                return;
            }

            ApiCommentsEntity.ItemsBean.DynamicInfoBean dynamicInfoBean = itemsBean.getDynamic_info();
            if (dynamicInfoBean == null) {
                clFrameVideo.setVisibility(View.GONE);
                return;
            }

            ApiCommentsEntity.ItemsBean.DynamicInfoBean.VideoInfoDTO videoInfoDTO = dynamicInfoBean.getVideoInfo();
            if (videoInfoDTO == null) {
                clFrameVideo.setVisibility(View.GONE);
                return;
            }

            String cover = videoInfoDTO.getCover();
            if (StringUtils.isSpace(cover)) {
                clFrameVideo.setVisibility(View.GONE);
                return;
            }

            clFrameVideo.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk, and
            // the returned target is stored so the next showVideo call can clear it.
            videoCoverTarget = Glide.with(ivVideoCover).load(cover).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a BitmapDrawable yields a bitmap; an animated or other
                            // drawable type gives null.
                            Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null;
                            ivVideoCover.setImageDrawable(resource);

                            int videoMediawidth = videoInfoDTO.getWidth();
                            int videoMediaHeight = videoInfoDTO.getHeight();

                            // A width or height of 0 from the server falls back to the cover
                            // image's own size.
                            if (videoMediawidth == 0 || videoMediaHeight == 0) {
                                videoMediawidth = resource.getIntrinsicWidth();
                                videoMediaHeight = resource.getIntrinsicHeight();
                            }

                            ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();

                            boolean bLandscape = C.isPadLandscape(view.getContext());

                            // Example: width and height 0 from the server with a 720 x 1280 cover
                            // fall back to the cover's size, which is taller than wide, so the box
                            // is 150 x 200 dp, or 300 x 400 dp in pad landscape. Equal sides also
                            // take the taller branch.
                            if (videoMediawidth > videoMediaHeight) { //横版
                                layoutParams.width = SizeUtils.dp2px(bLandscape? 400 : 200);
                                layoutParams.height = SizeUtils.dp2px(bLandscape? 300 : 150);
                                ivVideoCover.setLayoutParams(layoutParams);
                            } else { //竖版
                                layoutParams.width = SizeUtils.dp2px(bLandscape? 300 : 150);
                                layoutParams.height = SizeUtils.dp2px(bLandscape? 400 : 200);
                                ivVideoCover.setLayoutParams(layoutParams);
                            }

                            dynamicInfoBean.setVideoCoverBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        public boolean isScreenOriatationPortrait() {
            return view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Implemented by the list's owner; resetData() is called only from the unpin success path,
     * after the adapter has emptied arrayList.
     */
    public interface OnChoiceListener {
        void resetData();
    }
}
