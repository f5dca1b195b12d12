/*
 * Shows the signed-in user's profile page: avatar, nickname, badge, membership card, notification
 * dot, recent play history and enrolled courses, with login-gated shortcuts to related screens.
 * initViews tints the icons, draws the profile, wires the click handlers and builds both list
 * adapters before calling loginUser, which onResume calls again on every resume. loginUser either
 * goes straight to afterLogin or restores a session from the token saved in MMKV and then calls
 * afterLogin, which redraws the profile and refreshes history, courses and the push alias. State
 * is shared through C.uVerifyEntity, the MMKV user keys, hasSetNickName and the last red-point
 * response, which the bell and settings taps read. A host can call refreshFragment and receives
 * avatar drawables through OnEventListener.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartario.library_xui.core.utils.MMKVUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.R2;
import com.selderia.module_home.activity.MyCollectAc;
import com.selderia.module_home.activity.MyCourseAc;
import com.selderia.module_home.activity.MyDownloadAc;
import com.selderia.module_home.activity.MyHistoryAc;
import com.selderia.module_home.activity.MyPlaylistAc;
import com.selderia.module_home.adapters.CourseContentAdapter;
import com.selderia.module_home.adapters.HistoryContentAdapter;
import com.selderia.module_home.bean.ContentNewItemEntity;
import com.selderia.module_home.bean.CourseItemEntity;
import com.selderia.module_home.utils.YixiPlayerUtils;
import com.selderia.module_home.utils.YixiShareUtils;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.jalromex.library_db.entity.VideoPlayHistoryEntity;
import com.jalromex.library_db.manager.DbUtil;
import com.jalromex.module_base.base_api.res_data.ApiMyCourseEntity;
import com.jalromex.module_base.base_api.res_data.ApiRedPointEntity;
import com.jalromex.module_base.base_api.res_data.UVerifyEntity;
import com.jalromex.module_base.base_api.res_data.UserBean;
import com.jalromex.module_base.base_api.util.ApiUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.NoDoubleClickUtil;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;
import com.jalromex.module_network.api1.livedata.BaseObserver;
import com.jalromex.module_network.api1.livedata.BaseObserverCallBack;
import com.jalromex.module_network.bean.ApiResponse;
import com.jalromex.module_network.constrant.U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMineFg extends BaseFg {
    private static String TAG = "yixiAndroid:MyMineFg:";
    @BindView(R2.id.ivUserPhoto) ImageView ivUserPhoto;
    @BindView(R2.id.ivUserV) ImageView ivUserV;
    @BindView(R2.id.tvNickName) TextView tvNickName;
    @BindView(R2.id.tvNickTag) TextView tvNickTag;
    @BindView(R2.id.tvNickSay) TextView tvNickSay;
    @BindView(R2.id.ivSettings) ImageView ivSettings;
    @BindView(R2.id.tvCollect) TextView tvCollect;
    @BindView(R2.id.tvDownload) TextView tvDownload;
    @BindView(R2.id.tvThumb) TextView tvThumb;
    @BindView(R2.id.tvOrder) TextView tvOrder;
    @BindView(R2.id.ivMyPage) ImageView ivMyPage;

    @BindView(R2.id.llHistory) LinearLayout llHistory;

    @BindView(R2.id.clMemberJoined) ConstraintLayout clMemberJoined;
    @BindView(R2.id.clMemberJoin) ConstraintLayout clMemberJoin;
    @BindView(R2.id.tvMemberSay) TextView tvMemberSay;

    @BindView(R2.id.rvHistory) RecyclerView rvHistory;
    @BindView(R2.id.llFrameHistoryGo) LinearLayoutCompat llFrameHistoryGo;

    @BindView(R2.id.rvCourseContent) RecyclerView rvCourseContent;
    @BindView(R2.id.llFrameMycourse) LinearLayoutCompat llFrameMycourse;
    @BindView(R2.id.clFrameMyCourseEmpty) ConstraintLayout clFrameMyCourseEmpty;
    @BindView(R2.id.llFrameMyCourseGo) LinearLayoutCompat llFrameMyCourseGo;

    @BindView(R2.id.ivBell) ImageView ivBell;
    @BindView(R2.id.ivInfoDot) ImageView ivInfoDot;
    @BindView(R2.id.llFramePlaylistGo) LinearLayoutCompat llFramePlaylistGo;
    /**
     * Set true in onPause and false in onResume, so refreshFragment ignores calls that arrive
     * while the fragment is paused.
     */
    private boolean isPause=false;

    HistoryContentAdapter adapterHistory;
    /**
     * One list shared by initHistoryContent, refreshHistory and adapterHistory: each refresh
     * clears and refills this same instance rather than replacing it.
     */
    List<ContentNewItemEntity> arrayListHistory = new ArrayList<>();

    CourseContentAdapter adapterMycourse;
    /**
     * Filled only by resetMycourseContent and holds at most three courses.
     */
    List<CourseItemEntity> arrayListMycourse = new ArrayList<>();

    /**
     * Optional host callback. While it is null, avatar changes are simply not reported.
     */
    private OnEventListener mOnEventListener = null;

    public void setOnEventListener(OnEventListener listener) {
        this.mOnEventListener=listener;
    }

    /**
     * refreshMe receives the loaded avatar drawable, or null whenever the default avatar is shown
     * or the user is logged out.
     */
    public interface OnEventListener {
        void refreshMe(Drawable drawable);

        void refreshRedPoint();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mine_v2;
    }

    /**
     * Starts false and is written only by initUI.
     */
    boolean hasSetNickName = false;

    @Override
    protected void initViews(){
        super.initViews();
        initIcon();
        // This first initUI call draws the logged-in or logged-out header before any listener
        // below is attached.
        initUI();
        clMemberJoin.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // The analytics event is logged before the login check, so taps from logged-out
                // users are counted too.
                Map<String, Object> map = new HashMap<>();
                // This user_type value tells the non-member card apart from the joined card, which
                // sends the same event id with the other value.
                map.put("user_type","非会员");
                YixiUmengUtils.onEventObject(view.getContext(),"v_5_0_7_event_user_member_click",map);
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMemberJoin(true);
            }
        });
        // Only visible after initMember(true), which initUI calls only in its logged-in branch.
        // That is why this handler opens the page without a login check.
        clMemberJoined.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("user_type","会员");
                YixiUmengUtils.onEventObject(view.getContext(),"v_5_0_7_event_user_member_click",map);
                YixiUmengUtils.onEvent(getActivity(),"v_5_0_4_event_user_banner_click");
                RouterUtil.launchMemberJoined();
            }
        });
        ivSettings.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_setting_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // Passes the feedback and about flags exactly as red_point last set them. Before
                // any red-point response both are false.
                RouterUtil.launchMySettings(hasAdviceDot,hasAboutDot);
            }
        });
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(view.getContext(),"v_5_0_7_event_user_avatar_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMyInfo();
            }
        });
        // Attached after the first initUI call, so it replaces the sign-up listener that initUI's
        // logged-out branch puts on this view. Any later logged-out initUI call replaces it again.
        tvNickName.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(view.getContext(),"v_5_0_7_event_user_avatar_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMyInfo();
            }
        });
        ivMyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_homepage_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                RouterUtil.launchMyPage(C.getUserid());
            }
        });
        tvOrder.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_order_click");
                // The same login gate as the other handlers, written as if/else instead of an
                // early return.
                if (C.isLogin()) {
                    RouterUtil.launchMyOrder();
                }else{
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });
        tvThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_comment_click");
                if (C.isLogin()) {
                    RouterUtil.launchMyMessage();
                }else {
                    RouterUtil.launchOnePhoneLogin();
                }
            }
        });

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_collection_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // The screen opens only when NoDoubleClickUtil.isValidClick returns true.
                // Otherwise the tap does nothing after the event is logged.
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyCollectAc.class);
                    getContext().startActivity(intent);
                }
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_download_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyDownloadAc.class);
                    getContext().startActivity(intent);
                }
            }
        });

        // Must run before the delayed refreshHistory from afterLogin, which calls resetData on
        // adapterHistory.
        initHistoryContent();
        llFrameHistoryGo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_mylist_history_all_click");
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
        llFramePlaylistGo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_mylist_later_all_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyPlaylistAc.class);
                    getContext().startActivity(intent);
                }
            }
        });

        initMycourseContent();
        llFrameMyCourseGo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_mylist_course_all_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                if (NoDoubleClickUtil.isValidClick()) {
                    Intent intent = new Intent(getContext(), MyCourseAc.class);
                    getContext().startActivity(intent);
                }
            }
        });
        ivBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_user_message_click");
                if (!C.isLogin()) {
                    RouterUtil.launchOnePhoneLogin();
                    return;
                }
                // Each flag is true only when the last red-point response exists and that field
                // equals 1. Before the first successful response, all three are false.
                RouterUtil.launchNewsNotifyV2(apiRedPointEntity!=null && apiRedPointEntity.getShow_push_point()==1, apiRedPointEntity!=null && apiRedPointEntity.getShow_message_point() ==1, apiRedPointEntity!=null && apiRedPointEntity.getShow_primsg_point() ==1);
                // The dot is hidden locally and only the message flag is cleared. For example,
                // with push 1 and message 1, a second tap passes push true and message false until
                // red_point runs again.
                ivInfoDot.setVisibility(View.GONE);
                if (apiRedPointEntity!=null)   apiRedPointEntity.setShow_message_point(0);
            }
        });


        // Runs last so that the profile, adapters and listeners all exist before any login result
        // comes back.
        loginUser();
    }

    /**
     * Each drawable is wrapped with DrawableCompat.wrap so that setTint can recolour it. Bell and
     * settings use icon_color77. The four shortcut icons use icon_color55 and go in the top slot
     * (the second argument) of their TextViews, above the label.
     */
    private void initIcon() {
        Drawable drawBell= DrawableCompat.wrap(ResUtils.getDrawable(getContext(), R.drawable.ic_vector_bell));
        DrawableCompat.setTint(drawBell,getResources().getColor(R.color.icon_color77));
        ivBell.setImageDrawable(drawBell);

        Drawable drawSettings= DrawableCompat.wrap(ResUtils.getDrawable(getContext(), R.drawable.ic_vector_settings));
        DrawableCompat.setTint(drawSettings,getResources().getColor(R.color.icon_color77));
        ivSettings.setImageDrawable(drawSettings);


        Drawable drawCollect= DrawableCompat.wrap(ResUtils.getDrawable(getContext(), R.drawable.ic_vector_collect));
        DrawableCompat.setTint(drawCollect,getResources().getColor(R.color.icon_color55));
        tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawCollect, null, null);

        Drawable drawDownload= DrawableCompat.wrap(ResUtils.getDrawable(getContext(), R.drawable.ic_vector_download));
        DrawableCompat.setTint(drawDownload,getResources().getColor(R.color.icon_color55));
        tvDownload.setCompoundDrawablesWithIntrinsicBounds(null, drawDownload, null, null);

        Drawable drawThumb= DrawableCompat.wrap(ResUtils.getDrawable(getContext(), R.drawable.ic_vector_edit));
        DrawableCompat.setTint(drawThumb,getResources().getColor(R.color.icon_color55));
        tvThumb.setCompoundDrawablesWithIntrinsicBounds(null, drawThumb, null, null);

        Drawable drawOrder= DrawableCompat.wrap(ResUtils.getDrawable(getContext(), R.drawable.ic_vector_shopping_bag));
        DrawableCompat.setTint(drawOrder,getResources().getColor(R.color.icon_color55));
        tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, drawOrder, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause=true;
        MobclickAgent.onPause(getActivity());
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"MyMineFg onResume------------>");
        isPause=false;
        loginUser();
        MobclickAgent.onResume(getActivity());
    }

    /**
     * With a live session, goes straight to afterLogin. Otherwise it tries to restore one from the
     * saved token.
     */
    private void loginUser(){
        if (C.isLogin()) {
            afterLogin();
            return;
        }
        refreshLoginUserInfo();
    }

    /**
     * With no saved token, only the logged-out UI is drawn. Otherwise the stored token goes into
     * U.token and the server is asked to confirm it. On success, the response replaces C's entity
     * and the token, the user fields are written back under the USER_* keys, and afterLogin runs.
     * Failures do not reach afterLogin, so the screen keeps whatever initUI last drew.
     */
    private void refreshLoginUserInfo() {
        String token = MMKVUtils.getString("USER_TOKEN","");
        if (token.isEmpty()) {
            initUI();
            return;
        }

        U.token=token;
        LiveData<ApiResponse<UVerifyEntity>> liveData= ApiUtil.getProjectApi().loginUser();
        liveData.observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<UVerifyEntity>>() {
            @Override
            public void onSuccess(ApiResponse<UVerifyEntity> data) {
                Log.i(TAG,"loginUser:onSuccess()");
                UserBean userBean = data.getData().getUser();
                // This must come before afterLogin, because initUI reads C.uVerifyEntity to decide
                // which branch to draw.
                C.setuVerifyEntity(data.getData());
                U.token=data.getData().getToken();
                UserBean user=C.uVerifyEntity.getUser();
                MMKVUtils.put("USER_TOKEN",C.uVerifyEntity.getToken());
                MMKVUtils.put("USER_ID",user.getId());
                MMKVUtils.put("USER_ISMEMBER",user.getIs_member());
                MMKVUtils.put("USER_NICKNAME",user.getNickname());
                MMKVUtils.put("USER_MOBILE",user.getMobile());
                MMKVUtils.put("USER_AVATAR",user.getAvatar());

                afterLogin();
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));

    }

    /**
     * Runs the post-login steps. Because initUI sets hasSetNickName when user data and a token
     * exist, the delayed history refresh, course fetch and alias registration run only when initUI
     * took the logged-in branch.
     */
    private void afterLogin() {
        initUI();
        // The flag is cleared right after one re-fetch starts. When that fetch succeeds and calls
        // afterLogin again, the flag is already false, so the refresh is not repeated.
        if (C.hasResetUserInfo) {
            refreshLoginUserInfo();
            C.hasResetUserInfo=false;
        }
        // initUI has just set or cleared this flag, so a logged-out draw stops here and none of
        // the network or alias work runs.
        if (!hasSetNickName) {
            return;
        }
        // refreshHistory is posted to run 1000 ms later rather than called inline. It checks the
        // login state and llHistory again when it runs.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshHistory();
            }
        },1000*1);
        // Asks for page 1 with up to 50 courses. resetMycourseContent later keeps only the first
        // three after sorting.
        mycourse(getContext(),1,50);
        setUMengAlias();
    }

    /**
     * Returns early when logged out, when the mobile number is blank, or when it equals the alias
     * saved under "alias". So registration is attempted only for a number that has not been
     * registered yet.
     */
    private void setUMengAlias() {
        if (!C.isLogin()) {
            return;
        }
        String alias=C.getUserMobile();
        if (StringUtils.isSpace(alias)) {
            return;
        }
        if (alias.contentEquals(MMKVUtils.getString("alias",""))) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                //注册别名
                PushAgent.getInstance(context).setAlias(alias, "uid", new UPushAliasCallback() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.i(TAG,"setAlias " + isSuccess + " msg:" + message);
                        // The alias is stored only when isSuccess reports success, so a failed
                        // registration is retried for the same number.
                        if (isSuccess) MMKVUtils.put("alias",alias);
                    }
                });
            }
        });
    }

    /**
     * Public, and called from several paths. The logged-in branch requires both C.uVerifyEntity
     * and a non-empty saved token. Every call ends with red_point, so the notification dot is
     * re-evaluated each time the header is redrawn.
     */
    public void initUI(){
        String token = MMKVUtils.getString("USER_TOKEN","");
        if (C.uVerifyEntity!=null && !token.isEmpty() ) {
            // An empty avatar URL shows the bundled default image and tells the host null, the
            // same result as the logged-out branch.
            if (C.uVerifyEntity.getUser().getAvatar().isEmpty()) {
                ivUserPhoto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_default));
                if (mOnEventListener!=null) {
                    mOnEventListener.refreshMe(null);
                }
            }else{
                // The avatar is loaded, cross-faded and circle-cropped into a CustomTarget rather
                // than straight into the ImageView, so the same drawable can also be handed to the
                // host listener.
                RequestBuilder<Drawable> builder=Glide.with(ivUserPhoto.getContext()).load(C.uVerifyEntity.getUser().getAvatar()).transition(new DrawableTransitionOptions().crossFade()).transform(new CircleCrop());
                builder.into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = null;
                        // GIF avatars are matched by class simple name and shown as their first
                        // frame, a still bitmap. Any other result is cast to BitmapDrawable.
                        if (resource.getClass().getSimpleName().equals("GifDrawable")) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            bitmap = gifDrawable.getFirstFrame();
                        } else {
                            BitmapDrawable bmpDrawable = (BitmapDrawable) resource;
                            bitmap = bmpDrawable.getBitmap();
                        }
                        ivUserPhoto.setImageBitmap(bitmap);
                        if (mOnEventListener!=null) {
                            mOnEventListener.refreshMe(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }


            // The badge view is shown only when account_type is 2.
            ivUserV.setVisibility((C.uVerifyEntity.getUser().getAccount_type()==2)? View.VISIBLE:View.GONE);
            tvNickName.setText(C.uVerifyEntity.getUser().getNickname());
            // afterLogin runs the history, course and alias steps only when this is true.
            hasSetNickName=true;
            tvNickSay.setText(C.uVerifyEntity.getUser().getDesc());
            // A null, empty or whitespace-only description hides the line instead of showing an
            // empty row.
            tvNickSay.setVisibility(StringUtils.isSpace(C.uVerifyEntity.getUser().getDesc())? View.GONE:View.VISIBLE);

            // Only is_member equal to 1 shows the joined card. Any other value shows the join
            // card.
            initMember((C.uVerifyEntity.getUser().getIs_member()==1)?true:false);
        }else{
            // The logged-out branch: default avatar, no badge or description, the join card, and a
            // nickname view that opens login.
            Drawable drawable = this.getContext().getResources().getDrawable(R.mipmap.icon_user_default);

            ivUserPhoto.setImageDrawable(drawable);
            ivUserV.setVisibility(View.GONE);
            tvNickName.setText("立即登录");
            hasSetNickName=false;
            tvNickSay.setVisibility(View.GONE);
            initMember(false);

            // Replaces any earlier nickname listener. When the user is already logged in, this
            // handler only logs the event.
            tvNickName.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(view.getContext(),"v_5_0_7_event_user_sign_up_click");
                    if (!C.isLogin()) {
                        RouterUtil.launchOnePhoneLogin();
                    }
                }
            });

            if (mOnEventListener!=null) {
                mOnEventListener.refreshMe(null);
            }
        }
        red_point();
    }

    /**
     * The member branch reads C.uVerifyEntity without a null check, so it must only be called with
     * true when that entity is set, as initUI guarantees. The expiry text is end_time appended to
     * a fixed prefix.
     */
    public void initMember(boolean hasMember){
        if (hasMember) {
            clMemberJoin.setVisibility(View.GONE);
            clMemberJoined.setVisibility(View.VISIBLE);
            UserBean user=C.uVerifyEntity.getUser();
            String daysMemberSay="有效期至："+user.getEnd_time();
            tvMemberSay.setText(daysMemberSay);
        }else{
            clMemberJoin.setVisibility(View.VISIBLE);
            clMemberJoined.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from initViews. When logged in, it loads this user's play history from the local
     * database. Entries with a positive WanxiangId are de-duplicated, keeping the first one in the
     * order the DAO returns; entries with zero or less are all kept. For example, ids 5, 0, 5, 7,
     * 0 keep 5, 0, 7, 0. The adapter is built even when logged out, and an empty list hides the
     * section.
     */
    private void initHistoryContent() {
        if (C.isLogin()) {
            List<VideoPlayHistoryEntity> listAll= DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());

            List<VideoPlayHistoryEntity> listWanxiangId=new ArrayList<>();
            for (VideoPlayHistoryEntity item:listAll) {
                if (item.getWanxiangId()>0) {
                    boolean hasWanxiangId=false;
                    for (VideoPlayHistoryEntity itemWanxiang:listWanxiangId) {
                        if (itemWanxiang.getWanxiangId()==item.getWanxiangId()) {
                            hasWanxiangId=true;
                            break;
                        }
                    }
                    if (!hasWanxiangId) {
                        listWanxiangId.add(item);
                    }
                }else{
                    listWanxiangId.add(item);
                }
            }

            arrayListHistory.clear();
            for (int i = 0; i < listWanxiangId.size(); i++) {
                VideoPlayHistoryEntity item=listWanxiangId.get(i);
                arrayListHistory.add(new ContentNewItemEntity(
                        item.getVideoId(),item.getVideoType()
                        ,item.getImageUrl(),item.getTitle(),item.getSubTitle(),item.getTag(),item.getPlayScale()
                        ,item.getChildId(),item.getAlbumId()
                ));

                // The check comes after each add, so the list stops at exactly six items.
                if (arrayListHistory.size()>=6) {
                    break;
                }
            }
        }

        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvHistory.setLayoutManager(manager);

        // Receives the shared arrayListHistory instance that refreshHistory later refills.
        adapterHistory = new HistoryContentAdapter(arrayListHistory);
        adapterHistory.setChoiceItemListener(new HistoryContentAdapter.OnChoiceItemListener() {
            @Override
            public void onUMengEvent(String id) {
                YixiUmengUtils.onEvent(getActivity(),id);
            }
        });

        rvHistory.setAdapter(adapterHistory);
        if (arrayListHistory!=null && arrayListHistory.size()!=0) {
            llHistory.setVisibility(View.VISIBLE);
        }else{
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the de-duplication from initHistoryContent, then pushes the new items into the
     * existing adapter. It is called from the delayed task in afterLogin and from refreshFragment.
     */
    private void refreshHistory() {
        if (!C.isLogin()) {
            return;
        }
        // Protects the delayed call from running against a history view that is no longer bound.
        if (llHistory == null) {
            return;
        }

        List<VideoPlayHistoryEntity> listAll= DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());

        List<VideoPlayHistoryEntity> listWanxiangId=new ArrayList<>();
        for (VideoPlayHistoryEntity item:listAll) {
            if (item.getWanxiangId()>0) {
                boolean hasWanxiangId=false;
                for (VideoPlayHistoryEntity itemWanxiang:listWanxiangId) {
                    if (itemWanxiang.getWanxiangId()==item.getWanxiangId()) {
                        hasWanxiangId=true;
                        break;
                    }
                }
                if (!hasWanxiangId) {
                    listWanxiangId.add(item);
                }
            }else{
                listWanxiangId.add(item);
            }
        }

        arrayListHistory.clear();
        // Math.min caps the list at six items, or fewer when the de-duplicated history is shorter.
        for (int i = 0; i < Math.min(6,listWanxiangId.size()); i++) {
            VideoPlayHistoryEntity item=listWanxiangId.get(i);
            arrayListHistory.add(new ContentNewItemEntity(
                    item.getVideoId(),item.getVideoType()
                    ,item.getImageUrl(),item.getTitle(),item.getSubTitle(),item.getTag(),item.getPlayScale()
                    ,item.getChildId(),0
            ));
        }

        // An empty result only hides the section. resetData is called only when there is something
        // to show.
        if (arrayListHistory!=null && arrayListHistory.size()!=0) {
            llHistory.setVisibility(View.VISIBLE);
            adapterHistory.resetData(arrayListHistory);
        }else{
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Starts with the empty-state card visible and the course row hidden, until
     * resetMycourseContent receives data. Tapping the empty card opens the category screen with no
     * login check. The adapter's go callback opens a course home by id, and play starts the player
     * with the given num and id.
     */
    private void initMycourseContent() {
        llFrameMycourse.setVisibility(View.GONE);
        clFrameMyCourseEmpty.setVisibility(View.VISIBLE);
        clFrameMyCourseEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(),"v_5_0_7_event_mylist_course_banner_click");
                RouterUtil.launchCategoryWanxiang();
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvCourseContent.setLayoutManager(manager);

        adapterMycourse = new CourseContentAdapter(arrayListMycourse, new CourseContentAdapter.OnChoiceListener() {
            @Override
            public void go(int num, int id) {
                RouterUtil.launchWanxiangHome(id);
            }

            @Override
            public void play(int num, int id) {
                YixiPlayerUtils.launchPlayerHome(num, id, 0, 0, 0, false,false);
            }

            @Override
            public void onUMengEvent(String id) {
                YixiUmengUtils.onEvent(getActivity(),id);
            }
        });
        rvCourseContent.setAdapter(adapterMycourse);
    }

    /**
     * Public entry point for the host. It does nothing while paused. When logged in, it refreshes
     * history and the red point, and re-fetches courses only when YixiShareUtils requests it,
     * clearing that request afterwards. When logged out, it hides history and resets courses to
     * the empty state.
     */
    public void refreshFragment() {
        if (isPause) {
            return;
        }
        boolean isLogin = C.isLogin();
        if (isLogin) {
            refreshHistory();
            red_point();
            boolean need=YixiShareUtils.getInstance().isNeedRefreshMyCourse();
            if (need) {
                mycourse(getContext(),1,50);
                YixiShareUtils.getInstance().setNeedRefreshMyCourse(false);
            }
        }else{
            if (llHistory !=null)   llHistory.setVisibility(View.GONE);
            resetMycourseContent(null);
        }
    }

    /**
     * Stays null until the first successful red-point response, and the bell handler checks for
     * that. The two dot flags are passed on to the settings screen.
     */
    ApiRedPointEntity apiRedPointEntity;
    private boolean hasAdviceDot=false;
    private boolean hasAboutDot=false;
    /**
     * When logged out, it hides the dot and clears hasAdviceDot on the UI thread, leaving
     * hasAboutDot as it was. When logged in, it fetches the flags and applies them on success.
     * Errors leave the previous state in place.
     */
    private void red_point() {
        if (!C.isLogin()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivInfoDot.setVisibility(View.GONE);
                    hasAdviceDot=false;
                }
            });

            return;
        }
        Log.i(TAG,"----->/v3/api/h5/show/red/point/");
        LiveData<ApiResponse<ApiRedPointEntity>> liveData= ApiUtil.getProjectApi().red_point();
        liveData.observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiRedPointEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiRedPointEntity> data) {
                Log.i(TAG,"red_point:onSuccess()");
                apiRedPointEntity = data.getData();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dot shows if any of the message, push or private-message flags is 1.
                        // For example, message 0, push 1 and private 0 gives VISIBLE.
                        ivInfoDot.setVisibility((apiRedPointEntity.getShow_message_point()==1 || apiRedPointEntity.getShow_push_point()==1 || apiRedPointEntity.getShow_primsg_point()==1)? View.VISIBLE:View.GONE);

                        hasAdviceDot = (apiRedPointEntity.getShow_feedback_point()==1);
                        // The about dot comes from the locally stored showVersionRedPoint value,
                        // not from the server response.
                        hasAboutDot = MMKVUtils.getBoolean("showVersionRedPoint",false);
                    }
                });
            }

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

    /**
     * Fetches one page of the user's courses. On success, it updates the course section on the UI
     * thread.
     */
    private void mycourse(Context context,int page,int pageSize) {
        LiveData<ApiResponse<ApiMyCourseEntity>> liveData= ApiUtil.getProjectApi().mycourse(page,pageSize);
        liveData.observe(this,new BaseObserver<>(new BaseObserverCallBack<ApiResponse<ApiMyCourseEntity>>() {
            @Override
            public void onSuccess(ApiResponse<ApiMyCourseEntity> data) {
                Log.i(TAG,"mycourse:onSuccess()");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null course list leaves the section unchanged. A non-null empty list
                        // reaches resetMycourseContent and switches to the empty state.
                        if (data.getData().getMycourse_items()==null) {
                            return;
                        }

                        List<ApiMyCourseEntity.MycourseItemsBean> beanList=data.getData().getMycourse_items();
                        resetMycourseContent(beanList);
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

            @Override
            public boolean showErrorMsg(String errorMsg) {
                return true;
            }
        }));
    }

    /**
     * Null or empty input shows the empty state, with null checks on the views because
     * refreshFragment can call this while logged out. Otherwise the courses are ordered by
     * OrderByTime and the first three become adapter items.
     */
    private void resetMycourseContent(List<ApiMyCourseEntity.MycourseItemsBean> beanList) {
        if (beanList==null||beanList.size()==0) {
            if (llFrameMycourse!=null)      llFrameMycourse.setVisibility(View.GONE);

            if (clFrameMyCourseEmpty!=null) {
                clFrameMyCourseEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }

        List<ApiMyCourseEntity.MycourseItemsBean> listAll=OrderByTime(beanList);

        arrayListMycourse.clear();
        for (int i = 0; i < listAll.size(); i++) {
            // Breaks once i passes 2, so only indices 0, 1 and 2 are used: at most three courses.
            if (i>2) {
                break;
            }
            ApiMyCourseEntity.MycourseItemsBean item=listAll.get(i);
            // The item is built with a fixed type argument of 2 and an episode-count label made
            // from getEpisodes.
            arrayListMycourse.add(new CourseItemEntity(item.getId(),2, item.getCover_left(),item.getName(),item.getIntro(),"共"+item.getEpisodes()+"集","",
                    item.getSpeaker().getName(),item.getLastSeeTime(),item.getEpisode(),item.getEpisodes(),item.getVideo_id(),item.getStatus()
            ));
        }

        if (arrayListMycourse!=null && arrayListMycourse.size()!=0) {
            llFrameMycourse.setVisibility(View.VISIBLE);
            clFrameMyCourseEmpty.setVisibility(View.GONE);
            adapterMycourse.resetData(arrayListMycourse);
        }else{
            llFrameMycourse.setVisibility(View.GONE);
            clFrameMyCourseEmpty.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Sorts the list it is given, in place, and returns that same list. Null or empty input is
     * returned unchanged. Local history is reduced to the first entry for each positive
     * WanxiangId; here, unlike the history lists, entries without one are dropped. Each course
     * that matches a history entry by id gets its last-seen video, title and play time divided by
     * 1000.
     */
    public List<ApiMyCourseEntity.MycourseItemsBean> OrderByTime(List<ApiMyCourseEntity.MycourseItemsBean> beanList) {
        if (beanList==null||beanList.size()==0) {
            return beanList;
        }

        List<VideoPlayHistoryEntity> listAll= DbUtil.getInstance().getAppDataBase().videoPlayHistoryDao().selectAllHisByGroup(C.getUserid());
        List<VideoPlayHistoryEntity> listWanxiangId=new ArrayList<>();
        for (VideoPlayHistoryEntity item:listAll) {
            if (item.getWanxiangId()>0) {
                boolean hasWanxiangId=false;
                for (VideoPlayHistoryEntity itemWanxiang:listWanxiangId) {
                    if (itemWanxiang.getWanxiangId()==item.getWanxiangId()) {
                        hasWanxiangId=true;
                        break;
                    }
                }
                if (!hasWanxiangId) {
                    listWanxiangId.add(item);
                }
            }
        }

        for (ApiMyCourseEntity.MycourseItemsBean itemCourse:beanList) {
            for (VideoPlayHistoryEntity item:listWanxiangId) {
                if (item.getWanxiangId()==itemCourse.getId()) {
                    // The timestamp is only ever moved forward. For example, insertTime 1700000100
                    // against timestamp 1700000000 becomes 1700000100, while an older insertTime
                    // leaves it unchanged. The (int) cast keeps only the low 32 bits of the long.
                    if (item.getInsertTime()>itemCourse.getTimestamp()) {
                        itemCourse.setTimestamp((int)item.getInsertTime());
                    }
                    itemCourse.setLastSee(item.getVideoId(),item.getPlayTime()/1000,item.getTitle());
                    break;
                }
            }
        }

        // Uses the bean's own compareTo, so the final order depends on how MycourseItemsBean
        // compares the timestamps updated above.
        Collections.sort(beanList);

        return beanList;
    }


}
