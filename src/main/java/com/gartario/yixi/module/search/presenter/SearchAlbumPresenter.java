/*
 * Loads one album's speeches page by page into a recycler list and opens the detail screen when a
 * row is tapped. init stores the album and the hosting activity, builds the list through initView
 * and then requests the first page. It must run before any other call, because getAlbumSpeech
 * reads the album id and writes into the adapter. Pull-to-refresh resets the inherited page
 * counter to 1 and reloads. The inherited load-more listener reaches getAlbumSpeech through
 * onLoadData.
 */
package com.gartario.yixi.module.search.presenter;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.gartario.yixi.R;
import com.gartario.yixi.base.BaseActivity;
import com.gartario.yixi.base.CommonSubscriber;
import com.gartario.yixi.listener.ActionValueListener;
import com.gartario.yixi.model.DataManager;
import com.gartario.yixi.model.entity.base.BaseList;
import com.gartario.yixi.model.entity.search.AlbumBean;
import com.gartario.yixi.model.entity.search.AlbumSpeechBean;
import com.gartario.yixi.module.base.RxPresenter;
import com.gartario.yixi.module.content.ui.ContentDetailAct;
import com.gartario.yixi.module.search.adapter.SearchAlbumAdapter;
import com.gartario.yixi.module.search.adapter.SearchFooterAdapter;
import com.gartario.yixi.module.search.contract.SearchAlbumContract;
import com.gartario.yixi.utils.RxUtil;
import com.gartario.yixi.widget.WrapContentLinearLayoutManager;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class SearchAlbumPresenter extends RxPresenter<SearchAlbumContract.MVPView> implements SearchAlbumContract.MVPPresenter, PullRefreshLayout.OnRefreshListener {

    private DataManager mDataManager;
    private BaseActivity mContext;
    /**
     * Set only by init. Every request reads its id, so no load may start before init.
     */
    private AlbumBean albumBean;

    /**
     * Footer placed after the album rows in the delegate adapter, built in initView.
     */
    private SearchFooterAdapter footerAdapter;
    /**
     * Holds the loaded rows. It also supplies the row count used for paging and the item behind a
     * tapped position.
     */
    private SearchAlbumAdapter searchAlbumAdapter;
    /**
     * Only stores the data source; all view work waits for init, when mView is available.
     */
    @Inject
    public SearchAlbumPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    /**
     * Hook used by the inherited paging code; it fetches whatever page the inherited page field
     * currently holds.
     */
    @Override
    public void onLoadData() {
        getAlbumSpeech();
    }

    @Override
    public void init(AlbumBean albumBean) {
        this.mContext = mView.getAct();
        this.albumBean = albumBean;
        // The adapter has to exist before the first response arrives, since onNext writes into it.
        initView();
        getAlbumSpeech();
    }

    @Override
    public void getAlbumSpeech() {
        // Requests page number page of page_size rows for this album, passes it through the shared
        // scheduler and result-unwrapping transformers, and renders the outcome in the list
        // widget.
        Disposable subscribe = mDataManager
                .getAlbumSpeech(albumBean.getId(), page, page_size)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<BaseList<AlbumSpeechBean>>(mView) {
                    @Override
                    public void onNext(BaseList<AlbumSpeechBean> list) {
                        // The refresh spinner is stopped and content shown before the branch
                        // below, so an empty first page then swaps the content for the empty view.
                        mView.getCustomRecyclerView().refreshComplete();
                        mView.getCustomRecyclerView().showContentView();
                        // Only an empty first page counts as empty; an empty later page takes the
                        // else path and appends nothing. In the empty case the adapter is left
                        // untouched.
                        if (page == 1 && list.getItems().isEmpty()){
                            mView.getCustomRecyclerView().showEmptyView(R.string.empty_speech,R.drawable.icon_erro);
                        }else {
                            // On page 1 page_size is passed, because during a refresh the adapter
                            // still holds the old rows. On later pages the count before appending
                            // is passed: with a page size of 20 and two pages shown, 40.
                            checkPage(list.getTotal(),page==1?page_size:searchAlbumAdapter.getItemCount());
                            List<AlbumSpeechBean> listBeans = new ArrayList<>();
                            for (AlbumSpeechBean bean : list.getItems()){
                                listBeans.add(bean);
                            }
                            // A first page replaces the rows already shown; a later page appends.
                            if (mIsFirstPage) {
                                searchAlbumAdapter.setNewData(listBeans);
                            } else {
                                searchAlbumAdapter.addData(listBeans);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error view first, then lets the base subscriber's own error
                        // handling run.
                        mView.getCustomRecyclerView().showErrorView();
                        super.onError(e);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onRefresh() {
        // The page reset must precede onLoadData so that the request and the page==1 checks in
        // onNext both see the first page.
        page = 1;
        onLoadData();
    }

    /**
     * The one layout manager is set on the RecyclerView and given to DelegateAdapter. The album
     * adapter is added before the footer, so the footer renders below the rows.
     */
    private void initView(){
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        mView.getCustomRecyclerView().getRecyclerView().setLayoutManager(layoutManager);
        // Gives this list its own view pool instead of a shared one.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mView.getCustomRecyclerView().getRecyclerView().setRecycledViewPool(recycledViewPool);
        mView.getCustomRecyclerView().hideSlogen();
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        searchAlbumAdapter = new SearchAlbumAdapter(mView.getAct(),null,new ActionValueListener() {
            @Override
            public void action(int value) {
                // value is the tapped row's position in searchAlbumAdapter. The cast relies on
                // this adapter only being filled with AlbumSpeechBean lists here.
                AlbumSpeechBean bean = (AlbumSpeechBean) searchAlbumAdapter.getItem(value);
                Intent intent = new Intent(mView.getAct(), ContentDetailAct.class);
                // The id travels as a String and the type as 1000, the same type
                // SearchAllPresenter sends for view type 2.
                intent.putExtra("extra_id",String.valueOf(bean.getId()));
                intent.putExtra("extra_type",1000);
                mView.getAct().startActivity(intent);
            }
        });
        adapters.add(searchAlbumAdapter);
        footerAdapter = new SearchFooterAdapter(mView.getAct().getApplicationContext(),true);
        adapters.add(footerAdapter);
        delegateAdapter.setAdapters(adapters);
        mView.getCustomRecyclerView().getRecyclerView().setAdapter(delegateAdapter);
        // Pull gestures on the list now call onRefresh on this presenter.
        mView.getCustomRecyclerView().setRefreshListener(this);
        // Inherited scroll hook that drives the loading of later pages.
        setLoadMoreListener(mView.getCustomRecyclerView().getRecyclerView());
    }
}
