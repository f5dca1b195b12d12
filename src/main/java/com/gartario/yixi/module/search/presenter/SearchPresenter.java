/*
 * Drives the explore screen. init() reads the context and list widget from the view, builds a
 * stacked multi-section list, then fetches tag items from DataManager. The list is a
 * DelegateAdapter that chains a search-entry row, a section fed by the fetched tags, a title row
 * and three fixed category entries. Tapping an entry opens SearchExecAct or SearchClassifyAct with
 * the tapped TagBean as the "extra_source" extra. Pull-to-refresh rebuilds the whole adapter chain
 * and fetches again; mList and moduleAdapter are shared between the fetch callback and the click
 * listeners.
 */
package com.gartario.yixi.module.search.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionListener;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.search.TagBean;
import com.gartario.yixi.model.entity.search.TagListBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.search.adapter.ClassifyModuleAdapter;
import com.gartario.yixi.module.search.adapter.RecomClassAdapter;
import com.gartario.yixi.module.search.adapter.TagAdapter;
import com.gartario.yixi.module.search.contract.SearchContract;
import com.gartario.yixi.module.search.ui.SearchClassifyAct;
import com.gartario.yixi.module.search.ui.SearchExecAct;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.widget.CustomRecyclerView;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends RxPresenter<SearchContract.MVPView> implements SearchContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    private CustomRecyclerView recyclerView;

    private Context mContext;
    /**
     * Fixed category entries built in initView(); their positions are the indexes
     * RecomClassAdapter reports back on a click.
     */
    private List<TagBean> classifys;
    /**
     * Last fetched tag items, null until the first onNext. It is the same list handed to
     * moduleAdapter, so a click position indexes straight into it.
     */
    private List<TagBean> mList;
    private ClassifyModuleAdapter moduleAdapter;

    private DataManager mDataManager;

    @Inject
    public SearchPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void init() {
        // The view must already be attached. mContext and recyclerView are set before initView()
        // because initView() reads both.
        mContext = mView.getContext();
        recyclerView = mView.getCustomRecyclerView();
        recyclerView.hideSlogen();
        initView();
        getTagList();
    }

    @Override
    public void getTagList() {
        // The subscription is registered through addSubscribe so RxPresenter holds it. Errors go
        // to the CommonSubscriber built with mView; only onNext is handled here.
        addSubscribe(mDataManager.tagList()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<TagListBean>(mView){
                    @Override
                    public void onNext(TagListBean tagListBean) {
                        // Ends the pull-to-refresh indicator before content is swapped in, so a
                        // fetch started by onRefresh() also completes here.
                        recyclerView.refreshComplete();
                        recyclerView.showContentView();
                        mList = tagListBean.getItems();
                        moduleAdapter.setNewData(mList);
                    }
                }));
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onLoading() {

    }

    private void initView() {

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mView.getContext());
        mView.getCustomRecyclerView().getRecyclerView().setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mView.getCustomRecyclerView().getRecyclerView().setRecycledViewPool(pool);
        // The pool is configured after it is attached, but it is the same object, so the limit of
        // 10 recycled views for view type 0 still applies.
        pool.setMaxRecycledViews(0,10);

        // Three fixed entries; the order they are added is the order shown and the index passed to
        // the click listener.
        classifys = new ArrayList<>();
        TagBean tagBranch = new TagBean();
        tagBranch.setId("CXHomeTypeBranch");
        tagBranch.setImg("https://cdn.app.example/almond/15469339552244.jpg?imageView2/1/w/200/h/200");
        tagBranch.setTitle("枝桠");
        classifys.add(tagBranch);
        TagBean tagRecord = new TagBean();
        tagRecord.setId("CXHomeTypeRecord");
        tagRecord.setImg("https://cdn.app.example/almond/15469340182852.jpg?imageView2/1/w/200/h/200");
        tagRecord.setTitle("记录");
        classifys.add(tagRecord);
        TagBean tagAlbum = new TagBean();
        tagAlbum.setId("CXHomeTypeAlbum");
        tagAlbum.setImg("https://cdn.app.example/almond/15469339123675.jpg?imageView2/1/w/200/h/200");
        tagAlbum.setTitle("专辑");
        classifys.add(tagAlbum);

        // Built on the same layout manager that was just set on the RecyclerView.
        DelegateAdapter adapter = new DelegateAdapter(manager);

        List<DelegateAdapter.Adapter> list = new LinkedList<>();

        TagAdapter confirm = new TagAdapter(mContext, R.layout.item_search_action, new ActionListener() {
            @Override
            public void action() {
                mView.getAct().startActivity(new Intent(mView.getAct(), SearchExecAct.class));
            }
        },null,false);

        // Starts empty and is filled later by setNewData in getTagList(). The click position
        // indexes mList, and the cast needs TagBean to be Parcelable or it throws
        // ClassCastException.
        moduleAdapter = new ClassifyModuleAdapter(mView.getAct(), new ArrayList<>(), new ActionValueListener() {
            @Override
            public void action(int vaule) {
                mView.getAct().startActivity(new Intent(mView.getAct(), SearchExecAct.class).putExtra("extra_source", (Parcelable) mList.get(vaule)));
            }
        });

        TagAdapter title = new TagAdapter(mContext, R.layout.item_search_title,null,null,false);

        RecomClassAdapter recoAdapter = new RecomClassAdapter(mView.getAct(), classifys, new ActionValueListener() {
            @Override
            public void action(int vaule) {
                mView.getAct().startActivity(new Intent(mView.getAct(), SearchClassifyAct.class)
                        .putExtra("extra_source", (Parcelable) classifys.get(vaule)));
            }
        });

        // The order of this list is the top-to-bottom order of sections: search row, fetched tags,
        // title, fixed categories.
        list.add(confirm);
        list.add(moduleAdapter);
        list.add(title);
        list.add(recoAdapter);


        adapter.setAdapters(list);

        recyclerView.getRecyclerView().setAdapter(adapter);

        // Registering this presenter routes pull-to-refresh to onRefresh().
        recyclerView.setRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        // Rebuilds every section with new adapters and a new classifys list, replacing the
        // RecyclerView's adapter, then fetches again. The new moduleAdapter stays empty until
        // onNext runs.
        initView();
        getTagList();
    }
}
