/*
 * Turns a list of hot items into RecyclerView rows in one of two layouts, chosen once by the
 * constructor's type: 0 gives full-width cards with edge spacers, and any other value gives list
 * rows with a month header, an expandable quote, and like and reply counts. Click listeners are
 * attached once per holder in onCreateViewHolder. They resolve the row through getAdapterPosition
 * at click time, so they always read the list that refreshContent installed last. Taps lead to
 * routing, the player, a message dialog, network calls for liking and watch-later, or Glide-loaded
 * share images. Callbacks that change state mutate the shared item object and then redraw every
 * row with notifyDataSetChanged.
 */
package com.selderia.module_home.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.bean.MessageContentEntity;
import com.selderia.module_home.dialog.MessageInfoDialog;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.ExpandedTextView;
import com.jalromex.module_base.base_api.res_data.ApiCommentReplyEntity;
import com.jalromex.module_base.base_api.res_data.EmptyDataEntity;
import com.jalromex.module_base.base_api.res_data.SysthesisEntity;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_util.GlideUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.MediumBoldTextView;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.widget.shadow.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-头条
 */
public class TopHotContentAdapter extends RecyclerView.Adapter<TopHotContentAdapter.ViewHolder> {

    /**
     * The list is read live by bind and by every click listener, and refreshContent replaces it as
     * a whole; the like, expand and dialog callbacks change its items in place, so an item's flags
     * outlive view recycling.
     */
    private List<SysthesisEntity.AllHotItemsBean> arrayList;
    /**
     * Lifecycle that scopes the like request's LiveData observation; the watch-later request
     * observes through the clicked view's context instead.
     */
    LifecycleOwner owner;
    /**
     * 0 picks the card layout and sizing; any other value picks the list layout; only the value 1
     * also wires the like, reply and share buttons.
     */
    int type;
    /**
     * Sent unchanged as the "type" entry of the comment-reply analytics event; nothing in this
     * class modifies it.
     */
    private int umeng_flag = 5;
    /**
     * May be null; every call through it is guarded, so without a listener the analytics and item
     * callbacks are simply skipped.
     */
    private OnChoiceItemListener mChoiceItemListener;

    /**
     * type is 0 首页-头条，其它布局不一样
     */
    public TopHotContentAdapter(List<SysthesisEntity.AllHotItemsBean> arrayList, LifecycleOwner owner, int type, OnChoiceItemListener listener) {
        this.arrayList = arrayList;
        this.owner = owner;
        this.type = type;
        this.mChoiceItemListener = listener;
    }

