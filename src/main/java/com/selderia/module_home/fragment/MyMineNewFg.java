/*
 * Drives the account tab screen: it binds the header, membership card and shortcut rows, and sends
 * each tap either to login or to its target screen. It also keeps counters and notification dots
 * in step with the server. Login state flows from loginUser to afterLogin, which calls initUI,
 * user_num_count and initDownloadContent. red_point and the badge helpers read and write shared
 * fields on C, so other code sees the same dot state. The host receives avatar and dot changes
 * through OnEventListener, while refreshFragment, onResume and EventBus events trigger later
 * refreshes, and two spotlight guides point at the settings icon and the membership card.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.efs.sdk.base.core.util.NetworkUtil;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.MyCollectAc;
import com.selderia.module_home.activity.MyCourseAc;
import com.selderia.module_home.activity.MyDownloadAc;
import com.selderia.module_home.activity.MyHistoryAc;
import com.selderia.module_home.activity.MyPlaylistAc;
import com.selderia.module_home.utils.YixiAppUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.manager.AppDataBase;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiRedPointEntity;
import com.jalromex.module_base.base_api.res_data.ApiUserNumCountEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.MarketUtils;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.base_util.YixiToastUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_base.widget.YixiMessageEvent;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMineNewFg extends BaseFg {
    /**
     * Prefix for every Log.i call in this class; onBaseEvent also repeats it inside its own
     * message.
     */
    private static String TAG = "yixiAndroid:MyMineNewFg:";
    /**
     * Set true in onPause and false at the end of onResume; refreshFragment returns early while it
     * is true, so its network refreshes are skipped for a paused screen.
     */
    private boolean isPause = false;
    /**
     * Type codes passed to focusMemberView, where they pick the guide title, the target screen and
     * the timestamp key the guide's tap writes. Any value other than GUIDE_MINE_MEMBER_GIFT is
     * handled as the coupon guide.
     */
    private static int GUIDE_MINE_MEMBER_GIFT = 1;//会员赠送礼物
    private static int GUIDE_MINE_MEMBER_COUPON =2;//会员兑换券

    NestedScrollView netscrollView;
    LinearLayout llFrameUserSmall;
    ImageView ivUserPhotoSmall, ivUserPhoto;
    ImageView ivUserVSmall,ivUserV;
    TextView tvNickName, tvNickNameSmall;
    TextView tvNickTag, tvNickSay;
    ImageView ivSettings;
    TextView tvMemberTitle, tvMemberSubTitle;
    ConstraintLayout clFrameMember;
    LinearLayoutCompat llFrameMyOrder;
    LinearLayoutCompat llFrameMyWanxiang;
    TextView tvMyWanxiangNumber;
    LinearLayoutCompat llFrameMyMessage;
    LinearLayoutCompat llFrameMyHistory;
    TextView tvUserNumSeeLater;
    LinearLayoutCompat llFramePlaylistGo;
    LinearLayoutCompat llFrameMyDownload;
    TextView tvUserNumDownload;
    LinearLayoutCompat llFrameMyMessageThumb;
    TextView tvUserNumMsgThumb;
    LinearLayoutCompat llFrameMyCollect;
    TextView tvUserNumCollect;
    LinearLayoutCompat llFrameQA;
    LinearLayoutCompat llFrameMarket;
    LinearLayoutCompat llFrameHasSee;
    ImageView ivScan;
    LinearLayoutCompat llFrameActivity;
    LinearLayoutCompat llFrameActivityCheck;
    LinearLayoutCompat llFrameActivityUser;

    ConstraintLayout clFrameMyPage;
    ConstraintLayout clFrameNotifyBadge;
    ImageView ivBell;
    View viewRedDot;
    LinearLayout llFrameMessageNew;
    /**
     * Numeric badge bound to clFrameNotifyBadge in initRedDot and null until then. hideRedDot
     * checks it for null before use.
     */
    private BadgeView badgeViewNotify;
    /**
     * Holds whichever spotlight guide was built last, by focusView or focusMemberView. The guides'
     * own tap handlers hide it through this field, and initUI hides it on the logged-out path.
     */
    private GuideCaseView guideCaseView;

    /**
     * Captured from getContext in initViews; launchAppDetail, the download row and focusMemberView
     * read it.
     */
    private Context mContext;

    @Override
    protected void initXMLVriables() {
        // Every lookup below reads from the inflated layout held in view. The rest of the class
        // mostly uses these fields without null checks, so an id missing from the layout leaves a
        // null field that fails later, in a listener or refresh method.
        super.initXMLVriables();
        netscrollView = view.findViewById(R.id.netscrollView);
        llFrameUserSmall = view.findViewById(R.id.llFrameUserSmall);

        ivUserPhotoSmall = view.findViewById(R.id.ivUserPhotoSmall);
        ivUserVSmall = view.findViewById(R.id.ivUserVSmall);
        ivUserPhoto = view.findViewById(R.id.ivUserPhoto);
        ivUserV = view.findViewById(R.id.ivUserV);
        tvNickName = view.findViewById(R.id.tvNickName);
        tvNickNameSmall = view.findViewById(R.id.tvNickNameSmall);
        tvNickTag = view.findViewById(R.id.tvNickTag);
        tvNickSay = view.findViewById(R.id.tvNickSay);
        ivSettings = view.findViewById(R.id.ivSettings);

        clFrameMyPage = view.findViewById(R.id.clFrameMyPage);
        tvMemberTitle = view.findViewById(R.id.tvMemberTitle);
        tvMemberSubTitle = view.findViewById(R.id.tvMemberSubTitle);
        clFrameMember = view.findViewById(R.id.clFrameMember);

        llFrameMyOrder = view.findViewById(R.id.llFrameMyOrder);
        llFrameMyWanxiang = view.findViewById(R.id.llFrameMyWanxiang);
        tvMyWanxiangNumber = view.findViewById(R.id.tvMyWanxiangNumber);
        llFrameMyMessage = view.findViewById(R.id.llFrameMyMessage);
        llFrameMessageNew = view.findViewById(R.id.llFrameMessageNew);
        ivBell = view.findViewById(R.id.ivBell);
        clFrameNotifyBadge = view.findViewById(R.id.clFrameNotifyBadge);
        viewRedDot = view.findViewById(R.id.viewRedDot);
        llFrameMyHistory = view.findViewById(R.id.llFrameMyHistory);
        llFramePlaylistGo = view.findViewById(R.id.llFramePlaylistGo);
        tvUserNumSeeLater = view.findViewById(R.id.tvUserNumSeeLater);
        llFrameMyDownload = view.findViewById(R.id.llFrameMyDownload);
        tvUserNumDownload = view.findViewById(R.id.tvUserNumDownload);
        llFrameMyMessageThumb = view.findViewById(R.id.llFrameMyMessageThumb);
        tvUserNumMsgThumb = view.findViewById(R.id.tvUserNumMsgThumb);
        llFrameMyCollect = view.findViewById(R.id.llFrameMyCollect);
        tvUserNumCollect = view.findViewById(R.id.tvUserNumCollect);
        llFrameQA = view.findViewById(R.id.llFrameQA);
        llFrameMarket = view.findViewById(R.id.llFrameMarket);
        llFrameHasSee = view.findViewById(R.id.llFrameHasSee);
        ivScan = view.findViewById(R.id.ivScan);
        llFrameActivity = view.findViewById(R.id.llFrameActivity);
        llFrameActivityCheck = view.findViewById(R.id.llFrameActivityCheck);
        llFrameActivityUser = view.findViewById(R.id.llFrameActivityUser);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids initXMLVriables looks up; each id bound there has to exist in it.
        return R.layout.fg_mine_v3;
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        super.initViews();

        // mContext has to be set before any listener can fire, because launchAppDetail and the
        // download row read it.
        mContext = getContext();

        initIcon();
        initUI();
        // initRedDot has to run before showRedDot is called with a zero count, because that branch
        // calls badgeViewNotify.hide without a null check.
        initRedDot();


        netscrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The compact header shows once the scroll offset passes 190 pixels. INVISIBLE
                // rather than GONE keeps its space, so the layout does not shift while scrolling.
                if (scrollY > 190) {
                    llFrameUserSmall.setVisibility(View.VISIBLE);
                } else {
                    llFrameUserSmall.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivSettings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_user_setting_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // hasAdviceDot and hasAboutDot come from the last red_point response, so both are
                // false until a response has arrived.
                RouterUtil.launchMySettings(hasAdviceDot,hasAboutDot);
            }
        });


        // initIcon hides ivScan, and only refreshMyInfo shows it again, for checker accounts, so
        // only those users can reach this tap.
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUtil.launchQRScan();
            }
        });
        // 我的信息
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The avatar and nickname in both the full and the compact header all route
                // through gotoMineInfo, which logs the event and sends logged-out users to login.
                gotoMineInfo(v);
            }
        });

        ivUserPhotoSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMineInfo(view);
            }
        });
        // 我的信息
        tvNickName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoMineInfo(v);
            }
        });

        tvNickNameSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gotoMineInfo(view);
            }
        });

        //个人主页
        clFrameMyPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_user_homepage_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }

                // Opens the user's own page with the id from C.getUserid().
                RouterUtil.launchMyPage(C.getUserid());
            }
        });

        clFrameMember.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Because this return handles logged-out users, the !C.isLogin() test in the
                // non-member branch below only ever sees logged-in users.
                if (!C.isLogin()) {
                    RouterUtil.launchMemberJoin(true);
                    return;
                }

                if (C.isYixiMember()) {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("user_type", "会员");
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_0_7_event_user_member_click", eventMap);

                    YixiUmengUtils.onEvent(getActivity(), "v_5_0_4_event_user_banner_click");
                    // Members are routed the same way showGuideMemberTips works: a pending gift
                    // guide wins over a pending coupon guide. A guide is pending when its per-user
                    // timestamp is 0 or C.isWithin90Days rejects it. Example: gift count 1 with no
                    // stored stamp opens the gift scroll after 400 ms and stamps the current time,
                    // so the next tap falls through to the coupon check or to launchMemberJoined.
                    if (C.myGiftYearNumber > 0) {
                        long lastShowTime = MMKVUtils.getLong("GUIDE_MINE_MEMBER_GIFT_" + C.getUserid(), 0);
                        if (lastShowTime == 0 || !C.isWithin90Days(lastShowTime)) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RouterUtil.launchMemberJoinedScroll();

                                    long currentTimeMillis = System.currentTimeMillis();
                                    MMKVUtils.put("GUIDE_MINE_MEMBER_GIFT_" + C.getUserid(), currentTimeMillis);
                                }
                            },400);

                            // Returning here skips launchMemberJoined; the navigation and the
                            // stamp happen only inside the delayed runnable.
                            return;
                        }
                    }

                    if (C.myVipGiftCouponNumber > 0) {
                        long lastShowTime = MMKVUtils.getLong("GUIDE_MINE_MEMBER_COUPON_" + C.getUserid(), 0);
                        if (lastShowTime == 0 || !C.isWithin90Days(lastShowTime)) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RouterUtil.launchMemberJoinedScrollVipGift();

                                    long currentTimeMillis = System.currentTimeMillis();
                                    MMKVUtils.put("GUIDE_MINE_MEMBER_COUPON_" + C.getUserid(), currentTimeMillis);
                                }
                            },400);

                            return;
                        }
                    }
                    // Reached when neither guide is pending, which includes both counts being 0.
                    RouterUtil.launchMemberJoined();

                } else {
                    Map<String, Object> eventMap = new HashMap<>();
                    eventMap.put("user_type", "非会员");
                    YixiUmengUtils.onEventObject(view.getContext(), "v_5_0_7_event_user_member_click", eventMap);
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    } else {
                        RouterUtil.launchMemberJoin(true);
                    }
                }
            }
        });
        llFrameHasSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                } else {
                    RouterUtil.launchMyHasSee();
                    YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_user_viewdata");
                }
            }
        });
        llFrameActivityCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike most rows, this one and llFrameActivityUser ignore taps from logged-out
                // or non-checker users without prompting login. refreshMyInfo also hides their
                // parent llFrameActivity for non-checkers.
                if (!C.isLogin()) {
                    return;
                }
                if (!C.isYixiChecker()) {
                    return;
                }
                RouterUtil.launchActivityCheck();
            }
        });
        llFrameActivityUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!C.isLogin()) {
                    return;
                }
                if (!C.isYixiChecker()) {
                    return;
                }
                RouterUtil.launchActivityCheckUserOrder();
            }
        });
        //我的订单
        llFrameMyOrder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_user_order_click");
                if (C.isLogin()) {
                    RouterUtil.launchMyOrder();
                } else {
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });
        //跳转我的课程
        llFrameMyWanxiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_mylist_course_all_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // The activity starts only when NoDoubleClickUtil.isValidClick accepts this tap.
                // The history, playlist, download and collect rows use the same check.
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyCourseAc.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // 消息中心
        llFrameMyMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both this row and clFrameNotifyBadge go to gotoNotifyMsgCenter; only the type
                // value in the event map tells them apart.
                gotoNotifyMsgCenter();

                Map<String,Object> eventMap = new HashMap<>();
                eventMap.put("type","我的页功能列表");
                YixiUmengUtils.onEventObject(v.getContext(), "v_5_2_3_event_user_list_messagecenter", eventMap);
            }
        });
        clFrameNotifyBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNotifyMsgCenter();

                Map<String,Object> eventMap = new HashMap<>();
                eventMap.put("type","我的页顶栏");
                YixiUmengUtils.onEventObject(view.getContext(), "v_5_2_3_event_user_list_messagecenter", eventMap);
            }
        });
        // 学习历史
        llFrameMyHistory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_mylist_history_all_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyHistoryAc.class);
                    getContext().startActivity(intent);
                }
            }
        });

        //播放列表
        llFramePlaylistGo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_mylist_later_all_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if(NoDoubleClickUtil.isValidClick()){
                    Intent intent=new Intent(getContext(), MyPlaylistAc.class);
                    getContext().startActivity(intent);
                }
            }
        });

        // 我的下载

        llFrameMyDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_user_download_click");
                // Login is enforced only when the device is connected or no USER_ID is stored.
                // When offline with a nonzero stored USER_ID, the else branch opens the download
                // list directly, without the login check.
                if (NetworkUtil.isConnected(mContext) || MMKVUtils.getInt("USER_ID", 0) == 0) {
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                        return;
                    }
                    if(NoDoubleClickUtil.isValidClick()){
                        Intent intent=new Intent(getContext(), MyDownloadAc.class);
                        getContext().startActivity(intent);
                    }
                }else{
                    if(NoDoubleClickUtil.isValidClick()){
                        Intent intent=new Intent(getContext(), MyDownloadAc.class);
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        // 消息留言

        llFrameMyMessageThumb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_user_comment_click");
                if (C.isLogin()) {
                    RouterUtil.launchMyMessage();
                } else {
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });

        // 我的收藏

        llFrameMyCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_0_7_event_user_collection_click");

                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyCollectAc.class);
                    getContext().startActivity(intent);
                }
            }
        });
        // 应用市场

        llFrameMarket.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_user_score");

                // Any exception from getBrandName or launchAppDetail falls back to the same toast
                // an unknown brand gets. launchAppDetail catches its own exceptions, so a failed
                // store launch shows no toast.
                try {
                    // 应用包名
                    String pkg = C.PACKAGE_URL;
                    // An empty brand result means no store package is known, which leads to the
                    // search toast instead of an intent.
                    String appBrand = getBrandName();
                    if (StringUtils.isSpace(appBrand)) {
                        YixiToastUtils.toast(getContext(), "请打开应用市场，搜索【一帆】", Toast.LENGTH_LONG, false);
                    } else {
                        launchAppDetail(pkg, appBrand);
                    }
                } catch (Exception e) {
                    YixiToastUtils.toast(getContext(), "请打开应用市场，搜索【一帆】", Toast.LENGTH_LONG, false);
                    e.printStackTrace();
                }
            }
        });
        // 常见问题

        llFrameQA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                YixiUmengUtils.onEvent(getActivity(), "v_5_2_3_event_user_feedback");
                RouterUtil.launchMyAdviceQA(false);
            }
        });
        // Devices whose U.device string starts with this prefix, compared in lower case, never
        // show the market row, whatever getBrandName would return.
        if (U.device.toLowerCase().startsWith("huawei")) {
            llFrameMarket.setVisibility(View.GONE);
        }

        // Runs the login flow once, after all listeners exist. onResume repeats it only when
        // C.currentNavIndex is 3.
        loginUser();
    }

    /**
     * Logged-in users reach the center only once red_point has filled C.apiRedPointEntity; before
     * that, the tap does nothing. The push, message and private-message point values are passed as
     * they stand before being cleared, with 0 as the last argument.
     */
    private void gotoNotifyMsgCenter() {
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
        } else {
            if (C.apiRedPointEntity != null) {
                RouterUtil.launchNewsNotifyV2(C.apiRedPointEntity.getShow_push_point()
                        , C.apiRedPointEntity.getShow_message_point()
                        , C.apiRedPointEntity.getShow_primsg_point()
                        , 0);

                // After launching, local dot state is cleared. Setting C.lastRedPoint to 0 defeats
                // red_point's one-second throttle, so the next call fetches fresh counts. Zeroing
                // the message point keeps a later read of the cached entity from showing the old
                // badge.
                hideRedDot();

                llFrameMessageNew.setVisibility(View.GONE);
                C.lastRedPoint = 0;
                C.apiRedPointEntity.setShow_message_point(0);
            }
        }
    }

    private void initRedDot() {
        // Creates the numeric badge over clFrameNotifyBadge with a count of 0; only showRedDot
        // later gives it a positive number.
        badgeViewNotify = new BadgeView(getContext());
        badgeViewNotify.bindTarget(clFrameNotifyBadge);
        badgeViewNotify.setBadgeBackgroundColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        badgeViewNotify.stroke(getResources().getColor(com.jalromex.module_base.R.color.white_FF), 1, true);
        badgeViewNotify.setBadgeNumber(0);
        badgeViewNotify.setBadgeTextSize(10, true);
        badgeViewNotify.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeViewNotify.setGravityOffset(0, true);
    }


    /**
     * Finds a store package by upper-casing the device brand, so a brand reported in lower case
     * matches the same key as one in upper case. A null, empty or unlisted brand yields the empty
     * string, which the market row treats as no known store.
     */
    public String getBrandName() {
        String deviceBrand = MarketUtils.getTools().getDeviceBrand();


        if (deviceBrand == null || deviceBrand.isEmpty()) {
            return "";
        }

        Map<String, String> brandNames = new HashMap<String, String>();
        brandNames.put("OPPO", "com.oppo.market");
        brandNames.put("VIVO", "com.bbk.appstore");
        brandNames.put("XIAOMI", "com.xiaomi.market");
        brandNames.put("HUAWEI", "com.huawei.appmarket");
        String defaultValue = "";
        defaultValue = brandNames.getOrDefault(deviceBrand.toUpperCase(), defaultValue);
        return defaultValue;
    }

    /**
     * 跳转到应用市场app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，
     *                  某些应用商店可能会失败
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoMineInfo(View view) {
        YixiUmengUtils.onEvent(view.getContext(), "v_5_0_7_event_user_avatar_click");
        if (!C.isLogin()) {
            RouterUtil.launchOnePhoneLogin();
        } else {
            RouterUtil.launchMyInfo();
        }
    }

    /**
     * icon初始化
     */
    private void initIcon() {
        // The bell, settings and scan icons are tinted with the same color. Each drawable is
        // wrapped first so DrawableCompat can apply the tint.
        Drawable mDrawable = ResUtils.getDrawable(getContext(), R.drawable.ic_vector_bell);
        mDrawable = DrawableCompat.wrap(mDrawable);
        DrawableCompat.setTint(mDrawable, getResources().getColor(com.jalromex.module_base.R.color.icon_color77));
        ivBell.setImageDrawable(mDrawable);

        mDrawable = ResUtils.getDrawable(getContext(), R.drawable.ic_vector_settings);
        mDrawable = DrawableCompat.wrap(mDrawable);
        DrawableCompat.setTint(mDrawable, getResources().getColor(com.jalromex.module_base.R.color.icon_color77));
        ivSettings.setImageDrawable(mDrawable);

        mDrawable = ResUtils.getDrawable(getContext(), R.mipmap.icon_scan);
        mDrawable = DrawableCompat.wrap(mDrawable);
        DrawableCompat.setTint(mDrawable, getResources().getColor(com.jalromex.module_base.R.color.icon_color77));
        ivScan.setImageDrawable(mDrawable);
        // The scan icon starts hidden; refreshMyInfo shows it again only for checker accounts.
        ivScan.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoShowRedpoint restores the badge from the shared C values before isPause is cleared,
        // so the badge is redrawn on every resume.
        autoShowRedpoint();
        isPause = false;
        // User data is reloaded only when the shared nav index is 3; otherwise, resuming only
        // restores the badge.
        if (C.currentNavIndex == 3) {
            loginUser();
        }
    }

    private void loginUser() {
        // If C.isLogin already holds, afterLogin redraws from cached data; otherwise
        // refreshLoginUserInfo tries the stored token.
        if (C.isLogin()) {
            afterLogin();
            return;
        }
        refreshLoginUserInfo();
    }

    private void refreshLoginUserInfo() {
        // No stored token means logged out: initUI draws the default state and no request is made.
        // A non-empty token is copied into U.token before the request goes out.
        String USER_TOKEN = MMKVUtils.getString("USER_TOKEN", "");
        if (USER_TOKEN.isEmpty()) {
            initUI();
            return;
        } else {
            U.token = USER_TOKEN;
        }

        // On success, YixiAppUtils saves the returned data and afterLogin redraws. On failure,
        // showErrorMsg returns true and nothing else runs, so the screen keeps whatever initUI
        // drew.
        ApiUtil.getProjectApi().loginUser().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> response) {
                Log.i(TAG, "loginUser:onSuccess()");
                UserBean userBean = response.getData().getUser();
                //save
                YixiAppUtils.getInstance().saveUserInfo(response.getData());
                afterLogin();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));
    }

    private void afterLogin() {
        // initUI picks the header from C.uVerifyEntity and the stored token, then counts and
        // downloads follow. When C.hasResetUserInfo is set, one token login request is issued and
        // the flag is cleared right after. The afterLogin from that request's success therefore
        // starts no further request unless the flag is set again.
        initUI();
        user_num_count();
        initDownloadContent();

        if (C.hasResetUserInfo) {
            refreshLoginUserInfo();
            C.hasResetUserInfo = false;
        }
        // hasSetNickName is true only after initUI took the logged-in branch, so the push alias is
        // set only once a logged-in header has been drawn.
        if (!hasSetNickName) {
            return;
        }
        //umeng push alias
        setUMengAlias();

    }

    private void setUMengAlias() {
        if (!C.isLogin()) return;
        String alias = C.getUserMobile();
        if (StringUtils.isSpace(alias)) return;
        // The alias is set only when it differs from the last one stored. It is stored in the
        // callback only when isSuccess is true, so a failed attempt is retried for the same
        // mobile number.
        if(alias.contentEquals(MMKVUtils.getString("alias",""))) return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PushAgent.getInstance(context).setAlias(alias, "uid", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        if (isSuccess) MMKVUtils.put("alias", alias);
                    }
                });
            }
        });
    }

    /**
     * Set by refreshMyInfo and cleared by initUI's logged-out branch; afterLogin reads it to
     * decide whether to set the push alias.
     */
    boolean hasSetNickName = false;

    /**
     * 初始化用户信息ui
     */
    public void initUI() {
        // Here, logged in means both a non-empty stored USER_TOKEN and a loaded C.uVerifyEntity;
        // if either is missing, the logged-out header is drawn. This test does not use C.isLogin.
        boolean isLogin = !MMKVUtils.getString("USER_TOKEN", "").isEmpty();
        if (C.uVerifyEntity == null || !isLogin) {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_user_default);
            ivUserPhoto.setImageDrawable(drawable);
            ivUserPhotoSmall.setImageDrawable(drawable);
            ivUserV.setVisibility(View.GONE);
            ivUserVSmall.setVisibility(View.GONE);
            tvNickName.setText("未登录");
            tvNickTag.setVisibility(View.GONE);

            tvNickNameSmall.setVisibility(View.VISIBLE);
            tvNickNameSmall.setText("未登录");
            hasSetNickName = false;
            tvNickSay.setVisibility(View.GONE);
            initMember(false);

            // Replaces the gotoMineInfo listener that initViews set on tvNickName with a sign-up
            // listener; the logged-in branch does not set the earlier listener back.
            tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YixiUmengUtils.onEvent(view.getContext(), "v_5_0_7_event_user_sign_up_click");
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    }
                }
            });

            // The host gets null as the avatar, the same value refreshMyInfo sends when the avatar
            // URL is empty.
            if(mOnEventListener != null){
                mOnEventListener.refreshMe(null);
            }

            // hideMyData clears the counters and dots, and through hideRedDot also zeroes
            // C.redPointNumber and C.systemNotify.
            hideMyData();

            ivScan.setVisibility(View.GONE);
            if (guideCaseView != null && guideCaseView.isShown()) {
                guideCaseView.hide();
            }

            llFrameActivity.setVisibility(View.GONE);
        } else {
            refreshMyInfo();
        }

        // red_point runs in both branches; when logged out, it only clears dots.
        red_point();

    }

    private void refreshMyInfo() {
        // Needs C.uVerifyEntity with a user and a non-null avatar string. onBaseEvent calls this
        // directly, so those events are handled only safely while user info is loaded.
        String avatar = C.uVerifyEntity.getUser().getAvatar();
        if (avatar.isEmpty()) {
            ivUserPhoto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            ivUserPhotoSmall.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
            if(mOnEventListener != null){
                mOnEventListener.refreshMe(null);
            }
        } else {
            avatar = avatar.replace(C.avatarTag, "");
            // The avatar is loaded with a circle crop and cached on disk. The result goes to a
            // CustomTarget rather than straight into a view, so the bitmap can be set on both
            // avatars and the drawable handed to the host.
            Glide.with(ivUserPhoto.getContext()).load(avatar)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleCrop())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                            Bitmap bitmap = null;
                            // A GIF avatar is reduced to its first frame; any other result is cast
                            // to BitmapDrawable, which is what a circle-cropped static image
                            // yields.
                            if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                bitmap = gifDrawable.getFirstFrame();
                            } else {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                bitmap = bitmapDrawable.getBitmap();
                            }

                            ivUserPhoto.setImageBitmap(bitmap);
                            ivUserPhotoSmall.setImageBitmap(bitmap);

                            if(mOnEventListener != null){
                                mOnEventListener.refreshMe(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        }
        UserBean userBean = C.uVerifyEntity.getUser();
        // Account types 2 and 3 each get their own badge image, a large one here and a small one
        // for the compact header; any other type hides both.
        if (userBean.getAccount_type() == 2) {
            ivUserV.setImageDrawable(ivUserV.getResources().getDrawable(R.mipmap.icon_v_28));
            ivUserV.setVisibility(View.VISIBLE);
        } else if (userBean.getAccount_type() == 3) {
            ivUserV.setImageDrawable(ivUserV.getResources().getDrawable(R.mipmap.icon_speaker_v28));
            ivUserV.setVisibility(View.VISIBLE);
        } else {
            ivUserV.setVisibility(View.GONE);
        }

        if (userBean.getAccount_type() == 2) {
            ivUserVSmall.setImageDrawable(ivUserVSmall.getResources().getDrawable(R.mipmap.icon_tag_v));
            ivUserVSmall.setVisibility(View.VISIBLE);
        } else if (userBean.getAccount_type() == 3) {
            ivUserVSmall.setImageDrawable(ivUserVSmall.getResources().getDrawable(R.mipmap.icon_speaker_v));
            ivUserVSmall.setVisibility(View.VISIBLE);
        } else {
            ivUserVSmall.setVisibility(View.GONE);
        }


        tvNickName.setText(C.uVerifyEntity.getUser().getNickname());
        tvNickNameSmall.setText(C.uVerifyEntity.getUser().getNickname());
        hasSetNickName = true;

        // The member tag follows C.isYixiMember, while the member card below follows the user's
        // is_member field being 1; the two values come from different sources.
        tvNickTag.setVisibility(C.isYixiMember() ? View.VISIBLE : View.GONE);

        tvNickSay.setText(C.uVerifyEntity.getUser().getDesc());
        tvNickSay.setVisibility(StringUtils.isSpace(C.uVerifyEntity.getUser().getDesc()) ? View.GONE : View.VISIBLE);
        initMember(C.uVerifyEntity.getUser().getIs_member() == 1);
        // Checker accounts get the scan icon and the activity rows; everyone else has both hidden.
        ivScan.setVisibility(C.isYixiChecker() ? View.VISIBLE : View.GONE);
        llFrameActivity.setVisibility(C.isYixiChecker() ? View.VISIBLE : View.GONE);
    }

    public void initMember(boolean yixiMember) {
        // When true, this reads end_time from C.uVerifyEntity, so callers pass true only when that
        // entity is loaded. The subtitle is the end time followed by a suffix meaning "expires".
        boolean memberJoined = yixiMember;
        if (memberJoined) {
            tvMemberTitle.setText("我的一帆会员");
            UserBean userBean = C.uVerifyEntity.getUser();
            String member_info=userBean.getEnd_time()+" 到期";
            tvMemberSubTitle.setText(member_info);
        } else {
            tvMemberTitle.setText("加入一帆会员");
            tvMemberSubTitle.setText("Get Inspired");
        }
    }

    /**
     * 刷新user info
     */
    public void refreshFragment() {
        // The badge is restored even while paused; everything else is skipped while paused or
        // logged out. The delayed block reruns counts, downloads, dots, the guides and the token
        // login. user_num_count and red_point apply their own throttles, so a quick second call
        // may refresh less.
        autoShowRedpoint();
        if (isPause) {
            return;
        }
        if (C.isLogin()) {
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    user_num_count();

                    initDownloadContent();

                    red_point();

                    initGuide();

                    refreshLoginUserInfo();
                }
            }, 400);
        }
    }

    private boolean hasAdviceDot = false;
    private boolean hasAboutDot = false;

    private void red_point() {

        long currentTimeMillis = System.currentTimeMillis();
        // A call within 1000 ms of the previous one is skipped only if a response is already
        // cached. Example: lastRedPoint 5000 and now 5600 with an entity present returns here;
        // with no entity yet, it fetches anyway. The stamp is written before the request, so a
        // failed request still counts toward the throttle.
        if (currentTimeMillis - C.lastRedPoint < 1000 && C.apiRedPointEntity != null) {
            return;
        }

        C.lastRedPoint = currentTimeMillis;

        if (!C.isLogin()) {
            // Logged-out users get their dots cleared on the UI thread, and no request is made.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideRedDot();

                    llFrameMessageNew.setVisibility(View.GONE);

                    hasAdviceDot = false;
                }
            });
            return;
        }

        Log.i(TAG, "----->" + "/v3/api/h5/show/red/point/");

        ApiUtil.getProjectApi().red_point().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiRedPointEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRedPointEntity> response) {
                Log.i(TAG, "red_point:onSuccess()");
                // The response replaces the shared cached entity that gotoNotifyMsgCenter and
                // later throttled calls rely on.
                C.apiRedPointEntity = response.getData();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Message and private-message points are added together for the badge
                        // number; push points only decide the plain dot. Example: message 2,
                        // private 1 and push 4 give badge 3 and, since the number is positive, no
                        // dot; the new-message row shows because 3 + 4 > 0.
                        int showMessagePoint = C.apiRedPointEntity.getShow_message_point() + C.apiRedPointEntity.getShow_primsg_point();
                        int showPushPoint = C.apiRedPointEntity.getShow_push_point();

                        showRedDot(showMessagePoint, showPushPoint > 0);

                        int show_square_point = C.apiRedPointEntity.getShow_square_point();
                        int show_follow_point = C.apiRedPointEntity.getShow_follow_point();

                        // The host gets a square dot when either the square or the follow points
                        // are positive. It gets its own-tab dot from isShowGuideMemberTips, so a
                        // pending member guide also marks the tab.
                        if (mOnEventListener != null) {
                            mOnEventListener.showSquareRedDot(show_square_point > 0 || show_follow_point > 0);
                            mOnEventListener.showMyConcern();
                        }

                        if (mOnEventListener != null) {
                            mOnEventListener.showMeRedDot(isShowGuideMemberTips());
                        }

                        llFrameMessageNew.setVisibility(showMessagePoint + showPushPoint > 0 ? View.VISIBLE : View.GONE);

                        // Both flags reach the settings screen on the next settings tap; the about
                        // flag comes from local storage, not from the response.
                        hasAdviceDot = C.apiRedPointEntity.getShow_feedback_point() == 1;//1有小红点，0没有
                        hasAboutDot =MMKVUtils.getBoolean("showVersionRedPoint",false);

                    }
                });

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));

    }


    private void hideMyData() {
        // Hides every counter label and all notification dots; used on the logged-out path of
        // initUI.
        tvMyWanxiangNumber.setVisibility(View.GONE);
        tvUserNumSeeLater.setVisibility(View.GONE);
        tvUserNumMsgThumb.setVisibility(View.GONE);
        tvUserNumCollect.setVisibility(View.GONE);
        tvUserNumDownload.setVisibility(View.GONE);

        hideRedDot();
        llFrameMessageNew.setVisibility(View.GONE);
    }

    /**
     * Time of the last user_num_count request for this fragment instance; the initial 0 lets the
     * first call through.
     */
    private long lastUserNumCount = 0;

    private void user_num_count() {
        if (!C.isLogin()) return;

        long currentTimeMillis = System.currentTimeMillis();
        // Requests within 3000 ms of the previous one are dropped, so afterLogin followed soon by
        // refreshFragment sends only one. The stamp is set before the request, so a failure also
        // blocks retries for three seconds.
        if (currentTimeMillis - lastUserNumCount < 3000) {
            return;
        }
        lastUserNumCount = currentTimeMillis;


        ApiUtil.getProjectApi().user_num_count().observe(this, new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiUserNumCountEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiUserNumCountEntity> response) {
                ApiUserNumCountEntity apiUserNumCountEntity = response.getData();

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each label shows its count and is visible only when that count is
                        // positive. Example: course count 0 hides the course label, and collection
                        // count 12 shows "12". The download label is not set here;
                        // initDownloadContent fills it from the local database.
                        tvMyWanxiangNumber.setText("共" + apiUserNumCountEntity.getMyCourseCount() + "门");
                        tvMyWanxiangNumber.setVisibility(apiUserNumCountEntity.getMyCourseCount() > 0 ? View.VISIBLE : View.GONE);

                        tvUserNumSeeLater.setText("" + apiUserNumCountEntity.getAfterLookCount());
                        tvUserNumSeeLater.setVisibility(apiUserNumCountEntity.getAfterLookCount() > 0 ? View.VISIBLE : View.GONE);

                        tvUserNumMsgThumb.setText("" + apiUserNumCountEntity.getCommentThumbCount());
                        tvUserNumMsgThumb.setVisibility(apiUserNumCountEntity.getCommentThumbCount() > 0 ? View.VISIBLE : View.GONE);

                        tvUserNumCollect.setText("" + apiUserNumCountEntity.getCollectionCount());
                        tvUserNumCollect.setVisibility(apiUserNumCountEntity.getCollectionCount() > 0 ? View.VISIBLE : View.GONE);

                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));

    }

    private void initDownloadContent() {
        // Counts the downloads in the local database for the current user id, on the calling
        // thread. A missing database leaves the label unchanged, and no records hide it.
        AppDataBase appDataBase = DbUtil.getInstance().getAppDataBase();
        if (appDataBase == null) return;
        List<?> myRecords = appDataBase.videoDownloadDao().selectAll(C.getUserid());
        if (myRecords == null || myRecords.size() == 0) {
            tvUserNumDownload.setVisibility(View.GONE);
            return;
        }


        if (myRecords.size() > 0) {
            tvUserNumDownload.setText("" + myRecords.size());
            tvUserNumDownload.setVisibility(View.VISIBLE);
        } else {
            tvUserNumDownload.setVisibility(View.GONE);
        }

    }

    public void autoShowRedpoint() {
        // Restores the badge from values shared on C, so the dot state survives this fragment's
        // view being rebuilt. Example: redPointNumber 3 shows badge 3, while 0 with systemNotify
        // true shows the plain dot.
        if (C.redPointNumber > 0 || C.systemNotify) {
            showRedDot(C.redPointNumber, C.systemNotify);
        } else {
            hideRedDot();
        }
    }

    private void hideRedDot() {
        if (badgeViewNotify != null)
            badgeViewNotify.hide(false);

        if (viewRedDot != null)
            viewRedDot.setVisibility(View.GONE);

        // Clearing the shared values here means a later autoShowRedpoint keeps the dots hidden
        // until showRedDot runs again.
        C.redPointNumber = 0;
        C.systemNotify = false;
    }

    private void showRedDot(int number, boolean systemNotify) {

        // The values are stored first so autoShowRedpoint can redraw the same state later. A
        // positive number wins over the plain dot, which shows only when the number is 0 and
        // systemNotify is true.
        C.redPointNumber = number;
        C.systemNotify = systemNotify;

        if (number > 0) {
            if (badgeViewNotify != null) {
                badgeViewNotify.setBadgePadding(number == 11 ? 5 : 4, true);
                badgeViewNotify.setBadgeNumber(number);
                badgeViewNotify.setVisibility(View.VISIBLE);
            }
            viewRedDot.setVisibility(View.GONE);
        } else {
            badgeViewNotify.hide(false);
            viewRedDot.setVisibility(systemNotify ? View.VISIBLE : View.GONE);
        }
    }

    private void initGuide() {
        // At most one guide starts per call: the settings spotlight if it has not yet been shown
        // for this user, otherwise a pending member guide.
        boolean pushSettingsTips = showPushSettingsTips();

        if(!pushSettingsTips){ //push guide tips first
            showGuideMemberTips();
        }
    }

    public boolean showPushSettingsTips() {
        // The flag defaults to true for a user id with no stored value, so each user id sees the
        // settings spotlight once; focusView writes false after showing it.
        boolean isGuide = MMKVUtils.getBoolean("USER_PUSH_SETTINGS_TIPS_" + C.getUserid(), true);
        if (isGuide) {
            focusView(ivSettings);
        }
        return isGuide;
    }

    private void focusView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        Rect rectFrame = new Rect();
        view.getGlobalVisibleRect(rectFrame);

        int x = rectFrame.left;
        int dx = rectFrame.width() / 2;
        int y = rectFrame.top;
        int dy = rectFrame.height() / 2;
        // Builds a circle spotlight over the given view, with a dark mask and the tips layout; a
        // touch or the close icon hides it. The guide is kept in guideCaseView, so the close
        // handler and initUI can hide it.
        guideCaseView = new GuideCaseView.Builder(getActivity())
                .customView(R.layout.ac_mymine_tips, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NonNull View view) {
                        ImageView chatItemView = view.findViewById(R.id.ivTipClose);
                        if (chatItemView != null)
                            chatItemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v != null && v.isAttachedToWindow()) guideCaseView.hide();
                                }
                            });
                    }
                }).backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask))
                .focusShape(FocusShape.CIRCLE)
                .focusOn(view)
                .roundRectRadius(30)
                .disableFocusAnimation()
                .closeOnTouch(true).build();

        guideCaseView.show();

        // Stored right after show, so the tip counts as seen even if it is closed at once.
        MMKVUtils.put("USER_PUSH_SETTINGS_TIPS_" + C.getUserid(), false);
    }

    /**
     * Receives EventBus posts on the main thread and keeps only those whose class simple name is
     * YixiMessageEvent. Square navigation events are accepted and ignored. Profile edits redraw
     * the header, and a login event redraws it only when it carries a non-blank avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Object obj) {
        Log.i(TAG, TAG + "  ------------- onBaseEvent");

        if (!obj.getClass().getSimpleName().equals("YixiMessageEvent")) return;
        YixiMessageEvent messageEvent = (YixiMessageEvent) obj;
        if (messageEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE) {

            return;
        }

        if (messageEvent.source_type == YixiMessageEvent.TYPE_GOTO_SQUARE_MYCONCERN) {

            return;
        }


        //edit user_info refresh
        if (messageEvent.source_type == YixiMessageEvent.TYPE_PROFILE) {
            refreshMyInfo();
            return;
        }

        if (messageEvent.source_type == YixiMessageEvent.TYPE_LOGIN && !StringUtils.isSpace(messageEvent.avatar)) {
            refreshMyInfo();
        }
    }

    /**
     * Schedules, after 400 ms, the member card spotlight for the first pending guide, gift before
     * coupon, and returns whether one was scheduled. A guide stays pending until the user taps the
     * guide's content in focusMemberView, which writes the stamp.
     */
    public boolean showGuideMemberTips() {
        if (!C.isLogin()) return false;
        if(!C.isYixiMember()) return false;

        //优先引导会员礼
        //礼物使用
        if (C.myGiftYearNumber > 0) {
            long lastShowTime = MMKVUtils.getLong("GUIDE_MINE_MEMBER_GIFT_" + C.getUserid(), 0);
            if (lastShowTime == 0 || !C.isWithin90Days(lastShowTime)) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusMemberView(clFrameMember,GUIDE_MINE_MEMBER_GIFT);
                    }
                },400);

                return true;
            }
        }

        //兑换券使用
        if (C.myVipGiftCouponNumber > 0) {
            long lastShowTime = MMKVUtils.getLong("GUIDE_MINE_MEMBER_COUPON_" + C.getUserid(), 0);
            if (lastShowTime == 0 || !C.isWithin90Days(lastShowTime)) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusMemberView(clFrameMember,GUIDE_MINE_MEMBER_COUPON);
                    }
                },400);

                return true;
            }
        }

        return false;
    }

    /**
     * Reports whether a member guide is pending, for the host's tab dot, without showing anything.
     * Unlike showGuideMemberTips, the coupon check runs only when the gift count is not positive.
     * Example: gift count 2 with a recent gift stamp, plus coupon count 1 with no stamp, returns
     * false here.
     */
    public boolean isShowGuideMemberTips() {
        if (!C.isLogin()) return false;
        if(!C.isYixiMember()) return false;

        //优先引导会员礼
        //礼物使用
        if (C.myGiftYearNumber > 0) {
            long lastShowTime = MMKVUtils.getLong("GUIDE_MINE_MEMBER_GIFT_" + C.getUserid(), 0);
            if (lastShowTime == 0 || !C.isWithin90Days(lastShowTime)) {

                return true;
            }
        }else if(C.myVipGiftCouponNumber > 0){   //兑换券使用
            long lastShowTime = MMKVUtils.getLong("GUIDE_MINE_MEMBER_COUPON_" + C.getUserid(), 0);
            if (lastShowTime == 0 || !C.isWithin90Days(lastShowTime)) {

                return true;
            }
        }

        return false;
    }

    /**
     * Rounded spotlight over the member card. type picks the title and, when the content area is
     * tapped, the target screen and the timestamp key that gets written. Closing the guide any
     * other way writes no stamp, so the guide stays pending.
     */
    private void focusMemberView(View view, final int type) {
        boolean isDarkMode = DarkModeUtils.isDarkMode(mContext);
        ViewGroup.LayoutParams params = view.getLayoutParams();

        Rect rectFrame = new Rect();
        view.getGlobalVisibleRect(rectFrame);

        guideCaseView = new GuideCaseView.Builder(getActivity())
                .customView(R.layout.ac_guide_mine_member, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(@NonNull View view) {
                        TextView tvTipTitle = view.findViewById(R.id.tvTipTitle);

                        if (tvTipTitle != null) tvTipTitle.setText(type==GUIDE_MINE_MEMBER_GIFT?"会员礼物待领取":"会员兑换券待使用");

                        LinearLayoutCompat linearLayoutCompat = view.findViewById(R.id.llFrameContent);
                        if (linearLayoutCompat != null)
                            linearLayoutCompat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(type==GUIDE_MINE_MEMBER_GIFT){
                                        RouterUtil.launchMemberJoinedScroll();

                                        long currentTimeMillis = System.currentTimeMillis();
                                        MMKVUtils.put("GUIDE_MINE_MEMBER_GIFT_" + C.getUserid(), currentTimeMillis);
                                    }else{
                                        RouterUtil.launchMemberJoinedScrollVipGift();

                                        long currentTimeMillis = System.currentTimeMillis();
                                        MMKVUtils.put("GUIDE_MINE_MEMBER_COUPON_" + C.getUserid(), currentTimeMillis);
                                    }

                                    if (v != null && v.isAttachedToWindow()) guideCaseView.hide();
                                }
                            });
                    }
                }).backgroundColor(isDarkMode?0:0)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .focusOn(view)
                .roundRectRadius(SizeUtils.dp2px(8))
                .disableFocusAnimation()
                .closeOnTouch(true).build();

        guideCaseView.show();
    }

    /**
     * Callbacks to the host: refreshMe carries the loaded avatar drawable or null, showMeRedDot
     * and showSquareRedDot set tab dots, and showMyConcern is called after each red_point success.
     */
    public interface OnEventListener {
        void refreshMe(Drawable drawable);
        void showMeRedDot(boolean show);
        void refreshRedPoint();
        void showMyConcern();
        void showSquareRedDot(boolean show);
    }

    /**
     * Optional; every call site in this class checks it for null, so leaving it unset only stops
     * host updates.
     */
    private OnEventListener mOnEventListener = null;
    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }
}
