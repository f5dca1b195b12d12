/*
 * Pager adapter whose first page is a sectioned list and whose other pages are web views showing
 * HTML strings. Page 0 must hold a BasicItem whose basic bean and item set feed initRecyclerView.
 * That method builds an optional header, a speaker list and a footer into one DelegateAdapter. The
 * recyclerView, webView, topAdapter and delegateAdapter fields refer to the latest page built, so
 * toggleTopAdapter and getAdapters act on that page.
 */
package com.gartario.yixi.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.common.BasicItem;
import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.model.entity.member.WanxiangItemBean;
import com.gartario.yixi.model.entity.member.WanxiangItemSBean;
import com.gartario.yixi.module.base.BasePageFooterAdapter;
import com.gartario.yixi.module.main.contract.MemberContract;
import com.gartario.yixi.module.member.ui.NewMemberDetailAct;
import com.gartario.yixi.utils.MyWebViewClient;
import com.gartario.yixi.utils.ToastUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

public class MemberPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Object> mData;
    private MemberContract.MVPView mView;
    private MemeberTopAdapter topAdapter;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    private CustomRecyclerView recyclerView;
    /**
     * Reassigned for each web page built, so it always refers to the latest one.
     */
    private WebView webView;
    private WanxiangBasicBean basicBean;
    private WanxiangItemSBean mItems;
    private SpeakerAdapter speakerAdapter;

    public MemberPagerAdapter(List<Object> data, MemberContract.MVPView mView) {
        this.mContext = mView.getFrag().getContext();
        this.mData = data;
        this.mView = mView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its root view, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object data = mData.get(position);
        View view = null;
        // Position 0 is cast to BasicItem and other positions to String, so mData must keep that
        // layout or the casts fail.
        if (position == 0) {
            view = View.inflate(mContext, R.layout.view_vp_member_wanxiang, null);
            recyclerView = view.findViewById(R.id.rvData);
            BasicItem bean = (BasicItem) data;
            basicBean = bean.getBasicBean();
            mItems = bean.getmItems();
            initRecyclerView();
            container.addView(view);
        } else {
            view = View.inflate(mContext, R.layout.view_vp_member_webview, null);
            webView = (WebView) view.findViewById(R.id.article);
            initWebView((String) data);
            container.addView(view);
        }
        return view;
    }

    private void initWebView(String data) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Text is scaled to 260 percent of normal size.
        webView.getSettings().setTextZoom(260);
        webView.getSettings().setFixedFontFamily("");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        MyWebViewClient.getWebContent(webView, data);
    }

    private void initRecyclerView() {
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);

        recyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.getRecyclerView().setRecycledViewPool(viewPool);
        // Only view type 0 is capped at 10 recycled views; other types use the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 10);


        delegateAdapter = new DelegateAdapter(linearLayoutManager);

        adapters = new LinkedList<>();

        // 设置头部
        if (!mView.isMemberInfo()) {
            topAdapter = new MemeberTopAdapter(mView.getFrag(), basicBean);
            adapters.add(topAdapter);
        }

        List<WanxiangItemBean> totalList = mItems.getWanxiangs();

        // Expected items are tagged type 1 and appended to the full list unless an equal item is
        // already there, since contains uses equals.
        List<WanxiangItemBean> wanxiangs = mItems.getExpect_wanxiangs();
        for (int j = 0; j < wanxiangs.size(); j++) {
            WanxiangItemBean wanxiangItemBean = wanxiangs.get(j);
            wanxiangItemBean.setWanxiangType(1);
            if (!totalList.contains(wanxiangItemBean)) {
                totalList.add(wanxiangItemBean);
            }
        }

        speakerAdapter = new SpeakerAdapter(mView.getFrag(), totalList, new ActionValueListener() {
            @Override
            public void action(int id) {
                // A click first stops the header's player, if a header and a player exist.
                if (topAdapter != null && topAdapter.getPlayer() != null) {
                    topAdapter.getPlayer().stopPlay();
                }
                WanxiangItemBean data = totalList.get(id);
                //1期望
                if (Integer.valueOf(data.getWanxiangType()) == 0) {
                    toDetail(data.getId());
                } else {
                    ToastUtil.showShort(mContext, R.string.the_new);
                    return;
                }
            }
        });

        adapters.add(speakerAdapter);

        // Section order follows this list: header, speakers, then footer.
        adapters.add(new BasePageFooterAdapter(mContext));
        // 设置数据
        delegateAdapter.setAdapters(adapters);

        recyclerView.getRecyclerView().setAdapter(delegateAdapter);
        // Pull-to-refresh is turned off for this list.
        recyclerView.setRefreshEnable(false);
    }

    public MemeberTopAdapter getTopAdapter() {
        return topAdapter;
    }

    public void toggleTopAdapter() {
        // Runs only after page 0 has been built with a header. initRecyclerView adds a new header
        // unless isMemberInfo() now returns true, so the header stays removed only in that case.
        if (topAdapter != null && delegateAdapter != null) {
            topAdapter = null;
            initRecyclerView();
        }
    }

    private void toDetail(String data) {
        Intent intent = new Intent(mView.getFrag().getActivity(), NewMemberDetailAct.class);
        // The detail screen receives the item id under the extra_id key.
        intent.putExtra("extra_id", data);
        mView.getFrag().getActivity().startActivity(intent);
    }

    public List<DelegateAdapter.Adapter> getAdapters() {
        return adapters;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view, but the recyclerView and webView fields keep referring to it.
        container.removeView((View) object);
    }
}
