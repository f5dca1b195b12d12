/*
 * Hosts the home "square" screen: a ViewPager of three child feeds (featured, my concern, short
 * clips) driven by a TabSegment, plus a compose button, a one-time guide overlay, a new-content
 * popup, a shared loading dialog and red-dot indicators. initViews creates the loader and popup,
 * wires click handlers, then calls initTab, which reuses feed fragments still held by the child
 * FragmentManager or creates new ones and routes their event callbacks back here. Red-dot state is
 * read from the global C.apiRedPointEntity and C helpers, shown on the tabs directly and on the
 * host's bottom bar through mListener. Loading requests from the child feeds share one dialog
 * through the showLoading counter.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.gartario.library_xui.core.utils.MMKVUtils;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;
import com.xuexiang.xui.widget.popupwindow.easypopup.EasyPopup;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.SquareAddAc;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.TabSegment;
import com.selderia.module_home.widget.YixiMiniLoadingDialogLoader;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_api.util.SystemUtil;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.DarkModeUtils;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareV2Fg extends BaseFg {
    private static String TAG = "yixiAndroid:SquareV2Fg:";

    FrameLayout flMain;
    ImageView ivEditMain;


    EasyPopup easyPopup;

    /**
     * Implemented by the host to toggle its bottom navigation red dot; showBottomSquareRedDot
     * passes true when either the concern or the square-message red point is set, and hideRedDot
     * passes false.
     */
    public interface OnClickViewListener{
        void showRedDot(boolean visible);
    }
    public OnClickViewListener mListener;
    public void setOnClickViewListener(OnClickViewListener listener){
        mListener = listener;
    }

    private Context mContext;
    View viewTopFrame;
    TabSegment tabSegment;
    ViewPager squareContentViewPager;

    /**
     * Held statically, so it is shared by every instance of this fragment and replaced on each
     * initTab call.
     */
    static FragmentAdapter<BaseFg> adapterFragment;

    /**
     * Last page index seen, updated by both onPageSelected and tab clicks; a tab click on the
     * index already stored here counts as a repeat tap and triggers a refresh.
     */
    private int mCurrentIndex = 0;
    private int topViewHeight = 154;
    private GuideCaseView guideCaseView;
    private SquareMessageFgV2 fgMessageSelected; // 广场精选
    private SquareConcernFgV2 fgMessageConcern ; // 我的关注
    private SquareSmallVideoFg fgMessageSmallVideo ; // 精彩片段


    @Override
    protected void initXMLVriables() {
        super.initXMLVriables();

        // These views are dereferenced later in initUI, initTab and the popup code without null
        // checks, so they must be bound before initViews runs.
        llFrameMain = view.findViewById(R.id.llFrameMain);
        llFrameSquareAdd = view.findViewById(R.id.llFrameSquareAdd);
        ivEditMain = view.findViewById(R.id.ivEditMain);
        tabSegment = view.findViewById(R.id.tabSegment);
        squareContentViewPager = view.findViewById(R.id.squareContentViewPager);
        viewTopFrame = view.findViewById(R.id.viewTopFrame);
        flMain = view.findViewById(R.id.flMain);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_square_v2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // mContext captured here is used by the loader, the popup, the tab dot views and the
        // analytics calls.
        mContext = getContext();

        // 动画加载等待提示框
        miniLoadingDialogLoader = new YixiMiniLoadingDialogLoader(mContext, "");

        // 初始化popup显示框
        initEasyPopup();

        initUI();
        initTab();
    }

    @Override
    public void onDestroy() {
        // Clearing the child references lets the null checks in refreshDropDown's delayed
        // runnable, onPageSelected and the popup click skip work after destruction.
        fgMessageConcern = null;
        fgMessageSelected = null;
        fgMessageSmallVideo = null;
        super.onDestroy();
    }

    public void showGuideTips() {
        // The key is per user id and defaults to true, so the guide shows until focusView stores
        // false for that user, giving one display per account.
        boolean bSquareAddTip = MMKVUtils.getBoolean("GUIDE_SQUARE_ADD_" + C.getUserid(),true);
        if (bSquareAddTip) {
            // The guide is built 400 ms later on the UI thread instead of immediately.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    focusView(ivEditMain);
                }
            }, 400);
        }
    }

    private void focusView(View view){
        boolean isNightMode = DarkModeUtils.isDarkMode(mContext);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // 获取要显示引导组件的x,y
        int x =rect.left;
        int w = rect.width()/2;
        int y= rect.top;
        int h = rect.height()/2;

        // The overlay inflates a custom layout over a dark mask with a circular hole around the
        // target view; closeOnTouch lets any tap dismiss it, and the close icon also hides it but
        // only while still attached to a window.
        guideCaseView = new GuideCaseView.Builder(getActivity())
                .customView(R.layout.ac_guide_square_add, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        ImageView ivClose = view.findViewById(R.id.ivTipClose);
                        if (ivClose!=null) {
                            ivClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (v!=null && v.isAttachedToWindow()) {
                                        guideCaseView.hide();
                                    }
                                }
                            });
                        }
                    }
                })
                .backgroundColor(view.getResources().getColor(com.jalromex.module_base.R.color.blackMask))
                .focusShape(FocusShape.CIRCLE)
                .focusOn(view)
                .roundRectRadius(30)
                .disableFocusAnimation()
                .closeOnTouch(true)
                .build();

        guideCaseView.show();
        // The flag is cleared as soon as the guide is shown, so it will not reappear even if the
        // user dismisses it without reading.
        MMKVUtils.put("GUIDE_SQUARE_ADD_" + C.getUserid(),false);
    }

    /**
     * The popup is built once; showNotifyMessageTips sets tvTitle's text, and a tap here jumps to
     * the tab that has new content, with the square point taking priority: square=2, follow=5
     * selects tab 0 and reloads the featured feed with type 1; square=0, follow=5 selects tab 1.
     */
    private void initEasyPopup(){
        easyPopup = new EasyPopup(mContext)
                .setContentView(R.layout.layout_square_newmsg)
                // 设置点击外部消失
                .setFocusAndOutsideEnable(true)
                .createPopup();

        TextView textView = (TextView) easyPopup.getView(R.id.tvTitle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                easyPopup.dismiss();
                // The popup is dismissed first, so a tap still closes it when no red-point data
                // has arrived.
                if (C.apiRedPointEntity==null)return;

                int square_point = C.apiRedPointEntity.getShow_square_point();
                int follow_point = C.apiRedPointEntity.getShow_follow_point();

                if (square_point>0){
                    tabSegment.selectTab(0);
                    if (fgMessageSelected!=null) {
                        fgMessageSelected.refreshData(1,true);
                    }
                }
                else if (follow_point>0){
                    tabSegment.selectTab(1);
                    if (fgMessageConcern!=null) fgMessageConcern.refreshData(1,true);
                }

            }
        });

    }


    LinearLayoutCompat llFrameMain;
    LinearLayoutCompat llFrameSquareAdd;

    /**
     * Resetting hasNewMessage stops showNotifyMessageTips from showing the popup until
     * setRedDot(true) is called again.
     */
    public void hideRedDot(){ // 隐藏红点
        hasNewMessage = false;
        if (mListener !=null) {
            mListener.showRedDot(false);
        }
    }

    private void initUI(){

        llFrameSquareAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAdd();
            }
        });

        // Returning true consumes every touch on the top frame so it never reaches the views
        // underneath.
        viewTopFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * A logged-out user is sent to login instead of the composer, and the concern feed is flagged
     * to refresh on return; otherwise SquareAddAc opens with typeIn 0 and request code 42001,
     * matched in onActivityResult.
     */
    private void startAdd(){
        if(!C.isLogin()){
            if (fgMessageConcern!=null)fgMessageConcern.bNeedRefreshData = true;
            RouterUtil.launchOnePhoneLogin();
            return;
        }

        Intent intent = new Intent(mContext, SquareAddAc.class);
        intent.putExtra("typeIn",0);
        startActivityForResult(intent,42001);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 42001:
                // Result code 1 is the only handled outcome for the composer request and only
                // writes a log entry.
                if(resultCode==1){
                    Bundle bundle = data.getExtras();
                    int id = bundle.getInt("id");
                    // 刷新最新发布
                    Log.i(TAG,"刷新广场：最新发布");

                }
                break;
            default:
                break;
        }
    }

    public void initTab(){
        // Fragments that survived a recreation are found by simple class name and reused, so the
        // pager does not get a second copy; only the featured and concern fragments are matched
        // here.
        FragmentManager fragmentManager = getChildFragmentManager();
        if(!fragmentManager.isDestroyed()){
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fg:fragments){
                if(fg.getClass().getSimpleName().equals("SquareConcernFgV2")){
                    Log.i(TAG,"find SquareConcernFgV2");
                    fgMessageConcern = (SquareConcernFgV2)fg;
                }
                if(fg.getClass().getSimpleName().equals("SquareMessageFgV2")){
                    Log.i(TAG,"find SquareMessageFgV2");
                    fgMessageSelected = (SquareMessageFgV2)fg;
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Each feed field is created only when the lookup above found nothing, then gets a fresh
        // listener either way.
        adapterFragment = new FragmentAdapter<BaseFg>(getChildFragmentManager());
        // 广场精选
        if (fgMessageSelected==null) fgMessageSelected = new SquareMessageFgV2();
        {
            // Featured-feed callbacks: red-dot changes update tab 0 or tab 1 plus the bottom dot,
            // switchToMyConcern selects tab 1 and reloads the concern feed from page 1, and
            // loading calls go to the shared counted dialog.
            fgMessageSelected.setOnEventListener(new SquareMessageFgV2.OnEventListener() {
                @Override
                public void refreshSquareMessageRedDot() {
                    showTabRedDotSquareMessage();
                    showBottomSquareRedDot();
                }

                @Override
                public void setSquareIntro(ApiSquareShowEntity entity) {
                }

                @Override
                public void showMyConcernRedDot() {
                    showTabRedDotMyConcern();
                    showBottomSquareRedDot();

                    if (fgMessageSelected!=null) fgMessageSelected.refreshMyAvatar();
                }

                @Override
                public void switchToMyConcern() {
                    tabSegment.selectTab(1);
                    fgMessageConcern.refreshData(1,true);
                }

                @Override
                public void clearMyConcernRedDot() {

                }

                @Override
                public void finishRefreshDropdown() {

                }

                @Override
                public void showLoading() {
                    showLoadingTip("");
                }

                @Override
                public void showSuccess() {
                    hideLoadingTip();
                }
            });
        }
        // Insertion order fixes the page indexes used everywhere else: 0 featured, 1 concern, 2
        // short clips, matching the tab titles added below.
        adapterFragment.addFragment(fgMessageSelected, "广场精选");

        // 我的关注
        if (fgMessageConcern ==null) fgMessageConcern = new SquareConcernFgV2();
        {
            fgMessageConcern.setOnEventListener(new SquareConcernFgV2.OnEventListener() {
                @Override
                public void switchToMyConcern() {

                }
                @Override
                public void setSquareIntro(ApiSquareShowEntity entity) {
                }

                @Override
                public void showMyConcernRedDot() {
                    // 显示新消息的红点
                    // 我的关注的红点消息
                    showTabRedDotMyConcern();
                    showBottomSquareRedDot();
                }

                @Override
                public void clearMyConcernRedDot() {
                    // Clearing the concern dot is handled by showing the concern avatars in the
                    // featured feed.
                    showMyConcern();
                }

                @Override
                public int getTabIndex() {
                    int index = 0;
                    if(tabSegment!=null) index = tabSegment.getSelectedIndex();
                    return index;
                }

                @Override
                public void finishRefreshDropdown() {

                }

                @Override
                public void showLoading() {
                    showLoadingTip("");
                }

                @Override
                public void showSuccess() {
                    hideLoadingTip();
                }
            });
        }
        adapterFragment.addFragment(fgMessageConcern, "我的关注");

        //精彩片段
        if(fgMessageSmallVideo==null) {
            fgMessageSmallVideo = new SquareSmallVideoFg();
        }
        adapterFragment.addFragment(fgMessageSmallVideo, "精彩片段");

        // With three pages and a limit of 1, the middle page keeps both neighbours alive, while
        // page 0 and page 2 each keep only page 1.
        squareContentViewPager.setOffscreenPageLimit(1);
        squareContentViewPager.setAdapter(adapterFragment);
        squareContentViewPager.setCurrentItem(0,false);

        // Page 0 refreshes the avatar in the featured feed; page 1 marks the concern feed as read
        // and switches its user data; the index is then stored for repeat-tap detection.
        squareContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG,"onPageSelected(position=)" + position);
                if (position==0 && fgMessageSelected!=null)
                    fgMessageSelected.refreshMyAvatar();


                if (position==1 && fgMessageConcern !=null){
                    // 设置红色隐藏
                    fgMessageConcern.setHasRead();
                    fgMessageConcern.switchUserData();
                }

                mCurrentIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A null typeface keeps the default font, and only the selected tab is drawn bold.
        tabSegment.setTypefaceProvider(new TabSegment.TypefaceProvider(){

            @Override
            public Typeface getTypeface() {
                return null;
            }

            @Override
            public boolean isNormalTabBold() {
                return false;
            }

            @Override
            public boolean isSelectedTabBold() {
                return true;
            }
        });
        tabSegment.setDefaultNormalColor(getResources().getColor(com.jalromex.module_base.R.color.text_color77)); // 普通状态下的文字颜色
        tabSegment.setDefaultSelectedColor(getResources().getColor(com.jalromex.module_base.R.color.colorAccent));
        tabSegment.setmIndicatorWidth(40);
        tabSegment.addTab(new TabSegment.Tab("广场精选"));
        tabSegment.addTab(new TabSegment.Tab("我的关注"));
        tabSegment.addTab(new TabSegment.Tab("精彩片段"));

        // The 20 dp value is used only as left padding of the tab strip.
        int defaultPadding = DensityUtils.dp2px(mContext,20);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(0);
        tabSegment.setItemSpaceInScrollMode(SizeUtils.dp2px(30));
        tabSegment.setupWithViewPager(squareContentViewPager,false,true);
        tabSegment.setPadding(defaultPadding,0,0,0);

        // Each click is logged for analytics: index 0 under the recommendation event, any other
        // index (including 2) under the myfollow event, titled "刷新页面" on a repeat tap and "单次点击"
        // otherwise; for example with mCurrentIndex 1, tapping 1 logs a refresh and calls
        // refreshDropDown(1), while tapping 2 logs a single click with no refresh.
        tabSegment.setOnTabClickListener(new TabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                Log.i(TAG,"onTabClick(index=)" + index);
                // 点击tab刷新

                Map<String,Object> map = new HashMap<>();
                if (index==0){
                    // 首页推荐
                    if (index==mCurrentIndex) map.put("title","刷新页面");
                    else map.put("title","单次点击");
                    YixiUmengUtils.onEventObject(mContext,"v_5_2_4_event_guangchang_recommendation",map);
                }
                else {
                    // 我的关注
                    if (index==mCurrentIndex) map.put("title","刷新页面");
                    else map.put("title","单次点击");
                    YixiUmengUtils.onEventObject(mContext,"v_5_2_4_event_guangchang_myfollow",map);
                }

                if (mCurrentIndex==index) {
                    refreshDropDown(index);
                }

                mCurrentIndex = index;


            }
        });

    }

    /**
     * No-op until initTab has created the tab strip; otherwise reloads whichever tab is selected.
     */
    public void resetDataForced(){
        // 重置刷新
        if (tabSegment==null) return;
        refreshDropDown(tabSegment.getSelectedIndex());
    }

    /**
     * After 400 ms, index 0 reloads the featured feed with its current comment_order_type so the
     * user's sort order is kept, index 1 reloads the concern feed from page 1, and index 2 does
     * nothing.
     */
    private void refreshDropDown(int index){
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (index==0){
                    // 广场精选
                    if (fgMessageSelected !=null) {
                        int type = fgMessageSelected.comment_order_type;
                        fgMessageSelected.refreshData(type,true);
                    }
                }
                else if (index==1){
                    // 我的关注
                    if (fgMessageConcern!=null)fgMessageConcern.refreshData(1,true);
                }
            }
        },400);
    }

    private boolean hasNewMessage = false;
    /**
     * Only stores the flag; showNotifyMessageTips reads it to decide whether the popup appears.
     */
    public void setRedDot(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public void showMyConcern(){
        if (fgMessageSelected!=null) {
            fgMessageSelected.showMyConcernAvatar();
        }
    }

    /**
     * Tab 1's dot follows C.hasRedPointMyConcern, shown with a count of 0 or hidden.
     */
    public void showTabRedDotMyConcern(){
        // 显示TAB栏的小红点
        if (tabSegment==null) return;
        if (C.hasRedPointMyConcern())
            tabSegment.showSignCountView(mContext,1,0);
        else
            tabSegment.hideSignCountView(1);
    }
    /**
     * Same as the concern dot but for tab 0 and C.hasRedPointSquareMessage.
     */
    public void showTabRedDotSquareMessage(){
        if (tabSegment==null) return;
        if (C.hasRedPointSquareMessage())
            tabSegment.showSignCountView(mContext,0,0);
        else
            tabSegment.hideSignCountView(0);
    }

    /**
     * Without red-point data the method returns early, leaving the host's bottom dot as it was.
     */
    public void showBottomSquareRedDot(){
        // 显示 最底部tab栏的小红点
        if (C.apiRedPointEntity==null) return;
        boolean hasMyConcernRedPoint = C.hasRedPointMyConcern();
        boolean hasSquareMessageRedPoint = C.hasRedPointSquareMessage();
        if (mListener !=null) {
            mListener.showRedDot(hasMyConcernRedPoint || hasSquareMessageRedPoint);
        }
    }

    /**
     * Counts calls made while red-point data exists; the first such call returns early, so the
     * popup can appear only from the second call on.
     */
    private int showNotifyMessageTips = 0;
    public void showNotifyMessageTips(){
        if (C.apiRedPointEntity==null)return;
        showNotifyMessageTips++;
        if (showNotifyMessageTips==1) return;

        // Square content takes priority for the text; when both points are 0 the title keeps
        // whatever text it had before.
        int square_point = C.apiRedPointEntity.getShow_square_point();
        int follow_point = C.apiRedPointEntity.getShow_follow_point();
        if (hasNewMessage && easyPopup!=null) {
            TextView tvTitle = (TextView) easyPopup.getView(R.id.tvTitle);
            if (tvTitle!=null) {
                if (square_point>0){
                    tvTitle.setText("广场有新内容，点击查看");
                }
                else if (follow_point>0){
                    tvTitle.setText("我的关注有新内容，点击查看");
                }
            }
            // The popup is centered horizontally 210 dp from the top of flMain and dismissed after
            // 2 s by the delayed runnable below.
            easyPopup.showAtLocation(flMain, Gravity.CENTER_HORIZONTAL | Gravity.TOP,0, SizeUtils.dp2px(210));

            // 2秒后消失
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    easyPopup.dismiss();
                }
            }, 2000);

            showMyConcern();
        }
    }

    public void refreshTabDot() {
        showTabRedDotMyConcern();
        showTabRedDotSquareMessage();
    }

    public void refreshMyAvatar() {
        if (fgMessageSelected!=null) {
            fgMessageSelected.refreshMyAvatar();
        }
    }

    int showLoading = 0;
    YixiMiniLoadingDialogLoader miniLoadingDialogLoader;
    /**
     * The counter is raised only when the context is still valid, so a failed show never needs a
     * matching hide.
     */
    private void showLoadingTip(String tip){
        if (SystemUtil.isContextExisted(mContext)) {
            showLoading++;
            miniLoadingDialogLoader.updateMessage(tip);
            miniLoadingDialogLoader.showLoading();
        }
        else {
            Log.e("yixiAndroid:","context无效（showLoadingTip");
        }
    }
    private void hideLoadingTip(){
        if (SystemUtil.isContextExisted(mContext)) {
            showLoading--;
            // The dialog closes only when every counted show has been matched: two shows and one
            // hide keep it open, a second hide closes it.
            if (showLoading<=0) {
                miniLoadingDialogLoader.dismissLoading();
            }
        }
        else {
            Log.e("yixiAndroid:","context无效（hideLoadingTip");
        }
    }

    /**
     * Selects tab 0 and reloads the featured feed from page 1; no-op before the tab strip exists.
     */
    public void switchToSelected(){
        if (tabSegment==null) return;
        if (fgMessageConcern==null) return;
        tabSegment.selectTab(0);
        fgMessageSelected.refreshData(1,true);
    }
    /**
     * Selects tab 1 and reloads the concern feed from page 1; no-op before the tab strip or the
     * concern feed exists.
     */
    public void switchToMyconcern(){
        if (tabSegment==null) return;
        if (fgMessageConcern==null) return;
        tabSegment.selectTab(1);
        fgMessageConcern.refreshData(1,true);
    }

    /**
     * When tab 2 is not yet selected, selects it and calls itself again after 500 ms, repeating
     * until the strip reports index 2; then the clip feed refreshes and one count of the loading
     * dialog is released, e.g. from tab 0: select 2, wait 500 ms, see 2, refresh.
     */
    public void switchToSmallVideo(){
        if (tabSegment==null) return;
        if (fgMessageSmallVideo==null) return;

        if (tabSegment.getSelectedIndex()!=2) {
            tabSegment.selectTab(2);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    switchToSmallVideo();
                }
            },500);
        }
        else {
            fgMessageSmallVideo.refreshData(true);
            hideLoadingTip();
        }
    }
    public void switchUserData(){
    }
}
