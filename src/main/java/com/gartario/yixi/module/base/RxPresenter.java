/*
 * Base presenter that holds a view reference, collects RxJava subscriptions in one
 * CompositeDisposable, and keeps paging state. attachView stores the view and switches it to
 * loading; detachView drops the view and clears every tracked subscription, including RxBus ones.
 * Subclasses implement onLoadData and read page from there; onLoadMoreData advances page and
 * reloads, and the scroll listener from setLoadMoreListener calls it when the last item shows
 * while hasMore is set. checkPage updates hasMore and mIsFirstPage from the size of a result.
 */
package com.gartario.yixi.module.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gartario.yixi.base.BasePresenter;
import com.gartario.yixi.base.BaseView;
import com.gartario.yixi.listener.ScrolListener;
import com.gartario.yixi.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    public final String TAG = RxPresenter.class.getSimpleName();
    // 订阅管理者
    private CompositeDisposable mCompositeDisposable;
    /**
     * One-based page number; 1 is the first page.
     */
    public int page = 1;
    public int page_size = 16;
    /**
     * Gate for load-more: the scroll listener clears it before requesting, so only another
     * checkPage reporting more data can trigger the next request.
     */
    public boolean hasMore = false;
    public boolean mIsFirstPage = true;
    private ScrolListener mScrolListener;
    public T mView;

    @Override
    public void attachView(T view) {
        mView = view;
        mView.stateLoading();
    }

    @Override
    public void detachView() {
        // The view is dropped before unsubscribing; clear() disposes the tracked subscriptions but
        // leaves the composite usable after a later attachView.
        mView = null;
        unSubscribe();
    }

    public CompositeDisposable getmCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        return mCompositeDisposable;
    }

    /**
     * 判断是否有分页
     */
    public void checkPage(int size, int page_size) {
        // The parameter page_size shadows the field. hasMore becomes true only when size strictly
        // exceeds it: size 16 with page_size 16 gives false, size 17 gives true.
        mIsFirstPage = page == 1;
        if (size <= page_size) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }

    /**
     * 取消订阅
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public abstract void onLoadData();

    public void onLoadMoreData() {
        // page is incremented before loading so onLoadData already sees the next page number.
        page++;
        onLoadData();
    }

    /**
     * 加入到订阅管理者中
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public <U> void addRxBusSubscribe(Class<U> eventType, Consumer<U> next) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The RxBus subscription joins the same composite, so it also ends on detachView.
        mCompositeDisposable.add(RxBus.getDefault().toDefaultFlowable(eventType, next));
    }

    /**
     * 监听recycleview的滚动
     */
    protected void setLoadMoreListener(final RecyclerView recycleView) {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 加载更多
                if (hasMore) {
                    // The RecyclerView must use VirtualLayoutManager, or this cast throws
                    // ClassCastException.
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();

                    // Fires when the last visible position reaches the final index: with 20 items,
                    // at position 19. Positions 0 and -1 (no visible item) never fire. hasMore is
                    // reset before loading so further scroll events cannot queue duplicate
                    // requests.
                    if (lastVisibleItem > 0 && lastVisibleItem >= totalItemCount - 1) {
                        hasMore = false;
                        onLoadMoreData();

                    }
                }

                // return top
                if (mScrolListener != null) {
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Back-to-top is shown past position 0 and hidden only at exactly 0; -1,
                    // meaning no item is fully visible, leaves the current state unchanged.
                    if (firstVisibleItemPosition > 0) {
                        mScrolListener.showHideBackTop(true);
                    } else {
                        if (firstVisibleItemPosition == 0) {
                            mScrolListener.showHideBackTop(false);
                        }
                    }
                }
            }
        });
    }

    public void setmScrolListener(ScrolListener mScrolListener) {
        this.mScrolListener = mScrolListener;
    }
}