    /**
     * Swaps the list reference and redraws all rows. Existing holders need no rebinding of their
     * listeners because those look up arrayList at click time.
     */
    public void refreshContent(List<SysthesisEntity.AllHotItemsBean> list) {
        this.arrayList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on the adapter-wide type, not on viewType, so every row of one
        // adapter uses the same layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(type == 0 ?
                com.selderia.module_home.R.layout.layout_item_tophot_content : com.selderia.module_home.R.layout.layout_item_tophot_list_content, parent, false);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Card mode on a phone forces each card to the screen width. When there is more than one
        // item, 16dp is removed so the next card shows at the edge. Example: on a 1080px screen,
        // if dp2px(16) gives 48, each card is 1032px. The width is fixed when the holder is
        // created, so it reflects the list size at that moment.
        if (type == 0) {
            int widthAll = SizeUtils.getPhoneWidthPixels(v.getContext());
            // In pad landscape the width from the layout XML is kept unchanged.
            if (!isPadLandscape(v)) {
                //是手机
                layoutParams.width = widthAll;
                if (arrayList.size() > 1) {
                    layoutParams.width -= SizeUtils.dp2px(16);
                }
                v.setLayoutParams(layoutParams);
            }
        }
        ViewHolder holder = new ViewHolder(v);
        // The expandable text reports its measured line count. List rows store that count on the
        // item and then reapply the expand state, so bind can tell a measured item (lines > 0)
        // from an unmeasured one. Card rows ignore the report.
        holder.tvSpeakerContentAll.setOnGetLinesListener(new ExpandedTextView.OnGetLinesListener() {
            @Override
            public void onGetLines(int lines) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition returns -1 for a holder that is not bound, and the list may
                // have shrunk since the last bind; this range check stops both cases from indexing
                // the list.
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                    if (type != 0) {
                        contentEntity.setLines(lines);
                        holder.expandedTextView(contentEntity.getNeedShowAll(), contentEntity.isShowAll());
                    }
                }
            }
        });
        // Toggles isShowAll on the item itself rather than on the holder, so setTitleBar restores
        // the same expanded or collapsed state after the view is recycled.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                    if (type != 0) {
                        boolean open = !contentEntity.isShowAll();
                        contentEntity.setShowAll(open);
                        holder.expandedTextView(contentEntity.getNeedShowAll(), open);
                    }
                }
            }
        });
        // Tapping the card body logs a mode-specific event and opens the video's base info screen.
        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.onUMengEvent(type == 0 ? "v_5_1_9_event_home_yxzd_video" : "v_5_1_9_event_yxzd_history_video");
                    }
                    SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                    YixiPlayerUtils.launchBaseInfo(contentEntity.getVideo_type(), contentEntity.getVideo_id());
                }
            }
        });
        // In card mode a quote tap logs an event carrying the row index and passes the item id to
        // the listener. In list mode, item type 1 opens the message dialog and types 2 and 3 open
        // base info; other item types only log the event.
        holder.tvSpeakerContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                    if (type == 0) {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("index", position);
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_1_9_event_home_yxzd_click", objectMap);
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onClickItem(contentEntity.getId());
                        }
                    } else {
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onUMengEvent("v_5_1_9_event_yxzd_history_msg");
                        }
                        if (contentEntity.getType() == 1) {
                            showMessageInfoDialog(v.getContext(), contentEntity);
                        } else if (contentEntity.getType() == 2 || contentEntity.getType() == 3) {
                            YixiPlayerUtils.launchBaseInfo(contentEntity.getVideo_type(), contentEntity.getVideo_id());
                        }
                    }
                }
            }
        });
        // The expanded quote is routed exactly like the collapsed one, so a tap means the same
        // thing whichever of the two views is showing.
        holder.tvSpeakerContentAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                    if (type == 0) {
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("index", position);
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_1_9_event_home_yxzd_click", objectMap);
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onClickItem(contentEntity.getId());
                        }
                    } else {
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onUMengEvent("v_5_1_9_event_yxzd_history_msg");
                        }
                        if (contentEntity.getType() == 1) {
                            showMessageInfoDialog(v.getContext(), contentEntity);
                        } else if (contentEntity.getType() == 2 || contentEntity.getType() == 3) {
                            YixiPlayerUtils.launchBaseInfo(contentEntity.getVideo_type(), contentEntity.getVideo_id());
                        }
                    }
                }
            }
        });
        // A name tap routes by item type: 1 opens the user page, 2 opens the speaker page, and 3
        // opens the chat list in card mode or the video base info in list mode.
        holder.tvSpeakerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.onUMengEvent(type == 0 ? "v_5_1_9_event_home_yxzd_username" : "v_5_1_9_event_yxzd_history_username");
                    }
                    if (contentEntity.getType() == 1) {
                        RouterUtil.launchMyPage(contentEntity.getUser_id());
                    } else if (contentEntity.getType() == 2) {
                        RouterUtil.launchSpeaker(contentEntity.getSpeak_id());
                    } else if (contentEntity.getType() == 3) {
                        if (type == 0) {
                            RouterUtil.launchChatList(0);
                        } else {
                            YixiPlayerUtils.launchBaseInfo(contentEntity.getVideo_type(), contentEntity.getVideo_id());
                        }
                    }
                }
            }
        });
        // The like button is wired only when type is 1. A logged-out user is sent to login.
        // Otherwise the request direction is the opposite of the current flag: a liked item sends
        // an unlike, and an unliked item sends a like.
        if (type == 1) {
            holder.tvThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < arrayList.size()) {
                        SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onUMengEvent("v_5_1_9_event_yxzd_history_thumb");
                        }
                        if (!C.isLogin()) {
                            RouterUtil.launchOnePhoneLogin();
                        } else {
                            if (contentEntity.isHasThumb()) {
                                comment_thumb(v.getContext(), contentEntity.getComment_id(), false, contentEntity);
                            } else {
                                comment_thumb(v.getContext(), contentEntity.getComment_id(), true, contentEntity);
                            }
                        }
                    }
                }
            });
        }
        if (type == 1) {
            // Logs the list event plus a separate reply event tagged with umeng_flag before the
            // login check, so logged-out taps are counted too. Type 1 items open the message
            // dialog; types 2 and 3 open the player home, not the base info screen used by the
            // other taps.
            holder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < arrayList.size()) {
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onUMengEvent(type == 0 ? "v_5_1_9_event_home_yxzd_msg" : "v_5_1_9_event_yxzd_history_msg");
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", umeng_flag);
                        YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_1_event_comment_reply", map);
                        if (!C.isLogin()) {
                            RouterUtil.launchOnePhoneLogin();
                        } else {
                            SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                            if (contentEntity.getType() == 1) {
                                showMessageInfoDialog(v.getContext(), contentEntity);
                            } else if (contentEntity.getType() == 2 || contentEntity.getType() == 3) {
                                YixiPlayerUtils.launchPlayerHome(contentEntity.getVideo_type(), contentEntity.getVideo_id());
                            }
                        }
                    }
                }
            });
        }
        // Watch-later requires login. Items with video_type 11 are skipped here, which matches
        // bind hiding the button for them; the constant 2 is passed through as the request's third
        // argument.
        holder.ivAddViewList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position >= 0 && position < arrayList.size()) {
                    if (mChoiceItemListener != null) {
                        mChoiceItemListener.onUMengEvent(type == 0 ? "v_5_1_9_event_home_yxzd_vew" : "v_5_1_9_event_yxzd_history_view");
                    }
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                        if (contentEntity.getVideo_type() != 11) {
                            collection_change(v.getContext(), contentEntity.getVideo_id(), contentEntity.getVideo_type(), 2);
                        }
                    }
                }
            }
        });
        if (type == 1) {
            // Item types 1 and 3 share a picture built around the comment, and type 2 uses the
            // paper-style share; any other item type only logs the event.
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < arrayList.size()) {
                        if (mChoiceItemListener != null) {
                            mChoiceItemListener.onUMengEvent("v_5_1_9_event_yxzd_history_share");
                        }
                        SysthesisEntity.AllHotItemsBean contentEntity = arrayList.get(position);
                        if (contentEntity.getType() == 1 || contentEntity.getType() == 3) {
                            startShare(v.getContext(), contentEntity);
                        } else if (contentEntity.getType() == 2) {
                            startSharePaper(v.getContext(), contentEntity);
                        }
                    }
                }
            });
        }
        return holder;
    }

    /**
     * Observes the request with the context cast to LifecycleOwner, so the context must be one,
     * such as an activity, or the cast throws ClassCastException. The success toast is posted to
     * the UI thread; no item state changes here.
     */
    private void collection_change(Context context, int videoId, int video_type, int type) {
        ApiUtil.getProjectApi().collection_change(videoId, video_type, type)
                .observe((LifecycleOwner) context, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        YixiToastUtils.toast(context, "已添加至稍后再看", 0, false);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String msg) {
                YixiToastUtils.toast(context, msg, 0, false);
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

    /**
     * Delegates the pad-landscape check to the shared helper, using the view's context.
     */
    public boolean isPadLandscape(View v) {
        return C.isPadLandscape(v.getContext());
    }

    public boolean isScreenOriatationPortrait(View v) {
        // True only for ORIENTATION_PORTRAIT, so landscape and undefined orientations both give
        // false.
        return v.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The shared text, title bar and cover are bound first for both modes; the mode-specific
        // spacers or counters follow.
        SysthesisEntity.AllHotItemsBean contentItem = arrayList.get(position);
        holder.tvTitleTag.setText(contentItem.getIndex_tag());
        holder.tvTitleDate.setText(contentItem.getShow_date());
        holder.tvTitle.setText(contentItem.getTitle());
        holder.tvSubTitle.setText(contentItem.getSpeak_name());
        holder.setTitleBar(contentItem, type);
        holder.setImageView(contentItem.getCover());
        if (type == 0) {
            // Spacers give the card strip its outer padding. Example with 3 items: row 0 shows the
            // left and middle spacers, row 1 only the middle one, and row 2 only the right one.
            // The null checks let layouts without these ids bind without crashing.
            if (!isPadLandscape(holder.view)) {
                if (holder.viewLeft != null) {
                    holder.viewLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
                if (holder.viewRight != null) {
                    holder.viewRight.setVisibility(position == arrayList.size() - 1 ? View.VISIBLE : View.GONE);
                }
                if (holder.viewMid != null) {
                    holder.viewMid.setVisibility(position < arrayList.size() - 1 ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            // The previous item is needed to decide whether a month header starts at this row. It
            // stays null at position 0, where showYearMonth never reads it.
            SysthesisEntity.AllHotItemsBean lastContentItem = null;
            if (position > 0) {
                lastContentItem = arrayList.get(position - 1);
            }
            holder.showYearMonth(position, contentItem, lastContentItem);
            // The icon and text color mirror the item's like flag, which comment_thumb and the
            // dialog callback update before redrawing.
            if (contentItem.isHasThumb()) {
                Drawable drawable = holder.view.getResources().getDrawable(com.selderia.module_home.R.mipmap.icon_thumb_up_red);
                holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
            } else {
                Drawable drawable = holder.view.getResources().getDrawable(com.selderia.module_home.R.mipmap.icon_intro_thumbup);
                holder.tvThumb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                holder.tvThumb.setTextColor(holder.view.getResources().getColor(com.jalromex.module_base.R.color.text_color99));
            }
            // A count of zero shows the word label ("点赞" or "回复") instead of "0"; any other count
            // shows the number.
            if (contentItem.getThumb_count() == 0) {
                holder.tvThumb.setText("点赞");
            } else {
                holder.tvThumb.setText(contentItem.getThumb_count() + "");
            }
            if (contentItem.getReply_comment_count() == 0) {
                holder.tvReply.setText("回复");
            } else {
                holder.tvReply.setText(contentItem.getReply_comment_count() + "");
            }
        }
        //video_type 为 11 时不显示加入稍后再看
        holder.ivAddViewList.setVisibility(contentItem.getVideo_type() == 11 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up every subview once per holder. Ids missing from the inflated layout leave their
     * field null, which is why some bind paths check for null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View view, viewLeft, viewMid, viewRight;
        LinearLayout llFrameAll, llFrame;
        LinearLayoutCompat llFrameTitleBar;
        //最上面的标签
        TextView tvTitleTag, tvTitleDate, tvSpeakerName;
        RoundImageView ivLogo;
        MediumBoldTextView tvTitle;
        TextView tvSubTitle;
        TextView tvSpeakerContent;
        ExpandedTextView tvSpeakerContentAll;
        TextView tvMore;
        LinearLayoutCompat ivAddViewList, llFrameThumb;
        TextView tvThumb, tvReply;
        TextView tvShare;

        public ViewHolder(View v) {
            super(v);
            this.view = v;
            viewLeft = view.findViewById(com.selderia.module_home.R.id.viewLeft);
            viewMid = view.findViewById(com.selderia.module_home.R.id.viewMid);
            // This id comes from the base module's R, unlike the other ids here, which come from
            // the home module.
            viewRight = view.findViewById(com.jalromex.module_base.R.id.viewRight);
            llFrameAll = view.findViewById(com.selderia.module_home.R.id.llFrameAll);
            llFrame = view.findViewById(com.selderia.module_home.R.id.llFrame);
            llFrameTitleBar = view.findViewById(com.selderia.module_home.R.id.llFrameTitleBar);
            tvTitleTag = view.findViewById(com.selderia.module_home.R.id.tvTitleTag);
            tvTitleDate = view.findViewById(com.selderia.module_home.R.id.tvTitleDate);
            tvSpeakerName = view.findViewById(com.selderia.module_home.R.id.tvSpeakerName);
            ivLogo = view.findViewById(com.selderia.module_home.R.id.ivLogo);
            tvTitle = view.findViewById(com.selderia.module_home.R.id.tvTitle);
            tvSubTitle = view.findViewById(com.selderia.module_home.R.id.tvSubTitle);
            tvSpeakerContent = view.findViewById(com.selderia.module_home.R.id.tvSpeakerContent);
            tvSpeakerContentAll = view.findViewById(com.selderia.module_home.R.id.tvSpeakerContentAll);
            tvMore = view.findViewById(com.selderia.module_home.R.id.tvMore);
            ivAddViewList = view.findViewById(com.selderia.module_home.R.id.ivAddViewList);
            llFrameThumb = view.findViewById(com.selderia.module_home.R.id.llFrameThumb);
            tvThumb = view.findViewById(com.selderia.module_home.R.id.tvThumb);
            tvReply = view.findViewById(com.selderia.module_home.R.id.tvReply);
            tvShare = view.findViewById(com.selderia.module_home.R.id.tvShare);
        }

        public void showYearMonth(int position, SysthesisEntity.AllHotItemsBean contentItem, SysthesisEntity.AllHotItemsBean lastContentItem) {
            // A month header appears on the first row and wherever the month differs from the
            // previous row's. Example: months A, A, B put headers on rows 0 and 2. When position >
            // 0 the current item's month must be non-null, since equals is called on it.
            boolean show = (position == 0) ? true : !contentItem.getYear_month().equals(lastContentItem.getYear_month());
            // Unlike the cached fields, the header views are looked up on every bind, and missing
            // views are tolerated.
            LinearLayoutCompat llFrameYearMonth = view.findViewById(com.selderia.module_home.R.id.llFrameYearMonth);
            if (show) {
                TextView tvYearMonth = view.findViewById(com.selderia.module_home.R.id.tvYearMonth);
                if (llFrameYearMonth != null && tvYearMonth != null) {
                    llFrameYearMonth.setVisibility(View.VISIBLE);
                    tvYearMonth.setText(contentItem.getYear_month());
                }
            } else {
                if (llFrameYearMonth != null) {
                    llFrameYearMonth.setVisibility(View.GONE);
                }
            }
        }

        public void setImageView(String cover) {
            // A blank cover shows the placeholder drawable and returns before Glide is called.
            // Otherwise the image loads with 4dp rounded corners.
            if (StringUtils.isSpace(cover)) {
                ivLogo.setImageDrawable(view.getResources().getDrawable(com.jalromex.module_base.R.mipmap.image_yixi_text_bk));
                return;
            }
            GlideUtil.getInstance().loadRoundImage(ivLogo, cover, SizeUtils.dp2px(4));
        }

        public void setTitleBar(SysthesisEntity.AllHotItemsBean contentItem, int type) {
            // A null item leaves the title bar views unchanged.
            if (contentItem == null) {
                return;
            }
            this.tvSpeakerName.setText(contentItem.getNameByType());
            // The collapsed and full views always get the same quote text; which one is visible
            // decides whether the quote looks truncated.
            this.tvSpeakerContent.setText(contentItem.getComment_content_quate());
            this.tvSpeakerContentAll.setText(contentItem.getComment_content_quate());
            if (type == 0) {
                tvSpeakerContentAll.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            } else {
                // lines > 0 means onGetLines has already measured this item, so the stored flags
                // decide the state. Before measuring, the full view and an "展开" label are shown so
                // the text can be laid out and report its line count.
                if (contentItem.getLines() > 0) {
                    if (contentItem.isShowAll()) {
                        tvSpeakerContentAll.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.VISIBLE);
                        tvMore.setText("收起");
                    } else {
                        tvSpeakerContentAll.setVisibility(View.GONE);
                        tvMore.setVisibility(contentItem.getNeedShowAll() ? View.VISIBLE : View.GONE);
                        tvMore.setText("展开");
                    }
                } else {
                    tvSpeakerContentAll.setVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText("展开");
                }
            }
        }

        public void expandedTextView(boolean needShowAll, boolean isShowAll) {
            // When no expansion is needed, both the full view and the toggle are hidden. Otherwise
            // the toggle label is derived from the visibility just set: "收起" when the full view
            // shows, "展开" when it is hidden.
            if (tvSpeakerContent != null && tvSpeakerContentAll != null) {
                if (needShowAll) {
                    tvSpeakerContentAll.setVisibility(isShowAll ? View.VISIBLE : View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText((tvSpeakerContentAll.getVisibility() == View.VISIBLE) ? "收起" : "展开");
                    tvSpeakerContentAll.setShowAll(isShowAll);
                } else {
                    tvSpeakerContentAll.setVisibility(View.GONE);
                    tvMore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * thumb_type is 1 for a like and 2 for an unlike. The item's flag and count change only after
     * the server reports success, and then every row is redrawn so the button reflects the new
     * state.
     */
    private void comment_thumb(Context context, int comment_id, boolean isThumb, SysthesisEntity.AllHotItemsBean contentEntity) {
        int thumb_type = isThumb ? 1 : 2;
        ApiUtil.getProjectApi().comment_thumb(comment_id, thumb_type)
                .observe(owner, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<EmptyDataEntity>>() {
            @Override
            public void onSuccess(ApiResponse<EmptyDataEntity> data) {
                YixiToastUtils.toast(context, isThumb ? "点赞+1" : "点赞-1", 0, false);
                if (isThumb) {
                    contentEntity.setHasThumb(true);
                    contentEntity.addOneThumb();
                    notifyDataSetChanged();
                } else {
                    contentEntity.setHasThumb(false);
                    contentEntity.delOneThumb();
                    notifyDataSetChanged();
                }
            }

            @Override
            public boolean showErrorMsg(String msg) {
                // Shows the error text as a toast; the last toast argument here is true, where the
                // watch-later error passes false.
                YixiToastUtils.toast(context, msg, 0, true);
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

    /**
     * onClickItem receives the tapped item's id in card mode, and onUMengEvent receives the
     * analytics event name for each tap.
     */
    public interface OnChoiceItemListener {
        void onClickItem(int id);

        void onUMengEvent(String type);
    }

    //分享

    private void startShare(Context context, SysthesisEntity.AllHotItemsBean contentEntity) {
        // Builds a comment share card from the item's author, comment, link and time. Nothing
        // happens for a null item.
        if (contentEntity == null) {
            return;
        }
        // The subtitle joins speaker name and intro as "name | intro".
        String name = contentEntity.getSpeak_name() + " | " + contentEntity.getSpeak_intro();
        final YixiShareUtils.ShareInfoEntity infoEntity = new YixiShareUtils.ShareInfoEntity(contentEntity.getAvatar(),
                contentEntity.getNickname(), contentEntity.getComment_content(), contentEntity.getUrl(), contentEntity.getCreated(),
                contentEntity.getTitle(), name);
        // For item type 3 the share card gets the type-specific display name as its wxname.
        if (contentEntity.getType() == 3) {
            infoEntity.setWxname(contentEntity.getNameByType());
        }
        infoEntity.setAccount_type(contentEntity.getAccount_type());
        // The cover is loaded asynchronously. No load-failure handler is overridden, so the share
        // picture screen opens only after the image arrives.
        Glide.with(context).load(contentEntity.getCover())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = null;
                        // A GIF contributes its first frame. Any other drawable must be a
                        // BitmapDrawable for the cast to succeed.
                        if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            bitmap = gifDrawable.getFirstFrame();
                        } else {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            bitmap = bitmapDrawable.getBitmap();
                        }
                        Palette.from(bitmap).generate();
                        // This path uses a fixed background color from resources rather than one
                        // taken from the image.
                        int bgColor = context.getResources().getColor(com.jalromex.module_base.R.color.blackA4);
                        infoEntity.setBgColor(bgColor);
                        infoEntity.setBitmap(bitmap);
                        // The share data is stored on the shared singleton before the share route
                        // is launched, and that route is launched on the UI thread.
                        YixiShareUtils.getInstance().setShareInfoEntity(infoEntity);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RouterUtil.launchSharePicture(2);
                            }
                        });
                    }
                });

    }

    private void startSharePaper(Context context, SysthesisEntity.AllHotItemsBean contentEntity) {
        // Builds the paper-style share from the share title, speaker avatar and intro, comment and
        // link; the share kind is converted from the item's video_type. Nothing happens for a null
        // item.
        if (contentEntity == null) {
            return;
        }
        int shareLive = YixiShareUtils.getInstance().convertShareType(contentEntity.getVideo_type());
        final YixiShareUtils.ShareInfoEntity infoEntity =
                new YixiShareUtils.ShareInfoEntity(shareLive, contentEntity.getCover(),
                        contentEntity.getShare_title(), contentEntity.getSpeak_avatar(), contentEntity.getSpeak_name() + " | " +
                        contentEntity.getSpeak_intro(), contentEntity.getSpeak_intro(), contentEntity.getComment_content(), contentEntity.getUrl());
        // The quoted comment text is attached separately as the paper message.
        infoEntity.setPaper_message(contentEntity.getComment_content_quate());
        infoEntity.setAccount_type(contentEntity.getAccount_type());
        Glide.with(context).load(infoEntity.getCover())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = null;
                        if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            bitmap = gifDrawable.getFirstFrame();
                        } else {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            bitmap = bitmapDrawable.getBitmap();
                        }
                        // The background color comes from the cover's palette. Swatches are tried
                        // in this order: muted, dark muted, dark vibrant, vibrant, light muted,
                        // light vibrant, then gray; -1 means "no swatch". Because -1 is also the
                        // packed value of opaque white, a swatch that is exactly white counts as
                        // absent and the chain moves on.
                        Palette palette = Palette.from(bitmap).generate();
                        int bgColor = palette.getMutedColor(-1);
                        if (bgColor == -1) {
                            bgColor = palette.getDarkMutedColor(-1);
                        }
                        if (bgColor == -1) {
                            bgColor = palette.getDarkVibrantColor(-1);
                        }
                        if (bgColor == -1) {
                            bgColor = palette.getVibrantColor(-1);
                        }
                        if (bgColor == -1) {
                            bgColor = palette.getLightMutedColor(-1);
                        }
                        if (bgColor == -1) {
                            bgColor = palette.getLightVibrantColor(-1);
                        }
                        if (bgColor == -1) {
                            bgColor = Color.GRAY;
                        }
                        infoEntity.setBgColor(bgColor);
                        infoEntity.setBitmap(bitmap);
                        // As in startShare, the singleton is filled before the share route
                        // launches on the UI thread.
                        YixiShareUtils.getInstance().setShareInfoEntity(infoEntity);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RouterUtil.launchSharePicture(4);
                            }
                        });
                    }
                });
    }

    private void showMessageInfoDialog(Context context, SysthesisEntity.AllHotItemsBean contentEntity) {
        // A logged-out user only gets a "please log in" toast; the dialog is built only after
        // login.
        if (!C.isLogin()) {
            YixiToastUtils.toast(context, "请先登录", 0, true);
        } else {
            View contentView = View.inflate(context, com.selderia.module_home.R.layout.dialog_message_info, null);
            MessageInfoDialog dialog = new MessageInfoDialog(context, com.jalromex.module_base.R.style.DialogTheme, contentEntity.getComment_id());
            // No message entity is passed; the dialog gets the comment text directly and is tied
            // to the item's video and comment id, with sharing turned off.
            dialog.setMessageContentEntity(null);
            dialog.setYixizhidiContent(contentEntity.getComment_content());
            dialog.setContentView(contentView);
            dialog.setVideoInfo(true, contentEntity.getVideo_type(), contentEntity.getVideo_id());
            dialog.setCanShare(false);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // The dialog fills the screen width and is anchored to the bottom. Its top gap is
            // 100dp in pad landscape and otherwise a 16:9 band of the width. Example: a 1080x2340
            // phone gives a gap of 607 (607.5 truncated) and a height of 1733.
            int down = isPadLandscape(contentView) ? SizeUtils.dp2px(100) : (int) (width * 9.0 / 16.0);
            params.width = (int) (width * 1.0);
            params.height = (int) (height - down);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
            dialog.setOnEventListener(new MessageInfoDialog.OnEventListener() {
                @Override
                public void showUserInfoInputDialog() {

                }

                @Override
                public void refreshUI() {
                    // Redraws every row when the dialog asks for a refresh.
                    notifyDataSetChanged();
                }

                @Override
                public void startShare(MessageContentEntity messageContentEntity, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean, String content_type) {

                }

                @Override
                public void startShare(ApiCommentReplyEntity.CommentItemBean commentItemBean, ApiCommentReplyEntity.CommentItemBean.BaseInfoBean baseInfoBean) {

                }

                @Override
                public void refresh_comment_thumb(int comment_id, boolean isThumb) {
                    // Only events for this row's comment id are applied. The like flag and count
                    // then move exactly as after a successful comment_thumb, which keeps the row
                    // in step with likes made inside the dialog.
                    if (comment_id != contentEntity.getComment_id()) {
                        return;
                    }
                    if (isThumb) {
                        contentEntity.setHasThumb(true);
                        contentEntity.addOneThumb();
                        notifyDataSetChanged();
                    } else {
                        contentEntity.setHasThumb(false);
                        contentEntity.delOneThumb();
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void refresh_comment_reply(int comment_id) {
                    // A reply made in the dialog raises this item's reply count by one and
                    // redraws, but only when the comment id matches.
                    if (comment_id != contentEntity.getComment_id()) {
                        return;
                    }
                    contentEntity.addReply_comment_count();
                    notifyDataSetChanged();
                }

                @Override
                public void shield_comment(int comment_id) {
                    // Shielding a comment is only logged; the list and the item stay as they are.
                    Log.i("yixiAndroid:", "shield_comment");
                }
            });
            // The window attributes are set before show, so the dialog opens at its final size and
            // position.
            dialog.show();
        }
    }
}
