/*
 * Drives a member course detail screen. init applies a font to the labels, starts two parallel
 * requests for the given id (the basic record and the pricing setup), listens on the bus and locks
 * portrait. When the basic record arrives, it builds the promo video player, a two-page pager
 * (intro text, then the video list) and the join buttons, chosen by show_pay. getCourse reuses the
 * cached setup, or fetches it first, to open a settlement route or a pricing popup; each purchase
 * path checks the token-based login. vp, mBean and player stay null until the basic load succeeds,
 * and setVpCurrent, jumpDetail and initJoinButton use vp or mBean without a null guard.
 */
package com.gartario.yixi.module.member.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.member.MemberSetUpBaseBean;
import com.gartario.yixi.model.entity.member.MemberSetUpBean;
import com.gartario.yixi.model.entity.member.NewWanxiangBasicBean;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.login.ui.LoginAct;
import com.gartario.yixi.module.main.ui.YXFlutterConfig;
import com.gartario.yixi.module.member.adapter.NewMemberPagerAdapter;
import com.gartario.yixi.module.member.contract.NewMemberDetailContract;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.module.player.listener.OnPlayerBackListener;
import com.gartario.yixi.module.player.listener.OnShowThumbnailListener;
import com.gartario.yixi.module.player.widget.AboutPlayerView;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.utils.Tools;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NewMemberDetailPresenter extends RxPresenter<NewMemberDetailContract.MVPView> implements NewMemberDetailContract.MVPPresenter {

    /**
     * Injected source for every network call, the login token and the cached member info used
     * below.
     */
    private DataManager mDataManager;

    /**
     * Holds the most recent pricing popup; each initPopView call that shows a popup replaces it,
     * and its dismiss listener restores the window dimming.
     */
    private PopupWindow popupWindow;
    private NewMemberPagerAdapter newMemberPagerAdapter;
    /**
     * Pager data with exactly two entries: index 0 is the course_info String and index 1 is the
     * merged List<SpeakerVideoBean>. It is rebuilt on every basic load.
     */
    private List<Object> list;
    /**
     * Starts false to match the portrait lock set in init; onConfigurationChanged flips it on each
     * call instead of reading the new configuration.
     */
    private boolean isLandscape; // 是否是横屏
    private int width;  // 手机屏幕宽度
    private int height;  // 手机屏幕高度
    /**
     * Created by initVideo once the basic record loads; the lifecycle forwards check it for null
     * because they can run before that.
     */
    private AboutPlayerView player;
    /**
     * Kept as the String passed to init and parsed with Integer.valueOf for the setup request, so
     * a non-numeric id throws NumberFormatException there.
     */
    private String mId;
    /**
     * Latest basic response. The video title, initJoinButton and jumpDetail all read the nested
     * wanxiang object from it.
     */
    private NewWanxiangBasicBean mBean;
    private ViewPager vp;

    /**
     * Pricing options, filled either by the request in onLoadData or on demand by getCourse;
     * getCourse fetches again only while this is still null.
     */
    private MemberSetUpBaseBean setUpMbean;

    /**
     * When non-null and non-empty, the basic-load callback switches the pager to page 1 (the video
     * list).
     */
    private String mJumpType;

    @Inject
    public NewMemberDetailPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onLoadData() {
        // The two requests are independent and run in parallel; either may finish first, and only
        // the basic record changes the UI here.
        addSubscribe(mDataManager.getNewWanxiangBasic(mId).compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<NewWanxiangBasicBean>(mView) {
                    @Override
                    public void onNext(NewWanxiangBasicBean basicBean) {
                        // mBean is assigned before initVideo and initJoinButton run because both
                        // read it back through the field instead of through the parameter.
                        mBean = basicBean;
                        initVideo(basicBean.getWanxiang_speaker().getWanxiang().getVideo(), basicBean.getWanxiang_speaker().getWanxiang().getCover());
                        initData(basicBean);
                        initJoinButton();
                        // The check runs inside the callback, so it sees the mJumpType assigned at
                        // the end of init only if the response is delivered after init returns.
                        if (mJumpType != null && !mJumpType.isEmpty()) {
                            setVpCurrent(1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
        // The setup result is only cached here; nothing is shown until the user triggers
        // getCourse.
        addSubscribe(mDataManager.getMemberSetUp(Integer.valueOf(mId)).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<MemberSetUpBaseBean>(mView) {
                    @Override
                    public void onNext(MemberSetUpBaseBean course) {
                        setUpMbean = course;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    /**
     * Builds the two pager pages and attaches the adapter to the view's ViewPager. For example, 3
     * wanxiang videos plus 2 expected videos give a page 1 list of 5 items, and the last 2 carry
     * wanxiangType 1.
     */
    private void initData(NewWanxiangBasicBean basicBean) {
        list = new ArrayList<>();
        String course_info = basicBean.getWanxiang_speaker().getWanxiang().getCourse_info();
        list.add(course_info);

        List<SpeakerVideoBean> videoBeanList = new ArrayList<>();
        List<SpeakerVideoBean> dataList = basicBean.getWanxiang_speaker().getWanxiang_videos();

        videoBeanList.addAll(dataList);
        List<SpeakerVideoBean> videoBeanList1 = basicBean.getWanxiang_speaker().getExpect_wanxiang_videos();

        // Expected videos are tagged 1 before the merge; jumpDetail acts only on items with type
        // 0, so a tap on these opens nothing.
        for (SpeakerVideoBean bean : videoBeanList1) {
            bean.setWanxiangType(1);
        }
        videoBeanList.addAll(videoBeanList1);

        list.add(videoBeanList);
        vp = mView.getVp();
        // The adapter gets the view as well as the data; page 0 is the text and page 1 is the
        // video list, the order setVpCurrent(1) relies on.
        newMemberPagerAdapter = new NewMemberPagerAdapter(list, mView);
        vp.setAdapter(newMemberPagerAdapter);
        // Keeps the two tab labels in step with the pager: page 0 makes the synopsis label black
        // and the directory label grey, and any other page reverses them.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mView.getTvSynopsis().setTextColor(mView.getAct().getResources().getColor(R.color.cr_000000));
                    mView.getTvDirectory().setTextColor(mView.getAct().getResources().getColor(R.color.cr_999999));
                } else {
                    mView.getTvDirectory().setTextColor(mView.getAct().getResources().getColor(R.color.cr_000000));
                    mView.getTvSynopsis().setTextColor(mView.getAct().getResources().getColor(R.color.cr_999999));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void init(String wanXiangId, String jumpType) {
        // Runs before the data load so the labels already use the custom font when content
        // appears.
        replaceFont();

        mId = wanXiangId;
        onLoadData();
        registerRxBus();
        //设置竖屏
        mView.getAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Assigned after onLoadData has started; see the note in the basic-load callback about
        // when this value is read.
        mJumpType = jumpType;
    }

    /**
     * Loads the bundled font asset and applies it to the four fixed labels; turning off
     * includeFontPadding removes the extra space above and below the text.
     */
    private void replaceFont() {
        Typeface font = Typeface.createFromAsset(mView.getAct().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        mView.getTvSynopsis().setTypeface(font);
        mView.getTvSynopsis().setIncludeFontPadding(false);
        mView.getTvDirectory().setTypeface(font);
        mView.getTvDirectory().setIncludeFontPadding(false);
        mView.getTvGetCourse().setTypeface(font);
        mView.getTvGetCourse().setIncludeFontPadding(false);
        mView.getTvJoin().setTypeface(font);
        mView.getTvJoin().setIncludeFontPadding(false);
    }

    /**
     * Single-view form of the font setup, used for the popup's labels; it creates the typeface
     * from assets again on every call.
     */
    private void replaceFont(TextView textView) {
        Typeface font = Typeface.createFromAsset(mView.getAct().getAssets(), "fonts/SourceHanSerifCN-Bold.ttf");
        textView.setTypeface(font);
        textView.setIncludeFontPadding(false);
    }


    @Override
    public void registerRxBus() {
        // Reacts to three bus codes; any other code is ignored. Two codes restart this screen, and
        // one returns to the caller.
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) {
                switch (rxBusMessage.getRxBizCode()) {
                    case 1001:
                        // Starts a new instance of this screen for the same id and finishes the
                        // current one, so the whole load runs again from scratch.
                        Intent intent = new Intent(mView.getAct(), NewMemberDetailAct.class);
                        intent.putExtra("extra_id", mId);
                        mView.getAct().startActivity(intent);
                        mView.getAct().finish();
                        break;
                    case 1042:
                        // Hands result code 100 back to the activity that started this one, then
                        // closes.
                        mView.getAct().setResult(100);
                        mView.getAct().finish();
                        break;
                    case 1043:
                        Intent intent1 = new Intent(mView.getAct(), NewMemberDetailAct.class);
                        intent1.putExtra("extra_id", mId);
                        // Same restart as code 1001, but it also passes an extra_string of "1".
                        intent1.putExtra("extra_string", "1");
                        mView.getAct().startActivity(intent1);
                        mView.getAct().finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getCourse() {
        // Ensures the setup data exists before initPopView, which dereferences setUpMbean directly
        // in its popup branch.
        if (setUpMbean == null) {
            addSubscribe(mDataManager.getMemberSetUp(Integer.valueOf(mId)).compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<MemberSetUpBaseBean>(mView) {
                        @Override
                        public void onNext(MemberSetUpBaseBean course) {
                            setUpMbean = course;
                            initPopView();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    }));
        } else {
            initPopView();
        }

    }

    private void initPopView() {
        // When the label holds the text that initJoinButton writes for show_pay 3, no popup is
        // shown; the settlement route opens at once with member_option 2 and this id.
        if (mView.getTvGetCourse().getText().equals("获取工具包")) {
            Map map = new HashMap<String, Object>();
            map.put("order_type", String.valueOf(0));
            map.put("member_option", 2);
            map.put("wanxiang_id", mId);
            YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);

        } else {
            LayoutInflater inflater = (LayoutInflater) mView.getAct().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null root, so the layout's own root parameters are ignored; the
            // popup size comes from the PopupWindow constructor (full width, content height).
            View popView = inflater.inflate(R.layout.wanxiang_popupwindow, null, false);

            TextView tvYearTitle = (TextView) popView.findViewById(R.id.tv_year_title);
            TextView tvYearPrice = (TextView) popView.findViewById(R.id.tv_year_price);
            TextView tvYearIntro = (TextView) popView.findViewById(R.id.tv_year_intro);
            TextView tvYearJoin = (TextView) popView.findViewById(R.id.tv_year_join);
            RelativeLayout rlYear = (RelativeLayout) popView.findViewById(R.id.rl_year);

            TextView tvSingleTitle = (TextView) popView.findViewById(R.id.tv_single_title);
            TextView tvSinglePrice = (TextView) popView.findViewById(R.id.tv_single_price);
            TextView tvSingleIntro = (TextView) popView.findViewById(R.id.tv_single_intro);
            TextView tvSingleJoin = (TextView) popView.findViewById(R.id.tv_single_join);
            RelativeLayout rlFree = (RelativeLayout) popView.findViewById(R.id.rl_free);
            View addLineView = popView.findViewById(R.id.addLineView);

            replaceFont(tvYearTitle);
            replaceFont(tvYearJoin);
            replaceFont(tvSingleTitle);
            replaceFont(tvSingleJoin);
            replaceFont(tvYearPrice);
            replaceFont(tvSinglePrice);

            // Created focusable so the popup receives key events such as back while it is open.
            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // Must follow the assignment above, because addBackground installs its dismiss
            // listener on popupWindow.
            addBackground();
            View view1 = LayoutInflater.from(mView.getAct()).inflate(R.layout.act_coursedetails, null);

            popupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);

            // The year (member) row is shown with its title, price and intro only when is_show is
            // 1; a null member object leaves the row as the layout defines it.
            MemberSetUpBean member = setUpMbean.getMember();
            if (member != null) {
                Integer is_show = member.getIs_show();
                String price = member.getPrice();
                String intro = member.getIntro();
                String title = member.getTitle();
                if (is_show == 1) {
                    rlYear.setVisibility(View.VISIBLE);
                    tvYearTitle.setText(title);
                    tvYearPrice.setText(price);
                    tvYearIntro.setText(intro);
                } else {
                    rlYear.setVisibility(View.GONE);
                }
            }

            // course_new, when present, takes priority over course. Its row shows the
            // comprehensive discount price, and a tap sends member_option 2 with show_type 3.
            MemberSetUpBean course = setUpMbean.getCourse_new();
            if (course != null) {
                Integer is_show = course.getIs_show();
                course.getComprehensive_price();
                String courseDiscountPrice = course.getComprehensive_discount_price();
                String intro = course.getIntro();
                String title = course.getTitle();
                if (is_show == 1) {
                    rlFree.setVisibility(View.VISIBLE);
                    tvSingleTitle.setText(title);
                    tvSinglePrice.setText(courseDiscountPrice);
                    tvSingleIntro.setText(intro);
                } else {
                    rlFree.setVisibility(View.GONE);
                    // The divider is hidden together with the single-course row so that no stray
                    // line is left under the year row.
                    addLineView.setVisibility(View.GONE);
                }
                rlFree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each purchase tap checks the login again at click time; without a token
                        // it opens the login screen instead of the settlement route.
                        if (isLogin()) {
                            Map map = new HashMap<String, Object>();
                            map.put("order_type", String.valueOf(0));
                            map.put("member_option", 2);
                            map.put("wanxiang_id", String.valueOf(mId));
                            map.put("show_type", String.valueOf(3));
                            YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                        } else {
                            mView.getAct().startActivity(new Intent(mView.getAct(), LoginAct.class));
                        }
                    }
                });
            } else {
                // Fallback when course_new is absent: the plain course row shows its own price,
                // and a tap sends member_option 1.
                MemberSetUpBean singleCourse = setUpMbean.getCourse();
                if (singleCourse != null) {
                    Integer is_show = singleCourse.getIs_show();
                    String price = singleCourse.getPrice();
                    String intro = singleCourse.getIntro();
                    String title = singleCourse.getTitle();
                    if (is_show == 1) {
                        rlFree.setVisibility(View.VISIBLE);
                        tvSingleTitle.setText(title);
                        tvSinglePrice.setText(price);
                        tvSingleIntro.setText(intro);
                    } else {
                        rlFree.setVisibility(View.GONE);
                        addLineView.setVisibility(View.GONE);
                    }
                } else {
                    // With neither course object present, the single row and its divider are both
                    // hidden, but the click listener below is still attached.
                    rlFree.setVisibility(View.GONE);
                    addLineView.setVisibility(View.GONE);
                }
                rlFree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            Map map = new HashMap<String, Object>();
                            map.put("order_type", String.valueOf(0));
                            map.put("member_option", 1);
                            map.put("wanxiang_id", mId);
                            YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                        } else {
                            mView.getAct().startActivity(new Intent(mView.getAct(), LoginAct.class));
                        }

                    }
                });

            }

            // The year join button sends member_option 0 with no wanxiang_id, unlike both
            // single-course paths.
            tvYearJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        Map map = new HashMap<String, Object>();
                        map.put("order_type", String.valueOf(0));
                        map.put("member_option", 0);
                        YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                    } else {
                        mView.getAct().startActivity(new Intent(mView.getAct(), LoginAct.class));
                    }
                }
            });
        }
    }

    /**
     * 添加黑色半透明背景
     */
    private void addBackground() {
        // Dims the whole activity window to 0.7 opacity while the popup is shown; the dismiss
        // listener sets it back to 1 so the screen does not stay dimmed.
        WindowManager.LayoutParams layoutParams = mView.getAct().getWindow().getAttributes();
        layoutParams.alpha = 0.7f;
        mView.getAct().getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = mView.getAct().getWindow().getAttributes();
                layoutParams.alpha = 1f;
                mView.getAct().getWindow().setAttributes(layoutParams);
            }
        });
    }

    /**
     * 处理横竖切换的逻辑
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A true flag means the screen is leaving landscape. The state comes only from the flag,
        // so it stays correct only while calls alternate starting from portrait.
        if (isLandscape == true) {
            isLandscape = false;
            mView.getBarView().setVisibility(View.VISIBLE);
            if (player != null) {
                player.hideHideTopBar(true);
            }
            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            ViewGroup.LayoutParams params = mView.getViewVideo().getLayoutParams();
            params.width = width;
            // Sets the video area to 16:9 at the current width, using integer division: a width of
            // 1080 gives 1080 * 9 / 16 = 607 pixels.
            params.height = width * 9 / 16;
            mView.getViewVideo().setLayoutParams(params);
            // The landscape branch hid the buttons, so they are rebuilt from show_pay here. This
            // needs mBean and throws if the basic load has not completed.
            initJoinButton();
            mView.getLineView().setVisibility(View.VISIBLE);
        } else {
            isLandscape = true;
            mView.getBarView().setVisibility(View.GONE);
            // In landscape the video area takes the full screen width and height, and the bar,
            // both buttons and the divider line are hidden.
            width = SystemUtil.getScreenWidth(mView.getAct().getBaseContext());
            height = SystemUtil.getScreenHeight(mView.getAct().getBaseContext());
            ViewGroup.LayoutParams params = mView.getViewVideo().getLayoutParams();
            params.width = width;
            params.height = height;
            mView.getViewVideo().setLayoutParams(params);
            if (player != null) {
                ((AboutPlayerView) player).hideHideTopBar(false);
            }
            mView.getTvGetCourse().setVisibility(View.GONE);
            mView.getTvJoin().setVisibility(View.GONE);
            mView.getLineView().setVisibility(View.GONE);
        }
        if (player != null) {
            // Passed to the player only after the container has been resized, so the player works
            // with the new layout.
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports every key as not handled.
        return false;
    }

    @Override
    public void onResume() {
        // Pause, resume and destroy are forwarded to the player only once initVideo has created
        // it.
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onPause() {
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.onDestroy();
        }
    }

    /**
     * Chooses the buttons from show_pay. With 0 both buttons are hidden; with 1 only join shows;
     * with 2 get-course shows; with 3 get-course shows with the label that initPopView tests for.
     * Any other value leaves the views unchanged.
     */
    private void initJoinButton() {
        Integer show_pay = mBean.getWanxiang_speaker().getWanxiang().getShow_pay();
        if (show_pay == 0) {
            mView.getTvJoin().setVisibility(View.GONE);
            mView.getTvGetCourse().setVisibility(View.GONE);
            // Only this case (show_pay 0 with pay_type 0) changes the present icon's visibility;
            // every other case just sets its click handler.
            if (mBean.getWanxiang_speaker().getWanxiang().getPay_type() == 0) {
                mView.getIvPresent().setVisibility(View.GONE);
            } else {
                mView.getIvPresent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map map = new HashMap<String, Object>();
                        map.put("order_type", String.valueOf(1));
                        map.put("wanxiang_id", String.valueOf(mId));
                        YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                    }
                });
            }

        } else if (show_pay == 1) {
            mView.getTvJoin().setVisibility(View.VISIBLE);
            mView.getTvGetCourse().setVisibility(View.GONE);
            // For show_pay 1 the present tap sends order_type 1 with join_member 0 and no
            // wanxiang_id; the other cases send this id instead.
            mView.getIvPresent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map map = new HashMap<String, Object>();
                    map.put("order_type", String.valueOf(1));
                    map.put("join_member", 0);
                    YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                }
            });
        } else if (show_pay == 2) {
            mView.getTvJoin().setVisibility(View.GONE);
            mView.getTvGetCourse().setVisibility(View.VISIBLE);
            mView.getIvPresent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map map = new HashMap<String, Object>();
                    map.put("order_type", String.valueOf(1));
                    map.put("wanxiang_id", String.valueOf(mId));
                    YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                }
            });
        } else if (show_pay == 3) {
            mView.getTvJoin().setVisibility(View.GONE);
            // This exact text is what initPopView compares against to skip the popup, so the two
            // strings must stay identical.
            mView.getTvGetCourse().setText("获取工具包");
            mView.getTvGetCourse().setVisibility(View.VISIBLE);
            mView.getIvPresent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map map = new HashMap<String, Object>();
                    map.put("order_type", String.valueOf(1));
                    map.put("wanxiang_id", String.valueOf(mId));
                    YXFlutterConfig.shared.pushActivityRoute(mView.getAct(), "/CXSettlementController", map);
                }
            });
        }
    }

    /**
     * Builds the promo player into the view's video container with the wanxiang's video and cover;
     * the title is the wanxiang name plus a fixed suffix.
     */
    private void initVideo(String playSource, final String videoImg) {
        player = new AboutPlayerView(mView.getAct(), mView.getViewVideo())
                .hideHideTopBar(true)
                .setScaleType(4)
                .forbidTouch(false)
                .setOnlyFullScreen(false)
                .hideFullscreen(false)
                .hideCenterPlayer(false)
                .setPlaySource(playSource)
                .setVideoFrom(0)
                .setVideoImg(videoImg)
                .setNetWorkTypeTie(true)
                .setTitle(mBean.getWanxiang_speaker().getWanxiang().getName() + "宣传视频")
                .setIsEndAutoToggleBegin(true)
                .setForbidDoulbeUp(true)
                .setAlwaysShowFullButton(true)
                .hideDefault()
                .setPlayerBackListener(new OnPlayerBackListener() {
                    @Override
                    public void onPlayerBack() {
                        // The player's back action closes the whole screen.
                        mView.getAct().finish();
                    }
                }).setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                        // Any info event from the media player hides both purchase buttons while
                        // the video is in use.
                        mView.getTvJoin().setVisibility(View.GONE);
                        mView.getTvGetCourse().setVisibility(View.GONE);
                        return false;
                    }
                }).showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        // The thumbnail is cropped to fill its view and loaded from the cover URL
                        // passed in.
                        ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageUtil.showImg(mView.getAct(), ivThumbnail, videoImg);
                    }
                });
        // Starts with the full player view hidden and the small view shown.
        player.getPlayerView().setVisibility(View.GONE);
        player.getPlayerSmallView().setVisibility(View.VISIBLE);
        // Locks portrait again after the player setup, keeping the orientation that init
        // requested.
        mView.getAct().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void setVpCurrent(int position) {
        // vp is assigned in initData, so calling this before the basic load completes throws a
        // NullPointerException.
        vp.setCurrentItem(position);
    }

    @Override
    public void jumpDetail(SpeakerVideoBean speakerVideoBean) {
        // Stops the promo video before any navigation, including a tap that only shows a toast.
        if (player != null) {
            player.stopPlay();
        }
        // Only regular videos (type 0) open. Under pay_type 1 the detail opens when pay_status is
        // 1 or 2; otherwise a toast prompts to join, or to join or buy when is_single_buy is not
        // 0. Other pay types open the detail directly with extra_type 1004.
        if (speakerVideoBean.getWanxiangType() == 0) {
            if (mBean.getWanxiang_speaker().getWanxiang().getPay_type() == 1) {

                if (mBean.getWanxiang_speaker().getWanxiang().getPay_status() == 1) {
                    String id = speakerVideoBean.getId();
                    Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
                    intent.putExtra("extra_id", id);
                    intent.putExtra("extra_type", 1004);
                    mView.getAct().startActivity(intent);
                } else if (mBean.getWanxiang_speaker().getWanxiang().getPay_status() == 2) {
                    String id = speakerVideoBean.getId();
                    Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
                    intent.putExtra("extra_id", id);
                    intent.putExtra("extra_type", 1004);
                    mView.getAct().startActivity(intent);
                } else {
                    if (mBean.getWanxiang_speaker().getWanxiang().getIs_single_buy() == 0) {
                        ToastUtil.showShort(mView.getAct(), R.string.join_member_look);
                    } else {
                        ToastUtil.showShort(mView.getAct(), R.string.join_member_or_buy_course_look);
                    }
                }
            } else {
                String id = speakerVideoBean.getId();
                Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
                intent.putExtra("extra_id", id);
                intent.putExtra("extra_type", 1004);
                mView.getAct().startActivity(intent);
            }

        }
    }

    /**
     * Answers from the cached member info. When nothing is cached, it starts a fetch that saves
     * the result and returns false at once, so only a later call can return true, and only when
     * status is 1.
     */
    public boolean isMemberInfo() {
        MemberInfoBean memberInfoBean = mDataManager.getSaveMemberInfo();
        if (memberInfoBean == null) {
            addSubscribe(mDataManager.getMemberInfo().compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<MemberInfoBean>(mView) {
                        @Override
                        public void onNext(MemberInfoBean infoBean) {
                            mDataManager.saveMemberInfo(infoBean);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }
                    }));
            return false;
        } else {
            return memberInfoBean.getStatus() == 1;
        }
    }

    @Override
    public boolean isLogin() {
        // Login is judged only by whether a stored token exists and is non-empty; the token itself
        // is not checked here.
        String token = mDataManager.getToken();
        return !Tools.isNullOrEmpty(token);
    }
}
