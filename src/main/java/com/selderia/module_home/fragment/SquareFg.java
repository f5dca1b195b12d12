/*
 * Hosts the square screen: a scrolling header with an intro and two sort buttons, a compact
 * toolbar holding copies of those buttons, and a ViewPager whose only page is a SquareMessageFg.
 * Scroll callbacks from SquareStickyNaviLayout drive initTitleBar, which swaps header and toolbar,
 * resizes the pager and runs a hold timer. Once a pull-down has been held for 800 ms, that timer
 * starts a refresh. The refresh overlay stays up until SquareMessageFg calls
 * finishRefreshDropdown. Sort and post actions go through fgMessage, and the selected sort style
 * is repainted only after fgMessage reports that a refresh was accepted.
 */
package com.selderia.module_home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xutil.common.StringUtils;
import com.selderia.module_home.R;
import com.selderia.module_home.activity.SquareAddAc;
import com.selderia.module_home.bean.SearchSquareItemEntity;
import com.selderia.module_home.utils.YixiUmengUtils;
import com.selderia.module_home.widget.SquareStickyNaviLayout;
import com.jalromex.module_base.base_api.res_data.ApiSquareShowEntity;
import com.jalromex.module_base.base_fg.BaseFg;
import com.jalromex.module_base.base_util.RouterUtil;
import com.jalromex.module_base.base_util.SizeUtils;
import com.jalromex.module_base.base_util.ThreadUtils;
import com.jalromex.module_base.constant.C;

