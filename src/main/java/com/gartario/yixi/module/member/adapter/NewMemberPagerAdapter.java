/*
 * A ViewPager adapter with two kinds of page. Page 0 treats its data item as a String and loads it
 * into a WebView. Every later page treats its item as a List of SpeakerVideoBean and shows it in a
 * RecyclerView driven by a DelegateAdapter holding a single WanxiangDirectionAdapter. Tapping an
 * entry whose wanxiang type is 0 asks the MVP view to open that video's detail. Each page is its
 * own view object, so isViewFromObject compares identity and destroyItem removes it from the
 * container.
 */
package com.gartario.yixi.module.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.entity.member.SpeakerVideoBean;
import com.gartario.yixi.module.member.contract.NewMemberDetailContract;
import com.gartario.yixi.utils.MyWebViewClient;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

public class NewMemberPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Object> mData;
    private NewMemberDetailContract.MVPView mView;
    /**
     * These three fields hold only the views of the most recently instantiated page and are
     * overwritten as the pager creates pages.
     */
    private WebView webView;
    private WanxiangDirectionAdapter wanxiangDireciton;
    private RecyclerView recyclerView;

    public NewMemberPagerAdapter(List<Object> data, NewMemberDetailContract.MVPView view) {
        this.mContext = view.getAct().getBaseContext();
        this.mData = data;
        this.mView = view;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Object data = mData.get(position);
        View view;
        // The page kind depends only on position, so mData must hold the String at index 0 and
        // lists at every other index, or the casts fail.
        if (position == 0) {
            view = View.inflate(mContext, R.layout.view_vp_member_new_webview, null);
            webView = view.findViewById(R.id.article);
            MyWebViewClient.setWeb(webView, (String) data, 2);
            container.addView(view);
        } else {
            view = View.inflate(mContext, R.layout.view_vp_member_new_wanxiang, null);
            // Must be assigned before initRecyclerView, which reads this field and not a
            // parameter.
            recyclerView = view.findViewById(R.id.rvData);
            initRecyclerView(data);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void initRecyclerView(Object data) {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The pool keeps up to 10 recycled views of type 0 for this page's list.
        viewPool.setMaxRecycledViews(0, 10);
        DelegateAdapter adapter = new DelegateAdapter(manager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        final List<SpeakerVideoBean> totalList = (List<SpeakerVideoBean>) data;
        wanxiangDireciton = new WanxiangDirectionAdapter(mView.getAct(), totalList, new ActionValueListener() {
            @Override
            public void action(int value) {
                SpeakerVideoBean model = totalList.get(value);
                // Only type 0 entries navigate. Others, such as type 1 rows that the row adapter
                // marks as coming soon, ignore the tap.
                if (Integer.valueOf(model.getWanxiangType()) == 0) {
                    mView.jumpDetail(model);
                }
            }
        });
        adapters.add(wanxiangDireciton);
        adapter.setAdapters(adapters);
        recyclerView.setAdapter(adapter);
    }
}
