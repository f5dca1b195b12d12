/*
 * Drives the member screen: it fetches the paid-member data and the card images, listens for bus
 * messages that trigger reloads, and applies a bundled serif font to the two tab labels. Pager
 * data builds up in infos: getPayMember appends a BasicItem, then chains into getBookInfo, which
 * appends the text content for non-members or holds it aside for members, and then rebuilds the
 * pager. Membership, read through isMemberInfo from the cached member info, picks one of two
 * layouts: adjustView collapses to a single pinned page and flattens the app bar, while
 * showHiddenView restores the two-page layout, the saved layout params and the shadow.
 */
package com.gartario.yixi.module.main.presenter;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.Rep;
import com.gartario.yixi.model.entity.bus.RxBusMessage;
import com.gartario.yixi.model.entity.common.BasicItem;
import com.gartario.yixi.model.entity.common.CommonRecord;
import com.gartario.yixi.model.entity.member.WanXiangCardImgBean;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.model.entity.member.WanxiangItemSBean;
import com.gartario.yixi.model.entity.mine.MemberInfoBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.main.adapter.MemberPagerAdapter;
import com.gartario.yixi.module.main.contract.MemberContract;
import com.gartario.yixi.module.main.ui.MainActivity;
import com.gartario.yixi.utils.ImageUtil;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.utils.SystemUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemberPresenter extends RxPresenter<MemberContract.MVPView>
        implements MemberContract.MVPPresenter {

    private DataManager mDataManager;
    /**
     * Data for the pager adapter: a BasicItem from getPayMember at index 0, then possibly the text
     * content string. Bus reloads replace it with a new empty list.
     */
    private List<Object> infos;
    private MemberPagerAdapter memberPagerAdapter;
    private ViewPager vp;
    /**
     * Cached card image response; once set, getMemberCard stops calling the network.
     */
    private WanXiangCardImgBean mwanXiangCardImgBean;
    /**
     * Type passed to getWanxiangs; nothing in this class changes it from 1.
     */
    private int mType = 1;
    /**
     * True while the two-page layout is shown; it guards adjustView and showHiddenView so each
     * applies its changes only on a change of state.
     */
    private boolean isShow = true;
    /**
     * Original layout params of the all-tab view, captured once by adjustView so showHiddenView
     * can put them back.
     */
    private ViewGroup.LayoutParams lParams;
    /**
     * Outline provider and elevation of the app bar, saved before adjustView clears them so
     * showHiddenView can restore the shadow.
     */
    private ViewOutlineProvider mviewOutlineProvider;
    private Float melevation;
    private int width;
    /**
     * Flipped on every onConfigurationChanged call instead of being read from the new
     * configuration; it starts false, so the first call takes the landscape branch.
     */
    private boolean isLandscape;
    private int height;
    /**
     * Content text held back for members, so showHiddenView can append it as a second page later.
     */
    private String mContentInfo;

    @Inject
    public MemberPresenter(DataManager dataManager) {
        super();
        mDataManager = dataManager;
        infos = new ArrayList<>();
    }

    @Override
    public void init() {
        // getPayMember starts the chain that ends in initVp, while getMemberCard runs alongside it
        // and may call adjustView before the adapter exists, in which case the adapter toggle is
        // skipped.
        getPayMember();
        getMemberCard();
        registerRxBus();
        replaceFont();
    }

    private void replaceFont() {
        // The font is loaded from the app assets through the fragment's activity, so the fragment
        // must be attached when init runs.
        Typeface fontFace = Typeface.createFromAsset(mView.getFrag().getActivity().getAssets(),
                "fonts/SourceHanSerifCN-Bold.ttf");
        mView.getTvAll().setTypeface(fontFace);
        mView.getTvAll().setIncludeFontPadding(false);

        mView.getTvRelated().setTypeface(fontFace);
        mView.getTvRelated().setIncludeFontPadding(false);

    }

    @Override
    public void getMemberCard() {
        if (mwanXiangCardImgBean == null) {
            addSubscribe(mDataManager.getWanXiangCardImgs()
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<WanXiangCardImgBean>(mView) {
                        @Override
                        public void onNext(WanXiangCardImgBean wanXiangCardImgBean) {
                            mwanXiangCardImgBean = wanXiangCardImgBean;
                            // A non-member gets the plain front image and the two-page layout; a
                            // member gets the join front image and the single-page layout. While
                            // member info is not cached, isMemberInfo answers false, so the
                            // non-member image shows until the fetched info triggers another
                            // getMemberCard.
                            if (!isMemberInfo()) {
                                String back_img = wanXiangCardImgBean.getImgs().getFront_img();
                                ImageUtil.showImg(mView.getFrag(), mView.getViewCardImg(), back_img);
                                showHiddenView();
                            } else {
                                String back_img = wanXiangCardImgBean.getImgs().getJoin_front_img();
                                ImageUtil.showImg(mView.getFrag(), mView.getViewCardImg(), back_img);
                                adjustView();
                            }
                            // The back image is set only on the fetch path; the cached path leaves
                            // the one already shown.
                            String back_img = wanXiangCardImgBean.getImgs().getBack_img();
                            ImageUtil.showImg(mView.getFrag(), mView.getViewCardImgBack(), back_img);
                        }
                    })
            );
        } else {//有缓存时
            if (!isMemberInfo()) {
                String back_img = mwanXiangCardImgBean.getImgs().getFront_img();
                ImageUtil.showImg(mView.getFrag(), mView.getViewCardImg(), back_img);
                showHiddenView();
            } else {
                String back_img = mwanXiangCardImgBean.getImgs().getJoin_front_img();
                ImageUtil.showImg(mView.getFrag(), mView.getViewCardImg(), back_img);
                adjustView();
            }
        }

    }

    @Override
    public void onLoadData() {

    }


    @Override
    public void getBookInfo() {
        // Requests the common record stored under a fixed key; its content becomes the text page.
        addSubscribe(mDataManager.getCommonRecord("\u4e07\u8c61\u7b14\u8bb0\u672c")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<CommonRecord>(mView) {
                    @Override
                    public void onNext(CommonRecord commonRecord) {
                        String info = commonRecord.getContent();
                        // For a non-member the text is appended after the BasicItem, so it becomes
                        // page 1; for a member it is only stored, leaving the pager with one page
                        // until showHiddenView adds it.
                        if (!isMemberInfo()) {
                            infos.add(info);
                        } else {
                            mContentInfo = info;
                        }
                        // initVp builds a new adapter on every call, so the pager reflects infos
                        // as it is at this moment.
                        initVp();
                    }
                }));
    }

    private void initVp() {
        vp = mView.getVp();
        memberPagerAdapter = new MemberPagerAdapter(infos, mView);
        vp.setAdapter(memberPagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the all tab: it turns black and the related tab grey; any other
                // position reverses the colours.
                if (position == 0) {
                    mView.getTvAll().setTextColor(mView.getFrag().getResources()
                            .getColor(R.color.cr_000000));
                    mView.getTvRelated().setTextColor(mView.getFrag().getResources().getColor(R.color.cr_999999));

                } else {
                    mView.getTvRelated().setTextColor(mView.getFrag().getResources()
                            .getColor(R.color.cr_000000));
                    mView.getTvAll().setTextColor(mView.getFrag().getResources().getColor(R.color.cr_999999));

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void getPayMember() {
        // zip waits for both requests and pairs their results; if either fails, the subscriber's
        // onError runs and getBookInfo never starts.
        addSubscribe(Flowable.zip(mDataManager.getWanxiangs(mType),
                mDataManager.getBasicWanxiang(1),
                new BiFunction<Rep<WanxiangItemSBean>, Rep<WanxiangBasicBean>, WanxiangItemSBean>() {
                    @Override
                    public WanxiangItemSBean apply(Rep<WanxiangItemSBean> bean, Rep<WanxiangBasicBean> bean1) {
                        BasicItem item = new BasicItem();
                        item.setBasicBean(bean1.getData());
                        item.setmItems(bean.getData());
                        // The BasicItem is appended inside the zip function, before onNext runs on
                        // the subscriber's scheduler.
                        infos.add(item);
                        return bean.getData();
                    }
                }).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<WanxiangItemSBean>(mView) {
                    @Override
                    public void onNext(WanxiangItemSBean data) {
                        // Sets the returned item list on every BasicItem in infos, including any
                        // left from earlier calls when infos was not reset.
                        for (Object i : infos
                        ) {
                            if (i instanceof BasicItem) {
                                ((BasicItem) i).setmItems(data);
                            }
                        }
                        // The text page is requested only after the BasicItem is in place, which
                        // keeps the BasicItem at index 0.
                        getBookInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }


    @Override
    public void registerRxBus() {
        addRxBusSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage bus) {
                switch (bus.getRxBizCode()) {
                    // Both codes reset infos before reloading so pages do not pile up; 1040 also
                    // re-runs getMemberCard, which re-checks membership and switches layout,
                    // reusing the cached images when present.
                    case 1043:
                        infos = new ArrayList<>();
                        getPayMember();
                        break;
                    case 1040:
                        infos = new ArrayList<>();
                        getPayMember();
                        getMemberCard();
                        break;
                }
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait branch: the video view takes the screen width at 16:9, e.g. a width of 1080
        // gives 1080 * 9 / 16 = 607 with integer division; the player's hideHideTopBar gets true.
        if (isLandscape) {
            isLandscape = false;
            if (memberPagerAdapter != null && memberPagerAdapter.getTopAdapter() != null && memberPagerAdapter.getTopAdapter().getPlayer() != null) {
                memberPagerAdapter.getTopAdapter().getPlayer().hideHideTopBar(true);
            }
            width = SystemUtil.getScreenWidth(mView.getFrag().getActivity().getBaseContext());
            //设置fragment中视频页的宽高
            ViewGroup.LayoutParams ps = mView.getFrag().getView()
                    .findViewById(R.id.viewVideo).getLayoutParams();
            ps.width = width;
            ps.height = (width * 9) / 16;
            mView.getFrag().getView().findViewById(R.id.viewVideo).setLayoutParams(ps);
            MainActivity activity = (MainActivity) mView.getFrag().getView().getContext();

        } else {
            // Landscape branch: the video view fills the whole screen, and hideHideTopBar gets
            // false after the resize.
            isLandscape = true;
            width = SystemUtil.getScreenWidth(mView.getFrag().getActivity().getBaseContext());
            height = SystemUtil.getScreenHeight(mView.getFrag().getActivity().getBaseContext());
            ViewGroup.LayoutParams ps = mView.getFrag().getView()
                    .findViewById(R.id.viewVideo).getLayoutParams();
            ps.width = width;
            ps.height = height;
            mView.getFrag().getView().findViewById(R.id.viewVideo).setLayoutParams(ps);

            if (memberPagerAdapter != null && memberPagerAdapter.getTopAdapter() != null && memberPagerAdapter.getTopAdapter().getPlayer() != null) {
                memberPagerAdapter.getTopAdapter().getPlayer().hideHideTopBar(false);
            }

        }
        // The player receives the new configuration only after the view sizes above are set.
        if (memberPagerAdapter != null && memberPagerAdapter.getTopAdapter() != null && memberPagerAdapter.getTopAdapter().getPlayer() != null) {
            memberPagerAdapter.getTopAdapter().getPlayer().onConfigurationChanged(newConfig);

        }
    }

    @Override
    public void setVpCurrent(int i) {
        // Ignored until initVp has stored the pager.
        if (vp != null) {
            vp.setCurrentItem(i);
        }
    }

    /**
     * 判断是否是会员
     */
    public boolean isMemberInfo() {
        // Only a status of 1 counts as a member; every other status gives false.
        MemberInfoBean memberInfoBean = mDataManager.getSaveMemberInfo();
        // With no cached info this starts a fetch and answers false at once; the fetched info is
        // saved and getMemberCard re-run, which then reads the cache and may switch layouts.
        if (memberInfoBean == null) {
            addSubscribe(mDataManager.getMemberInfo()
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<MemberInfoBean>(mView) {
                        @Override
                        public void onNext(MemberInfoBean memberInfoBeanBean) {
                            mDataManager.saveMemberInfo(memberInfoBeanBean);
                            getMemberCard();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }
                    }));
            return false;
        }
        if (memberInfoBean.getStatus() == 1) {
            return true;
        } else {
            return false;
        }

    }

    public void adjustView() {
        if (isShow) {
            isShow = false;
            mView.getRelatedView().setVisibility(View.GONE);
            // The all label grows to the 22 dimension in single-page mode; showHiddenView sets it
            // back to the 18 dimension.
            int sizeAll = (int) mView.getFrag().getResources().getDimensionPixelSize(R.dimen.sp_22);
            mView.getTvAll().setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeAll);
            if (lParams == null) {
                lParams = mView.getAllView().getLayoutParams();
            }
            // The all view wraps its content with a 30dp left margin in place of its original
            // params.
            LinearLayout.LayoutParams params_all = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params_all.setMargins(SystemUtil.dp2px(30), 0, 0, 0);
            mView.getAllView().setLayoutParams(params_all);
            AppBarLayout.LayoutParams toolLp = (AppBarLayout.LayoutParams) mView.getToolbarLayout().getLayoutParams();
            // With the scroll flag alone the toolbar scrolls fully off; showHiddenView adds
            // exit-until-collapsed again.
            toolLp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            CollapsingToolbarLayout.LayoutParams lpShrink = (CollapsingToolbarLayout.LayoutParams) mView.getLLshrink().getLayoutParams();
            lpShrink.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
            // Re-lays out the shrink view so the pinned collapse mode takes effect.
            mView.getLLshrink().requestLayout();
            mView.getAppBar().setBackground(null);
            if (memberPagerAdapter != null) {
                memberPagerAdapter.toggleTopAdapter();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewOutlineProvider m = mView.getAppBar().getOutlineProvider();
                Float s = mView.getAppBar().getElevation();
                // A null provider or a zero elevation is not saved, so an already-flattened bar
                // never overwrites the values that showHiddenView will restore.
                if (m != null) {
                    mviewOutlineProvider = m;
                }
                if (s != null && s != 0) {
                    melevation = s;
                }
                mView.getAppBar().setOutlineProvider(null);
                mView.getAppBar().setElevation(0);
            }
            try {
                // Drops the second page view from the pager, leaving only the first page visible.
                mView.getVp().removeViewAt(1);
            } catch (Exception e) {

            }


        }
    }

    public void showHiddenView() {
        if (!isShow) {
            isShow = true;
            mView.getRelatedView().setVisibility(View.VISIBLE);
            int pixelSize = (int) mView.getFrag().getResources().getDimensionPixelSize(R.dimen.sp_18);
            mView.getTvAll().setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize);
            if (lParams != null) {
                // Restores the params captured the first time adjustView ran.
                mView.getAllView().setLayoutParams(lParams);
            }
            AppBarLayout.LayoutParams toolLp = (AppBarLayout.LayoutParams) mView.getToolbarLayout().getLayoutParams();
            // Scroll plus exit-until-collapsed lets the toolbar collapse to its minimum height
            // instead of leaving entirely.
            toolLp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            CollapsingToolbarLayout.LayoutParams lpShrink = (CollapsingToolbarLayout.LayoutParams) mView.getLLshrink().getLayoutParams();
            lpShrink.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
            if (memberPagerAdapter != null) {
                memberPagerAdapter.toggleTopAdapter();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mviewOutlineProvider != null) {
                    mView.getAppBar().setOutlineProvider(mviewOutlineProvider);
                }
                if (melevation != null) {
                    mView.getAppBar().setElevation(melevation);
                }
            }
            // A size of 1 means only the BasicItem is present, as on the member path where the
            // text was held back; appending it brings back the second page before the pager is
            // rebuilt.
            if (infos.size() == 1) {
                infos.add(mContentInfo);
            }
            initVp();
        }
    }

}