public class SquareFg extends BaseFg {
    private static String TAG = "yixiAndroid:SquareFg:";

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_square;
    }

    @BindView(5757)
    SquareStickyNaviLayout homeSticky;//首页滚动控件

    @BindView(6635)
    ConstraintLayout top_view;
    /**
     * Height in pixels of the fixed header, subtracted from the screen height to size the pager;
     * initTitleBar overwrites this start value on every call, with 251 dp on pads and 218 dp
     * otherwise.
     */
    private int topViewHeight = 154;

    @BindView(6068)
    LinearLayoutCompat llFrameTop;

    @BindView(6530)
    ViewPager squareContentViewPager;

    @BindView(5572)
    ConstraintLayout clFrameQuote;

    @BindView(5574)
    ConstraintLayout clFrameTab;

    @BindView(5833)
    ImageView ivEditMain;

    @BindView(6946)
    TextView tvSquareIntro;//广场介绍

    @BindView(6701)
    TextView tvBtnTypeDefault;

    @BindView(6703)
    TextView tvBtnTypeNew;

    //////////////////toolbar///////
    @BindView(6627)
    LinearLayoutCompat toolbar;//新的toolbar

    @BindView(6702)
    TextView tvBtnTypeDefaultToolbar;//toolbar中的按钮状态

    @BindView(6704)
    TextView tvBtnTypeNewToolbar;

    @BindView(5834)
    ImageView ivEditToolbar;//toolbar中的添加按钮

    /**
     * The only pager page, created in initTab; every data action in this class goes through it and
     * is skipped while it is still null.
     */
    private SquareMessageFg fgMessage;

    ///////////////下拉刷新///////////////////
    @BindView(6630)
    LinearLayout topLayout;//下拉刷新悬浮框

    /**
     * Shown and hidden only together with topLayout, so content below can't be touched while a
     * pull-down refresh is running.
     */
    @BindView(7185)
    View viewTopFrame;//下拉区域覆盖透明框,拦截所有的触摸事件

    @Override
    protected void initViews() {
        super.initViews();

        mContext = getContext();

        // Every scroll change reaches initTitleBar, and stops and flings feed the settle check
        // below; these callbacks are what move the hold timer and the pull-down state.
        homeSticky.setOnScrollChangeListener(new SquareStickyNaviLayout.OnScrollChangeListener() {
            @Override
            public void onScroll(float ratio, int nDropDown) {

                initTitleBar(ratio, nDropDown);
            }

            @Override
            public void onStopScroll() {//滑动停止

                // While the refresh overlay is showing, a stop is ignored so the settling pull
                // doesn't schedule another check.
                if (topLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                Log.i(TAG, "onStopScroll ---- nDropDown=" + nDropDown);

                // A stop that follows a fling only clears the flag set in onFling, so a fling
                // never begins a refresh hold.
                if (isFling) {

                    isFling = false;
                    return;
                }

                // This reads the field written by initTitleBar; zero or positive means the header
                // isn't pulled down, so there is nothing to settle.
                if (nDropDown >= 0) {
                    return;
                }

                lastStopMove = nDropDown;

                //延时300ms后，检查下拉位置是否未变（也就是停止下拉）
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (lastStopMove != nDropDown) {
                            return;
                        }

                        if (topLayout.getVisibility() == View.VISIBLE) {
                            return;
                        }

                        homeSticky.scrollTo(0, 0);

                        startCountTimer();

                    }
                }, 300);
            }

            @Override
            public void onFling() {
                isFling = true;
            }
        });

        initUI();

        initTab();

        // Ratio 0 forces the expanded header and sizes the pager for no pull before the first
        // scroll; initTab has already created fgMessage by this point.
        initTitleBar(0,0);
    }

    private void initUI() {

        ivEditToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAdd();
            }
        });

        ivEditMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAdd();
            }
        });

        // Returning true consumes every event that reaches the overlay, so nothing under it reacts
        // while it is visible.
        viewTopFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i(TAG,event.toString());

                return true;
            }
        });

    }

    /**
     * Reports the write event first, then sends logged-out users to login instead of the editor;
     * request code 42001 links the editor's result to onActivityResult.
     */
    private void startAdd() {

        YixiUmengUtils.onEvent(getActivity(), "v_5_2_2_event_guangchang_write");

        if (C.isLogin() == false) {

            RouterUtil.launchOnePhoneLogin();

            return;
        }

        Intent intent = new Intent(mContext, SquareAddAc.class);
        startActivityForResult(intent,42001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从添加的界面返回
        if (requestCode == 42001 && resultCode == 1) {

            Bundle bundle = data.getExtras();
            SearchSquareItemEntity entity = (SearchSquareItemEntity) bundle.getSerializable("data");
            //这是我发表的广场的id
            int square_id = bundle.getInt("id");
            Log.i(TAG, "刷新广场：最新发布");
            if (fgMessage != null) {

                fgMessage.refreshMyAddData(entity, square_id);

                refreshDefaultUI();

            }
        }


    }

    /**
     * Runs on every scroll callback. A ratio of 0.98 or more shows the toolbar, anything lower
     * shows the expanded header. On phones the pager height is screen height minus header height
     * plus nDropDown, for example 2000 px minus 218 dp at density 3 (654 px) with nDropDown -100
     * gives 1246 px.
     */
    private void initTitleBar(float ratio, int nDropDown) {
        if (ratio < 0.98) {
            hideToolBar();
        } else {
            showToolBar();
        }


        if (C.isPad) {
            topViewHeight = SizeUtils.dp2px(251);
        } else {
            topViewHeight = SizeUtils.dp2px(218);
        }


        if (C.isPad == false) {
            //设置viewpager的高度
            ViewGroup.LayoutParams params = squareContentViewPager.getLayoutParams();
            params.height = (int) ((long) mContext.getResources().getDisplayMetrics().heightPixels - topViewHeight + nDropDown);
            squareContentViewPager.setLayoutParams(params);

        }

        // Kept for the delayed settle check in onStopScroll and for logging in
        // hideDropdownRefresh.
        this.nDropDown = nDropDown;

        // Above maxMove the timer is reset. At or below it the timer keeps its first start time,
        // so the refresh fires on the first scroll callback that arrives at least 800 ms after the
        // hold began, and the timer is then reset.
        if (nDropDown > SquareStickyNaviLayout.maxMove) {

            stopCountTimer();
            return;
        }

        startCountTimer();

        if (getCountTimer() >= 800) {
            Log.i(TAG, "showDropdownRefresh----");
            showDropdownRefresh();
            stopCountTimer();
        }


    }


    /**
     * Zero means the timer isn't running; otherwise it holds the wall-clock milliseconds of its
     * first start.
     */
    long nStartTimer = 0L;//计时器开始时间
    int nDropDown = 0;//下拉刷新
    /**
     * nDropDown at the last scroll stop, compared 300 ms later to tell a settled pull from one
     * that is still moving.
     */
    int lastStopMove = 0;
    /**
     * Set by onFling and cleared by the next onStopScroll, which it makes return early.
     */
    boolean isFling = false;//快速滑动

    /*
     * 开始计时
     * */
    private void startCountTimer() {

        // Only the first call sets the start, so repeated calls from each scroll callback don't
        // push the 800 ms deadline back.
        if (nStartTimer == 0) {
            nStartTimer = System.currentTimeMillis();
        }
    }

    /*
     * 停止计时
     * */
    private void stopCountTimer() {

        nStartTimer = 0;
    }

    /*
     * 获取计时的时间
     * */
    private long getCountTimer() {

        // Returns 0 while stopped, so initTitleBar's 800 ms check can't pass without a running
        // timer.
        if (nStartTimer == 0) {
            return 0;
        }

        return System.currentTimeMillis() - nStartTimer;
    }

    /**
     * The overlay appears only if fgMessage accepts the refresh; if refreshDataDropdown returns
     * false nothing changes, and the next qualifying hold tries again.
     */
    private void showDropdownRefresh() {

        if (topLayout.getVisibility() == View.VISIBLE) {//显示下拉刷新的时候，就不要显示了

            return;
        }

        if (fgMessage != null) {
            if (fgMessage.refreshDataDropdown() == true) {//下拉刷新

                topLayout.setVisibility(View.VISIBLE);
                viewTopFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reached through fgMessage's finishRefreshDropdown callback; it does nothing unless the
     * overlay is showing, then hides both overlay views, snaps the layout back to the top and
     * resets the timer.
     */
    private void hideDropdownRefresh() {

        if (topLayout.getVisibility() == View.VISIBLE) {

            topLayout.setVisibility(View.INVISIBLE);
            viewTopFrame.setVisibility(View.INVISIBLE);
            Log.i(TAG, "nDropDown=" + nDropDown + " | scrollY=" + homeSticky.getScrollY());
            homeSticky.scrollTo(0, 0);
            stopCountTimer();
        }
    }

    /**
     * The guard keeps the repeated per-scroll calls cheap. Header parts become INVISIBLE rather
     * than GONE, so they keep their space and the scroll layout doesn't shift.
     */
    public void showToolBar() {

        if (toolbar.getVisibility() == View.VISIBLE) {
            return;
        }

        toolbar.setVisibility(View.VISIBLE);

        llFrameTop.setVisibility(View.INVISIBLE);
        ivEditMain.setVisibility(View.INVISIBLE);

        clFrameQuote.setVisibility(View.INVISIBLE);
        clFrameTab.setVisibility(View.INVISIBLE);
    }

    /**
     * The mirror of showToolBar: the toolbar becomes GONE and every header part it covered is made
     * visible again.
     */
    public void hideToolBar() {

        if (toolbar.getVisibility() == View.GONE) {
            return;
        }

        toolbar.setVisibility(View.GONE);

        clFrameQuote.setVisibility(View.VISIBLE);
        clFrameTab.setVisibility(View.VISIBLE);

        llFrameTop.setVisibility(View.VISIBLE);

        ivEditMain.setVisibility(View.VISIBLE);

    }

    /*
     * 初始化子Tab
     * */
    public void initTab() {

        // Header and toolbar each have a default and a newest button. Both buttons of a pair call
        // the same reset method, and each repaint styles all four buttons, so the two rows always
        // show the same selection.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());

        fgMessage = new SquareMessageFg();
        fgMessage.setOnEventListener(new SquareMessageFg.OnEventListener() {
            @Override
            public void setSquareIntro(ApiSquareShowEntity entity) {

                // A blank or whitespace-only intro leaves the current text in place.
                if (entity == null) {
                    return;
                }

                if (StringUtils.isSpace(entity.getSquare_intro()) == false) {
                    tvSquareIntro.setText(entity.getSquare_intro());
                }
            }

            @Override
            public void finishRefreshDropdown() {
                hideDropdownRefresh();
            }
        });
        adapter.addFragment(fgMessage, "留言");

        squareContentViewPager.setOffscreenPageLimit(1);
        squareContentViewPager.setAdapter(adapter);
        squareContentViewPager.setCurrentItem(0, false);

        tvBtnTypeDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDataDefault();
            }
        });

        tvBtnTypeDefaultToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDataDefault();
            }
        });


        tvBtnTypeNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetDataNewest();
            }
        });

        tvBtnTypeNewToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YixiUmengUtils.onEvent(getActivity(), "v_5_2_2_event_guangchang_select_hottest");

                resetDataNewest();
            }
        });


        // The default style is painted at start, before fgMessage has reported any sort order.
        refreshDefaultUI();//默认模式


    }

    /*
     * 按当前排序强制更新数据
     * */
    public void resetDataDefaultForced() {

        if (fgMessage == null) {
            return;
        }

        // Re-runs the current order with the force flag set; order type 1 maps to the default
        // style and any other value maps to the newest style.
        int nIndex = fgMessage.comment_order_type;

        if (fgMessage.refreshData(nIndex, true) == true) {

            if (nIndex == 1) {
                refreshDefaultUI();
            } else {
                refreshNewestUI();
            }
        }

    }


    /**
     * Requests order 1 without force; the buttons are repainted only when refreshData returns
     * true, so a rejected switch keeps the old selection.
     */
    private void resetDataDefault() {

        if (fgMessage == null) {
            return;
        }

        if (fgMessage.refreshData(1, false) == true) {//更新数据，默认切换

            refreshDefaultUI();
        }
    }

    /*
     * 刷新默认样式的界面按钮
     * */
    private void refreshDefaultUI() {

        // Posted through ThreadUtils.runOnUiThread so the repaint runs on the UI thread. Selected
        // buttons get accent text and the selected shape, the others dark text and the plain
        // shape.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                tvBtnTypeDefault.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvBtnTypeDefault.setBackground(mContext.getResources().getDrawable(R.drawable.shape_text_btn_selected));

                tvBtnTypeDefaultToolbar.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvBtnTypeDefaultToolbar.setBackground(mContext.getResources().getDrawable(R.drawable.shape_text_btn_selected));

                tvBtnTypeNew.setTextColor(mContext.getResources().getColor(R.color.text_color33));
                tvBtnTypeNew.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));

                tvBtnTypeNewToolbar.setTextColor(mContext.getResources().getColor(R.color.text_color33));
                tvBtnTypeNewToolbar.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));


            }
        });

    }


    /**
     * Same flow as resetDataDefault, but for order 2 and the newest style.
     */
    private void resetDataNewest() {

        if (fgMessage == null) {
            return;
        }

        if (fgMessage.refreshData(2, false) == true) {//更新数据，切换到最新

            refreshNewestUI();
        }
    }

    private void refreshNewestUI() {

        // The inverse of refreshDefaultUI: the two newest buttons take the selected look and the
        // two default buttons take the plain one.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                tvBtnTypeDefault.setTextColor(mContext.getResources().getColor(R.color.text_color33));
                tvBtnTypeDefault.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));

                tvBtnTypeDefaultToolbar.setTextColor(mContext.getResources().getColor(R.color.text_color33));
                tvBtnTypeDefaultToolbar.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_f5_4));

                tvBtnTypeNew.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvBtnTypeNew.setBackground(mContext.getResources().getDrawable(R.drawable.shape_text_btn_selected));

                tvBtnTypeNewToolbar.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvBtnTypeNewToolbar.setBackground(mContext.getResources().getDrawable(R.drawable.shape_text_btn_selected));

            }
        });
    }
}
